package com.cylalia.lib_core.widgets.pickerview.contrarywind.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cylalia.lib_core.R;

import widget.model.IndexedItemSource;

/**
 * Vertical wheel picker: the adapter's items in rows, the current item between two divider lines
 * in the centre colour, the others in the outer colour. A drag turns the wheel a row at a time;
 * when it is cyclic it wraps from the last item to the first.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndexedItemSource adapter;
    private boolean cyclic = true;
    private float lineSpacingMultiplier;
    private int currentItem;
    private float offset;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.pickerview);
        outPaint.setColor(ta.getColor(R.styleable.pickerview_wheelview_textColorOut, Color.parseColor("#a8a8a8")));
        centerPaint.setColor(ta.getColor(R.styleable.pickerview_wheelview_textColorCenter, Color.parseColor("#2a2a2a")));
        dividerPaint.setColor(ta.getColor(R.styleable.pickerview_wheelview_dividerColor, Color.parseColor("#d5d5d5")));
        float textSize = ta.getDimension(R.styleable.pickerview_wheelview_textSize, 18 * density);
        lineSpacingMultiplier = ta.getFloat(R.styleable.pickerview_wheelview_lineSpacingMultiplier, 1.6f);
        ta.recycle();
        outPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(density);
    }

    public void setAdapter(IndexedItemSource adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public IndexedItemSource getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private float rowHeight() {
        return outPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - event.getY();
                lastY = event.getY();
                float row = rowHeight();
                while (Math.abs(offset) >= row / 2 && count() > 0) {
                    int step = offset > 0 ? 1 : -1;
                    int next = currentItem + step;
                    if (cyclic) {
                        next = (next + count()) % count();
                    } else if (next < 0 || next >= count()) {
                        offset = 0;
                        break;
                    }
                    currentItem = next;
                    offset -= step * row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, dividerPaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, dividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * row - offset;
            Paint paint = i == 0 ? centerPaint : outPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }
}
