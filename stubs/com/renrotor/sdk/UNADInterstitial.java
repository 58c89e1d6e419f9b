package com.renrotor.sdk;

import android.app.Activity;

import com.renrotor.sdk.dto.UnadError;

/** Stand-in for the UNAD ad SDK: an interstitial ad. It loads no ad and tells its listener so. */
public class UNADInterstitial {

    private final UNADInterstitialListener listener;

    public UNADInterstitial(Activity activity, String adUnitId, UNADInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        UnadError error = NoAd.error();
        NoAd.report(() -> listener.onADError(error));
    }

    public boolean isAdValid() {
        return false;
    }

    /** There is never a loaded ad to show. */
    public void show() {
    }

    /** Nothing was loaded, so nothing is held. */
    public void destroy() {
    }

    /** Told what becomes of the interstitial ad. */
    public interface UNADInterstitialListener {
        void onADReceive();

        void onVideoCached();

        void onADPresent();

        void onADOpened();

        void onADClicked();

        void onADClosed();

        void onADError(UnadError error);
    }
}
