package no.nordicsemi.android.ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

/**
 * Stand-in for Nordic Android-BLE-Library: the data-sent callback. It hears the whole value once
 * every chunk of a write has gone out.
 */
public interface DataSentCallback {

    void onDataSent(BluetoothDevice device, Data data);
}
