/*
 * Reads and stores ECG reports in the local database, scoped to the uid held by
 * UserOperationManager. The range query widens the given dates to whole days and sorts the result
 * newest first with compareByTimestamp. Each read is wrapped in a Flowable, and the save returns
 * the stored object with its new id.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.DateUtils;
import com.mgmobi.MtkEcgDataSource;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class MtkEcgModel extends BluetoothDataModel implements MtkEcgDataSource {

    public MtkEcgModel(Context context) {
        super(context);
    }

    /**
     * Sorts newest first. For example, o1 at 1000 and o2 at 3000 returns a positive value, so o1
     * sorts after o2.
     */
    public static int compareByTimestamp(EcgReportData o1, EcgReportData o2) {
        return Long.compare(o2.getTimestamp(), o1.getTimestamp());
    }

    @Override
    public Flowable getEcgReportDataFromDao(String startDate, String endDate) {
        // The start date is widened to its first second and the end date to its last, so equal
        // dates cover one full day.
        long start = DateUtils.parseTimestamp(startDate + " " + "00:00:00");
        long end = DateUtils.parseTimestamp(endDate + " " + "23:59:59");
        List<EcgReportData> queryDatas = b().ecgReportDao().query(start, end, UserOperationManager.get().getUid());
        // 按时间倒序排列
        Collections.sort(queryDatas, (o1, o2) -> compareByTimestamp(o1, o2));
        // Flowable.just emits the list that has already been computed, so the query and the sort
        // above run on the calling thread when this method is called, not at subscription.
        return Flowable.just(queryDatas);
    }

    @Override
    public EcgReportData saveEcgReportDataToDao(EcgReportData ecgReportData) {
        // The id returned by insert is written back onto the same object, which is then returned,
        // so the caller gets the stored instance with its id set.
        long id = getDatabase().ecgReportDao().insert(ecgReportData);
        ecgReportData.setId(id);
        return ecgReportData;
    }

    @Override
    public Flowable getEcgReportDataFromDao(long timestamp, String macAddress) {
        // Matches reports by exact timestamp, the current uid and the device MAC address. The
        // lookup runs before the Flowable is created.
        return Flowable.just(getDatabase().ecgReportDao().query(timestamp, UserOperationManager.get().getUid(), macAddress));
    }

}
