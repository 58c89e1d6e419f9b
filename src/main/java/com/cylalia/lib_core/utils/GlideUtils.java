package com.cylalia.lib_core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.cylalia.lib_core.tool.ImageLoader;

/**
 * Image loading for the dial screens, over {@link ImageLoader}.
 */
public class GlideUtils {
    private final ImageLoader loader;

    private GlideUtils(Context context) {
        loader = ImageLoader.getInstance(context);
    }

    public static GlideUtils with(Context context) {
        return new GlideUtils(context);
    }

    /** Loads the URL as a bitmap into the target. */
    public void loadAsBitmap(String url, SimpleTarget<Bitmap> target) {
        loader.loadBitmap(url, target);
    }

    public void display(Bitmap bitmap, ImageView imageView) {
        loader.loadBitmapView(bitmap, imageView);
    }
}
