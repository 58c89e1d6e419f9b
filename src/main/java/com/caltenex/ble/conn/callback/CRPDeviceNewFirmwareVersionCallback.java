package com.caltenex.ble.conn.callback;

import com.caltenex.ble.conn.bean.CRPFirmwareVersionInfo;

/**
 * Receives the answer of a firmware update check.
 */
public interface CRPDeviceNewFirmwareVersionCallback {
    void onNewFirmwareVersion(CRPFirmwareVersionInfo firmwareVersionInfo);

    void onLatestVersion();
}
