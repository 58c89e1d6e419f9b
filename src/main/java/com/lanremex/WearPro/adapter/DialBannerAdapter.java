/*
 * Feeds BannerBean items to the banner library's carousel. Each page is a full-size,
 * center-cropped ImageView created in code, and on bind ImageLoader loads the bean's picture into
 * it. The adapter starts with null data through super(null), and items are handed over later
 * through the base class.
 */
package com.lanremex.WearPro.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.http.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

public class DialBannerAdapter extends BannerAdapter<BannerBean, DialBannerAdapter.BannerViewHolder> {
    public DialBannerAdapter() {
        super(null);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // Loads the bean's picture URL or path with the shared ImageLoader, using the view's own
        // context.
        ImageLoader.getInstance(holder.imageView.getContext()).loadBanner(data.getPic(), holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The page image fills its parent in both directions, and CENTER_CROP fills it without
        // distorting the picture.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }

}
