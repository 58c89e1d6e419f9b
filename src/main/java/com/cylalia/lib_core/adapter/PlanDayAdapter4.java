/*
 * Renders a strip of calendar days from PlanDetail entries, and each cell shows a short weekday
 * name and the day of the month. Background and text color come from three flags: a date equal to
 * the today timestamp fixed in the constructor, the selected position, and the boolean isOffDay.
 * Taps reach an optional listener as a position. The host then updates the selection through
 * setSelectedPosition and refreshes the items so the styles follow.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.PlanDetail;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.Date;
import java.util.List;

public class PlanDayAdapter4 extends RecyclerView.Adapter<PlanDayAdapter4.ViewHolder> {
    /**
     * Each element is cast to PlanDetail on bind, so other types throw ClassCastException; a null
     * list yields zero items.
     */
    private List items;
    private Context context;
    private int selectedPosition = 0;
    /**
     * Set once; an adapter kept past midnight keeps treating the earlier day as today.
     */
    private long todayMillis;

    public PlanDayAdapter4(Context context, List days) {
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
    public void onBindViewHolder(PlanDayAdapter4.ViewHolder holder, final int position) {
        PlanDetail info = (PlanDetail) items.get(position);
        // 0 maps to Sunday and 6 to Saturday. Any other result leaves the weekday text as the
        // recycled view had it.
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
        // A primitive boolean, so every entry is clearly either an off day or a training day, with
        // no null case.
        boolean offDay = info.isOffDay();
        // dateStamp is in milliseconds, and getDayOfMonth gets seconds; for example, 259,200,000
        // ms becomes 259,200 s. The + "" keeps setText from reading the int as a resource id.
        holder.getDayText().setText(DateUtils.getDayOfMonth(dateStamp / 1000) + "");

        // Only a date equal to the stored value, to the millisecond, counts as today.
        if (dateStamp == todayMillis){
            if (position == selectedPosition) {
                if (offDay) {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_04));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_plan_rest));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_02));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.white));
                }

            }else {
                // An unselected today cell uses the _2 drawables, with rest-colored text on off
                // days and white on training days.
                if (offDay) {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_03_2));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_plan_rest));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_01_2));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.white));
                }

            }
        }else {
            // A selected day other than today always gets drawable 08; the off-day flag only
            // changes the text color.
            if (position == selectedPosition) {
                if (offDay) {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_08));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_main_title));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_08));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.white));
                }
            }else {
                // The null background on an unselected off day also clears any drawable kept by a
                // recycled view.
                if (offDay) {
                    holder.getDayText().setBackground(null);
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.cl_plan_rest));
                }else {
                    holder.getDayText().setBackground(context.getResources().getDrawable(R.mipmap.plan_module_today_09_2));
                    holder.getDayText().setTextColor(context.getResources().getColor(R.color.white));
                }

            }

        }

        // Both states are set explicitly so a reused holder does not keep the disabled state of a
        // previous selection.
        if (position == selectedPosition){
            holder.getDayText().setEnabled(false);
        }else {
            holder.getDayText().setEnabled(true);
        }

        // Captures the bind-time position, which stays correct only while the list is unchanged or
        // rebound.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));


    }


    @Override
    public PlanDayAdapter4.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_day2, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Only records the index; the host must notify the adapter for old and new cells to restyle.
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

    public void setOnItemClickListener(PlanDayAdapter4.OnItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Null until setOnItemClickListener; taps are ignored until then.
     */
    private OnItemClickListener listener;
    //---------------item click interface-----------
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
