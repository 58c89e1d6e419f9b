/*
 * Binds a list of WeightPlan records to rows that show a date range and a weight difference. Each
 * row's click is forwarded by position to an optional listener. The showDiff flag, fixed at
 * construction, chooses between the kilogram figure with one unit string and a pounds conversion
 * with another. The date format string and both unit strings come from app resources through the
 * given context.
 */
package com.cylalia.lib_core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

/**
 * 体重-瘦身计划
 */
public class WeightPlanAdapter extends RecyclerView.Adapter<WeightPlanAdapter.ViewHolder> {

    private final Context context;
    /**
     * Untyped list whose elements are cast to WeightPlan at bind time. A null list shows no rows.
     */
    private List plans;
    /**
     * When true, the difference is shown as computed. When false, it is first passed through
     * kilogramsToPounds and labelled with the second unit string.
     */
    boolean showDiff;

    public WeightPlanAdapter(Context context, List plans, boolean showDiff) {
        this.context = context;
        this.plans = plans;
        this.showDiff = showDiff;
    }

    /**
     * The view argument is ignored; only the position reaches the listener, and nothing happens if
     * no listener is set.
     */
    private void notifyItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WeightPlan plan = (WeightPlan) plans.get(position);

        long actualEndTime = plan.getActualEndTime();
        float actualEndWeight = plan.getFinalWeight();

        // A positive actual end time means the plan was ended, so it replaces the planned end time
        // in the displayed range. Both timestamps are turned into strings and formatted with the
        // app's date format resource.
        if (actualEndTime > 0) {
            holder.getTvName().setText(DateUtils.formatDate(plan.getStartTime() + "", context.getString(R.string.app_date_format)) + "-" + DateUtils.formatDate(plan.getActualEndTime() + "", context.getString(R.string.app_date_format)));
        } else {
            holder.getTvName().setText(DateUtils.formatDate(plan.getStartTime() + "", context.getString(R.string.app_date_format)) + "-" + DateUtils.formatDate(plan.getEndTime() + "", context.getString(R.string.app_date_format)));
        }

        // If a final weight was recorded (above zero), the row shows start weight minus final
        // weight. Otherwise it shows start weight minus target weight. Example: start 70, target
        // 65 and no final weight gives 5.0 followed by the kilogram unit when showDiff is true.
        if (actualEndWeight > 0) {
            if (showDiff) {
                holder.getTvSinger().setText(AppUtils.roundToOneDecimal(plan.getWeight() - actualEndWeight) + context.getString(R.string.app_weight_unit));
            } else {
                holder.getTvSinger().setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(plan.getWeight() - actualEndWeight)) + context.getString(R.string.app_weight_unit2));
            }
        } else {
            if (showDiff) {
                holder.getTvSinger().setText(AppUtils.roundToOneDecimal(plan.getWeight() - plan.getTargetWeight()) + context.getString(R.string.app_weight_unit));
            } else {
                holder.getTvSinger().setText(AppUtils.roundToOneDecimal(AppUtils.kilogramsToPounds(plan.getWeight() - plan.getTargetWeight())) + context.getString(R.string.app_weight_unit2));
            }
        }

        // The lambda captures the position passed at bind time, so it reports the position the row
        // had when it was last bound.
        holder.getRlItem().setOnClickListener(v -> notifyItemClick(position, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_weight_plan_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (plans == null) {
            return 0;
        }
        return plans.size();
    }

    /**
     * Optional single listener, replaced by each call to setOnItemClickListener.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlItem;
        private final TextView tvName;
        private final TextView tvSinger;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.rlItem = view.findViewById(R.id.rl_item);
            this.tvName = view.findViewById(R.id.tv_name);
            this.tvSinger = view.findViewById(R.id.tv_singer);
        }

        public RelativeLayout getRlItem() {
            return rlItem;
        }

        public TextView getTvName() {
            return tvName;
        }

        public TextView getTvSinger() {
            return tvSinger;
        }
    }
}
