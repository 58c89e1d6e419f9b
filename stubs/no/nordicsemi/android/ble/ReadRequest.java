package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the characteristic read request.
 */
public class ReadRequest extends Request {

    final BluetoothGattCharacteristic characteristic;
    DataReceivedCallback receivedCallback;

    ReadRequest(BleManager manager, BluetoothGattCharacteristic characteristic) {
        super(manager);
        this.characteristic = characteristic;
    }

    /**
     * Hears the value read.
     */
    public ReadRequest with(DataReceivedCallback callback) {
        receivedCallback = callback;
        return this;
    }

    @Override
    void start(BleManager manager) {
        manager.startRead(this);
    }
}
