/*
 * Lets the inherited points screen complete its ad mission with a rewarded video. onAdMissionClick
 * shows loading and loads an ad, onADReceive shows it when it is valid, and each onReward reports
 * one completed AD mission to the presenter. The single rewardedAd field is replaced on each load
 * and destroyed in onDestroy.
 */
package com.lanremex.WearPro.mvp.activity;

import com.renrotor.sdk.UNADRewarded;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.PointMissionTypeEnum;
import com.cylalia.lib_core.tool.Logger;

import app.contract.IntegralView2;

import java.util.Map;

public class IntegralActivity extends com.cylalia.lib_core.mvp.view.activity.IntegralActivity {


    /**
     * Holds at most one ad, because loadRewardedAd destroys any earlier one before building the
     * next.
     */
    private UNADRewarded rewardedAd;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    private void loadRewardedAd(String unitId) {
        String TAG = "hq";
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        rewardedAd = new UNADRewarded(this, unitId, new UNADRewarded.UNADRewardedListener() {
            @Override
            public void onReward(Map reward) {
                Logger.logInfo(TAG, "onReward");

                // Each reward callback reports exactly one AD-type mission completion. Closing the
                // ad without a reward reports nothing.
                presenter.pointComplete(PointMissionTypeEnum.AD.getValue(), 1);
            }

            @Override
            public void onADClicked() {
                Logger.logInfo(TAG, "onADClicked");
            }


            @Override
            public void onVideoComplete() {
                Logger.logInfo(TAG, "onVideoComplete");

            }

            @Override
            public void onADError(UnadError error) {
                Logger.logInfo(TAG, "onADError");
                hideLoading();
                showToast(getString(R.string.app_get_ad_fail));
            }

            @Override
            public void onADPresent() {
                Logger.logInfo(TAG, "onADPresent");
            }

            @Override
            public void onClose() {
                Logger.logInfo(TAG, "onClose");

            }

            @Override
            public void onADReceive() {
                Logger.logInfo(TAG, "onADReceive");
                // Loading is hidden whether or not the ad is valid, so an invalid ad ends the
                // request silently, without a toast.
                hideLoading();
                if (rewardedAd != null && rewardedAd.isAdValid()) {
                    rewardedAd.show(IntegralActivity.this);
                }
            }
        });
        rewardedAd.loadAD();
    }

    /**
     * Called by the parent when the ad mission is tapped. The loading shown here is cleared by
     * onADReceive or onADError.
     */
    @Override
    protected void onAdMissionClick() {
        showLoading();
        String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        loadRewardedAd(adUnitId);
    }
}
