/*
 * Loads menstrual history for a date range and saves edits, reporting to a HealthDataView14. Both
 * load methods wrap synchronous calls on the MenstrualRepository model in Flowable.fromCallable,
 * so the work runs on the IO scheduler and the result arrives on the main thread. Both end in the
 * same onResponseMenstrualData callback. Saving sends the edited MensturalHistory2 with the
 * current token and maps the response to onSetSuccess or onSetFail.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.CallbackDataService2;
import app.contract.HealthDataView14;
import app.contract.HealthModel;

import app.repository.MenstrualRepository;

import io.reactivex.Flowable;

import java.util.Map;

public class MenstrualPresenter extends BluetoothDataPresenter implements CallbackDataService2 {
    public MenstrualPresenter(HealthDataView14 view) {
        super(view);
    }

    @Override
    protected HealthModel createModel() {
        return new MenstrualRepository(context);
    }

    private void handleMenstrualData(Map menstrualHistory) {
        // A null map or a null view drops the result, and no callback is made.
        if(menstrualHistory != null && view!=null){
            ((HealthDataView14) view).onResponseMenstrualData(menstrualHistory);
        }

    }

    @Override
    public void requestMenstrualData(String startDate, String endDate) {
        // In RxJava 2, a null return from the callable becomes an error signal. The empty error
        // consumer ignores it, so the view then hears nothing.
        this.addDisposable(Flowable.fromCallable(() -> ((HealthModel) model).getMenstrualData(startDate,endDate))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(mensturalData ->handleMenstrualData(mensturalData), e -> {}));
    }

    @Override
    public void requestMenstrualData2(String startDate, String endDate) {
        // Same flow as requestMenstrualData, but it reads through getMenstrualData2. Results still
        // reach onResponseMenstrualData.
        this.addDisposable(Flowable.fromCallable(() -> ((HealthModel) model).getMenstrualData2(startDate,endDate))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(mensturalData ->handleMenstrualData2(mensturalData), e -> {}));
    }
    private void handleMenstrualData2(Map menstrualHistory) {
        if(menstrualHistory != null && view!=null){
            ((HealthDataView14) view).onResponseMenstrualData(menstrualHistory);
        }

    }

    @Override
    public void updateMensturalHistory(MensturalHistory2 data) {
        // The token is passed exactly as read, with no empty check before the request.
        String token = UserOperationManager.get().getToken();
        this.addDisposable(((HealthModel) model).updateMensturalHistory(token,data)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleUpdateResult,this::handleUpdateError));
    }

    /**
     * The isSuccess flag alone decides which callback runs. The response data is not read.
     */
    private void handleUpdateResult(BaseEntity menstrualHistory) {
        if(menstrualHistory.isSuccess()){
            ((HealthDataView14) view).onSetSuccess();
        }else {
            ((HealthDataView14) view).onSetFail();
        }
    }

    /**
     * A stream error gives the view the same onSetFail as a rejected save.
     */
    private void handleUpdateError(Throwable e) {
        ((HealthDataView14) view).onSetFail();
    }
}
