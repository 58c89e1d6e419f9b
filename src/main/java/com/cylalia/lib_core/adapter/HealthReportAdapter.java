/*
 * Lists HealthReportData entries as formatted record times, and passes the tapped report to an
 * optional listener. Data arrives through setReports, which replaces the list, or appendReports,
 * which adds to it. Both redraw every row.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.List;

public class HealthReportAdapter extends RecyclerView.Adapter<HealthReportAdapter.ViewHolder> {

    private Context context;
    /**
     * Null until the first set or append, which shows zero rows.
     */
    private List reports;
    private ReportItemListener listener;

    public interface ReportItemListener {
        void onItem(HealthReportData report);
    }

    public HealthReportAdapter(Context context) {
        this.context = context;
    }

    public void setReports(List reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored. With no list yet, the passed list itself becomes the adapter's
     * list, so a later append adds into that same object.
     */
    public void appendReports(List reports) {
        if (reports != null) {
            if (this.reports == null) {
                this.reports = reports;
            } else {
                this.reports.addAll(reports);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so a caller's edits appear at the next bind without any notification.
     */
    public List getReports() {
        return this.reports;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_health_report, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HealthReportData report = (HealthReportData) this.reports.get(position);
        long time = report.getRecordTime();
        // Integer division truncates: 1700000123456 becomes 1700000123. The formatter gets that
        // value as a decimal string, with the pattern from app_time_format.
        long timestamp = time / 1000;
        String timeText = DateUtils.formatTimestamp(timestamp + "", this.context.getString(R.string.app_time_format));
        holder.timeText.setText(timeText);
        // The handler captures the report object, not the position, so a tap hands over the report
        // bound to this row even if the list shifts.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItem(report);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return this.reports == null ? 0 : this.reports.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView timeText;
        private ConstraintLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_item_time);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }
    }

    /**
     * Can be set or replaced at any time, since clicks read the field when they happen. A null
     * value makes taps do nothing.
     */
    public void setListener(ReportItemListener listener) {
        this.listener = listener;
    }
}
