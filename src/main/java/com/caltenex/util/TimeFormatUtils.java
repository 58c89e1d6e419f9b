package com.caltenex.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clock text helpers of the SDK parsers and commands.
 */
public abstract class TimeFormatUtils {

    /** The current time in the pattern. */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /** Minutes since midnight of an hour and minute. */
    public static int toTime(int hour, int minute) {
        return hour * 60 + minute;
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
