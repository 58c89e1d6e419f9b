/*
 * Shows a list of reminder method names in which one selected row is marked by a check icon. The
 * selection lives in selectedPosition and starts at row 0. A tap or a call to setSelectedPosition
 * updates it and redraws every row, so the previous check clears. Taps also report the position to
 * an optional listener.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.List;

public class ReminderMethodAdapter extends RecyclerView.Adapter<ReminderMethodAdapter.ViewHolder> {

    private List items;
    private int selectedPosition = 0;
    private OnMethodCheckListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        return new ViewHolder(LayoutInflater.from(p.getContext()).inflate(R.layout.adapter_item_reminder_method, p, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder v, int p) {
        // Items are expected to be strings; an empty or null entry leaves the title and check
        // state unset.
        String data = (String) items.get(p);
        if (!TextUtils.isEmpty(data)) {
            v.titleText.setText(data);
            v.checkIcon.setSelected(selectedPosition == p);
        }
        // The divider is hidden only on the last row; with three items, that is row 2.
        v.divider.setVisibility((items.size() - 1 == p) ? View.GONE : View.VISIBLE);
        v.itemView.setOnClickListener(view -> handleItemClick(p, view));
    }

    /**
     * The listener is called before the redraw, so the new selection is already stored when it
     * runs.
     */
    private void handleItemClick(int p, View v) {
        selectedPosition = p;
        if (listener != null) {
            listener.check(p);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int p) {
        selectedPosition = p;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces the list reference rather than copying it, and a null list gives zero rows.
     */
    public void setDatas(List d) {
        items = d;
        notifyDataSetChanged();
    }

    public void setListener(OnMethodCheckListener listener) {
        this.listener = listener;
    }

    public interface OnMethodCheckListener {

        void check(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView checkIcon;
        private View divider;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            checkIcon = view.findViewById(R.id.iv_check);
            divider = view.findViewById(R.id.v_line);
        }

    }

}
