/*
 * Shows a RecyclerView list of MusicInfo entries, each row with a song name, an author and two
 * status icons, one for sync and one for download. The caller's list is held by reference and is
 * not copied by the adapter. Icon taps become position callbacks on the MusicItemListener given
 * through setOnItemClickListener; with no listener set, taps do nothing. Each icon switches to its
 * complete image and is disabled once its matching flag is true, so a finished action cannot be
 * started again from that row.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.MusicInfo;

import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list kept by reference; every element must be a MusicInfo, or the cast in
     * onBindViewHolder fails.
     */
    private final List musicList;
    private MusicItemListener listener;

    /**
     * Callbacks receive the bound adapter position, not the MusicInfo itself.
     */
    public interface MusicItemListener {
        void onItemSync(int position);

        void onItemDown(int position);
    }

    public MusicListAdapter(Context context, List musicData) {
        this.context = context;
        this.musicList = musicData;
    }

    public void setOnItemClickListener(MusicItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_music_list_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView singerView;
        private final ImageView syncIcon;
        private final ImageView downIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            singerView = itemView.findViewById(R.id.tv_singer);
            // Here iv_status is the sync icon and iv_status2 is the download icon, which is a
            // different mapping from MusicDownloadAdapter, where iv_status is the delete icon.
            syncIcon = itemView.findViewById(R.id.iv_status);
            downIcon = itemView.findViewById(R.id.iv_status2);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MusicInfo musicData = (MusicInfo) musicList.get(position);
        holder.nameView.setText(musicData.getSongName());
        holder.singerView.setText(musicData.getAuthor());
        // Both flags are handled the same way: a set flag shows the complete image and disables
        // the icon, and a clear flag restores the normal image and enables it. Both states must be
        // written because holders are recycled.
        if (musicData.isDownFlag()) {
            holder.downIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.download_complete_icon));
            holder.downIcon.setEnabled(false);
        } else {
            holder.downIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.download_icon));
            holder.downIcon.setEnabled(true);
        }
        if (musicData.isSyncFlag()) {
            holder.syncIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.synchronism_complete_icon));
            holder.syncIcon.setEnabled(false);
        } else {
            holder.syncIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.synchronism_icon));
            holder.syncIcon.setEnabled(true);
        }
        // Listeners are set again on each bind so the captured position matches the row now shown.
        holder.syncIcon.setOnClickListener(v -> {
            onSyncClick(position, v);
        });
        holder.downIcon.setOnClickListener(v -> {
            onDownClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return musicList == null ? 0 : musicList.size();
    }

    private void onSyncClick(int position, View view) {
        if (listener != null) {
            listener.onItemSync(position);
        }
    }


    private void onDownClick(int position, View view) {
        if (listener != null) {
            listener.onItemDown(position);
        }
    }
}
