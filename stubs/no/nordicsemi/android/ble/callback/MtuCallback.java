package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: the MTU callback.
 */
public interface MtuCallback {

    void onMtuChanged(BluetoothDevice device, int mtu);
}
