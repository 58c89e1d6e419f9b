/*
 * Initializes the JD ad SDK at most once, using the app id from the shared app configuration.
 * initJingdong returns false with no side effects when the context is null, the id is blank, or
 * JADYunSdk is not on the classpath. Otherwise it prepares the SDK environment and passes a
 * privacy controller whose answers follow the personalized-recommendation setting. The flag is set
 * only after JADYunSdk.init returns, so an exception from init propagates to the caller and leaves
 * the class uninitialized.
 */
package com.renrotor.sdk.core.adn;

import android.content.Context;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.baseinfo.JADLocation;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.dto.UNADConfig;

public abstract class JingdongInitializer {

    /**
     * Written only inside the synchronized init; isInitialized reads it without the lock.
     */
    private static boolean initialized = false;

    public static synchronized boolean initJingdong(Context context) {
        if (initialized) return true;

        if (context == null) {
            return false;
        }

        if (com.renrotor.sdk.AppConfigHolder.get() == null || isBlank(com.renrotor.sdk.AppConfigHolder.get().getJingdong())) {
            return false;
        }

        if (!com.renrotor.sdk.utils.ClassChecker.isClassPresent("com.jd.ad.sdk.bl.initsdk.JADYunSdk")) {
            return false;
        }

        com.renrotor.sdk.SdkEnvironment.prepare(context);

        final UNADConfig cfg = UNAD.unadConfig;

        // The controller supplies an empty location and an empty IP string whatever the settings
        // are; only the two permission flags and the OAID vary.
        JADYunSdk.init(context, new JADYunSdkConfig.Builder()
                .setAppId(com.renrotor.sdk.AppConfigHolder.get().getJingdong())
                .setPrivateController(new JADPrivateController() {

                    @Override
                    public JADLocation getLocation() {
                        return new JADLocation();
                    }

                    @Override
                    public String getIP() {
                        return "";
                    }

                    // Both flags read the cfg captured before init and return false when
                    // personalization is disabled or no config was set.
                    @Override
                    public boolean isCanUseLocation() {
                        return cfg != null && !cfg.getDisablePersonalRecommend();
                    }

                    @Override
                    public boolean isCanUseIP() {
                        return cfg != null && !cfg.getDisablePersonalRecommend();
                    }

                    @Override
                    public String getOaid() {
                        // Read from UNAD on every call rather than captured at init, so it
                        // reflects the field's value at the time the SDK asks.
                        return UNAD.oaid;
                    }
                })
                .build());

        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

}
