package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

/** Stand-in for the JD ad SDK: start-up; keeps the settings, reaches no ad network. */
public final class JADYunSdk {

    private static JADYunSdkConfig config;

    private JADYunSdk() {
    }

    public static void init(Context context, JADYunSdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
