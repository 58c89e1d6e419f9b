package com.renrotor.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.renrotor.sdk.dto.UnadError;

/** Stand-in for the UNAD ad SDK: a splash ad. It loads no ad and tells its listener so. */
public class UNADSplashAdLoader {

    private UNADSplashADListener listener;

    public UNADSplashAdLoader(Activity activity, String adUnitId, ViewGroup container, int timeoutMillis,
                              boolean showSkip, int logoRes, int backgroundRes, UNADSplashADListener listener) {
        this.listener = listener;
    }

    public void loadAndShow() {
        UnadError error = NoAd.error();
        NoAd.report(() -> {
            if (listener != null) {
                listener.onADError(error);
            }
        });
    }

    /** There is never a loaded ad to show. */
    public void showAD() {
    }

    public void destroy() {
        listener = null;
    }

    /** Told what becomes of the splash ad. */
    public interface UNADSplashADListener {
        void onADReceive(long expireTimestamp);

        void onADPresent();

        void onADClicked();

        void onADTick(long millisUntilFinished);

        void onADDismissed();

        void onADError(UnadError error);
    }
}
