/*
 * Shows a series of integer lists, each drawn by one EcgReportView row. The row height is forced
 * to 100dp when each holder is created, so binding only passes the values to the view.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.widgets.EcgReportView;

import java.util.List;

public class EcgReportDetailAdapter extends RecyclerView.Adapter<EcgReportDetailAdapter.ViewHolder> {

    private Context context;
    private List<List<Integer>> items;

    public EcgReportDetailAdapter(Context context, List<List<Integer>> items) {
        this.context = context;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private EcgReportView reportView;

        public ViewHolder(View v) {
            super(v);
            reportView = (EcgReportView) v.findViewById(R.id.ecgReportView);

        }
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_ecg_detail_item_detail, parent, false);
        // Inflating with the parent gives the view layout params from that parent even though it
        // is not attached, so they can be changed here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The height is fixed once per created holder, so rebinding never alters it.
        layoutParams.height = ScreenUtils.dipToPixels(context, 100.0F);
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        List<Integer> item = items.get(position);
        // Each list is handed to the view as is; what it draws from the values is decided by
        // EcgReportView.
        holder.reportView.setValue(item);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
