package com.cylalia.lib_core.tool;

/**
 * @describe 日志工具类
 * Short names for the {@link Logger} file log.
 */
public abstract class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(String tag, String msg) {
        Logger.logError(tag, msg);
    }

    public static void e(String msg) {
        Logger.logError(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Logger.logError(tag, msg);
    }

    public static void d(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        Logger.logTagged(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        Logger.logWarning(tag, msg);
    }

    public static void log(String msg) {
        Logger.logMessage(msg);
    }

    public static void debug(String tag, String msg) {
        Logger.logDebug(tag, msg);
    }
}
