/*
 * Fans GATT client callbacks out to registered GattProfile subclasses. Each notify method packs
 * its arguments into a new GattEvent and hands it to dispatch with an event code. dispatch asks
 * every registered profile whether it accepts the event. If it does, the event is posted as a
 * Message to that profile's Handler, so profile callbacks run on that handler's Looper rather than
 * the caller's thread. The manager also keeps the current BluetoothGatt, updated on a successful
 * connect or disconnect, and pushes it into every profile, including ones registered later.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

//Singleton Class.
public class BleClientManager {

    /**
     * Created lazily by getInstance on first use.
     */
    private static BleClientManager instance = null;

    /**
     * Registered profiles in registration order; dispatch and the connection-state handler both
     * walk them in this order.
     */
    private ArrayList profiles = new ArrayList();

    /**
     * Started in the constructor and used as the default Looper for profiles registered without
     * one, so all such profiles receive their events one at a time on this single background
     * thread.
     */
    private HandlerThread handlerThread;

    //Events. Those present in BluetoothGattCallback are duplicated.
    public final static int EVENT_CHAR_CHANGED = 2001;
    public final static int EVENT_CHAR_READ = 2002;
    /**
     * Evaluates to 2003. These codes become Message.what and drive GattEventHandler's switch, so
     * each must stay distinct from the others.
     */
    public final static int EVENT_CHAR_WRITE  = EVENT_CHAR_READ + 1;

    public final static int EVENT_DESCRIPTOR_READ = 2011;
    public final static int EVENT_DESCRIPTOR_WRITE = 2012;

    public final static int EVENT_MTU_CHANGED = 3001;
    public final static int EVENT_RELIABLE_WRITE_COMPLETED = 4001;

    public final static int EVENT_CONNECTION_STATE_CHANGE = 1001;
    public final static int EVENT_SERVICES_DISCOVERED = 1002;

    /**
     * The connection last reported as connected with a success status; null before the first
     * connect and after a successful disconnect.
     */
    private BluetoothGatt gatt;

    private BleClientManager() {

        if (handlerThread == null) {
            handlerThread = new HandlerThread("ClientProfileHandlerThread");
            handlerThread.start();
        }

    }

    /**
     * The same GattEvent instance is posted to every accepting profile, so they all share one
     * object. A profile whose handler is still null is skipped. Example: with two profiles where
     * only the first holds a characteristic's UUID, a read of that characteristic is posted only
     * to the first.
     */
    private void dispatch(int code, GattEvent evt) {
        for (Iterator iterator = profiles.iterator(); iterator.hasNext(); ) {
            GattProfile p = (GattProfile) iterator.next();
            if (p.accepts(code, evt)) {
                Handler handler = p.getHandler();
                if (handler != null) {
                    Message m = handler.obtainMessage(code, evt);
                    m.sendToTarget();
                }
            }
        }
    }

    //singleton
    public static BleClientManager getInstance() {
        if (instance == null) {
            instance = new BleClientManager();
        }
        return instance;
    }

    public void notifyCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Objects.toString(characteristic != null ? characteristic.getUuid() : null);
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setCharacteristic(characteristic);
        dispatch(EVENT_CHAR_CHANGED, evt);
    }

    public void notifyCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Objects.toString(characteristic != null ? characteristic.getUuid() : null);
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setCharacteristic(characteristic);
        evt.setStatus(status);
        dispatch(EVENT_CHAR_READ, evt);
    }

    public void notifyCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Objects.toString(characteristic != null ? characteristic.getUuid() : null);
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setCharacteristic(characteristic);
        evt.setStatus(status);
        dispatch(EVENT_CHAR_WRITE, evt);
    }

    /**
     * Only a success status updates the stored gatt. Any other status leaves it and the profiles'
     * gatt untouched. The event itself is dispatched whatever the status or newState, so profiles
     * also see failed and intermediate changes.
     */
    public void notifyConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED) {

                // The profiles are cleared along with the manager, so both agree that there is no
                // connection.
                this.gatt = null;

                for (Iterator iterator = profiles.iterator(); iterator.hasNext(); ) {
                    ((GattProfile) iterator.next()).setGatt(null);
                }

            } else if (newState == BluetoothGatt.STATE_CONNECTED) {

                this.gatt = gatt;

                for (Iterator iterator = profiles.iterator(); iterator.hasNext(); ) {
                    ((GattProfile) iterator.next()).setGatt(this.gatt);
                }

            }
        }

        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setStatus(status);
        evt.setNewState(newState);
        dispatch(EVENT_CONNECTION_STATE_CHANGE, evt);

    }

    public void notifyDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Objects.toString(descriptor != null ? descriptor.getUuid() : null);
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setDescriptor(descriptor);
        evt.setStatus(status);
        dispatch(EVENT_DESCRIPTOR_READ, evt);
    }

    public void notifyDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Objects.toString(descriptor != null ? descriptor.getUuid() : null);
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setDescriptor(descriptor);
        evt.setStatus(status);
        dispatch(EVENT_DESCRIPTOR_WRITE, evt);
    }

    public void notifyMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        // The MTU travels in the event's rssi slot, and GattEventHandler reads that slot back as
        // the mtu argument, so the two must change together.
        evt.setRssi(mtu);
        evt.setStatus(status);
        dispatch(EVENT_MTU_CHANGED, evt);
    }

    public void notifyReliableWriteCompleted(BluetoothGatt gatt, int status) {
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setStatus(status);
        dispatch(EVENT_RELIABLE_WRITE_COMPLETED, evt);
    }

    public void notifyServicesDiscovered(BluetoothGatt gatt, int status) {
        GattEvent evt = new GattEvent();
        evt.setGatt(gatt);
        evt.setStatus(status);
        dispatch(EVENT_SERVICES_DISCOVERED, evt);
    }

    /**
     * Hands the profile the current gatt first, so a profile registered after connecting has it
     * without waiting for the next state change. A null looper selects the shared handler thread,
     * and a null profile is ignored. Registering the same profile twice adds it twice, and it then
     * receives each accepted event twice.
     */
    public void registerProfile(GattProfile profile, Looper looper) {
        if (profile != null) {
            Objects.toString(this.gatt);
            profile.setGatt(this.gatt);
            profiles.add(profile);
            if (looper == null) {
                profile.initHandler(handlerThread.getLooper());
            } else {
                profile.initHandler(looper);
            }
        }
    }
}
