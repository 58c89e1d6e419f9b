package com.realsil.sdk.dfu.utils;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: which device to connect to for an OTA run.
 */
public class ConnectParams {

    final String address;
    final int reconnectTimes;

    ConnectParams(String address, int reconnectTimes) {
        this.address = address;
        this.reconnectTimes = reconnectTimes;
    }

    /**
     * Stand-in for Realtek (Realsil) DFU SDK: builds the connect parameters.
     */
    public static class Builder {

        private String address;
        private int reconnectTimes;

        public Builder address(String value) {
            address = value;
            return this;
        }

        public Builder reconnectTimes(int value) {
            reconnectTimes = value;
            return this;
        }

        public ConnectParams build() {
            return new ConnectParams(address, reconnectTimes);
        }
    }
}
