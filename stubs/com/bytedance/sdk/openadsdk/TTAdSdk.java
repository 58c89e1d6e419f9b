package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle ad SDK: start-up. It keeps the settings and reports a successful start;
 * no ad network is reached, so no ad is ever loaded.
 */
public final class TTAdSdk {

    private static TTAdConfig config;
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        adManager = new TTAdManager() {
        };
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Told the end of start-up. */
    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
