/**
 * Stand-in for XPopup's Glide image loader for the image viewer, known to the program only by its
 * minified name e_2: loads each image with Glide, with the placeholder it is given.
 */
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class e_2 {

    private final int placeholderRes;

    public e_2() {
        this(0);
    }

    public e_2(int placeholderRes) {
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
