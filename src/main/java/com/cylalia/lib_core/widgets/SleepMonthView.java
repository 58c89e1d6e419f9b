/*
 * Draws one thin stacked bar per day of a month and shows a popup bubble with the duration and
 * date of a touched day. setData stores the list, a maximum in hours and a date, and derives the
 * day count and the pixel scales from that date. onMeasure recomputes the same scales from the
 * view size. onDraw searches the list for each day's item and stacks the deep, light, eye-move and
 * awake hours from the bottom up. onTouchEvent turns finger positions into a selected day index
 * and decides whether the parent may intercept the gesture, using the touched and dragging flags
 * shared with requestRedraw and resetSelection.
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

public class SleepMonthView extends View {
    private final String tag = "SleepMonthView";
    private float columnWidth; //整个月份中每天的平均宽度
    /**
     * Pixels per hour of sleep: the plot height below chartTop divided by maxMinutes.
     */
    private float scaleY; //y方向上的缩放比例（深睡睡眠时间，醒着状态，浅睡眠状态，眼动睡眠状态）
    private Paint deepPaint;
    private Paint lightPaint;
    private Paint awakePaint;
    private Paint eyeMovePaint;
    private float paddingLeft; //柱形图上方偏移
    private float paddingTop; //柱形图下方偏移
    private float viewWidth; //总view的宽
    private float viewHeight; //总View的高
    private String date = "2023-06-20"; //当前展示月份数据
    /**
     * -1 means no day is selected; onDraw draws the bubble only for the day at this index.
     */
    private int selectedIndex = -1;// 被触摸的下标
    /**
     * Items are cast to SleepHistogramView.SleepValue, and getTime is read as the zero-based day
     * of the month.
     */
    private List dataList; // 数据列表
    private Paint labelPaint;  // 文字画笔
    /**
     * Set only through requestRedraw, after an ACTION_DOWN has selected a new day; while it is
     * true, moves keep updating the selection and keep the parent from intercepting the gesture.
     */
    private boolean dragging; // 是否拖动
    /**
     * Set on ACTION_DOWN and cleared when a move with no drag changes the column.
     */
    private boolean touched;
    private ViewRefreshTask refreshTask;
    private Paint axisPaint;
    private float barWidth; // 柱形图宽度
    private final Context context;
    private Paint durationPaint;
    private Paint titlePaint;
    private Paint highlightPaint;
    /**
     * Bubble width; the bubble is clamped so it never extends past either side of the view.
     */
    private float highlightWidth;
    private float chartTop;
    private float indicatorHeight;
    private int colorEyeMove; // 眼动颜色
    private int colorDeep; // 深睡颜色
    private int colorAwake; // 清醒颜色
    private int colorLine; // 坐标系分隔线
    private int colorText; // 文字颜色
    private int colorThumb; // 选中时长文字颜色
    private int colorThumb2; // 选中日期文字颜色
    private int colorThumbBg; // 选中背景颜色
    private int colorLight;
    private int maxItems = 500;
    private int dayCount = 30; // 当月天数
    /**
     * Although the name says minutes, setData stores a number of hours here, and every bar height
     * is measured in hours against it.
     */
    private float maxMinutes = 12; // Y轴最大睡眠小时数

    /**
     * maxSleep is in hours. The scales use the last measured size, and before onMeasure viewWidth
     * and viewHeight are 0. dayCount is taken from the kept date.
     */
    public void setData(List dataList, int maxSleep, String date) {
        // The caller's list is kept as is, so later changes to it show on the next redraw.
        this.dataList = dataList;
        maxMinutes = maxSleep;
        // An empty date keeps the previously shown month.
        if (!date.isEmpty()) {
            this.date = date;
        }
        dayCount = DateUtils.getDaysInMonth(this.date);
        columnWidth = viewWidth / dayCount;
        // For example, viewHeight 400, chartTop 87 and both paddings 0 with 12 hours give scaleY =
        // 313 / 12 ≈ 26.1 pixels per hour.
        scaleY = (viewHeight - paddingLeft - chartTop - paddingTop) / maxMinutes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 7; i++) {
        }
        if (dataList != null && dataList.size() > 0) {
            // Each day searches the whole list and takes the first item whose time equals the day;
            // days with no matching item draw nothing.
            for (int dayIndex = 0; dayIndex < dayCount; dayIndex++) {
                SleepHistogramView.SleepValue sleepData = null;
                for (Object o : dataList) {
                    SleepHistogramView.SleepValue item = (SleepHistogramView.SleepValue) o;
                    if (item.getTime() == dayIndex) {
                        sleepData = item;
                        break;
                    }
                }
                if (sleepData != null) {
                    // Minute durations are converted to hours to match the units of scaleY and
                    // maxMinutes.
                    float lightSleep = sleepData.getLightSleepDuration() / 60f;
                    float deepSleep = sleepData.getDeepSleepDuration() / 60f;
                    float eyeSleep = sleepData.getEyeMoveDuration() / 60f;
                    float awakeSleep = sleepData.getWakeSleepDuration() / 60f;
                    float totalSleep = lightSleep + deepSleep + eyeSleep + awakeSleep;
                    Logger.logInfo(tag, "deep = " + sleepData.toString());
                    // Centre of the day's column, e.g. viewWidth 300 and 30 days give columnWidth
                    // 10, so day 3 is drawn at x = 35.
                    float x = (dayIndex + 0.5f) * columnWidth;
                    // The deep segment runs up from the chart bottom (chartTop + scaleY * max):
                    // with the numbers above, 6 deep hours span from y ≈ 243.5 to y = 400.
                    canvas.drawLine(x, paddingLeft + chartTop + scaleY * (maxMinutes - deepSleep),
                            x, paddingLeft + chartTop + scaleY * maxMinutes, deepPaint);
                    canvas.drawLine(x, paddingLeft + chartTop + scaleY * (maxMinutes - deepSleep - lightSleep),
                            x, paddingLeft + chartTop + scaleY * (maxMinutes - deepSleep), lightPaint);
                    canvas.drawLine(x, paddingLeft + chartTop + scaleY * (maxMinutes - deepSleep - lightSleep - eyeSleep),
                            x, paddingLeft + chartTop + scaleY * (maxMinutes - deepSleep - lightSleep), eyeMovePaint);
                    // Awake hours cap the bar, running from the top of the eye-move segment up to
                    // the total.
                    canvas.drawLine(x, paddingLeft + chartTop + scaleY * (maxMinutes - totalSleep),
                            x, paddingLeft + chartTop + scaleY * (maxMinutes - deepSleep - lightSleep - eyeSleep), awakePaint);
                    // A selected day with zero total sleep gets no bubble.
                    if (dayIndex == selectedIndex && totalSleep > 0) {
                        highlightPaint.setColor(colorDeep);
                        // Connector from the bubble's bottom edge down to 1dp above the top of the
                        // bar.
                        canvas.drawLine(dayIndex * columnWidth + columnWidth / 2, indicatorHeight,
                                dayIndex * columnWidth + columnWidth / 2,
                                paddingLeft + chartTop + scaleY * (maxMinutes - totalSleep) - AppUtils.dipToPixels(1),
                                highlightPaint);
                        // Clamping x keeps the whole 120dp bubble on screen; the texts below use
                        // the clamped x while the connector keeps the true column centre.
                        if (x < highlightWidth / 2) {
                            x = highlightWidth / 2;
                        } else if (x > viewWidth - highlightWidth / 2) {
                            x = viewWidth - highlightWidth / 2;
                        }
                        highlightPaint.setColor(colorThumbBg);
                        RectF rectF = new RectF(x - highlightWidth / 2, 0,
                                x + highlightWidth / 2, indicatorHeight);
                        canvas.drawRoundRect(rectF, AppUtils.dipToPixels(6.7f),
                                AppUtils.dipToPixels(6.7f), highlightPaint);
                        durationPaint.setColor(colorThumb);
                        // The text uses getTotalDuration, which can differ from the sum of the
                        // four drawn segments.
                        int allMinutes = sleepData.getTotalDuration();
                        durationPaint.setTextSize(AppUtils.spToPx(context, 20));
                        // For example, 455 minutes gives "7" hours and "35" minutes.
                        String hours = "" + allMinutes / 60;
                        float hWidth = durationPaint.measureText(hours);
                        // Each piece is placed after the measured widths of the previous pieces,
                        // with the inset growing by 1dp per piece to leave a small gap.
                        canvas.drawText(hours, x - highlightWidth / 2
                                + AppUtils.dipToPixels(14), AppUtils.dipToPixels(28), durationPaint);
                        durationPaint.setTextSize(AppUtils.spToPx(context, 12));
                        String hour = context.getString(R.string.string_hour);
                        float hourWidth = durationPaint.measureText(hour);
                        canvas.drawText(hour, x - highlightWidth / 2
                                + AppUtils.dipToPixels(15) + hWidth, AppUtils.dipToPixels(28),
                                durationPaint);
                        durationPaint.setTextSize(AppUtils.spToPx(context, 20));
                        String minute = allMinutes % 60 + "";
                        float mWidth = durationPaint.measureText(minute);
                        canvas.drawText(minute, x - highlightWidth / 2
                                + AppUtils.dipToPixels(16) + hWidth + hourWidth, AppUtils.dipToPixels(28),
                                durationPaint);
                        durationPaint.setTextSize(AppUtils.spToPx(context, 12));
                        canvas.drawText(context.getString(R.string.string_minute_unit), x
                                - highlightWidth / 2 + AppUtils.dipToPixels(17)
                                + hWidth + hourWidth + mWidth, AppUtils.dipToPixels(28),
                                durationPaint);
                        durationPaint.setColor(colorThumb2);
                        // Second bubble line, formatted from the day index and the month date.
                        String sleepDate = DateUtils.formatDayDate(sleepData.getTime(), date);
                        canvas.drawText(sleepDate, x - highlightWidth / 2
                                + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43),
                                durationPaint);
                        // Runs on every redraw while a day is selected, not only once when the
                        // selection changes.
                        if (listener != null) {
                            listener.onTouch(sleepDate);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        // Recomputed here because setData may have run before the size was known, when both scales
        // were derived from a width and height of 0.
        columnWidth = viewWidth / dayCount;
        scaleY = (viewHeight - paddingLeft - chartTop - paddingTop) / maxMinutes;
    }

    /**
     * Invalidates only while a touch is in progress, and marks that gesture as a drag.
     */
    private void requestRedraw() {
        if (touched) {
            dragging = true;
            invalidate();
        }
    }

    /**
     * Clears the selection only when no touch is active, then ends the touch state.
     */
    private void resetSelection() {
        if (!touched) {
            if (selectedIndex != -1) {
                selectedIndex = -1;
                invalidate();
            }
        }
        touched = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On press, selects the touched day if it has data and differs from the current selection;
        // requestRedraw then turns the gesture into a drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
            float x = event.getX();
            float y = event.getY();
            // Clamped to the view's width so that a finger outside the view maps to the first or
            // last column.
            if (x < 0) {
                x = 0;
            } else if (x > viewWidth) {
                x = viewWidth;
            }
            // With columnWidth 10, x = 300 gives index 30, which the index < dayCount check below
            // then rejects.
            int index = (int) (x / columnWidth);
            if (dataList != null && dataList.size() > 0 && index >= 0 && index < dayCount) {
                SleepHistogramView.SleepValue targetData = null;
                for (Object o : dataList) {
                    SleepHistogramView.SleepValue item = (SleepHistogramView.SleepValue) o;
                    if (item.getTime() == index) {
                        targetData = item;
                        break;
                    }
                }
                if (targetData != null && index != selectedIndex) {
                    selectedIndex = index;
                    requestRedraw();
                }
            }
            // Returning true keeps the following move and up events coming to this view.
            super.onTouchEvent(event);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            if (x < 0) {
                x = 0;
            } else if (x > viewWidth) {
                x = viewWidth;
            }
            int index = (int) (x / columnWidth);
            // A move into another column either follows the drag or, if no drag started, clears
            // the selection and lets the parent take the gesture.
            if (index != selectedIndex) {
                if (dragging) {
                    // Keeps a scrolling parent from taking over the gesture while the finger is
                    // selecting days.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (dataList != null && dataList.size() > 0
                            && index >= 0 && index < dayCount) {
                        SleepHistogramView.SleepValue targetData = null;
                        for (Object o : dataList) {
                            SleepHistogramView.SleepValue item = (SleepHistogramView.SleepValue) o;
                            if (item.getTime() == index) {
                                targetData = item;
                                break;
                            }
                        }
                        if (targetData != null && index != selectedIndex) {
                            selectedIndex = index;
                            invalidate();
                        }
                    }
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // touched must be false before resetSelection, otherwise the selection would
                    // not be cleared.
                    touched = false;
                    resetSelection();
                    return super.onTouchEvent(event);
                }
            } else {
                // Staying in the same column keeps the parent blocked during a drag.
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    return super.onTouchEvent(event);
                }
            }
        } else {
            // Up, cancel and all other actions end the drag, but the last selected day stays
            // highlighted.
            dragging = false;
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }
        return true;
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Colours come from the SleepWeekView attribute set, and each one falls back to a library
        // colour resource.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepWeekView);
        colorLight = ta.getColor(R.styleable.SleepWeekView_sleep_week_light, getResources().getColor(R.color.cl_sleep_light2));
        colorDeep = ta.getColor(R.styleable.SleepWeekView_sleep_week_deep, getResources().getColor(R.color.cl_sleep_deep2));
        colorEyeMove = ta.getColor(R.styleable.SleepWeekView_sleep_week_eye_move, getResources().getColor(R.color.cl_sleep_eye));
        colorAwake = ta.getColor(R.styleable.SleepWeekView_sleep_week_awake, getResources().getColor(R.color.cl_sleep_awake));
        colorText = ta.getColor(R.styleable.SleepWeekView_sleep_week_text, getResources().getColor(R.color.cl_sleep_thumb));
        colorLine = ta.getColor(R.styleable.SleepWeekView_sleep_week_line, getResources().getColor(R.color.cl_driver));
        colorThumb = ta.getColor(R.styleable.SleepWeekView_sleep_week_thumb, getResources().getColor(R.color.cl_sleep_thumb));
        colorThumb2 = ta.getColor(R.styleable.SleepWeekView_sleep_week_thumb2, getResources().getColor(R.color.cl_sleep_thumb2));
        colorThumbBg = ta.getColor(R.styleable.SleepWeekView_sleep_week_thumb_bg, getResources().getColor(R.color.cl_sleep_thumb_bg));
        ta.recycle();
        paddingLeft = AppUtils.dipToPixels(0);
        paddingTop = AppUtils.dipToPixels(0);
        barWidth = AppUtils.dipToPixels(5);
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(colorText);
        titlePaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(colorText);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(colorLine);
        axisPaint.setStrokeWidth(AppUtils.dipToPixels(1.5f));
        deepPaint = new Paint();
        deepPaint.setAntiAlias(true);
        deepPaint.setColor(colorDeep);
        // Bars are drawn as lines, so the stroke width sets the bar thickness, and the default
        // butt cap ends each segment exactly at its computed y.
        deepPaint.setStrokeWidth(barWidth);
        lightPaint = new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setColor(colorLight);
        lightPaint.setStrokeWidth(barWidth);
        eyeMovePaint = new Paint();
        eyeMovePaint.setAntiAlias(true);
        eyeMovePaint.setColor(colorEyeMove);
        eyeMovePaint.setStrokeWidth(barWidth);
        awakePaint = new Paint();
        awakePaint.setAntiAlias(true);
        awakePaint.setColor(colorAwake);
        awakePaint.setStrokeWidth(barWidth);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));
        highlightPaint.setColor(colorThumbBg);
        // Bubble geometry: 120dp wide, 57dp tall from the top edge, with the bars starting 87dp
        // below the top.
        highlightWidth = AppUtils.dipToPixels(120);
        chartTop = AppUtils.dipToPixels(87);
        indicatorHeight = AppUtils.dipToPixels(57);
        durationPaint = new Paint();
        durationPaint.setAntiAlias(true);
        refreshTask = new ViewRefreshTask(this);
    }

    public SleepMonthView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes(context, null);
    }

    public SleepMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    public SleepMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    public interface OnDateTouchListener {
        void onTouch(String date);
    }

    private OnDateTouchListener listener;

    public void setListener(OnDateTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Holds only a weak reference, so a pending task does not keep the view alive; run does
     * nothing once the view has been collected.
     */
    private static class ViewRefreshTask implements Runnable {
        private final WeakReference viewRef;

        ViewRefreshTask(SleepMonthView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            SleepMonthView view = (SleepMonthView) this.viewRef.get();
            if (view != null) {
                invokeRedraw(view);
            }
        }
    }

    /**
     * Forwards to requestRedraw, which invalidates only while a touch is active.
     */
    static void invokeRedraw(SleepMonthView view) {
        view.requestRedraw();
    }
}
