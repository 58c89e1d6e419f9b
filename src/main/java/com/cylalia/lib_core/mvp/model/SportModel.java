/*
 * Serves the sport list screens from the local database and keeps a single cached app-config row.
 * Each list query is limited to the current user's uid and sorted with the largest sportTimes
 * first before it is wrapped in a Flowable. The remote app config is fetched separately, stored
 * through addAppConfig, and read back with getAppConfigFromDao.
 */
package com.cylalia.lib_core.mvp.model;

import android.content.Context;

import com.mgmobi.RxUtils;
import com.mgmobi.SportContract;
import com.mgmobi.TimeUtils;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

public class SportModel extends BluetoothDataModel implements SportContract {
    public SportModel(Context context) {
        super(context);
    }
    @Override
    public Flowable getAllSportDataFromDao() {
        List<SportDetailData> list = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
        // The order is descending: a record with sportTimes 200 comes before one with 100.
        Collections.sort(list, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable getSportDataFromDao(String startTime, String endTime, int mType) {
        // Day bounds are appended so the range covers both days in full, from the start of
        // startTime's day to the last second of endTime's day, in whatever format
        // TimeUtils.parseTime accepts.
        long startTimes = TimeUtils.parseTime(startTime + " 00:00:00");
        long endTimes = TimeUtils.parseTime(endTime + " 23:59:59");
        List<SportDetailData> list = getDatabase().sportDetailDao().query(startTimes, endTimes, UserOperationManager.get().getUid(), mType);
        Collections.sort(list, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable getSportDataFromDao(int mType) {
        List<SportDetailData> list = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid(), mType);
        Collections.sort(list, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable getSportDataFromDao(int[] mType) {
        List<SportDetailData> list = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid(), mType);
        Collections.sort(list, (o1, o2) -> (int) (o2.getSportTimes() - o1.getSportTimes()));
        return Flowable.just(list);
    }

    @Override
    public Flowable requestAppConfig() {
        return getApiService().appConfig().compose(RxUtils.applySchedulers());
    }

    @Override
    public AppConfigData getAppConfigFromDao() {
        AppConfigData appConfigData = null;
        List<AppConfigData> list = getDatabase().appConfigDao().getAll();
        // Returns null unless exactly one row exists, and addAppConfig keeps it that way.
        if(list != null && list.size() == 1){
            appConfigData = list.get(0);
        }
        return appConfigData;
    }

    @Override
    public void addAppConfig(AppConfigData appConfigData) {

        // app_config表只保留一条记录
        getDatabase().appConfigDao().deleteAll();

        // The insert must follow deleteAll. In the reverse order, deleteAll would wipe the new row
        // as well.
        getDatabase().appConfigDao().insert(appConfigData);
    }
}
