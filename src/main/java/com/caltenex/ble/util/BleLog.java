package com.caltenex.ble.util;

import android.util.Log;

/**
 * Log output of the watch connection, its command builders and parsers, under one tag.
 */
public class BleLog {

    private static final String TAG = "CRPBle";

    private BleLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void warn(Throwable throwable, String message) {
        Log.w(TAG, message, throwable);
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}
