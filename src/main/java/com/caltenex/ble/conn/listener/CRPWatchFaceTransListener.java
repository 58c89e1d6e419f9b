package com.caltenex.ble.conn.listener;

/**
 * Hears the transfer of a watch face file.
 */
public interface CRPWatchFaceTransListener {
    void onTransProgressStarting();

    void onTransProgressChanged(int progress);

    void onTransCompleted();

    void onInstallStateChange(boolean installing);

    void onError(int errorCode);
}
