package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * Watch face types a Jieli watch takes.
 */
public class CRPJieliSupportWatchFaceInfo {
    private List<Integer> supportTypeList;

    public CRPJieliSupportWatchFaceInfo(List<Integer> supportTypeList) {
        this.supportTypeList = supportTypeList;
    }

    public List<Integer> getSupportTypeList() {
        return supportTypeList;
    }
}
