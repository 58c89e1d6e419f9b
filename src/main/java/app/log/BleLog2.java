package app.log;

import android.util.Log;

import java.util.Locale;

import app.util.ConnectionManager;

/**
 * Log of the BLE scan and connection layer. Warnings go to the system log while the level of
 * the settings last given (see {@link ConnectionManager}) is at most Log.WARN; until settings are
 * given, warnings are written.
 */
public final class BleLog2 {

    private static final String TAG = "BleLog";
    private static volatile int logLevel = Log.WARN;

    private BleLog2() {
    }

    public static void setConfig(ConnectionManager config) {
        logLevel = config.getConnectTimeout();
    }

    public static void warn(String message) {
        if (logLevel <= Log.WARN) {
            Log.w(TAG, message);
        }
    }

    public static void warnFormat(String format, Object... args) {
        if (logLevel <= Log.WARN) {
            Log.w(TAG, String.format(Locale.US, format, args));
        }
    }
}
