package no.nordicsemi.android.ble.callback;

/**
 * Stand-in for Nordic Android-BLE-Library: hears that a request could not be run at all, for
 * example because no device is connected.
 */
public interface InvalidRequestCallback {

    void onInvalidRequest();
}
