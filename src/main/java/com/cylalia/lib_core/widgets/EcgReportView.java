/*
 * Draws a list of integers as one smooth curve, one pixel per sample horizontally, with the
 * largest value (at least 0) plus 10 mapped to 100 dp down from the top. setValue wraps the
 * integers in EcgSample points, finds that maximum, rebuilds the path once and invalidates. onDraw
 * only strokes the stored path.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EcgReportView extends View {

    private List<EcgSample> values = new ArrayList<>();
    private Paint paint;
    private Path path;

    private float graphWidth;

    private int maxValue;

    public EcgReportView(Context context) {
        super(context);
        initPaint(context);
    }

    public EcgReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public EcgReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private float xFor(int x) {
        return x;
    }

    /**
     * Scales y so that maxValue maps to graphWidth (100 dp in pixels): with maxValue 100, y = 50
     * lands halfway. Larger values are drawn lower because canvas y grows downward. The zero guard
     * matters only before setValue, which always leaves maxValue at 10 or more.
     */
    private float yFor(int y) {
        return 1f*y/(maxValue==0?1:maxValue) * graphWidth;
    }

    private void initPaint(Context context) {
        graphWidth = ScreenUtils.dp2px(context, 100f);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(context, R.color.color_FC2E1E));
        paint.setDither(true);
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 1f));
    }

    /**
     * Each segment is a cubic whose two control points sit at the horizontal midpoint, the first
     * at the current height and the second at the next, giving an S-shaped step between samples. A
     * list with one sample yields an empty path, because curves are only added toward a following
     * sample.
     */
    private void buildPath(List<EcgSample> values, Path tempPath) {
        tempPath.reset();
        if (values == null || values.size() <= 0) return;
        for (int i = 0; i < values.size(); i++) {
            EcgSample curr = values.get(i);
            float currX = xFor(curr.getX());
            float currY = yFor(curr.getY());
            if (i != values.size() - 1) {
                EcgSample next = values.get(i + 1);
                float nextX = xFor(next.getX());
                float nextY = yFor(next.getY());
                float midX = (currX + nextX) / 2f;
                if (i == 0) tempPath.moveTo(currX, currY);
                tempPath.cubicTo(midX, currY, midX, nextY, nextX, nextY);
            }
        }
    }

    private void rebuildPath() {
        path = new Path();
        buildPath(values, path);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // values is non-empty only after setValue, which has also built path, so path is set
        // whenever it is drawn.
        if (values.size() > 0) {
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Sample i is drawn at x = i with its value as y.
     */
    public void setValue(List<Integer> values) {
        this.values.clear();
        maxValue = 0;
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                this.values.add(new EcgSample(i, values.get(i)));
            }
            for (EcgSample value : this.values) {
                if (maxValue < value.getY()) {
                    maxValue = value.getY();
                }
            }
        }
        // Added after the scan, so an empty or all-negative list still ends with maxValue 10.
        maxValue = maxValue + 10;
        rebuildPath();
        invalidate();
    }

    public static class EcgSample {
        private final int x;
        private final int y;

        public EcgSample(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
