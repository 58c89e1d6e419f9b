package com.caltenex.ble.conn.type;

/**
 * Half of the 24-hour blood oxygen transfer: the value is the first segment state of that day (states 0 to 3 carry today, 4 to 7 yesterday).
 */
public enum CRPBloodOxygenTimeType {
    TODAY(0), YESTERDAY(4);

    private final int value;

    CRPBloodOxygenTimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
