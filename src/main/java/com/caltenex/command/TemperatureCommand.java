/*
 * Builds temperature frames across command codes -114, 59, 63 and 126. Day-based queries go
 * through setTemperatureType, which sends 4 and a selector byte under code 59.
 * queryTemperatureByTime picks that selector from the current hour.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.type.CRPTempTimeType;
import com.caltenex.util.TimeFormatUtils;

public class TemperatureCommand {

    public static final byte TEMP_TYPE_A = 0x03;
    public static final byte TEMP_TYPE_B = 0x00;
    public static final byte TEMP_TYPE_C = 0x13;

    private TemperatureCommand() {

    }

    public static byte[] queryTemperature() {
        byte[] content = new byte[]{TEMP_TYPE_A};
        return FrameBuilder.buildFrame(-114, content);
    }

    public static byte[] queryTemperatureStatus() {
        // Sends the same TEMP_TYPE_A byte as queryTemperature, but under code 59.
        byte[] content = new byte[]{TEMP_TYPE_A};
        return FrameBuilder.buildFrame(59, content);
    }

    public static byte[] queryTemperatureHistory(boolean enable) {
        byte[] content;
        content = new byte[]{};
        return FrameBuilder.buildFrame(59, content);
    }

    public static byte[] setTemperatureType(byte content) {
        // The lead byte 4 is fixed and content is the selector; for example, 0x02 selects
        // yesterday after noon.
        byte[] data = new byte[]{4, content};
        return FrameBuilder.buildFrame(59, data);
    }

    public static byte[] queryTemperatureDetail(boolean enable) {
        byte[] content;
        content = new byte[]{};
        return FrameBuilder.buildFrame(59, content);
    }

    public static byte[] setTemperatureInterval(int interval) {
        // The interval is narrowed to one byte, so values above 255 wrap.
        byte[] content = new byte[]{(byte) interval};
        return FrameBuilder.buildFrame(63, content);
    }

    /**
     * 昨天的数据按当前是否已过12点分为1或2，其余为0
     */
    public static byte[] queryTemperatureByTime(CRPTempTimeType timeType) {
        // The default 0 covers every time type other than YESTERDAY.
        byte currentHours = 0;

        if (timeType == CRPTempTimeType.YESTERDAY) {
            // Sends 0x01 when getCurrentHour is below 12 and 0x02 otherwise. For example, hour 9
            // gives payload 4, 0x01 and hour 15 gives 4, 0x02.
            currentHours = 12 > TimeFormatUtils.getCurrentHour() ? (byte) 0x01 : (byte) 0x02;
        }

        return setTemperatureType(currentHours);
    }

    public static byte[] setTemperatureEnable(boolean enable) {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(126, content);
    }

}
