/*
 * Reads the current user's heart-rate records from the Room database and turns them into JSON
 * strings with Gson, wrapped in a HeartRateResult whose code is set to 200 whether or not data is
 * found. Three public builders cover one day, a run of consecutive days, and twelve months. The
 * day-based builders take the earliest record for a day and then call
 * getHeartDetailDataFromHeartData, which loads that record's detail rows and stores them on the
 * same object. Months are queried as ranges through getHeartData2 and averaged here. Apart from
 * the TAG constant, no state is kept between calls.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.HeartDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.user.model.HeartRate;
import com.cylalia.lib_core.rn.user.model.HeartRateResult;

import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeartDataPresenter {


    private static final String TAG = HeartDataPresenter.class.getSimpleName();


    /**
     * Every query in this class gets its database through this helper, which returns
     * AppDatabase.getInstance(context).
     */
    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }

    /**
     * 从数据库获取某一天的心率数据，按时间升序
     *
     * @param context   上下文
     * @param startDate 日期 yyyy-MM-dd
     * @return 心率数据
     */
    private static List<HeartData> getHeartData(Context context, String startDate) {
        // The day string must match "yyyy-MM-dd". The DAO is then queried with the parsed
        // timestamp and the current user's uid, so only that user's rows come back.
        long starTime = DateUtils.parseTimestamp(startDate, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        List<HeartData> mList = db.heartDao().query(starTime, UserOperationManager.get().getUid());
        // Sorts ascending by timestamp, so callers that read index 0 get the earliest record of
        // the day.
        Collections.sort(mList, (key1, key2) -> (int) (key1.getTimestamp() - key2.getTimestamp()));
        return mList;
    }

    /**
     * This is the range form used by the monthly view. Both bounds are parsed with the
     * "yyyy-MM-dd" pattern, and the result is sorted ascending like the single-day form.
     */
    private static List<HeartData> getHeartData2(Context context, String startDate, String endDate) {
        long starTime = DateUtils.parseTimestamp(startDate, "yyyy-MM-dd");
        long endTime = DateUtils.parseTimestamp(endDate, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        List<HeartData> mList = db.heartDao().query(starTime, endTime, UserOperationManager.get().getUid());
        Collections.sort(mList, (key1, key2) -> (int) (key1.getTimestamp() - key2.getTimestamp()));
        return mList;
    }


    /**
     * 内部依赖HeartData，对其修改
     *
     * @param context   上下文
     * @param heartData 心率数据
     * @return 填入详情后的心率数据
     */
    public static HeartData getHeartDetailDataFromHeartData(Context context, HeartData heartData) {
        // Detail rows are looked up by the record's detail timestamp and sorted ascending. They
        // are then set on the very object passed in, so the caller's record is changed as well as
        // returned.
        AppDatabase db = getDB(context);
        List<HeartDetailData> mList = db.heartDetailDao().query(heartData.getDetailTimestamp());
        Collections.sort(mList, (key1, key2) -> (int) (key1.getTimestamp() - key2.getTimestamp()));
        heartData.setHeartDetails(mList);
        return heartData;
    }

    /**
     * 获取每小时的心率数据
     */
    public static String getHeartJson(Context context, String startDate) {
        Logger.debug(TAG, "startDate = " + startDate);

        HeartRateResult heartRateResult = new HeartRateResult();
        heartRateResult.setCode(200);
        // If no record exists for the day, this list stays empty and the JSON carries code 200
        // with an empty data list.
        ArrayList<HeartRate> mList = new ArrayList<>();

        List<HeartData> heartData = getHeartData(context, startDate);
        if (heartData != null && heartData.size() > 0) {
            // Only the earliest record of the day is expanded into details; any later records for
            // the same day are ignored.
            HeartData heartData1 = heartData.get(0);
            heartData1 = getHeartDetailDataFromHeartData(context, heartData1);
            List<HeartDetailData> details = heartData1.getHeartDetails();

            // The key is the start of the hour. Because put() on an existing key replaces the
            // value but keeps the key's first position, each hour ends up with its last reading,
            // and hours keep the order in which they first appear. Details are sorted ascending,
            // so the last reading is also the latest. For example, readings of 70 and then 75 in
            // the same hour leave one entry with value 75.
            Map<Long, HeartRate> map = new LinkedHashMap<>();
            if (details != null && details.size() > 0) {
                for (HeartDetailData detail : details) {
                    // Formatting to "yyyy-MM-dd HH" and parsing back drops the minutes and
                    // seconds, which buckets each reading into its hour.
                    long hourTime = DateUtils.parseTimestamp(DateUtils.formatTimestamp(detail.getTimestamp() + "", "yyyy-MM-dd HH"), "yyyy-MM-dd HH");
                    HeartRate heartRate = new HeartRate();
                    heartRate.setDateTime(detail.getDateTimes());
                    // Only value carries the reading in this hourly view; avg, max and min are
                    // sent as 0.
                    heartRate.setAvg(0);
                    heartRate.setValue(detail.getHeart());
                    heartRate.setMax(0);
                    heartRate.setMin(0);
                    map.put(hourTime, heartRate);
                }
            }
            mList = new ArrayList<>(map.values());
        }

        heartRateResult.setData(mList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(heartRateResult);
        return resultStr;
    }

    /**
     * 从起始日期起连续多天的心率数据
     */
    public static String getHeartDayJson(Context context, String startData, int dateNum) {

        HeartRateResult heartRateResult = new HeartRateResult();
        heartRateResult.setCode(200);
        List<HeartRate> heartRateList = new ArrayList<>();

        // One entry is added per day, so the output has exactly dateNum items, and none when
        // dateNum is 0 or negative. A day with no record still gets an entry that holds only its
        // dateTime.
        for (int i = 0; i < dateNum; i++) {
            HeartRate heartRate = new HeartRate();
            String time = DateUtils.offsetDate(i, startData, "yyyy-MM-dd");
            heartRate.setDateTime(time + " 00:00:00");

            // The resting window runs from this day timestamp to 3600 * 7 = 25200 units after it,
            // with both ends inclusive.
            long mDateTime = DateUtils.dateToTimestamp(time);
            List<HeartData> heartData = getHeartData(context, time);
            if (heartData != null && heartData.size() > 0) {
                HeartData heartData1 = heartData.get(0);
                heartData1 = getHeartDetailDataFromHeartData(context, heartData1);
                List<HeartDetailData> heartDetails = heartData1.getHeartDetails();
                int avgRestHeart = 0;
                int restIdex = 0;
                if (heartDetails != null && heartDetails.size() > 0) {
                    long restBegin = mDateTime;
                    long restEnd = mDateTime + 3600 * 7;
                    for (HeartDetailData heartDetailData : heartDetails) {
                        long time1 = heartDetailData.getTimestamp();
                        int value = heartDetailData.getHeart();
                        // Only positive readings inside the window are counted. For example,
                        // readings of 60, 0 and 66 give a sum of 126 over 2 readings, and integer
                        // division gives an average of 63.
                        if (time1 >= restBegin && time1 <= restEnd) {
                            //休息区间
                            if (value > 0) {
                                avgRestHeart += value;
                                restIdex++;
                            }
                        }
                    }
                }

                // When no reading falls in the window, avgRest is never set, which also avoids
                // dividing by zero.
                if (restIdex > 0) {
                    avgRestHeart = avgRestHeart / restIdex;
                    heartRate.setAvgRest(avgRestHeart);
                }
                // Average, maximum and minimum come from the stored day summary, not from the
                // detail rows; value is fixed at 0 in this view.
                heartRate.setAvg(heartData1.getAvgHeart());
                heartRate.setValue(0);
                heartRate.setMax(heartData1.getMaxHeart());
                heartRate.setMin(heartData1.getMinHeart());
            }
            heartRateList.add(heartRate);
        }

        heartRateResult.setData(heartRateList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(heartRateResult);
        return resultStr;
    }

    /**
     * 月心率
     */
    public static String getHeartMonthJson(Context context, String date) {


        HeartRateResult heartRateResult = new HeartRateResult();
        heartRateResult.setCode(200);
        List<HeartRate> heartRateList = new ArrayList<>();

        // The year and month of the given date start a run of twelve consecutive months. Each
        // month is queried from the first of that month to the first of the next.
        long dateTime = DateUtils.dateToTimestamp(date);
        int year = DateUtils.getYear(dateTime);
        int month = DateUtils.getMonth(dateTime);
        String startData = "";
        String endData = "";
        for (int i = 0; i < 12; i++) {
            // Months below 10 are zero-padded so the strings keep a fixed "yyyy-MM-01 00:00:00"
            // layout.
            if (month < 10) {
                startData = year + "-0" + month + "-01 00:00:00";
            } else {
                startData = year + "-" + month + "-01 00:00:00";
            }
            month++;
            // This handles the year rollover. Starting from month 12, the start is the 12th month,
            // the counter becomes 13, wraps to 1 and bumps the year, so the end string is the
            // following year's first month.
            if (month > 12) {
                month = 1;
                year++;
            }

            if (month < 10) {
                endData = year + "-0" + month + "-01 00:00:00";
            } else {
                endData = year + "-" + month + "-01 00:00:00";
            }
            Logger.debug(TAG, "Start = " + startData + "endData = " + endData);
            HeartRate heartRate = new HeartRate();
            heartRate.setDateTime(startData);

            // The accumulators are reset for each month. A minHeart of 0 means no minimum has been
            // taken yet.
            int avgHeart = 0;
            int maxHeart = 0;
            int minHeart = 0;
            int index = 0;

            List<HeartData> mData = getHeartData2(context, startData, endData);
            if (mData != null && mData.size() > 0) {
                for (HeartData data : mData) {
                    int hart = data.getAvgHeart();
                    int mMaxHeart = data.getMaxHeart();
                    int mMinHeart = data.getMinHeart();
                    // A record counts only if its average is positive. The maximum starts at 0,
                    // and the first counted record seeds the minimum before Math.min takes over.
                    if (hart > 0) {
                        avgHeart += hart;
                        index++;
                        maxHeart = Math.max(maxHeart, mMaxHeart);
                        if (minHeart == 0) {
                            minHeart = mMinHeart;
                        } else {
                            minHeart = Math.min(minHeart, mMinHeart);
                        }
                    }
                }
            }

            // Integer average over the counted records; for example, averages of 70, 80 and 75
            // give 225 / 3 = 75. With no counted records avg is left unset, while max and min are
            // still written as 0.
            if (index > 0) {
                avgHeart = avgHeart / index;
                heartRate.setAvg(avgHeart);
            }

            heartRate.setMax(maxHeart);
            heartRate.setMin(minHeart);
            heartRateList.add(heartRate);
        }
        heartRateResult.setData(heartRateList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(heartRateResult);
        return resultStr;
    }

}
