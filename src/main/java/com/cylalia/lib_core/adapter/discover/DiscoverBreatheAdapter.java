/*
 * Shows DiscoverBreath entries as cards with a cover image, a title, a subtitle and a VIP badge
 * for non-free items. Taps are forwarded with the card position to a DiscoverBreatheClickListener.
 * At most three cards are shown whatever the list length, so items past index 2 are not bound.
 * Elements must be DiscoverBreath, since bind casts each one.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverBreath;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverBreatheAdapter extends RecyclerView.Adapter<DiscoverBreatheAdapter.ViewHolder> {
    private List items;
    private DiscoverBreatheClickListener clickListener;

    public DiscoverBreatheAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DiscoverBreath data = (DiscoverBreath) items.get(position);
        // Setting visibility in both branches keeps a recycled card from carrying another item's
        // badge.
        if (data.isFree()) {
            holder.vipBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(data.getCoverImg(), holder.picture);
        holder.title.setText(data.getTitle());
        holder.description.setText(data.getSubtitle());
        // Position is the bind-time index, which stays within 0 to 2 because of the count cap.
        holder.itemView.setOnClickListener(view -> forwardChildClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_breathe, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        int size = items == null ? 0 : items.size();
        // Caps the count at three: a list of 5 shows 3, a list of 2 shows 2, and a null list shows
        // 0.
        return size > 3 ? 3 : size;
    }

    public void setItemClickListener(DiscoverBreatheClickListener listener) {
        this.clickListener = listener;
    }

    private void forwardChildClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onChildItemClick(position, v);
        }
    }

    /**
     * Shares the field with setItemClickListener; whichever runs last is used.
     */
    public void setOnChildItemClickListener(DiscoverBreatheClickListener listener) {
        this.clickListener = listener;
    }

    public interface DiscoverBreatheClickListener {
        void onChildItemClick(int position, View childView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private ImageView vipBadge;
        private AppCompatTextView title, description;

        public ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_pic);
            vipBadge = (ImageView) view.findViewById(R.id.iv_vip);
            title = (AppCompatTextView) view.findViewById(R.id.tv_title);
            description = (AppCompatTextView) view.findViewById(R.id.tv_des);
        }
    }
}
