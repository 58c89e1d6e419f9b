/*
 * Lists ECG reports, one row per report showing its average heart value and its date and time.
 * Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from the entry at that
 * position. A tap on a row hands the list and the bind-time position to an optional listener,
 * which can then look up the report.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.dao.EcgReportData;

import java.util.List;

public class EcgReportAdapter extends RecyclerView.Adapter<EcgReportAdapter.ViewHolder> {

    private Context context;
    private List<EcgReportData> reports;
    private OnItemClickListener listener;

    public EcgReportAdapter(Context context, List<EcgReportData> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EcgReportData data = reports.get(position);

        // The number is turned into text first, because passing an int straight to setText would
        // make Android read it as a string resource id.
        holder.avgHeartText.setText(String.valueOf(data.getAvgHeart()));
        holder.timeText.setText(data.getDateTimes());

        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The full list is passed along with the position, so the receiver needs no other
                // reference to the data.
                listener.onItemClick(reports, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return reports == null ? 0 : reports.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ecg_item_detail, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView avgHeartText;
        private TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);

            avgHeartText = itemView.findViewById(R.id.adapter_item_ecg_avg_heart);
            timeText = itemView.findViewById(R.id.adapter_item_ecg_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<EcgReportData> reports, int position);
    }
}
