/**
 * Stand-in for Glide 4's Transformation: turns a loaded resource into the one that is shown, for
 * the size it is shown at.
 */
package com.bumptech.glide.load;

import android.content.Context;

public interface Transformation<T> extends Key {

    T transform(Context context, T resource, int outWidth, int outHeight);
}
