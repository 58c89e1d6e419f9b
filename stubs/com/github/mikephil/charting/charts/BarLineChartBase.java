/**
 * Stand-in for MPAndroidChart's BarLineChartBase: a chart on x and y axes. It works out the value
 * range (the left axis' fixed range where set), maps values to pixels and draws the enabled axes'
 * labels and grid lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase extends Chart {

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected final RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Half the x space each entry takes at the ends of the x range. */
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        computeRange();
        float labelSpace = dp(14f);
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? dp(28f) : dp(4f)),
                getPaddingTop() + dp(4f) + (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? labelSpace : 0f),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? dp(28f) : dp(4f)),
                getHeight() - getPaddingBottom() - dp(4f) - (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelSpace : 0f));
        drawAxes(canvas);
        drawSeries(canvas);
    }

    /** Draws the data sets inside the content rectangle. */
    protected abstract void drawSeries(Canvas canvas);

    protected boolean includeZero() {
        return false;
    }

    private void computeRange() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        yMin = includeZero() ? 0f : Float.MAX_VALUE;
        yMax = includeZero() ? 0f : -Float.MAX_VALUE;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin -= xPadding();
        xMax += xPadding();
        if (axisLeft.getAxisMinimum() != null) {
            yMin = axisLeft.getAxisMinimum();
        }
        if (axisLeft.getAxisMaximum() != null) {
            yMax = axisLeft.getAxisMaximum();
        }
        if (xMax == xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        if (yMax == yMin) {
            yMax += 1f;
        }
    }

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private void drawAxes(Canvas canvas) {
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(dp(10f));
        axisPaint.setStrokeWidth(dp(0.5f));
        if (xAxis.isEnabled()) {
            axisPaint.setTextAlign(Paint.Align.CENTER);
            float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / 6f);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom + dp(12f) : content.top - dp(4f);
            for (float x = (float) Math.ceil(xMin); x <= xMax; x += step) {
                float px = toPixelX(x);
                canvas.drawText(xAxis.getFormattedLabel(x), px, y, axisPaint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, content.top, px, content.bottom, axisPaint);
                }
            }
        }
        float step = Math.max(axisLeft.getGranularity(), (yMax - yMin) / 5f);
        for (float v = yMin; v <= yMax + step / 100f; v += step) {
            float py = toPixelY(v);
            if (axisLeft.isEnabled()) {
                axisPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - dp(4f), py, axisPaint);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    canvas.drawLine(content.left, py, content.right, py, axisPaint);
                }
            }
            if (axisRight.isEnabled()) {
                axisPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getFormattedLabel(v), content.right + dp(4f), py, axisPaint);
            }
        }
    }
}
