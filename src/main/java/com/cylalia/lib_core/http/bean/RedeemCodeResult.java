package com.cylalia.lib_core.http.bean;

/**
 * Answer of redeem/redeemCodes: what the code unlocked.
 */
public class RedeemCodeResult {
    private int redeemType;

    public int getRedeemType() {
        return redeemType;
    }
}
