package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;
import app.contract.WearDataRepository;

import app.mvp.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lc.EventBus;

/**
 * Abstract presenter that syncs health data between the server and the local store through the
 * WearDataRepository held in model. Every stream is registered with addDisposable, and results are
 * delivered through the view or as EventBus events.
 */
public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    private static final String TAG;
    int count = 0;

    @Override
    public void updateOxygenData() {
        // Download is skipped for anonymous users and when no server user or token is held. Every
        // later step needs the token, so nothing is read or saved in that case.
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        // The last sync cursor is stored per data type under its own preference keys. It is kept
        // in two forms, a string and a long, and both are sent to the server.
        String updateTimes = (String) SPUtils.getUserPreference(context, "oxygen_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "oxygen_updateTimes2", 0L);
        // When no cursor has been stored yet (empty string or 0L), the registration time is used,
        // so the first sync covers everything since sign-up.
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        // zip waits for both the server response and the local list, then merges them in one step.
        // It emits only as many results as the shorter of the two sources, so a source that
        // completes empty produces no merge and no save.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateOxygenData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getOxygenDataFromDao(), (serverEntity, oxygenDataList) -> {
            return mergeOxygenData(serverEntity, oxygenDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(saveOxygenDataList -> saveOxygenData(saveOxygenDataList))
                .subscribe(saveDataList -> {
                    // An empty or null merge result posts nothing. Otherwise only the last element
                    // of the list is posted.
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    OxygenData oxygenData = saveDataList.get(saveDataList.size() - 1);
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_oxygen_data", oxygenData));
                }, error -> onUpdateOxygenError(error)));
    }

    @Override
    public void updatePasswordByEmail(String email, String password, String code) {
        Disposable disposable = ((WearDataRepository) model)
                .updatePasswordByEmail(email, password, code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    onEmailRegisterResult(email, password, serverEntity);
                }, e -> {
                    onEmailUpdatePasswordError(e);
                });
        addDisposable(disposable);
    }

    @Override
    public void updatePasswordByPhone(String phone, String password, String code, String areaCode) {
        Disposable disposable = ((WearDataRepository) model)
                .updatePasswordByPhone(phone, password, code, areaCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    onPhoneRegisterResult(phone, code, serverEntity);
                }, e -> {
                    onPhoneUpdatePasswordError(e);
                });
        addDisposable(disposable);
    }

    // qrCode
    @Override
    public void updateQRCode() {
        String token = UserOperationManager.get().getToken();

        addDisposable(((WearDataRepository) model)
                .updateQRCode(token, null)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    saveQrCodeData(serverEntity);
                }, e -> {

                }));

    }

    @Override
    public void updateSleepData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "sleep_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "sleep_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        // This follows the same pattern as updateOxygenData: zip the server response with the
        // local sleep list, merge, save, then post the last entry.
        addDisposable(Flowable.zip(((WearDataRepository) model).updateSleepData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getSleepDataFromDao(), (serverEntity, sleepDataList) -> {
            return convertServerSleepData(serverEntity, sleepDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(sleepDataList -> saveSleepData(sleepDataList))
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    SleepData sleepData = saveDataList.get(saveDataList.size() - 1);
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_sleep_data", sleepData));
                }, error -> onSleepUpdateError(error)));
    }

    @Override
    public void updateSportData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "sport_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "sport_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        addDisposable(Flowable.zip(((WearDataRepository) model).updateSportData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getSportDetailDataFromDao(), (serverEntity, sportDetailDataList) -> {
            return mergeSportData(serverEntity, sportDetailDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(sportDetailDataList -> saveSportData(sportDetailDataList))
                .subscribe(saveDataList -> {
                    // An update event is posted after every successful merge, with no payload and
                    // even when the merged list is empty.
                    EventBus.getDefault().post(new ReceivedDataEvent("update_sport_data"));
                }, error -> onSportUpdateError(error)));
    }

    @Override
    public void updateStepData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "step_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "step_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        Logger.logInfo(TAG, "updateStepData ");
        addDisposable(Flowable.zip(((WearDataRepository) model).updateStepData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getStepDataFromDao(), (serverEntity, stepDataList) -> {
            return mergeStepData(serverEntity, stepDataList);
        })
                .doOnNext(saveStepDataList -> saveStepData(saveStepDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    // Only today's record is posted, matched by comparing strings. This works only
                    // if DateUtils.formatDate and getDateTimes use the same date format. When no
                    // record is dated today, no event is posted.
                    String todayDateString = DateUtils.formatDate(new Date());
                    for (StepData stepData: (List<StepData>) saveDataList) {
                        if (stepData.getDateTimes().equals(todayDateString)) {
                            Logger.logInfo(TAG, "today stepData  = " + stepData.toString());
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_response_step_data", stepData));
                            // Only the first record matching today is posted.
                            break;
                        }
                    }
                }, error -> {
                    // Step download errors are only logged; the view is not notified.
                    Logger.logWarning(TAG, "updateStepData error = " + error.getMessage());
                }));
    }

    @Override
    public void updateTemperatureData() {
        if (UserOperationManager.get().isAnonymous() || UserOperationManager.get().getServerUserInfo() == null || TextUtils.isEmpty(UserOperationManager.get().getServerUserInfo().getToken())) {
            return;
        }

        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        final String token = serverUserInfo.getToken();
        String updateTimes = (String) SPUtils.getUserPreference(context, "temperature_updateTimes", "");
        long updateTimes2 = (long) SPUtils.getUserPreference(context, "temperature_updateTimes2", 0L);
        if (TextUtils.isEmpty(updateTimes)) {
            updateTimes = serverUserInfo.getRegisterTime();
        }
        if (updateTimes2 == 0L) {
            updateTimes2 = serverUserInfo.getRegisterTimestamp();
        }

        addDisposable(Flowable.zip(((WearDataRepository) model).updateTemperatureData(token, updateTimes, updateTimes2),
                ((WearDataRepository) model).getTemperatureDataFromDao(), (serverEntity, temperatureDataList) -> {
            return mergeTemperatureData(serverEntity, temperatureDataList);
        })
                .compose(RxSchedulers.ioToMainThread())
                .doOnNext(saveDataList -> saveTemperatureData(saveDataList))
                .subscribe(saveDataList -> {
                    if (saveDataList == null || saveDataList.size() <= 0) return;
                    TemperatureData temperatureData = saveDataList.get(saveDataList.size() - 1);
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_response_temp_data", temperatureData));
                }, error -> logTemperatureUpdateError(error)));

    }

    @Override
    public void updateUserInfo() {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // With no server user held, no request is made and the view is told the info is empty
        // instead.
        if (null != serverUserInfo) {
            Logger.logInfo(TAG, "serverUserInfo = " + serverUserInfo.toString());
            addDisposable((((WearDataRepository) model).updateUserInfo(serverUserInfo))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(entity -> handleUserInfoUpdate(serverUserInfo, entity),
                            throwable -> notifyUserInfoUpdateError(throwable)));
        } else {
            if (view != null) {
                ((DataResponseView2) view).onResponseUpdateUserInfoEmpty();
            }
        }
    }

    @Override
    public void uploadBloodData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        // A new list is made on each call. The flatMap step fills it and the subscriber reads it,
        // so that the result handler knows which records were sent.
        final List uploadBloodDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getBloodDataNoUploadFromDao()
                .flatMap(noUploadDataList -> buildBloodUploadFlow(uploadBloodDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleBloodUploadResult(uploadBloodDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadGlucoseData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        // The same collect-then-handle pattern is used for every upload below. The list is local
        // to one call, so concurrent calls do not share it.
        final List<GlucoseData> uploadGlucoseDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getGlucoseDataNoUploadFromDao()
                .flatMap(noUploadDataList -> buildGlucoseUploadFlow(uploadGlucoseDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleGlucoseUploadResult(uploadGlucoseDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadHeadImage(File file) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // serverUserInfo is passed as fetched, with no null check here.
        addDisposable(((WearDataRepository) model).uploadHeadImage(serverUserInfo, file)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleHeadImageUploadResult(serverUserInfo, entity),
                        throwable -> handleHeadImageUploadError(throwable)));
    }

    @Override
    public void uploadHeartData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List uploadHeartDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getHeartDataNoUploadFromDao()
                .flatMap(noUploadDataList -> buildHeartUploadFlow(uploadHeartDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleHeartUploadResult(uploadHeartDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadMedal(List list) {
        addDisposable(((WearDataRepository) model).
                uploadMedal(list)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleMedalUploadResult(list, entity),
                        throwable -> handleMedalUploadFailure(list, throwable)));
    }

    @Override
    public void uploadOxygenData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<OxygenData> uploadOxygenDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getOxygenDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadOxygenBatch(uploadOxygenDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleOxygenUploadResult(uploadOxygenDataList, entity),
                        throwable -> {

                        }));
    }

    // qrCode
    @Override
    public void uploadQrCode(String content, int controlType, int platform, int w, int h, String remarks) {
        String token = UserOperationManager.get().getToken();
        // The user id is read now, before the request, and captured for the result handler.
        int userId = UserOperationManager.get().getUid();
        // If either side exceeds 80, both are set to 80, so the aspect ratio is not kept. For
        // example, w=100, h=40 becomes 80x80, while w=60, h=40 is left as is.
        if (w > 80 || h > 80) {
            w = h = 80;
        }
        Disposable disposable = ((WearDataRepository) model)
                .uploadQrCode(token, content, controlType, w, h, remarks)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(serverEntity -> {
                    handleQRCodeReceived(userId, platform, controlType, content, remarks, serverEntity);
                }, e -> {
                    e.printStackTrace();
                    // On failure, a fail event is posted so listeners can react even though no QR
                    // data arrives.
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_qrcode_fail"));
                });
        addDisposable(disposable);
    }

    @Override
    public void uploadSleepData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<SleepData> uploadSleepDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getSleepDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadSleepBatch(uploadSleepDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleSleepUploadResult(uploadSleepDataList, entity),
                        throwable -> Logger.logInfo(TAG, "upload sleep " + throwable.getMessage())));
    }

    @Override
    public void uploadSportData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<SportDetailData> uploadSportDetailDataList = new ArrayList<>();

        addDisposable(((WearDataRepository) model)
                .getSportDetailDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadSportBatch(uploadSportDetailDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleSportUploadResult(uploadSportDetailDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadSportImage() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }

        // The not-yet-uploaded list is read synchronously on the calling thread, before any stream
        // starts.
        List<SportDetailData> list = ((WearDataRepository) model).getSportDetailImageNoUploadFromDao();
        Logger.logWarning(getClass().getSimpleName(), "mUploadSportDataList = " + list.size());
        for (SportDetailData sportDetailData: list) {
            // Each record gets its own stream and disposable, so one failed image upload does not
            // stop the others.
            addDisposable(Flowable.just(sportDetailData)
                    .flatMap(data -> uploadSportImage2(data))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(entity -> saveSportDetailIcon(sportDetailData, entity),
                            throwable -> {

                            }));
        }
    }

    @Override
    public void uploadSportNeedAnalysisData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<SportDetailData> uploadSportDetailDataList = new ArrayList<>();
        // This selects sport records whose analysis has not been uploaded, which is a separate
        // query from the general sport upload.
        addDisposable(((WearDataRepository) model)
                .getSportDetailDataNoUploadAnalysisFromDao()
                .flatMap(noUploadDataList -> uploadSportAnalysisData(uploadSportDetailDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleSportUploadResult2(uploadSportDetailDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadStepData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<StepData> uploadStepDataList = new ArrayList<>();

        addDisposable(((WearDataRepository) model)
                .getStepDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadStepData2(uploadStepDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> handleStepUploadResult(uploadStepDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void uploadTemperatureData() {
        if (UserOperationManager.get().isAnonymous()) {
            return;
        }
        final List<TemperatureData> uploadTemperatureDataList = new ArrayList<>();
        addDisposable(((WearDataRepository) model)
                .getTemperatureDataNoUploadFromDao()
                .flatMap(noUploadDataList -> uploadTemperatureData3(uploadTemperatureDataList, noUploadDataList))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> uploadTemperatureData2(uploadTemperatureDataList, entity),
                        throwable -> {

                        }));
    }

    @Override
    public void bindDevice(final int productId, final int deviceType, final String deviceName, final String bluetoothMac, final String sn, final String otherJson) {
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        // The token stays empty when no server user is held, and the bind request is still sent.
        String token = "";
        if (null != serverUserInfo) {
            token = serverUserInfo.getToken();
        }
        // The session key comes from preferences and is sent along with the bind request.
        String sessionKey = (String) SPUtils.getUserPreference(context, "bind_device_server_sessionkey", "");
        final ServerUserInfo finalServerUserInfo = serverUserInfo;
        final String finalSessionKey = sessionKey;
        addDisposable(((WearDataRepository) model).bindDevice(token, productId, deviceType, deviceName, bluetoothMac, sn, sessionKey, otherJson)
                .doOnNext(serverEntity -> bindDevice2(finalServerUserInfo, productId, deviceType, deviceName, bluetoothMac, finalSessionKey, serverEntity))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entity -> onBindDeviceResult(entity), throwable -> onBindDeviceError(throwable)));
    }

    @Override
    public List queryMedal(String date, int source) {
        // This is a synchronous repository query on the calling thread; no stream or disposable is
        // involved.
        return ((WearDataRepository) model).queryMedal(date, source);
    }

    @Override
    public List queryMedal(int source) {
        return ((WearDataRepository) model).queryMedal(source);
    }

    @Override
    public void requestBloodData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getBloodDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleBloodListResult(array), throwable -> handleBloodListError(throwable)));
    }

    @Override
    public void requestGlucoseData(String dateString) {
        addDisposable(((WearDataRepository) model).getGlucoseDataFromDao(dateString)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleGlucoseResult(array), throwable -> handleGlucoseRequestError(throwable)));
    }

    @Override
    public void requestHeartData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getHeartDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleHeartListResult(array), throwable -> handleHeartError(throwable)));
    }

    @Override
    public void requestOxygenData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getOxygenDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> notifyOxygenList(array), throwable -> handleOxygenEmptyError(throwable)));
    }

    @Override
    public void requestQRCodeData(int source, Integer priority) {
        addDisposable(((WearDataRepository) model).getQRCodeDataFromDao(source, priority)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> handleSortedQRCodeList(list), throwable -> handleQRCodeLoadError(throwable)));
    }

    @Override
    public void requestRecentGlucose(GlucoseData glucoseData, int offset) {
        // The glucose detail is computed synchronously on the calling thread and is handed to the
        // view only when one is attached.
        if (view != null) {
            ((DataResponseView2) view).onResponseGlucoseListData(((WearDataRepository) model).getGlucoseDetailDataFromGlucoseData(glucoseData, offset));
        }
    }

    @Override
    public void requestSleepData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getSleepDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> notifySleepList(array), throwable -> onSleepDataError2(throwable)));
    }

    @Override
    public void requestSportData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getSportDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> notifySportListData(array), throwable -> onSportLoadError(throwable)));
    }

    @Override
    public void requestStepData(String startDate, String endDate) {
        addDisposable(((WearDataRepository) model).getStepDataFromDao(startDate, endDate)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleStepListResult(array), throwable -> handleStepLoadError(throwable)));
    }

    @Override
    public List queryMedal(boolean isDistance, int type) {
        // A distance medal is queried as 0 and any other medal as 1.
        return ((WearDataRepository) model).queryMedal(isDistance ? 0 : 1, type);
    }

    @Override
    public void requestRecentGlucose() {
        addDisposable(((WearDataRepository) model).getGlucoseDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(array -> handleGlucoseData(array), throwable -> onGlucoseDataError(throwable)));
    }

    /**
     * 上传运动数据
     */
    @Override
    public void uploadSportData(List uploadSportDataList) {
        // The same list reference reaches both the success and the error handler, so either one
        // can act on the records that were sent.
        final List uploadSportDataList2 = uploadSportDataList;
        String token = UserOperationManager.get().getToken();
        addDisposable(((WearDataRepository) model).uploadSportData(token, uploadSportDataList2)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleSportSaveResult(uploadSportDataList2, response),
                        error -> saveSportOnError(uploadSportDataList2, error)));
    }
}
