/**
 * Stand-in for the haibin CalendarView's BaseMonthView: lays out a month as six weeks of seven
 * days (Sunday first, with the neighbouring months' days), has each day drawn by the subclass and
 * passes a tapped day to its CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMonthView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<Calendar> mItems = new ArrayList<>();
    CalendarView calendarView;

    public BaseMonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mCurMonthTextPaint.setColor(0xFF111111);
        mCurMonthTextPaint.setTextSize(16 * density);
        mCurMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mOtherMonthTextPaint.setColor(0xFFE1E1E1);
        mOtherMonthTextPaint.setTextSize(16 * density);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurDayTextPaint.setColor(Color.RED);
        mCurDayTextPaint.setTextSize(16 * density);
        mCurDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mCurMonthLunarTextPaint.setTextSize(10 * density);
        mCurMonthLunarTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(0x50CFCFCF);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFEFEFEF);
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    /** Whether the day lies within the calendar's range. */
    protected boolean isInRange(Calendar calendar) {
        return calendarView == null || calendarView.isInRange(calendar);
    }

    /** Whether the day is selected in the calendar. */
    protected boolean isSelected(Calendar calendar) {
        return calendarView != null && calendarView.isSelected(calendar);
    }

    /** Sets the month to show and rebuilds its 42 days. */
    void setup(int year, int month) {
        mItems.clear();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        first.add(java.util.Calendar.DAY_OF_MONTH, -(first.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        java.util.Calendar today = java.util.Calendar.getInstance();
        for (int i = 0; i < 42; i++) {
            Calendar day = new Calendar();
            day.setYear(first.get(java.util.Calendar.YEAR));
            day.setMonth(first.get(java.util.Calendar.MONTH) + 1);
            day.setDay(first.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.getYear() == today.get(java.util.Calendar.YEAR)
                    && day.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
            mItems.add(day);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = (int) (6 * 48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            if (calendarView != null) {
                calendarView.applyScheme(day);
            }
            drawDay(canvas, day, (i % 7) * mItemWidth, (i / 7) * mItemHeight, i);
        }
    }

    /** Draws one day whose cell starts at (x, y). */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = Math.min(6, (int) (event.getX() / mItemWidth));
            int row = Math.min(5, (int) (event.getY() / mItemHeight));
            int index = row * 7 + column;
            if (index >= 0 && index < mItems.size() && calendarView != null) {
                calendarView.onDayClick(mItems.get(index));
            }
        }
        return true;
    }
}
