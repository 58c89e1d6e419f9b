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

    MtuRequest(b_2 manager, int mtu) {
        super(manager);
        this.mtu = mtu;
    }

    /**
     * done
     */
    public MtuRequest A(SuccessCallback callback) {
        successCallback = callback;
        return this;
    }

    /**
     * with: hears the MTU the device agreed to.
     */
    public MtuRequest G(MtuCallback callback) {
        mtuCallback = callback;
        return this;
    }

    /**
     * fail
     */
    public MtuRequest B(FailCallback callback) {
        failCallback = callback;
        return this;
    }

    /**
     * invalid: no device is connected.
     */
    public MtuRequest D(InvalidRequestCallback callback) {
        invalidCallback = callback;
        return this;
    }

    @Override
    void start(b_2 manager) {
        manager.startMtu(this);
    }
}
