/*
 * Runs on the Looper a profile was given and turns each posted Message back into a call on that
 * profile. msg.what selects the callback, and msg.obj supplies its arguments. Because it is a
 * Handler, profile callbacks execute on that Looper's thread in the order they were posted.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GattEventHandler extends Handler {

    final GattProfile profile;

    GattEventHandler(GattProfile profile, Looper looper) {
        super(looper);
        this.profile = profile;
    }

    @Override
    public void handleMessage(Message msg) {

        int code = msg.what;

        // The cast relies on BleClientManager.dispatch, which always posts a GattEvent as obj.
        GattEvent evt = (GattEvent) msg.obj;

        BluetoothGatt gatt = evt.getGatt();
        BluetoothGattCharacteristic characteristic = evt.getCharacteristic();
        BluetoothGattDescriptor descriptor = evt.getDescriptor();
        int status = evt.getStatus();
        int newState = evt.getNewState();
        int rssi = evt.getRssi();

        switch (code) {
            case BleClientManager.EVENT_CHAR_CHANGED: {
                profile.onCharacteristicChanged(gatt, characteristic);
                break;
            }
            case BleClientManager.EVENT_CHAR_READ: {
                profile.onCharacteristicRead(gatt, characteristic, status);
                break;
            }
            case BleClientManager.EVENT_CHAR_WRITE: {
                profile.onCharacteristicWrite(gatt, characteristic, status);
                break;
            }
            case BleClientManager.EVENT_CONNECTION_STATE_CHANGE: {
                profile.onConnectionStateChange(gatt, status, newState);
                break;
            }
            case BleClientManager.EVENT_DESCRIPTOR_READ: {
                profile.onDescriptorRead(gatt, descriptor, status);
                break;
            }
            case BleClientManager.EVENT_DESCRIPTOR_WRITE: {
                profile.onDescriptorWrite(gatt, descriptor, status);
                break;
            }
            case BleClientManager.EVENT_MTU_CHANGED: {
                // The MTU arrives in the rssi slot, where BleClientManager.notifyMtuChanged packs
                // it.
                profile.onMtuChanged(gatt, rssi, status);
                break;
            }
            case BleClientManager.EVENT_RELIABLE_WRITE_COMPLETED: {
                profile.onReliableWriteCompleted(gatt, status);
                break;
            }
            case BleClientManager.EVENT_SERVICES_DISCOVERED: {
                profile.onServicesDiscovered(gatt, status);
                break;
            }
            // Codes outside the known set are ignored, and the profile is not called.
            default: return;
        }
    }
}
