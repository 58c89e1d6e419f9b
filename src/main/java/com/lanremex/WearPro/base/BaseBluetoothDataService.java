/*
 * Gives background services a base that forwards DataSyncManager sync results to EventBus as
 * MessageEvent strings. In onCreate the service sets itself as the listener on the manager's
 * single instance, and in onDestroy it passes null to the same setter. Heart, sleep and step
 * results each log a line and send one event. A health result starts a timed sequence, one step
 * per second, that requests sync items 4 and 5 and then ends the sync. BluetoothDataView callbacks
 * are empty, except that error and failure messages show a toast and call hideLoading, which
 * BaseService leaves empty.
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
import com.lanremex.WearPro.core.DataSyncManager;
import com.lanremex.WearPro.core.MessageEvent;
import com.lanremex.WearPro.mvp.contract.BasePresenter2;
import com.lanremex.WearPro.mvp.contract.BluetoothDataView;
import com.lanremex.WearPro.utils.Logger;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBluetoothDataService<P extends BasePresenter2> extends BaseService<P>
implements BluetoothDataView, DataSyncManager.OnSynDataListener{

    /**
     * super.onCreate runs first, so BaseService has created and attached the presenter before the
     * manager can call back.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DataSyncManager.getInstance().setOnSynDataListener(this);
    }

    /**
     * The listener is cleared before super.onDestroy detaches the presenter and disposes the
     * subscriptions; that disposal also stops a health sequence that has not yet finished.
     */
    @Override
    public void onDestroy() {
        DataSyncManager.getInstance().setOnSynDataListener(null);
        super.onDestroy();
    }

    /**
     * Each of the three simple success callbacks logs its own name and gives EventBus one new
     * MessageEvent; subscribers match on these exact strings.
     */
    @Override
    public void onSynHeartSuccess() {
        Logger.log(getClass(), "onSynHeartSuccess");
        EventBus.c().b(new MessageEvent("receive_heart_data_success"));
    }

    @Override
    public void onSynSleepSuccess() {
        Logger.log(getClass(), "onSynSleepSuccess");
        EventBus.c().b(new MessageEvent("receive_sleep_data_success"));
    }

    @Override
    public void onSynStepSuccess() {
        Logger.log(getClass(), "onSynStepSuccess");
        EventBus.c().b(new MessageEvent("receive_step_data_success"));
    }

    @Override
    public void onSynHealthSuccess() {
        // intervalRange(0, 3, 0, 1, SECONDS) emits 0, 1 and 2, the first at once and the rest one
        // second apart, observed on the main thread and tracked by addSubscription.
        Logger.log(getClass(), "onSynHealthSuccess");
        // 每秒一步：依次同步第4、第5项数据，最后结束同步
        addSubscription(Flowable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Trace: tick 0 at 0 s requests item 4, tick 1 at 1 s requests item 5, and
                    // tick 2 at 2 s ends the sync and sends receive_data_success.
                    if (aLong == 0) {
                        DataSyncManager.getInstance().syncData(4);
                        EventBus.c().b(new MessageEvent("receive_four_data_success"));
                    } else if (aLong == 1) {
                        DataSyncManager.getInstance().syncData(5);
                        EventBus.c().b(new MessageEvent("receive_five_data_success"));
                    } else {
                        // The syncing flag is cleared before finishSync runs. If the service is
                        // destroyed before this tick, the subscription is disposed and neither
                        // call happens.
                        DataSyncManager.getInstance().setSyncing(false);
                        DataSyncManager.getInstance().finishSync();
                        EventBus.c().b(new MessageEvent("receive_data_success"));
                    }
                })
                .doOnComplete(() -> {
                }).subscribe());
    }

    /**
     * BaseService's hideLoading is empty, so in a service these two methods only show the toast
     * unless a subclass overrides hideLoading.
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

    /**
     * The remaining BluetoothDataView callbacks are empty so that subclasses override only what
     * they use; the three typed data callbacks below receive nothing from this class.
     */
    @Override
    public void onRetry() {

    }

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
     * The sync lifecycle callbacks stay empty here, and nothing in this class calls them.
     */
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

    @Override
    public void onPaused() {

    }

    @Override
    public void onShowMessage(String message) {

    }

    @Override
    public void onShowError(String error) {

    }

    @Override
    public void onSyncCancelled() {

    }

    @Override
    public void onBindDeviceFailed() {

    }

    @Override
    public void onDataReceived() {

    }

    @Override
    public void onSportDetailListReceived(List<SportDetailData> dataList) {

    }

    @Override
    public void onQrCodeListReceived(List<QRCodeData> dataList) {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onReset() {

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


}
