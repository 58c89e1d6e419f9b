package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Tencent GDT ad SDK: global settings; only kept. */
public final class GlobalSetting {

    private static final Map<String, Boolean> CONV_OPTIMIZE_INFO = new HashMap<>();
    private static boolean collectAppInstallStatus = true;

    private GlobalSetting() {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        CONV_OPTIMIZE_INFO.putAll(info);
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }
}
