/**
 * Stand-in for XPopup's SmartGlideImageLoader, the Glide image loader for the image viewer: loads
 * each image with Glide, with the placeholder it is given.
 */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SmartGlideImageLoader {

    private final int placeholderRes;

    public SmartGlideImageLoader() {
        this(0);
    }

    public SmartGlideImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void loadImage(int position, Object url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != 0) {
            options.placeholder(placeholderRes).error(placeholderRes);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
