package com.renrotor.sdk;

import com.renrotor.sdk.dto.AdInfo;

import java.util.Collections;

/**
 * Stand-in for the UNAD ad SDK: the ad configuration fetched at start-up. No ad server can be
 * reached here, so it has no ad units.
 */
public final class UNADConfigHolder {

    /** Status of a configuration that could not be fetched. */
    static final String STATUS_UNAVAILABLE = "1";

    public static AdInfo adInfo = new AdInfo(STATUS_UNAVAILABLE, Collections.emptyList());

    private UNADConfigHolder() {
    }
}
