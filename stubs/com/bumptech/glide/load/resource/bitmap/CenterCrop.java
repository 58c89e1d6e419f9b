/**
 * Stand-in for Glide 4's CenterCrop: scales the bitmap to cover the target size and cuts off what
 * sticks out, keeping the centre.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class CenterCrop extends BitmapTransformation {

    private static final byte[] ID = "CenterCrop".getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        float scale = Math.max(outWidth / (float) toTransform.getWidth(), outHeight / (float) toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2f,
                (outHeight - toTransform.getHeight() * scale) / 2f);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(toTransform, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
