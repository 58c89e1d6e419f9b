/*
 * Loads paged sport analysis results for an AnalysisInfoView and reads or saves sport detail
 * records through a SportAnalysisRepository model. getAnalysisInfo needs a non-empty token from
 * UserOperationManager and runs the request with ioToMainThread. It then sends the BaseEntity to
 * the view's success or fail callback, and a thrown error also leads to the fail callback. Each
 * asynchronous subscription is handed to addDisposable.
 */
package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerAnalysisInfo;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.AnalysisInfoView;
import app.contract.SportAnalysisModel;
import app.contract.SportDetailPresenter;

import app.repository.SportAnalysisRepository;

import app.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

public class AnalysisPresenter extends BasePresenter implements SportDetailPresenter {

    public AnalysisPresenter(AnalysisInfoView view) {
        super(view);
    }

    /**
     * 获取分析结果
     * @param result
     */
    private void onAnalysisInfoResult(BaseEntity<ServerAnalysisInfo> result){
        // isSuccess alone picks the branch; on success the data is passed to the view as it is,
        // with no null check on the data itself.
        if(result.isSuccess()) {
            ServerAnalysisInfo info = result.getData();
            if(view != null){
                ((AnalysisInfoView)view).onResponseGetAnalysisInfoSuccess(info);
            }
        } else {
            if(view != null){
                ((AnalysisInfoView)view).onResponseGetAnalysisInfoFail();
            }
        }
    }

    /**
     * Any thrown error, network or otherwise, maps to the same fail callback as an unsuccessful
     * response, and the throwable is not passed on.
     */
    private void onAnalysisInfoError(Throwable throwable){
        if(view != null){
            ((AnalysisInfoView)view).onResponseGetAnalysisInfoFail();
        }
    }

    @Override
    protected SportAnalysisModel createModel() {
        // Supplies the model object that the other methods cast to SportAnalysisModel before each
        // call.
        return new SportAnalysisRepository(context);
    }

    @Override
    public SportDetailData getSportDetailData(long exerciseId) {
        // Runs on the calling thread and returns the model's result directly, with no scheduler
        // switch.
        return ((SportAnalysisModel) model).getSportDetailData(exerciseId);
    }

    @Override
    public void saveSportDatToDao(SportDetailData sportDetailData) {
        // The save's result and any error are both ignored, so neither the caller nor the view
        // learns whether the record was stored.
        Disposable disposable = ((SportAnalysisModel) model).saveSportDatToDao(sportDetailData)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        result -> {},
                        throwable -> {}
                );

        addDisposable(disposable);
    }

    @Override
    public void getAnalysisInfo(int pageCurrent, int pageSize) {
        String token = UserOperationManager.get().getToken();
        // With no token the method returns before any request is made, and the view receives
        // neither a success nor a fail callback.
        if(TextUtils.isEmpty(token)){
            return;
        }
        Disposable disposable = ((SportAnalysisModel) model).getAnalysisInfo(token, pageCurrent, pageSize)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onAnalysisInfoResult,
                        this::onAnalysisInfoError
                );

        addDisposable(disposable);
    }
}
