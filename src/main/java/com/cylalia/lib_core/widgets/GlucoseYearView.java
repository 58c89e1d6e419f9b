/*
 * Draws a twelve-column range chart, with one vertical bar per data entry running from its minimum
 * to its maximum, over rounded background tracks, five horizontal grid lines and numbered column
 * labels, and lets the user pick a column by touch to show a tooltip. setData stores the entries
 * and the vertical scale, onMeasure derives column spacing and pixels per unit from the view size,
 * and onDraw reads both. onTouchEvent turns the finger's x position into a column index and
 * updates selectedIndex, pressedIndex, touching and dragging. onDraw then draws the tooltip for
 * the selected column when it has data and reports that column's formatted month to the listener
 * once per new selection. Axis and entry values are integers at ten times their shown size and are
 * divided by 10 only when turned into text.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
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

import java.lang.ref.WeakReference;
import java.util.List;

public class GlucoseYearView extends View {
    private final String TAG = "GlucoseYearView";

    private int minValue = 30; // 最小值
    private int maxValue = 70; // 最大值

    private Paint beginPaint, endPaint, textPaint, tipPaint, gridPaint, highlightPaint;
    private Paint normalPaint;
    private int colorNormal, colorBegin, colorEnd, colorText, colorLine;
    private int colorThumb, colorThumbBg, colorThumbText;

    /**
     * Column index of the highlighted bar, or -1 for none; onDraw matches it against each entry's
     * getTime(), not against its position in the list.
     */
    private int selectedIndex = -1;
    private float viewWidth, viewHeight;
    private float gapWidth, barWidth, bottomMargin, pixelsPerUnit, tipHeight, tipWidth, chartTop;
    private boolean touching, dragging;
    /**
     * Column under the last ACTION_DOWN, or the latest column reached while dragging.
     */
    private int pressedIndex;
    /**
     * Last selectedIndex reported to the listener, kept apart so that repeated onDraw calls for
     * the same selection do not call onTouch again; set back to -1 whenever the selection is
     * cleared or setData runs.
     */
    private int notifiedIndex = -1;

    private int columnCount = 12; // 实际柱数
    private Runnable longPressTask;
    private int maxRange = 500;

    /**
     * Raw list whose elements onDraw casts to ColumnChartView.ValueBean, so an element of any
     * other type makes that cast throw ClassCastException.
     */
    private List dataList;

    /**
     * Passed with each entry's time to DateUtils.formatTime to build the tooltip's yyyy-MM text;
     * setData replaces it.
     */
    private String startDate = "2023-06-20"; //开始日期

    private OnColumnTouchListener listener;

    /**
     * The listener is called from onDraw, not from onTouchEvent, so it runs while the view is
     * drawing.
     */
    public void setListener(OnColumnTouchListener listener) {
        this.listener = listener;
    }

    public interface OnColumnTouchListener {
        void onTouch(String dateStr);
    }

    public GlucoseYearView(Context context) {
        super(context);
        this.context = context;
        readAttributes(context, null);
    }

    public GlucoseYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        readAttributes(context, attrs);
    }

    public GlucoseYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);

    }

    private final Context context;


    /**
     * Colors come from the StepTouchView attribute set, each falling back to a color resource when
     * the layout leaves it unset, and the TypedArray is recycled before any paint is built; sizes
     * are converted from dp so the layout scales with screen density.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        colorNormal = typedArray.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        colorBegin = typedArray.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        colorEnd = typedArray.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        colorText = typedArray.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        colorLine = typedArray.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));

        colorThumb = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        colorThumbBg = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        colorThumbText = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        typedArray.recycle();


        bottomMargin = AppUtils.dipToPixels(20);
        tipHeight = AppUtils.dipToPixels(57);
        chartTop = AppUtils.dipToPixels(87);

        //柱子宽度
        barWidth = AppUtils.dipToPixels(10);
        // The three bar paints use a round cap with stroke width barWidth, so each drawn line
        // sticks out barWidth / 2 past both end points; onDraw pulls its line ends in by that
        // amount to keep the caps inside the chart.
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


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(colorText);
        textPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        //网格线
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(colorLine);
        gridPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(colorThumbBg);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        tipWidth = AppUtils.dipToPixels(140);
        tipPaint = new Paint();
        tipPaint.setAntiAlias(true);
        tipPaint.setColor(colorThumb);
        tipPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
        longPressTask = new WeakTouchRunnable(this);
    }

    /**
     * Holds the view through a WeakReference, so a queued instance does not keep the view
     * reachable; once the view has been collected, run does nothing.
     */
    private static class WeakTouchRunnable implements Runnable {
        private final WeakReference<GlucoseYearView> viewRef;

        WeakTouchRunnable(GlucoseYearView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            GlucoseYearView view = viewRef.get();
            if (view != null) {
                view.updateTouchState();
            }
        }
    }

    /**
     * Turns an active press into a drag: with touching set it selects pressedIndex, keeps the
     * parent from intercepting later moves and redraws; otherwise it only lets the parent
     * intercept again. onTouchEvent relies on the dragging flag set here to let later moves change
     * the selection.
     */
    private void updateTouchState() {
        if (touching) {
            dragging = true;
            selectedIndex = pressedIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only when a column was selected; resetting notifiedIndex as well means that
     * selecting the same column again notifies the listener again.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            notifiedIndex = -1;
            invalidate();
        }
    }

    /**
     * 设置数据，数值为实际值的10倍
     *
     * @param resultList 每列的最大值和最小值
     * @param max 纵轴最大值
     * @param min 纵轴最小值
     * @param curDate 日期 yyyy-MM-dd
     */
    public void setData(List resultList, int max, int min, String curDate) {
        this.dataList = resultList;
        this.maxValue = max;
        this.minValue = min;
        this.startDate = curDate;
        // Clearing both indices drops any old tooltip and lets the listener fire for the next
        // selection.
        selectedIndex = -1;
        notifiedIndex = -1;

        // Before the first measure viewHeight is 0, so the scale is left for onMeasure to compute.
        if (viewHeight != 0)
            this.pixelsPerUnit = (viewHeight - chartTop - bottomMargin) / (maxValue - minValue);
        this.columnCount = 12;
        barWidth = AppUtils.dipToPixels(10);
        // With 12 columns of 30 px in a 1080 px view, gapWidth is (1080 - 360) / 11 ≈ 65.45 px;
        // before the first measure viewWidth is 0, and onMeasure recomputes this value.
        gapWidth = (viewWidth - barWidth * columnCount) / (columnCount - 1);

        if (normalPaint != null)
            normalPaint.setStrokeWidth(barWidth);

        if (beginPaint != null)
            beginPaint.setStrokeWidth(barWidth);

        if (endPaint != null)
            endPaint.setStrokeWidth(barWidth);

        invalidate();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //柱子底色和序号
        for (int i = 0; i < columnCount; i++) {
            // Column i's center x is (i + 0.5) * barWidth + gapWidth * i; with the numbers above,
            // column 0 sits at 15 px and column 11 at 345 + 720 = 1065 px, so the twelve columns
            // span the full width. Each track is shortened by barWidth / 2 at both ends so that
            // its round caps meet chartTop and the baseline.
            canvas.drawLine((i + 0.5f) * barWidth + gapWidth * i, chartTop + barWidth / 2f,
                    (i + 0.5f) * barWidth + gapWidth * i, viewHeight - bottomMargin - barWidth / 2f, normalPaint);
            // Labels run from 1 to 12, each centered under its column by subtracting half its
            // measured width, 14 dp below the baseline.
            canvas.drawText(1 + i + "", (i + 0.5f) * barWidth + gapWidth * i - textPaint.measureText((1 + i + "")) / 2f,
                    viewHeight - bottomMargin + AppUtils.dipToPixels(14), textPaint);
        }
        //画5条网格线及刻度值
        canvas.drawLine(0, chartTop, viewWidth, chartTop, gridPaint);
        // Each scale label is right-aligned to the view's edge by subtracting its measured width,
        // and sits 4 dp above its grid line.
        canvas.drawText(maxValue / 10f + "", viewWidth - textPaint.measureText(maxValue / 10f + ""), chartTop - AppUtils.dipToPixels(4), textPaint);
        canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.25f * pixelsPerUnit, viewWidth, chartTop + (maxValue - minValue) * 0.25f * pixelsPerUnit, gridPaint);
        // Interior lines sit a quarter, a half and three quarters of the way down from chartTop,
        // each labeled with the value at that height, cast to int before dividing by 10. For max
        // 70 and min 30 the range is 40, so the line a quarter down shows (int) (30 + 30) / 10f =
        // 6.0.
        canvas.drawText((int) ((maxValue - minValue) * 0.75f + minValue) / 10f + "", viewWidth - textPaint.measureText((int) ((maxValue - minValue) * 0.75f + minValue) / 10f + ""),
                chartTop + (maxValue - minValue) * 0.25f * pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.5f * pixelsPerUnit, viewWidth, chartTop + (maxValue - minValue) * 0.5f * pixelsPerUnit, gridPaint);
        canvas.drawText((int) ((maxValue - minValue) * 0.5f + minValue) / 10f + "", viewWidth - textPaint.measureText((int) ((maxValue - minValue) * 0.5f + minValue) / 10f + ""),
                chartTop + (maxValue - minValue) * 0.5f * pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.75f * pixelsPerUnit, viewWidth, chartTop + (maxValue - minValue) * 0.75f * pixelsPerUnit, gridPaint);
        canvas.drawText((int) ((maxValue - minValue) * 0.25f + minValue) / 10f + "", viewWidth - textPaint.measureText((int) ((maxValue - minValue) * 0.25f + minValue) / 10f + ""),
                chartTop + (maxValue - minValue) * 0.75f * pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, gridPaint);
        canvas.drawText(minValue / 10f + "", viewWidth - textPaint.measureText(minValue / 10f + ""), viewHeight - bottomMargin - AppUtils.dipToPixels(4), textPaint);

        if (dataList != null && dataList.size() > 0) {
            int count;
            // Only the first columnCount entries are read, and each is placed by its getTime()
            // value rather than by its list position.
            if (dataList.size() <= columnCount) {
                count = dataList.size();
            } else {
                count = columnCount;
            }
            int time = 0;
            int max = 0, min = 0;
            for (int j = 0; j < count; j++) {
                ColumnChartView.ValueBean bgBean = (ColumnChartView.ValueBean) dataList.get(j);
                time = bgBean.getTime();
                max = bgBean.getMax();
                min = bgBean.getMin();
                // Entries with a maximum of 0 or below draw no bar and no tooltip, so selecting
                // such a column shows only its plain track.
                if (max > 0) {
                    // A value's y is chartTop plus its distance below maxValue in pixels, so
                    // larger values sit higher; startY comes from the maximum and endY from the
                    // minimum.
                    float startY = chartTop + (maxValue - max) * pixelsPerUnit;
                    float endY = chartTop + (maxValue - min) * pixelsPerUnit;
                    // Both ends are clamped half a bar inside the chart so the caps stay in it. If
                    // startY still ends up below endY on screen, for example when both values lie
                    // above maxValue, startY is moved 1 dp above endY so a short bar still shows.
                    if (endY > (viewHeight - bottomMargin - barWidth / 2f))
                        endY = viewHeight - bottomMargin - barWidth / 2f;
                    if (startY < (chartTop + barWidth / 2f))
                        startY = chartTop + barWidth / 2f;
                    if (startY > endY)
                        startY = endY - AppUtils.dipToPixels(1);

                    // The selected column gets a full-height line in colorBegin, a tooltip, and
                    // its bar in endPaint's color. highlightPaint is switched to colorBegin for
                    // the line and back to colorThumbBg for the tooltip background, so these two
                    // settings must stay in this order.
                    if (time == selectedIndex) {
                        highlightPaint.setColor(colorBegin);
                        canvas.drawLine((selectedIndex + 0.5f) * barWidth + gapWidth * selectedIndex, 0,
                                (selectedIndex + 0.5f) * barWidth + gapWidth * selectedIndex, viewHeight - bottomMargin - AppUtils.dipToPixels(1),
                                highlightPaint);
                        // The tooltip is centered on the column and kept inside the view: with
                        // tipWidth 420 px, column 0 at 15 px gives xs = -195, moved to 0, and
                        // column 11 at 1065 px gives 855, moved to 1080 - 420 = 660.
                        float xs = (selectedIndex + 0.5f) * barWidth + gapWidth * selectedIndex - tipWidth / 2;
                        if (xs < 0)
                            xs = 0;
                        else if (xs > viewWidth - tipWidth) {
                            xs = viewWidth - tipWidth;
                        }
                        highlightPaint.setColor(colorThumbBg);
                        RectF rect = new RectF(xs, 0, xs + tipWidth, tipHeight);

                        float radius = AppUtils.dipToPixels(6.7f);
                        canvas.drawRoundRect(rect, radius, radius, highlightPaint);

                        tipPaint.setColor(colorThumb);
                        // The range text is drawn and measured at 20 sp, so the unit text drawn
                        // after it at 12 sp starts 2 dp past the range text's end.
                        tipPaint.setTextSize(AppUtils.spToPx(context, 20));
                        String res = bgBean.getMin() / 10f + "-" + bgBean.getMax() / 10f;
                        canvas.drawText(res, xs + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), tipPaint);
                        float tw = tipPaint.measureText(res);//内容宽度
                        tipPaint.setTextSize(AppUtils.spToPx(context, 12));
                        canvas.drawText(context.getString(R.string.app_glucose_unit) + "", xs + tw + AppUtils.dipToPixels(18), AppUtils.dipToPixels(28), tipPaint);

                        tipPaint.setColor(colorThumbText);
                        String timeFormat = DateUtils.formatTime(bgBean.getTime(), startDate, "yyyy-MM");
                        canvas.drawText(timeFormat, xs + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), tipPaint);
                        // This runs inside onDraw, and the listener fires once for each newly
                        // selected column.
                        if (listener != null && notifiedIndex != selectedIndex) {
                            notifiedIndex = selectedIndex;
                            listener.onTouch(timeFormat);
                        }
                        canvas.drawLine((time + 0.5f) * barWidth + gapWidth * time, startY,
                                (time + 0.5f) * barWidth + gapWidth * time, endY, endPaint);
                    } else {
                        canvas.drawLine((time + 0.5f) * barWidth + gapWidth * time, startY,
                                (time + 0.5f) * barWidth + gapWidth * time, endY, beginPaint);
                    }

                }

            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as the view size whatever the spec mode, then derives gapWidth and
        // pixelsPerUnit. For example, a height of 600 px with chartTop 261 px and bottomMargin 60
        // px over a range of 40 gives 279 / 40 = 6.975 px per unit.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int w = (int) viewWidth;
        int h = (int) viewHeight;
        setMeasuredDimension(w, h);
        this.gapWidth = (viewWidth - barWidth * columnCount) / (columnCount - 1);
        this.pixelsPerUnit = (viewHeight - chartTop - bottomMargin) / (maxValue - minValue);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press claims the gesture from the parent at once. The clamped x divided by one
            // column step gives the column: with a 95.45 px step, x = 500 gives column 5, and x
            // held at 1080 gives 11, so the clamp keeps the index inside the twelve columns while
            // the gap is positive.
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;

            // 限制在左右边界内
            float touchedX = event.getX();
            if (touchedX < 0) {
                touchedX = 0;
            } else if (touchedX > viewWidth) {
                touchedX = viewWidth;
            }
            pressedIndex = (int) (touchedX / (barWidth + gapWidth)); //获取当前点击的柱索引
            // Pressing a different column selects it and starts a drag through updateTouchState;
            // pressing the column that is already selected changes nothing and leaves dragging
            // false.
            if (selectedIndex != pressedIndex) {
                selectedIndex = pressedIndex;
                updateTouchState();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // 限制在左右边界内
            float touchedX = event.getX();
            if (touchedX < 0) {
                touchedX = 0;
            } else if (touchedX > viewWidth) {
                touchedX = viewWidth;
            }
            int selectIndex = (int) (touchedX / (barWidth + gapWidth));// 选中柱的索引
            // A move that stays within the pressed or selected column keeps the gesture and
            // changes nothing.
            if (selectIndex == pressedIndex || selectIndex == selectedIndex) {
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                return true;
            } else {
                // During a drag the selection follows the finger. Without a drag, which happens
                // after pressing the column that was already selected, leaving that column clears
                // the selection and hands later events back to the parent.
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    selectedIndex = selectIndex;
                    pressedIndex = selectIndex;
                    invalidate();
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touching = false;
                    clearSelection();
                }
                return super.onTouchEvent(event);
            }
        } else {
            // UP, CANCEL and other actions let the parent intercept again, and touching and
            // dragging are reset.
            getParent().requestDisallowInterceptTouchEvent(false);
            touching = false;
            dragging = false;
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
