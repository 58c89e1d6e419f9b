/*
 * Builds one ViewPager page per SleepDay for a month view: a date range from the day's date, the
 * total sleep in hours and minutes, and a SleepMonthView chart of the day's histogram data. Taps
 * on the chart come back as a date string, which the page's touch listener forwards to the
 * SelectionListener set through setListener. Pages are inflated fresh in instantiateItem and
 * removed in destroyItem, and getItemPosition forces all of them to be rebuilt on
 * notifyDataSetChanged.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.sleep.SleepDay;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.SleepMonthView;

import java.util.List;

public class SleepMonthAdapter extends PagerAdapter {

    /**
     * Log tag for the Logger calls, taken from the class's simple name.
     */
    private String tag = SleepMonthAdapter.class.getSimpleName();

    private Context context;

    private List days;

    /**
     * Optional, and read at touch time inside the chart listener, so it may be set or replaced
     * after pages already exist.
     */
    private SelectionListener listener;

    public SleepMonthAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_sleep_month_item, container, false);
        TextView hourText = itemView.findViewById(R.id.tv_hour);
        TextView minText = itemView.findViewById(R.id.tv_min);
        RelativeLayout noDataLayout = itemView.findViewById(R.id.rl_no_data);
        SleepMonthView monthLayout = itemView.findViewById(R.id.sv_sleep);
        TextView fallDateText = itemView.findViewById(R.id.tv_fall_date);
        TextView awakeDateText = itemView.findViewById(R.id.tv_awake_date);

        SleepDay sleepDay = (SleepDay) days.get(position);

        Logger.logInfo(tag, "day = "+ sleepDay.toString());

        String date = sleepDay.getDate();
        // A null or empty date leaves both range labels at "--" without calling DateUtils.
        if (date != null && !date.isEmpty()) {

            // The second label gets the last day of the month that starts at date.
            String fallSleepDate = DateUtils.setMonth(DateUtils.getMonth(date) - 1, date);

            fallDateText.setText(DateUtils.formatDate(date, context.getString(R.string.app_date_format)));
            awakeDateText.setText(DateUtils.formatDate(fallSleepDate, context.getString(R.string.app_date_format)));
        } else {
            fallDateText.setText("--");
            awakeDateText.setText("--");
        }

        HealthSleepDetailData detailData = sleepDay.getSleepData();
        if (detailData != null) {

            Logger.logInfo(tag, "detailData = "+detailData.toString());

            int sleepTime = detailData.getSleepTime();

            // Only a positive total fills the labels and the chart and attaches the touch
            // listener; zero or less shows the no-data layout.
            if (sleepTime > 0) {

                noDataLayout.setVisibility(View.INVISIBLE);
                // Total split by 60, for example 95 gives 1 and 35.
                int hour = sleepTime / 60;
                int min = sleepTime % 60;

                hourText.setText(hour +"");
                minText.setText(min +"");

                // The chart gets the histogram list, the fixed count 12 and the day's date; the
                // other branches pass the same count and date with a null list.
                monthLayout.setData(detailData.getHistogramDataList(), 12, sleepDay.getDate());
                monthLayout.setListener(new SleepMonthView.OnDateTouchListener() {
                    @Override
                    public void onTouch(String date) {
                        // Needed because setListener may never have been called.
                        if (listener != null) {
                            listener.onSelected(date);
                        }
                    }
                });

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                hourText.setText("--");
                minText.setText("--");
                monthLayout.setData(null, 12, sleepDay.getDate());
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            hourText.setText("--");
            minText.setText("--");
            monthLayout.setData(null, 12, sleepDay.getDate());
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        if (days == null) {
            return 0;
        }
        return days.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be destroyed and rebuilt on notifyDataSetChanged rather than
        // reused.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Receives the date string the SleepMonthView reports for the touched spot.
     */
    public interface SelectionListener {
        void onSelected(String selectDate);
    }

}
