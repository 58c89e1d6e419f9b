/*
 * Builds calendar markers for a date range from the user's saved cycle settings, and uploads cycle
 * history. Both getMenstrualData variants read the last period start, period length and cycle
 * length from user preferences. They then walk each day of the range, ask LanguageUtils for a
 * status code, and turn codes 0 to 3 into a coloured Calendar scheme keyed by the calendar's
 * string form. The second variant also passes the stored history list to the lookup and uses a
 * different colour set. updateMensturalHistory serializes one history entry to JSON and posts it.
 */
package app.repository;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.HealthModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MenstrualRepository extends HealthDataRepository2 implements HealthModel {

    public MenstrualRepository(Context context) {
        super(context);
    }

    @Override
    public Map getMenstrualData(String startTime, String endTime) {
        Map schemeMap = new HashMap<>();
        String currentTimeStr = DateUtils.formatDate(new Date());
        // When nothing is stored, the defaults are today's date as the last period start, a 5-day
        // period and a 28-day cycle.
        String recentDay = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", currentTimeStr);  //上次月经时间
        int periodDuration = (int) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);  //月经期
        int periodicityDuration = (int) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);  //经期周期
        // Each date is split into year, month and day numbers.
        int[] startDate = parseDate(startTime);
        int[] endDate = parseDate(endTime);
        int startDay = startDate[2];
        int endDay = endDate[2];
        // Year and month are taken from startTime for every day, and only the day number is used
        // from endTime. If the end day number is smaller than the start day number, the loop does
        // not run and the map is empty.
        for (int day = startDay; day <= endDay; day++) {
            // Month and day are zero-padded using the English locale, so month 3 and day 7 become
            // 03 and 07 in a hyphen-joined string.
            String date = String.valueOf(startDate[0]) + "-" +
                    String.format(Locale.ENGLISH, "%02d", startDate[1]) + "-" +
                    String.format(Locale.ENGLISH, "%02d", day);
            int menstrualStatus = LanguageUtils.getMenstrualStatus(recentDay, date, periodicityDuration, periodDuration);
            // Codes 0 to 3 map to menstruation, prediction, safety and ovulation, and any other
            // code leaves the day unmarked. In this variant, menstruation and prediction share one
            // colour.
            if (menstrualStatus == 0) {
                Calendar calendar = createCalendarScheme(date, R.color.color_menstruation, "menstruation");
                // The map is keyed by the Calendar's string form, and the value is the Calendar
                // itself.
                schemeMap.put(calendar.toString(), calendar);
            } else if (menstrualStatus == 1) {
                Calendar calendar = createCalendarScheme(date, R.color.color_menstruation, "prediction");
                schemeMap.put(calendar.toString(), calendar);
            } else if (menstrualStatus == 2) {
                Calendar calendar = createCalendarScheme(date, R.color.color_safety, "safety");
                schemeMap.put(calendar.toString(), calendar);
            } else if (menstrualStatus == 3) {
                Calendar calendar = createCalendarScheme(date, R.color.color_ovulation, "ovulation");
                schemeMap.put(calendar.toString(), calendar);
            }
        }
        return schemeMap;
    }

    @Override
    public Map getMenstrualData2(String startTime, String endTime) {
        Map schemeMap = new HashMap<>();
        String currentTimeStr = DateUtils.formatDate(new Date());
        String recentDay = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", currentTimeStr);  //上次月经时间
        int periodicityDuration = (int) SPUtils.getUserPreference(context, "menstrual_interval_duration", 28);  //经期周期
        int periodDuration = (int) SPUtils.getUserPreference(context, "menstrual_period_duration", 5);  //月经期
        // The stored history list, which defaults to empty, is passed to the status lookup
        // together with the cycle settings.
        List<MensturalHistory2> mensturalList = (List<MensturalHistory2>)
                SPUtils.getUserList(context, "menstrual_history", new ArrayList<MensturalHistory2>());
        int[] startDate = parseDate(startTime);
        int[] endDate = parseDate(endTime);
        int startDay = startDate[2];
        int endDay = endDate[2];
        for (int day = startDay; day <= endDay; day++) {
            String date = String.valueOf(startDate[0]) + "-" +
                    String.format(Locale.ENGLISH, "%02d", startDate[1]) + "-" +
                    String.format(Locale.ENGLISH, "%02d", day);
            Logger.logInfo("hq", "date = " + date);
            // This lookup also receives the history list, unlike the one in getMenstrualData.
            int menstrualStatus = LanguageUtils.getMenstrualStatusWithHistory(mensturalList, recentDay, date, periodicityDuration, periodDuration);
            if (menstrualStatus == 0) {
                Calendar calendar = createCalendarScheme(date, R.color.cl_menstruation, "menstruation");
                schemeMap.put(calendar.toString(), calendar);
            } else if (menstrualStatus == 1) {
                // This variant gives prediction its own cl_forecast_menstruation colour, separate
                // from menstruation.
                Calendar calendar = createCalendarScheme(date, R.color.cl_forecast_menstruation, "prediction");
                schemeMap.put(calendar.toString(), calendar);
            } else if (menstrualStatus == 2) {
                Calendar calendar = createCalendarScheme(date, R.color.cl_safe, "safety");
                schemeMap.put(calendar.toString(), calendar);
            } else if (menstrualStatus == 3) {
                Calendar calendar = createCalendarScheme(date, R.color.cl_ovulation, "ovulation");
                schemeMap.put(calendar.toString(), calendar);
            }
        }
        return schemeMap;
    }

    @Override
    public Flowable updateMensturalHistory(String token, MensturalHistory2 mensturalHistory) {
        // Gson serializes the whole history object as the request body.
        Gson gson = new Gson();
        String request = gson.toJson(mensturalHistory);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), request);
        return getApi2().uploadMensturalHistory(token, body).compose(RxSchedulers.ioToMainThread());
    }


    /**
     * Builds one marker from a hyphen-separated date. The colour argument is a resource id
     * resolved through the context, so it must name a colour resource.
     */
    private Calendar createCalendarScheme(String date, int color, String scheme) {
        int[] startDate = parseDate(date);
        Calendar calendar = new Calendar();
        calendar.setYear(startDate[0]);
        calendar.setMonth(startDate[1]);
        calendar.setDay(startDate[2]);
        calendar.setSchemeColor(ContextCompat.getColor(context, color));
        calendar.setScheme(scheme);
        return calendar;
    }

    //获取年月日
    private int[] parseDate(String startTime) {
        // The date is split on hyphens and the first three parts are parsed as year, month and
        // day. Fewer than three parts throws an ArrayIndexOutOfBoundsException, and non-numeric
        // parts throw a NumberFormatException.
        int[] dateResult = new int[3];
        String[] date = startTime.split("-");
        dateResult[0] = Integer.parseInt(date[0]);
        dateResult[1] = Integer.parseInt(date[1]);
        dateResult[2] = Integer.parseInt(date[2]);
        return dateResult;
    }
}
