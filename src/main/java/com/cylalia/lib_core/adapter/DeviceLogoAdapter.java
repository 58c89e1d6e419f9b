/*
 * Shows device entries, each with a name and a logo image. onBindViewHolder takes the
 * ServerDeviceLogoBean at the position, sets the name and loads the logo through the shared
 * ImageLoader. A tap on the row calls the optional ItemClickListener, which gets neither a
 * position nor an item. The list and context come from the constructor and are not replaced here.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.ServerDeviceLogoBean;
import com.cylalia.lib_core.tool.ImageLoader;

import java.util.List;

public class DeviceLogoAdapter extends RecyclerView.Adapter<DeviceLogoAdapter.ViewHolder> {
    private Context context;
    private ItemClickListener itemClickListener;
    private List logos;

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    private void onItemClicked(View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Raw list; each element is cast to ServerDeviceLogoBean, so an element of another type
        // fails here.
        ServerDeviceLogoBean serverDeviceLogoBean = (ServerDeviceLogoBean) this.logos.get(position);
        viewHolder.getNameView().setText(serverDeviceLogoBean.getName());
        // A null or empty logo string falls back to the bundled no-device image instead of loading
        // from the logo value.
        if (TextUtils.isEmpty(serverDeviceLogoBean.getLogo())) {
            ImageLoader.getInstance(this.context).loadResource(R.mipmap.ic_scan_no_device, viewHolder.getLogoView());
        } else {
            ImageLoader.getInstance(this.context).loadImage(serverDeviceLogoBean.getLogo(), viewHolder.getLogoView());
        }
        viewHolder.itemView.setOnClickListener(v -> onItemClicked(v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_item_device_logo, viewGroup, false);
        return new ViewHolder(view);
    }

    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing and the cast in
        // onBindViewHolder is never reached.
        if (this.logos == null) {
            return 0;
        }
        return this.logos.size();
    }

    public DeviceLogoAdapter(Context context, List logos) {
        this.context = context;
        this.logos = logos;
    }

    /**
     * Static holder that finds the name and logo views once per inflated row, so binding does not
     * search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView logoView;
        private TextView nameView;

        public ViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.adapter_item_device_logo_tv);
            this.logoView = (ImageView) view.findViewById(R.id.adapter_item_device_logo_iv);
        }

        public ImageView getLogoView() {
            return this.logoView;
        }

        public TextView getNameView() {
            return this.nameView;
        }
    }

    public interface ItemClickListener {
        void onItemClick();
    }
}
