package com.alimm.tanx.core.config;

/** Stand-in for the Alimama Tanx ad SDK: start-up settings. */
public final class TanxConfig {

    private final String appId;

    private TanxConfig(String appId) {
        this.appId = appId;
    }

    /** Builds the start-up settings. */
    public static final class Builder {

        private String appName;
        private String appId;
        private String appKey;
        private String oaid;
        private boolean oaidSwitch;
        private boolean idAllSwitch;
        private boolean debug;
        private boolean netDebug;

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder oaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder oaidSwitch(boolean on) {
            this.oaidSwitch = on;
            return this;
        }

        public Builder idAllSwitch(boolean on) {
            this.idAllSwitch = on;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder netDebug(boolean netDebug) {
            this.netDebug = netDebug;
            return this;
        }

        public TanxConfig build() {
            return new TanxConfig(appId);
        }
    }
}
