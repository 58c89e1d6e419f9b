/*
 * Builds reminder-period frames under command 0xBB. Every payload starts with commandTag (0x0C),
 * then a sub-operation byte: 0x00 off, 0x01 on, 0x02 query, 0x03 set. disablePeriodTime and
 * setReminderEnabled(false) yield the same payload, {0x0C, 0x00}.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;

public class ReminderTimeCommand {

    public static final byte subSwitchOff = 0x00;
    public static final byte subSwitchOn = 0x01;
    public static final byte subQuery = 0x02;
    public static final byte subSet = 0x03;

    public static final byte commandTag = 0x0C;

    private ReminderTimeCommand() {
    }

    /**
     * 关闭指定时间
     */
    public static byte[] disablePeriodTime() {
        return FrameBuilder.buildFrame((byte) 0xBB, new byte[]{commandTag, subSwitchOff});
    }

    /**
     * 查询提醒时段
     */
    public static byte[] queryPeriodTime() {
        return FrameBuilder.buildFrame((byte) 0xBB, new byte[]{commandTag, subQuery});
    }

    /**
     * 设置提醒时段
     */
    public static byte[] setReminderTime(CRPPeriodTimeInfo periodTimeInfo) {
        // The times follow the tag and sub-operation as start hour, start minute, end hour and end
        // minute, each cut to one byte; 9:00 to 18:30 sends {0x0C, 0x03, 9, 0, 18, 30}.
        byte[] timeBytes = new byte[6];
        timeBytes[0] = commandTag;
        timeBytes[1] = subSet;
        timeBytes[2] = (byte) periodTimeInfo.getStartHour();
        timeBytes[3] = (byte) periodTimeInfo.getStartMinute();
        timeBytes[4] = (byte) periodTimeInfo.getEndHour();
        timeBytes[5] = (byte) periodTimeInfo.getEndMinute();

        return FrameBuilder.buildFrame((byte) 0xBB, timeBytes);
    }

    public static byte[] setReminderEnabled(boolean isEnabled) {
        return FrameBuilder.buildFrame((byte) 0xBB, new byte[]{commandTag, isEnabled ? subSwitchOn : subSwitchOff});
    }
}
