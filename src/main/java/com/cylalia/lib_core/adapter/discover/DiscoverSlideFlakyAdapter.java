/*
 * Shows a fixed strip of four cards whose image, icon, texts and text colours all come from app
 * resources chosen by row position, with no data list behind them. getItemCount fixes the count at
 * four, so onBindViewHolder only ever sees positions 0 to 3 and takes one branch per position.
 * Clicks are forwarded with the row position through dispatchItemClick to the listener set by
 * setOnChildItemClickListener, if there is one.
 */
package com.cylalia.lib_core.adapter.discover;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

public class DiscoverSlideFlakyAdapter extends RecyclerView.Adapter<DiscoverSlideFlakyAdapter.ViewHolder> {

    /**
     * Null until setOnChildItemClickListener is called, so clicks before then are dropped.
     */
    private ChildItemClickListener itemClickListener;

    @NonNull
    @Override
    public DiscoverSlideFlakyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_slide_flaky, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverSlideFlakyAdapter.ViewHolder holder, int position) {
        // Every branch sets all four views and both text colours because a recycled holder still
        // carries the values of the card it showed before. For example, the holder that drew
        // position 0 must have its #1B675A title colour replaced when it is reused for position 1.
        if (position == 0) {
            holder.backgroundImage.setImageResource(R.mipmap.discover_slide_flaky_1);
            holder.icon.setImageResource(R.mipmap.discover_weigh_icon);
            holder.titleView.setText(R.string.app_weight_manager);
            holder.descView.setText(R.string.app_weight_manager_des);
            holder.titleView.setTextColor(Color.parseColor("#1B675A"));
            holder.descView.setTextColor(Color.parseColor("#2C8275"));
        } else if (position == 1) {
            holder.backgroundImage.setImageResource(R.mipmap.discover_slide_flaky_2);
            holder.icon.setImageResource(R.mipmap.discover_sleep_icon);
            holder.titleView.setText(R.string.app_sleep_manager);
            holder.descView.setText(R.string.app_sleep_manager_des);
            holder.titleView.setTextColor(Color.parseColor("#3F4B95"));
            holder.descView.setTextColor(Color.parseColor("#5F6BA7"));
        } else if (position == 2) {
            holder.backgroundImage.setImageResource(R.mipmap.discover_slide_flaky_3);
            holder.icon.setImageResource(R.mipmap.discover_relax_icon);
            holder.titleView.setText(R.string.app_breath_manager);
            holder.descView.setText(R.string.app_breath_manager_des);
            holder.titleView.setTextColor(Color.parseColor("#983A3F"));
            holder.descView.setTextColor(Color.parseColor("#BE5F64"));
        } else if (position == 3) {
            holder.backgroundImage.setImageResource(R.mipmap.discover_slide_flaky_4);
            holder.icon.setImageResource(R.mipmap.discover_wikipedia_icon);
            holder.titleView.setText(R.string.app_introduce_manager);
            holder.descView.setText(R.string.app_introduce_manager_des);
            holder.titleView.setTextColor(Color.parseColor("#983A3F"));
            holder.descView.setTextColor(Color.parseColor("#BE5F64"));
        }
        // The lambda captures this bind's position, which is the only way the listener learns
        // which of the four cards was tapped.
        holder.itemView.setOnClickListener((v) -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        // This count must stay equal to the number of position branches in onBindViewHolder. A
        // higher count would leave extra rows showing whatever content their recycled holder last
        // held.
        return 4;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView backgroundImage;
        private AppCompatImageView icon;
        private AppCompatTextView titleView;
        private AppCompatTextView descView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            backgroundImage = itemView.findViewById(R.id.iv_bg);
            icon = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_des);
        }
    }

    public void setOnChildItemClickListener(ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(int position, View v);
    }

    /**
     * The null check at click time lets the adapter work with no listener at all.
     */
    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, v);
        }
    }
}
