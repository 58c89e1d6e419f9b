package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * The list of function ids the watch offers.
 */
public class CRPFunctionInfo {
    private List<Integer> functionList;

    public CRPFunctionInfo(List<Integer> functionList) {
        this.functionList = functionList;
    }

    public List<Integer> getFunctionList() {
        return functionList;
    }
}
