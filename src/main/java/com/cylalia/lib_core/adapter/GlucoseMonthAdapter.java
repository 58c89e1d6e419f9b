/*
 * Supplies ViewPager pages, one per GlucoseDay in the list, each showing one month. A page shows
 * the month's start and end dates, the average value, and a GlucoseMonthView chart, or a no-data
 * panel. Touches on any page's chart are forwarded to one shared GlucoseMonthTouchListener.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page from the
 * current list.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.glucose.GlucoseDay;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.GlucoseMonthView;

import java.util.List;

public class GlucoseMonthAdapter extends PagerAdapter {

    private List days;

    private Context context;

    /**
     * Shared by all pages and read when a touch happens, so setting it after pages exist still
     * takes effect.
     */
    private GlucoseMonthTouchListener touchListener;

    public GlucoseMonthAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }

    public void setTouchListener(GlucoseMonthTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_glucose_month_item, container, false);
        TextView glucoseDate = view.findViewById(R.id.tv_hour);
        RelativeLayout glucoseData = view.findViewById(R.id.rl_data);
        TextView startDate = view.findViewById(R.id.tv_fall_date);
        TextView endDate = view.findViewById(R.id.tv_awake_date);
        GlucoseMonthView glucoseView = view.findViewById(R.id.sv_step);
        RelativeLayout noDataView = view.findViewById(R.id.rl_no_data);
        GlucoseDay glucoseDay = (GlucoseDay) days.get(position);
        // The number of days in the month of this page's date is passed to the chart with each
        // setData call.
        int maxDayCount = DateUtils.getDaysOfMonth(glucoseDay.getDate());

        HealthGlucoseDetailData glucoseBean = glucoseDay.getGlucoseData();
        // Forwards the chart's touched x value to the adapter's listener, if one is set at that
        // moment.
        glucoseView.setListener(new GlucoseMonthView.SelectListener() {
            @Override
            public void onTouch(String xValue) {
                if (touchListener != null) {
                    touchListener.onTouch(xValue);
                }
            }
        });

        String monthDayTime = glucoseDay.getDate();
        // A null or empty date shows dashes for both range labels. Otherwise the end date is
        // length - 1 days after the page date: for a 31-day month, addDays(30, date) is used. Both
        // dates are formatted with the app_date_format string.
        if (monthDayTime == null || monthDayTime.isEmpty()) {
            startDate.setText("--");
            endDate.setText("--");
        } else {
            int length = DateUtils.getDaysOfMonth(monthDayTime);
            String endTime = DateUtils.addDays(length - 1, monthDayTime);
            startDate.setText(DateUtils.formatDate(monthDayTime, context.getString(R.string.app_date_format)));
            endDate.setText(DateUtils.formatDate(endTime, context.getString(R.string.app_date_format)));
        }

        if (glucoseBean != null) {
            int avgGlucose = glucoseBean.getAvgGlucose();
            // An average of zero or less is handled like missing data. A stored 72 is shown as 7.2
            // after float division by 10.
            if (avgGlucose > 0) {
                glucoseDate.setText(avgGlucose / 10.0f + "");
                noDataView.setVisibility(View.INVISIBLE);
                glucoseData.setVisibility(View.VISIBLE);
                glucoseView.setData(glucoseBean.getData(), 70, 30, glucoseDay.getDate(),
                        maxDayCount);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                // Only the data container is hidden here. The chart still gets the date and day
                // count, with null points.
                glucoseData.setVisibility(View.INVISIBLE);
                glucoseDate.setText("--");
                glucoseView.setData(null, 70, 30, glucoseDay.getDate(),
                        maxDayCount);
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
            glucoseData.setVisibility(View.INVISIBLE);
            glucoseDate.setText("--");
            glucoseView.setData(null, 70, 30, glucoseDay.getDate(), maxDayCount);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface GlucoseMonthTouchListener {

        void onTouch(String date);
    }
}
