package common;

import android.util.Log;

/**
 * Log of the wristband SDK: warnings and errors go to the system log when their level is at
 * least the level set (Log.VERBOSE .. Log.ASSERT; Integer.MAX_VALUE turns it off).
 */
public final class AppLog {

    private static final String TAG = "WristbandSdk";
    private static volatile int logLevel = Log.WARN;

    private AppLog() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void warn(String message) {
        if (logLevel <= Log.WARN) {
            Log.w(TAG, message);
        }
    }

    public static void error(Throwable throwable, String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(TAG, message, throwable);
        }
    }
}
