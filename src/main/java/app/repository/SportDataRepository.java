/*
 * Reads the current user's sport records from the local database in several filtered forms, and
 * manages a single cached app config. Every sport query sorts by sportTimes, largest first, and
 * wraps the finished list in Flowable.just. The database work therefore happens when the method is
 * called, not on subscription. The config is fetched from the remote API, stored by addAppConfig
 * as the only row, and read back by getAppConfigFromDao.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.RemoteDataApi;

import com.cylalia.lib_core.tool.RxSchedulers;

import io.reactivex.Flowable;

import java.util.Comparator;
import java.util.List;

public class SportDataRepository extends ApiServiceBase implements RemoteDataApi {
    public SportDataRepository(Context context) {
        super(context);
    }

    @Override // app.contract.RemoteDataApi
    public Flowable getSportDataFromDao(int sportType) {
        List<SportDetailData> sportData = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid(), sportType);
        sportData.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed()
        );
        return Flowable.just(sportData);
    }

    @Override // app.contract.RemoteDataApi
    public Flowable getAllSportDataFromDao() {
        List<SportDetailData> sportData = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid());
        sportData.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed()
        );
        return Flowable.just(sportData);
    }

    @Override // app.contract.RemoteDataApi
    public Flowable requestAppConfig() {
        return getApi2().appConfig().compose(RxSchedulers.ioToMainThread());
    }

    @Override // app.contract.RemoteDataApi
    public void addAppConfig(AppConfigData appConfigData) {
        // Clearing the table first keeps it at one row, which getAppConfigFromDao relies on.
        getDatabase().appConfigDao().deleteAll();
        getDatabase().appConfigDao().insert(appConfigData);
    }

    @Override // app.contract.RemoteDataApi
    public AppConfigData getAppConfigFromDao() {
        List<AppConfigData> appConfigDataList = getDatabase().appConfigDao().getAll();
        // Zero rows and more than one row both count as no usable config, and both return null.
        if (appConfigDataList == null || appConfigDataList.size() != 1) {
            return null;
        }
        return appConfigDataList.get(0);
    }

    @Override // app.contract.RemoteDataApi
    public Flowable getSportDataFromDao(int[] sportTypes) {
        // Works like the single-type query but matches any of the given sport types.
        List<SportDetailData> sportData = getDatabase().sportDetailDao().query(UserOperationManager.get().getUid(), sportTypes);
        sportData.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed()
        );
        return Flowable.just(sportData);
    }

    @Override // app.contract.RemoteDataApi
    public Flowable getSportDataFromDao(String startTime, String endTime, int sportType) {
        // Each date string gets a time of day appended. The range then runs from the first second
        // of the start day to the last second of the end day, so equal dates select one whole day.
        long startTimestamp = DateUtils.parseDateTime(startTime + " 00:00:00");
        long endTimestamp = DateUtils.parseDateTime(endTime + " 23:59:59");
        List<SportDetailData> data = getDatabase().sportDetailDao().query(startTimestamp, endTimestamp, UserOperationManager.get().getUid(), sportType);
        data.sort(Comparator.comparingLong(SportDetailData::getSportTimes).reversed()
        );
        return Flowable.just(data);
    }
}
