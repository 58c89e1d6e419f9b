/*
 * Lists watch faces for the store, each with preview, price or "free" label, paid badge and, when
 * showHotSign is true, a rank badge on the first three rows. setDatas removes non-free faces from
 * the caller's list when paid dials are disabled and then stores that same list, so getWatchFaces
 * returns the filtered list. Clicks go to a StoreListener with the face and its bind-time
 * position.
 */
package com.lanremex.WearPro.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;

import util.DialFeatureConfig;
import util.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DialStoreListAdapter2 extends RecyclerView.Adapter<DialStoreListAdapter2.StoreViewHolder> {

    private List<WatchFaceData> watchFaces;
    /**
     * Defaults to false; while false the rank badge view is left as the layout defines it.
     */
    private boolean showHotSign = false;
    private StoreListener listener;

    @Override
    public void onBindViewHolder(@NonNull StoreViewHolder holder, @SuppressLint("RecyclerView") int position) {
        WatchFaceData watchFace = watchFaces.get(position);
        // 表盘热销标志
        if (showHotSign) {
            switch (position) {
                case 0:
                    holder.hotSignView.setVisibility(View.VISIBLE);
                    holder.hotSignView.setImageResource(R.mipmap.ic_dial_hot_no1);
                    break;
                case 1:
                    holder.hotSignView.setVisibility(View.VISIBLE);
                    holder.hotSignView.setImageResource(R.mipmap.ic_dial_hot_no2);
                    break;
                case 2:
                    holder.hotSignView.setVisibility(View.VISIBLE);
                    holder.hotSignView.setImageResource(R.mipmap.ic_dial_hot_no3);
                    break;
                default:
                    // Hiding the badge for rows past the third clears a rank image a recycled
                    // holder may still carry.
                    holder.hotSignView.setVisibility(View.GONE);
                    break;
            }
        }
        // 加载图片
        ImageLoader.with(holder.itemView.getContext()).load(watchFace.getPreview(), holder.icon);
        // Both branches set the paid badge visibility so recycled rows stay consistent.
        if (watchFace.isFree()) {
            holder.operationView.setText(holder.itemView.getResources().getString(R.string.string_free));
            holder.vipView.setVisibility(View.GONE);
        } else {
            // The amount divided by 100 is printed with two decimals in the US locale; for example
            // 1250 becomes 12.50 and shows as "$12.50".
            holder.operationView.setText("$" + String.format(Locale.US,"%.2f", Double.parseDouble(String.valueOf(watchFace.getUsdAmount() / 100d))));
            holder.vipView.setVisibility(View.VISIBLE);
        }
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is read at click time; the face and position are those captured
                    // at bind time.
                    listener.onStoreItemClick(watchFace, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_store_list2, parent, false);
        return new StoreViewHolder(itemView);
    }

    /**
     * With paid dials off the list must be non-null and support removal, because it is filtered in
     * place. Example: [paid, free, paid] becomes [free], which then takes the first rank badge if
     * those are shown. With paid dials on the list is stored as given, and null simply gives zero
     * items.
     */
    public void setDatas(List<WatchFaceData> watchFaces) {
        // 未开启付费表盘时只展示免费表盘
        if (!DialFeatureConfig.paidDialEnabled) {
            Iterator<WatchFaceData> iterator = watchFaces.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isFree()) {
                    iterator.remove();
                }
            }
        }
        this.watchFaces = watchFaces;
        // A full refresh is used since filtering may have removed items at any index.
        notifyDataSetChanged();
    }
    
    /**
     * Returns the stored list itself after filtering, not a copy.
     */
    public List<WatchFaceData> getWatchFaces() {
        return watchFaces;
    }

    @Override
    public int getItemCount() {
        return watchFaces == null ? 0 : watchFaces.size();
    }

    public void setListener(StoreListener listener) {
        this.listener = listener;
    }

    public interface StoreListener {
        void onStoreItemClick(WatchFaceData bean, int position);

    }

    static class StoreViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private AppCompatTextView operationView;
        private AppCompatTextView vipView;
        private AppCompatImageView hotSignView;
        private ConstraintLayout layoutItem;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            operationView = itemView.findViewById(R.id.tv_operation);
            vipView = itemView.findViewById(R.id.tv_vip);
            hotSignView = itemView.findViewById(R.id.iv_hot_sign);
            layoutItem = itemView.findViewById(R.id.layout_item);
        }
    }
}
