/*
 * Builds vibration frames under command 0xB8. The first payload byte selects the operation: 0x01
 * for the query, and 0x00 for setting strength, which is followed by the strength value.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.type.CRPVibrationStrength;

public class VibrationCommand {

    public static final byte vibrationOn = 0x01;
    public static final byte vibrationOff = 0x00;

    private VibrationCommand() {
    }

    /**
     * 查询震动状态
     */
    public static byte[] queryVibration() {
        return FrameBuilder.buildFrame((byte) 0xB8, new byte[]{vibrationOn});
    }

    /**
     * 设置震动强度
     */
    public static byte[] setVibrationStrength(CRPVibrationStrength vibrationStrength) {
        return FrameBuilder.buildFrame((byte) 0xB8, new byte[]{vibrationOff, vibrationStrength.getValue()});
    }

}
