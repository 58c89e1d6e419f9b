package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/**
 * Stand-in for Nordic Android-BLE-Library: the data-received callback. It hears notified and read
 * values.
 */
public interface DataReceivedCallback {

    void onDataReceived(BluetoothDevice device, Data data);

    /**
     * Called for values a profile callback refuses; the stand-in hands every value to
     * onDataReceived, so this stays empty unless a caller overrides it.
     */
    default void onInvalidDataReceived(BluetoothDevice device, Data data) {
    }
}
