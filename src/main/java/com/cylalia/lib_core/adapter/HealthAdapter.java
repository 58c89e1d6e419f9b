/*
 * Shows a list of HealthOrder items, each of which supplies its own prebuilt View. Binding places
 * that view inside the row's content container, and recycling empties the container again, so a
 * row holds only the view of the order it was last bound to. The list is set from outside, and
 * every row is redrawn on each set.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.health.HealthOrder;
import com.cylalia.lib_core.tool.Logger;

import java.util.List;

public class HealthAdapter extends RecyclerView.Adapter<HealthAdapter.ViewHolder> {

    /**
     * Raw list of HealthOrder elements; null shows zero rows.
     */
    private List orders;
    private final String tag = HealthAdapter.class.getSimpleName();

    /**
     * Stores the reference as given and rebinds every row, since no item-level change is computed.
     */
    public void setOrders(List orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_health, null, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HealthOrder dialData = (HealthOrder) this.orders.get(position);
        View view = dialData.getView();
        Logger.d(tag, ("position = " + position) + "dialData = " + dialData.toString());
        // The order's view must have no parent here, since ViewGroup.addView rejects a child that
        // is already attached elsewhere.
        holder.contentLayout.addView(view);
    }


    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout contentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Without emptying the container, a reused row would keep the previous order's view and
        // then get a second view added on its next bind.
        holder.contentLayout.removeAllViews();
    }
}
