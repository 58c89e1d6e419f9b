package com.cylalia.lib_core.tool;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * @describe 日期工具类
 * Date strings are "yyyy-MM-dd" and date-time strings "yyyy-MM-dd HH:mm:ss" unless a pattern is
 * given. Timestamps are epoch seconds, the unit the database rows use; the methods that take or
 * give milliseconds say so. A text that does not parse gives 0 (or null for a Date).
 * Weeks run from Sunday to Saturday, and week-day indexes are 0 for Sunday to 6 for Saturday.
 */
public abstract class DateUtils {
    private static final String TAG = "DateUtils";
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private static SimpleDateFormat sdf(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    private static Date parseText(String text, String pattern) {
        try {
            return sdf(pattern).parse(text);
        } catch (ParseException e) {
            Log.w(TAG, "parse failed: " + text + " / " + pattern);
            return null;
        }
    }

    private static long parseSec(String text, String pattern) {
        Date date = parseText(text, pattern);
        return date == null ? 0 : date.getTime() / 1000;
    }

    private static String formatSec(long seconds, String pattern) {
        return sdf(pattern).format(new Date(seconds * 1000));
    }

    private static String formatSecText(String seconds, String pattern) {
        return formatSec(Long.parseLong(seconds.trim()), pattern);
    }

    private static Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar calendarOfSec(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        return calendar;
    }

    private static Calendar calendarOfDay(String date) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parseText(date, DAY);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar;
    }

    private static Calendar clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static String dayText(Calendar calendar) {
        return sdf(DAY).format(calendar.getTime());
    }

    /** Formats the day that lies the given number of days after a yyyy-MM-dd date. */
    private static String plusDaysText(int days, String date) {
        Calendar calendar = calendarOfDay(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dayText(calendar);
    }

    /** Formats, in the given pattern, the date that lies the given number of months after a yyyy-MM-dd date. */
    private static String plusMonthsText(int months, String date, String pattern) {
        Calendar calendar = calendarOfDay(date);
        calendar.add(Calendar.MONTH, months);
        return sdf(pattern).format(calendar.getTime());
    }

    /** Number of days of the month a yyyy-MM-dd date lies in. */
    private static int monthLength(String date) {
        return calendarOfDay(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Epoch seconds of local midnight of the day the given epoch milliseconds lie in. */
    private static long dayStartSec(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return clearTime(calendar).getTimeInMillis() / 1000;
    }

    private static Date weekStart(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTime();
    }

    private static Date weekEnd(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    private static Date monthStart(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    private static Date monthEnd(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    private static Date yearStart(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    private static Date yearEnd(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calendar.getTime();
    }

    private static int weekIndexOfMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Epoch seconds of the time that lies the given number of days after the epoch milliseconds. */
    private static long plusDaysSec(int days, long millis) {
        return (millis + days * DAY_MILLIS) / 1000;
    }

    private static boolean isDigits(String text) {
        return text != null && !text.isEmpty() && text.trim().matches("-?\\d+");
    }

    // region current time

    /** Current time in milliseconds. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Current time in milliseconds. */
    public static long nowMillis() {
        return System.currentTimeMillis();
    }

    /** Current time in milliseconds. */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** Current time in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentEpochSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String getTimeZoneId() {
        return AppUtils.getTimeZoneId();
    }

    /** The current time in the given pattern. */
    public static String format(String pattern) {
        return sdf(pattern).format(new Date());
    }

    /** The current time in the given pattern. */
    public static String formatNow(String pattern) {
        return sdf(pattern).format(new Date());
    }

    // endregion

    // region Date to text

    public static String formatDate(Date date) {
        return sdf(DAY).format(date);
    }

    public static String format(Date date) {
        return sdf(DAY).format(date);
    }

    public static String formatDay(Date date) {
        return sdf(DAY).format(date);
    }

    public static String toDateString(Date date) {
        return sdf(DAY).format(date);
    }

    public static String dateToString(Date date) {
        return sdf(DAY).format(date);
    }

    /** The day of the date, yyyy-MM-dd; callers append the time of day. */
    public static String formatDateTime(Date date) {
        return sdf(DAY).format(date);
    }

    public static String formatDateTimeString(Date date) {
        return sdf(DAY_TIME).format(date);
    }

    public static String formatYearMonth(Date date) {
        return sdf("yyyy-MM").format(date);
    }

    // endregion

    // region epoch seconds to text

    public static String formatDate(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String formatTimestamp(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String formatTime(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String formatSeconds(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String formatMillis(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String formatDateTime(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String formatDateTimeWithPattern(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String timestampToString(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String timestampToDate(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    public static String format(long seconds, String pattern) {
        return formatSec(seconds, pattern);
    }

    /** The day of epoch milliseconds, yyyy-MM-dd. */
    public static String formatTimestamp(long millis) {
        return sdf(DAY).format(new Date(millis));
    }

    /** The day of epoch milliseconds, yyyy-MM-dd. */
    public static String formatDay(long millis) {
        return sdf(DAY).format(new Date(millis));
    }

    /** Epoch seconds given as decimal text; an empty pattern means yyyy-MM-dd HH:mm:ss. */
    public static String formatTimestamp(String seconds, String pattern) {
        return formatSecText(seconds, pattern == null || pattern.isEmpty() ? DAY_TIME : pattern);
    }

    /** Epoch seconds given as decimal text, formatted yyyy-MM-dd. */
    public static String formatTimestamp(String seconds) {
        return formatSecText(seconds, DAY);
    }

    public static String formatTime(String seconds, String pattern) {
        return formatSecText(seconds, pattern);
    }

    public static String formatMillis(String seconds, String pattern) {
        return formatSecText(seconds, pattern);
    }

    /** Epoch seconds given as decimal text, formatted yyyy-MM-dd. */
    public static String formatSeconds(String seconds) {
        return formatSecText(seconds, DAY);
    }

    /** Epoch seconds given as decimal text, formatted yyyy-MM-dd. */
    public static String formatDate(String seconds) {
        return formatSecText(seconds, DAY);
    }

    public static String timestampToDateTime(String seconds) {
        return formatSecText(seconds, DAY_TIME);
    }

    /** Epoch seconds given as decimal text, formatted HH:mm. */
    public static String formatSecondsToTime(String seconds) {
        return formatSecText(seconds, "HH:mm");
    }

    /** Epoch seconds given as decimal text, formatted as the year. */
    public static String formatYear(String seconds) {
        return formatSecText(seconds, "yyyy");
    }

    /** Epoch seconds given as decimal text, formatted as the year. */
    public static String formatYearTimestamp(String seconds) {
        return formatSecText(seconds, "yyyy");
    }

    /** Epoch seconds given as decimal text, formatted as the year. */
    public static String formatDisplay(String seconds) {
        return formatSecText(seconds, "yyyy");
    }

    /** Epoch milliseconds given as decimal text, formatted yyyy-MM-dd. */
    public static String parseString2Date_yyyyMMdd2(String millis) {
        return sdf(DAY).format(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * Formats a value in the given pattern. The value is either epoch seconds as decimal text or
     * a yyyy-MM-dd date.
     */
    public static String formatDate(String value, String pattern) {
        if (isDigits(value)) {
            return formatSecText(value, pattern);
        }
        return reformatDate(value, pattern);
    }

    /** Same as {@link #formatDate(String, String)}. */
    public static String formatDateString(String value, String pattern) {
        return formatDate(value, pattern);
    }

    /** A yyyy-MM-dd date in another pattern. */
    public static String reformatDate(String date, String pattern) {
        Date parsed = parseText(date, DAY);
        return parsed == null ? date : sdf(pattern).format(parsed);
    }

    /** A yyyy-MM-dd date in another pattern. */
    public static String convertDateFormat(String date, String pattern) {
        return reformatDate(date, pattern);
    }

    // endregion

    // region text to epoch seconds

    public static long dateToTimestamp(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long toTimestamp(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseTimestamp(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseDate(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseTime(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseMillis(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseToMillis(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long dateToMillis(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseDateTime(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long stringToTimestamp(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long toTimestampWithFormat(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long toTimestampWithPattern(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseDateTimeWithFormat(String text, String pattern) {
        return parseSec(text, pattern);
    }

    public static long parseToSeconds(String text, String pattern) {
        return parseSec(text, pattern);
    }

    /** Local midnight of a yyyy-MM-dd date (a longer text is read up to the date). */
    public static long dateToTimestamp(String date) {
        return parseSec(date, DAY);
    }

    public static long toTimestamp(String date) {
        return parseSec(date, DAY);
    }

    public static long dayToTimestamp(String date) {
        return parseSec(date, DAY);
    }

    public static long getDayTimestamp(String date) {
        return parseSec(date, DAY);
    }

    public static long parseDayTimestamp(String date) {
        return parseSec(date, DAY);
    }

    public static long parseDayStart(String date) {
        return parseSec(date, DAY);
    }

    public static long parseDateMillis(String date) {
        return parseSec(date, DAY);
    }

    public static long dateToMillis(String date) {
        return parseSec(date, DAY);
    }

    public static long parseToSeconds(String date) {
        return parseSec(date, DAY);
    }

    public static long parseDateToSeconds(String date) {
        return parseSec(date, DAY);
    }

    public static long parseDate(String date) {
        return parseSec(date, DAY);
    }

    public static long parseToMillis(String date) {
        return parseSec(date, DAY);
    }

    /** A yyyy-MM-dd HH:mm:ss date-time. */
    public static long dateTimeToTimestamp(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long parseTimestamp(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    /** A yyyy-MM-dd HH:mm:ss date-time, or a yyyy-MM-dd day (as the server gives it) at its midnight. */
    public static long parseDateTime(String dateTime) {
        return parseSec(dateTime, dateTime.length() > DAY.length() ? DAY_TIME : DAY);
    }

    public static long parseDateTimeMillis(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long parseDateTimeTimestamp(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long parseDefaultDateTime(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long parseUpdateTime(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long updateTimeToTimestamp(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long toUpdateTimestamp(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    public static long dateTimeToMillis(String dateTime) {
        return parseSec(dateTime, DAY_TIME);
    }

    /** Epoch seconds given as decimal text. */
    public static long parseSeconds(String seconds) {
        return Long.parseLong(seconds.trim());
    }

    public static Date toDate(String text, String pattern) {
        return parseText(text, pattern);
    }

    public static Calendar parseCalendar(String text, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date date = parseText(text, pattern);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }

    // endregion

    // region Date to epoch seconds

    public static long dateToSeconds(Date date) {
        return date.getTime() / 1000;
    }

    /** Epoch seconds of the date. */
    public static long toMillis(Date date) {
        return date.getTime() / 1000;
    }

    public static long toUnixSeconds(Date date) {
        return date.getTime() / 1000;
    }

    public static long toEpochSeconds(Date date) {
        return date.getTime() / 1000;
    }

    public static long toTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    /** Local midnight of the date's day. */
    public static Date dateToTimestamp(Date date) {
        return clearTime(calendarOf(date)).getTime();
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    // endregion

    // region day, week, month and year bounds

    public static Date getStartOfDay(Date date) {
        return clearTime(calendarOf(date)).getTime();
    }

    public static Date toStartOfDay(Date date) {
        return clearTime(calendarOf(date)).getTime();
    }

    public static Date startOfDay(Date date) {
        return clearTime(calendarOf(date)).getTime();
    }

    public static Date adjustDate(Date date) {
        return clearTime(calendarOf(date)).getTime();
    }

    /** The last millisecond of the date's day. */
    public static Date getEndOfDay(Date date) {
        Calendar calendar = clearTime(calendarOf(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /** Local midnight, in epoch seconds, of the day of the given epoch seconds. */
    public static long startOfDay(long seconds) {
        return dayStartSec(seconds * 1000);
    }

    public static Long startOfDayMillis(Calendar calendar) {
        Calendar copy = (Calendar) calendar.clone();
        return clearTime(copy).getTimeInMillis();
    }

    /** Epoch seconds cut to the whole minute. */
    public static long normalizeTimestamp(long seconds) {
        return seconds - seconds % 60;
    }

    /** Epoch seconds of the first day of the month the epoch seconds lie in. */
    public static long toMonthKey(long seconds) {
        Calendar calendar = clearTime(calendarOfSec(seconds));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    public static Date getWeekStart(Date date) {
        return weekStart(date);
    }

    public static Date startOfWeek(Date date) {
        return weekStart(date);
    }

    public static Date getFirstDayOfWeek(Date date) {
        return weekStart(date);
    }

    public static Date getWeekEnd(Date date) {
        return weekEnd(date);
    }

    public static Date endOfWeek(Date date) {
        return weekEnd(date);
    }

    public static Date getLastDayOfWeek(Date date) {
        return weekEnd(date);
    }

    public static Date getMonthStart(Date date) {
        return monthStart(date);
    }

    public static Date startOfMonth(Date date) {
        return monthStart(date);
    }

    public static Date getFirstDayOfMonth(Date date) {
        return monthStart(date);
    }

    public static Date getMonthEnd(Date date) {
        return monthEnd(date);
    }

    public static Date endOfMonth(Date date) {
        return monthEnd(date);
    }

    public static Date getLastDayOfMonth(Date date) {
        return monthEnd(date);
    }

    public static Date getYearStart(Date date) {
        return yearStart(date);
    }

    public static Date getFirstDayOfYear(Date date) {
        return yearStart(date);
    }

    public static Date startOfRange(Date date) {
        return yearStart(date);
    }

    public static Date getYearEnd(Date date) {
        return yearEnd(date);
    }

    public static Date getLastDayOfYear(Date date) {
        return yearEnd(date);
    }

    public static Date endOfRange(Date date) {
        return yearEnd(date);
    }

    /** The last day of the year of a yyyy-MM-dd date. */
    public static String getYearEndDate(String date) {
        return sdf(DAY).format(yearEnd(calendarOfDay(date).getTime()));
    }

    public static String getLastDayOfYear(String date) {
        return getYearEndDate(date);
    }

    public static String endDateOf(String date) {
        return getYearEndDate(date);
    }

    // endregion

    // region fields

    public static int getYear(long seconds) {
        return calendarOfSec(seconds).get(Calendar.YEAR);
    }

    public static int getYearOf(long seconds) {
        return calendarOfSec(seconds).get(Calendar.YEAR);
    }

    /** Month of the epoch seconds, 1 to 12. */
    public static int getMonth(long seconds) {
        return calendarOfSec(seconds).get(Calendar.MONTH) + 1;
    }

    /** Month of the epoch seconds, 1 to 12. */
    public static int monthOfYear(long seconds) {
        return calendarOfSec(seconds).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long seconds) {
        return calendarOfSec(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(long seconds) {
        return calendarOfSec(seconds).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long seconds) {
        return calendarOfSec(seconds).get(Calendar.HOUR_OF_DAY);
    }

    public static int getHourOfDay(long seconds) {
        return calendarOfSec(seconds).get(Calendar.HOUR_OF_DAY);
    }

    public static int hourOfDay(long seconds) {
        return calendarOfSec(seconds).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long seconds) {
        return calendarOfSec(seconds).get(Calendar.MINUTE);
    }

    /** Week-day index of epoch milliseconds, 0 for Sunday to 6 for Saturday. */
    public static int dayOfWeek(long millis) {
        return weekIndexOfMillis(millis);
    }

    /** Week-day index of epoch milliseconds, 0 for Sunday to 6 for Saturday. */
    public static int getDayOfWeek(long millis) {
        return weekIndexOfMillis(millis);
    }

    /** Week-day index of epoch milliseconds, 0 for Sunday to 6 for Saturday. */
    public static int weekdayIndex(long millis) {
        return weekIndexOfMillis(millis);
    }

    /** Week-day index of epoch milliseconds, 0 for Sunday to 6 for Saturday. */
    public static int getWeekIndex(long millis) {
        return weekIndexOfMillis(millis);
    }

    /** Index of the day within its month of epoch milliseconds, 0 for the first. */
    public static int dayOfMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    /** Number of days of the month of a yyyy-MM-dd date. */
    public static int getMonth(String date) {
        return monthLength(date);
    }

    /** Number of days of the month of a yyyy-MM-dd date. */
    public static int getDaysInMonth(String date) {
        return monthLength(date);
    }

    public static int getDaysOfMonth(String date) {
        return monthLength(date);
    }

    public static int getMonthDays(String date) {
        return monthLength(date);
    }

    public static int daysInMonth(String date) {
        return monthLength(date);
    }

    public static int getDayOfMonth(String date) {
        return monthLength(date);
    }

    public static int weekday(String date) {
        return monthLength(date);
    }

    // endregion

    // region date arithmetic

    /** The yyyy-MM-dd date the given number of days after a yyyy-MM-dd date. */
    public static String addDays(int days, String date) {
        return plusDaysText(days, date);
    }

    public static String shiftDate(int days, String date) {
        return plusDaysText(days, date);
    }

    public static String getDateAfterDays(int days, String date) {
        return plusDaysText(days, date);
    }

    public static String dateOfMonth(int days, String date) {
        return plusDaysText(days, date);
    }

    /** The date the given number of days after a date written in the pattern, in the same pattern. */
    public static String addDays(int days, String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        Date parsed = parseText(date, pattern);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return sdf(pattern).format(calendar.getTime());
    }

    public static String offsetDate(int days, String date, String pattern) {
        return addDays(days, date, pattern);
    }

    public static String getOffsetDateFrom(int days, String date, String pattern) {
        return addDays(days, date, pattern);
    }

    /** Today moved by the given number of days, in the pattern. */
    public static String getDateFromToday(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return sdf(pattern).format(calendar.getTime());
    }

    public static String getDayFromToday(int days, String pattern) {
        return getDateFromToday(days, pattern);
    }

    public static String getOffsetDate(int days, String pattern) {
        return getDateFromToday(days, pattern);
    }

    public static String addMonths(int months, String date) {
        return plusMonthsText(months, date, DAY);
    }

    public static String monthKey(int months, String date) {
        return plusMonthsText(months, date, DAY);
    }

    public static String addYears(int years, String date) {
        Calendar calendar = calendarOfDay(date);
        calendar.add(Calendar.YEAR, years);
        return dayText(calendar);
    }

    /** The yyyy-MM-dd date the given number of days after a yyyy-MM-dd date. */
    public static String setMonth(int days, String date) {
        return plusDaysText(days, date);
    }

    /** Epoch seconds of the time the given number of days after epoch milliseconds. */
    public static long plusDays(int days, long millis) {
        return plusDaysSec(days, millis);
    }

    public static long addDays(int days, long millis) {
        return plusDaysSec(days, millis);
    }

    public static long dayTimestamp(int days, long millis) {
        return plusDaysSec(days, millis);
    }

    // endregion

    // region chart labels: an index of a week, month or year chart counted from its start date

    public static String getDateByOffset(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    public static String getDateOfWeek(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    public static String formatDayDate(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    public static String formatStepDate(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    public static String getDateByIndex(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    public static String formatOffsetDate(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    public static String formatDate(int days, String startDate) {
        return plusDaysText(days, startDate);
    }

    /** The month the given number of months after the start date, in the pattern. */
    public static String formatOffsetDate(int months, String startDate, String pattern) {
        return plusMonthsText(months, startDate, pattern);
    }

    public static String formatDate(int months, String startDate, String pattern) {
        return plusMonthsText(months, startDate, pattern);
    }

    public static String formatTime(int months, String startDate, String pattern) {
        return plusMonthsText(months, startDate, pattern);
    }

    /** The month the given number of months after the start date, yyyy-MM. */
    public static String formatSleepDate(int months, String startDate) {
        return plusMonthsText(months, startDate, "yyyy-MM");
    }

    // endregion

    // region durations

    /** Seconds as mm:ss, or HH:mm:ss from one hour. */
    public static String formatDuration(int seconds) {
        return AppUtils.formatDuration(seconds);
    }

    public static String formatSeconds(int seconds) {
        return AppUtils.formatDuration(seconds);
    }

    public static String formatTime(int seconds) {
        return AppUtils.formatDuration(seconds);
    }

    public static String getColumnLabel(int seconds) {
        return AppUtils.formatDuration(seconds);
    }

    /** Seconds as hours and minutes, HH:mm. */
    public static String formatHourMinute(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** Seconds as minutes and seconds, mm:ss. */
    public static String formatMinuteSecond(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatValue(int value) {
        return String.valueOf(value);
    }

    // endregion
}
