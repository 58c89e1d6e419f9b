/*
 * Initializes the Qumeng ad SDK (AiClkAdManager) once, then sets its personalized-recommendation
 * switch. Unlike the other initializers it needs no per-network key, only a non-null app
 * configuration and a successful classpath check. The flag is raised before the SDK call and
 * lowered if init throws, so a failed attempt can be retried. Every config lookup in the
 * controller reads the cfg captured here, so a later change to UNAD.unadConfig is not seen by
 * these callbacks.
 */
package com.renrotor.sdk.core.adn;

import android.content.Context;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IQLocation;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.dto.UNADConfig;

import java.util.List;

/**
 * Qumeng (AiClkAdManager) initializer.
 */
public abstract class QumengInitializer {

    /**
     * Written only under the class lock; isInitialized reads it without one.
     */
    private static boolean initialized = false;

    public static synchronized boolean initQumeng(Context context) {
        if (initialized) {
            return true;
        }

        if (context == null) {
            return false;
        }

        if (com.renrotor.sdk.AppConfigHolder.get() == null) {
            return false;
        }

        if (!com.renrotor.sdk.utils.ClassChecker.isClassPresent("com.hailiang.advlib.api.AiClkAdManager")) {
            return false;
        }

        // The controller callbacks below also read this value, and they may run after this method
        // has returned.
        final UNADConfig cfg = UNAD.unadConfig;
        // Set before the SDK call; cleared again below if this attempt throws.
        initialized = true;

        try {
            AiClkAdManager.getInstance().init(new QMConfig
                    .Builder()
                    // 自定义控制器，限制对设备信息的访问
                    .customControl(new QMCustomControl() {
                        // Device identifiers (MAC, IMEI, IMSI, Android ID), the app list and the
                        // location are always withheld by returning null. Only the OAID and the
                        // three permission flags depend on cfg.
                        @Override
                        public String getMacAddress() {
                            return null;
                        }

                        @Override
                        public String getDevImei() {
                            return null;
                        }

                        @Override
                        public String getDevImsi() {
                            return null;
                        }

                        @Override
                        public String getOaid() {
                            final UNADConfig c = cfg;
                            // If personalized ads are disabled, don't provide OAID.
                            if (c != null && !c.getDisablePersonalRecommend()) {
                                return UNAD.oaid;
                            }
                            return null;
                        }

                        @Override
                        public String getAndroidId() {
                            return null;
                        }

                        @Override
                        public List getAppList() {
                            return null;
                        }

                        @Override
                        public IQLocation getQLocation() {
                            return null;
                        }

                        // Example: with cfg present and getDisablePersonalRecommend() false this
                        // returns true; a null cfg, or a true setting, gives false. The other two
                        // permission flags behave the same way.
                        @Override
                        public boolean isCanUsePhoneState() {
                            final UNADConfig c = cfg;
                            return c != null && !c.getDisablePersonalRecommend();
                        }

                        @Override
                        public boolean isCanUseAppList() {
                            final UNADConfig c = cfg;
                            return c != null && !c.getDisablePersonalRecommend();
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            final UNADConfig c = cfg;
                            return c != null && !c.getDisablePersonalRecommend();
                        }
                    })
                    .build(context));

            // Personalized ads only when a config exists and does not disable them.
            AiClkAdManager.getInstance().setPersonalRecommend(cfg != null && !cfg.getDisablePersonalRecommend());
            return true;
        } catch (Exception e) {
            initialized = false;
            return false;
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
