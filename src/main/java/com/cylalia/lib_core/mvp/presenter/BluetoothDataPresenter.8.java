package com.cylalia.lib_core.mvp.presenter;

import android.os.Handler;
import android.text.TextUtils;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.AppConfig2;

import app.contract.WearDataRepository;
import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import java.util.Date;
import java.util.List;

import eventhub.EventHub;

import app.mvp.BasePresenter;

/**
 * Abstract presenter that runs repository requests for DataResponseView2. It casts model to
 * WearDataRepository and view to DataResponseView2 in every method, so both must be of those
 * types. Every subscription goes through addDisposable.
 */
public abstract class BluetoothDataPresenter extends BasePresenter implements DataRequestPresenter {

    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * presenter. Construction therefore has to happen on a thread with a Looper, or the
     * constructor throws.
     */
    protected Handler handler = new Handler();

    private static final String TAG;

    private int appConfigRetryCount = 0;

    @Override
    public void updateFirmwareVersion(int deviceType, int updateType) {
        String token = UserOperationManager.get().getToken();
        // Without a token no request is made and no failure event is posted, so listeners hear
        // nothing.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // This logs the constant true on every call, not a result.
        Logger.logTagged(TAG, "requestApi firmware = " + true);
        // Any error, network or parsing, is reported to listeners only as the
        // "receive_firmware_update_info_fail" event.
        addDisposable(((WearDataRepository) model)
                .updateFirmwareVersionFromServer(token, deviceType, updateType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleFirmwareUpdateInfo,
                        throwable -> EventHub.getInstance().post(new BusEvent("receive_firmware_update_info_fail"))
                ));
    }

    @Override
    public void updateHeartData() {
        // Anonymous users and users without a server token never sync; the call returns silently
        // with no event.
        if (!UserOperationManager.get().isAnonymous()) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getToken())) {
                String token = serverUserInfo.getToken();
                // Two watermarks are kept, a string time and a long timestamp. Each falls back on
                // its own to the account's registration value when its preference is empty or 0,
                // so a first sync starts from registration.
                String updateTimes = (String) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "heart_updateTimes", "");
                long updateTimes2 = (long) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "heart_updateTimes2", 0L);
                if (TextUtils.isEmpty(updateTimes)) {
                    updateTimes = serverUserInfo.getRegisterTime();
                }
                if (updateTimes2 == 0) {
                    updateTimes2 = serverUserInfo.getRegisterTimestamp();
                }
                // zip pairs one server emission with one local DAO emission. If either source
                // completes without emitting, nothing is merged, saved or posted.
                addDisposable(
                        Flowable.zip(((WearDataRepository) this.model).updateHeartData(token, updateTimes, updateTimes2), ((WearDataRepository) model).getHeartDataFromDao(), (listBaseEntity, heartData) -> mergeHeartData(listBaseEntity, heartData))
                                .compose(RxSchedulers.ioToMainThread())
                                .doOnNext(this::saveHeartList)
                                .subscribe(heartDataList -> {
                                    // Only the last element of the merged list is posted as the
                                    // latest reading. A null or empty list posts nothing.
                                    if (heartDataList != null && heartDataList.size() > 0) {
                                        HeartData heartData = heartDataList.get(heartDataList.size() - 1);
                                        EventHub.getInstance().post(new BusEvent("receive_response_heart_data", heartData));
                                    }
                                }, this::logHeartUpdateError));
            }
        }
    }

    @Override
    public void updateBloodData() {
        if (!UserOperationManager.get().isAnonymous()) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getToken())) {
                String token = serverUserInfo.getToken();
                String updateTimes = (String) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "blood_updateTimes", "");
                long updateTimes2 = (long) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "blood_updateTimes2", 0L);
                if (TextUtils.isEmpty(updateTimes)) {
                    updateTimes = serverUserInfo.getRegisterTime();
                }
                if (updateTimes2 == 0) {
                    updateTimes2 = serverUserInfo.getRegisterTimestamp();
                }
                addDisposable(
                        Flowable.zip(
                                ((WearDataRepository) model).updateBloodData(token, updateTimes, updateTimes2),
                                ((WearDataRepository) model).getBloodDataFromDao(),
                                this::mergeServerBloodData)
                                .compose(RxSchedulers.ioToMainThread())
                                .doOnNext(this::saveBloodData)
                                .subscribe(bloodDataList -> {
                                    if (bloodDataList != null && bloodDataList.size() > 0) {
                                        BloodData bloodData = bloodDataList.get(bloodDataList.size() - 1);
                                        EventHub.getInstance().post(new BusEvent("receive_response_blood_data", bloodData));
                                    }
                                }, this::logUpdateBloodError));
            }
        }
    }

    @Override
    public void updateGlucoseData() {
        if (!UserOperationManager.get().isAnonymous()) {
            ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
            if (serverUserInfo != null && !TextUtils.isEmpty(serverUserInfo.getToken())) {
                String token = serverUserInfo.getToken();
                // These keys are spelled "updatetimes" in lower case, unlike the heart and blood
                // keys. Preference keys are case-sensitive, so the spelling must stay as it is to
                // keep reading the existing watermark.
                String updateTimes = (String) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "glucose_updatetimes", "");
                long updateTimes2 = (long) com.cylalia.lib_core.tool.SPUtils.getUserPreference(context, "glucose_updatetimes2", 0L);
                if (TextUtils.isEmpty(updateTimes)) {
                    updateTimes = serverUserInfo.getRegisterTime();
                }
                if (updateTimes2 == 0) {
                    updateTimes2 = serverUserInfo.getRegisterTimestamp();
                }
                addDisposable(
                        Flowable.zip(((WearDataRepository) model).updateGlucoseData(token, updateTimes, updateTimes2), ((WearDataRepository) model).getGlucoseDataFromDao(),
                                this::mergeServerGlucoseData)
                                .compose(RxSchedulers.ioToMainThread())
                                .doOnNext(this::saveGlucoseList)
                                .subscribe(glucoseDataList -> {
                                    if (glucoseDataList != null && glucoseDataList.size() > 0) {
                                        GlucoseData glucoseData = glucoseDataList.get(glucoseDataList.size() - 1);
                                        EventHub.getInstance().post(new BusEvent("receive_response_glucose_data", glucoseData));
                                    }
                                }, this::logGlucoseUpdateError));
            }
        }
    }

    @Override
    public void loginQQ(String uid, String token) {
        addDisposable(((WearDataRepository) model)
                .loginQQ(uid, token)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onQqLoginResult(token, response),
                        this::onThirdPartyLoginError));
    }

    @Override
    public void loginWeChat(String code) {
        addDisposable(((WearDataRepository) model)
                .loginWeChat(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onWeChatLoginResult(code, response),
                        this::onWeChatLoginError));
    }

    @Override
    public void loginFacebook(String code) {
        addDisposable(((WearDataRepository) model)
                .loginFacebook(code)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleFacebookLoginResult,
                        this::handleLoginError3));
    }

    @Override
    public void loginGoogle(String serverAuthCode) {
        addDisposable(((WearDataRepository) model)
                .loginGoogle(serverAuthCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleGoogleLoginResult,
                        this::handleLoginFailure2));
    }

    @Override
    public void loginGoogleWithId(String idToken, String email, String familyName) {
        addDisposable(((WearDataRepository) model)
                .loginGoogleWithId(idToken, email, familyName)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> handleGoogleIdLoginResult(idToken, response),
                        this::handleLoginException));
    }

    @Override
    public void loginTwitter(String oauthToken) {
        addDisposable(((WearDataRepository) model)
                .loginTwitter(oauthToken)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::onTwitterLoginResult,
                        this::handleTwitterLoginError));
    }

    @Override
    public void loginOneStep(String email, String pwd) {
        addDisposable(((WearDataRepository) model)
                .loginOneStep(email, pwd)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleEmailLoginResult,
                        this::handleAuthError));
    }

    @Override
    public void loginPhoneVerCode(String phoneNum, String verCode, String regionCode) {
        addDisposable(((WearDataRepository) model)
                .loginPhoneVerCode(phoneNum, verCode, regionCode)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onPhoneLoginResult(phoneNum, response),
                        this::onPhoneLoginError));
    }

    @Override
    public void loginPhone(String phoneNum, String password) {
        // The region code is fixed to "+86" here, whereas loginPhoneVerCode takes it from the
        // caller.
        addDisposable(((WearDataRepository) model)
                .loginPhone(phoneNum, password, "+86")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(response -> onEmailLoginResult(phoneNum, password, response),
                        this::onEmailLoginError));
    }

    @Override
    public void requestRecentBlood(int bloodType) {
        addDisposable(((WearDataRepository) model)
                .getBloodDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> showBloodData(bloodType, list),
                        this::handleBloodError));
    }

    @Override
    public void requestRecentGlucose(int glucoseType) {
        addDisposable(((WearDataRepository) model)
                .getGlucoseDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(list -> showGlucoseData(glucoseType, list),
                        this::handleGlucoseError));
    }

    @Override
    public void requestRecentBo(int bo) {
        addDisposable(((WearDataRepository) model)
                .getOxygenDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(oxygenDataList -> showOxygenData(bo, oxygenDataList),
                        this::handleOxygenError2));
    }

    @Override
    public void requestRecentHeart(int heartRate) {
        addDisposable(((WearDataRepository) model)
                .getHeartDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(heartDataList -> handleHeartData(heartRate, heartDataList),
                        this::onHeartDataError));
    }

    @Override
    public void requestRecentOxygen() {
        addDisposable(((WearDataRepository) model)
                .getOxygenDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleRecentOxygenData,
                        this::onOxygenDataError));
    }

    @Override
    public void requestRecentSleep() {
        addDisposable(((WearDataRepository) model)
                .getSleepDataFromDao(1)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleSleepData,
                        this::onSleepDataError));
    }

    @Override
    public void requestRecentSport() {
        addDisposable(((WearDataRepository) model)
                .getRecentSport()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleRecentSportResult,
                        this::handleRecentSportError));
    }

    @Override
    public void requestRecentTempature() {
        addDisposable(((WearDataRepository) model)
                .getTemperatureDataFromDao()
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handleRecentTemperatureResult,
                        this::handleRecentTemperatureError));
    }

    @Override
    public void pointComplete(int taskId, int type) {
        addDisposable(((WearDataRepository) model)
                .pointComplete(taskId, type)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(this::handlePointCompleteResult,
                        this::handlePointCompleteError));
    }

    @Override
    public void queryAllSport() {
        // Runs synchronously on the calling thread with no scheduler switch, and the result is
        // dropped when no view is attached.
        List<SportDetailData> sportDetailData = ((WearDataRepository) model).queryAllSport();
        if (view != null) {
            ((DataResponseView2) view).onResponseAllSport(sportDetailData);
        }
    }

    @Override
    public void saveMedal(MedalData medalData) {
        ((WearDataRepository) model).saveMedal(medalData);
        if (view != null) {
            ((DataResponseView2) view).onSaveMedalSuccess();
        }
    }

    @Override
    public void queryMedal() {
        // Synchronous like queryAllSport; the result is discarded when no view is attached.
        List<MedalData> allMedal = ((WearDataRepository) model).queryMedal();
        if (view != null) {
            ((DataResponseView2) view).onResponseMedal(allMedal);
        }
    }

    @Override
    public void requestGlucoseData(String beginTime, String endTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getGlucoseDataFromDao(beginTime, endTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleGlucoseListResult,
                                this::handleGlucoseFailure));
    }

    @Override
    public void requestQRCodeData(Integer id) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getQRCodeDataFromDao(id)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleQRCodeList,
                                this::handleQRCodeEmptyError));
    }

    @Override
    public void requestHeartData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getHeartDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleHeartResult,
                                this::handleHeartRequestError));
    }

    @Override
    public void requestBloodData(String beginTime) {

        addDisposable(
                ((WearDataRepository) this.model)
                        .getBloodDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleBloodDataResult,
                                this::handleBloodDataError));
    }

    @Override
    public void requestOxygenData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getOxygenDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleOxygenData,
                                this::handleOxygenError));
    }

    @Override
    public void requestMenstrual(String beginTime, String endTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getMenstrual(beginTime, endTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleMenstrualResult,
                                this::handleMenstrualError));
    }

    @Override
    public void requestTemperatureData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getTemperatureDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleTemperatureResult,
                                this::handleTemperatureError));
    }

    @Override
    public void requestSleepData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getSleepDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleSleepListResult,
                                this::handleSleepListError));
    }

    @Override
    public void  queryBanner(String bloodPressure,String afterMeals,int bloodType,int preDinner) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .queryBanner(bloodPressure,afterMeals,bloodType,preDinner)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleBannerResult,
                                this::onBannerError));
    }

    @Override
    public void  queryCourse(String content) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .queryCourse(content)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleCourseData,
                                this::notifyCourseError));
    }

    @Override
    public void requestSportData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getSportDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::notifySportList,
                                this::notifySportError));
    }

    @Override
    public void requestSportDataFromDaoLatest() {
        // Errors are swallowed, so on failure the view receives nothing at all.
        addDisposable(
                ((WearDataRepository) this.model).getSportDataFromDaoLatest()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::notifySportDetail,
                                throwable -> {}));
    }

    @Override
    public void queryWeight() {
        addDisposable(
                ((WearDataRepository) this.model)
                        .queryWeight()
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(
                                this::notifyWeightList,
                                this::notifyWeightError)
        );
    }

    @Override
    public void saveWeightPlan(WeightPlan weightPlan) {
        ((WearDataRepository) this.model).saveWeightPlan(weightPlan);
    }

    @Override
    public void saveWeight(Weight weight) {
        ((WearDataRepository) this.model).saveWeight(weight);
    }

    @Override
    public void requestStepData(String beginTime) {
        addDisposable(
                ((WearDataRepository) this.model)
                        .getStepDataFromDao(beginTime)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(this::handleStepDataResult,
                                this::handleStepDataError));
    }

    @Override
    public void unbindDevice() {
        // Without stored user info no unbind is attempted. The user info captured here, not
        // whatever is current when the response arrives, is handed to the result handler.
        ServerUserInfo localServerUserInfo = UserOperationManager.get().getServerUserInfo();
        if (localServerUserInfo != null) {
            // The token is sent as stored, even if empty.
            String oldToken = localServerUserInfo.getToken();
            addDisposable(((WearDataRepository) model)
                    .unbindDevice(oldToken)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(response -> handleUnbindResult(localServerUserInfo, response),
                            this::handleUnBindDeviceError));
        }
    }

    /**
     * Serves the cached config only when AppConfig2.syncing is true and the cached timestamp falls
     * on today's date as DateUtils.formatDate renders it. For example, a config cached at 23:59
     * and read at 00:01 the next day goes back to the server. In every other case, including no
     * cached row, an online request is made.
     */
    @Override
    public void requestAppConfig() {
        Logger.logTagged(TAG, "requestAppConfig");
        // Another request is in flight: check again later, giving up after three tries
        if (AppConfig2.updating) {
            // Each wait is 200 ms on the UI handler. On the third wait the call is dropped rather
            // than sent, and the shared flag is cleared so the next caller can proceed.
            AppUtils.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.logTagged(TAG, "等待其他requestAppConfig");
                    appConfigRetryCount++;
                    if (appConfigRetryCount < 3) {
                        requestAppConfig();
                    } else {
                        appConfigRetryCount = 0;
                        AppConfig2.updating = false;
                    }
                }
            }, 200);
            return;
        }
        // With no model nothing happens, and the updating flag is left untouched.
        if (model != null) {
            AppConfigData cachedConfig = ((WearDataRepository) model).getAppConfigFromDao();
            if (cachedConfig != null) {
                Logger.logTagged(TAG, "isRequestAppConfig = " + AppConfig2.syncing);
                // The updating flag is already false here because the branch above returned while
                // it was true. Clearing it again keeps both exits consistent.
                if (AppConfig2.syncing) {
                    long timestamp = cachedConfig.getTimestamp();
                    if (DateUtils.formatDate(new Date(timestamp)).equals(DateUtils.formatDate(new Date()))) {
                        AppConfig2.updating = false;
                        UserOperationManager.get().setAppConfigData(cachedConfig);
                        EventHub.getInstance().post(new BusEvent("receive_app_config"));
                        if (view != null)
                            ((DataResponseView2) view).onResponseAppConfigSuccess(cachedConfig);
                        return;
                    }
                }
            }

            // Set before the request goes out so that concurrent callers take the waiting branch
            // above. The success and non-success branches below both clear it.
            AppConfig2.updating = true;
            Logger.logTagged(TAG, "needOnLineRequest");
            addDisposable(
                    ((WearDataRepository) model).requestAppConfig()
                            .compose(RxSchedulers.ioToMainThread())
                            .subscribe(new Consumer<BaseEntity<AppConfigData>>() {
                                @Override
                                public void accept(BaseEntity<AppConfigData> baseEntity) {
                                    handleAppConfigResult(baseEntity);
                                }

                                private void handleAppConfigResult(BaseEntity<AppConfigData> baseEntity) {
                                    if (baseEntity.isSuccess()) {
                                        AppConfig2.syncing = true;
                                        AppConfig2.updating = false;
                                        AppConfigData appConfigData = baseEntity.getData();
                                        if (appConfigData != null) {
                                            // This local receive time, not any server value, is
                                            // what the same-day cache check reads on later calls.
                                            appConfigData.setTimestamp(System.currentTimeMillis());
                                            // Carries over the cached row's id, or null when
                                            // nothing was cached, so the stored config keeps the
                                            // identity of the one it replaces.
                                            appConfigData.setId(cachedConfig != null ? cachedConfig.getId() : null);
                                            ((WearDataRepository) model).addAppConfig(appConfigData);
                                            // The discover timestamp is written on every
                                            // successful response, whether or not it carried data.
                                            SPUtils.putUserValue(context, "discover_timestamp", System.currentTimeMillis());
                                            UserOperationManager.get().setAppConfigData(appConfigData);
                                            EventHub.getInstance().post(new BusEvent("receive_app_config"));
                                            if (view != null)
                                                ((DataResponseView2) view).onResponseAppConfigSuccess(appConfigData);
                                        } else {
                                            // A successful response with no data deletes the
                                            // cached config and reports null to the view.
                                            SPUtils.putUserValue(context, "discover_timestamp", System.currentTimeMillis());
                                            ((WearDataRepository) model).delAppConfig();
                                            if (view != null)
                                                ((DataResponseView2) view).onResponseAppConfigSuccess(null);
                                        }
                                    } else {
                                        // A failed response also reports null through the success
                                        // callback. The view therefore cannot tell "no config"
                                        // from "request failed" by this call alone.
                                        AppConfig2.updating = false;
                                        if (view != null)
                                            ((DataResponseView2) view).onResponseAppConfigSuccess(null);
                                    }
                                }
                            }, this::handleDiscoverError)
            );
        }
    }

    @Override
    public void sendRegisterEmailVerifyCode(String email) {
        addDisposable(
                ((WearDataRepository) model)
                        .sendRegisterEmailVerifyCode(email)
                        .compose(RxSchedulers.ioToMainThread())
                        .doFinally(this::hideProgress)
                        .subscribe(this::handleEmailCodeResult,
                                this::handleRegisterEmailError)
        );
    }

    @Override
    public void sendForgetEmailVerifyCode(String email) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .sendForgetEmailVerifyCode(email)
                        .compose(RxSchedulers.ioToMainThread())
                        .doFinally(this::hideProgress2)
                        .subscribe(this::handleForgetCodeResult,
                                this::handleForgetEmailCodeError)
        );
    }

    @Override
    public void registerEmail(String phoneNum, String verCode, String password) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .registerEmail(phoneNum, verCode, password)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(response -> handleRegisterResult(phoneNum, verCode, response),
                                this::notifyRegisterError)
        );
    }

    @Override
    public void sendRegisterPhoneVerifyCode(int requestType, String phoneNum, String ccode) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .sendRegisterPhoneVerifyCode(requestType, phoneNum, ccode)
                        .compose(RxSchedulers.ioToMainThread())
                        .doFinally(this::dismissLoading)
                        .subscribe(this::handleRegisterPhoneCodeResult,
                                this::handleRegisterEmailFailure)
        );
    }

    @Override
    public void registerPhone(String phoneNum, String verCode, String password, String regionCode) {
        this.addDisposable(
                ((WearDataRepository) this.model)
                        .registerPhone(phoneNum, verCode, password, regionCode)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(response -> handleRegisterResult2(phoneNum, password, response),
                                this::handleRegisterError)
        );
    }

    @Override
    public void sendRegisterPhoneVerifyCodeV2(int requestType, String phoneNum, String ccode) {
        addDisposable(((WearDataRepository) model)
                .sendRegisterPhoneVerifyCodeV2(requestType, phoneNum, ccode)
                .compose(RxSchedulers.ioToMainThread())
                .doFinally(this::dismissProgress)
                .subscribe(this::handleRegisterCodeResult,
                        this::handleSendRegisterError));
    }

}
