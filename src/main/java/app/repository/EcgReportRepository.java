/*
 * Reads and stores ECG reports in the local database for the user returned by
 * UserOperationManager, wrapping query results in Flowable.just.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.RxWearApi;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

public class EcgReportRepository extends HealthDataRepository2 implements RxWearApi {

    public EcgReportRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable getEcgReportDataFromDao(String startTime, String endTime) {
        // The date strings get 00:00:00 and 23:59:59 appended, so the range spans from the start
        // of the first day to the last second of the end day.
        long start = DateUtils.parseTimestamp(startTime + " 00:00:00");
        long end = DateUtils.parseTimestamp(endTime + " 23:59:59");
        // Only rows for the current uid within the range are returned.
        List<EcgReportData> ecgReportData = getDatabase().ecgReportDao().query(start, end, UserOperationManager.get().getUid());
        // The list is sorted by timestamp in descending order, so the newest report comes first.
        ecgReportData.sort(Comparator.comparingLong(EcgReportData::getTimestamp).reversed());
        return Flowable.just(ecgReportData);
    }

    @Override
    public EcgReportData saveEcgReportDataToDao(EcgReportData ecgReportData) {
        // The row id returned by insert is copied onto the object, so the caller gets the stored
        // record with its id.
        long insertId = getDatabase().ecgReportDao().insert(ecgReportData);
        ecgReportData.setId(insertId);
        return ecgReportData;
    }

    @Override
    public Flowable getEcgReportDataFromDao(long id, String dateTimes) {
        // The record with the row id the history and the measuring screen pass.
        List<EcgReportData> ecgReportData = getDatabase().ecgReportDao().getAll(UserOperationManager.get().getUid());
        // All of the user's reports are loaded and then filtered in memory. The result is an empty
        // list when no id matches, and dateTimes is not used.
        ecgReportData.removeIf(data -> data.getId() != id);
        return Flowable.just(ecgReportData);
    }
}
