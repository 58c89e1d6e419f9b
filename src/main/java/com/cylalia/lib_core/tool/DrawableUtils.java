/*
 * Builds GradientDrawable outlines sized for a watch face: a transparent fill with a 3dp stroke in
 * the primary colour. The outline is an oval for round watches and a rounded rectangle otherwise.
 * createWatchBackground picks the shape from WatchInfo, and the remaining public methods are
 * aliases for it or for the two shape builders.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.watch.WatchInfo;

public abstract class DrawableUtils {
    /**
     * Adding 0.5 before the int cast rounds positive values to nearest: 3dp at density 2.75 gives
     * 8.25 + 0.5 = 8.75, then 8.
     */
    public static int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float scaled = dp * metrics.density;
        float rounded = scaled + 0.5F;
        return (int) rounded;
    }

    public static GradientDrawable createWatchBackground(Context context, WatchInfo info) {
        if (info == null) {
            // With no watch info a 185dp circle is drawn, its size converted by
            // AppUtils.dipToPixels.
            int size = (int) AppUtils.dipToPixels(185.0F);
            int strokeWidth = dpToPx(context, 3.0F);
            Resources resources = context.getResources();
            int strokeColor = resources.getColor(R.color.color_primary);
            return createCircle(size, size, "#00000000", strokeWidth, strokeColor);
        } else {
            String type = info.getType();
            // Only the exact string "round" selects an oval; any other type, null included, gets a
            // rounded rectangle. Width and height from info go to setSize unconverted, as pixels.
            if ("round".equals(type)) {
                int width = info.getWidth();
                int height = info.getHeight();
                int strokeWidth = dpToPx(context, 3.0F);
                Resources resources = context.getResources();
                int strokeColor = resources.getColor(R.color.color_primary);
                return createCircle(width, height, "#00000000", strokeWidth, strokeColor);
            } else {
                int width = info.getWidth();
                int height = info.getHeight();
                int corners = info.getCorners();
                int strokeWidth = dpToPx(context, 3.0F);
                Resources resources = context.getResources();
                int strokeColor = resources.getColor(R.color.color_primary);
                return createRoundRect(width, height, corners, "#00000000", strokeWidth, strokeColor);
            }
        }
    }

    /**
     * fillColor must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB", or it
     * throws IllegalArgumentException.
     */
    public static GradientDrawable createRoundRect(int width, int height, int cornerRadius, String fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // One radius in pixels applies to all four corners.
        drawable.setCornerRadius((float) cornerRadius);
        // setSize sets the intrinsic size, which a view may still stretch.
        drawable.setSize(width, height);
        int color = Color.parseColor(fillColor);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static GradientDrawable createCircle(int width, int height, String fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        // The shape is an ellipse when width and height differ.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(width, height);
        int color = Color.parseColor(fillColor);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Gives the same drawable as createWatchBackground.
     */
    public static GradientDrawable createItemBackground(Context context, WatchInfo info) {
        return createWatchBackground(context, info);
    }

    public static GradientDrawable createWatchShape(Context context, WatchInfo info) {
        return createWatchBackground(context, info);
    }

    public static GradientDrawable createOval(int width, int height, String fillColor, int strokeWidth, int strokeColor) {
        return createCircle(width, height, fillColor, strokeWidth, strokeColor);
    }

    public static GradientDrawable createOvalDrawable(int width, int height, String fillColor, int strokeWidth, int strokeColor) {
        return createCircle(width, height, fillColor, strokeWidth, strokeColor);
    }

    public static GradientDrawable createRoundRectDrawable(int width, int height, int cornerRadius, String fillColor, int strokeWidth, int strokeColor) {
        return createRoundRect(width, height, cornerRadius, fillColor, strokeWidth, strokeColor);
    }
}
