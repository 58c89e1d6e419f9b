/*
 * Lists finished plans, each row showing a title and a start/actual-end range formatted through
 * DateUtils. Elements must be HistoryPlanInfo, since onBindViewHolder casts them, and a null list
 * gives zero rows. Row taps are forwarded by position to the optional PlanListItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.HistoryPlanInfo;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

/**
 * 计划已完成适配器
 */
public class PlanListAdapter extends RecyclerView.Adapter<PlanListAdapter.ViewHolder> {

    private Context context;
    private List items;
    private PlanListItemClickListener itemClickListener;
    
    public PlanListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull PlanListAdapter.ViewHolder holder, int position) {
        HistoryPlanInfo itemData = (HistoryPlanInfo) items.get(position);
        holder.titleView.setText(itemData.getTitle());
        // Both times are divided by 1000 and turned into strings before formatting, and both use
        // the same app_date_format resource; the two results are joined with "/" into one line of
        // text.
        String desc = DateUtils.formatTime(itemData.getStartTime() / 1000 + "", context.getString(R.string.app_date_format)) + "/"
                + DateUtils.formatTime(itemData.getActualEndTime() / 1000 + "", context.getString(R.string.app_date_format));
        holder.desView.setText(desc);
        // The listener is replaced on every bind, so a recycled row reports the position it was
        // most recently bound to.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
    }

    @NonNull
    @Override
    public PlanListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing on size().
        return this.items == null ? 0 : this.items.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView desView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            desView = itemView.findViewById(R.id.tv_des);
        }
    }

    /**
     * Taps are dropped until a listener is set, because dispatchItemClick checks for null first.
     */
    public void setOnItemClickListener(PlanListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void dispatchItemClick(int position, View view) {
        if (itemClickListener != null) itemClickListener.onItemClick(position);
    }


    /**
     * Receives only the adapter position; the caller looks up the HistoryPlanInfo in its own list.
     */
    public interface PlanListItemClickListener {
        void onItemClick(int position);
    }


}
