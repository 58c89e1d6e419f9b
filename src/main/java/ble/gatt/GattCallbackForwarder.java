/*
 * Receives the platform's BluetoothGattCallback events on behalf of GattOperationQueue, keeps the
 * queue's state in step with them and relays every event to the queue's listener. A completed
 * characteristic or descriptor read or write marks the queue idle and starts the next queued
 * operation. Discovering services marks the queue connected, while any connection change marks it
 * disconnected and empties it.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

class GattCallbackForwarder extends BluetoothGattCallback {

    final GattOperationQueue queue;

    GattCallbackForwarder(GattOperationQueue gattOperationQueue) {
        this.queue = gattOperationQueue;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        queue.listener.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Resetting to idle before processNext lets the next queued operation start. Because this
        // happens before the listener runs, a request the listener enqueues goes behind any
        // already waiting.
        queue.state = 0;
        queue.processNext();
        queue.listener.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        queue.state = 0;
        queue.processNext();
        queue.listener.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Any connection change, even to connected, clears this flag, which becomes true again
        // only in onServicesDiscovered, so enqueue drops operations until discovery completes.
        // Pending operations are discarded only after the listener returns, under the queue's
        // lock.
        queue.connected = false;
        queue.listener.onConnectionStateChange(gatt, status, newState);
        synchronized (queue.queue) {
            queue.queue.clear();
            queue.state = 0;
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        queue.state = 0;
        queue.processNext();
        queue.listener.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        queue.state = 0;
        queue.processNext();
        queue.listener.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        queue.listener.onMtuChanged(gatt, mtu, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        queue.listener.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        queue.listener.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        queue.connected = true;
        queue.listener.onServicesDiscovered(gatt, status);
    }
}
