package com.cylalia.lib_core.http.bean;

/**
 * Plain form of phone/sendVerifyCodeV2, encrypted into VerifyCodeEncrypt.
 */
public class VerifyCodeRequest {
    private VerifyCode data;
    private long timestamp;
    private String nonceStr;

    public void setData(VerifyCode data) {
        this.data = data;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }
}
