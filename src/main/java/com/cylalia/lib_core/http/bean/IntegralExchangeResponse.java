package com.cylalia.lib_core.http.bean;

/**
 * Answer of point/store/exchange: the points left.
 */
public class IntegralExchangeResponse {
    private int point;

    public int getPoint() {
        return point;
    }
}
