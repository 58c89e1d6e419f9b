/*
 * Builds string-mode frames, all under code -68. Each payload leads with TEXT_TYPE_A (0x00), and
 * the second byte chooses the operation: 0x02 for mode query, 0x01 for status query, 0x00 for
 * clear and 0x03 for set.
 */
package com.caltenex.command;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

public class StringCommand {

    public static final byte TEXT_TYPE_A = 0x00;
    public static final byte TEXT_TYPE_B = 0x00;
    public static final byte TEXT_TYPE_C = 0x01;
    public static final byte TEXT_TYPE_D = 0x02;
    public static final byte TEXT_TYPE_E = 0x03;


    private StringCommand() {
    }

    public static byte[] queryStringMode() {
        byte[] content = new byte[]{TEXT_TYPE_A, TEXT_TYPE_D};
        return FrameBuilder.buildFrame(-68, content);
    }

    public static byte[] queryStringStatus() {
        byte[] content = new byte[]{TEXT_TYPE_A, TEXT_TYPE_C};
        return FrameBuilder.buildFrame(-68, content);
    }

    public static byte[] clearStringMode() {
        byte[] content = new byte[]{TEXT_TYPE_A, TEXT_TYPE_A};
        return FrameBuilder.buildFrame(-68, content);
    }

    public static byte[] setStringValue(String text) {
        // Null or empty text returns null instead of a frame.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Unlike MessageCommand.sendMessage, the text is not truncated here; its full UTF-8 bytes
        // follow the two header bytes.
        byte[] data = text.getBytes(StandardCharsets.UTF_8);

        byte[] bytes = new byte[2 + data.length];
        bytes[0] = TEXT_TYPE_A;
        bytes[1] = TEXT_TYPE_E;
        System.arraycopy(data, 0, bytes, 2, data.length);
        return FrameBuilder.buildFrame(-68, bytes);
    }

}
