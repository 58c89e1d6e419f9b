package com.yd.saas.config.utils;

import android.util.Log;

/** Stand-in for the YD ad SaaS: debug logging to the framework's Log, when switched on. */
public final class LogcatUtil {

    public static boolean isDebug;

    private LogcatUtil() {
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
