package com.renrotor.sdk.core.adn.tanx;

import com.renrotor.sdk.dto.AdnInfo;

/** Stand-in for the UNAD ad SDK: the Tanx network's app id and key. */
public final class UnadTanxConfig {

    public static String appId;
    public static String appKey;

    private UnadTanxConfig() {
    }

    /** Reads {"appId":..,"appKey":..}. */
    public static void load(String json) {
        AdnInfo info = AdnInfo.parse(json);
        appId = info != null ? info.getAppId() : null;
        appKey = info != null ? info.getAppKey() : null;
    }
}
