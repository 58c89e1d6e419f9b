/*
 * Initializes the Octopus ad SDK once with the app key from the shared configuration, after the
 * same context, blank-key and classpath checks used elsewhere. Its controller allows phone-state
 * use only when a config exists that keeps personalized ads on. It reports the OAID held by UNAD
 * and an empty IMEI. After init it enables direct downloads and limits personal ads according to
 * the config.
 */
package com.renrotor.sdk.core.adn;

import android.content.Context;

import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.dto.UNADConfig;

public abstract class OctopusInitializer {

    private static boolean initialized = false;

    public static synchronized boolean initOctopus(Context context) {
        if (initialized) return true;

        if (context == null) {
            return false;
        }

        if (com.renrotor.sdk.AppConfigHolder.get() == null || isBlank(com.renrotor.sdk.AppConfigHolder.get().getOctopus())) {
            return false;
        }

        if (!com.renrotor.sdk.utils.ClassChecker.isClassPresent("com.octopus.ad.Octopus")) {
            return false;
        }

        com.renrotor.sdk.SdkEnvironment.prepare(context);

        final UNADConfig cfg = UNAD.unadConfig;

        Octopus.init(context, com.renrotor.sdk.AppConfigHolder.get().getOctopus(), new OctopusAdSdkController() {
            @Override
            public boolean isCanUsePhoneState() {
                return cfg != null && !cfg.getDisablePersonalRecommend();
            }

            @Override
            public String getOaid() {
                return UNAD.oaid;
            }

            @Override
            public String getImei() {
                return "";
            }
        });

        Octopus.setIsDownloadDirect(true);
        Octopus.setLimitPersonalAds(cfg.getDisablePersonalRecommend());

        // Reached only when no call above threw; an exception leaves the flag false so the next
        // call retries.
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
