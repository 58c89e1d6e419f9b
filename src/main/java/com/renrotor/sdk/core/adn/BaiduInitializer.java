/*
 * Starts the Baidu ad SDK once per process from the shared app configuration, and tracks the
 * outcome in two static flags. initBaidu checks the context, a non-blank Baidu app id and the
 * presence of BDAdConfig on the classpath, then builds and inits the SDK; its listener flips the
 * flags asynchronously. Device-ID, location, storage and app-list permissions are granted only
 * after init, and only when a config exists that allows personalized recommendations.
 * isInitialized reports the success flag alone.
 */
package com.renrotor.sdk.core.adn;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.dto.UNADConfig;
import com.renrotor.sdk.listener.BaiDuInitListener;

public abstract class BaiduInitializer {

    /**
     * Written from the SDK's callback and read without the lock, hence volatile.
     */
    private static volatile boolean initialized = false;

    /**
     * Set just before init and cleared on failure or exception. It stays true after success, so
     * together with initialized it blocks repeat starts.
     */
    private static volatile boolean starting = false;

    /**
     * Starts Baidu SDK setup. Returns true once setup is submitted, but initialized turns true
     * only in the success callback. Calls made before it fires return true without repeating the
     * setup, and a failed start leaves the flag false, so a later call starts it again.
     */
    public static synchronized boolean initBaidu(Context context, final BaiDuInitListener listener) {
        if (initialized || starting) return true;

        if (context == null) {
            return false;
        }

        if (com.renrotor.sdk.AppConfigHolder.get() == null || isBlank(com.renrotor.sdk.AppConfigHolder.get().getBaidu())) {
            return false;
        }

        if (!com.renrotor.sdk.utils.ClassChecker.isClassPresent("com.baidu.mobads.sdk.api.BDAdConfig")) {
            return false;
        }

        // Captured once here; a null config skips the permission grants below.
        final UNADConfig cfg = UNAD.unadConfig;

        try {
            starting = true;
            new BDAdConfig.Builder()
                    .setAppName(com.renrotor.sdk.AppConfigHolder.get().getAppname())
                    .setAppsid(com.renrotor.sdk.AppConfigHolder.get().getBaidu())
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    //微信开放平台申请的APP ID
                    .setWXAppid("")
                    .setDebug(false)
                    .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                        @Override
                        public void success() {
                            initialized = true;
                        }

                        @Override
                        public void fail() {
                            starting = false;
                        }
                    })
                    .build(context).init();

            // Grant extra permissions only when personalized recommendations are allowed.
            if (cfg == null || cfg.getDisablePersonalRecommend()) {
                return true;
            }
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
            return true;
        } catch (Exception e) {
            starting = false;
            return false;
        }
    }


    public static boolean isInitialized() {
        return initialized;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

}
