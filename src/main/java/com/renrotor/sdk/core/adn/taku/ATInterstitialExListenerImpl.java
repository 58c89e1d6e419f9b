package com.renrotor.sdk.core.adn.taku;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.renrotor.sdk.UNAD;

/**
 * Each callback calls toString or getFullErrorInfo only when UNAD.DEBUGLOG is true and discards
 * the result, so a null argument can throw only with the flag on.
 */
public class ATInterstitialExListenerImpl implements ATInterstitialExListener {
    private String tag = "ATInterstitialEx";
    /**
     * 插屏广告点击深度链接回调。
     *
     * @param entity    广告信息。
     * @param isSuccess 深度链接是否跳转成功。
     */
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
        // With the flag off, entity is never touched; isSuccess is ignored either way.
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }

    /**
     * 外部自定义下载监听交互回调。
     * @param context 上下文。
     * @param entity  广告信息。
     */
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
        // context and networkConfirmInfo are not read.
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }

    /**
     * 插屏广告点击回调
     *
     * @param entity 广告信息。
     */
    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }


    /**
     * 插屏广告关闭回调
     *
     * @param entity 广告信息。
     */
    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }

    /**
     * 当插屏广告加载错误时，会回调该方法。
     *
     * @param adError 广告加载出错信息。
     */
    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        if (UNAD.DEBUGLOG) {
            // The error text is fetched and dropped, so nothing is reported.
            adError.getFullErrorInfo();
        }
    }

    /**
     * 当插屏广告加载到了，会回调该方法。
     */
    @Override
    public void onInterstitialAdLoaded() {
        // No ad info is passed here, so there is nothing to evaluate; reading the flag has no
        // effect.
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }

    /**
     * 插屏广告展示回调
     *
     * @param entity 广告信息。
     */
    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }


    /**
     * 当插屏视频广告播放完毕时，会回调该方法。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }

    /**
     * 当插屏视频广告播放失败时，会回调该方法。
     *
     * @param adError 广告失败错误信息。
     */
    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        if (UNAD.DEBUGLOG) {
            adError.getFullErrorInfo();
        }
    }

    /**
     * 当插屏视频广告开始播放时，会回调该方法。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        if (UNAD.DEBUGLOG) {
            entity.toString();
        }
    }
}
