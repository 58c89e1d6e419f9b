package ble.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;

public abstract class BleDataReceiveAdapter implements received.DataReceivedCallback {

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
    }
}
