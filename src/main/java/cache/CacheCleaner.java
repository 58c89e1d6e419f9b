package cache;

import java.io.File;

import com.cylalia.lib_core.tool.AppUtils;

import util.CacheDirUtils;

/**
 * Clears the thumbnails the video trim screen leaves in the app cache.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear() {
        CacheDirUtils.deleteFile(new File(CacheDirUtils.getThumbsDir(AppUtils.application)));
    }
}
