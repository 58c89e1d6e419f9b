package com.renrotor.sdk;

import android.app.Activity;

import com.renrotor.sdk.dto.UnadError;

import java.util.Map;

/**
 * Stand-in for the UNAD ad SDK: a rewarded video ad. It loads no ad and tells its listener so, so
 * no reward is ever granted.
 */
public class UNADRewarded {

    private UNADRewardedListener listener;

    public UNADRewarded(Activity activity, String adUnitId, UNADRewardedListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        UnadError error = NoAd.error();
        NoAd.report(() -> {
            if (listener != null) {
                listener.onADError(error);
            }
        });
    }

    public boolean isAdValid() {
        return false;
    }

    /** There is never a loaded ad to show. */
    public void show(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }

    /** Told what becomes of the rewarded ad. */
    public interface UNADRewardedListener {
        void onADReceive();

        void onADPresent();

        void onADClicked();

        void onVideoComplete();

        void onReward(Map map);

        void onClose();

        void onADError(UnadError error);
    }
}
