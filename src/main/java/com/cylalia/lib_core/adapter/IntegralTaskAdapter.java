/*
 * Shows mission categories. Each row holds a title, a subtitle and its own vertical list of
 * missions drawn by a nested IntegralTaskItemAdapter. Each holder builds its inner adapter and
 * layout manager once. Binding gets that adapter back and hands it the shared TaskActionListener
 * and the category's missions.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.IntegralHomePageResponse;

import java.util.List;

public class IntegralTaskAdapter extends RecyclerView.Adapter<IntegralTaskAdapter.ViewHodler> {

    private List<IntegralHomePageResponse.MissionCategoriesDTO> items;
    /**
     * Kept here so every inner adapter gets it on bind, not passed on at the moment it is set.
     */
    private IntegralTaskItemAdapter.TaskActionListener listener;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_integral_task, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler holder, int position) {
        IntegralHomePageResponse.MissionCategoriesDTO bean = items.get(position);
        String title = bean.getTitle();
        String subtitle = bean.getSubtitle();

        holder.title.setText(title);
        holder.subtitle.setText(subtitle);

        // The cast relies on the adapter installed in the holder's constructor. Recycled holders
        // keep it, so only the data and listener change per bind.
        IntegralTaskItemAdapter adapter = (IntegralTaskItemAdapter) holder.missionList.getAdapter();
        // The listener is passed before the missions on every bind.
        adapter.setListener(listener);
        adapter.setData(bean.getMissions());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHodler extends RecyclerView.ViewHolder {

        private final AppCompatTextView title;
        private final AppCompatTextView subtitle;
        private final RecyclerView missionList;

        public ViewHodler(@NonNull View view) {
            super(view);

            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_title2);

            missionList = view.findViewById(R.id.rv_list);

            // Built once per holder, so scrolling reuses the inner adapter instead of creating one
            // per bind.
            IntegralTaskItemAdapter adapter = new IntegralTaskItemAdapter();
            missionList.setLayoutManager(new LinearLayoutManager(view.getContext()));
            missionList.setAdapter(adapter);
        }
    }

    public void setData(List<IntegralHomePageResponse.MissionCategoriesDTO> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void setListener(IntegralTaskItemAdapter.TaskActionListener listener) {
        this.listener = listener;
        // Rebinds visible rows so inner adapters that hold an older listener get the new one.
        // Before setData there are no rows, so this only refreshes an empty list.
        notifyDataSetChanged();
    }
}
