/*
 * Serves as the base for client code that receives filtered GATT events on its own thread.
 * BleClientManager.registerProfile supplies the current gatt and a Looper through initHandler. For
 * each event the manager calls accepts and, on true, posts the event to this profile's
 * GattEventHandler, which calls the matching abstract method. The UUID set and the reliable-write
 * flag decide what accepts lets through, so changes to them affect only events dispatched
 * afterwards.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.UUID;

//Clients must extend this class to receive Callback events.
public abstract class GattProfile {

    /**
     * Holds UUIDs; accepts casts each element to UUID while matching characteristic and descriptor
     * events.
     */
    private TreeSet uuids = new TreeSet();
    /**
     * Gates MTU-changed events as well as reliable-write completions.
     */
    private boolean allowReliableWrite = false;
    private boolean allowAll = false;
    private Handler handler = null;
    /**
     * Set by BleClientManager on registration and on each successful connect or disconnect; null
     * while no connection is known.
     */
    private BluetoothGatt gatt = null;

    public final void addUuids(TreeSet uuids) {
        this.uuids.addAll(uuids);
    }

    public final void setAllowReliableWrite(boolean allow) {
        this.allowReliableWrite = allow;
    }

    public final Handler getHandler() {
        return handler;
    }

    /**
     * Replaces any earlier handler. Messages already posted to the old one still reach this
     * profile through it.
     */
    public final void initHandler(Looper looper) {
        handler = new GattEventHandler(this, looper);
    }

    public final boolean accepts(int code, GattEvent ge) {

        switch (code)
        {
            //all accepted without further checks.
            case BleClientManager.EVENT_CONNECTION_STATE_CHANGE:
            case BleClientManager.EVENT_SERVICES_DISCOVERED:
            {
                return true;
            }

            // Example: with the set holding only UUID A, a read of characteristic A passes, while
            // a read of characteristic B, or one whose characteristic or UUID is null, is
            // rejected. An empty set rejects every characteristic event.
            case BleClientManager.EVENT_CHAR_READ:
            case BleClientManager.EVENT_CHAR_CHANGED:
            case BleClientManager.EVENT_CHAR_WRITE: {
                BluetoothGattCharacteristic c = ge.getCharacteristic();
                if (c == null) {
                    return false;
                }
                UUID uuid = c.getUuid();
                if (uuid == null) {
                    return false;
                }

                for (Iterator iterator = uuids.iterator(); iterator.hasNext(); ) {
                    if (uuid.equals((UUID) iterator.next()))return true;
                }
                //no match, rejected
                return false;
            }
            
            // Descriptors are matched against the same set as characteristics, so a descriptor
            // passes only if its own UUID was added.
            case BleClientManager.EVENT_DESCRIPTOR_READ:
            case BleClientManager.EVENT_DESCRIPTOR_WRITE:
            {
                BluetoothGattDescriptor d = ge.getDescriptor();
                if(d == null){
                    return false;
                }

                UUID uuid = d.getUuid();
                if (uuid == null) {
                    return false;
                }

                for (Iterator iterator = uuids.iterator(); iterator.hasNext(); ) {
                    if (uuid.equals((UUID) iterator.next()))return true;
                }
                //no match, rejected
                return false;
            }

            // Falls out of the switch to the final return true when reliable writes are allowed;
            // the MTU value itself plays no part in the decision.
            case BleClientManager.EVENT_MTU_CHANGED: {
                int mtu = ge.getRssi();
                if (!allowReliableWrite) {
                    return false;
                }
                break;
            }

            // Passes only while allowReliableWrite is true.
            case BleClientManager.EVENT_RELIABLE_WRITE_COMPLETED: return allowReliableWrite;

            default: return false;
        }

        return true;
    }

    public final void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    //Generic handlers for GATT Callbacks
    //===============================================================
    public abstract void onCharacteristicChanged(
            BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
    public abstract void onCharacteristicRead(
            BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    public abstract void onCharacteristicWrite(
            BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);
    public abstract void onConnectionStateChange(
            BluetoothGatt gatt, int status, int newState);
    public abstract void onDescriptorRead(
            BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    public abstract void onDescriptorWrite(
            BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);
    public abstract void onMtuChanged(
            BluetoothGatt gatt, int mtu, int status);
    public abstract void onReliableWriteCompleted(BluetoothGatt gatt, int status);
    /**
     * A remote RSSI reading; profiles that poll the signal override it.
     */
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
    }
    /**
     * Called for every services-discovered event, because accepts lets all of them through.
     */
    public abstract void onServicesDiscovered(BluetoothGatt gatt, int status);
    //===============================================================
}
