package com.cylalia.lib_core.http.bean;

/**
 * End of the two-for-one membership offer.
 */
public class VipOfferTime {
    private long twoForOneEndTime;

    public long getTwoForOneEndTime() {
        return twoForOneEndTime;
    }
}
