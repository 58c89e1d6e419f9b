/*
 * Pager adapter with one page per BpDay, treated as a month. Each page shows a range from the
 * page's date to the date getMonthDays(date) minus one days later, the average blood pressure, and
 * a BpMonthView chart given both series, the date and a day count. Touches on a chart are
 * forwarded through the adapter's BpMonthTouchListener. As in the other blood-pressure adapters,
 * pages are their own keys and POSITION_NONE forces every page to be rebuilt on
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
import com.cylalia.lib_core.bean.blood.BpDay;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.BpMonthView;

import java.util.List;

public class BpMonthAdapter extends PagerAdapter {

    private Context context;
    private List days;

    public BpMonthAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return days==null?0:days.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so refreshes rebuild all pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page view doubles as its key object.
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bp_month_item,container,false);
        TextView tvHour = view.findViewById(R.id.tv_hour);
        View rlData = view.findViewById(R.id.rl_data);
        TextView tvFallDate = view.findViewById(R.id.tv_fall_date);
        TextView tvAwakeDate = view.findViewById(R.id.tv_awake_date);
        BpMonthView bpStepView = view.findViewById(R.id.sv_step);
        RelativeLayout noData = view.findViewById(R.id.rl_no_data);

        BpDay bpDay = (BpDay) days.get(position);
        // Day count for the chart, taken from the page's date and passed to setData in every
        // branch below.
        int day = DateUtils.getMonthDays(bpDay.getDate());
        HealthBloodDetailData bloodDetailData = bpDay.getBloodData();

        // The anonymous listener reads the adapter's field when a touch happens, so setListener
        // still takes effect for pages built earlier.
        bpStepView.setListener(new BpMonthView.OnDateTouchListener() {
            @Override
            public void onTouch(String date) {
                if(listener!=null){
                    listener.onTouch(date);
                }
            }
        });

        String date = bpDay.getDate();
        if(date!=null&&!date.isEmpty()){
            // For example, if getMonthDays returns 31, awakeDate is fallDate plus 30 days; both
            // ends are then formatted with the app_date_format string.
            String fallDate = date;
            // last day of the month that starts at fallDate
            String awakeDate = DateUtils.addDays(DateUtils.getMonthDays(fallDate)-1,fallDate);
            tvFallDate.setText(DateUtils.formatDate(fallDate,context.getString(R.string.app_date_format)));
            tvAwakeDate.setText(DateUtils.formatDate(awakeDate,context.getString(R.string.app_date_format)));
        }else{
            // A null or empty date shows "--" for both ends of the range.
            tvFallDate.setText("--");
            tvAwakeDate.setText("--");
        }


        if(bloodDetailData!=null){
            int avgSBP = bloodDetailData.getAvgSBP();
            int avgDBP = bloodDetailData.getAvgDBP();
            // Only the systolic average is tested; 0 shows "--" and the no-data panel even when
            // detail data exists.
            if(avgSBP>0 ){
                tvHour.setText(avgSBP+"/"+avgDBP);
                noData.setVisibility(View.INVISIBLE);
                rlData.setVisibility(View.VISIBLE);
                bpStepView.setData(bloodDetailData.getSbpData(),bloodDetailData.getDbpData(),bpDay.getDate(),day);
            }else{
                noData.setVisibility(View.VISIBLE);
                // The chart and the average sit inside rlData, so hiding it hides both, while the
                // chart still receives the date and day count.
                rlData.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                bpStepView.setData(null,null,bpDay.getDate(),day);
            }
        }else{
            noData.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            bpStepView.setData(null,null,bpDay.getDate(),day);
        }

        container.addView(view);
        return view;
    }

    /**
     * Set by the owner; it may stay null, and touches are then ignored.
     */
    private BpMonthTouchListener listener;

    public void setListener(BpMonthTouchListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the date string reported by a BpMonthView touch.
     */
    public interface BpMonthTouchListener{
        void onTouch(String date);
    }
}
