package com.renrotor.sdk.core.adn.taku;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.renrotor.sdk.UNAD;

/**
 * All callbacks pass through log, which drops its message, but the message is built first, so
 * entity and adError are dereferenced whatever the debug flag is and must be non-null.
 */
public class ATRewardVideoExListenerImpl implements ATRewardVideoExListener {
    private final String tag = this.getClass().getSimpleName();

    /**
     * Reads the flag only; msg is never written anywhere.
     */
    private void log(String msg) {
        // 仅读取调试开关，不输出日志。
        boolean DEBUG_LOG = UNAD.DEBUGLOG;
    }

    /**
     * 再看一个的奖励回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onAgainReward(ATAdInfo entity) {
        log("onAgainReward:\n" + entity.toString());
    }

    /**
     * 再看一个的奖励未达到回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onAgainRewardFailed(ATAdInfo entity) {
        log("onAgainRewardFailed:\n" + entity.toString());
    }

    /**
     * 视频广告点击深度链接监听回调。
     *
     * @param entity    广告信息。
     * @param isSuccess 深度链接是否跳转成功。
     */
    @Override
    public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {
        // isSuccess is appended as "true" or "false"; a null entity throws before log is reached.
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
        // context and networkConfirmInfo are not read; only entity must be non-null.
        log("onDownloadConfirm" + entity.toString());
    }

    /**
     * 视频广告奖励达成回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onReward(ATAdInfo entity) {
        log("onReward:\n" + entity.toString());
    }

    /**
     * 视频广告奖励未达成回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardFailed(ATAdInfo entity) {
        log("onRewardFailed:\n" + entity.toString());
        // This second call carries no entity data; since log discards messages, both calls cost
        // only the string building.
        log("onRewardFailed");
    }

    /**
     * 视频广告-再看一个的点击回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {
        log("onRewardedVideoAdAgainPlayClicked: " + entity.toString());
    }

    /**
     * 视频广告-再看一个的播放完毕回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {
        log("onRewardedVideoAdAgainPlayEnd:\n" + entity.toString());
    }

    /**
     * 视频广告-再看一个的播放失败回调。
     *
     * @param adError 广告失败错误信息。
     * @param entity  广告信息。
     */
    @Override
    public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo entity) {
        // Only adError is dereferenced, so entity may be null here without failing.
        log("onRewardedVideoAdAgainPlayFailed error: " + adError.getFullErrorInfo());
    }

    /**
     * 视频广告-再看一个的播放开始回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {
        log("onRewardedVideoAdAgainPlayStart:\n" + entity.toString());
    }

    /**
     * 视频广告关闭回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        log("onRewardedVideoAdClosed:\n" + entity.toString());
    }

    /**
     * 视频广告请求失败回调。
     *
     * @param adError 广告失败错误信息。
     */
    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        log("onRewardedVideoAdFailed error:" + adError.getFullErrorInfo());
    }

    /**
     * 视频广告加载成功回调。
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        log("onRewardedVideoAdLoaded");
    }


    /**
     * 视频广告点击回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        log("onRewardedVideoAdPlayClicked:\n" + entity.toString());
    }

    /**
     * 视频广告播放结束回调。
     *
     * @param entity 广告信息。
     */
    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        log("onRewardedVideoAdPlayEnd:\n" + entity.toString());
    }

    /**
     * 视频广告播放失败回调。
     *
     * @param adError 广告失败错误信息。
     * @param entity  广告信息。
     */
    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        // entity is dereferenced before adError, so a null entity throws before the error text is
        // read.
        log("onRewardedVideoAdPlayFailed:\n" + entity.toString());
        log("onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
    }

    /**
     * 视频广告播放开始回调。
     *
     * @param entity 广告信息。
     */

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        log("onRewardedVideoAdPlayStart:\n" + entity.toString());
    }

}
