package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.observer.ConnectionObserver;

/**
 * Stand-in for Nordic Android-BLE-Library: the BLE manager. It connects through the framework's
 * BluetoothDevice.connectGatt, asks the subclass's gatt callback whether the services are supported, runs the initialization requests it enqueues and then
 * reports the device ready. Requests run one at a time in the order they were enqueued; requests
 * and GATT answers are handled on the main looper.
 */
public abstract class BleManager {

    private static final String TAG = "BleManager";
    private static final UUID CLIENT_CONFIGURATION = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int REASON_SUCCESS = 0;
    private static final int REASON_LINK_LOSS = 3;

    private final Context managerContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<Request> initQueue = new ArrayDeque<>();
    private final Deque<Request> queue = new ArrayDeque<>();
    private final Map<BluetoothGattCharacteristic, ValueChangedCallback> valueCallbacks = new HashMap<>();
    private final Runnable connectTimeout = () -> onConnectTimeout();
    private final Runnable disconnectTimeout = () -> onDisconnected(REASON_SUCCESS);
    private final BluetoothGattCallback frameworkCallback = new FrameworkCallback();
    private BleManagerGattCallback gattCallback;
    private ConnectionObserver connectionObserver;
    private Request current;
    private ConnectRequest connectRequest;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private int mtu = 23;
    private boolean servicesDiscovered;
    private boolean notSupported;
    private boolean initializing;
    private boolean ready;

    public BleManager(Context context) {
        this.managerContext = context;
    }

    /**
     * The callback that decides which services the device must have.
     */
    protected abstract BleManagerGattCallback getGattCallback();

    /**
     * Sets the observer that hears every connection change.
     */
    public void setConnectionObserver(ConnectionObserver observer) {
        connectionObserver = observer;
    }

    public ConnectRequest connect(BluetoothDevice device) {
        return new ConnectRequest(this, device);
    }

    public DisconnectRequest disconnect() {
        return new DisconnectRequest(this);
    }

    /**
     * The device of the latest connection, or null.
     */
    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /**
     * One of the BluetoothProfile STATE_ values.
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * The MTU agreed with the device; 23 until a request changes it.
     */
    protected int getMtu() {
        return mtu;
    }

    protected MtuRequest requestMtu(int value) {
        return new MtuRequest(this, value);
    }

    protected WriteRequest writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return new WriteRequest(this, characteristic, data);
    }

    protected ReadRequest readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return new ReadRequest(this, characteristic);
    }

    protected NotificationRequest enableNotifications(BluetoothGattCharacteristic characteristic) {
        return new NotificationRequest(this, characteristic);
    }

    /**
     * A later call for the same characteristic replaces the callback.
     */
    protected ValueChangedCallback setNotificationCallback(BluetoothGattCharacteristic characteristic) {
        ValueChangedCallback callback = new ValueChangedCallback();
        if (characteristic != null) {
            valueCallbacks.put(characteristic, callback);
        }
        return callback;
    }

    /**
     * When true, the device's service cache is refreshed as the link closes.
     */
    protected boolean shouldClearCacheWhenDisconnected() {
        return false;
    }

    public void log(int priority, String message) {
        Log.println(priority, TAG, message);
    }

    void enqueue(Request request) {
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> enqueue(request));
            return;
        }
        if (request instanceof DisconnectRequest && connectRequest != null) {
            // A disconnect cancels a connection that is still being set up.
            handler.removeCallbacks(connectTimeout);
            ConnectRequest pending = connectRequest;
            connectRequest = null;
            pending.notifyFail(pending.device, Request.REASON_CANCELLED);
        }
        if (initializing) {
            initQueue.add(request);
        } else {
            queue.add(request);
        }
        handler.post(this::next);
    }

    private void next() {
        if (current != null) {
            return;
        }
        Request request = initQueue.poll();
        if (request == null && connectRequest != null) {
            if (!servicesDiscovered || ready) {
                return;
            }
            ready = true;
            ConnectRequest done = connectRequest;
            connectRequest = null;
            if (connectionObserver != null) {
                connectionObserver.onDeviceReady(device);
            }
            done.notifySuccess(device);
        }
        if (request == null) {
            request = queue.poll();
        }
        if (request != null) {
            request.start(this);
        }
    }

    private void finish() {
        current = null;
        handler.post(this::next);
    }

    private void fail(Request request, int status) {
        request.notifyFail(device, status);
        finish();
    }

    private boolean isLinkUp() {
        return gatt != null && connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    void startConnect(ConnectRequest request) {
        if (request.device == null) {
            request.notifyInvalid();
            handler.post(this::next);
            return;
        }
        if (ready && request.device.equals(device)) {
            request.notifySuccess(device);
            handler.post(this::next);
            return;
        }
        connectRequest = request;
        request.notifyStarted(request.device);
        if (connectionObserver != null) {
            connectionObserver.onDeviceConnecting(request.device);
        }
        connectAttempt();
    }

    private void connectAttempt() {
        ConnectRequest request = connectRequest;
        if (request == null) {
            return;
        }
        if (gatt != null) {
            gatt.close();
        }
        device = request.device;
        servicesDiscovered = false;
        notSupported = false;
        ready = false;
        connectionState = BluetoothProfile.STATE_CONNECTING;
        if (gattCallback == null) {
            gattCallback = getGattCallback();
        }
        gatt = device.connectGatt(managerContext, request.autoConnect, frameworkCallback, BluetoothDevice.TRANSPORT_LE);
        if (request.timeout > 0) {
            handler.postDelayed(connectTimeout, request.timeout);
        }
    }

    private void onConnectTimeout() {
        if (connectRequest == null || connectionState == BluetoothProfile.STATE_CONNECTED) {
            return;
        }
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        connectFailed(Request.REASON_TIMEOUT);
    }

    private void connectFailed(int reason) {
        handler.removeCallbacks(connectTimeout);
        ConnectRequest request = connectRequest;
        if (request == null) {
            return;
        }
        if (reason != Request.REASON_DEVICE_NOT_SUPPORTED && request.attempt < request.retries) {
            request.attempt++;
            handler.postDelayed(this::connectAttempt, request.retryDelay);
            return;
        }
        connectRequest = null;
        if (connectionObserver != null) {
            connectionObserver.onDeviceFailedToConnect(request.device, reason);
        }
        request.notifyFail(request.device, reason);
        handler.post(this::next);
    }

    void startDisconnect(DisconnectRequest request) {
        current = request;
        request.notifyStarted(device);
        if (gatt == null) {
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
            request.notifySuccess(device);
            finish();
            return;
        }
        if (connectionState != BluetoothProfile.STATE_CONNECTED) {
            onDisconnected(REASON_SUCCESS);
            return;
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTING;
        if (connectionObserver != null) {
            connectionObserver.onDeviceDisconnecting(device);
        }
        gatt.disconnect();
        if (request.timeout > 0) {
            handler.postDelayed(disconnectTimeout, request.timeout);
        }
    }

    void startWrite(WriteRequest request) {
        if (request.characteristic == null) {
            request.notifyFail(device, Request.REASON_NULL_ATTRIBUTE);
            handler.post(this::next);
            return;
        }
        current = request;
        if (!isLinkUp()) {
            fail(request, Request.REASON_DEVICE_DISCONNECTED);
            return;
        }
        request.notifyStarted(device);
        writeNextChunk(request);
    }

    private void writeNextChunk(WriteRequest request) {
        byte[] chunk;
        if (request.splitter != null) {
            chunk = request.splitter.chunk(request.data, request.chunkIndex, mtu - 3);
        } else {
            chunk = request.chunkIndex == 0 ? request.data : null;
        }
        if (chunk == null) {
            if (request.sentCallback != null) {
                request.sentCallback.onDataSent(device, new Data(request.data));
            }
            request.notifySuccess(device);
            finish();
            return;
        }
        request.chunkIndex++;
        BluetoothGattCharacteristic characteristic = request.characteristic;
        boolean started;
        if (Build.VERSION.SDK_INT >= 33) {
            started = gatt.writeCharacteristic(characteristic, chunk, characteristic.getWriteType())
                    == BluetoothStatusCodes.SUCCESS;
        } else {
            characteristic.setValue(chunk);
            started = gatt.writeCharacteristic(characteristic);
        }
        if (!started) {
            fail(request, Request.REASON_REQUEST_FAILED);
        }
    }

    void startRead(ReadRequest request) {
        if (request.characteristic == null) {
            request.notifyFail(device, Request.REASON_NULL_ATTRIBUTE);
            handler.post(this::next);
            return;
        }
        current = request;
        if (!isLinkUp()) {
            fail(request, Request.REASON_DEVICE_DISCONNECTED);
            return;
        }
        request.notifyStarted(device);
        if (!gatt.readCharacteristic(request.characteristic)) {
            fail(request, Request.REASON_REQUEST_FAILED);
        }
    }

    void startNotifications(NotificationRequest request) {
        BluetoothGattCharacteristic characteristic = request.characteristic;
        if (characteristic == null) {
            request.notifyFail(device, Request.REASON_NULL_ATTRIBUTE);
            handler.post(this::next);
            return;
        }
        current = request;
        if (!isLinkUp()) {
            fail(request, Request.REASON_DEVICE_DISCONNECTED);
            return;
        }
        request.notifyStarted(device);
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            fail(request, Request.REASON_REQUEST_FAILED);
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIGURATION);
        if (descriptor == null) {
            request.notifySuccess(device);
            finish();
            return;
        }
        byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        boolean started;
        if (Build.VERSION.SDK_INT >= 33) {
            started = gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        } else {
            descriptor.setValue(value);
            started = gatt.writeDescriptor(descriptor);
        }
        if (!started) {
            fail(request, Request.REASON_REQUEST_FAILED);
        }
    }

    void startMtu(MtuRequest request) {
        if (!isLinkUp()) {
            request.notifyInvalid();
            handler.post(this::next);
            return;
        }
        current = request;
        request.notifyStarted(device);
        if (!gatt.requestMtu(request.mtu)) {
            fail(request, Request.REASON_REQUEST_FAILED);
        }
    }

    private void onConnected() {
        handler.removeCallbacks(connectTimeout);
        connectionState = BluetoothProfile.STATE_CONNECTED;
        if (connectionObserver != null) {
            connectionObserver.onDeviceConnected(device);
        }
        if (!gatt.discoverServices()) {
            gatt.disconnect();
        }
    }

    private void onServicesDiscovered(int status) {
        if (connectRequest == null) {
            return;
        }
        if (status != BluetoothGatt.GATT_SUCCESS || !gattCallback.isRequiredServiceSupported(gatt)) {
            // The connect fails with "not supported" once the link is down.
            notSupported = true;
            gatt.disconnect();
            return;
        }
        servicesDiscovered = true;
        initializing = true;
        try {
            gattCallback.initialize();
        } finally {
            initializing = false;
        }
        handler.post(this::next);
    }

    private void onDisconnected(int status) {
        handler.removeCallbacks(disconnectTimeout);
        boolean wasDiscovered = servicesDiscovered;
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        servicesDiscovered = false;
        ready = false;
        initQueue.clear();
        if (gattCallback != null && wasDiscovered) {
            gattCallback.onServicesInvalidated();
        }
        if (gatt != null) {
            if (shouldClearCacheWhenDisconnected()) {
                gatt.refresh();
            }
            gatt.close();
            gatt = null;
        }
        Request running = current;
        current = null;
        if (running instanceof DisconnectRequest) {
            if (connectionObserver != null) {
                connectionObserver.onDeviceDisconnected(device, REASON_SUCCESS);
            }
            running.notifySuccess(device);
        } else {
            if (running != null) {
                running.notifyFail(device, Request.REASON_DEVICE_DISCONNECTED);
            }
            if (connectRequest != null) {
                connectFailed(notSupported ? Request.REASON_DEVICE_NOT_SUPPORTED : Request.REASON_DEVICE_DISCONNECTED);
            } else if (connectionObserver != null) {
                connectionObserver.onDeviceDisconnected(device, status == 0 ? REASON_SUCCESS : REASON_LINK_LOSS);
            }
        }
        handler.post(this::next);
    }

    private void onCharacteristicWritten(BluetoothGattCharacteristic characteristic, int status) {
        gattCallback.onCharacteristicWrite(gatt, characteristic);
        if (current instanceof WriteRequest && ((WriteRequest) current).characteristic == characteristic) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                writeNextChunk((WriteRequest) current);
            } else {
                fail(current, status);
            }
        }
    }

    private void onCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value, int status) {
        if (current instanceof ReadRequest && ((ReadRequest) current).characteristic == characteristic) {
            ReadRequest request = (ReadRequest) current;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(request, status);
                return;
            }
            if (request.receivedCallback != null) {
                request.receivedCallback.onDataReceived(device, new Data(value));
            }
            request.notifySuccess(device);
            finish();
        }
    }

    private void onDescriptorWritten(BluetoothGattDescriptor descriptor, int status) {
        if (current instanceof NotificationRequest
                && ((NotificationRequest) current).characteristic == descriptor.getCharacteristic()) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(current, status);
                return;
            }
            current.notifySuccess(device);
            finish();
        }
    }

    private void onMtuChanged(int value, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mtu = value;
        }
        if (current instanceof MtuRequest) {
            MtuRequest request = (MtuRequest) current;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(request, status);
                return;
            }
            if (request.mtuCallback != null) {
                request.mtuCallback.onMtuChanged(device, value);
            }
            request.notifySuccess(device);
            finish();
        }
    }

    private void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] value) {
        gattCallback.onCharacteristicNotified(gatt, characteristic);
        ValueChangedCallback callback = valueCallbacks.get(characteristic);
        if (callback != null && callback.callback != null) {
            callback.callback.onDataReceived(device, new Data(value));
        }
    }

    /**
     * Receives the framework's GATT events, which may come on any thread, and handles them on the
     * main looper. Events of a GATT object this manager no longer holds are dropped.
     */
    private class FrameworkCallback extends BluetoothGattCallback {

        private void post(BluetoothGatt from, Runnable action) {
            handler.post(() -> {
                if (from == gatt) {
                    action.run();
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt from, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                post(from, () -> onConnected());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                post(from, () -> onDisconnected(status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt from, int status) {
            post(from, () -> BleManager.this.onServicesDiscovered(status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt from, BluetoothGattCharacteristic characteristic, int status) {
            post(from, () -> onCharacteristicWritten(characteristic, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt from, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            byte[] copy = value != null ? value.clone() : new byte[0];
            post(from, () -> BleManager.this.onCharacteristicRead(characteristic, copy, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt from, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            byte[] copy = value != null ? value.clone() : new byte[0];
            post(from, () -> BleManager.this.onCharacteristicRead(characteristic, copy, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt from, BluetoothGattDescriptor descriptor, int status) {
            post(from, () -> onDescriptorWritten(descriptor, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt from, int value, int status) {
            post(from, () -> BleManager.this.onMtuChanged(value, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            byte[] copy = value != null ? value.clone() : new byte[0];
            post(from, () -> BleManager.this.onCharacteristicChanged(characteristic, copy));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            byte[] copy = value != null ? value.clone() : new byte[0];
            post(from, () -> BleManager.this.onCharacteristicChanged(characteristic, copy));
        }
    }

    /**
     * Stand-in for Nordic Android-BLE-Library: the manager's GATT callback. The subclass says which
     * services it needs and enqueues its initialization requests.
     */
    protected abstract class BleManagerGattCallback {

        /**
         * Whether the discovered services are the ones this manager needs.
         */
        protected abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        /**
         * Enqueues the requests that run before the device is reported ready.
         */
        protected void initialize() {
        }

        /**
         * The link went down and the services are gone.
         */
        protected abstract void onServicesInvalidated();

        /**
         * A notification or indication arrived.
         */
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        /**
         * A write was acknowledged.
         */
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }
    }
}
