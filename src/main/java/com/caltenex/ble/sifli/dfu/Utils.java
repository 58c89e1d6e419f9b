package com.caltenex.ble.sifli.dfu;

/**
 * Little-endian number packing of the upgrade messages.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Writes the low 16 bits of value at offset and returns the same array.
     */
    public static byte[] addShortToByteArray(int value, byte[] array, int offset) {
        array[offset] = (byte) value;
        array[offset + 1] = (byte) (value >> 8);
        return array;
    }

    public static byte[] addIntToByteArray(int value, byte[] array, int offset) {
        array[offset] = (byte) value;
        array[offset + 1] = (byte) (value >> 8);
        array[offset + 2] = (byte) (value >> 16);
        array[offset + 3] = (byte) (value >> 24);
        return array;
    }

    public static int getUnsignedShortFromByteArray(byte[] array, int offset) {
        return (array[offset] & 0xFF) | (array[offset + 1] & 0xFF) << 8;
    }

    public static int getIntFromByteArray(byte[] array, int offset) {
        return (array[offset] & 0xFF) | (array[offset + 1] & 0xFF) << 8
                | (array[offset + 2] & 0xFF) << 16 | (array[offset + 3] & 0xFF) << 24;
    }
}
