/*
 * Binds DiscoverTabInfo entries into noise rows showing an image loaded by ImageLoader, the
 * entry's title in typeView, and a VIP badge unless the entry is free. RecyclerView inflates
 * adapter_item_noise for each holder and calls onBindViewHolder with each position. The row click
 * handler forwards that position through dispatchItemClick, and the listener can be registered
 * through either of two setters that share one field.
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
import com.cylalia.lib_core.http.bean.DiscoverTabInfo;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class NoiseAdapter extends RecyclerView.Adapter<NoiseAdapter.ViewHolder> {

    /**
     * Each element is cast to DiscoverTabInfo, and getItemCount treats a null list as empty.
     */
    private List items;
    private NoiseAdapter.ChildItemClickListener itemClickListener;

    public NoiseAdapter(List items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_noise, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DiscoverTabInfo discoverTabInfo = (DiscoverTabInfo)items.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(discoverTabInfo.getImg(), holder.picture);
        // The badge is hidden with INVISIBLE, not GONE, so its space stays reserved. It is set on
        // every bind because holders are reused.
        int value = discoverTabInfo.isFree() ? View.INVISIBLE : View.VISIBLE;
        holder.vipIcon.setVisibility(value);
        // typeView is filled with the entry's title, not a separate type field.
        holder.typeView.setText(discoverTabInfo.getTitle());

        holder.itemView.setOnClickListener(
                (v) -> dispatchItemClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView vipIcon;
        private ImageView picture;
        private AppCompatTextView typeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            vipIcon = itemView.findViewById(R.id.iv_vip);
            picture = itemView.findViewById(R.id.iv_pic);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }

    /**
     * Both setters overwrite itemClickListener, so the one called last is used.
     */
    public void setItemClickListener(NoiseAdapter.ChildItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnChildItemClickListener(NoiseAdapter.ChildItemClickListener itemClickListener) {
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
