/**
 * Stand-in for Glide 4's Target: what a load reports to, start, result, failure and clearing.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {

    /** Size meaning "the resource's own size". */
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);
}
