package app.util;

import com.cylalia.lib_core.tool.ByteHexUtils;

/**
 * Text form of byte arrays for logs.
 */
public abstract class ByteDumps {

    /** Hex digits of the bytes, e.g. {1, -1} gives "01ff"; "null" for null. */
    public static String dump(byte[] bytes) {
        return bytes == null ? "null" : ByteHexUtils.toLowerHex(bytes);
    }
}
