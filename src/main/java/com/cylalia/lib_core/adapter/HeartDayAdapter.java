/*
 * Builds one ViewPager page per HeartDay item, showing the day's average, maximum and minimum
 * heart rate and passing the per-sample values to a HeartRateTouchView chart. The pager calls
 * getCount and instantiateItem to build pages, uses each page's own root view as its key, and
 * removes that view again in destroyItem. Pages with no heart data, or with an average of zero or
 * less, show "--" and a no-data panel instead of the chart.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.heart.HeartDay;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.HeartRateTouchView;

import java.util.List;
import java.util.Objects;

public class HeartDayAdapter extends PagerAdapter {
    /**
     * Used only to obtain the LayoutInflater for each page.
     */
    private Context context;
    /**
     * Untyped list whose elements are cast to HeartDay in instantiateItem; a null list yields zero
     * pages.
     */
    private List items;

    public HeartDayAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes ViewPager treat every page as changed on
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_day_item, container, false);

        TextView tvHour = view.findViewById(R.id.tv_hour);
        HeartRateTouchView sportView = view.findViewById(R.id.sv_step);

        TextView tvMax = view.findViewById(R.id.tv_max_value);
        TextView tvMin = view.findViewById(R.id.tv_min_value);
        RelativeLayout noDataRl = view.findViewById(R.id.rl_no_data);

        HeartDay item = (HeartDay) items.get(position);
        HealthHeartDetailData sportData = item.getHeartData();

        if (null != sportData) {
            int avgValue = sportData.getAvgHeart();
            // An average of zero or less is handled the same way as missing data.
            if (avgValue > 0) {
                tvHour.setText("" + avgValue);
                tvMax.setText("" + sportData.getMaxHeart());
                tvMin.setText("" + sportData.getMinHeart());

                noDataRl.setVisibility(View.INVISIBLE);
                sportView.setVisibility(View.VISIBLE);

                List<ColumnChartView.ValueBean> data = sportData.getData();

                // minValue starts at 40, so the chart's lower bound can never rise above 40, even
                // when every sample is higher.
                int maxValue = 0;
                int minValue = 40;
                Objects.toString(data);
                for (ColumnChartView.ValueBean bean : data) {
                    maxValue = Math.max(bean.getData(), maxValue);
                    minValue = Math.min(bean.getData(), minValue);
                }
                // Rounds the maximum up and the minimum down to a multiple of 10; e.g. samples
                // 52..87 give 87 → 8 + 1 → 90 and a minimum of 40 (the start value) → 40, while a
                // sample of 35 would give 30. Empty data gives bounds 0 and 40.
                int sportMaxValue = (maxValue / 10 + ((maxValue % 10 > 0) ? 1 : 0)) * 10;
                int sportMinValue = minValue / 10 * 10;
                sportView.setData(data, sportMaxValue, sportMinValue,Color.WHITE);
            } else {
                noDataRl.setVisibility(View.VISIBLE);
                sportView.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                // The chart still gets fixed 40..100 bounds, with null data and a transparent
                // color.
                sportView.setData(null, 100, 40,Color.TRANSPARENT);
            }
        } else {
            noDataRl.setVisibility(View.VISIBLE);
            sportView.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            tvMax.setText("--");
            tvMin.setText("--");
            sportView.setData(null, 100, 40,Color.TRANSPARENT);
        }
        // The page must be attached here, because destroyItem removes this same view.
        container.addView(view);
        return view;
    }

}
