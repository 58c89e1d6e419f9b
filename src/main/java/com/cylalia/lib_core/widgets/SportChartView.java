/*
 * Draws a smoothed line chart of an int array over a gradient-filled area, with a horizontal grid
 * labelled from 0 to maxValue and x labels under the first and last points. setData stores the
 * values and range and derives stepWidth and pixelsPerUnit; onMeasure recomputes both from the
 * view size, reusing the valueCount that setData set. onDraw turns each value into a pixel point
 * through toPoint and joins the points with curves.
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
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;

public class SportChartView extends View {
    private final Context context;
    private final String tag = "SportChartView";
    private Paint accentPaint;
    private Paint backgroundPaint;
    private Paint gridPaint;
    private Paint linePaint,highlightPaint;
    private Paint fillPaint; // 添加填充画笔
    private Paint textPaint; // 添加用于绘制文本的画笔
    private float viewHeight, viewWidth;
    /**
     * Horizontal distance between consecutive points: the drawable width divided by valueCount.
     */
    private float stepWidth;
    private int maxValue = 100;
    private int minValue = 0;
    /**
     * rightPadding is also the x of the first point; leftPadding is only subtracted from the
     * width, so that space ends up to the right of the last point.
     */
    private float rightPadding, leftPadding, bottomPadding,strokeWidth,topOffset;
    private int textColor, lineColor, gradientTopColor, gradientBottomColor,gridColor;
    /**
     * Passed to DateUtils.getColumnLabel for the label under the last point.
     */
    private int endValue;

    private int[] values; // 当前数据
    /**
     * Number of steps between points, 20 until setData supplies data.
     */
    private int valueCount = 20;
    /**
     * topMargin is the y of the top grid line; data points start topOffset below it, so the
     * maximum value sits slightly below that line.
     */
    private float pixelsPerUnit,topMargin;

    public SportChartView(Context context) {
        super(context);
        this.context = context;
        initPaints(context, null); // 使用 null AttributeSet 初始化
    }

    public SportChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints(context, attrs); // 使用提供的 AttributeSet 初始化
    }

    public SportChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints(context, attrs); // 使用提供的 AttributeSet 初始化
    }

    /**
     * Reads colors from the WeightReduceView styleable with resource fallbacks, converts dp
     * paddings to pixels and builds the paints. onDraw strokes the curve with linePaint and fills
     * the area with fillPaint, setting fillPaint's gradient there once the plot height is known.
     */
    private void initPaints(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightReduceView);
        textColor = a.getColor(R.styleable.WeightReduceView_bandStepTextColor, getResources().getColor(R.color.nor_cl_band_text));
        lineColor = a.getColor(R.styleable.WeightReduceView_bandStepLineColor, getResources().getColor(R.color.nor_di_band_chat));
        gridColor = a.getColor(R.styleable.WeightReduceView_bandStepDLineColor, getResources().getColor(R.color.nor_di_band_chat));
        gradientTopColor = a.getColor(R.styleable.WeightReduceView_bandStepTopColor, getResources().getColor(R.color.nor_cl_band_top));
        gradientBottomColor = a.getColor(R.styleable.WeightReduceView_bandStepBottomColor, getResources().getColor(R.color.nor_cl_band_bottom));
        a.recycle();
        leftPadding=AppUtils.dipToPixels(20);//左补白
        rightPadding=AppUtils.dipToPixels(0);//右补白
        bottomPadding=AppUtils.dipToPixels(20);//底部补白
        strokeWidth=AppUtils.dipToPixels((float) 1);
        topOffset=AppUtils.dipToPixels((float) 5);//到图顶间距
        topMargin=AppUtils.dipToPixels((float) 20);//到图顶间距
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(AppUtils.spToPx(context, (float) 10.6));
        textPaint.setColor(textColor);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setTextSize(AppUtils.spToPx(context, (float) 10.6));
        gridPaint.setColor(gridColor);
        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(Color.parseColor("#41cd33"));
        accentPaint.setStrokeWidth(AppUtils.dipToPixels((float) 1));
        accentPaint.setStyle(Paint.Style.FILL);
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setPathEffect(new CornerPathEffect(20));
        linePaint.setStrokeWidth(AppUtils.dipToPixels((float) 1.5));
        linePaint.setStyle(Paint.Style.STROKE);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setPathEffect(new CornerPathEffect(20));
        highlightPaint.setStrokeWidth(AppUtils.dipToPixels((float) 1.5));
        highlightPaint.setColor(Color.parseColor("#ABC761"));
        highlightPaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Maps a value and its index to a pixel: x grows by stepWidth per index from rightPadding, and
     * y falls from topMargin+topOffset by (maxValue - value) * pixelsPerUnit. With 51 px steps and
     * 4.65 px per unit, value 40 at index 3 gives (153, 75 + 60*4.65 = 354). Both coordinates are
     * truncated to ints.
     */
    private Point toPoint(float value, int pos){
        Point p = new Point();
        p.x = (int) (rightPadding + pos * stepWidth);
        p.y = (int) (topMargin+topOffset + ((maxValue - value) * pixelsPerUnit));

        return p;
    }

    /**
     * Sets the color on textPaint directly, since the paint keeps the color it was given at
     * construction.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * valueCount counts intervals, not points: 21 values give 20 steps, so the last point falls at
     * 20 * stepWidth. With no data it falls back to 20. maxV and minV move the points and
     * rescale pixelsPerUnit to the new range.
     */
    public void setData(int[] values, int maxV, int minV, int endTime) {
        Logger.logInfo(tag, "set data");
        this.values = values;
        if (values != null && values.length > 0) {
            valueCount = Math.max(1, values.length-1);
        } else {
            valueCount = 20;
        }
        // E.g. width 1080 and leftPadding 60 with 21 values give 1020 / 20 = 51 px per step.
        stepWidth=(viewWidth-leftPadding-rightPadding*2)/valueCount;
        maxValue = maxV;
        minValue = minV;
        // A flat range yields 0 instead of dividing by zero, which puts every point on the top
        // data line.
        pixelsPerUnit = maxValue != minValue ? (viewHeight - topOffset-topMargin-bottomPadding) / (maxValue-minValue) : 0;
        endValue = endTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values != null && values.length > 0) {
            int len = this.values.length;
            // Axis labels are drawn only when there is data: "0" at the left and the end label
            // centered under the last point at stepWidth * (len-1).
            canvas.drawText("0", stepWidth * 0 , viewHeight - bottomPadding + AppUtils.dipToPixels(14), textPaint);
            String last = DateUtils.getColumnLabel(endValue);
            canvas.drawText(last, stepWidth * (len-1) - textPaint.measureText(""+last)/2 , viewHeight - bottomPadding + AppUtils.dipToPixels(14), textPaint);
        }

        // Grid lines sit at quarters of maxValue measured down from topMargin, each labelled
        // right-aligned just above its line.
        canvas.drawLine(0, topMargin, viewWidth, topMargin, gridPaint);
        canvas.drawText(""+maxValue, viewWidth - textPaint.measureText(""+maxValue), topMargin - AppUtils.dipToPixels(4), textPaint);
        int value3 = (int) (maxValue * 0.75f);
        canvas.drawLine(0, maxValue*0.25f*pixelsPerUnit+topMargin, viewWidth, topMargin+maxValue*0.25f*pixelsPerUnit, gridPaint);
        canvas.drawText(""+value3, viewWidth - textPaint.measureText(""+value3), topMargin+maxValue*0.25f*pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        int value2 = (int) (maxValue * 0.5f);
        canvas.drawLine(0,  topMargin+maxValue*0.5f*pixelsPerUnit, viewWidth, topMargin +maxValue*0.5f*pixelsPerUnit , gridPaint);
        canvas.drawText(""+value2, viewWidth - textPaint.measureText(""+value2), topMargin+maxValue*0.5f*pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        int value1 = (int) (maxValue * 0.25f);
        canvas.drawLine(0,  topMargin+maxValue*0.75f*pixelsPerUnit, viewWidth,  topMargin+maxValue*0.75f*pixelsPerUnit, gridPaint);
        canvas.drawText(""+value1, viewWidth - textPaint.measureText(""+value1),  topMargin+maxValue*0.75f*pixelsPerUnit - AppUtils.dipToPixels(4), textPaint);
        canvas.drawLine(0,  viewHeight-bottomPadding, viewWidth,  viewHeight-bottomPadding, gridPaint);
        canvas.drawText("0", viewWidth - textPaint.measureText("0"),  viewHeight-bottomPadding - AppUtils.dipToPixels(4), textPaint);


        if (values != null && values.length > 0) {
            Point p1, p2;
            Path bezierLinePath = new Path();
            Path fillPath = new Path();  // 路径用于填充区域

            // Each segment is a cubic curve whose control points share the midpoint x and keep
            // each end's y, so the curve leaves and enters every point horizontally; at the last
            // index p2 equals p1 and the segment has zero length.
            for (int i = 0; i < this.values.length; i++) {
                p1 = toPoint(this.values[i], i);
                if ( i < values.length -1) {
                    p2 = toPoint(this.values[i + 1], i + 1);
                } else {
                    p2 = p1;
                }

                int cx = (p1.x + p2.x) / 2;

                if (i == 0) {
                    bezierLinePath.moveTo(p1.x, p1.y );
                    // The fill outline runs 0.5 dp below the stroke and follows the same curve.
                    fillPath.moveTo(p1.x, p1.y+ AppUtils.dipToPixels((float) 0.5) );
                }
                bezierLinePath.cubicTo(cx, p1.y , cx, p2.y, p2.x, p2.y);
                fillPath.cubicTo(cx, p1.y+AppUtils.dipToPixels((float) 0.5), cx, p2.y+ AppUtils.dipToPixels((float) 0.5),p2.x, p2.y+ AppUtils.dipToPixels((float) 0.5));

                Logger.logInfo(tag, "draw point");
            }
            // Closes the fill outline down to the baseline under the last point, back along the
            // baseline to the left and up near the first point, so drawPath fills the enclosed
            // shape.
            fillPath.lineTo(rightPadding+stepWidth*(this.values.length-1), viewHeight-bottomPadding);
            fillPath.lineTo(rightPadding, viewHeight-bottomPadding);
            fillPath.lineTo(rightPadding, topMargin+topOffset+((maxValue - this.values[0]) * pixelsPerUnit)-AppUtils.dipToPixels((float) 0.5) );
            // The gradient spans from the top data line to the baseline; the fill is drawn before
            // the line so the stroke stays on top.
            fillPaint.setShader(new LinearGradient(0, topMargin+topOffset, 0, viewHeight-bottomPadding, gradientTopColor, gradientBottomColor, Shader.TileMode.CLAMP));
            canvas.drawPath(fillPath, fillPaint);
            canvas.drawPath(bezierLinePath, linePaint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are used as they are; pixelsPerUnit and stepWidth are recomputed with the
        // current range and valueCount, so data set before layout gets correct geometry here.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        pixelsPerUnit = maxValue != minValue ? (viewHeight - topOffset-topMargin-bottomPadding) / (maxValue-minValue) : 0;
        stepWidth=(viewWidth-leftPadding-rightPadding*2)/valueCount;
    }

    /**
     * Passes every touch to the default View handling, since this chart keeps no selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
