package com.pelmebex.alib.common;

import android.app.Activity;
import android.view.View;

/** Stand-in for the Mg short-play SDK: dark status bar icons, through the framework's flag. */
public final class MeizuStatusbarColorUtils {

    private MeizuStatusbarColorUtils() {
    }

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
