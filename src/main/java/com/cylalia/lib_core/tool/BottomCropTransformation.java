/*
 * Glide bitmap transformation that scales an image to the target width. When the result would be
 * taller than the target, it keeps only the bottom part. Every instance is equal and shares one
 * fixed cache key, so Glide can reuse cached results across instances.
 */
package com.cylalia.lib_core.tool;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BottomCropTransformation extends BitmapTransformation {

    /**
     * Fixed bytes fed into Glide's disk cache key; changing them makes earlier cached transformed
     * images unreachable.
     */
    private static final byte[] KEY_BYTES = "com.example.BottomCropTransformation".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BottomCropTransformation;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating all instances as equal.
        return 1074132118;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int toWidth,
                               int toHeight) {

        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scale = ((float) toWidth) / width;
        float toScaleHeigth = height * scale;
        int scaleInt = (int) (toScaleHeigth);
        // When the scaled image fits the target height, the whole picture is returned at toWidth,
        // possibly shorter than toHeight.
        if (scaleInt <= toHeight) {
            Bitmap bit = Bitmap.createScaledBitmap(bitmap, toWidth, scaleInt, true);
            return bit;
        } else {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Example: a 100x400 source with a 200x300 target gives scale 2 and scaled height 800.
            // showHeight is then 150 source rows starting at y = 250, so the bottom 150 rows are
            // kept and scaled to 200x300.
            int showHeight = (int) (toHeight / scale);
            int y = (int) ((scaleInt - toHeight) / scale);
            Bitmap b2 = Bitmap.createBitmap(bitmap, 0, y, width, showHeight);
            Bitmap bit = Bitmap.createScaledBitmap(b2, toWidth, toHeight, true);
            return bit;
        }
    }
}
