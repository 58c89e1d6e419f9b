/*
 * Binds AmazonBanner items into banner pages on top of the youth banner library's BannerAdapter,
 * which takes the data list in its constructor and drives onCreateHolder and onBindView. Each page
 * is a round image view that ImageLoader fills using the context held by this adapter.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.amz.AmazonBanner;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.MyRoundImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AmazonBannerAdapter extends BannerAdapter<AmazonBanner, AmazonBannerAdapter.ImageTitleHolder> {
    private final Context context;

    public AmazonBannerAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public void onBindView(ImageTitleHolder holder, AmazonBanner data, int position, int size) {
        String imageUrl = data.getImageUrl();
        // When isNotEmpty rejects the URL, nothing is loaded and the recycled view keeps whatever
        // image it already had.
        if (LanguageUtils.isNotEmpty(imageUrl)) {
            // The extension test ignores case: "Promo.GIF" lowercases to "promo.gif" and takes the
            // GIF path, while "promo.png" goes to loadImage.
            if (imageUrl.toLowerCase().endsWith(".gif")) {
                ImageLoader.getInstance(this.context).loadGifCentered(imageUrl, holder.imageView);
            } else {
                ImageLoader.getInstance(this.context).loadImage(imageUrl, holder.imageView);
            }
        }
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_amz_banner, parent, false));
    }

    public static class ImageTitleHolder extends RecyclerView.ViewHolder {
        public final MyRoundImageView imageView;

        public ImageTitleHolder(View itemView) {
            super(itemView);
            this.imageView = (MyRoundImageView) itemView.findViewById(R.id.adapter_item_amz_banner_iv);
        }
    }
}
