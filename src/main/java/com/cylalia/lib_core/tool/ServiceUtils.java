package com.cylalia.lib_core.tool;

import android.app.ActivityManager;
import android.content.Context;

/**
 * @describe 服务状态
 */
public abstract class ServiceUtils {

    /** True when a service of this app with the class name is running. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
