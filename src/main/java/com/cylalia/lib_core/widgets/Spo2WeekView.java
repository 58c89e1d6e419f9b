/*
 * Draws a chart of daily SpO2 ranges, one rounded vertical bar per column running from each
 * entry's minimum to its maximum percent on an 80–100% scale, over labelled horizontal grid lines.
 * onMeasure and setData share the geometry fields (columnGap, pixelsPerPercent), which onDraw and
 * onTouchEvent both read, so bar positions and touch hit-testing stay in step. A touch picks the
 * column under the finger, and the next draw adds a highlight line, a tooltip with the range and
 * the date, and a call to the listener. While a finger drags across columns, the view stops its
 * parent from intercepting the gesture, and it hands the gesture back when the drag leaves the
 * selection.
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

/**
 * Column i is centred at x = (i + 0.5) * columnWidth + i * columnGap, while touches map x to a
 * column as floor(x / (columnWidth + columnGap)).
 */
public class Spo2WeekView extends View {

    private final String tag = "Spo2WeekView";
    private final Context context;
    /**
     * Each element is cast to ColumnChartView.ValueBean in onDraw, and while this is null only the
     * empty tracks and the grid are drawn.
     */
    private List columns;
    private DateTouchListener listener;
    private float viewWidth;
    private float viewHeight;
    /**
     * maxValue and minValue bound the vertical axis in percent, and every y position is derived
     * from their difference.
     */
    private int maxValue = 100;
    private int minValue = 80;
    /**
     * Vertical pixels per percentage point. For example, with viewHeight 500, chartTop 261 and
     * bottomPadding 12, the scale is (500 - 261 - 12) / 20 ≈ 11.35 px.
     */
    private float pixelsPerPercent;
    private int normalColor;
    private int beginColor;
    private int endColor;
    /**
     * This is the y of the maxValue line, and the band above it is where the tooltip is drawn.
     */
    private float chartTop;
    private int axisTextColor;
    private int gridColor;
    private Paint normalPaint;
    private Paint beginPaint;
    private Paint endPaint;
    private Paint axisTextPaint;
    private Paint gridPaint;
    private float columnWidth;
    private float bottomPadding;
    private float columnGap;
    private Paint highlightPaint;
    private float tooltipWidth;
    private float tooltipHeight;
    private int tooltipTextColor;
    private int highlightColor;
    private int tooltipDateColor;
    private Paint tooltipTextPaint;
    /**
     * Matched against ValueBean.getTime() in onDraw rather than against list positions, and -1
     * means nothing is highlighted.
     */
    private int selectedIndex = -1;
    /**
     * Replaced by the day argument of setData.
     */
    private int columnCount = 7;
    /**
     * Stays 0 until setData assigns 20dp.
     */
    private float sideMargin;
    private String startDate = "2023-06-20";
    /**
     * Set by updateSelection once a press has selected a column, so later ACTION_MOVE events to
     * other columns move the selection instead of clearing it.
     */
    private boolean dragging;
    private boolean touching;
    private Runnable pressRunnable;
    private int duration = 500;
    /**
     * Column under the finger at the last down or drag step, copied into selectedIndex by
     * updateSelection.
     */
    private int touchedIndex;

    public Spo2WeekView(Context context) {
        super(context);
        this.context = context;
        init(context, null);
    }

    public Spo2WeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public Spo2WeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    /**
     * While a touch is active, this confirms the selection, turns on dragging, keeps the parent
     * from stealing the gesture and redraws. Otherwise it only gives interception back to the
     * parent.
     */
    private void updateSelection() {
        if (touching) {
            dragging = true;
            selectedIndex = touchedIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * The view redraws only when a selection actually existed.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    private void init(Context context, AttributeSet attrs) {

        // Colours come from the StepTouchView styleable, and each one falls back to a resource
        // colour. The array is recycled only after the last read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        normalColor = a.getColor(R.styleable.StepTouchView_touch_color_normal,getResources().getColor(R.color.cl_step_normal));
        beginColor = a.getColor(R.styleable.StepTouchView_touch_color_begin,getResources().getColor(R.color.cl_step_begin));
        endColor = a.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        axisTextColor = a.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        gridColor = a.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        tooltipTextColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        highlightColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        tooltipDateColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        a.recycle();

        // The bar area starts 87dp from the top, which leaves room for the 57dp tooltip above the
        // 100% line.
        chartTop = AppUtils.dipToPixels(87);
        tooltipHeight = AppUtils.dipToPixels(57);
        bottomPadding = AppUtils.dipToPixels(4);

        // The stroke width equals columnWidth and the caps are round, so each bar reaches
        // columnWidth / 2 past its end points, and onDraw insets the ends by that amount.
        columnWidth = AppUtils.dipToPixels(12);
        normalPaint = new Paint();
        normalPaint.setStrokeWidth(columnWidth);
        normalPaint.setColor(normalColor);
        normalPaint.setAntiAlias(true);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);

        beginPaint = new Paint();
        beginPaint.setStrokeWidth(columnWidth);
        beginPaint.setAntiAlias(true);
        beginPaint.setStrokeCap(Paint.Cap.ROUND);
        beginPaint.setColor(beginColor);

        endPaint = new Paint();
        endPaint.setStrokeWidth(columnWidth);
        endPaint.setAntiAlias(true);
        endPaint.setStrokeCap(Paint.Cap.ROUND);
        endPaint.setColor(endColor);

        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(axisTextColor);
        axisTextPaint.setTextSize(AppUtils.spToPx(context,10.6f));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setTextSize(AppUtils.spToPx(context,10.6f));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        tooltipWidth = AppUtils.dipToPixels(120);
        tooltipTextPaint = new Paint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(tooltipTextColor);
        tooltipTextPaint.setTextSize(AppUtils.spToPx(context,11.5f));

        // The runnable holds the view only through a weak reference, and running it calls
        // updateSelection.
        pressRunnable = new WeakViewRunnable(this);
    }

    /**
     * Elements of data must be ColumnChartView.ValueBean. The selection is reset because column
     * indices may mean other dates under the new startDate.
     */
    public void setData(List data, String startDate, int day) {
        this.columns = data;
        this.startDate = startDate;
        selectedIndex = -1;
        // The scale is recomputed only after measuring has set viewHeight, and before that
        // onMeasure supplies it.
        if(viewHeight!=0){
            pixelsPerPercent = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
        }
        columnCount = day;
        columnWidth = AppUtils.dipToPixels(12);
        sideMargin = AppUtils.dipToPixels(20);
        // The side margin and all bar widths are taken from the width, and the remainder is split
        // over the gaps between columns, as in onMeasure. For example, (1000 - 60 - 7 * 36) / 6
        // ≈ 114.7 px.
        columnGap = (viewWidth - sideMargin - columnWidth * columnCount) / (columnCount - 1);
        // The bar strokes are reset to match columnWidth, because drawLine uses the stroke width
        // as the bar thickness.
        if (normalPaint != null) {
            normalPaint.setStrokeWidth(columnWidth);
        }
        if (beginPaint != null) {
            beginPaint.setStrokeWidth(columnWidth);
        }
        if (endPaint != null) {
            endPaint.setStrokeWidth(columnWidth);
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // background tracks for every column
        for (int i = 0; i < columnCount; i++) {
            // Each track runs from chartTop + columnWidth / 2 down to the bottom line minus
            // columnWidth / 2, so its round caps just touch both lines. For example, i = 2 with
            // width 36 and gap 114.7 gives x = 90 + 229.4 = 319.4.
            canvas.drawLine((i + 0.5f) * columnWidth + i * columnGap, chartTop + columnWidth / 2, (i + 0.5f) * columnWidth + i * columnGap, viewHeight - bottomPadding - columnWidth / 2, normalPaint);
        }
        // horizontal grid lines with percentage labels at 100%, 75%, 50%, 25% and 0% of the range
        canvas.drawLine(0, chartTop, viewWidth, chartTop, gridPaint);
        canvas.drawText(maxValue + "%", viewWidth - axisTextPaint.measureText(maxValue + "%"), chartTop - AppUtils.dipToPixels(4), axisTextPaint);
        // For the 80–100 range, the labels work out to (int)(0.75 * 20 + 80) = 95, then 90 and 85.
        // Each label is right-aligned using measureText and sits 4dp above its line.
        int max75 = (int) (0.75f * (maxValue - minValue) + minValue);
        canvas.drawLine(0, chartTop + 0.25f * (maxValue - minValue) * pixelsPerPercent, viewWidth, chartTop + 0.25f * (maxValue - minValue) * pixelsPerPercent, gridPaint);
        canvas.drawText(max75 + "%", viewWidth - axisTextPaint.measureText(max75 + "%"), chartTop + 0.25f * (maxValue - minValue) * pixelsPerPercent - AppUtils.dipToPixels(4), axisTextPaint);
        int max50 = (int) (0.5f * (maxValue - minValue) + minValue);
        canvas.drawLine(0, chartTop + 0.5f * (maxValue - minValue) * pixelsPerPercent, viewWidth, chartTop + 0.5f * (maxValue - minValue) * pixelsPerPercent, gridPaint);
        canvas.drawText(max50 + "%", viewWidth - axisTextPaint.measureText(max50 + "%"), chartTop + 0.5f * (maxValue - minValue) * pixelsPerPercent - AppUtils.dipToPixels(4), axisTextPaint);
        int max25 = (int) (0.25f * (maxValue - minValue) + minValue);
        canvas.drawLine(0, chartTop + 0.75f * (maxValue - minValue) * pixelsPerPercent, viewWidth, chartTop + 0.75f * (maxValue - minValue) * pixelsPerPercent, gridPaint);
        canvas.drawText(max25 + "%", viewWidth - axisTextPaint.measureText(max25 + "%"), chartTop + 0.75f * (maxValue - minValue) * pixelsPerPercent - AppUtils.dipToPixels(4), axisTextPaint);
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, gridPaint);
        canvas.drawText(minValue + "%", viewWidth - axisTextPaint.measureText(minValue + "%"), viewHeight - bottomPadding - AppUtils.dipToPixels(4), axisTextPaint);

        // Returning here, after the grid is drawn, still leaves the axes and tracks visible when
        // there is no data.
        if (columns == null) return;
        int col = 0;
        if (columns.size() > 0) {
            // Only the first columnCount entries are drawn, and an empty list draws no bars.
            col = columns.size() <= columnCount ? columns.size() : columnCount;
        }
        for (int i = 0; i < col; i++) {
            ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) columns.get(i);
            // The entry's time value serves both as its column position and as the day offset for
            // its date.
            int index = valueBean.getTime();
            int max = valueBean.getMax();
            int min = valueBean.getMin();
            // Entries with max at or below 0 get no bar, so only the background track shows for
            // that day.
            if (max > 0) {
                // y = chartTop + pixelsPerPercent * (maxValue - value). For example, 98% with
                // 11.35 px per percent lands 22.7 px below chartTop.
                float top = chartTop + pixelsPerPercent * (maxValue - max);
                float bottom = chartTop + pixelsPerPercent * (maxValue - min);
                Logger.logInfo(tag,"top = " + top +" bottom = " + bottom);
                // Clamping keeps the round caps inside the track when values fall outside the axis
                // range.
                if(top < chartTop + columnWidth/2){
                    top = chartTop + columnWidth/2;
                }
                if(bottom > viewHeight - bottomPadding - columnWidth/2){
                    bottom = viewHeight - bottomPadding - columnWidth/2;
                }
                // When the data or the clamps leave top below bottom, the bar is forced to be 1dp
                // long so that a mark is still drawn.
                if(top > bottom){
                    top = bottom - AppUtils.dipToPixels(1);
                }
                // A selected column gets a full-height line from y 0 in beginColor, a tooltip and
                // an endPaint bar, and every other column gets a beginPaint bar.
                if (index == selectedIndex) {
                    highlightPaint.setColor(beginColor);
                    canvas.drawLine((selectedIndex + 0.5f) * columnWidth + selectedIndex * columnGap, 0, (selectedIndex + 0.5f) * columnWidth + selectedIndex * columnGap, viewHeight - bottomPadding - AppUtils.dipToPixels(1), highlightPaint);
                    // keep the tooltip inside the view horizontally
                    float touchLeft = (selectedIndex + 0.5f) * columnWidth + selectedIndex * columnGap - tooltipWidth / 2;
                    // For example, column 0 centred at 18 with a 360 px tooltip gives 18 - 180 =
                    // -162, which is clamped to 0.
                    if (touchLeft < 0)
                        touchLeft = 0;
                    else if (touchLeft > viewWidth - tooltipWidth)
                        touchLeft = viewWidth - tooltipWidth;
                    // highlightPaint is shared by the line and the tooltip background, so the line
                    // has to be drawn before its colour is switched here.
                    highlightPaint.setColor(highlightColor);
                    RectF rectF = new RectF(touchLeft, 0, touchLeft + tooltipWidth, tooltipHeight);
                    float radius = AppUtils.dipToPixels(6.7f);
                    canvas.drawRoundRect(rectF, radius, radius, highlightPaint);
                    // Size and colour are set before each text because the same paint draws both
                    // lines, at 20sp and then 12sp, and these override the size set in init.
                    tooltipTextPaint.setColor(tooltipTextColor);
                    tooltipTextPaint.setTextSize(AppUtils.spToPx(context,20));
                    canvas.drawText(valueBean.getMin() + "%-" + valueBean.getMax() + "%", touchLeft + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), tooltipTextPaint);
                    tooltipTextPaint.setTextSize(AppUtils.spToPx(context,12));
                    tooltipTextPaint.setColor(tooltipDateColor);
                    String date = DateUtils.getDateByOffset(valueBean.getTime(), startDate);
                    canvas.drawText(date, touchLeft + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), tooltipTextPaint);
                    // The call happens during drawing, so the listener fires on every redraw while
                    // a column is selected, not just once per touch.
                    if(this.listener != null){
                        listener.onTouch(date);
                    }
                    canvas.drawLine((index + 0.5f) * columnWidth + index * columnGap, top, (index + 0.5f) * columnWidth + index * columnGap, bottom, endPaint);
                }else
                    canvas.drawLine((index + 0.5f) * columnWidth + index * columnGap, top, (index + 0.5f) * columnWidth + index * columnGap, bottom, beginPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are taken as they are, whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int)viewWidth, (int) viewHeight);
        // The gap here is spread over columnCount - 1 spaces, as in setData.
        columnGap = (viewWidth - sideMargin - columnWidth * columnCount) / (columnCount - 1);
        // The scale is derived once the height is known, as in the pixelsPerPercent example.
        pixelsPerPercent = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each new press takes the gesture away from the parent and clears dragging.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            dragging = false;
            float x = event.getX();
            if (x < 0) {
                x = 0;
            } else if (x > viewWidth) {
                x = viewWidth;
            }
            // For example, x = 200 with a 36 + 114.7 cell gives column 1.
            int index = (int) (x / (columnWidth + columnGap));
            touchedIndex = index;
            // Pressing a column that is not yet selected goes through updateSelection, which turns
            // on dragging. Pressing the column that is already selected leaves dragging false, so
            // moving off it later clears the selection.
            if (selectedIndex != index) {
                selectedIndex = index;
                updateSelection();

            }
            return true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {

                float x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }
                int index = (int) (x / (columnWidth + columnGap));
                // On moving into another column, the gesture is kept if the finger returns to the
                // selected column and the selection follows the finger while dragging. Otherwise
                // the gesture is handed back to the parent and the highlight is removed.
                if (index != touchedIndex) {
                    if (index == selectedIndex) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touching = true;
                        return true;
                    } else {
                        if (dragging) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touching = true;
                            selectedIndex = index;
                            touchedIndex = index;
                            invalidate();
                            return true;
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            touching = false;
                            clearSelection();
                            return super.onTouchEvent(event);
                        }
                    }
                } else {
                    // Moving within the same column keeps the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    return true;
                }
            } else {
                // On up, cancel and any other action, the parent may intercept again, and the
                // selection stays drawn after the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Only one listener is kept, so a later call replaces it and null stops the callbacks.
     */
    public void setListener(DateTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the date string built by DateUtils.getDateByOffset for the selected column.
     */
    public interface DateTouchListener{
        void onTouch(String date);
    }

    /**
     * A static helper, so the runnable reaches the view only through its weak reference.
     */
    private static void runPendingPress(Spo2WeekView view) {
        view.updateSelection();
    }
    private static class WeakViewRunnable implements Runnable {
        private final WeakReference viewRef;
        WeakViewRunnable(Spo2WeekView view) {
            this.viewRef = new WeakReference<>(view);
        }
        @Override
        public void run() {
            // If the view has already been collected, running this does nothing.
            Spo2WeekView view = (Spo2WeekView) viewRef.get();
            if (view != null) {
                Spo2WeekView.runPendingPress(view);
            }
        }
    }
}
