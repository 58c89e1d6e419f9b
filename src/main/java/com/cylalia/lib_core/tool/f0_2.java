package com.cylalia.lib_core.tool;

/**
 * Log line of the payment screens.
 */
public abstract class f0_2 {

    public static void n(String tag, String message) {
        Logger.logInfo(tag, message);
    }
}
