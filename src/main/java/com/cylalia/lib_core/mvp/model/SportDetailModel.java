/*
 * Reads and writes sport detail records in the local database and wraps the results in Flowables.
 * The DAO work runs when each method is called, not when the returned Flowable is subscribed.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.SportDetailContract;
import com.cylalia.lib_core.bean.dao.SportDetailData;

import io.reactivex.Flowable;

import java.util.List;

public class SportDetailModel extends BluetoothDataModel implements SportDetailContract {
    public SportDetailModel(Context mContext) {
        super(mContext);
    }

    @Override
    public Flowable requestSportDetailDataFromDao(long startTimes, String mac) {
        // mac is not used; the lookup is by start time only. If the DAO returns null,
        // an empty Flowable is returned.
        SportDetailData sportDetailData = getDatabase().sportDetailDao().query(startTimes);
        if (sportDetailData == null) {
            return Flowable.empty();
        }
        return Flowable.just(sportDetailData);
    }

    @Override
    public Flowable saveSportDatToDao(SportDetailData sportDetailData) {
        // A stored record counts as the same one when sport time, type, mid and mac all match. The
        // first match's id is copied onto the incoming data, so the insert uses that stored row's
        // id.
        List<SportDetailData> sportDetailDatas = getDatabase().sportDetailDao().query(sportDetailData.getSportTimes(), sportDetailData.getSportType(), sportDetailData.getMid(), sportDetailData.getMac());
        if (sportDetailDatas != null && sportDetailDatas.size() > 0) {
            sportDetailData.setId(sportDetailDatas.get(0).getId());
        }
        getDatabase().sportDetailDao().insert(sportDetailData);
        return Flowable.just(true);
    }
}
