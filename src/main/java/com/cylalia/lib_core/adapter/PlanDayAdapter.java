/*
 * Shows a row of day labels in a RecyclerView, marks one position as selected and reports taps
 * through an optional listener. The host calls setSelectedPosition and must then refresh the
 * affected items, because the adapter only stores the index and restyles a cell on its next bind.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.List;

public class PlanDayAdapter extends RecyclerView.Adapter<PlanDayAdapter.ViewHolder> {
    /**
     * Elements can be of any type and are shown through string concatenation, so a null element
     * shows the text "null".
     */
    private List days;
    private Context context;
    /**
     * Starts at 0, so the first item is selected until told otherwise. An index outside the list
     * matches no item, and no cell is marked.
     */
    private int selectedPosition = 0;

    public PlanDayAdapter(Context context, List days) {
        this.context = context;
        this.days = days;
    }

    /**
     * Taps are dropped while no listener is set.
     */
    private void handleItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public void onBindViewHolder(PlanDayAdapter.ViewHolder holder, final int position) {
        // The + "" turns the element into text, so an Integer is not taken by setText as a
        // resource id.
        holder.getDayText().setText(days.get(position) + "");

        // The selected cell is disabled and every other cell enabled. Both branches are needed
        // because holders are recycled and would otherwise keep their old state.
        if (position == selectedPosition){
            holder.getDayText().setEnabled(false);
        }else {
            holder.getDayText().setEnabled(true);
        }

        holder.itemView.setOnClickListener(v -> handleItemClick(position, v));

    }


    @Override
    public PlanDayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_plan_day, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Only stores the index; no notify call happens here.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        if (days == null) {
            return 0;
        }
        return days.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;

        public TextView getDayText() {
            return dayText;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.cb_day);
        }
    }


    //---------------setting OnItemClickListener-------------

    public void setOnItemClickListener(PlanDayAdapter.OnItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener listener;
    //---------------item click interface-----------
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
