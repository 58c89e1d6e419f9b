/*
 * Builds reminder frames: setters go under code 119 and the query under code -121. Each setter
 * starts its payload with REMIND_TYPE and copies the caller's data after it. Some setters add
 * trailing filter or timing fields.
 */
package com.caltenex.command;

import util.ByteUtils;

/**
 * 提醒设置命令，首字节为提醒类型
 */
public class ReminderCommand {

    public static final byte REMIND_TYPE = 0x04;

    private static final int MAX_TIME_BYTES = 6;

    private ReminderCommand() {
    }

    public static byte[] queryReminder(boolean filterEnable) {
        byte[] content;
        content = new byte[]{};
        return FrameBuilder.buildFrame(-121, content);
    }

    public static byte[] setReminderWithContent(boolean filterEnable, byte[] data) {
        // Two bytes are added around the data: REMIND_TYPE in front and the filter flag last. The
        // flag is 0x01 when filtering is off and 0x00 when it is on.
        byte[] content = new byte[data.length + 2];
        content[0] = REMIND_TYPE;
        System.arraycopy(data, 0, content, 1, data.length);

        content[content.length - 1] = (byte) (!filterEnable ? 0x01 : 0x00);
        return FrameBuilder.buildFrame(119, content);
    }

    public static byte[] setReminderContent(byte[] data) {
        byte[] content = new byte[data.length + 1];
        content[0] = REMIND_TYPE;
        System.arraycopy(data, 0, content, 1, data.length);
        return FrameBuilder.buildFrame(119, content);
    }

    /**
     * 最多复制6字节数据，随后是使能标志和4字节时间
     */
    public static byte[] setReminderTimed(byte[] data, boolean enable, int openClock) {
        // Twelve bytes: type at index 0, up to six data bytes at indexes 1 to 6, the enable flag
        // at 7, and the time at 8 to 11.
        byte[] content = new byte[12];
        content[0] = REMIND_TYPE;
        // Copies the smaller of data.length and 6, so longer data is cut to its first six bytes.
        // Shorter data leaves the rest zero; for example, 4 data bytes leave indexes 5 and 6 at 0.
        System.arraycopy(data, 0, content, 1, data.length < MAX_TIME_BYTES ? data.length : MAX_TIME_BYTES);
        content[7] = (byte) (enable ? 0x01 : 0x00);

        byte[] timed = ByteUtils.longToBytes((long) openClock);
        System.arraycopy(timed, 0, content, 8, timed.length);
        return FrameBuilder.buildFrame(119, content);
    }

}
