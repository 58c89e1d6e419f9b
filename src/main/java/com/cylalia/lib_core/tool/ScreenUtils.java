package com.cylalia.lib_core.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

/**
 * @describe 屏幕尺寸工具类
 * Screen size and dp/sp to pixel conversions, rounded to whole pixels.
 */
public abstract class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int dipToPixels(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return AppUtils.dpToPx(context, dp);
    }

    public static int spToPx(Context context, int sp) {
        return AppUtils.spToPx(context, sp);
    }

    public static int getScreenWidth(Context context) {
        return AppUtils.getScreenWidth(context);
    }

    /** Width of the display, in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Width of the activity's display, in pixels. */
    public static int c(Activity activity) {
        return AppUtils.getScreenWidth(activity);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of a line of text drawn with the paint. */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}
