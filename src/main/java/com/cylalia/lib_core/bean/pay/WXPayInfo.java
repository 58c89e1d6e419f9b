package com.cylalia.lib_core.bean.pay;

/**
 * WeChat Pay order of pay/wx/create: the trade number and the signed fields of the WeChat pay
 * request (app id, partner id, prepay id, package, nonce, time stamp, sign), named as the server
 * sends them.
 */
public class WXPayInfo {
    private String outTradeNo;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String wxpackage;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getWxpackage() {
        return wxpackage;
    }
}
