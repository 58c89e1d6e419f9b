/*
 * Draws one or two value series as smoothed curves with a gradient fill over a grid, with time
 * labels along the bottom, value labels on the left (and on the right for the second series) and a
 * tooltip for the touched point. setData and setSecondaryData store the lists and ranges and
 * recompute spacing only if the view already has a size; otherwise onSizeChanged derives
 * leftPadding, the step widths and the vertical scales. onTouchEvent only turns the finger's x
 * into touchIndex and invalidates. The selection is resolved inside drawSeries during onDraw,
 * where the loop index equal to touchIndex sets selectedIndex and selectedTime, which the tooltip
 * drawn later in the same pass reads. The second series is plotted only when its list has the same
 * size as the first.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.List;

public class SportGpsTouchView extends View {
    private static final String TAG = "SportGpsTouchView";
    private int primaryColor;   // 主折线颜色
    private int secondaryColor; // 第二条折线颜色
    private int iconRes;        // 主系列图标资源
    private int secondIconRes;  // 第二系列图标资源
    private int formatMode;     // 主系列格式模式
    private int secondFormatMode; // 第二系列格式模式
    private List<ValueBean> values;
    /**
     * Default plotted range until setData replaces it; computePoint pins values outside it to the
     * top or bottom edge of the plot.
     */
    private int maxValue = 160;
    private int minValue = 40;
    /**
     * Subtracted from each point's index in computePoint, so every point of a series moves left by
     * this many steps.
     */
    private long timeOffset = 0;
    private List<ValueBean> secondValues;
    private int secondMaxValue = 160;
    private int secondMinValue = 40;
    private long secondTimeOffset = 0;
    /**
     * Pixels between neighbouring points: the usable width (view width minus padding and
     * leftPadding on both sides) divided by the point count minus one.
     */
    private float stepWidth, secondStepWidth;
    /**
     * Pixels per unit of value: the plot height (view height minus topOffset and bottomOffset)
     * divided by max minus min, so maxValue maps to topOffset and minValue to the plot bottom.
     */
    private float scaleY, secondScaleY;
    private float margin;
    /**
     * Label room reserved on both sides: left labels end at this x, right-hand labels start at
     * viewWidth minus it, and the usable width subtracts it twice.
     */
    private float leftPadding;
    private float padding;
    private float topOffset;
    private float bottomOffset;
    /**
     * Reset on every tooltip draw: 52 dp when a second list is set (three rows), 38 dp otherwise
     * (two rows).
     */
    private float tooltipHeight;

    private int lineColor;      // 分割线颜色
    private int textColor;      // 普通文字颜色
    private int tooltipTextColor; // Tooltip文字颜色

    private Paint linePaint;
    private Paint fillPaint;
    private Paint axisTextPaint;
    private Paint axisPaint;
    private Paint tooltipTextPaint;
    private Paint highlightPaint;

    private float viewWidth, viewHeight;
    /**
     * Set on ACTION_DOWN through markPressed; while it is true, a move onto a new index moves the
     * selection instead of clearing it.
     */
    private boolean pressed;
    private boolean touching;
    private float touchX, touchY;
    private float thumbWidth;

    /**
     * Reused across draws; drawSeries resets both at each series' first point, so one pair serves
     * both series in turn.
     */
    private Path linePath = new Path();
    private Path areaPath = new Path();

    // 选中索引与时间
    private int selectedIndex = -1;
    /**
     * drawSeries writes the matched loop index into both fields. A selectedTime of -1 means no
     * tooltip, and only clearSelection puts it back to -1, so lifting the finger leaves the
     * tooltip shown.
     */
    private long selectedTime = -1L;


    private final Context context;

    // 触摸时颜色
    private int touchThumbTextColor; // 触摸时thumb内文字颜色
    private int thumbBackgroundColor;

    public SportGpsTouchView(Context context) {
        super(context);
        this.context = context;
        initAttributes(context, null);
    }

    public SportGpsTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    public SportGpsTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Point index under the finger, set in onTouchEvent; drawSeries compares each loop index to
     * it. It stays -1 until the first touch, which matches no index.
     */
    private int touchIndex = -1;

    /**
     * Called from ACTION_DOWN right after touching is set, so in practice it always sets pressed
     * and redraws.
     */
    private void markPressed() {
        if (touching) {
            pressed = true;
            invalidate();
        }
    }

    /**
     * Only selectedTime is reset; the tooltip needs both it and a valid selectedIndex, so
     * resetting one field is enough to hide it.
     */
    private void clearSelection() {
        if (selectedTime != -1) {
            selectedTime = -1;
            invalidate();
        }
    }

    /**
     * Decodes the resource on every call and fits it inside the width × height box with its aspect
     * ratio kept, anchored at (x, y). For example, a 24×48 bitmap in a 12×12 box gets scale
     * min(0.5, 0.25) = 0.25 and is drawn 6×12 at the box's top-left.
     */
    private void drawBitmapScaled(Canvas canvas, int resId, float x, float y, float width, float height) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleX = width / w;
        float scaleY = height / h;
        float scale = Math.min(scaleX, scaleY);
        int scaledWidth = (int) (w * scale);
        int scaledHeight = (int) (h * scale);
        RectF destRect = new RectF(x, y, scaledWidth + x, scaledHeight + y);
        canvas.drawBitmap(bitmap, null, destRect, null);
    }

    /**
     * x is the plot's left edge plus idx steps; y is measured down from topOffset by (max − value)
     * × scale, clamped into the plot. For example, with max 160, min 40, scaleY 2 and topOffset 7,
     * value 100 gives y = 7 + 60 × 2 = 127, and value 30 gives the bottom, 7 + 120 × 2 = 247. Both
     * coordinates are truncated to int.
     */
    private Point computePoint(float value, long idx, int maxValue, int minValue, float stepWidth, float scaleY) {
        Point p = new Point();
        p.x = (int) (padding + leftPadding + idx * stepWidth);
        if (value < minValue) {
            p.y = (int) (topOffset + (maxValue - minValue) * scaleY);
        } else if (value > maxValue) {
            p.y = (int) (topOffset);
        } else {
            p.y = (int) (topOffset + (maxValue - value) * scaleY);
        }
        return p;
    }

    /**
     * Builds one series as a cubic-curve line plus a matching closed area, fills the area with a
     * vertical gradient from the series colour at the top to transparent at the plot bottom, then
     * strokes the line over it.
     */
    private void drawSeries(Canvas canvas, float stepWidth, List<ValueBean> series, int maxValue, int minValue, float stepWidthComp, float scaleY, int color) {
        Shader shader = new LinearGradient(
                0, topOffset,
                0, viewHeight - bottomOffset,
                color, Color.parseColor("#00000000"),
                Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        linePaint.setColor(color);
        // A series with fewer than two points draws nothing and cannot set the selection; the
        // paints are already set to this colour by then.
        if (series == null || series.size() < 2) return;
        boolean isFirst = true;
        long startIdx = -1;
        long endIdx = -1;
        float beforeX = Float.NaN;
        float beforeY = Float.NaN;
        float currentPoint = Float.NaN;

        for (int i = 0; i < series.size(); i++) {
            ValueBean valueBean = series.get(i);
            long idx = i;
            endIdx = idx;
            // The selection is decided here, while drawing: both fields get the loop index, so
            // onDraw's tooltip reads the point under the finger in the same pass.
            if (idx == touchIndex) {
                selectedIndex = i;
                selectedTime = idx;
            }

            Point point = computePoint(valueBean.getValue(), idx - timeOffset, maxValue, minValue, stepWidthComp, scaleY);
            float x = point.x;
            float y = point.y;

            if (startIdx == -1) {
                startIdx = idx;
            }

            // On the first pass (i is 0) both trackers start at the first point's own x and y; the
            // updates at the end of the loop keep them set after that.
            if (Float.isNaN(beforeX)) {
                if (i > 0) {
                    ValueBean prev = series.get(i - 1);
                    Point beforePoint = computePoint(prev.getValue(), (i - 1) - timeOffset, maxValue, minValue, stepWidthComp, scaleY);
                    beforeX = beforePoint.x;
                    beforeY = beforePoint.y;
                } else {
                    beforeX = x;
                    beforeY = y;
                }
            }
            if (Float.isNaN(currentPoint)) {
                if (i > 1) {
                    ValueBean prev2 = series.get(i - 2);
                    Point p2 = computePoint(prev2.getValue(), (i - 2) - timeOffset, maxValue, minValue, stepWidthComp, scaleY);
                    currentPoint = p2.x;
                } else {
                    currentPoint = beforeX;
                }
            }
            float nextX;
            if (i < series.size() - 1) {
                ValueBean next = series.get(i + 1);
                Point nextPoint = computePoint(next.getValue(), (i + 1) - timeOffset, maxValue, minValue, stepWidthComp, scaleY);
                nextX = nextPoint.x;
            } else {
                nextX = x;
            }

            if (isFirst) {
                linePath.reset();
                areaPath.reset();
                linePath.moveTo(x, y);
                areaPath.moveTo(x, y + ScreenUtils.dipToPx(context, 1f));
                isFirst = false;
            } else {
                // width1 spans from two points back to this point and width2 from the previous
                // point to the next, and each control point sits 0.2 of that span in from its end,
                // at its end's own height. With uniform step 10 in the middle of a series, both
                // spans are 20, so a segment from x=20 to x=30 gets controls at x=24 and x=26.
                // Because the controls share the endpoints' heights, the curve never rises or dips
                // beyond its two points.
                float width1 = x - currentPoint;
                float width2 = nextX - beforeX;
                float limit = 2.0f;
                // Caps each span at two steps, so a wide gap from a timeOffset shift or the
                // clamping cannot pull the control points far from the segment.
                if (width1 > 2 * stepWidthComp) width1 = limit * stepWidthComp;
                if (width2 > 2 * stepWidthComp) width2 = limit * stepWidthComp;
                float controlPoint1X = beforeX + width1 * 0.2f;
                float controlPoint1Y = beforeY;
                float controlPoint2X = x - width2 * 0.2f;
                float controlPoint2Y = y;
                linePath.cubicTo(controlPoint1X, controlPoint1Y, controlPoint2X, controlPoint2Y, x, y);
                areaPath.cubicTo(controlPoint1X, controlPoint1Y + ScreenUtils.dipToPx(context, 1f),
                        controlPoint2X, controlPoint2Y + ScreenUtils.dipToPx(context, 1f),
                        x, y + ScreenUtils.dipToPx(context, 1f));
            }
            // currentPoint must take beforeX before beforeX is overwritten with this point's x;
            // swapping these lines would make the two trackers equal.
            beforeY = y;
            currentPoint = beforeX;
            beforeX = x;
        }

        if (!isFirst) {
            if (startIdx == endIdx) {
                ValueBean data = series.get((int) startIdx);
                Point startPoint = computePoint(data.getValue(), startIdx - timeOffset, maxValue, minValue, stepWidthComp, scaleY);
                canvas.drawCircle(startPoint.x, startPoint.y, ScreenUtils.dipToPx(context, 1f), linePaint);
            } else {
                // Closes the area down to the plot bottom under the last point, across to under
                // the first point, then back up to the first point's height 1 dp below the line,
                // so the gradient fills exactly the region under the curve.
                areaPath.lineTo(padding + leftPadding + (endIdx - timeOffset) * stepWidthComp, viewHeight - bottomOffset);
                areaPath.lineTo(padding + leftPadding + (startIdx - timeOffset) * stepWidthComp, viewHeight - bottomOffset);
                areaPath.lineTo(padding + leftPadding + (startIdx - timeOffset) * stepWidthComp, topOffset + (maxValue - series.get((int) startIdx).getValue()) * scaleY + ScreenUtils.dipToPx(context, 1f));
                areaPath.close();
                // The fill goes first so the stroked line stays visible on top of it.
                canvas.drawPath(areaPath, fillPaint);
                canvas.drawPath(linePath, linePaint);
            }
        }
    }

    /**
     * One plotted sample: value sets the height, time2 feeds the axis labels and the tooltip time,
     * and time is only shown by toString.
     */
    public static class ValueBean {
        private float value;
        private long time;
        private long time2;

        public float getValue() {
            return value;
        }

        public long getTime2() {
            return time2;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTime2(long time2) {
            this.time2 = time2;
        }

        @Override
        public String toString() {
            return "ValueBean{" +
                    "data=" + value +
                    ", time=" + time +
                    ", time2=" + time2 +
                    '}';
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Colours come from the layout attributes or resource defaults, and the typed array is
        // recycled straight after reading. The data setters later replace primaryColor and
        // secondaryColor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeartRateView);
        primaryColor = ta.getColor(R.styleable.HeartRateView_color_hr_value, getResources().getColor(R.color.cl_heart));
        secondaryColor = ta.getColor(R.styleable.HeartRateView_color_hr_value, 0xFF00FF00);
        textColor = ta.getColor(R.styleable.HeartRateView_color_hr_text, Color.parseColor("#999999"));
        lineColor = ta.getColor(R.styleable.StepTouchView_touch_color_line, getResources().getColor(R.color.cl_bp_line));
        tooltipTextColor = ta.getColor(R.styleable.HeartRateView_color_hr_thumb, getResources().getColor(R.color.cl_step_text));
        touchThumbTextColor = ta.getColor(R.styleable.StepTouchView_touch_color_thumb_text, getResources().getColor(R.color.cl_step_text2));
        thumbBackgroundColor = ta.getColor(R.styleable.HeartRateView_color_hr_thumb_bg, getResources().getColor(R.color.cl_step_thumb_bg));
        ta.recycle();

        padding = ScreenUtils.dipToPx(context, 2f);
        margin = ScreenUtils.dipToPx(context, 20f);
        topOffset = AppUtils.dipToPixels(7);
        tooltipHeight = AppUtils.dipToPixels(52);
        bottomOffset = ScreenUtils.dipToPx(context, 20f);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Rounds the corners left where the stroked path turns sharply, on top of the cubic
        // smoothing.
        linePaint.setPathEffect(new CornerPathEffect(20));
        linePaint.setColor(primaryColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ScreenUtils.dipToPx(context, 2f));
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(textColor);
        axisTextPaint.setTextSize(AppUtils.spToPx(context, 10f));

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(lineColor);
        axisPaint.setTextSize(AppUtils.spToPx(context, 10f));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(thumbBackgroundColor);
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels(1));

        thumbWidth = AppUtils.dipToPixels(100);

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setColor(tooltipTextColor);
        tooltipTextPaint.setTextSize(AppUtils.spToPx(context, 11.5f));
    }

    /**
     * 绘制垂直居中的文本
     *
     * @param text   文本内容
     * @param xValue 中心点x坐标
     * @param yValue 中心点y坐标
     * @param paint  绘制用的画笔
     * @param canvas 画布
     */
    public void drawCenteredText(String text, float xValue, float yValue, Paint paint, Canvas canvas) {
        // The baseline is placed so the font's top-to-bottom box is centred on yValue: with top
        // −12 and bottom 3, the height is 15 and the baseline is y + 7.5 − 3 = y + 4.5, so the box
        // spans y − 7.5 to y + 7.5. The text is also centred horizontally on xValue.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
        float fontYCenter = yValue + fontTotalHeight / 2f - fontMetrics.bottom;
        canvas.drawText(text, xValue - paint.measureText(text) / 2f, fontYCenter, paint);
    }

    /**
     * Recomputes the scales here only once the view has been measured; before that, onSizeChanged
     * derives them. leftPadding is not changed here. maxValue must exceed minValue, and a measured
     * view needs a non-null list with at least two points for a finite step.
     */
    public void setData(List<ValueBean> values, int maxValue, int minValue, int timeOffset) {
        this.values = values;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.timeOffset = timeOffset;
        if (viewHeight > 0) {
            scaleY = (viewHeight - topOffset - bottomOffset) / (maxValue - minValue);
        }
        if (viewWidth > 0) {
            stepWidth = (viewWidth - padding * 2 - leftPadding * 2) / (values.size() - 1);
        }
        invalidate();
    }

    /**
     * The colour and icon are read at draw time, so they take effect with the invalidate inside
     * setData.
     */
    public void setDataWithColors(List<ValueBean> values, int maxValue, int minValue, int timeOffset, int color, int iconRes) {
        this.primaryColor = color;
        this.iconRes = iconRes;
        setData(values, maxValue, minValue, timeOffset);
    }

    /**
     * 带格式设置的数据设置方法
     */
    public void setDataWithFormat(List<ValueBean> values, int maxValue, int minValue, int timeOffset, int color, int iconRes, int formatMode) {
        this.formatMode = formatMode;
        this.primaryColor = color;
        this.iconRes = iconRes;
        setData(values, maxValue, minValue, timeOffset);
    }

    /**
     * Sets the second series and widens leftPadding for its labels, measured from this call's
     * maxValue. Because the left and right label room then changes, the primary stepWidth is
     * recomputed too.
     */
    public void setSecondaryData(List<ValueBean> values, int maxValue, int minValue, int timeOffset) {
        this.secondValues = values;
        this.secondMaxValue = maxValue;
        this.secondMinValue = minValue;
        this.secondTimeOffset = timeOffset;

        if (viewHeight > 0) {
            secondScaleY = (viewHeight - topOffset - bottomOffset) / (maxValue - minValue);
        }

        float leftMaxTextWidth = Math.max(axisTextPaint.measureText(String.valueOf(maxValue)), axisTextPaint.measureText("0000"));
        if (formatMode == 1 || secondFormatMode == 1) {
            leftMaxTextWidth = Math.max(leftMaxTextWidth, axisTextPaint.measureText("00'00''")) + 5;
        } else {
            leftMaxTextWidth = Math.max(axisTextPaint.measureText(String.valueOf(maxValue)), axisTextPaint.measureText("0000")) + 5;

        }
        leftPadding = leftMaxTextWidth;
        if (viewWidth > 0 && values != null) {
            // Each step width comes from its own list's length. They match the primary
            // spacing only when the two lists have the same size, which is the only case in which
            // onDraw draws the second series.
            if (this.values != null && this.values.size() > 1) {
                stepWidth = (viewWidth - padding * 2 - leftPadding * 2) / (this.values.size() - 1);
            }
            secondStepWidth = (viewWidth - padding * 2 - leftPadding * 2) / (values.size() - 1);
        }

        invalidate();
    }

    public void setSecondaryDataWithColors(List<ValueBean> values, int maxValue, int minValue, int timeOffset, int color, int iconRes) {
        this.secondFormatMode = 0; // 默认数字格式
        this.secondaryColor = color;
        this.secondIconRes = iconRes;
        setSecondaryData(values, maxValue, minValue, timeOffset);
    }

    /**
     * 带格式设置的第二系列数据设置
     */
    public void setSecondaryDataWithFormat(List<ValueBean> values, int maxValue, int minValue, int timeOffset, int color, int iconRes, int formatMode) {
        this.secondFormatMode = formatMode;
        this.secondaryColor = color;
        this.secondIconRes = iconRes;
        setSecondaryData(values, maxValue, minValue, timeOffset);
    }

    private static final int MAX_X_AXIS_LABELS = 5;
    private static final int TOUCH_THRESHOLD = 100;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<ValueBean> maxAxisValues = values;
        // 本次绘制中每个数据点的横向间距
        float xStep;
        // With two or more points the bottom axis shows real sample times. At five points or fewer
        // every point gets a label; otherwise five labels are spread by index. Each label is
        // centred on its point using the width of "00:00".
        if (maxAxisValues != null && maxAxisValues.size() > 1) {
            xStep = (viewWidth - padding * 2 - leftPadding * 2) / (values.size() - 1);
            if (values.size() <= MAX_X_AXIS_LABELS) {
                for (int i = 0; i < values.size(); i++) {
                    ValueBean valueBean = values.get(i);
                    canvas.drawText(DateUtils.formatHourMinute((int) valueBean.getTime2()), padding + leftPadding - axisTextPaint.measureText("00:00") / 2f + i * xStep, viewHeight - bottomOffset + AppUtils.dipToPixels(12), axisTextPaint);
                }
            } else {
                // For example, 10 points give divisor 2.5 and indices 0, 2, 5, 7, then 4 × 2.5 =
                // 10, which is past the end, so the last label is forced to index 9.
                float divisor = values.size() / 4f;
                for (int i = 0; i < MAX_X_AXIS_LABELS; i++) {
                    int index = (int) (i * divisor);
                    if (i == MAX_X_AXIS_LABELS - 1) {
                        index = values.size() - 1;
                    }
                    ValueBean valueBean = values.get(index);
                    canvas.drawText(DateUtils.formatHourMinute((int) valueBean.getTime2()), padding + leftPadding - axisTextPaint.measureText("00:00") / 2f + index * xStep, viewHeight - bottomOffset + AppUtils.dipToPixels(12), axisTextPaint);
                }
            }
        } else {
            // With no data or a single point, a fixed day axis of 1440 one-minute slots is drawn,
            // labelled at 00:00, 06:00, 12:00 and 18:00, and "24:00" at the hour-23 slot.
            int totalMinutes = 24 * 60;
            xStep = (viewWidth - padding * 2 - leftPadding * 2) / (totalMinutes - 1); // 1分钟一个点
            for (int hour = 0; hour < 24; hour++) {
                if (hour == 0) {
                    String text = "00:00";
                    canvas.drawText(text, padding + leftPadding - axisTextPaint.measureText("00:00") / 2f + hour * 60 * xStep, viewHeight - bottomOffset + AppUtils.dipToPixels(12), axisTextPaint);
                } else if (hour == 23) {
                    String text = "24:00";
                    canvas.drawText(text, padding + leftPadding - axisTextPaint.measureText("00:00") / 2f + hour * 60 * xStep, viewHeight - bottomOffset + AppUtils.dipToPixels(12), axisTextPaint);
                } else if (hour % 6 == 0) {
                    String text = hour < 10 ? "0" + hour + ":00" : hour + ":00";
                    canvas.drawText(text, padding + leftPadding - axisTextPaint.measureText("00:00") / 2f + hour * 60 * xStep, viewHeight - bottomOffset + AppUtils.dipToPixels(12f), axisTextPaint);
                }
            }
        }

        // 首条分割线
        canvas.drawLine(leftPadding + padding, topOffset, viewWidth - (leftPadding + padding), topOffset, axisPaint);

        // 左侧四个档位数值
        int highVal = maxValue;
        int highVal2 = minValue;
        int range = highVal - highVal2;
        int highVal4 = highVal2 + (range * 2 / 3);
        int highVal3 = range / 3;
        int highVal5 = highVal2 + highVal3; // 三等分位置的值
        String num1 = String.valueOf(highVal);
        String num2 = String.valueOf(highVal4);
        String num3 = String.valueOf(highVal5);
        String num4 = String.valueOf(highVal2);

        // 格式模式为1时使用格式化文本
        if (formatMode == 1) {
            num1 = LanguageUtils.localizeNumber(highVal);
            num2 = LanguageUtils.localizeNumber(highVal4);
            num3 = LanguageUtils.localizeNumber(highVal5);
            num4 = LanguageUtils.localizeNumber(highVal2);
        }

        // Each left label is right-aligned to end at leftPadding; the 4 dp drop roughly centres
        // the text on its grid line.
        canvas.drawText(num1, leftPadding - axisTextPaint.measureText(num1), topOffset + AppUtils.dipToPixels(4f), axisTextPaint);
        canvas.drawLine(leftPadding + padding, topOffset + highVal3 * scaleY, viewWidth - (padding + leftPadding), topOffset + scaleY * highVal3, axisPaint);
        canvas.drawText(num2, leftPadding - axisTextPaint.measureText(num2), topOffset + (highVal3) * scaleY + AppUtils.dipToPixels(4f), axisTextPaint);
        canvas.drawLine(leftPadding + padding, topOffset + (range * 2 / 3) * scaleY, viewWidth - (padding + leftPadding), topOffset + scaleY * (range * 2 / 3), axisPaint);
        canvas.drawText(num3, leftPadding - axisTextPaint.measureText(num3), topOffset + (range * 2 / 3) * scaleY + AppUtils.dipToPixels(4f), axisTextPaint);

        canvas.drawLine(leftPadding + padding, viewHeight - bottomOffset, viewWidth - (leftPadding + padding), viewHeight - bottomOffset, axisPaint);
        canvas.drawText(num4, leftPadding - axisTextPaint.measureText(num4), viewHeight - bottomOffset, axisTextPaint);

        canvas.drawLine(leftPadding + padding, 0, leftPadding + padding, viewHeight - bottomOffset, axisPaint);

        // The primary series uses the stepWidth field, which setData, setSecondaryData and
        // onSizeChanged keep in step with the current width and leftPadding.
        drawSeries(canvas, xStep, values, maxValue, minValue, stepWidth, scaleY, primaryColor);
        // The right-hand labels reuse the left grid rows but place their text with the second
        // series' own scale, so the two axes line up only when both ranges divide into thirds the
        // same way.
        if (values != null && secondValues != null && values.size() == secondValues.size()) {
            int highValSec = secondMaxValue;
            int lowValSec = secondMinValue;
            highVal = highValSec - lowValSec;
            highVal4 = lowValSec + (highVal * 2 / 3);
            highVal3 = highVal / 3;
            highVal5 = lowValSec + highVal3; // 第二系列三等分位置的值
            num1 = String.valueOf(highValSec);
            num2 = String.valueOf(highVal4);
            num3 = String.valueOf(highVal5);
            num4 = String.valueOf(lowValSec);

            // 第二系列格式模式为1时使用格式化文本
            if (secondFormatMode == 1) {
                num1 = LanguageUtils.localizeNumber(highValSec);
                num2 = LanguageUtils.localizeNumber(highVal4);
                num3 = LanguageUtils.localizeNumber(highVal5);
                num4 = LanguageUtils.localizeNumber(lowValSec);
            }

            // Right-hand labels are left-aligned, starting at viewWidth − leftPadding, inside the
            // room reserved on that side.
            canvas.drawText(num1, viewWidth - leftPadding, topOffset + AppUtils.dipToPixels(4f), axisTextPaint);
            canvas.drawText(num2, viewWidth - leftPadding, topOffset + (highVal3) * secondScaleY + AppUtils.dipToPixels(4f), axisTextPaint);
            canvas.drawText(num3, viewWidth - leftPadding, topOffset + (highVal * 2 / 3) * secondScaleY + AppUtils.dipToPixels(4f), axisTextPaint);
            canvas.drawText(num4, viewWidth - leftPadding, viewHeight - bottomOffset, axisTextPaint);
            drawSeries(canvas, xStep, secondValues, secondMaxValue, secondMinValue, secondStepWidth, secondScaleY, secondaryColor);
        }

        // The range check on selectedIndex guards against a selection left over from a longer
        // earlier list.
        if (selectedTime != -1 && selectedIndex > -1 && selectedIndex < values.size()) {
            if (secondValues != null && !secondValues.isEmpty()) {
                tooltipHeight = AppUtils.dipToPixels(52);
            } else {
                tooltipHeight = AppUtils.dipToPixels(38);
            }
            ValueBean curData = this.values.get(selectedIndex);
            float halfLine = stepWidth / 2f;
            float cy = topOffset + (maxValue - curData.getValue()) * scaleY + halfLine;
            if (cy < halfLine + topOffset) {
                cy = topOffset + halfLine;
            }
            if (cy > viewHeight - bottomOffset - halfLine) {
                AppUtils.dipToPixels(1);
            }
            highlightPaint.setColor(primaryColor);

            // The marker line runs from the top of the view to 1 dp above the plot bottom, at the
            // selected index times this draw's xStep.
            canvas.drawLine(padding + leftPadding + selectedTime * xStep, 0, padding + leftPadding + selectedTime * xStep, viewHeight - bottomOffset - AppUtils.dipToPixels(1f), highlightPaint);
            float width = thumbWidth;
            // The tooltip is centred on the marker and then shifted so it stays inside the view.
            // For example, with viewWidth 1080, thumbWidth 300 and a marker at x 1000, x2 = 850 is
            // moved back to 780.
            float x2 = padding + leftPadding + (selectedTime * xStep) - width / 2f;
            if (x2 < 0) {
                x2 = 0;
            } else if (x2 > viewWidth - width) {
                x2 = viewWidth - width;
            }
            float y = 0;

            highlightPaint.setColor(thumbBackgroundColor);
            RectF rectRound = new RectF(x2, y, x2 + thumbWidth, tooltipHeight);
            float radius = AppUtils.dipToPixels(6.7f);
            canvas.drawRoundRect(rectRound, radius, radius, highlightPaint);

            // 绘制图标
            float iconSize = AppUtils.dipToPixels(12);
            // The tooltip rows are centred at 10 dp, 26 dp and 42 dp from the top (12 dp icons, 4
            // dp gaps). Each icon sits 9 dp in from the box edge, centred on its row, and each
            // text starts 26 dp in.
            if (iconRes != 0) {
                drawBitmapScaled(canvas, iconRes, x2 + AppUtils.dipToPixels(9f), AppUtils.dipToPixels(10f) - iconSize / 2f, iconSize, iconSize);
            }

            // Tooltip文字
            tooltipTextPaint.setColor(tooltipTextColor);
            // The text size is reset to 11 sp on every tooltip draw, replacing the 11.5 sp set in
            // initAttributes.
            tooltipTextPaint.setTextSize(AppUtils.spToPx(context, 11f));

            // 格式模式为1时使用格式化文本
            String minValueText;
            // In format mode 1 the value is truncated to an int and localised; otherwise it is
            // shown with two decimals.
            if (formatMode == 1) {
                int minutes = (int) curData.getValue();
                minValueText = LanguageUtils.localizeNumber(minutes);
            } else {
                minValueText = AppUtils.formatFloatTwoDecimals(curData.getValue());
            }

            drawCenteredText(minValueText, x2 + AppUtils.dipToPixels(26f) + tooltipTextPaint.measureText(minValueText) / 2f, AppUtils.dipToPixels(10f), tooltipTextPaint, canvas);

            int resIdTime = R.mipmap.ydxq_time_icon;
            drawBitmapScaled(canvas, resIdTime, x2 + AppUtils.dipToPixels(9f), AppUtils.dipToPixels(14f) + iconSize - (iconSize / 2f), iconSize, iconSize);

            // The second row shows the sample's time2 as minutes and seconds next to the fixed
            // time icon.
            String timeStr = DateUtils.formatMinuteSecond((int) curData.getTime2());
            drawCenteredText(timeStr, x2 + AppUtils.dipToPixels(26f) + tooltipTextPaint.measureText(timeStr) / 2f, AppUtils.dipToPixels(14f) + iconSize, tooltipTextPaint, canvas);

            if (secondValues != null && selectedIndex < secondValues.size()) {
                // The second list is read with the primary list's index, so its row is left out
                // when that index lies past its end.
                ValueBean secondValueBean = secondValues.get(selectedIndex);
                if (secondIconRes != 0) {
                    drawBitmapScaled(canvas, secondIconRes, x2 + AppUtils.dipToPixels(9f), AppUtils.dipToPixels(18f) + iconSize * 2 - (iconSize / 2f), iconSize, iconSize);
                }
                String secondValue;
                if (secondFormatMode == 1) {
                    int minutes = (int) secondValueBean.getValue();
                    secondValue = LanguageUtils.localizeNumber(minutes);
                } else {
                    secondValue = AppUtils.formatFloatTwoDecimals(secondValueBean.getValue());
                }
                drawCenteredText(secondValue, x2 + AppUtils.dipToPixels(26f) + tooltipTextPaint.measureText(secondValue) / 2f, AppUtils.dipToPixels(18f) + iconSize * 2, tooltipTextPaint, canvas);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are taken as given whatever the measure mode, so a wrap_content view
        // takes all the space the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // leftPadding has to be set before the step widths below, because the usable width
        // subtracts it on both sides.
        if (formatMode == 1 || secondFormatMode == 1) {
            leftPadding = axisTextPaint.measureText("00'00''") + 5;
        } else {
            leftPadding = Math.max(axisTextPaint.measureText(String.valueOf(maxValue)), axisTextPaint.measureText("0000")) + 5;
        }
        // With fewer than two points the step falls back to one day of one-minute slots (1439
        // gaps), matching the day axis onDraw draws in that case.
        if (values != null && values.size() > 1) {
            stepWidth = (w - padding * 2 - leftPadding * 2) / (values.size() - 1);
        } else {
            stepWidth = (w - padding * 2 - leftPadding * 2) / 1439f; // 1分钟一个点
        }
        // Needs max and min set beforehand; the defaults 160 and 40 apply if setData has not run
        // yet.
        scaleY = (h - topOffset - bottomOffset) / (maxValue - minValue);
        if (secondValues != null && secondValues.size() > 1) {
            secondStepWidth = (w - padding * 2 - leftPadding * 2) / (secondValues.size() - 1);
        } else {
            secondStepWidth = (w - padding * 2 - leftPadding * 2) / (1439f);
        }
        secondScaleY = (h - topOffset - bottomOffset) / (secondMaxValue - secondMinValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The parent is asked not to intercept, so a horizontal scroll container cannot
                // take the drag. Returning true keeps the following events for this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                touching = true;
                touchX = event.getX();
                touchY = event.getY();
                if (touchX < 0) {
                    touchX = 0;
                } else if (touchX > viewWidth) {
                    touchX = viewWidth;
                }
                // Truncation picks the point at or left of the finger. For example, with padding
                // 6, leftPadding 60 and stepWidth 20, x = 130 gives 64 / 20 = 3.2, so index 3. A
                // touch up to one step left of the plot also truncates to 0, and touches further
                // left give negative indices that match no point.
                touchIndex = (int) ((touchX - padding - leftPadding) / stepWidth);
                Logger.logInfo(TAG, "onTouchEvent = " + touchIndex + "curIndex = " + selectedTime);
                markPressed();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // A drag that is mostly vertical (vertical distance beating horizontal by over 100
                // px) is handed back to the parent so it can scroll.
                if (Math.abs(y - touchY) - Math.abs(x - touchX) > TOUCH_THRESHOLD) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return super.onTouchEvent(event);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (x < 0) {
                    x = 0;
                } else if (x > viewWidth) {
                    x = viewWidth;
                }
                int curIndex = (int) ((x - padding - leftPadding) / stepWidth);
                Logger.logInfo(TAG, "onTouchMove index = " + curIndex + "curIndex = " + selectedTime);
                // Only a new index that differs from both the last touched and the currently
                // selected one changes anything. When pressed it becomes the new touchIndex and
                // the redraw moves the selection; otherwise the touch is dropped and the tooltip
                // cleared.
                if ((curIndex != touchIndex) && (curIndex != selectedTime)) {
                    if (pressed) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        touching = true;
                        touchIndex = curIndex;
                        invalidate();
                        return true;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        touching = false;
                        clearSelection();
                        return super.onTouchEvent(event);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    touching = true;
                    return true;
                }
            }
        }
        // Every other action, including ACTION_UP and ACTION_CANCEL, lets the parent intercept
        // again and leaves the current selection in place.
        getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }
}
