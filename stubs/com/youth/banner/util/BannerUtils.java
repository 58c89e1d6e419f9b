/**
 * Stand-in for the youth Banner's BannerUtils: dp to pixel conversion on the system metrics.
 */
package com.youth.banner.util;

import android.content.res.Resources;
import android.util.TypedValue;

public final class BannerUtils {

    private BannerUtils() {
    }

    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }
}
