/*
 * Reads the current user's blood, heart, oxygen and sleep records from a start timestamp onward
 * from the local database. Each method sorts the rows by timestamp, newest first, and wraps the
 * finished list in Flowable.just. The query therefore runs when the method is called, and each
 * subscriber receives that one list.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.common.UserOperationManager;

import app.contract.DataApi;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

public class VitalDataRepository extends ApiServiceBase implements DataApi {

  public VitalDataRepository(Context context) {
    super(context);
  }

  @Override public Flowable getBloodDataFromDao(long startTime) {
    List<BloodData> bloodData =
        getDatabase().bloodDao().queryStartTime(startTime, UserOperationManager.get().getUid());
    // The sort is done in place on the DAO's list. reversed() turns the ascending order into
    // descending, so timestamps 100, 300, 200 become 300, 200, 100.
    bloodData.sort(Comparator.comparingLong(BloodData::getTimestamp).reversed());
    return Flowable.just(bloodData);
  }

  @Override public Flowable getHeartDataFromDao(long startTime) {
    List<HeartData> heartData = getDatabase().heartDao().queryStartTime(startTime, UserOperationManager.get().getUid());
    heartData.sort(Comparator.comparingLong(HeartData::getTimestamp)
            .reversed());
    return Flowable.just(heartData);
  }

  @Override public Flowable getOxygenDataFromDao(long startTime) {
    List<OxygenData> oxygenData =
        getDatabase().oxygenDao().queryStartTime(startTime, UserOperationManager.get().getUid());
    oxygenData.sort(Comparator.comparingLong(OxygenData::getTimestamp)
            .reversed());
    return Flowable.just(oxygenData);
  }

  @Override public Flowable getSleepDataFromDao(long startTime) {
    List<SleepData> sleepData =
        getDatabase().sleepDao().queryStartTime(startTime, UserOperationManager.get().getUid());
    sleepData.sort(Comparator.comparingLong(SleepData::getTimestamp)
            .reversed());
    return Flowable.just(sleepData);
  }
}
