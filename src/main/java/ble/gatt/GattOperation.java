package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

//Used exclusively by the Queue
class GattOperation {

    /**
     * Only two types exist. Descriptor operations reuse them, and execute chooses the call by
     * which target is set.
     */
    public static final int READ_CHARACTERISTIC = 1;
    public static final int WRITE_CHARACTERISTIC = 2;
    private BluetoothGattCharacteristic characteristic;
    private BluetoothGattDescriptor descriptor;

    private int operationType;
    private BluetoothGatt gatt;

    /**
     * Only one target is set; the other stays null.
     */
    public GattOperation(BluetoothGatt gatt, BluetoothGattCharacteristic c, int opType) {
        this.operationType = opType;
        this.gatt = gatt;
        this.characteristic = c;
    }

    public GattOperation(BluetoothGatt gatt, BluetoothGattDescriptor d, int opType) {
        this.operationType = opType;
        this.gatt = gatt;
        this.descriptor = d;
    }

    /**
     * The characteristic is checked first. An unknown type, or no target at all, issues nothing.
     * gatt must be non-null whenever a target is set. Returns whether the stack took the request,
     * as only then does a completion callback follow.
     */
    public boolean execute() {

        if (characteristic != null) {
            if (operationType == GattOperation.READ_CHARACTERISTIC) {
                return gatt.readCharacteristic(characteristic);
            } else if (operationType == GattOperation.WRITE_CHARACTERISTIC) {
                return gatt.writeCharacteristic(characteristic);
            }
        } else if (descriptor != null) {
            if (operationType == GattOperation.READ_CHARACTERISTIC) {
                return gatt.readDescriptor(descriptor);
            } else if (operationType == GattOperation.WRITE_CHARACTERISTIC) {
                return gatt.writeDescriptor(descriptor);
            }
        }
        return false;

    }

}
