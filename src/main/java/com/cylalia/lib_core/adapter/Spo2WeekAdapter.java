/*
 * Builds one ViewPager page per Spo2Day, showing the day's average blood-oxygen value with a
 * Spo2WeekView chart, or a no-data panel when there is no positive average. instantiateItem
 * inflates a fresh page, adds it to the container and returns the view itself as the page key.
 * That is why isViewFromObject compares by identity and destroyItem removes the same object. Date
 * touches on any page's chart are relayed to the adapter's own TouchListener.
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
import com.cylalia.lib_core.widgets.Spo2WeekView;

import java.util.List;

/**
 * SPO2周数据历史ViewPager适配器
 */
public class Spo2WeekAdapter extends PagerAdapter {

    //上下文
    private Context context;
    /**
     * Days shown one per page, in list order; a null list gives a page count of zero.
     */
    private List<Spo2Day> items;
    /**
     * Optional receiver for dates touched on any page's chart; while it is null, touches are
     * dropped.
     */
    private TouchListener listener;

    public Spo2WeekAdapter(Context context, List<Spo2Day> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE marks every existing page as stale, so notifyDataSetChanged
        // destroys and re-inflates all pages instead of keeping ones bound to old data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_spo2_week_item, container, false);

        TextView hourText = contentView.findViewById(R.id.tv_hour);
        RelativeLayout dataLayout = contentView.findViewById(R.id.rl_data);
        Spo2WeekView spo2View = contentView.findViewById(R.id.sv_step);
        RelativeLayout noDataLayout = contentView.findViewById(R.id.rl_no_data);

        Spo2Day spo2Day = items.get(position);
        spo2View.setListener(new Spo2WeekView.DateTouchListener() {
            @Override
            public void onTouch(String date) {
                // The field is read when the touch happens, so a listener set after this page was
                // built is still reached.
                if (listener != null){
                    listener.onTouch(date);
                }
            }
        });


        HealthOxygenDetailData healthHeart = spo2Day.getSpo2Data();

        // Only a present record with an average above zero shows the value and chart; a zero or
        // negative average and a null record both fall to the same "--" and no-data state.
        if (null != healthHeart) {
            int oxygen = healthHeart.getAvgOxygen();


            if (oxygen > 0) {
                hourText.setText(oxygen + "");
                // INVISIBLE rather than GONE keeps the hidden layout's space in the page, so
                // switching between the data and no-data states does not shift the rest of the
                // layout.
                noDataLayout.setVisibility(View.INVISIBLE);
                dataLayout.setVisibility(View.VISIBLE);
                spo2View.setData(healthHeart.getData(), spo2Day.getDate(), 7);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.INVISIBLE);
                hourText.setText("--");
                spo2View.setData(null, spo2Day.getDate(), 7);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.INVISIBLE);
            hourText.setText("--");
            spo2View.setData(null, spo2Day.getDate(), 7);
        }

        // PagerAdapter expects instantiateItem to add the view itself; the returned view is the
        // key later passed to isViewFromObject and destroyItem.
        container.addView(contentView);
        return contentView;
    }

    public interface TouchListener{
        void onTouch(String date);
    }
}
