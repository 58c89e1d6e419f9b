package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.Weight;

import java.util.ArrayList;
import java.util.List;

/**
 * Weight history chart: one point per record, spaced itemWidth dp apart on a scale from min to
 * max, joined by a line. The selected point is drawn larger with a dashed line down to the axis.
 * A tap selects the nearest point; when the records are wider than the view a horizontal drag
 * scrolls them. New data selects the latest record. Each selection is reported to the listener.
 */
public class WeightListView extends View {

    /**
     * Told the selected record's index and weight (kilograms).
     */
    public interface OnWeightSelectListener {
        void onSelect(int pos, float weight);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> values = new ArrayList<>();
    private float max;
    private float min;
    private float itemWidth;
    private float scrollOffset;
    private float downX;
    private float lastX;
    private int selectIndex = -1;
    private OnWeightSelectListener listener;

    public WeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeightListView);
        linePaint.setColor(ta.getColor(R.styleable.WeightListView_weight_line_color, Color.parseColor("#45C66F")));
        pointPaint.setColor(ta.getColor(R.styleable.WeightListView_weight_point_color, Color.parseColor("#45C66F")));
        selectPaint.setColor(ta.getColor(R.styleable.WeightListView_weight_point_color2, Color.parseColor("#FF8A00")));
        dashPaint.setColor(ta.getColor(R.styleable.WeightListView_weight_dash_color, Color.LTGRAY));
        ta.recycle();
        linePaint.setStrokeWidth(2 * density);
        dashPaint.setStrokeWidth(density);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        itemWidth = 50 * density;
    }

    public void setListener(OnWeightSelectListener listener) {
        this.listener = listener;
    }

    /**
     * @param weights   Weight records, oldest first
     * @param max       top of the scale, kilograms
     * @param min       bottom of the scale, kilograms
     * @param itemWidth distance between two records, dp
     */
    public void setData(List weights, float max, float min, int itemWidth) {
        values.clear();
        if (weights != null) {
            for (Object item : weights) {
                values.add(((Weight) item).getWeight());
            }
        }
        this.max = max;
        this.min = min;
        this.itemWidth = itemWidth * getResources().getDisplayMetrics().density;
        scrollOffset = Math.max(0, contentWidth() - getWidth());
        selectIndex = -1;
        if (!values.isEmpty()) {
            setSelectIndex(values.size() - 1);
        }
        invalidate();
    }

    /**
     * Selects record index, scrolls it into view and reports it.
     */
    public void setSelectIndex(int index) {
        if (index < 0 || index >= values.size()) {
            return;
        }
        selectIndex = index;
        float x = pointX(index);
        if (x < 0 || x > getWidth()) {
            scrollOffset = Math.max(0, Math.min(contentWidth() - getWidth(), scrollOffset + x - getWidth() / 2f));
        }
        invalidate();
        if (listener != null) {
            listener.onSelect(index, values.get(index));
        }
    }

    private float contentWidth() {
        return itemWidth * values.size();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollOffset = Math.max(0, Math.min(contentWidth() - w, scrollOffset));
    }

    private float pointX(int index) {
        return itemWidth / 2 + itemWidth * index - scrollOffset;
    }

    private float pointY(float value) {
        float top = getPaddingTop() + 16 * getResources().getDisplayMetrics().density;
        float bottom = getHeight() - getPaddingBottom() - 16 * getResources().getDisplayMetrics().density;
        if (max <= min) {
            return bottom;
        }
        return bottom - (value - min) / (max - min) * (bottom - top);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float maxOffset = Math.max(0, contentWidth() - getWidth());
                scrollOffset = Math.max(0, Math.min(maxOffset, scrollOffset + lastX - event.getX()));
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < itemWidth / 4 && !values.isEmpty()) {
                    int index = Math.round((event.getX() + scrollOffset - itemWidth / 2) / itemWidth);
                    setSelectIndex(Math.max(0, Math.min(values.size() - 1, index)));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < values.size(); i++) {
            float x = pointX(i);
            float y = pointY(values.get(i));
            if (i > 0) {
                canvas.drawLine(pointX(i - 1), pointY(values.get(i - 1)), x, y, linePaint);
            }
            if (i == selectIndex) {
                canvas.drawLine(x, y, x, getHeight(), dashPaint);
                canvas.drawCircle(x, y, 6 * density, selectPaint);
            } else {
                canvas.drawCircle(x, y, 4 * density, pointPaint);
            }
        }
    }
}
