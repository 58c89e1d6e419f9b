/*
 * Weather record that serializes itself, with its nested day and daily entries, into one byte
 * array through unPack. The array holds two length-prefixed titles, one byte each of tempUnit and
 * weatherDay, then the bytes of dayWeather and of each DailyWeather in list order, with no count
 * or length marking where the nested parts end.
 */
package com.cylalia.lib_core.bean.alexa;

import com.cylalia.lib_core.tool.Logger;

import java.util.List;

public class Weather {
    private String TAG = "Weather";
    private String mainTitle, subTitle;
    private int tempUnit, weatherDay;
    private DayWeather dayWeather;
    private List<DailyWeather> dailyWeathers;

    public List<DailyWeather> getDailyWeathers() {
        return dailyWeathers;
    }

    public DayWeather getDayWeather() {
        return dayWeather;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public int getWeatherDay() {
        return weatherDay;
    }

    public void setDailyWeathers(List<DailyWeather> dailyWeathers) {
        this.dailyWeathers = dailyWeathers;
    }

    public void setDayWeather(DayWeather dayWeather) {
        this.dayWeather = dayWeather;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setWeatherDay(int weatherDay) {
        this.weatherDay = weatherDay;
    }

    @Override
    public String toString() {
        return "Weather{" +
                "mainTitle='" + mainTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", tempUnit=" + tempUnit +
                ", weatherDay=" + weatherDay +
                ", dayWeather=" + dayWeather +
                ", dailyWeathers=" + dailyWeathers +
                '}';
    }

    public byte[] unPack() {
        // getBytes uses the platform default charset, and both titles must be non-null or this
        // throws NullPointerException.
        byte[] bytes1 = mainTitle.getBytes();
        byte[] bytes2 = subTitle.getBytes();
        int len1 = bytes1.length;
        int len2 = bytes2.length;
        byte[] bytes3 = null;
        int len3 = 0;
        if (dayWeather != null) {
            bytes3 = dayWeather.unPack();
            len3 = bytes3.length;
        }
        int len4 = 0;
        if (dailyWeathers != null) {
            for (DailyWeather dailyWeather : dailyWeathers) {
                // This pass only sizes the buffer; the copy loop below calls unPack again, so each
                // entry must give the same length both times.
                len4 += dailyWeather.unPack().length;
            }
        }
        // Size = 1 + len1 + 1 + len2 + 2 + len3 + len4; e.g. titles "Hi" and "Sun" with no nested
        // data give 9 bytes.
        byte[] bytes = new byte[len3 + len2 + len1 + 4 + len4];
        // Each title length is one byte, so a title over 255 bytes records only its low 8 bits
        // while all its bytes are still copied.
        bytes[0] = (byte) (len1 & 0xff);
        System.arraycopy(bytes1, 0, bytes, 0 + 1, len1);

        bytes[len1 + 1] = (byte) (len2 & 0xff);
        System.arraycopy(bytes2, 0, bytes, len1 + 1 + 1, len2);

        // For "Hi"/"Sun": byte 0 holds 2, bytes 1–2 "Hi", byte 3 holds 3, bytes 4–6 "Sun", byte 7
        // tempUnit, byte 8 weatherDay, and dayWeather starts at 9.
        bytes[len1 + len2 + 2] = (byte) (tempUnit & 0xff);
        bytes[len1 + len2 + 3] = (byte) (weatherDay & 0xff);

        if (len3 > 0) {
            System.arraycopy(bytes3, 0, bytes, len1 + len2 + 4, len3);

        }

        Logger.logInfo(TAG, "len1 = " + len1 + "len2 = " + len2
                + "len3 = " + len3);

        if (len4 > 0) {
            // Daily entries follow dayWeather back to back, the offset advancing by each entry's
            // size.
            int offset = len1 + len2 + len3 + 4;
            for (DailyWeather dailyWeather : dailyWeathers) {
                byte[] bytes4 = dailyWeather.unPack();
                System.arraycopy(bytes4, 0, bytes, offset, bytes4.length);
                offset += bytes4.length;

                Logger.logInfo(TAG, "len4 = " + bytes4.length);
            }
        }
        return bytes;
    }
}
