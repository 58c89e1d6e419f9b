/*
 * Lists the maps stored on a watch, mixing section title rows with map rows. An entry with an
 * empty or null sub title is a map row (type 1) that shows the name, the size and a delete action;
 * any other entry is a title row that shows its sub title. getItemViewType and onBindViewHolder
 * apply the same sub title test, which keeps each holder's cast in line with the layout inflated
 * for it. Delete taps pass the entry and its bind-time position to the listener set through
 * setOnItemClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.map.WatchMap;
import com.cylalia.lib_core.tool.AppUtils;

import java.util.List;
import java.util.Locale;

public class MapOfflineWatchMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; null means no rows.
     */
    private List<WatchMap> watchMaps;
    private DeleteListener listener;

    public void setWatchMaps(List<WatchMap> watchMaps) {
        this.watchMaps = watchMaps;
        notifyDataSetChanged();
    }

    /**
     * Ignores the tap while no listener is set; the listener is read at tap time.
     */
    private void onDeleteClicked(WatchMap watchMap, int position, View view) {
        if (listener != null) {
            listener.onDelete(watchMap, position);
        }
    }

    private void bindSynchronized(SynchronizedViewHolder holder, int position) {
        WatchMap watchMap = watchMaps.get(position);
        holder.nameView.setText(watchMap.getNameString());
        // Converts bytes to mebibytes with two decimals and a dot separator, so 1048576 bytes
        // gives "1.00MB".
        String unSize = String.format(Locale.US, "%.2fMB",
                watchMap.getMapSize() / 1024.0f / 1024.0f);
        holder.sizeView.setText(String.format(AppUtils.getString2(R.string.app_offline_map_size), unSize));
        holder.deleteView.setOnClickListener(view -> onDeleteClicked(watchMap, position, view));
    }

    private void bindSubTitle(SubTitleViewHolder holder, int position) {
        WatchMap watchMap = watchMaps.get(position);
        holder.subtitleView.setText(watchMap.getSubTitle());
    }

    @Override
    public int getItemCount() {
        return watchMaps == null ? 0 : watchMaps.size();
    }

    // Entries without a sub title are map rows (type 1), the others are section titles (type 0)
    @Override
    public int getItemViewType(int position) {
        if (watchMaps != null) {
            WatchMap watchMap = watchMaps.get(position);
            return TextUtils.isEmpty(watchMap.getSubTitle()) ? 1 : 0;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WatchMap watchMap = watchMaps.get(position);
        // Must match the test in getItemViewType, or the cast fails with a ClassCastException.
        if (TextUtils.isEmpty(watchMap.getSubTitle())) {
            bindSynchronized((SynchronizedViewHolder) holder, position);
        } else {
            bindSubTitle((SubTitleViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the title layout.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_map_offline_synchronized_item, parent, false);
            return new SynchronizedViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_map_offline_subtitle_item, parent, false);
            return new SubTitleViewHolder(itemView);
        }
    }

    public void setOnItemClickListener(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses the synchronized map layout from the offline map list.
     */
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

    public class SubTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView subtitleView;

        public SubTitleViewHolder(View view) {
            super(view);
            subtitleView = view.findViewById(R.id.tv_sub_title);
        }
    }

    /**
     * A single callback for deletions, given the entry and its position at bind time.
     */
    public interface DeleteListener {
        void onDelete(WatchMap watchMap, int position);
    }
}
