/*
 * Builds one ViewPager page per Spo2Day, showing the day's average blood-oxygen value and a
 * Spo2TouchView chart of the day's readings. Each page is inflated fresh, filled from the
 * Spo2Day's HealthOxygenDetailData, added to the pager and removed again in destroyItem, with
 * getItemPosition forcing a full rebuild on notifyDataSetChanged.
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
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.spo2.Spo2Day;
import com.cylalia.lib_core.widgets.Spo2TouchView;

import java.util.List;

public class Spo2DayAdapter extends PagerAdapter {

    private Context context;

    /**
     * Raw list; elements are cast to Spo2Day, and a null list gives zero pages.
     */
    private List spo2Days;

    public Spo2DayAdapter(Context context, List spo2Days) {
        this.context = context;
        this.spo2Days = spo2Days;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_spo2_day_item, container, false);
        TextView hourText = itemView.findViewById(R.id.tv_hour);
        Spo2TouchView spo2View = itemView.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = itemView.findViewById(R.id.rl_no_data);

        Spo2Day spo2Day = (Spo2Day) spo2Days.get(position);

        HealthOxygenDetailData detailData = spo2Day.getSpo2Data();

        if (detailData != null) {

            int avgSpo2 = detailData.getAvgOxygen();

            // A non-positive average is handled like missing data: "--", visible overlay, hidden
            // chart.
            if (avgSpo2 > 0) {
                // The average goes into the label with id tv_hour.
                hourText.setText(avgSpo2 +"");
                noDataLayout.setVisibility(View.INVISIBLE);
                // Visibility is set on both branches, so the chart shows only when it has data.
                spo2View.setVisibility(View.VISIBLE);

                spo2View.setData(detailData.getData());

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                spo2View.setVisibility(View.INVISIBLE);
                hourText.setText("--");
                // The hidden chart still receives null, here and when detail data is missing.
                spo2View.setData(null);
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            spo2View.setVisibility(View.INVISIBLE);
            hourText.setText("--");
            spo2View.setData(null);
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
        if (spo2Days == null) {
            return 0;
        }

        return spo2Days.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes notifyDataSetChanged destroy and re-instantiate every page.
        return PagerAdapter.POSITION_NONE;
    }
}
