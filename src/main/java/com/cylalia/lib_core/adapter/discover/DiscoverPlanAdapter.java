/*
 * Binds a list of DiscoverPlan entries into RecyclerView rows that show a loaded background image,
 * a title, a subtitle, a week/day line and a VIP badge for plans that are not free. RecyclerView
 * calls onCreateViewHolder to inflate a row and cache its child views in ViewHolder, then
 * onBindViewHolder to fill those views from the list entry at that position. Row clicks go through
 * dispatchItemClick to the ChildItemClickListener set last, along with the bound position.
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

public class DiscoverPlanAdapter extends RecyclerView.Adapter<DiscoverPlanAdapter.ViewHolder> {

    /**
     * The list is kept by reference, and every element must be a DiscoverPlan because
     * onBindViewHolder casts without checking. A null list shows zero rows.
     */
    private List items;
    private DiscoverPlanAdapter.ChildItemClickListener itemClickListener;

    public DiscoverPlanAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DiscoverPlanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_discover_plan, parent, false);
        return new DiscoverPlanAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverPlanAdapter.ViewHolder holder, int position) {
        DiscoverPlan discoverPlan = (DiscoverPlan) items.get(position);

        // Both branches are needed because a recycled holder keeps the visibility from its
        // previous row. INVISIBLE rather than GONE keeps the badge's space, so the row layout does
        // not shift.
        if (discoverPlan.isFree()) {
            holder.vipIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance(holder.itemView.getContext())
                .loadImage(discoverPlan.getBackgroundImg(), holder.backgroundImage);
        holder.titleView.setText(discoverPlan.getTitle());
        holder.descView.setText(discoverPlan.getSubtitle());
        // Week and day are turned into strings with + "" and passed as the two format arguments of
        // app_plan_day.
        holder.infoView.setText(holder.itemView.getContext()
                .getString(R.string.app_plan_day, discoverPlan.getWeek() + "", discoverPlan.getDay() + ""));

        // Each bind installs a new click handler that captures this bind's position. The handler
        // forwards a click only if a listener is set at click time.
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

    public void setOnChildItemClickListener(DiscoverPlanAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(int position, View v);
    }

    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, v);
        }
    }
}
