package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for Nordic Android-BLE-Library: the characteristic read request.
 */
public class ReadRequest extends Request {

    final BluetoothGattCharacteristic characteristic;
    received.DataReceivedCallback receivedCallback;

    ReadRequest(b_2 manager, BluetoothGattCharacteristic characteristic) {
        super(manager);
        this.characteristic = characteristic;
    }

    /**
     * with: hears the value read.
     */
    public ReadRequest E(received.DataReceivedCallback callback) {
        receivedCallback = callback;
        return this;
    }

    @Override
    void start(b_2 manager) {
        manager.startRead(this);
    }
}
