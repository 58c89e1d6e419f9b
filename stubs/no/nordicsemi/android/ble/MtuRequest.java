package no.nordicsemi.android.ble;

import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;

/**
 * Stand-in for Nordic Android-BLE-Library: the MTU request.
 */
public class MtuRequest extends Request {

    final int mtu;
    n9.g_2 mtuCallback;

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
    public MtuRequest G(n9.g_2 callback) {
        mtuCallback = callback;
        return this;
    }

    /**
     * fail
     */
    public MtuRequest B(n9.e_2 callback) {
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
