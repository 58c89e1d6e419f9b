/*
 * Answers GATT server requests for the time service. When a client reads one of the three time
 * characteristics, the service fills its value just before the response is sent. The Current Time
 * client configuration descriptor is read and written here. Connection changes and descriptor
 * writes update the service's connectedDevice and notificationsEnabled fields, which decide
 * whether a notification is sent and to which device. Responses are sent only after the service
 * has been given a GATT server; without one, reads still fill the value but no reply goes out.
 */
package app.timesync;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import app.bluetooth.CharacteristicUuids;
import app.bluetooth.DescriptorUuids;
import app.bluetooth.ServiceUuids;

class TimeGattCallback extends BluetoothGattServerCallback {
    final TimeSyncService owner;
    TimeGattCallback(TimeSyncService owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, final int status, int newState) {
        Objects.toString(device);
        // Disconnecting also clears notificationsEnabled, so a client that reconnects must write
        // the descriptor again before it receives updates.
        if (BluetoothProfile.STATE_DISCONNECTED == newState ) {
            owner.connectedDevice = null;
            owner.notificationsEnabled = false;
        } else if (BluetoothProfile.STATE_CONNECTED == newState) {
            // Only one device is tracked, so a second connection replaces the first.
            owner.connectedDevice = device;
        }
    }

    @Override
    public void onCharacteristicReadRequest(
            BluetoothDevice device,
            int requestId,
            int offset,
            BluetoothGattCharacteristic characteristic) {
        // Each branch rewrites the characteristic's value in place with fresh data before the
        // value is returned.
        UUID uuid = characteristic.getUuid();
        if (uuid.equals(CharacteristicUuids.CURRENT_TIME)) {
            owner.readCurrentTime(characteristic);
        } else if (uuid.equals(CharacteristicUuids.TIME_ZONE)) {
            owner.readTimeZone(characteristic);
        } else if (uuid.equals(CharacteristicUuids.REFERENCE_TIME)) {
            owner.readReferenceTime(characteristic);
        } else {
            // Any other characteristic gets no response at all.
            return;
        }
        if (null != owner.gattServer) {
            byte[] value = characteristic.getValue();
            // An offset equal to the length is accepted and returns an empty array, so a long read
            // can continue from where the previous part ended.
            if (offset < 0 || offset > value.length) {
                owner.gattServer.sendResponse(device,
                        requestId,
                        BluetoothGatt.GATT_INVALID_OFFSET,
                        offset,
                        null);
                return;
            }
            // For example, a 10-byte current-time value read at offset 4 returns bytes 4 through
            // 9.
            byte[] partValue = Arrays.copyOfRange(value, offset, value.length);

            boolean response1 = owner.gattServer.sendResponse(device,
                    requestId,
                    BluetoothGatt.GATT_SUCCESS,
                    offset,
                    partValue);
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {

    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, final BluetoothGattDescriptor descriptor) {

        BluetoothGattCharacteristic myCharacteristic = descriptor.getCharacteristic();
        UUID descriptorUuid = descriptor.getUuid();
        UUID characteristicUuid = myCharacteristic.getUuid();
        UUID serviceUuid = myCharacteristic.getService().getUuid();
        if (null != owner.gattServer) {
            if (DescriptorUuids.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptorUuid) && CharacteristicUuids.CURRENT_TIME.equals(characteristicUuid) && ServiceUuids.CURRENT_TIME.equals(serviceUuid)) {
                // The reply follows the notificationsEnabled flag, not the descriptor's stored
                // bytes, so it also reflects a disconnect that cleared the flag.
                byte[] cccdValue = (owner.notificationsEnabled)?BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE:BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                boolean timeStamping = owner.notificationsEnabled;
                boolean response = owner.gattServer.sendResponse(device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        offset,
                        cccdValue);
                // Other descriptors, or any descriptor when no server is set, get no response.
                return;
            }
        }
        Objects.toString(serviceUuid);
        Objects.toString(characteristicUuid);
        Objects.toString(descriptorUuid);
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        byte[] cccdValueBytes = descriptor.getValue();
        BluetoothGattCharacteristic myCharacteristic = descriptor.getCharacteristic();
        UUID descriptorUuid = descriptor.getUuid();
        UUID characteristicUuid = myCharacteristic.getUuid();
        UUID serviceUuid = myCharacteristic.getService().getUuid();
        if (DescriptorUuids.CLIENT_CHARACTERISTIC_CONFIG.equals(descriptorUuid) && CharacteristicUuids.CURRENT_TIME.equals(characteristicUuid) && ServiceUuids.CURRENT_TIME.equals(serviceUuid)) {
            // A missing or empty value, or a negative offset, is refused with the matching error
            // code.
            if (offset < 0 || null == value || 0 == value.length) {
                if (responseNeeded && null != owner.gattServer) {
                    owner.gattServer.sendResponse(device,
                            requestId,
                            (offset < 0) ? BluetoothGatt.GATT_INVALID_OFFSET : BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH,
                            offset,
                            null);
                }
                return;
            }
            if (null == cccdValueBytes) {
                cccdValueBytes = new byte[0];
            }
            byte[] newValue;
            // newValue has length offset + value.length. Stored bytes before the offset are kept,
            // the written value is placed from the offset on, and any stored bytes past the end
            // are dropped. Example: stored {0,0}, offset 0 and value {1,0} give {1,0}; stored {}
            // with offset 1 and value {1} give {0,1}, with the gap left at zero.
            if (cccdValueBytes.length >= value.length+offset) {
                newValue = new byte[value.length+offset];
                System.arraycopy(cccdValueBytes, 0, newValue, 0, offset);
                System.arraycopy(value, 0, newValue, offset, value.length);
            } else {
                newValue = new byte[value.length+offset];
                System.arraycopy(cccdValueBytes, 0, newValue, 0, cccdValueBytes.length);
                System.arraycopy(value, 0, newValue, offset, value.length);
            }
            // Prepared writes are not stored on the descriptor, but the notification flag below is
            // still updated.
            if (!preparedWrite) {
                descriptor.setValue(newValue);
            }
            byte timeStampingShanges = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0];
            boolean timeStamping = false;
            // Only the notification bit of value[0] counts, whatever the offset. A first byte of
            // 0x01 enables notifications, while 0x00 or 0x02 disables them.
            if (timeStampingShanges == (value[0] & timeStampingShanges)) {
                    timeStamping = true;
            }
            owner.notificationsEnabled = timeStamping;
            if (responseNeeded && null != owner.gattServer) {
                // The success response echoes the bytes that were written.
                boolean response = owner.gattServer.sendResponse(device,
                        requestId,
                        BluetoothGatt.GATT_SUCCESS,
                        offset,
                        value);
            }
        }
    }

    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute)  {

    }

    @Override
    public void onServiceAdded (int status, BluetoothGattService service) {
    }
}
