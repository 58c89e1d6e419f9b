package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPContactConfigInfo;

/**
 * Receives what the watch reports about quick contacts.
 */
public interface CRPContactConfigCallback {
    void onContactConfig(CRPContactConfigInfo contactConfigInfo);
}
