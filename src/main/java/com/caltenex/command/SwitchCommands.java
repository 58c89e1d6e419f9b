/*
 * Parses a switch reply and builds the get frame (command 44, no payload) and set frame (command
 * 28, empty payload), both five bytes long.
 */
package com.caltenex.command;

import util.ByteUtils;

public class SwitchCommands {

    private SwitchCommands() {
    }

    public static boolean parseBooleanResult(byte[] data) {
        if (ByteUtils.isEmpty(data)) {
            return false;
        }
        // Only an exact 0x01 counts as on; empty input and any other byte read as off.
        return data[0] == 0x01;
    }

    public static byte[] buildGetSwitchCommand() {
        return FrameBuilder.buildFrame(44, null);
    }

    public static byte[] buildSetSwitchCommand(boolean toggle) {
        return FrameBuilder.buildFrame(28, new byte[0]);
    }
}
