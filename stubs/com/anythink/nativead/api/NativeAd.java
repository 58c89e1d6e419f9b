package com.anythink.nativead.api;

import android.view.View;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK: a loaded native ad. No native ad is ever loaded here,
 * so one is never valid and has nothing to render.
 */
public class NativeAd {

    private NativeAd() {
    }

    public boolean isValid() {
        return false;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return null;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
    }

    public void onResume() {
    }

    public void destory() {
    }
}
