package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nordic Android-BLE-Library: hears that a request is about to start.
 */
public interface BeforeCallback {

    void onRequestStarted(BluetoothDevice device);
}
