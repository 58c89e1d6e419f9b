package com.caltenex.ble.conn.listener;

import com.caltenex.ble.conn.bean.CRPStepInfo;

/**
 * Hears the step totals the watch sends.
 */
public interface CRPStepChangeListener {
    void onStepChange(CRPStepInfo stepInfo);
}
