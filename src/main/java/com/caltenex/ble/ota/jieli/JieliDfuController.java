package com.caltenex.ble.ota.jieli;

import com.caltenex.ble.conn.listener.CRPBleFirmwareUpgradeListener;

/**
 * Firmware upgrade of a Jieli watch. The firmware comes from the maker's update server, whose
 * address the code does not show, so the download step reports an error and no upgrade starts.
 */
public class JieliDfuController {

    /**
     * Error type reported when the firmware cannot be fetched.
     */
    public static final int ERROR_DOWNLOAD = 1;

    private CRPBleFirmwareUpgradeListener upgradeListener;

    public void setUpgradeListener(CRPBleFirmwareUpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }

    public void start() {
        if (upgradeListener == null) {
            return;
        }
        upgradeListener.onFirmwareDownloadStarting();
        upgradeListener.onError(ERROR_DOWNLOAD, "no firmware source");
    }
}
