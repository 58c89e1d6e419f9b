package com.caltenex.ble.conn.type;

/**
 * Vibration strength of the watch motor, sent as its value.
 */
public enum CRPVibrationStrength {
    WEAK((byte) 0), MEDIUM((byte) 1), STRONG((byte) 2);

    private final byte value;

    CRPVibrationStrength(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
