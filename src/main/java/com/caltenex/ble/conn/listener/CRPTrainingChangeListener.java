package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import java.util.List;

/**
 * Hears the trainings the watch recorded.
 */
public interface CRPTrainingChangeListener {
    void onHistoryTrainingChange(List<CRPTrainingInfo> trainingList);
}
