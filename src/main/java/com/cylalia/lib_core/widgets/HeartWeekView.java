/*
 * Draws a column range chart. Every column gets a full-height track, and each
 * ColumnChartView.ValueBean draws a rounded bar from its min to its max in the column given by its
 * time field. Five labelled grid lines split the range from minValue to maxValue into quarters. A
 * touch or drag picks a column by x position. onDraw then draws a marker line and a tooltip with
 * that item's min-max, a string resource and a date built from startDate, and passes the date text
 * to the TouchListener. setData and onMeasure both derive the column spacing and value scale that
 * onDraw and onTouchEvent share.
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
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeartWeekView extends View {

    /**
     * Receives the formatted date of the selected column each time it is drawn.
     */
    public interface TouchListener {
        void onTouch(String time);
    }

    private final Context context;

    private final String logTag = "HeartWeekView";

    private TouchListener listener;

    private float viewWidth, viewHeight;

    private Paint gridPaint;
    private Paint normalPaint;
    private Paint beginPaint;
    private Paint endPaint;
    private Paint labelPaint;

    private Paint tooltipPaint;
    private Paint valuePaint;

    private int colorNormal;
    private int colorBegin;
    private int colorEnd;
    private int colorLabel;
    private int gridColor;

    private int colorValueText;
    private int thumbBgColor;
    private int thumbTextColor;

    /**
     * Stroke width of every bar and track. initAttrs uses 7.7 dp and setData switches it to 12 dp,
     * which also changes barGap and hit testing.
     */
    private float barWidth;
    /**
     * chartTop is the y of the maxValue grid line, 87 dp down, leaving the band above it for the
     * 57 dp tooltip; barGap is the space between adjacent bars.
     */
    private float chartTop, barGap;
    /**
     * Space kept right of the last bar for the labels; it stays 0 until setData sets 20 dp.
     */
    private float rightMargin;
    private float tooltipWidth, tooltipHeight;
    /**
     * Pixels per value unit between chartTop and the bottom line at viewHeight - bottomPadding.
     * Example: chartTop 200, bottomPadding 20, height 820 and range 100 to 40 give 600 / 60 = 10
     * px per unit.
     */
    private float valueScale, bottomPadding;
    private int maxValue = 100;
    private int minValue = 40;
    /**
     * Column index, not list index, compared with each item's time; -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    /**
     * Elements are cast to ColumnChartView.ValueBean; only the first columnCount are read.
     */
    private List dataList;
    private int columnCount = 7;
    private String startDate = "2023-06-20";

    private int animDuration = 500;

    public HeartWeekView(Context context) {
        super(context);
        this.context = context;
        initAttrs(context, null);
    }

    public HeartWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
    }

    public HeartWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Colors come from the StepTouchView attributes, each with a color resource as fallback.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        colorNormal = array.getColor(R.styleable.StepTouchView_touch_color_normal,
                getResources().getColor(R.color.cl_step_normal));
        colorBegin = array.getColor(R.styleable.StepTouchView_touch_color_begin,
                getResources().getColor(R.color.cl_step_begin));
        colorEnd = array.getColor(R.styleable.StepTouchView_touch_color_end,
                getResources().getColor(R.color.cl_step_end));
        colorLabel = array.getColor(R.styleable.StepTouchView_touch_color_text,
                getResources().getColor(R.color.cl_step_text2));
        gridColor = array.getColor(R.styleable.StepTouchView_touch_color_line,
                getResources().getColor(R.color.cl_bp_line));
        colorValueText = array.getColor(R.styleable.StepTouchView_touch_color_thumb,
                getResources().getColor(R.color.cl_step_text));
        thumbBgColor = array.getColor(R.styleable.StepTouchView_touch_color_thumb_bg,
                getResources().getColor(R.color.cl_step_thumb_bg));
        thumbTextColor = array.getColor(R.styleable.StepTouchView_touch_color_thumb_text,
                getResources().getColor(R.color.cl_step_text2));
        array.recycle();

        chartTop = AppUtils.dipToPixels(87);
        tooltipHeight = AppUtils.dipToPixels(57);
        bottomPadding = AppUtils.dipToPixels(4);

        barWidth = AppUtils.dipToPixels(7.7F);

        normalPaint = new Paint();
        normalPaint.setStrokeWidth(barWidth);
        normalPaint.setColor(colorNormal);
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);

        beginPaint = new Paint();
        beginPaint.setStrokeWidth(barWidth);
        beginPaint.setAntiAlias(true);
        beginPaint.setStrokeCap(Paint.Cap.ROUND);
        beginPaint.setColor(colorBegin);

        endPaint = new Paint();
        endPaint.setStrokeWidth(barWidth);
        endPaint.setAntiAlias(true);
        endPaint.setStrokeCap(Paint.Cap.ROUND);
        endPaint.setColor(colorEnd);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(colorLabel);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6F));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setTextSize(AppUtils.spToPx(context, 10.6F));

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(thumbBgColor);
        tooltipPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        // The tooltip is 120 dp wide when the language is zh and 160 dp otherwise.
        String language = LanguageUtils.getLanguage();
        if (language != null && language.equals("zh")) {
            tooltipWidth = AppUtils.dipToPixels(120);
        } else {
            tooltipWidth = AppUtils.dipToPixels(160);
        }

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(colorValueText);
        valuePaint.setTextSize(AppUtils.spToPx(context, 11.5F));

        // The task holds this view weakly and applies the touch state through updateTouchState
        // when run.
        refreshTask = new WeakInvalidateTask(this);
    }

    /**
     * Replaces the data, range, start date and column count, and clears the selection. valueScale
     * is recomputed only once the view has a height; otherwise onMeasure derives it. Bar width and
     * right margin switch to 12 dp and 20 dp here, and the three bar paints take the new width.
     */
    public void setData(List dataList, int maxValue, int minValue, String startDate, int columnCount) {
        this.dataList = dataList;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.startDate = startDate;

        selectedIndex = -1;
        if (viewHeight != 0) {
            valueScale = (viewHeight - chartTop - bottomPadding) / (this.maxValue - this.minValue);
        }

        this.columnCount = columnCount;
        barWidth = AppUtils.dipToPixels(12);
        rightMargin = AppUtils.dipToPixels(20);

        // Like onMeasure, this spreads the gaps over columnCount - 1. Whichever ran last is used
        // for both drawing and hit testing.
        barGap = (viewWidth - rightMargin - barWidth * columnCount) / (columnCount - 1);

        if (normalPaint != null) {
            normalPaint.setStrokeWidth(barWidth);
        }

        if (beginPaint != null) {
            beginPaint.setStrokeWidth(barWidth);
        }

        if (endPaint != null) {
            endPaint.setStrokeWidth(barWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 平均的格子
        for (int i = 0; i < columnCount; i++) {
            // Tracks are drawn for every column, with or without data. Round caps reach half the
            // stroke beyond each end, so the ends are inset by barWidth / 2 to keep the caps
            // between chartTop and the bottom line. Column i is centred at i * (barWidth + barGap)
            // + barWidth / 2.
            canvas.drawLine(i * barWidth + i * barGap + barWidth * 0.5F,
                    chartTop + barWidth / 2,
                    i * barWidth + i * barGap + barWidth * 0.5F,
                    viewHeight - bottomPadding - barWidth / 2, normalPaint);
        }

        // Grid lines sit at 0, 25, 50, 75 and 100 percent of the plot height, each labelled
        // right-aligned to viewWidth and 4 dp above the line. Labels count down from maxValue:
        // with range 100 to 40 they read 100, 85, 70, 55 and 40.
        canvas.drawLine(0, chartTop, viewWidth, chartTop, gridPaint);
        String text = "" + maxValue;
        canvas.drawText(text, viewWidth - labelPaint.measureText(text), chartTop - AppUtils.dipToPixels(4), labelPaint);
        float bottom = maxValue - minValue;
        float value = bottom * 0.75F;
        text = "" + (int)(minValue + value);
        // The line a quarter of the way down carries the value three quarters up the range, so
        // position and value are different fractions here; at the halfway line they coincide.
        float position = bottom * 0.25F;
        canvas.drawLine(0,position * valueScale + chartTop, viewWidth, position * valueScale + chartTop, gridPaint);
        canvas.drawText(text, viewWidth - labelPaint.measureText(text), chartTop + position * valueScale - AppUtils.dipToPixels(4), labelPaint);

        value = bottom * 0.50F;
        text = "" + (int)(minValue + value);
        canvas.drawLine(0,value * valueScale + chartTop, viewWidth, value * valueScale + chartTop, gridPaint);
        canvas.drawText(text, viewWidth - labelPaint.measureText(text), chartTop + value * valueScale - AppUtils.dipToPixels(4), labelPaint);

        value = bottom * 0.25F;
        text = "" + (int)(minValue + value);
        position = bottom * 0.75F;
        canvas.drawLine(0,position * valueScale + chartTop, viewWidth, position * valueScale + chartTop, gridPaint);
        canvas.drawText(text, viewWidth - labelPaint.measureText(text), chartTop + position * valueScale - AppUtils.dipToPixels(4), labelPaint);

        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, gridPaint);
        text = "" + minValue;
        canvas.drawText(text, viewWidth - labelPaint.measureText(text), viewHeight - bottomPadding - AppUtils.dipToPixels(4), labelPaint);

        // The selected item's marker and tooltip are drawn first and the bars after, so the bars
        // sit on top of the marker line.
        if (dataList != null && dataList.size() > 0) {
            int count = 0;
            if (dataList.size() > columnCount) {
                count = columnCount;
            } else {
                count = dataList.size();
            }

            int pos = -1;
            // 处理已选择的
            for (int i = 0; i < count; i++) {
                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) dataList.get(i);
                int time = valueBean.getTime();
                int max = valueBean.getMax();
                if (max <= 0) {
                    continue;
                }

                if (time == selectedIndex) {
                    pos = i;
                    break;
                }
            }

            if (selectedIndex != -1 && pos > -1 && pos < dataList.size()) {
                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) dataList.get(pos);
                float top = chartTop + (maxValue - valueBean.getMax()) * valueScale;
                float bottom1 = viewHeight - bottomPadding;
                // 选择
                // 首先要判断top是否小于 chartTop
                if (top < chartTop + barWidth / 2) {
                    top = chartTop + barWidth / 2;
                }

                if (top > bottom1 - barWidth / 2) {
                    top = bottom1 - AppUtils.dipToPixels(1);
                }

                float offset = AppUtils.dipToPixels(1);

                // The marker runs from the top of the view, through the tooltip, to just above the
                // bottom, centred on the selected column in the begin color.
                tooltipPaint.setColor(colorBegin);
                canvas.drawLine(selectedIndex * barWidth + selectedIndex * barGap + barWidth * 0.5F,
                        0,
                        selectedIndex * barWidth + selectedIndex * barGap + barWidth * 0.5F,
                        viewHeight - barWidth / 4 - offset, tooltipPaint);

                // Centres the tooltip on the column, then shifts it to stay fully inside the view
                // at either edge. Example: a 160 px tooltip over a column centred at 50 would
                // start at -30 and is moved to 0.
                float left = selectedIndex * barWidth + selectedIndex * barGap + barWidth * 0.5F - tooltipWidth / 2;
                if (left < 0) {
                    left = 0;
                } else if (left > viewWidth - tooltipWidth) {
                    left = viewWidth - tooltipWidth;
                }

                tooltipPaint.setColor(thumbBgColor);
                RectF rect = new RectF(left, 0, left + tooltipWidth, tooltipHeight);
                float radius = AppUtils.dipToPixels(6.7F);
                canvas.drawRoundRect(rect, radius, radius, tooltipPaint);

                // Text sits at fixed offsets from the tooltip's left edge: min-max at 20 sp on a
                // 28 dp baseline, then the heart_once string at 12 sp, 3 dp after it, then the
                // date on a 43 dp baseline. valuePaint's color and size are set before each use
                // because they change within this block.
                valuePaint.setColor(colorValueText);
                valuePaint.setTextSize(AppUtils.spToPx(context, 20));
                text = valueBean.getMin() + "-" + valueBean.getMax();
                float x = left + AppUtils.dipToPixels(16);
                float y = AppUtils.dipToPixels(28);
                canvas.drawText(text, x, y, valuePaint);

                float width = valuePaint.measureText(text);

                valuePaint.setTextSize(AppUtils.spToPx(context, 12));
                text = context.getString(R.string.heart_once);

                x = left + width + AppUtils.dipToPixels(19);
                canvas.drawText(text, x, y, valuePaint);

                valuePaint.setColor(thumbTextColor);
                // Date text built by DateUtils.formatDate from the item's time and startDate.
                text = DateUtils.formatDate(valueBean.getTime(), startDate);
                x = left + AppUtils.dipToPixels(14);
                y = AppUtils.dipToPixels(43);
                canvas.drawText(text, x, y, valuePaint);

                // Called on every draw while a column is selected, not only when the selection
                // changes.
                if (listener != null) {
                    listener.onTouch(text);
                }
            }

            // 处理其他
            for (int i = 0; i < count; i++) {
                // Draws each item with a positive max, from max down to min. The top stays at
                // least barWidth / 2 below chartTop so the round cap stays inside the plot, and
                // when max is below min the top is put 1 dp above the bottom. Example: range 100
                // to 40 and valueScale 10 put an item from 60 to 85 between chartTop + 150 and
                // chartTop + 400.
                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) dataList.get(i);
                int time = valueBean.getTime();
                int max = valueBean.getMax();
                int min = valueBean.getMin();
                if (max <= 0) {
                    continue;
                }

                float top = chartTop + (maxValue - max) * valueScale;
                float bottom1 = chartTop + (maxValue - min) * valueScale;
                Logger.logInfo(logTag, "top = " + top + " bottom = " + bottom1);

                if (top < chartTop + barWidth / 2) {
                    top = chartTop + barWidth / 2;
                }
                if (top > bottom1) {
                    top = bottom1 - AppUtils.dipToPixels(1);
                }

                // The selected column's bar uses the end color and all others the begin color; the
                // x comes from each item's time, so items need not be in column order.
                if (time == selectedIndex) {
                    canvas.drawLine(time * barWidth + time * barGap + barWidth * 0.5F,
                            top,
                            time * barWidth + time * barGap + barWidth * 0.5F,
                            bottom1, endPaint);
                } else {
                    canvas.drawLine(time * barWidth + time * barGap + barWidth * 0.5F,
                            top,
                            time * barWidth + time * barGap + barWidth * 0.5F,
                            bottom1, beginPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, then derives barGap and valueScale from the current bar
        // width, margin and range. Before setData these are 7.7 dp, zero margin and the range 100
        // to 40.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        // Example: width 1000, bar 36, margin 60 and 7 columns give (1000 - 60 - 252) / 6 ≈ 114.7.
        // Column 6 is then centred at 6 * 150.7 + 18 ≈ 922 and ends at 940, which is viewWidth -
        // rightMargin.
        barGap = (viewWidth - rightMargin - barWidth * columnCount) / (columnCount - 1);
        valueScale = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events return true unless a move hands the gesture to super; other actions
        // return what super returns.
        boolean isAccept = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from intercepting while a column is being picked.
                getParent().requestDisallowInterceptTouchEvent(true);

                touching = true;
                float x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }

                // Column under the finger: x, clamped to the view, divided by the column pitch.
                // Example: pitch 150.7 and x 400 give column 2.
                touchIndex = (int) (x / (barWidth + barGap));

                // updateTouchState runs only when the column changes; touching was just set, so it
                // turns on dragging, selects and redraws. Pressing the column that is already
                // selected does not set dragging, so a later move to another column clears the
                // selection.
                if (selectedIndex != touchIndex) {
                    selectedIndex = touchIndex;
                    updateTouchState();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }

                int newTouch = (int) (x / (barWidth + barGap));
                // Moving into another column follows the finger only once updateTouchState has set
                // dragging. Otherwise the selection is cleared and the parent may intercept.
                if (newTouch != touchIndex && newTouch != selectedIndex) {
                    if (this.dragging) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touching = true;
                        selectedIndex = newTouch;
                        touchIndex = newTouch;
                        invalidate();
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        touching = false;
                        clearSelection();
                        // Lets View's default handling process the event and decide the return
                        // value.
                        isAccept = super.onTouchEvent(event);
                    }
                } else {
                    // Still on the touched or selected column, so this view keeps the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                }
                break;
            default:
                // Up, cancel and any other action release the parent and end dragging; the
                // selection stays, so the tooltip remains after the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(false);
                this.dragging = false;
                isAccept = super.onTouchEvent(event);
                break;
        }

        return isAccept;
    }

    /**
     * touchIndex is the column under the finger at the last accepted event. touching tells whether
     * this view holds the gesture, and dragging whether a move may carry the selection to another
     * column.
     */
    private int touchIndex;
    private boolean touching;
    private boolean dragging;

    private Runnable refreshTask;

    /**
     * With touching set, turns on dragging, moves the selection to touchIndex and redraws;
     * otherwise it only releases the parent.
     */
    private void updateTouchState() {
        if (touching) {
            this.dragging = true;
            selectedIndex = touchIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only if a column was selected.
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

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    /**
     * Reaches the view only through a weak reference, so a queued instance does not keep it alive;
     * it does nothing once the view has been collected.
     */
    private static class WeakInvalidateTask implements Runnable {
        private final WeakReference viewRef;

        WeakInvalidateTask(HeartWeekView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            HeartWeekView view = (HeartWeekView) viewRef.get();
            if (view != null) {
                HeartWeekView.performPendingTouch(view);
            }
        }
    }

    /**
     * Runs updateTouchState on the given view; WeakInvalidateTask calls it.
     */
    static void performPendingTouch(HeartWeekView view) {
        view.updateTouchState();
    }
}
