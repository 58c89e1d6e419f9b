/*
 * Keeps one process-wide FontManager bound to the application context, so no Activity is retained.
 * It loads a typeface from the app's assets on the first getTypeface call and returns the cached
 * instance afterwards.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    private static FontManager instance;
    private final Context context;
    private Typeface typeface;

    private FontManager(Context context) {
        this.context = context.getApplicationContext(); // 防止内存泄漏
    }

    /**
     * Double-checked creation; after the first call the context argument is ignored.
     */
    public static FontManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(
                    context.getAssets(),
                    "fonts/HuiZhangShuZi1.ttf"
            );
        }
        return typeface;

    }
}
