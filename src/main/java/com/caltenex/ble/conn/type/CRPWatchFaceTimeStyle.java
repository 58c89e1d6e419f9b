package com.caltenex.ble.conn.type;

/**
 * How a custom watch face shows the time.
 */
public enum CRPWatchFaceTimeStyle {
    DIGITAL((byte) 0), POINTER((byte) 1);

    private final byte value;

    CRPWatchFaceTimeStyle(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
