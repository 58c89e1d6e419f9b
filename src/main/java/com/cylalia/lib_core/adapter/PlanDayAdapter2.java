/*
 * Renders a strip of calendar days from PlanInfo entries, and each cell shows a short weekday name
 * and the day of the month. A cell's look comes from three flags: whether its date equals today's
 * timestamp, taken once in the constructor; whether it is the selected position; and whether the
 * entry is an off day. Taps go to an optional listener with the tapped position. The host then
 * calls setSelectedPosition and refreshes items so the new selection is restyled. Because
 * todayMillis is fixed at construction, an adapter kept past midnight still marks the earlier day
 * as today.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.PlanInfo;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;
import java.util.List;

public class PlanDayAdapter2 extends RecyclerView.Adapter<PlanDayAdapter2.ViewHolder> {
    /**
     * Each element is cast to PlanInfo on bind, and its getDate is read as milliseconds.
     */
    private List items;
    private Context context;
    private int selectedPosition = 0;
    /**
     * Compared with ==, so only an item whose date matches this value to the millisecond gets the
     * today styles; a date one millisecond later counts as another day.
     */
    private long todayMillis;

    public PlanDayAdapter2(Context context, List days) {
        this.context = context;
        this.items = days;
        // start of today, in milliseconds
        todayMillis = DateUtils.parseDateToSeconds(DateUtils.formatDate(new Date())) * 1000L;

    }

    private void handleItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(PlanDayAdapter2.ViewHolder holder, final int position) {
        PlanInfo info = (PlanInfo) items.get(position);
        // Maps weekday numbers 0 to 6 onto short names, with 0 as Sunday. Any other value matches
        // no case and leaves whatever text the recycled view already held.
        switch (DateUtils.getDayOfWeek(info.getDate())) {
            case 0:
                holder.getWeekText().setText(context.getString(R.string.sunday_short));
                break;
            case 1:
                holder.getWeekText().setText(context.getString(R.string.monday_short));
                break;
            case 2:
                holder.getWeekText().setText(context.getString(R.string.tuesday_short));
                break;
            case 3:
                holder.getWeekText().setText(context.getString(R.string.wednesday_short));
                break;
            case 4:
                holder.getWeekText().setText(context.getString(R.string.thursday_short));
                break;
            case 5:
                holder.getWeekText().setText(context.getString(R.string.friday_short));
                break;
            case 6:
                holder.getWeekText().setText(context.getString(R.string.saturday_short));
                break;
        }

        long dateStamp = info.getDate();
        String offDay = info.getOffDay();
        // dateStamp is in milliseconds and is divided by 1000 for getDayOfMonth; for example,
        // 86,400,000 ms becomes 86,400 s. The + "" makes the int into text, so setText does not
        // treat it as a resource id.
        holder.getDayText().setText(DateUtils.getDayOfMonth(dateStamp / 1000) + "");

        // The three flags give eight combinations. For example, today, selected and an off day
        // gives drawable 04 with hint-colored text, while today, selected and a training day gives
        // 02 with white text.
        if (dateStamp == todayMillis){
            if (position == selectedPosition) {
                // Only the exact string "true" marks an off day; a null getOffDay is a training
                // day.
                if ("true".equals(offDay)) {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_04));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_hint));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_02));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.white));
                }

            }else {
                if ("true".equals(offDay)) {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_03));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_hint));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_01));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_title));
                }

            }
        }else {
            // For any other day, a selected cell uses the same drawable whether it is an off day
            // or a training day, and only the text color differs.
            if (position == selectedPosition) {
                if ("true".equals(offDay)) {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_08));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_title));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_08));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.white));
                }
            }else {
                // An unselected off day gets no background at all; setBackground(null) also clears
                // any drawable a recycled view still carries.
                if ("true".equals(offDay)) {
                    holder.getDayText().setBackground(null);
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_hint));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_09));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_title));
                }

            }

        }

        // Runs after the styling and sets the state in both branches, so a recycled view does not
        // stay disabled.
        if (position == selectedPosition){
            holder.getDayText().setEnabled(false);
        }else {
            holder.getDayText().setEnabled(true);
        }

        // Captures this bind's position; after the list changes, items must be rebound for the
        // listener to get current indices.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));


    }


    @Override
    public PlanDayAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_day2, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Only stores the index; the host must refresh the old and new positions for the change to
     * show.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;
        private TextView weekText;


        public TextView getDayText() {
            return dayText;
        }

        public TextView getWeekText() {
            return weekText;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            weekText = (TextView) itemView.findViewById(R.id.tv_week);
            dayText = (TextView) itemView.findViewById(R.id.cb_day);
        }
    }


    //---------------setting OnItemClickListener-------------

    public void setOnItemClickListener(PlanDayAdapter2.OnItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Null until set; handleItemClick drops taps while it is null.
     */
    private OnItemClickListener listener;
    //---------------item click interface-----------
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
