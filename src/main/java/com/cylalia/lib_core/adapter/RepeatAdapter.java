/*
 * Shows one row per weekday, with a check icon marking the days a repeat is active on. Each entry
 * of the given list is a "1" or "0" flag for the weekday at the same position, and the day names
 * come from the week_array string resource. Tapping a row flips its flag in that same list object,
 * so the caller's list sees the change. The tap then reports the whole list to an optional
 * listener.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.ArrayList;

public class RepeatAdapter extends RecyclerView.Adapter<RepeatAdapter.ViewHolder> {

    private Context context;
    private ArrayList items;
    private String[] weekNames;
    private OnRepeatItemClickListener listener;

    public RepeatAdapter(Context c, ArrayList data) {
        context = c;
        items = data;
        weekNames = context.getResources().getStringArray(R.array.week_array);
    }

    public interface OnRepeatItemClickListener {
        void onItemClick(ArrayList<String> data, int position, boolean isCheck);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_repeat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder v, int p) {
        // Positions past the end of the name array fall back to the first name.
        String weekStr = p > weekNames.length - 1 ? weekNames[0] : weekNames[p];
        v.weekText.setText(weekStr);
        // A position with no flag entry is shown as unchecked.
        if (p <= items.size() - 1 && items.get(p).equals("1")) {
            v.checkBox.setVisibility(View.VISIBLE);
        } else {
            v.checkBox.setVisibility(View.GONE);
        }
        v.itemView.setOnClickListener(view -> toggleItem(p, v, view));
    }

    /**
     * Changes the icon on the holder directly instead of notifying the adapter. For example,
     * tapping a "0" row shows the icon, stores "1" and reports isCheck as true.
     */
    private void toggleItem(int p, ViewHolder v, View view) {
        if (items.get(p).equals("1")) {
            v.checkBox.setVisibility(View.GONE);
        } else {
            v.checkBox.setVisibility(View.VISIBLE);
        }
        items.set(p, items.get(p).equals("1") ? "0" : "1");
        if (listener != null) {
            listener.onItemClick(items, p, items.get(p).equals("1"));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnRepeatItemClickListener l) {
        listener = l;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView weekText;
        ImageView checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            weekText = (TextView) itemView.findViewById(R.id.item_repeat_week);
            checkBox = (ImageView) itemView.findViewById(R.id.item_repeat_checkBox);
        }
    }
}
