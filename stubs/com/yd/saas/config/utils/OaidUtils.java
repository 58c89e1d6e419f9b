package com.yd.saas.config.utils;

/** Stand-in for the YD ad SaaS: the device's advertising id; none can be had here. */
public final class OaidUtils {

    private OaidUtils() {
    }

    public static String getOaid() {
        return "";
    }
}
