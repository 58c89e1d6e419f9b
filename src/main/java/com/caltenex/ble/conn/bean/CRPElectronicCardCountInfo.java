package com.caltenex.ble.conn.bean;

import java.util.List;

/**
 * What the watch reports about its electronic cards: the byte limit of a card's text and the ids in use.
 */
public class CRPElectronicCardCountInfo {
    private int urlBytesLimit;
    private List<Integer> savedIdList;

    public CRPElectronicCardCountInfo(int urlBytesLimit, List<Integer> savedIdList) {
        this.urlBytesLimit = urlBytesLimit;
        this.savedIdList = savedIdList;
    }

    public int getUrlBytesLimit() {
        return urlBytesLimit;
    }

    public List<Integer> getSavedIdList() {
        return savedIdList;
    }
}
