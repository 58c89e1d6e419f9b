package com.cylalia.lib_core.tool;

import java.util.Locale;

/**
 * @describe 格式化工具类
 */
public abstract class FormatUtils {

    /** Hex digits as an upper-case MAC address, e.g. "a1b2c3d4e5f6" gives "A1:B2:C3:D4:E5:F6". */
    public static String toMacAddress(String hex) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            if (builder.length() > 0) {
                builder.append(':');
            }
            builder.append(hex, i, i + 2);
        }
        return builder.toString().toUpperCase(Locale.ENGLISH);
    }
}
