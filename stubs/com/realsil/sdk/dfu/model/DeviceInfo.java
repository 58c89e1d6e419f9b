package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: what the target device reported about itself.
 */
public class DeviceInfo {

    private final int protocolType;

    public DeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getProtocolType() {
        return protocolType;
    }
}
