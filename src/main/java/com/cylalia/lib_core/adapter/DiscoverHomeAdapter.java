/*
 * Binds discover-tab cards from DiscoverInfo, each showing a background image, a title, a subtitle
 * and a set of status markers. Which marker is visible depends on the item's type and free flag.
 * For type 2 it also depends on whether UserOperationManager reports the user as VIP. Tapping a
 * card forwards only its position to the DiscoverItemListener, so the receiver gets just the index
 * into the list given to the constructor.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.DiscoverInfo;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.widgets.MyRoundImageView;

import java.util.List;

/**
 * 发现tab首页适配器
 */

public class DiscoverHomeAdapter extends RecyclerView.Adapter<DiscoverHomeAdapter.ViewHolder> {
    private Context context;
    private List<DiscoverInfo> items;
    private DiscoverItemListener listener;

    /**
     * Keeps the given list object itself rather than a copy, so changes the caller makes to that
     * list appear here once the adapter is notified.
     */
    public DiscoverHomeAdapter(Context context, List<DiscoverInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public DiscoverHomeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_discover_info, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DiscoverInfo discoverInfo = items.get(position);
        ImageLoader.getInstance(context).loadImage(discoverInfo.getBackgroundImg(), holder.getBgImage());
        holder.getTypeView().setText(discoverInfo.getTitle());
        holder.getDesView().setText(discoverInfo.getSubtitle());

        // Every branch sets all four markers, so a recycled card never keeps a marker from its
        // previous item. INVISIBLE rather than GONE keeps each marker's space in the layout.
        switch (discoverInfo.getType()) {
            // Types 1 and 3 are handled alike: only the VIP badge can appear, and only for paid
            // items.
            case 1:
                holder.getAuditionView().setVisibility(View.INVISIBLE);
                holder.getNotUseView().setVisibility(View.INVISIBLE);
                holder.getVipSoundIcon().setVisibility(View.INVISIBLE);

                holder.getVipIcon().setVisibility(discoverInfo.isFree() ? View.INVISIBLE : View.VISIBLE);

                break;
            // Type 2 never shows the VIP badge. Paid items show the VIP sound icon to VIP users
            // and the audition label to everyone else, while free items show no marker at all.
            case 2:
                holder.getVipIcon().setVisibility(View.INVISIBLE);
                if (discoverInfo.isFree()) {    // 免费
                    holder.getAuditionView().setVisibility(View.INVISIBLE);
                    holder.getNotUseView().setVisibility(View.INVISIBLE);
                    holder.getVipSoundIcon().setVisibility(View.INVISIBLE);
                } else {  // vip
                    // VIP status is read when the row binds, so a change in membership only shows
                    // after the list binds again.
                    if (UserOperationManager.get().isVip()) {
                        holder.getAuditionView().setVisibility(View.INVISIBLE);
                        holder.getNotUseView().setVisibility(View.INVISIBLE);
                        holder.getVipSoundIcon().setVisibility(View.VISIBLE);
                    } else {
                        holder.getAuditionView().setVisibility(View.VISIBLE);
                        holder.getNotUseView().setVisibility(View.INVISIBLE);
                        holder.getVipSoundIcon().setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 3:
                holder.getAuditionView().setVisibility(View.INVISIBLE);
                holder.getNotUseView().setVisibility(View.INVISIBLE);
                holder.getVipSoundIcon().setVisibility(View.INVISIBLE);
                holder.getVipIcon().setVisibility(discoverInfo.isFree() ? View.INVISIBLE : View.VISIBLE);
                break;
            // Any other type, such as 0 or 4, shows only the not-in-use label.
            default:
                holder.getAuditionView().setVisibility(View.INVISIBLE);
                holder.getNotUseView().setVisibility(View.VISIBLE);
                holder.getVipSoundIcon().setVisibility(View.INVISIBLE);
                holder.getVipIcon().setVisibility(View.INVISIBLE);
                break;
        }

        // The position is captured at bind time and passed on unchanged.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));

    }

    private void dispatchItemClick(int position, View v) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(DiscoverItemListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the seven child views of adapter_discover_info once, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private MyRoundImageView bgImage;
        private TextView auditionView;
        private TextView notUseView;
        private ImageView vipIcon, vipSoundIcon;
        private TextView typeView;
        private TextView desView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.bgImage = (MyRoundImageView) itemView.findViewById(R.id.iv_img);
            this.auditionView = (TextView) itemView.findViewById(R.id.tv_audition);
            this.notUseView = (TextView) itemView.findViewById(R.id.tv_not_use);
            this.vipIcon = (ImageView) itemView.findViewById(R.id.iv_vip);
            this.vipSoundIcon = (ImageView) itemView.findViewById(R.id.iv_vip_sound);
            this.typeView = (TextView) itemView.findViewById(R.id.tv_type);
            this.desView = (TextView) itemView.findViewById(R.id.tv_des);
        }

        MyRoundImageView getBgImage() {
            return bgImage;
        }

        TextView getAuditionView() {
            return auditionView;
        }

        TextView getNotUseView() {
            return notUseView;
        }

        ImageView getVipIcon() {
            return vipIcon;
        }

        ImageView getVipSoundIcon() {
            return vipSoundIcon;
        }

        TextView getTypeView() {
            return typeView;
        }

        TextView getDesView() {
            return desView;
        }
    }

    public interface DiscoverItemListener {
        void onItemClick(int position);
    }
}
