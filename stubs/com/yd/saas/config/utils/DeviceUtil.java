package com.yd.saas.config.utils;

/**
 * Stand-in for the YD ad SaaS: the privacy switches for the ad networks and the device values
 * handed to them in place of the real ones (none here).
 */
public final class DeviceUtil {

    public static boolean isCanUseAndroid;
    public static boolean isCanUseIMEI;
    public static boolean isCanUseIMSI;
    public static boolean isCanUseMac;
    public static boolean isCanUseLocation;
    public static boolean isInitializeCSJ;
    public static boolean enableCollectAppInstallStatus;
    public static boolean personalizedState;

    private DeviceUtil() {
    }

    public static String getAppName() {
        return "";
    }

    public static String getAndroidID() {
        return "";
    }

    public static String getImei() {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }
}
