/*
 * Draws a twelve-column stacked bar chart of sleep stages and lets the user pick a column by touch
 * to show a tooltip with that column's total duration and a date text. setData supplies the
 * records, the hour scale and the date. onMeasure derives the column width and the vertical scale
 * from the view size, and onDraw places each column's bar using those values. onTouchEvent turns
 * the touch x into a column index, stores it in selectedIndex and redraws. The touching and
 * dragEnabled flags decide whether a horizontal drag keeps moving the selection or is handed back
 * to the parent.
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
import java.util.Iterator;
import java.util.List;

public class SleepYearView extends View {


    /**
     * The constructor's Context, kept so onDraw can convert sp text sizes and load string
     * resources.
     */
    private final Context context;
    /**
     * Holds the view only through a weak reference, so a queued instance does not keep a detached
     * view alive; once the view has been collected, run does nothing.
     */
    private static final class WeakInvalidateRunnable implements Runnable {

        private final WeakReference viewRef;

        WeakInvalidateRunnable(SleepYearView sleepYearView) {

            viewRef = new WeakReference(sleepYearView);
        }

        @Override
        public void run() {

            SleepYearView sleepYearView = (SleepYearView) viewRef.get();
            if (sleepYearView != null) {

                SleepYearView.invalidateFromTask(sleepYearView);
            }
        }
    }

    /**
     * Static entry point for the runnable; it only marks a drag as started, and markDragging has
     * an effect only while a finger is down.
     */
    static void invalidateFromTask(SleepYearView sleepYearView) {

        sleepYearView.markDragging();
    }

    private final String tag = "SleepYearView";
    private int lightColor;
    private int deepColor;
    private int eyeMoveColor;
    private int awakeColor;
    private int textColor;
    private int lineColor;
    private int thumbColor;
    private int highlightBgColor;
    private Paint topLabelPaint;
    private Paint bottomLabelPaint;
    private Paint gridPaint;
    private Paint deepPaint;
    private Paint lightPaint;

    private Paint eyeMovePaint;
    private Paint awakePaint;
    /**
     * SleepHistogramView.SleepValue records; onDraw matches each to a column by getTime(), so only
     * times 0 to 11 are drawn, and where two records share a time the first one in the list wins.
     * A null or empty list draws nothing.
     */
    private List records;
    /**
     * Reference date passed to DateUtils.formatSleepDate together with a column's time; setData
     * replaces it only when its argument is non-empty.
     */
    private String date = "2023-06-20";

    private Paint highlightPaint;
    private Paint selectedTextPaint;

    private OnSelectedListener listener;

    /**
     * Width of one of the twelve columns, viewWidth / 12, set in onMeasure; it stays zero until a
     * measure gives a nonzero width.
     */
    private float columnWidth;
    private float barWidth;
    private float paddingTop;
    private float paddingBottom;

    private float viewWidth;
    private float viewHeight;
    /**
     * Vertical pixels per hour: the height left after both paddings and chartOffset, divided by
     * maxHours. Both onMeasure and setData recompute it, so it reflects whichever of them ran
     * last.
     */
    private float pixelsPerHour;

    /**
     * Hour value that reaches the top of the chart area; bars grow upward from the bottom in
     * proportion to their hours.
     */
    private float maxHours = 12.0f;
    private float highlightWidth;
    /**
     * Space above the chart area where the tooltip is drawn; every bar coordinate is shifted down
     * by this amount.
     */
    private float chartOffset;
    private float highlightHeight;
    /**
     * Column of the current selection, or -1 when nothing is selected.
     */
    private int selectedIndex = -1;


    private int dateTextColor;

    private int duration = 500;

    /**
     * True from ACTION_DOWN until a MOVE hands the gesture back to the parent; markDragging and
     * clearSelection both test it.
     */
    private boolean touching;
    /**
     * Set when a DOWN selects a new column that has data; while it is set, MOVE events keep the
     * gesture and move the selection. It is cleared on UP and CANCEL.
     */
    private boolean dragEnabled;

    private WeakInvalidateRunnable invalidateTask;

    /**
     * Turns on drag selection and redraws, but only while a touch is in progress; outside a
     * gesture it does nothing.
     */
    private void markDragging() {

        if (touching) {
            dragEnabled = true;
            invalidate();
        }
    }

    /**
     * Drops the selection only when no touch is in progress, then always clears touching. The MOVE
     * branch sets touching to false before calling this, so the selection is cleared there.
     */
    private void clearSelection() {

        if (!touching && selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
        touching = false;
    }

    public SleepYearView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public SleepYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public SleepYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * Reads the colors from layout attributes, falling back to color resources, then builds one
     * Paint per sleep stage. Each stage Paint has its stroke width set to barWidth, so every
     * drawLine renders a bar 10dp wide.
     */
    private void initView(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepWeekView);
        lightColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_light, getResources().getColor(R.color.cl_sleep_light2));
        deepColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_deep, getResources().getColor(R.color.cl_sleep_deep2));
        eyeMoveColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_eye_move, getResources().getColor(R.color.cl_sleep_eye));
        awakeColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_awake, getResources().getColor(R.color.cl_sleep_awake));
        textColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_text, getResources().getColor(R.color.cl_sleep_thumb));
        lineColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_line, getResources().getColor(R.color.cl_driver));
        thumbColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_thumb, getResources().getColor(R.color.cl_sleep_thumb));
        dateTextColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_thumb2, getResources().getColor(R.color.cl_sleep_thumb2));
        highlightBgColor = typedArray.getColor(R.styleable.SleepWeekView_sleep_week_thumb_bg, getResources().getColor(R.color.cl_sleep_thumb_bg));
        typedArray.recycle();

        paddingTop = AppUtils.dipToPixels(0.f);
        paddingBottom = AppUtils.dipToPixels(0.f);

        barWidth = AppUtils.dipToPixels(10.f);

        topLabelPaint = new Paint();

        topLabelPaint.setAntiAlias(true);
        topLabelPaint.setColor(textColor);
        topLabelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));


        bottomLabelPaint = new Paint();
        bottomLabelPaint.setAntiAlias(true);
        bottomLabelPaint.setColor(textColor);
        bottomLabelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeWidth(AppUtils.dipToPixels(1.5f));


        deepPaint = new Paint();
        deepPaint.setAntiAlias(true);
        deepPaint.setColor(deepColor);
        deepPaint.setStrokeWidth(barWidth);


        lightPaint = new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setColor(lightColor);
        lightPaint.setStrokeWidth(barWidth);


        eyeMovePaint = new Paint();
        eyeMovePaint.setAntiAlias(true);
        eyeMovePaint.setColor(eyeMoveColor);
        eyeMovePaint.setStrokeWidth(barWidth);


        awakePaint = new Paint();
        awakePaint.setAntiAlias(true);
        awakePaint.setColor(awakeColor);
        awakePaint.setStrokeWidth(barWidth);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1.f));
        highlightPaint.setColor(highlightBgColor);

        // Tooltip width and height, plus the offset that puts the chart below the tooltip. The
        // chart top sits at 87dp, which leaves 30dp between the bottom of the 57dp tooltip and the
        // chart.
        highlightWidth = AppUtils.dipToPixels(120.f);
        chartOffset = AppUtils.dipToPixels(87.f);
        highlightHeight = AppUtils.dipToPixels(57.f);

        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);


        invalidateTask = new WeakInvalidateRunnable(SleepYearView.this);


    }

    /**
     * Replaces the records and the hour scale, then recomputes pixelsPerHour from the height
     * measured so far. Before the first measure viewHeight is zero, and the next onMeasure
     * recomputes the scale using the new maxHours.
     */
    public void setData(List data, int maxValue, String date) {

        records = data;
        maxHours = maxValue;
        if (!date.isEmpty()) {
            this.date = date;
        }
        pixelsPerHour = (viewHeight - paddingTop - chartOffset - paddingBottom) / maxHours;
        invalidate();
    }

    /**
     * For each of the twelve columns, scans the list for the first record whose time equals the
     * column index, then draws its four stages as stacked vertical lines rising from the chart
     * bottom.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        for (int j = 0; j < 12; j++) {

        }

        if (records != null && records.size() > 0) {

            for (int i = 0; i < 12; i++) {

                SleepHistogramView.SleepValue sleepValue = null;
                Iterator iterator = records.iterator();
                while (iterator.hasNext()) {

                    SleepHistogramView.SleepValue temp = (SleepHistogramView.SleepValue) iterator.next();
                    if (temp.getTime() == i) {
                        sleepValue = temp;
                        break;
                    }
                }

                if (sleepValue != null) {

                    // Stage durations are divided by 60, so they are treated as minutes and drawn
                    // as hours.
                    float deepHour = sleepValue.getDeepSleepDuration() / 60.f;
                    float lightHour = sleepValue.getLightSleepDuration() / 60.f;
                    float eyeMoveHour = sleepValue.getEyeMoveDuration() / 60.f;
                    float wakeHour = sleepValue.getWakeSleepDuration() / 60.f;

                    float sum = deepHour + lightHour + eyeMoveHour + wakeHour;

                    Logger.logInfo(tag,"deep = " + sleepValue.toString());

                    // stacked bar: deep at the bottom, then light, eye movement and awake on top
                    float x = (i + 0.5f) * columnWidth;
                    // Example with paddingTop 0, chartOffset 87 px, viewHeight 327 px and maxHours
                    // 12: pixelsPerHour is 20, so 2 hours of deep sleep give deepY1 = (12 - 2) *
                    // 20 + 87 = 287 and deepY2 = 327, the bottom of the chart.
                    float deepY1 = (maxHours - deepHour) * pixelsPerHour + paddingTop + chartOffset ;
                    float deepY2 = maxHours * pixelsPerHour + paddingTop + chartOffset;
                    canvas.drawLine(x, deepY1, x, deepY2, deepPaint);

                    Logger.logInfo(tag,"deepY1 = " + deepY1 + " deepY2 = " + deepY2);

                    // Each stage starts where the previous one ended: 3 hours of light sleep on
                    // top of 2 deep hours give lightY1 = (12 - 5) * 20 + 87 = 227 and lightY2 =
                    // 287.
                    float lightY1 = (maxHours - deepHour - lightHour) * pixelsPerHour + paddingTop + chartOffset;
                    float lightY2 = (maxHours - deepHour) * pixelsPerHour + paddingTop + chartOffset;
                    canvas.drawLine(x, lightY1, x, lightY2, lightPaint);

                    Logger.logInfo(tag,"lightY1 = " + lightY1 + " lightY2 = " + lightY2);

                    float eyeY1 = (maxHours - deepHour - lightHour - eyeMoveHour) * pixelsPerHour + paddingTop + chartOffset;
                    float eyeY2 = (maxHours - deepHour - lightHour) * pixelsPerHour + paddingTop + chartOffset;
                    canvas.drawLine(x, eyeY1, x, eyeY2, eyeMovePaint);

                    Logger.logInfo(tag,"eyeY1 = " + eyeY1 + " eyeY2 = " + eyeY2);

                    // The top of the stack uses the full sum, so a column whose total exceeds
                    // maxHours extends above the chart area into the chartOffset space.
                    float awakeY1 = (maxHours - sum) * pixelsPerHour + paddingTop + chartOffset;
                    float awakeY2 = (maxHours - deepHour - lightHour - eyeMoveHour) * pixelsPerHour + paddingTop + chartOffset;
                    canvas.drawLine(x, awakeY1, x, awakeY2, awakePaint);

                    Logger.logInfo(tag,"awakeY1 = " + awakeY1 + " awakeY2 = " + awakeY2);

                    // The tooltip is drawn only for the selected column, and only when its stages
                    // add up to more than zero.
                    if (i == selectedIndex && sum > 0) {

                        highlightPaint.setColor(deepColor);
                        // Connector line from the tooltip's bottom edge down to 1dp above the top
                        // of the bar, drawn with the highlight paint recolored to the deep stage
                        // color.
                        canvas.drawLine(x, highlightHeight, x, paddingTop + chartOffset
                                + (maxHours - sum) * pixelsPerHour - AppUtils.dipToPixels(1.f), highlightPaint);

                        // keep the tooltip inside the view
                        if (x < highlightWidth / 2.f) {
                            // With highlightWidth at 120 px, column 0 of a 1200 px view has x = 50
                            // and is moved to 60, so the rectangle spans 0 to 120.
                            x = highlightWidth / 2.f;
                        } else if (x > viewWidth - highlightWidth / 2.f) {
                            x = viewWidth - highlightWidth / 2.f;
                        }

                        // The paint is set back to the background color before drawing the
                        // rectangle, because the connector line changed it.
                        highlightPaint.setColor(highlightBgColor);
                        RectF rectF = new RectF(x - highlightWidth / 2.f, 0, x + highlightWidth / 2.f, highlightHeight);
                        canvas.drawRoundRect(rectF, AppUtils.dipToPixels(6.7f), AppUtils.dipToPixels(6.7f), highlightPaint);
                        selectedTextPaint.setColor(thumbColor);

                        // Total minutes are split into hours and remaining minutes, so 455 gives
                        // "7" and "35". Each piece is placed after the measured widths of the
                        // pieces before it, with the start offset growing by 1dp per piece to
                        // leave a gap. All pieces share the 28dp baseline.
                        int totalDuration = sleepValue.getTotalDuration();
                        selectedTextPaint.setTextSize(AppUtils.spToPx(context, 20f));
                        String hh = totalDuration / 60 + "";
                        float hhWidth = selectedTextPaint.measureText(hh);
                        canvas.drawText(hh, x - highlightWidth / 2.f + AppUtils.dipToPixels(14.f), AppUtils.dipToPixels(28.f), selectedTextPaint);
                        selectedTextPaint.setTextSize(AppUtils.spToPx(context, 12f));
                        String h = context.getString(R.string.string_hour);
                        float hWidth = selectedTextPaint.measureText(h);
                        canvas.drawText(h, x - highlightWidth / 2.f + AppUtils.dipToPixels(15.f) + +hhWidth, AppUtils.dipToPixels(28.f), selectedTextPaint);
                        selectedTextPaint.setTextSize(AppUtils.spToPx(context, 20f));
                        String mm = totalDuration % 60 + "";
                        float mmWidth = selectedTextPaint.measureText(mm);
                        canvas.drawText(mm, x - highlightWidth / 2.f + AppUtils.dipToPixels(16.f) + hhWidth + hWidth, AppUtils.dipToPixels(28.f), selectedTextPaint);
                        selectedTextPaint.setTextSize(AppUtils.spToPx(context, 12f));
                        canvas.drawText(context.getString(R.string.string_minute_unit), x - highlightWidth / 2.f + AppUtils.dipToPixels(17.f) + hhWidth + hWidth + mmWidth, AppUtils.dipToPixels(28.f), selectedTextPaint);

                        selectedTextPaint.setColor(dateTextColor);

                        // Second tooltip line: this column's date text, computed from its time and
                        // the stored date, drawn on the 43dp baseline.
                        String dateDisplayStr = DateUtils.formatSleepDate(sleepValue.getTime(), date);

                        canvas.drawText(dateDisplayStr, x - highlightWidth / 2.f + AppUtils.dipToPixels(14.f), AppUtils.dipToPixels(43.f), selectedTextPaint);


                        // The listener receives the date text every time the selected column is
                        // drawn, not once per selection change, so each redraw repeats the call.
                        if (listener != null) {
                            listener.onSelected(dateDisplayStr);
                        }
                    }
                }
            }
        }




    }

    /**
     * Takes both sizes straight from the measure specs, whatever their mode, then derives the
     * column width and vertical scale from them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        Logger.logInfo(tag, "width= " + viewWidth + " height = " + viewHeight);

        // Column width follows every measure that gives a nonzero width, so size changes
        // move the grid with the view.
        if (viewWidth > 0) {

            columnWidth = viewWidth / 12.f;

        }

        pixelsPerHour = (viewHeight - paddingTop - chartOffset - paddingBottom) / maxHours;

    }

    /**
     * DOWN always consumes the event. MOVE either drags the selection or hands the gesture to the
     * parent. Every other action lets the parent intercept again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            touching = true;

            float x = event.getX();
            float y = event.getY();

            // The x is clamped to the view, so touches past either edge land in the first or last
            // column. An x equal to viewWidth gives index 12, which the range check rejects; with
            // columnWidth 100, x = 350 gives index 3.
            if (x < (float) 0) {

                x = (float) 0;
            } else if (x > viewWidth) {

                x = viewWidth;
            }

            int index = (int) (x / columnWidth);

            SleepHistogramView.SleepValue sleepValue = null;

            if (records != null && records.size() > 0) {
                if (index >= 0 && index < 12) {
                    Iterator iterator = records.iterator();
                    while (iterator.hasNext()) {

                        SleepHistogramView.SleepValue temp = (SleepHistogramView.SleepValue) iterator.next();
                        if (temp.getTime() == index) {
                            sleepValue = temp;
                            break;
                        }
                    }

                    // Only a column that has a record becomes selected, and markDragging then
                    // turns on dragging because touching was just set. A DOWN on the already
                    // selected column leaves dragEnabled as it was, which is false after an ended
                    // gesture.
                    if (sleepValue != null && index != selectedIndex) {
                        selectedIndex = index;
                        markDragging();
                    }
                }
            }

            // Returning true keeps MOVE events reaching this view, clickable or not.
            super.onTouchEvent(event);
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float x = event.getX();
            float y = event.getY();

            if (x < (float) 0) {

                x = (float) 0;
            } else if (x > viewWidth) {

                x = viewWidth;
            }

            int index = (int) (x / columnWidth);

            SleepHistogramView.SleepValue sleepValue = null;
            if (index != selectedIndex) {
                // While dragging, the parent is told not to intercept, so the drag moves the
                // selection instead of scrolling the parent; a column without a record keeps the
                // previous selection.
                if (dragEnabled) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);

                    if (records != null && records.size() > 0) {
                        if (index >= 0 && index < 12) {
                            Iterator iterator = records.iterator();
                            while (iterator.hasNext()) {

                                SleepHistogramView.SleepValue temp = (SleepHistogramView.SleepValue) iterator.next();
                                if (temp.getTime() == index) {
                                    sleepValue = temp;
                                    break;
                                }
                            }

                            if (sleepValue != null && index != selectedIndex) {
                                selectedIndex = index;
                                invalidate();
                            }

                            return true;
                        }
                    }
                } else {
                    // Without drag mode, moving to another column gives the gesture back to the
                    // parent and removes the selection; touching is cleared first so that
                    // clearSelection acts.
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    touching = false;
                    clearSelection();
                    return super.onTouchEvent(event);
                }
            } else {
                if (dragEnabled) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    return super.onTouchEvent(event);
                }
            }

            // Reached while dragging when the index is outside 0 to 11 or there are no records;
            // the event is still consumed.
            return true;

        } else {

            this.getParent().requestDisallowInterceptTouchEvent(false);
            // Only UP and CANCEL end drag mode; the selection itself stays in place after the
            // finger lifts.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                dragEnabled = false;
            }
            return super.onTouchEvent(event);
        }

    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected column's date text, called from onDraw.
     */
    public interface OnSelectedListener {

        void onSelected(String text);
    }
}
