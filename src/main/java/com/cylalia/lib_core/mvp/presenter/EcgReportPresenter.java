/*
 * Saves and reads ECG reports through the RxWearApi repository and reports each outcome to a
 * DataView. Both read forms share one rule: a null or empty list, or any stream error, is reported
 * as empty rather than as a failure, so the view cannot tell a failed query from one that found no
 * reports. The range query passes the whole list, while the overload taking a long start passes
 * only the first report.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataPresenter;
import app.contract.DataView;
import app.contract.RxWearApi;

import app.repository.EcgReportRepository;

import io.reactivex.Flowable;

import java.util.List;

public class EcgReportPresenter extends BluetoothDataPresenter implements HealthDataPresenter {

    public EcgReportPresenter(DataView view) {
        super(view);
    }

    @Override
    protected RxWearApi createModel() {
        return new EcgReportRepository(context);
    }

    @Override
    public void saveEcgReportData(EcgReportData ecgReportData) {
        // Flowable.just evaluates its argument at once, so the save runs on the calling thread
        // before the stream exists. Only the delivery of its result goes through the scheduler
        // transformer, and an exception thrown by the save reaches the caller, not
        // onSaveEcgReportError.
        addDisposable(Flowable.just(((RxWearApi) model).saveEcgReportDataToDao(ecgReportData))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onSaveEcgReportResult,
                        this::onSaveEcgReportError));
    }

    private void onSaveEcgReportError(Throwable throwable) {
        if (view!=null){
            ((DataView)view).onSaveEcgReportDataFail();
        }
    }

    /**
     * A null return from the save is reported as a failure, the same as an error.
     */
    private void onSaveEcgReportResult(EcgReportData ecgReportData) {
        if (ecgReportData != null){
            if (view!=null){
                ((DataView)view).onSaveEcgReportDataSuccess(ecgReportData);
            }
        }else {
            if (view!=null){
                ((DataView)view).onSaveEcgReportDataFail();
            }
        }
    }

    @Override
    public void requestEcgReportData(String startTime, String endTime) {
        addDisposable(((RxWearApi) model).getEcgReportDataFromDao(startTime,endTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onEcgReportListResult,
                        this::onEcgReportListError));
    }

    private void onEcgReportListError(Throwable throwable) {
        if (view!=null){
            ((DataView)view).onRequestEcgReportDataEmpty();
        }
    }

    private void onEcgReportListResult(List<EcgReportData> ecgReportDataList) {
        if (ecgReportDataList!=null&&ecgReportDataList.size()>0){
            if (view!=null){
                ((DataView)view).onRequestEcgReportDataSuccess(ecgReportDataList);
            }
        }else {
            if (view!=null){
                ((DataView)view).onRequestEcgReportDataEmpty();
            }
        }
    }

    @Override
    public void requestEcgReportData(long first, String endTime) {
        addDisposable(((RxWearApi) model).getEcgReportDataFromDao(first,endTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onEcgReportFirstResult,
                        this::onEcgReportFirstError));
    }

    private void onEcgReportFirstError(Throwable throwable) {
        if (view!=null){
            ((DataView)view).onRequestEcgReportDataEmpty();
        }
    }

    /**
     * Only element 0 is delivered, through the single-report success overload; for example, a
     * three-report result yields only its first entry.
     */
    private void onEcgReportFirstResult(List<EcgReportData> ecgReportDataList) {
        if (ecgReportDataList!=null&&ecgReportDataList.size()>0){
            if (view!=null){
                ((DataView)view).onRequestEcgReportDataSuccess(ecgReportDataList.get(0));
            }
        }else {
            if (view!=null){
                ((DataView)view).onRequestEcgReportDataEmpty();
            }
        }
    }
}
