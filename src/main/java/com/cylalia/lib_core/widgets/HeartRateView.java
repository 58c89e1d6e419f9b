/*
 * Draws a heart-rate line across a window of 360 minutes. Each HeartDetailData entry sits on the x
 * axis at its local minute of day minus startMinute, and on the y axis at its bpm between minHeart
 * and maxHeart. setData and onSizeChanged derive the xStep and yScale factors that valueToPoint
 * uses, and onDraw walks the list building smoothed cubic segments from those points. A gap of 30
 * or more minutes to the next entry ends a segment. A segment is drawn as a stroke over a gradient
 * fill, or as a dot when its first and last entries share a minute.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.Date;
import java.util.List;

public class HeartRateView extends View {

    private final Context context;

    /**
     * Left inset of the x axis, 2 dp; onSizeChanged subtracts it twice, so the same margin is left
     * at the right edge.
     */
    private float paddingLeft;
    private float paddingTop;
    private float paddingBottom;

    // 线条
    private int hrColor;
    /**
     * Pixels per minute, (width - 2 * paddingLeft) / 359, so offsets 0 to 359 span the padded
     * width; only onSizeChanged sets it. Example: a 726 px view with a 4 px inset gives 718 / 359
     * = 2 px per minute, and offset 359 lands at x = 722.
     */
    private float xStep;
    /**
     * Pixels per bpm over the padded height, with y growing downward so maxHeart maps to
     * paddingTop. Example: 240 px tall with the default range 160 to 40 gives 2 px per bpm.
     */
    private float yScale;
    private float viewWidth, viewHeight;
    /**
     * Reused for every segment: a new segment resets both paths, and fillPath runs 1 dp below
     * linePath so the fill starts under the stroke.
     */
    private Path linePath = new Path();
    private Path fillPath = new Path();

    private Paint linePaint;
    private Paint fillPaint;

    /**
     * Default range until setData replaces it; valueToPoint pins values outside it to the top or
     * bottom edge.
     */
    private float maxHeart = 160;
    private float minHeart = 40;

    /**
     * Elements are cast to HeartDetailData and read in list order; only the first 360 are drawn.
     */
    private List dataList;
    /**
     * Minute of day that maps to x = paddingLeft; every position is taken relative to it.
     */
    private int startMinute = 0;

    public HeartRateView(Context context) {
        super(context);
        this.context = context;
        initAttrs(context, null);
    }

    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(context, attrs);
    }

    public HeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Line color comes from the color_hr_value attribute, falling back to the cl_heart
        // resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeartRateView);
        hrColor = typedArray.getColor(R.styleable.HeartRateView_color_hr_value,
                getResources().getColor(R.color.cl_heart));
        typedArray.recycle();

        paddingLeft = ScreenUtils.dpToPx(context, 2);
        paddingTop = ScreenUtils.dpToPx(context, 0);
        paddingBottom = ScreenUtils.dpToPx(context, 0);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Rounds sharp turns of the stroke with a 20 px radius, on top of the cubic smoothing.
        CornerPathEffect effect = new CornerPathEffect(20);
        linePaint.setPathEffect(effect);
        linePaint.setColor(hrColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 2));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stores the data and range and requests a redraw. yScale is recomputed here only once the
     * view has a height; before the first layout onSizeChanged derives it from the new range.
     * xStep does not depend on the data and is left alone.
     */
    public void setData(List dataList, int maxHeart, int minHeart, int startMinute) {
        this.dataList = dataList;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
        this.startMinute = startMinute;
        if (viewHeight > 0) {
            yScale = (viewHeight - paddingTop - paddingBottom) / (this.maxHeart - this.minHeart);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rebuilt on every draw, fading from the line color at paddingTop to fully transparent at
        // the bottom, so the fill under each segment fades downward.
        Shader shader = new LinearGradient(0, paddingTop, 0,
                viewHeight - paddingBottom, linePaint.getColor(),
                Color.parseColor("#00FFFFFF"), Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);

        // startPos and startIndex mark the first entry of the open segment and endPos the last one
        // drawn, with -1 meaning no segment is open. lastX/lastY hold the previous point and
        // lastPrevX/lastPrevY the one before it; NaN means they must be refilled from the list.
        int startPos = -1;
        int endPos = -1;
        int startIndex = -1;
        float lastX = Float.NaN;
        float lastY = Float.NaN;
        float lastPrevX = Float.NaN;
        float lastPrevY = Float.NaN;
        // True when the next point must start a segment with moveTo instead of a curve.
        boolean first = true;

        if (dataList != null) {
            int count = 0;
            // At most 360 entries, matching the 360 minute slots across the width.
            if (dataList.size() > 360) {
                count = 360;
            } else {
                count = dataList.size();
            }
            for (int i = 0; i < count; i++) {
                HeartDetailData data = (HeartDetailData) dataList.get(i);
                Date date = new Date();
                date.setTime(data.getTimestamp() * 1000L);
                int value = data.getHeart();
                // Minute of day in the device's local time zone, from a timestamp in seconds;
                // 08:15 gives 495.
                int pos = date.getHours() * 60 + date.getMinutes();

                Point point = valueToPoint(value, pos - startMinute);
                float tempX = point.x;
                float tempY = point.y;

                if (startPos == -1) {
                    startPos = pos;
                    startIndex = i;
                }

                // This only runs on the first entry or right after a break. It refills the
                // neighbour from the entry before, which after a break is the previous segment's
                // last point, or from the point itself at index 0.
                if (Float.isNaN(lastX)) {
                    if (i > 0) {
                        HeartDetailData prevData = (HeartDetailData) dataList.get(i - 1);
                        Date prevDate = new Date();
                        prevDate.setTime(prevData.getTimestamp() * 1000L);
                        int prevValue = prevData.getHeart();
                        int prevPos = prevDate.getHours() * 60 + prevDate.getMinutes();
                        Point prevPoint = valueToPoint(prevValue, prevPos - startMinute);
                        lastX = prevPoint.x;
                        lastY = prevPoint.y;
                    } else {
                        lastX = tempX;
                        lastY = tempY;
                    }
                }

                // 使用当前点和前一个点的x和y坐标来设定控制点
                if (Float.isNaN(lastPrevX)) {
                    if (i > 1) {
                        HeartDetailData prevPrevData = (HeartDetailData) dataList.get(i - 2);
                        Date prevPrevDate = new Date();
                        prevPrevDate.setTime(prevPrevData.getTimestamp() * 1000L);
                        int prevPrevValue = prevPrevData.getHeart();
                        int prevPrevPos = prevPrevDate.getHours() * 60 + prevPrevDate.getMinutes();
                        Point prevPoint = valueToPoint(prevPrevValue, prevPrevPos - startMinute);
                        lastPrevX = prevPoint.x;
                        lastPrevY = prevPoint.y;
                    } else {
                        // 如果当前点是第一个点或第二个点，用前一个已知点或默认值来设定lastPrevX和lastPrevY
                        lastPrevX = lastX;
                        lastPrevY = lastY;
                    }
                }

                // The following entry, or the point itself at the end of the list. nextPos also
                // drives the break test, and it equals pos for the last entry, so the loop never
                // breaks there and the last segment is drawn after the loop.
                float nextX, nextY;
                int nextPos = pos;
                if (i < count - 1) {
                    HeartDetailData nextData = (HeartDetailData) dataList.get(i + 1);
                    Date nextDate = new Date();
                    nextDate.setTime(nextData.getTimestamp() * 1000L);
                    int nextValue = nextData.getHeart();
                    nextPos = nextDate.getHours() * 60 + nextDate.getMinutes();
                    Point nextPoint = valueToPoint(nextValue, nextPos - startMinute);
                    nextX = nextPoint.x;
                    nextY = nextPoint.y;
                } else {
                    nextX = tempX;
                    nextY = tempY;
                }

                if (first) {
                    linePath.reset();
                    fillPath.reset();

                    linePath.moveTo(tempX, tempY);
                    fillPath.moveTo(tempX, tempY + ScreenUtils.dpToPx(context, 1));
                    first = false;
                } else {
                    // Example with xStep 2 and points at minutes 10, 11, 12, 13 relative to
                    // startMinute: deltaX1 = 4, not capped, so controlX1 = lastX + 0.8; deltaX2 =
                    // 4, so controlX2 = tempX - 0.8.
                    float deltaX1 = tempX - lastPrevX;
                    float deltaY1 = tempY - lastPrevY;
                    float deltaX2 = nextX - lastX;
                    float deltaY2 = nextY - lastY;

                    // Positive x deltas are capped at two minute steps and y deltas at five bpm
                    // either way, so a steep jump cannot throw the control points far past their
                    // neighbours.
                    // The control points sit 20% of the delta away from each end.
                    if (deltaX1 > xStep * 2) {
                        deltaX1 = xStep * 2;
                    }

                    if (deltaX2 > xStep * 2) {
                        deltaX2 = xStep * 2;
                    }

                    if (deltaY1 > yScale * 5) {
                        deltaY1 = yScale * 5;
                    } else if (deltaY1 < -yScale * 5) {
                        deltaY1 = -yScale * 5;
                    }

                    if (deltaY2 > yScale * 5) {
                        deltaY2 = yScale * 5;
                    } else if (deltaY2 < -yScale * 5) {
                        deltaY2 = -yScale * 5;
                    }

                    float controlX1 = lastX + deltaX1 * 0.2F;
                    float controlY1 = lastY + deltaY1 * 0.2F;
                    float controlX2 = tempX - deltaX2 * 0.2F;
                    float controlY2 = tempY - deltaY2 * 0.2F;

                    linePath.cubicTo(controlX1, controlY1, controlX2, controlY2, tempX, tempY);
                    fillPath.cubicTo(controlX1, controlY1 + ScreenUtils.dpToPx(context, 1),
                            controlX2, controlY2 + ScreenUtils.dpToPx(context, 1),
                            tempX, tempY + ScreenUtils.dpToPx(context, 1));
                }

                // The neighbour window shifts forward before the break test, so a break can clear
                // it.
                lastPrevX = lastX;
                lastPrevY = lastY;
                lastX = tempX;
                lastY = tempY;

                endPos = pos;

                // A gap of 30 minutes or more to the next entry closes the segment; a next entry
                // earlier in the day gives a negative gap and does not close it.
                if (nextPos - endPos >= 30) {
                    // 断开
                    first = true;
                    if (startPos != -1 && endPos != -1 && startIndex != -1) {
                        // A segment whose first and last entries share a minute has no width to
                        // fill, so it is shown as a 1 dp dot at its first entry.
                        if (startPos == endPos) {
                            Point lastPoint = valueToPoint(((HeartDetailData) dataList.get(startIndex)).getHeart(),
                                    startPos - startMinute);
                            canvas.drawCircle(lastPoint.x, lastPoint.y, ScreenUtils.dpToPx(context, 1), linePaint);
                        } else {
                            // Closes the fill down to the bottom edge under the last point, back
                            // along the bottom to the first point's x, and up to 1 dp below the
                            // first point's y, computed straight from the range rather than
                            // through valueToPoint.
                            fillPath.lineTo(paddingLeft + (endPos - startMinute) * xStep, viewHeight - paddingBottom);
                            fillPath.lineTo(paddingLeft + (startPos - startMinute) * xStep, viewHeight - paddingBottom);
                            fillPath.lineTo(paddingLeft + (startPos - startMinute) * xStep, paddingTop + (maxHeart - ((HeartDetailData) dataList.get(startIndex)).getHeart()) * yScale
                                    + ScreenUtils.dpToPx(context, 1));
                            fillPath.close();

                            canvas.drawPath(fillPath, fillPaint);
                            canvas.drawPath(linePath, linePaint);
                        }
                    }

                    // Reset so the next entry opens a fresh segment and refills its neighbours
                    // from the list.
                    startPos = -1;
                    endPos = -1;
                    startIndex = -1;
                    lastX = Float.NaN;
                    lastY = Float.NaN;
                    lastPrevX = Float.NaN;
                    lastPrevY = Float.NaN;
                }
            }

            // The loop leaves the last open segment undrawn because the last entry never meets the
            // gap test, so it is drawn here.
            if (!first && startPos != -1 && endPos != -1 && startIndex != -1) {
                if (startPos == endPos) {
                    Point lastPoint = valueToPoint(((HeartDetailData) dataList.get(startIndex)).getHeart(),
                            startPos - startMinute);
                    canvas.drawCircle(lastPoint.x, lastPoint.y, ScreenUtils.dpToPx(context, 1), linePaint);
                } else {
                    fillPath.lineTo(paddingLeft + (endPos - startMinute) * xStep, viewHeight - paddingBottom);
                    fillPath.lineTo(paddingLeft + (startPos - startMinute) * xStep, viewHeight - paddingBottom);
                    fillPath.lineTo(paddingLeft + (startPos - startMinute) * xStep, paddingTop + (maxHeart - ((HeartDetailData) dataList.get(startIndex)).getHeart()) * yScale
                            + ScreenUtils.dpToPx(context, 1));
                    fillPath.close();

                    canvas.drawPath(fillPath, fillPaint);
                    canvas.drawPath(linePath, linePaint);
                }
            }
        }
    }

    /**
     * Maps a bpm value and a minute offset to pixels, truncating both to int. Values below
     * minHeart go to the bottom of the plot and values above maxHeart to paddingTop. Example with
     * paddingLeft 4, xStep 2, yScale 2 and range 160 to 40: value 100 at offset 30 gives (64,
     * paddingTop + 120).
     */
    private Point valueToPoint(int value, int time) {
        Point point = new Point();

        point.x = (int) (paddingLeft + time * xStep);
        if (value < minHeart) {
            float height = maxHeart - minHeart;
            point.y = (int) (paddingTop + height * yScale);
        } else if (value > maxHeart) {
            point.y = (int) paddingTop;
        } else {
            point.y = (int) (paddingTop + (maxHeart - value) * yScale);
        }

        return point;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes both sizes from the specs as given, whatever their mode.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both factors are recomputed on every size change; the divisor 359 makes offset 359 the
        // last slot.
        xStep = (w - paddingLeft * 2) / 359;
        yScale = (h - paddingTop - paddingBottom) / (maxHeart - minHeart);
    }
}
