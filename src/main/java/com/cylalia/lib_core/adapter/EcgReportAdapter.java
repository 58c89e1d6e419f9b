/*
 * Lists EcgReportData records, showing each one's average heart value and date-time text in an
 * inflated row. The list is given once to the constructor and never replaced here. A row tap hands
 * the listener the whole list together with the tapped position, so the receiver can read any
 * neighbouring record.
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
import com.cylalia.lib_core.bean.dao.EcgReportData;

import java.util.List;

public class EcgReportAdapter extends RecyclerView.Adapter<EcgReportAdapter.ViewHolder>{

    private OnItemClickListener listener;
    private Context context;
    private List<EcgReportData> datas;
    public EcgReportAdapter(Context context, List<EcgReportData> datas){
        this.context = context;
        this.datas = datas;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView avgHeartText;
        private TextView timeText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avgHeartText = itemView.findViewById(R.id.adapter_item_ecg_avg_heart);
            timeText = itemView.findViewById(R.id.adapter_item_ecg_time);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(List<EcgReportData> datas,int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor, not the parent's context.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_ecg_item_detail,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EcgReportData ecgReportData = datas.get(position);
        holder.avgHeartText.setText(String.valueOf(ecgReportData.getAvgHeart()));
        holder.timeText.setText(ecgReportData.getDateTimes());
        // The lambda captures this bind's position and the datas field. With no listener set, taps
        // do nothing.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(datas,position);
            }
        });
    }


    /**
     * A null list shows zero rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if(datas==null){
            return 0;
        }
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener= listener;
    }
}
