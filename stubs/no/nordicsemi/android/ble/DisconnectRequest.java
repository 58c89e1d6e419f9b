package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the disconnect request.
 */
public class DisconnectRequest extends Request {

    long timeout;

    DisconnectRequest(b_2 manager) {
        super(manager);
    }

    /**
     * Closes the link anyway when the device has not answered within ms (timeout).
     */
    public DisconnectRequest F(long ms) {
        timeout = ms;
        return this;
    }

    /**
     * before
     */
    public DisconnectRequest B(BeforeCallback callback) {
        beforeCallback = callback;
        return this;
    }

    /**
     * done
     */
    public DisconnectRequest C(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    /**
     * fail
     */
    public DisconnectRequest D(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    @Override
    void start(b_2 manager) {
        manager.startDisconnect(this);
    }
}
