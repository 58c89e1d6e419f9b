/*
 * Draws a stacked sleep bar chart into an offscreen bitmap, in either a week layout (7 columns) or
 * a month layout (31 columns). XML attributes are read once in the three-argument constructor.
 * onLayout then derives the chart geometry from the view size, loads the X-axis labels, builds the
 * paints and allocates the bitmap and canvas. onDraw must not run before onLayout has created
 * them. Callers add SleepValue items through setValue, and each item becomes one column whose
 * wake, light and deep segments are stacked from the baseline upward.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 睡眠柱形图View
 */
public class SleepHistogramView extends View {

    private int sleepType; // 睡眠柱形图样式，0为周，1为月
    private float startX; // 绘制起始X坐标
    private float bottomY; // 柱形图绘制底部Y坐标
    private float chartWidth; // 图表宽度
    private float chartHeight; // 图表高度
    private float columnSpacing; // 每列之间间距
    private float topPadding; // 上方外边距
    private float bottomPadding; // 底部外边距
    private float leftPadding; // 左方外边距
    private float rightPadding; // 右方外边距
    private float textSize; // X轴文字大小
    private int textColor; // X轴的文字颜色
    private int lineColor; // X轴线的颜色
    private int lightColor; // 浅睡时间的柱形图颜色
    private int deepSleepColor; // 深睡状态时间柱形图颜色
    private int wakeSleepColor; // 醒着状态时间柱形图颜色
    private int backgroundColor; // 背景颜色
    private float textOffset; // X轴文字距离绘制底部y方向偏移量
    private Paint lightPaint; //浅睡画笔
    private Paint deepPaint; //深睡画笔
    private Paint wakePaint; //醒着时间画笔
    private Paint linePaint; //底部的line画笔
    private Paint textPaint; //文字画笔
    /**
     * A column whose wake, light and deep minutes sum to 720 reaches exactly topPadding; larger
     * sums extend above it.
     */
    private float maxValue = 12 * 60; // Y轴最大值，单位分钟
    /**
     * Holds Strings; drawLabels casts each entry back to String.
     */
    private List xLabels = new ArrayList(); //绘制的底部文字
    /**
     * Holds SleepValue items; drawBars casts each entry back, so any other type fails there.
     */
    private List values = new ArrayList<>(); //绘制的值
    /**
     * Bar width in pixels, centred on the column x; readAttributes truncates it to a whole pixel.
     */
    private float histogramWidth;
    /**
     * Only valid between the constructor and readAttributes, which recycles it.
     */
    private TypedArray typedArray;
    /**
     * Offscreen target, recreated at the view's size on every onLayout; onDraw paints into it and
     * then copies it to the real canvas.
     */
    Bitmap bitmap = null;
    Canvas canvas = null;

    /**
     * 绘制柱形图
     */
    private void drawBars(Canvas canvas) {
        // Segments are stacked as wake at the bottom, then light, then deep, each starting where
        // the previous one ended.
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                SleepValue bean = (SleepValue) values.get(i);
                float barX = getBarX(bean);
                // The bar is centred on barX, e.g. barX 100 and width 15 gives a rect from 92.5 to
                // 107.5.
                float leftX = barX - histogramWidth / 2;
                float rightX = leftX + histogramWidth;
                // The wake segment runs from the baseline up to the wake total.
                RectF rectF = new RectF(leftX, valueToY(bean.getWakeSleepDuration()), rightX, bottomY);
                canvas.drawRect(rectF, wakePaint);
                // The light segment starts at the top of the wake segment and rises by the light
                // minutes.
                rectF = new RectF(leftX, valueToY(bean.getWakeSleepDuration() + bean.getLightSleepDuration()), rightX, valueToY(bean.getWakeSleepDuration()));
                canvas.drawRect(rectF, lightPaint);
                // The deep segment sits on top of wake plus light, so the whole bar height
                // corresponds to the sum of all three segments.
                rectF = new RectF(leftX, valueToY(bean.getWakeSleepDuration() + bean.getLightSleepDuration() + bean.getDeepSleepDuration()), rightX, valueToY(bean.getWakeSleepDuration() + bean.getLightSleepDuration()));
                canvas.drawRect(rectF, deepPaint);
            }
        }
    }


    public static class SleepValue {
        /**
         * Used as a column index: drawBars places the bar at startX + time * columnSpacing, and
         * SleepMonthView matches it against the day index.
         */
        private int time; //起跳的点
        private int wakeSleepDuration; //醒着的睡眠时间
        private int deepSleepDuration; //深睡时间
        private int lightSleepDuration; //浅睡时间
        private int eyeMoveDuration; //快速眼动时间
        /**
         * Not used for bar height in this class; the bars are built only from the wake, light and
         * deep values.
         */
        private int totalDuration; //总睡眠时间

        public int getDeepSleepDuration() {
            return deepSleepDuration;
        }

        public int getEyeMoveDuration() {
            return eyeMoveDuration;
        }

        public int getLightSleepDuration() {
            return lightSleepDuration;
        }

        public int getTime() {
            return time;
        }

        public int getTotalDuration() {
            return totalDuration;
        }

        public int getWakeSleepDuration() {
            return wakeSleepDuration;
        }

        public void setDeepSleepDuration(int deepSleepDuration) {
            this.deepSleepDuration = deepSleepDuration;
        }

        public void setEyeMoveDuration(int eyeMoveDuration) {
            this.eyeMoveDuration = eyeMoveDuration;
        }

        public void setLightSleepDuration(int lightSleepDuration) {
            this.lightSleepDuration = lightSleepDuration;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setTotalDuration(int totalDuration) {
            this.totalDuration = totalDuration;
        }

        public void setWakeSleepDuration(int wakeSleepDuration) {
            this.wakeSleepDuration = wakeSleepDuration;
        }

        @Override
        public String toString() {
            return "ValueBean{" +
                    "time=" + time +
                    ", wakeSleepDuration=" + wakeSleepDuration +
                    ", deepSleepDuration=" + deepSleepDuration +
                    ", lightSleepDuration=" + lightSleepDuration +
                    ", eyeMoveDuration=" + eyeMoveDuration +
                    ", totalDuration=" + totalDuration +
                    '}';
        }
    }

    /**
     * 绘制X轴文字
     */
    private void drawLabels(Canvas canvas) {
        // The first label is pinned to the left end of the axis and the last label to the right
        // end, whatever the label count.
        for (int i = 0; i < xLabels.size(); i++) {
            //文字在绘制的柱形图底部下面展示
            if (i == 0) {
                //第一个文字绘制在起点
                canvas.drawText((String) xLabels.get(i), startX, bottomY + bottomPadding / 2 + textOffset, textPaint);
            } else if (i == xLabels.size() - 1) {
                //最后一个文字绘制在终点
                canvas.drawText((String) xLabels.get(i), startX + chartWidth, bottomY + bottomPadding / 2 + textOffset, textPaint);
            } else {
                // In month mode, middle label i sits i*6 columns from the start; with
                // columnSpacing = chartWidth/30, label 2 lands at column 12.
                if (sleepType == 1) {
                    //月模式每6列一个文字
                    canvas.drawText((String) xLabels.get(i), startX + i * columnSpacing * 6, bottomY + bottomPadding / 2 + textOffset, textPaint);
                } else {
                    //周模式每列一个文字
                    canvas.drawText((String) xLabels.get(i), startX + i * columnSpacing, bottomY + bottomPadding / 2 + textOffset, textPaint);
                }
            }
        }
    }

    /**
     * 绘制X轴线
     */
    private void drawBaseLine(Canvas canvas) {
        // Baseline spans exactly the plotted range, from column 0 to the last column.
        canvas.drawLine(startX, bottomY, startX + chartWidth, bottomY, linePaint);
    }

    private float getBarX(SleepValue bean) {
        // With startX 10, chartWidth 600 and week mode (spacing 100), time 3 gives x = 310.
        return (startX + bean.getTime() * columnSpacing);
    }

    private float valueToY(int value) {
        // With bottomY 280, topPadding 10 (chartHeight 270) and value 360, the fraction is 0.5 and
        // the result is y = 145.
        float fraction = ((float) value / maxValue);
        return bottomY - fraction * chartHeight;
    }

    /**
     * Must run only once per TypedArray, because it recycles the array at the end.
     */
    private void readAttributes() {
        topPadding = typedArray.getDimension(R.styleable.SleepChartView_top, ScreenUtils.dpToPx(getContext(), 10f));
        bottomPadding = typedArray.getDimension(R.styleable.SleepChartView_bottom, ScreenUtils.dpToPx(getContext(), 10f));
        leftPadding = typedArray.getDimension(R.styleable.SleepChartView_left, ScreenUtils.dpToPx(getContext(), 10f));
        rightPadding = typedArray.getDimension(R.styleable.SleepChartView_right, ScreenUtils.dpToPx(getContext(), 10f));
        textSize = typedArray.getDimension(R.styleable.SleepChartView_sleep_x_data_size, ScreenUtils.dpToPx(getContext(), 10f));
        textColor = typedArray.getColor(R.styleable.SleepChartView_sleep_x_data_color, getContext().getResources().getColor(R.color.color_888888));
        lineColor = typedArray.getColor(R.styleable.SleepChartView_sleep_x_line_color, getContext().getResources().getColor(R.color.color_E5E9F0));
        lightColor = typedArray.getColor(R.styleable.SleepChartView_light_sleep_color, getContext().getResources().getColor(R.color.color_7E9AFF));
        deepSleepColor = typedArray.getColor(R.styleable.SleepChartView_deep_sleep_color, getContext().getResources().getColor(R.color.color_1400FF));
        wakeSleepColor = typedArray.getColor(R.styleable.SleepChartView_wake_sleep_color, getContext().getResources().getColor(R.color.color_F6BF47));
        backgroundColor = typedArray.getColor(R.styleable.SleepChartView_sleep_background_color, getContext().getResources().getColor(R.color.color_write));
        // The dimension is cast to int before being stored, so fractional pixel widths are
        // dropped.
        histogramWidth = (int) typedArray.getDimension(R.styleable.SleepChartView_sleep_histogram_width, ScreenUtils.dpToPx(getContext(), 15f));
        sleepType = typedArray.getInt(R.styleable.SleepChartView_sleep_type, 0);
        textOffset = ScreenUtils.dpToPx(getContext(), 5f);
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //初始化浅睡画笔
        lightPaint = new Paint();
        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setAntiAlias(true);
        lightPaint.setDither(true);
        lightPaint.setColor(lightColor);
        //深睡画笔初始化
        deepPaint = new Paint();
        deepPaint.setStyle(Paint.Style.FILL);
        deepPaint.setAntiAlias(true);
        deepPaint.setDither(true);
        deepPaint.setColor(deepSleepColor);
        wakePaint = new Paint();
        wakePaint.setStyle(Paint.Style.FILL);
        wakePaint.setAntiAlias(true);
        wakePaint.setDither(true);
        wakePaint.setColor(wakeSleepColor);
        //底部线段画笔
        linePaint = new Paint();
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 1));
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(lineColor);
        //文字画笔
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        // Centre alignment makes each label sit horizontally under its column x.
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    private void computeLayout() {
        //startX是X开始的位置
        startX = leftPadding;
        // Leaves room below the baseline for the labels, e.g. height 300, bottomPadding 10 and
        // textOffset 5 give bottomY 280 and a label baseline at 290.
        bottomY = getHeight() - bottomPadding - bottomPadding / 2 - textOffset;
        chartWidth = getWidth() - leftPadding - rightPadding;
        //要去掉顶部内边距和底部内边距
        chartHeight = bottomY - topPadding;
        // Week mode divides the width into 6 gaps for 7 columns, time 0 to 6; month mode uses 30
        // gaps, time 0 to 30. Any other type keeps the previous spacing.
        if (sleepType == 0) {
            columnSpacing = chartWidth / 6;
        } else if (sleepType == 1) {
            columnSpacing = chartWidth / 30;
        }
    }

    private void loadLabels() {
        // Cleared first so repeated calls (from onLayout and from setMode) do not duplicate the
        // labels; a type other than 0 or 1 leaves the list empty.
        xLabels.clear();
        switch (sleepType) {
            case 0: {
                xLabels.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.chart_view_week)));
            }
            break;
            case 1: {
                xLabels.addAll(Arrays.asList(getContext().getResources().getStringArray(R.array.chart_view_month)));
            }
            break;
        }
    }

    /**
     * Empties the data so the next frame shows only the background, baseline and labels.
     */
    public void clearValues() {
        values.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling with the background each frame erases the previous bars from the reused bitmap.
        this.canvas.drawColor(backgroundColor);
        drawBaseLine(this.canvas);
        drawLabels(this.canvas);
        drawBars(this.canvas);
        Paint paint = new Paint();
        // Copies the finished offscreen frame onto the canvas supplied by the framework.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * This constructor reads no attributes, so paddings, colours and sizes stay at their Java
     * defaults of 0.
     */
    public SleepHistogramView(Context context) {
        super(context);
    }

    public SleepHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array is kept in a field and consumed by readAttributes, which also recycles it.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepChartView);
        readAttributes();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //在重新布局的时候，去计算柱形图真正的开始位置和开始时候的宽高
        computeLayout();
        loadLabels();
        initPaints();
        // A new bitmap is allocated on every layout pass, so a size change never draws into a
        // bitmap of the old size.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
    }

    /**
     * No invalidate here, so the new width only appears on the next redraw.
     */
    public void setHistogramWidth(float histogramWidth) {
        this.histogramWidth = histogramWidth;
    }

    /**
     * Labels and column spacing are recomputed so that existing values land at the new mode's
     * positions; the bitmap keeps its size because the view size is unchanged.
     */
    public void setMode(int mode) {
        this.sleepType = mode;
        loadLabels();
        computeLayout();
        invalidate();
    }

    /**
     * Appends to the current data instead of replacing it; call clearValues first to show a fresh
     * set.
     */
    public void setValue(List<SleepValue> values) {
        this.values.addAll(values);
        invalidate();
    }
}
