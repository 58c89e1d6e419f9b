/*
 * A TextView that always uses a bundled condensed bold font. Each of its three constructors lets
 * the superclass apply XML attributes first, then loads the font from the app's assets and sets it
 * as the typeface.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class DINCondensedBoldTextView extends AppCompatTextView {
    public DINCondensedBoldTextView(Context context) {
        super(context);
        applyFont(context);
    }
    /**
     * This runs after super, so it replaces any typeface that XML attributes set.
     */
    private void applyFont(Context context) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensedBold.ttf");
        setTypeface(typeface);
    }
    public DINCondensedBoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public DINCondensedBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

}
