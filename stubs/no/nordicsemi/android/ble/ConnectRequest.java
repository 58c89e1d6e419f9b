package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the connect request. It succeeds once the device is
 * connected, its services are supported and the initialization requests have run.
 */
public class ConnectRequest extends Request {

    final BluetoothDevice device;
    int retries;
    int retryDelay;
    long timeout;
    boolean autoConnect;
    int attempt;

    ConnectRequest(BleManager manager, BluetoothDevice device) {
        super(manager);
        this.device = device;
    }

    /**
     * Retries a failed attempt up to count times, delay ms apart.
     */
    public ConnectRequest retry(int count, int delay) {
        retries = count;
        retryDelay = delay;
        return this;
    }

    /**
     * Gives each attempt ms to connect.
     */
    public ConnectRequest timeout(long ms) {
        timeout = ms;
        return this;
    }

    /**
     * Lets the system connect whenever the device comes in range.
     */
    public ConnectRequest useAutoConnect(boolean value) {
        autoConnect = value;
        return this;
    }

    public ConnectRequest before(BeforeCallback callback) {
        beforeCallback = callback;
        return this;
    }

    public ConnectRequest done(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    public ConnectRequest fail(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    @Override
    void start(BleManager manager) {
        manager.startConnect(this);
    }
}
