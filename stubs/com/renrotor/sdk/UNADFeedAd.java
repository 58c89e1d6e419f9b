package com.renrotor.sdk;

import android.app.Activity;

import com.renrotor.sdk.dto.UnadError;

/** Stand-in for the UNAD ad SDK: a feed ad. It loads no ad and tells its listener so. */
public class UNADFeedAd {

    private final UNADFeedAdListener listener;

    public UNADFeedAd(Activity activity, String adUnitId, UNADFeedAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        UnadError error = NoAd.error();
        NoAd.report(() -> listener.onADError(error));
    }

    /** Nothing was loaded, so nothing is held. */
    public void destroy() {
    }

    /** Told what becomes of the feed ad. */
    public interface UNADFeedAdListener {
        void onADReceive(UNADFeedAdView adView);

        void onADPresent(UNADFeedAdView adView);

        void onADClicked(UNADFeedAdView adView);

        void onADClosed(UNADFeedAdView adView);

        void onADError(UnadError error);
    }
}
