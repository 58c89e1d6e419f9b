/*
 * Fetches the list of customizable dial faces from a server and uploads custom dial images, either
 * one image or a main image plus extra files. Every request builds its inputs the same way. The
 * auth token comes from the server user info and is an empty string when none is stored. The
 * firmware code is read from preferences and parsed to an int, and the device type comes from
 * WearBleManager. Uploads also send the device adapter's new-dial-center value, which is 0 when no
 * adapter data exists. Results arrive on the main thread: code 200 calls the success callback, 402
 * posts a "login_token_fail" event with no view callback, and any other code or stream error calls
 * the fail callback.
 */
package com.cylalia.lib_core.mvp.presenter;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.HealthDataRequestPresenter;
import app.contract.HealthDataView7;
import app.contract.ServerDataApi;
import app.device.WearBleManager;
import app.repository.DialfaceCreateRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialfaceCustomPresenter extends DialFirmwarePresenter implements HealthDataRequestPresenter {

    public DialfaceCustomPresenter(HealthDataView7 view) {
        super(view);
    }

    @Override
    protected ServerDataApi createModel() {
        return new DialfaceCreateRepository(context);
    }

    @Override
    public void queryDialfaceCustomData() {
        // An absent server user still lets the request go out, with an empty token.
        String token;
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo == null) {
            token = "";
        } else {
            token = serverUserInfo.getToken();
        }
        // The firmware code is stored as a String under "FIRMWARE_INFO", defaulting to "0".
        // Integer.parseInt below throws NumberFormatException synchronously, before any
        // subscription, if the stored text is not numeric.
        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(((ServerDataApi) model).queryDialfaceCustomData(token, deviceType, Integer.parseInt(code))
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(
                                this::handleDialfaceCustomResult,
                                this::handleDialfaceCustomError));
    }

    /**
     * Dispatch is by server code, not by stream success. A 200 response's data is cast to a raw
     * List and passed on unchecked.
     */
    private void handleDialfaceCustomResult(BaseEntity result) {
        int code = result.getCode();
        switch (code) {
            case 200:
                List data = (List) result.getData();
                ((HealthDataView7) view).onResponseDialfaceCustomSuccess(data);
                break;
            case 402:
                // expired token: broadcast so the login state can be reset
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            // Any other code, for example 500, is treated as a failure, just like a network error.
            default:
                ((HealthDataView7) view).onResponseDialfaceCustomFail();
                break;
        }
    }

    private void handleDialfaceCustomError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView7) view).onResponseDialfaceCustomFail();
        }
    }

    @Override
    public void createDialface(String path, long dialId) {
        String token;
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo == null) {
            token = "";
        } else {
            token = serverUserInfo.getToken();
        }

        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // Zero is sent when no device adapter data is stored.
        int newDialCenter = 0;
        if (deviceAdapterData != null) {
            newDialCenter = deviceAdapterData.getNewDialCenter();
        }

        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        // Single-image upload. The path is wrapped in a File without any existence check.
        addDisposable(((ServerDataApi) model).createDialface(token, new File(path), dialId, deviceType, Integer.parseInt(code), newDialCenter)
                        .compose(RxSchedulers.<BaseEntity<DialCustomUploadResp>>ioToMainThread())
                        .subscribe(
                                this::handleCreateDialfaceResult,
                                this::handleCreateDialfaceError));
    }

    /**
     * Uses the same three-way code dispatch as the dial list. On 200 the upload response object is
     * handed to the view.
     */
    private void handleCreateDialfaceResult(BaseEntity<DialCustomUploadResp> result) {
        int code = result.getCode();
        switch (code) {
            case 200:
                DialCustomUploadResp dialCustomUploadResp = result.getData();
                ((HealthDataView7) view).onUpLoadImageSuccess(dialCustomUploadResp);
                break;
            case 402:
                // expired token: broadcast so the login state can be reset
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((HealthDataView7) view).onUpLoadImageFail();
                break;
        }
    }

    private void handleCreateDialfaceError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView7) view).onUpLoadImageFail();
        }
    }

    /**
     * Multi-image variant. Each extra path becomes a File in list order, and cenId is sent
     * alongside the adapter's new-dial-center value.
     */
    @Override
    public void createDialface(String mainPath, List<String> paths, long dialId, int cenId) {
        String token;
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo == null) {
            token = "";
        } else {
            token = serverUserInfo.getToken();
        }

        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        int newDialCenter = 0;
        if (deviceAdapterData != null) {
            newDialCenter = deviceAdapterData.getNewDialCenter();
        }

        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        // An empty paths list yields an empty files list, so the request still goes out with only
        // the main file.
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new File(path));
        }
        addDisposable(((ServerDataApi) model).createDialface(token, new File(mainPath), files, dialId, deviceType, Integer.parseInt(code), newDialCenter, cenId)
                        .compose(RxSchedulers.<BaseEntity<DialCustomUploadResp>>ioToMainThread())
                        .subscribe(
                                this::handleCreateDialfaceMultiResult,
                                this::handleCreateDialfaceMultiError));
    }

    /**
     * Shares its success and fail callbacks with the single-image upload, so the view cannot tell
     * which upload variant finished.
     */
    private void handleCreateDialfaceMultiResult(BaseEntity<DialCustomUploadResp> result) {
        int code = result.getCode();
        switch (code) {
            case 200:
                DialCustomUploadResp dialCustomUploadResp = result.getData();
                ((HealthDataView7) view).onUpLoadImageSuccess(dialCustomUploadResp);
                break;
            case 402:
                // expired token: broadcast so the login state can be reset
                EventBus.getDefault().post(new ReceivedDataEvent("login_token_fail"));
                break;
            default:
                ((HealthDataView7) view).onUpLoadImageFail();
                break;
        }
    }

    /**
     * A transport or parsing error gives the same fail callback as a non-200, non-402 server code.
     */
    private void handleCreateDialfaceMultiError(Throwable throwable) {
        if (view != null) {
            ((HealthDataView7) view).onUpLoadImageFail();
        }
    }
}
