package util;

import android.content.Context;
import android.graphics.Bitmap;

import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.FileUtils;

import java.io.File;

/**
 * Work folders of the camera and video-dial screens in the app's cache: the cache itself and
 * named folders under it, made when asked for. Paths are returned as text.
 */
public abstract class CacheDirUtils {

    private static File cacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    private static String sub(Context context, String name) {
        File dir = new File(cacheRoot(context), name);
        FileUtils.createDir(dir);
        return dir.getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        return cacheRoot(context).getAbsolutePath();
    }

    public static String getCacheDirPath(Context context) {
        return getCacheDir(context);
    }

    public static String getCachePath(Context context) {
        return getCacheDir(context);
    }

    public static String getWorkDir(Context context) {
        return getCacheDir(context);
    }

    /** The app's internal files folder. */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** A folder under the cache; the name may hold several levels. */
    public static String getCacheSubDir(Context context, String name) {
        return sub(context, name);
    }

    /** The cut video's frames, output_<n>.jpg, as the trim screen copies them to cache/images. */
    public static String getFrameDir(Context context) {
        return sub(context, "images");
    }

    public static String getFramesDir(Context context) {
        return sub(context, "frames");
    }

    public static String getThumbsDir(Context context) {
        return sub(context, "thumbs");
    }

    public static String getCompoundDir(Context context) {
        return sub(context, "compound");
    }

    public static String getGifDir(Context context) {
        return sub(context, "gif");
    }

    public static String getStorageDir(Context context) {
        return sub(context, "storage");
    }

    public static String getOriginalDir(Context context) {
        return sub(context, "original");
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        return FileUtils.deleteDir(file);
    }

    /** Writes the bitmap as PNG to the file and returns its path. */
    public static String saveBitmap(Bitmap bitmap, File file) {
        BitmapUtils.saveBitmap(bitmap, file.getPath());
        return file.getPath();
    }
}
