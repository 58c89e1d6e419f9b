/*
 * Draws a column chart of up to columnCount bars and lets the user select one bar by touch or
 * drag. setData and onMeasure derive the shared layout values: unitHeight, the pixels per unit of
 * value, and columnGap, the space between bars. onDraw uses them to draw rounded background
 * tracks, five grid lines with right-aligned labels, one bar per data item, and, for the selected
 * column, a guide line and a tooltip with value, unit and date. onTouchEvent maps the touch x to a
 * column index and writes selectedIndex, which the next onDraw highlights. onDraw reports the
 * tooltip's date string to the listener.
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
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

public class StepWeekView extends View {

    private final String TAG = "StepWeekView";

    /**
     * A 10dp distance a finger must travel from the down point before the gesture counts as a
     * drag.
     */
    private int touchSlop;

    private Paint backgroundPaint;
    private Paint barPaint;
    private Paint selectedBarPaint;
    private Paint labelPaint;
    private Paint gridPaint;
    /**
     * Shared by the selection guide line and the tooltip background, so onDraw sets its colour
     * before each of the two uses.
     */
    private Paint highlightPaint;
    private Paint valuePaint;

    private float thumbWidth;
    private float thumbHeight;

    /**
     * At 87dp it sits below the 57dp tooltip drawn from y = 0, so the tooltip never covers the
     * grid.
     */
    private float topOffset; // 上边距，定义图表与顶部的距离
    private float bottomMargin; // 下边距，定义图表与底部的距离
    private int normalColor;
    private int beginColor;
    private int endColor;
    private int gridColor;
    private int labelColor;

    private int thumbBgColor;
    private int thumbTextColor;
    private int dateColor;
    /**
     * Set on ACTION_DOWN; handleTouchState checks it to decide whether to select touchIndex or
     * release the parent.
     */
    private boolean touching;
    /**
     * True only after handleTouchState ran for this gesture; while dragging it decides whether a
     * new column moves the selection or clears it.
     */
    private boolean selecting;

    private float barWidth; // 柱子宽度
    private float columnGap; // 每根柱子之间的间隔
    private int maxStep = 2000; // 最大步数
    /**
     * Raw list whose items onDraw casts to ColumnChartView.ValueBean, so any other element type
     * throws ClassCastException while drawing.
     */
    private List dataList;
    /**
     * Pixels per unit of value; for a 200px plot and maxStep 2000 it is 0.1.
     */
    private float unitHeight;
    /**
     * Example: maxStep 2000 with scale 1000 gives axis labels 2, 1.5, 1, 0.5 and 0.
     */
    private int scale; // 数值缩放除数，为0时不缩放

    private String unitText; // 末尾文字描述

    // 高亮显示当前选中的索引
    private int selectedIndex = -1;

    /**
     * Column under the finger at the last down or accepted move, compared with the column of each
     * later move event.
     */
    private int touchIndex;

    private Runnable touchRunnable;

    private float viewWidth;
    private float viewHeight;

    private int columnCount = 7; // 显示的柱子数量（例如7天的数据）
    private String startDate = "2023-06-20"; // 开始的日期（例如某周的第一天）
    private int animDuration = 500;

    private Context context;
    // 触摸事件
    private float downX, downY;
    /**
     * Becomes true once the finger passes touchSlop on either axis, and stays true for the rest of
     * the gesture.
     */
    private boolean moved;

    /**
     * The "0.#" pattern drops a zero decimal, so 2.0 gives "2" and 1.5 gives "1.5".
     */
    public String formatOneDecimal(float value) {
        DecimalFormat df = new DecimalFormat("0.#");
        return df.format(value);
    }

    /**
     * Used for the tooltip value when scale is set; 1234 / 1000 gives "1.23".
     */
    public String formatTwoDecimals(float value) {
        DecimalFormat df = new DecimalFormat("0.##");
        return df.format(value);
    }

    /**
     * maxStep must be above zero and columnSize above one, because they are the divisors for
     * unitHeight and columnGap.
     */
    public void setData(List data, int maxStep, String startDate, int columnSize) {
        this.dataList = data;
        this.maxStep = maxStep;
        this.startDate = startDate;
        selectedIndex = -1;
        if (viewHeight != 0) {
            // Only once the view has a measured height; before that onMeasure computes unitHeight
            // from the new maxStep.
            unitHeight = (viewHeight - topOffset - bottomMargin) / maxStep;
        }
        columnCount = columnSize;
        barWidth = AppUtils.dipToPixels(7.7f);
        // Before the first measure viewWidth is 0, so the gap is negative until onMeasure
        // recomputes it with the new columnCount.
        columnGap = (viewWidth - barWidth * columnCount) / (columnCount - 1);
        if (backgroundPaint != null) {
            backgroundPaint.setStrokeWidth(barWidth);
        }
        if (barPaint != null) {
            barPaint.setStrokeWidth(barWidth);
        }
        if (selectedBarPaint != null) {
            selectedBarPaint.setStrokeWidth(barWidth);
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景柱子
        for (int i = 0; i < columnCount; i++) {
            // Centre of column i: i gaps plus i and a half bar widths, e.g. barWidth 20 and gap 30
            // at i = 2 give 60 + 50 = 110.
            float startX = i * columnGap + (i + 0.5f) * barWidth;
            // Round caps reach half a stroke width past each end, so both ends are pulled in by
            // barWidth / 2 to keep the track inside the plot.
            canvas.drawLine(startX, topOffset + barWidth / 2, startX, viewHeight - bottomMargin - barWidth / 2, backgroundPaint);  // 使用普通柱子的画笔
        }

        // 绘制刻度线和刻度值
        float stepValue = maxStep;

        // Only the labels are divided; the grid line positions still use the unscaled maxStep.
        if (scale != 0) {
            stepValue /= scale;
        }

        canvas.drawLine(0, topOffset, viewWidth, topOffset, gridPaint);
        // Right-aligned by subtracting the label width from viewWidth and raised 4dp above its
        // line.
        canvas.drawText(formatOneDecimal(stepValue), viewWidth - labelPaint.measureText(formatOneDecimal(stepValue)), topOffset - AppUtils.dipToPixels(4), labelPaint);

        // maxStep * 0.25 * unitHeight is a quarter of the plot height, and y grows downward, so
        // this line carries the 75% label.
        canvas.drawLine(0, topOffset + maxStep * 0.25f * unitHeight, viewWidth, topOffset + maxStep * 0.25f * unitHeight, gridPaint);
        canvas.drawText(formatOneDecimal(stepValue * 0.75f), viewWidth - labelPaint.measureText(formatOneDecimal(stepValue * 0.75f)), topOffset + maxStep * 0.25f * unitHeight - AppUtils.dipToPixels(4), labelPaint);

        canvas.drawLine(0, topOffset + maxStep * 0.5f * unitHeight, viewWidth, topOffset + maxStep * 0.5f * unitHeight, gridPaint);
        canvas.drawText(formatOneDecimal(stepValue * 0.5f), viewWidth - labelPaint.measureText(formatOneDecimal(stepValue * 0.5f)), topOffset + maxStep * 0.5f * unitHeight - AppUtils.dipToPixels(4), labelPaint);

        canvas.drawLine(0, topOffset + maxStep * 0.75f * unitHeight, viewWidth, topOffset + maxStep * 0.75f * unitHeight, gridPaint);
        canvas.drawText(formatOneDecimal(stepValue * 0.25f), viewWidth - labelPaint.measureText(formatOneDecimal(stepValue * 0.25f)), topOffset + maxStep * 0.75f * unitHeight - AppUtils.dipToPixels(4), labelPaint);

        // Baseline of the plot where every bar ends.
        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, gridPaint);
        canvas.drawText("0", viewWidth - labelPaint.measureText("0"), viewHeight - bottomMargin - AppUtils.dipToPixels(4), labelPaint);

        if (dataList != null && dataList.size() > 0) {
            int itemSize;
            // Only the first columnCount items are drawn; extra items are ignored.
            if (dataList.size() <= columnCount) {
                itemSize = dataList.size();
            } else {
                itemSize = columnCount;
            }
            int selectedDataIndex = -1;
            for (int i = 0; i < itemSize; i++) {
                // The item's time, not the loop index, picks the column, so items may arrive in
                // any order or leave columns empty.
                ColumnChartView.ValueBean data = (ColumnChartView.ValueBean) dataList.get(i);
                int pos = data.getTime();
                int height = data.getData();
                Logger.logInfo(TAG, "pos = " + pos + " step = " + height);
                // Items of zero or less get no bar and can never be the highlighted one.
                if (height <= 0) {
                    continue;
                }
                // Despite its name, bottom holds the bar's upper end on screen and top its lower
                // end, both inset by half a bar width for the round cap.
                float bottom = topOffset + (maxStep - height) * unitHeight + barWidth / 2;
                float top = viewHeight - bottomMargin - barWidth / 2;

                // Values above maxStep are clipped to the top of the plot.
                if (bottom < topOffset + barWidth / 2) {
                    bottom = topOffset + barWidth / 2;
                }
                // A value too small to reach above the base still gets a bar 1dp long, which the
                // round caps draw as a dot.
                if (bottom > top) {
                    bottom = top - AppUtils.dipToPixels(1);
                }

                // selectedIndex is a column number, so it is matched against pos;
                // selectedDataIndex keeps the list position needed below.
                if (pos == selectedIndex) {
                    float xl = pos * columnGap + (pos + 0.5f) * barWidth;
                    canvas.drawLine(xl, bottom, xl, top, selectedBarPaint);  // 使用选中柱子的画笔
                    selectedDataIndex = i;
                } else {
                    float xl1 = pos * columnGap + (pos + 0.5f) * barWidth;
                    canvas.drawLine(xl1, bottom, xl1, top, barPaint);  // 使用普通柱子的画笔
                }
            }
            // Runs only when the selected column holds a positive value; a selected empty column
            // shows no tooltip and sends no callback.
            if (selectedIndex != -1 && selectedDataIndex > -1 && selectedDataIndex < dataList.size()) {
                ColumnChartView.ValueBean data = (ColumnChartView.ValueBean) dataList.get(selectedDataIndex);
                float bottom = topOffset + (maxStep - data.getData()) * unitHeight + barWidth / 2;
                float top = viewHeight - bottomMargin - barWidth / 2;
                if (bottom < topOffset + barWidth / 2) {
                    bottom = topOffset + barWidth / 2;
                }
                if (bottom > top) {
                    bottom = top - AppUtils.dipToPixels(1);
                }
                // A 1dp guide line from the top of the view down to 1dp above the selected bar's
                // capped end.
                highlightPaint.setColor(beginColor);
                canvas.drawLine(selectedIndex * columnGap + (selectedIndex + 0.5f) * barWidth, 0, selectedIndex * columnGap + (selectedIndex + 0.5f) * barWidth,
                        bottom - barWidth / 2 - AppUtils.dipToPixels(1), highlightPaint);

                // 绘制提示框矩形
                float textRectLeft = (selectedIndex + 0.5f) * barWidth + selectedIndex * columnGap - thumbWidth / 2f;

                // Clamped so the 120dp tooltip stays inside the view, e.g. the first column's
                // centre minus 60dp is below zero, so it starts at 0.
                if (textRectLeft < 0) {
                    textRectLeft = 0;
                } else if (textRectLeft > viewWidth - thumbWidth) {
                    textRectLeft = viewWidth - thumbWidth;
                }

                highlightPaint.setColor(thumbBgColor);
                RectF textRect = new RectF(textRectLeft, 0, textRectLeft + thumbWidth, thumbHeight);
                float cornerRadius = AppUtils.dipToPixels(6.7f);
                canvas.drawRoundRect(textRect, cornerRadius, cornerRadius, highlightPaint);

                // 绘制提示文字
                valuePaint.setColor(thumbTextColor);
                valuePaint.setTextSize(AppUtils.spToPx(context, 20));
                // Without scale the raw integer is shown; with scale the divided value keeps up to
                // two decimals.
                String stepString = "" + data.getData();
                if (scale != 0) {
                    stepString = formatTwoDecimals((float) data.getData() / scale);
                }
                // The value text starts 16dp inside the tooltip with its baseline 28dp from the
                // top.
                canvas.drawText(stepString, textRectLeft + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), valuePaint);

                // Measured at the 20sp size before the paint shrinks, so the unit text starts 3dp
                // after the value's end.
                float offsetX = valuePaint.measureText(stepString);

                // The 12sp size set here also applies to the date line below.
                valuePaint.setTextSize(AppUtils.spToPx(context, 12));
                String stepUnit = context.getString(R.string.step_unit);
                // unitText overrides the string resource whenever it is not empty.
                canvas.drawText(TextUtils.isEmpty(unitText) ? stepUnit : unitText, textRectLeft + offsetX + AppUtils.dipToPixels(19), AppUtils.dipToPixels(28), valuePaint);

                valuePaint.setColor(dateColor);
                // Built by DateUtils.formatStepDate from the column number and startDate.
                String dateString = DateUtils.formatStepDate(data.getTime(), startDate);
                canvas.drawText(dateString, textRectLeft + AppUtils.dipToPixels(13 + 1), AppUtils.dipToPixels(43), valuePaint);

                // Called on every redraw that shows a tooltip, not once per touch, so the listener
                // may get the same date many times.
                if (listener != null) {
                    listener.onTouch(dateString);
                }

            }
        }
    }

    public StepWeekView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public StepWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StepWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * All three constructors end here, so every paint exists before the first setData or onDraw.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Colours come from the StepTouchView attribute set, each falling back to a colour
        // resource when absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);

        normalColor = ta.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        beginColor = ta.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        endColor = ta.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        gridColor = ta.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        labelColor = ta.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));

        thumbTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        thumbBgColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        dateColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        // The TypedArray is recycled after the last attribute read; reading it afterwards would
        // not be allowed.
        ta.recycle();

        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());

        topOffset = AppUtils.dipToPixels(87);

        thumbHeight = AppUtils.dipToPixels(57);

        bottomMargin = AppUtils.dipToPixels(4);
        barWidth = AppUtils.dipToPixels(7.7f); // 柱子宽度

        // Bars and tracks are drawn as thick round-capped lines, so stroke width equals barWidth
        // here and in setData.
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(barWidth);
        backgroundPaint.setColor(normalColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        barPaint = new Paint();
        barPaint.setStrokeWidth(barWidth);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(beginColor);

        selectedBarPaint = new Paint();
        selectedBarPaint.setStrokeWidth(barWidth);
        selectedBarPaint.setAntiAlias(true);
        selectedBarPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedBarPaint.setColor(endColor);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(thumbBgColor);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        thumbWidth = AppUtils.dipToPixels(120);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(thumbTextColor);
        valuePaint.setTextSize(AppUtils.spToPx(context, 11.5f));

        // Holds the view only through a WeakReference, so running it after the view is collected
        // does nothing.
        touchRunnable = new WeakViewRunnable(this);
    }

    /**
     * With touching set it selects touchIndex, marks selecting and keeps the parent from
     * intercepting; otherwise it lets the parent intercept again.
     */
    private void handleTouchState() {
        if (touching) {
            selecting = true;
            selectedIndex = touchIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only when a selection existed, so repeated calls cost nothing.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered size whatever the measure mode, so wrap_content fills all the space
        // the parent allows.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);  // 获取宽度
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);  // 获取高度

        // The gap and unit height below depend on this size and are recomputed on each measure
        // pass.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);  // 设置 View 的宽度和高度

        // 动态计算每根柱子的间隔
        columnGap = (viewWidth - barWidth * columnCount) / (columnCount - 1);

        // 计算每步数的单位高度
        unitHeight = (viewHeight - topOffset - bottomMargin) / maxStep;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                selecting = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                // Clamped to the view width so the column index below stays between 0 and
                // columnCount - 1.
                float x = event.getX() < 0 ? 0 : (event.getX() > viewWidth ? viewWidth : event.getX());

                // Each slot is one bar plus the gap to its right, so a touch in a gap selects the
                // bar on its left; pitch 46.7px and x = 100 give column 2.
                int index = (int) (x / (barWidth + columnGap));
                touchIndex = index;


                // 按下时立即更新选中项
                if (selectedIndex != index) {
                    // handleTouchState then marks selecting; touching the already-selected column
                    // skips it, so selecting stays false for this gesture.
                    selectedIndex = index;
                    handleTouchState();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                // Once a drag is recognised, each move is compared with the column last touched.
                if (moved) {
                    float moveIndex = event.getX() < 0 ? 0 : (event.getX() > viewWidth ? viewWidth : event.getX());
                    // 计算移动时的索引
                    int currentIndex = (int) (moveIndex / (barWidth + columnGap));
                    // Moves within the same column, or back to the selected one, only keep the
                    // parent from intercepting.
                    if (currentIndex != touchIndex && currentIndex != selectedIndex) {
                        // A gesture that began with a new selection drags the selection along; one
                        // that began on the already-selected column clears it and hands the event
                        // to View.
                        if (selecting) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touching = true;
                            selectedIndex = currentIndex;
                            touchIndex = currentIndex;
                            invalidate();
                            return true;
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            touching = false;
                            clearSelection();
                            return super.onTouchEvent(event);
                        }
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touching = true;
                    }
                    return true;
                } else {
                    // Until the finger passes touchSlop the view only consumes moves, so small
                    // jitter never changes the selection.
                    float moveX = event.getX() - downX;
                    float moveY = event.getY() - downY;
                    float absoluteMoveX = Math.abs(moveX);
                    float absoluteMoveY = Math.abs(moveY);

                    // 判断是否为滑动手势
                    if (absoluteMoveX > touchSlop || absoluteMoveY > touchSlop) {
                        moved = true;
                        // A mostly horizontal drag keeps the events here; a mostly vertical one
                        // lets the parent take them, for example to scroll.
                        if (absoluteMoveX > absoluteMoveY) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return true;  // 继续处理后续的滑动事件

            case MotionEvent.ACTION_CANCEL:
                // Falls through to the View handling after resetting the drag flag.
                moved = false;
                break;

            case MotionEvent.ACTION_UP:
                // Only a touch that never passed the slop counts as a click; the selection stays
                // after the finger lifts.
                if (!moved) {
                    performClick();  // 触发点击事件
                }
                return true;  // 消费抬起事件
        }
        return super.onTouchEvent(event);  // 调用父类的onTouchEvent方法
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Notified from onDraw with the date string of the shown tooltip.
     */
    private StepWeekView.OnStepTouchListener listener;

    public void setListener(StepWeekView.OnStepTouchListener listener) {
        this.listener = listener;
    }

    public interface OnStepTouchListener {
        void onTouch(String date);
    }

    /**
     * Holds the chart weakly; run applies the pending touch state through postTouchUpdate.
     */
    private static class WeakViewRunnable implements Runnable {
        private final WeakReference viewRef;

        WeakViewRunnable(StepWeekView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            // The referent is null once the view has been collected, and then run does nothing.
            StepWeekView view = (StepWeekView) viewRef.get();
            if (view != null) {
                StepWeekView.postTouchUpdate(view);
            }

        }
    }

    /**
     * Applies handleTouchState to the given view, selecting touchIndex or releasing the parent.
     */
    static void postTouchUpdate(StepWeekView view) {
        view.handleTouchState();
    }

}
