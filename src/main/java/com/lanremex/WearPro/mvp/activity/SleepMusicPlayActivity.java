/*
 * Lets the user unlock the inherited sleep-music player by watching a rewarded video. initData2
 * makes this activity the click listener for btn_video, onClick loads an ad for that button, and
 * onADReceive shows the ad once it arrives. onReward sets the inherited isPurchased flag and
 * changes the button text. rewardedAd holds a single ad, which is destroyed on replacement and in
 * onDestroy.
 */
package com.lanremex.WearPro.mvp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrotor.sdk.UNADRewarded;
import com.renrotor.sdk.dto.UnadError;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.Logger;

import java.util.Map;

public class SleepMusicPlayActivity extends com.cylalia.lib_core.mvp.view.activity.SleepMusicPlayActivity {

    private TextView videoButton;
    UNADRewarded rewardedAd;


    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
    }

    @Override
    protected void initData2() {
        super.initData2();
        videoButton = findViewById(R.id.btn_video);
        // Routes video-button taps to this activity's onClick, which depends on initData2 having
        // run first.
        videoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling runs first for every view; only btn_video triggers an ad
        // load here.
        super.onClick(v);
        if (v.getId() == R.id.btn_video) {
            showLoading();
            String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
            loadRewardedAd(adUnitId);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }

    private void loadRewardedAd(String unitId) {
        String TAG = "hq";
        // Destroys the earlier ad so that each tap leaves only one live ad.
        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
        rewardedAd = new UNADRewarded(this, unitId, new UNADRewarded.UNADRewardedListener() {
            @Override
            public void onReward(Map reward) {
                Logger.logInfo(TAG, "onReward");

                // Sets the inherited isPurchased flag. Nothing in this class reads it back or
                // resets it.
                isPurchased = true;
                videoButton.setText(getString(R.string.app_get_reward));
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
                hideLoading();
                Logger.logInfo(TAG, "onADError");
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
                // Hides the loading shown in onClick. An invalid ad is then skipped without a
                // toast.
                hideLoading();
                if (rewardedAd != null && rewardedAd.isAdValid()) {
                    rewardedAd.show(SleepMusicPlayActivity.this);
                }
            }
        });
        // Starts loading only after the listener is attached, so onADReceive or onADError cannot
        // be missed.
        rewardedAd.loadAD();
    }
}
