/*
 * Plain alert record whose unPack turns it into a little-endian byte frame of at least 28 bytes
 * holding the enable flag, time, loop count, loop pause and a length-prefixed UTF-8 reminder text.
 * The getters and setters only hold values for that frame and for toString.
 */
package com.cylalia.lib_core.bean.alexa;

import java.nio.charset.StandardCharsets;

public class Alert {
    private int key, enable, loopCount, loopPause;
    private String tokenMd5, reminder;
    private long time; //ARM 小尾序

    public int getEnable() {
        return enable;
    }

    public int getKey() {
        return key;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getLoopPause() {
        return loopPause;
    }

    public String getReminder() {
        return reminder;
    }

    public long getTime() {
        return time;
    }

    public String getTokenMd5() {
        return tokenMd5;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public void setLoopPause(int loopPause) {
        this.loopPause = loopPause;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTokenMd5(String tokenMd5) {
        this.tokenMd5 = tokenMd5;
    }

    @Override
    public String toString() {
        return "Alert{" +
                "key=" + key +
                ", enable=" + enable +
                ", tokenMd5='" + tokenMd5 + '\'' +
                ", time=" + time +
                ", loopCount=" + loopCount +
                ", loopPause=" + loopPause +
                ", reminder='" + reminder + '\'' +
                '}';
    }

    /**
     * Layout: byte 0 enable, bytes 17–20 time, byte 21 loopCount, bytes 22–25 loopPause, bytes
     * 26–27 reminder length, then the text from byte 28; multi-byte fields go least significant
     * byte first.
     */
    public byte[] unPack() {
        byte[] result;
        if (reminder != null) {
            byte[] bytes2 = reminder.getBytes(StandardCharsets.UTF_8);
            // 28 header bytes plus the encoded text; e.g. reminder "Hi" gives 30 bytes with byte
            // 26 = 2 and byte 27 = 0.
            result = new byte[28 + bytes2.length];
            result[0] = (byte) enable;
            // Only bits 0–31 of time are written, so a value above 0xFFFFFFFF loses its high part.
            result[28 - 11] = (byte) (time & 0xff);
            result[29 - 11] = (byte) ((time >> 8) & 0xff);
            result[30 - 11] = (byte) ((time >> 16) & 0xff);
            result[31 - 11] = (byte) ((time >> 24) & 0xff);
            // A single byte: a loopCount above 255 keeps only its low 8 bits.
            result[32 - 11] = (byte) loopCount;
            result[33 - 11] = (byte) (loopPause & 0xff);
            result[34 - 11] = (byte) ((loopPause >> 8) & 0xff);
            result[35 - 11] = (byte) ((loopPause >> 16) & 0xff);
            result[36 - 11] = (byte) ((loopPause >> 24) & 0xff);
            // The length is the byte count after UTF-8 encoding, not the character count, and only
            // its low 16 bits are kept.
            result[37 - 11] = (byte) bytes2.length;
            result[38 - 11] = (byte) ((bytes2.length >> 8) & 0xff);

            System.arraycopy(bytes2, 0, result, 39 - 11, bytes2.length);
        } else {
            // Without a reminder the frame is the bare 28-byte header with a zero length field; 1
            // + 16 onward are the same offsets 17 to 27 as above.
            result = new byte[28];
            result[0] = (byte) enable;
            result[1 + 16] = (byte) (time & 0xff);
            result[2 + 16] = (byte) ((time >> 8) & 0xff);
            result[3 + 16] = (byte) ((time >> 16) & 0xff);
            result[4 + 16] = (byte) ((time >> 24) & 0xff);
            result[5 + 16] = (byte) loopCount;
            result[6 + 16] = (byte) (loopPause & 0xff);
            result[7 + 16] = (byte) ((loopPause >> 8) & 0xff);
            result[8 + 16] = (byte) ((loopPause >> 16) & 0xff);
            result[9 + 16] = (byte) ((loopPause >> 24) & 0xff);
            result[10 + 16] = (byte) 0;
            result[11 + 16] = (byte) 0;

        }
        return result;
    }
}
