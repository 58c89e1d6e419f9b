package com.caltenex.ble.conn.bean;

import com.caltenex.ble.conn.type.CRPWatchFaceStoreType;
import java.util.List;

/**
 * What a watch face store query is made for: chip family, face types, firmware version, page size and index, largest file size and, for Jieli, api version and feature.
 */
public class CRPWatchFaceStoreRequestInfo {
    private CRPWatchFaceStoreType storeType;
    private List<Integer> typeList;
    private String firmwareVersion;
    private int pageSize;
    private int pageIndex;
    private int maxSize;
    private int apiVersion;
    private int feature;

    public CRPWatchFaceStoreRequestInfo(CRPWatchFaceStoreType storeType, List<Integer> typeList, String firmwareVersion, int pageSize, int pageIndex, int maxSize) {
        this.storeType = storeType;
        this.typeList = typeList;
        this.firmwareVersion = firmwareVersion;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.maxSize = maxSize;
    }

    public CRPWatchFaceStoreType getStoreType() {
        return storeType;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getFeature() {
        return feature;
    }

    public void setFeature(int feature) {
        this.feature = feature;
    }
}
