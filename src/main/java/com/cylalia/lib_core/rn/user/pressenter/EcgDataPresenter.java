/*
 * Turns the current user's ECG reports within a date range into a JSON string. getContent asks
 * getEcgReportDataFromDao for reports from the start of the begin day to the last second of the
 * end day, newest first. It then converts each report's comma-separated detail string into an int
 * array, sent alongside its time, average heart rate, height and weight. The result carries code
 * 200 and is serialized with Gson.
 */
package com.cylalia.lib_core.rn.user.pressenter;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.room.AppDatabase;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.rn.user.model.EcgData;
import com.cylalia.lib_core.rn.user.model.EcgResult;

import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EcgDataPresenter {
    private static final String TAG = "EcgDataPresenter";

    public static String getContent(Context context, String begin, String end) {
        List<EcgReportData> dataList = getEcgReportDataFromDao(context, begin, end);
        EcgResult result = new EcgResult();
        result.setCode(200);
        List<EcgData> data = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (EcgReportData item : dataList) {
                Logger.i(TAG, "item = " + item.toString());
                EcgData ecgData = new EcgData();
                ecgData.setDateTime(item.getDateTimes());

                ecgData.setAvgHeartRate(item.getAvgHeart());
                ecgData.setHeight(item.getHeight());
                ecgData.setWeight(item.getWeight());
                String details = item.getDetails();
                // Each comma-separated piece must parse as an int, e.g. "12,-3,40" becomes [12,
                // -3, 40]; a piece holding spaces or other text makes Integer.parseInt throw
                // NumberFormatException, which aborts the whole call.
                String[] arraystr = details.split(",");
                int[] detailsArrays = new int[arraystr.length];
                for (int i = 0; i < arraystr.length; i++) {
                    detailsArrays[i] = Integer.parseInt(arraystr[i]);
                }
                ecgData.setValues(detailsArrays);

                data.add(ecgData);
            }

        }
        result.setData(data);
        Gson gson = new Gson();
        return gson.toJson(result);

    }

    /**
     * begin and end are bare dates; appending 00:00:00 and 23:59:59 makes the range cover both
     * whole days.
     */
    public static List<EcgReportData> getEcgReportDataFromDao(Context context, String begin, String end) {
        long starDate = DateUtils.parseDateTime(begin + " 00:00:00");
        long endData = DateUtils.parseDateTime(end + " 23:59:59");
        List<EcgReportData> list = getDB(context).ecgReportDao().query(starDate, endData, UserOperationManager.get().getUid());
        // newest first
        Collections.sort(list, (o1, o2) -> Long.compare(o2.getTimestamp(), o1.getTimestamp()));
        return list;
    }

    protected static AppDatabase getDB(Context context) {
        return AppDatabase.getInstance(context);
    }
}
