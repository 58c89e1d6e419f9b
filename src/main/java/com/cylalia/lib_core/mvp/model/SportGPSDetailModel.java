/*
 * Fetches paged analysis info for a sport record from the server, and reads or writes sport detail
 * rows locally, keyed by the current user's uid and a start time.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RxUtils;
import com.mgmobi.SportGPSDetailContract;
import com.cylalia.lib_core.base.BaseModel;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.List;

public class SportGPSDetailModel extends BaseModel implements SportGPSDetailContract {

    public SportGPSDetailModel(Context context) {
        super(context);
    }

    @Override
    public Flowable getAnalysisInfo(String recordId, int page, int size) {
        return getApiService().getAnalysisInfo(recordId, page, size).compose(RxUtils.applySchedulers());
    }

    @Override
    public SportDetailData getSportDetailData(long startTime) {
        SportDetailData sportDetailData = null;
        // Several rows may match the uid and start time. Only the first is returned, and null is
        // returned when there are none or the DAO gives null.
        List<SportDetailData> list = getDatabase().sportDetailDao().querySportId(UserOperationManager.get().getUid(), startTime);
        if (list != null && !list.isEmpty()) {
            sportDetailData = list.get(0);
        }
        return sportDetailData;
    }

    @Override
    public Flowable saveSportDatToDao(SportDetailData sportDetailData) {
        // Unlike SportDetailModel.saveSportDatToDao, no existing row is looked up, so the id is
        // whatever the passed object already carries.
        getDatabase().sportDetailDao().insert(sportDetailData);
        return Flowable.just(true);
    }
}
