/*
 * Shows eight fixed sport categories as selectable cells, where each cell's type is its position
 * plus one and the selection starts at type 1. Each bind draws the selected cell with a different
 * border, icon background and icon tint from the rest. A tap makes its type the selection, redraws
 * every cell and then reports the type to the StyleClickListener. setSelectedType changes the
 * selection without calling the listener, and getSelectedType reads it back.
 */
package com.cylalia.lib_core.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class SportCloudTracesTypeStyle2Adapter extends RecyclerView.Adapter<SportCloudTracesTypeStyle2Adapter.ViewHolder> {

    /**
     * Index i maps to type i+1 and to the icon chain in onBindViewHolder. The strings are resolved
     * once, when the adapter is created.
     */
    private String[] labels = {
            AppUtils.getString2(R.string.string_run),
            AppUtils.getString2(R.string.string_walk),
            AppUtils.getString2(R.string.string_cycling),
            AppUtils.getString2(R.string.string_climb),
            AppUtils.getString2(R.string.type193),
            AppUtils.getString2(R.string.app_skiing),
            AppUtils.getString2(R.string.type18),
            AppUtils.getString2(R.string.app_brand_other)
    };
    /**
     * The first cell, type 1, starts selected. Any value outside 1 to 8 leaves no cell
     * highlighted.
     */
    private int selectedType = 1;
    private StyleClickListener listener;

    //获取选中值的方法
    public int getSelectedType() {
        return selectedType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = labels[position];
        // For example, position 2 gives type 3. That value is what the selection check and the
        // listener use.
        int type = position + 1;
        if (type == 1) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_run_icon1);
        } else if (type == 2) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_trekking_icon1);
        } else if (type == 3) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_ride_icon1);
        } else if (type == 4) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_mountaineering_icon1);
        } else if (type == 5) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_triathlon_icon1);
        } else if (type == 6) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_skating_icon1);
        } else if (type == 7) {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.jxq_swim_icon1);
        } else {
            ViewHolder.getIcon(holder).setImageResource(R.mipmap.gjxq_other_sports_icon1);
        }
        ViewHolder.getName(holder).setText(name);
        // All three selection-dependent styles are set on every bind, in both branches, so a
        // recycled cell never keeps another cell's look.
        ViewHolder.getItemLayout(holder).setBackgroundResource(selectedType == type ? R.drawable.shape_rect_fff_stroke_49e99f_radius_15 : R.drawable.shape_rect_fff_stroke_e6e6e6_radius_15);
        ViewHolder.getIcon(holder).setBackgroundResource(selectedType == type ? R.drawable.shape_rect_49e99f_radius_100 : R.drawable.shape_rect_eff2f5_radius_100);
        // Tint colours are resolved from resources through the item's context on each bind.
        ViewHolder.getIcon(holder).setImageTintList(selectedType == type ? ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_sport_cloud_traces_type_style2_icon_check)) : ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_sport_cloud_traces_type_style2_icon_uncheck)));
        holder.itemView.setOnClickListener(v -> onStyleClicked(type, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_cloud_traces_type_style2_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    /**
     * State is updated and rows refreshed before the listener runs, so the listener sees the new
     * selection through getSelectedType.
     */
    private void onStyleClicked(int type, View v) {
        selectedType = type;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemClick(type);
        }
    }

    //设置选中值
    public void setSelectedType(int type) {
        selectedType = type;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(StyleClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayoutCompat itemLayout;
        private AppCompatImageView icon;
        private TextView name;

        public ViewHolder(final View itemView) {
            super(itemView);
            itemLayout = (LinearLayoutCompat) itemView.findViewById(R.id.layout_item);
            icon = (AppCompatImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }

        static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        static AppCompatImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }

        static LinearLayoutCompat getItemLayout(ViewHolder holder) {
            return holder.itemLayout;
        }

    }

    // 点击监听
    public interface StyleClickListener {
        /**
         * Receives the type of the tapped cell, from 1 to 8.
         */
        public void onItemClick(int type);
    }
}
