/*
 * Draws month cells where the "prediction", "menstruation" and "ovulation" schemes fill a 12dp
 * circle behind the day number, today is circled by a 15dp ring, and selection draws nothing. The
 * text color for plain days is read once from AppConfig.isDarkMode in the constructor, white for
 * dark and black for light. A later mode change therefore only shows in views built after it.
 */
package com.cylalia.lib_core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppConfig;
import com.cylalia.lib_core.tool.DensityUtil;

public class CalendarMonthView2 extends MonthView {

    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    private Paint textPaint = new Paint();
    private int insetPx;
    private int defaultTextColor;
    private float circleRadius;//无边框
    private float todayRingRadius;//边框
    public CalendarMonthView2(Context context) {
        super(context);
        insetPx = dpToPx(context, 4);
        circleRadius = dpToPx(context, 12);
        todayRingRadius = dpToPx(context, 15);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);

        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dipToPixels(12));
        if(AppConfig.isDarkMode){
            defaultTextColor = Color.parseColor("#ffffff");
        }else {
            defaultTextColor = Color.parseColor("#000000");
        }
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
        // Schemes other than the three named ones draw nothing; the circle is centered in the
        // cell, under the number drawn by onDrawText.
        String scheme = calendar.getScheme();

        if (scheme.equals("prediction")||scheme.equals("menstruation")||scheme.equals("ovulation") ) {
            fillPaint.setColor(calendar.getSchemeColor());
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, fillPaint);
        }
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Draws nothing for the selected day and returns true.
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        String scheme = calendar.getScheme();
        int cx = x + mItemWidth / 2;
        // Day numbers sit 2dp above the library's text base line.
        int top = y - (int)DensityUtil.dipToPixels(2);

        // In the current month the three named schemes color the number with cl_female_select,
        // while other or missing schemes use defaultTextColor; the null check comes first because
        // scheme may be null here.
        if (calendar.isCurrentMonth()){
            if(scheme != null){
                if (scheme.equals("menstruation")||scheme.equals("prediction") || scheme.equals("ovulation")) {
                    textPaint.setColor(ContextCompat.getColor(getContext(),R.color.cl_female_select));
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, textPaint);
                } else {
                    textPaint.setColor(defaultTextColor);
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, textPaint);
                }
            }else {
                textPaint.setColor(defaultTextColor);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, textPaint);
            }

            if(calendar.isCurrentDay()){
                // The ring takes the scheme color when there is one, else the default text color.
                int ringColor = calendar.getSchemeColor();
                strokePaint.setColor(ringColor != 0 ? ringColor : defaultTextColor);
                // The 15dp ring lies outside the 12dp scheme circle, so both stay visible on a
                // marked current day.
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, todayRingRadius, strokePaint);
            }
        } else {
            // Days from adjacent months use the library's other-month paint, resized to 12dp on
            // each draw to match textPaint, and get neither scheme coloring nor the today ring.
            this.mOtherMonthTextPaint.setTextSize(DensityUtil.dipToPixels(12));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, this.mOtherMonthTextPaint);
        }
    }
}
