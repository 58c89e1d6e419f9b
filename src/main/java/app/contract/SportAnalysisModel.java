/*
 * Declares a destroyable model that reads one sport record by its time, saves a record through a
 * Boolean RxJava Flowable, and fetches analysis info for a timezone and integer coordinates.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerAnalysisInfo;

import app.mvp.Destroyable;
import io.reactivex.Flowable;

public interface SportAnalysisModel extends Destroyable {

    SportDetailData getSportDetailData(long sportDataTime);

    Flowable<Boolean> saveSportDatToDao(SportDetailData sportDetailData);
    Flowable<BaseEntity<ServerAnalysisInfo>> getAnalysisInfo(String timezone, int longitude, int latitude);

    @Override
    void onDestroy();

}
