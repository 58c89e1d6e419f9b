package com.amap.api.maps;

/** Stand-in for the AMap map SDK: map option constants. */
public final class AMapOptions {

    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;

    private AMapOptions() {
    }
}
