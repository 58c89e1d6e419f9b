package com.cylalia.lib_core.tool;

import android.os.Build;

/**
 * @describe 手机信息
 */
public abstract class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }
}
