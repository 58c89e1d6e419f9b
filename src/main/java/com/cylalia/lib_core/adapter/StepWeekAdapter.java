/*
 * Builds one ViewPager page for each StepDay for a week view, showing the step total and a
 * StepWeekView chart with a fixed count of 7 columns starting at the item's date. Bar touches are
 * passed on to the StepYearAdapter.OnTouchListener set with setListener. The chart container is
 * shown only when step data exists and its total is above zero. Otherwise the page shows the
 * no-data layout, a "--" title and a chart with no values and a scale of 1000. Pages are inflated
 * for each position, removed on destroy, and all rebuilt on notifyDataSetChanged.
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
import com.cylalia.lib_core.widgets.ColumnChartView;
import com.cylalia.lib_core.widgets.StepWeekView;

import java.util.List;

public class StepWeekAdapter extends PagerAdapter {
    private Context context;
    private List<StepDay> items;
    /**
     * Uses the listener type declared in StepYearAdapter, so one callback implementation can serve
     * week, month and year pages.
     */
    private StepYearAdapter.OnTouchListener listener;

    public void setListener(StepYearAdapter.OnTouchListener listener) {
        this.listener = listener;
    }


    public StepWeekAdapter(Context context, List<StepDay> items) {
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
        View layout = LayoutInflater.from(context).inflate(R.layout.view_step_week_item, container, false);
        TextView titleView = layout.findViewById(R.id.tv_hour);
        RelativeLayout rlDataLayout = layout.findViewById(R.id.rl_data);
        StepWeekView stepWeekView = layout.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = layout.findViewById(R.id.rl_no_data);
        StepDay data = items.get(position);
        // The wrapper reads the listener field when a touch happens, so a touch with no listener
        // set is dropped.
        stepWeekView.setListener(new StepWeekView.OnStepTouchListener() {
            @Override
            public void onTouch(String date) {
                if (listener != null) listener.onTouch(date);
            }
        });
        HealthStepDetailData detailData = data.getStepData();
        if (detailData != null) {
            int step = detailData.getStep();
            // Only a positive total shows the chart; a total of zero takes the same path as
            // missing data.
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
                // Example: values 800, 950 and 312 give a largest value of 950, which becomes 9
                // hundreds plus 1 for the remainder 50, so the scale passed is 1000.
                stepWeekView.setData(valueBeans, max * 100, data.getDate(), 7);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                rlDataLayout.setVisibility(View.INVISIBLE);
                titleView.setText("--");
                // The item's date and the 7 columns are passed even with no values, the same as in
                // the data branch.
                stepWeekView.setData(null, 1000, data.getDate(), 7);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            rlDataLayout.setVisibility(View.INVISIBLE);
            titleView.setText("--");
            stepWeekView.setData(null, 1000, data.getDate(), 7);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
