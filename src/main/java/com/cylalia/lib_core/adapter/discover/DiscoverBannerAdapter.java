/*
 * Adapts DiscoverBanner entries to a banner carousel from the com.youth.banner library. It
 * inflates the banner layout and, for each page, loads the background image with rounded corners
 * and sets the title and subtitle. It passes null to the base class as its initial data list.
 */
package com.cylalia.lib_core.adapter.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverBanner;
import com.cylalia.lib_core.tool.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class DiscoverBannerAdapter extends BannerAdapter<DiscoverBanner, DiscoverBannerAdapter.DiscoverBannerViewHolder> {
    public DiscoverBannerAdapter() {
        super(null);
    }

    @Override
    public void onBindView(DiscoverBannerViewHolder holder, DiscoverBanner data, int position, int size) {
        // Uses loadRoundedImage, where the list adapters in this package use loadImage.
        ImageLoader.getInstance(holder.itemView.getContext()).loadRoundedImage(data.getBackgroundImg(), holder.bannerImage);
        holder.title.setText(data.getTitle());
        holder.subtitle.setText(data.getSubtitle());
    }

    @Override
    public void onBindViewHolder(DiscoverBannerViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public DiscoverBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new DiscoverBannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_discover_banner, parent, false));
    }

    /**
     * Finds the banner image and the two text views once per inflated page.
     */
    class DiscoverBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        TextView title;
        TextView subtitle;

        public DiscoverBannerViewHolder(View mView) {
            super(mView);
            bannerImage = (ImageView) mView.findViewById(R.id.iv_banner);
            title = (TextView) mView.findViewById(R.id.tv_title);
            subtitle = (TextView) mView.findViewById(R.id.tv_des);
        }
    }
}
