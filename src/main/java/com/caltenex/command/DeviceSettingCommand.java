/*
 * Builds device-setting frames. The queries under codes -85 and -114 each send ENABLE_FLAG. The
 * reset under code 105 sends three bytes, all zeros or all 0xFF. There is also a one-byte seconds
 * setter under code 61 and an empty-payload frame under code 126.
 */
package com.caltenex.command;

public class DeviceSettingCommand {

    public static final byte ENABLE_FLAG = 0x01;
    public static final byte DISABLE_FLAG = 0x00;

    public static final byte RESET_TYPE = 0x13;
    public static final byte RESET_VALUE = 0x01;

    private DeviceSettingCommand() {

    }

    public static byte[] getDeviceSetting() {
        return FrameBuilder.buildFrame(-85, new byte[]{ENABLE_FLAG});
    }

    public static byte[] getDeviceStatus() {
        return FrameBuilder.buildFrame(-114, new byte[]{ENABLE_FLAG});
    }

    public static byte[] resetDataZero() {
        byte[] content = new byte[]{DISABLE_FLAG, DISABLE_FLAG, DISABLE_FLAG};
        return FrameBuilder.buildFrame(105, content);
    }

    public static byte[] resetDataFull() {
        // 0xFF needs the cast because it is outside the signed byte range; each byte is stored as
        // -1.
        byte[] content = new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        return FrameBuilder.buildFrame(105, content);
    }

    public static byte[] setDeviceSetting(int seconds) {
        // Seconds is narrowed to one byte, so values over 255 wrap; for example, 300 is sent as
        // 44.
        byte[] content = new byte[]{(byte) seconds};
        return FrameBuilder.buildFrame(61, content);
    }

    public static byte[] setDeviceEnable(boolean enable) {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(126, content);
    }

}
