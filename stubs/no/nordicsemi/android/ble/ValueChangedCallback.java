package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: holds the callback that hears the notifications of one
 * characteristic.
 */
public class ValueChangedCallback {

    DataReceivedCallback callback;

    ValueChangedCallback() {
    }

    public ValueChangedCallback with(DataReceivedCallback value) {
        callback = value;
        return this;
    }
}
