/*
 * Decodes calendar-event packets: either one full event with a UTF-8 title, or a list of saved
 * event ids with their times.
 */
package com.caltenex.parser;

import com.caltenex.ble.conn.bean.CRPCalendarEventInfo;
import com.caltenex.ble.conn.bean.CRPSavedCalendarEventInfo;
import util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CalendarEventParser {
    /**
     * Bytes needed with an empty title: 4 before the title (index 3 holds its length), plus 4
     * time-of-day bytes and 4 time bytes.
     */
    private static final int MIN_EVENT_LENGTH = 11 + 1;
    private static final int HEADER_OFFSET = 3;
    private static final int RECORD_SIZE = 5;

    private CalendarEventParser() {
    }

    public static CRPCalendarEventInfo parseCalendarEvent(byte[] value) {
        if (ByteUtils.isEmpty(value)
                || MIN_EVENT_LENGTH > value.length) {
            return null;
        }

        CRPCalendarEventInfo event = new CRPCalendarEventInfo();
        event.setId(value[2]);

        // The length byte is signed, so values above 127 read as negative and are rejected. A
        // title of n bytes needs 12 + n bytes in total.
        int titleLength = value[HEADER_OFFSET];
        if (titleLength < 0 || MIN_EVENT_LENGTH + titleLength > value.length) {
            return null;
        }
        byte[] titleBytes = new byte[titleLength];
        System.arraycopy(value, HEADER_OFFSET + 1, titleBytes, 0, titleLength);
        event.setTitle(new String(titleBytes, StandardCharsets.UTF_8));

        int dataOffset = HEADER_OFFSET + 1 + titleLength;
        event.setStartHour(value[dataOffset]);
        event.setStartMinute(value[dataOffset + 1]);
        event.setEndHour(value[dataOffset + 2]);
        event.setEndMinute(value[dataOffset + 3]);

        byte[] timeBytes = new byte[4];
        System.arraycopy(value, dataOffset + 4, timeBytes, 0, timeBytes.length);
        // The 4-byte value is stored as ByteUtils.bytesToLong returns it, without the
        // seconds-to-milliseconds scaling the history parsers here apply.
        event.setTime(ByteUtils.bytesToLong(timeBytes));

        return event;
    }

    /**
     * After a 3-byte header, each 5-byte record is an id byte and 4 time bytes. At least one full
     * record is required, and a partial tail is ignored.
     */
    public static List<CRPSavedCalendarEventInfo> parseSavedCalendarEvents(byte[] value) {
        if (ByteUtils.isEmpty(value) || HEADER_OFFSET + RECORD_SIZE > value.length) {
            return null;
        }

        List<CRPSavedCalendarEventInfo> events = new ArrayList<>();
        for (int index = HEADER_OFFSET; index + RECORD_SIZE <= value.length; index += RECORD_SIZE) {
            byte id = value[index];
            byte[] timeBytes = new byte[4];
            System.arraycopy(value, index + 1, timeBytes, 0, timeBytes.length);
            long time = ByteUtils.bytesToLong(timeBytes);
            events.add(new CRPSavedCalendarEventInfo(id, time));
        }
        return events;
    }
}
