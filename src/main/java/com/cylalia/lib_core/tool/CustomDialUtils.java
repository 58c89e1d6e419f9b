package com.cylalia.lib_core.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/**
 * @describe 自定义表盘工具类
 * The chosen custom dial background is kept as "dial_custom_bg" in the "dail" preference file;
 * captures of the preview go to the app's cache folder.
 */
public abstract class CustomDialUtils {
    private static final String SP_NAME = "dail";
    private static final String KEY_BACKGROUND = "dial_custom_bg";

    /** Path or URL of the chosen custom dial background; empty when none was chosen. */
    public static String getBackgroundPath(Context context) {
        return (String) SPUtils.getPreference(context, SP_NAME, KEY_BACKGROUND, "");
    }

    public static String getDefaultBackgroundPath(Context context) {
        return getBackgroundPath(context);
    }

    public static String getCustomBgPath(Context context) {
        return getBackgroundPath(context);
    }

    public static String getFontFamily(Context context) {
        return getBackgroundPath(context);
    }

    /** What the view shows now, at its laid-out size. */
    public static Bitmap captureView(Context context, View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Captures the view to a PNG in the cache folder and returns its path. */
    public static String captureViewToFile(Context context, View view) {
        File file = new File(context.getCacheDir(), "dial_preview.png");
        BitmapUtils.saveBitmap(captureView(context, view), file.getPath());
        return file.getPath();
    }

    public static String saveViewBitmap(Context context, View view) {
        return captureViewToFile(context, view);
    }

    /**
     * Copies the picture to a file in the cache folder, one for the high-definition send and one
     * for the small one, and returns its path.
     */
    public static String prepareImagePath(Context context, String path, boolean hd) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        File file = new File(context.getCacheDir(), hd ? "camera_hd.png" : "camera_sd.png");
        if (bitmap != null) {
            BitmapUtils.saveBitmap(bitmap, file.getPath());
        } else {
            return null;
        }
        return file.getPath();
    }
}
