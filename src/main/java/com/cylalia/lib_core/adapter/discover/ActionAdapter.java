/*
 * Binds WarmUpDetail items into rows, each showing a thumbnail, a title and a subtitle picked at
 * random from a supplied array. Row taps are reported through one ActionAdapterClickListener.
 * Items sit in a raw list and are cast on bind, so every element must be a WarmUpDetail. Both
 * setters write the same listener field, so whichever is called last is used.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;
import java.util.Random;

public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.ViewHolder> {
    /**
     * A null list shows zero rows.
     */
    private List items;
    private ActionAdapterClickListener clickListener;
    /**
     * Must hold at least five entries, since bind indexes it with a random value from 0 to 4 and a
     * shorter array throws.
     */
    private String[] subtitles;

    public ActionAdapter(List items, String[] subtitles) {
        this.items = items;
        this.subtitles = subtitles;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        WarmUpDetail data = (WarmUpDetail) items.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(data.getActionThumbnail(), holder.picture);
        holder.title.setText(data.getActionTitle());
        // A fresh Random per bind means a row can show a different subtitle each time it is
        // rebound.
        Random random = new Random();
        holder.description.setText("" + subtitles[random.nextInt(5)]);
        holder.itemView.setOnClickListener(view -> forwardChildClick(position, view));
        // A view holds one click listener, so this call replaces the one set just above; both
        // forwarders pass the same position and view to onChildItemClick.
        holder.itemView.setOnClickListener(view -> forwardItemClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_action, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ActionAdapterClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Does nothing while no listener is set.
     */
    private void forwardItemClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onChildItemClick(position, v);
        }
    }

    private void forwardChildClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onChildItemClick(position, v);
        }
    }

    public void setOnChildItemClickListener(ActionAdapterClickListener listener) {
        this.clickListener = listener;
    }

    public interface ActionAdapterClickListener {
        void onChildItemClick(int position, View childView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private AppCompatTextView title, description;

        public ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.riv_pic);
            title = (AppCompatTextView) view.findViewById(R.id.tv_title);
            description = (AppCompatTextView) view.findViewById(R.id.tv_des);
        }
    }
}
