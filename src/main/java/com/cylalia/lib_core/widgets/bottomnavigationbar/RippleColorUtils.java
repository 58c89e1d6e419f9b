package com.cylalia.lib_core.widgets.bottomnavigationbar;

import android.content.res.ColorStateList;
import android.graphics.Color;

/**
 * Colour checks for the navigation items' ripple.
 */
public final class RippleColorUtils {

    private RippleColorUtils() {
    }

    /**
     * A RippleDrawable needs a colour list; a missing one becomes transparent, so no ripple shows.
     */
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
