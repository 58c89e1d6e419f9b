package com.cylalia.lib_core.http.bean;

/**
 * Order data of one payment channel, handed to the channel SDK (WeChat, Alipay, PayPal, web checkout)
 * or, for points, success alone.
 */
public class VipOrderResult {
    private String outTradeNo;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String wxpackage;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String orderInfo;
    private String orderId;
    private String checkoutUrl;
    private boolean success;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getWxpackage() {
        return wxpackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public boolean isSuccess() {
        return success;
    }
}
