/**
 * Stand-in for MPAndroidChart's BarChart: draws a bar from zero to each entry's value, 0.85 of an
 * x step wide, in the data set's colour and border. Data sets at the same x overlap, as in the
 * library when bars are not grouped.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase {

    private static final float BAR_WIDTH = 0.85f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Kept only: the stand-in draws no highlights. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    @Override
    protected float xPadding() {
        return BAR_WIDTH / 2f;
    }

    @Override
    protected boolean includeZero() {
        return true;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float base = toPixelY(Math.max(0f, yMin));
        RectF bar = new RectF();
        for (Object item : data.getDataSets()) {
            BarDataSet set = (BarDataSet) item;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - BAR_WIDTH / 2f);
                float right = toPixelX(e.getX() + BAR_WIDTH / 2f);
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = toPixelY(e.getY());
                bar.set(left, Math.min(top, base), right, Math.max(top, base));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.getBarBorderWidth() > 0f) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(set.getBarBorderWidth()));
                    paint.setColor(set.getBarBorderColor());
                    canvas.drawRect(bar, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getY(), bar.centerX(), bar.top - dp(4f), set.getValueTextColor(), set.getValueTextSize());
                }
            }
        }
    }
}
