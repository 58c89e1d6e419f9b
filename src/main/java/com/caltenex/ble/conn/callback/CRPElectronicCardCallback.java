package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPElectronicCardInfo;

/**
 * Receives an electronic card the watch holds.
 */
public interface CRPElectronicCardCallback {
    void onElectronicCard(CRPElectronicCardInfo electronicCardInfo);
}
