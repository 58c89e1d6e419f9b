package com.caltenex.ble.conn.type;

/**
 * How a photo watch face shows its pictures: one fixed picture or one after the other.
 */
public enum CRPPhotoWatchFaceDisplayMode {
    FIXED((byte) 0), SHUFFLE((byte) 1);

    private final byte value;

    CRPPhotoWatchFaceDisplayMode(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
