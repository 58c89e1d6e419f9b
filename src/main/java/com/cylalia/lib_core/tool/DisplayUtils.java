package com.cylalia.lib_core.tool;

import android.content.Context;

/**
 * @describe 尺寸转换工具类
 */
public abstract class DisplayUtils {

    /** dp to pixels with the system display density. */
    public static float dp2px(float dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static int sp2px(Context context, float sp) {
        return AppUtils.spToPx(context, sp);
    }

    /** dp to whole pixels with the system display density. */
    public static int dpToPx(int dp) {
        return Math.round(AppUtils.dipToPixels(dp));
    }

    /** Width of the display, in pixels. */
    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static String getString(int id) {
        return AppUtils.getString2(id);
    }
}
