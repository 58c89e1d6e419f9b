package com.fd.Aliiot.core.common;

import java.util.UUID;

/**
 * Stand-in for the Aliyun IoT bridge: hears the Bluetooth transfer link to the watch.
 */
public interface btVtransferCallback {

    void onConnected(String macAddress);

    /**
     * data came as a notification of the characteristic uuid; len is its length.
     */
    void onDataReceived(UUID uuid, byte[] data, int len);
}
