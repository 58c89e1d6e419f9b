/*
 * Draws a line chart with a gradient-filled area under the curve, three dashed horizontal lines,
 * evenly spaced bottom labels, value labels in a right-hand column, and a touch-driven highlight
 * of one point. Data enters through setValue, which uses a 24-hour time axis in minutes, or
 * through setCalorieValue, setClimbValue and setSpeed, which go through setData to derive the
 * value range and horizontal span. setBaseValue then stores the list and posts a step that
 * rescales and rebuilds the pixel points. onSizeChanged repeats that rescale when the size
 * changes, onDraw renders from the shared points list, and onTouchEvent moves selectedIndex, which
 * drawSelected uses to pick the text it shows. When built, points holds one extra leading point at
 * the left edge, so point i maps to list entry i - 1.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NumberUtils;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 自定义曲线
 */
public class LChartView extends View {

    private static final String TAG = LChartView.class.getSimpleName();
    // 上下左右距离
    private float paddingLeft = 100f, paddingRight = 100f, paddingEnd = 30f;

    /**
     * Paint for the selected entry's text, centred at the top of the view; its bounds for the
     * sample text also set textHeight.
     */
    private Paint topTextPaint;
    private Paint valuePaint;// 刻度值
    /**
     * linePaint strokes the curve and gradientPaint fills under it, with a new shader set on every
     * initPointXY call. gridPaint and guidePaint dash the horizontal lines, and selectPaint and
     * selectLinePaint draw the highlight circle and the vertical dashed line.
     */
    private Paint linePaint, gradientPaint, markerPaint, labelPaint, gridPaint, guidePaint, selectPaint, selectLinePaint;

    /**
     * gapTextToPoint separates the top text from the top of the plot; gapBottomText is taken from
     * the plot height above the bottom labels. Both come from styled attributes.
     */
    private float gapBottomText, gapTextToPoint;

    private int gradientStartColor, gradientEndColor, lineColor;
    /**
     * Plot area size in pixels, set by computeScale from viewWidth and viewHeight, which
     * onSizeChanged copies from the view size.
     */
    private float chartWidth, chartHeight;
    private float viewWidth, viewHeight;
    /**
     * Value axis bounds and the horizontal span. The defaults match setValue's reset: a 0 to 200
     * value axis across 1440 minutes. computeScale divides by valueRange, so setData keeps it
     * above zero.
     */
    private float maxValue = 200f, minValue = 0, valueRange = maxValue - minValue, timeRange = 1440;

    /**
     * True from a touch until its up or cancel; onDraw draws the highlight only while it is set.
     */
    private boolean isTouching = false;
    /**
     * Pixel heights of the sample text in the top and bottom text sizes; computeScale reserves
     * them above and below the plot.
     */
    private float textHeight, bottomTextHeight;
    private Path fillPath, linePath, selectPath;

    // 底部的标签数值
    private String[] xLabels = {"00:00", "06:00", "12:00", "18:00", "24:00"};
    private String[] yLabels = {"1", "2"};
    /**
     * The list last passed in. Its entries map to points shifted by one, and drawSelected reads
     * the shown text from it.
     */
    private List<? extends TimeValue> values;
    /**
     * Pixel coordinates of the curve, rebuilt by initPointXY; index 0 is the extra leading point
     * at paddingLeft.
     */
    private List<ChartPoint> points = new ArrayList<>();
    /**
     * selectedPoints is refilled from points on every drawSelected call.
     */
    private List<ChartPoint> selectedPoints, unusedList = new ArrayList<>();

    /**
     * Pixels per value unit (yScale) and per horizontal unit (xScale). The horizontal unit is one
     * minute on the time axis, or one climb unit for metric data.
     */
    private float xScale, yScale;
    /**
     * topMargin is fixed at 30 px in initPaint and places the right-hand value labels;
     * bottomMargin is the baseline offset of the bottom labels from the view's bottom edge.
     */
    private float topMargin, bottomMargin;
    /**
     * Index into points, not into values; index 0 is the leading point, which shows no text.
     */
    private int selectedIndex = 0;
    /**
     * Width of the right-hand value-label column, measured from the sample text in the label size;
     * it is removed from chartWidth.
     */
    private float maxLabelWidth = 100;
    /**
     * The x from which the current drag is measured; it snaps to the selected point's x whenever
     * the selection changes.
     */
    private float touchX = 0;
    private Path valueGridPath, baseGridPath, midGridPath;

    /**
     * Base in dp for the default text sizes and gaps: top text defaults to 14 dp, the gaps to 5
     * and 10 dp, and bottom text to 11 dp.
     */
    private final int defaultSize = 8;

    /**
     * Data kinds chosen by the public setters. They pick the x mapping in initPointXY and the
     * label formats in drawGrid and drawSelected.
     */
    private final int TYPE_TIME = 0;

    private final int TYPE_CALORIE = 1;
    private final int TYPE_SPEED = 2;
    private final int TYPE_CLIMB = 3;

    private int dataType = TYPE_TIME;

    /**
     * Only the attribute-set constructor exists. Dimensions, paints and text metrics are set here,
     * while the scales stay unset until onSizeChanged.
     */
    public LChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDimens();
        initPaint(context, attrs);
    }

    /**
     * Spreads the labels evenly over the plot width regardless of their text: with the five
     * default labels and chartWidth 720, x lands at paddingLeft plus 0, 180, 360, 540 and 720. It
     * needs at least two labels, since it divides by length - 1.
     */
    private void drawXLabels(Canvas canvas) {
        for (int i = 0; i < xLabels.length; i++) {
            float x = paddingLeft + (chartWidth / (xLabels.length - 1)) * i;
            canvas.drawText(xLabels[i], x, viewHeight - bottomMargin, labelPaint);
        }
    }

    /**
     * 绘制网格的基准线
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // The paths are fields reused on every draw, so they are reset first.
        valueGridPath.reset();
        midGridPath.reset();
        baseGridPath.reset();

        // 数值刻度线
        float linePosY = (float) NumberUtils.divide(maxValue - minValue, 2, 2);
        // linePosY is half the value range, so this line sits halfway down the plot: with maxValue
        // 200, minValue 0 and yScale 1, it lies 100 px below the plot top. Each line ends at
        // viewWidth - paddingEnd - maxLabelWidth - paddingRight, which equals paddingLeft +
        // chartWidth, the plot's right edge.
        valueGridPath.moveTo(paddingLeft, textHeight + gapTextToPoint + linePosY * yScale);
        valueGridPath.lineTo(viewWidth - paddingEnd - maxLabelWidth - paddingRight, textHeight + gapTextToPoint + linePosY * yScale);

        // 时间对应值的刻度线
        midGridPath.moveTo(paddingLeft, textHeight + gapTextToPoint + chartHeight);
        // Bottom of the plot, where minValue maps; it is drawn with guidePaint's finer 5/5 dash.
        midGridPath.lineTo(viewWidth - paddingEnd - maxLabelWidth - paddingRight, textHeight + gapTextToPoint + chartHeight);

        // 基准线
        baseGridPath.moveTo(paddingLeft, textHeight + gapTextToPoint);
        // Top of the plot, where maxValue maps.
        baseGridPath.lineTo(viewWidth - paddingEnd - maxLabelWidth - paddingRight, textHeight + gapTextToPoint);

        canvas.drawPath(valueGridPath, gridPaint);
        canvas.drawPath(midGridPath, guidePaint);
        canvas.drawPath(baseGridPath, gridPaint);

        // 绘制刻度值
        String max_value = "", mid_value = "";

        Resources resources = getResources();
        // Labels are centred in the right-hand column. The mid label shows maxValue - linePosY,
        // the value at the middle line: with max 150 and min -50, linePosY is 100 and the label
        // reads 50. The top label is placed from topMargin, not from the plot top.
        switch (dataType) {
            case TYPE_SPEED:
                // For speed, each value is split by 60 into a ' part (value / 60) and a '' part
                // (value % 60), the same format drawSelected uses; the bottom-right label is the
                // distance unit.
                max_value = NumberUtils.format(maxValue / 60) + "'" + NumberUtils.format(maxValue % 60) + "''";
                mid_value = NumberUtils.format((maxValue - linePosY) / 60) + "'" + NumberUtils.format((maxValue - linePosY) % 60) + "''";
                canvas.drawText(mid_value, viewWidth - paddingEnd - maxLabelWidth / 2, (topMargin + linePosY * yScale) + textHeight / 2, valuePaint);
                canvas.drawText(max_value, viewWidth - paddingEnd - maxLabelWidth / 2, topMargin + textHeight / 2, valuePaint);
                canvas.drawText(resources.getString(R.string.string_distance_unit), viewWidth - paddingEnd - maxLabelWidth / 2, viewHeight - bottomMargin, valuePaint);
                break;
            // Calorie and climb fall through into the TIME branch and share its two-decimal
            // labels; each case passed through also draws the minute unit at the same bottom-right
            // spot.
            case TYPE_CALORIE:
                canvas.drawText(resources.getString(R.string.string_minute_unit), viewWidth - paddingEnd - maxLabelWidth / 2, viewHeight - bottomMargin, valuePaint);
                // 继续执行下一个分支
            case TYPE_CLIMB:
                canvas.drawText(resources.getString(R.string.string_minute_unit), viewWidth - paddingEnd - maxLabelWidth / 2, viewHeight - bottomMargin, valuePaint);
                // 继续执行下一个分支
            case TYPE_TIME:
                mid_value = LanguageUtils.formatDecimal(maxValue - linePosY, 2) + "";
                max_value = LanguageUtils.formatDecimal(maxValue, 2) + "";
                canvas.drawText(mid_value, viewWidth - paddingEnd - maxLabelWidth / 2, (topMargin + linePosY * yScale) + textHeight / 2, valuePaint);
                canvas.drawText(max_value, viewWidth - paddingEnd - maxLabelWidth / 2, topMargin + textHeight / 2, valuePaint);
                canvas.drawText(resources.getString(R.string.string_minute_unit), viewWidth - paddingEnd - maxLabelWidth / 2, viewHeight - bottomMargin, valuePaint);
                break;
        }

        Logger.logWarning(TAG, "onDraw: linePosY=" + linePosY);
    }


    /**
     * 生成横轴标签数组
     *
     * @param values
     * @param each 横轴最大值
     * @return
     */
    private String[] buildYLabels(List values, float each) {
        // Builds the bottom labels for metric data, where each is timeRange. Above 7 it gives
        // eight labels stepping by ceil(each / 7): each 14 yields 0, 2, 4 … 14. These land on
        // whole steps because setData has already rounded timeRange up to a multiple of 7.
        if (each > 7) {
            String[] labels = new String[8];
            for (int i = 0; i < 8; i++) {
                labels[i] = (int) (i * Math.ceil(each / 7)) + "";
            }
            return labels;
        }
        // With one entry, the two labels come from a double, so they carry a decimal part: "0.0"
        // and "1.0" for each 1.
        if (values.size() == 1) {
            String[] labels = new String[2];
            for (int i = 0; i < 2; i++) {
                labels[i] = i * Math.ceil(each) + "";
            }
            return labels;
        } else {
            // Otherwise there is one label per whole unit from 0 to ceil(each): each 5 yields six
            // labels, 0 to 5.
            int segment = (int) Math.ceil(each) + 1;
            String[] labels = new String[segment];
            for (int i = 0; i < segment; i++) {
                labels[i] = i + "";
            }
            return labels;
        }

    }

    /**
     * 数值转换为view x位置
     *
     * @param chartPoint
     * @return
     */
    private float valueToX(String chartPoint) {
        // Parses the time string, which holds the climb for MetricValue, as a float: with xScale
        // 50, "2.5" maps to paddingLeft + 125. A non-numeric string throws NumberFormatException.
        return paddingLeft + Float.valueOf(chartPoint) * xScale;
    }

    /**
     * 在一组有序数组中找到离目标点的最近的点 采用二分查找
     *
     * @param values
     * @param target
     * @return
     */
    private int findNearestIndex(List<ChartPoint> values, float target) {

        // Assumes the list is ordered by ascending x. Empty or one-element lists give 0; two
        // elements compare distances directly, and a tie goes to index 0.
        if (values == null || values.size() == 0 || values.size() == 1) {
            // 如果为空或者只有一个点
            return 0;
        } else if (values.size() == 2) {
            // 如果只有两个点
            if (Math.abs(values.get(0).getX() - target) > Math.abs(values.get(1).getX() - target)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            // 如果数据量大于2个点
            if (target > values.get(values.size() - 1).getX()) {
                return values.size() - 1;
            }
            if (target < values.get(0).getX()) {
                return 0;
            }
            // length is the upper bound and index the lower. The upper bound jumps to middle - 1,
            // but the lower bound only creeps up by one per step. Trace for x 0,10,20,30,40 and
            // target 27: middle goes 2, 2, 3, then the upper bound drops to 2 and middle returns
            // to 2; the lower bound reaches 3 and passes the upper, and the check below moves
            // middle to 3, since 30 is 3 away against 7.
            int length = values.size() - 1;
            int middle = length / 2;
            int index = 0;

            while (values.get(middle).getX() != target) {
                if (values.get(middle).getX() > target) {
                    length = middle - 1;
                } else if (values.get(middle).getX() < target) {
                    index++;
                }
                if (index > length) {
                    // Once the bounds cross, middle is swapped for its neighbour on the target's
                    // side if that neighbour is strictly closer.
                    if (values.get(middle).getX() < target && target - values.get(middle).getX() > values.get(middle + 1).getX() - target) {
                        middle = middle + 1;
                    } else if (values.get(middle).getX() > target && values.get(middle).getX() - target > target - values.get(middle - 1).getX()) {
                        middle = middle - 1;
                    }
                    break;
                } else {

                    middle = (length + index) / 2;
                }
            }
            return middle;
        }

    }

    /**
     * 时间转换为view x位置
     *
     * @param time
     * @return
     */
    private float timeToX(String time) {
        // Parses "H:M" into minutes from midnight: "13:10" gives 790, and with xScale 0.5 x is
        // paddingLeft + 395; "24:00" gives 1440, the right plot edge on the default range. A
        // string without a colon returns 0, the view's left edge, not paddingLeft. Non-numeric
        // parts throw NumberFormatException.
        if (!time.contains(":")) {
            return 0;
        }
        String[] times = time.split(":");
        int total = Integer.valueOf(times[0]) * 60 + Integer.valueOf(times[1]);
        return paddingLeft + total * xScale;
    }


    /**
     * 对画笔进行初始化操作
     *
     * @param context
     * @param attrs
     */
    private void initPaint(Context context, AttributeSet attrs) {
        Logger.logWarning(TAG, "initPaint: 00");
        // Attributes are read with no default style, each falling back to the given default, and
        // the array is recycled in finally even if reading fails. If reading throws part way,
        // locals still at 0 leave zero text sizes and a transparent text colour.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LChartView,
                0, 0);

        int topTextColor = 0, topTextSize = 0, textBottomSize = 0;
        try {
            gradientStartColor = a.getColor(R.styleable.LChartView_view_gradient_start_color, 0xFFFCA82B);
            gradientEndColor = a.getColor(R.styleable.LChartView_view_gradient_end_color, 0x00FB2848);
            lineColor = a.getColor(R.styleable.LChartView_view_line_color, 0xFFFCA82B);
            // topMargin is a fixed pixel value, not read from attributes.
            topMargin = 30;
            topTextColor = a.getColor(R.styleable.LChartView_topText_color, Color.GRAY);
            // Sizes and gaps are read as plain integers taken as pixels; the defaults convert dp
            // to pixels.
            topTextSize = a.getInt(R.styleable.LChartView_topText_size, ScreenUtils.dp2px(context, defaultSize + 6));

            gapTextToPoint = a.getInt(R.styleable.LChartView_gapText2Point, ScreenUtils.dp2px(context, defaultSize - 3));
            gapBottomText = a.getInt(R.styleable.LChartView_gapBottomText2Text, ScreenUtils.dp2px(context, defaultSize + 2));
            textBottomSize = a.getInt(R.styleable.LChartView_textBottomSize, ScreenUtils.dp2px(context, defaultSize + 3));
        } catch (Exception e) {
            Logger.logWarning(TAG, "initPaint: 异常=" + e.getMessage());
        } finally {
            a.recycle();
        }


        topTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(lineColor);

        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Once initPointXY sets a shader, the fill takes its colours from the gradient.
        gradientPaint.setColor(0xFFFCA82B);

        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setColor(0xFF9369FF);

        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(3);
        selectPaint.setColor(Color.BLACK);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(textBottomSize);
        labelPaint.setColor(topTextColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 值文本画笔
        valuePaint.setTextSize(textBottomSize);
        valuePaint.setColor(topTextColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 20 px on and 20 px off for the middle and top lines; the 5/5 dashes below mark
        // the bottom line and the highlight line.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 1));

        guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        guidePaint.setColor(Color.GRAY);
        guidePaint.setStrokeWidth(1);
        guidePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        guidePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));

        selectLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectLinePaint.setColor(Color.BLACK);
        selectLinePaint.setStrokeWidth(1);
        selectLinePaint.setStyle(Paint.Style.STROKE);
        selectLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));

        fillPath = new Path();
        linePath = new Path();
        selectPath = new Path();

        valueGridPath = new Path();
        baseGridPath = new Path();
        midGridPath = new Path();

        // The text heights and the value-column width are measured once from the three-digit
        // sample "135"; they size the reserved bands and are not remeasured for the actual labels.
        Rect rect = new Rect();
        // 获取文字高度
        topTextPaint.getTextBounds("135", 0, "135".length(), rect);
        textHeight = rect.height();
        labelPaint.getTextBounds("135", 0, "135".length(), rect);
        bottomTextHeight = rect.height();
        maxLabelWidth = rect.width();

    }

    /**
     * 初始化dp
     */
    private void initDimens() {
        // Overrides the field defaults with dp-based pixel values; the constructor calls it before
        // initPaint.
        paddingLeft = ScreenUtils.dp2px(getContext(), 38);
        paddingRight = ScreenUtils.dp2px(getContext(), 25);
        paddingEnd = ScreenUtils.dp2px(getContext(), 8);
        bottomMargin = ScreenUtils.dp2px(getContext(), 10);
    }

    /**
     * 动态计算比例尺
     */
    private void computeScale() {
        // Plot height is what remains after the top text band, its gap, the bottom gap, the bottom
        // text and the bottom margin; plot width removes both paddings, the value column and
        // paddingEnd. It needs the view size from onSizeChanged. Example: chartHeight 400 over
        // valueRange 200 gives yScale 2, and chartWidth 720 over 1440 minutes gives xScale 0.5.
        chartHeight = viewHeight - textHeight - gapTextToPoint - gapBottomText - bottomTextHeight - bottomMargin;
        chartWidth = viewWidth - paddingLeft - paddingRight - maxLabelWidth - paddingEnd;

        yScale = chartHeight / valueRange;
        xScale = chartWidth / timeRange;
    }

    /**
     * 设置卡路里或者爬升值
     *
     * @param values
     * @param dataType
     */
    private void setData(List<MetricValue> values, int dataType) {

        // dataType is set even for an empty list, which returns at once and leaves the previous
        // ranges, labels and points in place.
        this.dataType = dataType;
        if (values == null || values.size() == 0) {
            return;
        }
        // The first entry seeds all three trackers, so the else-if on calories cannot miss a
        // maximum: a value below the minimum is never above the maximum.
        float maxCalorie = values.get(0).getCalorie();
        float minCalorie = values.get(0).getCalorie();
        float maxClimb = values.get(0).getClimb();

        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getCalorie() < minCalorie) {
                minCalorie = values.get(i).getCalorie();
            } else if (values.get(i).getCalorie() > maxCalorie) {
                maxCalorie = values.get(i).getCalorie();
            }
            if (maxClimb < values.get(i).getClimb()) {
                maxClimb = values.get(i).getClimb();
            }
        }

        // minValue only goes below 0 when a calorie is negative. Otherwise it is 0.
        if (minCalorie < 0) {
            minValue = minCalorie;
        } else {
            minValue = 0;
        }
        maxValue = maxCalorie;

        // With all calories equal, maxValue is raised by 2 so the range cannot be zero: all 0
        // gives 0 to 2, all -5 gives -5 to -3, and all 300 gives 0 to 302.
        if (maxCalorie == minCalorie) {
            maxValue = maxCalorie + 2;
        }

        // A largest climb of 0 becomes 1; a climb of 0.5 is left alone here and reaches 1 through
        // the ceil below.
        if (maxClimb <= 0) {
            maxClimb = maxClimb + 1;
        }

        valueRange = maxValue - minValue;
        // The span is the next whole climb, rounded up past 7 to a multiple of 7 so that
        // buildYLabels' eight labels land on whole steps: 10.2 becomes 11 and then 14.
        timeRange = (float) (Math.ceil(maxClimb));
        if (timeRange > 7) {
            timeRange = (float) (Math.ceil(timeRange / 7) * 7);
        }
        xLabels = buildYLabels(values, timeRange);

        // Same as setValue; the reference to the list passed in the previous call is dropped.
        if (this.values != null) {
            this.values = null;
        }
        if (points != null) {
            points.clear();
        }

        // The ranges must be final before this call, because the posted step scales with them.
        setBaseValue(values);
    }


    /**
     * 绘制需要高亮的那个数据的那一列，以及显示对应的数据，和数值
     *
     * @param canvas
     * @param offsetY
     */
    private void drawSelected(Canvas canvas, float offsetY) {
        // Works on a copy of points. If selectedIndex is past the end, for example after new data
        // with fewer entries, it is pulled back by one.
        if (selectedPoints == null) {
            selectedPoints = new ArrayList<>();
        }
        selectedPoints.clear();
        selectedPoints.addAll(points);


        if (selectedIndex >= selectedPoints.size()) {
            selectedIndex--;
        }
        Resources resources = getResources();
        switch (dataType) {
            // Point i shows entry i - 1 because of the leading point. Index 0 returns before the
            // circle and line, so nothing is highlighted there.
            case TYPE_TIME:
                StringBuilder sb = new StringBuilder();
                // 第一个点为了布局添加再肚子上的，不显示他的数值
                if (selectedIndex == 0) {
                    return;
                }
                sb.append("" + values.get(selectedIndex - 1).getValue2());

                canvas.drawText(sb.toString(), viewWidth / 2f, textHeight, topTextPaint);
                break;
            case TYPE_CALORIE:
                StringBuilder sb2 = new StringBuilder();
                // 第一个点为了布局添加再肚子上的，不显示他的数值
                if (selectedIndex == 0) {
                    return;
                }
                // For metric data the time string holds the climb, so this shows the rounded climb
                // with the minute unit, then value2, the calorie, with the calorie unit.
                sb2.append(Math.round(Float.valueOf(values.get(selectedIndex - 1).getTime())) + resources.getString(R.string.string_minute_unit) + "  ");
                sb2.append(values.get(selectedIndex - 1).getValue2() + resources.getString(R.string.string_calorie_unit));

                canvas.drawText(sb2.toString(), viewWidth / 2f, textHeight, topTextPaint);
                break;
            case TYPE_SPEED:
                StringBuilder sb3 = new StringBuilder();
                // 第一个点为了布局添加再肚子上的，不显示他的数值
                if (selectedIndex == 0) {
                    return;
                }
                // The time string is shown unchanged with the distance unit, followed by value2
                // split by 60 as in drawGrid's speed labels.
                sb3.append(values.get(selectedIndex - 1).getTime() + resources.getString(R.string.string_distance_unit) + "  ");
                sb3.append(NumberUtils.format(values.get(selectedIndex - 1).getValue2() / 60)).append("'")
                        .append(NumberUtils.format(values.get(selectedIndex - 1).getValue2() % 60)).append("''");

                canvas.drawText(sb3.toString(), viewWidth / 2f, textHeight, topTextPaint);

                break;
            case TYPE_CLIMB:
                StringBuilder sb4 = new StringBuilder();
                // 第一个点为了布局添加再肚子上的，不显示他的数值
                if (selectedIndex == 0) {
                    return;
                }
                sb4.append(Math.round(Float.valueOf(values.get(selectedIndex - 1).getTime())) + resources.getString(R.string.string_minute_unit) + "  ");
                // Same as the calorie case, except value2 is shown with the string_mile unit.
                sb4.append(values.get(selectedIndex - 1).getValue2() + resources.getString(R.string.string_mile));

                canvas.drawText(sb4.toString(), viewWidth / 2f, textHeight, topTextPaint);
                break;

        }


        // A 10 px circle marks the point, and a dashed line drops from it to the plot bottom at
        // offsetY + chartHeight; onDraw reset selectPath before this.
        canvas.drawCircle(selectedPoints.get(selectedIndex).getX(), selectedPoints.get(selectedIndex).getY(), 10, selectPaint);
        selectPath.moveTo(selectedPoints.get(selectedIndex).getX(), selectedPoints.get(selectedIndex).getY());
        selectPath.lineTo(selectedPoints.get(selectedIndex).getX(), offsetY + chartHeight);
        canvas.drawPath(selectPath, selectLinePaint);

    }

    /**
     * 保存数据，并在下一次界面刷新时计算坐标点并重绘
     *
     * @param values
     */
    private void setBaseValue(List<? extends TimeValue> values) {
        // The list is kept by reference, so later changes to it appear on the next rebuild. An
        // empty or null list is stored but nothing is posted, so points stay as the caller cleared
        // them.
        this.values = values;
        if (values == null || values.size() == 0) {
            return;
        }
        // 设置完了数据开始刷新重绘了
        post(new Runnable() {
            @Override
            public void run() {
                computeScale();
                points.clear();
                initPointXY(LChartView.this.values);
                invalidate();
            }
        });

    }

    /**
     * 获取卡路里数据
     *
     * @return
     */
    public List<MetricValue> getCalorieValue() {

        // Returns a fixed one-entry list in the shape setCalorieValue expects: calorie 300, which
        // is also its value2, and climb 0.5, which is also its time "0.5".
        List<MetricValue> values = new ArrayList<>();
        MetricValue metricValue = new MetricValue();
        metricValue.setCalorie(300);
        metricValue.setClimb(0.5f);

        values.add(metricValue);
        return values;
    }


    /**
     * 获取时间差的对象
     *
     * @return
     */
    public List<TimeValue> getValue() {

        // Returns a fixed list of six entries in the shape setValue expects, with "H:M" times from
        // "0:0" to "24:00"; "1:01" to "3:03" come from i + ":0" + i.
        List<TimeValue> values = new ArrayList<>();

        TimeValue timeValue_old = new TimeValue();
        timeValue_old.setValue2(100f);
        timeValue_old.setTime("0:0");
        values.add(timeValue_old);
        for (int i = 1; i < 4; i++) {
            TimeValue timeValue = new TimeValue();
            timeValue.setValue2(110f);
            timeValue.setTime(i + ":0" + i);
            Logger.logWarning(TAG, "getValue: time=" + timeValue.getTime() + "  value=" + timeValue.getValue2());
            values.add(timeValue);
        }

        TimeValue timeValue1 = new TimeValue();
        timeValue1.setValue2(110f);
        timeValue1.setTime("13:10");
        Logger.logWarning(TAG, "getValue: time=" + timeValue1.getTime() + "  value=" + timeValue1.getValue2());
        values.add(timeValue1);

        TimeValue timeValue2 = new TimeValue();
        timeValue2.setValue2(110f);
        timeValue2.setTime("24:00");
        Logger.logWarning(TAG, "getValue: time=" + timeValue2.getTime() + "  value=" + timeValue2.getValue2());
        values.add(timeValue2);

        return values;
    }

    /**
     * Only appends, so callers clear points first. The gradient runs from the plot top (start
     * colour) to its bottom (end colour). Each y is chartHeight + margin_top - (value2 - minValue)
     * * yScale: with chartHeight 400, margin_top 40, minValue 0 and yScale 2, value2 110 gives
     * 220. The leading point at paddingLeft repeats the first entry's y, so the fill starts at the
     * left edge.
     */
    public void initPointXY(List<? extends TimeValue> list) {
        float margin_top = textHeight + gapTextToPoint;
        Logger.logWarning(TAG, "initPointXY: ----------------------" + margin_top);

        LinearGradient linearGradient = new LinearGradient(0, margin_top, 0, margin_top + chartHeight, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                points.add(new ChartPoint(paddingLeft, chartHeight + margin_top - list.get(i).getValue2() * yScale + minValue * yScale));
            }
            // Time data maps "H:M" strings through timeToX; the three metric types parse the time
            // string as a number through valueToX.
            if (dataType == TYPE_TIME) {
                points.add(new ChartPoint(timeToX(list.get(i).getTime()), chartHeight + margin_top - list.get(i).getValue2() * yScale + minValue * yScale));
            } else if (dataType == TYPE_CLIMB) {
                points.add(new ChartPoint(valueToX(list.get(i).getTime()), chartHeight + margin_top - list.get(i).getValue2() * yScale + minValue * yScale));
            } else if (dataType == TYPE_SPEED) {
                points.add(new ChartPoint(valueToX(list.get(i).getTime()), chartHeight + margin_top - list.get(i).getValue2() * yScale + minValue * yScale));
            } else if (dataType == TYPE_CALORIE) {
                points.add(new ChartPoint(valueToX(list.get(i).getTime()), chartHeight + margin_top - list.get(i).getValue2() * yScale + minValue * yScale));
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Bottom labels are drawn before the empty check, so they appear even with no points.
        drawXLabels(canvas);
        if (points.size() == 0) {
            return;
        }

        float margin_top = textHeight + gapTextToPoint;
        fillPath.reset();
        linePath.reset();
        selectPath.reset();
        // 绘制网格背景
        drawGrid(canvas);
        // The fill path starts on the baseline under the first point, follows every point, drops
        // to the baseline under the last one and closes. Both paths are drawn only when the last
        // point is reached, so a single point would draw nothing.
        for (int i = 0; i < points.size(); i++) {
            float x = points.get(i).getX();
            float y = points.get(i).getY();

            if (i == 0) {
                // 是0，未开始绘制
                linePath.moveTo(x, y);
                fillPath.moveTo(x, chartHeight + margin_top);
                fillPath.lineTo(x, y);
            } else if (i == points.size() - 1) {
                // 最后一个点，闭合填充区域并绘制
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
                fillPath.lineTo(x, chartHeight + margin_top);
                fillPath.close();
                canvas.drawPath(fillPath, gradientPaint);
                canvas.drawPath(linePath, linePaint);
            } else {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
        }

        // 绘制选中的线，以及对应的数值
        if (isTouching) {
            drawSelected(canvas, margin_top);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.logWarning(TAG, "onLayout: ---------");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only an AT_MOST height is overridden, to half the width: 1080 px wide gives 540 px tall.
        // EXACTLY and UNSPECIFIED keep the size from super.onMeasure.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            Logger.logInfo(TAG, "onMeasure: 宽 EXACTLY : : " + widthSize + " \n 高:  : " + heightSize);

        } else if (heightMode == MeasureSpec.AT_MOST) {
            Logger.logInfo(TAG, "onMeasure: 宽 AT_MOST : : " + widthSize + " \n 高:  : " + heightSize);
            int height = widthSize / 2;
            setMeasuredDimension(widthSize, height);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            Logger.logInfo(TAG, "onMeasure: 宽 UNSPECIFIED : : " + widthSize + " \n 高:  : " + heightSize);

        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
        viewWidth = getWidth();

        // Scales and existing points are recomputed for the new size.
        computeScale();
        if (values != null && values.size() > 0) {
            points.clear();
            initPointXY(values);
        }
        Logger.logWarning(TAG, "onSizeChanged: " + chartWidth + " : " + xScale + " : " + getWidth() + " : " + getHeight() + " : ");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the event goes to default handling; otherwise every event is consumed.
        if (values == null || values.size() < 1) {
            return super.onTouchEvent(event);
        }
        isTouching = true;
        float x = event.getX();
        // Points are filled by a posted step and may lag behind values. Until they catch up, the
        // selection resets to 0 and the event is swallowed.
        if (points.size() <= selectedIndex) {
            selectedIndex = 0;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = x;
                // The nearest point index is used directly and clamped at 0, so a touch on or
                // before the leading point selects index 0.
                selectedIndex = findNearestIndex(points, x);
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                // touchX snaps to the chosen point, so later moves are measured from that point
                // rather than from the finger.
                touchX = points.get(selectedIndex).getX();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the selection one point per event, and only once the drag from
                // touchX passes the full gap to the neighbour: with points at 100 and 160, the
                // drag needs more than 60 px rightwards, after which touchX snaps to 160. The two
                // end checks guarantee that a neighbour exists on the side of the drag.
                float moved = x - touchX;
                if (selectedIndex == 0 && moved < 0) {
                    // 在第一个点前向左滑动 此时从第一个点不变
                    selectedIndex = 0;
                } else if (selectedIndex == points.size() - 1 && moved > 0) {
                    selectedIndex = points.size() - 1;
                    // 在最后一个点向右滑动 此时保持在最后一个点
                } else if (moved > 0) {
                    // 向右滑动
                    if (moved > points.get(selectedIndex + 1).getX() - points.get(selectedIndex).getX()) {
                        selectedIndex++;
                        touchX = points.get(selectedIndex).getX();

                        Logger.logInfo(TAG, "onTouchEvent: +++++++++" + selectedIndex + "++++++++++++++++++");
                        invalidate();
                    }
                } else if (moved < 0) {
                    // 向左滑动
                    float distance = points.get(selectedIndex).getX() - points.get(selectedIndex - 1).getX();
                    if (Math.abs(moved) > distance) {
                        selectedIndex--;
                        if (selectedIndex < 0) {
                            selectedIndex = 0;
                        }
                        touchX = points.get(selectedIndex).getX();

                        Logger.logWarning(TAG, "onTouchEvent:---------" + selectedIndex + "---------------");
                        invalidate();
                    }
                }
                break;
            // Cancel and up both hide the highlight by redrawing without it; selectedIndex is kept
            // for the next touch.
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * For the metric setters, each entry's calorie is plotted against its climb, because
     * MetricValue copies them into value2 and time.
     */
    public void setCalorieValue(List<MetricValue> metricValues) {
        setData(metricValues, TYPE_CALORIE);
    }

    public void setClimbValue(List<MetricValue> metricValues) {
        setData(metricValues, TYPE_CLIMB);
    }

    public void setSpeed(List<MetricValue> metricValues) {
        setData(metricValues, TYPE_SPEED);
    }

    /**
     * Resets the time axis to its defaults, 0 to 200 over 1440 minutes with five clock labels,
     * before handing the list on. Entries need "H:M" times for timeToX.
     */
    public void setValue(List<? extends TimeValue> values) {
        Logger.logInfo(TAG, "setValue: 设置值-----------------");
        dataType = TYPE_TIME;
        maxValue = 200f;
        minValue = 0;
        valueRange = maxValue - minValue;
        timeRange = 1440;
        xLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
        // This drops the reference to the list from the previous call; the caller's list is left
        // intact, so the same object may be passed again.
        if (this.values != null) {
            this.values = null;
        }
        if (points != null) {
            points.clear();
        }

        setBaseValue(values);
    }

    /**
     * Pixel coordinate of one plotted point; an inner class tied to the view instance.
     */
    class ChartPoint {
        float x;
        float y;

        public ChartPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    /**
     * One data entry: a time string that sets the x position and a value, read through getValue2,
     * that sets the y position.
     */
    public static class TimeValue {

        String time;
        float value;

        public float getValue2() {
            return value;
        }

        public String getTime() {
            return time;
        }

        public void setValue2(float value) {
            this.value = value;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }

    /**
     * Entry for the metric charts. Its setters mirror calorie into value2 and climb into time as a
     * string, so the shared plotting code maps climb to x and calorie to y.
     */
    public static class MetricValue extends TimeValue {

        float calorie;
        float climb;

        public float getCalorie() {
            return calorie;
        }

        public float getClimb() {
            return climb;
        }

        public void setCalorie(float calorie) {
            this.value = calorie;
            this.calorie = calorie;
        }

        /**
         * String concatenation turns 0.5 into "0.5", which valueToX parses back.
         */
        public void setClimb(float climb) {
            this.time = climb + "";
            this.climb = climb;
        }
    }
}
