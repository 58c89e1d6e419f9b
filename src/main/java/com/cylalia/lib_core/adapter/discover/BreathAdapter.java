/*
 * Binds DiscoverTabInfo items into cards with an image, a title, a subtitle and a VIP badge. A tap
 * on a card is forwarded with the card's position to a BreathAdapterClickListener. The raw list is
 * cast on bind, so each element must be a DiscoverTabInfo; a null list yields no cards.
 * setItemClickListener and setOnChildItemClickListener both fill the one listener field.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverTabInfo;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

/**
 * MEDITATION
 */
public class BreathAdapter extends RecyclerView.Adapter<BreathAdapter.ViewHolder> {
    private List items;
    private BreathAdapterClickListener clickListener;

    public BreathAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DiscoverTabInfo data = (DiscoverTabInfo) items.get(position);
        // Both branches set visibility because views are recycled: a badge shown for a paid item
        // would otherwise stay on a free item bound later. INVISIBLE keeps the badge's space in
        // the layout.
        if (data.isFree()) {
            holder.vipBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(data.getImg(), holder.picture);
        holder.title.setText(data.getTitle());
        holder.description.setText(data.getSubtitle());
        // The lambda captures the position given at bind time, and the listener receives it
        // unchanged.
        holder.itemView.setOnClickListener(view -> forwardChildClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_meditation, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(BreathAdapterClickListener listener) {
        this.clickListener = listener;
    }

    private void forwardChildClick(int position, View v) {
        // Taps made before a listener is set are dropped.
        if (clickListener != null) {
            clickListener.onChildItemClick(position, v);
        }
    }

    public void setOnChildItemClickListener(BreathAdapterClickListener listener) {
        this.clickListener = listener;
    }

    public interface BreathAdapterClickListener {
        void onChildItemClick(int position, View childView);
    }

    /**
     * Looks up the view references once per inflated row so that binding does not search the tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private ImageView vipBadge;
        private AppCompatTextView title, description;

        public ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.riv_pic);
            vipBadge = (ImageView) view.findViewById(R.id.iv_vip);
            title = (AppCompatTextView) view.findViewById(R.id.tv_title);
            description = (AppCompatTextView) view.findViewById(R.id.tv_des);
        }
    }
}
