/*
 * Draws a seven-column weekly sleep chart in which each column is one vertical bar, stacked from
 * the bottom as deep, light, eye-movement and awake time and scaled so that maxValue hours fill
 * the height below a fixed top band. setData supplies the entries, the scale and a start date, and
 * onMeasure fixes the column width and the pixels per hour. onDraw finds each column's entry by
 * matching its time to the column index. A touched column gets a line and a tooltip showing total
 * hours, minutes and a date built from startDate, and that date is reported once to the listener.
 * Sliding to another column moves the selection only when dragging is enabled; otherwise the
 * selection clears and the parent may take the gesture.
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

public class SleepWeekView extends View {
    private final String TAG = "SleepWeekView";
    private final Context context;
    private float viewHeight, viewWidth;
    private float graphOffset;
    private Paint labelPaint, gridPaint;
    private Paint deepPaint, lightPaint, eyeMovePaint, awakePaint, highlightPaint, tooltipPaint;
    private Paint weekTextPaint;
    private int lightColor, deepColor, eyeMoveColor, awakeColor, textColor, lineColor, hourTextColor, dateTextColor, highlightBgColor;
    /**
     * Elements are cast to SleepHistogramView.SleepValue in onDraw and onTouchEvent, so any other
     * element type throws ClassCastException there.
     */
    private List segments;
    private float paddingTop;
    private float paddingBottom;
    private float strokeWidth;
    private String startDate = "2023-06-20";
    /**
     * Column 0 to 6 that onDraw highlights; it is set by touches and cleared only in
     * resetTouchState.
     */
    private int selectedIndex = -1; // -1 表示没有选中
    private float columnWidth; // 每列的宽度
    /**
     * Number of hours that maps to the full bar height; a value of 0 makes unitHeight an infinite
     * float rather than throwing.
     */
    private float maxValue = 12; // 最大小时值
    /**
     * Depends on both viewHeight and maxValue, so setData and onMeasure each recompute it; if
     * setData runs before the first measure it uses a zero height, and the next onMeasure replaces
     * that value.
     */
    private float unitHeight; // 每小时的高度
    /**
     * Tooltip box size in pixels; highlightHeight is also where the selection line starts at the
     * top.
     */
    private float highlightWidth, highlightHeight;
    private OnDateTouchListener listener;
    /**
     * onDraw can run many times for one selection, so this stops the listener from being called
     * again for the same column.
     */
    private int notifiedIndex = -1; // 已通知监听器的列，-1 表示没有
    /**
     * When false, moving out of the touched column gives up the gesture instead of moving the
     * selection.
     */
    private boolean dragEnabled; // 记录是否允许拖动切换选中项
    private int animDuration = 500;
    private LongPressRunnable longPressRunnable;
    /**
     * Holds the view only weakly so a pending callback does not keep it alive; run does nothing
     * once the view has been collected.
     */
    private static class LongPressRunnable implements Runnable {
        private final WeakReference<SleepWeekView> viewRef;

        LongPressRunnable(SleepWeekView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            SleepWeekView view = viewRef.get();
            if (view != null) {
                onLongPress(view);
            }
        }
    }
    private static void onLongPress(SleepWeekView view) {
        view.enableDrag();
    }


    /**
     * Takes effect only during a gesture, so a late call after the gesture has ended changes
     * nothing.
     */
    private void enableDrag() {
        if (touching) {
            dragEnabled = true;
            invalidate();
        }
    }

    /**
     * The selection is cleared only when touching is already false; callers that want it cleared
     * set touching to false first. Both indexes reset together, so the next selection is reported
     * to the listener again.
     */
    private void resetTouchState() {
        if (!touching && selectedIndex != -1) {
            selectedIndex = -1;
            notifiedIndex = -1;
            invalidate();
        }
        touching = false;
    }

    public SleepWeekView(Context context) {
        super(context);
        this.context = context;
        initAttributesAndPaints(context, null);
    }

    public SleepWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributesAndPaints(context, attrs);
    }

    public SleepWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributesAndPaints(context, attrs);
    }

    /**
     * Each color comes from the view's attributes, with a color resource as the fallback. All bar
     * paints share one 12 dp stroke width, which becomes the bar width because bars are drawn as
     * vertical lines.
     */
    private void initAttributesAndPaints(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SleepWeekView);
        lightColor = a.getColor(R.styleable.SleepWeekView_sleep_week_light, getResources().getColor(R.color.cl_sleep_light2));
        deepColor = a.getColor(R.styleable.SleepWeekView_sleep_week_deep, getResources().getColor(R.color.cl_sleep_deep2));
        eyeMoveColor = a.getColor(R.styleable.SleepWeekView_sleep_week_eye_move, getResources().getColor(R.color.cl_sleep_eye));
        awakeColor = a.getColor(R.styleable.SleepWeekView_sleep_week_awake, getResources().getColor(R.color.cl_sleep_awake));
        textColor = a.getColor(R.styleable.SleepWeekView_sleep_week_text, getResources().getColor(R.color.cl_sleep_thumb));
        lineColor = a.getColor(R.styleable.SleepWeekView_sleep_week_line, getResources().getColor(R.color.cl_driver));
        hourTextColor = a.getColor(R.styleable.SleepWeekView_sleep_week_thumb, getResources().getColor(R.color.cl_sleep_thumb));
        dateTextColor = a.getColor(R.styleable.SleepWeekView_sleep_week_thumb2, getResources().getColor(R.color.cl_sleep_thumb2));
        highlightBgColor = a.getColor(R.styleable.SleepWeekView_sleep_week_thumb_bg, getResources().getColor(R.color.cl_sleep_thumb_bg));

        // The TypedArray must not be read after recycle, so every attribute is read above it.
        a.recycle();
        paddingTop = AppUtils.dipToPixels(0);
        paddingBottom = AppUtils.dipToPixels(0);
        strokeWidth = AppUtils.dipToPixels(12);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        weekTextPaint = new Paint();
        weekTextPaint.setAntiAlias(true);
        weekTextPaint.setColor(textColor);
        weekTextPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(lineColor);
        gridPaint.setStrokeWidth(AppUtils.dipToPixels(1.5f));

        deepPaint = new Paint();
        deepPaint.setAntiAlias(true);
        deepPaint.setColor(deepColor);
        deepPaint.setStrokeWidth(strokeWidth);

        lightPaint = new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setColor(lightColor);
        lightPaint.setStrokeWidth(strokeWidth);

        eyeMovePaint = new Paint();
        eyeMovePaint.setAntiAlias(true);
        eyeMovePaint.setColor(eyeMoveColor);
        eyeMovePaint.setStrokeWidth(strokeWidth);

        awakePaint = new Paint();
        awakePaint.setAntiAlias(true);
        awakePaint.setColor(awakeColor);
        awakePaint.setStrokeWidth(strokeWidth);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));
        highlightPaint.setColor(highlightBgColor);
        highlightWidth = AppUtils.dipToPixels(120);
        // Band reserved at the top for the tooltip; bars are drawn only below it, and the bar
        // bottom sits at paddingTop + graphOffset + maxValue * unitHeight.
        graphOffset = AppUtils.dipToPixels(87);
        highlightHeight = AppUtils.dipToPixels(57);

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);

        longPressRunnable = new LongPressRunnable(this);
    }

    /**
     * An empty startDate keeps the previous one, and a null startDate throws NullPointerException
     * at isEmpty. Resetting notifiedIndex makes the current selection report its date again on the
     * next draw. Example: viewHeight 600 px, graphOffset 240 px and maxValue 12 give unitHeight
     * (600 - 240) / 12 = 30 px per hour.
     */
    public void setData(List segments, int maxValue, String startDate) {
        this.segments = segments;
        this.maxValue = maxValue; // 更新最大值
        notifiedIndex = -1;
        if (!startDate.isEmpty())
            this.startDate = startDate;
        unitHeight = (viewHeight - paddingTop - graphOffset - paddingBottom) / maxValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int hour = 0; hour < 7; hour++) {
        }

        // 绘制睡眠数据
        if (segments != null && segments.size() > 0) {
            // Entries are matched by getTime against the column index, so an entry whose time is
            // outside 0 to 6 is never drawn, and when two entries share a time only the first one
            // in the list is used.
            for (int hour = 0; hour < 7; hour++) {
                // 获取当前列的数据
                SleepHistogramView.SleepValue sleepValue = null;

                // 在 segments 中查找当前列的数据
                for (Object obj : segments) {
                    SleepHistogramView.SleepValue sleepData = (SleepHistogramView.SleepValue) obj;
                    if (sleepData.getTime() == hour) {
                        sleepValue = sleepData; // 找到匹配的睡眠数据
                        break; // 退出循环
                    }
                }
                if (sleepValue != null) {
                    // 累加各阶段的时间到 totalDuration
                    float deep = sleepValue.getDeepSleepDuration() / 60f;
                    float light = sleepValue.getLightSleepDuration() / 60f;
                    float eye = sleepValue.getEyeMoveDuration() / 60f;
                    float awake = sleepValue.getWakeSleepDuration() / 60f;
                    float totalDuration = deep + light + eye + awake;
                    Logger.logInfo(TAG, "deep = " + sleepValue.toString());
                    // Centers the bar in its column; with columnWidth 100 px, column 2 is drawn at
                    // x = 250.
                    float startX = (hour + 0.5f) * columnWidth;
                    // 绘制深睡眠
                    float deepY1 = paddingTop + graphOffset + (maxValue - deep) * unitHeight;
                    float deepY2 = paddingTop + graphOffset + maxValue * unitHeight;
                    canvas.drawLine(startX, deepY1, startX, deepY2, deepPaint);
                    Logger.logInfo(TAG, "deepY1 = " + deepY1 + " deepY2 = " + deepY2);
                    // 绘制浅睡眠
                    float lightY1 = paddingTop + graphOffset + (maxValue - deep - light) * unitHeight;
                    float lightY2 = paddingTop + graphOffset + (maxValue - deep) * unitHeight;
                    canvas.drawLine(startX, lightY1, startX, lightY2, lightPaint);
                    Logger.logInfo(TAG, "lightY1 = " + lightY1 + " lightY2 = " + lightY2);
                    // 绘制眼动睡眠
                    float eyeY1 = paddingTop + graphOffset + (maxValue - deep - light - eye) * unitHeight;
                    float eyeY2 = paddingTop + graphOffset + (maxValue - deep - light) * unitHeight;
                    canvas.drawLine(startX, eyeY1, startX, eyeY2, eyeMovePaint);
                    Logger.logInfo(TAG, "eyeY1 = " + eyeY1 + " eyeY2 = " + eyeY2);
                    // 绘制清醒状态
                    float awakeY1 = paddingTop + graphOffset + (maxValue - totalDuration) * unitHeight;
                    float awakeY2 = paddingTop + graphOffset + (maxValue - deep - light - eye) * unitHeight;
                    canvas.drawLine(startX, awakeY1, startX, awakeY2, awakePaint);
                    Logger.logInfo(TAG, "awakeY1 = " + awakeY1 + " awakeY2 = " + awakeY2);
                    // 绘制选中状态
                    if (hour == selectedIndex && totalDuration>0) {
                        //绘制垂直线
                        highlightPaint.setColor(deepColor);
                        // Connects the bottom of the tooltip box to 1 dp above the top of the bar.
                        canvas.drawLine((hour + 0.5f) * columnWidth, highlightHeight, (hour + 0.5f) * columnWidth, paddingTop + graphOffset + (maxValue - totalDuration) * unitHeight -AppUtils.dipToPixels(1), highlightPaint);

                        //绘制小时和日期文本（在矩形内）
                        float centerX = startX;

                        // 确保文本不会超出边界
                        if (centerX < highlightWidth / 2) {
                            centerX = highlightWidth / 2; // 左边界
                        } else if (centerX > viewWidth - highlightWidth / 2) {
                            centerX = viewWidth - highlightWidth / 2; // 右边界
                        }
                        //绘制背景框
                        highlightPaint.setColor(highlightBgColor);
                        canvas.drawRoundRect(new RectF(centerX - highlightWidth / 2, 0, centerX + highlightWidth / 2, highlightHeight), AppUtils.dipToPixels(6.7f), AppUtils.dipToPixels(6.7f), highlightPaint);

                        tooltipPaint.setColor(hourTextColor);
                        // The tooltip shows the entry's own getTotalDuration, not the stage sum
                        // used for the bar height.
                        int timeValue = sleepValue.getTotalDuration();
                        //绘制小时
                        tooltipPaint.setTextSize(AppUtils.spToPx(context, 20f));
                        // Splits minutes into hours and remainder; for example 455 gives "7" and
                        // "35".
                        String hourText = timeValue / 60 + "";
                        float hourWidth = tooltipPaint.measureText(hourText);
                        // The pieces are placed left to right, and each x adds the widths of the
                        // earlier pieces. The fixed margin grows by 1 dp per piece (14 to 17),
                        // which leaves a 1 dp gap between pieces. All of them share a 28 dp
                        // baseline, and the date sits below at 43 dp.
                        canvas.drawText(hourText, centerX - highlightWidth / 2 + AppUtils.dipToPixels(14), AppUtils.dipToPixels(28), tooltipPaint);
                        //绘制小时单位
                        tooltipPaint.setTextSize(AppUtils.spToPx(context, 12f));
                        String hourUint = context.getString(R.string.string_hour);
                        float hourUintWidth = tooltipPaint.measureText(hourUint);
                        canvas.drawText(hourUint, centerX - highlightWidth / 2 + AppUtils.dipToPixels(15) + hourWidth, AppUtils.dipToPixels(28), tooltipPaint);
                        //绘制分钟
                        tooltipPaint.setTextSize(AppUtils.spToPx(context, 20f));
                        String minute = "" + timeValue % 60;
                        float minuteWidth = tooltipPaint.measureText(minute);
                        canvas.drawText(minute, centerX - highlightWidth / 2 + AppUtils.dipToPixels(16) + hourWidth + hourUintWidth, AppUtils.dipToPixels(28), tooltipPaint);
                        //绘制分钟单位
                        tooltipPaint.setTextSize(AppUtils.spToPx(context, 12f));
                        canvas.drawText(context.getString(R.string.string_minute_unit), centerX - highlightWidth / 2 + AppUtils.dipToPixels(17) + hourWidth + hourUintWidth + minuteWidth, AppUtils.dipToPixels(28), tooltipPaint);
                        tooltipPaint.setColor(dateTextColor);
                        //绘制日期
                        String date = DateUtils.getDateOfWeek(sleepValue.getTime(), startDate);
                        canvas.drawText(date, centerX - highlightWidth / 2 + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), tooltipPaint);
                        // Fires from onDraw, but only once for each newly selected column.
                        if (listener != null && notifiedIndex != hour) {
                            notifiedIndex = hour;
                            listener.onTouch(date);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the spec mode, so wrap_content takes all the space
        // offered.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        Logger.logInfo(TAG, "width= " + viewWidth + " height = " + viewHeight);
        // Recomputed on every measure, so width changes update the columns. With width 700 px
        // each column is 100 px.
        columnWidth = viewWidth / 7f; // 按视图宽度均分 7 列
        unitHeight = (viewHeight - paddingTop - graphOffset - paddingBottom) / maxValue; // 更新 unitHeight
    }

    /**
     * Set on ACTION_DOWN. It is cleared only on the move path that gives the gesture up, and it is
     * not cleared on ACTION_UP.
     */
    private boolean touching; // 标记是否在触摸

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        SleepHistogramView.SleepValue sleepValue = null;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touching = true;
            // Each gesture starts with dragging disabled; only selecting a new column with data
            // below turns it on.
            dragEnabled = false;
            float touchX = event.getX();
            float touchY = event.getY();
            // A touch at the right edge gives index 7 (700 / 100 with 100 px columns), which the
            // range check below rejects.
            if (touchX < 0) {
                touchX = 0;
            } else if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            int index = (int) (touchX / columnWidth);
            if (segments != null && segments.size() > 0 && index >= 0 && index < 7) {
                // 查找对应的睡眠数据
                for (Object obj : segments) {
                    SleepHistogramView.SleepValue data = (SleepHistogramView.SleepValue) obj;
                    if (data.getTime() == index) {
                        sleepValue = data;
                        break;
                    }
                }
                // Touching a column that has data and is not already selected enables dragging
                // right away, because touching is true. Touching the selected column again leaves
                // dragging off.
                if (sleepValue != null && index != selectedIndex) {
                    selectedIndex = index;
                    enableDrag();
                }
            }
            // Returning true keeps this view receiving the rest of the gesture.
            super.onTouchEvent(event);
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            float touchY = event.getY();
            if (touchX < 0) {
                touchX = 0;
            } else if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            int index = (int) (touchX / columnWidth);
            // Leaving the current column decides the gesture: either dragging continues or the
            // touch is handed back.
            if (index != selectedIndex) {

                if (dragEnabled) {
                    // Stops a parent, such as a scrolling container, from intercepting, so the
                    // drag keeps reaching this view.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // Without dragging, the selection is cleared, the parent may intercept, and
                    // the event is passed to the default handling.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touching = false;
                    resetTouchState();
                    return super.onTouchEvent(event);

                }
                // Moving over a column without data keeps the previous selection.
                if (segments != null && segments.size() > 0 && index >= 0 && index < 7) {
                    for (Object obj : segments) {
                        SleepHistogramView.SleepValue data = (SleepHistogramView.SleepValue) obj;
                        if (data.getTime() == index) {
                            sleepValue = data;
                            break;
                        }
                    }
                    if (sleepValue != null && index != selectedIndex) {
                        selectedIndex = index;
                        invalidate();
                    }
                }
            } else if (dragEnabled) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                return super.onTouchEvent(event);
            }
            return true;
        } else {
            // ACTION_UP, ACTION_CANCEL and any other action release the parent, and the selection
            // stays drawn after the finger lifts.
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return super.onTouchEvent(event);
    }

    public void setListener(OnDateTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the date text of each newly highlighted column; it is called from onDraw, during
     * drawing.
     */
    public interface OnDateTouchListener {
        void onTouch(String date);
    }
}
