/*
 * Fills a theme's grid cells with a watch-face preview, a price or "free" label, and a paid badge.
 * The face list comes through setDatas as given, with no filtering here, and clicks are passed to
 * a WatchFaceListener together with the bind-time position.
 */
package com.lanremex.WearPro.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;

import util.ImageLoader;

import java.util.List;
import java.util.Locale;

public class DialMarketItemAdapter2 extends RecyclerView.Adapter<DialMarketItemAdapter2.WatchFaceViewHolder> {

    /**
     * Stored without copying; null is allowed and yields zero items.
     */
    private List<WatchFaceData> watchFaces;
    private WatchFaceListener listener;

    @Override
    public void onBindViewHolder(@NonNull WatchFaceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WatchFaceData watchFace = watchFaces.get(position);
        // 加载图片
        ImageLoader.with(holder.itemView.getContext()).load(watchFace.getPreview(), holder.icon);
        // Both branches set the badge visibility, so a recycled cell never keeps the badge of the
        // face it showed before.
        if (watchFace.isFree()) {
            holder.operationView.setText(holder.itemView.getResources().getString(R.string.string_free));
            holder.vipView.setVisibility(View.GONE);
        } else {
            // The USD amount is divided by 100 and formatted to two decimals in the US locale, so
            // the separator is a dot on every device; for example 199 becomes 1.99 and shows as
            // "$1.99".
            holder.operationView.setText("$" + String.format(Locale.US,"%.2f", Double.parseDouble(String.valueOf(watchFace.getUsdAmount() / 100d))));
            holder.vipView.setVisibility(View.VISIBLE);
        }
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The face and position captured at bind time are sent; the listener field
                    // itself is read when the click happens.
                    listener.onItemClick(watchFace, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public WatchFaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_market_item2, parent, false);
        return new WatchFaceViewHolder(itemView);
    }

    /**
     * Refreshes every cell, because the list may differ entirely from the last one.
     */
    public void setDatas(List<WatchFaceData> watchFaces) {
        this.watchFaces = watchFaces;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return watchFaces == null ? 0 : watchFaces.size();
    }

    public void setListener(WatchFaceListener listener) {
        this.listener = listener;
    }

    public interface WatchFaceListener {
        void onItemClick(WatchFaceData bean, int position);
    }

    static class WatchFaceViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private AppCompatTextView operationView;
        private TextView vipView;
        private ConstraintLayout layoutItem;

        public WatchFaceViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            operationView = itemView.findViewById(R.id.tv_operation);
            vipView = itemView.findViewById(R.id.tv_vip);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }

}
