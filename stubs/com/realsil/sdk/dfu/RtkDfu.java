package com.realsil.sdk.dfu;

import android.content.Context;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the DFU module's setup, which keeps the context and the
 * debug flag.
 */
public final class RtkDfu {

    private static Context context;
    private static boolean debug;

    private RtkDfu() {
    }

    public static void initialize(Context value, boolean isDebug) {
        context = value.getApplicationContext();
        debug = isDebug;
    }
}
