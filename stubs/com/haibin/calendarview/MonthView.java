/**
 * Stand-in for the haibin CalendarView's MonthView: the base of month views that pick one day.
 * Each day is drawn by onDrawSelected (if selected), onDrawScheme (if marked), then onDrawText.
 * Subclasses in the program override either these or their minified names (t, s, u) and read
 * the layout through minified fields: G = mItemWidth, F = mItemHeight, H = mTextBaseLine,
 * B = current day text paint, r = current month text paint, s = other month text paint,
 * t = lunar text paint, y = selected paint. Each named hook hands on to its minified twin.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class MonthView extends BaseMonthView {

    protected int G;
    protected int F;
    protected float H;
    protected final Paint B = mCurDayTextPaint;
    protected final Paint r = mCurMonthTextPaint;
    protected final Paint s = mOtherMonthTextPaint;
    protected final Paint t = mCurMonthLunarTextPaint;
    protected final Paint y = mSelectedPaint;

    public MonthView(Context context) {
        super(context);
    }

    @Override
    void onItemSizeChanged() {
        G = mItemWidth;
        F = mItemHeight;
        H = mTextBaseLine;
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        if (selected) {
            boolean drawSchemeToo = onDrawSelected(canvas, calendar, x, y, hasScheme);
            if (hasScheme && drawSchemeToo) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    /** Draws the selection; true lets the scheme be drawn over it. */
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return t(canvas, calendar, x, y, hasScheme);
    }

    protected boolean t(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        s(canvas, calendar, x, y);
    }

    protected void s(Canvas canvas, Calendar calendar, int x, int y) {
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        u(canvas, calendar, x, y, hasScheme, isSelected);
    }

    protected void u(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    }
}
