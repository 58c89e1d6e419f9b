package util;

import android.content.Context;

import java.io.File;

/**
 * Storage folders of the app and bit-mask helpers.
 */
public abstract class BitUtils {

    /** The app's folders of the directory type on every storage volume. */
    public static File[] getExternalFilesDirs(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }

    /** The value with the bits of the mask set. */
    public static int setBits(int value, int mask) {
        return value | mask;
    }

    /** The value with the bits of the mask cleared. */
    public static int clearBits(int value, int mask) {
        return value & ~mask;
    }

    /** True when every bit of the mask is set in the value. */
    public static boolean hasBits(int value, int mask) {
        return (value & mask) == mask;
    }

    /** True when any bit of the flag is set in the value. */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) != 0;
    }
}
