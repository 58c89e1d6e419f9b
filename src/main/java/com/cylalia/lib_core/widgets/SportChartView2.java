/*
 * A custom Android view that plots a float series as a smoothed line over a gradient-filled area,
 * with horizontal grid lines labelled on the right and two time labels under the x-axis. The
 * constructors run init, which reads colours from styled attributes and builds the paints. setData
 * stores the series, its value range and an end time, then asks for a new layout. onMeasure turns
 * the view size and range into yScale and xStep, which toPoint and onDraw both depend on. So a
 * data change must pass through measure before its draw is scaled correctly.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

public class SportChartView2 extends View {
    private final Context context;
    private final String logTag = "SportChartView2";
    private float maxValue = 100;
    private float minValue = 0;

    private float startX;
    private float xStep;

    /**
     * Number of horizontal intervals between the first and last point, used as the divisor for
     * xStep.
     */
    private int pointCount = 20;

    private float[] data; // 数据点数组
    private int lineColor; // 折线颜色
    private int textColor;
    private int gradientTopColor;
    private int gradientBottomColor;
    private int axisColor;
    private Paint fillPaint;
    private Paint whitePaint;
    private Paint linePaint;
    private Paint axisPaint;
    private Paint labelPaint;
    private Paint gradientPaint;
    private Paint highlightPaint;
    private float viewWidth;
    private float viewHeight;
    private float yScale;
    private float labelAreaWidth;
    private float bottomPadding;
    private float lineStrokeWidth;
    private float gradientInset;
    private float topMargin;
    /**
     * Passed to DateUtils.formatTime to build the label under the last point.
     */
    private int lastValue;

    public SportChartView2(Context context) {
        super(context);
        this.context = context;
        init(context, null);

    }

    public SportChartView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public SportChartView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * Maps a value and its index to pixels, truncated to int. For example, with startX 0, xStep
     * 30, topMargin 60, maxValue 100 and yScale 2, value 40 at index 2 gives x = 60 and y = 60 +
     * 60 * 2 = 180.
     */
    private Point toPoint(float value, int position) {
        Point p = new Point();
        p.x = (int) (startX + xStep * position);
        p.y = (int) (topMargin + (
                maxValue - value
        ) * yScale);
        return p;
    }
    private void init(Context context, AttributeSet attrs) {
        // Each colour falls back to a resource colour when the attribute is absent; the TypedArray
        // is recycled once all five are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightReduceView);
        textColor = a.getColor(R.styleable.WeightReduceView_bandStepTextColor, getResources().getColor(R.color.nor_cl_band_text));
        axisColor = a.getColor(R.styleable.WeightReduceView_bandStepDLineColor, getResources().getColor(R.color.nor_di_band_chat));
        lineColor = a.getColor(R.styleable.WeightReduceView_bandStepLineColor, getResources().getColor(R.color.nor_di_band_chat));
        gradientTopColor = a.getColor(R.styleable.WeightReduceView_bandStepTopColor, getResources().getColor(R.color.nor_cl_band_top));
        gradientBottomColor = a.getColor(R.styleable.WeightReduceView_bandStepBottomColor, getResources().getColor(R.color.nor_cl_band_bottom));
        a.recycle();

        // Space kept free at the right edge, where onDraw right-aligns the grid labels; onMeasure
        // subtracts it before spacing points.
        labelAreaWidth = AppUtils.dipToPixels(20);
        startX = AppUtils.dipToPixels(0);
        bottomPadding = AppUtils.dipToPixels(20);
        lineStrokeWidth = AppUtils.dipToPixels(1);
        gradientInset = AppUtils.dipToPixels(5);
        topMargin = AppUtils.dipToPixels(20);

        // 初始化文字画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        labelPaint.setColor(textColor);

        // 初始化坐标轴画笔
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        axisPaint.setColor(axisColor);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.parseColor("#41cd33"));
        fillPaint.setStrokeWidth(AppUtils.dipToPixels(1));
        fillPaint.setStyle(Paint.Style.FILL);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.parseColor("#ffffff"));

        // 初始化绘图画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        // Rounds the joins of the stroked path with a 20 px radius.
        linePaint.setPathEffect(new CornerPathEffect(20));
        linePaint.setStrokeWidth(AppUtils.dipToPixels((float) 1.5));
        linePaint.setStyle(Paint.Style.STROKE);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setPathEffect(new CornerPathEffect(20));
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels((float) 1.5)); // 高亮线宽度
        highlightPaint.setColor(Color.parseColor("#ABC761")); // 设置高亮颜色
        highlightPaint.setStyle(Paint.Style.STROKE);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * maxValue and minValue feed yScale, and the array length feeds xStep. Both are recomputed
     * only in onMeasure, so this method calls requestLayout() as well as invalidate().
     */
    public void setData(float[] data, float maxValue, float minValue, int lastValue) {
        Logger.logInfo(logTag, "set data");
        this.data = data;
        if (data != null && data.length > 0) {
            // Using length - 1 puts the last index exactly at the right end of the plot width; a
            // single value still divides by 1, and null or empty resets to 20.
            this.pointCount = Math.max(data.length - 1, 1);
        } else {
            this.pointCount = 20;
        }
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.lastValue = lastValue;
        requestLayout();
        invalidate(); // 重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null && data.length > 0) {
            int length = data.length;
            // Both time labels sit 14dp below the x-axis: "0" at the left edge, the formatted end
            // time centred on the last point's x.
            canvas.drawText("0", 0 * xStep, viewHeight - bottomPadding + AppUtils.dipToPixels(14), labelPaint);
            String lastTime = DateUtils.formatTime(lastValue);
            canvas.drawText(lastTime, (length - 1) * xStep - labelPaint.measureText(
                    "" +lastTime) / 2, viewHeight - bottomPadding + AppUtils.dipToPixels(14), labelPaint);
        }

        // 1. 绘制横向刻度线以及刻度值
        canvas.drawLine(0, topMargin, viewWidth, topMargin, axisPaint); // 顶部刻度线
        // Each grid line sits at topMargin + f * maxValue * yScale and is labelled (1 - f) *
        // maxValue, which is where toPoint maps that value. The float-to-string concatenation
        // gives text such as "75.0", right-aligned against viewWidth and raised 4dp.
        canvas.drawText("" + maxValue, viewWidth - labelPaint.measureText("" + maxValue), topMargin - AppUtils.dipToPixels(4), labelPaint); // 最大值

        canvas.drawLine(0, topMargin + 0.25f * maxValue * yScale, viewWidth, topMargin + 0.25f * maxValue * yScale, axisPaint); // 刻度线
        canvas.drawText("" + 0.75f * maxValue, viewWidth - labelPaint.measureText("" + 0.75f * maxValue), topMargin + 0.25f * maxValue * yScale - AppUtils.dipToPixels(4), labelPaint); // 刻度值

        canvas.drawLine(0, topMargin + 0.5f * maxValue * yScale, viewWidth, topMargin + 0.5f * maxValue * yScale, axisPaint); // 刻度线
        canvas.drawText("" + 0.5f * maxValue, viewWidth - labelPaint.measureText("" + 0.5f * maxValue), topMargin + 0.5f * maxValue * yScale - AppUtils.dipToPixels(4), labelPaint); // 刻度值

        canvas.drawLine(0, topMargin + 0.75f * maxValue * yScale, viewWidth, topMargin + 0.75f * maxValue * yScale, axisPaint); // 刻度线
        canvas.drawText("" + 0.25f * maxValue, viewWidth - labelPaint.measureText("" + 0.25f * maxValue), topMargin + 0.75f * maxValue * yScale - AppUtils.dipToPixels(4), labelPaint); // 刻度值
        // The axis lies gradientInset below the y that toPoint gives minValue, because onMeasure
        // leaves that inset out of yScale.
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, axisPaint); // X 轴
        canvas.drawText("0", viewWidth - labelPaint.measureText("0"), viewHeight - bottomPadding - AppUtils.dipToPixels(4), labelPaint); // 0 值

        // 2. 绘制折线图
        if (data != null && data.length > 0) {
            Path linePath = new Path();
            Path gradientPath = new Path();
            for (int i = 0; i < data.length; i++) {
                Point currentPoint = toPoint(data[i], i);
                // On the last index the next point is the current one, so the final cubic has zero
                // length and the loop needs no special end case.
                Point nextPoint = (i < data.length - 1) ? toPoint(data[i + 1], i + 1) : currentPoint;

                // 设置曲线的控制点，实现过渡更平滑
                int puntoX = (currentPoint.x + nextPoint.x) / 2;

                if (i == 0) {
                    linePath.moveTo(currentPoint.x, currentPoint .y);
                    // The fill outline follows the same curve shifted 0.5dp down, so its top edge
                    // stays under the stroked line.
                    gradientPath.moveTo(currentPoint.x, currentPoint.y + AppUtils.dipToPixels((float) 0.5));
                }
                linePath.cubicTo(puntoX, currentPoint.y, puntoX, nextPoint.y, nextPoint.x, nextPoint.y);

                gradientPath.cubicTo(puntoX, currentPoint.y + AppUtils.dipToPixels((float) 0.5), puntoX,
                        nextPoint.y+AppUtils.dipToPixels((float) 0.5), nextPoint.x, nextPoint.y + AppUtils.dipToPixels((float) 0.5));

                Logger.logInfo(logTag, "draw point");
            }
            // Closes the fill region: down to the axis under the last point, across to startX,
            // then back up the left edge; FILL style closes the remaining gap.
            gradientPath.lineTo(startX + (data.length - 1) * xStep, viewHeight - bottomPadding);
            gradientPath.lineTo(startX, viewHeight - bottomPadding);
            gradientPath.lineTo(startX, topMargin + gradientInset + (maxValue - (data[0])) * yScale - AppUtils.dipToPixels((float) 0.5));

            // The shader is rebuilt on every draw, so a colour changed by setBottomColor takes
            // effect on the next draw. CLAMP keeps the top colour for anything above topMargin +
            // gradientInset.
            gradientPaint.setShader(new LinearGradient(0, topMargin + gradientInset, 0, viewHeight - bottomPadding,
                    gradientTopColor, gradientBottomColor, Shader.TileMode.CLAMP));

            // The fill is drawn before the line so the stroke stays on top.
            canvas.drawPath(gradientPath, gradientPaint);


            canvas.drawPath(linePath, linePaint); // 绘制折线
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        // The drawable height excludes top margin, bottom padding and inset. For example, at
        // density 3 a 600 px view leaves 600 - 15 - 60 - 60 = 465 px, so a 0–100 range gives 4.65
        // px per unit.
        yScale = (viewHeight - gradientInset - topMargin - bottomPadding) / (maxValue - minValue);
        // For example, a 1080 px width with a 60 px label area and 10 intervals gives xStep 102,
        // so the eleventh point lands at x = 1020.
        xStep = ((viewWidth - labelAreaWidth - startX * 2) / pointCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Only the field changes; onDraw reads it when it builds the next gradient.
     */
    public void setBottomColor(int color) {
        gradientBottomColor = color;
        invalidate();
    }

    /**
     * The paint holds its own copy of the colour, so it is updated along with the field.
     */
    public void setLineColor(int color) {
        lineColor = color;
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * labelPaint draws every grid value and both time labels, so all of them take the new colour.
     */
    public void setTextColor(int color) {
        textColor = color;
        labelPaint.setColor(textColor);
        invalidate();
    }
}
