package com.cylalia.lib_core.bean.pay;

/**
 * PayPal order of pay/paypal/create: the trade number and the PayPal order id the checkout opens.
 */
public class PayPalInfo {
    private String outTradeNo;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }
}
