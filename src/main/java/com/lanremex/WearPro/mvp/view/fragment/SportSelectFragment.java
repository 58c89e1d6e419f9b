/*
 * Lets the user pick a sport to start; for outdoor types it shows a map centred on the current
 * position with a marker whose info window reports GPS signal strength. initData chooses, by
 * region, whether the Google map or the AMap view is used, and forwards onCreate only to that
 * view. initView then reads the sport type, starts the matching location source, requests
 * permissions and starts an orientation sensor that rotates the marker. Satellite counts from a
 * GPS status listener feed the info window's three signal bars, and the start button leads through
 * a dialog to the countdown screen. initView relies on the views and useGoogleMap set by initData,
 * and onDestroyView stops every location source so a rebuilt view starts afresh.
 */
package com.lanremex.WearPro.mvp.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataFragment;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.presenter.contract.SportPresenter;
import com.lanremex.WearPro.presenter.contract.SportView;
import com.lanremex.WearPro.mvp.view.activity.SetSportGoalActivity;
import com.lanremex.WearPro.mvp.view.activity.SportCountdownActivity;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.CoordinateConverter;
import com.lanremex.WearPro.util.OrientationSensor;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.RegionChecker;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.keepalive.KeepAliveHelper;
import com.lanremex.WearPro.widgets.CommonDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Implements both map libraries' InfoWindowAdapter, so the same inflated GPS view is returned by
 * whichever map is active.
 */
public class SportSelectFragment extends BaseBluetoothDataFragment<SportPresenter> implements AMap.InfoWindowAdapter, SportView, com.google.android.gms.maps.GoogleMap.InfoWindowAdapter {
    private AMap aMap;
    private MapView aMapView;
    private GoogleMap googleMap;
    private com.google.android.gms.maps.MapView googleMapView;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private Marker aMapMarker;
    private com.google.android.gms.maps.model.Marker googleMarker;
    private ConstraintLayout indoorRunLayout;
    private CommonDialog guideDialog;
    private View infoWindowView = null;
    private ImageView gpsImageView1, gpsImageView2, gpsImageView3;
    private TextView gpsDescText;
    /**
     * Number of satellites with a nonzero SNR in the latest satellite status event;
     * updateGpsSignal maps it to the signal bars.
     */
    private int satelliteCount;
    /**
     * Fixed in initData from the region; it chooses the map view, the lifecycle forwarding, the
     * marker type and the location source everywhere else.
     */
    private boolean useGoogleMap;
    private SystemLocationListener systemLocationListener;
    private LocationManager locationManager;
    /**
     * Read from the "type" argument in initView; the value 1 means an indoor run with no map. It
     * is also passed on to the goal and countdown screens.
     */
    private int sportType = 2;
    private OrientationSensor orientationSensor;
    /**
     * Set to 360 minus the sensor angle; it rotates an existing marker and is used as the starting
     * rotation of each new AMap marker.
     */
    private float markerAngle;
    // 定位回调监听
    private final AMapLocationListener aMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only results with error code 0 move the map; any other result is ignored, and the
            // marker stays where it was. The first good fix creates the marker and later fixes
            // only move it.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    if (aMapMarker == null) {
                        aMapMarker = createMarker(latLng);
                    } else {
                        aMapMarker.setPosition(latLng);
                    }

                    // The info window is shown again on every fix so the GPS signal view stays
                    // open over the marker, and the camera zooms to level 16 on the new position.
                    aMapMarker.showInfoWindow();
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            }
        }
    };
    // GPS状态监听,用于获取卫星数量以及计算信号强度
    private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Satellite details need fine location, so the event is ignored when that permission
            // is missing, and also when the manager has already been released in onDestroyView.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (locationManager == null) return;
                GpsStatus status = locationManager.getGpsStatus(null);
                // Status is fetched for every event, but only satellite status events change the
                // count.
                if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                    if (status == null) return;
                    int maxSateLites = status.getMaxSatellites();
                    Iterator<GpsSatellite> iterator = status.getSatellites().iterator();
                    int satelliteNum = 0;
                    // Counts only satellites with a nonzero SNR, with the loop bounded by the
                    // reported maximum. For example, nine listed satellites of which six have a
                    // nonzero SNR give a count of 6, which shows as medium signal.
                    while (iterator.hasNext() && satelliteNum <= maxSateLites) {
                        GpsSatellite satellite = iterator.next();
                        if (satellite.getSnr() != 0) {
                            satelliteNum++;
                        }
                    }

                    satelliteCount = satelliteNum;
                    // The count is stored first; updateGpsSignal does nothing until the info
                    // window views have been bound, and it then picks up the stored value.
                    updateGpsSignal();
                }
            }
        }
    };

    private void requestPermissions() {
        String[] permissions;

        // API 29 and later add background location and activity recognition to the request; older
        // levels ask only for location and storage.
        if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACTIVITY_RECOGNITION
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        // requestEach emits one Permission result per name, which PermissionObserver handles.
        // requireNonNull throws if the fragment is detached.
        RxPermissions rxPermissions = new RxPermissions(Objects.requireNonNull(getActivity()));
        rxPermissions.requestEach(permissions)
                .subscribe(new PermissionObserver());
    }

    /**
     * Shown when the start button is pressed. The negative button starts the countdown with
     * sportType. The positive button opens the keep-alive settings when an activity is attached
     * and otherwise starts the countdown. Both buttons dismiss the dialog.
     */
    private void showBackgroundLocationDialog() {
        guideDialog = new CommonDialog(context);
        guideDialog.build();
        guideDialog.setTitle(getString(R.string.string_tip));
        guideDialog.setMessage(getString(R.string.string_go_to_background_location_tip));
        guideDialog.setPositiveButton(getString(R.string.string_go_to_set),
                v -> {
                    Activity activity = getActivity();
                    if (activity != null) {
                        KeepAliveHelper.openKeepAliveSettings(activity, getString(R.string.app_keepAlive));
                        guideDialog.dismiss();
                    } else {
                        SportCountdownActivity.start(context, sportType, 1000, "");
                        guideDialog.dismiss();
                    }
                });
        guideDialog.setNegativeButton(getString(R.string.string_start_sport),
                v -> {
                    SportCountdownActivity.start(context, sportType, 1000, "");
                    guideDialog.dismiss();
                });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        guideDialog.setCancelable(false);
        guideDialog.show();
    }

    /**
     * Builds the options for the single AMap client created in startAMapLocation: high accuracy
     * without GPS first, a 30000 ms HTTP timeout, a 2000 ms interval, once-location with the
     * latest Wi-Fi, address lookup, and a local cache.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        //定位精度：高精度
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //不使用gps定位优先
        aMapLocationClientOption.setGpsFirst(false);
        //设置网络请求超时时间
        aMapLocationClientOption.setHttpTimeOut(30000);
        //设置定位间隔
        aMapLocationClientOption.setInterval(2000);
        //设置是否返回逆地理地址信息。
        aMapLocationClientOption.setNeedAddress(true);
        //设置是否单次定位。
        aMapLocationClientOption.setOnceLocation(true);
        //设置是否等待设备wifi刷新
        aMapLocationClientOption.setOnceLocationLatest(true);
        //设置定位请求协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        // setLocationProtocol above is called on the class, not on this option object, so it is
        // not tied to this instance.
        aMapLocationClientOption.setSensorEnable(false);//是否返回传感器信息

        aMapLocationClientOption.setWifiScan(true);

        aMapLocationClientOption.setLocationCacheEnable(true);//是否启用本地缓存

        return aMapLocationClientOption;
    }

    /**
     * Location source for the Google map path. Providers are tried as network, then GPS, then
     * passive; for example, a device whose provider list lacks network but has GPS uses GPS.
     */
    private void startSystemLocation() {
        // The manager may already have been obtained by registerGpsStatusListener.
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        List<String> allProviders = locationManager.getAllProviders();
        // 选择定位方式：网络优先，其次GPS，最后被动定位
        String provider;

        if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            provider = LocationManager.PASSIVE_PROVIDER;
        }

        // A single listener instance is kept so that onDestroyView removes the same object that
        // was registered here.
        if (systemLocationListener == null) {
            systemLocationListener = new SystemLocationListener();
        }

        // Minimum interval of 2000 ms and minimum distance of 0 m, so updates are not filtered by
        // distance moved.
        locationManager.requestLocationUpdates(provider, 2000, 0, systemLocationListener);
    }

    private void initGoogleMap() {
        // The map arrives asynchronously; until this callback runs, googleMap stays null and
        // SystemLocationListener drops its fixes.
        googleMapView.getMapAsync(googleMap -> {
            this.googleMap = googleMap;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // The built-in location layer and button are turned off; the position is shown only by
            // this fragment's own marker.
            this.googleMap.setMyLocationEnabled(false);
            UiSettings uiSettings = this.googleMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
        });
    }

    /**
     * The null guard creates and starts the client once per view; onDestroyView nulls it so a
     * rebuilt view creates a new one. initView catches and logs any exception thrown here.
     */
    private void startAMapLocation() throws Exception {
        //初始化定位
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationOption = createLocationOption();
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位监听
            locationClient.setLocationListener(aMapLocationListener);
            locationClient.startLocation();
        }

    }

    /**
     * Called from PermissionObserver after coarse location is granted. The listener is added only
     * when fine location is also granted, and the call reassigns locationManager.
     */
    private void registerGpsStatusListener() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.addGpsStatusListener(gpsStatusListener);
            }
        }
    }

    /**
     * The full configuration runs only while aMap is null, which initData ensures for each new
     * view; the map language is set on every call.
     */
    private void initAMap() {
        if (aMap == null) {
            aMap = aMapView.getMap();
            //设置地图类型 --> 普通
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.showMyLocation(false);//不显示定位小蓝点
            myLocationStyle.describeContents();

            //设置当次定位的显示效果。
            aMap.setMyLocationStyle(myLocationStyle);
            //ui设置：不显示缩放按钮和定位按钮，禁用所有手势
            com.amap.api.maps.UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
            // With all gestures off, the map moves only through moveCamera calls in the location
            // listener.
            mUiSettings.setAllGesturesEnabled(false);
            //开启定位图层
            aMap.setMyLocationEnabled(true);
            //设置信息窗口适配器
            aMap.setInfoWindowAdapter(this);
            aMap.showMapText(true);
        }

        // A "zh" language gives Chinese map labels; every other language gives English.
        if ("zh".equals(MathUtils.getLanguage())) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }
    }

    /**
     * Looks up the signal views inside the shared info window layout and refreshes them at once,
     * so a reopened window shows the current satellite count.
     */
    private void bindGpsViews() {
        gpsImageView1 = infoWindowView.findViewById(R.id.sport_select_gps_imageView_1);
        gpsImageView2 = infoWindowView.findViewById(R.id.sport_select_gps_imageView_2);
        gpsImageView3 = infoWindowView.findViewById(R.id.sport_select_gps_imageView_3);
        gpsDescText = infoWindowView.findViewById(R.id.sport_select_gps_desc);
        updateGpsSignal();
    }

    private void updateGpsSignal() {
        // The views exist only after a getInfoWindow call, and getString needs an attached
        // activity; without either, the update is skipped.
        if (gpsImageView1 == null) return;
        if (gpsImageView2 == null) return;
        if (gpsImageView3 == null) return;
        if (gpsDescText == null) return;
        Activity activity = getActivity();
        if (activity == null) return;

        // Mapping of the count: 0 shows no bars and weak; 1 to 4 shows one bar and weak; 5 or 6
        // shows two bars and medium; 7 or more shows three bars and strong.
        if (satelliteCount == 0) {
            gpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsDescText.setText(getString(R.string.weak_gps_signal));

        } else if (satelliteCount <= 4 && satelliteCount > 0) {
            gpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_3);
            gpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsDescText.setText(getString(R.string.weak_gps_signal));

        } else if (satelliteCount > 4 && satelliteCount <= 6) {
            gpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_2);
            gpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_2);
            gpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsDescText.setText(getString(R.string.medium_gps_signal));

        } else {
            gpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_1);
            gpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_1);
            gpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_1);
            gpsDescText.setText(getString(R.string.strong_gps_signal));
        }

    }

    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        // One view is inflated lazily without a parent and cached; both adapter methods return
        // this same instance.
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(context).inflate(R.layout.layout_sport_gps, null);
        }

        bindGpsViews();

        return infoWindowView;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(context).inflate(R.layout.layout_sport_gps, null);
        }

        bindGpsViews();
        return infoWindowView;
    }

    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        // Returning null is fine because getInfoWindow always supplies the whole window, so the
        // contents callback is not needed.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // As with the Google variant, the full window from getInfoWindow takes the place of any
        // contents view.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log(SportSelectFragment.class.getSimpleName(),"onDestroyView");
        // Destroy is forwarded only to the map view that received onCreate in initData.
        if (useGoogleMap) {
            googleMapView.onDestroy();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    aMapView.onDestroy();
                }
            }).start();
        }


        // Stopping and nulling the client lets the next initView create and start a fresh one
        // through startAMapLocation.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }

        if (locationOption != null) {
            locationOption = null;
        }

        // Removes the system location updates when that path was used; the listener object itself
        // is kept for reuse.
        if (systemLocationListener != null && locationManager != null) {
            locationManager.removeUpdates(systemLocationListener);
        }

        // The GPS status listener is removed and the manager released, so later status callbacks
        // return early at their null check.
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
            locationManager = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause and resume go only to the active map view, which matches the single onCreate call.
        if (!useGoogleMap) {
            if (aMapView != null) {
                aMapView.onPause();
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onPause();
            }
        }

        // The sensor exists only for outdoor types, so indoor runs skip this. It stops while
        // paused and restarts in onResume.
        if (orientationSensor != null) {
            orientationSensor.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!useGoogleMap) {
            if (aMapView != null) {
                aMapView.onResume();
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onResume();
            }
        }

        if (orientationSensor != null) {
            orientationSensor.start();
        }
    }

    @Override
    protected void onFragmentHidden() {

    }

    @Override
    protected SportPresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_select;
    }

    @Override
    protected void initView() {
        // The "type" value written by newInstance; it defaults to 2 when missing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sportType = arguments.getInt("type", 2);
        }

        // Indoor runs hide both maps and show the indoor layout; they start no location, request
        // no permissions and create no sensor.
        if (sportType == 1) {
            //室内跑步，直接设置地图不显示
            aMapView.setVisibility(View.GONE);
            googleMapView.setVisibility(View.GONE);
            indoorRunLayout.setVisibility(View.VISIBLE);
        } else {
            if (useGoogleMap) {
                googleMapView.setVisibility(View.VISIBLE);
                aMapView.setVisibility(View.GONE);
                initGoogleMap();
                startSystemLocation();
            } else {
                googleMapView.setVisibility(View.GONE);
                aMapView.setVisibility(View.VISIBLE);
                initAMap();
                try {
                    startAMapLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            indoorRunLayout.setVisibility(View.GONE);

            // Permissions are requested after location has started; the GPS status listener is
            // registered only when PermissionObserver sees coarse location granted.
            requestPermissions();

            orientationSensor = new OrientationSensor(context);
            orientationSensor.setOnOrientationListener(angle -> {
                // For example, a sensor angle of 90 gives a marker rotation of 270. When no marker
                // exists yet, the value is only stored and createMarker applies it later.
                markerAngle = 360 - angle;
                if (useGoogleMap) {
                    if (googleMarker != null) {
                        googleMarker.setRotation(markerAngle);
                    }
                } else {
                    if (aMapMarker != null) {
                        aMapMarker.setRotateAngle(markerAngle);
                    }
                }
            });
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Views and map state are set here because initView depends on them.
        aMapView = (MapView) rootView.findViewById(R.id.sport_mapView);
        // A rebuilt view has new MapViews, so the maps and markers of the old ones are dropped.
        aMap = null;
        aMapMarker = null;
        googleMap = null;
        googleMarker = null;
        googleMapView = rootView.findViewById(R.id.sport_google_mapView);
        indoorRunLayout = rootView.findViewById(R.id.sport_indoor_run_layout);

        // The region decides the map library for the life of this view; only the chosen view
        // receives onCreate.
        useGoogleMap = !RegionChecker.isAMapRegion(context);

        if (useGoogleMap) {
            googleMapView.onCreate(savedInstanceState);
        } else {
            aMapView.onCreate(savedInstanceState);
        }

        // Both clicks are routed by the base class to onViewClick.
        rootView.findViewById(R.id.sport_go).setOnClickListener(this);
        rootView.findViewById(R.id.sport_goal_setting).setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onViewClick(View v) {
        super.onViewClick(v);

        // The start button opens the background location dialog, and the goal button opens goal
        // setting for the current sportType.
        switch (v.getId()) {
            case R.id.sport_go:
                showBackgroundLocationDialog();
                break;

            case R.id.sport_goal_setting:
                SetSportGoalActivity.start(context, sportType);
                break;
        }
    }

    /**
     * Stores the type under the "type" key that initView reads back.
     */
    public static SportSelectFragment newInstance(int type) {
        SportSelectFragment fragment = new SportSelectFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onSportDataLoaded(List<SportDetailData> list) {

    }

    private Marker createMarker(LatLng latlng) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_location);
        // The centred anchor makes rotation pivot on the middle of the icon, and the starting
        // rotation is the latest sensor angle.
        return aMap.addMarker(new MarkerOptions().position(latlng).icon(descriptor).rotateAngle(markerAngle).anchor(0.5f,0.5f));
    }

    @Override
    public void hideLoading3() {

    }

    /**
     * Receives fixes on the Google map path, which the fragment registers in startSystemLocation.
     */
    public class SystemLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes that arrive before getMapAsync completes are dropped; a later update places
            // the marker.
            if (googleMap == null) return;
            double latitude = location.getLatitude(); // 纬度
            double longitude = location.getLongitude(); // 经度
            // Coordinates go through CoordinateConverter.convert, and its two-element result is
            // used as latitude and longitude.
            double[] latLng = CoordinateConverter.convert(context, latitude, longitude);
            com.google.android.gms.maps.model.LatLng latlng = new com.google.android.gms.maps.model.LatLng(latLng[0], latLng[1]);
            if (googleMarker == null) {
                com.google.android.gms.maps.model.BitmapDescriptor descriptor = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_location);
                // Unlike the AMap marker, this one is created without a rotation; the orientation
                // callback sets it afterwards.
                googleMarker = googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(latlng).icon(descriptor).anchor(0.5f, 0.5f));
            } else {
                googleMarker.setPosition(latlng);
            }
            // Same as the AMap path: the GPS info window is kept open and the camera zooms to
            // level 16.
            googleMarker.showInfoWindow();
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlng, 16));
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    }

    /**
     * Handles only coarse and background location results; the other requested permissions fall
     * through the switch with no action.
     */
    class PermissionObserver implements Observer<Permission> {

        @Override
        public void onSubscribe(@NonNull Disposable d) {

        }

        @Override
        public void onNext(@NonNull Permission permission) {
            Logger.log(PermissionObserver.class.getSimpleName(), "permission.name = " + permission.name);
            switch (permission.name) {

                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (permission.granted) {
                        // The GPS status listener is registered only when coarse location is
                        // granted and NetworkUtil.isAvailable is true; otherwise a toast is shown.
                        if (NetworkUtil.isAvailable()) {
                            registerGpsStatusListener();
                        } else {
                            showToast(getString(R.string.please_open_Gps));
                        }
                    }
                    break;

                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    // When a rationale may be shown, the dialog's confirm button requests the
                    // whole permission set again. When background location is denied without a
                    // rationale, the user gets an informational dialog with a link to the app
                    // settings.
                    if (!permission.granted && permission.shouldShowRequestPermissionRationale) {
                        new MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert)
                                .setTitle(getString(R.string.string_tip))
                                .setMessage(R.string.string_permission_background_location_tips)
                                .setPositiveButton(R.string.sure,
                                        (dialog, which) -> requestPermissions())
                                .setNegativeButton(R.string.string_go_to_set,
                                        (dialog, which) -> PermissionManager
                                                .getInstance()
                                                .openAppSettings(Objects.requireNonNull(getActivity())))
                                .create()
                                .show();
                    } else if (!permission.granted) {
                        new MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_DayNight_Dialog_Alert)
                                .setTitle(getString(R.string.string_tip))
                                .setMessage(R.string.string_permission_background_location_denied_tips)
                                .setPositiveButton(R.string.sure,
                                        null)
                                .setNegativeButton(R.string.string_go_to_set,
                                        (dialog, which) -> PermissionManager
                                                .getInstance()
                                                .openAppSettings(Objects.requireNonNull(getActivity())))
                                .create()
                                .show();
                    }
                    break;
            }
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }
}
