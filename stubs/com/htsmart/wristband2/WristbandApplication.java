package com.htsmart.wristband2;

import android.content.Context;

/**
 * Stand-in for HTSmart wristband SDK: the SDK entry point. It holds the one band manager.
 */
public final class WristbandApplication {

    private static WristbandManager manager;
    private static boolean debug;

    private WristbandApplication() {
    }

    public static synchronized void init(Context application) {
        if (manager == null) {
            manager = new WristbandManager(application.getApplicationContext());
        }
    }

    public static void setDebugEnable(boolean value) {
        debug = value;
    }

    /**
     * Throws IllegalStateException before init() has run.
     */
    public static synchronized WristbandManager getWristbandManager() {
        if (manager == null) {
            throw new IllegalStateException("Please init the wristband SDK at first");
        }
        return manager;
    }
}
