/*
 * Pager adapter that gives one year page per BpDay. Each page shows the average blood pressure as
 * "systolic/diastolic" and passes the systolic and diastolic series with the page's date to a
 * BpYearView, or shows a no-data panel instead. Chart touches come back as date strings through
 * the adapter's BpYearTouchListener. Pages are their own keys, and POSITION_NONE makes ViewPager
 * recreate every page whenever notifyDataSetChanged is called.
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
import com.cylalia.lib_core.widgets.BpYearView;

import java.util.List;

public class BpYearAdapter extends PagerAdapter {

    private Context context;
    private List days;

    public BpYearAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that served as the key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return days==null?0:days.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Forces all pages to be rebuilt on a refresh.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bp_year_item,container,false);
        TextView tvHour = view.findViewById(R.id.tv_hour);
        BpYearView bpStepView = view.findViewById(R.id.sv_step);
        RelativeLayout noData = view.findViewById(R.id.rl_no_data);

        BpDay bpDay = (BpDay) days.get(position);

        // The listener field is read when the touch happens, so it may be set before or after
        // pages exist.
        bpStepView.setListener(new BpYearView.OnDateTouchListener() {
            @Override
            public void onTouch(String date) {
                if(listener!=null){
                    listener.onTouch(date);
                }
            }
        });

        HealthBloodDetailData bloodDetailData = bpDay.getBloodData();
        if(bloodDetailData!=null){
            int avgSBP = bloodDetailData.getAvgSBP();
            int avgDBP = bloodDetailData.getAvgDBP();
            // Only the systolic average is checked; 0 shows "--" and the no-data panel.
            if(avgSBP>0 ){
                tvHour.setText(avgSBP+"/"+avgDBP);
                noData.setVisibility(View.INVISIBLE);
                // This page looks up no rlData wrapper, so the chart's own visibility is toggled
                // instead.
                bpStepView.setVisibility(View.VISIBLE);
                bpStepView.setData(bloodDetailData.getSbpData(),bloodDetailData.getDbpData(),bpDay.getDate());
            }else{
                noData.setVisibility(View.VISIBLE);
                bpStepView.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                bpStepView.setData(null,null,bpDay.getDate());
            }
        }else{
            noData.setVisibility(View.VISIBLE);
            bpStepView.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            // The chart still receives the date when there are no readings.
            bpStepView.setData(null,null,bpDay.getDate());
        }
        container.addView(view);
        return view;
    }

    /**
     * Null is allowed; touches are then ignored.
     */
    private BpYearTouchListener listener;

    public void setListener(BpYearTouchListener listener) {
        this.listener = listener;
    }

    public interface BpYearTouchListener{
        void onTouch(String date);
    }
}
