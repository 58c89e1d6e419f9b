/*
 * Adapter for the banner library that binds each AmazonBanner to a single image. Animated or
 * static loading is chosen from the image URL.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.bean.amz.AmazonBanner;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AmazonBannerAdapter extends BannerAdapter<AmazonBanner, AmazonBannerAdapter.ImageTitleHolder> {

    private final Context context;

    public AmazonBannerAdapter(Context context, List<AmazonBanner> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(ImageTitleHolder holder, AmazonBanner data, int position, int size) {
        // When the URL is empty, nothing is loaded and nothing clears the image, so the view keeps
        // whatever a previous bind put there.
        String imageUrl = data.getImageUrl();
        if (MathUtils.isNotEmpty(imageUrl)) {
            // Lower-casing first makes the test case-insensitive. A URL ending in Promo.GIF goes
            // to loadGif; one ending in .png goes to load.
            if (imageUrl.toLowerCase().endsWith(".gif")) {
                ImageLoader.with(context).loadGif(imageUrl, holder.imageView);
            } else {
                ImageLoader.with(context).load(imageUrl, holder.imageView);
            }
        }
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_amz_banner, parent, false));
    }

    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ImageTitleHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.adapter_item_amz_banner_iv);
        }
    }
}
