/*
 * Builds frames for a string setting under two command bytes, 81 and -70 (0xBA): one-byte query
 * frames, empty-payload clear frames and a set frame that carries the string. Each builder is
 * independent and only picks the command and the payload.
 */
package com.caltenex.command;

import util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * 字符串设置命令
 */
public class StringCommands {

    public static final byte MODE_ZERO = 0x00;
    public static final byte MODE_DEFAULT = 0x00;
    public static final byte MODE_FOUR = 0x04;

    public static final byte MODE_ONE = 0x01;
    public static final byte MODE_THREE = 0x03;

    private StringCommands() {
    }

    public static byte[] buildQueryModeTwoCommand() {
        return FrameBuilder.buildFrame(81, new byte[]{0x02});
    }

    public static byte[] buildClearCommand() {
        return FrameBuilder.buildFrame(81, new byte[]{});
    }

    public static byte[] buildQueryModeZeroCommand() {
        return FrameBuilder.buildFrame(81, new byte[]{MODE_ZERO});
    }

    public static byte[] buildQueryModeFourCommand() {
        return FrameBuilder.buildFrame(-70, new byte[]{MODE_FOUR});
    }

    public static byte[] buildQueryZeroCommand() {
        return FrameBuilder.buildFrame(-70, new byte[]{MODE_ZERO});
    }

    public static byte[] buildClearAllCommand() {
        return FrameBuilder.buildFrame(-70, new byte[]{});
    }

    /**
     * ByteUtils.toFixedLengthBytes fits the string to 20 UTF-8 bytes, and the result is sent after
     * the bytes 0x03 and 0x01, making a 22-byte payload for a 20-byte result. If that helper
     * yields nothing, null is returned instead of a frame.
     */
    public static byte[] buildSetStringCommand(String value){
        byte[] fixedLengthBytes = ByteUtils.toFixedLengthBytes(
                value, 20, StandardCharsets.UTF_8
        );

        if (ByteUtils.isEmpty(fixedLengthBytes)) {
            return null;
        }

        int length = 2 + fixedLengthBytes.length;
        byte[] contentBytes = new byte[length];
        contentBytes[0] = MODE_THREE;
        contentBytes[1] = MODE_ONE;
        System.arraycopy(fixedLengthBytes, 0, contentBytes, 2, fixedLengthBytes.length);

        return FrameBuilder.buildFrame(-70, contentBytes);
    }
}
