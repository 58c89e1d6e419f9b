/*
 * Draws a filled line chart with dashed grid lines, a right-hand value scale, bottom axis labels
 * and a touch cursor that snaps to the nearest data point. Data comes in through setValue, which
 * takes clock-time labels and keeps the current mode and ranges. It also comes through
 * setCalorieValue, setSpeed and setClimbValue, which go through setData to derive the value range,
 * x range and axis labels first. Both paths end in setBaseValue, which posts updateScales and
 * buildPoints so pixel coordinates use the current view size, then invalidates. onDraw traces
 * pixelPoints into line and fill paths, and onTouchEvent moves selectedIndex, which drawSelection
 * uses to label the chosen point.
 */
package com.lanremex.WearPro.widgets;

import android.content.Context;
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

import com.lanremex.WearPro.ChartStyleable;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线统计图控件
 * 思路：
 * 一、控制点坐标：
 * （1） 控制点像素坐标；
 * （2）控制点实际数值坐标 ；
 * （3）x、y坐标轴换算；
 */
public class LChartView extends View {
    private static final String TAG = LChartView.class.getSimpleName();

    //曲线渐变起始颜色、渐变结束颜色、曲线颜色
    private int gradientStartColor, gradientEndColor, lineColor;

    //定义画笔
    private Paint fillPaint, linePaint, dotPaint, textPaint, pointPaint;
    // 定义顶部标签文字的大小和底部标签
    private float textHeight, bottomPadding, topPadding;
    // 保存所有数据点的集合,包含x坐标与y坐标
    private List<PixelPoint> pixelPoints = new ArrayList<>();
    // 每个数据点的坐标
    private List<PixelPoint> drawPoints;
    // 锚点的索引
    private int selectedIndex = 0;

    //填充颜色的路径
    private Path fillPath, linePath;

    //底部坐标标签画笔、文字、区域高度
    private Paint axisTextPaint;
    /**
     * Dashed 20/20 stroke for the top and middle grid lines; the baseline uses gridFillPaint with
     * a finer 5/5 dash.
     */
    private Paint gridPaint;
    private Paint gridFillPaint;
    /**
     * Default labels for a 24-hour axis. drawAxisLabels spaces them evenly across chartWidth, so
     * with maxRange 1440 minutes each step is 360 minutes; setData replaces them.
     */
    private String[] axisLabels =
            new String[]{"00:00", "06:00", "12:00", "18:00", "24:00"};
    private float axisTextHeight;
    private float axisBottomMargin;

    //cursor画笔
    private Paint cursorPaint;
    private Path cursorPath;
    /**
     * 边框
     */
    private float leftMargin;
    /**
     * These initial values are overwritten in the constructor: the margins and padding by
     * loadDimensions, and labelWidth by readAttributes.
     */
    private float rightMargin = 100;
    private float rightPadding = 30;
    private float labelWidth = 100;
    /**
     * 有效绘制区域的宽度和高度
     */
    private float chartWidth;
    /**
     * Height of the curve area between the top text band and the bottom axis text, set by
     * updateScales.
     */
    private float plotHeight;
    /**
     * 数据范围（一般需要根据收到的数据动态生成）
     */
    private float maxValue = 200;
    private float minValue = 0;
    /**
     * Must stay equal to maxValue - minValue, because yScale divides by it; setData recomputes it
     * after changing either bound.
     */
    private float valueRange = maxValue - minValue;// 值范围
    /**
     * Span of the x axis in data units: minutes of a day for clock-time labels, or the largest
     * record index rounded up by setData.
     */
    private float maxRange = 24 * 60;
    /**
     * 每个单位时间和数值对应的像素
     */
    private float xScale;
    /**
     * Pixels per value unit. A value v is drawn at y = plotTop + plotHeight - (v - minValue) *
     * yScale, so minValue sits on the baseline.
     */
    private float yScale;

    private Paint labelPaint;

    /**
     * Base y for the right-hand scale text; set to a fixed 30 in readAttributes, not read from
     * attributes.
     */
    private float labelOffset;


    /**
     * Only the inflation constructor exists. Margins are converted from dp first, then attributes,
     * paints and paths are set up, so the paths exist before any draw.
     */
    public LChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadDimensions();
        readAttributes(context, attrs);
    }

    /**
     * Leaves chartMode, the ranges and the axis labels as they are, so the points plot with the
     * last ones set (MET, 0–200, 1440 minutes by default). Each label must have the "H:M" form
     * that timeToX reads.
     */
    public void setValue(List<? extends ChartPoint> values) {
        Logger.info(TAG, "setValue: 设置值-----------------");
        // this.values is the list object from the previous call, which the caller owns, so only
        // the reference is dropped.
        if (this.values != null) {
            this.values = null;
        }
        if (pixelPoints != null) {
            pixelPoints.clear();
        }
        setBaseValue(values);

    }

    /**
     * Stores the list even when it is empty, so onTouchEvent then sees no data. A non-empty list
     * is processed in a posted Runnable that runs later on the UI thread, so updateScales uses the
     * size from onSizeChanged and the ranges setData just stored.
     */
    private void setBaseValue(List<? extends ChartPoint> values) {
        this.values = values;
        if (values == null || values.size() == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                updateScales();
                pixelPoints.clear();
                selectedIndex = 0;
                // The wildcard list is cast for buildPoints, which only reads each point's label
                // and value.
                buildPoints((List<ChartPoint>) LChartView.this.values);
                invalidate();
            }
        });
    }

    /**
     * 制作METs图表用（xml布局文件设置）
     */
    public void setCalorieValue(List<ChartRecord> values) {
        setData(values, CHART_MODE_CALORIES);
    }

    public void setSpeed(List<ChartRecord> values) {
        setData(values, CHART_MODE_SPEED);
    }

    /**
     * Returns a fixed one-record sample, value 300 at index 0.5; it reads no view state.
     */
    public List<ChartRecord> getCalorieValue() {
        List<ChartRecord> valuesRecord = new ArrayList<>();
        ChartRecord record = new ChartRecord();
        record.setRecordValue(300);
        record.setRecordIndex(0.5f);
        valuesRecord.add(record);
        return valuesRecord;
    }


    public void setClimbValue(List<ChartRecord> values) {
        setData(values, CHART_MODE_CLIMB);
    }

    /**
     * Builds fixed sample points in the "H:M" label form that timeToX expects, from 0:0 to 24:00.
     * The 24:00 point maps to leftMargin + 1440 * xScale, the right end of the default axis.
     */
    public List<ChartPoint> getValue() {
        List<ChartPoint> values = new ArrayList<>();

        ChartPoint point = new ChartPoint();
        point.setValue2(100);
        point.setLabel("" + 0 + ":" + 0);
        values.add(point);

        for (int i = 1; i < 4; i++) {
            ChartPoint itemH = new ChartPoint();
            itemH.setValue2(110);
            itemH.setLabel("" + i + ":" + "0" + i);
            Logger.debug(TAG, "getValue: time=" + itemH.getLabel() + "  value=" + itemH.getValue2());
            values.add(itemH);
        }

        point = new ChartPoint();
        point.setValue2(110);
        point.setLabel("" + 13 + ":" + 10);
        Logger.debug(TAG, "getValue: time=" + point.getLabel() + "  value=" + point.getValue2());
        values.add(point);

        point = new ChartPoint();
        point.setValue2(110);
        point.setLabel("" + 24 + ":" + "0" + 0);
        Logger.debug(TAG, "getValue: time=" + point.getLabel() + "  value=" + point.getValue2());
        values.add(point);


        return values;
    }

    /**
     * Its setters also fill the base ChartPoint fields. setRecordValue writes value, and
     * setRecordIndex writes label as text, so valueToX and drawSelection can parse the index back
     * from the label.
     */
    public static class ChartRecord extends ChartPoint {
        float recordValue;
        float recordIndex;

        public void setRecordValue(float value) {
            this.value = value;
            this.recordValue = value;
        }

        public float getRecordValue() {
            return recordValue;
        }

        public float getRecordIndex() {
            return recordIndex;
        }

        public void setRecordIndex(float recordIndex) {
            this.label = String.valueOf(recordIndex);
            this.recordIndex = recordIndex;
        }

    }

    /**
     * Canvas pixel coordinates of one plotted point, produced by buildPoints.
     */
    class PixelPoint {

        float x;// x坐标
        float y;

        public PixelPoint(float x, float y) {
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
     * label is a clock time "H:M" in MET mode or a numeric x index in the other modes; value is
     * the plotted y value.
     */
    public static class ChartPoint {
        String label;
        float value;

        public void setValue2(float value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public float getValue2() {
            return value;
        }

        public void setLabel(String label) {
            this.label = label;
        }

    }

    /**
     * The mode chooses how labels map to x (timeToX for MET, valueToX otherwise) and how the
     * selection text and right-hand scale are formatted.
     */
    public static final int CHART_MODE_MET = 0;
    public static final int CHART_MODE_CALORIES = 1;
    // speed
    public static final int CHART_MODE_SPEED = 2;
    public static final int CHART_MODE_CLIMB = 3;

    private int chartMode = CHART_MODE_MET;

    private List<? extends ChartPoint> values;
    private Path markerPath, topPath, basePath;
    private float viewWidth;
    private float viewHeight;
    /**
     * True during a gesture; onDraw draws the selection only while it is set.
     */
    private boolean touching = false;
    // touch的暂存坐标
    private float touchX = 0f;

    /**
     * 画视图
     */

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before the empty check, so the bottom axis shows even without data.
        drawAxisLabels(canvas);
        //绘制折线
        if (pixelPoints.size() == 0) {
            return;
        }
        //定义曲线的绘制起点Y坐标（topPadding+textHeight） + plotHeight（有效曲线高度）
        float plotTop = topPadding + textHeight;
        // The same Path objects are reused on each frame, so they are reset before tracing.
        fillPath.reset();
        linePath.reset();
        cursorPath.reset();
        drawGridAndUnits(canvas);//画曲线图的网格和单位
        // The fill path starts on the baseline below the first point, follows the curve, drops to
        // the baseline below the last point and closes, so the gradient fills the area under the
        // line. buildPoints adds a leading point for any non-empty list, so there are at least two
        // points and the drawing branch for the last index is reached.
        for (int i = 0; i < pixelPoints.size(); i++) {
            float x = pixelPoints.get(i).getX();
            float y = pixelPoints.get(i).getY();
            if (i == 0) {
                linePath.moveTo(x, y);
                fillPath.moveTo(x, plotHeight + plotTop);//在起点Y坐标的底部开始绘制填充颜色
                fillPath.lineTo(x, y);
            } else if (i == pixelPoints.size() - 1) {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
                // 5 填充区域的实现
                fillPath.lineTo(x, plotHeight + plotTop);
                // 6 填充区域，闭合路径
                fillPath.close();
                // 将path区域交给canvas 填充绘制
                canvas.drawPath(fillPath, fillPaint);
                // 7:曲线的实现
                canvas.drawPath(linePath, linePaint);
            } else {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
        }
        if (touching) {
            drawSelection(canvas, plotTop);
        }
    }

    private static final String SPACE = "  ";

    /**
     * Draws three horizontal lines from leftMargin to viewWidth - rightPadding - labelWidth -
     * rightMargin, which equals leftMargin + chartWidth. They mark the plot top, a middle line
     * linePosY value units below maxValue, and the baseline. Scale text is centred in the right
     * column at viewWidth - rightPadding - labelWidth / 2.
     */
    private void drawGridAndUnits(Canvas canvas) {
        markerPath.reset();
        basePath.reset();
        topPath.reset();
        // linePosY is a distance in value units measured down from the top; times yScale it
        // becomes pixels. With range 0–200 and a result of 100, the line sits halfway down and is
        // labelled 200 - 100.
        float linePosY = (float) TimeFormatUtil.divide(maxValue - minValue, 2, 2);
        markerPath.moveTo(leftMargin, textHeight + topPadding + yScale * linePosY);
        markerPath.lineTo(viewWidth - rightPadding - labelWidth - rightMargin, textHeight + topPadding + yScale * linePosY);
        basePath.moveTo(leftMargin, textHeight + topPadding + plotHeight);
        basePath.lineTo(viewWidth - rightPadding - labelWidth - rightMargin, textHeight + topPadding + plotHeight);
        topPath.moveTo(leftMargin, textHeight + topPadding);
        topPath.lineTo(viewWidth - rightPadding - labelWidth - rightMargin, textHeight + topPadding);
        canvas.drawPath(markerPath, gridPaint);
        canvas.drawPath(basePath, gridFillPaint);
        canvas.drawPath(topPath, gridPaint);
        // 绘制右侧刻度尺
        switch (chartMode) {
            // CALORIES and CLIMB have no break, so they continue into the MET case. The unit text
            // is drawn again at the same spot, and the middle and max value labels are added.
            case CHART_MODE_CALORIES:
                canvas.drawText(getResources().getString(R.string.string_minute_unit), viewWidth - rightPadding - labelWidth / 2, viewHeight - axisBottomMargin, labelPaint);
            case CHART_MODE_CLIMB:
                canvas.drawText(getResources().getString(R.string.string_minute_unit), viewWidth - rightPadding - labelWidth / 2, viewHeight - axisBottomMargin, labelPaint);
            case CHART_MODE_MET:
                canvas.drawText("" + MathUtils.round(maxValue - linePosY, 2), viewWidth - rightPadding - labelWidth / 2, labelOffset + yScale * linePosY + textHeight / 2, labelPaint);
                canvas.drawText("" + MathUtils.round(maxValue, 2), viewWidth - rightPadding - labelWidth / 2, labelOffset + textHeight / 2, labelPaint);
                canvas.drawText(getResources().getString(R.string.string_minute_unit), viewWidth - rightPadding - labelWidth / 2, viewHeight - axisBottomMargin, labelPaint);
                break;
            case CHART_MODE_SPEED:
                // Speed values are treated as seconds: value / 60 and value % 60 are each
                // formatted and joined with ' and '' marks. For example, 330 gives 5.5 and 30
                // before formatting.
                String maxValueString = TimeFormatUtil.format(maxValue / 60) + "'" + TimeFormatUtil.format(maxValue % 60) + "''";
                String halfValueString = TimeFormatUtil.format((maxValue - linePosY) / 60) + "'" + TimeFormatUtil.format((maxValue - linePosY) % 60) + "''";
                canvas.drawText(halfValueString, viewWidth - rightPadding - labelWidth / 2, labelOffset + yScale * linePosY + textHeight / 2, labelPaint);
                canvas.drawText(maxValueString, viewWidth - rightPadding - labelWidth / 2, labelOffset + textHeight / 2, labelPaint);
                canvas.drawText(getResources().getString(R.string.string_distance_unit), viewWidth - rightPadding - labelWidth / 2, viewHeight - axisBottomMargin, labelPaint);
                break;
        }
        Logger.debug(TAG, "onDraw: linePosY=" + linePosY);
    }

    /**
     * Returns 0 for null, empty or single-point lists, and compares distances directly for two
     * points.
     */
    private int findNearestIndex(List<PixelPoint> mPixelPoints, float x) {
        int minPoint = 0;
        int maxPoint = 0;
        if (mPixelPoints == null || mPixelPoints.size() == 0 || mPixelPoints.size() == 1) {
            return 0;
        }
        if (mPixelPoints.size() == 2) {
            if (Math.abs(mPixelPoints.get(0).getX() - x) > Math.abs(mPixelPoints.get(1).getX() - x)) {
                return 1;
            } else {
                return 0;
            }
        }
        maxPoint = mPixelPoints.size() - 1;
        // An x outside the first or last point's x is clamped to the matching end index before the
        // search.
        if (x > mPixelPoints.get(mPixelPoints.size() - 1).getX()) {//如果滑动了最右侧
            return mPixelPoints.size() - 1;
        } else if (x < mPixelPoints.get(0).getX()) {
            return 0;
        }
        //二分查找
        int mid = (maxPoint + minPoint) / 2;
        // Narrows the bounds around x until a point's x equals it exactly or the bounds cross;
        // points must be in ascending x order.
        while (mPixelPoints.get(mid).getX() != x) {//没有正好等于
            if (mPixelPoints.get(mid).getX() > x) {//加入点x大于中间点的x
                maxPoint = mid - 1;//中点前一点(大的那点)赋值给右边界
            } else if (mPixelPoints.get(mid).getX() < x) {//加入点x小于中间点的x
                minPoint = minPoint + 1;//左边界右移一位
            }
            // The bounds crossed without an exact match, so mid is compared with its neighbour on
            // x's side. For points at 0, 10, 20, 30 and x = 14, the loop ends with mid = 1; 14 -
            // 10 = 4 is not more than 20 - 14 = 6, so index 1 is returned.
            if (minPoint > maxPoint) {//当前条件为循环结束条件
                if (mPixelPoints.get(mid).getX() < x) {
                    //判断离哪个点更近
                    if (x - mPixelPoints.get(mid).getX() > mPixelPoints.get(mid + 1).getX() - x) {
                        return mid + 1;
                    }
                } else if (mPixelPoints.get(mid).getX() > x) {
                    if (mPixelPoints.get(mid).getX() - x > x - mPixelPoints.get(mid - 1).getX()) {
                        return mid - 1;
                    }
                }
                return mid;
            }
            mid = (maxPoint + minPoint) / 2;
        }
        return mid;

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Logger.debug(TAG, "onLayout: ---------");
    }

    /**
     * 测量规则
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the default size first. Only AT_MOST height (wrap_content) overrides it, with
        // height = width / 2, so a 600 px wide view becomes 300 px tall; EXACTLY and UNSPECIFIED
        // keep super's result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight == MeasureSpec.EXACTLY) {// ，一般是设置了明确的值或者是MATCH_PARENT
            //例如：match_parent、xxdp
            Logger.info(TAG, "onMeasure: 宽 EXACTLY : : " + widthSize + " \n 高:  : " + heightSize);

        } else if (modeHeight == MeasureSpec.AT_MOST) {// ，一般是设置了WRAP_CONTENT
            Logger.info(TAG, "onMeasure: 宽 AT_MOST : : " + widthSize + " \n 高:  : " + heightSize);
            setMeasuredDimension(widthSize, widthSize / 2);
        } else if (modeHeight == MeasureSpec.UNSPECIFIED) {
            Logger.info(TAG, "onMeasure: 宽 UNSPECIFIED : : " + widthSize + " \n 高:  : " + heightSize);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Existing pixelPoints keep the coordinates computed with the old scales; they are rebuilt
        // only when data is set again.
        viewHeight = getHeight();
        viewWidth = getWidth();
        updateScales();
        Logger.debug(TAG, "onSizeChanged: " + chartWidth + " : " + xScale + " : " + getWidth() + " : " + getHeight() + " : ");
    }

    /**
     * 处理触摸事件
     * ①触摸按下时，选中距离触摸X坐标最近的控制点;
     * ②滑动距离超过相邻两点间距时，选中点向滑动方向移动一位
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data the event goes to View's default handling; from here on every path returns
        // true and consumes the event.
        if (values == null || values.size() < 1) {
            return super.onTouchEvent(event);
        }
        // Set before the action switch, so even UP sets it briefly; UP and CANCEL reset it to
        // false.
        touching = true;
        float eventX = event.getX();
        // Points are built in a posted Runnable, so touches that arrive before it runs find too
        // few points and are consumed without a change.
        if (pixelPoints.size() <= selectedIndex) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = eventX;
                selectedIndex = findNearestIndex(pixelPoints, eventX);
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                // touchX is anchored to the snapped point rather than the finger, so MOVE offsets
                // are measured from the selected point.
                touchX = pixelPoints.get(selectedIndex).getX();
                invalidate();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // Steps one index when the drag from the anchor exceeds the gap to the neighbour
                // on that side, then re-anchors. With points at x = 100 and 150 and anchor 100, a
                // move to 160 gives an offset of 60 > 50, so index 1 is selected and touchX
                // becomes 150.
                float offsetX = eventX - touchX;
                if ((selectedIndex == 0) && (offsetX < 0)) {
                    selectedIndex = 0;
                } else if ((selectedIndex == pixelPoints.size() - 1) && (offsetX > 0)) {
                    selectedIndex = pixelPoints.size() - 1;
                } else if (offsetX > 0) {
                    if (offsetX > pixelPoints.get(selectedIndex + 1).getX() - pixelPoints.get(selectedIndex).getX()) {
                        selectedIndex++;
                        touchX = pixelPoints.get(selectedIndex).getX();
                        Logger.info(TAG, "onTouchEvent: +++++++++" + selectedIndex + "++++++++++++++++++");
                        invalidate();
                    }
                } else if (offsetX < 0) {
                    if (Math.abs(offsetX) > pixelPoints.get(selectedIndex).getX() - pixelPoints.get(selectedIndex - 1).getX()) {
                        selectedIndex--;
                        if (selectedIndex < 0) {
                            selectedIndex = 0;
                        }
                        touchX = pixelPoints.get(selectedIndex).getX();
                        Logger.debug(TAG, "onTouchEvent:---------" + selectedIndex + "---------------");
                        invalidate();
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                touching = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL: {
                touching = false;
                invalidate();
            }
            break;
            default:
                break;
        }

        return true;
    }

    /**
     * 读取自定义属性，初始化画笔和路径
     */

    private void readAttributes(Context context, AttributeSet attrs) {
        Logger.debug(TAG, "initPaint: 00");
        // Attributes are read by position in ChartStyleable.LChartView: 0 bottomPadding, 1
        // topPadding, 2 axis text size, 3 text colour, 4 text size, 5 gradient end, 6 gradient
        // start, 7 line colour. Sizes are read as ints, with dp defaults converted to px.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ChartStyleable.LChartView, 0, 0);
        // If reading throws, these locals stay 0, so the paints below get zero text size and
        // colour 0.
        int textColor = 0;
        int textSize = 0;
        int axisTextSize = 0;
        try {
            // get attribute from xml
            gradientStartColor = ta.getColor(6, 0xffFCA82B);
            gradientEndColor = ta.getColor(5, 0xFB2848);
            lineColor = ta.getColor(7, 0xffFCA82B);
            labelOffset = 30;
            textColor = ta.getColor(3, Color.GRAY);
            textSize = ta.getInt(4, DensityUtils.dp2px(context, 14));
            topPadding = ta.getInt(1, DensityUtils.dp2px(context, 5));
            bottomPadding = ta.getInt(0, DensityUtils.dp2px(context, 10));
            axisTextSize = ta.getInt(2, DensityUtils.dp2px(context, 11));
        } catch (Exception e) {
            Logger.debug(TAG, "initPaint: 异常=" + e.getMessage());
        } finally {
            ta.recycle();
        }

        //直接初始化
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f);
        linePaint.setColor(lineColor);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This solid colour is replaced by the gradient shader that buildPoints sets.
        fillPaint.setColor(0xffFCA82B);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xff9369FF);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(3f);
        pointPaint.setColor(Color.BLACK);//设置锚点的颜色

        axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setTextSize(axisTextSize);
        axisTextPaint.setColor(textColor);
        axisTextPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(axisTextSize);
        labelPaint.setColor(textColor);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 1));

        gridFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridFillPaint.setColor(Color.GRAY);
        gridFillPaint.setStrokeWidth(1f);
        gridFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gridFillPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));

        cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cursorPaint.setColor(Color.BLACK);
        cursorPaint.setStrokeWidth(1f);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));

        fillPath = new Path();
        linePath = new Path();
        cursorPath = new Path();
        markerPath = new Path();
        topPath = new Path();
        basePath = new Path();
        // textHeight and axisTextHeight come from the bounds of "135" in each paint and size the
        // text bands in updateScales. labelWidth takes the width of that string in the axis paint,
        // which reserves the right-hand scale column.
        Rect rect = new Rect();
        textPaint.getTextBounds("135", 0,
                "135".length(), rect);
        textHeight = rect.height();
        axisTextPaint.getTextBounds("135", 0,
                "135".length(), rect);
        axisTextHeight = rect.height();
        labelWidth = rect.width();
    }

    /**
     * 将"时:分"格式的时间转换为 x轴坐标
     *
     * @param value
     * @return
     */
    private float timeToX(String value) {
        // A label without ':' maps to x = 0, the view's left edge, not leftMargin. Otherwise
        // "13:10" gives 790 minutes and x = leftMargin + 790 * xScale. Non-numeric parts make
        // Integer.valueOf throw NumberFormatException.
        if (!value.contains(":")) {
            return 0;
        }
        String[] splitStrings = value.split(":");
        int hour = Integer.valueOf(splitStrings[0]);
        int minute = Integer.valueOf(splitStrings[1]);
        int totalMinute = hour * 60 + minute;
        float result = leftMargin + totalMinute * xScale;
        return result;
    }


    /**
     * 遍历数据，生成每个控制点的像素坐标（放入pixelPoints），并设置填充渐变
     */
    public void buildPoints(List<ChartPoint> values) {
        // Appends to pixelPoints without clearing it, since setBaseValue clears it first. Depends
        // on plotHeight and yScale from updateScales.
        float plotHeight = this.plotHeight;
        float plotTop = topPadding + textHeight;
        Logger.debug(TAG, "initPointXY: ----------------------" + plotTop);

        // Vertical gradient from the plot top to the baseline; CLAMP extends the end colours
        // beyond that span.
        LinearGradient gradient = new LinearGradient
                (
                        0f, plotTop,//渐变起点坐标
                        0f, plotTop + plotHeight, //渐变终点坐标
                        gradientStartColor,  //渐变色开始
                        gradientEndColor, //结束
                        Shader.TileMode.CLAMP//平铺方式  // CLAMP:边缘拉伸。REPEAT:横向和纵向的重复。
                        //MIRROR:横向和纵向的重复，后者offset方向翻转。
                );
        fillPaint.setShader(gradient);// Shader:用于控制是否填充颜色
        for (int i = 0; i < values.size(); i++) {
            // A leading point at leftMargin with the first value's height is added, so the curve
            // starts at the left axis. pixelPoints therefore holds values.size() + 1 entries, and
            // pixel index i matches values index i - 1.
            if (i == 0) {
                float y = plotTop + plotHeight - values.get(i).getValue2() * yScale + minValue * yScale;
                pixelPoints.add(new PixelPoint(leftMargin, y));
            }
            if (chartMode == CHART_MODE_MET) {
                float x = timeToX(values.get(i).getLabel());
                // With plotTop 20, plotHeight 200 and range 0–200 (yScale 1), a value of 50 gives
                // y = 20 + 200 - 50 = 170.
                float y = plotTop + plotHeight - values.get(i).getValue2() * yScale + minValue * yScale;
                pixelPoints.add(new PixelPoint(x, y));
            } else if (chartMode == CHART_MODE_CALORIES) { //
                float x = valueToX(values.get(i).getLabel());
                float y = plotTop + plotHeight - values.get(i).getValue2() * yScale + minValue * yScale;
                pixelPoints.add(new PixelPoint(x, y));
            } else if (chartMode == CHART_MODE_CLIMB) {
                float x = valueToX(values.get(i).getLabel());
                float y = plotTop + plotHeight - values.get(i).getValue2() * yScale + minValue * yScale;
                pixelPoints.add(new PixelPoint(x, y));
            } else if (chartMode == CHART_MODE_SPEED) {
                float x = valueToX(values.get(i).getLabel());
                float y = plotTop + plotHeight - values.get(i).getValue2() * yScale + minValue * yScale;
                pixelPoints.add(new PixelPoint(x, y));
            }
        }
    }

    /**
     * Parses the numeric label written by ChartRecord.setRecordIndex; index 3.5 with xScale 20
     * gives leftMargin + 70.
     */
    private float valueToX(String value) {
        float index = Float.valueOf(value);
        return leftMargin + index * xScale;
    }

    /**
     * 选中控制点时，绘制顶部数值、圆圈和坐标指示线
     */

    private void drawSelection(Canvas canvas, float plotTop) {

        // drawPoints is a reused snapshot of pixelPoints, taken on each draw.
        if (drawPoints == null) {
            drawPoints = new ArrayList<>();
        }
        drawPoints.clear();
        drawPoints.addAll(pixelPoints);
        // Pulls a stale index back inside the list if the point list has shrunk.
        if (selectedIndex >= drawPoints.size()) {
            selectedIndex--;
        }
        switch (chartMode) {
            case CHART_MODE_MET:
                StringBuilder text = new StringBuilder();
                // Index 0 is the leading point from buildPoints, which has no value of its own.
                // Nothing is drawn for it: no text, circle or cursor. Other indexes read values at
                // selectedIndex - 1.
                if (selectedIndex == 0) {
                    return;
                }
                text.append("" + values.get(selectedIndex - 1).getValue2());
                canvas.drawText(text.toString(), viewWidth / 2, textHeight, textPaint);
                break;
            case CHART_MODE_CALORIES:
                StringBuilder text2 = new StringBuilder();
                if (selectedIndex == 0) {
                    return;
                }
                // The label is rounded to whole minutes, followed by the minute unit, two spaces,
                // then the value and the calorie unit. Label "12.6" with value 300 gives "13",
                // unit, "  ", "300.0", unit.
                String timeStr = Math.round(Float.valueOf(values.get(selectedIndex - 1).getLabel())) + getResources().getString(R.string.string_minute_unit) + SPACE;
                text2.append(timeStr).append(values.get(selectedIndex - 1).getValue2() + getResources().getString(R.string.string_calorie_unit));//热量kCal
                canvas.drawText(text2.toString(), viewWidth / 2, textHeight, textPaint);
                break;
            case CHART_MODE_CLIMB:
                text2 = new StringBuilder();
                if (selectedIndex == 0) {
                    return;
                }
                timeStr = Math.round(Float.valueOf(values.get(selectedIndex - 1).getLabel())) + getResources().getString(R.string.string_minute_unit) + SPACE;
                text2.append(timeStr).append(values.get(selectedIndex - 1).getValue2() + getResources().getString(R.string.string_mile));
                canvas.drawText(text2.toString(), viewWidth / 2, textHeight, textPaint);
                break;
            case CHART_MODE_SPEED:
                text2 = new StringBuilder();
                if (selectedIndex == 0) {
                    return;
                }
                // The label with the distance unit, then the value read as seconds and shown as
                // minutes ' seconds ''.
                timeStr = values.get(selectedIndex - 1).getLabel() + getResources().getString(R.string.string_distance_unit) + SPACE;
                String timeStr2 = TimeFormatUtil.format(values.get(selectedIndex - 1).getValue2() / 60) + "'" + TimeFormatUtil.format(values.get(selectedIndex - 1).getValue2() % 60) + "''";
                text2.append(timeStr).append(timeStr2);
                canvas.drawText(text2.toString(), viewWidth / 2, textHeight, textPaint);
                break;
        }
        // A ring of radius 10 around the selected point, then a dashed vertical line from it down
        // to the baseline at plotTop + plotHeight.
        canvas.drawCircle(drawPoints.get(selectedIndex).getX(), drawPoints.get(selectedIndex).getY(), 10, pointPaint);
        cursorPath.moveTo(drawPoints.get(selectedIndex).getX(), drawPoints.get(selectedIndex).getY());
        cursorPath.lineTo(drawPoints.get(selectedIndex).getX(), plotTop + plotHeight);
        canvas.drawPath(cursorPath, cursorPaint);
    }


    private void drawAxisLabels(Canvas canvas) {
        for (int i = 0; i < axisLabels.length; i++) {
            // Labels are spaced chartWidth / (count - 1) apart. With 8 labels and maxRange 14,
            // each step is chartWidth / 7, which is 2 index units; this matches the label text 0,
            // 2, …, 14, so labels line up with valueToX.
            float tx = leftMargin + (chartWidth / (axisLabels.length - 1)) * i;
            float ty = viewHeight - axisBottomMargin;
            canvas.drawText(axisLabels[i], tx, ty, axisTextPaint);
        }
    }

    /**
     * 计算有效绘制区域的宽高及像素比例
     */
    private void updateScales() {
        // plotHeight removes the top text band, the paddings and the bottom axis band from the
        // view height. chartWidth removes the left margin, right margin, scale column and right
        // padding. Both scales divide by data spans, and setData widens a zero value span by 2.
        plotHeight = viewHeight - textHeight - topPadding - bottomPadding - axisTextHeight - axisBottomMargin;
        chartWidth = viewWidth - leftMargin - rightMargin - labelWidth - rightPadding;
        yScale = plotHeight / valueRange;
        xScale = chartWidth / maxRange;
    }

    /**
     * 确定自定义控件的左右边距和底边距 ：用px
     */
    private void loadDimensions() {
        // Converts dp to px for the current density, replacing the field initial values.
        leftMargin = DensityUtils.dp2px(getContext(), 38);
        rightMargin = DensityUtils.dp2px(getContext(), 25);
        rightPadding = DensityUtils.dp2px(getContext(), 8);

        axisBottomMargin = DensityUtils.dp2px(getContext(), 10);
    }

    /**
     * Derives the ranges and axis labels from the records, then hands them to setBaseValue.
     * chartMode is set even when the list is empty, and in that case the previous data and ranges
     * stay untouched.
     */
    private void setData(List<ChartRecord> values, int mode) {
        this.chartMode = mode;
        if (values == null || values.size() == 0) return;
        // Scans for the smallest and largest value and the largest index, all seeded from the
        // first record.
        float minValue = values.get(0).getRecordValue();
        float maxValue = values.get(0).getRecordValue();
        float maxRange = values.get(0).getRecordIndex();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getRecordValue() < minValue) {
                minValue = values.get(i).getRecordValue();
            } else if (values.get(i).getRecordValue() > maxValue) {
                maxValue = values.get(i).getRecordValue();
            }
            if (maxRange < values.get(i).getRecordIndex()) {
                maxRange = values.get(i).getRecordIndex();
            }
        }
        // The lower bound only moves for negative data. Otherwise it is 0, so the baseline is zero
        // rather than the smallest sample.
        if (minValue < 0) {
            this.minValue = minValue;
        } else {
            this.minValue = 0;
        }
        this.maxValue = maxValue;
        // This compares the data's own min and max, not this.minValue. Equal values would give a
        // zero span, so the top is raised by 2: all values 5 give a 0–7 range.
        if (maxValue == minValue) {
            this.maxValue = maxValue + 2;
        }
        // A non-positive largest index is raised by 1, so an index of 0 gives an axis of 1.
        if (maxRange <= 0) {
            maxRange = maxRange + 1;
        }
        this.valueRange = this.maxValue - this.minValue;
        // Rounded up, and above 7 rounded up again to a multiple of 7, so the eight axis labels
        // fall on whole steps: 9.3 becomes 10, then 14, labelled 0, 2, …, 14.
        this.maxRange = (float) Math.ceil(maxRange);
        if (this.maxRange > 7) {
            this.maxRange = (float) (7 * Math.ceil(this.maxRange / 7));
        }
        axisLabels = buildAxisLabels(values, this.maxRange);

        if (this.values != null) {
            this.values = null;
        }
        if (pixelPoints != null) {
            pixelPoints.clear();
        }
        setBaseValue(values);
    }

    /**
     * Above 7 it yields eight labels, i * ceil(maxRange / 7). A single record gives two labels
     * built from a double, reading "0.0" and e.g. "1.0". Otherwise there is one whole-number label
     * per unit from 0 to ceil(maxRange).
     */
    private String[] buildAxisLabels(List<ChartRecord> values, float maxRange) {
        String[] axisLabels1;
        if (maxRange > 7) {
            axisLabels1 = new String[8];
            for (int i = 0; i < 8; i++) {
                axisLabels1[i] = "" + ((int) (i * (int) (Math.ceil(maxRange / 7))));
            }
        } else {
            if (values.size() == 1) {
                axisLabels1 = new String[2];
                for (int i = 0; i < 2; i++) {
                    axisLabels1[i] = "" + i * Math.ceil(maxRange);
                }
            } else {
                axisLabels1 = new String[((int) Math.ceil(maxRange)) + 1];
                for (int i = 0; i < axisLabels1.length; i++) {
                    axisLabels1[i] = "" + i;
                }
            }
        }
        return axisLabels1;
    }

}
