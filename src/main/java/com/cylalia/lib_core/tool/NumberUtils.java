package com.cylalia.lib_core.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * @describe 数值工具类
 */
public abstract class NumberUtils {

    /** value / divisor rounded half up to the given decimals. */
    public static double divide(float value, int divisor, int scale) {
        return new BigDecimal(Float.toString(value)).divide(new BigDecimal(divisor), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The whole part as at least two digits, e.g. 5.7 gives "05". */
    public static String format(float value) {
        return String.format(Locale.ENGLISH, "%02d", (int) value);
    }
}
