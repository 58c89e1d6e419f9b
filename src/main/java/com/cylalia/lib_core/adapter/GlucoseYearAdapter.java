/*
 * Supplies ViewPager pages, one per GlucoseDay in the list, each covering a year. A page shows the
 * average value and a GlucoseYearView chart, or a no-data panel. Touches on any page's chart are
 * forwarded to one shared GlucoseYearTouchListener. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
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
import com.cylalia.lib_core.widgets.GlucoseYearView;

import java.util.List;

public class GlucoseYearAdapter extends PagerAdapter {

    private List days;

    private Context context;

    /**
     * Shared by all pages and read when a column is touched, so setting it late still reaches
     * existing pages.
     */
    private GlucoseYearTouchListener touchListener;

    public GlucoseYearAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }

    public void setTouchListener(GlucoseYearTouchListener touchListener) {
        this.touchListener = touchListener;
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
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_glucose_year_item, container, false);
        TextView glucoseDate = view.findViewById(R.id.tv_hour);
        GlucoseYearView glucoseView = view.findViewById(R.id.sv_step);
        RelativeLayout noDataView = view.findViewById(R.id.rl_no_data);
        GlucoseDay glucoseDay = (GlucoseDay) days.get(position);

        // Forwards the touched date to the adapter's listener when one is set.
        glucoseView.setListener(new GlucoseYearView.OnColumnTouchListener() {
            @Override
            public void onTouch(String date) {
                if (touchListener != null) {
                    touchListener.onTouch(date);
                }
            }
        });

        HealthGlucoseDetailData glucoseBean = glucoseDay.getGlucoseData();
        if (glucoseBean != null) {
            int avgGlucose = glucoseBean.getAvgGlucose();
            // An average of zero or less counts as no data. A stored 58 shows as 5.8 after float
            // division by 10. Unlike the week and month pages, the chart view itself is hidden or
            // shown, and setData takes only the date with no day count.
            if (avgGlucose > 0) {
                glucoseDate.setText(avgGlucose / 10.0f + "");
                noDataView.setVisibility(View.INVISIBLE);
                glucoseView.setVisibility(View.VISIBLE);
                glucoseView.setData(glucoseBean.getData(), 70, 30, glucoseDay.getDate());
            } else {
                noDataView.setVisibility(View.VISIBLE);
                glucoseView.setVisibility(View.INVISIBLE);
                glucoseDate.setText("--");
                glucoseView.setData(null, 70, 30, glucoseDay.getDate());
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
            glucoseView.setVisibility(View.INVISIBLE);
            glucoseDate.setText("--");
            glucoseView.setData(null, 70, 30, glucoseDay.getDate());
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page View returned from instantiateItem is its own key, so identity comparison is
        // enough.
        return view == object;
    }

    public interface GlucoseYearTouchListener {

        void onTouch(String date);
    }
}
