/*
 * Draws a horizontal bar made of coloured segments whose widths are proportional to a set of
 * weights. The styled boolean attribute chooses one of two four-colour palettes, and construction
 * applies equal weights. `setColorsAndWeights` or `setWeights` can change the split later.
 * `onDraw` lays the segments left to right. Each segment is drawn from its start offset to the
 * view's right edge, so each later segment paints over the tail of the one before it.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cylalia.lib_core.R;

public class SleepProgressView extends View {
    public static final int[] DEFAULT_COLORS = {Color.parseColor("#6454DA"), Color.parseColor("#7193FF"),
            Color.parseColor("#50BCFF"), Color.parseColor("#83FBB4")};
    public static final int[] ALT_COLORS =     {Color.parseColor("#BB50E8"), Color.parseColor("#FF7FE9"),
            Color.parseColor("#FF723A"), Color.parseColor("#FDD24F")};
    public static final float[] DEFAULT_WEIGHTS = {25.0F, 25.0F, 25.0F, 25.0F};

    private Paint paint;
    private RectF[] rects;
    private int[] colors;
    private float[] weights;
    private float totalWeight;
    private boolean useAltColors = false;
    private float radius = 0.0F;

    /**
     * Scales a weight to pixels and adds 0.5, so the int cast in `onDraw` rounds to the nearest
     * pixel. For example, a width of 400, weight 25 and total 100 give 100.5, which truncates to
     * 100.
     */
    public float widthForWeight(float weight, float size) {
        return getWidth() * (weight / size) + 0.5F;
    }

    /**
     * Reads only the palette flag, then builds the fill paint. Finally it applies the chosen
     * palette with `DEFAULT_WEIGHTS`, so `rects`, `colors` and `totalWeight` are set before the
     * first draw.
     */
    public void initFromAttributes(Context context, AttributeSet set) {
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.SleepProgressView);
        useAltColors = array.getBoolean(R.styleable.SleepProgressView_flag, false);
        array.recycle();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.RED);
        if (!useAltColors) {
            setColorsAndWeights(DEFAULT_COLORS, DEFAULT_WEIGHTS);
        } else {
            setColorsAndWeights(ALT_COLORS, DEFAULT_WEIGHTS);
        }
    }

    public SleepProgressView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public SleepProgressView(Context context, AttributeSet set) {
        super(context, set);
        initFromAttributes(context, set);
    }

    public SleepProgressView(Context context, AttributeSet set, int styleAttr) {
        super(context, set, styleAttr);
        initFromAttributes(context, set);
    }

    /**
     * Keeps both arrays by reference and allocates one reusable `RectF` per colour. It caches the
     * weight sum for `onDraw`. The lengths must match, because `onDraw` indexes colours, weights
     * and rects in parallel.
     */
    public void setColorsAndWeights(int[] colors, float[] weights) {
        if (colors == null || weights == null) {
            throw new NullPointerException("colors And weights must be not null");
        }
        if (colors.length != weights.length) {
            throw new IllegalArgumentException("colors And weights length must be same");
        }
        rects = new RectF[colors.length];
        this.colors = colors;
        this.weights = weights;
        this.totalWeight = 0f;
        for (int i = 0; i < weights.length; i++) {
            totalWeight += weights[i];
            rects[i] = new RectF();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // `rects` is null only until the first `setColorsAndWeights` call, so drawing is skipped
        // in that window.
        if (rects == null) return;
        int height = getHeight();
        float rounded = radius;
        int offset = 0;
        for (int i = 0; i < colors.length && i < weights.length; i++) {
            RectF rectF = rects[i];
            paint.setColor(colors[i]);
            int width = (int) widthForWeight(weights[i], totalWeight);
            // Each rect runs from the running offset to the full width rather than offset + width.
            // The next segment then covers the remainder, and the last one always reaches the
            // right edge despite rounding.
            rectF.set(offset, 0, getWidth(), height);
            offset += width;
            canvas.drawRoundRect(rectF, rounded, rounded, paint);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Recomputes the cached total and repaints, keeping the current colours. It writes into the
     * existing `rects` array, so the new weights need the same length as the colours last set.
     */
    public void setWeights(float[] weights) {
        this.weights = weights;
        this.totalWeight = 0.0f;
        for (int i = 0; i < weights.length; i++) {
            this.totalWeight += weights[i];
            this.rects[i] = new RectF();
        }
        invalidate();
    }
}
