package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPElectronicCardCountInfo;

/**
 * Receives what the watch reports about its electronic cards.
 */
public interface CRPElectronicCardCountCallback {
    void onElectronicCardCount(CRPElectronicCardCountInfo electronicCardCountInfo);
}
