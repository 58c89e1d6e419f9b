/*
 * Builds notification frames, all under command code -71. Query, clear and queryNotificationEnable
 * send empty payloads. The others send three bytes: NOTIFY_TYPE_B (0x11) leads the status and type
 * requests, and NOTIFY_TYPE_D (0x01) leads the enable setter.
 */
package com.caltenex.command;

public class NotificationCommand {

    private static final byte NOTIFY_TYPE_A = 1;
    public static final byte NOTIFY_TYPE_B = 0x11;
    public static final byte NOTIFY_TYPE_C = 0x00;
    public static final byte NOTIFY_TYPE_D = 0x01;
    public static final byte NOTIFY_TYPE_E = 0x02;
    public static final byte NOTIFY_TYPE_F = 0x03;
    public static final byte NOTIFY_TYPE_G = 0x04;

    private NotificationCommand() {
    }

    public static byte[] queryNotification() {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] queryNotificationStatus() {
        // The status query sends 0x11, 0x01, 0.
        byte[] content = new byte[]{NOTIFY_TYPE_B, NOTIFY_TYPE_A, 0};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] clearNotification() {
        byte[] content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] setNotificationType(byte value) {
        // value is passed through unchanged as the third byte, after 0x11 and 0x03.
        byte[] content = new byte[]{NOTIFY_TYPE_B, NOTIFY_TYPE_F, value};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] queryNotificationEnable(boolean enable) {
        byte[] content;
        content = new byte[]{};
        return FrameBuilder.buildFrame(-71, content);
    }

    public static byte[] setNotificationEnable(boolean enable) {
        // true gives 0 and false gives 0xFF, stored as -1. For example, false yields the payload
        // 0x01, 0x00, 0xFF.
        byte flag = (byte) (enable ? 0 : 0xFF);
        byte[] content = new byte[]{NOTIFY_TYPE_D, NOTIFY_TYPE_C, flag};
        return FrameBuilder.buildFrame(-71, content);
    }

}
