/*
 * Shows watch faces as store cards, each with a preview image, a price or free label, an optional
 * member tag and an optional top-three rank badge. Callers hand a list to setDatas, which first
 * strips paid entries unless AppConstants.paused is set. onBindViewHolder then reads WatchFaceData
 * from that list by position, and a click on a card goes to the DialStoreItemListener. Whether the
 * member tag shows for paid faces depends on the DeviceAdapterData that UserOperationManager holds
 * at the moment each row binds.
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
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConstants;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class DialStoreListAdapter2 extends RecyclerView.Adapter<DialStoreListAdapter2.DialStoreViewHolder> {

    /**
     * Raw list whose elements must be WatchFaceData, since onBindViewHolder casts each one. It is
     * the very list object passed to setDatas, so the caller's list also reflects any filtering
     * done there.
     */
    private List watchFaces;
    private DialStoreItemListener listener;

    /**
     * When true, positions 0, 1 and 2 get the first-, second- and third-place badges and every
     * later row hides the badge. When false, binding leaves the badge's visibility untouched.
     */
    private boolean showHotRank = false;

    @Override
    public DialStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_dial_store_list2, parent, false);
        return new DialStoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DialStoreViewHolder holder, int position) {
        final WatchFaceData watchFaceData = (WatchFaceData) watchFaces.get(position);
        if (showHotRank) {
            switch (position) {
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
                default:
                    holder.getHotSignView().setVisibility(View.GONE);
                    break;
            }
        }
        ImageLoader.getInstance(holder.itemView.getContext()).loadImage(watchFaceData.getPreview(), holder.getIconView());
        // Free faces show the localized free label and never the member tag, whatever the
        // membership state.
        if (watchFaceData.isFree()) {
            holder.getOperationView().setText(holder.itemView.getResources().getString(R.string.string_free));
            holder.getVipView().setVisibility(View.GONE);
        } else {
            // The amount is treated as hundredths: 1999 becomes 19.99 after dividing by 100.0 and
            // formatting with two decimals, and it is appended directly after the currency string.
            // Locale.US keeps the decimal point a dot whatever the device locale is.
            holder.getOperationView().setText(watchFaceData.getCurrency() + String.format(Locale.US, "%.2f", watchFaceData.getAmount() / 100.0));
            DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
            // The tag appears for either kind of app membership. While no device data is available
            // yet, it stays hidden.
            if (deviceAdapterData != null && (deviceAdapterData.isAppMember() || deviceAdapterData.isAppWatchFaceMember())) {
                holder.getVipView().setVisibility(View.VISIBLE);
            } else {
                holder.getVipView().setVisibility(View.GONE);
            }
        }
        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position captured when this row was bound, together with the
                    // bound watch face.
                    listener.onItem(watchFaceData, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return watchFaces == null ? 0 : watchFaces.size();
    }

    public void setDatas(List datas) {
        // Paid entries are removed only while AppConstants.paused is false. The iterator removes
        // them from the passed list in place, so a list of 5 with 2 paid faces leaves 3 items in
        // both the caller's list and this adapter.
        if (!AppConstants.paused) {
            //过滤掉收费表盘
            Iterator<WatchFaceData> iterator = datas.iterator();
            while (iterator.hasNext()) {
                WatchFaceData watchFaceData = iterator.next();
                if (!watchFaceData.isFree()) {
                    iterator.remove();
                }
            }
        }
        this.watchFaces = datas;
        // A full refresh is used because any number of rows may have been dropped by the filter
        // above.
        notifyDataSetChanged();
    }

    public List getWatchFaces() {
        return watchFaces;
    }

    public void setListener(DialStoreItemListener listener) {
        this.listener = listener;
    }

    public interface DialStoreItemListener {
        void onItem(WatchFaceData watchFaceData, int position);
    }

    /**
     * Looks up the card's child views once per inflated layout, so each later bind reuses them
     * without searching the view tree.
     */
    static class DialStoreViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView iconView;
        private AppCompatTextView operationView;
        private AppCompatTextView vipView;
        private AppCompatImageView hotSignView;
        private ConstraintLayout itemLayout;

        public DialStoreViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            operationView = itemView.findViewById(R.id.tv_operation);
            vipView = itemView.findViewById(R.id.tv_vip);
            hotSignView = itemView.findViewById(R.id.iv_hot_sign);
            itemLayout = itemView.findViewById(R.id.layout_item);
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public AppCompatTextView getOperationView() {
            return operationView;
        }

        public AppCompatTextView getVipView() {
            return vipView;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public AppCompatImageView getHotSignView() {
            return hotSignView;
        }
    }
}
