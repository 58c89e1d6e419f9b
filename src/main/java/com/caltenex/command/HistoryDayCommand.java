/*
 * Builds history-data query frames, mostly selecting a day by its CRPHistoryDay value. Each
 * operation uses its own command code (-72, 51, -74, 50 or -68). queryDayData refuses days beyond
 * the day before yesterday by returning null.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.type.CRPHistoryDay;

/**
 * 历史数据查询命令
 */
public class HistoryDayCommand {

    public static final byte QUERY_TYPE = 0x01;
    private static final byte TODAY = 0x03;
    private static final byte BEFORE_YESTERDAY = 0x04;
    public static final byte SET_TYPE = 0x02;
    public static final byte QUERY_ALL_TYPE = 0x03;
    public static final byte DETAIL_TYPE = 0x01;

    private HistoryDayCommand() {

    }

    public static byte[] queryHistoryDays() {
        return FrameBuilder.buildFrame(-72, new byte[]{TODAY});
    }

    /**
     * 超过前天的天数不发送，返回null
     */
    public static byte[] queryDayData(byte day) {
        // Any day up to the value of THE_DAY_BEFORE_YESTERDAY is sent. A day equal to that value
        // maps to BEFORE_YESTERDAY (0x04), and every smaller day maps to TODAY (0x03).
        CRPHistoryDay historyDay = CRPHistoryDay.THE_DAY_BEFORE_YESTERDAY;
        if (day <= historyDay.getValue()) {
            return FrameBuilder.buildFrame(51,
                    new byte[]{day == historyDay.getValue() ? BEFORE_YESTERDAY : TODAY});
        }
        // Callers must handle null for days past the limit.
        return null;
    }

    public static byte[] queryHistoryDetail(byte day) {
        return FrameBuilder.buildFrame(-74, new byte[]{QUERY_TYPE, day});
    }

    public static byte[] setHistoryIndex(byte type, byte value) {
        return FrameBuilder.buildFrame(-72, new byte[]{SET_TYPE, type, value});
    }

    public static byte[] queryHistoryAll() {
        return FrameBuilder.buildFrame(50, null);
    }

    public static byte[] queryHistoryByDay(CRPHistoryDay historyDay) {
        byte[] content;
        // Today sends two bytes, QUERY_TYPE and the day. Other days insert an extra QUERY_TYPE,
        // giving three bytes.
        if (historyDay == CRPHistoryDay.TODAY) {
            content = new byte[]{QUERY_TYPE, historyDay.getValue()};
        } else {
            content = new byte[]{QUERY_TYPE, QUERY_TYPE, historyDay.getValue()};
        }
        return FrameBuilder.buildFrame(-68, content);
    }

}
