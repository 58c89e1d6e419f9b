/*
 * Draws a sleep timeline from 21:00 to 09:00 as coloured blocks resting on a horizontal axis, with
 * hour labels beneath it. The constructor reads the styled attributes once. On each layout pass,
 * onLayout derives the geometry from the view size, rebuilds the paints and creates an offscreen
 * ARGB bitmap. onDraw paints the background, axis, labels and segments into that bitmap, then
 * copies it to the screen. onDraw depends on onLayout having run first, since bitmapCanvas stays
 * null until then. setValue appends segments and clear empties them, and both trigger a redraw.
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
import java.util.List;

public class SleepChartView extends View {
    //上面padding
    private float paddingTop;
    //下面padding
    private float paddingBottom;
    //左侧padding
    private float paddingLeft;
    //右侧padding
    private float paddingRight;

    //x轴line
    private float chartBaseline;
    //x轴line left开始
    private float chartLeft;
    //x轴line宽度
    private float chartWidth;
    /**
     * Held only from the constructor until initAttributes, which recycles it, so it must not be
     * read afterwards.
     */
    private TypedArray typedArray;
    private float xDataTextSize;
    private int xDataColor, xLineColor;
    private int lightSleepColor, deepSleepColor, wakeSleepColor;
    private int backgroundColor;
    //画睡眠块区域高度
    private float barAreaHeight;
    //每分钟对应的像素
    private float pixelsPerMinute;
    //每单位数值对应的高度
    private float unitHeight;
    //数值范围
    private float valueRange;
    //图表浅睡区域刷子
    private Paint lightSleepPaint;
    //图表深睡区域刷子
    private Paint deepSleepPaint;
    //图表清醒区域刷子
    private Paint wakeSleepPaint;
    //坐标x轴线画笔
    private Paint axisPaint;
    //坐标x轴text画笔
    private Paint labelPaint;
    private float labelOffset;

    /**
     * One label every two hours across the 12-hour window; each goes through timeToX, so labels
     * line up with the segments.
     */
    private String[] timeLabels = new String[]{"21:00", "23:00", "01:00", "03:00", "05:00", "07:00", "09:00"};
    /**
     * Grows with every setValue call and shrinks only through clear.
     */
    private List<SleepSegment> segments = new ArrayList<>();

    public SleepChartView(Context context) {
        this(context, null);
    }

    public SleepChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepChartView);
        initAttributes();
    }

    /**
     * Replaced by a new bitmap sized to the view on every layout pass; null until the first one.
     */
    Bitmap bitmap = null;
    Canvas bitmapCanvas = null;

    /**
     * 绘制睡眠块
     *
     * @param canvas segments为空不绘制
     */
    private void drawSleepBars(Canvas canvas) {
        // Example with 1 px per minute: a segment at "23:30" lasting 60 minutes starts at
        // chartLeft + 150 and is 60 px wide. Every block fills the full barAreaHeight, and only
        // its colour shows the type. The width is not capped at the chart's right edge.
        if (segments != null && segments.size() > 0) {
            for (int i = 0; i < segments.size(); i++) {
                SleepSegment sleepSegment = segments.get(i);
                //一个睡眠块对应的宽度
                float segmentWidth = sleepSegment.getSleepDuration() * pixelsPerMinute; // 计算每个睡眠阶段的宽度
                //该睡眠阶段点的left
                float segmentLeft = timeToX(sleepSegment.getTime());
                //构建rect
                RectF segmentRect = new RectF(segmentLeft, chartBaseline - barAreaHeight, segmentLeft + segmentWidth, chartBaseline);
                // 根据睡眠阶段绘制矩形
                if (sleepSegment.getSleepType() == 2) {
                    canvas.drawRect(segmentRect, deepSleepPaint);
                } else if (sleepSegment.getSleepType() == 0) {
                    canvas.drawRect(segmentRect, wakeSleepPaint);
                } else {
                    canvas.drawRect(segmentRect, lightSleepPaint);
                }
            }
        }
    }

    /**
     * 绘制x轴label
     *
     * @param canvas
     */
    private void drawXLabels(Canvas canvas) {
        for (int i = 0; i < timeLabels.length; i++) {
            float labelX = timeToX(timeLabels[i]);
            // Labels sit below the baseline by half the bottom padding plus labelOffset.
            // Align.CENTER on labelPaint centres each label on its time's x.
            canvas.drawText(timeLabels[i], labelX, chartBaseline + paddingBottom / 2 + labelOffset, labelPaint);
        }
    }

    /**
     * 绘制坐标x轴线
     *
     * @param canvas
     */
    private void drawXAxisLine(Canvas canvas) {
        canvas.drawLine(chartLeft, chartBaseline, chartLeft + chartWidth, chartBaseline, axisPaint);
    }

    /**
     * Expects "H:M" text with a colon. Other input throws from split indexing or parseFloat.
     * Traces: "23:00" gives 120 minutes, and "03:00" gives (27*60 + 0) - 1260 = 360. "09:00" gives
     * 720, the right edge. Any time after 09:00 and before 21:00, e.g. "12:00" or "09:30", stays 0
     * and lands on chartLeft.
     */
    private float timeToX(String stringTime) {
        String[] timeSplit = stringTime.split(":");
        float hour = Float.parseFloat(timeSplit[0]);
        float min = Float.parseFloat(timeSplit[1]);
        // "21:00"对应的分钟数
        int minStartTime = 21 * 60;
        //9:00之后、21:00之前的时刻落在起点
        float curValue = 0;
        if (hour >= 21) {
            //当前设备时间小时-21
            float curHour = hour - 21;
            //距21点的分钟数
            curValue = curHour * 60 + min;
        } else if (hour < 9 || (hour == 9 && min == 0)) {
            hour += 24;
            curValue = hour * 60 + min - minStartTime;
        }
        //该时刻对应的 x值
        return chartLeft + curValue * pixelsPerMinute;
    }

    private void initAttributes() {
        // Each padding, the text size and the colours fall back to 10dp or a colour resource when
        // the XML attribute is absent.
        paddingTop = typedArray.getDimension(R.styleable.SleepChartView_top, ScreenUtils.dp2px(getContext(), 10));
        paddingBottom = typedArray.getDimension(R.styleable.SleepChartView_bottom, ScreenUtils.dp2px(getContext(), 10));
        paddingLeft = typedArray.getDimension(R.styleable.SleepChartView_left, ScreenUtils.dp2px(getContext(), 10));
        paddingRight = typedArray.getDimension(R.styleable.SleepChartView_right, ScreenUtils.dp2px(getContext(), 10));
        xDataTextSize = typedArray.getDimension(R.styleable.SleepChartView_sleep_x_data_size, ScreenUtils.dp2px(getContext(), 10));
        xDataColor = typedArray.getColor(R.styleable.SleepChartView_sleep_x_data_color, getContext().getResources().getColor(R.color.color_888888));
        xLineColor = typedArray.getColor(R.styleable.SleepChartView_sleep_x_line_color, getContext().getResources().getColor(R.color.color_E5E9F0));
        lightSleepColor = typedArray.getColor(R.styleable.SleepChartView_light_sleep_color, getContext().getResources().getColor(R.color.color_7E9AFF));
        deepSleepColor = typedArray.getColor(R.styleable.SleepChartView_deep_sleep_color, getContext().getResources().getColor(R.color.color_1400FF));
        wakeSleepColor = typedArray.getColor(R.styleable.SleepChartView_wake_sleep_color, getContext().getResources().getColor(R.color.color_F6BF47));
        backgroundColor = typedArray.getColor(R.styleable.SleepChartView_sleep_background_color, getContext().getResources().getColor(R.color.color_write));
        labelOffset = ScreenUtils.dp2px(getContext(), 5);
        // Values are copied into fields first, because the array cannot be read after recycling.
        typedArray.recycle();
    }

    /**
     * Recreated on every layout from the colours read once in initAttributes.
     */
    private void initPaints() {
        lightSleepPaint = new Paint();
        lightSleepPaint.setStyle(Paint.Style.FILL);
        lightSleepPaint.setAntiAlias(true);
        lightSleepPaint.setDither(true);
        lightSleepPaint.setColor(lightSleepColor);

        deepSleepPaint = new Paint();
        deepSleepPaint.setStyle(Paint.Style.FILL);
        deepSleepPaint.setAntiAlias(true);
        deepSleepPaint.setDither(true);
        deepSleepPaint.setColor(deepSleepColor);

        wakeSleepPaint = new Paint();
        wakeSleepPaint.setStyle(Paint.Style.FILL);
        wakeSleepPaint.setAntiAlias(true);
        wakeSleepPaint.setDither(true);
        wakeSleepPaint.setColor(wakeSleepColor);

        axisPaint = new Paint();
        axisPaint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));
        axisPaint.setAntiAlias(true);
        axisPaint.setDither(true);
        axisPaint.setColor(xLineColor);

        labelPaint = new Paint();
        labelPaint.setTextSize(xDataTextSize);
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setColor(xDataColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void computeLayout() {
        chartLeft = paddingLeft;
        // Reserves 1.5 times the bottom padding plus labelOffset under the axis for labels.
        // Example: height 200, paddingBottom 30 and labelOffset 15 put the baseline at 200 - 30 -
        // 15 - 15 = 140.
        chartBaseline = getHeight() - paddingBottom - paddingBottom / 2 - labelOffset;
        chartWidth = getWidth() - paddingLeft - paddingRight;
        barAreaHeight = chartBaseline - paddingTop;
        // 12 hours times 60 gives 720 minutes across chartWidth. A 720 px wide chart therefore
        // maps one minute to one pixel.
        pixelsPerMinute = chartWidth / 12 / 60;
        unitHeight = barAreaHeight / valueRange;
    }

    public void clear() {
        segments.clear();
        // Forces onDraw so the emptied list clears the bars from the bitmap.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Filling the whole bitmap first wipes the previous frame, so segments removed by clear
        // disappear.
        bitmapCanvas.drawColor(backgroundColor);
        drawXAxisLine(bitmapCanvas);
        drawXLabels(bitmapCanvas);
        drawSleepBars(bitmapCanvas);
        Paint bitmapPaint = new Paint();
        // Copies the finished offscreen image to the view in a single call.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        computeLayout();
        initPaints();
        // Sized to the current view; Bitmap.createBitmap throws when either dimension is zero.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas();
        bitmapCanvas.setBitmap(bitmap);
    }

    /**
     * 设置数据，并刷新ui
     *
     * @param values
     */
    public void setValue(List<SleepSegment> values) {
        // Appends rather than replaces, so passing the same list twice draws each block twice
        // unless clear is called between.
        segments.addAll(values);
        invalidate();
    }

    /**
     * One block of the timeline: a start time in "H:M" form, a type code and a length in minutes.
     */
    public static class SleepSegment {
        private String sleepTime;
        //睡眠类型 0 清醒  2 深睡  其他 浅睡
        private int sleepType;
        //睡眠时间长度 总分钟数
        private int sleepDuration;

        public int getSleepDuration() {
            return sleepDuration;
        }

        public String getTime() {
            return sleepTime;
        }

        public int getSleepType() {
            return sleepType;
        }

        /**
         * Stores the duration in minutes that drawSleepBars multiplies by pixelsPerMinute to get
         * the block width.
         */
        public void setSleepDuration(int mOxygenValue) {
            this.sleepDuration = mOxygenValue;
        }

        public void setTime(String stringTime) {
            this.sleepTime = stringTime;
        }

        public void setSleepType(int sleepType) {
            this.sleepType = sleepType;
        }

        @Override
        public String toString() {
            // Debug text listing the time, type and duration fields.
            return "ValueBean{" +
                    "time='" + sleepTime + '\'' +
                    ", sleepType=" + sleepType +
                    ", sleepDuration=" + sleepDuration +
                    '}';
        }
    }
}
