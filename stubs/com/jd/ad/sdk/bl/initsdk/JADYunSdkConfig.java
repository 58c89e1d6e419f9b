package com.jd.ad.sdk.bl.initsdk;

/** Stand-in for the JD ad SDK: start-up settings. */
public final class JADYunSdkConfig {

    private final String appId;
    private final JADPrivateController privateController;

    private JADYunSdkConfig(String appId, JADPrivateController privateController) {
        this.appId = appId;
        this.privateController = privateController;
    }

    /** Builds the start-up settings. */
    public static final class Builder {

        private String appId;
        private JADPrivateController privateController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            this.privateController = controller;
            return this;
        }

        public JADYunSdkConfig build() {
            return new JADYunSdkConfig(appId, privateController);
        }
    }
}
