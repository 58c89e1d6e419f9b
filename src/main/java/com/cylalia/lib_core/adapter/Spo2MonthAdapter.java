/*
 * Builds one ViewPager page per Spo2Day for a month view: a date range from the entry's date, the
 * average blood-oxygen value and a Spo2MonthView chart of the readings. The chart's touch listener
 * is attached on every page, whatever the data, and forwards the touched date to the TouchListener
 * set through setListener. Pages are inflated fresh and added in instantiateItem, removed in
 * destroyItem, and all rebuilt on notifyDataSetChanged since getItemPosition returns
 * POSITION_NONE.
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
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.Spo2MonthView;

import java.util.List;

public class Spo2MonthAdapter extends PagerAdapter {

    private Context context;

    private List spo2Days;

    /**
     * Read at touch time, so setting it after pages exist still takes effect; while it is null,
     * touches are dropped.
     */
    private TouchListener listener;

    public Spo2MonthAdapter(Context context, List spo2Days) {
        this.context = context;
        this.spo2Days = spo2Days;
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_spo2_month_item, container, false);
        TextView hourText = itemView.findViewById(R.id.tv_hour);
        // Wraps the data display and is toggled opposite the no-data overlay.
        RelativeLayout datalLayout = itemView.findViewById(R.id.rl_data);
        TextView fallDateText = itemView.findViewById(R.id.tv_fall_date);
        TextView awakeDateText = itemView.findViewById(R.id.tv_awake_date);
        Spo2MonthView spo2View = itemView.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = itemView.findViewById(R.id.rl_no_data);

        Spo2Day spo2Day = (Spo2Day) spo2Days.get(position);

        // The month's number of days, read before the empty-date check below; every setData call
        // draws that many columns.
        int month = DateUtils.getMonth(spo2Day.getDate());

        HealthOxygenDetailData detailData = spo2Day.getSpo2Data();

        // Attached before the data checks, unlike the sleep adapters, so touches are forwarded
        // even on pages with no readings.
        spo2View.setListener(new Spo2MonthView.OnDateSelectListener() {
            @Override
            public void onTouch(String date) {
                if (listener != null) {
                    listener.onTouch(date);
                }
            }
        });

        String date = spo2Day.getDate();
        // A null or empty date leaves both range labels at "--".
        if (date != null && !date.isEmpty()) {

            // The second label gets the last day of the month that starts at date.
            String fallSleepDate = DateUtils.setMonth(DateUtils.getMonth(date) - 1, date);

            fallDateText.setText(DateUtils.formatDate(date, context.getString(R.string.app_date_format)));
            awakeDateText.setText(DateUtils.formatDate(fallSleepDate, context.getString(R.string.app_date_format)));
        } else {
            fallDateText.setText("--");
            awakeDateText.setText("--");
        }

        if (detailData != null) {

            int spo2Time = detailData.getAvgOxygen();

            // A positive average shows the data layout and hides the overlay; zero or less swaps
            // them and passes null readings to the chart.
            if (spo2Time > 0) {

                hourText.setText(spo2Time +"");
                noDataLayout.setVisibility(View.INVISIBLE);
                datalLayout.setVisibility(View.VISIBLE);

                // The chart gets the readings, the entry's date and the value computed before the
                // checks; the no-data branches pass the same date and value.
                spo2View.setData(detailData.getData(), spo2Day.getDate(), month);

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                datalLayout.setVisibility(View.INVISIBLE);
                hourText.setText("--");
                spo2View.setData(null, spo2Day.getDate(), month);
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            datalLayout.setVisibility(View.INVISIBLE);
            hourText.setText("--");
            spo2View.setData(null, spo2Day.getDate(), month);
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
        // Forces every page to be rebuilt on notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Receives the date string Spo2MonthView reports for the touched spot.
     */
    public interface TouchListener {
        void onTouch(String date);
    }

}
