/*
 * Lets the user pick a sport before starting it. For outdoor types it shows one of two map
 * providers with a rotating location marker, plus a GPS-strength info window; type 1 shows the
 * indoor layout instead. initWidgets picks the provider once and gives only that map view its
 * onCreate. initData then starts that provider's map and location source, requests location
 * permissions and starts compass listening. Each location fix creates or moves the marker and
 * opens its info window, and that window builds the signal views. GNSS callbacks registered after
 * the permission grant then refresh those views through the shared satelliteCount. The start
 * button goes through a dialog before the countdown screen opens.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.mvp.view.activity.SetSportGoalActivity;
import com.cylalia.lib_core.mvp.view.activity.SportCountdownActivity;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.OrientationHelper;
import com.cylalia.lib_core.widgets.CommonAlertDialog;

import app.contract.HealthDataView12;
import app.contract.WearPresenter3;
import keepalive.KeepAliveHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Implements both info-window adapters so one inflated GPS view serves whichever map is active;
 * every lifecycle method branches on useGoogleMap to reach the live provider.
 */
public class SportSelectFragment extends BaseBluetoothDataFragment<WearPresenter3> implements HealthDataView12, AMap.InfoWindowAdapter, GoogleMap.InfoWindowAdapter {
    private MapView aMapView;
    private com.google.android.gms.maps.MapView googleMapView;
    private ConstraintLayout indoorRunLayout;
    /**
     * Set once in initWidgets and never changed, so the view given onCreate is the same one later
     * forwarded onPause, onResume and onDestroy.
     */
    private boolean useGoogleMap;
    /**
     * Defaults to 2 when no arguments arrive; the value 1 switches to the indoor layout and skips
     * all map and location setup.
     */
    private int sportType = 2;
    /**
     * Non-null means AMap location has been started; startAMapLocation checks this to avoid a
     * second client, and onDestroyView stops and releases it.
     */
    private AMapLocationClient aMapLocationClient = null;
    private AMapLocationClientOption aMapLocationOption = null;
    private AMap aMap;
    private GoogleMap googleMap;
    private Marker aMapMarker;
    private com.google.android.gms.maps.model.Marker googleMarker;
    private OrientationHelper orientationHelper;
    /**
     * Inflated on the first info-window request and reused by both map adapters, so the GPS image
     * fields always point into this one view.
     */
    private View infoWindowView = null;
    private CommonAlertDialog tipDialog;
    /**
     * Last rotation from the compass. createAMapMarker reads it so a newly created AMap marker
     * already faces the right way.
     */
    private float markerAngle;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Null until initGpsViews runs for the first info window; updateGpsSignal does nothing while
     * any of these is still null.
     */
    private ImageView gpsSignalImage1;
    private ImageView gpsSignalImage2;
    private ImageView gpsSignalImage3;
    private TextView gpsDescText;
    /**
     * Assigned only in registerGnssCallback, so onDestroyView unregisters the GNSS callback only
     * when registration was attempted.
     */
    private LocationManager locationManager;
    /**
     * Written by the satellite callbacks and read by updateGpsSignal; it stays 0, shown as a weak
     * signal, until a status report arrives.
     */
    private int satelliteCount;

    /**
     * Stores the sport type under "type", which initData reads back with the same default of 2.
     */
    public static SportSelectFragment newInstance(int rateNum) {
        SportSelectFragment testFragment = new SportSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", rateNum);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport_select;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initWidgets(Bundle savedInstanceState) {
        // Only the chosen map view receives onCreate here, so its later lifecycle calls must
        // follow the same useGoogleMap flag.
        aMapView = (MapView) rootView.findViewById(R.id.sport_mapView);
        googleMapView = rootView.findViewById(R.id.sport_google_mapView);
        indoorRunLayout = rootView.findViewById(R.id.sport_indoor_run_layout);
        useGoogleMap = !MapChoice.shouldUseAMap(context);
        if (useGoogleMap) {
            googleMapView.onCreate(savedInstanceState);
        } else {
            aMapView.onCreate(savedInstanceState);
        }
        rootView.findViewById(R.id.sport_go).setOnClickListener(this);
        rootView.findViewById(R.id.sport_goal_setting).setOnClickListener(this);

    }

    @Override
    protected void initData() {

        // With no arguments the field keeps its default of 2, an outdoor type.
        Bundle arguments = getArguments();
        if (null != arguments) {
            sportType = arguments.getInt("type", 2);
        }
        // Returns before any map, location client, permission request or orientation helper is
        // created; onPause and onResume cope because they null-check orientationHelper.
        if (sportType == 1) {
            aMapView.setVisibility(View.GONE);
            googleMapView.setVisibility(View.GONE);
            indoorRunLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (useGoogleMap) {
            googleMapView.setVisibility(View.VISIBLE);
            aMapView.setVisibility(View.GONE);
            loadGoogleMap();
            startGoogleLocationUpdates();
        } else {
            googleMapView.setVisibility(View.GONE);
            aMapView.setVisibility(View.VISIBLE);
            initAMap();
            // If the AMap client constructor throws, aMapLocationClient stays null and
            // onDestroyView skips stopping it.
            try {
                startAMapLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        indoorRunLayout.setVisibility(View.GONE);
        // The permission results decide whether the GNSS callback gets registered and whether a
        // background-location dialog appears.
        requestLocationPermissions();
        // onResume starts the helper and onPause stops it; each reading goes through
        // updateOrientation to rotate the marker.
        orientationHelper = new OrientationHelper(context);
        orientationHelper.setOnOrientationListener(this::updateOrientation);

    }




    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        int id = v.getId();
        // The start button does not open the countdown directly; showBackgroundLocationTip first
        // offers keep-alive settings or starting the sport.
        if (id == R.id.sport_go) {
            //跳转倒数页面
            showBackgroundLocationTip();
        } else if (id == R.id.sport_goal_setting) {
            //跳转设置运动目标
            SetSportGoalActivity.start(context,sportType);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logWarning(getClass().getSimpleName(), "onDestroyView");
        if (useGoogleMap) {
            googleMapView.onDestroy();
        } else {
            //在子线程中销毁高德地图
            new Thread(new Runnable() {
                @Override
                public void run() {
                    aMapView.onDestroy();
                }
            }).start();
        }

        // Clearing these lets a later initData rebuild them, since initAMap and both location
        // callbacks create the map and marker only when null.
        aMap = null;
        aMapMarker = null;
        googleMap = null;
        googleMarker = null;
        if (null != aMapLocationClient) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        if (null != aMapLocationOption) {
            aMapLocationOption = null;
        }
        // Removal needs the same callback instance that startGoogleLocationUpdates registered,
        // which is why locationCallback is a single field.
        if (fusedLocationClient != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        if (locationManager != null) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
            locationManager = null;
        }
        // Closes the start dialog if it is still open, so it does not outlive the view.
        if (tipDialog != null) {
            tipDialog.dismiss2();
            tipDialog = null;
        }


    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards pause only to the provider whose view was created, then stops compass updates
        // to save sensor work while hidden.
        if (!useGoogleMap) {
            if (aMapView != null) {
                aMapView.onPause();
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onPause();
            }
        }
        if (orientationHelper != null) {
            orientationHelper.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause; restarting the helper resumes marker rotation.
        if (!useGoogleMap) {
            if (aMapView != null) {
                aMapView.onResume();
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onResume();
            }
        }

        if (orientationHelper != null) {
            orientationHelper.start();
        }
    }

    @Override
    protected WearPresenter3 createPresenter() {
        return null;
    }

    @Override
    public void onResponseAppConfigSuccess(AppConfigData appConfigData) {

    }

    @Override
    public void onResponseAllSportEmptyData() {

    }

    @Override
    public void onResponseAllSportData(List dataList) {

    }

    /**
     * Called by AMap when showInfoWindow runs. The view is inflated once, and the signal widgets
     * are re-bound and redrawn from the current satelliteCount on every call.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(context).inflate(R.layout.layout_sport_gps, null);
        }
        //根据实际情况切换GPS信号显示方式
        initGpsViews();
        return infoWindowView;
    }

    /**
     * Google Maps twin of the AMap adapter, sharing infoWindowView so both providers show
     * identical GPS indicators.
     */
    @Override
    public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(context).inflate(R.layout.layout_sport_gps, null);
        }
        initGpsViews();
        return infoWindowView;
    }

    /**
     * Returns null, so the map uses the full view from getInfoWindow, which never returns null
     * here.
     */
    @Override
    public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Configures the map only on first use, but applies the map language on every call. Zh gets
     * Chinese labels and any other language gets English.
     */
    private void initAMap() {
        if (aMap == null) {
            aMap = aMapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            MyLocationStyle locationStyle = new MyLocationStyle();
            // Despite its name this is a fully transparent color, used to hide the accuracy circle
            // around the built-in location dot.
            int errorCode = Color.argb(0, 0, 0, 0);
            locationStyle.strokeColor(errorCode);//设置定位蓝点精度圆圈的边框颜色,设置为透明
            locationStyle.radiusFillColor(errorCode);//设置定位蓝点精度圆圈的填充颜色，设置为透明
            // One false flag hides the built-in dot and also turns off zoom controls, the location
            // button and all gestures, so the map stays fixed on the marker.
            boolean showLocation = false;
            locationStyle.showMyLocation(showLocation);
            locationStyle.describeContents();
            aMap.setMyLocationStyle(locationStyle);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(showLocation);
            uiSettings.setMyLocationButtonEnabled(showLocation);//设置默认定位按钮是否显示
            uiSettings.setAllGesturesEnabled(showLocation);
            aMap.setMyLocationEnabled(true);
            // Routes AMap info-window requests to this class so the marker shows the GPS signal
            // view.
            aMap.setInfoWindowAdapter(this);
            aMap.showMapText(true);
        }
        if ("zh".equals(LanguageUtils.getLanguage())) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }


    }

    /**
     * The null check makes repeat calls harmless; the listener receives fixes built with the
     * options from buildLocationOption.
     */
    private void startAMapLocation() throws Exception {
        if (null == aMapLocationClient) {
            aMapLocationClient = new AMapLocationClient(context.getApplicationContext());
            aMapLocationOption = buildLocationOption();
            aMapLocationClient.setLocationOption(aMapLocationOption);
            aMapLocationClient.setLocationListener(aMapLocationListener);
            aMapLocationClient.startLocation();
        }
    }

    /**
     * Called from the coarse-location result, but registers only if fine location is also granted;
     * otherwise no satellite data arrives and the indicator stays at zero bars.
     */
    private void registerGnssCallback() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                locationManager.registerGnssStatusCallback(gnssStatusCallback);
            }
        }
    }

    /**
     * Runs when getMapAsync delivers the map. Until then googleMap is null and locationCallback
     * ignores fixes.
     */
    private void initGoogleMap(GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The built-in location layer is off because the location callback draws its own marker.
        googleMap.setMyLocationEnabled(false);
        googleMap.setInfoWindowAdapter(this);
        com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }

    /**
     * Turns the compass reading into marker rotation: a reading of 90 gives 360 - 90 = 270. The
     * angle is kept for AMap markers created later.
     */
    private void updateOrientation(float o) {
        markerAngle = 360 - o;
        if (useGoogleMap) {
            if (googleMarker != null) {
                googleMarker.setRotation(markerAngle);
            }
        } else if (aMapMarker != null) {
            aMapMarker.setRotateAngle(markerAngle);
        }
    }

    /**
     * Centre anchoring keeps the rotating icon pivoting on the actual position, and markerAngle
     * gives the new marker the current heading.
     */
    private Marker createAMapMarker(com.amap.api.maps.model.LatLng loc) {
        com.amap.api.maps.model.BitmapDescriptor bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_sport_location);
        return aMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(loc)
                .icon(bitmapDescriptor)
                .rotateAngle(markerAngle)
                .anchor(0.5f, 0.5f));
    }
    /**
     * Counts satellites reporting a non-zero carrier-to-noise density as usable. For example, 7
     * satellites with 2 at 0 dB-Hz give 5, which shows as a medium signal. It then redraws the
     * indicator.
     */
    private final GnssStatus.Callback gnssStatusCallback = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            super.onSatelliteStatusChanged(status);
            int snrCount = 0;
            int count = status.getSatelliteCount();
            for (int i = 0; i < count; i++) {
                if (status.getCn0DbHz(i) != 0.0f) {
                    snrCount++;
                }
            }
            satelliteCount = snrCount;
            updateGpsSignal();
        }
    };


    /**
     * Older GpsStatus form of the same count. It returns early without fine location or a
     * LocationManager, and only handles satellite-status events.
     */
    private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED || locationManager == null) {
                return;
            }
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS || gpsStatus == null) {
                return;
            }
            int maxSatellites = gpsStatus.getMaxSatellites();
            Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
            int count = 0;
            // Counts satellites with a non-zero SNR; the loop also stops once the count passes the
            // reported maximum.
            while (iterator.hasNext() && count <= maxSatellites) {
                if (iterator.next().getSnr() != 0.0f) {
                    count++;
                }
            }
            satelliteCount = count;
            updateGpsSignal();
        }
    };

    /**
     * Requires infoWindowView to be inflated first, so only the getInfoWindow methods call it; it
     * then refreshes at once so the window never shows stale icons.
     */
    private void initGpsViews() {
        gpsSignalImage1 = infoWindowView.findViewById(R.id.sport_select_gps_imageView_1);
        gpsSignalImage2 = infoWindowView.findViewById(R.id.sport_select_gps_imageView_2);
        gpsSignalImage3 = infoWindowView.findViewById(R.id.sport_select_gps_imageView_3);
        gpsDescText = infoWindowView.findViewById(R.id.sport_select_gps_desc);
        updateGpsSignal();
    }

    /**
     * Maps the count to bars: 0 gives no bars and weak text, 1 to 4 one bar and weak text, 5 or 6
     * two bars and medium text, above 6 three bars and strong text. It returns early until the
     * views are bound or when the fragment is detached, because getString needs an attached
     * fragment.
     */
    private void updateGpsSignal() {
        if (gpsSignalImage1 == null || gpsSignalImage2 == null || gpsSignalImage3 == null || gpsDescText == null
                || getActivity() == null) {
            return;
        }
        if (satelliteCount == 0) {
            gpsSignalImage1.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsSignalImage2.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsSignalImage3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsDescText.setText(getString(R.string.weak_gps_signal));
        } else if (satelliteCount <= 4 && satelliteCount > 0) {
            gpsSignalImage1.setImageResource(R.mipmap.run_gps_icon_signal_3);
            gpsSignalImage2.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsSignalImage3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsDescText.setText(getString(R.string.weak_gps_signal));
        } else if (satelliteCount > 4 && satelliteCount <= 6) {
            gpsSignalImage1.setImageResource(R.mipmap.run_gps_icon_signal_2);
            gpsSignalImage2.setImageResource(R.mipmap.run_gps_icon_signal_2);
            gpsSignalImage3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            gpsDescText.setText(getString(R.string.medium_gps_signal));
        } else {
            gpsSignalImage1.setImageResource(R.mipmap.run_gps_icon_signal_1);
            gpsSignalImage2.setImageResource(R.mipmap.run_gps_icon_signal_1);
            gpsSignalImage3.setImageResource(R.mipmap.run_gps_icon_signal_1);
            gpsDescText.setText(getString(R.string.strong_gps_signal));
        }
    }

    /**
     * Ignores null results and any non-zero error code. The first good fix creates the marker and
     * later fixes move it; each then opens the info window and centres the camera at zoom 16.
     */
    private final AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                int errorCode = location.getErrorCode();
                if (errorCode == 0) {
                    com.amap.api.maps.model.LatLng loc = new com.amap.api.maps.model.LatLng(location.getLatitude(),
                            location.getLongitude());
                    if (aMapMarker == null) {
                        aMapMarker = createAMapMarker(loc);
                    } else {
                        aMapMarker.setPosition(loc);
                    }
                    // Opening the info window makes AMap call getInfoWindow, which is what first
                    // binds the GPS signal views.
                    aMapMarker.showInfoWindow();
                    aMap.moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(loc, 16));
                }
            }
        }
    };

    /**
     * Only the first location of each batch is used. Empty batches, and batches before the map
     * has arrived, are ignored.
     */
    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult result) {
            List<Location> locations = result.getLocations();
            if (!locations.isEmpty() && googleMap != null) {
                Location location = locations.get(0);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Unlike the AMap marker, this one is created without rotation and turns only on
                // the next compass update.
                if (googleMarker == null) {
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                            .fromResource(R.mipmap.ic_sport_location);
                    googleMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                            .icon(bitmapDescriptor)
                            .anchor(0.5f, 0.5f));
                } else {
                    googleMarker.setPosition(latLng);
                }
                // As with AMap, showing the window makes the map call getInfoWindow, binding and
                // refreshing the signal views.
                googleMarker.showInfoWindow();
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    };

    /**
     * From Android Q on, background location and activity recognition are requested too.
     * requestEach emits one result per permission, and errors are dropped.
     */
    private void requestLocationPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACTIVITY_RECOGNITION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }
        RxPermissions rxPermissions = new RxPermissions(requireActivity());
        rxPermissions.requestEach(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        onPermissionResult(permission);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Acts only on coarse and background location; fine location and activity recognition fall
     * through to the default branch.
     */
    private void onPermissionResult(Permission permission) {
        Logger.logWarning(getClass().getSimpleName(), "permission.name = " + permission.name);
        switch (permission.name) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                if (permission.granted) {
                    // A coarse grant leads to GNSS registration only when GPS is switched on;
                    // otherwise a toast asks the user to enable it.
                    boolean isGpsOpen = NetworkUtils.isGpsEnabled();
                    if (isGpsOpen) {
                        registerGnssCallback();
                    } else {
                        showToast(getString(R.string.please_open_Gps));
                    }
                }
                break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                // When the system would still show a rationale, the dialog offers to request
                // again, which re-runs the whole request. Otherwise the dialog offers only the
                // settings screen. Before Android Q this permission is never requested, so neither
                // dialog appears.
                if (!permission.granted) {
                    if (permission.shouldShowRequestPermissionRationale) {
                        new MaterialAlertDialogBuilder(context)
                                .setTitle(getString(R.string.string_tip))
                                .setMessage(R.string.string_permission_background_location_tips)
                                .setPositiveButton(R.string.sure, (dialog, which) ->
                                        requestLocationPermissions())
                                .setNegativeButton(R.string.string_go_to_set, (dialog, which) ->
                                        PermissionManager.getInstance().openAppSettings(Objects.requireNonNull(getActivity())))
                                .create().show();
                    } else {
                        new MaterialAlertDialogBuilder(context)
                                .setTitle(getString(R.string.string_tip))
                                .setMessage(R.string.string_permission_background_location_denied_tips)
                                .setPositiveButton(R.string.sure, null)
                                .setNegativeButton(R.string.string_go_to_set, (dialog, which) ->
                                        PermissionManager.getInstance().openAppSettings(Objects.requireNonNull(getActivity())))
                                .create().show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. It is kept in tipDialog so the
     * click handlers and onDestroyView can close it.
     */
    private void showBackgroundLocationTip() {
        tipDialog = new CommonAlertDialog(context).build();
        tipDialog.setTitle(getString(R.string.string_tip));
        tipDialog.setMessage(getString(R.string.string_go_to_background_location_tip));
        tipDialog.setPositiveButton(getString(R.string.string_go_to_set), this::onKeepAliveClick);
        tipDialog.setNegativeButton(getString(R.string.string_start_sport), this::onStartSportClick);
        tipDialog.setCancelable(false);
        tipDialog.show();
    }

    /**
     * With an activity, this opens the keep-alive guide and does not start the sport. Without one
     * it falls back to the same countdown as the start button.
     */
    private void onKeepAliveClick(View v) {
        if (getActivity() != null) {
            KeepAliveHelper.showKeepAliveGuide(getActivity(), getString(R.string.app_keepAlive));
            tipDialog.dismiss2();
        } else {
            SportCountdownActivity.startCountdown(context, sportType, 1000, "");
            tipDialog.dismiss2();
        }
    }

    /**
     * Opens the countdown for the current sport type, then closes the dialog.
     */
    private void onStartSportClick(View v) {
        SportCountdownActivity.startCountdown(context, sportType, 1000, "");
        tipDialog.dismiss2();
    }

    /**
     * Asks for a single, most recent fix (once-location with latest), so the AMap marker is placed
     * from that result rather than tracked. The network timeout is 30000 ms, or 30 seconds.
     * setLocationProtocol is static, so the HTTP choice applies to every AMap client in the
     * process.
     */
    private AMapLocationClientOption buildLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        return option;
    }

    /**
     * Requests high-accuracy fixes every 3000 ms on the main looper, so locationCallback can touch
     * the map and marker on the UI thread.
     */
    private void startGoogleLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(3000);
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * The map arrives asynchronously; initGoogleMap stores it, and location fixes before that are
     * skipped.
     */
    private void loadGoogleMap(){
        googleMapView.getMapAsync(map -> initGoogleMap(map));
    }

}
