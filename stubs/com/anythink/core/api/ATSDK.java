package com.anythink.core.api;

import android.content.Context;

/** Stand-in for the TopOn (AnyThink) ad SDK: start-up and settings; no ad network is reached here. */
public final class ATSDK {

    private static boolean networkLogDebug;
    private static int personalizedAdStatus;

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static void init(Context context, String appId, String appKey) {
    }
}
