/*
 * Fetches watch-face store data from the server and forwards it to a DataView3 view. Each query
 * gathers a token, the device type from WearBleManager and a firmware code read from the
 * FIRMWARE_INFO preferences (default "0"). It then calls the matching ServerApiFlowable method on
 * the DialfaceStoreRepository model, applies ioToMainThread and hands the subscription to
 * addDisposable. Result handlers switch on the response code: 200 passes the data to the view, 402
 * posts a "login_token_fail" ReceivedDataEvent on EventBus, and any other code reports failure to
 * the view.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.DataView3;
import app.contract.ServerApiFlowable;
import app.contract.WatchPresenter;

import app.device.WearBleManager;

import app.repository.DialfaceStoreRepository;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialfacePresenter extends DialFirmwarePresenter implements WatchPresenter {

    public DialfacePresenter(DataView3 view) {
        super(view);
    }

    /**
     * 获取表盘商店最新网络数据
     * @param method
     */
    private void queryDialfaceList(String method){
        // Stays null when method matches none of the four names, so an unknown name sends no
        // request and gives the view no callback.
        Flowable<? extends BaseEntity> flowable = null;
        // When no server user info is cached the token stays the empty string and the request is
        // still sent.
        String token = "";
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if(userInfo != null){
            token = userInfo.getToken();
        }
        // The stored value is parsed with Integer.parseInt in each branch, so it must hold a
        // decimal integer; the default "0" gives firmware code 0.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        // ****************************************** 用户设备型号 ****************************************************
        int deviceType =  WearBleManager.getInstance().getDeviceType();
        // Dispatches on the name passed by the public wrappers, e.g. queryDialfaceHot() passes
        // "queryDialfaceHot" and so reaches the model's queryDialfaceHot.
        if("queryDialfaceDynamic".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfaceDynamic(token, deviceType, Integer.parseInt(firmwareCode));
        }else if("queryDialfaceHot".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfaceHot(token, deviceType,Integer.parseInt(firmwareCode));
        }else if("queryDialfaceNew".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfaceNew(token, deviceType,Integer.parseInt(firmwareCode));
        }else if("queryDialfacePay".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfacePay(token, deviceType,Integer.parseInt(firmwareCode));
        }

        if(flowable == null){
            return;
        }

        Disposable disposable = flowable.compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onDialfaceListResult,
                        this::onDialfaceListError
                );

        addDisposable(disposable);
    }

    /**
     * query dialface list by page
     * @param method
     * @param pageCurrent
     * @param pageSize
     */
    private void queryDialfaceByPage(String method, int pageCurrent, int pageSize){
        // Same dispatch as queryDialfaceList, but it calls the paged *2 model methods with
        // pageCurrent and pageSize passed through unchanged, and results go to the pager
        // callbacks, which take one DialBean rather than a List.
        Flowable<BaseEntity<DialBean>> flowable = null;
        String token = "";
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if(userInfo != null){
            token = userInfo.getToken();
        }
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        // ****************************************** 用户设备型号 ****************************************************
        int deviceType =  WearBleManager.getInstance().getDeviceType();
        if("queryDialfaceDynamic".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfaceDynamic2(token, deviceType, Integer.parseInt(firmwareCode), pageCurrent, pageSize);
        }else if("queryDialfaceHot".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfaceHot2(token, deviceType,Integer.parseInt(firmwareCode), pageCurrent, pageSize);
        }else if("queryDialfaceNew".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfaceNew2(token, deviceType,Integer.parseInt(firmwareCode), pageCurrent, pageSize);
        }else if("queryDialfacePay".equals(method)){
            flowable = ((ServerApiFlowable) model).queryDialfacePay2(token, deviceType,Integer.parseInt(firmwareCode), pageCurrent, pageSize);
        }

        if(flowable == null){
            return;
        }

        Disposable disposable = flowable.compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onDialfacePagerResult,
                        this::onDialfacePagerError
                );

        addDisposable(disposable);
    }
    /**
     * Each of these four wrappers only names a list query; the name must match one of the string
     * branches in queryDialfaceList, or nothing is sent.
     */
    @Override
    public void queryDialfaceDynamic() {
        queryDialfaceList("queryDialfaceDynamic");
    }

    @Override
    public void queryDialfaceHot() {
        queryDialfaceList("queryDialfaceHot");
    }

    @Override
    public void queryDialfaceNew() {
        queryDialfaceList("queryDialfaceNew");
    }

    @Override
    public void queryDialfacePay() {
        queryDialfaceList("queryDialfacePay");
    }

    @Override
    public void queryMyWatchFaces(boolean paid) {
        // Here the token is passed exactly as getToken() returns it, and paid is forwarded to
        // queryMyDialface; responses use the same PayMyWatchFaces view callbacks as
        // payMyWatchFaces.
        String token = UserOperationManager.get().getToken();

        // ****************************************** 用户设备型号 ****************************************************
        int deviceType =  WearBleManager.getInstance().getDeviceType();
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        Disposable disposable = ((ServerApiFlowable) model).queryMyDialface(token, deviceType, Integer.parseInt(firmwareCode), paid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onMyWatchFacesResult,
                        this::onMyWatchFacesError
                );

        addDisposable(disposable);
    }

    @Override
    public void payMyWatchFaces() {
        // The uid is sent as its decimal string, e.g. uid 42 becomes "42", ahead of the token in
        // the model call.
        String token = UserOperationManager.get().getToken();
        int uid = UserOperationManager.get().getUid();

        // ****************************************** 用户设备型号 ****************************************************
        int deviceType =  WearBleManager.getInstance().getDeviceType();
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        // Success and failure reach the same view methods that queryMyWatchFaces uses, so the
        // callback alone does not show which request produced it.
        Disposable disposable = ((ServerApiFlowable) model).payMyWatchFaces(String.valueOf(uid), token, deviceType, Integer.parseInt(firmwareCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onPayMyWatchFacesResult,
                        this::onPayMyWatchFacesError
                );

        addDisposable(disposable);



    }

    /**
     * Paged wrappers route through queryDialfaceByPage with the same names as the list queries, so
     * both string checks must stay in step.
     */
    @Override
    public void queryDialfaceDynamic2(int pageCurrent, int pageSize) {
        queryDialfaceByPage("queryDialfaceDynamic", pageCurrent, pageSize);
    }

    @Override
    public void queryDialfaceHot2(int pageCurrent, int pageSize) {
        queryDialfaceByPage("queryDialfaceHot", pageCurrent, pageSize);
    }

    @Override
    public void queryDialfaceNew2(int pageCurrent, int pageSize) {
        queryDialfaceByPage("queryDialfaceNew", pageCurrent, pageSize);
    }

    @Override
    public void queryDialfacePay2(int pageCurrent, int pageSize) {
        queryDialfaceByPage("queryDialfacePay", pageCurrent, pageSize);
    }

    @Override
    public void queryDownloadRecord() {
        // Identifies the user by uid only, with no token; the model's stream emits a List directly
        // rather than a BaseEntity, so no response code is checked.
        int uid = UserOperationManager.get().getUid();

        // ****************************************** 用户设备型号 ****************************************************
        int deviceType =  WearBleManager.getInstance().getDeviceType();
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        Disposable disposable = ((ServerApiFlowable) model).queryDownloadRecord(uid, deviceType, Integer.parseInt(firmwareCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onDownloadRecordResult,
                        this::onDownloadRecordError
                );

        addDisposable(disposable);
    }

    @Override
    public void queryThemeDialface(int themeId) {
        // The token is resolved as in queryDialfaceList, and themeId goes first in the model call.
        String token = "";
        ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
        if(userInfo != null){
            token = userInfo.getToken();
        }
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        // ****************************************** 用户设备型号 ****************************************************
        int deviceType =  WearBleManager.getInstance().getDeviceType();

        Disposable disposable = ((ServerApiFlowable) model).queryThemeDialface(themeId, token, deviceType, Integer.parseInt(firmwareCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(
                        this::onThemeDialfaceResult,
                        this::onThemeDialfaceError
                );

        addDisposable(disposable);
    }

    @Override
    protected ServerApiFlowable createModel() {
        // Supplies the repository that every query casts to ServerApiFlowable.
        return new DialfaceStoreRepository(context);
    }

    /**
     * 获取网络数据回调
     * @param result
     */
    private void onDialfaceListResult(BaseEntity result){
        // The data is cast to a raw List because the list flowable is typed only as BaseEntity. On
        // 402 only the EventBus event is posted, and the view gets neither a success nor a fail
        // call.
        switch (result.getCode()){
            case 200:
                ((DataView3) view).onResponseDialfaceTypeSuccess((List) result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((DataView3) view).onResponseDialfaceTypeFail();
                break;
        }
    }

    private void onDialfacePagerResult(BaseEntity<DialBean> result){
        // Same code mapping as onDialfaceListResult, but it delivers the single DialBean page
        // unchanged.
        switch (result.getCode()){
            case 200:
                ((DataView3) view).onResponseDialfacePagerSuccess(result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((DataView3) view).onResponseDialfacePagerFail();
                break;
        }
    }

    /**
     * Thrown errors map to the same fail callback as a non-200 code, and the throwable itself is
     * not passed on.
     */
    private void onDialfaceListError(Throwable throwable){
        if(view != null){
            ((DataView3) view).onResponseDialfaceTypeFail();
        }
    }

    private void onDialfacePagerError(Throwable throwable){
        if(view != null){
            ((DataView3) view).onResponseDialfacePagerFail();
        }
    }

    /**
     * 获取我的表盘列表回调
     * @param result
     */
    private void onMyWatchFacesResult(BaseEntity result){
        // On 200 the raw List is passed on; 402 posts the login event only, and other codes call
        // the shared fail method.
        switch (result.getCode()){
            case 200:
                ((DataView3) view).onResponsePayMyWatchFacesSuccess((List) result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((DataView3) view).onResponsePayMyWatchFacesFail();
                break;
        }
    }

    private void onMyWatchFacesError(Throwable throwable){
        if(view != null){
            ((DataView3) view).onResponsePayMyWatchFacesFail();
        }
    }

    /**
     * Passes the list straight to the view with no null or empty check.
     */
    private void onDownloadRecordResult(List list){
        ((DataView3) view).onDownloadRecord(list);
    }

    /**
     * Errors end here and the view receives no callback for a failed download-record request.
     */
    private void onDownloadRecordError(Throwable throwable){

    }

    private void onThemeDialfaceResult(BaseEntity<ServerThemeHomeBean> result){
        // 200 delivers the ServerThemeHomeBean as it is; 402 and other codes follow the same rule
        // as the other result handlers.
        switch (result.getCode()){
            case 200:
                ((DataView3) view).onResponseThemeDialfaceSuccess(result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((DataView3) view).onResponseThemeDialfaceFail();
                break;
        }
    }

    private void onThemeDialfaceError(Throwable throwable){
        if(view != null){
            ((DataView3) view).onResponseThemeDialfaceFail();
        }
    }

    /**
     * 获取付费列表回调
     * @param result
     */
    private void onPayMyWatchFacesResult(BaseEntity result){
        // Uses the same mapping and the same view methods as onMyWatchFacesResult.
        switch (result.getCode()){
            case 200:
                ((DataView3) view).onResponsePayMyWatchFacesSuccess((List) result.getData());
                break;
            case 402:
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((DataView3) view).onResponsePayMyWatchFacesFail();
                break;
        }
    }

    private void onPayMyWatchFacesError(Throwable throwable){
        if(view != null){
            ((DataView3) view).onResponsePayMyWatchFacesFail();
        }
    }
}
