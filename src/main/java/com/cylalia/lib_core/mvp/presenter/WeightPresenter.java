/*
 * Keeps weight records and weight plans in step between a server and a local store, both reached
 * through the HealthCloudApi model, and reports results to a DataResponseView. Writes go to the
 * server first and are then mirrored locally whatever the outcome. A successful upload stamps the
 * server id onto the object before it is saved, while a rejected or failed upload saves it without
 * that id. Deletes and plan endings also apply locally on every outcome, so the view callbacks
 * only tell whether the server agreed. Plan queries combine plans read synchronously with weights
 * fetched asynchronously.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataResponseView;
import app.contract.HealthCloudApi;
import app.contract.WearApiService;

import app.repository.WeightRepository;

import java.util.Comparator;
import java.util.List;

public class WeightPresenter extends BluetoothDataPresenter implements WearApiService {

    /**
     * Log tag, evaluating to "WeightPresenter".
     */
    private String tag = WeightPresenter.class.getSimpleName();
    public WeightPresenter(DataResponseView view) {
        super(view);
    }

    @Override
    protected HealthCloudApi createModel() {
        return new WeightRepository(context);
    }

    @Override
    public void uploadWeight(Weight weight) {
        addDisposable(((HealthCloudApi) model).uploadWeight(weight)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> onUploadWeightResult(weight, result),
                        error -> onUploadWeightError(weight,error)));
    }

    /**
     * On success the data is taken as the server id; for example, a reply carrying 57 sets sId to
     * 57 before the local save.
     */
    private void onUploadWeightResult(Weight weight, BaseEntity result) {
        if (result.isSuccess()){
            Integer data = (Integer) result.getData();
            weight.setSId(data);
            saveWeight(weight);
            if (view!=null){
                ((DataResponseView)view).onUploadWeightSuccess();
            }
        }else {
            //服务器返回失败，保存到本地
            saveWeight(weight);
            if (view!=null){
                ((DataResponseView)view).onUploadWeightFail();
            }
        }
    }

    /**
     * Transport errors also fall back to a local save, so the record is still kept in the local
     * store.
     */
    private void onUploadWeightError(Weight weight, Throwable error) {
        //上传失败保存到本地
        saveWeight(weight);
        if (view!=null){
            ((DataResponseView)view).onUploadWeightFail();
        }
    }

    /**
     * Synchronous delegate to the model; the upload handlers reuse it for their local writes.
     */
    @Override
    public void saveWeight(Weight weight) {
        ((HealthCloudApi) model).saveWeight(weight);
    }

    /**
     * The local copy is removed whether the server confirms, rejects or the request errors; only
     * the view callback differs.
     */
    @Override
    public void deleteWeight(Weight weight) {
        addDisposable(((HealthCloudApi) model).deleteWeight(weight)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> onDeleteWeightResult(weight, result),
                        error ->onDeleteWeightError(weight, error)));
    }

    private void onDeleteWeightError(Weight weight, Throwable error) {
        ((HealthCloudApi) model).deleteLocalWeight(weight);
        if (view!=null){
            ((DataResponseView)view).onDeleteWeightFail();
        }
    }

    private void onDeleteWeightResult(Weight weight, BaseEntity result) {
        if (result.isSuccess()){
            ((HealthCloudApi) model).deleteLocalWeight(weight);
            if (view!=null){
                ((DataResponseView)view).onDeleteWeightSuccess();
            }
        }else {
            ((HealthCloudApi) model).deleteLocalWeight(weight);
            if (view!=null){
                ((DataResponseView)view).onDeleteWeightFail();
            }
        }
    }

    @Override
    public void queryWeightPlan() {
        // Plans are read synchronously on the calling thread and sorted in place by ascending
        // start time, so start times 300, 100, 200 become 100, 200, 300. The returned list must
        // therefore be mutable.
        List<WeightPlan> weightPlans = ((HealthCloudApi) model).queryWeightPlan();
        weightPlans.sort(Comparator.comparingLong(WeightPlan::getStartTime));
        // Weights are fetched asynchronously, and both handlers capture the sorted plans. The view
        // therefore receives the plans either way, paired with the weight list or with null.
        addDisposable(((HealthCloudApi) model).queryWeight()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> onQueryWeightPlanResult(weightPlans, result),
                        error ->onQueryWeightPlanError(weightPlans, error)));
    }

    private void onQueryWeightPlanError(List<WeightPlan> weightPlans, Throwable result) {
        Logger.logTagged(tag,"requestMenstrual is null ");
        ((DataResponseView)view).onResponseWeightPlan(weightPlans,null);
    }


    private void onQueryWeightPlanResult(List<WeightPlan> weightPlans, List<Weight> weightList) {
        if (weightList!=null){
            if (view!=null){
                Logger.logTagged(tag,"requestMenstrual not null ");
                ((DataResponseView)view).onResponseWeightPlan(weightPlans,weightList);
            }
        }else{
            Logger.logTagged(tag,"requestMenstrual is null ");
            ((DataResponseView)view).onResponseWeightPlan(weightPlans,null);
        }
    }


    @Override
    public void uploadWeightPlan(WeightPlan plan) {
        addDisposable(((HealthCloudApi) model).uploadWeightPlan(plan)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> onUploadWeightPlanResult(plan, result),
                        error ->onUploadWeightPlanError(plan, error)));
    }


    private void onUploadWeightPlanError(WeightPlan plan, Throwable error) {
        saveWeightPlan(plan);
        if (view!=null){
            ((DataResponseView)view).onUploadWeightPlanFail();
        }
    }

    /**
     * Same id stamping as for weights: the Integer data becomes the plan's sId, which is logged
     * before the local save.
     */
    private void onUploadWeightPlanResult(WeightPlan plan, BaseEntity result) {
        if (result.isSuccess()){
            int sid = (Integer)result.getData();
            Logger.logInfo(tag,"sid = "+sid);
            plan.setSId(sid);
            saveWeightPlan(plan);
            if (view!=null){
                ((DataResponseView)view).onUploadWeightPlanSuccess();
            }
        }else {
            saveWeightPlan(plan);
            if (view!=null){
                ((DataResponseView)view).onUploadWeightPlanFail();
            }
        }
    }

    @Override
    public void endWeightPlan(WeightPlan plan) {
        addDisposable(((HealthCloudApi) model).endWeightPlan(plan)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> onEndWeightPlanResult(plan, result),
                        error ->onEndWeightPlanError(plan, error)));
    }

    /**
     * The plan is written locally as passed in, even when the server call fails.
     */
    private void onEndWeightPlanError(WeightPlan plan, Throwable error) {
        updateWeightPlan(plan);
        if (view!=null){
            ((DataResponseView)view).onEndWeightPlanFail();
        }
    }

    /**
     * Both branches write the plan locally; success and failure differ only in the view callback.
     */
    private void onEndWeightPlanResult(WeightPlan plan, BaseEntity result) {
        if (result.isSuccess()){
            updateWeightPlan(plan);
            if (view!=null){
                ((DataResponseView)view).onEndWeightPlanSuccess();
            }
        }else {
            //更新本地的PLAN
            updateWeightPlan(plan);
            if (view!=null){
                ((DataResponseView)view).onEndWeightPlanFail();
            }
        }

    }

    /**
     * Synchronous writes straight to the model, also called by the upload and end handlers.
     */
    @Override
    public void updateWeightPlan(WeightPlan plan) {
        ((HealthCloudApi) model).updateWeightPlan(plan);
    }

    @Override
    public void saveWeightPlan(WeightPlan plan) {
        ((HealthCloudApi) model).saveWeightPlan(plan);
    }


}
