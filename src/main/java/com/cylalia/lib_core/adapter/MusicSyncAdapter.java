/*
 * Shows a RecyclerView list of MusicList entries with a name and a singer on each row. Every row's
 * status icon forwards the row's bound position to the SyncItemListener set through
 * setOnItemClickListener, and nothing is reported when no listener is set. Unlike the other music
 * adapters, this one keeps no per-row state, so each row's icon stays tappable.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.music.MusicList;

import java.util.List;

public class MusicSyncAdapter extends RecyclerView.Adapter<MusicSyncAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list kept by reference; every element must be a MusicList, or the cast in
     * onBindViewHolder throws.
     */
    private final List lists;
    private SyncItemListener listener;

    public interface SyncItemListener {
        void onItemClick(int position);
    }

    public MusicSyncAdapter(Context context, List lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setOnItemClickListener(SyncItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_music_sync_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView singerView;
        private final ImageView statusIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            singerView = itemView.findViewById(R.id.tv_singer);
            statusIcon = itemView.findViewById(R.id.iv_status);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MusicList musicList = (MusicList) lists.get(position);
        holder.nameView.setText(musicList.getName());
        holder.singerView.setText(musicList.getSinger());
        // There is no flag check here, so the icon image comes only from the row layout and every
        // row reacts to taps.
        holder.statusIcon.setOnClickListener(v -> {
            onStatusClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return lists == null ? 0 : lists.size();
    }

    private void onStatusClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

}
