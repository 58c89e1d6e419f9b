/*
 * Returns the service singleton as a GattProfile, creating it with the given context on the first
 * call.
 */
package app.timesync;

import android.content.Context;

import app.bluetooth.GattProfile;

public abstract class TimeSyncFactory {
    public static final GattProfile getTimeSyncService(Context context) {
        return TimeSyncService.getInstance(context);
    }
}
