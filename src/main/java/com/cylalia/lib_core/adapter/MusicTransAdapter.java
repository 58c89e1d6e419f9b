/*
 * Renders a list of Song items that mixes section-title rows and numbered song rows in one row
 * layout, switching the visibility of its parts for each row. The list is replaced through
 * setSongs, which redraws every row, and getSongs returns that same reference. Push and delete
 * taps hand the Song object itself, not a position, to a TransItemListener. The hideDelete flag is
 * fixed at construction and decides whether the sync view appears on song rows.
 */
package com.cylalia.lib_core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.music.Song;

import java.util.List;

public class MusicTransAdapter extends RecyclerView.Adapter<MusicTransAdapter.ViewHolder> {
    /**
     * Null until setSongs is called; getItemCount reports zero in that state, so binding never
     * reads the null list.
     */
    private List<Song> songs;
    private TransItemListener listener;
    private boolean hideDelete;

    /**
     * With this constructor hideDelete stays false, so the sync view is shown on song rows.
     */
    public MusicTransAdapter() {
    }

    public MusicTransAdapter(boolean hideDelete) {
        this.hideDelete = hideDelete;
    }

    /**
     * Stores the given reference without copying it. notifyDataSetChanged rebinds every row
     * because no per-item difference is computed.
     */
    public void setSongs(@Nullable List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setOnItemClickListener(TransItemListener transItemListener) {
        this.listener = transItemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_music_trans_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Callbacks capture this Song instance instead of an index, so the receiver does not need
        // to look it up in the list.
        Song song = songs.get(position);
        String sub = song.getSinger();
        // Title rows hide the item, delete and number parts and show only the title text, and song
        // rows do the reverse. These four visibilities are set in both branches because a holder
        // can be recycled between the two row kinds.
        if (song.isTitle()) {
            holder.getItemLayout().setVisibility(View.GONE);
            holder.getDelLayout().setVisibility(View.GONE);
            holder.getNumView().setVisibility(View.GONE);
            holder.getTitleView().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(song.getName());
        } else {
            holder.getTitleView().setVisibility(View.GONE);
            holder.getItemLayout().setVisibility(View.VISIBLE);
            holder.getDelLayout().setVisibility(View.VISIBLE);
            holder.getNumView().setVisibility(View.VISIBLE);
            // The number comes from getIndex rather than the adapter position, so it does not
            // depend on how many title rows come before it.
            holder.getNumView().setText(String.valueOf(song.getIndex()));
            holder.getNameView().setText(song.getName());
            // TextUtils.isEmpty is true for both null and empty strings, and in either case the
            // subtitle line is hidden.
            if (TextUtils.isEmpty(sub)) {
                holder.getSubView().setVisibility(View.GONE);
            } else {
                holder.getSubView().setVisibility(View.VISIBLE);
                holder.getSubView().setText(sub);
            }
            // On song rows, hideDelete controls the visibility of the sync view.
            holder.getSyncView().setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        }
        // Both listeners are attached on every bind, title rows included.
        holder.getSyncView().setOnClickListener(v->{
            onPushClick(song, v);
        });
        holder.getDeleteView().setOnClickListener(v->{
            onDelClick(song, v);
        });
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    private void onPushClick(Song song, View view){
        if(listener!=null){
            listener.onPush(song);
        }
    }

    private void onDelClick(Song song, View view){
        if(listener!=null){
            listener.onDel(song);
        }
    }

    /**
     * Receives the tapped Song for either action.
     */
    public interface TransItemListener {
        void onPush(Song song);

        void onDel(Song song);
    }

    /**
     * Holds the row's views, looked up once, so binding only switches visibility and text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView numView;
        private final TextView nameView;
        private final TextView subView;
        private final TextView titleView;
        private final View itemLayout;
        private final View delLayout;
        private final TextView syncView;
        private final TextView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            numView = itemView.findViewById(R.id.tv_num);
            nameView = itemView.findViewById(R.id.tv_name);
            subView = itemView.findViewById(R.id.tv_sub);
            titleView = itemView.findViewById(R.id.tv_title);
            itemLayout = itemView.findViewById(R.id.layout_item);
            delLayout = itemView.findViewById(R.id.layout_del);
            syncView = itemView.findViewById(R.id.tv_sync);
            deleteView = itemView.findViewById(R.id.tv_delete);
        }

        public TextView getDeleteView() {
            return deleteView;
        }

        public View getDelLayout() {
            return delLayout;
        }

        public View getItemLayout() {
            return itemLayout;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getNumView() {
            return numView;
        }

        public TextView getSubView() {
            return subView;
        }

        public TextView getSyncView() {
            return syncView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
