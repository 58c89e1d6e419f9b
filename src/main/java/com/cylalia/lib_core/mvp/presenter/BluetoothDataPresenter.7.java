package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.UploadImgEntry;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;
import app.device.WearBleManager;
import app.mvp.BasePresenter;

import io.reactivex.Flowable;
import java.util.List;

import eventbus.EventBus;
import org.reactivestreams.Publisher;

/**
 * Every view callback is guarded by a null check, because the view can be missing when a result
 * arrives. The view is treated as DataResponseView2 and the model as WearDataRepository.
 */
public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {
    private static final String TAG;

    private void onDownloadWeightError(Throwable throwable) {
        Logger.logInfo(TAG, "get banner exception");
        if (view != null) {
            ((DataResponseView2) view).onResponseDownloadWeightFail();
        }
    }

    /**
     * A successful registration logs straight in with the same phone and password. A failure is
     * mapped from its code to a message.
     */
    private void onRegisterResult(String phone, String password, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            loginPhone(phone, password);
            return;
        }
        if (view != null) {
            if (baseData.getCode() == 2) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_incorrect_email_format));
                return;
            }
            if (baseData.getCode() == 3) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_email_already_exists));
                return;
            }
            if (baseData.getCode() == 4) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_email_does_not_exists));
                return;
            }
            if (baseData.getCode() == 5) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_user_already_exists));
                return;
            }
            if (baseData.getCode() == 6) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_user_does_not_exists));
                return;
            }
            if (baseData.getCode() == 7) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_verification_code_time_out));
                return;
            }
            if (baseData.getCode() == 8) {
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_verification_code_error));
                return;
            }
            // Codes 22 and 1003 both mean the phone is already registered, and 24 means it is not
            // registered. Any other code is appended to the generic message, so code 9 shows the
            // fail text followed by "9".
            if (baseData.getCode() != 22 && baseData.getCode() != 1003) {
                if (baseData.getCode() == 24) {
                    ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.app_phone_not_register));
                    return;
                }
                ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_register_fail) + baseData.getCode());
                return;
            }
            ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.app_phone_has_register));
        }
    }

    /**
     * Only the first record is turned into detail data. An empty list, a null list and a request
     * error all end in the empty-data callback.
     */
    private void onStepDataResult(List list) {
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseStepData(((WearDataRepository) model).getStepDetailDataFromStepData((StepData) list.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseStepEmptyData();
            }
        }
    }

    /**
     * Records are flagged uploaded and saved only on success. On failure the list is left
     * untouched.
     */
    private void onBloodUploadResult(List list, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            for (BloodData bloodData : (List<BloodData>) list) {
                bloodData.setUpload(true);
            }
            ((WearDataRepository) model).saveBloodDataToDao(list);
        }
    }

    /**
     * A null result counts as failure, the same as an unsuccessful one.
     */
    private void onDownloadWeightPlanResult(BaseEntity baseData) {
        if (baseData != null && baseData.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onResponseDownloadWeightPlan((List) baseData.getData());
            }
        } else {
            Logger.logInfo(TAG, "weight is null");
            if (view != null) {
                ((DataResponseView2) view).onResponseDownloadWeightPlanFail();
            }
        }
    }

    private void onRegisterError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseRegisterFail(context.getString(R.string.string_register_fail));
        }
    }

    private void onStepDataError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseStepEmptyData();
        }
    }

    // Adds the pending records to the collected list and uploads them, or emits an empty entity when there is nothing to send
    private Publisher uploadGlucoseBatch(List uploadedList, List pendingList) {
        String token = UserOperationManager.get().getToken();
        // Sending needs both a non-empty batch and a non-empty token. Otherwise the upload is
        // skipped and a default BaseEntity is emitted so the stream still produces one item.
        if (pendingList != null && pendingList.size() > 0 && !TextUtils.isEmpty(token)) {
            // The caller's list collects exactly the records that were sent, so the result handler
            // can flag those same records after the server answers.
            uploadedList.addAll(pendingList);
            return ((WearDataRepository) model).uploadGlucoseData(token, pendingList);
        }
        return Flowable.just(new BaseEntity());
    }

    private void onDownloadWeightPlanError(Throwable throwable) {
        Logger.logInfo(TAG, "get banner exception");
        if (view != null) {
            ((DataResponseView2) view).onResponseDownloadWeightPlanFail();
        }
    }

    /**
     * Discover is switched off, but the view still gets the success callback, with null, so it can
     * carry on without a config.
     */
    private void onAppConfigError(Throwable throwable) {
        Logger.logInfo(TAG, "request discover fail");
        AppConfig2.discoverEnabled = false;
        if (view != null) {
            ((DataResponseView2) view).onResponseAppConfigSuccess(null);
        }
    }

    private void onStepListResult(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseStepListData(list);
        }
    }

    private void onGlucoseUploadResult(List list, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            for (GlucoseData glucoseData : (List<GlucoseData>) list) {
                glucoseData.setUpload(true);
            }
            ((WearDataRepository) model).saveGlucoseDataToDao(list);
        }
    }

    /**
     * On success the payload is used as a DeviceAdapterData without a null check. A 402 result
     * posts "login_token_fail". Any other failure is silently ignored.
     */
    private void onFindByDevicePlanResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            DeviceAdapterData data = (DeviceAdapterData) baseData.getData();
            if (view != null) {
                ((DataResponseView2) view).onResponseFindByDevicePlan(data.getDevicePlan());
            }
        } else if (baseData.getCode() == 402) {
            EventBus.c().l(new ReceivedDataEvent("login_token_fail"));
        }
    }

    /**
     * As with steps, only the first record is shown, and a null or empty list is reported as
     * empty.
     */
    private void onBloodDataResult(List list) {
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseBloodData(((WearDataRepository) model).getBloodDetailDataFromBloodData((BloodData) list.get(0)));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseBloodEmptyData();
            }
        }
    }

    private void onStepListError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseStepEmptyData();
        }
    }

    /**
     * The returned head and cover image paths are written into the given user object, and then the
     * whole user info is pushed through updateUserInfo.
     */
    private void onUploadHeadImageResult(ServerUserInfo userInfo, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            UploadImgEntry data = (UploadImgEntry) baseData.getData();
            userInfo.setHeadImage(data.getHeadImage());
            userInfo.setCoverImage(data.getCoverImage());
            updateUserInfo();
            return;
        }
        if (view != null) {
            ((DataResponseView2) view).onResponseUploadHeadImageFail(context.getString(R.string.string_update_user_fail));
        }
    }

    /**
     * Stores the first record's update time under "device_update_times". findByUpdateTime reads
     * that key back as its cursor for the next request. Nothing is stored when the call fails or
     * the list is empty, so the cursor stays unchanged.
     */
    private void onFindByUpdateTimeResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            List data = (List) baseData.getData();
            if (data != null && data.size() > 0) {
                DeviceAdapterData first = (DeviceAdapterData) data.get(0);
                SPUtils.putUserValue(context, "device_update_times", first.getUpdateTime());
                ((WearDataRepository) model).saveDeviceAdapterData(data);
            }
        }
    }

    private void onBloodDataError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodEmptyData();
        }
    }

    private void onTemperatureDataResult(List list) {
        if (list != null && list.size() > 0) {
            if (view != null) {
                ((DataResponseView2) view).onResponseTemperatureData((TemperatureData) list.get(0));
            }
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseTemperatureEmptyData();
            }
        }
    }

    private void onUploadHeadImageError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseUploadHeadImageFail(context.getString(R.string.string_update_user_fail));
        }
    }

    /**
     * Before the server copy replaces the cached user, the password is copied over from the cached
     * one. The new user is cached, written to preferences as JSON, broadcast, and only then
     * reported to the view.
     */
    private void onFindCurrentUserResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            ServerUserInfo userInfo = (ServerUserInfo) baseData.getData();
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (userInfo != null) {
                userInfo.setPassword(serverUserInfo.getPassword());
                UserOperationManager.get().setServerUserInfo(userInfo);
                SPUtils.putUserValue(context, SPUtils.userInfoKey, new Gson().toJson(userInfo));
                EventBus.c().l(new ReceivedDataEvent("receive_service_user_info"));
                if (view != null) {
                    ((DataResponseView2) view).onResponseFindCurrentUserInfoSuccess();
                }
            } else {
                if (view != null) {
                    ((DataResponseView2) view).onResponseFindCurrentUserInfoEmpty();
                }
            }
        } else {
            // A 402 result sends only the token failure event and returns. The view gets no fail
            // callback in that case.
            if (baseData.getCode() == 402) {
                EventBus.c().l(new ReceivedDataEvent("login_token_fail"));
                return;
            }
            if (view != null) {
                ((DataResponseView2) view).onResponseFindCurrentUserInfoFail();
            }
        }
    }

    private void onBloodListResult(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodListData(list);
        }
    }

    private void onTemperatureDataError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseTemperatureEmptyData();
        }
    }

    // Adds the pending records to the collected list and uploads them, or emits an empty entity when there is nothing to send
    private Publisher uploadHeartBatch(List uploadedList, List pendingList) {
        String token = UserOperationManager.get().getToken();
        // The same rules apply as for glucose: an empty batch or a missing token skips the
        // request. The records sent are appended to uploadedList first.
        if (pendingList != null && pendingList.size() > 0 && !TextUtils.isEmpty(token)) {
            uploadedList.addAll(pendingList);
            return ((WearDataRepository) model).uploadHeartData(token, pendingList);
        }
        return Flowable.just(new BaseEntity());
    }

    private void onFindCurrentUserError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseFindCurrentUserInfoFail();
        }
    }

    private void onBloodListError(Throwable throwable) {
        if (view != null) {
            ((DataResponseView2) view).onResponseBloodEmptyData();
        }
    }

    private void hideViewLoading() {
        if (view != null) {
            ((DataResponseView2) view).hideLoading();
        }
    }

    private void onHeartUploadResult(List list, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            for (HeartData heartData : (List<HeartData>) list) {
                heartData.setUpload(true);
            }
            ((WearDataRepository) model).saveHeartDataToDao(list);
        }
    }

    /**
     * A failed result is only written to the log. The view is never told.
     */
    private void onGetAuthInfoResult(String authKey, String authValue, BaseEntity baseData) {
        if (baseData.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).onAuthInfoCallBack((String) baseData.getData(), authKey, authValue);
            }
            return;
        }
        AppUtils.writeLog("Response error code:" + baseData.getCode());
    }

    private void onGlucoseListResult(List list) {
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseListData(list);
        }
    }

    /**
     * Codes 2, 3 and 4 get their own toast and every other code gets the generic one.
     * onResponseCodeFail always receives the raw code afterwards.
     */
    private void onForgetVerifyCodeResult(BaseEntity baseData) {
        if (baseData.isSuccess()) {
            if (view != null) {
                ((DataResponseView2) view).showToast(context.getString(R.string.string_verification_code_is_send_to_email));
                ((DataResponseView2) view).onResponseGetForgetVerifyCodeSuccess();
            }
        } else {
            if (view != null) {
                if (baseData.getCode() == 2) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_incorrect_email_format));
                } else if (baseData.getCode() == 3) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_already_exists));
                } else if (baseData.getCode() == 4) {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_email_does_not_exists));
                } else {
                    ((DataResponseView2) view).showToast(context.getString(R.string.string_get_verification_code_fail));
                }
                ((DataResponseView2) view).onResponseCodeFail(baseData.getCode());
            }
        }
    }

    /**
     * Every medal is flagged uploaded and saved whatever the server answered. Only the event name
     * tells success from failure, and a null result counts as failure.
     */
    private void onUploadMedalResult(List list, BaseEntity baseData) {
        if (baseData != null && baseData.isSuccess()) {
            EventBus.c().l(new ReceivedDataEvent("upload_medal_success"));
        } else {
            EventBus.c().l(new ReceivedDataEvent("upload_medal_fail"));
        }
        for (MedalData medalData : (List<MedalData>) list) {
            medalData.setUpload(true);
            ((WearDataRepository) model).saveMedal(medalData);
        }
    }

    /**
     * Clears the stored adapter data, the weekly sync flag and the saved bind state (name, mac and
     * battery reset to empty and 0). It then announces the unbind and drops the BLE connection.
     */
    public void unbindDevice3() {
        UserOperationManager.get().resetDeviceAdapterData();
        HealthSyncManager.getInstance().resetWeekFlag();
        SPUtils.getUserEditor(context).putBoolean("bind_device", false)
                .putString("deviceName", "")
                .putString("mac", "")
                .putInt("battery", 0)
                .apply();
        // The connected device is read while it is still connected and sent with the event. Keep
        // this before disconnectDevice so listeners get the device being unbound.
        EventBus.c().l(new ReceivedDataEvent("response_bind",
                WearBleManager.getInstance().getConnectDevice()));
        WearBleManager.getInstance().disconnectDevice();
    }

    /**
     * Binds with a null final argument.
     */
    @Override
    public void bindDevice(int number, int devicePlan, String deviceMac, String deviceName, String mac) {
        this.bindDevice(number, devicePlan, deviceMac, deviceName, mac, null);
    }

    @Override
    public void cancelAccount() {
        String token = UserOperationManager.get().getToken();
        addDisposable(((WearDataRepository) model).cancelAccount(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onCancelAccountResult(baseData), throwable -> onCancelAccountError(throwable)));
    }

    @Override
    public void checkEmailVerifyCode(String codeAccount, String code) {
        // doFinally dismisses the loading state after success, after error and on disposal alike.
        addDisposable(((WearDataRepository) model).checkEmailVerifyCode(codeAccount, code)
                .compose(RxSchedulers.ioToMainThread())
                .doFinally(this::dismissLoading2)
                .subscribe(baseData -> onCheckVersionResult(baseData), throwable -> onSendRegisterCodeError(throwable)));
    }

    @Override
    public void checkForgetEmail(String email) {
        // Errors are swallowed, so a failed check produces no callback.
        addDisposable(((WearDataRepository) model).checkForgetEmail(email)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onCheckForgetEmailResult(email, baseData), throwable -> {
                }));
    }

    @Override
    public void checkPhoneVerifyCode(int codeType, String codeAccount, String verifyCode, String account) {
        // doFinally hides the phone code loading whichever way the request ends.
        addDisposable(((WearDataRepository) model).checkPhoneVerifyCode(codeType, codeAccount, verifyCode, account)
                .compose(RxSchedulers.ioToMainThread())
                .doFinally(this::hidePhoneCodeLoading)
                .subscribe(baseData -> onCheckPhoneVerifyCodeResult(baseData), throwable -> onCheckPhoneVerifyCodeError(throwable)));
    }

    @Override
    public void checkRegisterEmail(String email) {
        addDisposable(((WearDataRepository) model).checkRegisterEmail(email)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onCheckRegisterEmailResult(email, baseData), throwable -> onCheckRegisterEmailError(throwable)));
    }

    @Override
    public void clearDialData() {
        // The outcome and any error are both ignored.
        addDisposable(((WearDataRepository) model).clearDialData()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(result -> {
                }, throwable -> {
                }));
    }

    @Override
    public void clearQRCode(Integer codeId) {
        String token = UserOperationManager.get().getToken();
        // doOnNext runs for each result before the subscriber's own handler sees it.
        addDisposable(((WearDataRepository) model).clearQRCode(token, codeId)
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(baseData -> onClearQRCodeNext(codeId, baseData))
                .subscribe(baseData -> onClearQRCodeResult(baseData), throwable -> onClearQRCodeError(throwable)));
    }

    @Override
    public void deleteAllWeight() {
        ((WearDataRepository) model).deleteAllWeight();
    }

    @Override
    public void deleteSleepData(String date) {
        ((WearDataRepository) model).deleteSleep(date);
    }

    @Override
    public void deleteStepData(String date) {
        ((WearDataRepository) model).deleteStepData(date);
    }

    @Override
    public void deleteWeightPlan() {
        ((WearDataRepository) model).deleteWeightPlan();
    }

    @Override
    public void downloadFirmwareFile(List firmwareList, String savePath, List resultList) {
        // The download runs on a plain thread that is not passed to addDisposable, so disposing
        // this presenter's subscriptions does not stop it.
        new Thread(() -> runFirmwareDownload(firmwareList, savePath, resultList)).start();
    }

    @Override
    public void downloadMedal() {
        addDisposable(((WearDataRepository) model).downloadMedal()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onDownloadMedalResult(baseData), throwable -> onDownloadMedalError(throwable)));
    }

    @Override
    public void downloadWeight(long startTime, long endTime) {
        addDisposable(((WearDataRepository) model).downloadWeight(startTime, endTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onDownloadWeightResult(baseData), throwable -> onDownloadWeightError(throwable)));
    }

    @Override
    public void downloadWeightPlan() {
        addDisposable(((WearDataRepository) model).downloadWeightPlan()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onDownloadWeightPlanResult(baseData), throwable -> onDownloadWeightPlanError(throwable)));
    }

    @Override
    public void findByDevicePlanAndNumber(int number) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // Without cached server user info no request is made and the view hears nothing. The token
        // comes from that cached user.
        if (serverUserInfo != null) {
            String token = serverUserInfo.getToken();
            addDisposable(((WearDataRepository) model).findByDevicePlanAndNumber(token, number)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(baseData -> onFindByDevicePlanResult(baseData), throwable -> {
                    }));
        }
    }

    @Override
    public void findByUpdateTime() {
        // The default is "", so the first call for a user sends an empty update time.
        String updateTime = (String) SPUtils.getUserValue(context, "device_update_times", "");
        addDisposable(((WearDataRepository) model).findByUpdateTime(updateTime)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onFindByUpdateTimeResult(baseData), throwable -> {
                }));
    }

    @Override
    public void findCurrentUser() {
        // Without a token no request is sent, and the view is told the user is empty.
        if (!TextUtils.isEmpty(UserOperationManager.get().getToken())) {
            addDisposable(((WearDataRepository) model).findCurrentUser(UserOperationManager.get().getToken())
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(baseData -> onFindCurrentUserResult(baseData), throwable -> onFindCurrentUserError(throwable)));
            return;
        }
        if (view != null) {
            ((DataResponseView2) view).onResponseFindCurrentUserInfoEmpty();
        }
    }

    @Override
    public void getAuthInfo(String authKey, String authValue) {
        // "0" is sent as the firmware code when none has been stored.
        String firmwareCode = (String) SPUtils.getValue(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        String mac = UserOperationManager.get().getMac();
        addDisposable(((WearDataRepository) model).getAuthInfo(authKey, authValue, firmwareCode, mac)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onGetAuthInfoResult(authKey, authValue, baseData),
                        throwable -> AppUtils.writeLog("airoha/auth/getAuthInfo:" + throwable.getMessage())));
    }

    @Override
    public void getHelpConfig() {
        addDisposable(((WearDataRepository) model).getHelpConfig()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> handleHelpConfig(baseData), throwable -> {
                }));
    }

    @Override
    public void getMensturalHistory() {
        String token = UserOperationManager.get().getToken();
        addDisposable(((WearDataRepository) model).getMensturalHistory(token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onMenstrualHistoryResult(baseData), throwable -> onMenstrualHistoryError(throwable)));
    }

    @Override
    public void getOfflineMap() {
        addDisposable(((WearDataRepository) model).getOfflineMap()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onOfflineMapResult(baseData), throwable -> AppUtils.writeLog(throwable.getMessage())));
    }

    @Override
    public void getRecentEcg() {
        addDisposable(((WearDataRepository) model).getRecentEcg()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> onRecentEcgResult(list), throwable -> onRecentEcgError(throwable)));
    }

    @Override
    public void getStravaOauthToken(String code) {
        // One Gson instance serves both the response and the error handler.
        Gson gson = new Gson();
        addDisposable(((WearDataRepository) model).getStravaOauthToken(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onStravaTokenResponse(gson, response), throwable -> onStravaTokenError(gson, throwable)));
    }

    @Override
    public void handleQRCode(String barCode) {
        // Flowable.just takes a value that already exists, so handleQRCode runs right here on the
        // calling thread before ioToMainThread applies. Only the delivery of its result moves
        // threads. An exception thrown by handleQRCode reaches the caller directly, not
        // onHandleQRCodeError.
        addDisposable(Flowable.just(((WearDataRepository) model).handleQRCode(barCode))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(resp -> onHandleQRCodeResult(resp), throwable -> onHandleQRCodeError(throwable)));
    }

    @Override
    public void loginAnonymously(String verCode) {
        addDisposable(((WearDataRepository) model).loginAnonymously(verCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onLoginAnonymouslyResult(baseData), throwable -> onLoginAnonymouslyError(throwable)));
    }

    @Override
    public void loginEmail(String email, String password) {
        addDisposable(((WearDataRepository) model).loginEmail(email, password)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onLoginEmailResult(email, password, baseData), throwable -> onLoginEmailError(throwable)));
    }

    @Override
    public void loginEmailVerCode(String email, String verCode) {
        addDisposable(((WearDataRepository) model).loginEmailVerCode(email, verCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(baseData -> onLoginEmailVerCodeResult(email, baseData), throwable -> onLoginEmailVerCodeError(throwable)));
    }
}
