/*
 * Shows a list of QuestionItem titles in a RecyclerView and reports taps by row index. Rows are
 * inflated from view_help_list_item, and each ViewHolder caches its title TextView. Binding writes
 * the title and attaches a click handler that forwards to whatever listener setOnItemClickListener
 * last stored.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.help.QuestionItem;

import java.util.List;

public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.ViewHolder> {

    /**
     * Raw list whose elements are cast to QuestionItem when bound. A null list counts as zero
     * rows.
     */
    private List items;
    private Context context;

    private OnItemClickListener listener;

    public HelpListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Taps do nothing until a listener is set. Only the index reaches the listener; the tapped
     * view is dropped.
     */
    private void dispatchItemClick(int pos, View view) {
        if (listener != null) {
            listener.onItemClick(pos);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // 当前项目
        QuestionItem item = (QuestionItem) items.get(position);
        // A null entry leaves the recycled holder showing whatever title it had before.
        if (item != null) {
            holder.titleView.setText(item.getTitle());
        }
        // The lambda captures the position at bind time, so the index stays right only while rows
        // are rebound after inserts or removals.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.view_help_list_item, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_name);
        }

    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int pos);
    }

}
