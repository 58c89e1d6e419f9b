/*
 * Shows scanned device events in a RecyclerView, one row per list entry with name, address and
 * signal strength, and forwards row taps to a listener set through setOnItemClickListener.
 * onCreateViewHolder inflates the row layout, ViewHolder caches its three text views, and
 * onBindViewHolder fills them from the entry at the bound position. The list is stored as passed,
 * not copied.
 */
package com.lanremex.WearPro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.ble.scan.DeviceConnectEvent;

import java.util.List;

/**
 * 扫描设备列表Adapter
 *
 */
public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ViewHolder> {

    private Context context;
    private List<DeviceConnectEvent> devices;

    public ScanDeviceAdapter(Context context, List<DeviceConnectEvent> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        String deviceName = devices.get(position).getName();

        // Only this exact name is altered, and replace drops every "T", so "Smart WatchT" displays
        // as "Smart Watch"; other names containing T are untouched.
        if ("Smart WatchT".equals(deviceName)) {
            viewHolder.nameView.setText(deviceName.replace("T", ""));
        } else {
            // TextUtils.isEmpty covers both null and empty names, which show "N/A".
            viewHolder.nameView.setText(TextUtils
                    .isEmpty(deviceName) ? "N/A" : deviceName);
        }

        viewHolder.addressView.setText(devices.get(position).getDevice().getAddress());
        // The RSSI value is inserted into the string_rssi format resource.
        viewHolder.rssiView.setText(context.getString(R.string.string_rssi, devices.get(position).getRssi()));
        // 点击
        viewHolder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives clicks; it
            // gets the whole list plus the position captured when the row was bound.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(devices, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return devices == null ? 0 : devices.size();
    }

    private ScanDeviceItemListener itemClickListener; //选中项的点击事件

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(ScanDeviceItemListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_scan_device, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 扫描设备 点击事件
     */
    public interface ScanDeviceItemListener {
        void onItemClick(List<DeviceConnectEvent> list, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, addressView, rssiView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.adapter_item_scan_name);
            addressView = itemView.findViewById(R.id.adapter_item_scan_address);
            rssiView = itemView.findViewById(R.id.adapter_item_scan_rssi);
        }

    }
}
