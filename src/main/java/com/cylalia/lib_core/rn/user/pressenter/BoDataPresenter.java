/*
 * Builds JSON strings of blood oxygen readings for the signed-in user, in the same three shapes as
 * the blood pressure presenter: daily summaries over a run of days, 48 half-hour slots within one
 * day, and twelve month summaries. Rows come from the getOxygenDataFromDao overloads, which query
 * the Room database through getDB with the current uid and sort by ascending timestamp. The
 * intraday view attaches detail readings through getOxygenDetailDataFromOxygenData. All three
 * builders lower min by one when it equals a positive max. Every result carries code 200 and is
 * serialized with Gson.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.OxygenDetailData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.rn.user.model.BloodOxygenResult;

import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoDataPresenter {
    private static final String TAG = "BoDataPresenter";

    /**
     * Emits one entry per date offset by i days from dateStr. Only the earliest row's figures are
     * copied and value is forced to 0, while a day without rows keeps the BloodOxygen defaults.
     */
    public static String getHeartDayJson(Context context, String dateStr, int days) {
        BloodOxygenResult result = new BloodOxygenResult();
        result.setCode(200);
        List<BloodOxygen> data = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            BloodOxygen item = new BloodOxygen();
            String SleepDate = DateUtils.offsetDate(i, dateStr, "yyyy-MM-dd");
            item.setDateTime(SleepDate + " 00:00:00");
            List<OxygenData> list = getOxygenDataFromDao(context, SleepDate);
            if (list != null && list.size() > 0) {
                OxygenData data1 = list.get(0);
                int avgHeart = data1.getAvgOxygen();
                item.setAvg(avgHeart);
                item.setValue(0);
                int maxHeart = data1.getMaxOxygen();
                int minHeart = data1.getMinOxygen();
                // When min and max are equal and positive, min is lowered by one, so a flat 97 day
                // goes out as max 97, min 96; a zero min is left alone.
                if (minHeart > 0 && minHeart == maxHeart) {
                    minHeart--;
                }
                item.setMax(maxHeart);
                item.setMin(minHeart);
            }
            data.add(item);
        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Unlike the pressure view, slots start at the parsed start of dateStr, and all 48 slots are
     * emitted, empty ones with max, min and avg of 0. A date with no rows or no detail readings
     * gives an empty list.
     */
    public static String getHeartJson(Context context, String dateStr) {
        Logger.i(TAG, "startDate = " + dateStr);
        BloodOxygenResult result = new BloodOxygenResult();
        result.setCode(200);
        List<BloodOxygen> data = new ArrayList<>();
        List<OxygenData> list = getOxygenDataFromDao(context, dateStr);
        long startTimeStamp = DateUtils.parseDate(dateStr);
        if (list != null && list.size() > 0) {
            Logger.i(TAG, "size = " + list.size());
            OxygenData data1 = list.get(0);
            OxygenData oxygenData = getOxygenDetailDataFromOxygenData(context, data1);
            List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
            if (oxygenDetailDataList != null && oxygenDetailDataList.size() > 0) {
                // 48 half-hour slots per day
                for (int i = 0; i < 48; i++) {
                    // Slot width is 30 * 60 = 1,800 units, half-open; slot 3 spans start+5,400 up
                    // to start+7,200, and 48 slots cover 86,400 units.
                    long begin = startTimeStamp + 30 * 60 * (i);
                    long end = startTimeStamp + 30 * 60 * (i + 1);
                    int max = 0;
                    int min = 0;
                    int avg = 0;
                    BloodOxygen bloodOxygen = new BloodOxygen();
                    bloodOxygen.setDateTime(DateUtils.formatTimestamp(begin + "", ""));
                    for (OxygenDetailData detailData : oxygenDetailDataList) {
                        long oxTimeStamp = detailData.getTimestamp();
                        if (oxTimeStamp >= begin && oxTimeStamp < end) {
                            int oxygen = detailData.getOxygen();
                            max = Math.max(max, oxygen);
                            // A minimum of 0 marks that none has been seen yet, so the first
                            // reading in the slot seeds it.
                            if (min == 0) {
                                min = oxygen;
                            } else {
                                min = Math.min(min, oxygen);
                            }
                            // avg is overwritten by each matching reading, so it ends as the
                            // oxygen of the last one in ascending timestamp order, e.g. readings
                            // 95 then 98 give 98.
                            avg = oxygen;
                        }
                    }
                    if (min > 0 && min == max) {
                        min = min - 1;
                    }
                    bloodOxygen.setMax(max);
                    bloodOxygen.setMin(min);
                    bloodOxygen.setAvg(avg);
                    data.add(bloodOxygen);
                }
            }
        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Twelve month summaries starting from the month containing dateStr. Each range runs from one
     * month's first day to the next, and month 12 of year Y rolls over to Y+1-01-01.
     */
    public static String getHeartMonthJson(Context context, String dateStr) {
        BloodOxygenResult result = new BloodOxygenResult();
        result.setCode(200);
        List<BloodOxygen> data = new ArrayList<>();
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

            BloodOxygen item = new BloodOxygen();
            item.setDateTime(startDate);
            List<OxygenData> mListTemp = getOxygenDataFromDao(context, startDate, endData);
            int maxOxygenAll = 0;
            int minOxygenAll = 0;
            int totalOxygen = 0;
            int downCount = 0;
            if (mListTemp != null && mListTemp.size() > 0) {
                for (OxygenData it : mListTemp) {
                    int avg_oxygen = it.getAvgOxygen();
                    int max_oxygen = it.getMaxOxygen();
                    int min_oxygen = it.getMinOxygen();
                    // Only rows with a positive average oxygen count; a minimum of 0 stands for
                    // none seen yet, so the first counted row seeds it.
                    if (avg_oxygen > 0) {
                        totalOxygen += avg_oxygen;
                        maxOxygenAll = Math.max(maxOxygenAll, max_oxygen);
                        if (minOxygenAll == 0) {
                            minOxygenAll = min_oxygen;
                        } else {
                            minOxygenAll = Math.min(minOxygenAll, min_oxygen);
                        }
                        downCount++;
                    }
                }
            }
            // The average is the integer mean of the counted daily averages, e.g. 96, 97 and 99
            // give 292 / 3 = 97. With no rows counted, avg stays unset and max and min go out as
            // 0.
            if (downCount > 0) {
                int avgOxygen = totalOxygen / downCount;
                item.setAvg(avgOxygen);
            }
            // Applies the same min-below-max lowering as the daily view to the month's extremes.
            if (minOxygenAll > 0 && minOxygenAll == maxOxygenAll) {
                minOxygenAll = minOxygenAll - 1;
            }
            item.setMax(maxOxygenAll);
            item.setMin(minOxygenAll);
            data.add(item);
        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);
    }

    /**
     * Parses dateStr as yyyy-MM-dd, queries rows for it and the current uid, and sorts them
     * ascending in place so index 0 is the earliest.
     */
    public static List<OxygenData> getOxygenDataFromDao(Context context, String dateStr) {
        long date = DateUtils.parseTime(dateStr, "yyyy-MM-dd");
        List<OxygenData> list = getDB(context).oxygenDao().query(date, UserOperationManager.get().getUid());
        Collections.sort(list, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
        return list;
    }

    /**
     * Range variant for the month view; both bounds are parsed with the yyyy-MM-dd pattern and the
     * result is sorted ascending.
     */
    public static List<OxygenData> getOxygenDataFromDao(Context context, String startDate, String endDate) {
        long starDate = DateUtils.parseTime(startDate, "yyyy-MM-dd");
        long endData = DateUtils.parseTime(endDate, "yyyy-MM-dd");
        List<OxygenData> list = getDB(context).oxygenDao().query(starDate, endData, UserOperationManager.get().getUid());
        Collections.sort(list, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
        return list;
    }


    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }

    /**
     * Loads the detail readings keyed by the summary's oxygen detail timestamp, sorts them
     * ascending, attaches them to the given row and returns that same row.
     */
    public static OxygenData getOxygenDetailDataFromOxygenData(Context context, OxygenData oxygenDetailData) {
        List<OxygenDetailData> detailDataList = getDB(context).oxygenDetailDao().query(oxygenDetailData.getOxygenDetailTimestamp());
        Collections.sort(detailDataList, (o1, o2) -> (int) (o1.getTimestamp() - o2.getTimestamp()));
        oxygenDetailData.setOxygenDetailDataList(detailDataList);
        return oxygenDetailData;
    }
}
