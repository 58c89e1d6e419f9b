package com.renrotor.sdk.core.adn.taku;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.renrotor.sdk.UNAD;

/**
 * Every callback builds its message before calling log, which prints nothing, so each ATAdInfo or
 * AdError argument must be non-null.
 */
public class ATBannerExListenerImpl implements ATBannerExListener {
    private String tag = "ATBannerEx";

    /**
     * Ignores msg; reading the flag has no effect.
     */
    private void log(String msg) {
        // 仅读取调试开关，不输出日志。
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }
    /**
     * Banner信息流的自动刷新失败回调。
     *
     * @param adError 广告失败错误信息。
     */
    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        log("onBannerAutoRefreshFail: " + adError.getFullErrorInfo());
    }

    /**
     * Banner信息流自动刷新成功回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        log("onBannerAutoRefreshed:" + entity.toString());
    }

    /**
     * Banner广告点击回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onBannerClicked(ATAdInfo entity) {
        log("onBannerClicked:" + entity.toString());
    }

    /**
     * Banner广告关闭回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onBannerClose(ATAdInfo entity) {
        log("onBannerClose:" + entity.toString());
    }

    /**
     * Banner广告加载失败回调。
     *
     * @param adError 广告失败错误信息。
     */
    @Override
    public void onBannerFailed(AdError adError) {
        log("onBannerFailed: " + adError.getFullErrorInfo());
    }

    /**
     * Banner广告加载成功回调。
     */
    @Override
    public void onBannerLoaded() {
        log("onBannerLoaded");
    }

    /**
     * Banner广告展示回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onBannerShow(ATAdInfo entity) {
        log("onBannerShow:" + entity.toString());
    }

    /**
     * isRefresh is not used, and isSuccess is appended to the message as "true" or "false".
     */
    @Override
    public void onDeeplinkCallback(boolean isRefresh, ATAdInfo entity, boolean isSuccess) {
        log("onDeeplinkCallback:" + entity.toString() + "--status:" + isSuccess);
    }

    /**
     * 外部自定义下载监听交互回调。
     *
     * @param context 上下文。
     * @param entity  广告信息。
     */
    @Override
    public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {
        // networkConfirmInfo is concatenated directly, so null becomes the text "null" instead of
        // throwing; context is not read.
        log("onDownloadConfirm:" + entity.toString() + " networkConfirmInfo:" + networkConfirmInfo);
    }
}
