package com.cylalia.lib_core.tool;

import android.content.Context;

import com.cylalia.lib_core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 重复日期与数值格式
 * Repeat days are kept as a string of "1"/"0" characters, one per day from Monday to Sunday.
 */
public abstract class TextFormatUtils {
    private static final int[] DAY_NAMES = {R.string.monday_short, R.string.tuesday_short, R.string.wednesday_short,
            R.string.thursday_short, R.string.friday_short, R.string.saturday_short, R.string.sunday_short};

    /** The characters of a repeat string, each as its own item; an empty string gives the seven days unchecked. */
    public static ArrayList<String> splitToDays(String days) {
        ArrayList<String> list = new ArrayList<>();
        if (days == null || days.isEmpty()) {
            days = "0000000";
        }
        for (int i = 0; i < days.length(); i++) {
            list.add(String.valueOf(days.charAt(i)));
        }
        return list;
    }

    /** The items joined back into one repeat string. */
    public static String joinStrings(List days) {
        StringBuilder builder = new StringBuilder();
        for (Object day : days) {
            builder.append(day);
        }
        return builder.toString();
    }

    /** Short names of the days marked "1", Monday first, separated by spaces. */
    public static String describeRepeatDays(Context context, List days) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < days.size() && i < DAY_NAMES.length; i++) {
            if ("1".equals(String.valueOf(days.get(i)))) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(context.getString(DAY_NAMES[i]));
            }
        }
        return builder.toString();
    }

    /** A format pattern with the given number of decimals, e.g. 1 gives "%.1f". */
    public static String precisionFormat(int precision) {
        return "%." + precision + "f";
    }
}
