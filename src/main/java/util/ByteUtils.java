package util;

import com.cylalia.lib_core.tool.ByteHexUtils;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Byte helpers of the watch SDK commands and parsers. Multi-byte values are written and read low
 * byte first unless a method takes the byte order.
 */
public abstract class ByteUtils {

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    /** The two bytes as one 16-bit value, the first being the high byte. */
    public static int combineBytes(byte high, byte low) {
        return (high & 0xFF) << 8 | (low & 0xFF);
    }

    private static byte[] le(long value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /** Four bytes, low byte first. */
    public static byte[] longToBytes(long value) {
        return le(value, 4);
    }

    public static byte[] signedLongToBytes(long value) {
        return le(value, 4);
    }

    public static byte[] toLongBytes(long value) {
        return le(value, 4);
    }

    public static byte[] toIntBytes(long value) {
        return le(value, 4);
    }

    public static byte[] toUint32Bytes(long value) {
        return le(value, 4);
    }

    public static byte[] toUint32Bytes(int value) {
        return le(value & 0xFFFFFFFFL, 4);
    }

    public static byte[] toBytes(int value) {
        return le(value, 4);
    }

    public static byte[] intToBytes(int value) {
        return le(value, 4);
    }

    public static byte[] valueToBytes(int value) {
        return le(value, 4);
    }

    public static byte[] toSignedBytes(int value) {
        return le(value, 4);
    }

    /** Eight bytes, low byte first. */
    public static byte[] toBytes(long value) {
        return le(value, 8);
    }

    /** Two bytes, low byte first. */
    public static byte[] toBytes(short value) {
        return le(value, 2);
    }

    public static byte[] toShortBytes(int value) {
        return le(value, 2);
    }

    public static byte[] toUnsignedShortBytes(int value) {
        return le(value, 2);
    }

    public static byte[] shortToBytes(int value) {
        return ByteHexUtils.shortToBytes(value);
    }

    /** Unsigned value of the four bytes, low byte first. */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = Math.min(bytes.length, 4) - 1; i >= 0; i--) {
            value = value << 8 | (bytes[i] & 0xFF);
        }
        return value;
    }

    /** Unsigned value of length bytes at offset, low byte first when littleEndian. */
    public static int toInt(byte[] bytes, int offset, int length, boolean littleEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            int index = littleEndian ? offset + length - 1 - i : offset + i;
            value = value << 8 | (bytes[index] & 0xFF);
        }
        return value;
    }

    /** Signed value of length bytes at offset, low byte first when littleEndian. */
    public static int toSignedInt(byte[] bytes, int offset, int length, boolean littleEndian) {
        int shift = 32 - 8 * length;
        return toInt(bytes, offset, length, littleEndian) << shift >> shift;
    }

    public static byte charToByte(char c) {
        return (byte) c;
    }

    /** Hex digits of the bytes, for logs. */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : ByteHexUtils.toHex(bytes, false);
    }

    public static String toHexString(byte[] bytes) {
        return bytesToString(bytes);
    }

    /** The four status bytes that follow the first 34 bytes of a device record, or null. */
    public static byte[] extractFlags(byte[] bytes) {
        if (bytes == null || bytes.length < 38) {
            return null;
        }
        return Arrays.copyOfRange(bytes, 34, 38);
    }

    /**
     * The text encoded in the charset and cut to at most maxLength bytes, without splitting a
     * character.
     */
    public static byte[] truncateBytes(String text, int maxLength, Charset charset) {
        if (text == null) {
            return new byte[0];
        }
        String cut = text;
        byte[] bytes = cut.getBytes(charset);
        while (bytes.length > maxLength && !cut.isEmpty()) {
            cut = cut.substring(0, cut.offsetByCodePoints(cut.length(), -1));
            bytes = cut.getBytes(charset);
        }
        return bytes;
    }

    public static byte[] toLimitedBytes(String text, int maxLength, Charset charset) {
        return truncateBytes(text, maxLength, charset);
    }

    /** The text cut to at most length bytes and padded with zero bytes to exactly length. */
    public static byte[] toFixedLengthBytes(String text, int length, Charset charset) {
        return Arrays.copyOf(truncateBytes(text, length, charset), length);
    }
}
