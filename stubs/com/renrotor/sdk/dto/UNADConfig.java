package com.renrotor.sdk.dto;

/** Stand-in for the UNAD ad SDK: the app's ad settings. */
public class UNADConfig {

    private final boolean disablePersonalRecommend;
    private final boolean debug;

    private UNADConfig(boolean disablePersonalRecommend, boolean debug) {
        this.disablePersonalRecommend = disablePersonalRecommend;
        this.debug = debug;
    }

    public boolean getDisablePersonalRecommend() {
        return disablePersonalRecommend;
    }

    public boolean isDebug() {
        return debug;
    }

    /** Builds the settings. */
    public static class Builder {

        private boolean disablePersonalRecommend;
        private boolean debug;

        public Builder disablePersonalRecommand(boolean disable) {
            disablePersonalRecommend = disable;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public UNADConfig build() {
            return new UNADConfig(disablePersonalRecommend, debug);
        }
    }
}
