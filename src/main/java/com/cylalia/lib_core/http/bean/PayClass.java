package com.cylalia.lib_core.http.bean;

/**
 * Answer of pay/order/create: the chosen channel and its order data.
 */
public class PayClass {
    private int payMethod;
    private PayParam payParam;

    public int getPayMethod() {
        return payMethod;
    }

    public PayParam getPayParam() {
        return payParam;
    }

    /**
     * Order data per channel; only the one of payMethod is filled.
     */
    public static class PayParam {
        private VipOrderResult alipay;
        private VipOrderResult wxPay;
        private VipOrderResult paypal;
        private VipOrderResult dukPay;
        private VipOrderResult point;

        public VipOrderResult getAlipay() {
            return alipay;
        }

        public VipOrderResult getWxPay() {
            return wxPay;
        }

        public VipOrderResult getPaypal() {
            return paypal;
        }

        public VipOrderResult getDukPay() {
            return dukPay;
        }

        public VipOrderResult getPoint() {
            return point;
        }
    }
}
