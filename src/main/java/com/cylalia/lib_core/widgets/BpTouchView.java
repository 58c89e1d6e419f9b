/*
 * Draws a 24-hour chart in which each list entry becomes a pair of dots at its minute of the day,
 * over grid lines for the 40–200 value range and two shaded bands, and lets a finger pick an entry
 * to show in a tooltip. setData stores the lists, onMeasure derives the per-minute step and the
 * pixels-per-unit scale, and onDraw uses both to map minutes to x and values to y. onTouchEvent
 * turns the finger's x into touchIndex and redraws. onDraw then picks the entry near that minute
 * and records it in selectedIndex and highlightIndex, which the next draw and ACTION_MOVE both
 * read back. While the finger drags across the chart, touch handling asks the parent not to
 * intercept.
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
import com.cylalia.lib_core.tool.Logger;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Coordinates used throughout: minute m is centred at x = m * (columnWidth + columnGap) +
 * columnWidth / 2, and value v sits at y = topPadding + pixelsPerUnit * (maxValue - v), so larger
 * values are drawn higher.
 */
public class BpTouchView extends View {
    private final String TAG = "BpWeekView";

    /**
     * 最大值
     */
    private int maxValue = 200;

    /**
     * 最小值
     */
    private int minValue = 40;
    /**
     * 每个数值单位对应的像素
     */
    private float pixelsPerUnit;

    /**
     * 网格线颜色
     */
    private int lineColor;
    /**
     * 圆点颜色
     */
    private int sbpColor;
    /**
     * Lower dot color; the two highlight colors below replace the normal dot colors for entries
     * inside the touch window, and sbpColor is also used for the vertical highlight line.
     */
    private int dbpColor;
    private int sbpHighlightColor;
    private int dbpHighlightColor;
    private int textColor;
    private int sLineColor;
    private int dLineColor;
    /**
     * The s colors draw the 140 line and the 90–140 band, the d colors draw the 90 line and the
     * 50–90 band, and the thumb colors draw the tooltip text, the time text and the tooltip
     * background.
     */
    private int sBgColor;
    private int dBgColor;
    private int thumbColor;
    private int thumbUnitColor;
    private int thumbBgColor;
    /**
     * 顶部到顶部数值线的距离
     */
    private float topPadding;
    /**
     * 数值到底部的距离
     */
    private float bottomPadding;

    /**
     * Width of one minute slot, 7dp; half of it equals pointRadius, so it also serves as the clamp
     * margin that keeps an upper dot below the top grid line.
     */
    private float columnWidth;
    /**
     * 列之间的间隙
     */
    private float columnGap;
    /**
     * 右侧留白
     */
    private float rightMargin;
    /**
     * 数值线画笔
     */
    private Paint gridPaint;
    /**
     * 文字画笔
     */
    private Paint textPaint;
    /**
     * 圆点画笔
     */
    private Paint sbpPointPaint;
    private Paint dbpPointPaint;
    /**
     * 辅助线画笔
     */
    private Paint highlightPaint;
    /**
     * 辅助线标签画笔
     */
    private Paint labelPaint;
    /**
     * 限制区域画笔
     */
    private Paint rangePaint;
    /**
     * 圆点半径
     */
    private float pointRadius;

    /**
     * 提示框宽度
     */
    private float tooltipWidth;
    /**
     * 提示框高度
     */
    private float tooltipHeight;

    /**
     * 数据列表
     */
    private List dataList;
    /**
     * Parallel to dataList: entry i gives the lower dot and the second number in the tooltip, so
     * it must hold at least as many entries as dataList does up to dataCount.
     */
    private List valueList;

    /**
     * 是否正在触摸、是否正在拖动
     */
    private boolean isTouching, isDragging;
    /**
     * 触摸到的时间分钟数
     */
    private int touchIndex = -1;
    /**
     * Number of minute slots across the width; it also caps how many list entries are drawn.
     */
    private int minuteCount = 1440;
    /**
     * Taken from the measure spec sizes in onMeasure; both are 0 before the first measure.
     */
    private float viewWidth, viewHeight;
    /**
     * 高亮显示的分钟数，-1 表示无
     */
    private int highlightIndex = -1;
    /**
     * Kept for onDraw, which needs it for sp text sizes and the unit string.
     */
    private final Context mContext;
    private Runnable disallowInterceptRunnable;

    /**
     * Holds the view weakly, so a queued instance does not keep the view reachable; once the view
     * is collected, run does nothing.
     */
    private static class DisallowInterceptRunnable implements Runnable {
        private final WeakReference viewRef;

        DisallowInterceptRunnable(BpTouchView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            BpTouchView view = (BpTouchView) viewRef.get();
            if (view != null) {
                view.refreshParentIntercept();
            }
        }
    }

    /**
     * While a finger is down, this marks the gesture as a drag, so that a later ACTION_MOVE to a
     * new minute moves the highlight instead of handing the gesture back. It also keeps the parent
     * from intercepting and redraws so onDraw picks up touchIndex. Otherwise it lets the parent
     * intercept again.
     */
    private void refreshParentIntercept() {
        if (isTouching) {
            isDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            invalidate();
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Always drops the touch position, but redraws only when a highlight is showing; selectedIndex
     * is left as it is.
     */
    private void clearHighlight() {
        touchIndex = -1;
        if (highlightIndex != -1) {
            highlightIndex = -1;
            invalidate();
        }
    }

    /**
     * @param time 分钟数
     * @return 时间格式
     */
    private String formatTime(int time) {
        // Splits minutes into zero-padded hours and minutes, e.g. 545 gives 9 and 5, which prints
        // as "09:05", and 1440 prints as "24:00".
        int hour = time / 60;
        int minute = time % 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 9) {
            builder.append(hour).append(":");
        } else {
            builder.append("0").append(hour).append(":");
        }
        if (minute > 9) {
            builder.append("").append(minute);
        } else {
            builder.append("0").append(minute);
        }
        return builder.toString();
    }

    /**
     * 设置监听器
     *
     * @param listener 触摸监听器
     */
    public void setListener(TouchListener listener) {
    }

    private int animDuration = 500;

    private int selectedIndex = -1;
    public BpTouchView(Context context) {
        super(context);
        this.mContext = context;
        initAttributes(context, null);
    }

    public BpTouchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initAttributes(context, attrs);
    }

    public BpTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttributes(context, attrs);
    }

    /**
     * Reads the thirteen colors, each falling back to a color resource, then sizes the paddings in
     * dp and builds the paints that onDraw reuses.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // 读取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BpTouchView);
        sbpColor = typedArray.getColor(R.styleable.BpTouchView_color_sbp, getResources().getColor(R.color.cl_bp_sbp));
        dbpColor = typedArray.getColor(R.styleable.BpTouchView_color_dbp, getResources().getColor(R.color.cl_bp_dbp));
        sbpHighlightColor = typedArray.getColor(R.styleable.BpTouchView_color_sbp2, getResources().getColor(R.color.cl_bp_sbp2));
        dbpHighlightColor = typedArray.getColor(R.styleable.BpTouchView_color_dbp2, getResources().getColor(R.color.cl_bp_dbp2));
        textColor = typedArray.getColor(R.styleable.BpTouchView_color_text, getResources().getColor(R.color.cl_bp_text));
        lineColor = typedArray.getColor(R.styleable.BpTouchView_color_line, getResources().getColor(R.color.cl_bp_line));
        sLineColor = typedArray.getColor(R.styleable.BpTouchView_color_s_line, getResources().getColor(R.color.cl_bp_s_line));
        sBgColor = typedArray.getColor(R.styleable.BpTouchView_color_s_bg, getResources().getColor(R.color.cl_bp_s_bg));
        dLineColor = typedArray.getColor(R.styleable.BpTouchView_color_d_line, getResources().getColor(R.color.cl_bp_d_line));
        dBgColor = typedArray.getColor(R.styleable.BpTouchView_color_d_bg, getResources().getColor(R.color.cl_bp_d_bg));
        thumbColor = typedArray.getColor(R.styleable.BpTouchView_color_thumb, getResources().getColor(R.color.cl_bp_thumb));
        thumbUnitColor = typedArray.getColor(R.styleable.BpTouchView_color_thumb_unit, getResources().getColor(R.color.cl_bp_thumb_unit));
        thumbBgColor = typedArray.getColor(R.styleable.BpTouchView_color_thumb_bg, getResources().getColor(R.color.cl_bp_thumb_bg));
        // Every attribute is read before this line, because the TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // The 87dp top padding leaves room above the top grid line for the 57dp tooltip drawn from
        // y = 0.
        topPadding = AppUtils.dipToPixels(87f);
        tooltipHeight = AppUtils.dipToPixels(57f);
        bottomPadding = AppUtils.dipToPixels(20f);
        columnWidth = AppUtils.dipToPixels(7f);
        // 数值线画笔
        gridPaint = new Paint();
        gridPaint.setColor(lineColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeCap(Paint.Cap.ROUND);
        // 圆点画笔
        sbpPointPaint = new Paint();
        sbpPointPaint.setAntiAlias(true);
        sbpPointPaint.setStrokeCap(Paint.Cap.ROUND);
        sbpPointPaint.setColor(sbpColor);

        dbpPointPaint = new Paint();
        dbpPointPaint.setAntiAlias(true);
        dbpPointPaint.setStrokeCap(Paint.Cap.ROUND);
        dbpPointPaint.setColor(dbpColor);
        // 文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        // 限制区域画笔
        rangePaint = new Paint();
        rangePaint.setAntiAlias(true);
        rangePaint.setColor(sLineColor);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        // The text size matches textPaint's because the 140 and 90 labels are drawn with this
        // paint, so they take the band line color.
        rangePaint.setTextSize(AppUtils.spToPx(context, 10.6f));
        // 辅助线画笔
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(thumbBgColor);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1f));
        // 辅助线提示框标签文本画笔
        tooltipWidth = AppUtils.dipToPixels(140f);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(thumbColor);
        labelPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
        // Built once here; it only forwards to refreshParentIntercept while the view is still
        // alive.
        disallowInterceptRunnable = new DisallowInterceptRunnable(this);
    }

    /**
     * Keeps the given lists themselves and clears the highlight and touchIndex, but not
     * selectedIndex. It does not call invalidate.
     */
    public void setData(List dataList, List valueList) {
        this.dataList = dataList;
        this.valueList = valueList;
        highlightIndex = -1;
        touchIndex = -1;
        // The scale is recomputed only when a height is known, since a zero height would give a
        // negative scale.
        if (viewHeight != 0) {
            pixelsPerUnit = (viewHeight - topPadding - bottomPadding) / (maxValue - minValue);
        }
        columnWidth = AppUtils.dipToPixels(7f);
        // rightMargin is first set here, so an onMeasure that runs before any setData computes the
        // step with a margin of 0.
        rightMargin = AppUtils.dipToPixels(20f);
        pointRadius = AppUtils.dipToPixels(3.5f);
        // Dividing by minuteCount makes the step (viewWidth - rightMargin) / 1440, whereas
        // onMeasure's formula gives (viewWidth - rightMargin - columnWidth) / 1439; whichever of
        // the two ran last sets the spacing.
        columnGap = (viewWidth - rightMargin - columnWidth * minuteCount) / minuteCount;
    }

    /**
     * Draws in order: hour labels, the five grid lines with their values, the two range bands,
     * and, when data exists, the highlight tooltip followed by the dots, so the dots sit on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only hours 0, 6, 12 and 18 plus a closing 24:00 get labels, each with its baseline 14dp
        // below the bottom grid line.
        for (int i = 0; i < 24; i++) {
            if (i == 0) {
                // i * 60 is 0 here, so "00:00" starts at the first column's centre rather than
                // being centred on it.
                canvas.drawText("00:00", 0.5f * columnWidth + (i * 60), viewHeight - bottomPadding + AppUtils.dipToPixels(14f), textPaint);
            } else if (i == 23) {
                // Hour 23 itself gets no label; this branch centres "24:00" on the point where the
                // right margin begins.
                canvas.drawText("24:00", viewWidth - rightMargin - textPaint.measureText("24:00") / 2, (viewHeight - bottomPadding + AppUtils.dipToPixels(14f)), textPaint);
            } else if (i % 6 == 0) {
                String str = i < 10 ? "0" + i + ":00" : i + ":00";
                // Centred on minute i * 60, e.g. "12:00" is centred at minute 720.
                canvas.drawText(str, 0.5f * columnWidth + i * 60 * columnWidth + i * 60 * columnGap - textPaint.measureText(str) / 2, viewHeight - bottomPadding + AppUtils.dipToPixels(14f), textPaint);
            }
        }
        canvas.drawLine(0, topPadding, viewWidth, topPadding, gridPaint);
        // Value labels are right-aligned to the view edge and sit 4dp above their line.
        canvas.drawText(maxValue + "", viewWidth - textPaint.measureText(maxValue + ""), topPadding - AppUtils.dipToPixels(4f), textPaint);
        // With the range 40–200, v1, v2 and v3 come to 160, 120 and 80, drawn 25%, 50% and 75% of
        // the way down the plot.
        int v1 = (int) (minValue + (maxValue - minValue) * 0.75f);
        canvas.drawLine(0, topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.25f), viewWidth, topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.25f), gridPaint);
        canvas.drawText(v1 + "", viewWidth - textPaint.measureText(v1 + ""), topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.25f) - AppUtils.dipToPixels(4f), textPaint);
        int v2 = (int) (minValue + (maxValue - minValue) * 0.5f);
        canvas.drawLine(0, topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.5f), viewWidth, topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.5f), gridPaint);
        canvas.drawText(v2 + "", viewWidth - textPaint.measureText(v2 + ""), topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.5f) - AppUtils.dipToPixels(4f), textPaint);
        int v3 = (int) (minValue + (maxValue - minValue) * 0.25f);
        canvas.drawLine(0, topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.75f), viewWidth, topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.75f), gridPaint);
        canvas.drawText(v3 + "", viewWidth - textPaint.measureText(v3 + ""), topPadding + pixelsPerUnit * ((maxValue - minValue) * 0.75f) - AppUtils.dipToPixels(4f), textPaint);
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, gridPaint);
        canvas.drawText(minValue + "", viewWidth - textPaint.measureText(minValue + ""), viewHeight - bottomPadding - AppUtils.dipToPixels(4f), textPaint);

        // 绘制高压区区域
        rangePaint.setColor(sLineColor);
        // A 1dp line at value 140, labelled in the line color.
        rangePaint.setStrokeWidth(AppUtils.dipToPixels(1f));
        canvas.drawLine(0, topPadding + pixelsPerUnit * (maxValue - 140), viewWidth, topPadding + pixelsPerUnit * (maxValue - 140), rangePaint);
        canvas.drawText(140 + "", viewWidth - textPaint.measureText(140 + ""), topPadding + pixelsPerUnit * (maxValue - 140) - AppUtils.dipToPixels(4f), rangePaint);
        // A stroke 50 units thick centred on 115 fills the band from 90 to 140; e.g. at 1.83 px
        // per unit it is about 91.6px tall.
        rangePaint.setStrokeWidth(pixelsPerUnit * 50);
        rangePaint.setColor(sBgColor);
        canvas.drawLine(0, topPadding + pixelsPerUnit * (maxValue - 115), viewWidth, topPadding + pixelsPerUnit * (maxValue - 115), rangePaint);

        // 绘制低压区区域
        rangePaint.setColor(dLineColor);
        rangePaint.setStrokeWidth(AppUtils.dipToPixels(1f));
        canvas.drawLine(0, topPadding + pixelsPerUnit * (maxValue - 90), viewWidth, topPadding + pixelsPerUnit * (maxValue - 90), rangePaint);
        canvas.drawText(90 + "", viewWidth - textPaint.measureText(90 + ""), topPadding + pixelsPerUnit * (maxValue - 90) - AppUtils.dipToPixels(4f), rangePaint);
        // A stroke 40 units thick centred on 70 fills the band from 50 to 90.
        rangePaint.setStrokeWidth(pixelsPerUnit * 40);
        rangePaint.setColor(dBgColor);
        canvas.drawLine(0, topPadding + pixelsPerUnit * (maxValue - 70), viewWidth, topPadding + pixelsPerUnit * (maxValue - 70), rangePaint);

        if (dataList != null && dataList.size() > 0) {
            // Entries beyond 1440 are ignored.
            int dataCount = dataList.size() <= minuteCount ? dataList.size() : minuteCount;
            // 计算被触摸的数据位置
            for (int i = 0; i < dataCount; i++) {
                // Each entry is read as a ColumnChartView.ValueBean; getTime is its minute and
                // getData its value.
                ColumnChartView.ValueBean dataBean = (ColumnChartView.ValueBean) dataList.get(i);
                int minute = dataBean.getTime();
                int value = dataBean.getData();
                // The window is open on both ends: with touchIndex 600, minutes 581–619 match. The
                // last matching entry in list order wins unless one sits exactly on the touched
                // minute.
                if (value > 0 && touchIndex >= 0 && minute > touchIndex - 20 && minute < touchIndex + 20) {
                    selectedIndex = i;
                    highlightIndex = minute;
                    // An exact hit ends the scan, so later entries in the window cannot replace
                    // it.
                    if (minute == touchIndex) break;
                }
            }

            // 绘制辅助线
            if (highlightIndex != -1) {
                // When no entry matched this frame, the selection from an earlier frame is reused,
                // so the tooltip stays in place.
                if (selectedIndex > -1 && selectedIndex < dataList.size()) {
                    ColumnChartView.ValueBean dataBean = (ColumnChartView.ValueBean) dataList.get(selectedIndex);
                    ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) valueList.get(selectedIndex);

                    // 计算显示位置
                    float lineStartY = topPadding + pixelsPerUnit * (maxValue - dataBean.getMax());
                    float lineEndY = viewHeight - bottomPadding;
                    if (lineStartY < topPadding + columnWidth / 2) {
                        lineStartY = topPadding + columnWidth / 2;
                    }
                    if (lineStartY > lineEndY - columnWidth / 2) {
                        lineStartY = lineEndY - AppUtils.dipToPixels(1f);
                    }

                    // 绘制竖线
                    highlightPaint.setColor(sbpColor);
                    // A vertical line through the centre of the highlighted minute, from the top
                    // of the view down to 1dp above the bottom grid line.
                    canvas.drawLine(highlightIndex * columnGap + (highlightIndex + 0.5f) * columnWidth, 0,
                            highlightIndex * columnGap + (highlightIndex + 0.5f) * columnWidth,
                            viewHeight - bottomPadding - AppUtils.dipToPixels(1f), highlightPaint);

                    // 绘制提示框背景
                    float boxLeft = highlightIndex * columnGap + (highlightIndex + 0.5f) * columnWidth - tooltipWidth / 2;
                    // The box is centred on the line but clamped inside the view; e.g. a centre at
                    // x = 30 would give a negative left edge, so it starts at 0.
                    if (boxLeft < 0) boxLeft = 0;
                    else if (boxLeft > viewWidth - tooltipWidth) boxLeft = viewWidth - tooltipWidth;
                    highlightPaint.setColor(thumbBgColor);
                    RectF tooltipRect = new RectF(boxLeft, 0, boxLeft + tooltipWidth, tooltipHeight);
                    float radius = AppUtils.dipToPixels(6.7f);
                    canvas.drawRoundRect(tooltipRect, radius, radius, highlightPaint);

                    // 绘制提示文字
                    labelPaint.setColor(thumbColor);
                    // The size is set on every draw because it is lowered to 12sp further down and
                    // the paint is shared between frames.
                    labelPaint.setTextSize(AppUtils.spToPx(mContext, 20f));
                    String valueText = dataBean.getData() + "/" + valueBean.getData();
                    canvas.drawText(valueText, boxLeft + AppUtils.dipToPixels(16f), AppUtils.dipToPixels(28f), labelPaint);
                    float textWidth = labelPaint.measureText(valueText);
                    labelPaint.setTextSize(AppUtils.spToPx(mContext, 12f));
                    // The unit text starts 3dp after the value text, measured at 20sp before the
                    // size changes.
                    canvas.drawText(mContext.getString(R.string.app_bp_unit), textWidth + boxLeft + AppUtils.dipToPixels(19f), AppUtils.dipToPixels(28f), labelPaint);
                    labelPaint.setColor(thumbUnitColor);
                    String timeText = formatTime(dataBean.getTime());
                    // The time is drawn on a second baseline at 43dp, still at 12sp, in the unit
                    // color.
                    canvas.drawText(timeText, boxLeft + AppUtils.dipToPixels(14f), AppUtils.dipToPixels(43f), labelPaint);
                }
            }

            // 绘制每条血压数据的圆点
            for (int i = 0; i < dataCount; i++) {
                // The second pass draws the dots for every entry with a positive value.
                ColumnChartView.ValueBean dataBean = (ColumnChartView.ValueBean) dataList.get(i);
                ColumnChartView.ValueBean valueBean = (ColumnChartView.ValueBean) valueList.get(i);
                int minute = dataBean.getTime();
                int value = dataBean.getData();
                int touchValue = valueBean.getData();
                if (value > 0) {
                    // E.g. a plot 293px tall gives 293 / 160 ≈ 1.83 px per unit, so value 120
                    // lands at topPadding + 1.83 * 80 ≈ topPadding + 146.5.
                    float dY = topPadding + pixelsPerUnit * (maxValue - value);
                    float dY2 = topPadding + pixelsPerUnit * (maxValue - touchValue);
                    // Logs once per drawn entry on every frame.
                    Logger.logInfo(TAG, "top = " + dY + " bottom = " + dY2);

                    // 计算点的位置
                    float lineStartY = dY;
                    float lineEndY = dY2;
                    // columnWidth / 2 equals pointRadius, so this keeps the upper dot from
                    // crossing the top grid line.
                    if (lineStartY < topPadding + columnWidth / 2) {
                        lineStartY = topPadding + columnWidth / 2;
                    }
                    // When the upper value would plot below the lower one, the upper dot is moved
                    // to 1dp above the lower dot; the lower dot is not clamped.
                    if (lineStartY > lineEndY) {
                        lineStartY = lineEndY - AppUtils.dipToPixels(1f);
                    }

                    // 绘制点及高亮效果
                    if (touchIndex >= 0 && minute > touchIndex - 20 && minute < touchIndex + 20) {
                        selectedIndex = i;
                        highlightIndex = minute;
                        // Both paints are shared across entries, so their colors are set again on
                        // every iteration.
                        sbpPointPaint.setColor(sbpHighlightColor);
                        dbpPointPaint.setColor(dbpHighlightColor);
                        // 绘制点
                        canvas.drawCircle(minute * columnGap + (minute + 0.5f) * columnWidth, lineStartY, pointRadius, sbpPointPaint);
                        canvas.drawCircle(minute * columnGap + (minute + 0.5f) * columnWidth, lineEndY, pointRadius, dbpPointPaint);
                    } else {
                        sbpPointPaint.setColor(sbpColor);
                        dbpPointPaint.setColor(dbpColor);
                        // 绘制点
                        canvas.drawCircle(minute * columnGap + (minute + 0.5f) * columnWidth, lineStartY, pointRadius, sbpPointPaint);
                        canvas.drawCircle(minute * columnGap + (minute + 0.5f) * columnWidth, lineEndY, pointRadius, dbpPointPaint);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so wrap_content takes all of the space the
        // parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        // This makes the step (viewWidth - rightMargin - columnWidth) / 1439, which places minute
        // 1439 at viewWidth - rightMargin - columnWidth / 2. The gap may be negative, because only
        // the sum of the gap and columnWidth is ever used.
        columnGap = (viewWidth - rightMargin - columnWidth * minuteCount) / (minuteCount - 1);
        // Fits the 160-unit range between the top and bottom grid lines.
        pixelsPerUnit = (viewHeight - topPadding - bottomPadding) / (maxValue - minValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On press, the parent is told not to intercept, and refreshParentIntercept then sets
        // isDragging and redraws.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            isTouching = true;
            float eventX = event.getX();
            // x divided by the step gives the minute, e.g. with a step of 0.25px, x = 100 gives
            // 400. x outside the view is clamped first, and x = viewWidth can give an index past
            // 1439.
            if (eventX >= 0 && eventX <= viewWidth) {
                touchIndex = (int) (eventX / (columnWidth + columnGap));
            } else{
                touchIndex = (int) ((eventX < 0 ? 0 : viewWidth) / (columnWidth + columnGap));
            }
            refreshParentIntercept();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float eventX = event.getX();
            int newTouchIndex;
            if (eventX >= 0 && eventX <= viewWidth) {
                newTouchIndex = (int) (eventX / (columnWidth + columnGap));
            } else{
                newTouchIndex = (int) ((eventX < 0 ? 0 : viewWidth) / (columnWidth + columnGap));
            }
            // Only a move onto a minute that is neither the touched one nor the highlighted one
            // changes anything.
            if (newTouchIndex != touchIndex && newTouchIndex != highlightIndex) {
                if (isDragging) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isTouching = true;
                    touchIndex = newTouchIndex;
                    invalidate();
                } else {
                    // Without a drag in progress, the gesture is released to the parent and the
                    // highlight is cleared.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    isTouching = false;
                    clearHighlight();
                    return super.onTouchEvent(event);
                }
            } else {
                // Staying on the same minute keeps the gesture claimed.
                getParent().requestDisallowInterceptTouchEvent(true);
                isTouching = true;
            }
        } else {
            // Up, cancel and other actions release the parent but keep touchIndex, so the
            // highlight stays until setData or clearHighlight.
            getParent().requestDisallowInterceptTouchEvent(false);
            return super.onTouchEvent(event);
        }
        return true;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 触摸监听器
     */
    public interface TouchListener {

    }

}
