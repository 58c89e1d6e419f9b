/*
 * Handles health reports: paging them from the server, uploading a new report, and reading the raw
 * sleep, oxygen, blood, ECG and heart records for the current user from the local database. Paging
 * builds a JSON body from currentPage and pageSize, and upload sends a Gson-serialized
 * HealthReportData. Both remote calls compose RxUtils.applySchedulers. The local readers return
 * plain lists sorted newest first by timestamp, with no Flowable wrapper, so they run on whatever
 * thread calls them.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.google.gson.Gson;
import com.mgmobi.HealthReportContract;
import com.mgmobi.RxUtils;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.bean.health.HealthReportResponse;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportModel extends BluetoothDataModel implements HealthReportContract {


    public HealthReportModel(Context context) {
        super(context);
    }


    /**
     * Puts currentPage and pageSize into a JSON body; for page 1 with size 20 the body holds
     * currentPage 1 and pageSize 20.
     */
    @Override
    public Flowable<BaseEntity<HealthReportResponse>> query(String token, int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        return getApiService().queryHealthReport(token, requestBody)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Builds the same body and calls the same endpoint as query, so a first load and a further
     * page differ only in the page number the caller passes.
     */
    @Override
    public Flowable loadMore(String token, int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentPage", currentPage);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());

        return getApiService().queryHealthReport(token, requestBody)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The token is sent as its own argument, and the report object is serialized whole with Gson
     * into the body.
     */
    @Override
    public Flowable upload(String token, HealthReportData healthReport) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(healthReport));

        return getApiService().uploadHealthReport(token, requestBody)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Returns the sorted list itself rather than a Flowable, so the read happens on the calling
     * thread; Collections.sort reorders the DAO's list in place.
     */
    @Override
    public List getSleepDataFromDao(long startTime) {
        List<SleepData> dataList = getDatabase().sleepDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareSleepByTimestamp(o1, o2));
        return dataList;
    }

    /**
     * 根据时间戳降序排序
     */
    private static int compareSleepByTimestamp(SleepData data1, SleepData data2) {
        // Example: comparing a 3000 record with a 5000 record returns 2000, which places the 5000
        // record first.
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }

    @Override
    public List getOxygenDataFromDao(long startTime) {

        List<OxygenData> dataList = getDatabase().oxygenDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareOxygenByTimestamp(o1, o2));
        return dataList;
    }


    @Override
    public List getBloodDataFromDao(long startTime) {

        List<BloodData> dataList = getDatabase().bloodDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareBloodByTimestamp(o1, o2));
        return dataList;
    }

    /**
     * Filters ECG reports by the current uid and start time, then sorts them with the Long.compare
     * comparator.
     */
    @Override
    public List getEcgReportFromDao(long startTime) {

        List<EcgReportData> dataList = getDatabase().ecgReportDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareEcgReportByTimestamp(o1, o2));
        return dataList;
    }

    @Override
    public List getHeartDataFromDao(long startTime) {
        List<HeartData> dataList = getDatabase().heartDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareHeartByTimestampDescA(o1, o2));
        return dataList;
    }

    /**
     * 根据时间戳降序排序
     */
    private static int compareHeartByTimestampDescA(HeartData data1, HeartData data2){
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }



    /**
     * 根据时间戳降序排序
     */
    private static int compareOxygenByTimestamp(OxygenData data1, OxygenData data2) {
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }

    /**
     * 根据时间戳降序排序
     */
    private static int compareBloodByTimestamp(BloodData data1, BloodData data2) {
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }


    /**
     * 根据时间戳降序排序
     */
    public static int compareEcgReportByTimestamp(EcgReportData data1, EcgReportData data2) {
        // Long.compare gives only -1, 0 or 1; for timestamps 1000 and 2000 in that order it
        // returns 1, so the later report comes first.
        return Long.compare(data2.getTimestamp(), data1.getTimestamp());
    }
}
