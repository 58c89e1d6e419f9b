package com.qumeng.advlib.core;

import android.os.Bundle;

/** Stand-in for the Qumeng ad SDK: one ad request. */
public final class AdRequestParam {

    private final String adslotID;
    private final int adType;
    private final Bundle extraBundle;
    private final IMultiAdRequest.ADLoadListener adLoadListener;

    private AdRequestParam(Builder builder) {
        this.adslotID = builder.adslotID;
        this.adType = builder.adType;
        this.extraBundle = builder.extraBundle;
        this.adLoadListener = builder.adLoadListener;
    }

    public IMultiAdRequest.ADLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    /** Builds an ad request. */
    public static final class Builder {

        private String adslotID;
        private int adType;
        private Bundle extraBundle;
        private IMultiAdRequest.ADLoadListener adLoadListener;

        public Builder adslotID(String id) {
            this.adslotID = id;
            return this;
        }

        public Builder adType(int type) {
            this.adType = type;
            return this;
        }

        public Builder extraBundle(Bundle bundle) {
            this.extraBundle = bundle;
            return this;
        }

        public Builder adLoadListener(IMultiAdRequest.ADLoadListener listener) {
            this.adLoadListener = listener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
