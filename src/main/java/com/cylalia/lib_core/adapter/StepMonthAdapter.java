/*
 * Builds one ViewPager page for each StepDay covering a month. Each page shows the step total, a
 * StepWeekView bar chart, and the first and last dates of the range as left and right labels. The
 * bar count comes from DateUtils.getMonthDays for the item's date, and the end date is that count
 * minus one day after the start. Bar touches are passed from StepWeekView's listener to the
 * StepYearAdapter.OnTouchListener set on this adapter. When step data is missing or its total is
 * zero, the page shows the no-data layout and a chart with a fixed scale of 1000.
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
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.bean.step.StepDay;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.StepWeekView;

import java.util.List;

public class StepMonthAdapter extends PagerAdapter {

    private Context context;
    private List<StepDay> items;

    /**
     * The wrapper set on each chart reads this field when a touch happens, not when the page is
     * built, so a listener set after the pages exist still receives touches.
     */
    private StepYearAdapter.OnTouchListener listener;

    public void setListener(StepYearAdapter.OnTouchListener listener) {
        this.listener = listener;
    }

    public StepMonthAdapter(Context context, List<StepDay> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_step_month_item, container, false);
        TextView titleView = layout.findViewById(R.id.tv_hour);
        TextView tvLeftText = layout.findViewById(R.id.tv_fall_date);
        TextView tvRightText = layout.findViewById(R.id.tv_awake_date);
        RelativeLayout rlDataLayout = layout.findViewById(R.id.rl_data);
        StepWeekView stepWeekView = layout.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = layout.findViewById(R.id.rl_no_data);
        StepDay data = items.get(position);
        String timeStamp = data.getDate();
        // The day count returned for this item's date is used twice: as the end-date offset and as
        // the bar count passed to the chart.
        int weekDay = DateUtils.getMonthDays(timeStamp);
        HealthStepDetailData detailData = data.getStepData();
        stepWeekView.setListener(new StepWeekView.OnStepTouchListener() {
            @Override
            public void onTouch(String date) {
                if (listener != null) listener.onTouch(date);
            }
        });
        // The labels are formatted only when the date is non-empty; otherwise both show "--". The
        // chart below still receives the raw date in every case.
        if (timeStamp != null && !timeStamp.isEmpty()) {
            // last day of the month
            String timeStamp_lest = DateUtils.getDateAfterDays(weekDay - 1, timeStamp);
            tvLeftText.setText(DateUtils.formatDate(timeStamp, context.getString(R.string.app_date_format)));
            tvRightText.setText(DateUtils.formatDate(timeStamp_lest, context.getString(R.string.app_date_format)));
        } else {
            tvLeftText.setText("--");
            tvRightText.setText("--");
        }
        if (detailData != null) {
            int step = detailData.getStep();
            if (step > 0) {
                titleView.setText(step + "");
                noDataLayout.setVisibility(View.INVISIBLE);
                rlDataLayout.setVisibility(View.VISIBLE);
                List<ColumnChartView.ValueBean> valueBeans = detailData.getDataList();
                int max = 0;
                for (ColumnChartView.ValueBean valueBean : valueBeans) {
                    max = Math.max(valueBean.getData(), max);
                }
                // round the maximum up to the next multiple of 100
                max = (max - (max % 100)) / 100 + (max % 100 > 0 ? 1 : 0);
                // Uses the same rounding as the other step pages: a largest value of 4150 becomes
                // 41 hundreds plus 1, so the scale is 4200.
                stepWeekView.setData(valueBeans, max * 100, data.getDate(), weekDay);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                rlDataLayout.setVisibility(View.INVISIBLE);
                titleView.setText("--");
                // The date and the day count are still passed when there is no data, just as in
                // the data case.
                stepWeekView.setData(null, 1000, data.getDate(), weekDay);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            rlDataLayout.setVisibility(View.INVISIBLE);
            titleView.setText("--");
            stepWeekView.setData(null, 1000, data.getDate(), weekDay);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces every page to be re-created on notifyDataSetChanged, so changed StepDay items are
        // redrawn.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
