package com.caltenex.ble.conn.type;

/**
 * Day of the history the watch keeps, counted back from today; the value is the day offset sent in history queries.
 */
public enum CRPHistoryDay {
    TODAY((byte) 0), YESTERDAY((byte) 1), THE_DAY_BEFORE_YESTERDAY((byte) 2), THREE_DAYS_AGO((byte) 3), FOUR_DAYS_AGO((byte) 4), FIVE_DAYS_AGO((byte) 5), SIX_DAYS_AGO((byte) 6);

    private final byte value;

    CRPHistoryDay(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
