/*
 * Converts between bytes and hex text, writes 16- and 32-bit integers low byte first, and computes
 * an 8-bit checksum. The put methods return the offset just past what they wrote, so writes chain:
 * putIntLe(buf, putShortLe(buf, 0, a), b) fills bytes 0..5. writeInt, writeShort and intToBytes
 * delegate to them. None checks bounds, so a buffer that is too short throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cylalia.lib_core.tool;

public abstract class ByteHexUtils {
    private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    //8 位 CRC 校验
    public static int crc32(byte[] buffer) {
        // 初始化 CRC
        int crc = 0xFF;
        int polynomial = 0xB8;

        for (byte b : buffer) {
            // 异或当前字节
            crc ^= b & 0xFF; // 使用 & 保证是无符号
            for (int j = 0; j < 8; j++) {
                // 判断最后一位是否为1
                if ((crc & 0x01) != 0) {
                    // Only right shifts and XORs with eight-bit values occur, so crc stays within
                    // 0..0xFF; an empty buffer returns the start value 0xFF.
                    crc = (crc >> 1) ^ polynomial;
                } else {
                    crc = crc >> 1;
                }
            }
        }

        return crc;
    }

    //按小端写入两个字节，返回新的偏移
    public static int putShortLe(byte[] buffer, int offset, int value) {
        // Only the low 16 bits of value are stored: 0x12345 at offset 0 writes 0x45 then 0x23 and
        // returns 2.
        buffer[offset] = (byte) (value & 0xFF); // 低位字节
        buffer[offset + 1] = (byte) ((value >> 8) & 0xFF); // 高位字节
        return offset + 2;
    }

    //按小端写入四个字节，返回新的偏移
    public static int putIntLe(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value & 0xFF); // 低位字节
        buffer[offset + 1] = (byte) ((value >> 8) & 0xFF); // 高位字节
        buffer[offset + 2] = (byte) ((value >> 16) & 0xFF); // 高位字节
        // The & 0xFF masks drop the sign bits that >> copies in, so 0x11223344 is stored as 44 33
        // 22 11, and -1 as four 0xFF bytes.
        buffer[offset + 3] = (byte) ((value >> 24) & 0xFF); // 高位字节
        return offset + 4;
    }

    private static byte hexCharToByte(char ch) {
        String hexString = "0123456789ABCDEF";
        return (byte) hexString.indexOf(ch);
    }

    protected static char[] encodeHex(final byte[] data, final char[] toDigits) {
        int l = data.length;
        char[] out = new char[l << 1];
        int i = 0;
        for (int j = 0; i < l; ++i) {
            // data[i] is sign-extended to int, so masking with 240 before >>> keeps the index in
            // 0..15: byte 0xAB (-85) yields indices 10 and 11, which is "ab" with the lower-case
            // table.
            out[j++] = toDigits[(240 & data[i]) >>> 4];
            out[j++] = toDigits[15 & data[i]];
        }
        return out;
    }

    public static String toLowerHex(byte[] bytes) {
        return toHex(bytes, true);
    }

    public static String toHex(byte[] bytes, boolean toLowerCase) {
        return toHexString(bytes, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
    }

    protected static String toHexString(byte[] bytes, char[] toDigits) {
        return new String(encodeHex(bytes, toDigits));
    }

    public static byte[] hexToBytes(String hexString) {
        if (null != hexString && !hexString.equals("")) {
            // Upper-cased first because hexCharToByte looks digits up in a table that holds only
            // upper-case letters.
            hexString = hexString.toUpperCase();
            // Integer division drops an odd final character: "0A1" yields the single byte 0x0A;
            // null or empty input returns null.
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                d[i] = (byte) (ByteHexUtils.hexCharToByte(hexChars[pos]) << 4
                        | ByteHexUtils.hexCharToByte(hexChars[pos + 1]));
            }
            return d;
        } else {
            return null;
        }
    }

    public static byte[] shortToBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (value & 0xFF); // 低位字节
        bytes[1] = (byte) ((value >> 8) & 0xFF); // 高位字节
        return bytes;
    }

    /** Writes four bytes, low byte first, and returns the offset after them. */
    public static int writeInt(byte[] buffer, int offset, int value) {
        return putIntLe(buffer, offset, value);
    }

    /** Writes two bytes, low byte first, and returns the offset after them. */
    public static int writeShort(byte[] buffer, int offset, int value) {
        return putShortLe(buffer, offset, value);
    }

    /**
     * Unboxes value, so a null Integer throws NullPointerException before anything is written.
     */
    public static int writeShort(byte[] buffer, int offset, Integer value) {
        return putShortLe(buffer, offset, value);
    }

    /** Upper-case hex digits, two per byte. */
    public static String bytesToHex(byte[] bytes) {
        return toHex(bytes, false);
    }

    /** The value as four bytes, low byte first. */
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        putIntLe(bytes, 0, value);
        return bytes;
    }
}
