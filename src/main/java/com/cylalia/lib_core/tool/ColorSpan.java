package com.cylalia.lib_core.tool;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

/**
 * @describe 文字大小与颜色样式
 * Sets the text size, in dp, and optionally the text colour of the spanned text.
 */
public class ColorSpan extends AbsoluteSizeSpan {
    private final Integer color;

    public ColorSpan(int sizeDp) {
        super(sizeDp, true);
        this.color = null;
    }

    public ColorSpan(int sizeDp, int color) {
        super(sizeDp, true);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        if (color != null) {
            paint.setColor(color);
        }
    }
}
