/*
 * Draws a monthly blood-oxygen chart in which each column is a vertical round-capped bar spanning
 * an entry's min to max percentage on a fixed 80–100% scale with five labelled grid lines. setData
 * supplies the entries, start date and column count, while onMeasure supplies the view size. Both
 * feed the shared barGap and pixelsPerPercent values that onDraw and onTouchEvent use to map
 * between column slots, x positions and percentages. A touch selects the column under the finger,
 * and onDraw then paints a tooltip with that entry's range and date and reports the date to the
 * listener.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class Spo2MonthView extends View {
    private final String TAG = "Spo2MonthView";
    private final Context context;
    /**
     * The tooltip is drawn from y 0 to thumbHeight (57dp), so this 87dp offset keeps it and the
     * top label clear of the plotted area.
     */
    private float chartTop;// 图表顶部偏移
    private float thumbHeight;
    private float bottomGap;

    private float barWidth;
    private float thumbWidth;
    private float barGap;
    /**
     * Sets the number of horizontal slots and also caps how many data entries onDraw reads.
     */
    private int columnCount = 7;

    private float viewWidth;
    private float viewHeight;

    /**
     * Stays 0 until setData runs, so widths measured before then spread the columns over the full
     * view width.
     */
    private float endPadding;

    /**
     * Combined with each entry's time by DateUtils.formatDate to produce the tooltip date.
     */
    private String startDate = "2023-06-20";

    private int normalColor;// 正常值底部颜色
    private int endColor;
    private int beginColor;
    private int textColor;
    private int lineColor;
    private int thumbColor;// 点击后数值文字颜色
    private int thumbBgColor;// 点击后背景颜色
    private int thumbTextColor;

    private Paint normalPaint;
    private Paint beginPaint;
    private Paint endPaint;
    private Paint textPaint;
    private Paint linePaint;
    private Paint thumbPaint;
    private Paint thumbTextPaint;

    /**
     * Holds ColumnChartView.ValueBean entries, cast in onDraw; each entry's getTime value is used
     * as its column slot.
     */
    private List data;
    /**
     * maxValue and minValue bound the y axis; with 100 and 80 the span is 20 percentage points.
     */
    private int maxValue = 100;
    private int minValue = 80;

    /**
     * Vertical pixels per percentage point between chartTop and the bottom line, for example (400
     * - 87 - 4) / 20 = 15.45 at density 1 with a 400px view.
     */
    private float pixelsPerPercent;

    /**
     * Column slot chosen by touch, or -1 for none; onDraw compares it with each entry's time.
     */
    private int selectedIndex = -1;
    private boolean touching;

    private Runnable touchRunnable;
    /**
     * downIndex is the slot last confirmed under the finger, and dragging is set only by
     * updateTouchState, which lets ACTION_MOVE follow the finger across columns.
     */
    private int downIndex;
    private boolean dragging;
    private int durationMs = 500;
    private OnDateSelectListener listener;

    /**
     * onTouch receives the formatted date of the selected entry and is called from onDraw.
     */
    public interface OnDateSelectListener {
        void onTouch(String string);
    }

    public Spo2MonthView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes(context, null);
    }

    public Spo2MonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    public Spo2MonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    /**
     * Reads each colour from the attributes with a resource colour as fallback, then recycles the
     * TypedArray. The three bar paints share barWidth as stroke width with round caps, so each bar
     * is a single line whose rounded ends stick out barWidth / 2 past its end points.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {


        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        normalColor = arr.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        beginColor = arr.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        endColor = arr.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        textColor = arr.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        lineColor = arr.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        thumbColor = arr.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        thumbBgColor = arr.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        thumbTextColor = arr.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        arr.recycle();

        chartTop = AppUtils.dipToPixels(87);
        thumbHeight = AppUtils.dipToPixels(57);
        bottomGap = AppUtils.dipToPixels(4);
        barWidth = AppUtils.dipToPixels(5);

        normalPaint = new Paint();
        normalPaint.setStrokeWidth(this.barWidth);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);

        beginPaint = new Paint();
        beginPaint.setStrokeWidth(this.barWidth);
        beginPaint.setAntiAlias(true);
        beginPaint.setStrokeCap(Paint.Cap.ROUND);
        beginPaint.setColor(beginColor);

        endPaint = new Paint();
        endPaint.setStrokeWidth(this.barWidth);
        endPaint.setAntiAlias(true);
        endPaint.setStrokeCap(Paint.Cap.ROUND);
        endPaint.setColor(endColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbBgColor);
        thumbPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        // The tooltip box is 120dp wide; onDraw clamps its left edge so it stays inside the view.
        thumbWidth = AppUtils.dipToPixels( 115 + 5);

        thumbTextPaint = new Paint();
        thumbTextPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbColor);
        thumbTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
        // Holds the view only weakly, so the view can be collected while the runnable is still
        // referenced.
        this.touchRunnable  = new WeakRunnable(this);
    }

    /**
     * Resets the selection, and rescales vertically only when a height is already known; otherwise
     * onMeasure computes the scale later. columnCount must exceed 1 for the gap division below.
     */
    public void setData(List data, String startDate, int columnCount) {
        this.data = data;
        this.startDate = startDate;
        selectedIndex = -1;
        if (viewHeight != 0) {
            pixelsPerPercent = (viewHeight - chartTop - bottomGap) / (maxValue - minValue);
        }
        this.columnCount = columnCount;

        this.barWidth = AppUtils.dipToPixels(5);
        this.endPadding = AppUtils.dipToPixels(20);

        // For example, (360 - 20 - 7 * 5) / 6 = 50.8px with viewWidth 360, endPadding 20, barWidth
        // 5 and columnCount 7. viewWidth is 0 before the first measure, which makes this negative
        // until onMeasure recomputes it.
        this.barGap = (viewWidth - endPadding - this.barWidth * columnCount) / (float) (columnCount - 1);
        // Keeps the bar stroke width equal to barWidth, the same width the touch hit test uses for
        // each slot.
        if(normalPaint != null){
            normalPaint.setStrokeWidth(this.barWidth);
        }
        if(beginPaint != null){
            beginPaint.setStrokeWidth(this.barWidth);
        }
        if(endPaint != null){
            endPaint.setStrokeWidth(this.barWidth);
        }
        // Redraws with the new data even when the size is unchanged.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画竖线
        for (int i = 0; i < columnCount; i++) {
            canvas.drawLine(i * barGap + (i + 0.5f) * barWidth,
                    chartTop + barWidth / 2,
                    i * barGap + (i + 0.5f) * barWidth,
                    viewHeight - bottomGap - barWidth / 2, normalPaint);
        }
        // 画基准线
        //  1 / 4 3/4
        canvas.drawLine(0, chartTop, viewWidth, chartTop, linePaint);
        canvas.drawText(this.maxValue + "%", viewWidth - textPaint.measureText(this.maxValue + "%"),
                chartTop - AppUtils.dipToPixels(4), textPaint);
        //(max - min) * ( 3 / 4 )
        int lineTop = (int) (this.minValue + (this.maxValue - this.minValue) * (3 / 4f));
        canvas.drawLine(0, chartTop + pixelsPerPercent * (1 / 4f) * (maxValue - minValue), viewWidth, chartTop + pixelsPerPercent * (1 / 4f) * (maxValue - minValue), linePaint);
        canvas.drawText(lineTop + "%",
                viewWidth - textPaint.measureText(lineTop + "%"),
                chartTop + pixelsPerPercent * (1 / 4f) * (maxValue - minValue) - AppUtils.dipToPixels(4), textPaint);
        // 1 / 2
        int lineMid = (int) (this.minValue + (this.maxValue - this.minValue) * (1 / 2f));
        canvas.drawLine(0, chartTop + pixelsPerPercent * (1 / 2f) * (maxValue - minValue), viewWidth, chartTop + pixelsPerPercent *  (1 / 2f) * (maxValue - minValue), linePaint);
        canvas.drawText(lineMid + "%",
                viewWidth - textPaint.measureText(lineMid + "%"),
                chartTop + pixelsPerPercent * (1 / 2f) * (maxValue - minValue)- AppUtils.dipToPixels(4), textPaint);

        // Three quarters down the span: 80 + 20 * 0.25 = 85.
        int lineBottom = (int) (this.minValue + (this.maxValue - this.minValue) * (1 / 4f));
        canvas.drawLine(0, chartTop + pixelsPerPercent * (3 / 4f) * (maxValue - minValue), viewWidth, chartTop + pixelsPerPercent * (3 / 4f) * (maxValue - minValue), linePaint);
        canvas.drawText(lineBottom + "%",
                viewWidth - textPaint.measureText(lineBottom + "%"),
                chartTop + pixelsPerPercent * (3 / 4f) * (maxValue - minValue)- AppUtils.dipToPixels(4), textPaint);
        // The bottom line marks minValue at viewHeight - bottomGap, which is where
        // pixelsPerPercent reaches the full 20-point span.
        canvas.drawLine(0, viewHeight - bottomGap, viewWidth, viewHeight - bottomGap, linePaint);
        canvas.drawText(this.minValue + "%", viewWidth - textPaint.measureText(this.minValue + "%"),
                viewHeight - bottomGap - AppUtils.dipToPixels(4), textPaint);

        // 画血氧条
        if(data != null && data.size() > 0) {
            // Reads at most columnCount entries, taken from the start of the list.
            int size = columnCount;
            if(size > data.size()){
                size = data.size();
            }
            float top, bottom;
            for (int i = 0; i < size; i++) {

                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) data.get(i);
                // The entry's time, not its list position, decides which slot it is drawn in and
                // whether it matches the selection.
                int index = valueBean.getTime();
                int max = valueBean.getMax();
                int min = valueBean.getMin();
                // Entries with max of 0 or less draw nothing and can never show the tooltip. For
                // example, max 98 and min 92 at 15.45 px per point give top 87 + 30.9 = 117.9 and
                // bottom 87 + 123.6 = 210.6.
                if (max > 0) {
                    top = chartTop + pixelsPerPercent * (this.maxValue - max);
                    // 避免头部被截
                    bottom = chartTop + pixelsPerPercent * (this.maxValue - min);
                    Logger.logInfo(TAG, "top = " + top + " bottom = " + bottom);
                    // Pulls the ends inward by half the stroke width so the round caps stay
                    // between the top and bottom lines even for values outside 80–100.
                    if (top < (chartTop + barWidth / 2)) {
                        top = chartTop + barWidth / 2;
                    }
                    if (bottom > viewHeight - bottomGap - barWidth / 2) {
                        bottom = viewHeight - bottomGap - barWidth / 2;
                    }
                    // If min exceeds max or the clamps cross, the bar is forced to a 1dp stub
                    // ending at bottom.
                    if (top > bottom) {
                        top = bottom - AppUtils.dipToPixels(1);
                    }
                } else {
                    continue;
                }

                // 已选中
                if (index == selectedIndex) {
                    thumbPaint.setColor(this.beginColor);
                    canvas.drawLine(selectedIndex * barGap + (selectedIndex + 0.5f) * barWidth, 0, selectedIndex * barGap + (selectedIndex + 0.5f) * barWidth, viewHeight - bottomGap - AppUtils.dipToPixels(1), thumbPaint);

                    // Centres the box on the slot, then clamps it. With slot centre 2.5 and width
                    // 120, left = -57.5 becomes 0.
                    float left = selectedIndex * barGap + (selectedIndex + 0.5f) * barWidth - thumbWidth / 2;
                    if (left < 0) {
                        left = 0;
                    } else if (left > viewWidth - thumbWidth) {
                        left = viewWidth - thumbWidth;
                    }

                    // thumbPaint is shared, so its colour is switched back to the background
                    // colour after the marker line.
                    thumbPaint.setColor(this.thumbBgColor);
                    RectF rectF = new RectF(left, 0, left + thumbWidth, thumbHeight);

                    canvas.drawRoundRect(rectF, AppUtils.dipToPixels(6.7f), AppUtils.dipToPixels(6.7f), thumbPaint);

                    thumbTextPaint.setColor(this.thumbColor);
                    // The text size is changed on each draw, so the value line uses 20sp and the
                    // date uses 12sp, replacing the 11.5sp set at construction.
                    thumbTextPaint.setTextSize(AppUtils.spToPx(context, 20.0f));
                    canvas.drawText(valueBean.getMin() + "%" + "-" + valueBean.getMax() + "%", left + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), thumbTextPaint);

                    thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12.0f));
                    thumbTextPaint.setColor(this.thumbTextColor);
                    String date = DateUtils.formatDate(valueBean.getTime(), startDate);
                    canvas.drawText(date, left + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), thumbTextPaint);
                    // Because this runs inside onDraw, the listener fires on every redraw while a
                    // drawn column is selected, not once per touch.
                    if(listener != null){
                        listener.onTouch(date);
                    }

                    // The selected bar uses endPaint and the others use beginPaint.
                    canvas.drawLine(index * barGap + (index + 0.5f) * barWidth, top, index * barGap + (index + 0.5f) * barWidth,bottom, endPaint);

                } else { // 未选择
                    canvas.drawLine(index * barGap + (index + 0.5f) * barWidth, top, index * barGap + (index + 0.5f) * barWidth,bottom, beginPaint);
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the measure mode is, then derives the same gap and scale
        // that setData computes.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        barGap = (viewWidth - endPadding - this.barWidth * columnCount) / (columnCount - 1);
        pixelsPerPercent = (viewHeight - chartTop - bottomGap) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture from the parent straight away so a tap can select a column.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                dragging = false;
                float downX = event.getX();
                if (downX < 0) {
                    downX = 0;
                } else if (downX > viewWidth) {
                    downX = viewWidth;
                }
                // Each slot is barWidth + barGap wide; with 5 + 50.8 = 55.8px, a touch at x = 120
                // maps to slot 2.
                downIndex = (int) (downX / (barWidth + barGap));
                // dragging becomes true only when this down changes the selection. A down on the
                // already-selected column leaves it false, so a later move to another column
                // clears the selection.
                if (selectedIndex != downIndex) {
                    selectedIndex = downIndex;
                    updateTouchState();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }
                int newSelectIndex = (int) (x / (barWidth + barGap));
                // Staying within the same column keeps the gesture and changes nothing.
                if (newSelectIndex == downIndex || newSelectIndex == selectedIndex) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    return true;
                }
                // Once dragging, the selection follows the finger from column to column.
                if (dragging) {
                    //滑动开始
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    selectedIndex = newSelectIndex;
                    downIndex = newSelectIndex;
                    invalidate();
                    return true;
                }
                //清除滑动信息 以便 父层 可以流畅滑动
                getParent().requestDisallowInterceptTouchEvent(false);
                touching = false;
                clearSelection();
                return super.onTouchEvent(event);
            default:
                // On up, cancel and other actions the parent may intercept again; the current
                // selection stays drawn.
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
        }
    }

    /**
     * Calls updateTouchState only while the view is still reachable through the weak reference.
     */
    private static class WeakRunnable implements Runnable {
        private final WeakReference viewRef;

        WeakRunnable(Spo2MonthView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            Spo2MonthView view = (Spo2MonthView) viewRef.get();
            if (view != null) {
                view.updateTouchState();
            }
        }
    }

    /**
     * While a finger is down, this marks the gesture as a drag, commits downIndex as the selection
     * and redraws. Otherwise it only releases the parent.
     */
    private void updateTouchState() {
        if (touching) {
            dragging = true;
            selectedIndex = downIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only when something was selected.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }


    /**
     * Pass null to stop the callbacks, since onDraw checks for null.
     */
    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
}
