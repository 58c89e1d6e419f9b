/*
 * Builds text frames for the watch and writes their default-charset bytes through WearBleManager's
 * write characteristic. Every frame has the form $XBT A D 0 <length> <payload>#, where length is
 * the payload's character count. Some methods hard-code that number; others compute it from the
 * built string. Payloads start with X0 or X1, then a verb such as XGET, PSET or SET and its
 * comma-separated arguments. setTimeFormat reads the system 12/24-hour setting, and
 * sendWeatherForecast reads cached weather JSON and the user's city before sending.
 */
package com.cylalia.lib_core.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.PinyinUtils;
import com.cylalia.lib_core.tool.SPUtils;

import app.device.WearBleManager;

import java.util.List;
import java.util.Locale;

/**
 * 文件描述:
 * 手表通用指令
 *
 */
public class WatchCommands {
    private static WatchCommands instance;

    /**
     * Created on the first call under the class lock, with a second check inside it so only one
     * instance is stored.
     */
    public static WatchCommands getInstance() {
        if (instance == null) {
            synchronized (WatchCommands.class) {
                if (instance == null) {
                    instance = new WatchCommands();
                }
            }
        }
        return instance;
    }

    public void setC14Off() {
        // The hard-coded 12 is the length of X1,SET,C14,0.
        String text = "$" + "XBT A D 0 " + 12 + " " + "X1,SET,C14,0" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查找手表
     */

    public void findDevice() {
        // 21 is the length of X1,PSET,XFindDevice,1.
        String text = "$" + "XBT A D 0 " + 21 + " " + "X1,PSET,XFindDevice,1" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 0
     */
    public void queryStatus0() {
        // Each single-digit XGET query is 9 characters, e.g. X0,XGET,0, which is why 9 is fixed in
        // these methods.
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,0" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 4
     */

    public void queryStatus4() {
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,4" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 设置语言（系统默认语言）
     */
    public void setLanguage() {
        // Locale.toString gives forms such as en_US or zh_CN, so the length is computed rather
        // than fixed.
        String swatchstring = "X1,PSET,XLANG," + Locale.getDefault().toString();
        String text = "$" + "XBT A D 0 " + swatchstring.length() + " " + swatchstring + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 8
     */

    public void queryStatus8() {
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,8" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 1
     */

    public void queryStatus1() {
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,1" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 3
     */

    public void queryStatus3() {
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,3" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询运动数据
     */

    public void querySports() {
        // 14 is the length of X0,XGET,SPORTS.
        String text = "$" + "XBT A D 0 " + 14 + " " + "X0,XGET,SPORTS" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 2
     */

    public void queryStatus2() {
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,2" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 查询状态 9
     */

    public void queryStatus11() {
        // Sends X0,XGET,9; the 9 before it is the payload length.
        String text = "$" + "XBT A D 0 " + 9 + " " + "X0,XGET,9" + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 同步时间
     */
    public void setDateTime() {
        // Milliseconds are cut to whole seconds for formatTimestamp, and the time zone id from
        // DateUtils follows the formatted time after a comma.
        long timeInSeconds = System.currentTimeMillis() / 1000;
        String formattedTime = DateUtils.formatTimestamp(timeInSeconds, "yyyyMMdd HHmmss");
        String swatchstring = "X1,PSET,XDATETIME," + formattedTime + "," + DateUtils.getTimeZoneId();
        String text = "$" + "XBT A D 0 " + swatchstring.length() + " " + swatchstring + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 设置12/24小时制
     */

    public void setTimeFormat(Context context) {
        // TIME_12_24 holds "12", "24" or nothing; a missing or empty value takes the 24-hour
        // branch, so only "12" or some other value leads to TFMT,12.
        String timeFormat = android.provider.Settings.System.getString(context.getContentResolver(),
                android.provider.Settings.System.TIME_12_24);
        String swatchstring = "";
        // 判断是否为 24 小时制
        if ("24".equals(timeFormat) || TextUtils.isEmpty(timeFormat)) {
            swatchstring = "X1,PSET,TFMT," + 24;
        } else {
            swatchstring = "X1,PSET,TFMT," + 12;
        }
        String text = "$" + "XBT A D 0 " + swatchstring.length() + " " + swatchstring + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 设置单位
     */

    public void setUnits(boolean isInch) {
        int num = 0;

        // true sends 0 and false sends 1.
        if (isInch) {
            num = 0;
        } else {
            num = 1;
        }
        // e.g. false gives X1,PSET,XUNITS,H,W,1, a 20-character payload.
        String swatchstring = "X1,PSET,XUNITS,H,W," + num;
        String text = "$" + "XBT A D 0 " + swatchstring.length() + " " + swatchstring + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 设置个人信息
     */

    public void setPsValues(int sex, int age, int height) {
        // Values are joined with "|", e.g. 1, 30 and 175 give X0,PS,SET,1|30|175.
        String swatchstring = "X0,PS,SET," + sex + "|" + age + "|" + height;
        String text = "$" + "XBT A D 0 " + swatchstring.length() + " " + swatchstring + "#";
        WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
    }

    /**
     * 设置天气
     */

    public void sendWeatherForecast(Context context) {
        // Nothing is sent unless the cached weather JSON and the user's city are both non-empty
        // and the parsed daily list has at least one entry.
        String weatherData = (String) SPUtils.getUserPreference(context, "weather_info", "");
        String city = UserOperationManager.get().getServerUserInfo().getCity();
        if (!TextUtils.isEmpty(weatherData) && city != null && !"".equals(city)) {
            HeWeatherBean heWeatherBean = new Gson().fromJson(weatherData, HeWeatherBean.class);
            if (heWeatherBean != null && heWeatherBean.getDaily() != null && heWeatherBean.getDaily().size() > 0) {
                List<HeWeatherBean.HeWeatherDetail> dailyWeatherList = heWeatherBean.getDaily();
                // Up to five frames go out, reading entries 0 to 4 as far as the daily list holds
                // them; the size check above only guarantees one.
                for (int i = 0; i < 5 && i < dailyWeatherList.size(); i++) {
                    HeWeatherBean.HeWeatherDetail dailyWeather = dailyWeatherList.get(i);
                    // The city is converted to pinyin before sending; the value is the same for
                    // every day but is computed again on each pass.
                    String city_pinyin = PinyinUtils.toPinyin(city);
                    // i is the zero-based day index and dayNumber the one-based one, and both go
                    // into the frame, so the first day sends 0,1.
                    int dayNumber = i;
                    dayNumber += 1;
                    String date = dailyWeather.getDate();
                    int temp_min = dailyWeather.getTempMin();
                    int temp_max = dailyWeather.getTempMax();
                    String weatherCode = dailyWeather.getWeartherCode();
                    String weatherStr = dailyWeather.getWeatherStr();
                    // Semicolons separate the tag, city and day block, and commas separate the
                    // fields within the day: X1,XWEATHER;city;index,day,date,min,max,code,text.
                    String swatchstring = "X1,XWEATHER;" + city_pinyin + ";" + i + "," + (dayNumber) + "," +
                            date + "," + temp_min + "," + temp_max + "," + weatherCode + "," + weatherStr;
                    // The length counts characters, so multibyte text in the date or weather
                    // string makes it differ from the number of bytes written.
                    String text = "$" + "XBT A D 0 " + swatchstring.length() + " " + swatchstring + "#";
                    WearBleManager.getInstance().sendToWriteCharacteristic(text.getBytes());
                }
            }
        }
    }

}
