/*
 * Builds single-purpose settings frames, each method mapping to its own command code. The SETTING
 * constants supply fixed payload bytes for some methods. The other setters forward the caller's
 * bytes unchanged.
 */
package com.caltenex.command;

public class SettingCommand {

    public static final byte SETTING_A = 0x00;
    public static final byte SETTING_B = 0x03;
    public static final byte SETTING_C = 0x04;
    public static final byte SETTING_D = 0x07;
    public static final byte SETTING_E = 0x00;
    public static final byte SETTING_F = 0x13;
    public static final byte SETTING_G = 0x00;
    public static final byte SETTING_H = 0x02;

    private SettingCommand() {
    }

    public static byte[] querySettingA() {
        byte[] content = new byte[]{SETTING_A};
        return FrameBuilder.buildFrame(-85, content);
    }

    public static byte[] querySettingB() {
        return FrameBuilder.buildFrame(55, null);
    }

    public static byte[] querySettingC() {
        return FrameBuilder.buildFrame(47, null);
    }

    /**
     * The byte is passed through as is, so the caller chooses its encoding. The same holds for the
     * setters under codes 104, 52 and 54.
     */
    public static byte[] setSettingD(byte enable) {
        return FrameBuilder.buildFrame(53, new byte[]{enable});
    }

    public static byte[] setSettingE(byte enable) {
        // Code 104 is also used by setSettingFlagA, which sends 0x00 for true and 0xFF for false.
        return FrameBuilder.buildFrame(104, new byte[]{enable});
    }

    public static byte[] setSettingF(byte enable) {
        return FrameBuilder.buildFrame(52, new byte[]{enable});
    }

    public static byte[] setSettingG(byte enable) {
        return FrameBuilder.buildFrame(54, new byte[]{enable});
    }

    public static byte[] setSettingPair(byte height, byte length) {
        // Three bytes under code -74: SETTING_H (0x02), then height and length as given.
        // HistoryDayCommand.queryHistoryDetail uses the same code but leads with 0x01.
        byte[] content = new byte[]{SETTING_H, height, length};
        return FrameBuilder.buildFrame(-74, content);
    }

    public static byte[] setSettingFlagB(boolean enable) {
        // The flag is inverted: true sends 0x00 and false sends 0xFF.
        byte[] content = new byte[]{(byte) (enable ? 0x00 : 0xFF)};
        return FrameBuilder.buildFrame(109, content);
    }

    public static byte[] setSettingValue(int value) {
        // Zero and negative values are clamped to 0, and positive values are narrowed to one byte.
        // For example, -5 sends 0 and 300 sends 44.
        value = value > 0 ? value : 0x00;
        byte[] content = new byte[]{(byte) value};
        return FrameBuilder.buildFrame(31, content);
    }

    public static byte[] setSettingFlagA(boolean enable) {
        byte[] content = new byte[]{(byte) (enable ? 0x00 : 0xFF)};
        return FrameBuilder.buildFrame(104, content);
    }

}
