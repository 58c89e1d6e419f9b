/*
 * Reads the current user's sleep summaries and detail segments from the Room database and returns
 * Gson JSON in a SleepResult whose code is set to 200. Three builders give a single-day timeline
 * of segments, per-day totals over consecutive days, and per-month averages over twelve months. In
 * each of them, a quarter of the light-sleep time (integer division) is reported separately as
 * rapid-eye-movement and taken away from light sleep. Single-day lookups are sorted newest first,
 * so index 0 is the latest record. The range lookup used for months is left in whatever order the
 * DAO returns.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.user.model.Sleep;
import com.cylalia.lib_core.rn.user.model.SleepResult;

import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SleepDataPresenter {


    private static final String TAG = SleepDataPresenter.class.getSimpleName();


    /**
     * Every query in this class gets its database through this helper, which returns
     * AppDatabase.getInstance(context).
     */
    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }

    /**
     * 获取某一天的睡眠数据，按时间降序
     */
    public static List<SleepData> getSleepDataFromDao(Context context, String date) {
        long startTime = DateUtils.parseTimestamp(date, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        List<SleepData> mList = db.sleepDao().query(startTime, UserOperationManager.get().getUid());
        // The sort is descending, the reverse of the heart and step day queries, so callers
        // reading index 0 get the latest record of the day.
        Collections.sort(mList, (key1, key2) -> (int) (key2.getTimestamp() - key1.getTimestamp()));
        return mList;
    }

    /**
     * 某一段时间睡眠数据
     */
    public static List<SleepData> getSleepDataFromDao(Context context, String startDate, String endDate) {
        // No sort is applied here. The only caller in this class sums every row per month, so the
        // order does not affect its result.
        long startTime = DateUtils.parseTimestamp(startDate, "yyyy-MM-dd");
        long endTime = DateUtils.parseTimestamp(endDate, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        List<SleepData> mList = db.sleepDao().query(startTime, endTime, UserOperationManager.get().getUid());
        return mList;
    }

    /**
     * 内部依赖SleepData，对其修改
     *
     * @param context   上下文
     * @param sleepData 睡眠数据
     * @return 填入详情后的睡眠数据
     */
    public static SleepData getSleepDetailDataFromSleepData(Context context, SleepData sleepData) {
        AppDatabase db = getDB(context);
        // Detail rows are found by the summary's detail timestamp and sorted by begin time, so
        // segments come out in time order. They are stored on the passed object, which is also
        // returned.
        List<SleepDetailData> mList = db.sleepDetailDao().query(sleepData.getSleepDetailTimestamp());
        Collections.sort(mList, (key1, key2) -> (int) (key1.getBeginTime() - key2.getBeginTime()));
        sleepData.setSleepDetails(mList);
        return sleepData;
    }

    //单日睡眠详情，对应SleepDetailData的模式
    public static String getHeartJson(Context context, String startDate) {
        Logger.info(TAG, "startDate = " + startDate);

        SleepResult sleepResult = new SleepResult();
        sleepResult.setCode(200);
        // If the day has no record, this list stays empty and the JSON still carries code 200.
        List<Sleep> mList = new ArrayList<>();
        List<SleepData> mData = SleepDataPresenter.getSleepDataFromDao(context, startDate);
        if (mData != null && mData.size() > 0) {
            Logger.info(TAG, "mList size = " + mData.size());
            SleepData mSleepData = mData.get(0);
            // The return value is not needed, because the call fills the details into mSleepData
            // itself.
            SleepDataPresenter.getSleepDetailDataFromSleepData(context, mSleepData);
            List<SleepDetailData> details = mSleepData.getSleepDetails();
            if (details != null && details.size() > 0) {
                for (SleepDetailData detail : details) {
                    int sleepModel = detail.getSleepBeginMode();
                    // Segments with mode 1 are split into a light part and a mode-3 part. All
                    // other modes are copied through unchanged.
                    if (sleepModel == 1) {
                        //如果是浅睡眠，拆分成2份
                        long beginTime = detail.getBeginTime();
                        long endTime = detail.getEndTime();
                        long sleepDuration = detail.getSleepDuration();
                        //取1/4 为快速眼动
                        long rapidEyeMoveDuration = sleepDuration / 4;
                        // Durations of 0 to 3 divide to 0, so such a segment is not split and is
                        // emitted as one mode-1 segment.
                        if (rapidEyeMoveDuration > 0) {
                            Sleep sleep = new Sleep();
                            sleep.setDateTime(mSleepData.getDateTimes());
                            sleep.setSleepDuration(sleepDuration - rapidEyeMoveDuration);
                            sleep.setSleepMode(sleepModel);
                            sleep.setBeginTime(DateUtils.formatTimestamp("" + beginTime, ""));
                            sleep.setEndTime(DateUtils.formatTimestamp("" + (endTime - rapidEyeMoveDuration), ""));
                            mList.add(sleep);

                            Sleep sleep2 = new Sleep();
                            sleep2.setDateTime(mSleepData.getDateTimes());
                            sleep2.setSleepDuration(rapidEyeMoveDuration);
                            sleep2.setSleepMode(3);
                            sleep2.setBeginTime(DateUtils.formatTimestamp("" + (endTime - rapidEyeMoveDuration), ""));
                            sleep2.setEndTime(DateUtils.formatTimestamp("" + (detail.getEndTime()), ""));
                            mList.add(sleep2);
                        } else {
                            Sleep sleep = new Sleep();
                            sleep.setDateTime(mSleepData.getDateTimes());
                            sleep.setSleepDuration(detail.getSleepDuration());
                            sleep.setSleepMode(detail.getSleepBeginMode());
                            sleep.setBeginTime(DateUtils.formatTimestamp("" + detail.getBeginTime(), ""));
                            sleep.setEndTime(DateUtils.formatTimestamp("" + detail.getEndTime(), ""));
                            mList.add(sleep);
                        }
                    } else {
                        Sleep sleep = new Sleep();
                        sleep.setDateTime(mSleepData.getDateTimes());
                        sleep.setSleepDuration(detail.getSleepDuration());
                        sleep.setSleepMode(detail.getSleepBeginMode());
                        sleep.setBeginTime(DateUtils.formatTimestamp("" + detail.getBeginTime(), ""));
                        sleep.setEndTime(DateUtils.formatTimestamp("" + detail.getEndTime(), ""));
                        mList.add(sleep);
                    }

                }
            }
        }

        sleepResult.setData(mList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(sleepResult);
        return resultStr;
    }

    /**
     * 获取从起始日期起连续多天的睡眠数据
     */
    public static String getHeartDayJson(Context context, String startDate, int dayNum) {
        SleepResult sleepResult = new SleepResult();
        sleepResult.setCode(200);
        List<Sleep> sleepList = new ArrayList<>();

        // The output has exactly dayNum entries. A day without a record gets an entry that carries
        // only its dateTime.
        for (int i = 0; i < dayNum; i++) {
            Sleep sleep = new Sleep();
            String time = DateUtils.offsetDate(i, startDate, "yyyy-MM-dd");
            sleep.setDateTime(time + " 00:00:00");

            List<SleepData> sleepData = getSleepDataFromDao(context, time);
            if (sleepData != null && sleepData.size() > 0) {
                // Because the day query sorts newest first, this is the latest summary for the
                // day.
                SleepData sleepData1 = sleepData.get(0);
                int sleepTime = sleepData1.getLightSleepDuration();
                //浅睡 1/4 为快速眼动
                int rapidEyeMoveDuration = sleepTime / 4;
                sleep.setDeepDuration(sleepData1.getDeepSleepDuration());
                sleep.setLightDuration(sleepTime - rapidEyeMoveDuration);
                sleep.setRapidEyeMoveDuration(rapidEyeMoveDuration);
                sleep.setAwakeDuration(sleepData1.getAwakeDuration());
            }
            sleepList.add(sleep);
        }

        sleepResult.setData(sleepList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(sleepResult);
        return resultStr;
    }

    /**
     * 月睡眠
     */
    public static String getHeartMonthJson(Context context, String date) {


        SleepResult sleepResult = new SleepResult();
        sleepResult.setCode(200);
        List<Sleep> sleepList = new ArrayList<>();

        long dateTime = DateUtils.dateToTimestamp(date);
        int year = DateUtils.getYear(dateTime);
        int month = DateUtils.getMonth(dateTime);
        String startData = "";
        String endData = "";
        // The twelve-month walk is the same as in the heart presenter: each month runs from its
        // first day to the first day of the next, zero-padded, with the year bumped after month
        // 12.
        for (int i = 0; i < 12; i++) {
            if (month < 10) {
                startData = year + "-0" + month + "-01 00:00:00";
            } else {
                startData = year + "-" + month + "-01 00:00:00";
            }
            month++;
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
            Sleep sleep = new Sleep();
            sleep.setDateTime(startData);

            // These totals are reset each month; avregDuration collects the awake time.
            int deepDuration = 0;
            int lighDuration = 0;
            int avregDuration = 0;
            int index = 0;


            List<SleepData> mList = getSleepDataFromDao(context, startData, endData);
            if (mList != null && mList.size() > 0) {
                for (SleepData mSleepData : mList) {
                    int deepTime = mSleepData.getDeepSleepDuration();
                    int lightTime = mSleepData.getLightSleepDuration();
                    int avWakeTime = mSleepData.getAwakeDuration();

                    // Only records with some light sleep count. Deep and awake time from records
                    // without light sleep are left out of both the sums and the divisor.
                    if (lightTime > 0) {
                        deepDuration += deepTime;
                        lighDuration += lightTime;
                        avregDuration += avWakeTime;
                        index++;
                    }
                }
            }

            // Each total is averaged on its own with integer division, and the rapid-eye-movement
            // share is then taken from the averaged light time. For example, light times of 120
            // and 100 average to 110, which splits into 27 and 83. With no counted records, none
            // of the average fields are set.
            if (index > 0) {
                deepDuration = deepDuration / index;
                lighDuration = lighDuration / index;
                avregDuration = avregDuration / index;

                //取1/4 为快速眼动
                int rapidEyeMoveDuration = lighDuration / 4;
                sleep.setAvgDeepDuration(deepDuration);
                sleep.setAvgLightDuration(lighDuration - rapidEyeMoveDuration);
                sleep.setAvgRapidEyeMoveDuration(rapidEyeMoveDuration);
                sleep.setAvgAwakeDuration(avregDuration);
            }
            sleepList.add(sleep);
        }
        sleepResult.setData(sleepList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(sleepResult);
        return resultStr;
    }



}
