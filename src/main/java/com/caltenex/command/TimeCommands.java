/*
 * Builds the time frames. The set-time frame carries epoch seconds shifted for a fixed GMT+8
 * device clock, and the timezone frame goes under command -69 with the current local offset in
 * seconds. Bare or one-byte frames read the clock and set the time mode. toGmt8Millis applies a
 * similar shift to a millisecond value, using the zone's raw and daylight offsets.
 */
package com.caltenex.command;

import com.caltenex.ble.util.BleLog;
import util.ByteUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间相关命令
 */
public class TimeCommands {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final byte TIME_SUB_TYPE = 0x07;
    private static final String GMT8_ZONE_ID = "GMT+8";

    private TimeCommands() {
    }

    public static int parseStatusCode(byte[] value) {
        if (ByteUtils.isEmpty(value)) {
            return -1;
        }
        return value[0];
    }

    /**
     * 设置时间
     *
     */
    public static byte[] buildSetTimeCommand() {
        // Formatting in the default zone and then parsing the same text as GMT+8 gives the instant
        // whose GMT+8 wall time equals the local one, with milliseconds dropped. At 12:00:00 in a
        // UTC zone, the result is 04:00:00 UTC, eight hours earlier.
        DateFormat simpleFormat = new SimpleDateFormat(DATE_PATTERN);
        String currentTime = simpleFormat.format(new Date());

        byte[] currentTimeBytes = null;
        simpleFormat.setTimeZone(TimeZone.getTimeZone(GMT8_ZONE_ID));
        Date date = null;
        try {
            date = simpleFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure leaves date null, so null is returned instead of a frame. Otherwise four
        // bytes of seconds are followed by the zone byte 0x08.
        if (date != null) {
            byte[] sendValue = new byte[5];
            long secondLevel = date.getTime() / 1000;
            byte[] bytes = ByteUtils.toIntBytes(secondLevel);
            System.arraycopy(bytes, 0, sendValue, 0, 4);
            //写入时区
            sendValue[4] = 0x08;
            currentTimeBytes = FrameBuilder.buildFrame(49, sendValue);
        }
        return currentTimeBytes;
    }

    public static byte[] buildTimeZoneCommand() {
        // 获取本地 TimeZone
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // getOffset includes daylight saving at this moment, so UTC+5:30 gives 19800 seconds.
        int offset = defaultTimeZone.getOffset(System.currentTimeMillis());
        int defaultRawOffset = offset / 1000;

        BleLog.d("defaultRawOffset: " + defaultRawOffset);

        byte[] value = new byte[6];
        value[0] = TIME_SUB_TYPE;
        value[1] = 0x00;
        byte[] rawOffsetBytes = ByteUtils.toSignedBytes(defaultRawOffset);
        System.arraycopy(rawOffsetBytes, 0, value, 2, rawOffsetBytes.length);

        return FrameBuilder.buildFrame(-69, value);
    }

    public static long toGmt8Millis(long millis) {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        int defaultRawOffset = defaultTimeZone.getRawOffset();
        int defaultDaylightSavingTime = defaultTimeZone.getDSTSavings();
        boolean defaultIsDaylightTime = defaultTimeZone.inDaylightTime(new Date(millis));
        TimeZone gmtTimeZone = TimeZone.getTimeZone(GMT8_ZONE_ID);
        int gmtRawOffset = gmtTimeZone.getRawOffset();
        int rawOffset = defaultRawOffset - gmtRawOffset;
        long gmtTime = millis - rawOffset;
        // For example, in a UTC zone without daylight saving, rawOffset is 0 - 28800000, so the
        // result is millis plus eight hours.
        if (defaultIsDaylightTime) {
            gmtTime -= defaultDaylightSavingTime;
        }
        return gmtTime;
    }

    /**
     * 获取设备时间
     *
     */
    public static byte[] buildGetTimeCommand() {
        return FrameBuilder.buildFrame(39, null);
    }

    public static byte[] buildTimeModeCommand(int timeMode) {
        byte[] stateBytes = new byte[1];
        stateBytes[0] = (byte) timeMode;

        return FrameBuilder.buildFrame(23, stateBytes);
    }

}
