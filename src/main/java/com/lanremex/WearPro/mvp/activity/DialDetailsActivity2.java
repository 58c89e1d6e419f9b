/*
 * Extends the dial details screen with a full-width banner and a watch-to-unlock counter. Each
 * rewarded video or finished reward install raises rewardProgress, which is saved under
 * ad_dial_count as count_timestamp_uid. restoreRewardProgress reloads that count only for the same
 * user on the same calendar day. updateRewardViews turns the count into the counter text and
 * button state. onClick then loads another video, starts the install once the target is reached,
 * or refuses once it has been passed.
 */
package com.lanremex.WearPro.mvp.activity;

import ads.AdManager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.renrotor.sdk.UNADRewarded;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AdConfig;
import com.cylalia.lib_core.http.bean.AdItemConfig;
import com.cylalia.lib_core.http.bean.AdTotalConfig;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.Map;

public class DialDetailsActivity2 extends com.cylalia.lib_core.mvp.view.activity.DialDetailsActivity2 {

    private RelativeLayout rootLayout;
    private FrameLayout bannerContainer;
    /**
     * Counts videos and installs for the current user today. It may exceed rewardTarget, which
     * marks the reward as used.
     */
    private int rewardProgress = 0;
    /**
     * With 5, progress 0 to 4 shows n/5, progress 5 unlocks the install, and 6 or more means the
     * reward is used.
     */
    private int rewardTarget = 5;
    private UNADRewarded rewardedAd;
    /**
     * Set true when rewardProgress equals rewardTarget and false once it passes it; below the
     * target it keeps its previous value.
     */
    private boolean rewardReady;
    private String adUnitId = "YOUR_DIAL_BANNER_AD_UNIT_ID";

    private void loadRewardedAd(String adUnitId) {
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        rewardedAd = new UNADRewarded(this, adUnitId, new UNADRewarded.UNADRewardedListener() {
            @Override
            public void onReward(Map map) {
                Logger.logInfo("hq", "onReward");
                rewardProgress += 1;
                // Saving at once means a reopened screen on the same day resumes this count.
                SPUtils.putUserValue(context, "ad_dial_count", rewardProgress + "_" + System.currentTimeMillis() + "_" + UserOperationManager.get().getUid());
                updateRewardViews();
            }


            @Override
            public void onClose() {
                Logger.logInfo("hq", "onClose");
            }

            @Override
            public void onADError(UnadError unadError) {
                Logger.logInfo("hq", "onADError");
                hideLoading();
                showToast(getString(R.string.app_get_ad_fail));
            }

            @Override
            public void onADReceive() {
                Logger.logInfo("hq", "onADReceive");
                hideLoading();
                if (rewardedAd != null && rewardedAd.isAdValid()) {
                    rewardedAd.show(DialDetailsActivity2.this);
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

    /**
     * Example: a stored 3_<time>_42 read by user 42 later the same day restores 3. Read the next
     * day, it resets to 0 and rewrites the entry, and another uid also resets and rewrites. An
     * empty value, a value without an underscore, or fewer than three parts resets to 0 without
     * writing.
     */
    private void restoreRewardProgress() {
        // Stored as "count_timestamp_uid"
        String count = (String) SPUtils.getUserPreference(context, "ad_dial_count", "");
        if (count.contains("_")) {
            String[] array = count.split("_");
            if (array.length >= 3) {
                // A non-numeric part makes parseInt or parseLong throw, and this method does not
                // catch it.
                if (UserOperationManager.get().getUid() == Integer.parseInt(array[2])) {
                    long lastWriteTime = Long.parseLong(array[1]);
                    long tt = System.currentTimeMillis();
                    // Days are compared as yyyy-MM-dd strings from DateUtils, so the count resets
                    // at the first read after the calendar date changes, not after 24 hours.
                    if (tt > lastWriteTime) {
                        String date2 = DateUtils.formatDate(tt, "yyyy-MM-dd");
                        String date1 = DateUtils.formatDate(lastWriteTime, "yyyy-MM-dd");
                        if (date2.equals(date1)) {
                            rewardProgress = Integer.parseInt(array[0]);
                        } else {
                            rewardProgress = 0;
                            SPUtils.putUserValue(context, "ad_dial_count", rewardProgress + "_" + System.currentTimeMillis() + "_" + UserOperationManager.get().getUid());
                        }
                    } else {
                        // A current time at or before the stored write time keeps the stored count
                        // instead of resetting it.
                        rewardProgress = Integer.parseInt(array[0]);
                    }
                    updateRewardViews();
                } else {
                    rewardProgress = 0;
                    SPUtils.putUserValue(context, "ad_dial_count", rewardProgress + "_" + System.currentTimeMillis() + "_" + UserOperationManager.get().getUid());
                    updateRewardViews();
                }
            } else {
                rewardProgress = 0;
                updateRewardViews();
            }
        } else {
            rewardProgress = 0;
            updateRewardViews();
        }
    }

    private boolean shouldShowAd() {
        boolean isVip = UserOperationManager.get().isVip();
        boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
        return !isVip && !appRemoveAd && AppConfig2.weiboInstalled;
    }

    @Override
    protected void initData2() {
        super.initData2();
        rootLayout = findViewById(R.id.rl_container);
        bannerContainer = findViewById(R.id.banner_container);

        FrameLayout adContainer = findViewById(R.id.adContainerView);
        // The banner uses AdManager's full screen width and a height of 60, and only users who
        // pass shouldShowAd see it.
        if (shouldShowAd()) {
            AdManager.getInstance().showBanner(adUnitId, this, adContainer, AdManager.getInstance().getScreenWidth(this), 60);
        } else {
            adContainer.removeAllViews();
        }
    }

    @Override
    protected void hideRewardButton() {
        // A free, bought or VIP face, or AppConfig2.counter above zero, hides the counter
        // outright; so does coupon type 1.
        if (watchFace.isFree() || watchFace.isBuyed() || UserOperationManager.get().isVip() || AppConfig2.counter > 0) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            if (watchFace.getCouponType() == 1) {
                rewardLayout.setVisibility(View.GONE);
            } else {
                // Showing the counter also needs weiboInstalled, no remove-ad preference and an
                // enabled getYunban() item in the second watch-face motivation config. Only then
                // is the saved progress restored, which also refreshes the counter views.
                if (AppConfig2.weiboInstalled) {
                    boolean isVip = UserOperationManager.get().isVip();
                    boolean appRemoveAd = (boolean) SPUtils.getUserPreference(this, "device_appRemoveAd", false);
                    if (isVip || appRemoveAd) {
                        rewardLayout.setVisibility(View.GONE);
                    } else {
                        AdTotalConfig adTotalConfig = UserOperationManager.get().getAdTotalConfig();
                        if (adTotalConfig != null) {
                            AdConfig giftConfig = adTotalConfig.getWatchFaceMotivation2Ad();
                            if (giftConfig != null) {
                                AdItemConfig adItemConfig = giftConfig.getYunban();
                                if (adItemConfig != null && adItemConfig.isEnable()) {
                                    rewardLayout.setVisibility(View.VISIBLE);
                                    restoreRewardProgress();
                                    return;
                                }
                            }
                        }
                        // Reached when any config level is null or the item is disabled.
                        rewardLayout.setVisibility(View.GONE);
                    }
                } else {
                    rewardLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onRewardInstallFinished() {
        super.onRewardInstallFinished();
        // A finished install counts as one more step. At the target of 5 the count becomes 6,
        // which updateRewardViews shows as used and onClick then refuses with a hint toast.
        rewardProgress += 1;
        SPUtils.putUserValue(context, "ad_dial_count", rewardProgress + "_" + System.currentTimeMillis() + "_" + UserOperationManager.get().getUid());
        updateRewardViews();
    }

    private void updateRewardViews() {
        // Above the target the layout is dimmed to half alpha and the counter is capped at
        // target/target. At the target it is opaque and labelled for installing. Below it only the
        // counter text and alpha change, and the button label and image stay as they were.
        if (rewardProgress > rewardTarget) {
            rewardReady = false;
            rewardLayout.setAlpha(0.5f);
            numberText.setText(rewardTarget + "/" + rewardTarget);
            rewardButton.setText(getString(R.string.app_dial_reward));
            rewardBackground.setImageResource(R.mipmap.btn_dial_reward);
        } else if (rewardProgress == rewardTarget) {
            rewardReady = true;
            rewardLayout.setAlpha(1.0f);
            numberText.setText(rewardTarget + "/" + rewardTarget);
            rewardButton.setText(getString(R.string.string_app_install));
            rewardBackground.setImageResource(R.mipmap.btn_dial_reward2);
        } else {
            rewardLayout.setAlpha(1.0f);
            numberText.setText(rewardProgress + "/" + rewardTarget);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.rl_reward) {
            // The checks run in order: a used reward first, then a ready one, which sets
            // useRewardButton and calls the inherited startInstall, and otherwise another video is
            // loaded.
            if (rewardProgress > rewardTarget) {
                showToast(getString(R.string.string_video_ads_hint));
            } else if (rewardReady) {
                useRewardButton = true;
                startInstall();
            } else {
                showLoading();
                loadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().destroyBanner(adUnitId);

        // Releases the rewarded ad as well as the banner, since a tap may have created one.
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    @Override
    protected void initSavedState(Bundle savedState) {
        super.initSavedState(savedState);
    }

}
