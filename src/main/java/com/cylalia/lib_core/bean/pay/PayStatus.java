package com.cylalia.lib_core.bean.pay;

/**
 * Result of pay/syncState: the order's payment status as the server names it.
 */
public class PayStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
