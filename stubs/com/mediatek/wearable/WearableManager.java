package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for MediaTek wearable SDK: the wearable manager. It links to the remote device through
 * the framework's BluetoothDevice.connectGatt, uses the first service that has both a writable and
 * a notifying characteristic as its data channel, writes what the controllers send in 20-byte
 * pieces one after another and hands every notification to every controller. Link changes go to
 * the listeners (WearableListener) and controllers on the main looper.
 */
public class WearableManager {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_CONNECT_FAIL = 4;
    public static final int STATE_CONNECT_LOST = 5;
    public static final int STATE_DISCONNECTING = 6;
    public static final int MODE_SPP = 0;
    public static final int MODE_DOGP = 1;

    private static final WearableManager INSTANCE = new WearableManager();
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int PIECE_SIZE = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<WearableListener> listeners = new CopyOnWriteArrayList<>();
    private final HashSet<Controller> controllers = new HashSet<>();
    private final Deque<byte[]> pendingWrites = new ArrayDeque<>();
    private final BluetoothGattCallback gattCallback = new GattCallback();
    private Context context;
    private boolean debug;
    private String name;
    private int configResId;
    private int workingMode = MODE_SPP;
    private int state = STATE_NONE;
    private BluetoothDevice remoteDevice;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean writing;

    private WearableManager() {
    }

    public static WearableManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context the link uses.
     */
    public boolean init(Boolean debug, Context context, String name, int configResId) {
        this.debug = Boolean.TRUE.equals(debug);
        this.context = context.getApplicationContext();
        this.name = name;
        this.configResId = configResId;
        return true;
    }

    public void registerWearableListener(WearableListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * MODE_SPP or MODE_DOGP.
     */
    public int getWorkingMode() {
        return workingMode;
    }

    /**
     * Flips between MODE_SPP and MODE_DOGP and tells the listeners.
     */
    public void switchMode() {
        workingMode = workingMode == MODE_SPP ? MODE_DOGP : MODE_SPP;
        int mode = workingMode;
        handler.post(() -> {
            for (WearableListener listener : listeners) {
                listener.onModeSwitch(mode);
            }
        });
    }

    public void setRemoteDevice(BluetoothDevice device) {
        remoteDevice = device;
        handler.post(() -> {
            for (WearableListener listener : listeners) {
                listener.onDeviceChange(device);
            }
        });
    }

    public BluetoothDevice getRemoteDevice() {
        return remoteDevice;
    }

    /**
     * The device of the link: the remote device set with setRemoteDevice.
     */
    public BluetoothDevice getLERemoteDevice() {
        return remoteDevice;
    }

    /**
     * One of the STATE_ values.
     */
    public int getConnectState() {
        return state;
    }

    /**
     * Links to the remote device set with setRemoteDevice.
     */
    public synchronized void connect() {
        if (remoteDevice == null || context == null || state == STATE_CONNECTING || state == STATE_CONNECTED) {
            return;
        }
        closeGatt();
        setState(STATE_CONNECTING);
        gatt = remoteDevice.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public synchronized void disconnect() {
        if (gatt == null) {
            return;
        }
        if (state == STATE_CONNECTED) {
            setState(STATE_DISCONNECTING);
            gatt.disconnect();
        } else {
            closeGatt();
            setState(STATE_CONNECT_LOST);
        }
    }

    public HashSet<Controller> getControllers() {
        return controllers;
    }

    public void addController(Controller controller) {
        synchronized (controllers) {
            controllers.add(controller);
        }
    }

    void removeController(Controller controller) {
        synchronized (controllers) {
            controllers.remove(controller);
        }
    }

    /**
     * Queues bytes for the data channel. Throws IllegalStateException while the link is not up.
     */
    synchronized void send(byte[] bytes) {
        if (state != STATE_CONNECTED || writeCharacteristic == null) {
            throw new IllegalStateException("wearable link is not connected");
        }
        for (int offset = 0; offset < bytes.length; offset += PIECE_SIZE) {
            pendingWrites.add(Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + PIECE_SIZE)));
        }
        writeNext();
    }

    private synchronized void writeNext() {
        if (writing || gatt == null || writeCharacteristic == null) {
            return;
        }
        byte[] piece = pendingWrites.poll();
        if (piece == null) {
            return;
        }
        writing = true;
        writeCharacteristic.setValue(piece);
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            writing = false;
            pendingWrites.clear();
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        pendingWrites.clear();
        writing = false;
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        handler.post(() -> {
            for (WearableListener listener : listeners) {
                listener.onConnectChange(oldState, newState);
            }
            for (Controller controller : controllersCopy()) {
                controller.onConnectionStateChange(newState);
            }
        });
    }

    private Controller[] controllersCopy() {
        synchronized (controllers) {
            return controllers.toArray(new Controller[0]);
        }
    }

    private synchronized void onServicesReady(BluetoothGatt from) {
        for (BluetoothGattService service : from.getServices()) {
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = characteristic;
                }
                if (notify == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    notify = characteristic;
                }
            }
            if (write != null && notify != null) {
                writeCharacteristic = write;
                from.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIGURATION);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    from.writeDescriptor(descriptor);
                }
                setState(STATE_CONNECTED);
                return;
            }
        }
        from.disconnect();
    }

    /**
     * Receives the framework's GATT events, which may come on any thread, and handles those of the
     * current link on the main looper.
     */
    private class GattCallback extends BluetoothGattCallback {

        private void post(BluetoothGatt from, Runnable action) {
            handler.post(() -> {
                synchronized (WearableManager.this) {
                    if (from == gatt) {
                        action.run();
                    }
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt from, int status, int newState) {
            post(from, () -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    from.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasUp = state == STATE_CONNECTED || state == STATE_DISCONNECTING;
                    closeGatt();
                    setState(wasUp ? STATE_CONNECT_LOST : STATE_CONNECT_FAIL);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            post(from, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onServicesReady(from);
                } else {
                    from.disconnect();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt from, BluetoothGattCharacteristic characteristic, int status) {
            post(from, () -> {
                writing = false;
                writeNext();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            byte[] copy = value.clone();
            post(from, () -> {
                for (Controller controller : controllersCopy()) {
                    controller.onReceive(copy);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(from, characteristic, characteristic.getValue());
        }
    }
}
