/*
 * Receives app and device events from the EventBus on the main thread and turns each one into a
 * call to a named hook. This gives Bluetooth-data fragments one place to react to connection,
 * settings, measurement and health-record changes. Every hook and DataResponseView2 callback has
 * an empty default except the login and register failures, so a subclass overrides only what it
 * shows. onMessageEvent is the single entry point: it switches on the event's type string, casts
 * the payload to the type the hook expects, and drops several single-record payloads when they are
 * null. Two cases call the presenter instead of a hook: sport data and menstrual data.
 */
package com.cylalia.lib_core.base;

import android.app.Activity;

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
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.mvp.view.activity.LoginActivity;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.DateUtils;

import app.contract.DataRequestPresenter;
import app.contract.DataResponseView2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Generic over the presenter type, so a subclass gets its own presenter in the inherited presenter
 * field, which the sport and menstrual event cases call.
 */
public abstract class BaseBluetoothDataFragment<P extends DataRequestPresenter> extends BaseFragment<P> implements DataResponseView2 {

    /**
     * Default no-op, reached from the "receive_battery" case, which unboxes the payload to int.
     * Subclasses override the hooks they need, and the rest stay silent.
     */
    public void onBatteryChanged(int percent) {

    }

    /**
     * Reached only from "login_token_fail", apart from onLoginFail and onResponseLoginFail, which
     * have their own event or presenter paths.
     */
    public void onLoginTokenFail() {

    }

    public void onDisturbModeChanged() {

    }

    public void onAlarmClockChanged() {

    }

    public void onMetricChanged() {

    }

    public void onSleepGoalChanged() {

    }

    public void onStepGoalChanged() {

    }

    /**
     * Reached from "receive_service_user_info" with no payload.
     */
    public void onServiceUserInfo() {

    }

    /**
     * The three connection hooks map to "response_connect_fail", "response_connect_success" and
     * "connecting"; none of them receives a payload.
     */
    public void onConnectFail() {

    }

    public void onConnectSuccess() {

    }

    public void onConnecting() {

    }

    public void onReminderModeChanged() {

    }

    public void onTimeSystemChanged() {

    }

    public void onDeviceVersion() {

    }

    public void onSitSedentaryChanged() {

    }

    public void onHeartDetectionChanged() {

    }

    public void onRaiseHandChanged() {

    }

    public void onWaterChanged() {

    }

    /**
     * Each user-profile hook from here down to the weight hook matches one "receive_change_user_*"
     * event type and receives no payload.
     */
    public void onUserInfoChanged() {

    }

    public void onUserIconChanged() {

    }

    public void onUserNameChanged() {

    }

    public void onUserSexChanged() {

    }

    public void onUserBirthChanged() {

    }

    public void onUserHeightChanged() {

    }

    public void onUserWeightChanged() {

    }

    /**
     * isOpen is true for the "open_notification" event and false for "close_notification"; both
     * events share this one hook.
     */
    public void onNotificationChanged(boolean isOpen) {

    }

    /**
     * Reached from "change_device_adapter_info" with no payload.
     */
    public void onDeviceAdapterInfoChanged() {

    }

    /**
     * Called both through DataResponseView2 by the presenter and by the
     * "receive_response_step_data" event with a non-null record, so an override sees both sources
     * alike.
     */
    @Override
    public void onResponseStepData(StepData stepData) {

    }

    /**
     * Reached from "response_bind"; no event case calls onResponseBindDeviceSuccess.
     */
    public void onResponseBind() {

    }

    /**
     * Hooks for the tab fragments: the device was unbound, health data, the device state or the
     * card order changed, a heart record changed. No event in this class calls them.
     */
    public void onDeviceUnbind() {
    }

    public void onDataChanged() {
    }

    public void onDeviceStateRefresh() {
    }

    public void onHealthOrderChanged() {
    }

    public void onHeartDataChanged(HeartData heartData) {
    }

    @Override
    public void onResponseBindDeviceSuccess(DeviceAdapterData adapterData) {

    }

    /**
     * Called both through the presenter callbacks and from the "bind_device_fail" event.
     */
    @Override
    public void onResponseBindDeviceFail() {

    }

    @Override
    public void onResponseQRCodeSuccess(QRCodeData qrCodeData) {

    }

    @Override
    public void onResponseQRCodeFail() {

    }

    @Override
    public void onResponseHeartData(HeartData heartData) {

    }

    /**
     * Not part of DataResponseView2. Only the "receive_response_real_heart_data" event calls it,
     * and only with a non-null record.
     */
    public void onResponseRealHeartData(HeartData heartData) {
    }

    /**
     * The event path passes its payload here without a null check, so an override should accept a
     * null record.
     */
    @Override
    public void onResponseTemperatureData(TemperatureData temperatureData) {


    }

    /**
     * Overload for a list of records; unlike the single-record version, onMessageEvent never calls
     * it.
     */
    @Override
    public void onResponseTemperatureData(List temperatureDataList) {

    }

    @Override
    public void onResponseGlucoseData(GlucoseData glucoseData) {

    }

    @Override
    public void onResponseGlucoseEmptyData() {

    }

    @Override
    public void onResponseGlucoseListData(List glucoseDataList) {

    }

    @Override
    public void onResponseBloodData(BloodData bloodData) {

    }

    @Override
    public void onResponseBloodEmptyData() {

    }

    @Override
    public void onResponseSportData(SportDetailData sportDetailData) {

    }

    @Override
    public void onResponseSleepData(SleepData sleepData) {

    }

    @Override
    public void onResponseStepEmptyData() {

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
    public void onResponseSportListData(List sportDataList) {

    }

    @Override
    public void onResponseSleepListData(List sleepDataList) {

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
    public void onResponseAmzMac() {

    }

    @Override
    public void onResponseBloodListData(List bloodDataList) {

    }

    /**
     * The two firmware hooks map to the "receive_firmware_update_info_fail" and "_success" events.
     * The success case casts the payload with no null check, so bean may be null.
     */
    public void onFirmwareUpdateInfoFail() {

    }

    public void onFirmwareUpdateInfo(FirmwareUpdateBean bean) {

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


    /**
     * On the start and end hooks below, the payload is cast to a byte array with no null or length
     * check, so overrides must validate it before reading bytes.
     */
    public void onMeasurementError() {

    }

    public void onMeasurementStart(byte[] data) {

    }

    public void onMeasurementEnd(byte[] data) {

    }

    public void onMeasurementDeviceBusy() {

    }

    public void onMeasurementNotSupported() {

    }

    @Override
    public void onOfflineMapCallBack(List offlineMaps) {

    }

    @Override
    public void onAuthInfoCallBack(String countryOrAreaCode, String imgVerificationCode, String imgVerificationId) {

    }

    /**
     * Gets the "receive_weather_info" payload cast as is, so bean may be null.
     */
    public void onWeatherInfo(HeWeatherBean bean) {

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

    /**
     * Reached from the "login_success" and "login_fail" events. The presenter's login results use
     * onResponseLoginSuccess and onResponseLoginFail instead.
     */
    public void onLoginSuccess() {

    }

    public void onLoginFail() {

    }

    @Override
    public void onCancelAccountSuccess() {

    }

    @Override
    public void onCancelAccountFail() {

    }

    @Override
    public void onResponseHeartEmptyData() {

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
    public void onResponseTemperatureEmptyData() {

    }

    @Override
    public void onResponseQRCodeEmptyData() {

    }

    @Override
    public void onResponseUnBindDeviceSuccess() {

    }

    @Override
    public void onResponseUnBindDeviceFail() {

    }

    /**
     * One of only two callbacks with a body here. It shows the server message, then hides the
     * loading indicator so a failed login does not leave it on screen.
     */
    @Override
    public void onResponseLoginFail(String msg) {
        showToast(msg);
        hideLoading();
    }

    @Override
    public void onResponseLoginSuccess() {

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

    /**
     * Also reached from the "receive_locale_changed" event.
     */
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

    /**
     * Also reached from "upload_medal_success"; onUploadMedalFail is likewise reached from
     * "upload_medal_fail".
     */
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

    /**
     * Also fed by the "receive_response_weight_data" event, which passes the list only when it is
     * non-null.
     */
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

    /**
     * Also fed by the "receive_response_oxygen_data" event, only with non-null records.
     */
    @Override
    public void onResponseOxygenData(OxygenData oxygenData) {

    }

    @Override
    public void onResponseQRSuccess(QRCodeResp qrCodeResp) {

    }

    @Override
    public void onResponseQRFail() {

    }

    @Override
    public void onResponseOxygen(List oxygenList) {

    }


    @Override
    public void onClearQRCodeDataSuccess() {

    }

    @Override
    public void onClearQRCodeDataFail() {

    }

    /**
     * Returns true for every subclass. EventBus delivers to onMessageEvent only while the object
     * is registered as a subscriber.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * onMessageEvent never calls this; the menstrual event case only issues
     * presenter.requestMenstrual and passes no records here itself.
     */
    @Override
    public void onResponseMenstrual(List menstrualList) {

    }

    @Override
    public void onResponseMenstrualEmpty() {

    }

    /**
     * ThreadMode.MAIN makes EventBus run this on the main thread whatever thread posted, so hooks
     * may touch views directly. Each event reaches at most one hook, chosen by its exact type
     * string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceivedDataEvent event) {
        // A null event is dropped before its type is read.
        if (event == null) {
            return;
        }

        // getType() must not be null, because a switch on a null String throws a
        // NullPointerException.
        switch (event.getType()) {
            case "receive_change_disturb_mode":
                onDisturbModeChanged();
                break;
            case "receive_response_glucose_data":
                GlucoseData glucoseDBBean = (GlucoseData) event.getData();
                // Record cases like this one skip the hook when the payload is null, so overrides
                // can assume a record. The cast still throws ClassCastException if a sender posts
                // a different type.
                if (glucoseDBBean != null) {
                    onResponseGlucoseData(glucoseDBBean);
                }
                break;
            case "receive_firmware_update_info_success":
                onFirmwareUpdateInfo((FirmwareUpdateBean) event.getData());
                break;
            case "receive_measurement_device_busy":
                onMeasurementDeviceBusy();
                break;
            case "receive_response_sleep_data":
                SleepData sleepDataBean = (SleepData) event.getData();
                if (sleepDataBean != null) {
                    onResponseSleepData(sleepDataBean);
                }
                break;
            case "receive_measurement_not_supported":
                onMeasurementNotSupported();
                break;
            case "receive_firmware_update_info_fail":
                onFirmwareUpdateInfoFail();
                break;
            case "login_fail":
                onLoginFail();
                break;
            case "receive_weather_info":
                onWeatherInfo((HeWeatherBean) event.getData());
                break;
            case "receive_response_sport_data":
                // Calls requestSportDataFromDaoLatest instead of passing the payload to a hook.
                // Nothing happens while presenter is null.
                if(presenter != null) presenter.requestSportDataFromDaoLatest();
                break;
            case "receive_change_sit_sedentary":
                onSitSedentaryChanged();
                break;
            case "receive_change_user_birth":
                onUserBirthChanged();
                break;
            case "receive_service_user_info":
                onServiceUserInfo();
                break;
            case "response_connect_fail":
                onConnectFail();
                break;
            case "receive_change_water":
                onWaterChanged();
                break;
            case "open_notification":
                onNotificationChanged(true);
                break;
            case "connecting":
                onConnecting();
                break;
            case "receive_measurement_error":
                onMeasurementError();
                break;
            case "receive_measurement_start":
                // The payload is cast to byte[] with no check; a null passes through to the hook.
                onMeasurementStart((byte[]) event.getData());
                break;
            case "login_success":
                onLoginSuccess();
                break;
            case "upload_medal_fail":
                onUploadMedalFail();
                break;
            case "bind_device_fail":
                onResponseBindDeviceFail();
                break;
            case "receive_amazon_mac":
                onResponseAmzMac();
                break;
            case "receive_response_real_heart_data":
                HeartData realHeartData = (HeartData) event.getData();
                if (realHeartData != null) {
                    onResponseRealHeartData(realHeartData);
                }
                break;
            case "close_notification":
                onNotificationChanged(false);
                break;
            case "receive_change_user_height":
                onUserHeightChanged();
                break;
            case "receive_response_step_data":
                StepData stepDBBean = (StepData) event.getData();
                if (stepDBBean != null) {
                    onResponseStepData(stepDBBean);
                }
                break;
            case "receive_change_heart_detection":
                onHeartDetectionChanged();
                break;
            case "change_device_adapter_info":
                onDeviceAdapterInfoChanged();
                break;
            case "rn_logout":
                Activity activity = getActivity();
                // Only a host that exists, is not finishing and has the simple class name exactly
                // "MainActivity" is closed. For any other host, or when getActivity() is null, the
                // event does nothing. The login screen is started with the inherited context after
                // finish().
                if (activity != null && !activity.isFinishing() && "MainActivity".equals(activity.getClass().getSimpleName())) {
                    activity.finish();
                    LoginActivity.start(context);
                }
                break;
            case "receive_battery":
                // The payload must be a non-null Integer, because unboxing a null to int throws.
                onBatteryChanged((Integer) event.getData());
                break;
            case "response_connect_success":
                onConnectSuccess();
                break;
            case "receive_change_user_weight":
                onUserWeightChanged();
                break;
            case "receive_change_reminder_mode":
                onReminderModeChanged();
                break;
            case "receive_locale_changed":
                onResponseLocaleChanged();
                break;
            case "upload_medal_success":
                onUploadMedalSuccess();
                break;
            case "receive_response_heart_data":
                HeartData heartDBBean = (HeartData) event.getData();
                if (heartDBBean != null) {
                    onResponseHeartData(heartDBBean);
                }
                break;
            case "receive_response_temp_data":
                TemperatureData temperatureDBBean = (TemperatureData) event.getData();
                // This is the one single-record case without a null guard, so a null payload
                // reaches onResponseTemperatureData.
                onResponseTemperatureData(temperatureDBBean);
                break;
            case "hide_Loading":
                // Lets any sender dismiss this fragment's loading indicator without a dedicated
                // hook.
                hideLoading();
                break;
            case "receive_change_user_icon":
                onUserIconChanged();
                break;
            case "receive_change_user_info":
                onUserInfoChanged();
                break;
            case "receive_change_user_name":
                onUserNameChanged();
                break;
            case "receive_change_sleep_goal":
                onSleepGoalChanged();
                break;
            case "receive_change_metric":
                onMetricChanged();
                break;
            case "receive_change_alarm_clock":
                onAlarmClockChanged();
                break;
            case "receive_qrcode_success":
                onResponseQRCodeSuccess((QRCodeData) event.getData());
                break;
            case "receive_response_weight_data":
                List weightDataList = (List) event.getData();
                // The list is raw, so its element types are not checked here.
                if (weightDataList != null) {
                    onResponseWeight(weightDataList);
                }
                break;
            case "receive_measurement_end":
                onMeasurementEnd((byte[]) event.getData());
                break;
            case "receive_device_version":
                onDeviceVersion();
                break;
            case "receive_change_raise_hand":
                onRaiseHandChanged();
                break;
            case "receive_change_time_system":
                onTimeSystemChanged();
                break;
            case "receive_change_user_sex":
                onUserSexChanged();
                break;
            case "receive_response_oxygen_data":
                OxygenData oxygenDBBean = (OxygenData) event.getData();
                if (oxygenDBBean != null) {
                    onResponseOxygenData(oxygenDBBean);
                }
                break;
            case "receive_response_menstrual_data":
                // Menstrual data is only requested once a recent day has been stored
                String mensturalUpTime = (String) SPUtils.getUserPreference(context, "menstrual_recent_day", "");
                // A missing preference falls back to the default "", so missing and empty values
                // are treated alike and no request is made.
                if (mensturalUpTime != null && !mensturalUpTime.isEmpty()) {
                    // Locale.ENGLISH keeps the formatted digits ASCII whatever the device
                    // language, so both bounds follow the yyyy-MM-dd pattern.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    // start is the current date passed through DateUtils.adjustDate, then
                    // formatted.
                    String start = sdf.format(DateUtils.adjustDate(new Date()));
                    // end is derived from the start string by DateUtils.addDays with 13, in the
                    // same pattern, so both bounds share one format.
                    String end = DateUtils.addDays(13, start, "yyyy-MM-dd");
                    // Here presenter is used without the null check that the sport case has, so it
                    // must already be set when this event arrives.
                    presenter.requestMenstrual(start, end);
                }
                break;
            case "receive_change_step_goal":
                onStepGoalChanged();
                break;
            case "response_bind":
                onResponseBind();
                break;
            case "receive_response_blood_data":
                BloodData bloodDBBean = (BloodData) event.getData();
                if (bloodDBBean != null) {
                    onResponseBloodData(bloodDBBean);
                }
                break;
            case "login_token_fail":
                onLoginTokenFail();
                break;
            case "receive_qrcode_fail":
                onResponseQRCodeFail();
                break;
            // Types not listed here end in this branch with no effect, including the sync-stage
            // events the service base posts.
            default:
                break;
        }
    }
}
