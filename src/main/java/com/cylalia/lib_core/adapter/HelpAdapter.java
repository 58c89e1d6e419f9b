/*
 * Shows a RecyclerView list of HelpItem titles, one row per element. Each row's click is passed to
 * an optional OnItemClickListener as the row's position.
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
import com.cylalia.lib_core.bean.help.HelpItem;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder> {
    private Context context;
    /**
     * Untyped list cast to HelpItem on bind; a null list yields zero rows.
     */
    private List items;
    private OnItemClickListener listener;

    public HelpAdapter(Context context, List data) {
        this.context = context;
        items = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        HelpItem item = (HelpItem) items.get(position);
        // A null element leaves the title unchanged, so a recycled row keeps its earlier text.
        if (null != item) {
            viewHolder.titleView.setText(item.getTitle());
        }
        // The position is captured at bind time, so the listener receives the index the row had
        // when it was last bound.
        viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(position,v));
    }

    private void dispatchItemClick(int position,View view){
        // With no listener set, clicks are ignored.
        if (null != listener) {
            listener.onItemClick(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_help_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * May be called at any time, because the listener is read on each click.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;

        public ViewHolder(View view) {
            super(view);
            // iconView is looked up here, but binding only sets the title.
            iconView = view.findViewById(R.id.iv_name);
            titleView = view.findViewById(R.id.tv_name);
        }

    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

}
