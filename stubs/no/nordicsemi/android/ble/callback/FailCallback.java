package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: the fail callback. status is a GATT status or one of the
 * negative reasons of no.nordicsemi.android.ble.Request.
 */
public interface FailCallback {

    void onRequestFailed(BluetoothDevice device, int status);
}
