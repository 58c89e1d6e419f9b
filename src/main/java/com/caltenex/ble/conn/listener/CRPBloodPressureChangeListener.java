package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import java.util.List;

/**
 * Hears the blood pressure data the watch sends.
 */
public interface CRPBloodPressureChangeListener {
    void onBloodPressureChange(int sbp, int dbp);

    void onTimingMeasure(CRPBloodPressureInfo bloodPressureInfo);

    void onHistoryBloodPressure(List<CRPHistoryBloodPressureInfo> historyList);
}
