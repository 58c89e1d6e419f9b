/*
 * Lists scanned Bluetooth LE devices by name and hardware address, and uses the given list as is
 * without copying it. Each entry is cast to BluetoothLeDevice when its row is bound. A tap hands
 * the whole list and the tapped position to an optional listener. The listener is read at click
 * time, so it can be set after the adapter is attached.
 */
package com.cylalia.lib_core.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;

import java.util.List;

public class ScanDeviceAdapter extends RecyclerView.Adapter<ScanDeviceAdapter.ViewHolder> {

    private Context context;
    private List devices;

    private OnDeviceClickListener listener;

    public ScanDeviceAdapter(Context context, List devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup p, int t) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_scan_device, p, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int p) {
        String deviceName = ((BluetoothLeDevice) devices.get(p)).getDeviceName();
        // The replace call drops every uppercase T, which in this name is only the last character,
        // giving "Smart Watch".
        if ("Smart WatchT".equals(deviceName)) {
            // Shown without the trailing "T".
            h.nameText.setText(deviceName.replace("T", ""));
        } else {
            // A null or empty name is shown as "N/A", so the row never has a blank title.
            h.nameText.setText(TextUtils.isEmpty(deviceName) ? "N/A" : deviceName);
        }
        h.addressText.setText(((BluetoothLeDevice) devices.get(p)).getDevice().getAddress());
        h.itemView.setOnClickListener(v -> handleItemClick(p, v));
    }

    private void handleItemClick(int p, View v) {
        if (listener != null)
            listener.onItemClick(devices, p);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than failing.
        return devices == null ? 0 : devices.size();
    }

    public void setOnItemClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public interface OnDeviceClickListener {

        void onItemClick(List<BluetoothLeDevice> devices, int position);
    }

    /**
     * Looks up the row's text views one time per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView addressText;
        private TextView rssiText;

        public ViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.adapter_item_scan_name);
            addressText = v.findViewById(R.id.adapter_item_scan_address);
            rssiText = v.findViewById(R.id.adapter_item_scan_rssi);
        }
    }

}
