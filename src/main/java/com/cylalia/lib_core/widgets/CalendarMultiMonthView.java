/*
 * Draws day cells for the calendar library's MultiMonthView, whose callbacks receive each cell's
 * top-left corner as x and y. Scheme days, and selected days of the shown month, get the same
 * filled circle colored from a resource. onDrawText then writes the day number in white on those
 * days. Other days use textColor when they are in range and #999999 when isInRange rejects them.
 * textColor is fixed at construction from AppConfig2.connected, so later changes to that flag do
 * not reach this view.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MultiMonthView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;

public class CalendarMultiMonthView extends MultiMonthView {
    private int smallSize;
    private float circleRadius;
    private int textColor;

    private Paint circlePaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint textPaint = new Paint();

    public CalendarMultiMonthView(Context context) {
        super(context);
        smallSize = dp2px(context, 4);
        circleRadius = dp2px(context, 12);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(ContextCompat.getColor(context,R.color.cl_menstruation));

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(5);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AppUtils.dipToPixels(12));
        // textColor is only stored here; textPaint receives it in onDrawText, for unmarked
        // in-range days of the shown month.
        if (AppConfig2.connected) {
            textColor = Color.parseColor("#ffffff");
        } else {
            textColor = Color.parseColor("#000000");
        }
    }

    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Drawn for any scheme day, including days outside the shown month, with the same radius
        // and paint as a selection, so the two look alike.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2,
                circleRadius,circlePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected, boolean isPressed) {
        if (calendar.isCurrentMonth()) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2,
                    circleRadius,circlePaint);
        }
        // True is returned even for other-month days, where no circle was drawn.
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
            boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y - (int)AppUtils.dipToPixels(2);
        // Computed once per cell because both the current-month and other-month branches use it.
        boolean isInRange = isInRange(calendar);
        if (calendar.isCurrentMonth()){
            if (isSelected || hasScheme){
                if (isSelected && !hasScheme){
                    textPaint.setColor(Color.parseColor("#ffffff"));
                }else {
                    textPaint.setColor(Color.parseColor("#ffffff"));
                }
            }else {
                if (isInRange) {
                    textPaint.setColor(textColor);
                } else {
                    textPaint.setColor(Color.parseColor("#999999"));
                }
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, textPaint);
        } else {
            if (isInRange) {
                mOtherMonthTextPaint.setTextSize(AppUtils.dipToPixels(12));
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, mOtherMonthTextPaint);
            } else {
                // textPaint is recolored here, but every current-month branch sets its color again
                // before drawing, so this grey does not carry over.
                textPaint.setColor(Color.parseColor("#999999"));
                canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, textPaint);
            }
        }
    }
}
