package com.htsmart.wristband2.bean;

/**
 * Stand-in for HTSmart wristband SDK: why a connection to the band failed; code is the GATT
 * status.
 */
public class ConnectionError {

    private final int code;

    public ConnectionError(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ConnectionError(" + code + ")";
    }
}
