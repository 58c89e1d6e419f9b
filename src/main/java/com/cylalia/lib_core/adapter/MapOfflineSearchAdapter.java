/*
 * Shows offline map search results as rows of name and address, with at most one highlighted row
 * tracked by selectedPosition. A tap stores that row's position and redraws the whole list, which
 * clears the old highlight and draws the new one. Callers read the selection through
 * getSelectedPosition together with getBeans to find the chosen result.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.map.Bean;

import java.util.ArrayList;
import java.util.List;

public class MapOfflineSearchAdapter extends RecyclerView.Adapter<MapOfflineSearchAdapter.ViewHolder> {
    private List<Bean> beans = new ArrayList<>();
    /**
     * Starts at 0, so the first result shows as selected before any tap. setBeans leaves it
     * unchanged, so a new list keeps the same index selected.
     */
    private int selectedPosition = 0;

    public void setBeans(List<Bean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    private void selectPosition(int position, View view) {
        this.selectedPosition = position;
        // A full redraw is needed because both the previously selected row and the new one change
        // colors.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Bean bean = beans.get(position);
        holder.nameView.setText(bean.getName());
        holder.addressView.setText(bean.getAddress());
        // Both branches set the text colors and background, so a recycled holder drops the
        // previous row's highlight.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(holder.itemView.getContext().getColor(R.color.color_map_search_item_check_text));
            holder.addressView.setTextColor(holder.itemView.getContext().getColor(R.color.color_map_search_item_check_sub));
            holder.itemLayout.setBackgroundResource(R.drawable.shape_map_search_item_bg_check);
        } else {
            holder.nameView.setTextColor(holder.itemView.getContext().getColor(R.color.color_map_search_item_text));
            holder.addressView.setTextColor(holder.itemView.getContext().getColor(R.color.color_map_search_item_sub));
            holder.itemLayout.setBackgroundResource(R.drawable.shape_map_search_item_bg);
        }
        holder.itemLayout.setOnClickListener(view -> selectPosition(position, view));
    }

    /**
     * Returns the adapter's own list reference, which is null after setBeans(null).
     */
    public List<Bean> getBeans() {
        return beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_map_offline_search_item, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, addressView;
        public View itemLayout;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            addressView = view.findViewById(R.id.tv_sub);
            itemLayout = view.findViewById(R.id.layout_item);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
