package com.cylalia.lib_core.tool;

import android.content.Context;

import java.io.File;

/**
 * @describe 缓存清理
 * Empties the app's internal and external cache folders.
 */
public abstract class CacheUtils {

    public static void clearAll(Context context) {
        FileUtils.clearDirectory(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.clearDirectory(external);
        }
    }

    public static void clear(Context context) {
        clearAll(context);
    }

    public static void clearAllCache(Context context) {
        clearAll(context);
    }
}
