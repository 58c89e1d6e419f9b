/*
 * Draws a twelve-column yearly blood-pressure chart on a fixed 40 to 200 scale, with grid lines,
 * shaded reference bands and a pair of dots per column. The dots come from two parallel lists: the
 * first gives the upper value and the second the lower value. setData stores the lists and layout
 * sizes, and onMeasure derives column spacing and pixels per unit from the view size. onDraw
 * places each value at y = topOffset + (maxValue − value) × pixelsPerUnit. Touch handling turns an
 * x position into a column index in selectedIndex and redraws; onDraw then paints a highlight line
 * and an info box, and passes the formatted date to the listener.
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
import com.cylalia.lib_core.tool.DateUtil;
import com.cylalia.lib_core.tool.DensityUtil;
import com.cylalia.lib_core.tool.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class BpYearView extends View {
    private final String tag = "BpYearView";
    private final Context context;
    /**
     * Top and bottom of the vertical scale; their difference (160 by default) is the value span
     * that the plotting height is divided by.
     */
    private int maxValue = 200;
    private int minValue = 40;
    /**
     * topOffset (87dp) leaves room above the top grid line for the 57dp-tall info box, and
     * bottomPadding holds the month numbers under the bottom line.
     */
    private float topOffset;
    private float bottomPadding;
    /**
     * labelWidth stays 0 until setData runs, so spacing computed by onMeasure before that call
     * spreads the columns over the full width.
     */
    private float labelWidth;
    private float columnSpacing;
    private float columnWidth;

    private int sbpColor, dbpColor,sbp2Color, dbp2Color, textColor, lineColor,sLineColor, dLineColor,sBgColor,dBgColor, thumbColor,thumbUnitColor,thumbBgColor;
    private Paint linePaint, sbpPaint, dbpPaint, textPaint,rangePaint,highlightPaint,thumbTextPaint;
    private float viewWidth, viewHeight;
    /**
     * Column under the finger, or -1 for none; onDraw compares it with each item's time value, not
     * with the item's list position.
     */
    private int selectedIndex = -1;
    private int columnCount = 12;
    private float pixelsPerUnit; // 每个单位的像素数
    /**
     * Lists of ColumnChartView.ValueBean; onDraw reads compareList at the same positions as
     * dataList, so it must be at least as long as the drawn part of dataList.
     */
    private List dataList;
    private List compareList;
    /**
     * Passed to DateUtil.formatDate with an item's time value to build the date shown in the info
     * box.
     */
    private String dateText = "2023-06-20";
    private int duration = 500;
    private float thumbWidth;
    private float thumbHeight;
    private float dotRadius;
    /**
     * Gesture state: pressed while a gesture is held by this view, dragging once a down event
     * changed the selection, touchIndex the column last hit by a down event or a followed move.
     */
    private boolean pressed;
    private boolean dragging;
    private int touchIndex;
    private Runnable pendingRunnable;
    /**
     * Receives the date of the selected column each time onDraw paints the info box, so one
     * selection can notify it many times.
     */
    public interface OnDateTouchListener {
        void onTouch(String date);
    }

    private BpYearView.OnDateTouchListener listener;
    /**
     * Every constructor keeps the context for later string and text-size lookups and runs
     * initAttributes.
     */
    public BpYearView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public BpYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public BpYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }


    /**
     * Reads colors from the BpTouchView styleable set, falling back to library color resources,
     * recycles the TypedArray, then fixes pixel sizes and builds the shared paints.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BpTouchView);
        sbpColor = a.getColor(R.styleable.BpTouchView_color_sbp, getResources().getColor(R.color.cl_bp_sbp));
        dbpColor = a.getColor(R.styleable.BpTouchView_color_dbp, getResources().getColor(R.color.cl_bp_dbp));
        sbp2Color = a.getColor(R.styleable.BpTouchView_color_sbp2, getResources().getColor(R.color.cl_bp_sbp2));
        dbp2Color = a.getColor(R.styleable.BpTouchView_color_dbp2, getResources().getColor(R.color.cl_bp_dbp2));
        textColor = a.getColor(R.styleable.BpTouchView_color_text, getResources().getColor(R.color.cl_bp_text));
        lineColor = a.getColor(R.styleable.BpTouchView_color_line, getResources().getColor(R.color.cl_bp_line));
        sLineColor = a.getColor(R.styleable.BpTouchView_color_s_line, getResources().getColor(R.color.cl_bp_s_line));
        sBgColor = a.getColor(R.styleable.BpTouchView_color_s_bg, getResources().getColor(R.color.cl_bp_s_bg));
        dLineColor = a.getColor(R.styleable.BpTouchView_color_d_line, getResources().getColor(R.color.cl_bp_d_line));
        dBgColor = a.getColor(R.styleable.BpTouchView_color_d_bg, getResources().getColor(R.color.cl_bp_d_bg));
        thumbColor = a.getColor(R.styleable.BpTouchView_color_thumb, getResources().getColor(R.color.cl_bp_thumb));
        thumbUnitColor = a.getColor(R.styleable.BpTouchView_color_thumb_unit, getResources().getColor(R.color.cl_bp_thumb_unit));
        thumbBgColor = a.getColor(R.styleable.BpTouchView_color_thumb_bg, getResources().getColor(R.color.cl_bp_thumb_bg));
        a.recycle();
        topOffset = DensityUtil.dipToPixels(87f);
        thumbHeight = DensityUtil.dipToPixels(57f);
        bottomPadding = DensityUtil.dipToPixels(20f);
        columnWidth = DensityUtil.dipToPixels(7f);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        sbpPaint = new Paint();
        sbpPaint.setAntiAlias(true);
        sbpPaint.setStrokeCap(Paint.Cap.ROUND);
        sbpPaint.setColor(sbpColor);
        dbpPaint = new Paint();
        dbpPaint.setAntiAlias(true);
        dbpPaint.setStrokeCap(Paint.Cap.ROUND);
        dbpPaint.setColor(dbpColor);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(DensityUtil.spToPx(context,10.6f));
        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setColor(sLineColor);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setTextSize(DensityUtil.spToPx(context,10.6f));
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(thumbBgColor);
        highlightPaint.setStrokeWidth(DensityUtil.dipToPixels(1f));
        thumbWidth = DensityUtil.dipToPixels(140f);
        thumbTextPaint = new Paint();
        thumbTextPaint.setAntiAlias(true);
        thumbTextPaint.setColor(thumbColor);
        thumbTextPaint.setTextSize(DensityUtil.spToPx(context,11.5f));
        // The runnable holds this view only weakly, so running it does nothing once the view has
        // been collected.
        pendingRunnable = new WeakViewRunnable(this);
    }
    /**
     * Replaces both lists and the date, clears the selection and redraws with the new layout
     * values.
     */
    public void setData(List data,List dc, String date) {
        this.dataList = data;
        this.compareList = dc;
        this.dateText = date;
        this.selectedIndex = -1;
        // Refreshed only once a height is known; before the first measure onMeasure computes it.
        // Example: 480px left after the top and bottom margins gives 480 / 160 = 3 pixels per
        // unit.
        if(viewHeight != 0){
            //value to pix
            pixelsPerUnit = (viewHeight - topOffset - bottomPadding) / (maxValue - minValue);
        }
        columnWidth = DensityUtil.dipToPixels(7f);
        labelWidth = DensityUtil.dipToPixels(20f);
        dotRadius = DensityUtil.dipToPixels(3.5f);
        // Width left after the label gutter and twelve 7dp columns is split into eleven gaps; e.g.
        // 1080px at density 3: (1080 − 60 − 252) / 11 ≈ 69.8px.
        columnSpacing = (viewWidth - labelWidth - columnWidth * columnCount) / (columnCount - 1);
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Month numbers 1 to 12, each centered under its column at x = i × (columnWidth +
        // columnSpacing) + columnWidth / 2, placed 14dp below the bottom grid line.
        for (int i = 0; i < columnCount; i++) {
            String label = (i + 1)+"";
            canvas.drawText(label,  i * columnWidth + i * columnSpacing + columnWidth / 2 - textPaint.measureText(label) / 2, viewHeight - bottomPadding + DensityUtil.dipToPixels(14f), textPaint);
        }
        // Five grid lines at 0, 25, 50, 75 and 100 percent of the span, each labelled at the right
        // edge 4dp above the line; with the default range they read 200, 160, 120, 80 and 40.
        canvas.drawLine(0, topOffset, viewWidth, topOffset, linePaint);
        canvas.drawText(maxValue+"", viewWidth - textPaint.measureText(maxValue+""), topOffset - DensityUtil.dipToPixels(4f), textPaint);
        canvas.drawLine(0, topOffset + (maxValue - minValue) * 0.25f * pixelsPerUnit, viewWidth, topOffset + (maxValue - minValue) * 0.25f * pixelsPerUnit, linePaint);
        canvas.drawText((int)(maxValue-(maxValue - minValue) * 0.25f)+"", viewWidth - textPaint.measureText((int)(maxValue-(maxValue - minValue) * 0.25f)+""), topOffset + (maxValue - minValue) * 0.25f * pixelsPerUnit - DensityUtil.dipToPixels(4f), textPaint);
        canvas.drawLine(0, topOffset + (maxValue - minValue) * 0.5f * pixelsPerUnit, viewWidth, topOffset + (maxValue - minValue) * 0.5f * pixelsPerUnit, linePaint);
        canvas.drawText((int)(maxValue-(maxValue - minValue) * 0.5f)+"", viewWidth - textPaint.measureText((int)(maxValue-(maxValue - minValue) * 0.5f)+""), topOffset + (maxValue - minValue) * 0.5f * pixelsPerUnit - DensityUtil.dipToPixels(4f), textPaint);
        canvas.drawLine(0, topOffset + (maxValue - minValue) * 0.75f * pixelsPerUnit, viewWidth, topOffset + (maxValue - minValue) * 0.75f * pixelsPerUnit, linePaint);
        canvas.drawText((int)(maxValue-(maxValue - minValue) * 0.75f)+"", viewWidth - textPaint.measureText((int)(maxValue-(maxValue - minValue) * 0.75f)+""), topOffset + (maxValue - minValue) * 0.75f * pixelsPerUnit - DensityUtil.dipToPixels(4f), textPaint);
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, linePaint);
        canvas.drawText(minValue+"", viewWidth - textPaint.measureText(minValue+""), viewHeight - bottomPadding - DensityUtil.dipToPixels(4f), textPaint);

        rangePaint.setColor(sLineColor);
        rangePaint.setStrokeWidth(DensityUtil.dipToPixels(1f));
        canvas.drawLine(0, topOffset + (maxValue - 140) * pixelsPerUnit, viewWidth, topOffset + (maxValue - 140) * pixelsPerUnit, rangePaint);
        canvas.drawText(140 +"", viewWidth - textPaint.measureText(140 +""), topOffset + (maxValue - 140) * pixelsPerUnit - DensityUtil.dipToPixels(4f), rangePaint);
        rangePaint.setStrokeWidth(50 * pixelsPerUnit);
        rangePaint.setColor(sBgColor);
        canvas.drawLine(0, topOffset + (maxValue - 115) * pixelsPerUnit, viewWidth, topOffset + (maxValue - 115) * pixelsPerUnit, rangePaint);

        // Same pattern for the lower series: a thin line at 90 and a 40-unit band centered on 70,
        // covering 50 to 90.
        rangePaint.setColor(dLineColor);
        rangePaint.setStrokeWidth(DensityUtil.dipToPixels(1f));
        canvas.drawLine(0, topOffset + (maxValue - 90) * pixelsPerUnit, viewWidth, topOffset + (maxValue - 90) * pixelsPerUnit, rangePaint);
        canvas.drawText(90 +"", viewWidth - textPaint.measureText(90 +""), topOffset + (maxValue - 90) * pixelsPerUnit - DensityUtil.dipToPixels(4f), rangePaint);
        rangePaint.setStrokeWidth(40 * pixelsPerUnit);
        rangePaint.setColor(dBgColor);
        canvas.drawLine(0, topOffset + (maxValue - 70) * pixelsPerUnit, viewWidth, topOffset + (maxValue - 70) * pixelsPerUnit, rangePaint);

        if(dataList != null && dataList.size() > 0){
            // At most twelve entries are drawn; items past the column count are ignored.
            int $size = dataList.size() > columnCount?columnCount:dataList.size();
            for (int index = 0; index < $size; index++) {
                ColumnChartView.ValueBean m = (ColumnChartView.ValueBean) dataList.get(index);
                ColumnChartView.ValueBean c = (ColumnChartView.ValueBean) compareList.get(index);
                // The item's time value picks the column, so list order does not decide the x
                // position.
                int timeScope = m.getTime();
                int sbp = m.getData();
                int dbp = c.getData();
                // Items whose upper value is zero or negative are skipped, leaving that column
                // empty.
                if (sbp > 0) {
                    // Example: with 3 pixels per unit, a value of 120 lands (200 − 120) × 3 =
                    // 240px below topOffset.
                    float sbpY = topOffset + (maxValue - sbp) * pixelsPerUnit;
                    float dbpY = topOffset + (maxValue - dbp) * pixelsPerUnit;
                    LogUtil.logInfo(tag,"top = " + sbpY + " bottom = " + dbpY);
                    // The upper dot is kept at least half a column width below topOffset, and if
                    // it would sit lower than the lower dot it is moved to 1dp above it.
                    if (sbpY < topOffset + columnWidth / 2) sbpY = topOffset + columnWidth / 2;
                    if (sbpY > dbpY) sbpY = dbpY - DensityUtil.dipToPixels(1);
                    // Selected column: a full-height line in the upper color, then a 140dp rounded
                    // box centered on the column but clamped so it stays inside the view.
                    if (timeScope == selectedIndex) {
                        highlightPaint.setColor(sbpColor);
                        canvas.drawLine((columnWidth * (selectedIndex + 0.5f) + columnSpacing * selectedIndex), 0, (columnWidth * (selectedIndex + 0.5f) + columnSpacing * selectedIndex), viewHeight - bottomPadding - DensityUtil.dipToPixels(1), highlightPaint);
                        float left = (columnWidth * (selectedIndex + 0.5f) + columnSpacing * selectedIndex) - thumbWidth / 2;
                        if (left < 0) {
                            left = 0;
                        } else if (left > viewWidth - thumbWidth) {
                            left = viewWidth - thumbWidth;
                        }
                        highlightPaint.setColor(thumbBgColor);
                        RectF rectF = new RectF(left, 0, left + thumbWidth, thumbHeight);
                        float radius = DensityUtil.dipToPixels(6.7f);
                        canvas.drawRoundRect(rectF, radius, radius, highlightPaint);
                        // The reading "upper/lower" is drawn at 20sp, the unit string at 12sp just
                        // past its measured width, and the date below; colors and sizes are set on
                        // each draw because thumbTextPaint is shared.
                        thumbTextPaint.setColor(thumbColor);
                        thumbTextPaint.setTextSize(DensityUtil.spToPx(context,20f));
                        String s = m.getData()+"/"+c.getData();
                        canvas.drawText(s, left + DensityUtil.dipToPixels(16f), DensityUtil.dipToPixels(28f), thumbTextPaint);
                        float w = thumbTextPaint.measureText(s);
                        thumbTextPaint.setTextSize(DensityUtil.spToPx(context,12f));
                        canvas.drawText(context.getString(R.string.app_bp_unit), w + left + DensityUtil.dipToPixels(19f), DensityUtil.dipToPixels(28f), thumbTextPaint);
                        thumbTextPaint.setColor(thumbUnitColor);
                        String date = DateUtil.formatDate(m.getTime(),dateText,"yyyy-MM");
                        canvas.drawText(date, left + DensityUtil.dipToPixels(14f), DensityUtil.dipToPixels(43f), thumbTextPaint);
                        // Runs during drawing, so the listener is called on every redraw while
                        // this column stays selected.
                        if(listener != null) listener.onTouch(date);
                        // Selected dots use the second color pair; the other branch restores the
                        // normal colors, since both paints are reused across columns.
                        sbpPaint.setColor(sbp2Color);
                        dbpPaint.setColor(dbp2Color);
                        canvas.drawCircle((timeScope + 0.5f) * columnWidth + timeScope * columnSpacing, sbpY, dotRadius, sbpPaint);
                        canvas.drawCircle((timeScope + 0.5f) * columnWidth + timeScope * columnSpacing, dbpY, dotRadius, dbpPaint);
                    }else {
                        sbpPaint.setColor(sbpColor);
                        dbpPaint.setColor(dbpColor);
                        canvas.drawCircle((timeScope + 0.5f) * columnWidth + timeScope * columnSpacing, sbpY, dotRadius , sbpPaint);
                        canvas.drawCircle((timeScope + 0.5f) * columnWidth + timeScope * columnSpacing, dbpY, dotRadius , dbpPaint);
                    }
                }
            }
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever the measure mode, and recomputes spacing and
        // pixels per unit from them.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        viewWidth = widthSize;
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        columnSpacing =  (viewWidth - labelWidth - columnWidth * columnCount) / (columnCount - 1);
        pixelsPerUnit = (viewHeight - topOffset - bottomPadding) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down event claims the gesture from the parent, clamps x to the view and divides it by
        // one column plus one gap; e.g. 300 / (21 + 69.8) gives column 3, labelled 4. Only a
        // change of column sets dragging and redraws, so tapping the already selected column
        // leaves dragging false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            pressed = true;
            dragging = false;
            float touchX = event.getX();
            if (touchX < 0) touchX = 0;
            if (touchX > viewWidth) touchX = viewWidth;

            int index = (int) (touchX / (columnWidth + columnSpacing));
            touchIndex = index;
            if (selectedIndex != index) {
                selectedIndex = index;
                updateDragState();
            }
            return true;
        }else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            if (touchX < 0) touchX = 0;
            if (touchX > viewWidth) touchX = viewWidth;

            int index = (int) (touchX / (columnWidth + columnSpacing));
            if (index != touchIndex && index != selectedIndex) {
                if (dragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    pressed = true;
                    selectedIndex = index;
                    touchIndex = index;
                    invalidate();
                    return true;
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                pressed = false;
                clearSelection();
                return super.onTouchEvent(event);
            } else {
                getParent().requestDisallowInterceptTouchEvent(true);
                pressed = true;
            }
            return true;
        }
        // Up, cancel and any other action let the parent intercept again; the selection stays on
        // screen.
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * With a press held, starts dragging, selects touchIndex and redraws; without one it only lets
     * the parent intercept again.
     */
    private void updateDragState() {
        if (pressed) {
            dragging = true;
            selectedIndex = touchIndex;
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

    public void setListener(BpYearView.OnDateTouchListener listener) {
        this.listener = listener;
    }

    private static class WeakViewRunnable implements Runnable {
        private final WeakReference viewRef;

        WeakViewRunnable(BpYearView view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            BpYearView view = (BpYearView) viewRef.get();
            if (view != null) BpYearView.applyDragState(view);
        }
    }

    /**
     * Static entry used by WeakViewRunnable to reach the private updateDragState.
     */
    private static void applyDragState(BpYearView view) {
        view.updateDragState();
    }
}
