/*
 * Builds one ViewPager page for each StepDay for a year view, showing the step total and a
 * StepYearView chart given the item's values, a rounded scale and the item's date. It also
 * declares OnTouchListener, the date callback that the week and month adapters reuse. Touches on
 * the year chart reach that callback through StepYearView's own listener. Pages whose step data is
 * missing or has a total of zero show the no-data layout, a "--" title and an empty chart scaled
 * to 1000. Each page is inflated in instantiateItem, removed in destroyItem and rebuilt on every
 * notifyDataSetChanged.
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
import com.cylalia.lib_core.widgets.StepYearView;

import java.util.List;

public class StepYearAdapter extends PagerAdapter {

    private Context context;
    private List<StepDay> items;

    /**
     * Optional. It is read each time the chart reports a touch, so it can be set or replaced after
     * the pages are built.
     */
    private OnTouchListener listener;

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    public StepYearAdapter(Context context, List<StepDay> items) {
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
        View layout = LayoutInflater.from(context).inflate(R.layout.view_step_year_item, container, false);
        TextView titleView = layout.findViewById(R.id.tv_hour);
        StepYearView stepYearView = layout.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = layout.findViewById(R.id.rl_no_data);
        StepDay data = items.get(position);
        // Relays the touched date from the chart to this adapter's listener, if one is set.
        stepYearView.setListener(new StepYearView.OnTouchListener() {
            @Override
            public void onTouch(String date) {
                if (listener != null) listener.onTouch(date);
            }
        });
        HealthStepDetailData detailData = data.getStepData();
        if (detailData != null) {
            int step = detailData.getStep();
            // Only a positive total shows the chart; a total of zero is handled like missing data.
            if (step > 0) {
                titleView.setText(step + "");
                noDataLayout.setVisibility(View.INVISIBLE);
                stepYearView.setVisibility(View.VISIBLE);
                List<ColumnChartView.ValueBean> valueBeans = detailData.getDataList();
                int max = 0;
                for (ColumnChartView.ValueBean valueBean : valueBeans) {
                    max = Math.max(valueBean.getData(), max);
                }
                // round the maximum up to the next multiple of 100
                max = (max - (max % 100)) / 100 + (max % 100 > 0 ? 1 : 0);
                // Example: a largest value of 25000 has no remainder and stays at 250 hundreds,
                // giving a scale of 25000, while 25001 gives 251 hundreds and a scale of 25100.
                stepYearView.setData(valueBeans, max * 100, data.getDate());
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                stepYearView.setVisibility(View.INVISIBLE);
                titleView.setText("--");
                stepYearView.setData(null, 1000, data.getDate());
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            stepYearView.setVisibility(View.INVISIBLE);
            titleView.setText("--");
            stepYearView.setData(null, 1000, data.getDate());
        }
        container.addView(layout);
        return layout;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is re-created on notifyDataSetChanged rather than reused.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Receives the date string the chart reports for the touched column. This adapter,
     * StepWeekAdapter and StepMonthAdapter all use it.
     */
    public interface OnTouchListener {
        void onTouch(String date);
    }
}
