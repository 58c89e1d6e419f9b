/*
 * Draws a scrollable window of integer samples as one rounded-corner line, and lets horizontal
 * drags shift that window. onSizeChanged splits the height into 40 units and derives the point
 * spacing and vertical scale from them; setData stores the samples and their range. onDraw maps
 * only the samples that fit the width through valueToPoint, and onTouchEvent turns finger movement
 * into scrollOffset, clamps it to the data and redraws.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EcgPreview extends View {

    private final Context context;
    private int ecgColor;
    private Paint paint;
    private float xSpacing;
    private float yScale;
    private float padding;
    private float unitHeight;
    /**
     * Raw list; onDraw casts each element to int, so every entry must be an Integer.
     */
    private List values;
    private float viewWidth;
    private float viewHeight;
    private float lastTouchX;
    /**
     * Computed in onDraw from the width; onTouchEvent uses the last drawn value to limit
     * scrolling.
     */
    private int visibleCount;
    /**
     * Sample value that moves the line by one unit of height; setData replaces it with maxValue.
     */
    private float valueRange = 200;
    /**
     * Scroll distance in pixels; divided by xSpacing it gives the first drawn sample.
     */
    private float scrollOffset = 0;
    private boolean touchEnabled;

    public EcgPreview(Context context) {
        super(context);
        this.context = context;
        initPaint(context, null);
    }

    public EcgPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint(context, attrs);
    }

    public EcgPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint(context, attrs);
    }

    /**
     * index is the position within the drawn window, so the window always starts at the left
     * padding. Value 0 lands 20 units down, the vertical middle, and each valueRange of signal
     * raises the point one unit: with unitHeight 10 and valueRange 200, value 0 gives padding +
     * 200 and value 200 gives padding + 190.
     */
    private Point valueToPoint(int index, int value) {
        Point point = new Point();
        point.x = (int) (index * xSpacing + padding);
        point.y = (int) (padding + valueRange * 20 * yScale - value * yScale);
        return point;
    }

    private void initPaint(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EcgPreview);
        ecgColor = typedArray.getColor(R.styleable.EcgPreview_previewEcgColor, getResources().getColor(R.color.cl_ecg_value));
        typedArray.recycle();
        values = new ArrayList<>();
        padding = ScreenUtils.dp2px(context, 0.5f);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ecgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dp2px(context, 1.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(20f));
    }

    /**
     * yScale is recomputed here and again in onSizeChanged, so data set before the view has a size
     * still scales correctly once it gets one.
     */
    public void setData(List data, int maxValue) {
        values.clear();
        values.addAll(data);
        this.valueRange = maxValue;
        yScale = unitHeight / valueRange;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        visibleCount = (int) ((viewWidth - padding * 2) / xSpacing);
        if (values != null && values.size() > 0) {
            Path path = new Path();
            int dataStart = (int) (Math.max(0, scrollOffset) / xSpacing);
            int dataEnd = Math.min(dataStart + visibleCount, values.size());
            int index = 0;
            for (int i = dataStart; i < dataEnd; i++) {
                int val = (int) values.get(i);
                // leading zero values are skipped until the first real sample
                if (index == 0) {
                    // index is not advanced for a skipped zero, so the first real sample starts
                    // the path at the left padding.
                    if (val == 0) {
                        continue;
                    }
                    Point point = valueToPoint(index, val);
                    path.moveTo(point.x, point.y);
                } else {
                    Point point = valueToPoint(index, val);
                    path.lineTo(point.x, point.y);
                }
                index++;
            }
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forty units fill the height inside the padding, and points sit half a unit apart
        // horizontally.
        unitHeight = (h - padding * 2) / 40f;
        xSpacing = unitHeight / 2f;
        yScale = unitHeight / valueRange;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchX = event.getX();
                float deltaX = lastTouchX - currentTouchX;
                scrollOffset += deltaX;
                lastTouchX = currentTouchX;
                // The upper bound leaves a full window of samples in view; with fewer samples than
                // fit, it is negative and the check below resets it to 0.
                if (scrollOffset > (values.size() - visibleCount) * xSpacing) {
                    scrollOffset = (values.size() - visibleCount) * xSpacing;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
                invalidate();
                break;
            default:
                break;
        }
        // The scrolling above happens either way; touchEnabled only decides whether the view
        // claims the gesture. When it is off, the result comes from View's default handling, which
        // decides whether later events of the gesture reach this view.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    public void setEcgColor(int ecgColor) {
        this.ecgColor = ecgColor;
        paint.setColor(ecgColor);
        invalidate();
    }

    public void setTouch(boolean touch) {
        this.touchEnabled = touch;
    }
}
