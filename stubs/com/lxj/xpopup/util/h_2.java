/**
 * Stand-in for XPopup's utility class, known to the program only by its minified name h_2:
 * o(context, dp) converts dp to pixels.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public final class h_2 {

    private h_2() {
    }

    public static int o(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
