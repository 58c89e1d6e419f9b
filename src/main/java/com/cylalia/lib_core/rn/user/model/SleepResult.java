package com.cylalia.lib_core.rn.user.model;

import java.util.List;

/**
 * Result code with the sleep entries of a query.
 */
public class SleepResult {

    private int code;
    private List<Sleep> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Sleep> data) {
        this.data = data;
    }
}
