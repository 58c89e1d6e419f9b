package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.MtuCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the MTU request.
 */
public class MtuRequest extends Request {

    final int mtu;
    MtuCallback mtuCallback;

    MtuRequest(BleManager manager, int mtu) {
        super(manager);
        this.mtu = mtu;
    }

    public MtuRequest done(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    /**
     * Hears the MTU the device agreed to.
     */
    public MtuRequest with(MtuCallback callback) {
        mtuCallback = callback;
        return this;
    }

    public MtuRequest fail(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    /**
     * Hears that no device is connected.
     */
    public MtuRequest invalid(InvalidRequestCallback callback) {
        invalidCallback = callback;
        return this;
    }

    @Override
    void start(BleManager manager) {
        manager.startMtu(this);
    }
}
