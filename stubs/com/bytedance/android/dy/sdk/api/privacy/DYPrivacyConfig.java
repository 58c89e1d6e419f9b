package com.bytedance.android.dy.sdk.api.privacy;

/** Stand-in for the Douyin short-drama SDK: what the SDK may read of the device. */
public final class DYPrivacyConfig {

    private DYPrivacyConfig() {
    }

    /** Builds the privacy settings. */
    public static final class Builder {

        private boolean canUseIccId;
        private boolean canUseImei;
        private boolean canUseMac;
        private boolean canUseWifiState;

        public Builder isCanUseIccId(boolean can) {
            canUseIccId = can;
            return this;
        }

        public Builder isCanUseImei(boolean can) {
            canUseImei = can;
            return this;
        }

        public Builder isCanUseMac(boolean can) {
            canUseMac = can;
            return this;
        }

        public Builder isCanUseWifiState(boolean can) {
            canUseWifiState = can;
            return this;
        }

        public DYPrivacyConfig build() {
            return new DYPrivacyConfig();
        }
    }
}
