package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import java.util.List;

/**
 * Hears the blood oxygen data the watch sends.
 */
public interface CRPBloodOxygenChangeListener {
    void onTimingMeasure(CRPBloodOxygenInfo bloodOxygenInfo);

    void onHistoryBloodOxygen(List<CRPHistoryBloodOxygenInfo> historyList);
}
