/*
 * Renders DiscoverBanner pages for a BaseBannerAdapter from the com.zhpan.bannerview library. It
 * uses the same layout and binding as DiscoverBannerAdapter: a rounded background image, a title
 * and a subtitle.
 */
package com.cylalia.lib_core.adapter.discover;

import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.DiscoverBanner;
import com.cylalia.lib_core.tool.ImageLoader;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class DiscoverBannerAdapter2 extends BaseBannerAdapter<DiscoverBanner> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_discover_banner;
    }

    @Override
    protected void bindData(BaseViewHolder holder, DiscoverBanner data, int position, int size) {
        ImageView bannerImage;
        TextView title;
        TextView subtitle;

        // Views are looked up through the holder on every bind instead of being cached in a custom
        // holder class.
        bannerImage = (ImageView) holder.findViewById(R.id.iv_banner);
        title = (TextView) holder.findViewById(R.id.tv_title);
        subtitle = (TextView) holder.findViewById(R.id.tv_des);

        ImageLoader.getInstance(holder.itemView.getContext()).loadRoundedImage(data.getBackgroundImg(), bannerImage);
        title.setText(data.getTitle());
        subtitle.setText(data.getSubtitle());
    }
}
