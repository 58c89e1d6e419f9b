package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the disconnect request.
 */
public class DisconnectRequest extends Request {

    long timeout;

    DisconnectRequest(BleManager manager) {
        super(manager);
    }

    /**
     * Closes the link anyway when the device has not answered within ms.
     */
    public DisconnectRequest timeout(long ms) {
        timeout = ms;
        return this;
    }

    public DisconnectRequest before(BeforeCallback callback) {
        beforeCallback = callback;
        return this;
    }

    public DisconnectRequest done(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    public DisconnectRequest fail(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    @Override
    void start(BleManager manager) {
        manager.startDisconnect(this);
    }
}
