/**
 * Stand-in for the zhpan indicator's BaseIndicatorView: a row of dots, one per page, the current
 * one in the checked colour. setSliderColor sets the colours; f and g, minified names the program
 * calls, set the dot sizes (the larger is the diameter and the gap); the indicator style and slide
 * mode are kept and not drawn.
 */
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BaseIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;
    private int normalColor = 0xFF8C8C8C;
    private int checkedColor = 0xFF6C6D72;
    private float sizeF;
    private float sizeG;
    private int style;
    private int slideMode;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sizeF = sizeG = 8 * context.getResources().getDisplayMetrics().density;
    }

    public BaseIndicatorView setSliderColor(int normal, int checked) {
        normalColor = normal;
        checkedColor = checked;
        invalidate();
        return this;
    }

    public BaseIndicatorView f(float size) {
        sizeF = size;
        requestLayout();
        return this;
    }

    public BaseIndicatorView g(float size) {
        sizeG = size;
        requestLayout();
        return this;
    }

    public BaseIndicatorView setIndicatorStyle(int style) {
        this.style = style;
        return this;
    }

    public BaseIndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public int getCurrentPosition() {
        return current;
    }

    private float diameter() {
        return Math.max(sizeF, sizeG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = diameter();
        int width = (int) (pageSize * d + Math.max(0, pageSize - 1) * d);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = diameter();
        float total = pageSize * d + Math.max(0, pageSize - 1) * d;
        float x = (getWidth() - total) / 2f + d / 2f;
        for (int i = 0; i < pageSize; i++) {
            paint.setColor(i == current ? checkedColor : normalColor);
            canvas.drawCircle(x, getHeight() / 2f, d / 2f, paint);
            x += 2 * d;
        }
    }
}
