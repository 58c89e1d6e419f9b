package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.TemperatureDetailData;
import com.cylalia.lib_core.tool.RxSchedulers;

import java.util.List;

import app.contract.HealthDataView6;
import app.contract.WearDataPresenterExt;
import app.repository.TemperatureRepository;

/**
 * Presenter of the body temperature screen: the shared health data requests, plus the detail
 * readings of the selected day.
 */
public class TemperaturePresenterImpl extends BluetoothDataPresenter implements WearDataPresenterExt {

    public TemperaturePresenterImpl(HealthDataView6 view) {
        super(view);
    }

    @Override
    protected TemperatureRepository createModel() {
        return new TemperatureRepository(context);
    }

    @Override
    public void requestDayTempData(String startDate) {
        addDisposable(((TemperatureRepository) model).getDayTempDetailData(startDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleDayTempData,
                        throwable -> handleDayTempData(null)));
    }

    private void handleDayTempData(List<TemperatureDetailData> list) {
        if (view == null) {
            return;
        }
        if (list == null || list.isEmpty()) {
            ((HealthDataView6) view).onResponseDayTempEmptyData();
        } else {
            ((HealthDataView6) view).onResponseDayTempData(list);
        }
    }
}
