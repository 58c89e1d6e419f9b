/*
 * Connects the alarm-clock view to a local storage repository. Each public request runs the
 * model's Observable on an I/O thread, observes it on the main thread and registers the
 * subscription with addDisposable. A private handler then forwards the result to AlarmClockView
 * only while the view field is non-null. A failed load produces no callback, while failed saves
 * and deletes reach the view as fail callbacks.
 */
package com.cylalia.lib_core.mvp.presenter;

import app.contract.AlarmClockModel;
import app.contract.AlarmClockView;
import app.mvp.BasePresenter;
import app.repository.AlarmClockRepository;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.tool.RxSchedulers;

import java.util.List;

public class AlarmClockPresenter extends BasePresenter implements app.contract.AlarmClockPresenter {

    public AlarmClockPresenter(AlarmClockView view) {
        super(view);
    }

    @Override
    protected AlarmClockModel createModel() {
        return new AlarmClockRepository(context);
    }

    @Override
    public void requestAlarmClockData() {
        // The error consumer is empty, so a failed load gives the view neither a list nor any
        // other callback.
        addDisposable(((AlarmClockModel) model).getAlarmClockDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleAlarmClockList,
                        throwable -> {
                        })
        );
    }

    @Override
    public void saveAlarmClockData(AlarmClockData data) {
        addDisposable(((AlarmClockModel) model).saveAlarmClockDataToDao(data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleSaveSuccess,
                        this::handleSaveError)
        );
    }

    @Override
    public void deleteAlarmClockData(AlarmClockData data) {
        // The success lambda captures the requested record, so the view gets back the same object
        // it asked to delete. The emitted Boolean is passed along, but handleDeleteSuccess does
        // not read it.
        addDisposable(((AlarmClockModel) model).deleteAlarmClockDataToDao(data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(aBoolean -> handleDeleteSuccess(data,aBoolean), this::handleDeleteError)
        );
    }

    private void handleAlarmClockList(List datas) {
        if (null != view) {
            ((AlarmClockView) view).onResponseAlarmClockDataList(datas);
        }
    }

    private void handleSaveSuccess(AlarmClockData data) {
        if (data != null && null != view) {
            ((AlarmClockView) view).onResponseSaveResultSuccess(data);
        }
    }

    private void handleSaveError(Throwable throwable) {
        if (null != view) {
            ((AlarmClockView) view).onResponseSaveResultFail();
        }
    }

    private void handleDeleteSuccess(AlarmClockData data,Boolean aBoolean) {
        if (null != view) {
            ((AlarmClockView) view).onResponseDeleteResultSuccess(data);
        }
    }

    private void handleDeleteError(Throwable throwable) {
        if (null != view) {
            ((AlarmClockView) view).onResponseDeleteResultFail();
        }
    }
}
