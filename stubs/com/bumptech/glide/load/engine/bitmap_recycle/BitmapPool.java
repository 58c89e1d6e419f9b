/**
 * Stand-in for Glide 4's BitmapPool: hands out bitmaps for transformations to draw into.
 */
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

public interface BitmapPool {

    /** A bitmap of the given size and config, never null. */
    Bitmap get(int width, int height, Bitmap.Config config);
}
