package com.alimm.tanx.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Alimama Tanx ad SDK: start-up. It reports success (state 2); no ad network is
 * reached, so no ad is ever loaded.
 */
public final class TanxSdk {

    /** Start-up state: 0 not started, 2 started. */
    public static final AtomicInteger mIsInit = new AtomicInteger(0);

    private TanxSdk() {
    }

    public static void init(Application application, TanxConfig config, TanxInitListener listener) {
        mIsInit.set(2);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::succ);
        }
    }
}
