/*
 * Builds hand-washing reminder frames: the query goes under code -121 and the setter under code
 * 119. Each payload starts with HAND_WASHING_TYPE. The setter flattens the period info into six
 * bytes: type, on/off flag, start hour, start minute, count and period, each narrowed to one byte.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPHandWashingPeriodInfo;

public class HandWashingCommand {

    public static final byte HAND_WASHING_TYPE = 0x03;
    public static final byte HAND_WASHING_ON = 0x01;
    public static final byte HAND_WASHING_OFF = 0x00;

    private HandWashingCommand() {
    }

    public static byte[] queryHandWashing() {
        byte[] content = new byte[]{HAND_WASHING_TYPE};
        return FrameBuilder.buildFrame(-121, content);
    }

    public static byte[] setHandWashing(CRPHandWashingPeriodInfo info) {
        // info is read without a null check, so it must be non-null or a NullPointerException is
        // thrown.
        byte[] content = new byte[]{HAND_WASHING_TYPE,
                info.isEnable() ? HAND_WASHING_ON : HAND_WASHING_OFF,
                (byte) info.getStartHour(),
                (byte) info.getStartMinute(),
                (byte) info.getCount(),
                (byte) info.getPeriod()
        };
        return FrameBuilder.buildFrame(119, content);
    }

}
