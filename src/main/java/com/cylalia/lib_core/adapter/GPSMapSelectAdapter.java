/*
 * Shows a list of names as rows built in code, each a full-width, 50dp-tall, centred TextView with
 * no layout file. Names come in through setDatas, which redraws the whole list. A tap passes the
 * row's name, not its position, to the selection listener.
 */
package com.cylalia.lib_core.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;

public class GPSMapSelectAdapter extends RecyclerView.Adapter<GPSMapSelectAdapter.ViewHolder> {

    private OnItemSelectListener listener;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row view is the TextView itself, so the cast always holds for holders made by
            // onCreateViewHolder.
            textView = (TextView) itemView;
        }
    }

    private List<String> items;

    public interface OnItemSelectListener {
        void onItem(String name);
    }

    @Override
    public GPSMapSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) AppUtils.dipToPixels(50.0F));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        ViewHolder holder = new ViewHolder(textView);
        return holder;
    }

    /**
     * Has no null check of its own; it relies on onBindViewHolder attaching the click handler only
     * when a listener is set.
     */
    private void onItemClicked(String name, View view) {
        listener.onItem(name);
    }

    @Override
    public void onBindViewHolder(@NonNull GPSMapSelectAdapter.ViewHolder holder, int position) {
        String name = items.get(position);
        holder.textView.setText(name);
        // The handler is attached only if a listener exists at bind time. Call setListener before
        // rows are bound, because rows bound earlier get no click handler until they are rebound.
        if (listener != null) {
            holder.textView.setOnClickListener(v -> {
                onItemClicked(name, v);
            });
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * Stores the given list itself and redraws every row.
     */
    public void setDatas(List<String> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
