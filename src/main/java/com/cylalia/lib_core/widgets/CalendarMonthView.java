/*
 * Draws month cells for the com.haibin.calendarview MonthView: a dot near the bottom of each cell
 * that has a scheme, an inset rectangle behind the selected day, and the day number above a lunar
 * text line. Pixel sizes come from dpToPx and are set once in the constructor.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalendarMonthView extends MonthView {

    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private int insetPx;
    private float dotRadius;
    public CalendarMonthView(Context context) {
        super(context);
        insetPx = dpToPx(context, 4);
        dotRadius = dpToPx(context, 4);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
    }

    /**
     * 将dp转为px
     *
     * @param context
     * @param dp
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        // The "prediction" scheme gets a hollow ring in the scheme color; any other scheme gets a
        // filled dot at the same spot.
        if ("prediction".equals(calendar.getScheme())) {
            strokePaint.setColor(calendar.getSchemeColor());
            // The dot sits 3 × insetPx (12dp) above y + mItemHeight, horizontally at x + mItemWidth / 2.
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - insetPx * 3, dotRadius, strokePaint);
        } else {
            fillPaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - insetPx * 3, dotRadius, fillPaint);
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Fills the cell minus insetPx on the left and right and 2px at the top and bottom.
        canvas.drawRect(x + insetPx, y + 2, x + mItemWidth - insetPx, y + mItemHeight - 2, this.mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // The day number is raised by a sixth of the cell height and the lunar text lowered by a
        // tenth; e.g. a 60px cell moves them 10px up and 6px down. Today's paint wins over the
        // current-month paint, then the other-month paint.
        int cx = x + mItemWidth / 2;
        int lunar = y + mItemHeight / 10;
        int top = y - mItemHeight / 6;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
        calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : this.mOtherMonthTextPaint);

        canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + lunar, mCurMonthLunarTextPaint);
    }
}
