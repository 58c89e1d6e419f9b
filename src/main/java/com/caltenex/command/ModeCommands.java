/*
 * Builds the frames for a device mode feature. Most go under command byte -78 (0xB2), with a
 * payload whose first byte is one of the STATE_ sub-codes, and a bare reset frame goes under
 * command 87. Three builders share a four-byte layout: the sub-code, an interval byte, then two
 * timeout bytes from ByteUtils.toShortBytes.
 */
package com.caltenex.command;

import util.ByteUtils;

public class ModeCommands {

    private ModeCommands() {
    }

    private static final byte STATE_OFF = 0x00;
    public static final byte STATE_ON = 0x01;
    private static final byte STATE_PAUSED = 0x02;
    public static final byte STATE_RESUMED = 0x03;
    private static final byte STATE_RESET = 0x04;
    public static final byte STATE_START = 0x05;
    public static final byte STATE_STOP = 0x06;
    private static final byte STATE_LOCKED = 0x07;
    public static final byte STATE_UNLOCKED = 0x08;
    private static final byte STATE_SYNC = 0x09;
    public static final byte STATE_MAX = 0x0A;

    public static byte[] buildQueryModeCommand() {
        byte[] stateBytes = new byte[1];
        stateBytes[0] = STATE_OFF;

        return FrameBuilder.buildFrame(-78, stateBytes);
    }

    public static byte[] buildResetModeCommand() {
        // A null payload gives a five-byte frame with nothing after the command byte.
        return FrameBuilder.buildFrame(87, null);
    }

    public static byte[] buildStartModeCommand() {
        // The payload is the single byte 0x06.
        return FrameBuilder.buildFrame(-78, new byte[]{STATE_STOP});
    }

    public static byte[] buildSetModeCommand(int state) {
        byte[] value = new byte[]{STATE_PAUSED, (byte) state};
        return FrameBuilder.buildFrame(-78, value);
    }

    /**
     * timeInterval is cut to one byte, so 300 becomes 44 (300 - 256), while the timeout fills two
     * bytes.
     */
    public static byte[] buildSetTimeoutCommand(int timeInterval, int timeout) {
        byte[] timeoutBytes = ByteUtils.toShortBytes(timeout);

        byte[] value = new byte[]{STATE_RESET, (byte) timeInterval, timeoutBytes[0], timeoutBytes[1]};
        return FrameBuilder.buildFrame(-78, value);
    }

    public static byte[] buildSetIntervalCommand(int timeInterval, int timeout) {
        byte[] timeoutBytes = ByteUtils.toShortBytes(timeout);

        byte[] value = new byte[]{STATE_LOCKED, (byte) timeInterval, timeoutBytes[0], timeoutBytes[1]};
        return FrameBuilder.buildFrame(-78, value);
    }

    public static byte[] buildSetThresholdCommand(int timeInterval, int timeout) {
        byte[] timeoutBytes = ByteUtils.toShortBytes(timeout);

        byte[] value = new byte[]{STATE_SYNC, (byte) timeInterval, timeoutBytes[0], timeoutBytes[1]};
        return FrameBuilder.buildFrame(-78, value);
    }
}
