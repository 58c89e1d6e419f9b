/**
 * Stand-in for the haibin CalendarView's MonthView: the base of month views that pick one day.
 * Each day is drawn by onDrawSelected (if selected), onDrawScheme (if marked), then onDrawText.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseMonthView {

    public MonthView(Context context) {
        super(context);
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
        return false;
    }

    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    }
}
