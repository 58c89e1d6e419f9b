package com.cylalia.lib_core.bean.wx.data;

/**
 * Result of the WeChat QR login request: the address of the QR code page to show.
 */
public class WX_r_loginQr {
    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
