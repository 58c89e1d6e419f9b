/*
 * Draws each day cell of a month grid for the calendar library's MonthView. The constructor
 * converts sizes to pixels and prepares the paints. The base class then calls onDrawSelected,
 * onDrawScheme and onDrawText for each cell, passing the cell's top-left corner as x and y. Text
 * color follows the shared flag AppConfig2.connected, which is read at construction and again on
 * every text draw.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;

public class CalendarMonthView3 extends MonthView {
    private int smallSize;
    private float circleRadius;
    private float dotRadius;
    private int textColor;

    private Paint circlePaint = new Paint();
    private Paint schemePaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint textPaint = new Paint();

    public CalendarMonthView3(Context context) {
        super(context);
        smallSize = dp2px(context, 4);
        circleRadius = dp2px(context, 12);
        dotRadius = dp2px(context, 2);

        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(Color.parseColor("#EAECEF"));

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(5);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(AppUtils.dipToPixels(12));
        if (AppConfig2.connected) {
            textColor = Color.parseColor("#ffffff");
        } else {
            textColor = Color.parseColor("#000000");
        }
        textPaint.setColor(textColor);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 2 dp at density 1.75 gives 3.5
     * + 0.5 = 4.0, so 4 px, where plain truncation of 3.5 would give 3.
     */
    private static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                              boolean hasScheme) {
        // Other-month days get no circle, yet true is returned in both cases, so the base class
        // gets the same answer whether or not anything was drawn.
        if (calendar.isCurrentMonth()) {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2,
                    circleRadius,circlePaint);
        }
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        schemePaint.setColor(calendar.getSchemeColor());
        // The dot sits at four fifths of the cell height using integer division: a 103 px tall
        // cell places it at y + 412 / 5 = y + 82.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight * 4 / 5,
                dotRadius, schemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                       boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // Raises the text by 2 dp; the final baseline is cy plus mTextBaseLine from the base
        // class.
        int cy = y - (int)AppUtils.dipToPixels(2);

        if (calendar.isCurrentMonth()){
            // Every branch sets textPaint's color because one paint is shared by all cells. Only a
            // selected day is forced to black, while scheme-only and plain days follow
            // AppConfig2.connected.
            if (isSelected || hasScheme){
                if (hasScheme && !isSelected){
                    if (AppConfig2.connected) {
                        textPaint.setColor(Color.parseColor("#ffffff"));
                    }else {
                        textPaint.setColor(Color.parseColor("#000000"));
                    }
                }else {
                    textPaint.setColor(Color.parseColor("#000000"));
                }
            }else {
                if (AppConfig2.connected) {
                    textPaint.setColor(Color.parseColor("#ffffff"));
                } else {
                    textPaint.setColor(Color.parseColor("#000000"));
                }
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, textPaint);
        } else {
            // Other-month days use the base class paint, which is set to the same 12 dp size as
            // textPaint on every draw.
            mOtherMonthTextPaint.setTextSize(AppUtils.dipToPixels(12));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine, mOtherMonthTextPaint);
        }
    }
}
