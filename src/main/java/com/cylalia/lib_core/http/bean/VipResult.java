package com.cylalia.lib_core.http.bean;

/**
 * One membership of the user (app, watch face or game) with its validity.
 */
public class VipResult {
    private int membershipType;
    private String cardName;
    private String endTime;
    private String validTimeUnit;
    private long vipValidityTime;

    public int getMembershipType() {
        return membershipType;
    }

    public String getCardName() {
        return cardName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getValidTimeUnit() {
        return validTimeUnit;
    }

    public long getVipValidityTime() {
        return vipValidityTime;
    }
}
