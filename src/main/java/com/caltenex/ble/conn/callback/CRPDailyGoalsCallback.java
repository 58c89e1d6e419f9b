package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPDailyGoalsInfo;

/**
 * Receives the daily goals the watch holds.
 */
public interface CRPDailyGoalsCallback {
    void onDailyGoals(CRPDailyGoalsInfo dailyGoalsInfo);
}
