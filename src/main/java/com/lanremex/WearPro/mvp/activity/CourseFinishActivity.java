/*
 * Shows an interstitial ad when a course finishes. initSavedState checks the weiboInstalled flag,
 * the user's VIP and ad-removal status, and the course-end interstitial config. Only if all of
 * these pass does it call loadInterstitialAd. The ad is displayed from the listener's onADReceive,
 * and onDestroy releases it.
 */
package com.lanremex.WearPro.mvp.activity;

import android.os.Bundle;

import com.renrotor.sdk.UNADInterstitial;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

public class CourseFinishActivity extends com.cylalia.lib_core.mvp.view.activity.CourseFinishActivity {

    /**
     * Null until an ad is requested; onDestroy destroys it and sets it back to null.
     */
    private UNADInterstitial interstitialAd;

    private void loadInterstitialAd(String adUnitId) {
        Logger.logInfo("hq", "loadAd");
        interstitialAd = new UNADInterstitial(this, adUnitId, new UNADInterstitial.UNADInterstitialListener() {

            @Override
            public void onADOpened() {
                Logger.logInfo("hq", "onADOpened");
            }

            @Override
            public void onADClosed() {
                Logger.logInfo("hq", "onADClosed");
            }

            @Override
            public void onADReceive() {
                Logger.logInfo("hq", "onADReceive");

                // Showing waits for the ad to arrive; an ad that reports itself invalid is dropped
                // without display.
                if (interstitialAd.isAdValid()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onVideoCached() {
                Logger.logInfo("hq", "onVideoCached");
            }

            @Override
            public void onADError(UnadError unadError) {
                // Errors are only logged, so a failed load leaves the finish screen unchanged.
                Logger.logInfo("hq", "onADError" + unadError.getMessage());
            }

            @Override
            public void onADPresent() {
                Logger.logInfo("hq", "onADPresent");
            }

            @Override
            public void onADClicked() {
                Logger.logInfo("hq", "onADClicked");
            }
        });
        interstitialAd.loadAD();
    }

    @Override
    protected void onDestroy() {
        // The null check covers runs where no ad was requested, such as for VIP users or when the
        // config is disabled.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initSavedState(Bundle savedState) {
        super.initSavedState(savedState);
        if (AppConfig2.weiboInstalled) {
            boolean isVip = UserOperationManager.get().isVip();
            boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
            // VIP users and those with device_appRemoveAd set take the empty branch, so nothing is
            // loaded for them.
            if (isVip || appRemoveAd) {
            } else {
                AdTotalConfig adTotalConfig = UserOperationManager.get().getAdTotalConfig();
                if (adTotalConfig != null) {
                    // Any level of the config chain may be null. A null at any level, or a
                    // disabled getYunban() item, skips the ad.
                    AdConfig adConfig = adTotalConfig.getAdCourseEndInterstitials();
                    if (adConfig != null) {
                        AdItemConfig adItemConfig = adConfig.getYunban();
                        if (adItemConfig != null && adItemConfig.isEnable()) {
                            loadInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
                        }
                    }
                }
            }
        }
    }

}
