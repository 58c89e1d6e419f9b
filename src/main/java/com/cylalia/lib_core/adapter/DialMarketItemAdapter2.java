/*
 * Grid cells for one category in the second market layout. Each cell shows a preview image, then
 * either a free label or a price with its currency prefix. Paid faces also get a VIP badge when
 * the device adapter data marks an app or watch-face membership. Until a list is set, getItemCount
 * reports six cells and binding hides their price text, which gives a placeholder grid. Taps are
 * reported through DialItemClickListener2 with the face and its index.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;
import java.util.Locale;

public class DialMarketItemAdapter2 extends RecyclerView.Adapter<DialMarketItemAdapter2.ItemViewHolder2> {

    /**
     * A null value means placeholder mode: six cells with no data.
     */
    private List items;
    private DialItemClickListener2 listener;

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder2 holder, int position) {
        // Placeholder cell: only the operation text is hidden, and the method returns before any
        // image, badge or click listener is set.
        if(items == null){
            holder.getOperationView().setVisibility(View.GONE);
            return;
        }else {
            // Shown again because a recycled holder may have been used as a placeholder.
            holder.getOperationView().setVisibility(View.VISIBLE);
        }
        WatchFaceData watchFaceData = (WatchFaceData) items.get(position);
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(watchFaceData.getPreview(), holder.getIconView());
         // Only isFree is checked here, so a face that was bought still shows its price.
         if(watchFaceData.isFree()){
            holder.getOperationView().setText(holder.itemView.getResources().getString(R.string.string_free));
            holder.getVipView().setVisibility(View.GONE);
        }else {
             String currency = watchFaceData.getCurrency();
             // The currency is prefixed exactly as returned, and the amount is divided by 100 with
             // two decimals. For example, currency "USD" with amount 250 shows "USD2.50".
             holder.getOperationView().setText(currency +String.format(Locale.US, "%.2f",watchFaceData.getAmount()/100.0));


             // Membership is read from UserOperationManager on every bind; a null
             // DeviceAdapterData hides the badge.
             DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
             if(deviceAdapterData!=null && (deviceAdapterData.isAppMember() || deviceAdapterData.isAppWatchFaceMember())  ){
                 holder.getVipView().setVisibility(View.VISIBLE);
             }else {
                 holder.getVipView().setVisibility(View.GONE);
             }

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
    public ItemViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_market_item2, parent, false);
        return new ItemViewHolder2(view);
    }

    @Override
    public int getItemCount() {
        // Six placeholder cells are reported while items is null; see the early return in
        // onBindViewHolder.
        if(items == null) return 6;
        return items.size();
    }

    /**
     * Stores the list as given and rebinds; passing null returns the grid to placeholder mode.
     */
    public void setDatas(List items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(DialItemClickListener2 listener) {
        this.listener = listener;
    }

    static class ItemViewHolder2 extends RecyclerView.ViewHolder{

        private AppCompatImageView iconView;
        private AppCompatTextView operationView;
        private TextView vipView;
        private ConstraintLayout itemLayout;

        public ItemViewHolder2(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            operationView = itemView.findViewById(R.id.tv_operation);
            vipView = itemView.findViewById(R.id.tv_vip);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public AppCompatTextView getOperationView() {
            return operationView;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public TextView getVipView() {
            return vipView;
        }
    }

    public interface DialItemClickListener2{
        void onItem(WatchFaceData watchFaceData, int position);
    }
}
