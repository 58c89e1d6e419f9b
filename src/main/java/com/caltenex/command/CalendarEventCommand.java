/*
 * Builds calendar event frames, all under command code -71. Query, clear and setCalendarEnable
 * send empty payloads. Delete and select send three bytes: EVENT_TYPE_A, a sub-operation byte,
 * then the event id. setCalendarEvent serializes a whole event, with its UTF-8 title cut to at
 * most 200 bytes by truncateTitle.
 */
package com.caltenex.command;

import android.text.TextUtils;

import com.caltenex.ble.conn.bean.CRPCalendarEventInfo;
import util.ByteUtils;

import java.nio.charset.StandardCharsets;

/**
 * 日程事件命令，标题最多200字节
 */
public class CalendarEventCommand {

    public static final byte EVENT_TYPE_A = 8;
    private static final byte EVENT_TYPE_B = 0;
    public static final byte EVENT_TYPE_C = 1;
    private static final byte EVENT_TYPE_D = 2;
    public static final byte EVENT_TYPE_E = 3;
    private static final byte EVENT_TYPE_F = 4;
    public static final byte EVENT_TYPE_G = 5;
    public static final byte EVENT_TYPE_H = 6;
    /**
     * The limit is checked against the UTF-8 byte length, not the character count. It also fits in
     * the single unsigned length byte written before the title.
     */
    private static final int MAX_TITLE_BYTES = 200;

    private CalendarEventCommand() {
    }

    public static byte[] queryCalendarEvents() {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] queryCalendarStatus() {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] clearCalendarEvents() {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] deleteCalendarEvent(int eventId) {
        // The id is narrowed to one byte, so ids above 255 wrap; for example, 258 is sent as 2.
        byte[] content = new byte[]{EVENT_TYPE_A, EVENT_TYPE_D, (byte) eventId};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] selectCalendarEvent(int eventId) {
        byte[] content = new byte[]{EVENT_TYPE_A, EVENT_TYPE_C, (byte) eventId};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] setCalendarEvent(CRPCalendarEventInfo eventInfo) {
        // A null info gives null instead of a frame, so callers must check the result before
        // sending.
        if (eventInfo == null) {
            return null;
        }

        byte[] data = truncateTitle(eventInfo.getTitle(), MAX_TITLE_BYTES);

        // Twelve fixed bytes are reserved: lead, sub-operation, id, title length and four
        // time-of-day bytes. That leaves four bytes for the converted time, plus the title itself.
        // For example, a 5-byte title gives a 17-byte payload.
        byte[] content = new byte[12 + data.length];
        int position = 0;

        content[position++] = EVENT_TYPE_A;
        content[position++] = EVENT_TYPE_B;
        content[position++] = (byte) eventInfo.getId();
        // The length prefix lets the device find where the title ends and the hour and minute
        // fields begin.
        content[position++] = (byte) data.length;
        System.arraycopy(data, 0, content, position, data.length);
        position += data.length;

        content[position++] = (byte) eventInfo.getStartHour();
        content[position++] = (byte) eventInfo.getStartMinute();
        content[position++] = (byte) eventInfo.getEndHour();
        content[position++] = (byte) eventInfo.getEndMinute();

        byte[] time = ByteUtils.longToBytes(eventInfo.getTime());
        System.arraycopy(time, 0, content, position, time.length);
        return FrameBuilder.buildFrame(-71, content);
    }

    /**
     * An empty or null title becomes a single space, so the title is never zero-length. Trailing
     * characters are then dropped one at a time until the UTF-8 encoding fits. For example, 70
     * three-byte characters (210 bytes) lose four characters and end at 198 bytes.
     */
    private static byte[] truncateTitle(String title, int maxTitleLength) {
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }

        while (maxTitleLength < title.getBytes(StandardCharsets.UTF_8).length) {
            title = title.substring(0, title.length() - 1);
        }
        return title.getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] setCalendarEnable(boolean enable, int day) {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

}
