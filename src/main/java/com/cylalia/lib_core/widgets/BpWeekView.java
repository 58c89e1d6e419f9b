/*
 * Draws a weekly blood-pressure chart: a value scale from minValue to maxValue with gridlines and
 * shaded reference bands, plus a systolic and a diastolic dot for each entry, placed in the column
 * given by that entry's time index. setData supplies two parallel lists of
 * ColumnChartView.ValueBean, the first drawn with the systolic paint and the second with the
 * diastolic paint. onMeasure and setData derive the column gap and the pixels-per-unit scale that
 * onDraw and onTouchEvent share. onTouchEvent turns a finger position into selectedIndex. For the
 * entry whose index matches it, onDraw adds a marker, a tip box with both values and a date, and
 * passes that date to the BpTouchListener.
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

public class BpWeekView extends View {
    private final String TAG = "BpWeekView";
    private final Context context;
    /**
     * Vertical scale bounds: a value v is drawn at y = topMargin + (maxValue - v) * pixelsPerUnit,
     * so maxValue sits on the top gridline and minValue on the bottom one.
     */
    private int maxValue = 200,minValue = 40;
    /**
     * Column index of the highlighted entry, or -1 when none is selected; setData and
     * clearSelection reset it to -1.
     */
    private int selectedIndex = -1;
    /**
     * Number of columns the width is divided into; it also caps how many entries onDraw reads from
     * data.
     */
    private int columnCount = 7;
    private String dateText = "2023-06-20";
    private float viewWidth,viewHeight, columnGap,columnWidth,dotRadius, topMargin,bottomMargin,rightMargin, pixelsPerUnit;
    private float highlightWidth,tipHeight;
    /**
     * Raw lists that onDraw casts element by element to ColumnChartView.ValueBean; compareData is
     * read at the same positions as data.
     */
    private List data,compareData;
    private Paint highlightPaint;


    private int ceilingValue = 500;

    // 颜色定义
    private int colorSbp, colorDbp, colorSbp2, colorDbp2,colorText, colorLine, colorSLine, colorDLine, colorSBg, colorDBg, colorThumb, colorThumbUnit, colorThumbBg;

    private BpTouchListener listener;

    private Paint gridPaint,labelPaint,rangePaint;
    private Paint sbpPaint,dbpPaint,valuePaint;

    public BpWeekView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes(context, null);
    }

    public BpWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    public BpWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(context, attrs);
    }

    /**
     * Reads each colour from the BpTouchView styleable and falls back to the library colour
     * resource when the attribute is absent. It then builds every Paint up front, so onDraw only
     * changes colours, widths and text sizes on them.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        // 从样式资源文件中读取颜色定义
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpTouchView);

        colorSbp = typedArray.getColor(R.styleable.BpTouchView_color_sbp, getResources().getColor(R.color.cl_bp_sbp));
        colorDbp = typedArray.getColor(R.styleable.BpTouchView_color_dbp, getResources().getColor(R.color.cl_bp_dbp));
        colorSbp2 = typedArray.getColor(R.styleable.BpTouchView_color_sbp2, getResources().getColor(R.color.cl_bp_sbp2));
        colorDbp2 = typedArray.getColor(R.styleable.BpTouchView_color_dbp2, getResources().getColor(R.color.cl_bp_dbp2));
        colorText = typedArray.getColor(R.styleable.BpTouchView_color_text, getResources().getColor(R.color.cl_bp_text));
        colorLine = typedArray.getColor(R.styleable.BpTouchView_color_line, getResources().getColor(R.color.cl_bp_line));
        colorSLine = typedArray.getColor(R.styleable.BpTouchView_color_s_line, getResources().getColor(R.color.cl_bp_s_line));
        colorSBg = typedArray.getColor(R.styleable.BpTouchView_color_s_bg, getResources().getColor(R.color.cl_bp_s_bg));
        colorDLine = typedArray.getColor(R.styleable.BpTouchView_color_d_line, getResources().getColor(R.color.cl_bp_d_line));
        colorDBg = typedArray.getColor(R.styleable.BpTouchView_color_d_bg, getResources().getColor(R.color.cl_bp_d_bg));
        colorThumb = typedArray.getColor(R.styleable.BpTouchView_color_thumb, getResources().getColor(R.color.cl_bp_thumb));
        colorThumbUnit = typedArray.getColor(R.styleable.BpTouchView_color_thumb_unit, getResources().getColor(R.color.cl_bp_thumb_unit));
        colorThumbBg = typedArray.getColor(R.styleable.BpTouchView_color_thumb_bg, getResources().getColor(R.color.cl_bp_thumb_bg));

        // 回收资源
        typedArray.recycle();

        // topMargin leaves room above the top gridline for the tip box, which is tipHeight tall
        // and starts at y = 0.
        topMargin = AppUtils.dipToPixels(87.0f);
        tipHeight = AppUtils.dipToPixels(57.0f);

        bottomMargin = AppUtils.dipToPixels(4.0f);

        columnWidth = AppUtils.dipToPixels(7.0f);

        gridPaint = new Paint();
        gridPaint.setColor(colorLine);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);

        sbpPaint = new Paint();
        sbpPaint.setAntiAlias(true);
        sbpPaint.setStrokeCap(Paint.Cap.ROUND);
        sbpPaint.setColor(colorSbp);

        dbpPaint = new Paint();
        dbpPaint.setAntiAlias(true);
        dbpPaint.setStrokeCap(Paint.Cap.ROUND);
        dbpPaint.setColor(colorDbp);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(colorText);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setColor(colorSLine);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setTextSize(AppUtils.spToPx(context, 10.6f));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(colorThumbBg);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        highlightWidth = AppUtils.dipToPixels(140.0f);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(colorThumb);
        valuePaint.setTextSize(AppUtils.spToPx(context, 11.5f));

        delayedTask = new DelayedTouchTask(this);
    }

    /**
     * Replaces both lists and the date used to label the tip box, drops any selection and
     * recomputes the layout before redrawing. The fourth argument becomes columnCount; the value
     * scale keeps this.maxValue, which stays 200.
     */
    public void setData(List data, List compareData, String dateText, int maxValue) {
        this.data = data;
        this.compareData = compareData;
        this.dateText = dateText;
        this.selectedIndex = -1;

        // Before the first measure viewHeight is 0, so the scale is left for onMeasure to compute.
        if (viewHeight != 0) {
            pixelsPerUnit = (viewHeight - topMargin - bottomMargin) / (this.maxValue - minValue);
        }

        this.columnCount = maxValue;
        columnWidth = AppUtils.dipToPixels(7.0f);
        rightMargin = AppUtils.dipToPixels(20.0f);
        dotRadius = AppUtils.dipToPixels(3.5f);
        // The free width is split by columnCount - 1, as in onMeasure. With 700px width, 60px
        // margin and 7 columns of 21px, this gives about 82.2px.
        columnGap = (viewWidth - rightMargin - columnWidth * columnCount) / (columnCount - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each label is right-aligned by measuring its text and is drawn 4dp above its line.
        canvas.drawLine(0, topMargin, viewWidth, topMargin, gridPaint);
        canvas.drawText("" + maxValue, viewWidth - labelPaint.measureText("" + maxValue), topMargin - AppUtils.dipToPixels(4), labelPaint);

        // The inner gridlines sit at a quarter, half and three quarters of the range; with 40..200
        // they are labelled 160, 120 and 80.
        int centerUpValue = (int) (minValue + (maxValue - minValue) * 0.75f);
        canvas.drawLine(0, topMargin + (maxValue - minValue) * 0.25f * pixelsPerUnit, viewWidth, topMargin + (maxValue - minValue) * 0.25f * pixelsPerUnit, gridPaint);
        canvas.drawText("" + centerUpValue, viewWidth - labelPaint.measureText("" + centerUpValue), topMargin + (maxValue - minValue) * 0.25f * pixelsPerUnit - AppUtils.dipToPixels(4), labelPaint);

        int centerValue = (int) (minValue + (maxValue - minValue) * 0.5f);
        canvas.drawLine(0, topMargin + (maxValue - minValue) * 0.5f * pixelsPerUnit, viewWidth, topMargin + (maxValue - minValue) * 0.5f * pixelsPerUnit, gridPaint);
        canvas.drawText("" + centerValue, viewWidth - labelPaint.measureText("" + centerValue), topMargin + (maxValue - minValue) * 0.5f * pixelsPerUnit - AppUtils.dipToPixels(4), labelPaint);

        int centerDowmValue = (int) (minValue + (maxValue - minValue) * 0.25f);
        canvas.drawLine(0, topMargin + (maxValue - minValue) * 0.75f * pixelsPerUnit, viewWidth, topMargin + (maxValue - minValue) * 0.75f * pixelsPerUnit, gridPaint);
        canvas.drawText("" + centerDowmValue, viewWidth - labelPaint.measureText("" + centerDowmValue), topMargin + (maxValue - minValue) * 0.75f * pixelsPerUnit - AppUtils.dipToPixels(4), labelPaint);

        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, gridPaint);
        canvas.drawText("" + minValue, viewWidth - labelPaint.measureText("" + minValue), viewHeight - bottomMargin - AppUtils.dipToPixels(4), labelPaint);

        // Systolic reference: a 1dp line at 140, then a band centred on 115 whose stroke is 50
        // units thick, so it spans 90 to 140.
        rangePaint.setColor(colorSLine);
        rangePaint.setStrokeWidth(AppUtils.dipToPixels(1));
        canvas.drawLine(0, topMargin + (maxValue - 140) * pixelsPerUnit, viewWidth, topMargin + (maxValue - 140) * pixelsPerUnit, rangePaint);
        canvas.drawText(140 + "", viewWidth - labelPaint.measureText(140 + ""), topMargin + (maxValue - 140) * pixelsPerUnit - AppUtils.dipToPixels(4), rangePaint);
        rangePaint.setStrokeWidth(pixelsPerUnit * 50);
        rangePaint.setColor(colorSBg);
        canvas.drawLine(0, topMargin + (maxValue - 115) * pixelsPerUnit, viewWidth, topMargin + (maxValue - 115) * pixelsPerUnit, rangePaint);
        rangePaint.setColor(colorDLine);
        rangePaint.setStrokeWidth(AppUtils.dipToPixels(1));
        canvas.drawLine(0, topMargin + (maxValue - 90) * pixelsPerUnit, viewWidth, topMargin + (maxValue - 90) * pixelsPerUnit, rangePaint);
        canvas.drawText(90 + "", viewWidth - labelPaint.measureText(90 + ""), topMargin + (maxValue - 90) * pixelsPerUnit - AppUtils.dipToPixels(4), rangePaint);
        // Diastolic reference: a band centred on 70 and 40 units thick spans 50 to 90, just under
        // the 90 line drawn above it.
        rangePaint.setStrokeWidth(pixelsPerUnit * 40);
        rangePaint.setColor(colorDBg);
        canvas.drawLine(0, topMargin + (maxValue - 70) * pixelsPerUnit, viewWidth, topMargin + (maxValue - 70) * pixelsPerUnit, rangePaint);

        // At most columnCount entries are drawn. compareData must hold at least as many entries as
        // data up to that count, because it is read with the same position i.
        if (data != null && data.size() > 0 ) {
            int count = data.size() <= columnCount ? data.size() : columnCount;
            for (int i = 0; i < count; i++) {
                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) data.get(i);
                ColumnChartView.ValueBean valueBean1 = (ColumnChartView.ValueBean) compareData.get(i);
                // The column comes from getTime(), not from the list position, so entries may be
                // sparse or out of order.
                int index = valueBean.getTime();
                int data = valueBean.getData();
                int data1 = valueBean1.getData();

                // Entries with a systolic value of 0 or less are skipped entirely, including their
                // highlight.
                if (data > 0) {
                    float top = topMargin + (maxValue - data) * pixelsPerUnit;
                    float top1 = topMargin + (maxValue - data1) * pixelsPerUnit;
                    Logger.logInfo(TAG, "top = " + top + " bottom = " + top1);
                    // Keeps the systolic dot at least half a column width below the top gridline.
                    // For a value above maxValue, the computed y would otherwise fall into the tip
                    // area.
                    if (top < topMargin + columnWidth / 2) {
                        top = topMargin + columnWidth / 2;
                    }
                    // When the systolic value is below the diastolic one, its dot would sit lower
                    // on screen, so it is moved to 1dp above the diastolic dot.
                    if (top > top1) {
                        top = top1 - AppUtils.dipToPixels(1);
                    }
                    // 根据选中状态设置颜色
                    if (index == selectedIndex) {
                        // The marker runs from y = 0 down to 1dp above the bottom gridline,
                        // through the centre of the selected column, and reuses highlightPaint
                        // with the systolic colour.
                        highlightPaint.setColor(colorSbp);
                        canvas.drawLine(selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth * 0.5f , 0, selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth * 0.5f, viewHeight - bottomMargin - AppUtils.dipToPixels(1), highlightPaint);
                        // The 140dp tip box is centred on the column and then clamped into the
                        // view. With a 700px view, a 420px box and a column centre at 650, a = 440
                        // is clamped to 280.
                        float a = (selectedIndex * columnWidth + selectedIndex * columnGap + columnWidth * 0.5f) - highlightWidth / 2.0f;
                        if (a < 0) {
                            a = 0;
                        } else if (a > viewWidth - highlightWidth) {
                            a = viewWidth - highlightWidth;
                        }
                        highlightPaint.setColor(colorThumbBg);
                        RectF rectF = new RectF(a, 0, a + highlightWidth, tipHeight);
                        float r = AppUtils.dipToPixels(6.7f);
                        canvas.drawRoundRect(rectF, r, r, highlightPaint);
                        valuePaint.setColor(colorThumb);
                        // Text sizes are set on every draw, because the same paint switches
                        // between 20sp for the values and 12sp for the unit.
                        valuePaint.setTextSize(AppUtils.spToPx(context, 20.0f));
                        String text = valueBean.getData() + "/" + valueBean1.getData();
                        canvas.drawText(text, a + AppUtils.dipToPixels(16), AppUtils.dipToPixels(28), valuePaint);
                        float valueTextWidth = valuePaint.measureText(text);
                        valuePaint.setTextSize(AppUtils.spToPx(context, 12.0f));
                        canvas.drawText(context.getString(R.string.app_bp_unit), a + valueTextWidth + AppUtils.dipToPixels(19), AppUtils.dipToPixels(28), valuePaint);
                        valuePaint.setColor(colorThumbUnit);
                        // The date is derived from the entry's time index and dateText.
                        String date = DateUtils.getDateByIndex(valueBean.getTime(), dateText);
                        canvas.drawText(date, a + AppUtils.dipToPixels(14), AppUtils.dipToPixels(43), valuePaint);
                        // The listener is called from onDraw, so it fires on every redraw while an
                        // entry is selected, not once per touch.
                        if (listener != null) {
                            listener.onTouch(date);
                        }
                        // The selected entry switches to the second colour pair. The else branch
                        // restores the normal pair, because the paints keep whatever colour was
                        // last set.
                        sbpPaint.setColor(colorSbp2);
                        dbpPaint.setColor(colorDbp2);

                        canvas.drawCircle((index + 0.5f) * columnWidth + index * columnGap, top, dotRadius, sbpPaint);
                        canvas.drawCircle((index + 0.5f) * columnWidth + index * columnGap, top1, dotRadius, dbpPaint);

                    } else {
                        sbpPaint.setColor(colorSbp);
                        dbpPaint.setColor(colorDbp);

                        canvas.drawCircle((index + 0.5f) * columnWidth + index * columnGap, top, dotRadius, sbpPaint);
                        canvas.drawCircle((index + 0.5f) * columnWidth + index * columnGap, top1, dotRadius, dbpPaint);
                    }

                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure spec sizes are used as given, whatever their mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        // rightMargin is 0 until setData first runs. A columnCount of 1 makes the divisor zero,
        // which in float arithmetic gives infinity rather than an exception.
        columnGap = (viewWidth - rightMargin - columnWidth * columnCount) / (columnCount - 1);
        pixelsPerUnit = (viewHeight - topMargin - bottomMargin) / (this.maxValue - minValue);
    }

    /**
     * touching records that this view owns the current gesture. dragging is set by
     * activateSelection and lets a move carry the selection from column to column.
     */
    private boolean touching = false, dragging;
    private int touchIndex;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down claims the gesture from the parent and selects the column under the finger.
        // Selecting a new column goes through activateSelection, which sets dragging.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            float x = event.getX();
            x = x < 0 ? 0 : x > viewWidth ? viewWidth : x;
            // Each column plus the gap after it has the same width. With a 21px column and an
            // 82.2px gap, x = 250 gives 250 / 103.2 = 2.42, so index 2.
            int index = (int) (x / (columnWidth + columnGap));
            touchIndex = index;
            if (selectedIndex != index) {
                selectedIndex = index;
                activateSelection();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            x = x < 0 ? 0 : x > viewWidth ? viewWidth : x;
            int index = (int) (x / (columnWidth + columnGap));
            // A move into another column only matters if dragging was set. A down on the column
            // that was already selected leaves dragging as the last up left it, so moving away
            // then hands the gesture to the parent and clears the selection.
            if (index != touchIndex && index != selectedIndex) {
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    selectedIndex = index;
                    touchIndex = index;
                    invalidate();
                    return true;
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touching = false;
                    clearSelection();
                    return super.onTouchEvent(event);
                }
            }
            // While the finger stays in the same column, the view keeps the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            return true;
        } else {
            // Up and cancel end dragging; touching is left as it was. Every other action releases
            // the parent.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragging = false;
            }
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }

    }

    private Runnable delayedTask;

    /**
     * Holds the view only weakly, so a queued instance does not keep the view alive; run does
     * nothing once the view has been collected.
     */
    private static class DelayedTouchTask implements Runnable {

        private final WeakReference<BpWeekView> viewRef;

        DelayedTouchTask(BpWeekView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            final BpWeekView view = viewRef.get();
            if (view != null) {
                view.activateSelection();
            }
        }
    }

    /**
     * With a touch in progress, it promotes touchIndex to the selection, enables dragging and
     * redraws. Otherwise it only lets the parent intercept again.
     */
    private void activateSelection() {
        if (touching) {
            dragging = true;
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

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setListener(BpTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the formatted date of the highlighted entry each time onDraw renders it.
     */
    public interface BpTouchListener {
        void onTouch(String date);
    }

}
