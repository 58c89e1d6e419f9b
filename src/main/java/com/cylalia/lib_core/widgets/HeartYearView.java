/*
 * Draws a twelve-column range chart: each column has a full-height track numbered 1 to 12 below,
 * and five horizontal grid lines are labelled from maxValue down to minValue on the right. setData
 * supplies ValueBean entries whose time picks the column and whose min and max become a coloured
 * vertical segment, scaled by scale pixels per unit. onMeasure and setData both derive barGap and
 * scale from the view size, so data set before layout still gets correct geometry once measured.
 * Touches map an x position to a column index stored in selectedIndex. onDraw then highlights that
 * column, draws a tooltip with the range and a formatted date, and reports the date to the
 * DateSelectListener.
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

import java.lang.ref.WeakReference;
import java.util.List;

public class HeartYearView extends View {
    private final String tag = "HeartYearView";
    private final Context context;

    /**
     * Receives the date text of the highlighted column; onTouch is called from onDraw each time
     * the tooltip is drawn, so it can fire repeatedly for the same selection.
     */
    public interface DateSelectListener {
        void onTouch(String info);
    }

    /**
     * Pixels per value unit: the height between chartTop and the bottom axis divided by maxValue -
     * minValue; a 279px area with a range of 40 to 200 gives 279 / 160 ≈ 1.74.
     */
    private float scale;
    private int maxValue = 100;
    private int minValue = 0;
    private int colorNormal;
    private int colorBegin;
    private int colorEnd;
    private int colorLine;
    private int colorText;
    private int colorThumb;

    private int colorThumbBg;

    private int colorThumbText;
    private float barWidth;
    /**
     * One column's horizontal stride is barWidth + barGap, and column i is centred at (i + 0.5) *
     * barWidth + i * barGap, the x used by every column drawing and by touch hit-testing.
     */
    private float barGap;
    /**
     * Column index of the highlighted column, or -1 for none; onDraw compares it with each bean's
     * time, not with its list position.
     */
    private int selectedIndex = -1;
    /**
     * Column under the finger at the last ACTION_DOWN, or the column a drag last moved to.
     */
    private int touchDownIndex;
    private int columnCount = 12;
    /**
     * Expected to hold ColumnChartView.ValueBean items; onDraw casts each of the first columnCount
     * entries.
     */
    private List dataList;
    private float viewHeight;
    private float viewWidth;
    /**
     * Passed with each bean's time to DateUtils.formatDate to build the tooltip's date text.
     */
    private String startDate = "2023-06-20";

    private Paint normalPaint;
    private Paint beginPaint;
    private Paint endPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Runnable touchTask;
    /**
     * True from ACTION_DOWN until UP or CANCEL; dragging is set only through updateTouchState and
     * lets ACTION_MOVE change the selected column.
     */
    private boolean touching;
    private boolean dragging;


    /**
     * Top of the plotting area; the tooltip is drawn from y 0 to tooltipHeight (57dp), which lies
     * above this 87dp line.
     */
    private float chartTop;

    private float paddingBottom;

    private Paint tooltipPaint;
    private Paint highlightTextPaint;

    private float tooltipWidth;
    private float tooltipHeight;
    private DateSelectListener listener;
    private int maxDuration = 500;

    public HeartYearView(Context context) {
        super(context);
        this.context = context;
        loadAttributes(context, null);
    }

    public HeartYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(context, attrs);
    }

    public HeartYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(context, attrs);
    }


    /**
     * Runs on ACTION_DOWN when the touched column differs from the current selection, and from
     * TouchRunnable. While a touch is active it enables dragging, selects touchDownIndex and stops
     * the parent from intercepting, so a scrolling container keeps passing events here; otherwise
     * it releases the parent.
     */
    private void updateTouchState() {
        if (touching) {
            dragging = true;
            selectedIndex = touchDownIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only when a column was actually selected.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /**
     * Reads colours from the StepTouchView styleable with library colour resources as fallbacks,
     * then builds the paints. The bar paints draw round-capped strokes, so each segment's caps
     * reach barWidth / 2 beyond its endpoints, which onDraw offsets for.
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        colorNormal = a.getColor(R.styleable.StepTouchView_touch_color_normal, getResources().getColor(R.color.cl_step_normal));
        colorBegin = a.getColor(R.styleable.StepTouchView_touch_color_begin, getResources().getColor(R.color.cl_step_begin));
        colorEnd = a.getColor(R.styleable.StepTouchView_touch_color_end, getResources().getColor(R.color.cl_step_end));
        colorText = a.getColor(R.styleable.StepTouchView_touch_color_text, getResources().getColor(R.color.cl_step_text2));
        colorLine = a.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        colorThumb = a.getColor(R.styleable.StepTouchView_touch_color_thumb, getResources().getColor(R.color.cl_step_text));
        colorThumbBg = a.getColor(R.styleable.StepTouchView_touch_color_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        colorThumbText = a.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        a.recycle();

        chartTop = AppUtils.dipToPixels(87);
        tooltipHeight = AppUtils.dipToPixels(57);
        paddingBottom = AppUtils.dipToPixels(20);
        barWidth = AppUtils.dipToPixels(7.7f);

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

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(colorLine);
        linePaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        tooltipPaint = new Paint();
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(colorThumbBg);
        // Reused in onDraw for both the 1dp indicator line and the tooltip box, with its colour
        // set before each.
        tooltipPaint.setStrokeWidth(AppUtils.dipToPixels(1));


        // The tooltip width depends only on the language code; onDraw clamps the tooltip with this
        // width to keep it inside the view.
        String code = LanguageUtils.getLanguageCode();
        if (code != null && code.equals("zh")) {
            tooltipWidth = AppUtils.dipToPixels(120);
        } else {
            tooltipWidth = AppUtils.dipToPixels(160);
        }

        highlightTextPaint = new Paint();
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setColor(colorThumb);
        highlightTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));

        touchTask = new TouchRunnable(this);
    }


    /**
     * Replaces the data and value range and clears the selection. scale is recomputed here only
     * once the view has been measured; until then onMeasure computes it. barWidth becomes 10dp
     * (loadAttributes used 7.7dp) and the three bar paints are resized to match. maxValue must
     * differ from minValue, since setData and onMeasure both divide by the difference.
     */
    public void setData(List data, int maxValue, int minValue, String startDate) {
        this.dataList = data;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.startDate = startDate;
        selectedIndex = -1;
        if (viewHeight != 0)
            scale = (viewHeight - chartTop - paddingBottom) / (maxValue - minValue);
        columnCount = 12;
        barWidth = AppUtils.dipToPixels(10);
        // Before the first measure viewWidth is 0 and this gap is negative, and onMeasure
        // recomputes it from the real width. Example: width 1000px and barWidth 30px give (1000 -
        // 360) / 11 ≈ 58.2px.
        barGap = (viewWidth - columnCount * barWidth) / (float) (columnCount - 1);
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
        // Each track ends barWidth / 2 inside chartTop and the bottom axis, so its round caps stop
        // at the grid lines.
        for (int i = 0; i < columnCount; i++) {

            canvas.drawLine((i + 0.5f) * barWidth + i * barGap, chartTop + barWidth / 2,
                    (i + 0.5f) * barWidth + i * barGap, viewHeight - paddingBottom - barWidth / 2,
                    normalPaint);
            // Labels are 1-based and centred under each column by subtracting half their measured
            // width.
            String tempStr = i + 1 + "";
            canvas.drawText(tempStr,
                    (i + 0.5f) * barWidth + i * barGap - textPaint.measureText(tempStr) / 2,
                    viewHeight - paddingBottom + AppUtils.dipToPixels(14),
                    textPaint);
        }

        //纵坐标轴刻度值
        canvas.drawLine(0, chartTop, viewWidth, chartTop, linePaint);

        canvas.drawText("" + maxValue, viewWidth - textPaint.measureText("" + maxValue), chartTop - AppUtils.dipToPixels(4), textPaint);

        // The grid lines at 25%, 50% and 75% of the range below chartTop carry the value at that
        // height, minValue + range * (1 - fraction), truncated to int; with 40 to 200, the line a
        // quarter of the way down reads 160.
        canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.25f * scale, viewWidth, chartTop + (maxValue - minValue) * 0.25f * scale, linePaint);
        int value = (int) (minValue + (maxValue - minValue) * 0.75f);
        canvas.drawText("" + value, viewWidth - textPaint.measureText("" + value), chartTop + (maxValue - minValue) * 0.25f * scale - AppUtils.dipToPixels(4), textPaint);

        canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.5f * scale, viewWidth, chartTop + (maxValue - minValue) * 0.5f * scale, linePaint);
        value = (int) (minValue + (maxValue - minValue) * 0.5f);
        canvas.drawText("" + value, viewWidth - textPaint.measureText("" + value), chartTop + (maxValue - minValue) * 0.5f * scale - AppUtils.dipToPixels(4), textPaint);

        canvas.drawLine(0, chartTop + (maxValue - minValue) * 0.75f * scale, viewWidth, chartTop + (maxValue - minValue) * 0.75f * scale, linePaint);
        value = (int) (minValue + (maxValue - minValue) * 0.25f);
        canvas.drawText("" + value, viewWidth - textPaint.measureText("" + value), chartTop + (maxValue - minValue) * 0.75f * scale - AppUtils.dipToPixels(4), textPaint);


        canvas.drawLine(0, viewHeight - paddingBottom, viewWidth, viewHeight - paddingBottom, linePaint);

        canvas.drawText("" + minValue, viewWidth - textPaint.measureText("" + minValue), viewHeight - paddingBottom - AppUtils.dipToPixels(4), textPaint);

        if (dataList != null && dataList.size() > 0) {
            // Only the first columnCount entries are read, even if the list is longer.
            int count = dataList.size() > columnCount ? columnCount : dataList.size();
            int position = -1;
            // Finds the first entry whose time equals the selected column and whose max is
            // positive; a selected column with no such entry shows no tooltip.
            for (int i = 0; i < count; i++) {
                ColumnChartView.ValueBean bean = (ColumnChartView.ValueBean) dataList.get(i);
                int time = bean.getTime();
                if (bean.getMax() > 0 && time == selectedIndex) {
                    position = i;
                    break;
                }
            }
            if (selectedIndex != -1 && position > -1 && position < dataList.size()) {
                ColumnChartView.ValueBean entity = (ColumnChartView.ValueBean) dataList.get(position);
                float toptToMax = chartTop + (maxValue - entity.getMax()) * scale;
                float bottomY = viewHeight - paddingBottom;

                toptToMax = toptToMax < barWidth / 2 + chartTop ? barWidth / 2 + chartTop : toptToMax;
                if (toptToMax > bottomY - barWidth / 2) {
                    toptToMax = bottomY - AppUtils.dipToPixels(1);
                }

                tooltipPaint.setColor(colorBegin);
                // The 1dp indicator runs from the top of the view, through the tooltip, to 1dp
                // above the bottom axis at the selected column's centre.
                canvas.drawLine((selectedIndex + 0.5f) * barWidth + selectedIndex * barGap, 0,
                        (selectedIndex + 0.5f) * barWidth + selectedIndex * barGap, viewHeight - paddingBottom - AppUtils.dipToPixels(1), tooltipPaint);

                // Centres the tooltip on the column and clamps it into the view. With width 1000px
                // and a 480px tooltip, column 0 (centre 15) gives -225 → 0, and column 11 (centre
                // 985) gives 745 → 520.
                float tooltipLeft = (selectedIndex + 0.5f) * barWidth + selectedIndex * barGap - tooltipWidth / 2;
                if (tooltipLeft < 0) {
                    tooltipLeft = 0;
                } else if (tooltipLeft > viewWidth - tooltipWidth) {
                    tooltipLeft = viewWidth - tooltipWidth;
                }

                tooltipPaint.setColor(colorThumbBg);
                RectF rect = new RectF(tooltipLeft, 0, tooltipLeft + tooltipWidth, tooltipHeight);
                float radius = AppUtils.dipToPixels(6.7f);
                canvas.drawRoundRect(rect, radius, radius, tooltipPaint);


                // Colour and text size are set again on every draw because later steps in the same
                // pass change them.
                highlightTextPaint.setColor(colorThumb);
                highlightTextPaint.setTextSize(AppUtils.spToPx(context, 20));
                String range = entity.getMin() + "-" + entity.getMax();
                canvas.drawText(range, tooltipLeft + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), highlightTextPaint);

                // The unit string starts after the measured width of the 20sp range text, which is
                // taken before the paint shrinks to 12sp.
                float padding = highlightTextPaint.measureText(range);
                highlightTextPaint.setTextSize(AppUtils.spToPx(context, 12));
                canvas.drawText(context.getString(R.string.heart_once), padding + tooltipLeft + AppUtils.dipToPixels(19), AppUtils.dipToPixels(28), highlightTextPaint);


                highlightTextPaint.setColor(colorThumbText);
                String date = DateUtils.formatDate(entity.getTime(), startDate, "yyyy-MM");
                canvas.drawText(date, tooltipLeft + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), highlightTextPaint);
                // Notified from inside onDraw, so this runs on every redraw while the tooltip is
                // shown.
                if (listener != null) {
                    listener.onTouch(date);
                }
            }

            // Bars are drawn after the tooltip, at the column given by each bean's time; entries
            // with max <= 0 are skipped.
            for (int i = 0; i < count; i++) {
                ColumnChartView.ValueBean bean = (ColumnChartView.ValueBean) dataList.get(i);
                int time = bean.getTime();
                int max = bean.getMax();
                int min = bean.getMin();
                if (max > 0) {
                    // Values map to y = chartTop + (maxValue - v) * scale, so maxValue lands on
                    // chartTop and minValue on the bottom axis.
                    float minY = chartTop + (maxValue - min) * scale;
                    float maxY = chartTop + (maxValue - max) * scale;

                    // Keeps the top round cap below the top grid line. If max maps lower than min,
                    // the top moves to 1dp above minY so the segment keeps a positive length.
                    maxY = maxY < barWidth / 2 + chartTop ? chartTop + barWidth / 2 : maxY;
                    maxY = maxY > minY ? minY - AppUtils.dipToPixels(1) : maxY;

                    // The selected column's segment uses endPaint and every other column uses
                    // beginPaint.
                    if (time == selectedIndex) {
                        canvas.drawLine((time + 0.5f) * barWidth + time * barGap, maxY,
                                (time + 0.5f) * barWidth + time * barGap, minY, endPaint);
                    } else {
                        canvas.drawLine((time + 0.5f) * barWidth + time * barGap, maxY,
                                (time + 0.5f) * barWidth + time * barGap, minY, beginPaint);
                    }
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The raw spec sizes are used whatever the measure mode, so wrap_content takes the full
        // size the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        // barGap divides the space by columnCount - 1 here, the same as in setData, so the last
        // column ends at the right edge.
        barGap = (viewWidth - barWidth * columnCount) / (columnCount - 1);
        scale = (viewHeight - chartTop - paddingBottom) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Claims the gesture at once so the parent cannot intercept it.
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;

            float touchX = event.getX();
            if (touchX < 0) {
                touchX = 0;
            } else if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            // x is clamped into the view and divided by the column stride; with a stride of
            // 88.2px, x = 500 gives column 5.
            touchDownIndex = (int) (touchX / (barWidth + barGap));
            // updateTouchState, and with it dragging, runs only when the touched column differs
            // from the current selection.
            if (selectedIndex != touchDownIndex) {
                selectedIndex = touchDownIndex;
                updateTouchState();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //表示是拖动事件（不是点击事件）
            float touchX = event.getX();
            if (touchX < 0) {
                touchX = 0;
            } else if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            int duration = (int) (touchX / (barWidth + barGap));
            // While the finger stays over the down or selected column, the gesture is kept without
            // a redraw.
            if (duration == touchDownIndex || duration == selectedIndex) {
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                return true;
            }
            // While dragging, the selection follows the finger. Otherwise, leaving the column
            // hands the gesture back to the parent and clears the highlight.
            if (dragging) {
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                selectedIndex = duration;
                touchDownIndex = selectedIndex;

                invalidate();
                return true;
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
                touching = false;
                clearSelection();
            }
        } else {
            // Other actions release the parent; UP and CANCEL end the touch but leave
            // selectedIndex set, so the tooltip stays visible.
            getParent().requestDisallowInterceptTouchEvent(false);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                touching = false;
                dragging = false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Holds the view through a WeakReference, so a queued task does not keep the view reachable;
     * run applies updateTouchState only if the view still exists.
     */
    private static class TouchRunnable implements Runnable {
        private final WeakReference viewRef;

        TouchRunnable(HeartYearView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            HeartYearView view = (HeartYearView) viewRef.get();
            if (view != null) {
                view.updateTouchState();
            }
        }
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }
}
