/*
 * Adds an interstitial ad to the inherited web screen, only for pageType 2 and only when ads are
 * allowed for this user. The ad is requested in initData2 and shown as soon as it is received, if
 * it is still valid. It is destroyed with the activity, and the other listener callbacks only log.
 */
package com.lanremex.WearPro.mvp.activity;

import com.renrotor.sdk.UNADInterstitial;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

public class WebActivity extends com.cylalia.lib_core.mvp.view.activity.WebActivity {

    private String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private UNADInterstitial interstitialAd;

    @Override
    protected void initData2() {
        super.initData2();
        if (pageType == 2) {
            if (isAdEnabled()) {
                loadAd(adUnitId);
            }
        }
    }

    /**
     * Same rule as the banner screens: the user is not VIP, device_appRemoveAd is unset or false,
     * and the global AppConfig2.weiboInstalled switch is on.
     */
    private boolean isAdEnabled() {
        boolean vip = UserOperationManager.get().isVip();
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        return !vip && !appRemoveAd && AppConfig2.weiboInstalled;
    }

    private void loadAd(String unitId) {
        Logger.logInfo("hq", "loadAd");
        interstitialAd = new UNADInterstitial(this, unitId, new UNADInterstitial.UNADInterstitialListener() {
            @Override
            public void onADClicked() {
                Logger.logInfo("hq", "onADClicked");
            }

            @Override
            public void onADClosed() {
                Logger.logInfo("hq", "onADClosed");
            }

            @Override
            public void onADError(UnadError error) {
                Logger.logInfo("hq", "onADError" + error.getMessage());
            }

            @Override
            public void onADOpened() {
                Logger.logInfo("hq", "onADOpened");
            }

            @Override
            public void onADPresent() {
                Logger.logInfo("hq", "onADPresent");
            }

            @Override
            public void onADReceive() {
                Logger.logInfo("hq", "onADReceive");
                // isAdValid is checked first, so an ad that has become invalid by the time it
                // arrives is not displayed.
                if (interstitialAd.isAdValid()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.logInfo("hq", "onVideoCached");
            }
        });
        interstitialAd.loadAD();
    }

    /**
     * The ad is released before the base class teardown, and the field is cleared so the activity
     * no longer holds the destroyed ad.
     */
    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }
}
