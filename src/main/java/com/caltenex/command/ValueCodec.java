/*
 * Decodes integers from device byte arrays, and builds value frames under code 38 (query) and code
 * 22 (set).
 */
package com.caltenex.command;

import util.ByteUtils;

/**
 * 从设备获取到的各种值做统一处理
 */
public class ValueCodec {

    private ValueCodec() {

    }

    /**
     * Returns 0 for empty input or fewer than 2 bytes. Two bytes are read little-endian, so {0x34,
     * 0x12} gives 0x1234.
     */
    public static int bytesToInt(byte[] values) {
        if (ByteUtils.isEmpty(values)) {
            return 0;
        }

        if (values.length < 2) {
            return 0;
        }

        if (values.length == 2) {
            return ((values[0] & 0xFF) | (values[1] << 8 & 0xFF00));
        }

        // Three bytes, or four bytes with a zero at index 2 or 3, are read little-endian from
        // indexes 0 to 2. The shift values[2] << 24 >>> 8 places byte 2 in bits 16 to 23 without
        // sign extension. For example, {0x01, 0x02, 0x03} gives 0x030201.
        if (values.length == 3 || values.length == 4 && (values[2] == 0 || values[3] == 0)) {
            return ((values[0] & 0xFF) | (values[1] << 8 & 0xFF00))
                    | (values[2] << 24 >>> 8);
        }

        // Any other array is read big-endian from indexes 3, 2 and 1, ignoring index 0. For
        // example, {0xAA, 0x01, 0x02, 0x03} gives 0x010203.
        return ((values[3] & 0xFF) | (values[2] << 8 & 0xFF00)) | (values[1] << 24 >>> 8);
    }

    public static byte[] queryValue() {
        return FrameBuilder.buildFrame(38, null);
    }

    public static byte[] buildValueCommand(int value) {
        return FrameBuilder.buildFrame(22, ByteUtils.valueToBytes(value));
    }

}
