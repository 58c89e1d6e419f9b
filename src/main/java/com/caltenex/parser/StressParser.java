/*
 * Decodes stress packets into either a half-hourly list for one day or a list of timestamped
 * history values.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPHistoryStressInfo;
import com.caltenex.ble.conn.bean.CRPTimingStressInfo;
import com.caltenex.ble.conn.type.CRPStressDate;
import com.caltenex.ble.util.BleLog;
import com.caltenex.command.TimeCommands;
import util.ByteUtils;
import com.caltenex.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StressParser {
    private StressParser() {
    }

    /**
     * Keeps entries up to and including the current half-hour slot and zeroes the rest. At 09:45
     * the slot is 585 / 30 = 19, so entries from 20 onward become 0.
     */
    private static List<Integer> filterTodayStress(List<Integer> stressList) {
        int currentTimeIndex = TimeUtils.getMinuteOfDay() / 30;
        BleLog.d("filterTodayStressList index: " + currentTimeIndex);
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < stressList.size(); i++) {
            result.add(i <= currentTimeIndex ? stressList.get(i) : 0);
        }
        return result;
    }

    public static CRPTimingStressInfo parseTimingStress(byte[] value) {
        // Packets under 50 bytes, or with an unknown date code in byte 2, give null. Every byte
        // from index 3 onward is read as an unsigned value.
        if (value == null || value.length < 50) {
            return null;
        }
        CRPStressDate stressDate = CRPStressDate.getInstance(value[2]);
        if (stressDate == null) {
            return null;
        }
        List<Integer> stressList = new ArrayList<>();
        for (int position = 3; position < value.length; position++) {
            int stressValue = ByteUtils.toUnsignedInt(value[position]);
            stressList.add(stressValue);
        }
        // Only today's list has its future slots cleared.
        if (stressDate == CRPStressDate.TODAY) {
            stressList = filterTodayStress(stressList);
        }
        return new CRPTimingStressInfo(stressDate, stressList);
    }

    /**
     * A 3-byte header alone passes the length check and gives an empty list. Each record's seconds
     * are scaled to milliseconds, adjusted by toGmt8Millis, and paired with the signed value byte.
     */
    public static List<CRPHistoryStressInfo> parseHistoryStress(byte[] value) {
        // 3字节头部 + (1字节数值 + 4字节时间戳) * n = 3 + 5 * n
        if (value == null || value.length % 5 != 3) {
            return null;
        }
        List<CRPHistoryStressInfo> list = new ArrayList<>();
        byte[] date = new byte[4];

        //跳过3字节头部
        for (int position = 3; position < value.length; position += 5) {
            System.arraycopy(value, position + 1, date, 0, date.length);
            long timeMillis = ByteUtils.bytesToLong(date) * 1000L;
            timeMillis = TimeCommands.toGmt8Millis(timeMillis);
            list.add(new CRPHistoryStressInfo(new Date(timeMillis), value[position]));
        }
        return list;
    }
}
