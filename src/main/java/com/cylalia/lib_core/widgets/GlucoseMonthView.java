/*
 * Draws a chart of daily value ranges. Each day has a full-height background track, and five
 * labelled grid lines run from maxValue down to minValue. Each data item with a positive max gets
 * a bar from its min to its max, in the column given by its time. Values are in tenths and are
 * divided by 10 for labels. Touching picks the nearest column; the selected bar gets another
 * paint, a vertical marker and a tooltip with the range, unit and a date, and the listener
 * receives that date. onMeasure and setData compute columnSpacing and valueScale, which onDraw and
 * onTouchEvent both use.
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

public class GlucoseMonthView extends View {

    private final String LOG_TAG = "GlucoseMonthView";

    private final Context context;
    /**
     * Paints are set up in loadAttributes. onDraw changes tooltipPaint's colour and
     * highlightTextPaint's text size mid-frame, so their state is whatever the last draw left.
     */
    private Paint barPaint, beginPaint, endPaint, textPaint, gridPaint, tooltipPaint, highlightTextPaint;
    /**
     * Column i is centred at (i + 0.5) * barWidth + i * columnSpacing.
     */
    private float columnSpacing, barWidth, horizontalPadding;
    private float viewWidth, viewHeight, topMargin, bottomPadding;
    /**
     * valueScale is pixels per data unit between topMargin and bottomPadding.
     */
    private float valueScale, tooltipWidth, tooltipHeight;

    private int colorNormal, colorBegin, colorEnd, colorText, colorThumbBg, colorLine, colorThumb, colorThumbText;

    /**
     * onDraw casts each item to ColumnChartView.ValueBean. An item's time is its column index; its
     * min and max are in tenths.
     */
    private List data;

    /**
     * Bounds of the value axis; 70 and 30 are labelled 7.0 and 3.0.
     */
    private int maxValue = 70;


    private int minValue = 30;
    private SelectListener listener;

    private Runnable pendingRunnable;

    /**
     * downIndex is the column of the last down or drag step, and touchActive marks a gesture in
     * progress. Once dragging is on, moves carry the selection along. selectedIndex -1 means
     * nothing is selected.
     */
    private int downIndex;
    private boolean touchActive;
    private boolean dragging;
    private int selectedIndex = -1;

    private int dayCount = 7;
    /**
     * DateUtils offsets startDate by an item's time to get the tooltip date.
     */
    private String startDate = "2023-06-20";

    private int limit = 500;

    public GlucoseMonthView(Context context) {
        super(context);
        this.context = context;
        loadAttributes(context, null);
    }

    public GlucoseMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(context, attrs);
    }

    public GlucoseMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(context, attrs);
    }

    /**
     * Each colour comes from the StepTouchView styleable, falling back to a resource colour. The
     * three bar paints share barWidth and a round cap, so each line reaches half a bar width past
     * its ends.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        colorNormal = ta.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        colorBegin = ta.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        colorEnd = ta.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        colorText = ta.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        colorLine = ta.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        colorThumb = ta.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        colorThumbBg = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        colorThumbText = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        ta.recycle();
        topMargin = AppUtils.dpToPx(87f);
        tooltipHeight = AppUtils.dpToPx(57f);
        bottomPadding = AppUtils.dpToPx(4f);
        barWidth = AppUtils.dpToPx(5f);
        barPaint = new Paint();
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(colorNormal);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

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

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(colorText);
        textPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(colorLine);
        gridPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(colorThumbBg);
        tooltipPaint.setStrokeWidth(AppUtils.dpToPx(1f));
        tooltipWidth = AppUtils.dpToPx(140f);

        highlightTextPaint = new Paint();
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setColor(colorThumb);
        highlightTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
        pendingRunnable = new TouchInterceptTask(this);

    }

    /**
     * Holds the view weakly, so a queued run does not keep the view alive and does nothing once it
     * is gone.
     */
    private static class TouchInterceptTask implements Runnable {
        private final WeakReference viewRef;

        TouchInterceptTask(GlucoseMonthView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            GlucoseMonthView view = (GlucoseMonthView) viewRef.get();
            if (view != null) {
                view.updateTouchIntercept();
            }
        }
    }

    /**
     * While a touch is active, this marks the gesture as a drag, selects the down column and
     * blocks the parent from intercepting. Otherwise it hands intercepting back to the parent.
     */
    private void updateTouchIntercept() {
        if (touchActive) {
            dragging = true;
            selectedIndex = downIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only if something was selected.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Clears the selection. valueScale is recomputed only once a height is known; until then
     * onMeasure sets it. Spacing here divides the free width by dayCount - 1, as onMeasure does.
     */
    public void setData(List data, int maxValue, int minValue, String startDate, int dayCount) {
        this.data = data;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.startDate = startDate;
        this.selectedIndex = -1;
        if (viewHeight != 0) {
            // Example: height 600, topMargin 261, bottomPadding 12 and range 70 - 30 give 327 / 40
            // = 8.175 px per unit.
            this.valueScale = (viewHeight - topMargin - bottomPadding) / (this.maxValue - this.minValue);
        }
        this.dayCount = dayCount;
        this.barWidth = AppUtils.dpToPx(5f);
        // horizontalPadding is set only here, so before the first setData call onMeasure lays
        // columns out with no padding. Width 1080, padding 60 and seven bars of 15 give (1080 - 60
        // - 105) / 6 = 152.5. Column 6 then ends at 1020, leaving all the padding at the right.
        this.horizontalPadding = AppUtils.dpToPx(20);
        this.columnSpacing = (this.viewWidth - this.horizontalPadding - dayCount * barWidth) / (dayCount - 1);
        if (barPaint != null) {
            barPaint.setStrokeWidth(barWidth);
        }
        if (beginPaint != null) {
            beginPaint.setStrokeWidth(barWidth);
        }
        if (endPaint != null) {
            endPaint.setStrokeWidth(barWidth);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tracks run from topMargin to the bottom padding, inset by half a bar so the round caps
        // stay inside.
        for (int x = 0; x < dayCount; x++) {
            float startX = x + 0.5f;
            canvas.drawLine(startX * barWidth + x * columnSpacing, topMargin + barWidth / 2, startX * barWidth + x * columnSpacing, viewHeight - bottomPadding - barWidth / 2, barPaint);
        }

        // Grid lines sit at 0, 25, 50, 75 and 100 percent of the axis. Each label is the value at
        // that line, truncated to an int before dividing by 10, right-aligned and 4dp above it.
        // With 70 and 30 they read 7.0, 6.0, 5.0, 4.0 and 3.0.
        canvas.drawLine(0, topMargin, viewWidth, topMargin, gridPaint);
        canvas.drawText(maxValue / 10f + "", viewWidth - textPaint.measureText(maxValue / 10f + ""),
                topMargin - AppUtils.dpToPx(4f), textPaint);

        canvas.drawLine(0, topMargin + valueScale * 0.25f * (maxValue - minValue), viewWidth, topMargin + valueScale * 0.25f * (maxValue - minValue), gridPaint);
        canvas.drawText((int) (minValue + 0.75f * (maxValue - minValue)) / 10f
                + "", viewWidth - textPaint.measureText((int) (minValue + 0.75f * (maxValue - minValue)) / 10f + ""),
                topMargin + valueScale * 0.25f * (maxValue - minValue) - AppUtils.dpToPx(4f), textPaint);

        canvas.drawLine(0, topMargin + valueScale * 0.5f * (maxValue - minValue), viewWidth, topMargin + valueScale * 0.5f * (maxValue - minValue), gridPaint);
        canvas.drawText((int) (minValue + 0.5f * (maxValue - minValue)) / 10f
                + "", viewWidth - textPaint.measureText((int) (minValue + 0.5f * (maxValue - minValue)) / 10f + ""),
                topMargin + valueScale * 0.5f * (maxValue - minValue) - AppUtils.dpToPx(4f), textPaint);

        canvas.drawLine(0, topMargin + valueScale * 0.75f * (maxValue - minValue), viewWidth, topMargin + valueScale * 0.75f * (maxValue - minValue), gridPaint);
        canvas.drawText((int) (minValue + 0.25f * (maxValue - minValue)) / 10f
                + "", viewWidth - textPaint.measureText((int) (minValue + 0.25f * (maxValue - minValue)) / 10f + ""),
                topMargin + valueScale * 0.75f * (maxValue - minValue) - AppUtils.dpToPx(4f), textPaint);

        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, gridPaint);
        canvas.drawText(minValue / 10f + "", viewWidth - textPaint.measureText(minValue / 10f + ""),
                viewHeight - bottomPadding - AppUtils.dpToPx(4f), textPaint);
        float top, bottom;
        if (data != null && data.size() > 0) {
            // Reads at most dayCount items, in list order.
            for (int i = 0, size = data.size() <= dayCount ? data.size() : dayCount
                    ; i < size; i++) {
                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) data.get(i);
                int time = valueBean.getTime();
                int max = valueBean.getMax();
                int min = valueBean.getMin();
                // Items with max 0 or less keep only their track.
                if (max > 0) {
                    // With topMargin 261 and valueScale 8.175 on a 70 to 30 axis, max 60 and min
                    // 40 give top 342.75 and bottom 506.25.
                    top = topMargin + (maxValue - max) * valueScale;
                    bottom = topMargin + (maxValue - min) * valueScale;
                    Logger.logInfo(LOG_TAG, "top = " + top + " bottom = " + bottom);
                    // Clamps top to the track's top so the cap never rises above it. If max is
                    // below min, the bar becomes a 1dp stub ending at bottom.
                    float limitTop = topMargin + barWidth / 2;
                    if (top < limitTop) {
                        top = limitTop;
                    }
                    if (top > bottom) {
                        top = bottom - AppUtils.dpToPx(1f);
                    }

                    // Selection is matched against the item's time, not its list position.
                    if (time == selectedIndex) {
                        tooltipPaint.setColor(colorBegin);
                        canvas.drawLine((selectedIndex + 0.5f) * barWidth + selectedIndex * columnSpacing, 0, (selectedIndex + 0.5f) * barWidth + selectedIndex * columnSpacing, viewHeight - bottomPadding - AppUtils.dpToPx(1f), tooltipPaint);
                        // Centres the tooltip on the column, then clamps it inside the view:
                        // column 0 at x 7.5 with a 420 px tooltip gives left -202.5, clamped to 0.
                        float left = (selectedIndex + 0.5f) * barWidth + selectedIndex * columnSpacing - tooltipWidth / 2;
                        if (left < 0) {
                            left = 0;
                        } else if (left > viewWidth - tooltipWidth) {
                            left = viewWidth - tooltipWidth;
                        }
                        tooltipPaint.setColor(colorThumbBg);
                        RectF r = new RectF(left, 0, left + tooltipWidth,
                                tooltipHeight);
                        float radius = AppUtils.dpToPx(6.7f);
                        canvas.drawRoundRect(r, radius, radius, tooltipPaint);

                        highlightTextPaint.setColor(colorThumb);
                        highlightTextPaint.setTextSize(AppUtils.spToPx(context, 20f));
                        // The range text is drawn at 20sp, the unit at 12sp 2dp after it, and the
                        // date below in the thumb text colour.
                        String value = valueBean.getMin() / 10f
                                + "-" + valueBean.getMax() / 10f;
                        canvas.drawText(value, left + AppUtils.dpToPx(16f), AppUtils.dpToPx(28f), highlightTextPaint);
                        float unitStartX = highlightTextPaint.measureText(value) + left + AppUtils.dpToPx(18f);
                        highlightTextPaint.setTextSize(AppUtils.spToPx(context, 12f));
                        String unit = context.getString(R.string.app_glucose_unit);
                        canvas.drawText(unit, unitStartX, AppUtils.dpToPx(28f), highlightTextPaint);

                        highlightTextPaint.setColor(colorThumbText);
                        String time2 = DateUtils.getDateByOffset(valueBean.getTime(), startDate);
                        canvas.drawText(time2, left + AppUtils.dpToPx(14f), AppUtils.dpToPx(43f), highlightTextPaint);

                        // Fires on every draw that shows a selected item with data, so one
                        // selection can report its date many times.
                        if (listener != null) {
                            listener.onTouch(time2);
                        }
                        canvas.drawLine((time + 0.5f) * barWidth + time * columnSpacing, top, (time + 0.5f) * barWidth + time * columnSpacing, bottom, endPaint);
                    } else {
                        canvas.drawLine((time + 0.5f) * barWidth + time * columnSpacing, top, (time + 0.5f) * barWidth + time * columnSpacing, bottom, beginPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given in every mode, then recomputes columnSpacing and
        // valueScale from them.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        columnSpacing = (this.viewWidth - this.horizontalPadding - dayCount * barWidth) / (dayCount - 1);
        valueScale = (viewHeight - topMargin - bottomPadding) / (maxValue - minValue);
    }

    /**
     * The column under the finger is (x + columnSpacing / 2) / (barWidth + columnSpacing), truncated,
     * with x clamped to the view. Bar 15 and spacing 139 put x = 400 in column 3.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Claims the gesture from the parent and selects the column under the finger. On a new
        // column, updateTouchIntercept also turns dragging on. Returning true keeps later events
        // of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            touchActive = true;
            float touchX = event.getX();
            if (touchX < 0) {
                touchX = 0;
            } else if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            int index = (int) ((touchX + columnSpacing / 2) / (barWidth + columnSpacing));
            downIndex = index;
            if (selectedIndex != index) {
                selectedIndex = index;
                updateTouchIntercept();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            if (touchX < 0) {
                touchX = 0;
            } else if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            int index = (int) ((touchX + columnSpacing / 2) / (barWidth + columnSpacing));
            // moved is true only for a column that differs from both downIndex and selectedIndex.
            boolean moved = index != downIndex && index != selectedIndex;
            if (moved) {
                // In a drag the selection follows the finger. Otherwise the gesture goes back to
                // the parent and the selection is cleared.
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touchActive = true;
                    selectedIndex = index;
                    downIndex = index;
                    invalidate();
                    return true;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                touchActive = false;
                clearSelection();
                return super.onTouchEvent(event);
            }
            // Still in the same column, so the view keeps the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            touchActive = true;
            return true;
        } else {
            // Up, cancel and any other action end the gesture and release the parent. The
            // selection stays on screen.
            getParent().requestDisallowInterceptTouchEvent(false);
            touchActive = false;
            dragging = false;
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置选择监听
     *
     * @param listener 监听
     */
    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * onTouch is called from onDraw, not from touch handling.
     */
    public interface SelectListener {
        /**
         * 选择监听
         *
         * @param time 选中项的日期文本
         */
        void onTouch(String time);
    }

}
