package com.cylalia.lib_core.http.bean;

/**
 * Payment state polled after an order (vipPay/syncState, pay/order/syncState); status "SUCCESS" when paid.
 */
public class PayState {
    private String status;

    public String getStatus() {
        return status;
    }
}
