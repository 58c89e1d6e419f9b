package com.caltenex.ble.conn.type;

/**
 * Chip family a watch face store query is made for.
 */
public enum CRPWatchFaceStoreType {
    SIFLI(0), JIELI(1);

    private final int value;

    CRPWatchFaceStoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
