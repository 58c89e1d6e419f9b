/*
 * Draws a chart of paired upper and lower readings on a fixed 40–200 scale. Each column shows two
 * dots, and behind them are grid lines, reference lines at 140 and 90, and two shaded bands.
 * onMeasure sets the view size, the pixels-per-unit scale and the column spacing; setData supplies
 * the lists and recomputes the same layout values. onDraw relies on both. onTouchEvent turns the
 * touch x into a column index in selectedIndex and redraws. For the selected column, onDraw adds a
 * marker line and a value bubble and passes the formatted date to OnDateTouchListener.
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

public class BpMonthView extends View {
    private final Context context;
    private final String tag = "BpMonthView";
    /**
     * maxValue and minValue fix the vertical range; every y position is topMargin + (maxValue -
     * value) * valueScale.
     */
    private int maxValue = 200;
    private int minValue = 40;
    private int colorSbp;
    private int colorDbp;
    private int colorSbp2;
    private int colorDbp2;
    private int colorText;
    private int colorLine;
    private int colorSLine;
    private int colorDLine;
    private int colorSBg;
    private int colorDBg;
    private int colorThumb;
    private int colorThumbUnit;
    private int colorThumbBg;
    /**
     * The long-press fields are declared here. Selection on touch-down goes through runLongPress
     * directly, not through a delayed post.
     */
    private int longPressDelay = 500;
    private Paint gridPaint;
    private Paint labelPaint;
    private Paint bubblePaint;
    private Paint thumbPaint;
    private float topMargin;
    private float bottomMargin;
    private float rightPadding;

    // value bar
    private Paint sbpPaint;
    private Paint dbpPaint;
    private float barWidth;
    private float barGap;
    private float dotRadius;

    // common guide
    private Paint guidePaint;

    // bubble
    private float bubbleWidth;
    private float bubbleHeight;

    // data
    private int selectedIndex = -1;
    private List<ColumnChartView.ValueBean> sbpValues;
    private List<ColumnChartView.ValueBean> dbpValues;
    private OnDateTouchListener listener;
    private int columnCount = 7;
    private String startDate = "2023-06-20";
    private float valueScale; // 整个轴高线 / (maxV - minV)

    private RunnableStub runnableStub;
    private boolean touching;
    /**
     * While dragging is true, moving to another column moves the selection; while it is false,
     * such a move clears the selection.
     */
    private boolean dragging;
    private int downIndex;

    private float viewWidth;
    private float viewHeight;

    public BpMonthView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public BpMonthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public BpMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Each color falls back to a resource default when the attribute is missing.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BpTouchView);
        colorSbp = ta.getColor(R.styleable.BpTouchView_color_sbp, getResources().getColor(R.color.cl_bp_sbp));
        colorDbp = ta.getColor(R.styleable.BpTouchView_color_dbp, getResources().getColor(R.color.cl_bp_dbp));
        colorSbp2 = ta.getColor(R.styleable.BpTouchView_color_sbp2, getResources().getColor(R.color.cl_bp_sbp2));
        colorDbp2 = ta.getColor(R.styleable.BpTouchView_color_dbp2, getResources().getColor(R.color.cl_bp_dbp2));
        colorText = ta.getColor(R.styleable.BpTouchView_color_text, getResources().getColor(R.color.cl_bp_text));
        colorLine = ta.getColor(R.styleable.BpTouchView_color_line, getResources().getColor(R.color.cl_bp_line));
        colorSLine = ta.getColor(R.styleable.BpTouchView_color_s_line, getResources().getColor(R.color.cl_bp_s_line));
        colorSBg = ta.getColor(R.styleable.BpTouchView_color_s_bg, getResources().getColor(R.color.cl_bp_s_bg));
        colorDLine = ta.getColor(R.styleable.BpTouchView_color_d_line, getResources().getColor(R.color.cl_bp_d_line));
        colorDBg = ta.getColor(R.styleable.BpTouchView_color_d_bg, getResources().getColor(R.color.cl_bp_d_bg));
        colorThumb = ta.getColor(R.styleable.BpTouchView_color_thumb, getResources().getColor(R.color.cl_bp_thumb));
        colorThumbUnit = ta.getColor(R.styleable.BpTouchView_color_thumb_unit, getResources().getColor(R.color.cl_bp_thumb_unit));
        colorThumbBg = ta.getColor(R.styleable.BpTouchView_color_thumb_bg, getResources().getColor(R.color.cl_bp_thumb_bg));
        ta.recycle();

        topMargin = AppUtils.dipToPixels(87f);
        bubbleHeight = AppUtils.dipToPixels(57f);
        bottomMargin = AppUtils.dipToPixels(4f);
        barWidth = AppUtils.dipToPixels(7f);

        // 轴线
        gridPaint = new Paint();
        gridPaint.setColor(colorLine);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        // bar sbp
        sbpPaint = new Paint();
        sbpPaint.setAntiAlias(true);
        sbpPaint.setStrokeCap(Paint.Cap.ROUND);
        sbpPaint.setColor(colorSbp);
        // bar dbp
        dbpPaint = new Paint();
        dbpPaint.setAntiAlias(true);
        dbpPaint.setStrokeCap(Paint.Cap.ROUND);
        dbpPaint.setColor(colorDbp);
        // 刻度文字
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(colorText);
        labelPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        // 参考线
        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setColor(colorSLine);
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        guidePaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        // 气泡背景
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(colorThumbBg);
        bubblePaint.setStrokeWidth(AppUtils.dipToPixels(1f));
        bubbleWidth = AppUtils.dipToPixels(140f);

        // 对应日期的数值
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(colorThumb);
        thumbPaint.setTextSize(AppUtils.spToPx(context, 11.5f));

        // Holds only a weak reference to the view, so keeping it does not keep the view alive.
        runnableStub = new RunnableStub(this);
    }

    /**
     * @param sbpBeans:    sbp data
     * @param dbpBeans:    dbp data
     * @param aStartDate:  start date
     * @param aColumnCount 要展示的柱形个数
     */
    public void setData(List<ColumnChartView.ValueBean> sbpBeans, List<ColumnChartView.ValueBean> dbpBeans, String aStartDate, int aColumnCount) {
        this.sbpValues = sbpBeans;
        this.dbpValues = dbpBeans;
        this.startDate = aStartDate;
        selectedIndex = -1;
        // 计算比例
        if (viewHeight != 0) {
            valueScale = (viewHeight - topMargin - bottomMargin) / (maxValue - minValue);
        }
        // 计算barGap
        this.columnCount = aColumnCount;
        barWidth = AppUtils.dipToPixels(7f);
        rightPadding = AppUtils.dipToPixels(20f);
        dotRadius = AppUtils.dipToPixels(3.5f);
        // rightPadding is only set here, so onMeasure runs before the first setData use a padding
        // of 0.
        float guideWidth = (viewWidth - rightPadding) - barWidth * aColumnCount;
        barGap = guideWidth / (aColumnCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制网格
        //1. 最大线
        canvas.drawLine(0, topMargin, viewWidth, topMargin, gridPaint);
        // Labels are right-aligned: x is viewWidth minus the text width, and y is 4dp above the
        // line.
        canvas.drawText(maxValue + "", viewWidth - labelPaint.measureText(maxValue + ""), topMargin - AppUtils.dipToPixels(4f), labelPaint);
        //2. 四分之三线
        int q1 = (int) (minValue + (maxValue - minValue) * 0.75f); // 160
        // A quarter of the plot height below the top line marks 160. With valueScale 5 this is
        // topMargin + 160 * 5 * 0.25 = topMargin + 200.
        canvas.drawLine(0, topMargin + (maxValue - minValue) * valueScale * 0.25f, viewWidth, topMargin + (maxValue - minValue) * valueScale * 0.25f, gridPaint);
        canvas.drawText(q1 + "", viewWidth - labelPaint.measureText(q1 + ""), topMargin + (maxValue - minValue) * valueScale * 0.25f - AppUtils.dipToPixels(4f), labelPaint);
        //3. 中间线
        int q2 = (int) (minValue + (maxValue - minValue) * 0.5f);   // 120
        canvas.drawLine(0, topMargin + (maxValue - minValue) * valueScale * 0.5f, viewWidth, topMargin + (maxValue - minValue) * valueScale * 0.5f, gridPaint);
        canvas.drawText(q2 + "", viewWidth - labelPaint.measureText(q2 + ""), topMargin + (maxValue - minValue) * valueScale * 0.5f - AppUtils.dipToPixels(4f), labelPaint);
        //4. 四分之一线
        int q3 = (int) (minValue + (maxValue - minValue) * 0.25f);  // 80
        canvas.drawLine(0, topMargin + (maxValue - minValue) * valueScale * 0.75f, viewWidth, topMargin + (maxValue - minValue) * valueScale * 0.75f, gridPaint);
        canvas.drawText(q3 + "", viewWidth - labelPaint.measureText(q3 + ""), topMargin + (maxValue - minValue) * valueScale * 0.75f - AppUtils.dipToPixels(4f), labelPaint);
        //5. 底部线
        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, gridPaint);
        canvas.drawText(minValue + "", viewWidth - labelPaint.measureText(minValue + ""), viewHeight - bottomMargin - AppUtils.dipToPixels(4f), labelPaint);

        // 绘制高压/低压参考线及区间
        // 1. 高压线
        guidePaint.setColor(colorSLine);
        guidePaint.setStrokeWidth(AppUtils.dipToPixels(1f));
        canvas.drawLine(0, topMargin + (maxValue - 140) * valueScale, viewWidth, topMargin + (maxValue - 140) * valueScale, guidePaint);
        canvas.drawText(140 + "", viewWidth - labelPaint.measureText(140 + ""), topMargin + (maxValue - 140) * valueScale - AppUtils.dipToPixels(4f), guidePaint);

        // 2. 高压区间背景
        guidePaint.setStrokeWidth(25f * 2 * valueScale); // 50
        guidePaint.setColor(colorSBg);
        canvas.drawLine(0, topMargin + (maxValue - 115) * valueScale, viewWidth, topMargin + (maxValue - 115) * valueScale, guidePaint);

        // 3. 高/低分割线
        guidePaint.setColor(colorDLine);
        guidePaint.setStrokeWidth(AppUtils.dipToPixels(1f));
        canvas.drawLine(0, topMargin + (maxValue - 90) * valueScale, viewWidth, topMargin + (maxValue - 90) * valueScale, guidePaint);
        canvas.drawText(90 + "", viewWidth - labelPaint.measureText(90 + ""), topMargin + (maxValue - 90) * valueScale - AppUtils.dipToPixels(4f), guidePaint);

        // 4. 低压区间背景
        guidePaint.setStrokeWidth(20f * 2 * valueScale);
        guidePaint.setColor(colorDBg);
        canvas.drawLine(0, topMargin + (maxValue - 70) * valueScale, viewWidth, topMargin + (maxValue - 70) * valueScale, guidePaint);

        // 绘制bar圆形值
        if (sbpValues != null && sbpValues.size() > 0) {
            // Draws no more than columnCount entries. dbpValues is read at the same position i, so
            // it must be at least as long as the entries drawn.
            int count = sbpValues.size() <= columnCount ? sbpValues.size() : columnCount;
            for (int i = 0; i < count; i++) {
                ColumnChartView.ValueBean valueSbp = sbpValues.get(i);
                ColumnChartView.ValueBean valueDbp = dbpValues.get(i);
                int day = valueSbp.getTime();
                int sbp = valueSbp.getData();
                int dbp = valueDbp.getData();
                // A zero or negative upper value means no reading, so nothing is drawn for that
                // column.
                if (sbp > 0) {
                    float top = topMargin + (maxValue - sbp) * valueScale;
                    float bottom = topMargin + (maxValue - dbp) * valueScale;
                    Logger.logInfo(tag, "top = " + top + " bottom = " + bottom);

                    // Keeps the upper dot at least half a bar width below the top line when a
                    // value is above 200.
                    if (top < topMargin + barWidth / 2f) {
                        top = topMargin + barWidth / 2f;
                    }
                    // If the upper value is below the lower one, the upper dot is moved 1dp above
                    // the lower dot.
                    if (top > bottom) {
                        top = bottom - AppUtils.dipToPixels(1f);
                    }
                    // The bean's time value is used as the column index for the comparison with
                    // the selection and for the x position.
                    if (day == selectedIndex) {
                        // 在x轴与选中柱的中心点绘制竖线
                        bubblePaint.setColor(colorSbp);
                        // The column centre is day * (barWidth + barGap) + barWidth / 2. For
                        // example, day 2 with barWidth 21 and gap 145.5 gives 333 + 10.5 = 343.5
                        // px.
                        canvas.drawLine(selectedIndex * barGap + selectedIndex * barWidth + 0.5f * barWidth, 0, selectedIndex * barGap + selectedIndex * barWidth + 0.5f * barWidth, viewHeight - bottomMargin - AppUtils.dipToPixels(1f), bubblePaint);

                        // 绘制背景 中心点做对齐
                        float leftBubble = selectedIndex * barGap + selectedIndex * barWidth + 0.5f * barWidth - bubbleWidth / 2;
                        // Keeps the bubble inside the view: it is centred on the column and moved
                        // inward at either edge.
                        if (leftBubble < 0)
                            leftBubble = 0;
                        else if (leftBubble > viewWidth - bubbleWidth)
                            leftBubble = viewWidth - bubbleWidth;
                        bubblePaint.setColor(colorThumbBg);
                        RectF bubbleRect = new RectF(leftBubble, 0, leftBubble + bubbleWidth, bubbleHeight);
                        float radius = AppUtils.dipToPixels(6.7f);
                        canvas.drawRoundRect(bubbleRect, radius, radius, bubblePaint);

                        // 数值
                        thumbPaint.setColor(colorThumb);
                        // thumbPaint's size and color are changed for each text item here, so it
                        // has to be reset on every draw.
                        thumbPaint.setTextSize(AppUtils.spToPx(context, 20f));
                        String numbers = valueSbp.getData() + "/" + valueDbp.getData();
                        canvas.drawText(numbers, leftBubble + AppUtils.dipToPixels(16f), AppUtils.dipToPixels(28f), thumbPaint);
                        // 单位
                        float unitX = leftBubble + thumbPaint.measureText(numbers) + AppUtils.dipToPixels(19f);
                        thumbPaint.setTextSize(AppUtils.spToPx(context, 12f));
                        canvas.drawText(context.getString(R.string.app_bp_unit), unitX, AppUtils.dipToPixels(28f), thumbPaint);
                        // 日期
                        thumbPaint.setColor(colorThumbUnit);
                        String date = DateUtils.formatOffsetDate(valueSbp.getTime(), startDate);
                        canvas.drawText(date, leftBubble + AppUtils.dipToPixels(14f), AppUtils.dipToPixels(43f), thumbPaint);

                        // 数据传递
                        if (listener != null)
                            listener.onTouch(date);

                        sbpPaint.setColor(colorSbp2);
                        dbpPaint.setColor(colorDbp2);

                        // 实心点
                        canvas.drawCircle((day + 0.5f) * barWidth + day * barGap, top, dotRadius, sbpPaint);
                        canvas.drawCircle((day + 0.5f) * barWidth + day * barGap, bottom, dotRadius, dbpPaint);
                    } else {
                        // Resets the normal colors, because a selected column drawn earlier
                        // changes the shared paints.
                        sbpPaint.setColor(colorSbp);
                        dbpPaint.setColor(colorDbp);

                        // 实心点
                        canvas.drawCircle((day + 0.5f) * barWidth + day * barGap, top, dotRadius, sbpPaint);
                        canvas.drawCircle((day + 0.5f) * barWidth + day * barGap, bottom, dotRadius, dbpPaint);
                    }
                }

            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //View在横向和纵向的宽度和高度,单位：px
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        float guideWidth = (viewWidth - rightPadding) - barWidth * columnCount;
        barGap = guideWidth / (columnCount - 1);
        // 计算比例
        valueScale = (viewHeight - topMargin - bottomMargin) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            touching = true;
            float x = event.getX();
            if (x < 0) x = 0;
            else if (x > viewWidth) x = viewWidth;
            downIndex = (int) (x / (barWidth + barGap));
            // Touching the column that is already selected does not start dragging again.
            if (selectedIndex != downIndex) {
                selectedIndex = downIndex;
                runLongPress();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            if (x < 0) x = 0;
            else if (x > viewWidth) x = viewWidth;
            int tmpIndex = (int) (x / (barWidth + barGap));
            // If the finger reaches another column without dragging, the parent gets the gesture
            // back and the selection is cleared. While dragging, the selection follows the finger.
            if (tmpIndex != downIndex && tmpIndex != selectedIndex) {
                if (!dragging) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    touching = false;
                    clearSelection();
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    selectedIndex = tmpIndex;
                    downIndex = tmpIndex;
                    invalidate();
                    return true;
                }
            } else {
                // While the finger stays within the down column, the parent is kept from
                // intercepting.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                return true;
            }
        } else {
            // Up, cancel and any other action give the parent interception back and end dragging,
            // but the selection stays so the bubble remains visible.
            getParent().requestDisallowInterceptTouchEvent(false);
            dragging = false;
        }
        return super.onTouchEvent(event);
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Called with touching set to true, so it starts dragging at once and draws the selected
     * column.
     */
    private void runLongPress() {
        if (touching) {
            dragging = true;
            selectedIndex = downIndex;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Redraws only when there was a selection to clear.
     */
    private void clearSelection() {
        if (selectedIndex != -1) {
            selectedIndex = -1;
            invalidate();
        }
    }

    public void setListener(OnDateTouchListener listener) {
        this.listener = listener;
    }

    private static class RunnableStub implements Runnable {

        private final WeakReference<BpMonthView> mView;

        RunnableStub(BpMonthView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void run() {
            final BpMonthView layout = mView.get();
            if (layout != null) {
                layout.runLongPress();
            }
        }
    }

    public interface OnDateTouchListener {
        void onTouch(String date);
    }
}
