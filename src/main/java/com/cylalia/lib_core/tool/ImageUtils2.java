package com.cylalia.lib_core.tool;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * @describe 截屏与模糊
 */
public abstract class ImageUtils2 {
    private static final int DEFAULT_RADIUS = 10;

    /** What the activity's window shows now. */
    public static Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap blur(Bitmap bitmap) {
        return blur(bitmap, DEFAULT_RADIUS);
    }

    /** The blurred backdrop of an image. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return blur(bitmap, DEFAULT_RADIUS);
    }

    /** A blurred capture of the activity's window, for an overlay. */
    public static Bitmap createLayerBitmap(Activity activity, float radius) {
        return blur(captureScreen(activity), Math.max(1, Math.round(radius)));
    }

    /** Box blur over a quarter-size copy, scaled back to the source size. */
    private static Bitmap blur(Bitmap source, int radius) {
        int width = Math.max(1, source.getWidth() / 4);
        int height = Math.max(1, source.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        boxPass(pixels, out, width, height, radius, true);
        boxPass(out, pixels, width, height, radius, false);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return Bitmap.createScaledBitmap(result, source.getWidth(), source.getHeight(), true);
    }

    private static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
