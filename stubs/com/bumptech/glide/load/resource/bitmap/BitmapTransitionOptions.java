/**
 * Stand-in for Glide 4's BitmapTransitionOptions: the cross-fade a bitmap load asks for. Fading is
 * rendering; the stand-in shows the result at once.
 */
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.TransitionOptions;

public final class BitmapTransitionOptions extends TransitionOptions<BitmapTransitionOptions, Bitmap> {

    public static BitmapTransitionOptions withCrossFade() {
        return new BitmapTransitionOptions();
    }
}
