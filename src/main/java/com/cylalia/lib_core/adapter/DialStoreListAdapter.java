/*
 * Shows a list of watch-face cells for a store page, each with a preview image, an install label
 * or a yuan price, and optional rank badges on the first three positions. setDatas removes
 * non-free faces in place when AppConfig2.paused is false, then stores the list and refreshes.
 * setShowHotSign only changes a flag that is read at bind time. Taps report the face and its index
 * through DialStoreClickListener.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 表盘列表的适配器
 */
public class DialStoreListAdapter extends RecyclerView.Adapter<DialStoreListAdapter.DialStoreViewHolder> {

    private List items;
    private DialStoreClickListener listener;
    /**
     * When true, positions 0 to 2 show rank images. When false, the hot-sign view's visibility is
     * never touched during binding.
     */
    private boolean showHotSign = false;

    public List getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull DialStoreViewHolder holder, int position) {
        WatchFaceData watchFaceData = (WatchFaceData) items.get(position);

        // Positions 0, 1 and 2 map to the first, second and third rank images, counted on the list
        // after filtering.
        if(showHotSign){
            switch (position){
                case 0:
                    holder.getHotSignView().setVisibility(View.VISIBLE);
                    holder.getHotSignView().setImageResource(R.mipmap.ic_dial_hot_no1);
                    break;
                case 1:
                    holder.getHotSignView().setVisibility(View.VISIBLE);
                    holder.getHotSignView().setImageResource(R.mipmap.ic_dial_hot_no2);
                    break;
                case 2:
                    holder.getHotSignView().setVisibility(View.VISIBLE);
                    holder.getHotSignView().setImageResource(R.mipmap.ic_dial_hot_no3);
                    break;
                // Positions 3 and beyond hide the badge, which also clears a badge left over on a
                // recycled holder.
                default:
                    holder.getHotSignView().setVisibility(View.GONE);
                    break;
            }
        }

        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(watchFaceData.getPreview(), holder.getIconView());
        // Free faces and faces already bought show the install string instead of a price.
        if(watchFaceData.isFree() || watchFaceData.isBuyed()){
            holder.getOperationView().setText(holder.itemView.getResources().getString(R.string.string_app_install));
        }else {
            // Amount divided by 100 with two decimals; for example, 1200 shows "￥12.00".
            holder.getOperationView().setText("￥"+ String.format(Locale.US, "%.2f",watchFaceData.getAmount()/100.0));
        }

        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null) listener.onItem(watchFaceData, position);
            }
        });
    }

    @NonNull
    @Override
    public DialStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_store_list, parent, false);
        return new DialStoreViewHolder(view);
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setShowHotSign(boolean showHotSign) {
        this.showHotSign = showHotSign;
    }

    @Override
    public int getItemCount() {
        if(items == null) return 0;
        return items.size();
    }

    /**
     * Edits the given list in place, so it must support removal and the caller sees the removals.
     * When AppConfig2.paused is true the list is kept whole. An empty result is kept and simply
     * shows zero cells. For example, [free, paid, free] becomes [free, free].
     */
    public void setDatas(List items){
        //未开启时只保留免费表盘
        if(!AppConfig2.paused){
            Iterator<WatchFaceData> itr_ = items.iterator();
            while (itr_.hasNext()){
                WatchFaceData next_ = itr_.next();
                if(!next_.isFree()) {
                    itr_.remove();
                }
            }
        }

        // No copy is made, so getItems returns the same filtered list object.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(DialStoreClickListener listener) {
        this.listener = listener;
    }

    static class DialStoreViewHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView iconView;
        private AppCompatTextView operationView;
        private AppCompatImageView hotSignView;
        private ConstraintLayout itemLayout;

        public DialStoreViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            operationView = itemView.findViewById(R.id.tv_operation);
            hotSignView = itemView.findViewById(R.id.iv_hot_sign);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }

        public AppCompatImageView getHotSignView() {
            return hotSignView;
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public AppCompatTextView getOperationView() {
            return operationView;
        }
    }

    /**
     * Receives the tapped face and its bind-time position in the filtered list.
     */
    public interface DialStoreClickListener {
        void onItem(WatchFaceData watchFaceData, int position);
    }
}
