/*
 * Builds calendar markers for one month from menstrual settings kept in SPUtils, and uploads the
 * user's menstrual history to the server. Both getMenstrualData methods read the last period
 * start, the period length and the cycle length. They walk each day of the requested range and ask
 * LocaleUtils for that day's state code. Codes 0 to 3 become CalendarScheme objects through
 * createDateScheme, which relies on parseDate to split the date. getMenstrualData2 also passes the
 * saved history list into every lookup. The upload path serializes a MensturalHistory2 with Gson
 * and hands the request to the API service.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.mgmobi.CalendarScheme;
import com.mgmobi.DateUtils;
import com.mgmobi.LocaleUtils;
import com.mgmobi.Logger;
import com.mgmobi.MenstrualAssistantDataSource;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.tool.SPUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MenstrualAssistantModel extends BluetoothDataModel implements MenstrualAssistantDataSource {

    public MenstrualAssistantModel(Context context) {
        super(context);
    }

    /**
     * 创建一个日期方案对象
     */
    public final CalendarScheme createDateScheme(String fmtDate, int colorId, String schemeText) {
        // parseDate has to yield year, month and day in that order, and a malformed date throws
        // before any scheme is built.
        int[] dates = parseDate(fmtDate);
        CalendarScheme dayScheme = new CalendarScheme();
        dayScheme.setYear(dates[0]);
        dayScheme.setMonth(dates[1]);
        dayScheme.setDay(dates[2]);
        // ContextCompat resolves the colour resource to an ARGB int, so colorId must be a colour
        // resource id and not a colour value.
        dayScheme.setSchemeColor(ContextCompat.getColor(context, colorId));
        dayScheme.setScheme(schemeText);
        return dayScheme;
    }

    /**
     * 解析日期字符串
     */
    public final int[] parseDate(String fmtDate) {
        // Expects at least three dash-separated integer fields, so "12-3-9" yields {12, 3, 9}.
        // Fewer fields throw ArrayIndexOutOfBoundsException and a non-numeric field throws
        // NumberFormatException. Fields after the third are ignored.
        String[] dates = fmtDate.split("-");
        int[] result = new int[3];
        result[0] = Integer.parseInt(dates[0]);
        result[1] = Integer.parseInt(dates[1]);
        result[2] = Integer.parseInt(dates[2]);
        return result;
    }

    /**
     * 根据保存的经期数据计算每天的状态，生成日历标记
     */
    @Override
    public Map getMenstrualData(String monthStartFmtDate, String monthEndFmtDate) {
        Map<String, CalendarScheme> resMap = new HashMap<>();

        // Defaults apply when nothing has been saved: today's formatted date as the last period
        // start, a 5-day period and a 28-day cycle.
        String lastDate = (String)(SPUtils.get(context, "menstrual_recent_day", DateUtils.formatDate(new Date())));
        int periodTime = (int)(Integer)(SPUtils.get(context, "menstrual_period_duration", 5));
        int cycleTime = (int)(Integer)(SPUtils.get(context, "menstrual_interval_duration", 28));
        int[] checkDates = parseDate(monthStartFmtDate);
        int[] endDates = parseDate(monthEndFmtDate);
        // Only the day field changes. Year and month come from the start date, and the end date
        // contributes just its day. A start day of 1 and an end day of 31 visit 31 days. An end
        // day below the start day visits none and returns an empty map.
        for (int day = checkDates[2]; day <= endDates[2]; day++) {
            // Month and day are zero-padded with the English locale so the digits stay ASCII
            // whatever the device locale is; month 3 and day 7 become 03 and 07.
            String date = String.valueOf(checkDates[0]) + "-" + String.format(Locale.ENGLISH, "%02d", checkDates[1]) + "-" + String.format(Locale.ENGLISH, "%02d", day);
            // State codes 0 to 3 map to menstruation, prediction, safety and ovulation, and any
            // other code leaves the day out of the map.
            int type = LocaleUtils.getMenstrualState(lastDate, date, cycleTime, periodTime);

            CalendarScheme scheme = null;
            if (type == 0) {
                scheme = createDateScheme(date, R.color.color_menstruation, "menstruation");
                // Entries are keyed by the scheme's own toString() value rather than by the loop's
                // date string.
                resMap.put(scheme.toString(), scheme);
            } else if (type == 1) {
                scheme = createDateScheme(date, R.color.color_menstruation, "prediction");
                resMap.put(scheme.toString(), scheme);
            } else if (type == 2) {
                scheme = createDateScheme(date, R.color.color_safety, "safety");
                resMap.put(scheme.toString(), scheme);
            } else if (type == 3) {
                scheme = createDateScheme(date, R.color.color_ovulation, "ovulation");
                resMap.put(scheme.toString(), scheme);
            }
        }
        return resMap;
    }

    /**
     * 结合保存的经期历史记录计算每天的状态，生成日历标记
     */
    @Override
    public Map getMenstrualData2(String monthStartFmtDate, String monthEndFmtDate) {
        Map<String, CalendarScheme> resMap = new HashMap<>();

        String lastDate = (String)(SPUtils.get(context, "menstrual_recent_day", DateUtils.formatDate(new Date())));
        int cycleTime = (int)(Integer)(SPUtils.get(context, "menstrual_interval_duration", 28));
        int periodTime = (int)(Integer)(SPUtils.get(context, "menstrual_period_duration", 5));
        // The saved history list is read once and passed unchanged to every per-day lookup, and an
        // empty list is used when none was saved.
        List histories = SPUtils.getList(context, "menstrual_history", new ArrayList<>());
        int[] checkDates = parseDate(monthStartFmtDate);
        int[] endDates = parseDate(monthEndFmtDate);
        for (int day = checkDates[2]; day <= endDates[2]; day++) {
            String date = String.valueOf(checkDates[0]) + "-" + String.format(Locale.ENGLISH, "%02d", checkDates[1]) + "-" + String.format(Locale.ENGLISH, "%02d", day);
            // Logs every visited date, once for each day of the range.
            Logger.d("hq", "date = " + date);
            int type = LocaleUtils.getMenstrualStateByHistory(histories, lastDate, date, cycleTime, periodTime);

            CalendarScheme scheme = null;
            if (type == 0) {
                // This variant uses the cl_ colour set and gives predicted days their own forecast
                // colour, whereas getMenstrualData colours predicted and actual days alike.
                scheme = createDateScheme(date, R.color.cl_menstruation, "menstruation");
                resMap.put(scheme.toString(), scheme);
            } else if (type == 1) {
                scheme = createDateScheme(date, R.color.cl_forecast_menstruation, "prediction");
                resMap.put(scheme.toString(), scheme);
            } else if (type == 2) {
                scheme = createDateScheme(date, R.color.cl_safe, "safety");
                resMap.put(scheme.toString(), scheme);
            } else if (type == 3) {
                scheme = createDateScheme(date, R.color.cl_ovulation, "ovulation");
                resMap.put(scheme.toString(), scheme);
            }
        }
        return resMap;
    }

    @Override
    public Flowable updateMensturalHistory(String uid, MensturalHistory2 history) {
        // The whole history object is serialized with Gson and posted as a UTF-8 JSON body for the
        // given uid.
        Gson gson = new Gson();
        String json = gson.toJson(history);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return getApiService().uploadMensturalHistory(uid, body).compose(RxUtils.transformer());
    }
}
