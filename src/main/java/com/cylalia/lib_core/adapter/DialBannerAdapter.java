/*
 * Binds banner entries into a com.youth.banner carousel, where each page is one ImageView built in
 * code. onCreateHolder makes the view, and onBindView loads the entry's picture into it with
 * rounded corners through ImageLoader.
 */
package com.cylalia.lib_core.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.tool.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

public class DialBannerAdapter extends BannerAdapter<BannerBean, DialBannerAdapter.BannerViewHolder> {
    public DialBannerAdapter() {
        // No initial data is passed to the base adapter.
        super(null);
    }

    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        ImageLoader.getInstance(holder.imageView.getContext()).loadRoundedImage(data.getPic(), holder.imageView);
    }

    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT on both sides, so the image fills the page. CENTER_CROP then trims
        // any overflow.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView itemView) {
            super(itemView);
            // The holder keeps the ImageView that is itself the item view, so binding needs no
            // lookup.
            this.imageView = itemView;
        }
    }
}
