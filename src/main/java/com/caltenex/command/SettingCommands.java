/*
 * Parses the first byte of a settings reply and builds the get frame (command 42, no payload) and
 * set frame (command 26, one byte).
 */
package com.caltenex.command;

import util.ByteUtils;

/**
 * 设置相关命令
 */
public class SettingCommands {

    private SettingCommands() {
    }

    public static int parseSettingResult(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return -1;
        }
        // Sign extension makes bytes 0x80 to 0xFF negative, and 0xFF reads as -1, the same as
        // empty input.
        return value[0];
    }

    public static byte[] buildGetSettingCommand() {
        return FrameBuilder.buildFrame(42, null);
    }

    public static byte[] buildSetSettingCommand(int setting) {
        byte[] settingBytes = new byte[1];
        settingBytes[0] = (byte) setting;
        return FrameBuilder.buildFrame(26, settingBytes);
    }
}
