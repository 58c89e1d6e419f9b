/*
 * Fetches watch-face types for the device and looks up its adapter data, with a DialfaceRepository
 * as model and a WatchFaceView as view. queryDialfaceNew gathers the login token, the stored
 * firmware code and the device type from WearBleManager, and asks the model for a Flowable. Each
 * entity that Flowable emits is routed by its result code either to the view or to an EventBus
 * event. queryLocalDeviceAdapterData runs synchronously from stored preferences and also hands its
 * result to UserOperationManager.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.DataSource2;
import app.contract.SyncView;
import app.contract.WatchFaceView;

import app.repository.DialfaceRepository;

import app.device.WearBleManager;

import io.reactivex.Flowable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialfacePresenter2 extends BluetoothDataPresenter implements SyncView {

    public DialfacePresenter2(WatchFaceView syncDialface) {
        super(syncDialface);
    }

    @Override
    public void queryDialfaceNew() {
        requestDialfaceTypes();
    }


    @Override
    public DeviceAdapterData queryLocalDeviceAdapterData() {
        // Returns null unless a device is bound and both the stored watch id and firmware code
        // differ from -1; a missing firmware code defaults to "-1", so it also yields null.
        boolean bind_device = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        if (bind_device) {
            int watch = (int) SPUtils.getUserPreference(context, "WATCH", -1);
            // A stored firmware code that is not a whole number makes parseInt throw
            // NumberFormatException rather than return null.
            int firmwareCodeInt = Integer.parseInt((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "-1"));
            if (watch != -1 && firmwareCodeInt != -1) {
                DeviceAdapterData deviceAdapterData = ((DataSource2) model).requestDeviceAdapterInfo(watch, firmwareCodeInt);
                // The looked-up data is handed to UserOperationManager before it is returned to
                // the caller.
                UserOperationManager.get().setDeviceAdapterData(deviceAdapterData);
                return deviceAdapterData;
            }
        }
        return null;
    }


    @Override
    protected DataSource2 createModel() {
        return new DialfaceRepository(context);
    }

    private void requestDialfaceTypes() {
        ServerUserInfo serverUserInfoInDao = UserOperationManager.get().getServerUserInfo();
        // The token stays empty when no server user info is cached, and the request is still made
        // with it.
        String token = "";
        if (serverUserInfoInDao != null) token = serverUserInfoInDao.getToken();
        // Defaults to "0" here, unlike the "-1" in queryLocalDeviceAdapterData, so a missing
        // firmware code still produces a request with code 0.
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        Flowable baseEntityFlowable = ((DataSource2) model).queryDialfaceNew(token, deviceType, Integer.parseInt(firmwareCode));
        // A null Flowable means no request was made, so nothing is subscribed and the view gets no
        // callback.
        if (baseEntityFlowable == null) return;
        addDisposable(baseEntityFlowable
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(dialfaceTypeRequest -> {
                    handleDialfaceTypeResult((BaseEntity) dialfaceTypeRequest);
                }, throwable -> {
                    handleDialfaceTypeError((Throwable) throwable);
                }));
    }

    private void handleDialfaceTypeResult(BaseEntity dialfaceTypeRequest) {
        // Code 200 passes the data list to the view, 402 posts a login_token_fail event without
        // calling the view, and any other code reports failure to the view.
        switch (dialfaceTypeRequest.getCode()) {
            case 200:
                ((WatchFaceView) view).onResponseDialfaceTypeSuccess((List) dialfaceTypeRequest.getData());
                break;
            case 402:
                // Expired login token is broadcast to the rest of the app
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((WatchFaceView) view).onResponseDialfaceTypeFail();
                break;
        }
    }

    /**
     * Errors reach the view only while view is not null.
     */
    private void handleDialfaceTypeError(Throwable throwable) {
        if (view != null) {
            ((WatchFaceView) view).onResponseDialfaceTypeFail();
        }
    }
}
