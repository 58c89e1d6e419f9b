/*
 * Draws a 24-column bar chart on a grid and lets the user pick a column by touch. setData supplies
 * a list of ColumnChartView.ValueBean items and the value mapped to the top grid line. onMeasure
 * and setData derive the column gap and the pixels-per-value scale that onDraw uses for every x
 * and y. onDraw paints background columns, hour labels and value grid lines, then a bar for each
 * positive item in the column given by getTime() / 60, and a tooltip over the column equal to
 * selectedIndex. onTouchEvent turns the touch x into a column index, writes selectedIndex and
 * redraws, while deciding with the parent which of them handles the gesture.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

public class StepTouchView extends View {
    private final Context context;
    private final String logTag = "StepView";
    private int normalColor;
    private int beginColor;
    private int endColor;
    private int textColor;
    private int thumbTextColor;
    private int thumbBgColor;
    private int thumbValueColor;
    private int lineColor;
    private float columnWidth;
    private Paint thumbPaint;
    private float thumbWidth;
    private Paint thumbTextPaint;
    private Paint barPaint;
    private Paint activeBarPaint;
    private Paint selectedBarPaint;
    private Paint gridPaint;
    private Paint labelPaint;
    /**
     * Vertical pixels per unit of value: plot height (viewHeight - chartTop - bottomPadding)
     * divided by maxStep, e.g. 280 px / 2000 = 0.14.
     */
    private float pixelsPerStep;
    /**
     * Value drawn at the top grid line; larger values are clamped to that line.
     */
    private float maxStep = 2000;
    /**
     * Space between adjacent columns chosen so that 24 columns exactly fill viewWidth.
     */
    private float columnGap;
    private float thumbHeight;
    private float chartTop;
    private float bottomPadding;
    /**
     * Column index 0–23 whose bar is highlighted and whose tooltip is shown, or -1 for none.
     */
    private int selectedIndex = -1;
    /**
     * Raw list; onDraw casts each element to ColumnChartView.ValueBean.
     */
    private List dataList;
    private int columnCount = 24;
    private float viewWidth;
    private int animDuration = 500;
    /**
     * When non-zero, grid labels and the tooltip value are divided by it; 0 shows raw values.
     */
    private int unitDivisor;
    /**
     * Unit shown in the tooltip; when empty, the R.string.step_unit text is used instead.
     */
    private String unitText;
    private float viewHeight;

    public StepTouchView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public StepTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public StepTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Keeps at most one decimal and drops trailing zeros, e.g. 2 → "2", 1.5 → "1.5"; used for the
     * grid labels.
     */
    public String formatOneDecimal(float value) {
        DecimalFormat df = new DecimalFormat("0.#");
        return df.format(value);
    }

    /**
     * Like formatOneDecimal but keeps up to two decimals, e.g. 1.234 → "1.23"; used for the
     * tooltip value when unitDivisor is non-zero.
     */
    public String formatDecimal(float value) {
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(value);
    }


    /**
     * 初始化相关属性
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Colors come from the StepTouchView styleable, falling back to library color resources
        // when an attribute is absent; the TypedArray is recycled right after reading.
        TypedArray ta = context.obtainStyledAttributes(attributeSet,
                R.styleable.StepTouchView);
        ///设置柱子颜色
        normalColor = ta.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        beginColor = ta.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        endColor = ta.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        textColor = ta.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        lineColor = ta.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        thumbTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        thumbBgColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        thumbValueColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        ta.recycle();
        // Moves shorter than 10 dp count as a tap rather than a drag in onTouchEvent.
        touchSlop = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        // chartTop leaves room above the plot for the tooltip, which is thumbHeight tall and drawn
        // from y = 0.
        chartTop = AppUtils.dipToPixels(87);
        thumbHeight = AppUtils.dipToPixels(57);
        bottomPadding = AppUtils.dipToPixels(20);


        columnWidth = AppUtils.dipToPixels(7.7f);

        // The three bar paints share width and round caps and differ only in color: empty column,
        // column with data, selected column.
        barPaint = new Paint();
        barPaint.setStrokeWidth(columnWidth);
        barPaint.setColor(normalColor);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        activeBarPaint = new Paint();
        activeBarPaint.setStrokeWidth(columnWidth);
        activeBarPaint.setAntiAlias(true);
        activeBarPaint.setStrokeCap(Paint.Cap.ROUND);
        activeBarPaint.setColor(beginColor);

        selectedBarPaint = new Paint();
        selectedBarPaint.setStrokeWidth(columnWidth);
        selectedBarPaint.setAntiAlias(true);
        selectedBarPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedBarPaint.setColor(endColor);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(lineColor);
        gridPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(thumbBgColor);
        thumbPaint.setStrokeWidth(AppUtils.dipToPixels(1));
        thumbWidth = AppUtils.dipToPixels(120);

        thumbTextPaint = new Paint();
        thumbTextPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbTextColor);
        thumbTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));

        // Holds this view weakly; running it reapplies the selection only while the view is still
        // reachable.
        pressRunnable = new WeakTask(this);
    }

    /**
     * 外部传入的属性值
     */
    public void setData(List dataList, int maxStep) {
        // Replaces data and scale and clears any selection. pixelsPerStep is recomputed only once
        // the view has a height; before the first measure viewWidth is 0, so the gap computed here
        // is provisional and onMeasure derives it again.
        this.dataList = dataList;
        this.maxStep = maxStep;
        selectedIndex = -1;
        if (viewHeight != 0) {
            pixelsPerStep = (viewHeight - chartTop - bottomPadding) / maxStep;
        }
        columnCount = 24;
        columnWidth = AppUtils.dipToPixels(7.7f);
        columnGap = (viewWidth - columnCount * columnWidth) / (columnCount - 1);
        if (barPaint != null) {
            barPaint.setStrokeWidth(columnWidth);
        }
        if (activeBarPaint != null) {
            activeBarPaint.setStrokeWidth(columnWidth);
        }
        if (selectedBarPaint != null) {
            selectedBarPaint.setStrokeWidth(columnWidth);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: background columns and labels first, then grid lines, then data bars over
        // them, and the tooltip last so it sits on top.
        super.onDraw(canvas);
        //绘制列 默认颜色
        int xPos;
        for (int i = 0; i < columnCount; i++) {
            xPos = i;
            // startX and stopX use the same formula, so each column is a vertical line at (i +
            // 0.5) * columnWidth + i * columnGap; e.g. width 1080 px, columnWidth 20 px, gap 600 /
            // 23 ≈ 26.1 puts column 0 at x = 10 and column 23 at x = 1070, its right edge touching
            // the view edge.
            float startX = (xPos + 0.5f) * columnWidth + xPos * columnGap;
            // Both ends are moved in by half the width because the round caps extend that far past
            // each end point.
            float startY = chartTop + columnWidth / 2;
            float stopX = xPos * columnGap + (xPos + 0.5f) * columnWidth;
            float stopY = viewHeight - bottomPadding - columnWidth / 2;
            canvas.drawLine(startX, startY,
                    stopX, stopY,
                    barPaint);
            // 00:00 starts at the first column, 24:00 is right-aligned to the last column, and
            // columns 6, 12 and 18 get centered labels.
            if (i == 0) {
                canvas.drawText("00" + ":" + "00", startX,
                        viewHeight - bottomPadding + AppUtils.dipToPixels(14),
                        labelPaint);
            } else if (i == 23) {
                canvas.drawText("24" + ":" + "00", startX - labelPaint.measureText("24:00"),
                        viewHeight - bottomPadding + AppUtils.dipToPixels(14),
                        labelPaint);
            } else if (i % 6 == 0) {
                String time;
                if (i < 10) {
                    time = "0" + i + ":00";
                } else {
                    time = i + ":00";
                }
                canvas.drawText(time, startX - labelPaint.measureText(time) / 2,
                        viewHeight - bottomPadding + AppUtils.dipToPixels(14),
                        labelPaint);
            }
        }
        //绘制参考线
        canvas.drawLine(0, chartTop, viewWidth, chartTop, gridPaint);
        // The top label is maxStep, or maxStep / unitDivisor when a divisor is set, e.g. 2000 /
        // 1000 = 2.
        float topValue = unitDivisor != 0 ? maxStep
                / unitDivisor : maxStep;
        canvas.drawText(formatOneDecimal(topValue),
                viewWidth - labelPaint.measureText(formatOneDecimal(topValue)),
                chartTop - AppUtils.dipToPixels(4), labelPaint);
        float leaveValue = topValue * 0.75f;
        // Grid lines sit a quarter, a half and three quarters of the plot height below chartTop,
        // so they are labelled 75 %, 50 % and 25 % of topValue, e.g. 1.5, 1 and 0.5 for topValue
        // 2.
        canvas.drawLine(0, chartTop + maxStep * 0.25f * pixelsPerStep, viewWidth,
                chartTop + maxStep * 0.25f * pixelsPerStep, gridPaint);
        canvas.drawText(formatOneDecimal(leaveValue),
                viewWidth
                        - labelPaint.measureText(formatOneDecimal(leaveValue)),
                chartTop + maxStep * 0.25f * pixelsPerStep - AppUtils.dipToPixels(4),
                labelPaint);
        float middleValue = topValue * 0.5f;
        canvas.drawLine(0, chartTop + maxStep * 0.50f * pixelsPerStep, viewWidth,
                chartTop + maxStep * 0.50f * pixelsPerStep, gridPaint);
        canvas.drawText(formatOneDecimal(middleValue),
                viewWidth
                        - labelPaint.measureText(formatOneDecimal(middleValue)),
                chartTop + maxStep * 0.50f * pixelsPerStep - AppUtils.dipToPixels(4),
                labelPaint);
        float lowValue = topValue * 0.25f;
        canvas.drawLine(0, chartTop + maxStep * 0.75f * pixelsPerStep, viewWidth,
                chartTop + maxStep * 0.75f * pixelsPerStep, gridPaint);
        canvas.drawText(formatOneDecimal(lowValue),
                viewWidth
                        - labelPaint.measureText(formatOneDecimal(lowValue)),
                chartTop + maxStep * 0.75f * pixelsPerStep - AppUtils.dipToPixels(4),
                labelPaint);
        // The bottom line marks value 0 at the base of the bars.
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth,
                viewHeight - bottomPadding, gridPaint);
        canvas.drawText(String.valueOf(0), viewWidth - labelPaint.measureText(String.valueOf(0)),
                viewHeight - bottomPadding - AppUtils.dipToPixels(4), labelPaint);

        ///绘制数据
        float startX;
        float startY;
        float stopX;
        float stopY;
        // At most the first 24 list entries are drawn, but each is placed by its own getTime() /
        // 60, not by its list position.
        if (dataList != null && dataList.size() > 0) {
            int drawCount = 0;
            if (dataList.size() <= columnCount) {
                drawCount = dataList.size();
            } else {
                drawCount = columnCount;
            }
            // List index of the entry drawn in the selected column; when several entries map to
            // that column the last one wins.
            int temp = -1;
            for (int i = 0; i < drawCount; i++) {
                ColumnChartView.ValueBean item = (ColumnChartView.ValueBean) dataList.get(i);
                int pos = 0;
                // e.g. getTime() 450 gives column 7.
                pos = item.getTime() / 60;
                int step = item.getData();
                Logger.logInfo(logTag, "pos = " + pos + " step = " + step);
                // Zero or negative values draw no bar, leaving the background column visible.
                if (step > 0) {
                    startX = (pos + 0.5f) * columnWidth + pos * columnGap;
                    // The bar top lies (maxStep - step) * pixelsPerStep below chartTop; e.g.
                    // chartTop 260, step 1000, 0.14 px per step and columnWidth 20 give 260 + 140
                    // + 10 = 410.
                    startY = chartTop + (maxStep - step) * pixelsPerStep + columnWidth / 2;
                    stopX = pos * columnGap + (pos + 0.5f) * columnWidth;
                    stopY = viewHeight - bottomPadding - columnWidth / 2;
                    // A value above maxStep would start above the plot, so its top is clamped to
                    // the top grid line.
                    if (startY < chartTop + columnWidth / 2) {
                        startY = chartTop + columnWidth / 2;
                    }
                    // A value so small that its top falls below the base is drawn as a 1 dp stub,
                    // so the round caps still show a dot.
                    if (startY > stopY) {
                        startY = stopY - AppUtils.dipToPixels(1);
                    }
                    // Compared with pos, the column, not with the list index i.
                    if (pos == selectedIndex) {
                        canvas.drawLine(startX, startY,
                                stopX, stopY,
                                selectedBarPaint);
                        temp = i;
                    } else {
                        canvas.drawLine(startX, startY,
                                stopX, stopY,
                                activeBarPaint);
                    }
                }
            }
            // The tooltip appears only when the selected column held a positive value among the
            // drawn entries.
            if (selectedIndex != -1 && temp > -1 && temp < dataList.size()) {
                ColumnChartView.ValueBean item = (ColumnChartView.ValueBean) dataList.get(temp);
                // Recomputes the loop's clamped bar top so the connector line ends just above the
                // highlighted bar.
                startY = chartTop + (maxStep - item.getData()) * pixelsPerStep + columnWidth / 2;
                stopY = viewHeight - bottomPadding - columnWidth / 2;
                if (startY < chartTop + columnWidth / 2) {
                    startY = chartTop + columnWidth / 2;
                }
                if (startY > stopY) {
                    startY = stopY - AppUtils.dipToPixels(1);
                }
                //绘制矩形
                thumbPaint.setColor(beginColor);
                // thumbPaint is borrowed in beginColor for the connector line from y = 0 down to
                // the bar top, then set back to thumbBgColor for the tooltip box.
                canvas.drawLine((selectedIndex + 0.5f) * columnWidth
                                + selectedIndex * columnGap,
                        0,
                        (selectedIndex + 0.5f) * columnWidth
                                + selectedIndex * columnGap,
                        startY - columnWidth / 2 - AppUtils.dipToPixels(1), thumbPaint);
                // The box is centered on the column and kept inside the view, e.g. column 0 at x =
                // 10 with a 360 px box would start at -170 and is moved to 0.
                float thumbStartX = (selectedIndex + 0.5f) * columnWidth
                        + selectedIndex * columnGap - thumbWidth / 2;
                if (thumbStartX < 0) {
                    thumbStartX = 0;
                } else if (thumbStartX > viewWidth - thumbWidth) {
                    thumbStartX = viewWidth - thumbWidth;
                }
                thumbPaint.setColor(thumbBgColor);
                RectF rectF = new RectF(thumbStartX, 0, thumbStartX
                        + thumbWidth, thumbHeight);
                canvas.drawRoundRect(rectF, AppUtils.dipToPixels(6.7f), AppUtils.dipToPixels(6.7f),
                        thumbPaint);
                //thumb绘制字体
                thumbTextPaint.setColor(thumbTextColor);
                // thumbTextPaint is switched to 20 sp for the value and to 12 sp for the unit and
                // hour range, so its color and size are set again on every draw.
                thumbTextPaint.setTextSize(AppUtils.spToPx(context, 20));
                // Raw integer when unitDivisor is 0, otherwise the divided value with up to two
                // decimals.
                String leftStr = item.getData() + "";
                if (unitDivisor != 0) {
                    leftStr = formatDecimal(((float) item
                            .getData() / unitDivisor));
                }
                canvas.drawText(leftStr, thumbStartX + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28),
                        thumbTextPaint);
                // The unit is placed after the measured width of the value text so the two never
                // overlap.
                float leftWidth = thumbTextPaint.measureText(leftStr);
                thumbTextPaint.setTextSize(AppUtils.spToPx(context, 12));
                String unit = context.getString(R.string.step_unit);
                canvas.drawText(!TextUtils.isEmpty(unitText) ? unitText : unit,
                        thumbStartX + leftWidth + AppUtils.dipToPixels(19), AppUtils.dipToPixels(28),
                        thumbTextPaint);
                thumbTextPaint.setColor(thumbValueColor);
                // Shows the hour span of the entry, e.g. getTime() 450 → "07:00-08:00".
                canvas.drawText(formatHour(item.getTime() / 60) + "-"
                                + formatHour(item.getTime() / 60 + 1),
                        thumbStartX + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43),
                        thumbTextPaint);
            }
        }

    }

    /**
     * Zero-pads single-digit hours: 7 → "07:00", 13 → "13:00".
     */
    private String formatHour(int i) {
        String time;
        if (i > 9) {
            time = i + ":00";
        } else {
            time = "0" + i + ":00";
        }
        return time;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used as given whatever the mode, then the gap and vertical scale that
        // onDraw relies on are derived from them.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        columnGap = (viewWidth - columnCount * columnWidth) / (columnCount - 1);
        pixelsPerStep = (viewHeight - chartTop - bottomPadding) / maxStep;
    }

    private float downX;
    private float downY;
    /**
     * Set in initAttributes to 10 dp in pixels.
     */
    private int touchSlop;

    private Runnable pressRunnable;
    /**
     * Becomes true once the gesture moves past touchSlop; from then on moves may change the
     * selection and UP no longer counts as a click.
     */
    private boolean isScrolling;
    private boolean touching;
    /**
     * Column under the finger at the last selection change.
     */
    private int touchIndex;
    /**
     * True only when this gesture selected a new column on DOWN; only then can moves drag the
     * selection to other columns.
     */
    private boolean dragActive;


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x;
        int idx;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                isScrolling = false;
                dragActive = false;
                // Claims the gesture from the parent until the direction of movement is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                x = event.getX();
                // Clamping keeps the index in 0–23: even at x = viewWidth, (24w + 23g) / (w + g)
                // stays below 24.
                if (x < 0) x = 0; else if (x > viewWidth) x = viewWidth;
                // e.g. x = 500 with w = 20 and g = 26.1 gives 500 / 46.1 = 10.8 → column 10.
                idx = (int) (x / (columnWidth + columnGap));
                touchIndex = idx;
                // Pressing the column that is already selected skips applySelection, so dragActive
                // stays false for this gesture.
                if (selectedIndex != idx) {
                    selectedIndex = idx;
                    applySelection();
                }
                return true;
           case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // The first move past the slop fixes the direction: mostly horizontal keeps
                    // the gesture here, mostly vertical lets the parent intercept it.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        isScrolling = true;
                        if (Math.abs(dx) > Math.abs(dy)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else if (isScrolling) {
                    x = event.getX();
                    if (x < 0) x = 0; else if (x > viewWidth) x = viewWidth;
                    idx = (int) (x / (columnWidth + columnGap));
                    // Only a move into a column different from both the touched and the selected
                    // one changes anything.
                    if (idx != touchIndex && idx != selectedIndex) {
                        if (dragActive) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touching = true;
                            selectedIndex = idx;
                            touchIndex = idx;
                            invalidate();
                        } else {
                            // Without dragActive, leaving the already-selected column drops the
                            // selection and hands the gesture to the parent.
                            getParent().requestDisallowInterceptTouchEvent(false);
                            touching = false;
                            clearSelection();
                            return super.onTouchEvent(event);
                        }
                    } else {
                        // Still on the same column, so the gesture stays with this view.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touching = true;
                    }
                }
                return true;
           case MotionEvent.ACTION_CANCEL:
                // Resets isScrolling and falls through to View's default handling.
                isScrolling = false;
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop counts as a click; the selection stays in
                // place after UP.
                if (!isScrolling) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void applySelection() {
        // With a finger down, commits touchIndex as selectedIndex, arms dragging and redraws;
        // otherwise it only lets the parent intercept again.
        if (touching) {
            dragActive = true;
            selectedIndex = touchIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    private void clearSelection() {
        // Redraws only when a selection existed.
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Runnable that reaches the view only through a WeakReference, so it does not keep the view
     * alive; run does nothing once the view has been collected.
     */
    private static class WeakTask implements Runnable {
        private final WeakReference viewRef;

        WeakTask(StepTouchView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            StepTouchView view = (StepTouchView) viewRef.get();
            if (view != null) {
                updateSelection(view);
            }
        }
    }

    /**
     * Static bridge so WeakTask calls applySelection without holding a strong reference to the
     * view.
     */
    private static void updateSelection(StepTouchView view) {
        view.applySelection();
    }
}
