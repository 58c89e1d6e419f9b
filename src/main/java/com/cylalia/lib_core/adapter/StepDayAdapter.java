/*
 * Builds one ViewPager page for each StepDay, showing that day's step total and a StepTouchView
 * chart of the day's values. The chart is shown only when the step data exists and its total is
 * above zero. Otherwise the page shows the no-data layout, a "--" title and a chart with no values
 * and a fixed scale of 1000. Pages are inflated fresh in instantiateItem and removed in
 * destroyItem, and getItemPosition forces every page to be rebuilt on notifyDataSetChanged.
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
import com.cylalia.lib_core.widgets.StepTouchView;

import java.util.List;

public class StepDayAdapter extends PagerAdapter {

    private Context context;
    private List<StepDay> items;

    public StepDayAdapter(Context context, List<StepDay> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object that instantiateItem returns is the inflated layout itself, so comparing
        // identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.view_step_day_item, container, false);
        TextView titleView = layout.findViewById(R.id.tv_hour);
        StepTouchView stepTouchView = layout.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = layout.findViewById(R.id.rl_no_data);
        HealthStepDetailData detailData = items.get(position).getStepData();
        if (detailData != null) {
            int step = detailData.getStep();
            // A total of zero is treated the same as missing step data.
            if (step > 0) {
                titleView.setText(step + "");
                noDataLayout.setVisibility(View.INVISIBLE);
                stepTouchView.setVisibility(View.VISIBLE);
                List<ColumnChartView.ValueBean> valueBeans = detailData.getDataList();
                // Starts at 0, so an empty value list leaves the maximum at 0.
                int max = 0;
                for (ColumnChartView.ValueBean valueBean : valueBeans) {
                    max = Math.max(valueBean.getData(), max);
                }
                // round the maximum up to the next multiple of 100
                max = (max - (max % 100)) / 100 + (max % 100 > 0 ? 1 : 0);
                // Example: a largest value of 1234 gives 12 hundreds plus 1 for the remainder 34,
                // so the scale is 1300. An exact 1200 stays 1200, and a maximum of 0 gives a scale
                // of 0.
                stepTouchView.setData(valueBeans, max * 100);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                stepTouchView.setVisibility(View.INVISIBLE);
                titleView.setText("--");
                stepTouchView.setData(null, 1000);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            stepTouchView.setVisibility(View.INVISIBLE);
            titleView.setText("--");
            stepTouchView.setData(null, 1000);
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
        // and that is how changed StepDay data reaches pages that were already built.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
