package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;

/**
 * Receives a daily time window the watch holds (do-not-disturb).
 */
public interface CRPDevicePeriodTimeCallback {
    void onPeriodTime(CRPPeriodTimeInfo periodTimeInfo);
}
