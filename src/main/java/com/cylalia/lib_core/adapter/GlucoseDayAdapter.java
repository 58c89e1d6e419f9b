/*
 * Supplies ViewPager pages, one per GlucoseDay in the list. Each page is inflated fresh in
 * instantiateItem and shows that day's average value and a GlucoseTouchView chart, or a no-data
 * panel. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes ViewPager drop and
 * rebuild every page. Each page's own View is the key object that isViewFromObject and destroyItem
 * work with.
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
import com.cylalia.lib_core.widgets.GlucoseTouchView;

import java.util.List;

public class GlucoseDayAdapter extends PagerAdapter {

    private List days;

    private Context context;

    public GlucoseDayAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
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
        // POSITION_NONE means no page is ever kept across a data change; all are recreated from
        // the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_glucose_day_item, container, false);
        TextView hourCount = view.findViewById(R.id.tv_hour);
        GlucoseTouchView glucoseView = view.findViewById(R.id.sv_step);
        RelativeLayout noDataView = view.findViewById(R.id.rl_no_data);
        GlucoseDay glucoseDay = (GlucoseDay) days.get(position);
        HealthGlucoseDetailData glucoseData = glucoseDay.getGlucoseData();
        if (glucoseData != null) {
            int avgGlucose = glucoseData.getAvgGlucose();
            // An average of zero or less counts as no data, the same as a missing detail object. A
            // stored average of 56 is shown as 5.6 because it is divided by 10 as a float and
            // turned into text by concatenation.
            if (avgGlucose > 0) {
                hourCount.setText(avgGlucose / 10.0f + "");
                noDataView.setVisibility(View.INVISIBLE);
                glucoseView.setVisibility(View.VISIBLE);
                glucoseView.setData(glucoseData.getData(), 70, 30);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                glucoseView.setVisibility(View.INVISIBLE);
                hourCount.setText("--");
                // In both no-data branches the chart is hidden and given null points with the same
                // two constants used when data exists.
                glucoseView.setData(null, 70, 30);
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
            glucoseView.setVisibility(View.INVISIBLE);
            hourCount.setText("--");
            glucoseView.setData(null, 70, 30);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
