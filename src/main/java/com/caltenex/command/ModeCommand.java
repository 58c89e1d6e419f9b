/*
 * Builds mode frames, all under command code -71. The queries and setModeSwitch send empty
 * payloads. setModeByDay and setModeEnable send three bytes, each led by a mode code.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.type.CRPHistoryDay;

/**
 * 模式设置命令，使能为0x00，关闭为0xFF
 */
public class ModeCommand {

    private static final byte MODE_CODE_A = 0x0A;
    public static final byte MODE_CODE_B = 0x1A;

    public static final byte MODE_OFF = 0x00;
    public static final byte MODE_ON = 0x01;
    public static final byte MODE_AUTO = 0x02;
    public static final byte MODE_MANUAL = 0x03;

    private ModeCommand() {
    }

    public static byte[] queryMode() {
        return FrameBuilder.buildFrame(-71, new byte[]{});
    }

    public static byte[] queryModeStatus() {
        return FrameBuilder.buildFrame(-71, new byte[]{});
    }

    public static byte[] setModeByDay(CRPHistoryDay historyDay) {
        // Sends MODE_CODE_B, MODE_MANUAL and the day's value. historyDay is read directly, so it
        // must be non-null.
        byte[] content = new byte[]{MODE_CODE_B, MODE_MANUAL, historyDay.getValue()};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] setModeEnable(boolean enable) {
        // Enabled maps to 0x00 through MODE_OFF and disabled maps to 0xFF. For example,
        // setModeEnable(false) sends 0x0A, 0x00, 0xFF.
        byte flag = (byte) (enable ? MODE_OFF : 0xFF);
        byte[] content = new byte[]{MODE_CODE_A, MODE_OFF, flag};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] setModeSwitch(boolean enable) {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

}
