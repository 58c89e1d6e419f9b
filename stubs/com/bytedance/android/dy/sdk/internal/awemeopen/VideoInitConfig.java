package com.bytedance.android.dy.sdk.internal.awemeopen;

import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;

/** Stand-in for the Douyin short-drama SDK: the host's ad hooks for the video feed. */
public final class VideoInitConfig {

    private VideoInitConfig() {
    }

    /** Builds the video feed settings. */
    public static final class Builder {

        private Object feedDrawAdConfig;
        private IHostFeedInsertAdProvider insertAdProvider;

        public Builder setFeedDrawAdConfig(Object config) {
            this.feedDrawAdConfig = config;
            return this;
        }

        public Builder setHostFeedInsertAdProvider(IHostFeedInsertAdProvider provider) {
            this.insertAdProvider = provider;
            return this;
        }

        public VideoInitConfig build() {
            return new VideoInitConfig();
        }
    }
}
