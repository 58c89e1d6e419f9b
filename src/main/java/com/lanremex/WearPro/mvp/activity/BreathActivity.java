/*
 * Locks non-free breathing exercises behind VIP status or one watched rewarded video.
 * initSavedState decides whether the video button shows. A tap on it loads a UNADRewarded ad via
 * loadRewardedAd, and the listener callbacks set rewardGranted and open BreathSetActivity once the
 * ad closes. The next button reads the same rewardGranted flag, so one rewarded video unlocks both
 * buttons for the life of this activity instance.
 */
package com.lanremex.WearPro.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrotor.sdk.UNADRewarded;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.mvp.view.activity.BreathSetActivity;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.Map;

public class BreathActivity extends com.cylalia.lib_core.mvp.view.activity.BreathActivity {

    private TextView videoButton;
    private UNADRewarded rewardedAd;
    /**
     * Set only by onReward and never saved, so a recreated activity starts locked again.
     */
    private boolean rewardGranted;

    /**
     * Destroys any earlier ad before creating the next, so repeated taps keep a single live
     * UNADRewarded. Display waits for the listener's onADReceive rather than following loadAD
     * directly.
     */
    private void loadRewardedAd(String adUnitId) {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        rewardedAd = new UNADRewarded(this, adUnitId, new UNADRewarded.UNADRewardedListener() {
            @Override
            public void onReward(Map map) {
                Logger.logInfo("hq", "onReward");
                rewardGranted = true;
                videoButton.setText(getString(R.string.app_get_reward));
            }

            @Override
            public void onClose() {
                Logger.logInfo("hq", "onClose");
                // Navigation waits for close so the ad is dismissed before BreathSetActivity
                // opens; closing without a reward opens nothing.
                if (rewardGranted) {
                    BreathSetActivity.startActivity(context, breathInfo);
                }
            }

            @Override
            public void onADError(UnadError unadError) {
                Logger.logInfo("hq", "onADError");
                // onClick showed the loading indicator before the load, so both the error and the
                // receive paths must hide it.
                hideLoading();
                showToast(getString(R.string.app_get_ad_fail));
            }

            @Override
            public void onADReceive() {
                Logger.logInfo("hq", "onADReceive");
                hideLoading();
                // Shows only when the received ad reports itself valid; otherwise the indicator is
                // gone and nothing appears.
                if (rewardedAd != null && rewardedAd.isAdValid()) {
                    rewardedAd.show(BreathActivity.this);
                }
            }

            @Override
            public void onVideoComplete() {
                Logger.logInfo("hq", "onVideoComplete");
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
        rewardedAd.loadAD();
    }

    @Override
    protected void initData2() {
        super.initData2();
        videoButton = findViewById(R.id.btn_video);
        // Routes taps to this activity's onClick, which handles ib_back, btn_next and btn_video
        // itself without calling super.
        videoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        int viewId = view.getId();

        if (viewId == R.id.ib_back) {
            finish();
        } else if (viewId == R.id.btn_next) {
            // With no breathInfo the tap does nothing. A non-free exercise opens for a granted
            // reward or a VIP, and otherwise the VIP dialog is shown.
            if (breathInfo != null) {
                if (breathInfo.isFree()) {
                    BreathSetActivity.startActivity(context, breathInfo);
                } else {
                    if (rewardGranted) {
                        BreathSetActivity.startActivity(context, breathInfo);
                    } else if (UserOperationManager.get().isVip()) {
                        BreathSetActivity.startActivity(context, breathInfo);
                    } else {
                        showVipDialog();
                    }
                }
            }
        } else if (viewId == R.id.btn_video) {
            // After a reward, a second tap opens the settings screen without loading another ad.
            if (rewardGranted) {
                BreathSetActivity.startActivity(context, breathInfo);
            } else {
                showLoading();
                loadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    @Override
    protected void initSavedState(Bundle savedState) {
        super.initSavedState(savedState);
        // Uses videoButton, so initData2 must already have run. The button is hidden for free
        // exercises, VIPs or the remove-ad preference. It is made visible only when weiboInstalled
        // is set and the breath motivation config's getYunban() item is enabled; otherwise its
        // visibility stays as it was.
        if (breathInfo != null) {
            boolean isVip = UserOperationManager.get().isVip();
            boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
            if (breathInfo.isFree() || isVip || appRemoveAd) {
                videoButton.setVisibility(View.GONE);
            } else {
                if (AppConfig2.weiboInstalled) {
                    AdTotalConfig adTotalConfig = UserOperationManager.get().getAdTotalConfig();
                    if (adTotalConfig != null) {
                        AdConfig giftConfig = adTotalConfig.getBreathMotivationAd();
                        if (giftConfig != null) {
                            AdItemConfig adItemConfig = giftConfig.getYunban();
                            if (adItemConfig != null && adItemConfig.isEnable()) {
                                videoButton.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

}
