/*
 * Answers GATT requests for the time format service on behalf of the shared TimeFormatManager.
 * Reads of the characteristic return the cached format, reads and writes of its client
 * configuration descriptor report and set the manager's notification flag, and connection changes
 * record or clear the connected device. Requests for other services get no answer, and responses
 * are sent only once the manager holds a server.
 */
package app.timeformat;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.Arrays;
import java.util.UUID;

import app.bluetooth.CharacteristicUuids;
import app.bluetooth.DescriptorUuids;
import app.bluetooth.ServiceUuids;

/**
 * Gatt server callback
 */
class TimeGattServerCallback extends BluetoothGattServerCallback {
    final TimeFormatManager manager;

    TimeGattServerCallback(TimeFormatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device,
                                            int requestId,
                                            int offset,
                                            BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            final UUID sUuid = characteristic.getService().getUuid();

            if (!ServiceUuids.TIME_FORMAT.equals(sUuid) ||
                !CharacteristicUuids.TIME_FORMAT.equals(characteristic.getUuid())) {
                return;
            }
        }

        // The value is rebuilt from the cached format on every read, so a reading client sees the
        // current setting even without notifications; as UINT8 it is a single byte, 0 or 1.
        characteristic.setValue(manager.getTimeFormat(), BluetoothGattCharacteristic.FORMAT_UINT8, 0);

        final byte[] value = characteristic.getValue();

        if (manager.gattServer != null) {
            // With the one-byte value, offset 0 returns that byte, offset 1 returns an empty
            // array, and offset 2 or any negative offset gets GATT_INVALID_OFFSET.
            if (offset < 0 || offset > value.length) {
                manager.gattServer.sendResponse(device,
                                                requestId,
                                                BluetoothGatt.GATT_INVALID_OFFSET,
                                                offset,
                                                null);
                return;
            }

            manager.gattServer.sendResponse(device,
                                            requestId,
                                            BluetoothGatt.GATT_SUCCESS,
                                            offset,
                                            Arrays.copyOfRange(value, offset, value.length));
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device,
                                             int requestId,
                                             BluetoothGattCharacteristic characteristic,
                                             boolean preparedWrite,
                                             boolean responseNeeded,
                                             int offset,
                                             byte[] value) {
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Only one device is tracked: a new connection replaces it, and any disconnect clears
            // it and turns notifications off, so a new client must subscribe again.
            manager.connectedDevice = null;
            manager.notificationsEnabled = false;
        } else if (newState == BluetoothProfile.STATE_CONNECTED) {
            manager.connectedDevice = device;
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device,
                                        int requestId,
                                        int offset,
                                        BluetoothGattDescriptor descriptor) {
        final BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        final UUID dUuid = descriptor.getUuid();
        final UUID cUuid = characteristic.getUuid();
        final UUID sUuid = characteristic.getService().getUuid();

        if (manager.gattServer != null) {
            if (DescriptorUuids.CLIENT_CHARACTERISTIC_CONFIG.equals(dUuid) &&
                CharacteristicUuids.TIME_FORMAT.equals(cUuid) &&
                ServiceUuids.TIME_FORMAT.equals(sUuid)) {
                // The reply comes from the manager's flag, not from the descriptor's stored bytes,
                // and is the full two-byte value whatever the offset.
                final byte[] value = manager.notificationsEnabled
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;

                manager.gattServer.sendResponse(device,
                                                requestId,
                                                BluetoothGatt.GATT_SUCCESS,
                                                offset,
                                                value);
            }
        }
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device,
                                         int requestId,
                                         BluetoothGattDescriptor descriptor,
                                         boolean preparedWrite,
                                         boolean responseNeeded,
                                         int offset,
                                         byte[] value) {
        // prevValue is the descriptor's stored value, set to the disabled value when the service
        // is built; the merge below reads it.
        final byte[] prevValue = descriptor.getValue();
        final BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
        final UUID dUuid = descriptor.getUuid();
        final UUID cUuid = characteristic.getUuid();
        final UUID sUuid = characteristic.getService().getUuid();

        if (DescriptorUuids.CLIENT_CHARACTERISTIC_CONFIG.equals(dUuid) &&
            CharacteristicUuids.TIME_FORMAT.equals(cUuid) &&
            ServiceUuids.TIME_FORMAT.equals(sUuid)) {
            // A null value or a negative offset is refused with GATT_INVALID_OFFSET and changes
            // nothing.
            if (value == null || offset < 0) {
                if (responseNeeded && manager.gattServer != null) {
                    manager.gattServer.sendResponse(device,
                                                    requestId,
                                                    BluetoothGatt.GATT_INVALID_OFFSET,
                                                    offset,
                                                    null);
                }
                return;
            }

            final byte[] total;

            // Merges the write into the stored bytes, giving a result of length offset +
            // value.length. For example, stored {0,0} with offset 0 and value {1,0} gives {1,0};
            // offset 1 with {1} gives {0,1}; offset 2 with {1} gives {0,0,1}, keeping every stored
            // byte before the offset.
            if (prevValue.length >= offset + value.length) {
                total = new byte[offset + value.length];
                System.arraycopy(prevValue, 0, total, 0, offset);
                System.arraycopy(value, 0, total, offset, value.length);
            } else {
                total = new byte[offset + value.length];
                System.arraycopy(prevValue, 0, total, 0, prevValue.length);
                System.arraycopy(value, 0, total, offset, value.length);
            }

            // A prepared write does not store the merged bytes, but it still changes the
            // notification flag below.
            if (!preparedWrite) {
                descriptor.setValue(total);
            }

            // Notifications are enabled when the written value carries the enable bit
            if (value.length > 0) {
                // Only the first written byte is tested, whatever the offset, against the 0x01
                // enable byte: {0x01,0x00} or {0x03,0x00} turn notifications on, while {0x00,0x00}
                // or {0x02,0x00} turn them off; an empty write keeps the flag as it is.
                manager.notificationsEnabled = (value[0] & BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0]) == BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE[0];
            }

            // The response echoes the written bytes rather than the merged value.
            if (responseNeeded && manager.gattServer != null) {
                manager.gattServer.sendResponse(device,
                                                requestId,
                                                BluetoothGatt.GATT_SUCCESS,
                                                offset,
                                                value);
            }
        }
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
    }
}
