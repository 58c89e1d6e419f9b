/*
 * Reads the current user's step summaries and detail rows from the Room database, deletes a day's
 * stored step data, and builds Gson JSON wrapped in a StepResult whose code is set to 200. The
 * single-day builder emits one entry per detail row of the day's earliest summary. The multi-day
 * builder emits that summary's totals for each day, and the monthly builder averages the summaries
 * of twelve consecutive months. Distances are multiplied by 1000 before output, and calories go
 * through LocaleUtils.round with 5.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.StepDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.user.model.Step;
import com.cylalia.lib_core.rn.user.model.StepResult;

import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StepDataPresenter {


    private static final String TAG = StepDataPresenter.class.getSimpleName();

    /**
     * Every query in this class gets its database through this helper, which returns
     * AppDatabase.getInstance(context).
     */
    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }

    /**
     * 删除某天测量的数据缓存
     */
    public static void deleteStep(Context context, String date) {
        Logger.info(TAG, "date = "+date);
        long mTime = DateUtils.parseTimestamp(date, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        // Summary rows are matched by day timestamp, uid and mac. The detail delete on the next
        // line is keyed only by the same day timestamp.
        db.stepDao().delete(mTime, UserOperationManager.get().getUid(), UserOperationManager.get().getMac());
        db.stepDetailDao().delete(mTime);
    }


    /**
     * 获取某一天的步数数据
     */
    public static List<StepData> getStepDataFromDao(Context context, String date) {
        long startTime = DateUtils.parseTimestamp(date, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        List<StepData> mList = db.stepDao().query(startTime, UserOperationManager.get().getUid());
        // Sorts ascending, so index 0 is the earliest summary of the day.
        Collections.sort(mList, (key1, key2) -> (int) (key1.getTimestamp() - key2.getTimestamp()));
        return mList;
    }

    /**
     * 某一段时间步数数据
     */
    public static List<StepData> getStepDataFromDao(Context context, String startDate, String endDate) {
        long startTime = DateUtils.parseTimestamp(startDate, "yyyy-MM-dd");
        long endTime = DateUtils.parseTimestamp(endDate, "yyyy-MM-dd");
        AppDatabase db = getDB(context);
        // The range query takes a fourth argument of 0 on top of the bounds and uid; the rows are
        // then sorted ascending.
        List<StepData> mList = db.stepDao().query(startTime, endTime, UserOperationManager.get().getUid(), 0);
        Collections.sort(mList, (key1, key2) -> (int) (key1.getTimestamp() - key2.getTimestamp()));
        return mList;
    }


    /**
     * 内部依赖StepData，对其修改
     *
     * @param context   上下文
     * @param stepData 运动数据
     * @return 填入详情后的运动数据
     */
    public static StepData getStepDetailDataFromStepData(Context context, StepData stepData) {
        AppDatabase db = getDB(context);
        List<StepDetailData> mList = db.stepDetailDao().query(stepData.getStepDetailTimestamp());
        // Detail rows are sorted ascending by timestamp and stored on the passed object, which is
        // also returned.
        Collections.sort(mList, (key1, key2) -> (int) (key1.getTimestamp() - key2.getTimestamp()));
        stepData.setStepDetails(mList);
        return stepData;
    }

    //单日运动走动详情，对应StepDetailData的模式
    public static String getHeartJson(Context context, String startDate) {
        Logger.debug(TAG, "startDate = " + startDate);

        StepResult heartRateResult = new StepResult();
        heartRateResult.setCode(200);
        List<Step> mList = new ArrayList<>();

        List<StepData> mData = getStepDataFromDao(context, startDate);
        if (mData != null && mData.size() > 0) {
            // Only the earliest summary of the day is expanded; each of its detail rows becomes
            // one Step entry.
            StepData mStepData = mData.get(0);
            mStepData = getStepDetailDataFromStepData(context, mStepData);
            List<StepDetailData> details = mStepData.getStepDetails();
            if (details != null && details.size() > 0) {
                for (StepDetailData detail : details) {
                    Logger.debug(TAG, "step = " + detail.toString());
                    Step step = new Step();
                    step.setDateTime(detail.getDateTimes());
                    step.setStep(detail.getRealStep());
                    // The stored distance is scaled by 1000 and narrowed to float; for example,
                    // 1.25 becomes 1250.0.
                    step.setDistance((float) (detail.getRealDistance()*1000.0));
                    step.setCalories(LocaleUtils.round(detail.getRealCalorie(), 5));
                    mList.add(step);
                }
            }
        }

        heartRateResult.setData(mList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(heartRateResult);
        return resultStr;
    }

    /**
     * Emits exactly dateNum entries, one per day offset i from startDate. A day without a summary
     * carries only its dateTime; otherwise the earliest summary supplies total steps, distance
     * scaled by 1000, and rounded calories.
     */
    public static String getHeartDayJson(Context context, String startDate, int dateNum) {

        StepResult heartRateResult = new StepResult();
        heartRateResult.setCode(200);
        List<Step> heartRateList = new ArrayList<>();

        for (int i = 0; i < dateNum; i++) {
            Step step = new Step();
            String time = DateUtils.offsetDate(i, startDate, "yyyy-MM-dd");
            step.setDateTime(time + " 00:00:00");

            List<StepData> stepData = getStepDataFromDao(context, time);
            if (stepData != null && stepData.size() > 0) {
                StepData stepData1 = stepData.get(0);
                step.setStep(stepData1.getTotalStep());
                step.setDistance((float) (stepData1.getTotalDistance()*1000.0));
                step.setCalories(LocaleUtils.round(stepData1.getTotalCalorie(), 5));
            }
            heartRateList.add(step);
        }

        heartRateResult.setData(heartRateList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(heartRateResult);
        return resultStr;
    }

    /**
     * 月步数
     */
    public static String getHeartMonthJson(Context context, String date) {


        StepResult heartRateResult = new StepResult();
        heartRateResult.setCode(200);
        List<Step> heartRateList = new ArrayList<>();

        long dateTime = DateUtils.dateToTimestamp(date);
        int year = DateUtils.getYear(dateTime);
        int month = DateUtils.getMonth(dateTime);
        String startData = "";
        String endData = "";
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
            Step step = new Step();
            step.setDateTime(startData);

            // Steps are summed as int, distance as float and calories as double. Each calorie
            // value is narrowed to float before it is added.
            int step1 = 0;
            float distance = 0;
            double calories = 0;
            int index = 0;

            List<StepData> mData = getStepDataFromDao(context, startData, endData);
            if (mData != null && mData.size() > 0) {
                for (StepData data : mData) {
                    int mStep = data.getTotalStep();
                    float mDistance = (float) data.getTotalDistance();
                    float mCalorie = (float) data.getTotalCalorie();
                    // Only summaries with a positive step count take part in the month's averages.
                    if (mStep > 0) {
                        step1 += mStep;
                        distance += mDistance;
                        calories += mCalorie;
                        index++;
                    }
                }
            }

            if (index > 0) {
                // Steps use integer division, while distance and calories are divided as floating
                // point. For example, 5000 and 6001 steps give 11001 / 2 = 5500, and distances of
                // 3.0 and 4.0 give 7.0 * 1000 / 2 = 3500.0. With no counted days the average
                // fields stay unset.
                step1 = step1 / index;
                float count = index;
                step.setAvgStep(step1);
                step.setAvgDistance(distance * 1000.0F / count);
                step.setAvgCalories(LocaleUtils.round(calories / count, 5));
            }

            heartRateList.add(step);
        }
        heartRateResult.setData(heartRateList);

        Gson gson = new Gson();
        String resultStr = gson.toJson(heartRateResult);
        return resultStr;
    }




}
