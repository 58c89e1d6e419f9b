/*
 * Carries one GATT callback's arguments from BleClientManager to GattEventHandler inside a Handler
 * message. Fields an event does not use keep their defaults: null for objects and 0 for ints.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

class GattEvent {

    private BluetoothGatt gatt = null;
    private BluetoothGattCharacteristic characteristic = null;
    private BluetoothGattDescriptor descriptor = null;
    private int status = 0;
    private int newState = 0;
    /**
     * Also holds the MTU for MTU-changed events, since BleClientManager stores it here and
     * GattEventHandler reads it back as the mtu.
     */
    private int rssi = 0;

    public void setDescriptor(BluetoothGattDescriptor d) {
        this.descriptor = d;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNewState(int newState) {
        this.newState = newState;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public BluetoothGattDescriptor getDescriptor() {
        return descriptor;
    }

    public int getNewState() {
        return newState;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getRssi() {
        return rssi;
    }

    public int getStatus() {
        return status;
    }

    public void setCharacteristic(BluetoothGattCharacteristic c) {
        this.characteristic = c;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        // Prints null for a missing characteristic or descriptor rather than throwing, and shows
        // every field whether or not it was set.
        return "BluetoothGatt = " + gatt
                + "\nCharacteristic: " + (characteristic == null ? null : characteristic.getUuid())
                + "\nDescriptor: " + (descriptor == null ? null : descriptor.getUuid())
                + "\nStatus = " + status + ", NewState = " + newState + ", Rssi = " + rssi;
    }

}
