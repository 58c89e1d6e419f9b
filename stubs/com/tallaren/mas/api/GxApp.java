package com.tallaren.mas.api;

import android.os.Handler;
import android.os.Looper;

import com.tallaren.mas.callback.TallarenResolver;

/**
 * Stand-in for com.tallaren.mas: closes an app on the watch. There is no watch peer here, so the
 * request fails with "not linked".
 */
public final class GxApp {

    private GxApp() {
    }

    public static void exit(String app, TallarenResolver resolver) {
        new Handler(Looper.getMainLooper()).post(() -> resolver.onFailed(GxMessage.notLinked()));
    }
}
