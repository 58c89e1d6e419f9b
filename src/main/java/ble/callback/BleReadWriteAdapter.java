/*
 * No-op base for both the received and sent data callbacks, so one object can serve reads and
 * writes while overriding only the side it needs.
 */
package ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class BleReadWriteAdapter implements DataReceivedCallback, DataSentCallback {

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
    }

    @Override
    public void onDataSent(BluetoothDevice device, Data data) {
    }
}
