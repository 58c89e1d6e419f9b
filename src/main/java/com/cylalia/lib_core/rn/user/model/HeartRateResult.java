package com.cylalia.lib_core.rn.user.model;

import java.util.List;

/**
 * Result code with the heart rate entries of a query.
 */
public class HeartRateResult {

    private int code;
    private List<HeartRate> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<HeartRate> data) {
        this.data = data;
    }
}
