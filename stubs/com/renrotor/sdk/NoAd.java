package com.renrotor.sdk;

import android.os.Handler;
import android.os.Looper;

import com.renrotor.sdk.dto.UnadError;

/** Stand-in for the UNAD ad SDK: the error every ad load reports, and its delivery. */
final class NoAd {

    static final String CODE = "A001";

    private NoAd() {
    }

    static UnadError error() {
        return UNAD.isInitSuccess() ? new UnadError(CODE, "no ad") : new UnadError("0", "sdk is not init");
    }

    /** Runs the listener's error callback on the main looper. */
    static void report(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
