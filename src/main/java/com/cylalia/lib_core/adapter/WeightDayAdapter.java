/*
 * Shows one row per day, each with a date and a nested list of that day's weights drawn by a
 * WeightAdapter. Every bind gives the row's inner RecyclerView a fresh LinearLayoutManager and a
 * new WeightAdapter, built from the day's list and the current selectable and metricUnit flags.
 * Inner clicks are forwarded with both indexes: the weight's position inside the day and the day's
 * position in this list.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.weight.WeightDayBean;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class WeightDayAdapter extends RecyclerView.Adapter<WeightDayAdapter.ViewHolder> {
    private final Context context;
    private List days;
    private boolean metricUnit;

    /**
     * Holds only the inner adapter made by the most recent bind, so it refers to whichever day row
     * was bound last.
     */
    WeightAdapter weightAdapter;

    public WeightDayAdapter(Context context, List days, boolean metricUnit) {
        this.context = context;
        this.days = days;
        this.metricUnit = metricUnit;
    }

    @Override
    public WeightDayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 动态加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_weight_day_item, parent, false);
        return new WeightDayAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeightDayAdapter.ViewHolder holder, int position) {
        WeightDayBean day = (WeightDayBean) days.get(position);
        // getT() is divided by 1000 before being turned into text and formatted with the
        // app_date_format2 pattern.
        ViewHolder.getDateView(holder).setText(DateUtils.formatTimestamp(day.getT() / 1000 + "", context.getString(R.string.app_date_format2)));

        ViewHolder.getWeightList(holder).setLayoutManager(new LinearLayoutManager(context));
        // selectable and metricUnit are read here, so a change made through setSelectable reaches
        // only rows bound afterwards.
        weightAdapter = new WeightAdapter(context, day.getWeightList(), selectable, metricUnit);
        ViewHolder.getWeightList(holder).setAdapter(weightAdapter);
        weightAdapter.setOnItemClickListener(new WeightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p1) {
                if (listener != null) {
                    // listener is read at click time; p1 is the weight's index inside the day, and
                    // position is the day index captured when this row was bound.
                    listener.onItemClick(p1, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout itemLayout;
        private final RecyclerView weightList;
        private final TextView dateView;

        public ViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            weightList = (RecyclerView) view.findViewById(R.id.rcv_weight);
            dateView = (TextView) view.findViewById(R.id.tv_date);
        }

        static RecyclerView getWeightList(WeightDayAdapter.ViewHolder p) {
            return p.weightList;
        }

        static TextView getDateView(WeightDayAdapter.ViewHolder p) {
            return p.dateView;
        }
    }

    private boolean selectable;
    private OnDayItemClickListener listener;

    public interface OnDayItemClickListener {
        void onItemClick(int pos, int dataPos);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnItemClickListener(OnDayItemClickListener listener) {
        this.listener = listener;
    }
}
