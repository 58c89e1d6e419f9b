/*
 * Gives device-data fragments a base that turns string-keyed MessageEvent objects into typed
 * callbacks. Every BluetoothDataView callback and every extra hook here is an empty method, so a
 * subclass overrides only the ones it needs. onMessageEvent is run by greenrobot EventBus on the
 * main thread. It reads the event's message, casts the payload where one is expected and calls the
 * matching hook; a message it does not list does nothing. isEventBusEnabled returns true, so
 * BaseFragment includes this fragment in its EventBus calls in onCreateView and onDestroyView.
 * Error and failure messages are shown as a toast and also close the loading dialog.
 */
package com.lanremex.WearPro.base;

import com.lanremex.WearPro.bean.dao.BloodData;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.bean.dao.HeartData;
import com.lanremex.WearPro.bean.dao.OxygenData;
import com.lanremex.WearPro.bean.dao.QRCodeData;
import com.lanremex.WearPro.bean.dao.SleepData;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.bean.dao.StepData;
import com.lanremex.WearPro.bean.dao.TemperatureData;
import com.lanremex.WearPro.bean.qr.QRCodeResp;
import com.lanremex.WearPro.core.MessageEvent;
import com.lanremex.WearPro.mvp.contract.BasePresenter2;
import com.lanremex.WearPro.mvp.contract.BluetoothDataView;
import com.lanremex.WearPro.http.bean.FirmwareUpdateBean;
import com.lanremex.WearPro.http.bean.HeWeatherBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type argument P is also passed to BaseFragment, so it must satisfy both this BasePresenter2
 * bound and BaseFragment's BasePresenter bound.
 */
public abstract class BaseBluetoothDataFragment<P extends BasePresenter2> extends BaseFragment<P>
        implements BluetoothDataView {


    /**
     * These status callbacks from BluetoothDataView start empty, and onMessageEvent never calls
     * any of them, so they run only when other code invokes them.
     */
    @Override
    public void onDataReceived() {

    }

    @Override
    public void onSyncStarted() {

    }

    @Override
    public void onSyncComplete() {

    }

    @Override
    public void onSyncFailed() {

    }

    @Override
    public void onDeviceDisconnected() {

    }

    /**
     * The toast is shown first and the loading dialog is then dismissed, so a spinner does not
     * stay up after an error; showFailMessage has the same body.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        showToast(errorMessage);
        hideLoading();
    }

    @Override
    public void showFailMessage(String failMessage) {
        showToast(failMessage);
        hideLoading();
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSyncCancelled() {

    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onShowError(String error) {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onNoData() {

    }

    /**
     * List callbacks are never reached from onMessageEvent, which hands over single
     * SportDetailData and QRCodeData items through onSportDetailData and onQrCodeData instead.
     */
    @Override
    public void onSportDetailListReceived(List<SportDetailData> dataList) {

    }

    @Override
    public void onQrCodeListReceived(List<QRCodeData> dataList) {

    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onSettingsUpdated() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onRefreshToken() {

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onSaveState() {

    }

    @Override
    public void onClearCache() {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadFailed() {

    }

    /**
     * onMessageEvent calls every typed data callback here except onDeviceAdapterData and
     * onQrCodeResp; blood, heart, oxygen, sleep and step arrive only with a non-null payload, but
     * temperature does not.
     */
    @Override
    public void onBloodData(BloodData bloodData) {

    }

    @Override
    public void onDeviceAdapterData(DeviceAdapterData deviceAdapterData) {

    }

    @Override
    public void onHeartData(HeartData heartData) {

    }


    @Override
    public void onOxygenData(OxygenData oxygenData) {

    }

    @Override
    public void onSleepData(SleepData sleepData) {

    }

    @Override
    public void onStepData(StepData stepData) {

    }

    @Override
    public void onTemperatureData(TemperatureData temperatureData) {

    }

    @Override
    public void onQrCodeResp(QRCodeResp qrCodeResp) {

    }


    /**
     * Returning true makes BaseFragment make its EventBus calls for this fragment in both
     * onCreateView and onDestroyView; a subclass that overrides this must return the same value
     * both times.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Because of ThreadMode.MAIN, every hook called from here runs on the main thread and may
     * update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // A null event is dropped before getMessage is read.
        if(null == event){
            return;
        }
        // Matching is on exact strings. There is no default branch, so an unlisted message is
        // ignored, and each case ends in a break, so no case falls through.
        switch (event.getMessage()){
            case "response_connect_success":{
                onConnectSuccess();
            }
                break;
            case "response_connect_fail":{
                onConnectFailed();
            }
            break;
            case "connecting":{
                onConnecting();
            }
            break;
            case "receive_battery":{
                // The payload is cast to int. An event carrying 85 calls onBatteryLevel(85), while
                // a payload that is not an Integer makes the cast fail.
                int battery = (int)event.getData();
                onBatteryLevel(battery);
            }
            break;
            case "response_bind":{
                onBindResponse();
            }
            break;
            case "receive_change_user_icon":{
                onUserIconChanged();
            }
            break;
            case "receive_change_user_name":{
                onUserNameChanged();
            }
            break;
            case "receive_change_user_sex":{
                onUserSexChanged();
            }
            break;
            case "receive_change_user_birth":{
                onBirthChanged();
            }
            break;
            case "receive_change_user_weight":{
                onWeightChanged();
            }
            break;
            case "receive_change_user_height":{
                onHeightChanged();
            }
            break;
            case "receive_device_version":{
                onDeviceVersionReceived();
            }
            break;
            case "receive_change_time_system":{
                onTimeSystemChanged();
            }
            break;
            case "receive_change_sit_sedentary":{
                onSitSedentaryChanged();
            }
            break;
            case "receive_change_water":{
                onWaterChanged();
            }
            break;
            case "receive_change_alarm_clock":{
                onAlarmClockChanged();
            }
            break;
            case "receive_change_heart_detection":{
                onHeartDetectionChanged();
            }
            break;
            case "receive_change_disturb_mode":{
                onDisturbModeChanged();
            }
            break;
            case "receive_change_raise_hand":{
                onRaiseHandChanged();
            }
            break;
            case "receive_change_reminder_mode":{
                onReminderModeChanged();
            }
            break;
            case "open_notification":{
                // Both notification messages share one hook: open_notification passes true and
                // close_notification passes false.
                setNotificationEnabled(true);
            }
            break;
            case "close_notification":{
                setNotificationEnabled(false);
            }
            break;
            case "receive_change_step_goal":{
                onStepGoalChanged();
            }
            break;
            case "receive_change_sleep_goal":{
                onSleepGoalChanged();
            }
            break;
            case "receive_change_metric":{
                onMetricChanged();
            }
            break;
            case "receive_response_step_data":{
                // Each device-record case casts the payload to its type and skips the hook when it
                // is null, so overrides of these hooks never receive null.
                StepData stepData = (StepData)event.getData();
                if(null!=stepData)
                onStepData(stepData);
            }
            break;
            case "receive_response_sleep_data":{
                SleepData sleepData = (SleepData) event.getData();
                if(null!=sleepData)
                onSleepData(sleepData);
            }
            break;
            case "receive_response_heart_data":{
                HeartData heartData = (HeartData) event.getData();
                if(null!=heartData)
                onHeartData(heartData);
            }
            break;
            case "receive_response_blood_data":{
                BloodData bloodData = (BloodData) event.getData();
                if(null!=bloodData)
                onBloodData(bloodData);
            }
            break;
            case "receive_response_oxygen_data":{
                OxygenData bloodData = (OxygenData) event.getData();
                if(null!=bloodData)
                onOxygenData(bloodData);
            }
            break;
            case "receive_response_sport_data":{
                SportDetailData sportDetailData = (SportDetailData) event.getData();
                if(null!=sportDetailData)
                onSportDetailData(sportDetailData);
            }
            break;
            case "receive_response_real_heart_data":{
                // The payload is the same HeartData type as in receive_response_heart_data, but it
                // goes to onRealHeartData, so a subclass can handle the two messages separately.
                HeartData heartData = (HeartData) event.getData();
                if(null!=heartData)
                onRealHeartData(heartData);
            }
            break;
            case "receive_change_user_info":{
                onUserInfoChanged();
            }
            break;
            case "login_success":{
                onLoginSuccess();
            }
            break;
            case "login_fail":{
                onLoginFailed();
            }
            break;
            case "change_device_adapter_info":{
                onAdapterInfoChanged();
            }
            break;
            case "receive_firmware_update_info_success":{
                // The firmware, temperature, weather, measurement and QR-code cases cast and
                // forward the payload with no null check, and casting null gives null, so those
                // overrides may receive null.
                onFirmwareUpdateInfo((FirmwareUpdateBean)event.getData());
            }
            break;
            case "receive_firmware_update_info_fail":{
                onFirmwareUpdateFailed();
            }
            break;
            case "receive_service_user_info":{
                onServiceUserInfo();
            }
            break;
            case "receive_response_temp_data":{
                onTemperatureData((TemperatureData) event.getData());
            }
            break;
            case "login_token_fail":{
                onLoginTokenFailed();
            }
            break;
            case "receive_weather_info":{
                onWeatherInfo((HeWeatherBean) event.getData());
            }
            break;
            case "receive_measurement_not_supported":{
                onMeasurementNotSupported();
            }
            break;
            case "receive_measurement_error":{
                onMeasurementError();
            }
            break;
            case "receive_measurement_device_busy":{
                onMeasurementDeviceBusy();
            }
            break;
            case "receive_measurement_start":{
                // Measurement start and end pass the event's byte array on unparsed; decoding it
                // is up to the subclass.
                onMeasurementStart((byte[])event.getData());
            }
            break;
            case "receive_measurement_end":{
                onMeasurementEnd((byte[])event.getData());
            }
            break;
            case "receive_qrcode_success":{
                onQrCodeData((com.lanremex.WearPro.bean.dao.QRCodeData)event.getData());
            }
            break;
            case "receive_qrcode_fail":{
                onQrCodeFailed();
            }
            break;
            case "receive_amazon_mac":{
                onAmazonMacReceived();
            }
            break;
            case "receive_locale_changed":{
                onLocaleChanged();
            }
            break;
            case "bind_device_fail":{
                // response_bind and bind_device_fail go to separate hooks, onBindResponse and
                // onBindDeviceFailed.
                onBindDeviceFailed();
            }
            break;
        }
    }

    /**
     * onMessageEvent dispatches to these extra hooks, which are not part of BluetoothDataView; all
     * are empty, so a subclass overrides only the events it handles.
     */
    public void onConnecting() {

    }

    public void onConnectSuccess() {

    }

    public void onConnectFailed(){

    }

    public void onUserIconChanged() {

    }

    public void onUserNameChanged() {

    }

    public void onUserSexChanged() {

    }

    public void onBirthChanged() {

    }

    public void onDeviceVersionReceived() {

    }

    public void onBindResponse() {

    }

    /**
     * Receives the payload after the int cast in onMessageEvent.
     */
    public void onBatteryLevel(int batteryLevel){

    }

    /**
     * Called only with a non-null record, because the sport case checks the payload first.
     */
    public void onSportDetailData(SportDetailData sportDetailData) {

    }

    public void onQrCodeData(QRCodeData qrCodeData) {

    }

    /**
     * Called only with a non-null HeartData taken from receive_response_real_heart_data.
     */
    public void onRealHeartData(HeartData heartData) {

    }

    public void onStepGoalChanged() {

    }

    public void onSleepGoalChanged() {
        
    }

    public void onMetricChanged() {

    }

    public void onUserInfoChanged() {

    }

    public void onLoginSuccess() {

    }

    public void onLoginFailed() {

    }

    public void onAdapterInfoChanged() {

    }

    /**
     * May receive null, because the firmware success case forwards the payload without checking
     * it.
     */
    public void onFirmwareUpdateInfo(FirmwareUpdateBean firmwareUpdateBean) {

    }

    public void onFirmwareUpdateFailed() {

    }

    public void onServiceUserInfo() {

    }

    public void onLoginTokenFailed() {

    }

    /**
     * May receive null, because the weather case forwards the payload without checking it.
     */
    public void onWeatherInfo(HeWeatherBean heWeatherBean) {

    }

    public void onHeightChanged() {

    }

    public void onWeightChanged() {

    }

    public void onTimeSystemChanged() {

    }

    public void onSitSedentaryChanged() {

    }

    public void onWaterChanged() {

    }

    public void onAlarmClockChanged() {

    }

    public void onHeartDetectionChanged() {

    }

    public void onDisturbModeChanged() {

    }

    public void onRaiseHandChanged() {

    }

    /**
     * The single entry point for both notification messages; enabled is true for open_notification
     * and false for close_notification.
     */
    public void setNotificationEnabled(boolean enabled) {

    }

    public void onReminderModeChanged() {

    }

    /**
     * bytes is whatever array the event carried and may be null; onMeasurementEnd receives its
     * payload the same way.
     */
    public void onMeasurementStart(byte[] bytes) {

    }

    public void onMeasurementEnd(byte[] bytes) {

    }

    public void onMeasurementError() {

    }

    public void onMeasurementDeviceBusy() {

    }

    public void onMeasurementNotSupported() {

    }

    public void onQrCodeFailed() {

    }

    public void onAmazonMacReceived() {

    }

    public void onLocaleChanged() {

    }

    /**
     * Unlike the hooks around it, this method implements BluetoothDataView; it is the callback
     * reached by the bind_device_fail message.
     */
    @Override
    public void onBindDeviceFailed() {

    }
}
