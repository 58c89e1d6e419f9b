/*
 * Builds the weather frames: today's summary (command 67), the forecast (command 66) and today's
 * detail (command -75). The private helpers encode the text fields. The festival or lunar label
 * becomes four space-padded characters in UnicodeBigUnmarked, which is UTF-16 big-endian without a
 * byte-order mark. The city goes through ByteUtils.toFixedLengthBytes, as 8 bytes in that charset
 * for the summary and 25 UTF-8 bytes for the detail. A helper that cannot encode returns null, and
 * the builder then leaves that field out.
 */
package com.caltenex.command;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;

/**
 * 天气命令
 */
public class WeatherCommands {

    private static final String UNICODE_CHARSET_NAME = "unicodebigunmarked";
    private static final String EMPTY_STRING = "";

    private static final int CITY_BYTE_LENGTH = 8;
    private static final int CITY_UTF8_LENGTH = 25;

    private static final int FESTIVAL_LENGTH = 4;

    private WeatherCommands() {
    }

    @NonNull
    public static byte[] buildTodayWeatherCommand(CRPTodayWeatherInfo todayWeatherInfo) {
        byte[] unicodeFestivalBytes;
        int startIndex = 0;

        String festival = todayWeatherInfo.getFestival();
        String nongli = todayWeatherInfo.getLunar();
        unicodeFestivalBytes = encodeLunarFestival(nongli, festival);
        byte[] cityBytes = encodeCityBytes(todayWeatherInfo.getCity());

        int pm25 = todayWeatherInfo.getPm25();
        int weatherId = todayWeatherInfo.getWeatherId();
        int currentTemp = todayWeatherInfo.getTemp();

        int length = 0;
        if (unicodeFestivalBytes != null) {
            length += unicodeFestivalBytes.length;
        }
        if (cityBytes != null) {
            length += cityBytes.length;
        }

        byte[] value;
        // Without PM2.5 the layout is flag 0x00, weather, temperature, then the text. With a
        // positive PM2.5 the flag is 0x01 and two PM2.5 bytes sit at offsets 3 and 4, which shifts
        // the text by two. So a PM2.5 of 75 with an 8-byte festival starts the city at offset 13.
        if (pm25 <= 0) {
            value = new byte[3 + length];
            value[0] = 0x00;
        } else {
            value = new byte[5 + length];
            value[0] = 0x01;
            byte[] pm25Bytes = ByteUtils.toShortBytes(pm25);
            System.arraycopy(pm25Bytes, 0, value, 3, 2);
            startIndex = 2;
        }
        // Weather id and temperature are cut to one byte each, so a temperature of -5 is sent as
        // 0xFB.
        value[1] = (byte) weatherId;
        value[2] = (byte) currentTemp;

        if (unicodeFestivalBytes != null) {
            System.arraycopy(unicodeFestivalBytes, 0, value, 3 + startIndex, unicodeFestivalBytes.length);
            startIndex += unicodeFestivalBytes.length;
        }

        if (cityBytes != null) {
            System.arraycopy(cityBytes, 0, value, 3 + startIndex, cityBytes.length);
        }

        return FrameBuilder.buildFrame(67, value);
    }

    public static byte[] buildFutureWeatherCommand(CRPFutureWeatherInfo futureWeatherInfo) {
        // A null info object or forecast list returns null instead of a frame.
        if (futureWeatherInfo == null || futureWeatherInfo.getFuture() == null) {
            return null;
        }

        List<CRPFutureWeatherInfo.FutureBean> far3DayWeatherList = futureWeatherInfo.getFuture();
        int index = 0;
        // Each day takes three bytes (weather, low, high) in a fixed 21-byte payload, so at most
        // seven days are sent. Extra days are ignored and missing ones stay zero.
        final byte[] value = new byte[21];
        for (int i = 0; i < far3DayWeatherList.size() && index < value.length; i++) {
            CRPFutureWeatherInfo.FutureBean futureBean = far3DayWeatherList.get(i);
            int lowTemperature = futureBean.getLowTemperature();
            int highTemperature = futureBean.getHighTemperature();
            value[index] = (byte) futureBean.getWeatherId();
            index++;
            value[index] = (byte) lowTemperature;
            index++;
            value[index] = (byte) highTemperature;
            index++;
        }

        return FrameBuilder.buildFrame(66, value);
    }

    public static byte[] buildTodayWeatherDetailCommand(CRPTodayWeatherInfo todayWeatherInfo) {
        byte[] cityBytes = encodeFixedLength(todayWeatherInfo.getCity(), CITY_UTF8_LENGTH,
                StandardCharsets.UTF_8);
        byte[] value;
        if (cityBytes != null) {
            // The detail payload is nine fixed bytes, followed by the city bytes when they
            // encoded.
            value = new byte[9 + cityBytes.length];
        } else {
            value = new byte[9];
        }
        value[0] = 0x00;
        // 天气
        value[1] = (byte) todayWeatherInfo.getWeatherId();
        // 温度
        value[2] = (byte) todayWeatherInfo.getTemp();
        // PM2.5
        byte[] pm25Bytes = ByteUtils.toShortBytes(todayWeatherInfo.getPm25());
        // The two PM2.5 bytes are stored in the reverse of the order ByteUtils.toShortBytes
        // returns them, whereas the summary frame copies them as returned.
        value[3] = pm25Bytes[1];
        value[4] = pm25Bytes[0];
        // 日出时分
        value[5] = (byte) todayWeatherInfo.getSunriseHour();
        value[6] = (byte) todayWeatherInfo.getSunriseMinute();
        // 日落时分
        value[7] = (byte) todayWeatherInfo.getSunsetHour();
        value[8] = (byte) todayWeatherInfo.getSunsetMinute();
        if (cityBytes != null) {
            // 城市
            System.arraycopy(cityBytes, 0, value, 9, cityBytes.length);
        }
        return FrameBuilder.buildFrame(-75, value);
    }

    /**
     * A null value throws NullPointerException at endsWith before any encoding.
     */
    private static byte[] encodeFixedLength(String value, int len, Charset charset) {
        String finiashVaue = value;
        if (finiashVaue.endsWith(EMPTY_STRING)) {
            finiashVaue = finiashVaue.substring(0, finiashVaue.length() - EMPTY_STRING.length());
        }
        return ByteUtils.toFixedLengthBytes(finiashVaue, len, charset);
    }

    private static byte[] encodeLunarFestival(String nongli, String festival) {
        String festivalOrNongli;
        // A non-empty festival wins over the lunar text, and the chosen text is cut to four
        // characters, so "ABCDEF" becomes "ABCD".
        festivalOrNongli = TextUtils.isEmpty(festival) ? nongli : festival;

        if (!TextUtils.isEmpty(festivalOrNongli)) {
            if (festivalOrNongli.length() > FESTIVAL_LENGTH) {
                festivalOrNongli = festivalOrNongli.substring(0, FESTIVAL_LENGTH);
            }
        }

        return encodeFestivalBytes(padWithSpaces(festivalOrNongli, FESTIVAL_LENGTH));
    }

    private static byte[] encodeFestivalBytes(String unicodeFestival) {
        byte[] unicodeFestivalBytes = null;
        try {
            unicodeFestivalBytes = unicodeFestival.getBytes(UNICODE_CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return unicodeFestivalBytes;
    }

    private static byte[] encodeCityBytes(String city) {
        byte[] cityBytes = null;

        try {
            Charset unicodeBigunmarked = Charset.forName(UNICODE_CHARSET_NAME);
            cityBytes = encodeFixedLength(city, CITY_BYTE_LENGTH, unicodeBigunmarked);
        } catch (UnsupportedCharsetException e) {
            e.printStackTrace();
        }

        return cityBytes;
    }

    /**
     * Spaces go before the text, not after. "ab" with size 4 becomes two spaces then "ab", and
     * null or empty becomes four spaces, so a supported charset always encodes the festival to
     * eight bytes.
     */
    private static String padWithSpaces(String value, int size) {
        StringBuilder stringBuffer = new StringBuilder();

        int start = 0;
        if (!TextUtils.isEmpty(value)) {
            start = value.length();
        }
        for (int i = start; i < size; i++) {
            stringBuffer.append(" ");
        }

        if (!TextUtils.isEmpty(value)) {
            stringBuffer.append(value);
        }

        return stringBuffer.toString();
    }

}
