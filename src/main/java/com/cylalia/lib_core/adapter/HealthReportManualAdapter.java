/*
 * Shows a three-row progress list for heart rate, blood pressure and blood oxygen, each row with
 * an icon, a label and a status indicator. The status number stored in each row drives the
 * indicator: 1 plays the completion GIF through ImageLoader, 2 shows the static loading image, and
 * any other value plays the loading GIF. updateStatus and resetStatus change these numbers in
 * place and notify RecyclerView so the affected rows redraw.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.DataEntity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;

public class HealthReportManualAdapter extends RecyclerView.Adapter<HealthReportManualAdapter.ViewHolder> {
    /**
     * Each entry holds an icon resource id, a label and a status int at indexes 0, 1 and 2. Only
     * index 2 changes after construction, and every row starts at status 2.
     */
    private DataEntity[] rows = {
            new DataEntity(R.mipmap.healthy_heart_rate_icon,AppUtils.getString(R.string.string_heart),2),
            new DataEntity(R.mipmap.healthy_blood_pressure_icon,AppUtils.getString(R.string.string_blood),2),
            new DataEntity(R.mipmap.healthy_oximetry_icon,AppUtils.getString(R.string.string_oxygen),2),
    };

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_health_report_manual, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataEntity data = rows[position];

        holder.getIcon().setImageResource((Integer) data.dataArray[0]);
        holder.getDescText().setText((String) data.dataArray[1]);

        // Status 0, as set by resetStatus, reaches the last branch and animates.
        if (((int) data.dataArray[2])==1){
            ImageLoader.getInstance(holder.itemView.getContext()).loadGifLooped(R.mipmap.ic_monitor_compelet, holder.getLoadIcon(),1);
        }else if (((int) data.dataArray[2])==2){
            holder.getLoadIcon().setImageResource(R.mipmap.ic_monitor_loading);
        }else {
            ImageLoader.getInstance(holder.itemView.getContext()).loadGifResource(R.mipmap.ic_monitor_loading, holder.getLoadIcon());
        }
    }

    @Override
    public int getItemCount() {
        return rows.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the position, so each row gets its own view type and holders are only reused
        // within the same row.
        return position;
    }

    /**
     * Status 2 spreads from the given position to the end of the three rows: updateStatus(1, 2)
     * sets rows 1 and 2. Any other status changes only the given row. The loop's upper bound 3
     * equals the row count.
     */
    public void updateStatus(int position,int status){
        if (status==2){
            for (int j=position;j<3;j++){
                rows[j].dataArray[2] = status;
                notifyItemChanged(j);
            }
        }else{
            rows[position].dataArray[2] = status;
            notifyItemChanged(position);
        }
    }

    /**
     * Puts every row into status 0, the animated loading state, and rebinds the whole list.
     */
    public void resetStatus(){
        for (DataEntity data:rows){
            data.dataArray[2] = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the icon, label and status indicator views found by id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private AppCompatImageView loadIcon;
        private AppCompatTextView descText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_icon);
            descText = itemView.findViewById(R.id.tv_item_des);
            loadIcon = itemView.findViewById(R.id.iv_load);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getDescText() {
            return descText;
        }

        public AppCompatImageView getLoadIcon() {
            return loadIcon;
        }
    }
}
