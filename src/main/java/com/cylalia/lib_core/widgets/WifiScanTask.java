/*
 * Requests a Wi-Fi scan and reposts itself on the dialog's handler every 5 seconds. The counter
 * becomes 2c + 1 each run (0, 1, 3, 7), so after the third scan it exceeds 6 and the chain stops.
 */
package com.cylalia.lib_core.widgets;

import android.net.wifi.WifiManager;

class WifiScanTask implements Runnable {
    final WIFIDialog dialog;
    final WifiManager wifiManager;
    final int[] counter;

    WifiScanTask(WIFIDialog dialog, WifiManager manager, int[] is) {
        this.dialog = dialog;
        wifiManager = manager;
        counter = is;
    }

    @Override
    public void run() {
        wifiManager.startScan();
        int current = counter[0];
        counter[0] = current + (current + 1);
        if (counter[0] <= 6) {
            WIFIDialog.getHandler(dialog).postDelayed(this, 5000);
        }
    }
}
