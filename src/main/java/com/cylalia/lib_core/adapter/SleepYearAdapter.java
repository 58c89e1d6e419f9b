/*
 * Builds one ViewPager page per SleepDay for a year view: total sleep as hours and minutes and a
 * SleepYearView chart of the day's histogram data. When the chart reports a selection, the page
 * passes its string to the SelectionListener set through setListener. Pages are inflated fresh in
 * instantiateItem, removed in destroyItem and all rebuilt on notifyDataSetChanged because
 * getItemPosition returns POSITION_NONE.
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
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.SleepYearView;

import java.util.List;

public class SleepYearAdapter extends PagerAdapter {

    /**
     * Log tag for the detail data logged on each page build.
     */
    private String tag = "SleepYearAdapter";

    private Context context;

    private List days;

    /**
     * Looked up only when a selection occurs, so a listener set after pages exist still receives
     * their selections.
     */
    private SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public SleepYearAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_sleep_year_item, container, false);
        TextView hourText = itemView.findViewById(R.id.tv_hour);
        TextView minText = itemView.findViewById(R.id.tv_min);
        RelativeLayout noDataLayout = itemView.findViewById(R.id.rl_no_data);
        SleepYearView yearLayout = itemView.findViewById(R.id.sv_sleep);
        TextView fallDateText = itemView.findViewById(R.id.tv_fall_date);
        TextView awakeDateText = itemView.findViewById(R.id.tv_awake_date);

        SleepDay sleepDay = (SleepDay) days.get(position);

        HealthSleepDetailData detailData = sleepDay.getSleepData();
        // Null detail data and a non-positive total both take the no-data path: "--" labels,
        // visible overlay, null chart list.
        if (detailData != null) {

            Logger.logInfo(tag, "detailData = "+detailData.toString());

            int sleepTime = detailData.getSleepTime();

            if (sleepTime > 0) {

                noDataLayout.setVisibility(View.INVISIBLE);
                // For example 600 gives 10 and 0.
                int hour = sleepTime / 60;
                int min = sleepTime % 60;

                hourText.setText(hour +"");
                minText.setText(min +"");

                // Only here does the chart get real histogram data and a selection listener; the
                // 12 and the day's date go to the chart on every branch.
                yearLayout.setData(detailData.getHistogramDataList(), 12, sleepDay.getDate());
                yearLayout.setListener(new SleepYearView.OnSelectedListener() {
                    @Override
                    public void onSelected(String time) {
                        // Guards against a listener that was never set.
                        if (listener != null) {
                            listener.onSelected(time);
                        }
                    }
                });

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                hourText.setText("--");
                minText.setText("--");
                yearLayout.setData(null, 12, sleepDay.getDate());
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            hourText.setText("--");
            minText.setText("--");
            yearLayout.setData(null, 12, sleepDay.getDate());
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as the page key.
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
        // Forces every page to be destroyed and rebuilt on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    public interface SelectionListener {
        void onSelected(String selectDate);
    }

}
