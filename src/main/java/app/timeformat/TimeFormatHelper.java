/*
 * Public entry point to the package-private time format singleton, typed as a GattProfile.
 */
package app.timeformat;

import android.content.Context;

import app.bluetooth.GattProfile;

public abstract class TimeFormatHelper {
    public static final GattProfile getTimeFormatManager(Context context) {
        return TimeFormatManager.getInstance(context);
    }
}
