package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: the device information of an OTA target.
 */
public class OtaDeviceInfo extends DeviceInfo {

    public OtaDeviceInfo(int protocolType) {
        super(protocolType);
    }
}
