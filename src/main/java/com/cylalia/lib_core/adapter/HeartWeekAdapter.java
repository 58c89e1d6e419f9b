/*
 * Builds one ViewPager page per HeartDay item for a week view: average, maximum and minimum heart
 * rate plus a HeartWeekView chart of per-entry ranges. The chart's touches are forwarded through a
 * per-page callback to the adapter's OnTouchListener, which is read at touch time. Bounds for the
 * chart are the entries' extremes rounded to tens. Missing data or a non-positive average switches
 * the page to a no-data panel with fixed 40..100 bounds.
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
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.heart.HeartDay;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.HeartWeekView;

import java.util.List;

public class HeartWeekAdapter extends PagerAdapter {
    private Context context;
    /**
     * Untyped list whose elements are cast to HeartDay; a null list yields zero pages.
     */
    private List items;
    /**
     * Optional receiver shared by all pages; while it is null, chart touches are dropped.
     */
    private OnTouchListener listener;

    public HeartWeekAdapter(Context context, List items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the root view as the page key, so identity comparison matches
        // them.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_week_item, container, false);

        TextView tvHour = view.findViewById(R.id.tv_hour);
        RelativeLayout contentRl = view.findViewById(R.id.rl_data);
        TextView tvMax = view.findViewById(R.id.tv_max_value);
        TextView tvMin = view.findViewById(R.id.tv_min_value);
        HeartWeekView sportView = view.findViewById(R.id.sv_step);
        RelativeLayout noDataRl = view.findViewById(R.id.rl_no_data);

        HeartDay item = (HeartDay) items.get(position);
        // The listener field is looked up when the touch occurs, so setListener may be called
        // before or after pages are created.
        sportView.setListener(new HeartWeekView.TouchListener() {
            @Override
            public void onTouch(String clickedDateStr) {
                if (listener != null) {
                    listener.onTouch(clickedDateStr);
                }
            }
        });

        HealthHeartDetailData sportData = item.getHeartData();

        if (null != sportData) {
            int avgValue = sportData.getAvgHeart();
            // An average of zero or less counts as no data.
            if (avgValue > 0) {
                tvHour.setText("" + avgValue);
                tvMax.setText("" + sportData.getMaxHeart());
                tvMin.setText("" + sportData.getMinHeart());

                noDataRl.setVisibility(View.INVISIBLE);
                contentRl.setVisibility(View.VISIBLE);

                List<ColumnChartView.ValueBean> data = sportData.getData();

                // minValue starts at 40, so the lower bound never exceeds 40 whatever the entries
                // hold.
                int maxValue = 0;
                int minValue = 40;
                for (ColumnChartView.ValueBean bean : data) {
                    maxValue = Math.max(bean.getMax(), maxValue);
                    minValue = Math.min(bean.getMin(), minValue);
                }
                // Rounds up to the next multiple of 10; e.g. a max of 140 stays 140 and 141
                // becomes 150, while a min of 57 leaves 40 → 40.
                int sportMaxValue = (maxValue / 10 + ((maxValue % 10 > 0) ? 1 : 0)) * 10;
                int sportMinValue = minValue / 10 * 10;
                // A fixed 7 is passed as the last argument here, where the month page passes the
                // day-of-month.
                sportView.setData(data, sportMaxValue, sportMinValue, item.getDate(), 7);
            } else {
                noDataRl.setVisibility(View.VISIBLE);
                contentRl.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                tvMax.setText("--");
                tvMin.setText("--");

                // Both no-data paths still hand the chart the item date and 7 with fixed 40..100
                // bounds.
                sportView.setData(null, 100, 40, item.getDate(), 7);
            }
        } else {
            noDataRl.setVisibility(View.VISIBLE);
            contentRl.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            tvMax.setText("--");
            tvMin.setText("--");

            sportView.setData(null, 100, 40, item.getDate(), 7);
        }
        // The view must be attached here, because destroyItem removes it by identity.
        container.addView(view);
        return view;
    }

    /**
     * Replaces the receiver for every page, including pages already built.
     */
    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the date string the week chart reports for a touch.
     */
    public interface OnTouchListener {
        void onTouch(String date);
    }
}
