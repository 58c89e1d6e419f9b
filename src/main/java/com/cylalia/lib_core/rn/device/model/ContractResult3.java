package com.cylalia.lib_core.rn.device.model;

import java.util.List;

/**
 * Result code with the list of contacts an operation stored.
 */
public class ContractResult3 {

    private int code;
    private List<Contract> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<Contract> data) {
        this.data = data;
    }
}
