/*
 * Lists health card keys in their chosen order. Each row shows an icon and a localized name picked
 * by key, plus a minus icon. The touch callback reorders the list in place through moveItem, and
 * the listener hears onItemChanged after each move or removal. A tap on the minus icon only
 * reports the row through onItemRemove and leaves any removal to the listener. The constructor
 * keeps the caller's list reference, so changes made here show in that list too.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.Collections;
import java.util.List;

public class HealthOrderAdapter extends RecyclerView.Adapter<HealthOrderAdapter.ViewHolder> {

    private final Context context;
    /**
     * Holds String keys; any other element type fails the cast in onBindViewHolder and in
     * moveItem.
     */
    private List items;
    /**
     * Must be non-null for removeItem and moveItem, which call it without a check.
     */
    private final OrderChangeListener listener;

    public interface OrderChangeListener {
        void onItemChanged();

        void onItemRemove(int position);
    }

    public HealthOrderAdapter(Context context, List items, OrderChangeListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_health_order_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        String key = (String) items.get(position);
        // A null key throws a NullPointerException on the switch. A key outside the cases reaches
        // default and keeps whatever icon and text the recycled row showed before.
        switch (key) {
            case "heart":
                holder.typeIcon.setImageResource(R.mipmap.healthy_heart_rate_icon);
                holder.nameText.setText(this.context.getString(R.string.string_heart));
                break;
            case "blood":
                holder.typeIcon.setImageResource(R.mipmap.healthy_blood_pressure_icon);
                holder.nameText.setText(this.context.getString(R.string.string_blood));
                break;
            case "sleep":
                holder.typeIcon.setImageResource(R.mipmap.healthy_sleep_icon);
                holder.nameText.setText(this.context.getString(R.string.string_sleep));
                break;
            case "oxygen":
                holder.typeIcon.setImageResource(R.mipmap.healthy_oximetry_icon);
                holder.nameText.setText(this.context.getString(R.string.string_oxygen));
                break;
            case "female":
                holder.typeIcon.setImageResource(R.mipmap.healthy_physiology_icon);
                holder.nameText.setText(this.context.getString(R.string.app_female_assistant));
                break;
            case "glucose":
                holder.typeIcon.setImageResource(R.mipmap.healthy_blood_sugar_icon);
                holder.nameText.setText(this.context.getString(R.string.app_blood_sugar));
                break;
            case "weight":
                holder.typeIcon.setImageResource(R.mipmap.healthy_weight_icon);
                holder.nameText.setText(this.context.getString(R.string.string_weight));
                break;
            case "ecg":
                holder.typeIcon.setImageResource(R.mipmap.healthy_ecg_icon);
                holder.nameText.setText(this.context.getString(R.string.ecg_detection));
                break;
            case "exercise":
                holder.typeIcon.setImageResource(R.mipmap.healthy_run_icon);
                holder.nameText.setText(this.context.getString(R.string.string_sport));
                break;
            case "step":
                holder.typeIcon.setImageResource(R.mipmap.healthy_heart_rate_icon);
                holder.nameText.setText(this.context.getString(R.string.string_step));
                break;
            case "temperature":
                holder.typeIcon.setImageResource(R.mipmap.healthy_temperature_icon);
                holder.nameText.setText(this.context.getString(R.string.string_temperature));
                break;
            default:
                break;
        }
        holder.touchIcon.setImageResource(R.mipmap.healthy_card_subtracting);
        holder.touchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the reported index follows later moves.
                // NO_POSITION means the row is being removed or is not laid out yet.
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    // Reports the row's current position in the adapter.
                    listener.onItemRemove(current);
                }
            }
        });
    }

    /**
     * The three child views are looked up once for each inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView typeIcon;
        private final TextView nameText;
        private final ImageView touchIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.iv_type);
            nameText = itemView.findViewById(R.id.tv_health_name);
            touchIcon = itemView.findViewById(R.id.iv_touch_item);
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Removes the item, then animates the removal, then tells the listener. An out-of-range
     * position throws from List.remove before anything is notified.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        listener.onItemChanged();
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Distant moves remove and reinsert, so the items in between shift by one: [a,b,c,d] moved
        // from 0 to 2 becomes [b,c,a,d]. Adjacent moves swap, which gives the same result for
        // neighbours: 0 to 1 becomes [b,a,c,d].
        if (Math.abs(fromPosition - toPosition) > 1) {
            String item = (String) items.get(fromPosition);
            items.remove(fromPosition);
            items.add(toPosition, item);
        } else {
            Collections.swap(items, fromPosition, toPosition);
        }
        // Both branches move one item from fromPosition to toPosition, which matches the single
        // move that notifyItemMoved reports.
        notifyItemMoved(fromPosition, toPosition);
        listener.onItemChanged();
    }

}
