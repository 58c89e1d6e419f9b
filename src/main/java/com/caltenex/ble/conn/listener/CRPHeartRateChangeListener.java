package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPHeartRateInfo;

/**
 * Hears the heart rate data the watch sends.
 */
public interface CRPHeartRateChangeListener {
    void onMeasureComplete(CRPHeartRateInfo heartRateInfo);
}
