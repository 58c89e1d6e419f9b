/*
 * Wraps a BluetoothAdapter so callers can look up a device by MAC address and start or stop BLE
 * scans. Scans can run through the BluetoothLeScanner API, with either a PendingIntent or a
 * ScanCallback, or through the deprecated adapter-level LeScanCallback API. A scan is stopped with
 * the same kind of handle it was started with. Only isAvailable, isEnabled and stopScanCallback
 * look at the adapter's state; the other methods call straight through.
 */
package app.ble;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;

import java.util.List;

import app.log.BleLog2;

public class BleScanner {

    private final BluetoothAdapter adapter;

    public BleScanner(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public BluetoothDevice getDevice(String mac) {
        // getRemoteDevice rejects a string that is not a valid Bluetooth address with
        // IllegalArgumentException.
        return this.adapter.getRemoteDevice(mac);
    }

    public boolean isAvailable() {
        return this.adapter != null;
    }

    public boolean isEnabled() {
        return this.adapter != null && this.adapter.isEnabled();
    }

    public int startScanIntent(List<ScanFilter> filters, ScanSettings settings, PendingIntent callbackIntent) {
        // The returned int is the platform's status code for the PendingIntent-based scan.
        return this.adapter.getBluetoothLeScanner().startScan(filters, settings, callbackIntent);
    }

    public void startScanCallback(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        this.adapter.getBluetoothLeScanner().startScan(filters, settings, callback);
    }

    @SuppressWarnings({"deprecation"})
    public boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        return this.adapter.startLeScan(callback);
    }

    public void stopScanIntent(PendingIntent callbackIntent) {
        this.adapter.getBluetoothLeScanner().stopScan(callbackIntent);
    }

    public void stopScanCallback(ScanCallback callback) {
        // Stopping a ScanCallback scan while Bluetooth is off can raise IllegalStateException, so
        // in that case the call is skipped and only a warning is logged.
        if (!this.adapter.isEnabled()) {
            BleLog2.warn("BluetoothAdapter is disabled, calling BluetoothLeScanner.stopScan(ScanCallback) may cause IllegalStateException");
            return;
        }

        BluetoothLeScanner scanner = this.adapter.getBluetoothLeScanner();
        // The scanner can still be null here, for example if Bluetooth turns off between the two
        // calls; then only a warning is logged.
        if (scanner == null) {
            BleLog2.warnFormat("Cannot call BluetoothLeScanner.stopScan(ScanCallback) on 'null' reference; BluetoothAdapter.isEnabled() == %b", this.adapter.isEnabled());
            return;
        }

        scanner.stopScan(callback);
    }

    @SuppressWarnings({"deprecation"})
    public void stopLeScan(BluetoothAdapter.LeScanCallback callback) {
        this.adapter.stopLeScan(callback);
    }
}
