/*
 * Builds the daily-goal frames, all under command byte -71 (0xB9). Read, write and reset are short
 * two-byte requests of the form {0x10, mode}. A 22-byte goal packet carries steps, calories and
 * training time, and a four-byte payload holds the training-day setting. The public builders only
 * pick the mode byte and delegate to the two private helpers, which lay out the payload and pass
 * it to FrameBuilder.buildFrame.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPDailyGoalsInfo;
import com.caltenex.ble.conn.bean.CRPTrainingDayInfo;
import util.ByteUtils;

/**
 * 设置每日目标命令
 */
public class DailyGoalsCommands {

    public static final byte GOAL_COMMAND_ID = 0x10;
    private static final byte GOAL_QUERY_PREFIX = 0x00;

    public static final byte GOAL_MODE_READ = 0x00;
    public static final byte GOAL_MODE_WRITE = 0x01;
    public static final byte GOAL_MODE_RESET = 0x02;

    public static final byte FIELD_STEPS = 0x01;
    public static final byte FIELD_CALORIES = 0x02;
    public static final byte FIELD_FLAG_3 = 0x03;

    public static final byte FIELD_TRAINING_TIME = 0x04;

    private DailyGoalsCommands() {
    }

    /**
     * 构建 0x10 每日目标查询命令
     */
    public static byte[] buildReadDailyGoalsCommand() {
        return buildDailyGoalsCommand(GOAL_MODE_READ);
    }

    /**
     * 构建 0x10 写入每日目标开始命令
     */
    public static byte[] buildWriteDailyGoalsCommand() {
        return buildDailyGoalsCommand(GOAL_MODE_WRITE);
    }

    /**
     * 构建 0x10 重置每日目标命令
     */
    public static byte[] buildResetDailyGoalsCommand() {
        return buildDailyGoalsCommand(GOAL_MODE_RESET);
    }

    private static byte[] buildDailyGoalsCommand(byte mode) {
        byte[] payload = new byte[]{GOAL_COMMAND_ID, mode};
        return FrameBuilder.buildFrame(-71, payload);
    }

    /**
     * 构建 0xB9 设置每日目标数据包命令
     */
    public static byte[] buildWriteDailyGoalsPacket(CRPDailyGoalsInfo info) {
        return buildDailyGoalsPacket(info, GOAL_MODE_WRITE);
    }

    /**
     * 构建 0xB9 读取每日目标数据包命令
     */
    public static byte[] buildReadDailyGoalsPacket(CRPDailyGoalsInfo info) {
        return buildDailyGoalsPacket(info, GOAL_MODE_READ);
    }

    /**
     * The packet starts with prefix 0x00 and the mode. Each goal follows as a one-byte field tag
     * and then its value. The tags sit at offsets 2, 7 and 12, which leaves four bytes between
     * them for each value. Any byte the three copies do not reach stays zero in the 22-byte array.
     */
    private static byte[] buildDailyGoalsPacket(CRPDailyGoalsInfo info, byte mode) {
        byte[] keyData = new byte[22];
        keyData[0] = GOAL_QUERY_PREFIX;
        keyData[1] = mode;

        // 计步目标
        byte[] stepsBytes = ByteUtils.toLongBytes((long) info.getSteps());
        keyData[2] = FIELD_STEPS;
        System.arraycopy(stepsBytes, 0, keyData, 3, stepsBytes.length);

        // 热量目标
        byte[] caloriesBytes = ByteUtils.toLongBytes((long) info.getCalories());
        keyData[7] = FIELD_CALORIES;
        System.arraycopy(caloriesBytes, 0, keyData, 8, caloriesBytes.length);

        // 运动时间目标
        byte[] trainingTimeBytes = ByteUtils.toLongBytes((long) info.getTrainingTime());
        keyData[12] = FIELD_TRAINING_TIME;
        System.arraycopy(trainingTimeBytes, 0, keyData, 13, trainingTimeBytes.length);

        return FrameBuilder.buildFrame(-71, keyData);
    }

    /**
     * The payload is 0x00, 0x02, then 1 or 0 for the enable flag, then the training-day byte
     * exactly as the info object supplies it.
     */
    public static byte[] buildTrainingDayCommand(CRPTrainingDayInfo trainingDayInfo) {
        return FrameBuilder.buildFrame(
                -71,
                new byte[]{
                        0x00,
                        0x02,
                        (byte) (trainingDayInfo.isEnable() ? 0x01 : 0x00),
                        trainingDayInfo.getTrainingDays()
                }
        );
    }

}
