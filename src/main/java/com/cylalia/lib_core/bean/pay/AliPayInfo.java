package com.cylalia.lib_core.bean.pay;

/**
 * Alipay order of pay/alipay/create: the trade number and the signed order string handed to the
 * Alipay SDK.
 */
public class AliPayInfo {
    private String outTradeNo;
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
