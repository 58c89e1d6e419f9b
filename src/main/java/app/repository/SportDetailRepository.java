/*
 * Reads sport detail records by sid, and saves records keyed on sport time, type, mid and mac so
 * an existing match keeps its id.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.SportDetailData;

import app.contract.DataSyncPresenter;

import io.reactivex.Flowable;

import java.util.List;

public class SportDetailRepository extends ApiServiceBase implements DataSyncPresenter {

  public SportDetailRepository(Context context) {
    super(context);
  }

  @Override public Flowable requestSportDetailDataFromDao(long sid, String mac) {
    List<SportDetailData> sportDetailData = getDatabase().sportDetailDao().query(sid);
    return Flowable.just(sportDetailData);
  }

  @Override public Flowable saveSportDatToDao(SportDetailData sportDetailData) {
    // When a stored row has the same sportTimes, sportType, mid and mac, its id is copied onto the
    // incoming record. The insert then carries that existing id instead of the incoming one.
    List<SportDetailData> detailDatas =
        getDatabase().sportDetailDao().query(sportDetailData.getSportTimes(), sportDetailData.getSportType(),
            sportDetailData.getMid(), sportDetailData.getMac());
    if (detailDatas != null && detailDatas.size() > 0) {
      sportDetailData.setId(detailDatas.get(0).getId());
    }
    getDatabase().sportDetailDao().insert(sportDetailData);
    return Flowable.just(true);
  }
}
