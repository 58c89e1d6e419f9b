package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cylalia.lib_core.R;

/**
 * Weight plan chart: the plan's weights (start, then target, in kilograms) as points joined by a
 * line on a scale from min to max, with dashed lines at the top and bottom of the scale and each
 * point's value in kg, or in lb when the metric flag is off.
 */
public class WeightReduceView extends View {

    private static final float KG_TO_LB = 2.2046226f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] weights = new float[0];
    private float max;
    private float min;
    private boolean metric = true;

    public WeightReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeightReduceView);
        linePaint.setColor(ta.getColor(R.styleable.WeightReduceView_bandStepLineColor, Color.parseColor("#45C66F")));
        dashPaint.setColor(ta.getColor(R.styleable.WeightReduceView_bandStepDLineColor, Color.LTGRAY));
        pointPaint.setColor(ta.getColor(R.styleable.WeightReduceView_bandStepTopColor, Color.parseColor("#45C66F")));
        textPaint.setColor(ta.getColor(R.styleable.WeightReduceView_bandStepTextColor, Color.DKGRAY));
        ta.recycle();
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(density);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param weights the plan's weights in kilograms, in order
     * @param max     top of the scale, kilograms
     * @param min     bottom of the scale, kilograms
     * @param metric  true shows kg, false lb
     */
    public void setData(float[] weights, float max, float min, boolean metric) {
        this.weights = weights != null ? weights : new float[0];
        this.max = max;
        this.min = min;
        this.metric = metric;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float top = textPaint.getTextSize() * 2;
        float bottom = getHeight() - textPaint.getTextSize();
        float left = 24 * density;
        float right = getWidth() - 24 * density;
        canvas.drawLine(left, top, right, top, dashPaint);
        canvas.drawLine(left, bottom, right, bottom, dashPaint);
        if (weights.length == 0 || max <= min) {
            return;
        }
        float step = weights.length > 1 ? (right - left) / (weights.length - 1) : 0;
        float prevX = 0, prevY = 0;
        for (int i = 0; i < weights.length; i++) {
            float x = weights.length > 1 ? left + step * i : (left + right) / 2;
            float y = bottom - (weights[i] - min) / (max - min) * (bottom - top);
            if (i > 0) {
                canvas.drawLine(prevX, prevY, x, y, linePaint);
            }
            canvas.drawCircle(x, y, 4 * density, pointPaint);
            float shown = metric ? weights[i] : weights[i] * KG_TO_LB;
            String label = (Math.round(shown * 10) / 10f) + (metric ? "kg" : "lb");
            canvas.drawText(label, x, y - 8 * density, textPaint);
            prevX = x;
            prevY = y;
        }
    }
}
