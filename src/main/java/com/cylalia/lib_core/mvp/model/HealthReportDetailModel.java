/*
 * Reads sleep, oxygen, blood and heart records for the current user from the local database, from
 * a given start time onward, and returns each list newest first inside a Flowable. Each reader
 * passes the uid from UserOperationManager, sorts with one of the static comparators, then wraps
 * the result with Flowable.just. The database work therefore happens when the method is called,
 * not when someone subscribes.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.HealthReportDetailContract;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class HealthReportDetailModel extends BluetoothDataModel implements HealthReportDetailContract {

    public HealthReportDetailModel(Context context) {
        super(context);
    }


    @Override
    public Flowable getSleepDataFromDao(long startTime) {
        // Collections.sort reorders the DAO's list in place, so that list must be modifiable.
        List<SleepData> dataList = getDatabase().sleepDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareSleepByTimestamp(o1, o2));
        return Flowable.just(dataList);
    }

    /**
     * 根据时间戳降序排序
     */
    public static int compareSleepByTimestamp(SleepData data1, SleepData data2) {
        // Subtracting data1 from data2 puts later timestamps first. For example, comparing a 1000
        // record with a 2000 record returns 1000, so the 1000 record is placed after the 2000 one.
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }

    /**
     * 根据时间戳降序排序
     */
    public static int compareHeartByTimestampDescA(HeartData data1, HeartData data2){
        // Uses the same subtraction as the sleep comparator, applied to heart records.
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }


    @Override
    public Flowable getOxygenDataFromDao(long startTime) {

        List<OxygenData> dataList = getDatabase().oxygenDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareOxygenByTimestamp(o1, o2));
        return Flowable.just(dataList);
    }

    @Override
    public Flowable getBloodDataFromDao(long startTime) {

        List<BloodData> dataList = getDatabase().bloodDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareBloodByTimestamp(o1, o2));
        return Flowable.just(dataList);
    }

    @Override
    public Flowable getHeartDataFromDao(long startTime) {
        List<HeartData> dataList = getDatabase().heartDao().queryStartTime(startTime, UserOperationManager.get().getUid());
        Collections.sort(dataList, (o1, o2) -> compareHeartByTimestampDescA(o1, o2));
        return Flowable.just(dataList);
    }

    /**
     * 根据时间戳降序排序
     */
    public static int compareOxygenByTimestamp(OxygenData data1, OxygenData data2) {
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }

    /**
     * 根据时间戳降序排序
     */
    public static int compareBloodByTimestamp(BloodData data1, BloodData data2) {
        return (int) (data2.getTimestamp() - data1.getTimestamp());
    }
}
