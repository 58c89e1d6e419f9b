/*
 * Draws a chart with up to two data lines, dots on their points and a column series, over a
 * background with an optional x axis, x labels and a dashed y grid. The constructor reads styling
 * and the mode from XML attributes. onLayout then derives the origin, plot size and horizontal
 * step and builds the line paths, which onDraw strokes along with everything else. Every item is
 * placed through getPointX and getPointY, so its time picks a horizontal slot and its data is
 * scaled against maxValue. The data setters only copy lists, so refreshChart must be called
 * afterwards to rebuild the paths and redraw.
 */
package com.cylalia.lib_core.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColumnChartView extends View {

    Bitmap cacheBitmap = null;
    /**
     * Set to the canvas passed into each onDraw call and used only for that pass.
     */
    Canvas currentCanvas = null;

    /**
     * Refilled from a string array resource by loadXLabels whenever the mode is set.
     */
    private List xLabels = new ArrayList();

    private List unusedList1 = new ArrayList();
    private List unusedList2 = new ArrayList();
    /**
     * 首条 数据 集合
     */
    private List firstLineValues = new ArrayList();
    /**
     * 次条 数据 集合
     */
    private List secondLineValues = new ArrayList();
    /**
     * 柱状数据 集合
     */
    private List histogramValues = new ArrayList();
    /**
     * 首条数据连接线
     */
    private Path firstPath;
    /**
     * 次条数据连接线
     */
    private Path secondPath;
    /**
     * 首条连接线的 PathMeasure
     */
    private PathMeasure firstPathMeasure;
    /**
     * 次条连接线的 PathMeasure
     */
    private PathMeasure secondPathMeasure;
    /**
     * 图表距离View顶部的距离
     */
    private float marginTop;
    /**
     * x轴距离View的距离
     */
    private float marginBottom;
    /**
     * y轴距离View的距离
     */
    private float marginLeft;
    /**
     * 最右侧值距离View的右侧距离
     */
    private float marginRight;
    /**
     * Y轴最大值宽度
     */
    private float maxYValueWidth;

    /**
     * 坐标系原点
     */
    private float originX;
    /**
     * Pixel row of the x axis; data values rise upward from here, and the space below it holds the
     * marks and labels.
     */
    private float originY;
    /**
     * 图表宽高
     */
    private float chartWidth;
    private float chartHeight;

    /**
     * 图表x轴与y轴对应文字大小
     */
    private float yLabelTextSize;
    private float xLabelTextSize;

    /**
     * 圆点半径
     */
    private int circleRadius;

    /**
     * 直方图下方小点的宽高
     */
    private float belowPointWidth;
    private float belowPointHeight;
    /**
     * 标签与x轴直线的间隔
     */
    private int labelOffset;
    /**
     * x轴宽度
     */
    private int xLineWidth;
    /**
     * 连接线宽
     */
    private int lineStrokeWidth;
    /**
     * 数据圆点宽度
     */
    private int dataStrokeWidth;
    /**
     * 每个黑点之间的距离(根据view宽度和数据点来确定)
     */
    private float xStep;

    /**
     * 柱状图宽度
     */
    private int histogramWidth;
    /**
     * 柱状图圆角半径
     */
    private int histogramRadius;

    /**
     * 显示竖直方向的虚线
     */
    private boolean showXDottedLine;

    /**
     * 背景色
     */
    private int backgroundColor;
    /**
     * x轴与y轴颜色
     */
    private int xLineColor;
    private int lineColor;
    /**
     * 首条线的颜色
     */
    private int firstDataColor;

    private int firstDataColor2;

    private int firstDataColor3;
    /**
     * 次条线的颜色
     */
    private int secondDataColor;
    /**
     * 柱状图颜色
     */
    private int rectBackgroundColor;

    private int rectBackgroundColor2;
    private int rectBackgroundColor3;

    private int rectBackgroundBgColor;

    /**
     * x轴数据颜色与y轴数据颜色
     */
    private int xDataColor;
    private int yDataColor;
    /**
     * 显示x轴与y轴 直线
     */
    private boolean showXLine;
    private boolean showYLine;
    /**
     * 显示首次条数据折线
     */
    private boolean showFirstLine;
    /**
     * 显示次条数据折线
     */
    private boolean showSecondLine;
    /**
     * 显示折线数据 点
     */
    private boolean showLineCircle;
    /**
     * 显示条形图
     */
    private boolean showHistogram;

    /**
     * 显示条形图背景色
     */
    private boolean showHistogramBg;
    /**
     * 显示x轴数据
     */
    private boolean showXData;
    /**
     * 显示轴左侧Y轴数据
     */
    private boolean showYLeftData;
    /**
     * 显示轴右侧Y轴数据
     */
    private boolean showYRightData;
    /**
     * 直方图下方小点
     */
    private boolean showHistogramBelowPoint;

    /**
     * y轴的显示线条个数
     */
    private int yLabelNumber;

    /**
     * chart 点类型是直线 还是曲线 false 为曲线 true为直线
     */
    private boolean polyline;

    /**
     * 最大值
     */
    private float maxValue;

    /**
     * 图表类型
     * 0 为 日视图
     * 1 为 周视图
     * 2 为 月视图
     */
    private int mode;

    /**
     * Every paint is built once in initPaints from the fields set in readAttributes.
     */
    private Paint lineColorPaint;
    private Paint secondLinePaint;
    private Paint firstLinePaint;
    private Paint pointPaint;
    private Paint secondPointPaint;
    private Paint histogramPaint;
    private Paint histogramBgPaint;
    private Paint gridPaint;
    private TextPaint axisTextPaint;

    /**
     * 柱状图渐变色
     */
    private int[] gradientColors = new int[3];

    /**
     * Usable only between obtainStyledAttributes and recycle in the constructor, so readAttributes
     * must run inside that window.
     */
    private TypedArray styledAttributes;

    private long animationDuration = 1000;

    /**
     * Multiplier on column heights in drawHistogram; at 1.0 a value equal to maxValue reaches the
     * plot top.
     */
    private float scale = 1.0f;

    /**
     * Rebuilds both line paths from the current data, origin and step, then requests a redraw;
     * call it after changing data or maxValue, since those setters do neither.
     */
    public void refreshChart() {
        updatePaths();
        invalidate();
    }

    /**
     * 加载字符串数组到标签集合
     */
    private void loadLabels(List labels, int resourceId) {
        String[] data = getContext().getResources().getStringArray(resourceId);
        // Appends rather than replaces; loadXLabels clears the list before calling this.
        labels.addAll(Arrays.asList(data));
    }

    /**
     * Draws one column per value, centred on its x position and rising from originY in proportion
     * to data over maxValue. Each column can also get a full-height background bar from the top of
     * the view down to the axis, and a small rounded mark under the axis when its value is above
     * zero.
     */
    private void drawHistogram(Canvas canvas, List values) {
        for (int i = 0; i < values.size(); i++) {
            // The mark starts belowPointHeight under the axis and is labelOffset tall, inside the
            // room calculateLayout reserves beneath originY when this flag is set.
            if (((ValueBean) values.get(i)).getData() > 0 && showHistogramBelowPoint) {
                canvas.drawRoundRect(new RectF(getPointX((ValueBean) values.get(i)) - belowPointWidth / 2,
                        originY + belowPointHeight, getPointX((ValueBean) values.get(i)) - belowPointWidth / 2 + belowPointWidth,
                        originY + belowPointHeight + labelOffset), histogramRadius, histogramRadius, this.histogramPaint);
            }
            if (showHistogramBg) {
                // histogramWidth / 2 is integer division, so for a width of 5 the bar spans x - 2
                // to x + 3.
                canvas.drawRoundRect(new RectF(getPointX((ValueBean) values.get(i)) - histogramWidth / 2, 0,
                                getPointX((ValueBean) values.get(i)) - histogramWidth / 2 + histogramWidth,
                                originY),
                        histogramRadius, histogramRadius, this.histogramBgPaint);
            }
            // Example: originY 240, chartHeight 200, maxValue 100, data 25 and scale 1 give rectY
            // 240 - 50 = 190; a maxValue of 0 is divided as 1.
            float rectY = originY - (((((ValueBean) values.get(i)).getData() * 1.0f) / (maxValue == 0 ? 1 : maxValue) *
                    chartHeight) * scale);
            // A fresh gradient per bar runs from its bottom-left to its top-right corner, so the
            // three colours stretch over that bar's own height.
            @SuppressLint("DrawAllocation") LinearGradient linearGradient = new LinearGradient(
                    getPointX((ValueBean) values.get(i)) - histogramWidth / 2,
                    originY,
                    getPointX((ValueBean) values.get(i)) - histogramWidth / 2 + histogramWidth,
                    rectY,
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);

            histogramPaint.setShader(linearGradient);
            canvas.drawRoundRect(new RectF(getPointX((ValueBean) values.get(i)) - histogramWidth / 2,
                            rectY,
                            getPointX((ValueBean) values.get(i)) - histogramWidth / 2 + histogramWidth,
                            originY),
                    histogramRadius, histogramRadius, this.histogramPaint);
        }
    }

    /**
     * Dots sit on the same points the first path passes through; null or empty input draws
     * nothing.
     */
    private void drawFirstPoints(Canvas canvas, List values) {
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                canvas.drawCircle(getPointX((ValueBean) values.get(i)), getPointY((ValueBean) values.get(i)),
                        circleRadius, pointPaint);
            }
        }
    }

    /**
     * 绘制x轴数据
     */
    private void drawXLabels(Canvas canvas) {
        Paint defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setTextAlign(Paint.Align.CENTER);
        defaultPaint.setColor(xDataColor);
        defaultPaint.setDither(true);
        //画笔绘制文字的大小
        defaultPaint.setTextSize(xLabelTextSize);
        // The first and last labels are pinned to the two ends of the x axis; the ones between are
        // spaced according to the mode.
        for (int i = 0; i < xLabels.size(); i++) {
            if (i == 0) {
                // Each baseline sits marginBottom / 2 + labelOffset below the axis, the room
                // calculateLayout subtracts when showXData is set.
                canvas.drawText((String) xLabels.get(i), originX, originY + marginBottom / 2 + labelOffset,
                        defaultPaint);
            } else if (i == xLabels.size() - 1) {
                canvas.drawText((String) xLabels.get(i), originX + chartWidth, originY + marginBottom / 2 + labelOffset,
                        defaultPaint);
            } else {
                // In mode 0 xStep is one of 24 * 60 slots, so label i sits i * 360 slots in; with
                // chartWidth 1440, label 1 lands 360 px right of originX. Mode 2 spaces labels six
                // steps apart, and other modes one step.
                if (mode == 0) {
                    canvas.drawText((String) xLabels.get(i), originX + i * xStep * 60 * 6, originY + marginBottom / 2 + labelOffset,
                            defaultPaint);
                } else if (mode == 2) {
                    canvas.drawText((String) xLabels.get(i), originX + i * xStep * 6, originY + marginBottom / 2 + labelOffset,
                            defaultPaint);
                } else {
                    canvas.drawText((String) xLabels.get(i), originX + i * xStep, originY + marginBottom / 2 + labelOffset,
                            defaultPaint);
                }

            }
        }


    }

    /**
     * A single stroke along originY across the plot width.
     */
    private void drawXAxis(Canvas canvas) {
        Paint xLinePaint = new Paint();
        xLinePaint.setStyle(Paint.Style.STROKE);
        xLinePaint.setAntiAlias(true);
        xLinePaint.setDither(true);
        xLinePaint.setStrokeWidth(xLineWidth);
        xLinePaint.setColor(xLineColor);
        canvas.drawLine(originX, originY, originX + chartWidth, originY, xLinePaint);
    }

    /**
     * 根据y值及坐标系内View高度计算对应的点 y值
     */
    private float getPointY(ValueBean item) {

        // Linear map from value to pixel row: 0 lands on originY and maxValue on originY -
        // chartHeight. Example: maxValue 100, chartHeight 200, originY 240 and data 50 give 140.
        // Values above maxValue go above the plot top.
        return originY - ((item.getData() * 1.0f) / ((maxValue == 0 ? 1 : maxValue)) * chartHeight);
    }

    /**
     * 根据x值与间隔计算对应的点 x值
     */
    private float getPointX(ValueBean item) {
        // time counts xStep slots from the origin; in mode 0, where xStep is chartWidth / 1440, a
        // time of 720 lands at the horizontal centre.
        return originX + (item.getTime()) * xStep;
    }

    /**
     * 根据x值 y值 计算下一个x值与y值 绘制曲线
     *
     * @param values 数据集合
     * @param path   连接线
     */
    private void buildCurvePath(List values, Path path) {
        // Resetting first means each call holds only the current values, not segments from earlier
        // builds.
        path.reset();
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                float x0 = getPointX((ValueBean) values.get(i));
                float y0 = getPointY((ValueBean) values.get(i));
                // Each iteration adds the segment to the next point, so the last point adds
                // nothing; a single-item list never reaches moveTo and leaves the path empty.
                if (i != values.size() - 1) {
                    float x1 = getPointX((ValueBean) values.get(i + 1));
                    float y1 = getPointY((ValueBean) values.get(i + 1));
                    // Both control points share the midpoint x, the first at y0 and the second at
                    // y1, so the curve leaves and enters every point horizontally and bends in an
                    // S between points at different heights.
                    float cx = (x0 + x1) / 2;
                    if (i == 0) {
                        path.moveTo(x0, y0);
                    }
                    if (!polyline) {
                        path.cubicTo(cx, y0, cx, y1, x1, y1);
                    } else {
                        // With polyline set, points are joined by straight segments instead.
                        path.lineTo(x1, y1);
                    }
                }
            }
        }
    }

    /**
     * Reads only fields set by readAttributes, so it must run after that.
     */
    private void initPaints() {
        lineColorPaint = new Paint();
        lineColorPaint.setStyle(Paint.Style.STROKE);
        lineColorPaint.setAntiAlias(true);
        lineColorPaint.setColor(lineColor);
        lineColorPaint.setDither(true);
        // Line strokes are drawn at twice lineStrokeWidth, while the dot paint below uses the
        // single width.
        lineColorPaint.setStrokeWidth(lineStrokeWidth * 2);

        secondLinePaint = new Paint();
        secondLinePaint.setStyle(Paint.Style.STROKE);
        secondLinePaint.setAntiAlias(true);
        secondLinePaint.setColor(secondDataColor);
        secondLinePaint.setDither(true);
        secondLinePaint.setStrokeWidth(lineStrokeWidth * 2);

        firstLinePaint = new Paint();
        firstLinePaint.setStyle(Paint.Style.STROKE);
        firstLinePaint.setAntiAlias(true);
        firstLinePaint.setDither(true);
        firstLinePaint.setStrokeWidth(lineStrokeWidth * 2);

        histogramPaint = new Paint();
        histogramPaint.setAntiAlias(true);

        histogramBgPaint = new Paint();
        histogramBgPaint.setAntiAlias(true);
        histogramBgPaint.setColor(rectBackgroundBgColor);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(yDataColor);
        gridPaint.setDither(true);
        gridPaint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 1));

        axisTextPaint = new TextPaint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setDither(true);
        axisTextPaint.setTextSize(yLabelTextSize);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);
        axisTextPaint.setColor(yDataColor);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setStrokeWidth(lineStrokeWidth);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(firstDataColor);

        // The copy keeps the dot paint's fill style, width and antialiasing and changes only the
        // colour.
        secondPointPaint = new Paint(pointPaint);
        secondPointPaint.setColor(secondDataColor);

        // drawHistogram reads these three colours each time it builds a bar gradient.
        gradientColors = new int[]{rectBackgroundColor, rectBackgroundColor2, rectBackgroundColor3};
        int[] firstGradientColors = new int[]{firstDataColor, firstDataColor2, firstDataColor3};
        // getWidth() returns 0 while the constructor runs; onLayout replaces this shader with one
        // spanning the laid-out width.
        LinearGradient linearGradient = new LinearGradient(
                0,
                0,
                getWidth(),
                lineStrokeWidth,
                firstGradientColors,
                null,
                Shader.TileMode.CLAMP);

        firstLinePaint.setShader(linearGradient);
    }

    /**
     * A path is allocated only for an enabled line, so firstPath and secondPath stay null until
     * this runs with the matching flag set; onDraw strokes them, which relies on onLayout having
     * called this first.
     */
    private void updatePaths() {
        if (showFirstLine) {
            firstPath = new Path();
        }
        if (showSecondLine) {
            secondPath = new Path();
        }
        if (showFirstLine) {
            buildCurvePath(firstLineValues, firstPath);
            firstPathMeasure = new PathMeasure(firstPath, false);
        }
        if (showSecondLine) {
            buildCurvePath(secondLineValues, secondPath);
            secondPathMeasure = new PathMeasure(secondPath, false);
        }
    }

    /**
     * 加载x轴标签
     */
    private void loadXLabels() {
        xLabels.clear();
        // Modes 0, 1 and 2 load the day, week and month arrays; any other mode, including 3,
        // leaves the list empty.
        switch (mode) {
            case 0:
                loadLabels(xLabels, R.array.chart_view_day);
                break;
            case 1:
                loadLabels(xLabels, R.array.chart_view_week);
                break;
            case 2:
                loadLabels(xLabels, R.array.chart_view_month);
                break;
        }
    }

    /**
     * Each size falls back to a ScreenUtils.dp2px default and each colour to a library colour
     * resource when the attribute is absent.
     */
    private void readAttributes() {
        mode = styledAttributes.getInteger(R.styleable.ColumnChartView_mode, 0);
        marginTop = styledAttributes.getDimension(R.styleable.ColumnChartView_margin_top, ScreenUtils.dp2px(getContext(), 10));
        marginBottom = styledAttributes.getDimension(R.styleable.ColumnChartView_margin_bottom, ScreenUtils.dp2px(getContext(), 10));
        marginLeft = styledAttributes.getDimension(R.styleable.ColumnChartView_margin_left, ScreenUtils.dp2px(getContext(), 10));
        marginRight = styledAttributes.getDimension(R.styleable.ColumnChartView_margin_right, ScreenUtils.dp2px(getContext(), 10));

        yLabelTextSize = styledAttributes.getDimension(R.styleable.ColumnChartView_yLabel_text_size, ScreenUtils.dp2px(getContext(), 10));
        xLabelTextSize = styledAttributes.getDimension(R.styleable.ColumnChartView_xLabel_text_size, ScreenUtils.dp2px(getContext(), 10));

        // The int cast drops the fraction of the pixel size, so 4.6 px becomes 4.
        xLineWidth = (int) styledAttributes.getDimension(R.styleable.ColumnChartView_x_line_width, ScreenUtils.dp2px(getContext(), 2));
        lineStrokeWidth = (int) styledAttributes.getDimension(R.styleable.ColumnChartView_line_stroke_width, ScreenUtils.dp2px(getContext(), 1));
        dataStrokeWidth = (int) styledAttributes.getDimension(R.styleable.ColumnChartView_data_stroke_width, ScreenUtils.dp2px(getContext(), 5));
        histogramWidth = (int) styledAttributes.getDimension(R.styleable.ColumnChartView_histogram_width, ScreenUtils.dp2px(getContext(), 4));

        histogramRadius = (int) styledAttributes.getDimension(R.styleable.ColumnChartView_histogram_radius, ScreenUtils.dp2px(getContext(), 50));
        circleRadius = (int) styledAttributes.getDimension(R.styleable.ColumnChartView_circle_radius, ScreenUtils.dp2px(getContext(), 2.5f));
        //直方图下方小点宽度
        belowPointWidth = styledAttributes.getDimension(R.styleable.ColumnChartView_histogram_below_point_width, ScreenUtils.dp2px(getContext(), 5));
        //直方图下方小点高度
        belowPointHeight = styledAttributes.getDimension(R.styleable.ColumnChartView_histogram_below_point_height, ScreenUtils.dp2px(getContext(), 5));
        //Y轴最大值宽度
        maxYValueWidth = styledAttributes.getDimension(R.styleable.ColumnChartView_max_y_value_width, ScreenUtils.dp2px(getContext(), 15));
        //y轴刻度值的数量
        yLabelNumber = styledAttributes.getInt(R.styleable.ColumnChartView_y_label_number, 2);
        //x轴颜色
        xLineColor = styledAttributes.getColor(R.styleable.ColumnChartView_x_line_color, getResources().getColor(R.color.color_888888));
        lineColor = styledAttributes.getColor(R.styleable.ColumnChartView_line_color, getResources().getColor(R.color.color_888888));
        firstDataColor = styledAttributes.getColor(R.styleable.ColumnChartView_first_data_line_color, getResources().getColor(R.color.color_5CB712));
        firstDataColor2 = styledAttributes.getColor(R.styleable.ColumnChartView_first_data_line_color_2, getResources().getColor(R.color.color_5CB712));
        firstDataColor3 = styledAttributes.getColor(R.styleable.ColumnChartView_first_data_line_color_3, getResources().getColor(R.color.color_5CB712));
        secondDataColor = styledAttributes.getColor(R.styleable.ColumnChartView_second_data_line_color, getResources().getColor(R.color.color_CA1E44));
        rectBackgroundColor = styledAttributes.getColor(R.styleable.ColumnChartView_rect_background_color, getResources().getColor(R.color.color_1CBCDF));
        rectBackgroundColor2 = styledAttributes.getColor(R.styleable.ColumnChartView_rect_background_color_2, getResources().getColor(R.color.color_1CBCDF));
        rectBackgroundColor3 = styledAttributes.getColor(R.styleable.ColumnChartView_rect_background_color_3, getResources().getColor(R.color.color_1CBCDF));
        rectBackgroundBgColor = styledAttributes.getColor(R.styleable.ColumnChartView_rect_background_color_bg, getResources().getColor(R.color.color_F1F3F8));
        xDataColor = styledAttributes.getColor(R.styleable.ColumnChartView_x_data_color, getResources().getColor(R.color.color_888888));
        yDataColor = styledAttributes.getColor(R.styleable.ColumnChartView_x_data_color, getResources().getColor(R.color.color_888888));
        showFirstLine = styledAttributes.getBoolean(R.styleable.ColumnChartView_showFirstLine, false);
        showSecondLine = styledAttributes.getBoolean(R.styleable.ColumnChartView_showSecondLine, false);
        showHistogram = styledAttributes.getBoolean(R.styleable.ColumnChartView_showHistogram, false);
        showHistogramBg = styledAttributes.getBoolean(R.styleable.ColumnChartView_showHistogramBg, false);
        showXLine = styledAttributes.getBoolean(R.styleable.ColumnChartView_showXLine, false);
        showYLine = styledAttributes.getBoolean(R.styleable.ColumnChartView_showYLine, false);
        showLine = styledAttributes.getBoolean(R.styleable.ColumnChartView_showLine, false);
        showXData = styledAttributes.getBoolean(R.styleable.ColumnChartView_showXData, false);
        showYLeftData = styledAttributes.getBoolean(R.styleable.ColumnChartView_showYLeftData, false);
        showYRightData = styledAttributes.getBoolean(R.styleable.ColumnChartView_showYRightData, false);
        showHistogramBelowPoint = styledAttributes.getBoolean(R.styleable.ColumnChartView_showHistogramBelowPoint, false);
        polyline = styledAttributes.getBoolean(R.styleable.ColumnChartView_is_polyline, false);
        showLineCircle = styledAttributes.getBoolean(R.styleable.ColumnChartView_showLineCircle, false);
        showXDottedLine = styledAttributes.getBoolean(R.styleable.ColumnChartView_show_x_dotted_line, false);

        backgroundColor = styledAttributes.getColor(R.styleable.ColumnChartView_background_color, ContextCompat.getColor(getContext(), R.color.color_write));

        // Fixed at 5 dp; it sets the gap between labels and the axis, the height of the below-axis
        // marks and part of the reserved bottom room.
        labelOffset = ScreenUtils.dp2px(getContext(), 5);
    }

    private boolean showLine;

    /**
     * 根据测量的控件宽高信息 计算原点、图表宽高及小黑点之间的间隔
     */
    public void calculateLayout() {
        // Leaves marginLeft plus, when left labels are shown, maxYValueWidth for them.
        originX = marginLeft + (showYLeftData ? maxYValueWidth : 0);
        // Example: height 300, marginTop 10, marginBottom 20, labelOffset 10, belowPointHeight 10,
        // both extras on: originY = 300 - 20 - 20 - 20 = 240 and chartHeight = 300 - 10 - 20 - 20
        // - 20 = 230. chartHeight always equals originY - marginTop, so the plot top sits at
        // marginTop.
        originY = getHeight() - marginBottom -
                (showHistogramBelowPoint ? belowPointHeight + labelOffset : 0) -
                (showXData ? marginBottom / 2 + labelOffset : 0);

        chartWidth = getWidth() - marginLeft - marginRight - (showYLeftData ? maxYValueWidth : 0)
                - (showYRightData ? maxYValueWidth : 0);
        chartHeight = getHeight() - marginTop - marginBottom -
                (showHistogramBelowPoint ? belowPointHeight + labelOffset : 0) -
                (showXData ? marginBottom / 2 + labelOffset : 0);
        // xStep is the pixel width of one time unit: 1440 units in mode 0, 6 in mode 1 so times 0
        // to 6 span the width, and 30 in mode 2. Mode 3 uses one unit per first-line item, or 0
        // when that list is empty. Any other mode keeps the previous step.
        if (mode == 0) {
            xStep = chartWidth / (24 * 60);
        } else if (mode == 1) {
            xStep = chartWidth / (6);
        } else if (mode == 2) {
            xStep = chartWidth / (30);
        } else if (mode == 3) {
            // This reads the first-line list as it is at this call, so after new first-line data
            // calculateLayout must run again before refreshChart.
            xStep = firstLineValues.size() != 0 ? chartWidth / firstLineValues.size() : 0;
        }
    }

    /**
     * 绘制Y轴数据及虚线网格
     */
    private void drawGrid(Canvas canvas) {
        // With yLabelNumber n, lines sit at originY - i * chartHeight / n for i from 1 to n, so
        // the last one is on the plot top. The labels show (int) (maxValue * i / n), so maxValue
        // 100 with n 2 gives 50 and 100. With n 0 the loop draws nothing.
        float yLabelSpace = chartHeight / yLabelNumber;
        Path gAxisPath = new Path();
        // Dashes 3 px on and 3 px off, starting 1 px into the pattern.
        PathEffect pathEffect = new DashPathEffect(new float[]{3, 3, 3, 3}, 1);
        for (int i = 1; i <= yLabelNumber; i++) {
            if (showYLeftData) {
                // The fixed +10 px moves each label's baseline below its grid line; axisTextPaint
                // centres the text horizontally on marginLeft.
                canvas.drawText((int) ((maxValue * i) / yLabelNumber) + "", marginLeft, originY - i * yLabelSpace + 10, axisTextPaint);
            }
            if (showYRightData) {
                // Right labels are centred maxYValueWidth past the plot's right edge, in the room
                // chartWidth leaves for them.
                canvas.drawText((int) ((maxValue * i) / yLabelNumber) + "", originX + chartWidth + maxYValueWidth, originY - i * yLabelSpace + 10, axisTextPaint);
            }
            gAxisPath.moveTo(originX, originY - i * yLabelSpace);
            gAxisPath.lineTo(originX + chartWidth, originY - i * yLabelSpace);
            gridPaint.setPathEffect(pathEffect);
            canvas.drawPath(gAxisPath, gridPaint);
        }

        // Three dashed vertical lines at quarter widths run from the axis up to the top of the
        // view, past the plot top.
        if (showXDottedLine) {
            Path gAxisPathX = new Path();
            for (int i = 1; i < 4; i++) {
                gAxisPathX.moveTo(originX + (chartWidth / 4) * i, originY);
                gAxisPathX.lineTo(originX + (chartWidth / 4) * i, 0);
                gridPaint.setPathEffect(pathEffect);
                canvas.drawPath(gAxisPathX, gridPaint);
            }
        }
    }

    public ColumnChartView(Context context) {
        this(context, null);
    }

    public ColumnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the labels, which need mode, and before the paints, which need
     * the colours; recycle comes last since styledAttributes cannot be read afterwards.
     */
    public ColumnChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ColumnChartView);
        readAttributes();
        loadXLabels();
        initPaints();
        styledAttributes.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.currentCanvas = canvas;
        canvas.drawColor(backgroundColor);
        if (showXLine) {
            drawXAxis(currentCanvas);
        }
        if (showXData) {
            drawXLabels(currentCanvas);
        }
        if (showYLeftData || showYRightData) {
            drawGrid(currentCanvas);
        }
        if (showLineCircle) {
            drawFirstPoints(currentCanvas, firstLineValues);
            drawSecondPoints(currentCanvas, secondLineValues);
        }
        // No columns are drawn for an empty list, even with showHistogram set.
        if (histogramValues.size() > 0 && showHistogram) {
            drawHistogram(currentCanvas, histogramValues);
        }
        if (showFirstLine) {
            canvas.drawPath(firstPath, firstLinePaint);
        }
        if (showSecondLine) {
            canvas.drawPath(secondPath, secondLinePaint);
        }
        Paint p = new Paint();
        canvas.drawBitmap(ImageUtils.getCachedBitmap(getWidth(), getHeight()), 0, 0, p);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        calculateLayout();
        updatePaths();
        firstLinePaint.setShader(new LinearGradient(0, 0, getWidth(), 0,
                new int[]{firstDataColor, firstDataColor2, firstDataColor3}, null, Shader.TileMode.CLAMP));
    }

    private void drawSecondPoints(Canvas canvas, List values) {
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                canvas.drawCircle(getPointX((ValueBean) values.get(i)), getPointY((ValueBean) values.get(i)),
                        circleRadius, secondPointPaint);
            }
        }
    }

    /**
     * Reloads the labels and step for the new mode but keeps the existing paths; call refreshChart
     * to rebuild them with the new step.
     */
    public void setMode(int mode) {
        this.mode = mode;
        loadXLabels();
        calculateLayout();
        invalidate();
    }

    /**
     * 设置首条数据
     */
    public void setFirstLineValue(List<ValueBean> values) {
        // Copies the items into the view's own list, and null or empty input clears it; nothing is
        // rebuilt or redrawn until refreshChart.
        firstLineValues.clear();
        if (values != null && values.size() > 0) {
            firstLineValues.addAll(values);
        }
    }

    /**
     * Same copy-or-clear rule; onDraw reads this list directly, so the next redraw shows the
     * columns.
     */
    public void setHistogramData(List<ValueBean> values) {
        histogramValues.clear();
        if (values != null && values.size() > 0) {
            histogramValues.addAll(values);
        }
    }

    /**
     * Only stored: columns and grid labels use it on the next draw, but the line paths keep the
     * old scale until refreshChart rebuilds them.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setSecondLineValue(List<ValueBean> values) {
        secondLineValues.clear();
        if (values != null && values.size() > 0) {
            secondLineValues.addAll(values);
        }
    }

    /**
     * One chart item: time sets its x position through getPointX, and data sets its height through
     * getPointY and the column code.
     */
    public static class ValueBean {

        private int data;
        private int max;
        private int min;

        @Override
        public String toString() {
            return "ValueBean{" +
                    "data=" + data +
                    ", max=" + max +
                    ", min=" + min +
                    ", time=" + time +
                    '}';
        }

        private int time;

        public int getData() {
            return data;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public int getTime() {
            return time;
        }

        public void setData(int data) {
            this.data = data;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setTime(int time) {
            this.time = time;
        }

    }

}
