/*
 * Turns raw sleep packets into sleep info objects. Both record parsers treat each record as a
 * state change at a time of day: a record's state lasts until the next record's time.
 * minutesBetween measures that span, wrapping past midnight, and addSleepState adds it to the
 * matching total and to the detail list. The last non-sober state may be extended up to the
 * current clock time. parseNapSleep decodes start and end pairs separately, and the date helpers
 * use the default calendar.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPNapSleepInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.util.BleLog;
import util.ByteUtils;
import com.caltenex.util.TimeFormatUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SleepParser {
    private static final int STATE_REM = 3;
    private static final int STATE_RESTFUL = 2;
    private static final int STATE_SOBER = 0;
    private static final int STATE_LIGHT = 1;

    private static final int MIN_EVENING_HOUR = 20;
    private static final int SLEEP_MASK_HIGH = 0xFC00;
    private static final int SLEEP_MASK_LOW = 0x3F0;
    private static final int MAX_NAP_SPAN = 24 * 60;

    private SleepParser() {
    }

    /**
     * An earlier target hour is taken as the next day, so 23:50 to 00:20 gives 1 * 60 + 20 - 50 =
     * 30. The same hour with an earlier minute, such as 10:40 to 10:20, gives -20, which the
     * callers skip.
     */
    private static int minutesBetween(int fromHour, int fromMinute, int toHour, int toMinute) {
        int hoursDiff = fromHour > toHour ? toHour + 24 - fromHour : toHour - fromHour;
        return hoursDiff * 60 + toMinute - fromMinute;
    }

    /**
     * Each 6-byte record is a 0x01 marker with start hour and minute, then a 0x00 marker with end
     * hour and minute. A record missing either marker is dropped. Null is returned unless the
     * array is non-empty and its length is a multiple of 6.
     */
    public static List<CRPNapSleepInfo> parseNapSleep(byte[] value) {
        if (ByteUtils.isEmpty(value) || value.length % 6 != 0) {
            return null;
        }

        List<CRPNapSleepInfo> napSleepInfoList = new ArrayList<>();
        for (int position = 0; position < value.length; position += 6) {
            int startTimeMinutes = -1;
            int endTimeMinutes = -1;

            //0x01:开始时间
            if (value[position] == 0x01) {
                startTimeMinutes = value[position + 1] * 60 + value[position + 2];
            }

            //0x00:结束时间
            if (value[position + 3] == 0x00) {
                endTimeMinutes = value[position + 4] * 60 + value[position + 5];
            }

            if (startTimeMinutes != -1 && endTimeMinutes != -1) {
                // An end earlier than the start crosses midnight: 23:30 to 00:45 becomes 1410 to
                // 1485, which is 75 minutes.
                if (endTimeMinutes < startTimeMinutes) {
                    endTimeMinutes += MAX_NAP_SPAN;
                }

                napSleepInfoList.add(new CRPNapSleepInfo(startTimeMinutes, endTimeMinutes,
                        endTimeMinutes - startTimeMinutes)
                );
            }
        }

        return napSleepInfoList;
    }

    public static CRPSleepInfo parseSleepRecords(byte[] value) {
        CRPSleepInfo sleepInfo = new CRPSleepInfo();

        // Null or odd-length input gives an empty info object rather than null.
        if (value == null || value.length % 2 != 0) {
            return sleepInfo;
        }

        int currentState = -1;
        int previousHour = 0;
        int previousMinute = 0;
        int length = value.length;
        byte[] record = new byte[2];

        for (int position = 0; position < length; position += 2) {
            System.arraycopy(value, position, record, 0, record.length);
            // In the combined value, bits 0-3 hold the state, bits 4-9 the hour and bits 10-15 the
            // minute; for example, 0x7851 is state 1 at 05:30.
            int rawRecord = ByteUtils.combineBytes(record[1], record[0]);
            int hour = (rawRecord & SLEEP_MASK_LOW) >> 4;
            int minute = (rawRecord & SLEEP_MASK_HIGH) >> 10;
            int duration = minutesBetween(previousHour, previousMinute, hour, minute);

            // A record earlier than the previous one is skipped without becoming the new start, so
            // the following record is measured from the last accepted time.
            if (duration < 0) {
                continue;
            }

            // The first record has no earlier state, so it only sets the start; its duration from
            // 00:00 is not recorded.
            if (currentState >= 0) {
                addSleepState(sleepInfo, currentState, previousHour, previousMinute, hour, minute, duration);
            }

            previousHour = hour;
            previousMinute = minute;
            currentState = rawRecord & 0x0F;

            boolean isLastRecord = position == length - 2;
            // A last state other than sober is taken to last until now, which is read from the
            // clock as an hour and a minute.
            if (isLastRecord && currentState != STATE_SOBER) {
                int currentHour = Integer.parseInt(TimeFormatUtils.formatNow("HH"));
                int currentMinute = Integer.parseInt(TimeFormatUtils.formatNow("mm"));
                duration = minutesBetween(previousHour, previousMinute, currentHour, currentMinute);
                addSleepState(sleepInfo, currentState, previousHour, previousMinute, currentHour, currentMinute, duration);
            }

            BleLog.i("state: " + currentState + " time: " + duration);
        }

        // Sober minutes are left out of the total.
        sleepInfo.setTotalTime(sleepInfo.getRestfulTime() + sleepInfo.getLightTime() + sleepInfo.getRemTime());
        return sleepInfo;
    }

    /**
     * Follows the same flow with 3-byte records of state, hour modulo 24 and minute. Passing true
     * for hasNoCurrentTime stops the last state from being extended to now.
     */
    public static CRPSleepInfo parseSleepRecordsWithFlag(byte[] value, boolean hasNoCurrentTime) {
        CRPSleepInfo sleepInfo = new CRPSleepInfo();

        if (value == null || value.length % 3 != 0) {
            return sleepInfo;
        }

        byte currentState = -1;
        int previousHour = 0;
        byte previousMinute = 0;
        int length = value.length;
        byte[] record = new byte[3];

        for (int position = 0; position < length; position += 3) {
            System.arraycopy(value, position, record, 0, record.length);
            int hour = record[1] % 24;
            byte minute = record[2];
            int duration = minutesBetween(previousHour, previousMinute, hour, minute);

            if (duration < 0) {
                continue;
            }

            if (currentState >= 0) {
                addSleepState(sleepInfo, currentState, previousHour, previousMinute, hour, minute, duration);
            }

            previousHour = hour;
            previousMinute = minute;
            currentState = record[0];

            boolean isLastRecord = position == length - 3;
            if (!hasNoCurrentTime && isLastRecord && currentState != STATE_SOBER) {
                int currentHour = Integer.parseInt(TimeFormatUtils.formatNow("HH"));
                int currentMinute = Integer.parseInt(TimeFormatUtils.formatNow("mm"));
                duration = minutesBetween(previousHour, previousMinute, currentHour, currentMinute);
                addSleepState(sleepInfo, currentState, previousHour, previousMinute, currentHour, currentMinute, duration);
            }

            BleLog.i("state: " + currentState + " time: " + duration);
        }

        sleepInfo.setTotalTime(sleepInfo.getRestfulTime() + sleepInfo.getLightTime() + sleepInfo.getRemTime());
        return sleepInfo;
    }

    /**
     * Shifts a date by whole days in the default calendar; a negative count moves it back.
     */
    public static Date addDays(Date baseDate, int daysToAdd) {
        BleLog.d("dayOffset: " + daysToAdd);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd);
        return calendar.getTime();
    }

    private static void addSleepState(CRPSleepInfo sleepInfo,
                                      int state,
                                      int startHour,
                                      int startMinute,
                                      int endHour,
                                      int endMinute,
                                      int duration) {
        // Only the four known states add to a total, but every state gets a detail entry. The
        // detail list is created on first use.
        if (state == STATE_REM) {
            sleepInfo.setRemTime(sleepInfo.getRemTime() + duration);
        } else if (state == STATE_RESTFUL) {
            sleepInfo.setRestfulTime(sleepInfo.getRestfulTime() + duration);
        } else if (state == STATE_LIGHT) {
            sleepInfo.setLightTime(sleepInfo.getLightTime() + duration);
        } else if (state == STATE_SOBER) {
            sleepInfo.setSoberTime(sleepInfo.getSoberTime() + duration);
        }

        CRPSleepInfo.DetailBean detailBean = new CRPSleepInfo.DetailBean();
        detailBean.setTotalTime(duration);
        detailBean.setType(state);
        detailBean.setStartTime(TimeFormatUtils.toTime(startHour, startMinute));
        detailBean.setEndTime(TimeFormatUtils.toTime(endHour, endMinute));

        if (sleepInfo.getDetails() == null) {
            sleepInfo.setDetails(new ArrayList<CRPSleepInfo.DetailBean>());
        }
        sleepInfo.getDetails().add(detailBean);
    }

    /**
     * True from 20:00 through 23:59 in the default time zone.
     */
    public static boolean isEveningTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return MIN_EVENING_HOUR <= calendar.get(Calendar.HOUR_OF_DAY);
    }
}
