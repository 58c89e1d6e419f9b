package com.tallaren.mas.common;

import android.util.Log;

/** Stand-in for com.tallaren.mas: the SDK's logger, writing to the framework's Log. */
public final class GxLogger {

    private static final String TAG = "Tallaren";
    private static final GxLogger INSTANCE = new GxLogger();

    private GxLogger() {
    }

    public static GxLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
