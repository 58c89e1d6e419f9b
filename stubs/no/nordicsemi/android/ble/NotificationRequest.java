package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Stand-in for Nordic Android-BLE-Library: the request that turns on notifications (or
 * indications) of a characteristic and writes its client configuration descriptor.
 */
public class NotificationRequest extends Request {

    final BluetoothGattCharacteristic characteristic;

    NotificationRequest(BleManager manager, BluetoothGattCharacteristic characteristic) {
        super(manager);
        this.characteristic = characteristic;
    }

    @Override
    void start(BleManager manager) {
        manager.startNotifications(this);
    }
}
