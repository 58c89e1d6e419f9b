/*
 * Builds one ViewPager page per SleepDay for a week view, showing the total sleep as hours and
 * minutes and a SleepWeekView chart of the day's histogram data. Chart touches report a date
 * string that the page forwards to the SelectionListener set through setListener. instantiateItem
 * inflates each page fresh and adds it to the pager, destroyItem removes it, and getItemPosition
 * makes notifyDataSetChanged rebuild all pages.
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
import com.cylalia.lib_core.widgets.SleepWeekView;

import java.util.List;

public class SleepWeekAdapter extends PagerAdapter {

    private String tag = "SleepWeekAdapter";

    private Context context;

    private List days;

    /**
     * Read when a touch happens, not when the page is built, so pages already on screen pick up a
     * listener set later.
     */
    private SelectionListener listener;

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public SleepWeekAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_sleep_week_item, container, false);
        TextView hourText = itemView.findViewById(R.id.tv_hour);
        TextView minText = itemView.findViewById(R.id.tv_min);
        RelativeLayout noDataLayout = itemView.findViewById(R.id.rl_no_data);
        SleepWeekView weekLayout = itemView.findViewById(R.id.sv_sleep);

        // Raw cast; an element that is not a SleepDay throws ClassCastException.
        SleepDay sleepDay = (SleepDay) days.get(position);

        HealthSleepDetailData detailData = sleepDay.getSleepData();
        if (detailData != null) {

            Logger.logInfo(tag, "detailData = "+detailData.toString());

            int sleepTime = detailData.getSleepTime();

            // Zero or less counts as no data: the labels read "--", the no-data layout shows, the
            // chart gets a null list and no touch listener is attached.
            if (sleepTime > 0) {

                noDataLayout.setVisibility(View.INVISIBLE);
                // Total split by 60, for example 125 gives 2 and 5; the minutes are not
                // zero-padded.
                int hour = sleepTime / 60;
                int min = sleepTime % 60;

                hourText.setText(hour +"");
                minText.setText(min +"");

                // The count 12 and the day's date go to the chart on every branch.
                weekLayout.setData(detailData.getHistogramDataList(), 12, sleepDay.getDate());

                weekLayout.setListener(new SleepWeekView.OnDateTouchListener() {
                    @Override
                    public void onTouch(String date) {
                        if (listener != null) {
                            listener.onSelected(date);
                        }
                    }
                });

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                hourText.setText("--");
                minText.setText("--");
                weekLayout.setData(null, 12, sleepDay.getDate());
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            hourText.setText("--");
            minText.setText("--");
            weekLayout.setData(null, 12, sleepDay.getDate());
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
        // Forces a full rebuild of every page on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    public interface SelectionListener {
        void onSelected(String selectDate);
    }

}
