/*
 * Draws a day as 48 half-hour columns, each a round-capped vertical bar from a slot's minimum to
 * its maximum, over five grid lines whose labels are the raw values divided by 10, and lets a
 * touch select one column. setData stores the list and value bounds, onMeasure derives the column
 * gap and pixels per value unit, and onDraw reads both, so a scale set before the first measure is
 * only completed there. Touch handling maps an x position to a column index; while a drag is
 * active the selection follows the finger, otherwise moving to another column clears it and
 * returns the gesture to the parent. The selected column gets a marker line and a rounded box with
 * its average, unit and time range.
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

import java.lang.ref.WeakReference;
import java.util.List;

public class GlucoseTouchView extends View {

    private final String TAG = "Spo2TouchView";
    private final Context context;
    private Paint beginPaint, endPaint, normalPaint, linePaint, textPaint, avgPaint, highlightPaint;
    private int normalColor, beginColor, endColor, textColor, lineColor, avgTextColor, avgBoxColor, rangeTextColor;
    private float viewHeight;
    private float viewWidth;
    private float chartTop;//表格上方需要留出空间显示平均值
    private float avgBoxWidth;
    private float avgBoxHeight;
    private float bottomPadding;
    /**
     * Also the stroke width of the three bar paints, so each bar is exactly one column wide.
     */
    private float columnWidth;
    /**
     * Derived so 48 widths plus 47 gaps fill viewWidth exactly, e.g. 1080 px wide with 15 px
     * columns gives (1080 - 720) / 47 ≈ 7.66 px.
     */
    private float columnGap;
    private List dataList;
    private boolean touching;
    /**
     * Column under the latest DOWN, or the latest MOVE that the drag followed.
     */
    private int touchIndex;
    /**
     * Set by updateDragState on a DOWN that changes the selection and cleared on up or cancel; it
     * decides whether MOVE follows the finger or gives up the gesture.
     */
    private boolean dragActive;
    private int maxValue = 70;
    private int minValue = 30;
    /**
     * Vertical pixels per raw value unit; the range maxValue - minValue spans from chartTop down
     * to viewHeight - bottomPadding, so max must exceed min for a finite scale.
     */
    private float pixelsPerUnit;
    private Runnable invalidateTask;
    /**
     * -1 means nothing selected; it is matched against each item's getTime, not its list position.
     */
    private int selectedIndex = -1;
    private int columnCount = 48;//柱子的个数
    private int holdDelay = 500;
    private int highlightedIndex = -1;


    public GlucoseTouchView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes(context, null);
    }

    public GlucoseTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    public GlucoseTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    /**
     * Every colour comes from the StepTouchView attributes with a colour resource as fallback, and
     * the fixed sizes are converted from dp or sp; the bar paints use ROUND caps, which extend
     * each bar by half a column width past its end points.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        normalColor = a.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        beginColor = a.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        endColor = a.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        textColor = a.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        lineColor = a.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        avgTextColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        avgBoxColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        rangeTextColor = a.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        a.recycle();

        chartTop = AppUtils.dipToPixels(87f);
        avgBoxHeight = AppUtils.dipToPixels(57f);
        bottomPadding = AppUtils.dipToPixels(20f);
        columnWidth = AppUtils.dipToPixels(5f);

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

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(avgBoxColor);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1f));

        avgBoxWidth = AppUtils.dipToPixels(130f);
        avgPaint = new Paint();
        avgPaint.setAntiAlias(true);
        avgPaint.setColor(avgTextColor);
        avgPaint.setTextSize(AppUtils.spToPx(context, 11.5f));

        invalidateTask = new InvalidateRunnable(this);
    }

    /**
     * Replaces the data and bounds and drops any selection; the list is kept as given, not copied.
     */
    public void setData(List dataList, int max, int min) {
        this.dataList = dataList;
        selectedIndex = -1;
        this.maxValue = max;
        this.minValue = min;
        // Before the first measure viewHeight is 0, so the scale is left for onMeasure to compute
        // from the stored bounds.
        if (viewHeight != 0.0f) {
            pixelsPerUnit = (viewHeight - chartTop - bottomPadding) / (max - min);
        }
        columnCount = 48;
        columnWidth = AppUtils.dipToPixels(5f);
        // Before measuring, viewWidth is 0 and this gap is provisional; onMeasure recomputes it
        // with the real width.
        columnGap = (viewWidth - columnCount * columnWidth) / (columnCount - 1);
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
        // Only slots 0, 12, 24, 36 and 47 get labels: 12, 24 and 36 map to hours 6, 12 and 18
        // because each slot is half an hour.
        for (int it = 0; it < 48; it++) {
            if (it == 0) {
                canvas.drawText("00:00", (it) * columnWidth, viewHeight - bottomPadding + AppUtils.dipToPixels(14f), textPaint);
            } else if (it == 47) {
                // The last label is right-aligned so it ends at the left edge of column 47 instead
                // of running past the view.
                canvas.drawText("24:00", (it) * columnWidth + (it) * columnGap - textPaint.measureText("24:00"), viewHeight - bottomPadding + AppUtils.dipToPixels(14f), textPaint);
            } else if (it % 12 == 0) {
                int hour = it / 2;
                String time = hour < 10 ? "0" + hour + ":00" : hour + ":00";
                canvas.drawText(time, (it) * columnWidth + (it) * columnGap - (textPaint.measureText(time) / 2), viewHeight - bottomPadding + AppUtils.dipToPixels(14f), textPaint);
            }
        }
        canvas.drawLine(0, chartTop, viewWidth, chartTop, linePaint);//最大的那条线
        // Labels show raw values divided by 10, so the default maxValue 70 reads 7.0.
        canvas.drawText(maxValue / 10f + "", viewWidth - textPaint.measureText(maxValue / 10f + ""), chartTop - AppUtils.dipToPixels(4f), textPaint);//最大的那条线的文字

        // For min 30 and max 70 the range is 40, so this line is labelled (int)(30 + 30) / 10 =
        // 6.0; the int cast drops fractions before dividing.
        float height_three = (maxValue - minValue) * 0.75f;
        canvas.drawLine(0, chartTop + pixelsPerUnit * (maxValue - minValue) * 0.25f, viewWidth, chartTop + pixelsPerUnit * (maxValue - minValue) * 0.25f, linePaint);//最大值的0.75(与最大值相差0.25的刻度)的那条线
        canvas.drawText((int) (minValue + height_three) / 10f + "", viewWidth - textPaint.measureText((int) (minValue + height_three) / 10f + ""), chartTop + pixelsPerUnit * (maxValue - minValue) * 0.25f - AppUtils.dipToPixels(4f), textPaint);//最大值的0.75(与最大值相差0.25的刻度)的那条线文字

        canvas.drawLine(0, chartTop + pixelsPerUnit * (maxValue - minValue) * 0.5f, viewWidth, chartTop + pixelsPerUnit * (maxValue - minValue) * 0.5f, linePaint);//最大值的0.5(与最大值相差0.5的刻度)的那条线
        canvas.drawText((int) (minValue + (maxValue - minValue) * 0.5f) / 10f + "", viewWidth - textPaint.measureText((int) (minValue + (maxValue - minValue) * 0.5f) / 10f + ""), chartTop + pixelsPerUnit * (maxValue - minValue) * 0.5f - AppUtils.dipToPixels(4f), textPaint);//最大值的0.5(与最大值相差0.5的刻度)的那条线文字

        float height_one = (maxValue - minValue) * 0.25f;
        canvas.drawLine(0, chartTop + pixelsPerUnit * (maxValue - minValue) * 0.75f, viewWidth, chartTop + pixelsPerUnit * (maxValue - minValue) * 0.75f, linePaint);//最大值的0.25(与最大值相差0.75的刻度)的那条线
        canvas.drawText((int) (minValue + height_one) / 10f + "", viewWidth - textPaint.measureText((int) (minValue + height_one) / 10f + ""), chartTop + pixelsPerUnit * (maxValue - minValue) * 0.75f - AppUtils.dipToPixels(4f), textPaint);//最大值的0.25(与最大值相差0.75的刻度)的那条线文字

        // This line sits where minValue falls, since chartTop + pixelsPerUnit * (max - min) equals
        // viewHeight - bottomPadding.
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, linePaint);//最小的那条线
        canvas.drawText(minValue / 10f + "", viewWidth - textPaint.measureText(minValue / 10f + ""), viewHeight - bottomPadding - AppUtils.dipToPixels(4f), textPaint);//最小的那条线最小值文字

        if (dataList != null && dataList.size() > 0) {
            // Items past the 48th are ignored.
            int sSize = dataList.size() <= columnCount ? dataList.size() : columnCount;
            for (int i = 0; i < sSize; ++i) {
                // getTime is used as the column index and as the half-hour slot in the range
                // label.
                ColumnChartView.ValueBean rx = (ColumnChartView.ValueBean) dataList.get(i);
                int millis = rx.getTime();
                int sit = rx.getMax();
                int scg = rx.getMin();
                // Equal max and min would give a zero-length bar, so the bottom is moved one unit
                // lower.
                scg = sit == scg ? scg - 1 : scg;
                // Slots whose max is zero or negative draw nothing.
                if (sit <= 0) {
                    continue;
                }

                // E.g. maxValue 70, scale 7 px and chartTop 260: a max of 65 gives y = 5 * 7 + 260
                // = 295 and a min of 50 gives y = 400.
                float blank_up = (maxValue - sit) * pixelsPerUnit + chartTop;
                float blank_down = chartTop + (maxValue - scg) * pixelsPerUnit;

                // Keeps the top end half a column below chartTop so the round cap does not cross
                // the top grid line.
                blank_up = blank_up < columnWidth / 2 + chartTop ? chartTop + columnWidth / 2 : blank_up;
                // If the clamp pushed the top below the bottom, the bar is reduced to a 1 dp line
                // ending at the bottom.
                blank_up = blank_up <= blank_down ? blank_up : blank_down - AppUtils.dipToPixels(1f);
                if (millis == selectedIndex) {
                    // Records the list position of the selected item; it is not read in the code
                    // shown.
                    highlightedIndex = i;
                    highlightPaint.setColor(beginColor);
                    canvas.drawLine(selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth / 2, 0, selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth / 2, viewHeight - bottomPadding - AppUtils.dipToPixels(1f), highlightPaint);

                    // Centres the box on the column and then clamps it inside the view, e.g. a
                    // centre at 20 px with a 390 px box gives -175, which becomes 0.
                    float left = selectedIndex * columnWidth + selectedIndex * columnGap + (columnWidth) / 2 - (avgBoxWidth) / 2;
                    if (left < 0) {
                        left = 0;
                    } else {
                        if (left > (viewWidth - avgBoxWidth)) {
                            left = viewWidth - avgBoxWidth;
                        }
                    }

                    // highlightPaint is shared by the marker and the box, so its colour must be
                    // switched before each draw.
                    highlightPaint.setColor(avgBoxColor);
                    RectF rect = new RectF(left, 0, left + avgBoxWidth, avgBoxHeight);
                    canvas.drawRoundRect(rect, AppUtils.dipToPixels(6.7f), AppUtils.dipToPixels(6.7f), highlightPaint);

                    avgPaint.setColor(avgTextColor);
                    avgPaint.setTextSize(AppUtils.spToPx(context, 12f));
                    canvas.drawText("" + context.getString(R.string.string_avg), left + AppUtils.dipToPixels(16f), AppUtils.dipToPixels(28f), avgPaint);

                    // Measured at 12 sp before the size changes, so the number after it starts
                    // right after the label; the number is likewise measured at 20 sp before
                    // returning to 12 sp.
                    float avgWidth = avgPaint.measureText("" + context.getString(R.string.string_avg));
                    avgPaint.setTextSize(AppUtils.spToPx(context, 20f));
                    canvas.drawText("" + rx.getData() / 10.0f, left + avgWidth + AppUtils.dipToPixels(18f), AppUtils.dipToPixels(28f), avgPaint);
                    float avgNumWidth = avgPaint.measureText("" + rx.getData() / 10.0f);

                    avgPaint.setTextSize(AppUtils.spToPx(context, 12f));
                    canvas.drawText(context.getString(R.string.app_glucose_unit), left + avgWidth + avgNumWidth + AppUtils.dipToPixels(19f), AppUtils.dipToPixels(28f), avgPaint);

                    avgPaint.setColor(rangeTextColor);
                    // Slot 13 gives 390 to 420 minutes, drawn as "06:30-07:00"; slot 47 ends at
                    // "24:00".
                    canvas.drawText(formatMinutes(rx.getTime() * 30) + "-" + formatMinutes((rx.getTime() + 1) * 30), left + AppUtils.dipToPixels(14f), AppUtils.dipToPixels(43f), avgPaint);

                    // The selected bar is drawn in the end colour on top of the marker line.
                    canvas.drawLine(selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth / 2, blank_up, selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth / 2, blank_down, endPaint);
                } else {
                    canvas.drawLine(millis * columnWidth + millis * columnGap + columnWidth / 2, blank_up, millis * columnWidth + millis * columnGap + columnWidth / 2, blank_down, beginPaint);
                }

            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the measure mode, so the view always takes the full
        // size it is offered.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        // Recomputed here because setData may have run while the size was still 0.
        columnGap = (viewWidth - columnCount * columnWidth) / (columnCount - 1);
        pixelsPerUnit = (viewHeight - chartTop - bottomPadding) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops the parent from intercepting while this gesture may select columns.
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            float touchX = event.getX();
            // Clamping keeps the index below 48: viewWidth / (columnWidth + columnGap) is 47 plus
            // a fraction, e.g. 1080 / 22.66 gives 47.
            touchX = touchX < 0 ? 0 : (touchX > viewWidth ? viewWidth : touchX);
            touchIndex = (int) (touchX / (columnWidth + columnGap));
            // A DOWN on the column already selected skips updateDragState, so dragActive stays
            // false from the last up and a later move to another column clears the selection.
            if (selectedIndex != touchIndex) {
                selectedIndex = touchIndex;
                updateDragState();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            touchX = touchX < 0 ? 0 : (touchX > viewWidth ? viewWidth : touchX);
            int moveIndex = (int) (touchX / (columnWidth + columnGap));
            // Only a move onto a column other than both the touched and the selected one changes
            // anything.
            if (moveIndex != touchIndex && moveIndex != selectedIndex) {
                if (dragActive) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    selectedIndex = moveIndex;
                    touchIndex = moveIndex;
                    invalidate();
                    return true;
                } else {
                    // Without an active drag the gesture is handed back to the parent, e.g. for
                    // scrolling, and the selection is removed.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touching = false;
                    clearSelection();
                    return super.onTouchEvent(event);
                }
            } else {
                // Staying on the same column keeps the gesture in this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                return true;
            }
        } else {
            // Up, cancel and other actions let the parent intercept again and end dragging; the
            // selection stays drawn.
            getParent().requestDisallowInterceptTouchEvent(false);
            dragActive = false;
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * On a DOWN, touching is already true, so this arms the drag, redraws the new selection and
     * keeps the parent from intercepting.
     */
    private void updateDragState() {
        if (touching) {
            dragActive = true;
            selectedIndex = touchIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only when a selection actually existed.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Formats minutes since midnight as zero-padded hours and minutes, e.g. 90 gives "01:30" and 5
     * gives "00:05"; hours are not wrapped, so 1440 gives "24:00".
     */
    private String formatMinutes(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        String hStr = h > 9 ? h + ":" : "0" + h + ":";
        String mStr = m > 9 ? m + "" : "0" + m;
        return hStr + mStr;
    }


    public void setListener(GlucoseTouchListener listener) {

    }

    /**
     * Holds the view through a WeakReference, so run does nothing once the view has been
     * collected.
     */
    private static class InvalidateRunnable implements Runnable {
        private final WeakReference viewRef;

        InvalidateRunnable(GlucoseTouchView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            GlucoseTouchView view = (GlucoseTouchView) viewRef.get();
            if (view != null) {
                view.updateDragState();
            }
        }
    }

    public interface GlucoseTouchListener {

    }

}
