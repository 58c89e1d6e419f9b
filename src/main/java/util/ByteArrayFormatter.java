package util;

import com.cylalia.lib_core.tool.ByteHexUtils;

/**
 * Text form of byte arrays for logs.
 */
public abstract class ByteArrayFormatter {

    /** Hex digits of a byte array, "null" for null, or the value's own text otherwise. */
    public static String format(Object value) {
        if (value instanceof byte[]) {
            return ByteHexUtils.toHex((byte[]) value, false);
        }
        return String.valueOf(value);
    }
}
