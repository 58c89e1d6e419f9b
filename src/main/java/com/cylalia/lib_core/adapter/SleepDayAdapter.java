/*
 * Builds one ViewPager page per SleepDay from a list given at construction, each page showing the
 * day's total sleep as hours and minutes, the fall-asleep and wake-up date and time, and a
 * SleepTouchView chart. instantiateItem inflates a fresh item layout, fills it from the SleepDay's
 * HealthSleepDetailData and adds it to the pager, and destroyItem removes that same view, so the
 * page view itself is the key that isViewFromObject compares. getCount bounds the positions the
 * pager asks for, and getItemPosition makes every page be rebuilt when the data set changes.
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
import com.cylalia.lib_core.widgets.SleepTouchView;

import java.util.List;

public class SleepDayAdapter extends PagerAdapter {

    private Context context;

    /**
     * Raw list whose elements are cast to SleepDay in instantiateItem, so an element of any other
     * type throws ClassCastException when its page is built; a null list just gives zero pages.
     */
    private List sleepDays;

    public SleepDayAdapter(Context context, List sleepDays) {
        this.context = context;
        this.sleepDays = sleepDays;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the call returns the item view rather than the
        // container; the view is added to the container by hand at the end, as PagerAdapter
        // requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_sleep_day_item, container, false);
        TextView hourText = itemView.findViewById(R.id.tv_hour);
        TextView minText = itemView.findViewById(R.id.tv_min);
        SleepTouchView sleepView = itemView.findViewById(R.id.sv_sleep);
        TextView fallSleepTimeText = itemView.findViewById(R.id.tv_fall_date);
        TextView awakeTimeText = itemView.findViewById(R.id.tv_awake_date);
        TextView fallTimeText = itemView.findViewById(R.id.tv_fall_date_value);
        TextView awakeTimeText2 = itemView.findViewById(R.id.tv_awake_date_value);
        RelativeLayout noDataLayout = itemView.findViewById(R.id.rl_no_data);

        SleepDay sleepDay = (SleepDay) sleepDays.get(position);
        HealthSleepDetailData detailData = sleepDay.getSleepData();
        if (detailData != null) {
            // A sleep time of zero or less is handled like missing data: the no-data layout shows
            // and every label reads "--".
            if (detailData.getSleepTime() > 0) {
                int sleepTime = detailData.getSleepTime();
                // The total is split by 60 into the hour and minute labels, for example 452 gives
                // 7 and 32.
                int hour = sleepTime / 60;
                int min = sleepTime % 60;

                hourText.setText(hour +"");
                minText.setText(min +"");

                String fallSleepDate = detailData.getFallSleepTime();
                String awakeDate = detailData.getAwakeDateTime();

                if (fallSleepDate != null && !fallSleepDate.isEmpty()) {
                    // The timestamp is split on single spaces; part 0 is formatted with the app
                    // date format and part 1 goes into the fall-asleep string as is. A value with
                    // no space yields one part and falls back to "--", and any parts past the
                    // second are ignored.
                    String[] fallSleepDateArray = fallSleepDate.split(" ");
                    if (fallSleepDateArray != null && fallSleepDateArray.length > 1) {
                        fallSleepTimeText.setText(DateUtils.formatDate(fallSleepDateArray[0], context.getString(R.string.app_date_format)));
                        fallTimeText.setText(context.getString(R.string.app_fall_sleep_value, fallSleepDateArray[1]));
                    } else {
                        fallSleepTimeText.setText("--");
                        fallTimeText.setText(context.getString(R.string.app_fall_sleep_value, "--"));
                    }
                } else {
                    fallSleepTimeText.setText("--");
                    fallTimeText.setText(context.getString(R.string.app_fall_sleep_value, "--"));
                }

                if (awakeDate != null && !awakeDate.isEmpty()) {
                    // Parsed the same way as the fall-asleep value, into the wake-up date label
                    // and the wake-up time string.
                    String[] awakeDateArray = awakeDate.split(" ");

                    if (awakeDateArray != null && awakeDateArray.length > 1) {
                        awakeTimeText.setText(DateUtils.formatDate(awakeDateArray[0], context.getString(R.string.app_date_format)));
                        awakeTimeText2.setText(context.getString(R.string.app_awake_sleep_value, awakeDateArray[1]));
                    } else {
                        awakeTimeText.setText("--");
                        awakeTimeText2.setText(context.getString(R.string.app_awake_sleep_value, "--"));
                    }

                } else {
                    awakeTimeText.setText("--");
                    awakeTimeText2.setText(context.getString(R.string.app_awake_sleep_value, "--"));
                }

                // INVISIBLE rather than GONE hides the overlay while keeping its space in the
                // layout.
                noDataLayout.setVisibility(View.INVISIBLE);

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                hourText.setText("--");
                minText.setText("--");
                fallSleepTimeText.setText("--");
                awakeTimeText.setText("--");
                fallTimeText.setText(context.getString(R.string.app_fall_sleep_value, "--"));
                awakeTimeText2.setText(context.getString(R.string.app_awake_sleep_value, "--"));
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            hourText.setText("--");
            minText.setText("--");
            fallSleepTimeText.setText("--");
            awakeTimeText.setText("--");
            fallTimeText.setText(context.getString(R.string.app_fall_sleep_value, "--"));
            awakeTimeText2.setText(context.getString(R.string.app_awake_sleep_value, "--"));
        }
        // Reached on all three paths, so the chart receives null whenever the day has no detail
        // data.
        sleepView.setData(detailData);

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
        if (sleepDays == null) {
            return 0;
        }

        return sleepDays.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so
        // notifyDataSetChanged destroys and re-instantiates every page and each one reads the list
        // anew.
        return PagerAdapter.POSITION_NONE;
    }

}
