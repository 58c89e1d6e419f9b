package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cylalia.lib_core.R;

/**
 * Horizontal ruler: one tick per unit from the minimum to the maximum value, a longer tick every
 * five and a labelled one every mScaleBase units (the label is value / mScaleBase, so a ruler in
 * tenths shows kilograms). Dragging moves the ruler under the centre line; the value under it is
 * the current value, reported to the listener as its decimal string.
 */
public class RulerView extends View {

    /**
     * Told when a drag starts and ends, and of each change of the value (old and new value as
     * decimal strings).
     */
    public interface RulerScrollListener {
        void onScrollingStarted(RulerView view);

        void onScrollingFinished(RulerView view);

        void onChanged(RulerView view, Object oldValue, Object newValue);
    }

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float scaleSpace;
    private final int scaleBase;
    private int minValue;
    private int maxValue;
    private int currentValue;
    private float offset;
    private float lastX;
    private RulerScrollListener listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        minValue = ta.getInt(R.styleable.RulerView_mMinValue, 0);
        maxValue = ta.getInt(R.styleable.RulerView_mMaxValue, 100);
        currentValue = ta.getInt(R.styleable.RulerView_mCurrentValue, minValue);
        scaleBase = Math.max(1, ta.getInt(R.styleable.RulerView_mScaleBase, 10));
        scaleSpace = ta.getDimension(R.styleable.RulerView_mScaleSpace, 8 * density);
        scalePaint.setColor(ta.getColor(R.styleable.RulerView_mMinScaleColor, Color.GRAY));
        textPaint.setColor(ta.getColor(R.styleable.RulerView_mScaleValueColor, Color.DKGRAY));
        textPaint.setTextSize(ta.getDimension(R.styleable.RulerView_mScaleValueSize, 12 * density));
        ta.recycle();
        scalePaint.setStrokeWidth(density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.parseColor("#45C66F"));
        centerPaint.setStrokeWidth(2 * density);
    }

    public void setScrollingListener(RulerScrollListener listener) {
        this.listener = listener;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setCurrentValue(currentValue);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setCurrentValue(currentValue);
    }

    /**
     * Moves the ruler to value, kept within the minimum and maximum; the listener is not told.
     */
    public void setCurrentValue(int value) {
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        offset = 0;
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastX - event.getX();
                lastX = event.getX();
                int steps = (int) (offset / scaleSpace);
                if (steps != 0) {
                    offset -= steps * scaleSpace;
                    moveBy(steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onScrollingFinished(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveBy(int steps) {
        int old = currentValue;
        currentValue = Math.max(minValue, Math.min(maxValue, currentValue + steps));
        if (currentValue == minValue || currentValue == maxValue) {
            offset = 0;
        }
        if (old != currentValue && listener != null) {
            listener.onChanged(this, String.valueOf(old), String.valueOf(currentValue));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float bottom = getHeight() - textPaint.getTextSize() * 1.5f;
        float maxHeight = bottom * 0.6f;
        int visible = (int) (centerX / scaleSpace) + 1;
        for (int value = currentValue - visible; value <= currentValue + visible; value++) {
            if (value < minValue || value > maxValue) {
                continue;
            }
            float x = centerX + (value - currentValue) * scaleSpace - offset;
            float height;
            if (value % scaleBase == 0) {
                height = maxHeight;
                canvas.drawText(String.valueOf(value / scaleBase), x, getHeight() - textPaint.getTextSize() / 3, textPaint);
            } else if (value % 5 == 0) {
                height = maxHeight * 0.7f;
            } else {
                height = maxHeight * 0.4f;
            }
            canvas.drawLine(x, bottom - height, x, bottom, scalePaint);
        }
        canvas.drawLine(centerX, 0, centerX, bottom, centerPaint);
    }
}
