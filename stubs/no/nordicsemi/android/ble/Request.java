package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: a request the BLE manager runs one at a time. The builder
 * methods of each kind live in its subclass; enqueue() puts it on the queue.
 */
public abstract class Request {

    public static final int REASON_DEVICE_DISCONNECTED = -1;
    public static final int REASON_DEVICE_NOT_SUPPORTED = -2;
    public static final int REASON_NULL_ATTRIBUTE = -3;
    public static final int REASON_REQUEST_FAILED = -4;
    public static final int REASON_TIMEOUT = -5;
    public static final int REASON_CANCELLED = -7;

    final BleManager manager;
    BeforeCallback beforeCallback;
    SuccessCallback successCallback;
    FailCallback failCallback;
    InvalidRequestCallback invalidCallback;

    Request(BleManager manager) {
        this.manager = manager;
    }

    /**
     * Puts the request on the manager's queue.
     */
    public void enqueue() {
        manager.enqueue(this);
    }

    /**
     * Starts the request on the manager; the manager finishes it when the GATT answers.
     */
    abstract void start(BleManager manager);

    void notifyStarted(BluetoothDevice device) {
        if (beforeCallback != null) {
            beforeCallback.onRequestStarted(device);
        }
    }

    void notifySuccess(BluetoothDevice device) {
        if (successCallback != null) {
            successCallback.onRequestCompleted(device);
        }
    }

    void notifyFail(BluetoothDevice device, int status) {
        if (failCallback != null) {
            failCallback.onRequestFailed(device, status);
        }
    }

    void notifyInvalid() {
        if (invalidCallback != null) {
            invalidCallback.onInvalidRequest();
        }
    }
}
