/*
 * Abstract base for firmware installers. It keeps the context exactly as passed, plus a listener
 * that subclasses call with progress, success or a failure code.
 */
package app.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public abstract class FirmwareUpdater {
    protected Context context;
    protected UpdateListener listener;

    public FirmwareUpdater(Context context) {
        this.context = context;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public abstract void abort();
    public abstract void startUpdate(BluetoothDevice device, String path, boolean isLegacy);
    public abstract void reset();

    public interface UpdateListener {
        void onProgressChanged(int progress);
        void onSuccess();
        void onFailed(int error);
    }
}
