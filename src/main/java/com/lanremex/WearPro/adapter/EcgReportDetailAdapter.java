/*
 * Shows an ECG recording as a vertical list of strips, each strip being one list of points drawn
 * by an EcgReportView. onCreateViewHolder sets every row to a fixed height, and onBindViewHolder
 * hands the point list at that position to the row's view.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.util.DensityUtils;
import com.lanremex.WearPro.widgets.EcgReportView;

import java.util.List;

public class EcgReportDetailAdapter extends RecyclerView.Adapter<EcgReportDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Each outer element is one row, and each inner list holds the points drawn in that row.
     */
    private List<List<EcgReportView.EcgPoint>> reports;

    public EcgReportDetailAdapter(Context context, List<List<EcgReportView.EcgPoint>> reports) {
        this.context = context;
        this.reports = reports;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The whole inner list goes to the view at once; the row does no per-point work here.
        holder.ecgView.setValue(reports.get(position));
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ecg_detail_item_detail, parent, false);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height is fixed at 100dp in pixels whatever the layout file says, while the width
        // stays as the layout sets it.
        params.height = DensityUtils.dp2px(context, 100.0F);
        view.setLayoutParams(params);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private EcgReportView ecgView;

        public ViewHolder(View itemView) {
            super(itemView);
            ecgView = itemView.findViewById(R.id.ecgReportView);
        }
    }
}
