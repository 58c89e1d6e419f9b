package com.cylalia.lib_core.http.bean;

/**
 * Answer of pay/couponBuy: the coupons left.
 */
public class PayTicketResponse {
    private int couponCount;

    public int getCouponCount() {
        return couponCount;
    }
}
