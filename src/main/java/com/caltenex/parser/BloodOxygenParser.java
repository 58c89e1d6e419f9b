/*
 * Reassembles blood-oxygen readings that arrive as numbered packets and builds day-level info from
 * them. parseBloodOxygen and parseValueSegment read the packet number from the first byte and
 * append the packet's filtered readings to an instance buffer. On the closing packet they return
 * the collected data; on any other packet they send a command for the next number, so one transfer
 * spans several calls made in order. Today's readings are zeroed after the current minute of day,
 * and yesterday's readings before it.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.caltenex.ble.conn.type.CRPBloodOxygenTimeType;
import com.caltenex.command.DeviceCommand;
import com.caltenex.command.TimeCommands;
import com.caltenex.sender.BleSender;
import util.ByteUtils;
import com.caltenex.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodOxygenParser {
    private static final int MIN_VALID_VALUE = 80;
    private static final int MAX_VALID_VALUE = 100;
    /**
     * Minutes per reading in the info parseBloodOxygen builds, and the divisor truncateValues uses
     * to count today's slots.
     */
    private static final int SEGMENT_STEP = 5;

    /**
     * 血氧蓝牙通信状态标志位。
     */
    private static final int STATE_THRESHOLD = 3;
    private static final int LAST_STATE = 7;

    /**
     * Passed both as the one-minute interval of the create methods' info and as the divisor for
     * truncateValues.
     */
    private static final int FIRST_STATE = 1;

    /**
     * Packets numbered up to STATE_THRESHOLD collect here, and packets above it up to LAST_STATE
     * collect in yesterdayValues.
     */
    private List<Integer> todayValues = new ArrayList<>();
    private List<Integer> yesterdayValues = new ArrayList<>();
    private List<Integer> receivedValues = new ArrayList<>();

    /**
     * 生成当天血氧数据。
     */
    public CRPBloodOxygenInfo createTodayInfo(List<Integer> values) {
        // At one reading per minute, every slot from the current minute onward becomes 0; at 06:00
        // that is slot 360 and later.
        long timeInMillis = TimeUtils.getDateMillis(0);
        List<Integer> bloodOxygenList = truncateValues(values, FIRST_STATE);
        return new CRPBloodOxygenInfo(timeInMillis, CRPBloodOxygenTimeType.TODAY, bloodOxygenList, FIRST_STATE);
    }

    /**
     * 生成昨天血氧数据。
     */
    public CRPBloodOxygenInfo createYesterdayInfo(List<Integer> yesterdayValues) {
        // Entries for minutes already elapsed today are zeroed in a copy; at 08:30 that is entries
        // 0 to 509 of a 1440-entry list.
        long timeInMillis = TimeUtils.getDateMillis(-1);
        // 当前时间的分钟数
        int minuteOfDay = TimeUtils.getMinuteOfDay();
        if (yesterdayValues.size() > minuteOfDay) {
            List<Integer> values = new ArrayList<>(yesterdayValues);
            for (int i = 0; i < minuteOfDay; i++) {
                values.set(i, 0);
            }
            return new CRPBloodOxygenInfo(timeInMillis, CRPBloodOxygenTimeType.YESTERDAY, values, FIRST_STATE);
        }
        return null;
    }

    /**
     * Each 5-byte record after the 2-byte header holds a date byte and 4 bytes of seconds. A
     * shorter tail is dropped, so 14 bytes yield records at offsets 2 and 7.
     */
    public List<CRPHistoryBloodOxygenInfo> parseHistoryInfos(byte[] bytes) {
        // 最少需要7个字节
        int dataMinLength = 7;

        if (bytes.length < dataMinLength) {
            return null;
        }

        // 前2个字节为头部
        int commandByteLength = 2;
        // 1个date字节 + 4个时间戳字节 = 5
        int packetLength = 5;
        List<CRPHistoryBloodOxygenInfo> historyBloodOxygenInfoList = new ArrayList<>();

        for (int i = commandByteLength; i + packetLength <= bytes.length; i += packetLength) {
            byte date = bytes[i];
            byte[] bloodOxygenDateBytes = new byte[4];
            System.arraycopy(bytes, i + 1, bloodOxygenDateBytes, 0, 4);
            long bloodOxygenMillis = ByteUtils.bytesToLong(bloodOxygenDateBytes) * 1000L;
            bloodOxygenMillis = TimeCommands.toGmt8Millis(bloodOxygenMillis);
            historyBloodOxygenInfoList.add(new CRPHistoryBloodOxygenInfo(new Date(bloodOxygenMillis), date));
        }
        return historyBloodOxygenInfoList;
    }

    public CRPBloodOxygenInfo parseBloodOxygen(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return null;
        }

        int state = bytes[0];
        // A packet whose number equals a day type's value restarts that day's buffer, which
        // discards an unfinished transfer.
        if (CRPBloodOxygenTimeType.TODAY.getValue() == state) {
            todayValues.clear();
        } else if (CRPBloodOxygenTimeType.YESTERDAY.getValue() == state) {
            yesterdayValues.clear();
        }

        List<Integer> values = parseValues(bytes);
        if (state <= STATE_THRESHOLD) {
            todayValues.addAll(values);
        } else if (state <= LAST_STATE) {
            yesterdayValues.addAll(values);
        }

        // Only each day's closing packet returns info. Today's copy is cut at the current
        // five-minute slot, for example at index 120 at 10:00.
        if (STATE_THRESHOLD == state) {
            long timeInMillis = TimeUtils.getDateMillis(0);
            todayValues = truncateValues(todayValues, SEGMENT_STEP);
            return new CRPBloodOxygenInfo(
                    timeInMillis,
                    CRPBloodOxygenTimeType.TODAY,
                    todayValues,
                    SEGMENT_STEP
            );
        } else if (LAST_STATE == state) {
            long timeInMillis = TimeUtils.getDateMillis(-1);
            return new CRPBloodOxygenInfo(
                    timeInMillis,
                    CRPBloodOxygenTimeType.YESTERDAY,
                    yesterdayValues,
                    SEGMENT_STEP
            );
        } else {
            // Any other number requests packet state + 1 and returns null; the data arrives in a
            // later call.
            state += 1;
            byte[] command = DeviceCommand.setDeviceMode((byte) state);
            BleSender.getInstance().sendCommand(command);
        }
        return null;
    }

    /**
     * Returns a copy zeroed from minuteOfDay / needIntervalNum onward, or the same list when
     * nothing lies past that index.
     */
    private List<Integer> truncateValues(List<Integer> values, int needIntervalNum) {
        // 当前时间的分钟数
        int minuteOfDay = TimeUtils.getMinuteOfDay();
        // 当天有效数据的长度
        int validDataLength = minuteOfDay / needIntervalNum;
        if (values.size() > validDataLength) {
            List<Integer> valuesTemp = new ArrayList<>(values);
            for (int i = validDataLength; i < values.size(); i++) {
                valuesTemp.set(i, 0);
            }
            return valuesTemp;
        }
        return values;
    }

    /**
     * Packet 0 clears the buffer and packet 19 returns it, so a transfer is 20 packets numbered 0
     * to 19.
     */
    public List<Integer> parseValueSegment(byte[] bytes) {
        if (ByteUtils.isEmpty(bytes)) {
            return null;
        }

        int state = bytes[0];
        if (state == 0) {
            receivedValues.clear();
        }

        List<Integer> values = parseValues(bytes);
        receivedValues.addAll(values);
        // 表示数据的最后一段
        if (19 == state) {
            return receivedValues;
        }
        state += 1;

        byte[] command = DeviceCommand.setDeviceValue((byte) state);
        BleSender.getInstance().sendCommand(command);
        return null;
    }

    /**
     * Bytes 3, 95, 120, 79 give 95, 0, 0: values outside 80 to 100 become 0, and the packet-number
     * byte is removed last.
     */
    private List<Integer> parseValues(byte[] bytes) {
        /*
         * 有效值过滤: 80 - 100,
         * 否则默认填充 0
         */
        List<Integer> data = new ArrayList<>();
        if (ByteUtils.isEmpty(bytes)) {
            return data;
        }
        for (byte aByte : bytes) {
            int value = ByteUtils.toUnsignedInt(aByte);
            if (value < MIN_VALID_VALUE || value > MAX_VALID_VALUE) {
                value = 0;
            }
            data.add(value);
        }
        // 需要舍弃第一个字节
        data.remove(0);
        return data;
    }
}
