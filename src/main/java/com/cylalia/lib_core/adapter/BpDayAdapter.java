/*
 * Pager adapter that builds one page per BpDay. Each page shows the day's average blood pressure
 * as "systolic/diastolic" text and passes the systolic and diastolic series to a BpTouchView, or
 * shows a no-data panel when there is nothing to display. Each page view is its own key object,
 * and getItemPosition returning POSITION_NONE makes ViewPager drop and rebuild every page whenever
 * notifyDataSetChanged is called.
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
import com.cylalia.lib_core.widgets.BpTouchView;

import java.util.List;

public class BpDayAdapter extends PagerAdapter {

    private Context context;
    private List days;

    public BpDayAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page view returned from instantiateItem, so removing it from the
        // container is all the cleanup needed.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return days==null?0:days.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks every page as changed, so a data refresh recreates pages instead of keeping stale
        // views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Works because instantiateItem returns the view itself as the key.
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bp_day_item,container,false);
        TextView tvHour = view.findViewById(R.id.tv_hour);
        BpTouchView bpStepView = view.findViewById(R.id.sv_step);
        RelativeLayout noData = view.findViewById(R.id.rl_no_data);

        BpDay bpDay = (BpDay) days.get(position);
        HealthBloodDetailData bloodDetailData = bpDay.getBloodData();

        if(bloodDetailData!=null){
            int avgSBP = bloodDetailData.getAvgSBP();
            int avgDBP = bloodDetailData.getAvgDBP();
            // Only the systolic average decides; for example, 120 and 80 show "120/80", while a
            // systolic average of 0 falls to the no-data view even when the object exists.
            if(avgSBP>0 ){
                tvHour.setText(avgSBP+"/"+avgDBP);
                noData.setVisibility(View.INVISIBLE);
                bpStepView.setVisibility(View.VISIBLE);
                bpStepView.setData(bloodDetailData.getSbpData(),bloodDetailData.getDbpData());
            }else{
                noData.setVisibility(View.VISIBLE);
                bpStepView.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                // The chart gets null series here, the same as in the null-data branch below.
                bpStepView.setData(null,null);
            }
        }else{
            noData.setVisibility(View.VISIBLE);
            bpStepView.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            bpStepView.setData(null,null);
        }
        // The page must be added to the container before it is returned as its key.
        container.addView(view);
        return view;
    }
}
