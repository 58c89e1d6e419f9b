package com.htsmart.wristband2.bean;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for HTSmart wristband SDK: a notification for the band: a type byte followed by the
 * UTF-8 content.
 */
public class WristbandNotification implements ByteConvertible {

    private byte type;
    private String content;

    public WristbandNotification() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public byte[] getBytes() {
        byte[] text = content != null ? content.getBytes(StandardCharsets.UTF_8) : new byte[0];
        byte[] bytes = new byte[text.length + 1];
        bytes[0] = type;
        System.arraycopy(text, 0, bytes, 1, text.length);
        return bytes;
    }
}
