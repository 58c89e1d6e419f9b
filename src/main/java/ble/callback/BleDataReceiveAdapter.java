/*
 * Empty base for DataReceivedCallback; subclasses override onDataReceived only when they need it,
 * otherwise received data is ignored.
 */
package ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class BleDataReceiveAdapter implements DataReceivedCallback {

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
    }
}
