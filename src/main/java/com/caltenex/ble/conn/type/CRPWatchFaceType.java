package com.caltenex.ble.conn.type;

/**
 * Kind of custom watch face: the stock one, a photo face or a video face.
 */
public enum CRPWatchFaceType {
    DEFAULT_WATCH_FACE((byte) 0), PHOTO_WATCH_FACE((byte) 1), VIDEO_WATCH_FACE((byte) 2);

    private final byte value;

    CRPWatchFaceType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
