/*
 * Sends and fetches health reports through the remote API. It also reads the current user's stored
 * blood, heart, oxygen, sleep and ECG records from the local database. Network methods build a
 * UTF-8 JSON body and pass the API Flowable through RxSchedulers.ioToMainThread. query and
 * loadMore send the identical paging body and differ only in their declared return type. Each
 * database read takes rows from a start timestamp onward for the logged-in uid, sorts them newest
 * first and returns the list synchronously.
 */
package app.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.health.HealthReportData;
import com.cylalia.lib_core.bean.health.HealthReportResponse;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;

import app.contract.HealthDataRepository2;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportRepository extends ApiServiceBase implements HealthDataRepository2 {
    public HealthReportRepository(Context context) {
        super(context);
    }

    @Override // app.contract.HealthDataRepository2
    public Flowable<BaseEntity<HealthReportResponse>> query(String userToken, int currentPage, int pageSize) {
        // If a put fails, the exception is only printed, and the request still goes out with
        // whatever keys were added.
        JSONObject json = new JSONObject();
        try {
            json.put("currentPage", currentPage);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String value = json.toString();
        // The paging values travel in the JSON body, while the token goes to the API method as a
        // separate argument.
        return getApi2().queryHealthReport(userToken, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), value))
                                     .compose(RxSchedulers.ioToMainThread());
    }

    @Override // app.contract.HealthDataRepository2
    public Flowable upload(String userToken, HealthReportData reportData) {
        // Gson serialises the whole report object, so the JSON shape follows HealthReportData's
        // fields as Gson maps them.
        return getApi2().uploadHealthReport(userToken, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(reportData)))
                                     .compose(RxSchedulers.ioToMainThread());
    }

    @Override // app.contract.HealthDataRepository2
    public Flowable loadMore(String userToken, int currentPage, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("currentPage", currentPage);
            json.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String value = json.toString();
        return getApi2().queryHealthReport(userToken, RequestBody.create(MediaType.parse("application/json;charset=utf-8"), value))
                                     .compose(RxSchedulers.ioToMainThread());
    }

    @Override // app.contract.HealthDataRepository2
    public List getBloodDataFromDao(long startDateTimestamp) {
        // The DAO list is sorted in place, so it must be mutable. reversed() puts the largest
        // timestamp first, turning 100, 300, 200 into 300, 200, 100.
        List<BloodData> bloodData =
                getDatabase().bloodDao().queryStartTime(startDateTimestamp, UserOperationManager.get().getUid());
        bloodData.sort(Comparator.comparingLong(BloodData::getTimestamp)
                                 .reversed()
        );
        return bloodData;
    }

    @Override // app.contract.HealthDataRepository2
    public List getHeartDataFromDao(long startDateTimestamp) {
        // Follows the same filter-then-sort-descending steps as the blood data read, using the
        // heart DAO.
        List<HeartData> heartData = getDatabase().heartDao().queryStartTime(startDateTimestamp, UserOperationManager.get().getUid());
        heartData.sort(Comparator.comparingLong(HeartData::getTimestamp)
                               .reversed()
        );
        return heartData;
    }

    @Override // app.contract.HealthDataRepository2
    public List getOxygenDataFromDao(long startDateTimestamp) {
        List<OxygenData> oxygenData =
                getDatabase().oxygenDao().queryStartTime(startDateTimestamp, UserOperationManager.get().getUid());
        oxygenData.sort(Comparator.comparingLong(OxygenData::getTimestamp)
                                  .reversed()
        );
        return oxygenData;
    }

    @Override // app.contract.HealthDataRepository2
    public List getSleepDataFromDao(long startDateTimestamp) {
        List<SleepData> sleepData =
                getDatabase().sleepDao().queryStartTime(startDateTimestamp, UserOperationManager.get().getUid());
        sleepData.sort(Comparator.comparingLong(SleepData::getTimestamp)
                                 .reversed()
        );
        return sleepData;
    }

    @Override // app.contract.HealthDataRepository2
    public List getEcgReportFromDao(long startDateTimestamp) {
        // ECG reports get the same uid filter and newest-first ordering as the other health
        // records.
        List<EcgReportData> ecgReportData = getDatabase().ecgReportDao().queryStartTime(startDateTimestamp, UserOperationManager.get().getUid());
        ecgReportData.sort(Comparator.comparingLong(EcgReportData::getTimestamp)
                                     .reversed()
        );
        return ecgReportData;
    }
}
