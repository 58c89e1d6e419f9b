/*
 * Shows a RecyclerView list of AnswerItem titles using the view_help_qa_item2 layout. Row clicks
 * reach an empty handler, and setOnItemClickListener keeps nothing, so rows do not report clicks
 * to callers.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.help.AnswerItem;

import java.util.List;

public class HelpAnswerAdapter2 extends RecyclerView.Adapter<HelpAnswerAdapter2.ViewHolder> {
    private Context context;
    /**
     * Untyped list cast to AnswerItem on bind; a null list yields zero rows.
     */
    private List items;

    public HelpAnswerAdapter2(Context context, List data) {
        this.context = context;
        items = data;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        AnswerItem item = (AnswerItem) items.get(position);
        // A null element leaves the title unchanged, so a recycled row keeps its earlier text.
        if (null != item) {
            viewHolder.titleView.setText(item.getTitle());
        }

        // A click calls onItemClicked, which has no body, so rows respond to taps without further
        // effect.
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(position, v));
    }

    private void onItemClicked(int position, View view) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_help_qa_item2, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setOnItemClickListener(OnAnswerClickListener itemClickListener) {
        //not used.
    }

    /**
     * Declares no methods, so an implementation cannot receive any callback.
     */
    public interface OnAnswerClickListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ViewHolder(View view) {
            super(view);
            // The row layout must contain tv_name, or titleView stays null.
            titleView = view.findViewById(R.id.tv_name);
        }

    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

}
