/*
 * Builds one-byte-payload requests for today's or yesterday's history: command 0x5C for raw data,
 * 0x5D for the detail index and 0x59 for the summary. The ForDay variants turn the day enum into
 * the day byte and delegate to the byte-based builders, which all go through buildCategoryRequest.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;

/**
 * 历史记录的命令
 */
public class HistoryCommands {

    private HistoryCommands() {
    }

    /**
     * 今天、昨天的原始数据
     *
     * @param dayType 0: 今天, 2: 昨天
     */
    public static byte[] buildCategoryDataRequest(byte dayType) {
        return buildCategoryRequest((byte) 0x5C, dayType);
    }

    /**
     * 今天、昨天的详细数据索引
     *
     * @param dayType 0: 今天, 2: 昨天
     */
    public static byte[] buildCategoryDetailRequest(byte dayType) {
        return buildCategoryRequest((byte) 0x5D, dayType);
    }

    /**
     * 今天、昨天的汇总数据
     *
     * @param dayType 0: 今天, 2: 昨天
     */
    public static byte[] buildCategorySummaryRequest(byte dayType) {
        return buildCategoryRequest((byte) 0x59, dayType);
    }

    private static byte[] buildCategoryRequest(byte command, byte dayType) {
        return FrameBuilder.buildFrame(command, new byte[]{dayType});
    }

    public static byte[] buildCategoryDetailRequestForDay(CRPCategoryHistoryDay day) {
        // Only YESTERDAY maps to 0x02. Every other value becomes 0x00 for today, and that includes
        // null, because the comparison is by reference.
        return buildCategoryDetailRequest(day == CRPCategoryHistoryDay.YESTERDAY ? (byte) 0x02 : (byte) 0x00);
    }

    public static byte[] buildCategorySummaryRequestForDay(CRPCategoryHistoryDay day) {
        return buildCategorySummaryRequest(day == CRPCategoryHistoryDay.YESTERDAY ? (byte) 0x02 : (byte) 0x00);
    }

    public static byte[] buildCategoryDataRequestForDay(CRPCategoryHistoryDay day) {
        return buildCategoryDataRequest(day == CRPCategoryHistoryDay.YESTERDAY ? (byte) 0x02 : (byte) 0x00);
    }

}
