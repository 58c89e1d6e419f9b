package app.ota;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.service.DfuService;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Upgrades the band of device type 4 with a firmware or dial file: the band is first asked into
 * its upgrade mode (OtaUpdater), then the file goes over the Nordic DFU service to the bound
 * address. States and progress go to the listener.
 */
public class BleDfuHelper {

    public static final int STATE_ENTERING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_TRANSFERRING = 3;
    public static final int STATE_VALIDATING = 4;

    /**
     * errorType of a band that did not enter its upgrade mode; errorCode is the OtaController
     * status.
     */
    public static final int ERROR_ENTER_OTA = 1;
    /**
     * errorType of a failed transfer; errorCode is the DFU service's error.
     */
    public static final int ERROR_TRANSFER = 2;

    private final Activity activity;
    private BleDfuListener listener;
    private OtaController otaController;
    private boolean registered;

    public BleDfuHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(BleDfuListener listener) {
        this.listener = listener;
    }

    public void setUpgradeListener(BleDfuListener listener) {
        setListener(listener);
    }

    public void init() {
        if (!registered) {
            DfuServiceListenerHelper.registerProgressListener(activity, progressListener);
            registered = true;
        }
        if (otaController == null) {
            otaController = new OtaUpdater();
        }
    }

    public void prepare() {
        init();
    }

    /**
     * Upgrades with the firmware file at the given path.
     */
    public void start(String path) {
        init();
        notifyState(STATE_ENTERING);
        otaController.setListener(new OtaController.OtaListener() {
            @Override
            public void onFailed(int resultCode) {
                if (listener != null) {
                    listener.onError(ERROR_ENTER_OTA, resultCode);
                }
            }

            @Override
            public void onSuccess(String firmwareName, String firmwareUrl, int resultCode) {
                notifyState(STATE_READY);
                transfer(path);
            }
        });
        otaController.start(false);
    }

    /**
     * Upgrades with the file at the given path; the type byte is the kind of file, which the DFU
     * transfer does not need.
     */
    public void startUpgrade(String path, byte type) {
        start(path);
    }

    public void release() {
        if (otaController != null) {
            otaController.reset();
            otaController = null;
        }
        if (registered) {
            DfuServiceListenerHelper.unregisterProgressListener(activity, progressListener);
            registered = false;
        }
        listener = null;
    }

    private void transfer(String path) {
        DfuServiceInitiator starter = new DfuServiceInitiator(UserOperationManager.get().getMac())
                .setKeepBond(false)
                .setForceDfu(false);
        starter.setZip(Uri.fromFile(new File(path)), path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(activity);
        }
        starter.start(activity, DfuService.class);
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state, false);
        }
    }

    private final DfuProgressListener progressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            notifyState(STATE_TRANSFERRING);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            if (listener != null) {
                listener.onProgressChanged(percent);
            }
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            notifyState(STATE_VALIDATING);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            if (listener != null) {
                listener.onSuccess();
            }
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            if (listener != null) {
                listener.onError(ERROR_TRANSFER, 0);
            }
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            if (listener != null) {
                listener.onError(ERROR_TRANSFER, error);
            }
        }
    };
}
