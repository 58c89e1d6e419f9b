package com.renrotor.sdk;

import android.content.Context;

/** Stand-in for the UNAD ad SDK: readies the process for an ad network; nothing to do here. */
public final class SdkEnvironment {

    private SdkEnvironment() {
    }

    public static void prepare(Context context) {
    }
}
