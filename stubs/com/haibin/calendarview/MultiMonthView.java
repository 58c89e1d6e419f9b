/**
 * Stand-in for the haibin CalendarView's MultiMonthView: the base of month views that pick many
 * days. A CalendarView with one of these selects in multi mode. Each day is drawn by
 * onDrawSelected (if selected, told whether its neighbours are too), onDrawScheme, then onDrawText.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MultiMonthView extends BaseMonthView {

    public MultiMonthView(Context context) {
        super(context);
    }

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, int index) {
        boolean hasScheme = calendar.hasScheme();
        boolean selected = isSelected(calendar);
        if (selected) {
            boolean pre = index > 0 && isSelected(mItems.get(index - 1));
            boolean next = index < mItems.size() - 1 && isSelected(mItems.get(index + 1));
            boolean drawSchemeToo = onDrawSelected(canvas, calendar, x, y, hasScheme, pre, next);
            if (hasScheme && drawSchemeToo) {
                onDrawScheme(canvas, calendar, x, y, true);
            }
        } else if (hasScheme) {
            onDrawScheme(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, selected);
    }

    /** Draws the selection; true lets the scheme be drawn over it. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
