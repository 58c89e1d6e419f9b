package com.bytedance.android.dy.sdk.api;

import android.app.Application;

import com.bytedance.android.dy.sdk.api.privacy.DYPrivacyConfig;

/** Stand-in for the Douyin short-drama SDK: the start-up settings. */
public final class SdkInitConfig {

    final InitializeListener listener;

    private SdkInitConfig(InitializeListener listener) {
        this.listener = listener;
    }

    public InitializeListener getInitializeListener() {
        return listener;
    }

    /** Builds the start-up settings. */
    public static final class Builder {

        private final Application application;
        private final String appId;
        private String channel;
        private DYPrivacyConfig privacyConfig;
        private InitializeListener listener;
        private boolean nightMode;

        public Builder(Application application, String appId, String appName, String versionName, int versionCode) {
            this.application = application;
            this.appId = appId;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder privacyConfig(DYPrivacyConfig config) {
            this.privacyConfig = config;
            return this;
        }

        public Builder initializeListener(InitializeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder isNightMode(boolean nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public SdkInitConfig build() {
            return new SdkInitConfig(listener);
        }
    }
}
