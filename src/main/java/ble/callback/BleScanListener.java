/*
 * Callbacks a scanner uses to report found devices, devices of unknown type, and failed or
 * unsupported scans.
 */
package ble.callback;

import com.cylalia.lib_core.ble.blebean.BluetoothLeDevice;

public interface BleScanListener {

    void onScanDevice(BluetoothLeDevice scanResult);

    void onUnknownTypeScanDevice(BluetoothLeDevice scanResult);

    void onAlreadyScan();

    void onScanFail(String errorMsg);

    void onScanNoSupport();
}
