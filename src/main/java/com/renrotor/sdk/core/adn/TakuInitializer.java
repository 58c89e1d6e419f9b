/*
 * Initializes the Taku (ATSDK) mediation SDK once and pushes privacy choices to the mediated
 * networks before the SDK starts. initTaku parses the Taku entry of the app configuration into an
 * AdnInfo and returns false unless both the app id and the app key are non-blank. It then sets
 * network logging, runs the integration check and maps the personalized-recommendation setting to
 * a status code. Next it calls applyPrivacySettings, so the Toutiao, GDT, Kuaishou and Qumeng
 * adapters hold their controllers before ATSDK.init runs. Every privacy answer derives from one
 * boolean, the inverse of disablePersonalRecommend.
 */
package com.renrotor.sdk.core.adn;

import android.app.Application;

import com.anythink.core.api.ATSDK;
import com.anythink.network.ks.KSATCustomController;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.qumeng.QMATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.kwad.sdk.api.KsCustomController;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qumeng.advlib.core.QMCustomControl;
import com.renrotor.sdk.UNAD;
import com.renrotor.sdk.dto.AdnInfo;
import com.renrotor.sdk.dto.UNADConfig;
import com.renrotor.sdk.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class TakuInitializer {

    private static boolean initialized = false;

    public static synchronized boolean initTaku(Application application) {
        if (initialized) return true;

        if (application == null) {
            return false;
        }

        final UNADConfig cfg = UNAD.unadConfig;

        // Stays null when there is no configuration or the Taku entry is blank. A parse that
        // yields null is rejected by the same check below.
        AdnInfo taku = null;
        if (com.renrotor.sdk.AppConfigHolder.get() != null && !StringUtils.isBlank(com.renrotor.sdk.AppConfigHolder.get().getTaku())) {
            taku = com.renrotor.sdk.dto.AdnInfo.parse(com.renrotor.sdk.AppConfigHolder.get().getTaku());
        }
        if (taku == null || StringUtils.isBlank(taku.getAppId()) || StringUtils.isBlank(taku.getAppKey())) {
            return false;
        }

        // Taku network log
        ATSDK.setNetworkLogDebug(UNAD.DEBUGLOG);
        ATSDK.integrationChecking(application.getApplicationContext());

        // Taku personalized ad status
        // 1 => allow personalized ads
        // 2 => non-personalized ads
        ATSDK.setPersonalizedAdStatus(cfg.getDisablePersonalRecommend() ? 2 : 1);

        // Sync privacy switches across networks.
        applyPrivacySettings(cfg.getDisablePersonalRecommend());

        ATSDK.init(application, taku.getAppId(), taku.getAppKey());
        // Set only after ATSDK.init returns. An early return or an exception leaves it false, so
        // the next call reruns the whole sequence, including controller registration.
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Can be called again after init; each call registers new controllers on the three adapter
     * managers and resets the GDT app-install collection flag. Example: disablePersonalRecommend
     * true makes shouldCollect false, so location, phone state, Wi-Fi, app list, MAC address and
     * nearby Wi-Fi access are all refused.
     */
    public static void applyPrivacySettings(final boolean disablePersonalRecommend) {
        final boolean shouldCollect = !disablePersonalRecommend;

        // Toutiao network controls
        TTATInitManager.getInstance().setTtCustomController(new TTCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return shouldCollect;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return shouldCollect;
            }

            @Override
            public boolean isCanUseWifiState() {
                return shouldCollect;
            }

            @Override
            public boolean alist() {
                return shouldCollect;
            }
        });

        // GDT advertiser info optimization
        if (disablePersonalRecommend) {
            // Built only when personalization is off; with it on, this call is skipped entirely.
            Map<String, Boolean> adv = new HashMap<>();
            adv.put("hieib", false);
            GlobalSetting.setConvOptimizeInfo(adv);
        }
        GlobalSetting.setEnableCollectAppInstallStatus(shouldCollect);

        // KS
        KSATInitManager.getInstance().setKSATCustomController(new KSATCustomController() {
            // Overrides that call super keep the adapter's default answers; only MAC address and
            // nearby Wi-Fi access follow shouldCollect.
            @Override
            public KsCustomController getKsCustomeController() {
                return super.getKsCustomeController();
            }

            @Override
            public boolean getCanReadMacAddress() {
                return shouldCollect;
            }

            @Override
            public boolean getCanReadNearbyWifiList() {
                return shouldCollect;
            }

            @Override
            public boolean getCanReadICCID() {
                return super.getCanReadICCID();
            }
        });

        // QuMeng
        QMATInitManager.getInstance().setQMCustomControl(new QMCustomControl() {
            // As with KS, OAID access keeps the library default, and only app-list use follows
            // shouldCollect.
            @Override
            public String getOaid() {
                return super.getOaid();
            }

            @Override
            public boolean isCanUseAppList() {
                return shouldCollect;
            }

            @Override
            public boolean isCanUseOaid() {
                return super.isCanUseOaid();
            }
        });
    }

}
