/*
 * Draws a twelve-column bar chart with month labels 1 to 12, five horizontal scale lines labelled
 * from the top value down to 0, and one rounded bar for each of the first twelve items whose value
 * is positive. setData supplies the items, the scale maximum and a base date. setData and
 * onMeasure derive the column spacing and the pixel height of one value unit, and onDraw relies on
 * both. A touch or horizontal drag stores a column index in selectedIndex. onDraw then highlights
 * that bar, draws a callout with the value, the unit and a year-month string, and passes that
 * string to the listener.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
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
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.DisplayUtils;
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;

public class StepYearView extends View {
    /**
     * The three line paints use columnWidth as stroke width with round caps, so each line gets
     * rounded ends that reach half a column width past its endpoints; this is why every bar is
     * inset by columnWidth/2.
     */
    private Paint thumbBgPaint, normalLinePaint, beginLinePaint, endLinePaint;
    private Paint labelPaint;
    private Paint thumbPaint, axisPaint;
    private final String tag = "StepWeekView";
    private int colorNormal, colorBegin, colorEnd, colorLine, colorText, colorThumb,
            colorThumbBg, colorThumbText;
    private List<ColumnChartView.ValueBean> items;
    private float viewWidth;
    private float viewHeight;
    private float bottomMargin;
    /**
     * Pixels per value unit, equal to (viewHeight - chartTop - bottomMargin) / maxValue; for
     * example a 400 px plot with chartTop 200 and bottomMargin 40 gives 160 / 2000 = 0.08 px.
     */
    private float unitHeight;
    /**
     * Value shown at the top scale line (chartTop); it is also the divisor for unitHeight, so a
     * zero would make that float division yield infinity.
     */
    private int maxValue = 2000;
    private float columnWidth;
    /**
     * Gap that lets twelve columns span the full width: (viewWidth - 12 * columnWidth) / 11, for
     * example (1000 - 240) / 11 ≈ 69.1 px.
     */
    private float columnSpacing;
    private float chartTop;
    private float thumbBoxWidth;
    private float thumbBoxHeight;
    private final Context viewContext;
    /**
     * When non-zero, the top axis label and the callout value are divided by it; at its default of
     * zero, raw values are shown.
     */
    private int scaleDivisor;
    /**
     * Column chosen by touch, -1 for none; onDraw compares it with each item's time field, not
     * with its list position.
     */
    private int selectedIndex = -1;
    private int columnCount = 12;
    private OnTouchListener listener;
    private String unit;
    private int defaultScale = 500;
    private float downX, downY;
    /**
     * Movement past this many pixels on either axis marks the gesture as moved.
     */
    private int touchSlop;
    private boolean moved;
    public StepYearView(Context context) {
        super(context);
        viewContext = context;
        initAttrs(context,null);
    }

    public StepYearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initAttrs(context, attrs);
    }

    public StepYearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        initAttrs(context, attrs);
    }

    /**
     * Reads eight colors from the StepTouchView styleable, falling back to color resources, and
     * recycles the TypedArray before sizing dimensions and building paints; onDraw needs these
     * paints, so this must run in every constructor.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepTouchView);
        colorNormal = typedArray.getColor(R.styleable.StepTouchView_touch_color_normal,
                getResources().getColor(R.color.cl_step_normal));
        colorBegin = typedArray.getColor(R.styleable.StepTouchView_touch_color_begin,
                getResources().getColor(R.color.cl_step_begin));
        colorEnd = typedArray.getColor(R.styleable.StepTouchView_touch_color_end,
                getResources().getColor(R.color.cl_step_end));
        colorLine = typedArray.getColor(R.styleable.StepTouchView_touch_color_line,
                getResources().getColor(R.color.cl_bp_line));
        colorText = typedArray.getColor(R.styleable.StepTouchView_touch_color_text,
                getResources().getColor(R.color.cl_step_text2));
        colorThumb = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb,
                getResources().getColor(R.color.cl_step_text));
        colorThumbBg = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb_bg,
                getResources().getColor(R.color.cl_step_thumb_bg));
        colorThumbText = typedArray.getColor(R.styleable.StepTouchView_touch_color_thumb_text,
                getResources().getColor(R.color.cl_step_text2));
        typedArray.recycle();
        // 10 dp converted to pixels for the current display density.
        touchSlop = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                context.getResources().getDisplayMetrics()
        );

        //选中图的最上方y坐标
        chartTop = DisplayUtils.dp2px(87);
        thumbBoxHeight = DisplayUtils.dp2px(57);
        bottomMargin = DisplayUtils.dp2px(20);
        columnWidth = DisplayUtils.dp2px(7.7f);
        normalLinePaint = new Paint();
        normalLinePaint.setStrokeWidth(columnWidth);
        normalLinePaint.setColor(colorNormal);
        normalLinePaint.setAntiAlias(true);
        normalLinePaint.setStrokeCap(Paint.Cap.ROUND);
        beginLinePaint = new Paint();
        beginLinePaint.setStrokeWidth(columnWidth);
        beginLinePaint.setAntiAlias(true);
        beginLinePaint.setStrokeCap(Paint.Cap.ROUND);
        beginLinePaint.setColor(colorBegin);
        endLinePaint = new Paint();
        endLinePaint.setStrokeWidth(columnWidth);
        endLinePaint.setAntiAlias(true);
        endLinePaint.setStrokeCap(Paint.Cap.ROUND);
        endLinePaint.setColor(colorEnd);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(colorText);
        labelPaint.setTextSize(DisplayUtils.sp2px(context, 10.6f));
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(colorLine);
        axisPaint.setTextSize(DisplayUtils.sp2px(context, 10.6f));
        thumbBgPaint = new Paint();
        thumbBgPaint.setAntiAlias(true);
        thumbBgPaint.setColor(colorThumbBg);
        thumbBgPaint.setStrokeWidth(DisplayUtils.dp2px(1));
        thumbBoxWidth = DisplayUtils.dp2px(120);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(colorThumb);
        thumbPaint.setTextSize(DisplayUtils.sp2px(context, 11.5f));
        // Holds this view only through a WeakReference, so running it after the view is gone does
        // nothing.
        touchRunnable = new WeakTouchRunnable(this);
    }

    /**
     * The "0.#" pattern drops a trailing zero and rounds half-even, so 2.0 gives "2" and 1.25
     * gives "1.2".
     */
    public String formatOneDecimal(float f){
        DecimalFormat df0 = new DecimalFormat("0.#");
        return df0.format(f);
    }

    /**
     * The "0.##" pattern keeps up to two decimals, so 3.456 gives "3.46" and 4.0 gives "4".
     */
    public String formatTwoDecimals(float f){
        DecimalFormat df0 = new DecimalFormat("0.##");
        return df0.format(f);
    }

    /**
     * Replaces the data, clears any selection, resets column size and spacing, reapplies the
     * stroke widths and requests a redraw.
     */
    public void setData(List<ColumnChartView.ValueBean> items, int maxValue, String startDate) {
        this.items = items;
        this.maxValue = maxValue;
        this.startDate = startDate;
        selectedIndex = -1;
        // Before the first measure viewHeight is 0, so unitHeight is left for onMeasure to
        // compute.
        if (viewHeight != 0) {
            unitHeight = (viewHeight - chartTop - bottomMargin) / maxValue;
        }
        columnCount = 12;
        columnWidth = DisplayUtils.dp2px(7.7f);
        // If this runs before measurement, viewWidth is 0 and the spacing is negative until
        // onMeasure recalculates it.
        columnSpacing = (viewWidth - columnWidth * columnCount) / (columnCount - 1);
        if (normalLinePaint != null) {
            normalLinePaint.setStrokeWidth(columnWidth);
        }
        if (beginLinePaint != null) {
            beginLinePaint.setStrokeWidth(columnWidth);
        }
        if (endLinePaint != null) {
            endLinePaint.setStrokeWidth(columnWidth);
        }
        invalidate();
    }
    /**
     * Base date that DateUtils.formatOffsetDate combines with an item's time to build the callout
     * date; setData overwrites it.
     */
    private String startDate = "2023-06-20";


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x is the column centre, (0.5 + i) * columnWidth + i * columnSpacing; with width 20 and
        // spacing 69.1, i = 11 gives about 990, half a column in from a 1000 px edge.
        for (int i = 0; i < columnCount; i++) {
            float x = (0.5f + i) * columnWidth + i * columnSpacing;
            // The track spans the whole plot height, inset by half the stroke width so that its
            // round caps stay between the top and bottom lines.
            canvas.drawLine(  x,
                    chartTop + columnWidth/2,
                    x,
                    viewHeight - bottomMargin - columnWidth/2,
                    normalLinePaint);
            String str = "" + (i + 1);
            // The label "12" is moved 5 px further left than the label text width alone would
            // place it.
            if (i == 11) {
                canvas.drawText(str, (0.5f + i) * columnWidth + i * columnSpacing - labelPaint.measureText(str) / 2-5, viewHeight - bottomMargin + DisplayUtils.dp2px(14), labelPaint);
            } else {
                canvas.drawText(str, (0.5f + i) * columnWidth + i * columnSpacing - labelPaint.measureText(str) / 2, viewHeight - bottomMargin + DisplayUtils.dp2px(14), labelPaint);
            }
        }
        // Top scale value, divided by scaleDivisor when it is set.
        float index = maxValue;
        if (scaleDivisor != 0) {
            index /= scaleDivisor;

        }
        //画纵轴数轴
        canvas.drawLine(0, chartTop, viewWidth, chartTop, axisPaint);
        // Scale lines sit at 0, 25, 50, 75 and 100 percent of the plot height, because maxValue *
        // fraction * unitHeight is that fraction of the height; labels are right-aligned 4 dp
        // above each line.
        canvas.drawText(formatOneDecimal(index), viewWidth - labelPaint.measureText(formatOneDecimal(index)), chartTop - DisplayUtils.dp2px(4), labelPaint);
        canvas.drawLine(0, chartTop + maxValue * 0.25f * unitHeight, viewWidth, chartTop + maxValue * 0.25f * unitHeight, axisPaint);
        // The lower labels are cut to whole numbers by the cast: an index of 2000 gives 1500, 1000
        // and 500, while an index of 2.5 gives (int) 1.875 = 1.
        canvas.drawText(formatOneDecimal((int) (index * 0.75f)), viewWidth - labelPaint.measureText(formatOneDecimal((int) (index * 0.75f))), chartTop + maxValue * 0.25f * unitHeight - DisplayUtils.dp2px(4), labelPaint);
        canvas.drawLine(0, chartTop + maxValue * 0.5f * unitHeight, viewWidth, chartTop + maxValue * 0.5f * unitHeight, axisPaint);
        canvas.drawText(formatOneDecimal((int) (index * 0.5f)), viewWidth - labelPaint.measureText(formatOneDecimal((int) (index * 0.5f))), chartTop + maxValue * 0.5f * unitHeight - DisplayUtils.dp2px(4), labelPaint);
        canvas.drawLine(0, chartTop + maxValue * 0.75f * unitHeight, viewWidth, chartTop + maxValue * 0.75f * unitHeight, axisPaint);
        canvas.drawText(formatOneDecimal((int) (index * 0.25f)), viewWidth - labelPaint.measureText(formatOneDecimal((int) (index * 0.25f))), chartTop + maxValue * 0.75f * unitHeight - DisplayUtils.dp2px(4), labelPaint);
        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, axisPaint);
        canvas.drawText("0", viewWidth - labelPaint.measureText("0"), viewHeight - bottomMargin - DisplayUtils.dp2px(4), labelPaint);

        if (items != null && items.size() > 0) {
            int sco;
            // At most columnCount items are read, so any further items are ignored.
            if (items.size() <= columnCount) {
                sco = items.size();
            } else {
                sco = columnCount;
            }
            int index2 = -1;
            for (int j = 0; j < sco; j++) {
                ColumnChartView.ValueBean data = items.get(j);
                // The item's time is used as its column index, so its bar is placed by time, not
                // by list order.
                int position = data.getTime();
                int step = data.getData();
                Logger.logInfo(tag,"pos = " + position + " step = " + step);
                if (step > 0) {
                    // Bar top is chartTop + (maxValue - step) * unitHeight + half width; step 1000
                    // of 2000 at 0.08 px with width 20 gives 200 + 80 + 10 = 290.
                    float y = chartTop + (maxValue - step) * unitHeight + columnWidth/2;
                    float y1 = viewHeight - bottomMargin - columnWidth/2;
                    // A step above maxValue would rise past the top line, so it is pinned to the
                    // top.
                    if (y < chartTop+columnWidth/2) {
                        y = chartTop+columnWidth/2;
                    }
                    // A step so small that its top falls below the base is set 1 dp above it, so
                    // that a short stub stays visible.
                    if (y > y1) {
                        y = y1 - DisplayUtils.dp2px(1);
                    }
                    // The selected bar is drawn in the end color and its list position is kept for
                    // the callout; continue skips the normal bar.
                    if (position == selectedIndex) {
                        canvas.drawLine((0.5f + position) * columnWidth + position * columnSpacing, y, (0.5f + position) * columnWidth + position * columnSpacing, y1, endLinePaint);
                        index2 = j;
                        continue;
                    }
                    canvas.drawLine((0.5f + position) * columnWidth + position * columnSpacing, y, (0.5f + position) * columnWidth + position * columnSpacing, y1, beginLinePaint);
                }
            }

            // A callout appears only if some drawn item matched the selection, so selecting a
            // column with no positive item shows none.
            if (selectedIndex!=-1 && index2 > -1 && index2 < items.size()) {
                ColumnChartView.ValueBean data = items.get(index2);
                float y = chartTop + (maxValue - data.getData()) * unitHeight + columnWidth/2;
                float y1 = viewHeight - bottomMargin - columnWidth/2;
                if (y < chartTop+columnWidth/2) {
                    y =  chartTop+columnWidth/2;
                }
                if (y > y1) {
                    y = y1 - DisplayUtils.dp2px(1);
                }
                // A 1 dp guide line in the begin color runs from the top of the view to just above
                // the bar's rounded top. The paint is then set back to the box color.
                thumbBgPaint.setColor(colorBegin);
                canvas.drawLine((0.5f + selectedIndex) * columnWidth + selectedIndex * columnSpacing, 0, (0.5f + selectedIndex) * columnWidth + selectedIndex * columnSpacing, y-columnWidth/2 - DisplayUtils.dp2px(1), thumbBgPaint);

                //初始x位置
                float left = (0.5f+selectedIndex)* columnWidth +  selectedIndex*columnSpacing - thumbBoxWidth/2;
                // The box is centred on the column and kept inside the view; a centre of 10 with a
                // box width of 360 gives -170, which is clamped to 0.
                if (left<0){
                    left = 0;
                }else if (left>viewWidth-thumbBoxWidth){
                    left = viewWidth-thumbBoxWidth;
                }
                thumbBgPaint.setColor(colorThumbBg);
                //绘制圆角矩形
                // 定义矩形的位置和大小
                RectF rect = new RectF(left, 0, left + thumbBoxWidth, 0 + thumbBoxHeight); // left, top, right, bottom
                // 定义圆角的x和y半径
                float roundX = DisplayUtils.dp2px(6.7f); // 水平方向圆角半径
                float roundY = DisplayUtils.dp2px(6.7f); // 垂直方向圆角半径
                // 绘制圆角矩形
                canvas.drawRoundRect(rect, roundX, roundY, thumbBgPaint);
                // Text size changes during each draw, 20 sp for the value and then 12 sp for the
                // unit, so the size set in initAttrs is overwritten here.
                thumbPaint.setColor(colorThumb);
                thumbPaint.setTextSize(DisplayUtils.sp2px(viewContext, 20));
                //绘制步数
                String stepValue = "" + data.getData();
                // With a divisor of 1000, a value of 1234 shows as "1.23".
                if (scaleDivisor!=0) {
                    stepValue = formatTwoDecimals(data.getData()/(float)scaleDivisor);
                }
                canvas.drawText(stepValue,left+DisplayUtils.dp2px(16), DisplayUtils.dp2px(28), thumbPaint);//步数
                // The unit starts after the value's measured width plus 19 dp, 3 dp beyond the 16
                // dp offset of the value.
                float width = thumbPaint.measureText(stepValue);
                thumbPaint.setTextSize(DisplayUtils.sp2px(viewContext, 12));
                String unitStr = viewContext.getString(R.string.step_unit);
                // The unit field is used if it is not empty; otherwise the step_unit string
                // resource is used.
                canvas.drawText(!TextUtils.isEmpty(unit) ? unit : unitStr,
                        left+width+DisplayUtils.dp2px(19),
                        DisplayUtils.dp2px(28), thumbPaint);//步

                thumbPaint.setColor(colorThumbText);
                String timeStr = DateUtils.formatOffsetDate(data.getTime(), startDate, "yyyy-MM");
                canvas.drawText(timeStr, left+DisplayUtils.dp2px(14), DisplayUtils.dp2px(43), thumbPaint);//日期
                // This is called from onDraw, so it fires on every redraw while a callout is
                // shown, not only on touch.
                if (listener != null) {
                    listener.onTouch(timeStr);
                }
            }
        }
    }
    /**
     * Uses the spec sizes whatever their mode, then recomputes the spacing and unit height from
     * the new size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = widthSize;
        viewHeight = heightSize;
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        columnSpacing = (viewWidth - columnWidth * columnCount)/(columnCount - 1);
        unitHeight = (viewHeight - chartTop - bottomMargin) / maxValue;
    }

    /**
     * Calls tickTouch, and through it beginDrag, only while the view is still reachable.
     */
    private static class WeakTouchRunnable implements Runnable {
        private final WeakReference<StepYearView> viewRef;

        WeakTouchRunnable(StepYearView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            StepYearView view = viewRef.get();
            if (view != null) {
                tickTouch(view);
            }
        }
    }

    private Runnable touchRunnable;
    /**
     * Column under the latest touch; selectedIndex is copied from it when a drag starts.
     */
    private int pendingIndex;
    /**
     * Whether this view currently keeps the parent from intercepting; beginDrag checks it first.
     */
    private boolean touchActive;
    /**
     * Set only by beginDrag; while true, move events pass the selection to the column under the
     * finger.
     */
    private boolean dragging;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                // Touching the column that is already selected skips beginDrag, so dragging stays
                // false and a later move onto another column clears the selection.
                dragging = false;

                // Action Down时请求父控件不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);

                touchActive = true;

                // 计算手指按下之处对应的哪一列
                float targetX = event.getX();
                // Clamping keeps the index within 0..11, since viewWidth / (columnWidth +
                // columnSpacing) is above 11 but below 12.
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > viewWidth) {
                    targetX = viewWidth;
                }
                float sw = columnWidth+columnSpacing;
                // The index is x divided by the column stride; with a stride of 89.1, x = 500
                // gives column 5, labelled 6.
                pendingIndex = (int) (targetX/sw);
                if (selectedIndex != pendingIndex) {
                    selectedIndex = pendingIndex;
                    beginDrag();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // After the slop has been passed, each move maps x to a column in the same way as
                // ACTION_DOWN.
                if (moved){
                    float x = event.getX();
                    if (x < 0) {
                        x = 0;
                    } else if (x > viewWidth) {
                        x = viewWidth;
                    }
                    int targetIndex = (int) (x/(columnWidth+columnSpacing));
                    // Moving to a new column follows the finger while dragging. Otherwise the
                    // parent is released and the selection is cleared, and the event falls through
                    // to the superclass.
                    if (targetIndex != pendingIndex && targetIndex != selectedIndex) {
                        if (dragging){
                            getParent().requestDisallowInterceptTouchEvent(true);
                            touchActive = true;
                            selectedIndex = targetIndex;
                            pendingIndex = targetIndex;
                            invalidate();
                            return true;
                        }else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                            touchActive = false;
                            clearSelection();
                        }
                    }else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touchActive = true;
                        return true;
                    }
                }else {
                    // Until the slop is passed, a mostly horizontal motion keeps the parent
                    // blocked and a mostly vertical one releases it so that the parent can scroll.
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    float adx = Math.abs(dx);
                    float ady = Math.abs(dy);
                    if (adx > touchSlop || ady > touchSlop) {
                        moved = true;
                        if (adx> ady){
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never passed the slop counts as a click; the selection stays after
                // the finger lifts.
                if (!moved) {
                    performClick();
                }
                return true;
            // Only moved is reset here; the selection and dragging stay as they are.
            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;

        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
    /**
     * Without an active touch it only releases the parent. Otherwise it marks the drag, selects
     * pendingIndex and redraws.
     */
    private void beginDrag() {
        if (!touchActive) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return;
        }
        dragging = true;
        selectedIndex = pendingIndex;
        getParent().requestDisallowInterceptTouchEvent(true);
        // 刷新重绘，以实时使选中的点替代旧的
        invalidate();
    }

    /**
     * Static entry point so that WeakTouchRunnable can reach beginDrag without holding a strong
     * reference to the view.
     */
    static void tickTouch(StepYearView view) {
        view.beginDrag();
    }

    /**
     * Does nothing when no column is selected, which avoids a redundant redraw.
     */
    private void clearSelection() {
        if (selectedIndex == -1) {
            return;
        }
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Receives the year-month string of the selected item each time the callout is drawn.
     */
    public interface OnTouchListener{
        void onTouch(String value);
    }

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }
}
