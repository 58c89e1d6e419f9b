package com.caltenex.ble.conn.type;

/**
 * Function put on the watch's custom key.
 */
public enum CRPCustomKeyType {
    KEY_STOPWATCH((byte) 0), KEY_TIMER((byte) 1);

    private final byte value;

    CRPCustomKeyType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
