/*
 * Carries a Qumeng splash ad through the AnyThink mediation lifecycle: load, readiness check,
 * display and teardown. loadCustomNetworkAd reads the slot id and builds a parameter bundle. It
 * then initializes the SDK through QMATInitManager, whose success callback runs loadSplashAd to
 * send the actual request. The loaded IMultiAdObject is kept in splashAd, which isAdReady, show,
 * getNetworkInfoMap and destory all read, so show has an effect only after a successful load.
 * startBiddingRequest sets the bidding flag and then takes the same load path.
 */
package com.anythink.network.qumeng;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.Map;

public class QMATSplashAdapter extends CustomSplashAdapter {
    String adSlotId = "";
    private Bundle extraBundle;
    boolean bidding;
    IMultiAdObject splashAd;

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // The slot id comes from the "adslot_id" key; when it is missing or empty the load fails
        // at once, before the SDK is initialized.
        adSlotId = ATInitMediation.getStringFromMap(serviceExtras, "adslot_id");
        if (TextUtils.isEmpty(adSlotId)) {
            notifyATLoadFail("", "slot_id is empty!");
            return;
        }

        QMATInitManager.getInstance();
        // extraBundle is kept in a field because loadSplashAd reads it later from the init
        // callback, so it must be filled before initSDK is called.
        extraBundle = QMATInitManager.buildExtraBundle(localExtras);

        // When serviceExtras has no "countdown" entry the value defaults to 5, which is passed on
        // under "countdown_time".
        int countdown = ATInitMediation.getIntFromMap(serviceExtras, "countdown", 5);
        extraBundle.putInt("countdown_time", countdown);

        // An init failure is reported as a load failure with the SDK's message, and no ad request
        // is made.
        QMATInitManager.getInstance().initSDK(context, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadSplashAd();
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });
    }

    private void loadSplashAd() {
        // setShakeStatus is called on the manager before each request is built.
        QMATInitManager.getInstance().setShakeStatus();
        //获取开屏广告的请求类
        AdRequestParam splashAdRequestParam = new AdRequestParam.Builder()
                .adslotID(adSlotId)//表示广告位 ID
                .adType(6)//表示广告类型（开屏）
                .extraBundle(extraBundle)//用于传递广告参数
                .adLoadListener(new IMultiAdRequest.ADLoadListener() {

                    @Override
                    public void onADLoaded(IMultiAdObject adObject) {
                        // A null ad object is reported as a failure, so splashAd is only ever
                        // assigned a non-null object.
                        if (adObject == null) {
                            notifyATLoadFail("", "ad is null");
                            return;
                        }
                        splashAd = adObject;
                        notifyATLoadSuccess();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        notifyATLoadFail("", msg);
                    }

                }).build();
        //创建请求类
        IMultiAdRequest adRequest = AiClkAdManager.getInstance().createAdRequest();
        // When the manager gives no request object, the request is skipped and this method calls
        // neither notify method.
        if (adRequest != null) {
            adRequest.invokeADV(splashAdRequestParam);
        }
    }

    @Override
    public String getNetworkName() {
        return QMATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return adSlotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return QMATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public void destory() {
        // The SDK object is released first; clearing the field afterwards makes isAdReady return
        // false and turns a repeated call into a no-op.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
    }

    @Override
    public void show(Activity activity, ViewGroup viewGroup) {
        // Nothing is shown unless there is both a container and a loaded ad.
        if (viewGroup != null && splashAd != null) {
            splashAd.showSplashView(viewGroup, new IMultiAdObject.SplashEventListener() {
                @Override
                public void onObClicked() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdClicked();
                    }
                }

                @Override
                public void onObShow() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdShow();
                    }
                }

                @Override
                public void onObSkip() {
                    // dismiss type for a skipped splash
                    mDismissType = 2;
                    // Skipping and timing out both end in onSplashAdDismiss, but only the skip
                    // path sets mDismissType beforehand.
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }

                @Override
                public void onObTimeOver() {
                    if (mImpressionListener != null) {
                        mImpressionListener.onSplashAdDismiss();
                    }
                }
            });
        }
    }

    @Override
    public boolean isAdReady() {
        // Being loaded is not enough: the SDK object must also report itself valid.
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        // The SDK's extra info replaces the base map once an ad is loaded.
        if (splashAd != null) {
            return splashAd.getExtraInfo();
        }
        return super.getNetworkInfoMap();
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        // The method returns true as soon as the load has started, and the result arrives through
        // the same notifyATLoadSuccess or notifyATLoadFail calls as a normal load.
        bidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

}
