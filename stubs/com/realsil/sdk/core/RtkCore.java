package com.realsil.sdk.core;

import android.content.Context;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the SDK core, which keeps the application context and
 * the configuration.
 */
public final class RtkCore {

    private static Context context;
    private static RtkConfigure configure;

    private RtkCore() {
    }

    public static void initialize(Context value, RtkConfigure rtkConfigure) {
        context = value.getApplicationContext();
        configure = rtkConfigure;
    }
}
