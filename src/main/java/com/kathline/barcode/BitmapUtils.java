package com.kathline.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.nio.ByteBuffer;

/**
 * Stand-in for the kathline barcode library's BitmapUtils: turns an NV21 camera frame into an
 * upright bitmap.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The NV21 frame as a bitmap, turned by the frame's rotation; null if the buffer is short. */
    public static Bitmap getBitmap(ByteBuffer data, FrameMetadata metadata) {
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        int frameSize = width * height;
        data.rewind();
        if (width <= 0 || height <= 0 || data.remaining() < frameSize + frameSize / 2) {
            return null;
        }
        byte[] nv21 = new byte[data.remaining()];
        data.get(nv21);
        data.rewind();
        int[] argb = new int[frameSize];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = (nv21[row * width + col] & 0xFF) - 16;
                int uvIndex = frameSize + (row / 2) * width + (col & ~1);
                int v = (nv21[uvIndex] & 0xFF) - 128;
                int u = (nv21[uvIndex + 1] & 0xFF) - 128;
                float luma = 1.164f * Math.max(0, y);
                int r = clamp(luma + 1.596f * v);
                int g = clamp(luma - 0.813f * v - 0.391f * u);
                int b = clamp(luma + 2.018f * u);
                argb[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (metadata.getRotation() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(metadata.getRotation());
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, (int) value));
    }
}
