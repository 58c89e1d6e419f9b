package com.caltenex.util;

import java.util.Calendar;

/**
 * Clock helpers of the SDK parsers.
 */
public abstract class TimeUtils {

    /** Minutes since local midnight, 0 to 1439. */
    public static int getMinuteOfDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** Epoch milliseconds of local midnight of today moved by the given number of days. */
    public static long getDateMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
