package ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A device object of an OTA run that hears its characteristics through the device manager: the
 * notifications they send and the acknowledgements of its writes.
 */
public interface BleDeviceListener {

    void readIndicator(BluetoothGattCharacteristic characteristic);

    void onWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
}
