package com.renrotor.sdk.core.adn.taku;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.renrotor.sdk.UNAD;

/**
 * adInfo is touched only when UNAD.DEBUGLOG is true; the video callbacks ignore all their
 * arguments.
 */
public class ATNativeEventExListenerImpl implements ATNativeEventExListener {
    private String tag = "ATNativeEventE";

    /**
     * 原生广告信息流广告点击回调。
     * @param view   广告渲染的View
     * @param adInfo 广告信息。
     */
    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
        if (UNAD.DEBUGLOG) {
            adInfo.toString();
        }
    }

    /**
     * 原生广告信息流广告暴露回调。
     * @param view   广告渲染的View
     * @param adInfo 广告信息。
     */
    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
        if (UNAD.DEBUGLOG) {
            adInfo.toString();
        }
    }

    /**
     * 视频播放完回调
     * @param view 广告渲染的View
     */
    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
        // progress is not read; the callback does nothing beyond reading the flag.
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }

    @Override
    public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {
        // view and isSuccess are ignored.
        if (UNAD.DEBUGLOG) {
            adInfo.toString();
        }
    }

}
