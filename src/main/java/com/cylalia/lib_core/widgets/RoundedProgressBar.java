/*
 * A ProgressBar drawn as two rounded rectangles: a full-size background, then a progress bar
 * anchored at the left whose width grows with getProgress(). onDraw never calls super, so only
 * these shapes appear. Each setter updates the stored value and its paint, then invalidates to
 * redraw.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.tool.AppUtils;

/**
 * 自定义控件：圆角进度条
 */
public class RoundedProgressBar extends ProgressBar {
    private Paint  backgroundPaint;
    private Paint  progressPaint;
    private int    backgroundColor = 0xffcacfdc;
    private int    progressColor = 0xff03d571;
    /**
     * Default radius is 100 dp, converted to pixels once when the bar is created.
     */
    private int    cornerRadius = (int) AppUtils.dipToPixels(100.0F);
    private RectF  backgroundRect;
    private RectF  progressRect;

    public RoundedProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public RoundedProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RoundedProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);

        backgroundRect = new RectF();
        progressRect = new RectF();
    }

    @Override protected synchronized void onDraw(Canvas canvas) {
        backgroundRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Width runs linearly from the bar's height at zero to the full width at max, with integer
        // division first; width 300, height 20, progress 50 of 100 gives 280 × 50 / 100 + 20 =
        // 160.
        float progressWidth = (getWidth() - getHeight()) * getProgress() / getMax() + getHeight();
        progressRect.set(0, 0, progressWidth, getHeight());
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    /**
     * Only the stored radius changes, and onDraw reads it on the next pass.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
    }

    @Override public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        invalidate();
    }
}
