package com.qumeng.advlib.api;

import android.os.Handler;
import android.os.Looper;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

/**
 * Stand-in for the Qumeng ad SDK: start-up and ad requests. It reaches no ad network, so every
 * request tells its listener that no ad was found.
 */
public final class AiClkAdManager {

    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    private QMConfig config;
    private boolean personalRecommend;

    private AiClkAdManager() {
    }

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig qmConfig) {
        config = qmConfig;
    }

    public void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public IMultiAdRequest createAdRequest() {
        return param -> {
            IMultiAdRequest.ADLoadListener listener = param.getAdLoadListener();
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad"));
            }
        };
    }
}
