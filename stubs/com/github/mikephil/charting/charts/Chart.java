/**
 * Stand-in for MPAndroidChart's Chart: a view that keeps the data the code sets (getData()) and
 * draws it, or the no-data text while it has none. Touch gestures and highlights are not handled.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class Chart extends ViewGroup {

    protected ChartData<?> data;
    protected String noDataText = "No chart data available.";
    protected boolean touchEnabled = true;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    protected final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(dp(12f));
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ChartData<?> data) {
        this.data = data;
        invalidate();
    }

    public ChartData<?> getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Takes the space it is given; where a size is left to it (wrap content), 50dp. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        drawData(canvas);
    }

    /** Draws the data; called only when there is some. */
    protected abstract void drawData(Canvas canvas);

    /** Draws a data value as its formatter gives it, centred on (x, y). */
    protected void drawValue(Canvas canvas, float value, float x, float y, int color, float sizeDp) {
        if (sizeDp <= 0f) {
            return;
        }
        ValueFormatter formatter = data.getValueFormatter();
        String text = formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
        valuePaint.setColor(color);
        valuePaint.setTextSize(dp(sizeDp));
        canvas.drawText(text, x, y, valuePaint);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
