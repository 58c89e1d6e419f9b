/*
 * Draws a horizontal scale from 0 to maxValue as a rounded bar colored low, normal and high around
 * lowLimit and highLimit, with tick numbers below it and up to three dot markers with labels on
 * it. Every x position comes from mapValue, which maps a value linearly onto 0 to viewWidth - 30
 * px, using the sizes stored by onMeasure. The setters store values and call invalidate. onDraw
 * paints the bar, then the ticks, then the markers, using one shared Paint whose color and text
 * size each step sets before it draws.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HealthHeartCustomView extends View {

    private int viewWidth;
    private int viewHeight;
    private int maxValue = 200; // 最大值
    private int[] tickValues = {0, 20, 40, 60, 80, 100, 120, 140, 160, 180, 200}; // 刻度值
    private int lowLimit = 60; // 正常范围最小值
    private int highLimit = 100; // 正常范围最大值
    private int firstValue = 85; // 第一个动态值
    private int secondValue = 85; // 第二个动态值
    private int thirdValue = 85; // 第三个动态值
    private String firstLabel; // 第一个动态值标签
    private String secondLabel; // 第二个动态值标签
    private String thirdLabel; // 第三个动态值标签
    /**
     * Shared by every drawing step; its default fill style is what makes the bar paths and the
     * dots solid.
     */
    private Paint paint = new Paint();
    private int colorLow, colorNormal, colorHigh;
    /**
     * Overwritten during drawing with the outer and then the inner radius of each marker, and the
     * label offsets use the inner value left in it.
     */
    private int dotRadius ;

    public HealthHeartCustomView(Context context) {
        this(context, null);
    }

    public HealthHeartCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthHeartCustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setTextAlign(Paint.Align.CENTER);

        colorLow = Color.parseColor("#F9B759");
        colorNormal = Color.parseColor("#3FE5A0");
        colorHigh = Color.parseColor("#EA4B32");

        dotRadius = dpToPx(10 ); //圆点半径

    }

    private int dpToPx(float dp) {
        final float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRangeBar(canvas); // 绘制范围条
        drawTicks(canvas);
        drawValueMarkers(canvas); // 绘制所有值标记
    }

    private void drawRangeBar(Canvas canvas) {
        int startX = 0;
        int endX = viewWidth;

        paint.setColor(colorNormal);
        // Half of the 6 dp bar height, used as the corner radius so the bar ends form half
        // circles; integer division drops half a pixel when the height is odd.
        int halfHeight =  dpToPx(6)/2;
        // The full-width green bar is painted first and the low and high segments are painted over
        // its ends, so green shows only between the two limits. With viewWidth 1030 the mapped
        // range is 1000 px, so lowLimit 60 ends the orange part at 300 px and highLimit 100 starts
        // the red part at 500 px.
        drawFullRoundSegment(startX, (viewHeight/2-halfHeight), endX, (viewHeight/2+halfHeight), halfHeight, canvas);

        paint.setColor(colorLow); // 低于正常范围的颜色
        drawLeftRoundSegment(startX, (viewHeight/2-halfHeight), mapValue(0, viewWidth - 30, lowLimit), (viewHeight/2+halfHeight), halfHeight,canvas);

        paint.setColor(colorHigh);
        drawRightRoundSegment(mapValue(0, viewWidth - 30, highLimit), (viewHeight/2-halfHeight), endX, (viewHeight/2+halfHeight), halfHeight,canvas);

    }

    private void drawFullRoundSegment(float startX, float top, float endX, float bottom, float radius, Canvas canvas) {
        // Path.addRoundRect takes x and y radii for the top-left, top-right, bottom-right and
        // bottom-left corners in that order; this segment rounds all four corners, the left
        // segment only the first and last pairs, and the right segment only the middle pairs.
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        Path path = new Path();
        RectF rectF = new RectF(startX, top, endX, bottom);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawLeftRoundSegment(float startX, float top, float endX, float bottom, float radius, Canvas canvas) {
        float[] radii = {radius, radius, 0, 0, 0, 0, radius, radius};
        Path path = new Path();
        RectF rectF = new RectF(startX, top, endX, bottom);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawRightRoundSegment(float startX, float top, float endX, float bottom, float radius, Canvas canvas) {
        float[] radii = { 0, 0, radius, radius, radius, radius, 0, 0 };
        Path path = new Path();
        RectF rectF = new RectF(startX, top, endX, bottom);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }


    private void drawTicks(Canvas canvas) {
        paint.setColor(Color.parseColor("#858484"));
        paint.setTextSize(spToPx(10.67f)); // 设置刻度值的文本大小
        // Ticks are spaced evenly, in whole pixels, over the same viewWidth - 30 range that
        // mapValue uses; with viewWidth 1030 the step is 1000 / 10 = 100 px.
        int tickInterval = (viewWidth - 30) / (tickValues.length - 1); // 刻度间距

        for (int i = 0; i < tickValues.length; i++) {
            // The 0 tick is skipped; the text is center-aligned, so each number is centered on its
            // x at three quarters of the view's height.
            if (tickValues[i] == 0) {
                continue;
            }

            String tickText = String.valueOf(tickValues[i]);
            // The ticks for 20 and 200 get a "<" or ">" centered 38 px to their left, so the tick
            // at 100 px has its sign at 62 px.
            if (tickValues[i] == 20){
                canvas.drawText("<", i * tickInterval - 38, viewHeight * 3/4, paint);
            }else if(tickValues[i] == 200){
                canvas.drawText(">", i * tickInterval - 38, viewHeight * 3/4, paint);
            }

            canvas.drawText(tickText, i * tickInterval , viewHeight * 3/4, paint);
        }
    }

    private void drawValueMarkers(Canvas canvas) {
        // 计算各值对应的位置
        mapValue(0, viewWidth - 30, lowLimit);
        mapValue(0, viewWidth - 30, highLimit);
        float firstX = mapValue(0, viewWidth - 30, firstValue);
        float secondX = mapValue(0, viewWidth - 30, secondValue);

        float thirdX = mapValue(0, viewWidth - 30, thirdValue);

        // 绘制第一个动态值标记
        if (thirdValue - firstValue > 10) {
            int currColor = colorNormal;
            int bgColor = Color.parseColor("#D9FFEF");

            // A value below lowLimit takes the low colors and a value above highLimit the high
            // colors, while a value equal to either limit counts as normal; the second and third
            // markers use the same rule.
            if (firstValue < lowLimit) {
                currColor = colorLow;
                bgColor = Color.parseColor("#FFE2B8");
            } else if (firstValue > highLimit) {
                currColor = colorHigh;
                bgColor = Color.parseColor("#FF9F90");
            }
            // Each marker is a larger circle in a pale background color under a smaller one in the
            // main color, which gives a ring.
            dotRadius = dpToPx(5 ); //圆点半径
            paint.setColor(bgColor);
            canvas.drawCircle(firstX, viewHeight / 2, dotRadius, paint);
            dotRadius = dpToPx(3.7f ); //圆点半径
            paint.setColor(currColor);
            canvas.drawCircle(firstX, viewHeight / 2, dotRadius, paint);

            // 绘制第一个动态值标签
            paint.setTextSize(spToPx(10.67f));
            if (firstLabel != null && !"".equals(firstLabel)) {
                // The label is centered above the dot, 5 dp above the top of the inner circle.
                canvas.drawText(firstLabel, firstX, viewHeight / 2 - dotRadius - dpToPx(5 ), paint);
            }
        }

        // 绘制第二个动态值标记
        if (secondValue - thirdValue > 10) {
            int currColor = colorNormal;
            int bgColor = Color.parseColor("#D9FFEF");

            if (secondValue < lowLimit) {
                currColor = colorLow;
                bgColor = Color.parseColor("#FFE2B8");
            } else if (secondValue > highLimit) {
                currColor = colorHigh;
                bgColor = Color.parseColor("#FF9F90");
            }

            dotRadius = dpToPx(5 ); //圆点半径
            paint.setColor(bgColor);
            canvas.drawCircle(secondX, viewHeight / 2, dotRadius, paint);
            dotRadius = dpToPx(3.7f ); //圆点半径
            paint.setColor(currColor);
            canvas.drawCircle(secondX, viewHeight / 2, dotRadius, paint);
            paint.setTextSize(spToPx(10.67f));
            if (secondLabel != null && !"".equals(secondLabel)) {
                canvas.drawText(secondLabel, secondX, viewHeight / 2 - dotRadius - dpToPx(5 ), paint);
            }
        }

        // 绘制第三个动态值标记
        int currColor = colorNormal;
        int bgColor = Color.parseColor("#D9FFEF");

        if (thirdValue < lowLimit) {
            currColor = colorLow;
            bgColor = Color.parseColor("#FFE2B8");

        } else if (thirdValue > highLimit) {
            currColor = colorHigh;
            bgColor = Color.parseColor("#FF9F90");
        }

        dotRadius = dpToPx(8.5f ); //圆点半径
        paint.setColor(bgColor);
        canvas.drawCircle(thirdX, viewHeight / 2, dotRadius, paint);
        dotRadius = dpToPx(6.2f ); //圆点半径
        paint.setColor(currColor);
        canvas.drawCircle(thirdX, viewHeight / 2, dotRadius, paint);

        // 绘制第三个动态值标签
        paint.setTextSize(spToPx(13.33f));
        if (thirdLabel != null && !"".equals(thirdLabel)) {
            canvas.drawText(thirdLabel, thirdX, viewHeight / 2 - dotRadius - dpToPx(5), paint);
        }
    }



    /**
     * The result is truncated to int and not clamped: with maxValue 200 and a range of 0 to 1000,
     * 85 maps to 425 and 250 would map to 1250.
     */
    private int mapValue(int startValue, int endValue, int value) {
        // 根据值映射到对应的 X 坐标位置
        float xRatio = (float) value / maxValue;
        return (int) (startValue + (endValue - startValue) * xRatio);
    }

    private int spToPx(float sp) {
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public void setLimits(int lowLimit, int highLimit) {
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
        invalidate(); // 重新绘制视图
    }

    public void setLabels(String firstLabel, String secondLabel, String thirdLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        invalidate(); // 重新绘制视图
    }

    /**
     * Values use the same units as maxValue and the limits, and their order decides which markers
     * show, through the gap checks in drawValueMarkers.
     */
    public void setValues(int value1, int value2, int value3) {
        this.firstValue = value1;
        this.secondValue = value2;
        this.thirdValue = value3;
        invalidate(); // 重新绘制视图
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the spec sizes, which differ from the size super.onMeasure chose only when the
        // mode is UNSPECIFIED; all drawing uses these fields.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

}
