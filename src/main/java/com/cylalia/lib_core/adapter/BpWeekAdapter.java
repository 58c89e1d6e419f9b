/*
 * Pager adapter that builds one week page per BpDay. Each page shows the average blood pressure as
 * "systolic/diastolic" and passes the systolic and diastolic series, the page's date and a fixed
 * count of 7 to a BpWeekView. Chart touches are relayed as time strings through the adapter's
 * BpTouchListener. Each page view is its own key, and POSITION_NONE makes ViewPager rebuild all
 * pages on notifyDataSetChanged.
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
import com.cylalia.lib_core.widgets.BpWeekView;

import java.util.List;

public class BpWeekAdapter extends PagerAdapter {

    private Context context;
    private List days;

    public BpWeekAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view returned by instantiateItem, which is the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return days==null?0:days.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so stale pages are not reused after a refresh.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // True only for the page view that instantiateItem returned.
        return view==o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_bp_week_item,container,false);
        TextView tvHour = view.findViewById(R.id.tv_hour);
        View rlData = view.findViewById(R.id.rl_data);
        BpWeekView bpStepView = view.findViewById(R.id.sv_step);
        RelativeLayout noData = view.findViewById(R.id.rl_no_data);

        BpDay bpDay = (BpDay) days.get(position);

        // Reads the adapter's listener at touch time, so a listener set after the page is built is
        // still used.
        bpStepView.setListener(new BpWeekView.BpTouchListener() {
            @Override
            public void onTouch(String time) {
                if(listener!=null){
                    listener.onTouch(time);
                }
            }
        });

        HealthBloodDetailData bloodDetailData = bpDay.getBloodData();
        if(bloodDetailData!=null){
            int avgSBP = bloodDetailData.getAvgSBP();
            int avgDBP = bloodDetailData.getAvgDBP();
            // Decided by the systolic average alone; for example, 118 and 76 show "118/76", and 0
            // shows the no-data panel.
            if(avgSBP>0 ){
                tvHour.setText(avgSBP+"/"+avgDBP);
                noData.setVisibility(View.INVISIBLE);
                rlData.setVisibility(View.VISIBLE);
                // 7 is passed in every branch, unlike the month page, whose count comes from the
                // date.
                bpStepView.setData(bloodDetailData.getSbpData(),bloodDetailData.getDbpData(),bpDay.getDate(),7);
            }else{
                noData.setVisibility(View.VISIBLE);
                // rlData holds the average and the chart, so one visibility change hides both.
                rlData.setVisibility(View.INVISIBLE);
                tvHour.setText("--");
                bpStepView.setData(null,null,bpDay.getDate(),7);
            }
        }else{
            noData.setVisibility(View.VISIBLE);
            rlData.setVisibility(View.INVISIBLE);
            tvHour.setText("--");
            bpStepView.setData(null,null,bpDay.getDate(),7);
        }
        container.addView(view);
        return view;
    }

    /**
     * May stay null; touches are then dropped.
     */
    private BpTouchListener listener;

    public void setListener(BpTouchListener listener) {
        this.listener = listener;
    }

    public interface BpTouchListener{
        void onTouch(String time);
    }
}
