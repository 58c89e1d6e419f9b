package com.cylalia.lib_core.tool;

/**
 * @describe 图表日期
 */
public abstract class DateUtil {

    /** The month the given number of months after the start date, in the pattern. */
    public static String formatDate(int months, String startDate, String pattern) {
        return DateUtils.formatDate(months, startDate, pattern);
    }
}
