/*
 * Draws 24 hour columns with time labels and marks those whose value is positive. setData stores a
 * list of Integer values and a maximum, and onMeasure and setData derive the column gap and a
 * vertical scale from the view size. onDraw paints every column in the background color, then
 * repaints the column at each list index whose value is above zero in the active color, always at
 * full height, so a value only decides whether a column is marked, not how tall it is. Touches go
 * straight to View's default handling and no selection is kept.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.Logger;

import java.util.List;

public class StepWalkView extends View {
    private final Context context;
    private final String logTag = "StepWalkView";
    private int normalColor;
    private int beginColor;
    private int endColor;
    private int textColor;
    private int thumbTextColor;
    private int thumbBgColor;
    private int thumbValueColor;
    private float columnWidth;
    private Paint thumbPaint;
    private float thumbWidth;
    private Paint thumbTextPaint;
    private Paint barPaint;
    private Paint activeBarPaint;
    private Paint selectedBarPaint;
    private Paint labelPaint;
    /**
     * Plot height (viewHeight - chartTop - bottomPadding) divided by maxStep, e.g. 300 px / 100 =
     * 3.
     */
    private float pixelsPerStep;
    private int maxStep = 100;
    /**
     * Gap chosen so that 24 columns exactly fill viewWidth.
     */
    private float columnGap;
    private float chartTop;
    private float bottomPadding;
    /**
     * Elements are cast to int in onDraw, so they must be Integer values.
     */
    private List dataList;
    private int columnCount = 24;
    private float viewWidth;
    private float viewHeight;

    public StepWalkView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public StepWalkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public StepWalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * 初始化相关属性
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Reads the StepTouchView styleable attributes, with the same library color fallbacks as
        // StepTouchView.
        TypedArray ta = context.obtainStyledAttributes(attributeSet,
                R.styleable.StepTouchView);
        //设置柱子颜色
        normalColor = ta.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        beginColor = ta.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        endColor = ta.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        textColor = ta.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        thumbTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        thumbBgColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        thumbValueColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        ta.recycle();

        // The plot starts at the very top; bottomPadding leaves room below it for the hour labels.
        chartTop = AppUtils.dipToPixels(0);
        bottomPadding = AppUtils.dipToPixels(20);

        // The bar paints share width and round caps and differ only in color.
        columnWidth = AppUtils.dipToPixels(7.3f);
        barPaint = new Paint();
        barPaint.setStrokeWidth(columnWidth);
        barPaint.setColor(normalColor);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        activeBarPaint = new Paint();
        activeBarPaint.setStrokeWidth(columnWidth);
        activeBarPaint.setAntiAlias(true);
        activeBarPaint.setStrokeCap(Paint.Cap.ROUND);
        activeBarPaint.setColor(beginColor);

        selectedBarPaint = new Paint();
        selectedBarPaint.setStrokeWidth(columnWidth);
        selectedBarPaint.setAntiAlias(true);
        selectedBarPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedBarPaint.setColor(endColor);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbBgColor);
        thumbPaint.setStrokeWidth(AppUtils.dipToPixels(1));
        thumbWidth = AppUtils.dipToPixels(120);

        thumbTextPaint = new Paint();
        thumbTextPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
    }

    /**
     * 外部传入的属性值
     *
     * @param dataList list集合
     * @param maxStep        max value of  data
     */
    public void setData(List dataList, int maxStep) {
        Logger.logInfo(logTag, "set data ");
        // Replaces the data; pixelsPerStep is recomputed only once the view has a height, and the
        // gap computed from a zero viewWidth before measuring is replaced in onMeasure.
        this.dataList = dataList;
        this.maxStep = maxStep;
        if (viewHeight != 0) {
            pixelsPerStep = (viewHeight - chartTop - bottomPadding) / maxStep;
        }
        columnWidth = AppUtils.dipToPixels(7.3f);
        columnGap = (viewWidth - columnCount * columnWidth) / (columnCount - 1);
        if (barPaint != null) {
            barPaint.setStrokeWidth(columnWidth);
        }
        if (activeBarPaint != null) {
            activeBarPaint.setStrokeWidth(columnWidth);
        }
        if (selectedBarPaint != null) {
            selectedBarPaint.setStrokeWidth(columnWidth);
        }
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制列 默认颜色
        float startX;
        float startY;
        float stopX;
        float stopY;
        int xPos;
        // Each column is a vertical line at x = (i + 0.5) * columnWidth + i * columnGap, moved in
        // by half the width at both ends to make room for the round caps.
        for (int i = 0; i < columnCount; i++) {
            xPos = i;
            startX = (xPos + 0.5f) * columnWidth + xPos * columnGap;
            startY = chartTop + columnWidth / 2;
            stopX = xPos * columnGap + (xPos + 0.5f) * columnWidth;
            stopY = viewHeight - bottomPadding - columnWidth / 2;
            canvas.drawLine(startX, startY,
                    stopX, stopY,
                    barPaint);

            // 00:00 is left-aligned at the first column, 06:00, 12:00 and 18:00 are centered, and
            // 24:00 is right-aligned to the last column.
            if (i == 0) {
                canvas.drawText("00" + ":" + "00", startX,
                        viewHeight - bottomPadding + AppUtils.dipToPixels(14),
                        labelPaint);
            } else if (i == 23) {
                canvas.drawText("24" + ":" + "00", startX - labelPaint.measureText("24:00"),
                        viewHeight - bottomPadding + AppUtils.dipToPixels(14),
                        labelPaint);
            } else if (i % 6 == 0) {
                String time;
                if (i < 10) {
                    time = "0" + i + ":00";
                } else {
                    time = i + ":00";
                }
                canvas.drawText(time, startX - labelPaint.measureText(time) / 2,
                        viewHeight - bottomPadding + AppUtils.dipToPixels(14),
                        labelPaint);
            }
        }

        //绘制数据
        if (dataList != null && dataList.size() > 0) {
            // At most 24 values are drawn, placed by list index: index 0 is the first column.
            int drawCount = 0;
            if (dataList.size() <= columnCount) {
                drawCount = dataList.size();
            } else {
                drawCount = columnCount;
            }
            for (int i = 0; i < drawCount; i++) {
                // Unboxing cast: an element that is not an Integer throws ClassCastException, and
                // a null element throws NullPointerException.
                int step = (int) dataList.get(i);
                Logger.logInfo(logTag, "pos = " + i + " step = " + step);
                startX = (i + 0.5f) * columnWidth + i * columnGap;
                // The bar always starts at the top of the plot, so every marked column is full
                // height whatever its value.
                startY = chartTop + columnWidth / 2;
                stopX = i * columnGap + (i + 0.5f) * columnWidth;
                stopY = viewHeight - bottomPadding - columnWidth / 2;
                if (startY < chartTop + columnWidth / 2) {
                    startY = chartTop + columnWidth / 2;
                }
                // The top passes the base only when the view is shorter than bottomPadding +
                // columnWidth; the bar then shrinks to a 1 dp stub.
                if (startY > stopY) {
                    startY = stopY - AppUtils.dipToPixels(1);
                }
                // Zero or negative values leave the background column unchanged.
                if (step > 0) {
                    canvas.drawLine(startX, startY,
                            stopX, stopY, activeBarPaint);
                }
            }
        }
        Logger.logInfo(logTag, "onDraw");
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used as given whatever the mode, and the gap and scale are derived from
        // them.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        columnGap = (viewWidth - columnCount * columnWidth) / (columnCount - 1);
        pixelsPerStep = (viewHeight - chartTop - bottomPadding) / maxStep;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // No touch handling of its own; every event goes to View's default behavior.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
