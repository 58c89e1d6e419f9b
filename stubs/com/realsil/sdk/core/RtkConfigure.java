package com.realsil.sdk.core;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the SDK's logging configuration.
 */
public class RtkConfigure {

    final boolean debugEnabled;
    final boolean printLog;
    final String logTag;

    RtkConfigure(boolean debugEnabled, boolean printLog, String logTag) {
        this.debugEnabled = debugEnabled;
        this.printLog = printLog;
        this.logTag = logTag;
    }

    /**
     * Stand-in for Realtek (Realsil) DFU SDK: builds the configuration.
     */
    public static class Builder {

        private boolean debugEnabled;
        private boolean printLog;
        private String logTag = "Realsil";

        public Builder debugEnabled(boolean value) {
            debugEnabled = value;
            return this;
        }

        public Builder printLog(boolean value) {
            printLog = value;
            return this;
        }

        public Builder logTag(String value) {
            logTag = value;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(debugEnabled, printLog, logTag);
        }
    }
}
