/*
 * Builds message-push frames under code 68: a query whose payload is 0xFF, and a send whose
 * payload is a type byte followed by the UTF-8 text. sendMessage runs the text through
 * truncateText first, so the payload stays near 120 bytes.
 */
package com.caltenex.command;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

/**
 * 消息推送命令，文本超过120字节时截断并追加省略号
 */
public class MessageCommand {

    private static final int MAX_TEXT_BYTES = 120;

    public static final byte TYPE_PLAIN = 0x00;
    public static final byte TYPE_RICH = 0x01;

    private MessageCommand() {
    }

    public static byte[] queryMessage() {
        byte[] content = new byte[]{(byte) 0xFF};
        return FrameBuilder.buildFrame(68, content);
    }

    public static byte[] sendMessage(byte type, String text) {
        text = truncateText(text);

        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[1 + data.length];

        bytes[0] = type;
        System.arraycopy(data, 0, bytes, 1, data.length);
        return FrameBuilder.buildFrame(68, bytes);
    }

    /**
     * Walks the characters and subtracts each one's UTF-8 width from a 120-byte budget. Once the
     * budget reaches zero or below, it keeps the characters counted so far and appends an
     * ellipsis, which is three UTF-8 bytes. For example, with 130 ASCII characters the 120th one
     * drops the budget to 0. The result is 119 characters plus the ellipsis, or 122 bytes.
     */
    public static String truncateText(String text) {
        int maxTextBytes = MAX_TEXT_BYTES;
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            int byteLength = text.substring(i, i + 1).getBytes(StandardCharsets.UTF_8).length;
            maxTextBytes -= byteLength;
            if (maxTextBytes <= 0) {
                text = (String) TextUtils.concat(text.substring(0, length), String.valueOf('\u2026'));
                break;
            }

            length++;
        }
        return text;
    }

}
