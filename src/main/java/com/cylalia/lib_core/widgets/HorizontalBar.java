/*
 * Draws one round-capped horizontal bar, centred vertically, whose length is curValue out of
 * maxValue across the width left after paddingStart on each side. Attributes supply the colour,
 * the maximum and the starting value; onMeasure derives barUnit, and setCur changes the value and
 * redraws.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

public class HorizontalBar extends View {

    private float maxValue = 100;

    private Paint barPaint;
    private int bgColor;
    /**
     * Pixels per value unit, (viewWidth - 2 * paddingStart) / maxValue; width 360px, padding 36px
     * and max 100 give 2.88, so curValue 50 ends at x = 180. maxValue must be nonzero.
     */
    private float barUnit;
    private float viewWidth;
    private float viewHeight;
    private float curValue;
    private float paddingStart;
    public HorizontalBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public HorizontalBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public HorizontalBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalBar);
        bgColor = a.getColor(R.styleable.HorizontalBar_color_bg, getResources().getColor(R.color.cl_heart));
        maxValue = a.getInteger(R.styleable.HorizontalBar_max, 100);
        curValue = a.getInteger(R.styleable.HorizontalBar_curValue, 10);
        a.recycle();

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(bgColor);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(ScreenUtils.dpToPx(context,24));
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        // The round cap reaches half the 24dp stroke, 12dp, past each endpoint, matching this
        // padding, so a full bar's caps touch the view edges.
        paddingStart = ScreenUtils.dpToPx(context,12);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(paddingStart,viewHeight/2f,paddingStart+curValue*barUnit
                ,viewHeight/2f,barPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        barUnit = (viewWidth-paddingStart*2)/maxValue;
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * The value is not clamped, so values above maxValue draw past the right padding.
     */
    public void setCur(float value){
        curValue = value;
        invalidate();
    }
}
