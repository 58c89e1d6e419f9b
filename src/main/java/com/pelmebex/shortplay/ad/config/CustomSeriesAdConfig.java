/*
 * Adapts the series player's ad and unlock hooks to the MgMobi rewarded video SDK. The unlock
 * layout and slot ids come from the MgMobiFeedVideoAD passed in. showAd either lets its getMg()
 * object pick the slot first or uses the configured reward video id directly. showRewardView then
 * relays SDK events to the player's AoSeriesAdListener and, for some events, to the getMg() object
 * when it is non-null.
 */
package com.pelmebex.shortplay.ad.config;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.bytedance.android.dy.sdk.api.series.AoSeriesAdListener;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPayResultCallback;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.pelmebex.start.MgMobiFeedVideoAD;
import com.pelmebex.start.ShowRewardListener;
import com.mgmobi.interfaces.OnRewardVideoListener;
import com.mgmobi.sdk.MgMobiSDK;

import org.json.JSONObject;

public class CustomSeriesAdConfig implements AoSeriesPlayConfig {

    private static final String TAG = "CustomSeriesAdConfig";
    /**
     * Source of the unlock numbers, slot ids and the optional getMg() hooks. It is read again on
     * every call, so changes to it apply to the next request.
     */
    private MgMobiFeedVideoAD mgMobiFeedVideoAD;


    public CustomSeriesAdConfig(MgMobiFeedVideoAD mgMobiFeedVideoAD) {
        this.mgMobiFeedVideoAD = mgMobiFeedVideoAD;
    }

    /**
     * 宿主用户UID
     */
    @Override
    public String getHostUid() {
    return "SDKHelper.INSTANCE.getUid()";
    }

    /**
     * Set to the current time at the start of each showAd call.
     */
    long requestRewardTime;

    /**
     * 设置解锁起始集数与解锁集数间隔
     *
     * @param dramaId 剧id
     */
    @Override
    public Pair<Integer, Integer> getLockIndexAndUnLockNum(Long dramaId) {
        // The first value is the starting lock episode and the second the unlock interval, taken
        // from getStartUnLuck and getUnLuckIndex in that order.
        return new Pair<>(mgMobiFeedVideoAD.getStartUnLuck(), mgMobiFeedVideoAD.getUnLuckIndex());
    }

    /**
     * 广告解锁:
     * 展示激励视频广告，通过 {@link AoSeriesAdListener#onRewardArrived(boolean, long, long, int, Bundle)} 上报奖励解锁
     *
     * @param activity         专辑所在的Activity
     * @param adListener       广告加载、展示、奖励发放结果回调
     */
    @Override
    public void showAd(Activity activity, AoSeriesAdListener adListener) {
        requestRewardTime = System.currentTimeMillis();
        // When a getMg() object is present, the ad is only shown once that object calls back with
        // a slot id. Without one, the fixed reward video id is used straight away.
        if(mgMobiFeedVideoAD. getMg() != null) {
            mgMobiFeedVideoAD.getMg().openAdView(new ShowRewardListener() {
                @Override
                public void ShowAdView(String classifyId) {
                    showRewardView(activity, classifyId, adListener);
                }

                @Override
                public void onAdOtherError(String errorMessage) {
                    // When the getMg() object reports a failure, the user sees a toast and the
                    // player is told loading failed, so no rewarded video is requested.
                    Toast.makeText(activity, "暂时没有广告，请稍后重试", Toast.LENGTH_SHORT).show();
                    adListener.onLoadRewardVideoError();
                }

            });
        }else{
            showRewardView(activity, mgMobiFeedVideoAD.getRewardVideoId() , adListener);

        }
    }



    public void showRewardView(Activity activity, String classifyId ,AoSeriesAdListener adListener) {
        // Where a callback reaches both sides, the player's listener is notified before the
        // getMg() object, which is null-checked on every call.
        MgMobiSDK.getInstance().mgmobiRewardVideo(activity, classifyId, "userId", "customData",
                new OnRewardVideoListener() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onShow() {
                        adListener.onAdShow();
                        if(mgMobiFeedVideoAD.getMg()!=null) {
                            mgMobiFeedVideoAD.getMg().onAdShow();
                        }
                    }

                    @Override
                    public void onReward(int status) {
                        // Reports the reward as granted, with the SDK status as the third
                        // argument. The getMg() object is not told about rewards.
                        adListener.onRewardArrived(true, 0, status, 9, new Bundle());
                    }

                    @Override
                    public void onClick() { 
                        adListener.onAdVideoBarClick();
                        if(mgMobiFeedVideoAD.getMg()!=null) {
                            mgMobiFeedVideoAD.getMg().onAdVideoClick();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        adListener.onLoadRewardVideoError();
                        if(mgMobiFeedVideoAD.getMg()!=null) {
                            mgMobiFeedVideoAD.getMg().onAdError(s);
                        }
                    }

                    @Override
                    public void onLoad() {
                        // Load is reported only to the getMg() object; the player's listener gets
                        // no load event.
                        if(mgMobiFeedVideoAD.getMg()!=null) {
                            mgMobiFeedVideoAD.getMg().onAdLoad();
                        }
                    }

                    @Override
                    public void onVideoCheckReward(String orderNumber) {
                    }

                    @Override
                    public void onPlayFinished() {
                        // Playback completion is forwarded on its own, separately from the reward,
                        // which arrives through onReward.
                        adListener.onVideoComplete();
                        if(mgMobiFeedVideoAD.getMg()!=null) {
                            mgMobiFeedVideoAD.getMg().onAdVideoComplete();
                        }
                    }
                });
    }




    boolean fengcIsOpenAd = false;


    /**
     * 不提供自定义支付弹窗
     *
     * @param aoSeriesPayDialogInfo 支付弹窗信息
     * @param resultCallback        结果callback
     */
    @Override
    public View getPayDialogView(JSONObject aoSeriesPayDialogInfo, AoSeriesPayResultCallback resultCallback) {
        return null;
    }

    @Override
    public boolean isAutoShowSeriesPayDialog() {
        return false;
    }


}
