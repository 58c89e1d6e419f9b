package com.qumeng.advlib.core;

/** Stand-in for the Qumeng ad SDK: sends an ad request. */
public interface IMultiAdRequest {

    /** Told the end of an ad request. */
    interface ADLoadListener {
        void onADLoaded(IMultiAdObject ad);

        void onAdFailed(String message);
    }

    void invokeADV(AdRequestParam param);
}
