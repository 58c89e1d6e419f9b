package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for the Umeng analytics SDK: accepts the start-up calls and keeps nothing. */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
