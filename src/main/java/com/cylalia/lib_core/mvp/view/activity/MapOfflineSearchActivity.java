/*
 * Lets the user frame an area on either an AMap or a Google map, chosen once at creation, and
 * request an offline map file for it through the presenter. Text typed into the search dialog goes
 * through PoiSelectionListener to an AMap POI search or to Google Places autocomplete, and both
 * fill the beans list shown by the adapter. Confirming a name sends the overlay's corner
 * coordinates to generateMapFile. onResponseMapGenerSuccess then starts the download, and
 * onDownloadSuccess appends the map to the list loaded from preferences at startup and saves it
 * back under the same per-user key. A loading dialog is posted 300 ms after the request, and each
 * result callback that dismisses it also waits 300 ms.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MapOfflineSearchAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.map.Bean;
import com.cylalia.lib_core.bean.map.OfflineMap;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.OfflineMapPresenter;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.InputDialog;
import com.cylalia.lib_core.widgets.LoadingDialog;
import com.cylalia.lib_core.widgets.MapOverlayView;
import com.cylalia.lib_core.widgets.MapSearchDialog;
import com.cylalia.lib_core.widgets.TipDialog2;

import app.contract.MapDownloadView;
import app.contract.OfflineMapView2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The presenter is an OfflineMapPresenter built in createPresenter; this class is also its
 * OfflineMapView2 callback target and the AMap location and geocode listener.
 */
public class MapOfflineSearchActivity extends BaseActivity<MapDownloadView> implements OfflineMapView2, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private Button nextButton;
    private AppCompatImageView backButton;

    // 高德地图组件
    private MapView mapView;
    /**
     * Set only when useAmap is true and null in Google mode, so code that reads it must be on the
     * AMap path.
     */
    private AMap aMap;
    private AMapLocationClient locationClient;
    /**
     * Filled from a successful AMap fix in onLocationChanged.
     */
    private String city;
    private GeocodeSearch geocodeSearch;

    // Google地图组件
    private com.google.android.gms.maps.MapView googleMapView;
    /**
     * Null until onMapReady runs, because the Google map is delivered asynchronously.
     */
    private GoogleMap googleMap;
    /**
     * Created only in Google mode, after Places.initialize has run if a key was found in the
     * manifest metadata.
     */
    private PlacesClient placesClient;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Kept in a field so onDestroy can unregister it if the one-shot update has not arrived yet.
     */
    private LocationCallback locationCallback;

    // 公共组件
    private MapOverlayView mapOverlay;
    private MapSearchDialog searchPopup;

    /**
     * Holds the results for every search path. AMap POI search, Google place fetches and reverse
     * geocoding each clear and refill this same list object, which is handed to the adapter once
     * in initSavedState.
     */
    private final List<Bean> beans = new ArrayList<>();
    private MapOfflineSearchAdapter adapter = new MapOfflineSearchAdapter();
    private boolean hasSelection = false;
    /**
     * Set by PoiSelectionListener when a result row is tapped, and the camera is then moved to its
     * coordinates.
     */
    private Bean selectedBean;

    private InputDialog inputDialog;
    private String mapName;
    /**
     * Raw list of saved OfflineMap entries. It is read from preferences in initSavedState, and
     * every failure there falls back to an empty list; it is re-serialized in onDownloadSuccess.
     */
    private List offlineMaps;
    private Gson gson = new Gson();
    /**
     * Read once when the activity object is constructed. It forms the preference key
     * offlinemap_list_ plus the uid, so saved maps are kept per user.
     */
    private int userId = UserOperationManager.get().getUid();
    /**
     * Holds the last generate response; onDownloadSuccess completes and stores it, so it must be
     * set before a download finishes.
     */
    private OfflineMap offlineMap;
    private LoadingDialog loadingDialog7;
    private TipDialog2 tipDialog;

    /**
     * Chosen once in initSavedState; it decides which map view is visible and which search backend
     * PoiSelectionListener calls.
     */
    private boolean useAmap;

    public static void launch(Context context){
        context.startActivity(new Intent(context,MapOfflineSearchActivity.class));
    }

    // 供PoiSelectionListener访问的方法
    static boolean isUseAmap(MapOfflineSearchActivity activity) {
        return activity.useAmap;
    }

    /**
     * Like the other static helpers here, it takes the activity explicitly so
     * PoiSelectionListener, in the same package, can reach private members without widening their
     * visibility.
     */
    static void invokeSearchPoi(MapOfflineSearchActivity activity, String query) {
        activity.searchPoi(query);
    }

    static void invokeAutocomplete(MapOfflineSearchActivity activity, String query) {
        activity.searchPlaces(query);
    }

    static List<Bean> getBeans(MapOfflineSearchActivity activity) {
        return activity.beans;
    }

    static void setSelectedBean(MapOfflineSearchActivity activity, Bean bean) {
        activity.selectedBean = bean;
    }

    static Bean getSelectedBean(MapOfflineSearchActivity activity) {
        return activity.selectedBean;
    }

    static void setHasSelection(MapOfflineSearchActivity activity, boolean hasSelection) {
        activity.hasSelection = hasSelection;
    }

    static AMap getAMap(MapOfflineSearchActivity activity) {
        return activity.aMap;
    }

    static GoogleMap getGoogleMap(MapOfflineSearchActivity activity) {
        return activity.googleMap;
    }

    static MapSearchDialog getSearchPopup(MapOfflineSearchActivity activity) {
        return activity.searchPopup;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_offline_search;
    }

    @Override
    protected MapDownloadView createPresenter() {
        // The presenter gets this activity as its view, so its results come back through the
        // onResponseMapGener and onDownload callbacks below.
        return new OfflineMapPresenter(this);
    }

    @Override
    protected void initSavedState(Bundle savedState) {
        // Loads the saved map list as JSON from the offlinemap_file preference file, using the
        // same user-specific key that onDownloadSuccess writes.
        String str_json_map = (String) SPUtils.getPreference(MapOfflineSearchActivity.this, "offlinemap_file", "offlinemap_list_" + userId, "");

        // A missing, blank or malformed string leaves offlineMaps as an empty list, so later add
        // calls have a list to append to.
        try {
            if (str_json_map != null && !str_json_map.trim().isEmpty()) {
                // 使用TypeToken确保类型安全
                Type listType = new TypeToken<List<OfflineMap>>(){}.getType();
                offlineMaps = gson.fromJson(str_json_map, listType);
            } else {
                offlineMaps = new ArrayList<>();
            }
        } catch (Exception e) {
            offlineMaps = new ArrayList<>();
        }
        // 选择使用高德地图还是Google地图
        useAmap = MapChoice.shouldUseAMap(context);

        TextView etInput = findViewById(R.id.input_edittext);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.iv_back3);

        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // 初始化公共组件
        mapOverlay = findViewById(R.id.mapOverlay);

        // 初始化地图组件
        mapView = findViewById(R.id.mapView);
        googleMapView = findViewById(R.id.googleMapView);

        // Both map views receive onCreate and every later lifecycle call even though only one is
        // shown, so the hidden view is still created and destroyed.
        mapView.onCreate(savedState);
        googleMapView.onCreate(savedState);
        // The unit preference defaults to metric and drives both the overlay and the tip text
        // below.
        boolean metric = (Boolean) SPUtils.getUserPreference(context, "metric", true);
        mapOverlay.setMetric(metric);

        if (useAmap) {
            // 使用高德地图
            aMap = mapView.getMap();
            mapView.setVisibility(View.VISIBLE);
            googleMapView.setVisibility(View.GONE);

            // 设置覆盖层关联的地图
            mapOverlay.setAMap(aMap);

            // 配置高德地图
            setupAMap();

            // 启动定位
            startAmapLocation();
        } else {
            // 使用Google地图
            mapView.setVisibility(View.GONE);
            googleMapView.setVisibility(View.VISIBLE);

            // 初始化Google地图SDK
            String apiKey = AppUtils.getManifestMetaDataQuiet(this, "com.google.android.geo.API_KEY");
            // Places.initialize runs only when the manifest key is present, but createClient below
            // is called either way.
            if (apiKey != null) {
                Places.initialize(this, apiKey);
            }

            // 初始化Places客户端
            placesClient = Places.createClient(this);

            // googleMap is assigned only inside this callback, so work that needs the Google map,
            // including starting location updates, happens here.
            googleMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull GoogleMap map) {
                    googleMap = map;
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL); // 使用普通地图类型

                    // 配置地图设置，启用缩放控件
                    googleMap.getUiSettings().setZoomControlsEnabled(true);

                    mapOverlay.setGoogleMap(googleMap);
                    // 检查权限
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Updates start only if both fine and coarse location are already granted.
                        // No permission request is made here, so without them the camera stays
                        // where the map starts.
                        startGoogleLocationUpdates();
                    }
                }
            });

            // 初始化定位客户端
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }



        //poi result
        adapter.setBeans(beans);
        // Tapping the input field opens the search dialog instead of editing in place; the typing
        // happens inside MapSearchDialog.
        etInput.setOnClickListener(this::showSearchPopup);


        // The tip dialog is built once, and it is shown each time initSavedState runs.
        if (tipDialog==null){
            tipDialog=new TipDialog2(this);
            tipDialog.setListener(new TipDialog2.ConfirmListener() {
                @Override
                public void confirm() {
                    tipDialog.dismiss();
                }
            });
            String unit;
            if (metric) {
                // The limit is 50 km in both branches: 50 × 0.621371 ≈ 31.0685 miles. With two
                // decimals the text becomes 50.00KM or 31.07MI.
                unit = String.format(Locale.US, "%.2fKM", 50f);
            } else {
                unit = String.format(Locale.US, "%.2fMI", 31.0685);
            }
            tipDialog.setMessage(getString(R.string.app_offline_map_tip,unit));
        }
        tipDialog.show();
    }

    @Override
    protected void initData2() {

    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }



    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        final int id = v.getId();
        // The input dialog and its listener are created on the first Next tap and then reused, and
        // the text is cleared before each show.
        if (id == R.id.btn_next) {
            if (inputDialog==null){
                inputDialog = new InputDialog(this)
                        .setTitle(getString(R.string.app_offline_map_dialog_title))
                        .setInputMode(true)  // 设置为输入模式
                        .setAutoDismiss(false)  // 不自动关闭
                        .setConfirmText(getString(R.string.sure))
                        .setListener(new InputDialog.InputDialogListener() {
                            @Override
                            public void cancel() {
                                // 取消按钮的点击事件
                                inputDialog.dismiss();
                            }

                            @Override
                            public void confirm(String inputText) {
                                // An empty name stops here and the dialog stays open, because auto
                                // dismiss is off.
                                if (TextUtils.isEmpty(inputText)){
                                    showToast(getString(R.string.app_offline_map_input_name_hint));
                                    return;
                                }
                                mapName = inputText;
                                //下载--
                                DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
                                if (deviceAdapterData==null){
                                    showToast("deviceAdapterData is null");
                                    return;
                                }

                                // The stored auth code is sent as the device code, so without it
                                // no request is made.
                                String deviceCode = (String) SPUtils.getUserPreference(MapOfflineSearchActivity.this.context, SPUtils.hxAuthCodeKey, "");
                                if (TextUtils.isEmpty(deviceCode)){
                                    showToast(getString(R.string.string_not_device));
                                    return;
                                }
                                String deviceId = deviceAdapterData.getName();
                                // The corners are read at confirm time, so the requested area is
                                // whatever the overlay covers at that moment. Corner 3 is used as
                                // top-left and corner 1 as bottom-right, and element 1 of each
                                // pair is passed before element 0.
                                List<double[]> cornerLatLngs = mapOverlay.getCornerLatLngs();
                                double[] leftTop = cornerLatLngs.get(3);
                                double[] rightBottom = cornerLatLngs.get(1);
                                presenter.generateMapFile(
                                        leftTop[1],
                                        leftTop[0],
                                        rightBottom[1],
                                        rightBottom[0],
                                        deviceCode,
                                        "示例平台",
                                        deviceId,
                                        100000L,
                                        0.0,0.0);
                                inputDialog.dismiss();
                                // The loading dialog appears 300 ms later. Each failure callback
                                // removes this runnable first, so a failure that arrives within
                                // that window never shows the dialog.
                                nextButton.postDelayed(showLoadingRunnable,300);
                            }
                        });
            }

            inputDialog.setInputText("");
            if (!inputDialog.isShowing()){
                inputDialog.show();
            }
        }else if (id==R.id.iv_back3){
            finish();
        }
    }

    private Runnable showLoadingRunnable=new Runnable() {
        @Override
        public void run() {
            // Created lazily on first use and then reused; the dismiss helpers rely on it
            // existing, which their callers check before posting them.
            if (loadingDialog7==null){
                loadingDialog7 = new LoadingDialog(MapOfflineSearchActivity.this);
            }
            loadingDialog7.show();
        }
    };

    /**
     * 配置高德地图
     */
    private void setupAMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        // 设置定位图层样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);

        // 不显示定位点
        myLocationStyle.showMyLocation(false);
        // Starts at zoom 9 until the first fix recentres the map in onLocationChanged, which keeps
        // the zoom because newLatLng only changes the target.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(9));

        // 配置地图设置，禁用默认的缩放控件
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 禁用缩放控件
        uiSettings.setMyLocationButtonEnabled(true); // 显示默认的定位按钮

        aMap.setMyLocationEnabled(true);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
    }


    /**
     * 启动Google地图定位更新
     */
    private void startGoogleLocationUpdates() {
        // 禁用默认的定位图层和按钮
        googleMap.setMyLocationEnabled(false);

        // Asks for high accuracy every 3000 ms with up to 1000 updates, but the callback
        // unregisters itself after the first usable fix, so the camera moves once.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setNumUpdates(1000)
                .setInterval(3000);


        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // An empty result is ignored and the callback stays registered until a result with
                // a location arrives.
                if (locationResult == null || locationResult.getLastLocation() == null) {
                    return;
                }

                Location location = locationResult.getLastLocation();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float accuracy = location.getAccuracy();

                // 更新Google地图的相机位置
                if (googleMap != null) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    // Centres on the fix at zoom 9, the same level the AMap setup starts with.
                    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 9));
                }

                fusedLocationClient.removeLocationUpdates(this);
            }
        };

        // Results are delivered on the main looper, so the callback can move the map directly.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * 初始化高德地图定位
     */
    private void startAmapLocation(){
        // Requests a single high-accuracy fix and asks for the most recent result;
        // onLocationChanged receives it.
        try {
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位回调监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否只定位一次
        option.setOnceLocation(true);
        //设置是否返回最新的定位结果
        option.setOnceLocationLatest(true);
        //设置定位参数
        locationClient.setLocationOption(option);
        //启动定位
        locationClient.startLocation();
    }

    private void showSearchPopup(View v) {
        // The dialog, adapter and callback are wired together once; later taps show the same
        // dialog with its current result list.
        if (searchPopup == null) {
            searchPopup = new MapSearchDialog(this).build();
            searchPopup.setAdapter(adapter);
            searchPopup.setCallback(new PoiSelectionListener(MapOfflineSearchActivity.this));
        }
        searchPopup.show();
    }


    /**
     * Each of these helpers runs 300 ms after its result callback through postDelayed, and only
     * when the loading dialog has been created.
     */
    private void dismissOnDownloadFail() {
        loadingDialog7.dismiss();
    }

    private void dismissOnDownloadSuccess() {
        loadingDialog7.dismiss();
    }

    private void dismissOnMapGenerFail() {
        loadingDialog7.dismiss();
    }

    private void dismissOnMapGenerNoUrl() {
        loadingDialog7.dismiss();
    }

    private void dismissOnMapGenerNoData() {
        loadingDialog7.dismiss();
    }

    /**
     * 根据预测结果获取地点详细信息
     */
    private void fetchPlacesForPredictions(FindAutocompletePredictionsResponse predictionResponse) {
        List<AutocompletePrediction> predictions = predictionResponse.getAutocompletePredictions();

        // With no predictions, the previous result list stays as it is and is not cleared.
        if (predictions.size() == 0) {
            return;
        }

        // 清空旧的地点列表
        beans.clear();

        // 为每个预测获取详细地点信息
        for (int i = 0; i < predictions.size(); i++) {
            // Sends one fetchPlace request per prediction, asking only for name, address and
            // coordinates. The requests run concurrently, and a failed fetch adds no entry.
            AutocompletePrediction prediction = predictions.get(i);
            String placeId = prediction.getPlaceId();
            int finalI = i;

            // 创建获取地点详情的请求
            FetchPlaceRequest fetchRequest = FetchPlaceRequest.newInstance(
                    placeId,
                    java.util.Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
            );

            // 获取地点详情
            placesClient.fetchPlace(fetchRequest)
                    .addOnSuccessListener(fetchPlaceResponse -> {
                        // 成功获取地点详情
                        addFetchedPlace(finalI, predictions, fetchPlaceResponse);

                    })
                    .addOnFailureListener(exception -> {
                        // 获取地点详情失败
                        exception.getMessage();
                    });
        }
    }

    /**
     * Beans are appended in completion order, not prediction order. The adapter is refreshed after
     * each place is appended.
     */
    private void addFetchedPlace(int index, List<AutocompletePrediction> predictions, FetchPlaceResponse fetchPlaceResponse) {

        Place place = fetchPlaceResponse.getPlace();

        String placeName = place.getName();
        String placeAddress = place.getAddress();
        LatLng latLng = place.getLatLng();

        // 创建Bean对象并添加到列表
        Bean bean = new Bean(placeName, placeAddress, latLng.latitude, latLng.longitude);
        // Runs for each successful fetch, so the list grows one place at a time. If a new search
        // clears beans while fetches from an earlier search are still pending, those late results
        // are still appended.
        beans.add(bean);

        // 更新适配器
        adapter.notifyDataSetChanged();
    }


    /**
     * 在Google地图上搜索地点
     */
    private void searchPlaces(String query) {
        // 使用Places API进行地点搜索
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setQuery(query)
                .build();

        // Autocomplete returns only predictions, and fetchPlacesForPredictions gets their details
        // in a second round of requests; a failure here shows a toast.
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> {
                    // 处理获取到的自动完成预测
                    fetchPlacesForPredictions(response);
                })
                .addOnFailureListener(exception -> {
                    showSearchError(exception);
                });
    }

    // 处理搜索错误
    private void showSearchError(Exception exception) {
        // 记录异常信息
        exception.getMessage();
        // 简单地使用Toast显示错误信息
        Toast.makeText(this, "搜索失败: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * 在高德地图上搜索POI
     *
     * @param query 搜索关键词
     */
    private void searchPoi(String query) {
        // 创建Query对象
        PoiSearch.Query searchQuery = new PoiSearch.Query(query, "", "");
        // Empty type and city strings are passed, so the search is not limited to the city from
        // the location fix. Up to 100 results come back on one page, and no further pages are
        // requested.
        searchQuery.setPageSize(100); // 设置每页最多返回的结果数目

        try {
            // 创建PoiSearch对象
            PoiSearch poiSearch = new PoiSearch(this, searchQuery);
            // 设置搜索监听
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                    poiItem.getTitle();
                    poiItem.getSnippet();
                    poiItem.getTypeDes();

                }

                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // The list is replaced only for result code 1000 with a non-null POI list; any
                    // other outcome leaves the previous results on screen.
                    if (i != 1000 || poiResult == null || poiResult.getPois() == null) {
                        return;
                    }
                    // 清空旧的地点列表
                    beans.clear();

                    for (PoiItem poiItem : poiResult.getPois()) {
                        LatLonPoint point = poiItem.getLatLonPoint();
                        String name = poiItem.getTitle();
                        String address = poiItem.getSnippet();

                        Bean bean = new Bean(name, address, point.getLatitude(), point.getLongitude());
                        beans.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            // 异步搜索
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // A failure while constructing the search is rethrown unchecked, so it reaches the
            // caller, PoiSelectionListener.onTextChanged.
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both map views are destroyed regardless of which one was in use.
        mapView.onDestroy();
        googleMapView.onDestroy();

        if (locationClient != null){
            locationClient.onDestroy();
            locationClient = null;
        }

        if (geocodeSearch != null){
            geocodeSearch = null;
        }

        // Stops Google updates in case the one-shot callback had not received a fix before the
        // activity closed.
        if (fusedLocationClient != null && locationCallback != null){
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onDownloadFail(String msg) {
        // Cancels the pending show, so a fast failure never displays the loading dialog.
        nextButton.removeCallbacks(showLoadingRunnable);
        if (loadingDialog7!=null){
            nextButton.postDelayed(()->dismissOnDownloadFail(),300);
        }
        showToast(msg);
    }

    @Override
    public void onDownloadSuccess(String path) {
        if (loadingDialog7!=null){
            nextButton.postDelayed(()->dismissOnDownloadSuccess(),300);
        }

        // Uses the offlineMap stored by onResponseMapGenerSuccess, which already holds its name
        // and centre. The local path and creation time are added here, then the whole list is
        // re-serialized and saved, and the activity closes.
        offlineMap.setPath(path);
        offlineMap.setCreatTime(System.currentTimeMillis());
        offlineMaps.add(offlineMap);
        String str_offline_map_json = gson.toJson(offlineMaps);
        SPUtils.putValue(context, "offlinemap_file", "offlinemap_list_" + userId, str_offline_map_json);
        finish();
    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (result != null) {
            List<GeocodeAddress> geocodeAddressList = result.getGeocodeAddressList();

            if (geocodeAddressList != null && geocodeAddressList.size() != 0) {
                GeocodeAddress geocodeAddress = geocodeAddressList.get(0);
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        aMapLocation.toString();
        int errorCode = aMapLocation.getErrorCode();

        // Only a fix with error code 0 moves the camera; the client is then stopped and released.
        if (aMapLocation.getErrorCode() == 0) {
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();

            // 处理定位成功的情况
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            city = aMapLocation.getCity();
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
        googleMapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        googleMapView.onPause();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Code 1000 marks success. The list is rebuilt with a first entry made from the formatted
        // address and the queried point, followed by the nearby POIs.
        if (rCode == 1000) {
            // 清空旧的地点列表
            beans.clear();

            List<PoiItem> poiItemList = result.getRegeocodeAddress().getPois();

            beans.add(new Bean("当前位置",result.getRegeocodeAddress().getFormatAddress(),result.getRegeocodeQuery().getPoint().getLatitude(),result.getRegeocodeQuery().getPoint().getLongitude()));
            // The adapter is notified only when there are POIs. With none, the single first entry
            // is in the list but the adapter is not told about it.
            if (poiItemList.size() != 0) {

                for (PoiItem poiItem : poiItemList) {
                    beans.add(new Bean(poiItem.getTitle(), poiItem.getSnippet(), poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                }
                // 更新适配器
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResponseMapGenerFail(String error) {
        nextButton.removeCallbacks(showLoadingRunnable);
        if (loadingDialog7!=null){
            nextButton.postDelayed(()->dismissOnMapGenerFail(),300);
        }
        showToast(error);
    }

    @Override
    public void onResponseMapGenerSuccess(OfflineMap data) {
        // The returned map gets the name typed in the dialog and the overlay's current centre. Its
        // download URL is then handed to the presenter, and the outcome arrives in
        // onDownloadSuccess or onDownloadFail.
        offlineMap = data;
        if (offlineMap!=null){
            offlineMap.setName(mapName);
            offlineMap.setCenterLatlng(mapOverlay.getCenterLatlng());

            String urlString = offlineMap.getDownloadUrl();
            // An empty URL ends the flow here: the pending loading runnable is cancelled and the
            // dialog, if it was created, is dismissed after 300 ms.
            if (!TextUtils.isEmpty(urlString)){
                presenter.download(urlString);
            }else {
                showToast("downloadUrl is null");
                nextButton.removeCallbacks(showLoadingRunnable);
                if (loadingDialog7!=null){
                    nextButton.postDelayed(()->dismissOnMapGenerNoUrl(),300);
                }
            }
        }else {
            showToast("data is null");
            nextButton.removeCallbacks(showLoadingRunnable);
            if (loadingDialog7!=null){
                nextButton.postDelayed(()->dismissOnMapGenerNoData(),300);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        googleMapView.onResume();
    }


}
