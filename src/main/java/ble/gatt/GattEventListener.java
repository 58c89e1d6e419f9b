/*
 * Declares the ten GATT callbacks that GattCallbackForwarder relays from the platform on behalf of
 * GattOperationQueue, each with the platform callback's own arguments.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

//Class through which a GattOperationQueue delivers all GATT Events.
public interface GattEventListener {
    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    /**
     * Arrives with the queue already marked disconnected, so enqueue ignores requests made from
     * here, and pending operations are discarded once it returns.
     */
    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);
    void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
    void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);
    void onReliableWriteCompleted(BluetoothGatt gatt, int status);
    void onServicesDiscovered(BluetoothGatt gatt, int status);
}
