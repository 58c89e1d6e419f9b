package com.renrotor.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renrotor.sdk.dto.UNADConfig;
import com.renrotor.sdk.dto.UnadError;

/**
 * Stand-in for the UNAD ad SDK: start-up. It keeps the settings and reports success; no ad server
 * or ad network is reached, so every ad load afterwards reports no ad (see NoAd).
 */
public final class UNAD {

    public static boolean DEBUGLOG;
    public static UNADConfig unadConfig;
    public static String oaid = "";

    private static boolean initSuccess;

    private UNAD() {
    }

    public static void initialize(UNADConfig config, String appId, Context context, InitCallback callback) {
        unadConfig = config;
        DEBUGLOG = config != null && config.isDebug();
        initSuccess = true;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Told the end of start-up. */
    public interface InitCallback {
        void onSuccess();

        void onError(UnadError error);
    }
}
