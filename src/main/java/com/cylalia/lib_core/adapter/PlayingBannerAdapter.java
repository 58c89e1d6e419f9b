/*
 * Binds BannerPalying items into the banner library's pages, loading each image with rounded
 * corners and showing the video icon overlay only for items whose type is 2.
 */
package com.cylalia.lib_core.adapter;

import android.view.View;
import android.widget.ImageView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.palying.BannerPalying;
import com.cylalia.lib_core.tool.ImageLoader;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class PlayingBannerAdapter extends BaseBannerAdapter<BannerPalying> {


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_item_playing_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<BannerPalying> holder, BannerPalying itemData, int position, int pageSize) {
        ImageView bannerView = (ImageView) holder.findViewById(R.id.iv_banner);
        ImageView videoView = (ImageView) holder.findViewById(R.id.iv_video_icon);
        ImageLoader.getInstance(holder.itemView.getContext()).loadRoundedImage(itemData.getImg(), bannerView);
        // Visibility is set in both cases so a reused page never keeps the icon from an earlier
        // item.
        videoView.setVisibility(itemData.getType() == 2 ? View.VISIBLE : View.GONE);
    }
}
