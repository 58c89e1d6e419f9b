package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for MediaTek wearable SDK: the listener the wearable manager
 * (com.mediatek.wearable.WearableManager) reports to.
 */
public interface WearableListener {

    /**
     * The link moved from oldState to newState (2 connecting, 3 connected, 4 or 5 disconnected, 6
     * disconnecting).
     */
    void onConnectChange(int oldState, int newState);

    void onDeviceChange(BluetoothDevice device);

    void onDeviceScan(BluetoothDevice device);

    void onModeSwitch(int mode);
}
