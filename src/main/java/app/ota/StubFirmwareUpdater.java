/*
 * Implements FirmwareUpdater with methods that do nothing, so its listener is never called.
 */
package app.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class StubFirmwareUpdater extends FirmwareUpdater {

    public StubFirmwareUpdater(Context context) {
        super(context);
    }

    @Override
    public void abort() {
    }

    @Override
    public void startUpdate(BluetoothDevice device, String path, boolean isLegacy) {
    }

    @Override
    public void reset() {
    }
}
