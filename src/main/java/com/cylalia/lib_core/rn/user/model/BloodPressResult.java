package com.cylalia.lib_core.rn.user.model;

import java.util.List;

/**
 * Result code with the blood pressure entries of a query.
 */
public class BloodPressResult {

    private int code;
    private List<BloodPress> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<BloodPress> data) {
        this.data = data;
    }
}
