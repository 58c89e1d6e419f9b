/*
 * Does the same banner binding as DialBannerAdapter, but each page is inflated from the
 * adapter_dial_banner layout and the picture goes into its iv_banner view.
 */
package com.cylalia.lib_core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.BannerBean;
import com.cylalia.lib_core.tool.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

public class DialBannerAdapter2 extends BannerAdapter<BannerBean, DialBannerAdapter2.BannerViewHolder2> {
    public DialBannerAdapter2() {
        super(null);
    }

    public void onBindView(BannerViewHolder2 holder, BannerBean data, int position, int size) {
        // The picture from BannerBean.getPic is loaded with rounded corners through the shared
        // ImageLoader.
        ImageLoader.getInstance(holder.itemView.getContext()).loadRoundedImage(data.getPic(), holder.imageView);
    }

    public BannerViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dial_banner, parent, false));
    }

    class BannerViewHolder2 extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder2(View itemView) {
            super(itemView);
            // Looked up once per inflated page. If the layout lacks iv_banner, findViewById
            // returns null and binding gets no view.
            this.imageView = itemView.findViewById(R.id.iv_banner);
        }
    }
}
