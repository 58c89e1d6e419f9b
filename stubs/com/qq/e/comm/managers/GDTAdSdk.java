package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Tencent GDT ad SDK: start-up. It reports a successful start; no ad network is
 * reached, so no ad is ever loaded.
 */
public final class GDTAdSdk {

    private static String appId;

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onStartSuccess);
    }

    /** Told the end of start-up. */
    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
