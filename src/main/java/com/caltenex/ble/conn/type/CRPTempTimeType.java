package com.caltenex.ble.conn.type;

/**
 * Day a temperature history query asks for.
 */
public enum CRPTempTimeType {
    TODAY((byte) 0), YESTERDAY((byte) 1);

    private final byte value;

    CRPTempTimeType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
