/*
 * Fetches sport analysis from the remote API, and reads or stores single sport detail records in
 * the local database for the current user.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;

import app.contract.SportAnalysisModel;
import app.mvp.BaseModel;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import java.util.List;

public class SportAnalysisRepository extends BaseModel implements SportAnalysisModel {

  public SportAnalysisRepository(Context context) {
    super(context);
  }

  @Override public Flowable getAnalysisInfo(String date, int type, int dataType) {
    return getApi2().getAnalysisInfo(date, type, dataType).compose(RxSchedulers.ioToMainThread());
  }

  @Override public SportDetailData getSportDetailData(long sportTimes) {
    // Rows are matched on uid and sportTimes. When several match, only the first is used; a null
    // or empty result yields null, so callers must check for it.
    List<SportDetailData> sportDetailData = getDatabase().sportDetailDao()
        .querySportId(UserOperationManager.get().getUid(), sportTimes);
    if (sportDetailData == null || sportDetailData.isEmpty()) {
      return null;
    }
    return sportDetailData.get(0);
  }

  @Override public Flowable saveSportDatToDao(SportDetailData sportDetailData) {
    // The emitted true is a fixed value and does not carry any result from the insert.
    getDatabase().sportDetailDao().insert(sportDetailData);
    return Flowable.just(true);
  }
}
