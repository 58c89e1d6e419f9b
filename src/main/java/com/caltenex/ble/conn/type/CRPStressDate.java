package com.caltenex.ble.conn.type;

/**
 * Day a timing stress packet is for; the watch sends the value as a byte.
 */
public enum CRPStressDate {
    TODAY((byte) 0), YESTERDAY((byte) 1);

    private final byte value;

    CRPStressDate(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * The date whose value is the given byte, or null for an unknown value.
     */
    public static CRPStressDate getInstance(byte value) {
        for (CRPStressDate date : values()) {
            if (date.value == value) {
                return date;
            }
        }
        return null;
    }
}
