package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.type.CRPHistoryDay;

/**
 * Hears the sleep history the watch sends.
 */
public interface CRPSleepChangeListener {
    void onHistorySleepChange(CRPHistoryDay historyDay, CRPSleepInfo sleepInfo);
}
