package com.cylalia.lib_core.tool;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @describe 语言、数值与字节工具类
 * The app's language, number rounding, picker option lists and the byte helpers of the sport,
 * file-transfer and heart-record packets. Multi-byte values are low byte first, except readInt,
 * readShort and readLong, which read high byte first. Checksums are CRC-16/CCITT (polynomial
 * 0x1021) chained from a start value.
 */
public abstract class LocaleUtils {

    // region language

    public static String getLanguage() {
        return LanguageUtils.getLanguage();
    }

    /** Language the app's resources are shown in. */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getAppLanguage(Context context) {
        return getLanguage(context);
    }

    public static String getAppLanguage() {
        return getLanguage(AppUtils.application);
    }

    public static String getAppLang() {
        return getLanguage(AppUtils.application);
    }

    public static String getLanguageCode() {
        return LanguageUtils.getLanguageCode();
    }

    public static boolean isChinese() {
        return LanguageUtils.isChinese();
    }

    public static boolean isChineseLocale() {
        return LanguageUtils.isChinese();
    }

    public static boolean isChina() {
        return LanguageUtils.isChinaRegion();
    }

    // endregion

    // region checks and text

    public static boolean isEmail(String text) {
        return LanguageUtils.isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return LanguageUtils.isEmail(text);
    }

    public static boolean isPhoneNumber(String text) {
        return LanguageUtils.isPhoneNumber(text);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isValidUrl(String text) {
        return !TextUtils.isEmpty(text) && URLUtil.isNetworkUrl(text);
    }

    public static boolean isFastClick() {
        return LanguageUtils.isFastClick();
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return LanguageUtils.isNotificationServiceEnabled(context);
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return LanguageUtils.isNotificationServiceEnabled(context);
    }

    public static String join(List list, String separator) {
        return TextUtils.join(separator, list);
    }

    /** A mobile number with its middle four digits hidden, e.g. 138****8000. */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    // endregion

    // region numbers and sport figures

    public static double round(double value, int scale) {
        return LanguageUtils.round(value, scale);
    }

    public static double round(float value, int scale) {
        return LanguageUtils.round(value, scale);
    }

    public static double roundTo(double value, int scale) {
        return LanguageUtils.round(value, scale);
    }

    public static double roundTo(float value, int scale) {
        return LanguageUtils.round(value, scale);
    }

    public static double roundDecimal(float value, int scale) {
        return LanguageUtils.round(value, scale);
    }

    public static double formatDecimal(double value, int scale) {
        return LanguageUtils.round(value, scale);
    }

    public static String formatDecimal(int scale, String value) {
        return LanguageUtils.formatDecimal(scale, value);
    }

    public static float dp2px(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static float dpToPx(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static float dipToPx(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static float toPixels(int dp) {
        return AppUtils.dipToPixels(dp);
    }

    public static String formatPace(int seconds) {
        return LanguageUtils.formatPace(seconds);
    }

    public static int calculatePace(int seconds, double metres) {
        return LanguageUtils.calculatePace(seconds, metres);
    }

    public static int calculatePace(long seconds, int metres) {
        return LanguageUtils.calculatePace(seconds, (double) metres);
    }

    // endregion

    // region picker options

    private static List<String> padded(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }

    public static List<String> getHourList() {
        return padded(24);
    }

    public static List<String> getMinuteList() {
        return padded(60);
    }

    public static List<String> getHourOptions(boolean halfHours) {
        return LanguageUtils.getTimeList(halfHours);
    }

    public static List<String> getSedentaryFrequencyList() {
        return LanguageUtils.getSitTimeList();
    }

    public static List<String> getThresholdList() {
        return LanguageUtils.getSitStepList();
    }

    public static List<String> getCrpThresholdList() {
        return LanguageUtils.getSitStepList();
    }

    public static List<String> getDrinkFrequencyList() {
        return LanguageUtils.getDrinkFrequencyList();
    }

    public static List<String> getCrpDrinkFrequencyList() {
        return LanguageUtils.getDrinkFrequencyList();
    }

    public static List<String> getDrinkIntervals() {
        return LanguageUtils.getDrinkFrequencyList();
    }

    public static List<String> getHeartFrequencyList() {
        return LanguageUtils.getHeartFrequencyList();
    }

    /** Period lengths in days. */
    public static List<String> getMenstrualDays() {
        return LanguageUtils.getPeriodDayList();
    }

    /** Lengths of the ovulation window in days. */
    public static List<String> getOvulationDays() {
        List<String> list = new ArrayList<>();
        for (int i = 3; i <= 10; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /** Cycle lengths in days. */
    public static List<String> getFertileDays() {
        return LanguageUtils.getIntervalDayList();
    }

    public static byte weekToByte(String weeks) {
        return LanguageUtils.weekToByte(weeks);
    }

    public static byte cycleToByte(String cycle) {
        return LanguageUtils.weekToByte(cycle);
    }

    public static String byteToBinary(byte value) {
        return LanguageUtils.byteToBinaryString(value);
    }

    // endregion

    // region bytes

    public static byte[] concat(byte[] a, byte[] b) {
        return LanguageUtils.concat(a, b);
    }

    public static int writeInt(byte[] buffer, int offset, int value) {
        return LanguageUtils.writeInt(buffer, offset, value);
    }

    public static int readIntLE(byte[] buffer, int offset) {
        return LanguageUtils.readInt(buffer, offset);
    }

    public static int bytesToInt(byte[] buffer, int offset) {
        return LanguageUtils.readInt(buffer, offset);
    }

    /** Two bytes, low byte first, as 0 to 65535. */
    public static int bytesToShort(byte[] buffer, int offset) {
        return LanguageUtils.readShort(buffer, offset);
    }

    public static int bytesToUnsignedShort(byte[] buffer, int offset) {
        return LanguageUtils.readShort(buffer, offset);
    }

    /** Four bytes, low byte first, as 0 to 2^32 - 1. */
    public static long bytesToUnsignedInt(byte[] buffer, int offset) {
        return LanguageUtils.readInt(buffer, offset) & 0xFFFFFFFFL;
    }

    public static long bytesToLong(byte[] buffer, int offset) {
        return bytesToUnsignedInt(buffer, offset);
    }

    /** Four bytes, high byte first. */
    public static int readInt(byte[] buffer, int offset) {
        return LanguageUtils.readInt32BE(buffer, offset);
    }

    /** Four bytes, high byte first, as 0 to 2^32 - 1. */
    public static long readLong(byte[] buffer, int offset) {
        return LanguageUtils.readInt32BE(buffer, offset) & 0xFFFFFFFFL;
    }

    /** Two bytes, high byte first, as 0 to 65535. */
    public static int readShort(byte[] buffer, int offset) {
        return (buffer[offset] & 0xFF) << 8 | (buffer[offset + 1] & 0xFF);
    }

    /** The bytes with the order reversed inside each group of four. */
    public static byte[] convertBytes(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            int group = i / 4 * 4;
            int last = Math.min(group + 3, data.length - 1);
            out[i] = data[last - (i - group)];
        }
        return out;
    }

    /** CRC-16/CCITT of the data, continuing from the given value. */
    public static int checksum(byte[] data, int start) {
        int crc = start & 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    public static int fullChecksum(byte[] data) {
        return checksum(data, 0xFFFF);
    }

    public static int calcCrc(byte[] data) {
        return LanguageUtils.crc16(data);
    }

    // endregion
}
