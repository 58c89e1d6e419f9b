package com.mgmobi.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.mgmobi.interfaces.OnRewardVideoListener;

/**
 * Stand-in for the MgMobi ad SDK: start-up and rewarded videos. It reaches no ad network, so a
 * rewarded video reports that no ad was found and no reward is ever given.
 */
public final class MgMobiSDK {

    private static final MgMobiSDK INSTANCE = new MgMobiSDK();

    private String appId;

    private MgMobiSDK() {
    }

    public static MgMobiSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String id) {
        appId = id;
    }

    public void mgmobiRewardVideo(Activity activity, String adId, String userId, String customData,
                                  OnRewardVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("no ad"));
    }
}
