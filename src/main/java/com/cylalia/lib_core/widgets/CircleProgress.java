/*
 * Draws an animated circular progress arc. The constructor reads XML attributes into fields and
 * builds the paints from them. onSizeChanged derives the radius, center, arc bounds and text
 * baselines from the view size, then rebuilds the sweep gradient. onDraw rotates the canvas to
 * startAngle, draws a background arc over the full sweepAngle, and draws the progress arc over
 * sweepAngle times animatedFraction. setValue clamps the value and animates animatedFraction from
 * its current level to value / maxValue; each frame rewrites value and invalidates.
 */
package com.cylalia.lib_core.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.TextFormatUtils;

public class CircleProgress extends View {

    private float maxValue;
    private float value;
    /**
     * Starts at 1, so until setValue is called the progress arc covers the whole sweep, and the
     * first animation begins from full.
     */
    private float animatedFraction = 1;
    private int precision;
    private String valueText;
    private CharSequence hint;
    private CharSequence unit;
    private float textOffsetPercent;
    private long animTime;

    private TextPaint hintPaint;
    private TextPaint valuePaint;

    private TextPaint unitPaint;
    private Paint arcPaint;
    private Paint bgArcPaint;

    private float radius;
    private int defaultSize;
    private float maxStrokeWidth;
    private Point center;
    private float startAngle;
    private float sweepAngle;
    private int[] gradientColors = {Color.GREEN, Color.YELLOW, Color.RED};
    private RectF arcRect;
    private ValueAnimator animator;
    private SweepGradient sweepGradient;

    private float arcWidth;
    private float bgArcWidth;
    private int bgArcColor;
    private float hintSize;

    private Paint bgArcPaint2;
    private float hintBaseline;

    private float unitBaseline;
    private int unitColor;
    private int hintColor;
    private float unitSize;
    private float valueBaseline;
    private int valueColor;
    private float valueSize;

    private boolean antiAlias;
    private Context context;
    private int circleType;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private void drawProgress(Canvas canvas) {
        canvas.save();
        // With sweepAngle 360 and animatedFraction 0.25 the progress arc spans 90 degrees.
        float angle = sweepAngle * animatedFraction;
        // drawArc measures angles clockwise from 3 o'clock. Rotating about the center by
        // startAngle moves angle 0 there, so the default 270 starts both arcs at 12 o'clock. save
        // and restore keep the rotation out of later drawing.
        canvas.rotate(startAngle, center.x, center.y);
        //背景
        if (circleType == 0) {
            // The background arc is drawn first so the progress arc paints over it.
            canvas.drawArc(arcRect, 0.0F, sweepAngle, false, bgArcPaint2);
            canvas.drawArc(arcRect, 0.0F, angle, false, arcPaint);
        }else {
            canvas.drawArc(arcRect, 0.0F, sweepAngle, false, bgArcPaint2);
            canvas.drawArc(arcRect, 0.0F, angle, false, arcPaint);
        }
        canvas.restore();
    }

    /**
     * Half the text height reported by ScreenUtils, which onSizeChanged adds to positions around
     * the center to get text baselines.
     */
    private float halfTextHeight(Paint paint) {
        return ScreenUtils.getTextHeight(paint) / 2f;
    }

    private void initialize(Context context, AttributeSet attrs) {
        this.context = context;
        defaultSize = ScreenUtils.dp2px(context, 150);

        // Created empty so startAnimation can cancel it on the first setValue without a null
        // check.
        animator = new ValueAnimator();
        arcRect = new RectF();
        center = new Point();
        // Attributes must load before initPaints, which reads the sizes, colors and antiAlias flag
        // they set.
        loadAttributes(attrs);
        initPaints();
        invalidate();
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = ta.getBoolean(R.styleable.CircleProgressBar_antiAlias, true);

        hint = ta.getString(R.styleable.CircleProgressBar_hint);
        hintColor = ta.getColor(R.styleable.CircleProgressBar_hintColor, Color.BLACK);
        // The default passed to getDimension is used as raw pixels, so a missing hintSize gives 15
        // px on every density.
        hintSize = ta.getDimension(R.styleable.CircleProgressBar_hintSize, 15f);

        value = ta.getFloat(R.styleable.CircleProgressBar_value, 0);
        maxValue = ta.getFloat(R.styleable.CircleProgressBar_maxValue, 100f);
        precision = ta.getInt(R.styleable.CircleProgressBar_precision, 0);
        valueText = TextFormatUtils.precisionFormat(precision);
        valueColor = ta.getColor(R.styleable.CircleProgressBar_valueColor, Color.BLACK);
        valueSize = ta.getDimension(R.styleable.CircleProgressBar_valueSize, 15f);

        unit = ta.getString(R.styleable.CircleProgressBar_unit);
        unitColor = ta.getColor(R.styleable.CircleProgressBar_unitColor, Color.BLACK);
        unitSize = ta.getDimension(R.styleable.CircleProgressBar_unitSize, 30f);

        arcWidth = ta.getDimension(R.styleable.CircleProgressBar_arcWidth, 15f);
        startAngle = ta.getFloat(R.styleable.CircleProgressBar_startAngle, 270.0f);
        sweepAngle = ta.getFloat(R.styleable.CircleProgressBar_sweepAngle, 360.0f);

        bgArcColor = ta.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        bgArcWidth = ta.getDimension(R.styleable.CircleProgressBar_bgArcWidth, 15f);
        textOffsetPercent = ta.getFloat(R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.33f);

        animTime = ta.getInt(R.styleable.CircleProgressBar_animTime, 1000);
        circleType = ta.getInteger(R.styleable.CircleProgressBar_circle_type, 0);

        // The three arcColor attributes replace the field's initial colors; each missing attribute
        // falls back to its own default.
        gradientColors = new int[3];
        gradientColors[0] = ta.getColor(R.styleable.CircleProgressBar_arcColor1, Color.RED);
        gradientColors[1] = ta.getColor(R.styleable.CircleProgressBar_arcColor2, Color.GREEN);
        gradientColors[2] = ta.getColor(R.styleable.CircleProgressBar_arcColor3, Color.BLUE);
        if (arcPaint != null) {
            if (circleType == 1) {
                arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            }
        }
        // recycle comes after the last read; the TypedArray must not be used afterwards.
        ta.recycle();
    }

    private void initPaints() {
        //hint
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        //value
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        //unit
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);

        //arc
        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Both arc paints are stroked with bgArcWidth; arcWidth enters only through maxStrokeWidth
        // in onSizeChanged.
        arcPaint.setStrokeWidth(bgArcWidth);
        // circleType 2 gives square ends and every other value gives round ends. The color comes
        // from the shader set in updateSweepGradient.
        if (circleType == 0) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }else if (circleType == 2) {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
        }else {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        //bgArc2
        bgArcPaint2 = new Paint();
        bgArcPaint2.setAntiAlias(antiAlias);
        bgArcPaint2.setColor(bgArcColor);
        bgArcPaint2.setStyle(Paint.Style.STROKE);
        bgArcPaint2.setStrokeWidth(bgArcWidth);
        bgArcPaint2.setStrokeCap(Paint.Cap.ROUND);

        //bg_arc
        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
    }

    private void applyAnimatedValue(ValueAnimator animation) {
        animatedFraction = (float) animation.getAnimatedValue();
        // The animated value is a fraction of maxValue: with maxValue 100, a frame at 0.4 sets
        // value to 40.
        value = animatedFraction * maxValue;
        invalidate();
    }

    private void startAnimation(float oldF, float newF, long animTime) {
        animator.cancel();
        // A new animator is built on each call, starting from the caller's current fraction, so a
        // call made mid-animation continues from where the arc is.
        animator = ValueAnimator.ofFloat(oldF, newF);
        animator.setDuration(animTime);
        animator.addUpdateListener(animation -> applyAnimatedValue(animation));
        animator.start();
    }

    private void updateSweepGradient() {
        // Uses the current center, which is (0, 0) until onSizeChanged runs and rebuilds the
        // gradient. A null positions array spreads the colors evenly around the circle.
        sweepGradient = new SweepGradient(center.x, center.y, gradientColors, null);
        arcPaint.setShader(sweepGradient);
    }

    public long getAnimTime() {
        return animTime;
    }

    /**
     * Returns the array the view holds; editing it does not rebuild the shader, but
     * setGradientColors does.
     */
    public int[] getGradientColors() {
        return gradientColors;
    }

    public CharSequence getHint() {
        return hint;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getPrecision() {
        return precision;
    }

    public CharSequence getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        maxStrokeWidth = Math.max(arcWidth, bgArcWidth);
        // The stroke width is truncated to int before doubling. Example: a 300 x 200 view with no
        // padding and maxStrokeWidth 15 gives min(270, 170) = 170, radius 85, center (150, 100),
        // and an arc rectangle from (57.5, 7.5) to (242.5, 192.5). Its 15 px stroke then reaches
        // the top and bottom edges.
        int size = Math.min(
                width - getPaddingLeft() - getPaddingRight() - ((int)maxStrokeWidth * 2),
                height - getPaddingTop() - getPaddingBottom() - ((int)maxStrokeWidth * 2));
        radius = size / 2;

        center.x = width / 2;
        center.y = height / 2;

        arcRect.left = center.x - radius - maxStrokeWidth / 2f;
        arcRect.top = center.y - radius - maxStrokeWidth / 2f;
        arcRect.right = center.x + radius + maxStrokeWidth / 2f;
        arcRect.bottom = center.y + radius + maxStrokeWidth / 2f;

        valueBaseline = center.y + halfTextHeight(valuePaint);
        // The hint sits textOffsetPercent of the radius above the center and the unit the same
        // distance below; with radius 85 and 0.33 that distance is 28.05 px.
        hintBaseline = center.y - (radius * textOffsetPercent) + halfTextHeight(hintPaint);
        unitBaseline = center.y + (radius * textOffsetPercent) + halfTextHeight(unitPaint);

        updateSweepGradient();
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    /**
     * Updates both background paints together but does not invalidate, so the new color shows on
     * the next redraw.
     */
    public void setBgArcColors(int bgArcColors) {
        this.bgArcColor = bgArcColors;
        bgArcPaint2.setColor(bgArcColor);
        bgArcPaint.setColor(bgArcColor);
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        updateSweepGradient();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    /**
     * Only stores the limit; the arc keeps its fraction until the next setValue.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        this.valueText = TextFormatUtils.precisionFormat(precision);
    }

    public void setUnit(CharSequence unit) {
        this.unit = unit;
    }

    public void setValue(float value) {
        // Only values above maxValue are clamped. Example: with maxValue 100 and current fraction
        // 0.2, setValue(150) clamps to 100 and animates the fraction from 0.2 to 1.0 over
        // animTime.
        if (value > maxValue) {
            value = maxValue;
        }
        this.value = value;

        // value is overwritten by each animation frame and ends at the clamped value once the
        // animator reaches its target.
        startAnimation(animatedFraction, this.value / maxValue, animTime);
    }

    public void setValueColors(int color) {
        this.valueColor = color;
    }

}
