/*
 * Shows a fixed list of eight sport categories. Each cell has a label from string resources and an
 * icon chosen by the cell's type, which is its position plus one. Clicks pass that type to
 * onItemClicked.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.AppUtils;

public class SportCloudTracesTypeStyle1Adapter extends RecyclerView.Adapter<SportCloudTracesTypeStyle1Adapter.ViewHolder> {

    /**
     * Order matters: index i is type i+1, and onBindViewHolder picks the icon from that type.
     * Adding or reordering labels means changing the icon chain to match. The strings are resolved
     * once, when the adapter is constructed.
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


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = labels[position];
        // Types start at 1. Position 0 becomes type 1 and gets the run icon. Position 7 becomes
        // type 8 and falls to the final else branch.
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
        holder.itemView.setOnClickListener(v -> onItemClicked(type, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sport_cloud_traces_type_style1_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed by the labels array, giving eight rows.
        return labels.length;
    }

    private void onItemClicked(int type, View v) {
    }

    public void setOnItemClickListener(StyleItemClickListener listener) {

    }

    public interface StyleItemClickListener {

    }

    /**
     * Holds the icon and name views, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private AppCompatImageView icon;
        private TextView name;

        public ViewHolder(final View itemView) {
            super(itemView);
            icon = (AppCompatImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }


        static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        static AppCompatImageView getIcon(ViewHolder holder) {
            return holder.icon;
        }
    }
}
