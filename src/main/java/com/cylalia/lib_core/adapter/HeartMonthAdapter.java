/*
 * Builds one ViewPager page per HeartDay item for a month view: average, maximum and minimum heart
 * rate, two formatted date labels and a HeartMonthView chart of per-entry ranges. Each page's
 * chart touch is forwarded to the adapter's OnTouchListener. The adapter reads that listener only
 * when a touch happens, so setListener works before or after pages exist. Chart bounds come from
 * each entry's own max and min, rounded to tens. Pages without data fall back to a no-data panel
 * and fixed 40..100 bounds.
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
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.HeartMonthView;

import java.util.List;

public class HeartMonthAdapter extends PagerAdapter {
    private Context context;
    /**
     * Untyped list whose elements are cast to HeartDay; a null list yields zero pages.
     */
    private List items;
    /**
     * Optional receiver shared by all pages; while it is null, chart touches are dropped.
     */
    private OnTouchListener listener;

    public HeartMonthAdapter(Context context, List items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE forces every page to be rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own root view, as returned from instantiateItem.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_heart_month_item, container, false);

        TextView tvHour = view.findViewById(R.id.tv_hour);
        RelativeLayout contentRl = view.findViewById(R.id.rl_data);
        TextView tvMax = view.findViewById(R.id.tv_max_value);
        TextView tvMin = view.findViewById(R.id.tv_min_value);
        TextView tvYangFallDate = view.findViewById(R.id.tv_fall_date);
        TextView tvYangAwakeDate = view.findViewById(R.id.tv_awake_date);

        HeartMonthView sportView = view.findViewById(R.id.sv_step);
        RelativeLayout noDataRl = view.findViewById(R.id.rl_no_data);

        HeartDay item = (HeartDay) items.get(position);
        // The day-of-month of the item date is passed to the chart as its last argument.
        int day = DateUtils.getDayOfMonth(item.getDate());
        HealthHeartDetailData sportData = item.getHeartData();
        // The callback reads the listener field on each touch instead of capturing it, so a
        // listener installed later still receives the clicked date string.
        sportView.setListener(new HeartMonthView.TouchListener() {
            @Override
            public void onTouch(String clickedDateStr) {
                if (listener != null) {
                    listener.onTouch(clickedDateStr);
                }
            }
        });
        String itemDate = item.getDate();
        // A missing or empty date shows "--" in both date labels instead of being formatted.
        if (itemDate == null || itemDate.isEmpty()) {
            tvYangFallDate.setText("--");
            tvYangAwakeDate.setText("--");
        } else {
            // Shifts the item date by its day-of-month minus one through DateUtils.addDays; e.g. a
            // date on the 1st gives an offset of 0, so both labels show the same date.
            String itemAwakeDate = DateUtils.addDays(DateUtils.getDayOfMonth(itemDate) - 1, itemDate);

            // Both labels use the app_date_format string resource as the pattern.
            tvYangFallDate.setText(DateUtils.formatDate(itemDate, context.getString(R.string.app_date_format)));
            tvYangAwakeDate.setText(DateUtils.formatDate(itemAwakeDate, context.getString(R.string.app_date_format)));
        }

        if (null != sportData) {
            int avgValue = sportData.getAvgHeart();
            if (avgValue > 0) {
                tvHour.setText("" + avgValue);
                tvMax.setText("" + sportData.getMaxHeart());
                tvMin.setText("" + sportData.getMinHeart());

                noDataRl.setVisibility(View.INVISIBLE);
                contentRl.setVisibility(View.VISIBLE);

                List<ColumnChartView.ValueBean> data = sportData.getData();

                // The bounds use each entry's getMax and getMin; because minValue starts at 40,
                // the lower bound is at most 40.
                int maxValue = 0;
                int minValue = 40;
                for (ColumnChartView.ValueBean bean : data) {
                    maxValue = Math.max(bean.getMax(), maxValue);
                    minValue = Math.min(bean.getMin(), minValue);
                }
                // E.g. an entry max of 123 gives 12 + 1 → 130, and a lowest min of 38 gives 30.
                int sportMaxValue = (maxValue / 10 + ((maxValue % 10 > 0) ? 1 : 0)) * 10;
                int sportMinValue = minValue / 10 * 10;
                sportView.setData(data, sportMaxValue, sportMinValue, item.getDate(), day);
            } else {
                noDataRl.setVisibility(View.VISIBLE);
                contentRl.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                tvMax.setText("--");
                tvMin.setText("--");

                // With data present but an average of zero or less, the chart still receives the
                // date and day with fixed 40..100 bounds.
                sportView.setData(null, 100, 40, item.getDate(), day);
            }
        } else {
            noDataRl.setVisibility(View.VISIBLE);
            contentRl.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            tvMax.setText("--");
            tvMin.setText("--");

            sportView.setData(null, 100, 40, item.getDate(), day);
        }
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
     * Receives the date string the month chart reports for a touch.
     */
    public interface OnTouchListener {
        void onTouch(String date);
    }
}
