/*
 * Base for services that answer every DataResponseView2 callback with an empty default and act as
 * HealthSyncManager's listener while they run. onCreate and onDestroy keep a static list of live
 * instances, so the newest live service holds the listener slot and hands it back to an older one
 * when it goes away. The sleep, heart and step sync callbacks become ReceivedDataEvent posts on
 * the default EventBus. After a health sync, a one-second timer reports the last sync stages and
 * then clears the synced flag and the counters. Login and register failures show the message and
 * hide loading, as in the fragment base.
 */
package com.cylalia.lib_core.base;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.gesture.GestureResult;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.tool.Logger;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务基类
 */
public abstract class BaseBluetoothDataService<P extends DataRequestPresenter> extends BaseService<P> implements DataResponseView2, HealthSyncManager.SyncHealthListener {

    /**
     * Services created and not yet destroyed, oldest first; the newest is the sync listener.
     */
    private static final List<BaseBluetoothDataService> LIVE_SERVICES = new ArrayList<>();

    /**
     * Adding to the list before setOnSynDataListener keeps the list's last entry equal to the
     * current listener. Android runs service lifecycle callbacks on the main thread, so the
     * unsynchronized list is touched from that one thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LIVE_SERVICES.add(this);
        HealthSyncManager.getInstance().setOnSynDataListener(this);
    }

    @Override
    public void onDestroy() {
        // The newest service still running, if any, takes the sync callbacks back.
        LIVE_SERVICES.remove(this);
        // Example: services A and then B are created, so B is the listener. Destroying B hands the
        // slot back to A. Destroying A first leaves B in place, since B is already the newest.
        // Destroying the last one sets null. remove(this) deletes the first equal entry, and
        // onCreate adds each instance once.
        HealthSyncManager.getInstance().setOnSynDataListener(LIVE_SERVICES.isEmpty() ? null : LIVE_SERVICES.get(LIVE_SERVICES.size() - 1));
        super.onDestroy();
    }

    /**
     * Empty defaults for the presenter callbacks; a subclass overrides only the ones it needs.
     */
    @Override
    public void onResponseLoginSuccess() {

    }

    /**
     * Shows the server message and hides the loading indicator, as the fragment base does.
     */
    @Override
    public void onResponseLoginFail(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onCancelAccountSuccess() {

    }

    @Override
    public void onCancelAccountFail() {

    }

    /**
     * Same toast-then-hide handling as a failed login.
     */
    @Override
    public void onResponseRegisterFail(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onResponseCodeFail(int type) {

    }

    @Override
    public void onResponseGetRegisterVerifyCodeSuccess() {

    }

    @Override
    public void onResponseGetForgetVerifyCodeSuccess() {

    }

    @Override
    public void onResponseUpdatePasswordFail(String msg) {

    }

    @Override
    public void onResponseFindCurrentUserInfoSuccess() {


    }

    @Override
    public void onResponseFindCurrentUserInfoFail() {


    }

    @Override
    public void onResponseFindCurrentUserInfoEmpty() {


    }

    @Override
    public void onResponseUpdateUserInfoSuccess() {


    }

    @Override
    public void onResponseUpdateUserInfoFail() {


    }

    @Override
    public void onResponseUpdateUserInfoEmpty() {


    }

    @Override
    public void onResponseUploadHeadImageFail(String msg) {


    }

    @Override
    public void onCheckVerSuccess() {


    }

    @Override
    public void onCheckVerFail() {


    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {


    }

    @Override
    public void onResponseLocaleChanged() {


    }

    @Override
    public void onResponseBannerDataSuccess(List bannerDataList) {


    }

    @Override
    public void onResponseBannerDataEmpty() {


    }

    @Override
    public void onPointCompleteCallBack(IntegralReceiveResponse integralResponse) {


    }

    @Override
    public void onResponseAmzMac() {
    }

    @Override
    public void onUploadMedalSuccess() {

    }

    @Override
    public void onUploadMedalFail() {

    }

    @Override
    public void onDownloadMedalSuccess(List medalList) {

    }

    @Override
    public void onDownloadMedalFail() {

    }

    @Override
    public void onResponseMedal(List medalList) {

    }

    @Override
    public void onSaveMedalSuccess() {

    }

    @Override
    public void onResponseWeight(List weightBeanList) {

    }

    @Override
    public void onResponseDownloadWeightPlan(List weightPlanBeanList) {

    }

    @Override
    public void onResponseDownloadWeight(List weightBeanList) {

    }

    @Override
    public void onResponseDownloadWeightFail() {

    }

    @Override
    public void onResponseDownloadWeightPlanFail() {

    }

    @Override
    public void onResponseHeartData(HeartData heartData) {

    }

    @Override
    public void onResponseBloodData(BloodData bloodData) {

    }

    @Override
    public void onResponseHeartEmptyData() {

    }

    @Override
    public void onResponseOxygenData(OxygenData oxygenData) {

    }

    @Override
    public void onResponseBloodListData(List bloodDataList) {

    }

    @Override
    public void onResponseOxygen(List oxygenList) {

    }

    @Override
    public void onResponseBloodEmptyData() {

    }

    @Override
    public void onResponseOxygenEmptyData() {

    }

    @Override
    public void onResponseSportEmptyData() {

    }

    @Override
    public void onResponseSleepEmptyData() {

    }

    @Override
    public void onResponseQRCodeEmptyData() {

    }

    @Override
    public void onResponseTemperatureData(TemperatureData temperatureData) {

    }

    @Override
    public void onResponseQRCodeSuccess(QRCodeData qrCodeData) {

    }

    @Override
    public void onResponseQRCodeFail() {

    }

    @Override
    public void onResponseQRSuccess(QRCodeResp qrCodeResp) {

    }

    @Override
    public void onResponseQRFail() {

    }

    @Override
    public void onResponseStepEmptyData() {

    }

    @Override
    public void onResponseGlucoseData(GlucoseData glucoseData) {

    }

    @Override
    public void onResponseSleepData(SleepData sleepData) {

    }


    @Override
    public void onResponseStepListData(List stepDataList) {

    }

    @Override
    public void onResponseHeartListData(List heartDataList) {

    }

    @Override
    public void onResponseOxygenListData(List oxygenDataList) {

    }

    @Override
    public void onResponseGlucoseEmptyData() {

    }

    @Override
    public void onResponseGlucoseListData(List glucoseDataList) {

    }

    @Override
    public void onResponseSportListData(List sportDataList) {

    }

    @Override
    public void onResponseTemperatureEmptyData() {

    }

    @Override
    public void onClearQRCodeDataSuccess() {

    }

    @Override
    public void onClearQRCodeDataFail() {

    }

    @Override
    public void onResponseBindDeviceSuccess(DeviceAdapterData adapterData) {
    }

    @Override
    public void onResponseBindDeviceFail() {
    }

    @Override
    public void onResponseUnBindDeviceSuccess() {
    }
    @Override
    public void onResponseUnBindDeviceFail() {
    }

    @Override
    public void onResponseStepData(StepData stepData) {

    }

    @Override
    public void onResponseTemperatureData(List temperatureDataList) {

    }

    @Override
    public void onResponseQRCodeListData(List qrCodeDataList) {

    }

    @Override
    public void onResponseAllSport(List sports) {

    }

    @Override
    public void onResponseFindByDevicePlan(int plan) {

    }

    @Override
    public void onResponseHelpConfig(HelpConfig helpConfig) {

    }

    @Override
    public void onRequestCourseDataEmpty() {

    }
    @Override
    public void onRequestCourseDataSuccess(List courseDataList) {

    }
    @Override
    public void onRequestEcgReportDataEmpty() {

    }

    @Override
    public void onRequestEcgReportDataSuccess(EcgReportData ecgReportData) {

    }

    @Override
    public void onDownloadFilesProgress(int totalFile, int downloadSize, int currentFileProgress) {

    }

    @Override
    public void onDownloadFileSuccess(List fileNames, List originStrings) {

    }

    @Override
    public void onDownloadFilesFail(List fileNames) {

    }

    @Override
    public void onGetMensturalSuccess(MensturalHistory2 history) {

    }

    @Override
    public void onGetMensturalFail() {

    }

    @Override
    public void onGestureResult(GestureResult result) {

    }

    @Override
    public void onOfflineMapCallBack(List offlineMaps) {

    }

    @Override
    public void onAuthInfoCallBack(String countryOrAreaCode, String imgVerificationCode, String imgVerificationId) {
    }

    @Override
    public void onResponseSleepListData(List sleepDataList) {

    }

    @Override
    public void onResponseSportData(SportDetailData sportDetailData) {

    }

    @Override
    public void onResponseMenstrual(List menstrualList) {

    }

    @Override
    public void onResponseMenstrualEmpty() {

    }

    /**
     * Called by HealthSyncManager on the current listener. The ticks are 0, 1, 2 and 3, the first
     * at once and the rest one second apart. Tick 0 does nothing in onSynHealthProgress, so stage
     * four is reported after one second and the finish after three. observeOn moves the ticks to
     * the main thread, so the EventBus posts come from there.
     */
    @Override
    public void onSynHealthSuccess() {
        // Four ticks one second apart report the remaining sync stages
        addDisposable(Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSynHealthProgress)
                .doOnComplete(() -> {
                })
                .subscribe());


    }

    /**
     * Logs, then posts "receive_sleep_data_success". BaseBluetoothDataFragment.onMessageEvent has
     * no case for this type or for the heart and step types below, so it ignores them.
     */
    @Override
    public void onSynSleepSuccess() {
        Logger.logForClass(getClass(), "onSynSleepSuccess");
        EventBus.getDefault().post(new ReceivedDataEvent("receive_sleep_data_success"));
    }

    /**
     * Same log-then-post pattern for a finished heart sync.
     */
    @Override
    public void onSynHeartSuccess() {
        Logger.logForClass(getClass(), "onSynHeartSuccess");
        EventBus.getDefault().post(new ReceivedDataEvent("receive_heart_data_success"));
    }

    /**
     * Same log-then-post pattern for a finished step sync.
     */
    @Override
    public void onSynStepSuccess() {
        Logger.logForClass(getClass(), "onSynStepSuccess");
        EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_success"));
    }


    /**
     * aLong is a boxed Long compared with int literals; == unboxes it, so the comparison is by
     * value. Tick 1 sets progress 4 and posts the four event, tick 2 sets progress 5 and posts the
     * five event, tick 3 finishes, and any other value, including 0, does nothing.
     */
    private void onSynHealthProgress(Long aLong) {
        if (aLong == 1) {
            HealthSyncManager.getInstance().setSynDataProgress(4);
            EventBus.getDefault().post(new ReceivedDataEvent("receive_four_data_success"));
        } else if (aLong == 2) {
            HealthSyncManager.getInstance().setSynDataProgress(5);
            EventBus.getDefault().post(new ReceivedDataEvent("receive_five_data_success"));
        } else if (aLong == 3) {
            Logger.logForTag(getClass().getSimpleName(), "onSynHealthSuccess");
            // The synced flag and the counters are reset before the success post, so a main-thread
            // subscriber reading HealthSyncManager when the event arrives already sees the reset
            // state.
            HealthSyncManager.getInstance().setSynced(false);
            HealthSyncManager.getInstance().resetCounters();
            //同步数据成功
            EventBus.getDefault().post(new ReceivedDataEvent("receive_data_success"));
        }
    }

}
