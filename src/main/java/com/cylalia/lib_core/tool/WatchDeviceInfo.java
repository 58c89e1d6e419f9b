/*
 * Reports the Bluetooth address of the device WearBleManager holds as connected, or null when
 * there is none, and requires an SPP connection only for device type 10 with subtype 2.
 */
package com.cylalia.lib_core.tool;

import android.bluetooth.BluetoothDevice;

import app.device.WearBleManager;

public class WatchDeviceInfo extends CommonBt30Helper {
    @Override
    public String getBondedAddress() {
        BluetoothDevice connectDevice = WearBleManager.getInstance().getConnectDevice();
        if (connectDevice != null) {
            return connectDevice.getAddress();
        }
        return null;
    }

    @Override
    public boolean needsSppConnect() {
        return WearBleManager.getInstance().getDeviceType() == 10 && WearBleManager.getInstance().getDeviceSubType() == 2;
    }
}
