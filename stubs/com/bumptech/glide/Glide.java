/**
 * Stand-in for Glide 4's Glide: the entry point that hands out request managers. The stand-in
 * keeps no memory cache, so there is nothing for clearMemory or onTrimMemory to free.
 */
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {

    private static volatile Glide glide;

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide get(Context context) {
        if (glide == null) {
            synchronized (Glide.class) {
                if (glide == null) {
                    glide = new Glide(context.getApplicationContext());
                }
            }
        }
        return glide;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }

    public void clearMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public Context getContext() {
        return context;
    }
}
