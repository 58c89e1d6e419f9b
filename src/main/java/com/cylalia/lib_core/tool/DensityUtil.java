package com.cylalia.lib_core.tool;

import android.content.Context;

/**
 * @describe 尺寸转换工具类
 */
public abstract class DensityUtil {

    /** dp to pixels with the system display density. */
    public static float dipToPixels(float dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static int spToPx(Context context, float sp) {
        return AppUtils.spToPx(context, sp);
    }
}
