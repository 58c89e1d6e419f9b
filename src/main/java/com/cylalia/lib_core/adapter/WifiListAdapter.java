/*
 * Shows Wi-Fi scan results as a list of SSIDs and reports taps to one optional listener. The list
 * is empty until setDatas supplies results; that call swaps the list reference and refreshes every
 * row. Row views are inflated from the parent's context, so the adapter keeps no Context of its
 * own.
 */
package com.cylalia.lib_core.adapter;

import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.ViewHolder> {
    /**
     * Stored by reference, so getDatas returns the same list the caller passed in. Null means no
     * rows.
     */
    private List<ScanResult> datas;
    private WifiListAdapter.OnWifiItemListener listener;

    public List<ScanResult> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(@NonNull WifiListAdapter.ViewHolder holder, int position) {
        ScanResult scanResult = datas.get(position);
        holder.getTvWifiName().setText(scanResult.SSID);
        // The click handler captures the ScanResult and position from bind time. The listener is
        // read when the click happens, so a listener set after binding still receives it.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.item(scanResult, position);
                        }
                    }
                }
        );
    }

    @NonNull
    @Override
    public WifiListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_item_wifi_list,
                parent,
                false
        );
        return new WifiListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    /**
     * notifyDataSetChanged rebinds all rows, because no per-item change information is kept.
     */
    public void setDatas(List<ScanResult> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }


    public void setListener(WifiListAdapter.OnWifiItemListener listener) {
        this.listener = listener;
    }

    public interface OnWifiItemListener {
        void item(ScanResult scanResult, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView tvWifiName;

        public ViewHolder(View view) {
            super(view);
            tvWifiName = view.findViewById(R.id.tv_wifi_name);
        }

        public AppCompatTextView getTvWifiName() {
            return tvWifiName;
        }
    }
}
