/*
 * Lists DiscoverNoise items as tiles, each with an image, a title and a VIP badge shown only for
 * non-free items. A tap on a tile is forwarded with its position to a
 * DiscoverChoicenessClickListener. The raw list is cast per item on bind, so every element must be
 * a DiscoverNoise; a null list yields no tiles. Only setOnChildItemClickListener sets the listener
 * here.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverNoise;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DiscoverChoicenessAdapter extends RecyclerView.Adapter<DiscoverChoicenessAdapter.ViewHolder> {
    private List items;
    private DiscoverChoicenessClickListener clickListener;

    public DiscoverChoicenessAdapter(List items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DiscoverNoise data = (DiscoverNoise) items.get(position);
        // Both branches set the badge so that a recycled tile does not keep the previous item's
        // state; INVISIBLE keeps its layout space.
        if (data.isFree()) {
            holder.vipBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(data.getImg(), holder.picture);
        holder.name.setText(data.getTitle());

        // The captured bind-time position is what the listener receives.
        holder.itemView.setOnClickListener(view -> forwardChildClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_discover_choiceness, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnChildItemClickListener(DiscoverChoicenessClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Taps are dropped while no listener is set.
     */
    private void forwardChildClick(int position, View v) {
        if (clickListener != null) {
            clickListener.onChildItemClick(position, v);
        }
    }

    public interface DiscoverChoicenessClickListener {
        void onChildItemClick(int position, View childView);
    }

    /**
     * Holds the tile's view references, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView picture;
        private ImageView vipBadge;
        private AppCompatImageView videoIcon;
        private AppCompatTextView name;

        public ViewHolder(View view) {
            super(view);
            picture = (ImageView) view.findViewById(R.id.iv_pic);
            vipBadge = (ImageView) view.findViewById(R.id.iv_vip);
            videoIcon = (AppCompatImageView) view.findViewById(R.id.iv_video_icon);
            name = (AppCompatTextView) view.findViewById(R.id.tv_name);
        }
    }
}
