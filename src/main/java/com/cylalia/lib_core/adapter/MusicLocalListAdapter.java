/*
 * Shows a RecyclerView list of Song items with a name, a singer and one status icon. When a song's
 * flag is false, tapping the icon reports the row's position to the LocalItemListener. When the
 * flag is true, the icon shows the complete image and taps on it are ignored. The caller's list is
 * held by reference.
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
import com.cylalia.lib_core.bean.music.Song;

import java.util.List;

public class MusicLocalListAdapter extends RecyclerView.Adapter<MusicLocalListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Raw list kept by reference; every element must be a Song for the cast when binding.
     */
    private final List songs;
    private LocalItemListener listener;

    public interface LocalItemListener {
        void onItemClick(int position);
    }

    public MusicLocalListAdapter(Context context, List songs) {
        this.context = context;
        this.songs = songs;
    }

    public void setOnItemClickListener(LocalItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_local_list_item, parent, false);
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
        Song song = (Song) songs.get(position);
        holder.nameView.setText(song.getName());
        holder.singerView.setText(song.getSinger());
        // This adapter turns off clickability instead of the enabled state. Clearing both the
        // listener and the clickable flag stops a recycled holder from a flag-false row from still
        // reporting taps.
        if (song.isFlag()) {
            holder.statusIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.synchronism_complete_icon));
            holder.statusIcon.setOnClickListener(null);
            holder.statusIcon.setClickable(false);
        } else {
            holder.statusIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.synchronism_icon));
            // Setting a click listener also makes the view clickable again, which undoes any
            // setClickable(false) left on a recycled holder.
            holder.statusIcon.setOnClickListener(v -> {
                onStatusClick(position, v);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return songs == null ? 0 : songs.size();
    }

    private void onStatusClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
