/*
 * Decides from the current device record whether the device may enter OTA mode, and asks the
 * connected device to do so. start reads a hex data string, extracts four flag bytes and checks
 * one bit. If the device is connected, it subscribes to requestEnterOTA; otherwise it reports
 * success at once. Every outcome goes through notifyError or notifySuccess, which share the
 * finished flag so the listener hears at most once per start.
 */
package app.ota;

import android.text.TextUtils;

import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.cylalia.lib_core.tool.ByteHexUtils;
import util.ByteUtils;
import util.DeviceInfo2;
import wristband.BleConnection;
import wristband.WristbandApplication;

class OtaUpdater implements OtaController {
    /**
     * Taken from the application when the object is built and shared with the rest of the app;
     * notifySuccess closes it.
     */
    private BleConnection connection = WristbandApplication.getBleHelper();
    private Disposable connectionSubscription;
    private OtaListener listener;

    /**
     * Set by start to false and by the first notification, reset or cancel to true. Later results,
     * including a subscription result that arrives after cancel, are ignored.
     */
    private boolean finished;
    private int resultCode;
    private String firmwareName;
    private String firmwareUrl;

    @Override
    public void reset() {
        // Unlike cancel, reset also drops the listener.
        finished = true;
        listener = null;
        if (connectionSubscription != null && !connectionSubscription.isDisposed()) {
            connectionSubscription.dispose();
        }
    }

    @Override
    public void cancel() {
        finished = true;
        if (connectionSubscription != null && !connectionSubscription.isDisposed()) {
            connectionSubscription.dispose();
        }
    }

    @Override
    public void setListener(OtaListener listener) {
        this.listener = listener;
    }

    private void notifyError(int resultCode) {
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onFailed(resultCode);
            }
        }
    }

    private void notifySuccess() {
        if (!finished) {
            finished = true;
            // The BLE connection is closed before the listener runs, on both the connected and the
            // not-connected success paths.
            connection.close();
            if (listener != null) {
                listener.onSuccess(firmwareName, firmwareUrl, resultCode);
            }
        }
    }

    @Override
    public void start(boolean force) {
        // Clearing the flag first lets one instance be started again after a previous outcome or a
        // cancel.
        finished = false;

        DeviceInfo2 deviceInfo2 = DeviceInfo2.getCurrent();
        String data = null;
        if (deviceInfo2 != null) {
            firmwareName = deviceInfo2.getFirmwareName();
            firmwareUrl = deviceInfo2.getFirmwareUrl();
            data = deviceInfo2.getData();
        }

        // A missing record, data shorter than 76 hex characters, or a flag array that is not 4
        // bytes long all fail with code 0.
        if (!TextUtils.isEmpty(data) && data.length() >= 76) {
            byte[] bytes = ByteUtils.extractFlags(ByteHexUtils.hexToBytes(data));
            if (bytes != null && bytes.length == 4) {
                // Only proceed when bit 0 of the third status byte is set
                int otaFlag = bytes[2] & 0x01;
                // Example: a third byte of 0x05 gives 1 and continues; 0x04 gives 0 and fails with
                // code 4.
                if (otaFlag > 0) {
                    resultCode = OtaController.STATUS_ABORT;
                    if (connection.isConnected()) {
                        // The reply is delayed by 1000 ms and observed on the main thread. Status
                        // 0 succeeds, 1 fails with STATUS_ABORT and any other value fails with
                        // Integer.MAX_VALUE.
                        connectionSubscription = connection.requestEnterOTA()
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer status) throws Exception {
                                        if (status == 0) {
                                            notifySuccess();
                                        } else if (status == 1) {
                                            notifyError(OtaController.STATUS_ABORT);
                                        } else {
                                            notifyError(Integer.MAX_VALUE);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // A disconnect during the request fails with 3, and any
                                        // other error fails with 1.
                                        if (e instanceof BleDisconnectedException) {
                                            notifyError(3);
                                        } else {
                                            notifyError(1);
                                        }
                                    }
                                });
                    } else {
                        notifySuccess();
                    }
                } else {
                    notifyError(4);
                }
            } else {
                notifyError(0);
            }
        } else {
            notifyError(0);
        }
    }
}
