/*
 * RecyclerView adapter that shows one alarm per row: its time, an on/off switch driven by the
 * stored type, and a readable repeat cycle. Switch toggles, delete taps and row taps go to
 * optional listeners. The listeners receive the shared data list plus the bound position rather
 * than a single item. The adapter never edits the list, so the caller decides what to change and
 * must refresh the adapter itself.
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
import com.lanremex.WearPro.bean.dao.AlarmClockData;
import com.lanremex.WearPro.util.AlarmCycleUtils;
import com.lanremex.WearPro.widgets.SwitchButton;

import java.util.List;

public class AlarmClockReminderAdapter extends RecyclerView.Adapter<AlarmClockReminderAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so edits the caller makes show on the next bind. null counts
     * as empty in getItemCount.
     */
    private List<AlarmClockData> dataList;
    private OnItemClickListener itemClickListener;
    private OnChildItemClickListener childItemClickListener;

    public AlarmClockReminderAdapter(Context context, List<AlarmClockData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AlarmClockData data = dataList.get(position);
        holder.titleView.setText(data.getTime());
        // "1" means on, anything else off
        holder.switchButton.setChecked(data.getType().equals("1"));
        // The raw cycle string is parsed by AlarmCycleUtils and then formatted for display with
        // this context.
        holder.contentView.setText(AlarmCycleUtils.formatCycle(context, AlarmCycleUtils.parseCycle(data.getCycle())));
        // Installed after setChecked. The callback gets the new checked state together with the
        // position captured at this bind.
        holder.switchButton.setOnCheckedChangeListener((view, isChecked) -> {
            if (childItemClickListener != null) {
                childItemClickListener.onChildClick(holder.switchButton, dataList, position, isChecked);
            }
        });

        holder.deleteView.setOnClickListener(v -> {
            if (childItemClickListener != null) {
                // Delete reuses the child callback and always passes false. Receivers tell it
                // apart from the switch by comparing the view argument.
                childItemClickListener.onChildClick(holder.deleteView, dataList, position, false);
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(dataList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnChildItemClickListener(OnChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    /**
     * Shared by the switch and the delete view. isChecked only carries meaning when the view is
     * the switch.
     */
    public interface OnChildItemClickListener {
        void onChildClick(View view, List<AlarmClockData> dataList, int position, boolean isChecked);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<AlarmClockData> dataList, int position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_alarm_clock_reminder_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView contentView;
        private SwitchButton switchButton;
        private TextView deleteView;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.alarm_clock_reminder_item_title);
            contentView = itemView.findViewById(R.id.alarm_clock_reminder_item_content);
            switchButton = itemView.findViewById(R.id.alarm_clock_reminder_item_switch);
            deleteView = itemView.findViewById(R.id.txt_delete);
        }
    }

}
