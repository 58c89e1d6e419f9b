package no.nordicsemi.android.ble;

/**
 * Stand-in for Nordic Android-BLE-Library: holds the callback that hears the notifications of one
 * characteristic.
 */
public class ValueChangedCallback {

    received.DataReceivedCallback callback;

    ValueChangedCallback() {
    }

    /**
     * with
     */
    public ValueChangedCallback f(received.DataReceivedCallback value) {
        callback = value;
        return this;
    }
}
