/*
 * Lists health card keys using HealthOrderAdapter's row layout and the same icon and name for each
 * key, but with a plus icon whose tap reports the row through onItemRemove. The adapter never
 * changes its list itself; the listener decides what a tap does.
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

import java.util.List;

public class HealthRemoveAdapter extends RecyclerView.Adapter<HealthRemoveAdapter.ViewHolder> {

    private final Context context;
    /**
     * Holds String keys, shared with the caller as passed to the constructor; a non-String element
     * fails the cast on bind.
     */
    private List items;
    private final RemoveChangeListener listener;

    public interface RemoveChangeListener {
        void onItemChanged();

        void onItemRemove(int position);
    }

    /**
     * Keeps the list and listener references as given. A null listener makes taps on the icon do
     * nothing.
     */
    public HealthRemoveAdapter(Context context, List items, RemoveChangeListener listener) {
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
        // The mapping from key to icon and name matches HealthOrderAdapter. A null key throws, and
        // an unknown key keeps the previous icon and text of a recycled row.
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

        // The plus icon marks these rows as ones to add, in place of the minus icon on the
        // ordering list.
        holder.touchIcon.setImageResource(R.mipmap.healthy_card_add);
        holder.touchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This is the position captured at bind and it stays unchanged until the row
                    // is bound again, so rows must be rebound after the list changes for the
                    // reported index to match.
                    listener.onItemRemove(position);
                }
            }
        });
    }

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
        // A null list shows zero rows.
        return this.items == null ? 0 : this.items.size();
    }

}
