/*
 * Renders DiscoverPlan entries as training-plan rows from adapter_item_discover_training_plan.
 * Each row gets a VIP badge unless the plan is free, a background image loaded through
 * ImageLoader, a title, a subtitle and a formatted week/day line. RecyclerView drives
 * onCreateViewHolder and then onBindViewHolder, and ViewHolder looks up the five child views once
 * so binding does no view lookups. A tap calls dispatchItemClick, which hands the position to the
 * listener if one is set.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverPlan;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverTrainingPlanAdapter extends RecyclerView.Adapter<DiscoverTrainingPlanAdapter.ViewHolder> {

    /**
     * Elements are cast to DiscoverPlan on bind, so any other type throws ClassCastException when
     * its row is bound.
     */
    private List items;
    private ChildItemClickListener itemClickListener;

    public DiscoverTrainingPlanAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DiscoverTrainingPlanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_training_plan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverTrainingPlanAdapter.ViewHolder holder, int position) {
        DiscoverPlan discoverPlan = (DiscoverPlan)items.get(position);
        // Visibility is set in both cases because recycled holders keep their last state.
        // INVISIBLE still reserves the badge's space.
        if (discoverPlan.isFree()) {
            holder.vipIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(discoverPlan.getBackgroundImg(), holder.backgroundImage);
        holder.titleView.setText(discoverPlan.getTitle());
        holder.descView.setText(discoverPlan.getSubtitle());
        // app_plan_day takes the week and day as string arguments, so the ints are converted with
        // + "" first.
        holder.infoView.setText(holder.itemView.getContext()
                .getString(R.string.app_plan_day, discoverPlan.getWeek() + "", discoverPlan.getDay() + ""));

        holder.itemView.setOnClickListener(
                (v) -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView backgroundImage;
        private AppCompatImageView vipIcon;
        private AppCompatTextView titleView;
        private AppCompatTextView descView;
        private AppCompatTextView infoView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            backgroundImage = itemView.findViewById(R.id.iv_bg);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
            infoView = itemView.findViewById(R.id.tv_info);
        }
    }

    public void setOnChildItemClickListener(DiscoverTrainingPlanAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(int position, View v);
    }

    /**
     * Taps are ignored when no listener has been registered.
     */
    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, v);
        }
    }
}
