package com.renrotor.sdk.core.adn.taku;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.renrotor.sdk.UNAD;

/**
 * 以下是Placement级别广告源管理的监听回调。
 */
public class ATAdSourceStatusListenerImpl implements ATAdSourceStatusListener {
    private final String tag = this.getClass().getSimpleName();

    /**
     * Discards msg and only reads UNAD.DEBUGLOG, so nothing is written whatever the flag is set
     * to.
     */
    private void log(String msg) {
        // 仅读取调试开关，不输出日志。
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }
    /**
     * 广告源命中回调。
     *
     * @param atAdInfo 广告源信息。
     */
    @Override
    public void onAdSourceAttempt(ATAdInfo atAdInfo) {
        // atAdInfo must be non-null because the message is concatenated before log runs, so
        // toString is called even though nothing is printed.
        log("onAdSourceAttempt: " + atAdInfo.toString());
    }

    /**
     * 广告源bidding请求回调。
     *
     * @param atAdInfo 广告源信息。
     */
    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
        log("onAdSourceBiddingAttempt: " + atAdInfo.toString());
    }

    /**
     * 广告源bidding失败回调。
     *
     * @param atAdInfo 广告源信息。
     * @param adError  bidding失败错误信息。
     */
    @Override
    public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
        log("onAdSourceBiddingFail Info: " + atAdInfo.toString());
        // Only adError is null-checked here; atAdInfo above is still dereferenced every time.
        if (adError != null) {
            log("onAdSourceBiddingFail error: " + adError.getFullErrorInfo());
        }
    }

    /**
     * 广告源bidding成功，填充回调。
     *
     * @param atAdInfo 广告源信息。
     */
    @Override
    public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {

        log("onAdSourceBiddingFilled: " + atAdInfo.toString());

    }

    /**
     * 广告源非bidding广告源失败回调。
     *
     * @param atAdInfo 广告源信息。
     * @param adError  失败错误信息。
     */
    @Override
    public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
        log("onAdSourceLoadFail Info: " + atAdInfo.toString());
        // adError is not checked here, unlike in the bidding failure, so a null error throws
        // NullPointerException.
        log("onAdSourceLoadFail error: " + adError.getFullErrorInfo());
    }

    /**
     * 广告源非bidding广告源填充回调。
     *
     * @param atAdInfo 广告源信息。
     */
    @Override
    public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
        log("onAdSourceLoadFilled: " + atAdInfo.toString());
    }
}
