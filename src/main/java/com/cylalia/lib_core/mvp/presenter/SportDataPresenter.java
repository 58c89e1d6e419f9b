/*
 * Reads the sport detail for a given time from local storage for the stored device address, and
 * saves new sport detail. After a save, an upload starts when a network is available and the
 * record is not yet uploaded. Reads report the first record, or an empty-data callback, to a
 * MainView; errors also report the empty-data callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataSyncPresenter;
import app.contract.HealthSyncContract;
import app.contract.MainView;

import app.repository.SportDetailRepository;

import java.util.List;

/**
 * 运动数据
 */

public class SportDataPresenter extends BluetoothDataPresenter implements HealthSyncContract {

    public SportDataPresenter(MainView view) {
        super(view);
    }

    @Override
    protected DataSyncPresenter createModel() {
        return new SportDetailRepository(context);
    }

    @Override
    public void requestSportDetailData(long time) {
        // The stored MAC address decides which device's records the lookup matches.
        String address = UserOperationManager.get().getMac();
        addDisposable(
                ((DataSyncPresenter) model).requestSportDetailDataFromDao(time, address)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleSportDataResponse, this::handleSportDataError)
        );
    }

    private void handleSportDataResponse(List list) {
        // When several records match, only the first is passed to the view.
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((MainView) view).onResponseSportData((SportDetailData) list.get(0));
            }
        } else {
            if (view != null) {
                ((MainView) view).onResponseSportEmptyData();
            }
        }
    }

    private void handleSportDataError(Throwable error) {
        if (view != null) {
            ((MainView) view).onResponseSportEmptyData();
        }
    }

    @Override
    public void saveSportData(SportDetailData sportData) {
        // Save errors are swallowed. The Boolean emitted by the save is passed on, but
        // uploadSportDataIfNeeded does not use it.
        addDisposable(
                ((DataSyncPresenter) model).saveSportDatToDao(sportData)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe((uploadState -> uploadSportDataIfNeeded(sportData, uploadState)), error -> {
                        })
        );
    }

    private void uploadSportDataIfNeeded(SportDetailData sportData, Boolean uploadState) {
        if (NetworkUtils.isNetworkConnected(context)) {
            // The uploaded flag is read from the sportData passed in, not from the saved copy.
            // uploadSportData is inherited and takes no arguments.
            if (!sportData.getUpload()) {
                uploadSportData();
            }
        }
    }
}
