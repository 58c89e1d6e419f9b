package com.jd.ad.sdk.dl.baseinfo;

/** Stand-in for the JD ad SDK: a location the app hands to the SDK. */
public class JADLocation {
}
