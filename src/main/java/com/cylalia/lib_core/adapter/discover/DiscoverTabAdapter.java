/*
 * Fills rows from DiscoverTab2 entries, each with an icon loaded through ImageLoader and a title.
 * RecyclerView inflates adapter_item_discover_tab in onCreateViewHolder, the ViewHolder caches the
 * image and text views, and onBindViewHolder fills them by position. Row clicks pass the bound
 * position to the optional ChildItemClickListener.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverTab2;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverTabAdapter extends RecyclerView.Adapter<DiscoverTabAdapter.ViewHolder> {

    /**
     * Every element must be a DiscoverTab2 because onBindViewHolder casts it. A null list yields
     * zero rows and no bind calls.
     */
    private List items;
    private ChildItemClickListener itemClickListener;

    public DiscoverTabAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DiscoverTabAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_discover_tab, parent, false);
        return new DiscoverTabAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverTabAdapter.ViewHolder holder, int position) {
        DiscoverTab2 tab2 = (DiscoverTab2) items.get(position);

        // ImageLoader is fetched with the row's context on each bind, and the icon source comes
        // straight from the entry.
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(tab2.getIcon(), holder.picture);
        holder.nameView.setText(tab2.getTitle());

        // The click handler is reset on each bind so a recycled holder reports the position it is
        // bound to now, not the one it had before.
        holder.itemView.setOnClickListener((v) -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private AppCompatTextView nameView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            picture = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setOnChildItemClickListener(DiscoverTabAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ChildItemClickListener {
        void onChildItemClick(int position, View v);
    }

    private void dispatchItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onChildItemClick(position, v);
        }
    }
}
