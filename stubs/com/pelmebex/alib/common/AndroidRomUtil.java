package com.pelmebex.alib.common;

import android.app.Activity;
import android.os.Build;

/** Stand-in for the Mg short-play SDK: which phone maker's system this is. */
public final class AndroidRomUtil {

    private AndroidRomUtil() {
    }

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** MIUI's own dark status bar switch; the framework's light status bar flag already did it. */
    public static void changeMiuiStatus(Activity activity, boolean darkIcon) {
    }
}
