/*
 * Builds the custom-key frames that FrameBuilder wraps under command byte -71 (0xB9 once cast to a
 * byte): three one-byte action requests and a six-byte settings payload read from a
 * CRPCustomKeyInfo. Each builder is static and independent, so they can be called in any order.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPCustomKeyInfo;
import com.caltenex.ble.conn.type.CRPCustomKeyType;
import util.ByteUtils;

/**
 * 自定义按键命令
 */
public class CustomKeyCommands {

    public static final byte CMD_SET_KEY = 0x0C;

    public static final byte ACTION_START_CODE = 0x1B;
    public static final byte ACTION_STOP_CODE = 0x1C;
    public static final byte ACTION_QUERY_CODE = 0x1D;

    private CustomKeyCommands() {
    }

    /**
     * Start, stop and query differ only in the single action byte, 0x1B, 0x1C or 0x1D, and each
     * gives a six-byte frame.
     */
    public static byte[] buildStartKeyCommand() {
        byte[] typeBytes = new byte[1];
        typeBytes[0] = ACTION_START_CODE;
        return FrameBuilder.buildFrame(-71, typeBytes);
    }

    public static byte[] buildStopKeyCommand() {
        byte[] typeBytes = new byte[1];
        typeBytes[0] = ACTION_STOP_CODE;
        return FrameBuilder.buildFrame(-71, typeBytes);
    }

    public static byte[] buildQueryKeyCommand() {
        byte[] typeBytes = new byte[1];
        typeBytes[0] = ACTION_QUERY_CODE;
        return FrameBuilder.buildFrame(-71, typeBytes);
    }

    public static byte[] buildSetCustomKeyCommand(CRPCustomKeyInfo keyInfo) {
        byte[] keyData = new byte[6];
        keyData[0] = CMD_SET_KEY;
        // 自定义按键的类型
        keyData[1] = keyInfo.getKeyType().getValue();
        // 当前状态
        keyData[2] = keyInfo.getState();
        int timeMillis = keyInfo.getGoalValue();

        // For the stopwatch the goal value is split into minutes and seconds, and the mod 60 drops
        // whole hours: 3725 gives 62 minutes, so byte 4 is 2 and byte 5 is 5.
        if (keyInfo.getKeyType() == CRPCustomKeyType.KEY_STOPWATCH) {
            int seconds = timeMillis % 60;
            int minutes = (timeMillis / 60) % 60;
            // 目标值类型
            keyData[3] = keyInfo.getGoalType();
            keyData[4] = (byte) minutes;
            keyData[5] = (byte) seconds;
        } else {
            // 目标值类型
            keyData[3] = keyInfo.getGoalType();
            // 目标值
            byte[] keyGoalValueBytes = ByteUtils.toUnsignedShortBytes(timeMillis);
            keyData[4] = keyGoalValueBytes[0];
            keyData[5] = keyGoalValueBytes[1];
        }
        return FrameBuilder.buildFrame(-71, keyData);
    }


}
