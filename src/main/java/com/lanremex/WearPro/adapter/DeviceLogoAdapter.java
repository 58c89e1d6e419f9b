/*
 * Shows a list of device entries from the server, each as a name and a logo image, in a
 * RecyclerView. onCreateViewHolder inflates one row layout and keeps its two child views in a
 * ViewHolder. onBindViewHolder fills them from the entry at that position and sends row taps to an
 * optional listener. The list is kept by reference, so a caller that changes it must notify the
 * adapter itself.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.util.ImageLoader;
import com.lanremex.WearPro.http.bean.ServerDeviceLogoBean;

import java.util.List;

public class DeviceLogoAdapter extends RecyclerView.Adapter<DeviceLogoAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and no row is ever bound.
     */
    private List<ServerDeviceLogoBean> logos;
    private OnItemClickListener listener;

    public DeviceLogoAdapter(Context context, List<ServerDeviceLogoBean> logos) {
        this.context = context;
        this.logos = logos;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ServerDeviceLogoBean data = logos.get(position);

        holder.nameText.setText(data.getName());
        // TextUtils.isEmpty is true for both null and "", so an entry with no logo address shows
        // the bundled placeholder image and the loader is never given an empty address.
        if (TextUtils.isEmpty(data.getLogo())) {
            ImageLoader.getInstance(context).loadImage(R.mipmap.ic_scan_no_device, holder.logoView);
        } else {
            ImageLoader.getInstance(context).loadImage(data.getLogo(), holder.logoView);
        }

        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the tap happens, so one set after binding still gets taps.
            if (listener != null) {
                listener.onItemClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return logos == null ? 0 : logos.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_device_logo, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView logoView;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.adapter_item_device_logo_tv);
            logoView = itemView.findViewById(R.id.adapter_item_device_logo_iv);
        }
    }

    /**
     * The tap callback has no arguments, so the receiver cannot tell which row was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }
}
