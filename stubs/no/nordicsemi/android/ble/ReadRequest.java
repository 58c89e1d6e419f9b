package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the characteristic read request.
 */
public class ReadRequest extends Request {

    final BluetoothGattCharacteristic characteristic;
    DataReceivedCallback receivedCallback;

    ReadRequest(b_2 manager, BluetoothGattCharacteristic characteristic) {
        super(manager);
        this.characteristic = characteristic;
    }

    /**
     * with: hears the value read.
     */
    public ReadRequest E(DataReceivedCallback callback) {
        receivedCallback = callback;
        return this;
    }

    @Override
    void start(b_2 manager) {
        manager.startRead(this);
    }
}
