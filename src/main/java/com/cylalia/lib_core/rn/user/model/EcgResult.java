package com.cylalia.lib_core.rn.user.model;

import java.util.List;

/**
 * Result code with the ECG reports of a query.
 */
public class EcgResult {

    private int code;
    private List<EcgData> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<EcgData> data) {
        this.data = data;
    }
}
