/**
 * Stand-in for Glide 4's BitmapTransformation: base of the transformations that draw a new bitmap
 * from the loaded one. Bitmaps come fresh from a pool that keeps nothing.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.Target;

public abstract class BitmapTransformation implements Transformation<Bitmap> {

    private static final BitmapPool POOL = Bitmap::createBitmap;

    public BitmapTransformation() {
    }

    @Override
    public final Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        int width = outWidth == Target.SIZE_ORIGINAL ? resource.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? resource.getHeight() : outHeight;
        Bitmap transformed = transform(POOL, resource, width, height);
        return transformed != null ? transformed : resource;
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);
}
