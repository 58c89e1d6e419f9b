package com.fd.Aliiot.core.common.contracts;

/**
 * Stand-in for the Aliyun IoT bridge: the state of the Bluetooth link to the watch.
 */
public enum BluetoothState {
    STATE_DISCONNECTED,
    STATE_CONNECTING,
    STATE_CONNECTED
}
