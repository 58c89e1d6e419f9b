/*
 * Shows course plans as rows, each with a fixed title and a start/end date range.
 * onCreateViewHolder inflates a row and caches its two text views. onBindViewHolder fills them
 * from the PlanInfo at that position and sends row clicks to the optional ItemClickListener. The
 * list given to the constructor is kept as is and never replaced here.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class CoursePlanListAdapter extends RecyclerView.Adapter<CoursePlanListAdapter.ViewHolder> {
    private Context context;
    /**
     * Raw list; each element is cast to PlanInfo when bound, so an element of any other type fails
     * with ClassCastException.
     */
    private List planList;
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Does nothing when no listener is set, and the view argument is ignored.
     */
    private void onItemClicked(int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        PlanInfo planInfo = (PlanInfo) this.planList.get(position);
        viewHolder.getTitleView().setText(this.context.getString(R.string.app_21_day_plan));
        // Both times are divided by 1000 and turned into text before formatting. For example, a
        // start time of 1700000000123 becomes "1700000000" when the getter returns a whole number.
        viewHolder.getDescView().setText(DateUtils.formatDate(planInfo.getStartTime() / 1000 + "", this.context.getString(R.string.app_date_format)) + "/" + DateUtils.formatDate(planInfo.getActualEndTime() / 1000 + "", this.context.getString(R.string.app_date_format)));
        // The position is captured at bind time, so a click reports the index the row had when it
        // was last bound.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_plan_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public int getItemCount() {
        if (this.planList == null) {
            return 0;
        }
        return this.planList.size();
    }

    public CoursePlanListAdapter(Context context, List planList) {
        this.context = context;
        this.planList = planList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private TextView titleView;

        public ViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.tv_title);
            this.descView = view.findViewById(R.id.tv_des);
        }

        public TextView getDescView() {
            return this.descView;
        }

        public TextView getTitleView() {
            return this.titleView;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int i);
    }
}
