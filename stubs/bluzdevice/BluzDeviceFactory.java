package bluzdevice;

import android.content.Context;

import com.actions.ibluz.device.bluzdevice.BleBluzDevice;

/**
 * Stand-in for Actions Semi iBluz SDK: creates the device object for an OTA run, under the package
 * name the code imports it by.
 */
public final class BluzDeviceFactory {

    private BluzDeviceFactory() {
    }

    /**
     * A BLE device; name is the device name to look for, "" for the linked one.
     */
    public static BluzDevice createDevice(Context context, String name) {
        return new BleBluzDevice(context);
    }
}
