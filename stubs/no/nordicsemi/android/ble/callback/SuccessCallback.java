package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: hears that a request completed.
 */
public interface SuccessCallback {

    void onRequestCompleted(BluetoothDevice device);
}
