/*
 * Debug screen for one HTTP API, chosen by the intent extra api. For openWeather/day it builds lat
 * and lng parameters and fills them from the device location. On the request button it posts them,
 * with firmware and device-type fields, to the day-weather endpoint, shows the pretty-printed
 * reply or error in the log text, and saves a successful result under weather_info. The same tap
 * resolves the coordinates to an address text saved as city. The send button pushes weather to the
 * connected device, choosing the sender by device type.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.TestHttpRequestAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.http.ApiRetrofit;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.AddressResolver;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.mvp.Lifecycle2;

import app.device.WearBleManager;

public class TestHttpRequestActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private TextView logText;

    private TestHttpRequestAdapter requestAdapter = new TestHttpRequestAdapter();

    /**
     * onClick reads lat and lng from these pair objects, and the location callback writes into the
     * same objects in place with setSecond.
     */
    private List<Pair<String, String>> paramList = new ArrayList<>();

    /**
     * This pretty-printing instance is used only for the on-screen log; the stored weather_info
     * uses a plain Gson.
     */
    private Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private String apiName;

    public static void start(Context context, String apiName){
        context.startActivity(new Intent(context, TestHttpRequestActivity.class)
                .putExtra("api", apiName));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_http_request;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        setToolbarTitle("test");
        // Created here before any request can be made, since onClick adds the request subscription
        // to it.
        disposables = new CompositeDisposable();

        recyclerView = findViewById(R.id.rv_list);
        logText = findViewById(R.id.tv_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(requestAdapter);

        apiName = getIntent().getStringExtra("api");

        // Only openWeather/day gets parameters. For any other name paramList stays empty and the
        // request button does nothing.
        if ("openWeather/day".equals(apiName)){
            paramList.add(new Pair("lng", ""));
            paramList.add(new Pair("lat", ""));
            // Runs when a location fix arrives. It copies lat and lng into the pairs with those
            // keys, then gives the list to the adapter again so the filled values show.
            AddressResolver.requestLocation(this, (lat, lng) ->{
                for (Pair pair : paramList){
                    switch ((String)pair.getFirst()){
                        case "lat":
                            pair.setSecond(String.valueOf(lat));
                            break;
                        case "lng":
                            pair.setSecond(String.valueOf(lng));
                        default:
                    }
                }
                requestAdapter.setItems(paramList);

            });
        }
            // Shows the pairs straight away, with empty values until the location callback fills
            // them.
            requestAdapter.setItems(paramList);

        findViewById(R.id.btn_request).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_request){
            if ("openWeather/day".equals(apiName)){
                String lat = null, lng = null;
                // If a key appears more than once, its last value wins. A missing key leaves the
                // value null, which the empty checks below catch.
                for (Pair pair : paramList){
                    switch ((String) pair.getFirst()){
                        case "lat":
                            lat = (String) pair.getSecond();
                            break;
                        case "lng":
                            lng = (String) pair.getSecond();
                            break;
                        default:
                    }
                }

                // Empty or non-numeric values stop here. The text is later parsed with
                // Double.parseDouble for the address lookup.
                if (TextUtils.isEmpty(lat)){
                    AppUtils.showToast("lat is null" );
                    return;
                }
                if (TextUtils.isEmpty(lng)){
                    AppUtils.showToast("lng is null");
                    return;
                }
                try {
                    Double.parseDouble(lat);
                    Double.parseDouble(lng);
                } catch (NumberFormatException e) {
                    AppUtils.showToast("lat or lng is not a number");
                    return;
                }

                // The body carries the location as lng,lat, unit m, the stored firmware code (0
                // when none is saved) and the device type from WearBleManager. The token is passed
                // separately.
                String token = UserOperationManager.get().getToken();
                JSONObject jsonObject = new JSONObject();
                String number = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
                int devicePlan = WearBleManager.getInstance().getDeviceType();
                try {
                    // Longitude comes first: lat 10.5 and lng 20.25 give "20.25,10.5".
                    jsonObject.put("location", lng+","+lat);
                    jsonObject.put("unit", "m");
                    jsonObject.put("number", number);
                    jsonObject.put("devicePlan", devicePlan);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        jsonObject.toString());

                // The network call runs on the io scheduler and results come back on the main
                // thread, where showWeatherResult or showError writes to logText.
                disposables.add(ApiRetrofit.getInstance()
                        .getApi()
                        .getDayWeather1(token, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result ->{
                            showWeatherResult(result);
                        }, throwable -> {
                            showError(throwable);
                        }));
                // Apart from the weather reply, the same coordinates are turned into an address
                // text, by AMap or the other resolver as MapChoice decides, and saved as the city
                // user value. An AMapException from the AMap path is only printed.
                if (MapChoice.shouldUseAMap(context)){ //使用高德获取地址
                    try {
                        AddressResolver.getAddressByAMap(context, Double.parseDouble(lat), Double.parseDouble(lng), new AddressResolver.AddressCallback() {
                            @Override
                            public void location(String addresText) {
                                SPUtils.putUserValue(AppUtils.application, "city", addresText);
                            }
                        });
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }else {
                    AddressResolver.getAddress(context, Double.parseDouble(lat), Double.parseDouble(lng), new AddressResolver.AddressCallback() {
                        @Override
                        public void location(String addresText) {
                            SPUtils.putUserValue(AppUtils.application, "city", addresText);
                        }
                    });
                }

            }
        }else if (i == R.id.btn_send){
            // Sending needs a connect state of 2 and isSynced returning false; otherwise a toast
            // is shown and nothing is sent.
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            if (HealthSyncManager.getInstance().isSynced()){
                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                return;
            }

            // The sender depends on device type: 3 uses the send command, 9 and 10 use the ack
            // sender, which first sends hourly weather when the adapter data has it, and 8 uses
            // the connection holder. Other types send nothing.
            if (WearBleManager.getInstance().getDeviceType() == 3) {
                WearBleManager.getInstance().getSendCommand().sendWeather(context);
            }else if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10){
                DeviceAdapterData adapterData = UserOperationManager.get().getDeviceAdapterData();
                if (adapterData != null) {
                    if (adapterData.isHasWeatherHour()) {
                        WearBleManager.getInstance().getAlexaAckSender().sendHourWeather(context);
                    }
                    WearBleManager.getInstance().getAlexaAckSender().sendWeather(context);
                }else {
                    WearBleManager.getInstance().getAlexaAckSender().sendWeather(context);
                }
            }else if (WearBleManager.getInstance().getDeviceType() == 8){
                WearBleManager.getInstance().getCrpConnectionHolder().sendWeather();
            }
        }
    }

    /**
     * Only a successful entity has its data cast to HeWeatherBean and saved as compact JSON under
     * weather_info. The whole entity is shown in the log either way.
     */
    private void showWeatherResult(BaseEntity entity){
        if (entity.isSuccess()){
            HeWeatherBean bean = (HeWeatherBean) entity.getData();
            SPUtils.getUserEditor(context).putString("weather_info", new Gson().toJson(bean)).apply();
        }
        logText.setText(gson.toJson(entity));
    }

    private void showError(Throwable throwable){
        // Errors go to the same log view as successful replies, serialized by the pretty-printing
        // Gson.
        logText.setText(gson.toJson(throwable));
    }

}
