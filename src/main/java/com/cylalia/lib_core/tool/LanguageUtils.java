package com.cylalia.lib_core.tool;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * @describe 语言、数值与字节工具类
 * Language and region of the phone, number rounding and sport figures (distance in metres,
 * durations in seconds, pace in seconds per km, speed in km/h), picker option lists, the
 * menstrual cycle calendar and the little-endian byte helpers of the watch protocols.
 */
public abstract class LanguageUtils {
    /** Two clicks closer than this many milliseconds count as one. */
    private static final long FAST_CLICK_MILLIS = 1000;
    private static long lastClickTime;

    // region language and region

    /** Language of the phone, e.g. "zh" or "en". */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Country of the phone, e.g. "CN". */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getCountryCode() {
        return getCountry();
    }

    public static boolean isChinese() {
        return "zh".equals(getLanguage());
    }

    public static boolean useCnName() {
        return isChinese();
    }

    public static boolean isChinaRegion() {
        return "CN".equalsIgnoreCase(getCountry());
    }

    /** True when the app shows the same language as the phone system. */
    public static boolean isLanguageMatched(Context context) {
        String app = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        String system = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
        return app.equals(system);
    }

    /** A whole number written with the digits of the phone's language. */
    public static String localizeNumber(int value) {
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }

    // endregion

    // region checks

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static boolean isEmailValid(String text) {
        return isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && text.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isValidPhone(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** True when the previous call was less than a second ago. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MILLIS;
        lastClickTime = now;
        return fast;
    }

    public static boolean isLocationEnabled(Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }

    /** True when this app is among the enabled notification listeners. */
    public static boolean isNotificationServiceEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    /** True when a Google account with Fit access is signed in. */
    public static boolean checkFitPermission(Activity activity) {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    /** Display name of the contact with the phone number, or null. */
    public static String getContactName(Context context, String number) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = resolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    // endregion

    // region numbers

    /** Rounds half up to the given number of decimals. */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(float value, int scale) {
        return round(Double.parseDouble(Float.toString(value)), scale);
    }

    public static double roundTo(double value, int scale) {
        return round(value, scale);
    }

    public static double roundTo(float value, int scale) {
        return round(value, scale);
    }

    public static double formatDecimal(double value, int scale) {
        return round(value, scale);
    }

    public static double formatDecimal(float value, int scale) {
        return round(value, scale);
    }

    public static double formatFloat(float value, int scale) {
        return round(value, scale);
    }

    /** A number given as text, rounded half up to the given decimals, as plain text. */
    public static String formatDecimal(int scale, String value) {
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String roundToDecimal(int scale, String value) {
        return formatDecimal(scale, value);
    }

    /** Rounds up to a whole number of blocks. */
    public static int alignUp(int value, int block) {
        return (value + block - 1) / block * block;
    }

    public static float dp2px(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static float dpToPx(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static float toPx(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static float scaleToPixels(float dp) {
        return AppUtils.dipToPixels(dp);
    }

    // endregion

    // region sport figures

    /** Pace in seconds per km from seconds and metres; 0 without distance. */
    public static int calculatePace(int seconds, double metres) {
        return metres <= 0 ? 0 : (int) Math.round(seconds * 1000d / metres);
    }

    public static int calculatePace(int seconds, int metres) {
        return calculatePace(seconds, (double) metres);
    }

    public static int calculatePace(long seconds, double metres) {
        return metres <= 0 ? 0 : (int) Math.round(seconds * 1000d / metres);
    }

    /** Pace in seconds per km, as decimal text. */
    public static String calculatePace(long seconds, float metres) {
        return String.valueOf(calculatePace(seconds, (double) metres));
    }

    /** Pace in seconds per km from seconds and metres; 0 without distance. */
    public static double calcPace(int seconds, double metres) {
        return metres <= 0 ? 0 : seconds * 1000d / metres;
    }

    /** Speed in km/h from metres and seconds; 0 without time. */
    public static double calculateSpeed(double metres, int seconds) {
        return seconds <= 0 ? 0 : metres * 3.6 / seconds;
    }

    public static double calcSpeed(double metres, int seconds) {
        return calculateSpeed(metres, seconds);
    }

    /** Walking distance in metres: a stride is 0.415 of the height in cm. */
    public static double stepsToDistance(int steps, int heightCm) {
        return steps * heightCm * 0.415 / 100d;
    }

    /** Seconds per km as m'ss'', e.g. 330 gives 5'30''; split at the apostrophe, the parts are numbers. */
    public static String formatPace(int seconds) {
        return String.format(Locale.ENGLISH, "%d'%02d''", seconds / 60, seconds % 60);
    }

    // endregion

    // region picker options

    private static List<String> numbers(int from, int to, int step) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i += step) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** Times of day "HH:mm": whole hours, or every half hour. */
    public static List<String> getTimeList(boolean halfHours) {
        List<String> list = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            list.add(String.format(Locale.ENGLISH, "%02d:00", hour));
            if (halfHours) {
                list.add(String.format(Locale.ENGLISH, "%02d:30", hour));
            }
        }
        return list;
    }

    public static List<String> getDayTimeList() {
        return getTimeList(true);
    }

    /** Sedentary minutes. */
    public static List<String> getSitTimeList() {
        return numbers(15, 180, 15);
    }

    public static List<String> getSitTimeOptions() {
        return getSitTimeList();
    }

    /** Sedentary step thresholds. */
    public static List<String> getSitStepList() {
        return numbers(50, 500, 50);
    }

    public static List<String> getSitStepOptions() {
        return getSitStepList();
    }

    /** Drink reminder interval in minutes. */
    public static List<String> getDrinkFrequencyList() {
        return numbers(30, 240, 30);
    }

    /** Heart-rate measuring interval in minutes. */
    public static List<String> getHeartFrequencyList() {
        return numbers(5, 60, 5);
    }

    public static List<String> getFrequencyOptions() {
        return getHeartFrequencyList();
    }

    /** The last 60 days up to today, yyyy-MM-dd, oldest first. */
    public static List<String> getRecentDayList() {
        List<String> list = new ArrayList<>();
        for (int i = 59; i >= 0; i--) {
            list.add(DateUtils.getDateFromToday(-i, "yyyy-MM-dd"));
        }
        return list;
    }

    /** Period lengths in days. */
    public static List<String> getPeriodDayList() {
        return numbers(2, 15, 1);
    }

    /** Cycle lengths in days. */
    public static List<String> getIntervalDayList() {
        return numbers(15, 60, 1);
    }

    // endregion

    // region week masks

    /** A "1"/"0" string, one character per day, as a bit mask: character i is bit i. */
    public static byte weekToByte(String weeks) {
        int mask = 0;
        for (int i = 0; i < weeks.length() && i < 8; i++) {
            if (weeks.charAt(i) == '1') {
                mask |= 1 << i;
            }
        }
        return (byte) mask;
    }

    /** The eight bits of the byte as "1"/"0" characters, bit 0 first. */
    public static String byteToBinaryString(byte value) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            builder.append((value >> i & 1) == 1 ? '1' : '0');
        }
        return builder.toString();
    }

    public static String toBinaryString(byte value) {
        return byteToBinaryString(value);
    }

    /** The seven day bits of a repeat byte, bit 0 first. */
    public static String byteToCycle(byte value) {
        return byteToBinaryString(value).substring(0, 7);
    }

    // endregion

    // region menstrual cycle

    /** Days of the cycle that belong to the ovulation window; it grows with the cycle length. */
    private static int ovulationWindow(int interval) {
        if (interval < 18) return 3;
        if (interval >= 24) return 10;
        return interval - 14;
    }

    /**
     * Status of a yyyy-MM-dd day: 0 menstruation, 1 predicted menstruation, 2 safe, 3 ovulation.
     * Days in the history list and the period starting at recentDay are menstruation; the cycle of
     * interval days repeats from recentDay.
     */
    public static int getMenstrualStatus(List history, String recentDay, String date, int interval, int period) {
        if (history != null && history.contains(date)) {
            return 0;
        }
        long start = DateUtils.dateToTimestamp(recentDay);
        long day = DateUtils.dateToTimestamp(date);
        long daysDiff = Math.floorDiv(day - start, 24 * 60 * 60L);
        if (daysDiff >= 0 && daysDiff < period) {
            return 0;
        }
        int safeInterval = interval <= 0 ? 28 : interval;
        long cycleDay = Math.floorMod(daysDiff, (long) safeInterval);
        if (cycleDay < period) {
            return 1;
        }
        int window = ovulationWindow(safeInterval);
        int ovulationDay = Math.max(safeInterval - 14 - window / 2, period);
        if (cycleDay >= ovulationDay && cycleDay < ovulationDay + window) {
            return 3;
        }
        return 2;
    }

    public static int getMenstrualStatus(String recentDay, String date, int interval, int period) {
        return getMenstrualStatus(null, recentDay, date, interval, period);
    }

    public static int getMenstrualStatusWithHistory(List history, String recentDay, String date, int interval, int period) {
        return getMenstrualStatus(history, recentDay, date, interval, period);
    }

    public static int getMenstrualState(List history, String recentDay, String date, int interval, int period) {
        return getMenstrualStatus(history, recentDay, date, interval, period);
    }

    public static int calculateMenstrualState(List history, String recentDay, String date, int interval, int period) {
        return getMenstrualStatus(history, recentDay, date, interval, period);
    }

    /**
     * Adds the days of the period that starts at recentDay, up to today, to the history list and
     * saves the list as "menstrual_history".
     */
    public static void updateMenstrualHistory(List history, String recentDay, String today, int interval, int period) {
        List<String> days = new ArrayList<>();
        for (Object item : history) {
            days.add(String.valueOf(item));
        }
        for (int i = 0; i < period; i++) {
            String day = DateUtils.addDays(i, recentDay);
            if (day.compareTo(today) > 0) {
                break;
            }
            if (!days.contains(day)) {
                days.add(day);
            }
        }
        SPUtils.putUserList(AppUtils.application, "menstrual_history", days);
    }

    // endregion

    // region MAC addresses

    /** A bare MAC address with the separator put between each pair of characters. */
    public static String addSeparator(String mac, String separator) {
        if (mac == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mac.length(); i += 2) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(mac, i, Math.min(i + 2, mac.length()));
        }
        return builder.toString().toUpperCase(Locale.ENGLISH);
    }

    public static String formatMacAddress(String mac, String separator) {
        return addSeparator(mac, separator);
    }

    // endregion

    // region bytes, little-endian

    public static byte[] concat(byte[] a, byte[] b) {
        return app.ble.packet.AtkL1Packet.concat(a, b);
    }

    public static byte[] mergeBytes(byte[] a, byte[] b) {
        return concat(a, b);
    }

    /** The frame made of the header followed by the payload. */
    public static byte[] xorWithKey(byte[] header, byte[] payload) {
        return concat(header, payload);
    }

    /** Writes four bytes, low byte first, and returns the offset after them. */
    public static int writeInt(byte[] buffer, int offset, int value) {
        return ByteHexUtils.putIntLe(buffer, offset, value);
    }

    public static int putInt(byte[] buffer, int offset, int value) {
        return ByteHexUtils.putIntLe(buffer, offset, value);
    }

    /** Writes the target address of a data packet; returns the header length. */
    public static int writeHeader(byte[] buffer, int offset, int address) {
        return ByteHexUtils.putIntLe(buffer, offset, address);
    }

    /** Writes the low 32 bits, low byte first, and returns the offset after them. */
    public static int writeUnsignedInt(byte[] buffer, int offset, long value) {
        return ByteHexUtils.putIntLe(buffer, offset, (int) value);
    }

    /** Writes two bytes, low byte first, and returns the offset after them. */
    public static int writeShort(byte[] buffer, int offset, short value) {
        return ByteHexUtils.putShortLe(buffer, offset, value);
    }

    public static int writeByte(byte[] buffer, int offset, byte value) {
        buffer[offset] = value;
        return offset + 1;
    }

    /** Reads four bytes, low byte first. */
    public static int readInt(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) | (buffer[offset + 1] & 0xFF) << 8
                | (buffer[offset + 2] & 0xFF) << 16 | (buffer[offset + 3] & 0xFF) << 24;
    }

    public static int readInt32(byte[] buffer, int offset) {
        return readInt(buffer, offset);
    }

    public static int bytesToInt(byte[] buffer, int offset) {
        return readInt(buffer, offset);
    }

    /** A signed coordinate in millionths of a degree, four bytes low byte first. */
    public static int readCoordinate(byte[] buffer) {
        return readInt(buffer, 0);
    }

    /** Reads four bytes, high byte first. */
    public static int readInt32BE(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) << 24 | (buffer[offset + 1] & 0xFF) << 16
                | (buffer[offset + 2] & 0xFF) << 8 | (buffer[offset + 3] & 0xFF);
    }

    /** Reads two bytes, low byte first, as 0 to 65535. */
    public static int readShort(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) | (buffer[offset + 1] & 0xFF) << 8;
    }

    public static int readUInt16(byte[] buffer, int offset) {
        return readShort(buffer, offset);
    }

    /** A float stored as four bytes, low byte first. */
    public static float readFloat(byte[] buffer, int offset) {
        return Float.intBitsToFloat(readInt(buffer, offset));
    }

    public static float bytesToFloat(byte[] buffer, int offset) {
        return readFloat(buffer, offset);
    }

    /**
     * The start value plus the sum of the signed bytes, as a frame header carries it (see
     * readShort): its absolute value, low 16 bits.
     */
    public static int checksum(byte[] data, int start) {
        int sum = start;
        for (byte b : data) {
            sum += b;
        }
        return Math.abs(sum) & 0xFFFF;
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, start 0xFFFF. */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** True when the last 16 bytes are the MD5 of the bytes before them. */
    public static boolean verifyMd5(byte[] data) {
        if (data == null || data.length < 16) {
            return false;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data, 0, data.length - 16);
            return Arrays.equals(digest.digest(), Arrays.copyOfRange(data, data.length - 16, data.length));
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    // endregion
}
