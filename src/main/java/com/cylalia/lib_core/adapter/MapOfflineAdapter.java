/*
 * Lists offline maps in three row kinds chosen by each entry's type: 1 for synchronized maps, 2
 * for section sub titles, and any other value for maps not yet synced. getItemViewType returns
 * that type so that onCreateViewHolder inflates the matching layout. onBindViewHolder repeats the
 * same test to cast the holder and pick a bind method. Map rows show the name and uncompressed
 * size and pass sync and delete taps, with the entry and its bind-time position, to the listener
 * set through setOnItemClickListener. Sub title rows show only the entry's name.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;
import java.util.Locale;

public class MapOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OfflineMap> maps;
    private OperationListener listener;
    /**
     * Reset to -1 whenever setMaps swaps in a new list.
     */
    private int selectedPosition = -1;

    /**
     * Replaces the list reference and redraws all rows; null gives an empty list.
     */
    public void setMaps(List<OfflineMap> maps) {
        selectedPosition = -1;
        this.maps = maps;
        notifyDataSetChanged();
    }

    /**
     * The four tap handlers below each pass the entry and position to the listener and ignore the
     * tap when none is set. Sync and delete reach the same two callbacks whichever row kind was
     * tapped.
     */
    private void onSynchronizedSync(OfflineMap offlineMap, int position, View view) {
        if (listener != null) {
            listener.onSync(offlineMap, position);
        }
    }

    private void onSynchronizedDelete(OfflineMap offlineMap, int position, View view) {
        if (listener != null) {
            listener.onDelete(offlineMap, position);
        }
    }

    private void onNotSyncedSync(OfflineMap offlineMap, int position, View view) {
        if (listener != null) {
            listener.onSync(offlineMap, position);
        }
    }

    private void onNotSyncedDelete(OfflineMap offlineMap, int position, View view) {
        if (listener != null) {
            listener.onDelete(offlineMap, position);
        }
    }

    private void bindSynchronized(SynchronizedViewHolder holder, int position) {
        OfflineMap offlineMap = maps.get(position);
        holder.nameView.setText(offlineMap.getName());
        // Converts bytes to mebibytes with two decimals, so 5242880 bytes gives "5.00MB";
        // Locale.US keeps a dot as the decimal separator whatever the device locale.
        String unSize = String.format(Locale.US, "%.2fMB",
                offlineMap.getUncompressedSize() / 1024.0f / 1024.0f);
        // The size text is inserted into the localized resource format string.
        holder.sizeView.setText(String.format(AppUtils.getString2(R.string.app_offline_map_size), unSize));
        holder.syncView.setVisibility(View.VISIBLE);

        holder.syncView.setOnClickListener(view -> onSynchronizedSync(offlineMap, position, view));
        holder.deleteView.setOnClickListener(view -> onSynchronizedDelete(offlineMap, position, view));
    }

    private void bindNotSynced(NotSyncedViewHolder holder, int position) {
        OfflineMap offlineMap = maps.get(position);
        holder.nameView.setText(offlineMap.getName());
        String unSize = String.format(Locale.US, "%.2fMB",
                offlineMap.getUncompressedSize() / 1024.0f / 1024.0f);
        holder.sizeView.setText(String.format(AppUtils.getString2(R.string.app_offline_map_size), unSize));

        holder.syncView.setOnClickListener(view -> onNotSyncedSync(offlineMap, position, view));
        holder.deleteView.setOnClickListener(view -> onNotSyncedDelete(offlineMap, position, view));
    }

    private void bindSubTitle(SubTitleViewHolder holder, int position) {
        OfflineMap offlineMap = maps.get(position);
        holder.subtitleView.setText(offlineMap.getName());
    }

    @Override
    public int getItemCount() {
        return maps == null ? 0 : maps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the entry, so its values must match the cases in
        // onCreateViewHolder. With a null list it falls back to the default type, though
        // getItemCount is then zero.
        if (maps != null) {
            return maps.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    // View types: 1 = synchronized, 2 = sub title, anything else = not synced
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Relies on getItemViewType having returned this same type, so the cast matches the holder
        // created for it; changing one test without the other causes a ClassCastException.
        OfflineMap offlineMap = maps.get(position);
        int type = offlineMap.getType();
        if (type == 1) {
            bindSynchronized((SynchronizedViewHolder) holder, position);
        } else if (type == 2) {
            bindSubTitle((SubTitleViewHolder) holder, position);
        } else {
            bindNotSynced((NotSyncedViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 map to their own layouts, and every other value, 0 included, gets the
        // not-synced layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_map_offline_synchronized_item, parent, false);
            return new SynchronizedViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_map_offline_subtitle_item, parent, false);
            return new SubTitleViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_map_offline_not_synced_item, parent, false);
            return new NotSyncedViewHolder(itemView);
        }
    }

    public void setOnItemClickListener(OperationListener listener) {
        this.listener = listener;
    }

    public class SynchronizedViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, sizeView, syncView, deleteView;

        public SynchronizedViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            sizeView = view.findViewById(R.id.tv_size);
            syncView = view.findViewById(R.id.tv_sync);
            deleteView = view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Holds the same views as the synchronized holder but is inflated from the not-synced layout.
     */
    public class NotSyncedViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, sizeView, syncView, deleteView;

        public NotSyncedViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            sizeView = view.findViewById(R.id.tv_size);
            syncView = view.findViewById(R.id.tv_sync);
            deleteView = view.findViewById(R.id.tv_delete);
        }
    }

    public class SubTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView subtitleView;

        public SubTitleViewHolder(View view) {
            super(view);
            subtitleView = view.findViewById(R.id.tv_sub_title);
        }
    }

    /**
     * Receives the entry and the adapter position it had when the row was bound.
     */
    public interface OperationListener {
        void onSync(OfflineMap offlineMap, int position);

        void onDelete(OfflineMap offlineMap, int position);
    }
}
