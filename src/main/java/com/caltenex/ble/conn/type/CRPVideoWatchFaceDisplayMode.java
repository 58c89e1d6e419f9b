package com.caltenex.ble.conn.type;

/**
 * How a video watch face plays its video.
 */
public enum CRPVideoWatchFaceDisplayMode {
    LOOP((byte) 0), ONCE((byte) 1);

    private final byte value;

    CRPVideoWatchFaceDisplayMode(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
