/*
 * Builds JSON strings of blood pressure readings for the signed-in user, at three scales: one
 * summary per day over a run of days, 288 five-minute averages within one day, and twelve month
 * summaries. Each builder reads rows through the getBloodDataFromDao overloads. These query the
 * Room database returned by getDB with the uid from UserOperationManager and sort rows by
 * ascending timestamp, so index 0 is the earliest row. The intraday view also calls
 * getBloodDetailDataFromBloodData to attach detail readings before bucketing them. Every result
 * carries code 200, is serialized with Gson, and no state is kept between calls.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.BloodDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.user.model.BloodPress;
import com.cylalia.lib_core.rn.user.model.BloodPressResult;

import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodDataPresenter {
    private static final String TAG = "BloodDataPresenter";

    /**
     * Emits exactly days entries, one per date offset by i days from dateStr through
     * DateUtils.offsetDate; a days value of zero or less gives an empty data list. Each entry is
     * labelled with its date at midnight. When rows exist, only the earliest row's averages,
     * maxima and minima are copied, so a day without rows keeps the BloodPress defaults.
     */
    public static String getHeartDayJson(Context context, String dateStr, int days) {
        BloodPressResult result = new BloodPressResult();
        result.setCode(200);
        List<BloodPress> data = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            BloodPress item = new BloodPress();
            String sleepDate = DateUtils.offsetDate(i, dateStr, "yyyy-MM-dd");
            item.setDateTime(sleepDate + " 00:00:00");
            List<BloodData> list = getBloodDataFromDao(context, sleepDate);
            if (list != null && list.size() > 0) {
                BloodData bloodData = list.get(0);
                item.setAvgSBP(bloodData.getAvgSBP());
                item.setAvgDBP(bloodData.getAvgDBP());
                item.setMaxSBP(bloodData.getMaxSBP());
                item.setMaxDBP(bloodData.getMaxDBP());
                item.setMinSBP(bloodData.getMinSBP());
                item.setMinDBP(bloodData.getMinDBP());
            }
            data.add(item);
        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Takes the earliest row for dateStr, loads its detail readings, and buckets them from that
     * row's detail timestamp rather than from the start of dateStr; a date with no rows returns an
     * empty data list.
     */
    public static String getHeartJson(Context context, String dateStr) {
        Logger.d(TAG, "startDate = " + dateStr);
        BloodPressResult result = new BloodPressResult();
        result.setCode(200);
        List<BloodPress> data = new ArrayList<>();
        List<BloodData> dataList = getBloodDataFromDao(context, dateStr);
        if (dataList != null && dataList.size() > 0) {
            Logger.d(TAG, "mList >0 ");
            BloodData bloodData = dataList.get(0);
            bloodData = getBloodDetailDataFromBloodData(context, bloodData);
            List<BloodDetailData> detailDataList = bloodData.getBloodDetails();
            long oxygenDetailTimeStamp = bloodData.getBloodDetailTimestamp();
            // 288 five-minute slots per day
            for (int i = 0; i < 288; i++) {
                // Each slot spans 60 * 5 = 300 timestamp units and is half-open, [begin, end);
                // slot 2 covers base+600 up to base+900, so 288 slots cover 86,400 units, one day
                // in seconds.
                long begin = oxygenDetailTimeStamp + 60 * (i) * 5;
                long end = oxygenDetailTimeStamp + 60 * (i + 1) * 5;
                int sumHeart = 0;
                int sumDBP = 0;
                int count = 0;
                BloodPress bloodOxygen = new BloodPress();
                bloodOxygen.setDateTime(DateUtils.formatTimestamp(begin + "", ""));
                // The whole detail list is scanned for every slot, so the work grows as 288 times
                // the number of readings.
                for (BloodDetailData bodData : detailDataList) {
                    Logger.i(TAG, "datai = " + bodData.toString());
                    long bodTimeStamp = bodData.getTimestamp();
                    if (bodTimeStamp >= begin && bodTimeStamp < end) {
                        int SBP = bodData.getSBP();
                        int DBP = bodData.getDBP();
                        sumHeart += SBP;
                        sumDBP += DBP;
                        count++;
                    }
                }
                // Slots without readings are dropped rather than emitted as zeros, so the output
                // may hold fewer than 288 entries; the averages use integer division, e.g. SBP 120
                // and 125 give 245 / 2 = 122.
                if (count > 0) {
                    int SBP = sumHeart / count;
                    int AVGDBP = sumDBP / count;
                    bloodOxygen.setValueSBP(SBP);
                    bloodOxygen.setValueDBP(AVGDBP);
                    data.add(bloodOxygen);
                }
            }
        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Emits twelve consecutive month summaries starting at the month that contains dateStr, each
     * labelled with the first day of that month at midnight.
     */
    public static String getHeartMonthJson(Context context, String dateStr) {
        BloodPressResult result = new BloodPressResult();
        result.setCode(200);
        List<BloodPress> data = new ArrayList<>();
        long startTimeStamp = DateUtils.parseDate(dateStr);
        int year = DateUtils.getYear(startTimeStamp);
        int month = DateUtils.getMonth(startTimeStamp);
        for (int i = 0; i < 12; i++) {
            String startDate = "";
            if (month < 10) {
                startDate = year + "-0" + month + "-01 00:00:00";
            } else {
                startDate = year + "-" + month + "-01 00:00:00";
            }
            // Advancing month before building endData makes each range run from one month's first
            // day to the next; from month 12 of year Y the end rolls over to Y+1-01-01, and the
            // loop carries the new year into the following iteration.
            month++;
            if (month > 12) {
                month = 1;
                year++;
            }
            String endData = "";
            if (month < 10) {
                endData = year + "-0" + month + "-01 00:00:00";
            } else {
                endData = year + "-" + month + "-01 00:00:00";
            }
            Logger.d(TAG, "Start = " + startDate + "endData = " + endData);

            BloodPress item = new BloodPress();
            item.setDateTime(startDate);
            List<BloodData> mListTemp = getBloodDataFromDao(context, startDate, endData);
            int maxSBPAll = 0;
            int maxDBPAll = 0;
            int minSBPAll = 0;
            int minDBPAll = 0;
            int totalSBP = 0;
            int totalDBP = 0;
            int downCount = 0;
            if (mListTemp != null && mListTemp.size() > 0) {
                for (BloodData it : mListTemp) {
                    int avg_sbp = it.getAvgSBP();
                    int avg_dbp = it.getAvgDBP();
                    int max_sbp = it.getMaxSBP();
                    int max_dbp = it.getMaxDBP();
                    int min_sbp = it.getMinSBP();
                    int min_dbp = it.getMinDBP();
                    // Only rows with a positive average SBP count toward the month, and the DBP
                    // total follows the same test, so such a row adds its DBP average even when
                    // that is 0.
                    if (avg_sbp > 0) {
                        totalSBP += avg_sbp;
                        totalDBP += avg_dbp;
                        maxSBPAll = Math.max(maxSBPAll, max_sbp);
                        maxDBPAll = Math.max(maxDBPAll, max_dbp);
                        // A minimum of 0 means none has been seen yet, so the first counted row
                        // seeds it instead of Math.min keeping it pinned at 0.
                        if (minSBPAll == 0) {
                            minSBPAll = min_sbp;
                        } else {
                            minSBPAll = Math.min(minSBPAll, min_sbp);
                        }
                        if (minDBPAll == 0) {
                            minDBPAll = min_dbp;
                        } else {
                            minDBPAll = Math.min(minDBPAll, min_dbp);
                        }
                        downCount++;
                    }
                }
            }
            // With no counted rows the average fields are left unset while max and min are still
            // written as 0; otherwise the month average is the integer mean of the daily averages,
            // e.g. 118 and 123 give 241 / 2 = 120.
            if (downCount > 0) {
                int avgSBP = totalSBP / downCount;
                int avgDBP = totalDBP / downCount;
                item.setAvgSBP(avgSBP);
                item.setAvgDBP(avgDBP);
            }
            item.setMaxSBP(maxSBPAll);
            item.setMaxDBP(maxDBPAll);
            item.setMinSBP(minSBPAll);
            item.setMinDBP(minDBPAll);

            data.add(item);
        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Parses dateStr with the yyyy-MM-dd pattern and queries rows for that value and the current
     * uid; the list is then sorted in place by ascending timestamp, which the callers rely on when
     * they take index 0.
     */
    public static List<BloodData> getBloodDataFromDao(Context context, String dateStr) {
        long date = DateUtils.parseTime(dateStr, "yyyy-MM-dd");
        Logger.d(TAG, "time = " + date);
        List<BloodData> list = getDB(context).bloodDao().query(date, UserOperationManager.get().getUid());
        Collections.sort(list, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
        return list;
    }

    /**
     * Range variant used by the month view; both bounds are parsed with the same yyyy-MM-dd
     * pattern before the query, and the result is sorted ascending like the single-day variant.
     */
    public static List<BloodData> getBloodDataFromDao(Context context, String startDate, String endDate) {
        long starDate = DateUtils.parseTime(startDate, "yyyy-MM-dd");
        long endData = DateUtils.parseTime(endDate, "yyyy-MM-dd");
        List<BloodData> list = getDB(context).bloodDao().query(starDate, endData, UserOperationManager.get().getUid());
        Collections.sort(list, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
        return list;
    }

    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }

    /**
     * Queries detail rows keyed by the summary's detail timestamp, sorts them ascending and stores
     * them on the given object, which is itself returned rather than a new one.
     */
    public static BloodData getBloodDetailDataFromBloodData(Context context, BloodData bodData) {
        List<BloodDetailData> detailDataList = getDB(context).bloodDetailDao().query(bodData.getBloodDetailTimestamp());
        Collections.sort(detailDataList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
        bodData.setBloodDetails(detailDataList);
        return bodData;
    }
}
