/**
 * Stand-in for Glide 4's SimpleTarget: a target the code implements to receive the resource, with
 * nothing to release on clearing.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<Z> extends CustomTarget<Z> {

    public SimpleTarget() {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
