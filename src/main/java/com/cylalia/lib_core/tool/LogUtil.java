package com.cylalia.lib_core.tool;

/**
 * @describe 日志工具类
 */
public abstract class LogUtil {

    public static void logInfo(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }
}
