/*
 * Shows a list of health categories that the user can reorder, with each key shown as a localized
 * label. The list is held by reference and changed in place: moveItem and removeItem, which
 * HealthItemTouchCallback calls, edit it, start the matching RecyclerView animation, and then tell
 * the listener so it can read the new order.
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

import java.util.Collections;
import java.util.List;

public class HealthOrderAdapter extends RecyclerView.Adapter<HealthOrderAdapter.ViewHolder> {

    private final Context context;
    private List<String> items;
    /**
     * Required, because moveItem and removeItem call it with no null check.
     */
    private final OnOrderChangeListener listener;

    public HealthOrderAdapter(Context context, List<String> items, OnOrderChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String label = items.get(position);
        // Only these six keys have labels; any other key leaves the text as the recycled row last
        // had it.
        switch (label) {
            case "step" -> holder.nameText.setText(context.getString(R.string.string_step));
            case "sleep" -> holder.nameText.setText(context.getString(R.string.string_sleep));
            case "heart" -> holder.nameText.setText(context.getString(R.string.string_heart));
            case "blood" -> holder.nameText.setText(context.getString(R.string.string_blood));
            case "oxygen" -> holder.nameText.setText(context.getString(R.string.string_oxygen));
            case "temperature" -> holder.nameText.setText(context.getString(R.string.string_temperature));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_health_order_item, parent, false);
        return new ViewHolder(view);
    }

    public void moveItem(int fromPos, int toPos) {
        // A move across more than one row takes the item out and inserts it at the target: moving
        // 0 to 2 in [a,b,c,d] gives [b,c,a,d]. A move between neighbouring rows swaps them, which
        // gives the same result.
        if(Math.abs(fromPos - toPos) > 1) {
            String item = items.get(fromPos);
            items.remove(fromPos);
            items.add(toPos, item);
        } else {
            Collections.swap(items, fromPos, toPos);
        }

        // 呼叫 notifyItemMoved(int, int) 特性動畫
        notifyItemMoved(fromPos, toPos);
        // Called on every step of a drag, so a drag across three rows fires it three times.
        listener.onOrderChanged();
    }

    public void removeItem(int position) {
        // The argument is an int, so this removes by index, not by the element's value.
        items.remove(position);
        notifyItemRemoved(position);
        listener.onOrderChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_health_name);

        }
    }

    public interface OnOrderChangeListener {
        void onOrderChanged();
    }
}
