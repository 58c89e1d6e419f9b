/*
 * Builds the query (0x83) and set (0x73) frames for sedentary reminders.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;

public class SedentaryReminderCommand {

    private SedentaryReminderCommand() {
    }

    /**
     * 查询久坐提醒时段
     */
    public static byte[] querySedentaryReminder() {
        return FrameBuilder.buildFrame((byte) 0x83, null);
    }

    /**
     * 设置久坐提醒时段
     */
    public static byte[] setSedentaryReminder(CRPSedentaryReminderPeriodInfo sedentaryReminderPeriodInfo) {
        // The payload order is period, steps, start hour, end hour. The getters already return
        // bytes, so the values are copied without casts or range checks.
        byte[] sedentaryReminderInfoBytes = new byte[4];
        sedentaryReminderInfoBytes[0] = sedentaryReminderPeriodInfo.getPeriod();
        sedentaryReminderInfoBytes[1] = sedentaryReminderPeriodInfo.getSteps();
        sedentaryReminderInfoBytes[2] = sedentaryReminderPeriodInfo.getStartHour();
        sedentaryReminderInfoBytes[3] = sedentaryReminderPeriodInfo.getEndHour();

        return FrameBuilder.buildFrame((byte) 0x73, sedentaryReminderInfoBytes);
    }
}
