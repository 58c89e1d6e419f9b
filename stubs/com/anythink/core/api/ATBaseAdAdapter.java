package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the TopOn (AnyThink) ad SDK: the base of an ad network adapter. It tells the SDK
 * of a load's end through the load listener the SDK sets.
 */
public abstract class ATBaseAdAdapter {

    /** Told the end of an adapter's load. */
    public interface LoadListener {
        void onAdCacheLoaded();

        void onAdLoadError(String code, String message);
    }

    protected LoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras,
                                             Map<String, Object> localExtras);

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void destory();

    public Map<String, Object> getNetworkInfoMap() {
        return new HashMap<>();
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras,
                                       Map<String, Object> localExtras, ATBiddingListener biddingListener) {
        return false;
    }

    public void notifyATLoadSuccess() {
        if (mLoadListener != null) {
            mLoadListener.onAdCacheLoaded();
        }
    }

    public void notifyATLoadFail(String code, String message) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(code, message);
        }
    }
}
