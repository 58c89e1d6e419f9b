/*
 * Builds the switch frame, command 0x62, which sends 0x01 for on and 0xFF for off.
 */
package com.caltenex.command;

public class SwitchCommand {

    private SwitchCommand() {
    }

    /**
     * 设置开关
     */
    public static byte[] setSwitch(boolean isOn) {
        byte[] periodTimeInfoBytes = new byte[1];
        periodTimeInfoBytes[0] = (byte) (isOn ? 1 : 0xFF);
        return FrameBuilder.buildFrame((byte) 0x62, periodTimeInfoBytes);
    }
}
