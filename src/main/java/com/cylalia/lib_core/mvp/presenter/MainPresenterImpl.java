package com.cylalia.lib_core.mvp.presenter;

import com.google.gson.Gson;
import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.AppNotify;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import java.util.List;

import app.contract.DashboardView;
import app.contract.DataSyncView;
import app.contract.WearRepository;
import app.device.WearBleManager;
import app.repository.AppRepository;
import io.reactivex.Flowable;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the home screen: the data requests of BluetoothDataPresenter plus the membership,
 * feedback replay, notice, weather, address and ECG report calls, answered on DashboardView.
 */
public class MainPresenterImpl extends BluetoothDataPresenter implements DataSyncView {

    public MainPresenterImpl(DashboardView view) {
        super(view);
    }

    @Override
    protected WearRepository createModel() {
        return new AppRepository(context);
    }

    /**
     * Asks for the membership of the bound device's adapter (number and plan), or 0 and 0 when no
     * adapter is known yet.
     */
    @Override
    public void queryVip() {
        DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
        int number = adapterData != null ? adapterData.getNumber() : 0;
        int devicePlan = adapterData != null ? adapterData.getDevicePlan() : 0;
        addDisposable(((WearRepository) model).queryVip(number, devicePlan)
                .subscribe(this::onVipResponse, throwable -> onVipFail()));
    }

    private void onVipResponse(BaseEntity<VipTotal> entity) {
        if (entity != null && entity.isSuccess() && entity.getData() != null) {
            if (view != null) {
                ((DashboardView) view).onResponseVipData(entity.getData());
            }
        } else {
            onVipFail();
        }
    }

    private void onVipFail() {
        if (view != null) {
            ((DashboardView) view).onResponseVipFail();
        }
    }

    @Override
    public void queryReplay() {
        addDisposable(((WearRepository) model).queryReplay()
                .subscribe(this::onReplayResponse, throwable -> onReplayFail()));
    }

    private void onReplayResponse(BaseEntity<Integer> entity) {
        if (entity != null && entity.isSuccess() && entity.getData() != null) {
            if (view != null) {
                ((DashboardView) view).onResponseReplayData(entity.getData());
            }
        } else {
            onReplayFail();
        }
    }

    private void onReplayFail() {
        if (view != null) {
            ((DashboardView) view).onResponseReplayFail();
        }
    }

    @Override
    public void queryNotify(Integer type, Integer startNumber) {
        addDisposable(((WearRepository) model).queryNotify(type, startNumber)
                .subscribe(this::onNotifyResponse, throwable -> onNotifyFail()));
    }

    private void onNotifyResponse(BaseEntity<List<AppNotify>> entity) {
        if (entity != null && entity.isSuccess() && entity.getData() != null) {
            if (view != null) {
                ((DashboardView) view).onResponseAppNotifyData(entity.getData());
            }
        } else {
            onNotifyFail();
        }
    }

    private void onNotifyFail() {
        if (view != null) {
            ((DashboardView) view).onResponseAppNotifyFail();
        }
    }

    @Override
    public List<AppNotifyRecord> queryNotifyRecord(long maxTimeStamp) {
        return ((WearRepository) model).queryNotifyRecord(maxTimeStamp);
    }

    @Override
    public void addNotifyRecord(AppNotifyRecord record) {
        ((WearRepository) model).addNotifyRecord(record);
    }

    /**
     * Fetches the forecast for the position and keeps it in the user preferences the device
     * senders read ("weather_info", "weather_day", "weather_timestamp"), then posts it as
     * "receive_weather_info" for the screens that send it to the watch.
     */
    @Override
    public void requestWeatherInfo(double myLat, double myLng) {
        String token = UserOperationManager.get().getToken();
        String location = myLng + "," + myLat;
        int deviceId = Integer.parseInt((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0"));
        int deviceType = WearBleManager.getInstance().getDeviceType();
        String day = DateUtils.formatNow("MMdd");
        long time = System.currentTimeMillis();
        addDisposable(((WearRepository) model).requestWeatherInfo(token, location, "m", deviceId, deviceType)
                .subscribe(entity -> onWeatherResponse(myLat, myLng, day, time, entity), throwable -> onWeatherFail()));
    }

    private void onWeatherResponse(double lat, double lng, String day, long time, BaseEntity<HeWeatherBean> entity) {
        if (entity != null && entity.isSuccess() && entity.getData() != null) {
            HeWeatherBean weather = entity.getData();
            weather.setLat(lat);
            weather.setLng(lng);
            SPUtils.getUserEditor(context).putString("weather_info", new Gson().toJson(weather))
                    .putString("weather_day", day).putLong("weather_timestamp", time).apply();
            EventBus.getDefault().post(new ReceivedDataEvent("receive_weather_info", weather));
        } else {
            onWeatherFail();
        }
    }

    private void onWeatherFail() {
        if (view != null) {
            ((DashboardView) view).onResponseWeatherInfoFail();
        }
    }

    @Override
    public void requestLocationAddress(double lat, double lng) {
        addDisposable(((WearRepository) model).requestLocationAddress(lng, lat)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(entry -> {
                    if (view != null) {
                        ((DashboardView) view).onResponseLocationAddressSuccess();
                    }
                }, throwable -> {
                    if (view != null) {
                        ((DashboardView) view).onResponseLocationAddressFail();
                    }
                }));
    }

    /**
     * Null unless a device is bound and its watch type and firmware code are stored; the answer is
     * also kept in UserOperationManager.
     */
    @Override
    public DeviceAdapterData queryLocalDeviceAdapterData() {
        boolean bound = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        if (bound) {
            int watch = (int) SPUtils.getUserPreference(context, "WATCH", -1);
            int firmwareCode = Integer.parseInt((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "-1"));
            if (watch != -1 && firmwareCode != -1) {
                DeviceAdapterData adapterData = ((WearRepository) model).requestLocalDeviceAdapterInfo(watch, firmwareCode);
                UserOperationManager.get().setDeviceAdapterData(adapterData);
                return adapterData;
            }
        }
        return null;
    }

    @Override
    public void saveEcgReportData(EcgReportData data) {
        addDisposable(Flowable.fromCallable(() -> ((WearRepository) model).saveEcgReportDataToDao(data))
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(saved -> {
                    if (view != null) {
                        ((DashboardView) view).onSaveEcgReportDataSuccess(saved);
                    }
                }, throwable -> {
                    if (view != null) {
                        ((DashboardView) view).onSaveEcgReportDataFail();
                    }
                }));
    }
}
