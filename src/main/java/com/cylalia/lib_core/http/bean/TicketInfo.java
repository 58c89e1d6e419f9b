package com.cylalia.lib_core.http.bean;

/**
 * One coupon of the user.
 */
public class TicketInfo {
    private long expirationTime;

    public long getExpirationTime() {
        return expirationTime;
    }
}
