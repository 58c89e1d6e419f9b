package com.htsmart.wristband2.bean;

/**
 * Stand-in for HTSmart wristband SDK: the state of the link to the band.
 */
public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
