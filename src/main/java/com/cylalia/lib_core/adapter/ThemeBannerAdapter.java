/*
 * Fills each page of a banner from the bannerview library with a ThemeBanner's rounded cover
 * image, title and subtitle.
 */
package com.cylalia.lib_core.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.theme.ThemeBanner;
import com.cylalia.lib_core.tool.ImageLoader;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ThemeBannerAdapter extends BaseBannerAdapter<ThemeBanner> {
    public ThemeBannerAdapter() {
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every page uses this one layout, whatever the viewType.
        return R.layout.adapter_theme_banner;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ThemeBanner data, int position,
                     int pageSize) {
        // The views are looked up through the holder on each bind instead of being cached in
        // fields.
        ImageView coverView = (ImageView) holder.findViewById(R.id.iv_banner);
        TextView titleView = (TextView) holder.findViewById(R.id.tv_title);
        TextView descView = (TextView) holder.findViewById(R.id.tv_des);
        ImageLoader.getInstance(holder.itemView.getContext()).loadRoundedImage(data.getImg(), coverView);
        titleView.setText(data.getTitle());
        descView.setText(data.getSubtitle());
    }
}
