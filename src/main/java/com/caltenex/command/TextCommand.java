/*
 * Builds the frames that clear or set text on the band. Both use command 0xBD and are told apart
 * by the first payload byte: typeZero clears and typeThree sets.
 */
package com.caltenex.command;

import util.ByteUtils;

import java.nio.charset.StandardCharsets;

public class TextCommand {

    public static final byte typeZero = 0x00;
    public static final byte typeOne = 0x01;
    public static final byte typeTwo = 0x02;
    public static final byte typeThree = 0x03;
    private static final int maxTextBytes = 240;

    private TextCommand() {
    }

    /**
     * 清除发送至手环的文本信息
     */
    public static byte[] clearText() {
        return FrameBuilder.buildFrame((byte) 0xBD, new byte[]{typeZero});
    }

    /**
     * 设置发送至手环的文本信息
     */
    public static byte[] setText(String text) {
        // The text is UTF-8 encoded with maxTextBytes as the limit passed to toLimitedBytes. An
        // empty result yields null, so callers must check before sending.
        byte[] textBytes = ByteUtils.toLimitedBytes(text, maxTextBytes, StandardCharsets.UTF_8);
        if (ByteUtils.isEmpty(textBytes)) {
            return null;
        }

        byte[] textInfoBytes = new byte[1 + textBytes.length];
        textInfoBytes[0] = typeThree;
        System.arraycopy(textBytes, 0, textInfoBytes, 1, textBytes.length);
        return FrameBuilder.buildFrame((byte) 0xBD, textInfoBytes);
    }
}
