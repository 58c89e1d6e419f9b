package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;

//Singleton.

public class GattOperationQueue {

    /**
     * Created lazily by getInstance. The one instance owns the single BluetoothGattCallback.
     */
    private static GattOperationQueue instance = null;

    private final int idleState = 0;
    private final int busyState = 1;

    private final BluetoothGattCallback gattCallback;
    GattEventListener listener;

    //States
    //==========================================================================
    //true if the central is currently connected to a GATT Server
    //and the Services have been discovered
    boolean connected = false;

    //Operation queue states
    int state = idleState;
    //==========================================================================

    //Operation Queue
    LinkedList queue = new LinkedList();

    private GattOperationQueue() {
        //Forwards all GATT callback events to the listener.
        gattCallback = new GattCallbackForwarder(this);
    }

    //Enqueue
    private void enqueue(GattOperation go) {
        //no GATT ops are allowed if GATT is either not connected
        //or Healthy yet.
        if (!connected) {
            return;
        }
        // Operations are dropped, not held, while connected is false. It turns true only in
        // onServicesDiscovered and false on any connection state change.
        synchronized (queue) {
            queue.add(go);
        }
        queue.size();
        // Starts this operation at once if nothing is in flight; otherwise it waits until a
        // completion callback calls processNext.
        processNext();
    }

    //Dequeue
    final void processNext() {

        queue.size();
        //An Early return
        if (state == busyState) {
            return;
        }

        // The state is checked again and set busy under the same lock, before execute, so later
        // calls return early until a completion callback resets it to idleState (0). The head is
        // removed only after execute returns. An operation the stack rejects gets no callback, so
        // the queue goes idle and moves on at once.
        synchronized (queue) {
            if (state == idleState && queue.size() > 0) {
                GattOperation op = (GattOperation) queue.get(0);
                state = busyState;
                boolean issued = op.execute();
                queue.remove(0);
                if (!issued) {
                    state = idleState;
                    processNext();
                }
            }
        }

    }

    public static GattOperationQueue getInstance() {
        if (instance == null) {
            instance = new GattOperationQueue();
        }
        return instance;
    }

    /**
     * Drops pending operations and marks the queue idle. An operation already issued still gets
     * its callback, which then finds the list empty.
     */
    public void clear() {
        synchronized (queue) {
            queue.clear();
        }
        state = idleState;
        queue.size();
    }

    /**
     * This must be the callback given to connectGatt, or no completion ever reaches processNext.
     */
    public BluetoothGattCallback getGattCallback() {
        return gattCallback;
    }

    public void readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        GattOperation op = new GattOperation(gatt, c, GattOperation.READ_CHARACTERISTIC);
        enqueue(op);
    }

    public void setListener(GattEventListener listener) {
        this.listener = listener;
    }

    public void writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        GattOperation op = new GattOperation(gatt, c, GattOperation.WRITE_CHARACTERISTIC);
        enqueue(op);
    }

    /**
     * The type constant is shared with characteristics. GattOperation issues writeDescriptor
     * because only the descriptor is set.
     */
    public void writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor d) {
        GattOperation op = new GattOperation(gatt, d, GattOperation.WRITE_CHARACTERISTIC);
        enqueue(op);
    }

}
