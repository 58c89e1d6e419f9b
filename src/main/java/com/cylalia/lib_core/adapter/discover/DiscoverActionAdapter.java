/*
 * Builds a two-level list. Each outer row holds a DiscoverAction and its own vertical
 * RecyclerView, filled by a DiscoverActionListAdapter with that action's WarmUpDetail list. Taps
 * in an inner list are reported upward to a DiscoverActionClickListener as a pair of outer row
 * position and inner item position. The subtitle array is handed unchanged to every inner adapter,
 * which indexes it up to 4.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.http.bean.DiscoverAction;

import java.util.List;

public class DiscoverActionAdapter extends RecyclerView.Adapter<DiscoverActionAdapter.ViewHolder> {
    private List items;
    private DiscoverActionClickListener clickListener;
    private String[] subtitle;

    public DiscoverActionAdapter(List items, String[] subtitle) {
        this.items = items;
        this.subtitle = subtitle;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DiscoverAction data = (DiscoverAction) items.get(position);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // drops its old inner list and builds one for the current action.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setHasFixedSize(true);
        List<WarmUpDetail> actionList = data.getActionList();
        DiscoverActionListAdapter mAdapter = new DiscoverActionListAdapter(actionList, subtitle);
        holder.recyclerView.setAdapter(mAdapter);
        // Example: tapping the third item in the second row calls the listener with 1 and 2; the
        // clicked view is not passed on.
        mAdapter.setItemClickListener((position1, v) -> forwardChildClick(position, position1, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_action, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(DiscoverActionClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Ignored while no listener is set.
     */
    private void forwardChildClick(int position, int childPosition, View v) {
        if (clickListener != null) {
            clickListener.onChildItemClick(position, childPosition);
        }
    }

    public interface DiscoverActionClickListener {
        void onChildItemClick(int position, int childPosition);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
        }
    }
}
