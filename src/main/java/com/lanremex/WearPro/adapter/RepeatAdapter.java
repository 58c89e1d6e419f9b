/*
 * Shows one row per entry in selected, a list of "1"/"0" flags, with each row's week name and a
 * check mark when its flag is "1". A tap on a row flips that flag in place, updates the mark, and
 * passes the list, the position and the new state to an optional listener. The caller's list is
 * changed directly, so it holds the choice the user made.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;

import java.util.ArrayList;

public class RepeatAdapter extends RecyclerView.Adapter<RepeatAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> selected;
    private OnRepeatChangeListener listener;
    private String[] weekNames;

    public RepeatAdapter(Context context, ArrayList<String> selected) {
        this.context = context;
        this.selected = selected;

        // The names are loaded once from resources and reused on every bind.
        weekNames = context.getResources().getStringArray(R.array.week_array);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows past the end of the names array fall back to the first name: with seven names, row
        // 7 shows name 0.
        holder.weekText.setText(position > weekNames.length - 1 ? weekNames[0] : weekNames[position]);

        // The bounds check guards against a short list, and any value other than "1" counts as not
        // selected.
        if (position <= selected.size() - 1 && selected.get(position).equals("1")) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // The mark is changed from the old value before the flag itself is flipped.
            if (selected.get(position).equals("1")) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            // "1" becomes "0", and any other value becomes "1".
            selected.set(position, selected.get(position).equals("1") ? "0" : "1");


            if (listener != null) {
                // The flag is read again after the flip, so checked is the new state.
                listener.onRepeatChanged(selected, position, selected.get(position).equals("1"));
            }
        });
    }

    @Override
    public int getItemCount() {
        return selected == null ? 0 : selected.size();
    }

    /**
     * Sets the listener that is told about each toggle.
     */
    public void setOnItemClickListener(OnRepeatChangeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_repeat_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView weekText;
        private ImageView checkBox;

        public ViewHolder(View itemView) {
            super(itemView);

            weekText = itemView.findViewById(R.id.item_repeat_week);
            checkBox = itemView.findViewById(R.id.item_repeat_checkBox);
        }

    }

    public interface OnRepeatChangeListener {
        void onRepeatChanged(ArrayList<String> selected, int position, boolean checked);
    }
}
