/*
 * Loads stored sport records and the app configuration, with a SportDataRepository as model and a
 * HealthDataView12 as view. requestAllSportData and the three requestSportData overloads each
 * subscribe to a model query through ioToMainThread. Each maps a non-empty list to a data
 * callback, and a null or empty list or an error to an empty-data callback. requestAppConfig first
 * checks the locally stored config and goes to the network only when that copy is missing or its
 * timestamp formats differently from now. The fresh copy takes the old copy's id and is passed to
 * addAppConfig.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.HealthDataView12;
import app.contract.RemoteDataApi;
import app.contract.WearPresenter3;

import app.repository.SportDataRepository;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class SportDataPresenter3 extends BluetoothDataPresenter implements WearPresenter3 {

    public SportDataPresenter3(HealthDataView12 healthDataView) {
        super(healthDataView);
    }

    @Override
    protected RemoteDataApi createModel() {
        return new SportDataRepository(context);
    }

    @Override
    public void requestAllSportData() {
        // The subscription is registered with addDisposable, and results are delivered on the main
        // thread.
        addDisposable(((RemoteDataApi) model).getAllSportDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sportDataList -> {
                    // A null list is treated the same as an empty one: the view gets
                    // onResponseAllSportEmptyData.
                    if (sportDataList != null && sportDataList.size() > 0) {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseAllSportData(sportDataList);
                        }
                    } else {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseAllSportEmptyData();
                        }
                    }
                }, throwable -> {
                    // Errors fold into the empty-data callback, so the view cannot tell a failed
                    // read from having no records.
                    if (view != null) {
                        ((HealthDataView12) view).onResponseAllSportEmptyData();
                    }
                }));
    }

    @Override
    public void requestAppConfig() {
        // Read synchronously on the calling thread, before any network request is made.
        final AppConfigData appConfig = ((RemoteDataApi) model).getAppConfigFromDao();
        if (appConfig != null) {
            // This timestamp is the one set by the previous successful fetch further down.
            long timestamp = appConfig.getTimestamp();
            Date date = new Date(timestamp);
            // Cached config from the same day is reused instead of fetching again
            if (DateUtils.formatDate(date).equals(DateUtils.formatDate(new Date()))) {
                if (view != null) {
                   ((HealthDataView12) view).onResponseAppConfigSuccess( appConfig);
                }
                return;
            }
        }

        UserOperationManager.get().getToken();

        addDisposable(((RemoteDataApi) model).requestAppConfig()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Consumer<BaseEntity<AppConfigData>>() {
                    @Override
                    public void accept(BaseEntity<AppConfigData> entity) throws Exception {
                        // A failed entity, or a success with null data, ends with no view
                        // callback, and the stored config stays as it was.
                        if (entity.isSuccess()) {
                            AppConfigData appConfigData = entity.getData();
                            if (appConfigData != null) {
                                // Stamping the current time means a later call whose formatted
                                // date matches reuses this copy instead of fetching.
                                appConfigData.setTimestamp(System.currentTimeMillis());
                                // appConfig is final so this callback can read it; the new copy
                                // takes its id, or null when nothing was stored.
                                appConfigData.setId(appConfig == null ? null : appConfig.getId());
                                ((RemoteDataApi) model).addAppConfig(appConfigData);
                                // A separate discover_timestamp user preference is set to the
                                // fetch time as well.
                                SPUtils.putUserValue(context, "discover_timestamp", System.currentTimeMillis());
                                if (view != null) {
                                    ((HealthDataView12) view).onResponseAppConfigSuccess(appConfigData);
                                }
                            }
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    // On error nothing reaches the view, so it keeps whatever it showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void requestSportData(String startDate, String endDate, int sportId) {
        // The date strings and sport id go to the model unchanged, and results follow the same
        // non-empty versus empty mapping as the other overloads.
        addDisposable(((RemoteDataApi) model).getSportDataFromDao(startDate, endDate, sportId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sportDataList -> {
                    if (sportDataList != null && sportDataList.size() > 0) {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseSportListData(sportDataList);
                        }
                    } else {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseSportEmptyData();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((HealthDataView12) view).onResponseSportEmptyData();
                    }
                }));
    }

    @Override
    public void requestSportData(int sportId) {
        // Filters by a single sport id only, with the same result mapping.
        addDisposable(((RemoteDataApi) model).getSportDataFromDao(sportId)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sportDataList -> {
                    if (sportDataList != null && sportDataList.size() > 0) {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseSportListData(sportDataList);
                        }
                    } else {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseSportEmptyData();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((HealthDataView12) view).onResponseSportEmptyData();
                    }
                }));
    }

    @Override
    public void requestSportData(int[] sportIds) {
        // Takes several sport ids; the array goes to the model as is, and whatever list comes back
        // is mapped the same way.
        addDisposable(((RemoteDataApi) model).getSportDataFromDao(sportIds)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(sportDataList -> {
                    if (sportDataList != null && sportDataList.size() > 0) {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseSportListData(sportDataList);
                        }
                    } else {
                        if (view != null) {
                            ((HealthDataView12) view).onResponseSportEmptyData();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((HealthDataView12) view).onResponseSportEmptyData();
                    }
                }));
    }


}
