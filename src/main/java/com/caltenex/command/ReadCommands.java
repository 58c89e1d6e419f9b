/*
 * Reads a one-byte status reply and builds the status get frame (command 46, no payload) and set
 * frame (command 30, one byte).
 */
package com.caltenex.command;

public class ReadCommands {

    private ReadCommands() {
    }

    /**
     * Null or empty input returns -1, which a data byte of 0xFF also yields.
     */
    public static byte parseFirstByte(byte[] data) {
        if (data == null || data.length <= 0) {
            return -1;
        }
        return data[0];
    }

    public static byte[] buildGetStatusCommand() {
        return FrameBuilder.buildFrame(46, null);
    }

    public static byte[] buildSetStatusCommand(int status) {
        return FrameBuilder.buildFrame(30, new byte[]{(byte) status});
    }

}
