/*
 * Shows a RecyclerView list of MusicData records, each row with a name, a singer, a delete icon
 * and a sync icon. The caller's list is held by reference, so the caller must notify the adapter
 * after changing it. Taps on either icon are passed on as the row's bound position to the
 * DownloadItemListener given through setOnItemClickListener; with no listener set, taps do
 * nothing. Once a record's sync flag is true, its sync icon shows the complete image and is
 * disabled.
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
import com.cylalia.lib_core.bean.dao.MusicData;

import java.util.List;

public class MusicDownloadAdapter extends RecyclerView.Adapter<MusicDownloadAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list kept by reference; every element must be a MusicData, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    private final List musicList;
    private DownloadItemListener listener;

    /**
     * Both callbacks receive the position the row was bound at, which the receiver uses to index
     * back into the same list.
     */
    public interface DownloadItemListener {
        void onItemDelete(int position);

        void onItemSync(int position);
    }

    public MusicDownloadAdapter(Context context, List musicData) {
        this.context = context;
        this.musicList = musicData;
    }

    public void setOnItemClickListener(DownloadItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false resolves the row's layout params from
        // the RecyclerView and leaves attaching the row to it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_music_download_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView singerView;
        private final ImageView deleteIcon;
        private final ImageView syncIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            singerView = itemView.findViewById(R.id.tv_singer);
            deleteIcon = itemView.findViewById(R.id.iv_status);
            syncIcon = itemView.findViewById(R.id.iv_status2);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MusicData musicData = (MusicData)musicList.get(position);
        holder.nameView.setText(musicData.getName());
        holder.singerView.setText(musicData.getSinger());
        // Both branches set the image and the enabled state, because a recycled holder keeps
        // whatever a previous row set. A disabled icon does not fire its click listener.
        if (musicData.isSyncFlag()) {
            holder.syncIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.synchronism_complete_icon));
            holder.syncIcon.setEnabled(false);
        } else {
            holder.syncIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.synchronism_icon));
            holder.syncIcon.setEnabled(true);
        }
        // The position is captured at bind time, and the listener is set again on every bind so a
        // recycled row reports its current position.
        holder.deleteIcon.setOnClickListener(v -> {
            onDeleteClick(position, v);
        });
        holder.syncIcon.setOnClickListener(v->{
            onSyncClick(position, v);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data exists.
        return musicList == null ? 0 : musicList.size();
    }

    private void onDeleteClick(int position, View view) {
        if(listener!=null){
            listener.onItemDelete(position);
        }
    }

    private void onSyncClick(int position, View view) {
        if(listener!=null){
            listener.onItemSync(position);
        }
    }
}
