package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import java.util.List;

/**
 * Receives the alarms the watch holds.
 */
public interface CRPAlarmCallback {
    void onAlarmList(List<CRPAlarmInfo> alarmList);
}
