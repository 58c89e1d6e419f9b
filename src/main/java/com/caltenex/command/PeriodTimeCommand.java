/*
 * Builds the query (0x82) and set (0x72) frames for a daily time window. The set payload is start
 * hour, start minute, end hour and end minute.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;

public class PeriodTimeCommand {

    private PeriodTimeCommand() {}

    /**
     * 查询一天有效时长
     */
    public static byte[] queryPeriodTimeWindow() {
        return FrameBuilder.buildFrame((byte) 0x82, null);
    }

    /**
     * 设置一天有效时长
     */
    public static byte[] setPeriodTimeWindow(CRPPeriodTimeInfo periodTimeInfo) {
        // Each field is cut to one byte with no range check, so 8:30 to 22:00 becomes {8, 30, 22,
        // 0}.
        byte[] timePeriodInfoBytes = new byte[4];
        timePeriodInfoBytes[0] = (byte) periodTimeInfo.getStartHour();
        timePeriodInfoBytes[1] = (byte) periodTimeInfo.getStartMinute();
        timePeriodInfoBytes[2] = (byte) periodTimeInfo.getEndHour();
        timePeriodInfoBytes[3] = (byte) periodTimeInfo.getEndMinute();

        return FrameBuilder.buildFrame((byte) 0x72, timePeriodInfoBytes);
    }
}
