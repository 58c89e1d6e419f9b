/*
 * Runs the live workout screen: it starts SportService with the chosen type and goal, then shows
 * the values that arrive as ReceivedDataEvent messages (elapsed count, distance, calorie, pace,
 * speed and GPS points) in text views and on either an AMap or a Google map, picked once through
 * MapChoice. Indoor runs (type 1) get no map and no satellite listener. Pause, resume, lock,
 * unlock and stop come from RoundAnimationView callbacks that slide the control rows with
 * ObjectAnimator, post pause, start or stop events and, for syncable types with a connected watch,
 * send matching commands through WearBleManager. A saved temporary track can be restored through
 * the presenter, whose callback replays the stored points onto the map. Back is ignored, and the
 * screen closes only when a database save success or failure event arrives, opening the detail
 * screen on success.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import app.mvp.ActivityStack;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.TemporarilyGpsBean;
import app.device.WearBleManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import app.contract.WearCallbackApi;
import app.contract.HealthDataView2;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter2;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.ScreenUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.OrientationHelper;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.mvp.view.service.SportService;
import com.cylalia.lib_core.widgets.RoundAnimationView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 正在运动
 */

public class SportActivity extends BaseBluetoothDataActivity<WearCallbackApi>
        implements HealthDataView2 {

    private static final String TAG = SportActivity.class.getSimpleName();

    private TextView mSportTypeText;

    private ImageView mLockIv;
    private RoundAnimationView mEndIv;
    private RoundAnimationView mPauseIv;
    private RoundAnimationView mStartIv;
    private RoundAnimationView mLockControlIv;
    private ImageView mMapIv;
    private LinearLayout mPauseLl;
    private TextView mPauseTv;
    private LinearLayout mContinueLl;
    private TextView mContinueTv;
    private LinearLayout mLockControlLl;
    private TextView mLockControlTv;
    private LinearLayout mEndLl;
    private TextView mEndTv;
    private ConstraintLayout mMapLayout;
    private TextView mMapDistanceText;
    private TextView mMapTimeText;
    private MapView mAMapView;
    private ConstraintLayout mDataLayout;
    private TextView mGpsDescText;
    private ImageView mGpsImageView1;
    private ImageView mGpsImageView2;
    private ImageView mGpsImageView3;
    private com.google.android.gms.maps.MapView mGoogleMapView;
    private TextView mDistanceText;
    private TextView mTimeText;
    private TextView mCalorieText;
    private TextView mPaceText;
    private TextView mSpeedText;

    private double mMile;//总里程 单位米

    /**
     * Set once in initData2 from MapChoice. Every map call and lifecycle forwarder branches on it,
     * so only one of the two map views, and one set of marker, polyline and point fields, is used
     * in a session.
     */
    private boolean mIsGoogleMap;
    private AMap aMap; //高德地图对象
    private GoogleMap googleMap;  //谷歌地图对象
    private Marker mLocationMarker;    //当前位置mark，  带方向的
    /**
     * Start marker for AMap. addAMapStartMarker creates it on its first call and only moves it
     * afterwards.
     */
    private Marker mStartMarker;
    private com.google.android.gms.maps.model.Marker mGoogleLocationMarker; //谷歌的当前位置marker
    private com.google.android.gms.maps.model.Marker mGoogleStartMarker; //谷歌的开始位置marker
    private OrientationHelper mOrientationSensor; //方向传感器
    /**
     * Holds the AMap points that are actually drawn. drawAMapTrack rebuilds it from
     * mAMapLatLngList, and appendAMapPoint adds one point at a time.
     */
    private PolylineOptions mPolylineOptions;//高德地图轨迹参数集合
    private com.google.android.gms.maps.model.PolylineOptions mGooglePolylineOptions; //谷歌地图的轨迹参数集合
    private Polyline mPolyline; //高德轨迹对象
    private com.google.android.gms.maps.model.Polyline mGooglePolyline; //谷歌轨迹对象
    /**
     * AMap points from the first_gps and live gps events and from the restore callback. They are
     * passed to drawAMapTrack or appendAMapPoint.
     */
    private final ArrayList<LatLng> mAMapLatLngList = new ArrayList<>(); //高德经纬度数据集合
    /**
     * Google points from the first_gps event and the restore callback, already converted with
     * wgs84ToGcj02. Live points on the Google path go only into mGooglePolylineOptions, not into
     * this list.
     */
    private final ArrayList<com.google.android.gms.maps.model.LatLng> mGoogleLatLngList = new ArrayList<>(); //谷歌经纬度数据集合

    /**
     * Set true by the pause control and false by the start control. unlockScreen uses it to choose
     * which controls come back, and the watch sync reply sends it as 1 or 0.
     */
    private boolean mIsPause = false; //记录当前运动状态
    /**
     * Read from the launch intent. Type 1 gets no map or GPS listener, and the switch in
     * initSavedState turns 1 to 5 into a title.
     */
    private int mSportType = 2; //本次运动类型
    /**
     * These defaults stay when the intent has no extras. Both goal fields are only forwarded to
     * SportService.
     */
    private int goalType = 1000;
    private String goalValue = "";
    /**
     * Elapsed count from the latest WearPro.time event. It is sent to the watch on resume, in sync
     * replies and in each live sport record.
     */
    private int mDuration = 0;

    // 控制按钮的滑动距离
    private int mSlideStep = 100;

    /**
     * 0 means the normal map and 1 means satellite. The sport_change_map button toggles it for
     * whichever map is active.
     */
    private int mapType = 0;

    /**
     * Set only when fine location permission is granted in registerGpsListener. onDestroy
     * unregisters the callback and clears the field, and the callback does nothing while it is
     * null.
     */
    private LocationManager mLocationManager; //用于显示gps信号个数
    // 卫星状态
    private final GnssStatus.Callback listener = new GnssStatus.Callback() {
        @Override
        public void onSatelliteStatusChanged(@NonNull GnssStatus gpsStatus) {
            // Permission is checked again on every status update. When it is not granted, the
            // update leaves the signal icons as they are.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (mLocationManager != null) {
                    // Only satellites with a non-zero signal (C/N0) are counted.
                    int count = 0;
                    //获得可用卫星个数（信号强度不为0的卫星）
                    for (int i = 0; i < gpsStatus.getSatelliteCount(); i++) {
                        if (gpsStatus.getCn0DbHz(i) != 0) {
                            count++;
                        }
                    }
                    // Example: 12 satellites listed, 5 of them with a zero C/N0, gives a count of
                    // 7, which updateGpsSignal shows as strong.
                    updateGpsSignal(count);
                }
            }
        }
    };

    /**
     * 创建运动P层
     *
     * @return 运动P层
     */
    @Override
    protected WearCallbackApi createPresenter() {
        // The presenter gets this screen as its HealthDataView2. initSavedState calls its
        // getTempGpsData, and onResponseSaveTempGpsDataSuccess handles the restored track.
        return new SportDataPresenter2(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport;
    }

    /**
     * Starts the screen. The three extra keys are read back in initSavedState and passed on
     * unchanged to SportService.
     */
    public static void launch(Context context, int type, int goalType, String goalValue) {
        Intent intent = new Intent(context, SportActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("goalType", goalType);
        intent.putExtra("goalValue", goalValue);
        context.startActivity(intent);
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar immersionBar = ImmersionBar.with(this);
        //沉浸式状态栏，标题字体颜色是否为深色
        immersionBar.statusBarDarkFont(false);
        immersionBar.init();
    }

    /**
     * 初始化View
     * Init views
     */
    @Override
    protected void initData2() {
        // initSavedState reads mSportTypeText, both map views and mIsGoogleMap, so this binding
        // must run before it.
        super.initData2();
        mDistanceText = findViewById(R.id.sport_distance);
        mCalorieText = findViewById(R.id.sport_calorie);
        mTimeText = findViewById(R.id.sport_time);
        mPaceText = findViewById(R.id.sport_pace);
        mSpeedText = findViewById(R.id.sport_speed);
        mAMapView = findViewById(R.id.sport_mapView);
        mGoogleMapView = findViewById(R.id.sport_google_mapView);

        mSportTypeText = findViewById(R.id.sport_type);

        mLockIv = findViewById(R.id.sport_lock_interface_iv);
        mEndIv = findViewById(R.id.sport_end_iv);
        mPauseIv = findViewById(R.id.sport_pause_iv);
        mStartIv = findViewById(R.id.sport_start_iv);
        mLockControlIv = findViewById(R.id.sport_lock_iv);
        mMapIv = findViewById(R.id.sport_map_iv);

        mPauseLl = findViewById(R.id.sport_pause_ll);
        mPauseTv = findViewById(R.id.sport_pause_tv);
        mContinueLl = findViewById(R.id.sport_continue_ll);
        mContinueTv = findViewById(R.id.sport_continue_tv);
        mLockControlLl = findViewById(R.id.sport_lock_ll);
        mLockControlTv = findViewById(R.id.sport_lock_tv);
        mEndLl = findViewById(R.id.sport_end_ll);
        mEndTv = findViewById(R.id.sport_end_tv);

        mMapDistanceText = findViewById(R.id.map_distance);
        mMapTimeText = findViewById(R.id.map_time);
        mMapLayout = findViewById(R.id.sport_map_layout);
        mDataLayout = findViewById(R.id.sport_data_layout);

        mGpsDescText = findViewById(R.id.sport_map_gps_desc);
        mGpsImageView1 = findViewById(R.id.sport_map_gps_imageView_1);
        mGpsImageView2 = findViewById(R.id.sport_map_gps_imageView_2);
        mGpsImageView3 = findViewById(R.id.sport_map_gps_imageView_3);

        //锁定界面
        mLockIv.setOnClickListener(this);
        //地图
        mMapIv.setOnClickListener(this);

        findViewById(R.id.map_select_iv).setOnClickListener(this);
        findViewById(R.id.map_location_iv).setOnClickListener(this);
        findViewById(R.id.sport_change_map).setOnClickListener(this);


        // The title and the map layout are both pushed down by this value, and the title by a
        // further 20 dp.
        int statusBarHeight = ImmersionBar.B(this);
        //title
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mSportTypeText.getLayoutParams();
        layoutParams.topMargin = statusBarHeight + ScreenUtils.dp2px(context, 20);

        //地图
        ViewGroup.MarginLayoutParams mapLayoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.map_layout).getLayoutParams();
        mapLayoutParams.topMargin = statusBarHeight;


        //是否国外
        mIsGoogleMap = !MapChoice.shouldUseAMap(context);
        // Attaches the four slide-control callbacks. Each one acts only when onStateChanged
        // reports from equal to 1.
        initRecordListeners();
    }

    /**
     * Wires the end, lock, pause and start RoundAnimationView controls. Every listener leaves
     * onRecordStart empty and does its work only in onStateChanged with from equal to 1.
     */
    private void initRecordListeners() {
        mEndIv.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStateChanged(int from) {
                if (from == 1) {
                    // Stopping is not immediate. The dialog asks first, and the screen finishes
                    // later when a save event arrives.
                    showStopDialog();
                }
            }

            @Override
            public void onRecordStart() {
            }
        });

        mLockControlIv.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStateChanged(int from) {
                if (from == 1) {
                    unlockScreen();
                }
            }

            @Override
            public void onRecordStart() {

            }
        });

        mPauseIv.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStateChanged(int from) {
                if (from == 1) {
                    showPausedControls();
                    // The pause reaches the rest of the app through EventBus. The watch gets
                    // sendSportState(1) only under the same three conditions used for every watch
                    // command on this screen.
                    EventBus.getDefault().post(new ReceivedDataEvent("WearPro.pause_sport"));
                    mIsPause = true;
                    // Connection state 2, the GPS sport image option and a syncable type are all
                    // needed. Otherwise only the phone pauses.
                    if (WearBleManager.getInstance().getConnectState() == 2 && UserOperationManager.get().isGpsSportImageEnable()
                            && isSyncableType()) {
                        WearBleManager.getInstance().getSendCommand().sendSportState(1);
                    }
                }
            }

            @Override
            public void onRecordStart() {
            }
        });

        mStartIv.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStateChanged(int from) {
                if (from == 1) {
                    // Resuming sends sendSportMode with the current mDuration. The first mode
                    // command in initSavedState sends 0 instead.
                    showRecordingControls();
                    EventBus.getDefault().post(new ReceivedDataEvent("WearPro.start_sport"));
                    mIsPause = false;
                    if (WearBleManager.getInstance().getConnectState() == 2 && UserOperationManager.get().isGpsSportImageEnable()
                            && isSyncableType()) {
                        WearBleManager.getInstance().getSendCommand().sendSportMode(mSportType, mDuration, 0);
                    }
                }
            }

            @Override
            public void onRecordStart() {
            }
        });

    }

    /**
     * initData
     *
     * @param savedInstanceState bundle
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        super.initSavedState(savedInstanceState);
        // Only the active map view gets onCreate. The lifecycle forwarders below make the same
        // choice, and the other view is hidden further down.
        if (!mIsGoogleMap) {
            if (mAMapView != null) {
                mAMapView.onCreate(savedInstanceState);
            }
        } else {
            if (mGoogleMapView != null) {
                mGoogleMapView.onCreate(savedInstanceState);
            }
        }
        // Missing extras fall back to type 2 and goal type 1000. goalValue becomes null when it is
        // absent, because getStringExtra returns null.
        Intent intent = getIntent();
        if (intent != null) {
            mSportType = intent.getIntExtra("type", 2);
            goalType = intent.getIntExtra("goalType", 1000);
            goalValue = intent.getStringExtra("goalValue");
        }

        Logger.log(TAG, "mType = " + mSportType);
        // Types 1 to 5 each get their own title. Any other value shows the generic run title but
        // is still treated as a non-indoor type with a map.
        switch (mSportType) {
            case 1:
                mSportTypeText.setText(getString(R.string.string_indoor_run));
                break;
            case 2:
                mSportTypeText.setText(getString(R.string.string_outdoor_run));
                break;
            case 3:
                mSportTypeText.setText(getString(R.string.string_walk));
                break;
            case 4:
                mSportTypeText.setText(getString(R.string.string_climb));
                break;
            case 5:
                mSportTypeText.setText(getString(R.string.string_cycling));
                break;
            default:
                mSportTypeText.setText(getString(R.string.string_run));
                break;
        }

        // Only non-indoor types get a map and the satellite listener. For type 1 the map button is
        // disabled and shows the unable icon.
        if (mSportType != 1) {
            if (!mIsGoogleMap) {
                mAMapView.setVisibility(View.VISIBLE);
                mGoogleMapView.setVisibility(View.GONE);
                initAMap();
            } else {
                mAMapView.setVisibility(View.GONE);
                mGoogleMapView.setVisibility(View.VISIBLE);
                initGoogleMap();
            }
            registerGpsListener();
        } else {
            mMapIv.setEnabled(false);
            mMapIv.setImageResource(R.mipmap.ic_sport_map_unable);
        }
        // Closes the selection screen if it is still on the activity stack, so this screen takes
        // its place.
        Activity activity = ActivityStack.getInstance().getActivity(SportSelectActivity.class);
        if (activity != null) {
            activity.finish();
        }

        // The opening mode command sends 0 as the duration. The later resume command and sync
        // replies send mDuration.
        if (WearBleManager.getInstance().getConnectState() == 2 && UserOperationManager.get().isGpsSportImageEnable()) {
            if (isSyncableType()) {
                WearBleManager.getInstance().getSendCommand().sendSportMode(mSportType, 0, 0);
            }
        }

        //如果开启了保存运动数据开关，则找回页面数据。
        boolean isOpen = (Boolean) SPUtils.getUserPreference(context, "sport_save_temporarily", Boolean.valueOf(false));
        // The track is restored only when the user preference is on and a presenter exists. It is
        // read from sportSave.txt in the documents sport directory, which is created first if it
        // is missing.
        if (isOpen && presenter != null) {
            //获取找回的数据
            String path = FileUtils.getDirPath(context, Environment.DIRECTORY_DOCUMENTS, "sport");
            FileUtils.createDir(path);
            File sportSaveTxtFile = new File(path, "sportSave.txt");
            presenter.getTempGpsData(sportSaveTxtFile);
        }

        // The service gets the same type and goal extras as this screen. From Android O it is
        // started with startForegroundService, and earlier versions use startService.
        Intent sportIntent = new Intent(this, SportService.class);
        sportIntent.putExtra("type", mSportType);
        sportIntent.putExtra("goalType", goalType);
        sportIntent.putExtra("goalValue", goalValue);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(sportIntent);
        } else {
            startService(sportIntent);
        }

        mOrientationSensor = new OrientationHelper(context);
        mOrientationSensor.setOnOrientationListener(angle -> {
            // The marker is turned opposite to the sensor angle: 90 gives 270, and 0 gives 360.
            // Only the AMap location marker is rotated, and Google markers are left as they are.
            float rotateAngle = 360.0F - angle;
            if (mLocationMarker != null) {
                mLocationMarker.setRotateAngle(rotateAngle);
            }
        });
    }

    /**
     * 注册卫星状态监听
     */
    private void registerGpsListener() {
        // Without fine location permission mLocationManager stays null, so no callback is
        // registered, the signal icons never change and onDestroy has nothing to unregister.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager != null) {
                mLocationManager.registerGnssStatusCallback(listener, null);
            }
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // State is saved only for the map view chosen by mIsGoogleMap.
        super.onSaveInstanceState(outState);
        if (!mIsGoogleMap) {
            if (mAMapView != null) {
                mAMapView.onSaveInstanceState(outState);
            }
        } else {
            if (mGoogleMapView != null) {
                mGoogleMapView.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Back is swallowed both here and in onKeyDown. The screen closes only through finish on a
     * save result event.
     */
    @Override
    public void onBackPressed() {
        // 运动中屏蔽返回
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key before the base class sees it. Other keys go on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if (id == R.id.sport_lock_interface_iv) {
            lockScreen();
        } else if (id == R.id.sport_map_iv) {
            //地图
            if (mSportType != 1) {
                //隐藏页面View
                mDataLayout.setVisibility(View.GONE);
                // For non-indoor types this swaps the data page for the map and gives the status
                // bar dark icons. map_select_iv reverses both.
                mMapLayout.setVisibility(View.VISIBLE);
                //修改状态栏图标颜色
                ImmersionBar immersionBar = ImmersionBar.with(this);
                //沉浸式状态栏，标题字体颜色是否为深色
                immersionBar.statusBarDarkFont(true);
                immersionBar.init();
            }
        } else if (id == R.id.map_location_iv) {
            //地图定位当前位置
            // This re-centres the view at zoom 18 on the last track point. Nothing happens
            // while the track is empty.
            if (mIsGoogleMap) {
                //谷歌
                if (mGooglePolylineOptions != null && mGooglePolylineOptions.getPoints() != null && mGooglePolylineOptions.getPoints().size() > 0) {
                    if (googleMap != null) {
                        com.google.android.gms.maps.model.LatLng EndLord = mGooglePolylineOptions.getPoints()
                                .get(mGooglePolylineOptions.getPoints().size() - 1);
                        //缩放
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(EndLord, 18));
                    }
                }
            } else {
                //高德
                if (mPolylineOptions != null && mPolylineOptions.getPoints() != null && mPolylineOptions.getPoints().size() > 0) {
                    if (aMap != null) {
                        LatLng EndLord = mPolylineOptions.getPoints()
                                .get(mPolylineOptions.getPoints().size() - 1);
                        //缩放
                        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(EndLord, 18));
                    }
                }
            }
        } else if (id == R.id.sport_change_map) {
            //地图切换卫星地图和普通地图
            if (mIsGoogleMap) {
                //谷歌地图
                if (googleMap != null) {
                    // Each press flips mapType between 0 and 1. Nothing happens while the map
                    // object is still null, for example before the Google map callback has run.
                    if (mapType == 0) {
                        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        mapType = 1;
                    } else {
                        //设置为普通平铺地图
                        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        mapType = 0;
                    }
                }
            } else {
                if (aMap != null) {
                    if (mapType == 0) {
                        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                        mapType = 1;
                    } else {
                        //设置为普通平铺地图
                        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                        mapType = 0;
                    }
                }
            }
        } else if (id == R.id.map_select_iv) {
            //显示页面View
            mMapLayout.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
            //修改状态栏图标颜色
            ImmersionBar immersionBar = ImmersionBar.with(this);
            //沉浸式状态栏，标题字体颜色是否为深色
            immersionBar.statusBarDarkFont(false);
            immersionBar.init();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // mSlideStep is worked out again after every focus change from the pause button's width. A
        // 200 px button with 15 dp equal to 45 px gives 100 + 45 = 145 px. Before the first layout
        // the width is 0, which leaves only the 15 dp.
        super.onWindowFocusChanged(hasFocus);

        // 滑动的距离 = 暂停按钮宽度的一半 + 15dp
        mSlideStep = mPauseIv.getWidth() / 2 + ScreenUtils.dp2px(context, 15);

    }

    @Override
    protected void onResume() {
        // Resumes only the active map view and the orientation sensor. onPause stops the sensor
        // again, so the marker turns only while the screen is in front.
        super.onResume();
        if (!mIsGoogleMap) {
            if (mAMapView != null) {
                mAMapView.onResume();
            }
        } else {
            if (mGoogleMapView != null) {
                mGoogleMapView.onResume();
            }
        }
        if (mOrientationSensor != null) {
            mOrientationSensor.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mIsGoogleMap) {
            if (mAMapView != null) {
                mAMapView.onPause();
            }
        } else {
            if (mGoogleMapView != null) {
                mGoogleMapView.onPause();
            }
        }
        if (mOrientationSensor != null) {
            mOrientationSensor.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the active map view and unregisters the satellite callback that
        // registerGpsListener added.
        super.onDestroy();
        if (!mIsGoogleMap) {
            if (mAMapView != null) {
                mAMapView.onDestroy();
            }
        } else {
            if (mGoogleMapView != null) {
                mGoogleMapView.onDestroy();
            }
        }
        if (mLocationManager != null) {
            mLocationManager.unregisterGnssStatusCallback(listener);
            mLocationManager = null;
        }
    }

    /**
     * EventBus receiver on the main thread. The type string is first mapped to a code from 0 to 5.
     * Unknown types stay at -1, and the second switch ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        int messageEvent = -1;//消息的类型
        if (event != null) {
            switch (event.getType()) {
                case "WearPro.first_gps":
                    messageEvent = 0;
                    break;
                case "WearPro.time":
                    messageEvent = 1;
                    break;
                case "WearPro.gps":
                    messageEvent = 2;
                    break;
                case "WearPro.db_save_success":
                    messageEvent = 3;
                    break;
                case "WearPro.db_save_fail":
                    messageEvent = 4;
                    break;
                case "receive_gps_sport_sync_state_req"://手表->手机 请求同步运动状态
                    messageEvent = 5;
                    break;
                default:
                    break;
            }
            switch (messageEvent) {
                // first_gps starts the track with a start marker and the first point. On the AMap
                // path the point goes into mAMapLatLngList but not yet into mPolylineOptions.
                case 0:         //有GPS信号后要在出发点建立的起点  初始化第一个点
                    if (!mIsGoogleMap) {
                        //经纬度
                        LatLng latLng = (LatLng) event.getData();
                        if (latLng != null) {
                            addAMapStartMarker(latLng);
                            mAMapLatLngList.add(latLng);
                        }
                    } else {
                        //经纬度
                        com.google.android.gms.maps.model.LatLng latLng = (com.google.android.gms.maps.model.LatLng) event.getData();
                        // The incoming point is converted with wgs84ToGcj02 before it is
                        // shown on the Google map.
                        double[] doublex = CoordinateUtils.wgs84ToGcj02(latLng.latitude, latLng.longitude);
                        com.google.android.gms.maps.model.LatLng latLngGoogle = new com.google.android.gms.maps.model.LatLng(doublex[0], doublex[1]);
                        // Before getMapAsync has delivered the map, the marker is skipped but the
                        // point is still kept in mGoogleLatLngList. The map callback in
                        // initGoogleMap draws it later.
                        if (googleMap != null) {
                            addGoogleStartMarker(latLngGoogle);
                        }
                        mGoogleLatLngList.add(latLngGoogle);
                    }
                    break;
                case 1://时间处理
                    // The count is narrowed from long to int and shown on both the data page and
                    // the map page. It also becomes mDuration for watch commands.
                    Bundle bundle1 = (Bundle) event.getData();
                    if (bundle1 != null) {
                        final long sportService_count = bundle1.getLong("sportService_count");
                        int duration = (int) sportService_count;
                        String format = DateUtils.formatDuration(duration);
                        mTimeText.setText(format);
                        mMapTimeText.setText(format);
                        mDuration = duration;
                    }
                    break;
                case 2://上传运动数据(运动中)
                    Bundle bundle = (Bundle) event.getData();
                    if (bundle != null) {
                        mMile = bundle.getDouble("sportService_mile");//长度单位是'米'
                        double calorie = bundle.getDouble("sportService_calorie");
                        String currentPace = bundle.getString("sportService_pace");
                        int currentPaceSeconds = bundle.getInt("sportService_pace_seconds");
                        double currentSpeed = bundle.getDouble("sportService_speed");
                        // Distance is shown in kilometres: 1234 m is passed to LocaleUtils.round
                        // as 1.234 with 2. Both pages show the same value.
                        mDistanceText.setText(String.valueOf(LocaleUtils.round(mMile / 1000.0, 2)));
                        mMapDistanceText.setText(String.valueOf(LocaleUtils.round(mMile / 1000.0, 2)));
                        mPaceText.setText(currentPace);
                        mCalorieText.setText(String.valueOf(LocaleUtils.round(calorie, 2)));
                        mSpeedText.setText(String.valueOf(LocaleUtils.round(currentSpeed, 2)));

                        //地图数据处理
                        if (mSportType != 1) {
                            //只有在户外运动才绘制轨迹
                            //这里的经纬度获取不到时，默认是0，0  当获取不到经纬度时 不要去绘制地图
                            double mLat = bundle.getDouble("sportService_latitude_gps");
                            double mLon = bundle.getDouble("sportService_longitude_gps");
                            // A missing fix reaches this screen as 0,0. Only a point with both
                            // values non-zero is added to the list or drawn.
                            if (mLat != 0 && mLon != 0) {
                                // On AMap the point is stored in mAMapLatLngList first and then
                                // drawn incrementally. On Google it is converted with wgs84ToGcj02
                                // and drawn without being stored in mGoogleLatLngList.
                                if (!mIsGoogleMap) {
                                    LatLng latLng = new LatLng(mLat, mLon);
                                    mAMapLatLngList.add(latLng);
                                    appendAMapPoint(mAMapLatLngList, latLng);
                                } else {
                                    double[] doublex = CoordinateUtils.wgs84ToGcj02(mLat, mLon);
                                    com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(doublex[0], doublex[1]);
                                    appendGooglePoint(latLng);
                                }
                            }
                        }
                        // When the three sync conditions are met, each GPS update also sends the
                        // watch a live record built from the same values just shown.
                        if ((WearBleManager.getInstance().getConnectState() == 2
                                && UserOperationManager.get().isGpsSportImageEnable()) && isSyncableType()) {
                            WearBleManager.getInstance().getSendCommand().sendSportRecord(liveSportRecord(mMile, currentSpeed, currentPaceSeconds, calorie), 0, 0);
                        }
                    }
                    break;
                case 3://运动数据存储成功
                    // On success the saved record is handed to the detail screen as a Gson JSON
                    // string. The screen finishes either way, and on failure it opens nothing.
                    if (event.getData() != null) {
                        SportDetailData sportDetailData = (SportDetailData) event.getData();
                        String detailData = new Gson().toJson(sportDetailData);
                        SportDetailActivity.startSportDetail(context, detailData, false);
                    }
                    finish();
                    break;
                case 4://运动数据存储失败
                    finish();
                    break;
                case 5://手表同步手机 当手机状态为暂停时，手表也应该随之暂停
                    if ((WearBleManager.getInstance().getConnectState() == 2
                            && UserOperationManager.get().isGpsSportImageEnable()) && isSyncableType()) {
                        // Answers the watch's sync request with the type, the current elapsed
                        // count and a pause flag of 1 while paused or 0 otherwise.
                        WearBleManager.getInstance().getSendCommand().sendSportMode(mSportType, mDuration, mIsPause ? 1 : 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Restores a saved session. Distance, pace, calorie and speed are shown once from the bean,
     * while the elapsed time text is not touched here. The stored point string is then parsed into
     * the active map's point list, and the whole track is redrawn.
     */
    @Override
    public void onResponseSaveTempGpsDataSuccess(TemporarilyGpsBean temporarilyGpsBean) {
        //所有需要恢复的变量在这里赋值，集中展示
        double mMile = temporarilyGpsBean.getmMile();
        double calorie = temporarilyGpsBean.getCalorie();
        double currentSpeed = temporarilyGpsBean.getmCurrentSpeed();
        //格式化配速
        String currentPace = LanguageUtils.formatPace(temporarilyGpsBean.getmCurrentPace());
        //经和纬。格式 纬度|经度,纬度|经度
        String latLng = temporarilyGpsBean.getArrSportLatLng();


        mDistanceText.setText(String.valueOf(LocaleUtils.round(mMile / 1000.0, 2)));
        //设置配速
        mPaceText.setText(currentPace);
        mCalorieText.setText(String.valueOf(LocaleUtils.round(calorie, 2)));
        mSpeedText.setText(String.valueOf(LocaleUtils.round(currentSpeed, 2)));

        // Empty or null point text leaves the lists as they are, but the track below is still
        // redrawn.
        if (!TextUtils.isEmpty(latLng)) {
            if (latLng.contains(",")) {
                // Example: the text 1.5|2.5,0|0 splits into two entries. The zero check drops the
                // second one, so only one point is added.
                String[] arr = latLng.split(",");
                if (arr.length > 0) {
                    for (String location : arr) {
                        // An entry with no bar in it is skipped. Each entry with a bar supplies a
                        // latitude and a longitude, in that order.
                        if (location.contains("|")) {
                            // Stored points pass through restoreCoordinate before they are shown on
                            // AMap, while live points in the WearPro.gps case are used as
                            // received.
                            String[] str = location.split("\\|");
                            //纬度
                            double latitude = Double.parseDouble(str[0]);
                            //经度
                            double longitude = Double.parseDouble(str[1]);
                            if (latitude != 0 && longitude != 0) {
                                if (mIsGoogleMap) {
                                    double[] doublex = CoordinateUtils.wgs84ToGcj02(latitude, longitude);
                                    com.google.android.gms.maps.model.LatLng latLng2 = new com.google.android.gms.maps.model.LatLng(doublex[0], doublex[1]);
                                    mGoogleLatLngList.add(latLng2);
                                } else {
                                    LatLng latLng2 = new LatLng(latitude, longitude);
                                    LatLng convert = CoordinateUtils.restoreCoordinate(latLng2);
                                    mAMapLatLngList.add(convert);
                                }
                            }
                        }
                    }
                }
            } else if (latLng.contains("|")) {
                // Text with a bar but no comma holds a single point, and it goes through the same
                // zero check and conversion as one entry above.
                String[] str = latLng.split("\\|");
                //纬度
                double latitude = Double.parseDouble(str[0]);
                //经度
                double longitude = Double.parseDouble(str[1]);
                if (latitude != 0 && longitude != 0) {
                    if (mIsGoogleMap) {
                        double[] doublex = CoordinateUtils.wgs84ToGcj02(latitude, longitude);
                        com.google.android.gms.maps.model.LatLng latLng2 = new com.google.android.gms.maps.model.LatLng(doublex[0], doublex[1]);
                        mGoogleLatLngList.add(latLng2);
                    } else {
                        LatLng latLng2 = new LatLng(latitude, longitude);
                        LatLng convert = CoordinateUtils.restoreCoordinate(latLng2);
                        mAMapLatLngList.add(convert);
                    }
                }
            }
        }
        //更新轨迹
        if (mIsGoogleMap) {
            drawGoogleTrack(mGoogleLatLngList);
        } else {
            drawAMapTrack(mAMapLatLngList);
        }
    }


    /**
     * Save, course, help and music results are left empty on this screen. Save results reach it
     * instead through the db_save events handled in onMessageEvent.
     */
    @Override
    public void onResponseSaveSuccess(SportDetailData data) {

    }

    @Override
    public void onResponseSaveFail() {

    }

    @Override
    public void onResponseSaveTempGpsDataFail() {

    }

    @Override
    public void onUploadCourseSuccess(int isEnd) {

    }

    @Override
    public void onUploadCourseFail() {

    }

    @Override
    public void onResponseHelpConfig(HelpConfig data) {

    }

    @Override
    public void onResponseMusicInfoData(SleepMusicInfo data) {

    }

    @Override
    public void onResponseMusicInfoFail() {

    }

    @Override
    public void onResponseMusicRecordSuccess() {

    }

    @Override
    public void onResponseMusicRecordFail() {

    }

    @Override
    public void onResponseCourseData(CourseData data) {

    }

    @Override
    public void onResponseCourseFail() {

    }

    @Override
    public void onResponseActionData(WarmUpDetail data) {

    }

    @Override
    public void onResponseActionFail() {

    }

    /**
     * The live values of the running sport as the record the watch's sport-data command carries:
     * distance in metres, speed, pace in seconds and calorie, with the sport type and the current
     * duration.
     */
    private SportDetailData liveSportRecord(double mile, double speed, int paceSeconds, double calorie) {
        // sportTimes holds whole seconds since the epoch, because integer division drops the
        // milliseconds: 5,999 ms becomes 5.
        SportDetailData record = new SportDetailData();
        record.setSportType(mSportType);
        record.setSportTimes(System.currentTimeMillis() / 1000);
        record.setDuration(mDuration);
        record.setDistance(mile);
        record.setSpeed(speed);
        record.setPace(paceSeconds);
        record.setCalorie(calorie);
        return record;
    }

    // 根据可用卫星个数更新GPS信号显示
    private void updateGpsSignal(int gpsCount) {
        // There are four bands. With 0 satellites all three bars are empty and the text says weak.
        // With 1 to 4 only the first bar is filled and the text still says weak. With 5 or 6 two
        // bars are filled and it says medium. With 7 or more all three are filled and it says
        // strong.
        if (gpsCount == 0) {
            mGpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_0);
            mGpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_0);
            mGpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            mGpsDescText.setText(getString(R.string.weak_gps_signal));
        } else if (gpsCount <= 4 && gpsCount > 0) {
            mGpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_3);
            mGpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_0);
            mGpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            mGpsDescText.setText(getString(R.string.weak_gps_signal));
        } else if (gpsCount > 4 && gpsCount <= 6) {
            mGpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_2);
            mGpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_2);
            mGpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_0);
            mGpsDescText.setText(getString(R.string.medium_gps_signal));
        } else {
            mGpsImageView1.setImageResource(R.mipmap.run_gps_icon_signal_1);
            mGpsImageView2.setImageResource(R.mipmap.run_gps_icon_signal_1);
            mGpsImageView3.setImageResource(R.mipmap.run_gps_icon_signal_1);
            mGpsDescText.setText(getString(R.string.strong_gps_signal));
        }
    }

    /**
     * 初始化地图参数
     */
    private void initAMap() {
        //设置轨迹属性
        mPolylineOptions = new PolylineOptions();
        // The Google track in initGoogleMap uses the same width of 15 and the same colour value.
        mPolylineOptions.width(15);
        mPolylineOptions.color(-14961408);

        // The map is set up only once. Later calls just apply the language again below.
        if (aMap == null) {
            aMap = mAMapView.getMap();
            //设置普通平铺地图
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            // A polyline is added from the options during setup. With an empty point list, nothing
            // shows yet.
            aMap.addPolyline(mPolylineOptions.addAll(mAMapLatLngList));
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //定位蓝点
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            //不显示定位图标
            myLocationStyle.showMyLocation(false);
            myLocationStyle.describeContents();
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);

            com.amap.api.maps.UiSettings mUiSettings = aMap.getUiSettings();
            //隐藏高德缩放
            mUiSettings.setZoomControlsEnabled(false);
            //隐藏当前位置按钮
            mUiSettings.setMyLocationButtonEnabled(false);
        }
        // 设置地图语言的
        if (("zh").equals(LocaleUtils.getLanguage())) {
            // Any language other than zh falls back to English map labels.
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }
    }

    //开始点
    private void addAMapStartMarker(LatLng position) {
        // The first call creates the marker and moves the camera to zoom 18. Later calls only move
        // the marker and leave the camera where it is.
        if (mStartMarker == null) {
            mStartMarker =
                    aMap.addMarker(
                            new MarkerOptions()
                                    .position(position)
                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start))
                                    .anchor(0.5f, 0.5f)); // 水平垂直居中

            aMap.animateCamera(
                    com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(position, 18));

        } else {
            mStartMarker.setPosition(position);
        }
    }

    /**
     * 初始化谷歌地图
     */
    private void initGoogleMap() {
        // The map arrives asynchronously. Until this callback runs, googleMap and
        // mGooglePolylineOptions are null, and the code that draws on them checks googleMap first.
        mGoogleMapView.getMapAsync(googleMap1 -> {
            //设置轨迹属性
            mGooglePolylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
            mGooglePolylineOptions.width(15);
            mGooglePolylineOptions.color(-14961408);
            googleMap = googleMap1;
            // 设置普通平铺地图
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            //关闭当前位置显示
            googleMap.setMyLocationEnabled(false);
            UiSettings mUiSettings = googleMap.getUiSettings();

            //隐藏缩放
            mUiSettings.setZoomControlsEnabled(false);
            //隐藏当前位置按钮
            mUiSettings.setMyLocationButtonEnabled(false);
            // Points collected before the map was ready, from first_gps or the restore callback,
            // are drawn here.
            if (mGoogleLatLngList.size() > 0) {
                drawGoogleTrack(mGoogleLatLngList);
            }
        });
    }

    /**
     * 添加谷歌地图的开始位置
     *
     * @param latLng 经纬度
     */
    private void addGoogleStartMarker(com.google.android.gms.maps.model.LatLng latLng) {
        if (mGoogleStartMarker == null) {
            mGoogleStartMarker =
                    googleMap.addMarker(
                            new com.google.android.gms.maps.model.MarkerOptions()
                                    .position(latLng)
                                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start))
                                    .anchor(0.5f, 0.5f)); // 水平垂直居中
            // 缩放地图到合适级别
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        } else {
            mGoogleStartMarker.setPosition(latLng);
        }
    }

    /**
     * 绘制谷歌运动轨迹
     *
     * @param gpsLatLngList 所有点
     */
    private void drawGoogleTrack(List<com.google.android.gms.maps.model.LatLng> gpsLatLngList) {
        // Adds the given list to the points the options already hold and places the start marker
        // at the first point. With two or more points it also adds a polyline, moves the camera to
        // the last point at zoom 18 and puts the location marker there.
        if (googleMap != null) {
            if (gpsLatLngList.size() > 0) {
                mGooglePolylineOptions.addAll(gpsLatLngList);
            }
            if (mGooglePolylineOptions.getPoints().size() > 0) {
                //添加开始点
                addGoogleStartMarker(mGooglePolylineOptions.getPoints().get(0));
                if (mGooglePolylineOptions.getPoints().size() > 1) {
                    //添加轨迹
                    mGooglePolyline = googleMap.addPolyline(mGooglePolylineOptions);
                    com.google.android.gms.maps.model.LatLng lastLatLng = mGooglePolylineOptions.getPoints().get(mGooglePolylineOptions.getPoints().size() - 1);
                    // 移动镜头到最后一个点
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 18));
                    //当前位置
                    addGoogleLocationMarker(lastLatLng);
                }
            }
        }
    }

    //当前位置
    private void addGoogleLocationMarker(com.google.android.gms.maps.model.LatLng position) {
        // Created on the first call and moved afterwards. No rotation is applied to this marker.
        if (mGoogleLocationMarker == null) {
            mGoogleLocationMarker =
                    googleMap.addMarker(
                            new com.google.android.gms.maps.model.MarkerOptions()
                                    .position(position)
                                    .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_location))
                                    .anchor(0.5f, 0.5f)); // 水平垂直居中


        } else {
            mGoogleLocationMarker.setPosition(position);
        }
    }

    /**
     * 绘制运动轨迹
     *
     * @param gpsLatLngList 所有点
     */
    public void drawAMapTrack(List<LatLng> gpsLatLngList) {
        // Does nothing until initAMap has set aMap. Because the options are cleared first, they
        // end up equal to the list. Example: 3 points give a start marker on the first, a
        // polyline, and the camera and location marker on the third, while 1 point gives only the
        // start marker.
        if (aMap != null) {
            //先清除之前所有点  防止重复
            mPolylineOptions.getPoints().clear();

            if (gpsLatLngList.size() > 0) {
                //先添加所有点  再移动镜头  这样视角会直接移动到终点，体验好
                mPolylineOptions.addAll(gpsLatLngList);
            }

            if (mPolylineOptions.getPoints().size() > 0) {
                //添加开始点
                addAMapStartMarker(mPolylineOptions.getPoints().get(0));
                if (mPolylineOptions.getPoints().size() > 1) {
                    //添加轨迹
                    mPolyline = this.aMap.addPolyline(mPolylineOptions);
                    LatLng lastLatLng = mPolylineOptions.getPoints().get(mPolylineOptions.getPoints().size() - 1);
                    // 移动镜头到最后一个点
                    aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(lastLatLng, 18));
                    addAMapLocationMarker(lastLatLng);
                }
            }
        }
    }

    /**
     * 绘制个人当前点
     *
     * @param location 实时的 LatLng
     */
    private void addAMapLocationMarker(LatLng location) {
        // Created on the first call and moved on later calls. The orientation listener in
        // initSavedState rotates this marker.
        if (mLocationMarker == null) {
            mLocationMarker = aMap.addMarker((new MarkerOptions()).position(location).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_location)).anchor(0.5F, 0.5F));
        } else {
            mLocationMarker.setPosition(location);
        }
    }

    /**
     * 绘制GOOGLE地图的轨迹
     *
     * @param location 新的点
     */
    private void appendGooglePoint(com.google.android.gms.maps.model.LatLng location) {
        // Does nothing while googleMap is null. The first point only goes into the options. From
        // the second point on, the location marker and camera follow the new point, and the
        // polyline is either created or given the full point list.
        if (googleMap != null) {
            mGooglePolylineOptions.add(location);
            if (mGooglePolylineOptions.getPoints().size() > 1) {
                //位置移动绘图
                addGoogleLocationMarker(location);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 18));
                //绘制点
                if (mGooglePolyline != null) {
                    mGooglePolyline.setPoints(mGooglePolylineOptions.getPoints());
                } else {
                    mGooglePolyline = googleMap.addPolyline(mGooglePolylineOptions);
                }
            }
        }
    }

    /**
     * 绘制高德地图的轨迹
     *
     * @param gpsLatLngList 所有点
     */
    public void appendAMapPoint(List<LatLng> gpsLatLngList, LatLng latLng) {
        //当前
        if (aMap != null) {
            // Callers in onMessageEvent add latLng to the list before calling, so this size check
            // passes on every such call.
            if (gpsLatLngList.size() > 0) {
                //添加新的点
                mPolylineOptions.add(latLng);
            }
            // Nothing is drawn until the options hold two points. Then the first call creates
            // mPolyline, and later calls replace its points with the full set.
            if (mPolylineOptions.getPoints().size() > 1) {
                //位置移动绘图
                addAMapLocationMarker(latLng);
                aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18));
                //绘制点
                if (mPolyline != null) {
                    mPolyline.setPoints(mPolylineOptions.getPoints());
                } else {
                    mPolyline = aMap.addPolyline(mPolylineOptions);
                }
            }
        }
    }

    /*
        UI
     */
    private void lockScreen() {
        // When paused, Continue and End are both showing. They are reset to zero offset and hidden
        // when their 400 ms animations end, and Pause is hidden too. Otherwise all three rows are
        // hidden at once. The lock row then takes their place, and the lock and map buttons stay
        // disabled until unlockScreen runs.
        if (mContinueLl.getVisibility() == View.VISIBLE && mEndLl.getVisibility() == View.VISIBLE) {
            animateLayouts(mContinueLl, 0, false, mPauseLl, false);
            animateLayouts(mEndLl, 0, false, mPauseLl, false);
            mPauseLl.setVisibility(View.GONE);
        } else {
            mPauseLl.setVisibility(View.GONE);
            mContinueLl.setVisibility(View.GONE);
            mEndLl.setVisibility(View.GONE);
        }
        //锁屏
        mLockControlLl.setVisibility(View.VISIBLE);
        mLockIv.setImageResource(R.mipmap.ic_sport_lock_interface_unable);
        mLockIv.setEnabled(false);
        if (mSportType != 1) {
            mMapIv.setEnabled(false);
            mMapIv.setImageResource(R.mipmap.ic_sport_map_unable);
        }
    }

    private void showStopDialog() {
        // Cancel only dismisses the dialog. Sure posts the stop event and, under the watch sync
        // conditions, sends sendSportState(2). The screen stays open until the save result event
        // arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.string_tip);
        builder.setMessage(R.string.saveRunData);
        builder.setNegativeButton(R.string.cancel,
                (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.sure,
                (dialog, which) -> {
                    EventBus.getDefault().post(new ReceivedDataEvent("WearPro.stop_sport"));
                    if (WearBleManager.getInstance().getConnectState() == 2 && UserOperationManager.get().isGpsSportImageEnable()
                            && isSyncableType()) {
                        //通知手表停止运动
                        WearBleManager.getInstance().getSendCommand().sendSportState(2);
                    }
                });
        builder.create().show();
    }

    private void showRecordingControls() {
        // Continue and End are reset to zero offset and end hidden. Because the second call passes
        // goneVisible as true, Pause ends visible, and the line below shows it at once.
        animateLayouts(mContinueLl, 0, false, mPauseLl, false);
        animateLayouts(mEndLl, 0, false, mPauseLl, true);
        mPauseLl.setVisibility(View.VISIBLE);
    }

    private void showPausedControls() {
        // Continue slides left and End slides right by mSlideStep, and both end visible. Pause is
        // hidden when the animations start. Example: with a step of 145 px, Continue ends at -145
        // and End at 145.
        animateLayouts(mContinueLl, -mSlideStep, true, mPauseLl, false);
        animateLayouts(mEndLl, mSlideStep, true, mPauseLl, false);
    }

    // 户外跑、步行、骑行才与手表同步
    private boolean isSyncableType() {
        // Types 2, 3 and 5 sync with the watch. Types 1 and 4 and unknown values never send watch
        // commands from this screen, because each send is guarded by this check.
        return mSportType == 2
                || mSportType == 3
                || mSportType == 5;
    }

    private void unlockScreen() {
        // A paused session gets Continue and End back with the same slide as showPausedControls,
        // and a running one gets only Pause. In both cases the lock row is hidden and the lock
        // button is enabled again. The map button is enabled again only for non-indoor types.
        if (mIsPause) {
            animateLayouts(mContinueLl, -mSlideStep, true, mPauseLl, false);
            animateLayouts(mEndLl, mSlideStep, true, mPauseLl, false);
            mLockControlLl.setVisibility(View.GONE);
        } else {
            mContinueLl.setVisibility(View.GONE);
            mPauseLl.setVisibility(View.VISIBLE);
            mEndLl.setVisibility(View.GONE);
            mLockControlLl.setVisibility(View.GONE);
        }

        // 恢复按钮
        mLockIv.setEnabled(true);
        mLockIv.setImageResource(R.mipmap.ic_sport_lock_interface);
        if (mSportType != 1) {
            mMapIv.setEnabled(true);
            mMapIv.setImageResource(R.mipmap.ic_sport_map);
        }
    }

    /**
     * 执行动画的方法
     *
     * @param visibilityLayout 这里隐藏 或 显示的 layout
     * @param duration         当前layout 移动的 距离
     * @param visible          这里 根据 实际的动作的 隐藏 或 显示
     */
    private void animateLayouts(final LinearLayout visibilityLayout, float duration, final boolean visible,
                                final LinearLayout gonetLayout, final boolean goneVisible) {
        // The value passed as duration is the translationX target in pixels, and the animation
        // itself always lasts 400 ms. The four keyframes are spread evenly, so the view holds 0
        // for the first third, moves in the middle third and holds the target for the last third.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(visibilityLayout, "translationX", 0, 0, duration, duration);
        objectAnimator.setDuration(400);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //隐藏 存在的 布局
                if (!goneVisible) {
                    gonetLayout.setVisibility(View.GONE);
                }
                //这里 开始 显示或者 隐藏 布局
                if (visible) {
                    visibilityLayout.setVisibility(View.VISIBLE);
                }
                if (visible) {
                    if (visibilityLayout == mLockControlLl) {
                        mLockControlTv.setVisibility(View.VISIBLE);
                    } else if (visibilityLayout == mPauseLl) {
                        mPauseTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (visibilityLayout == mEndLl) {
                        mEndTv.setVisibility(View.INVISIBLE);
                    } else if (visibilityLayout == mContinueLl) {
                        mContinueTv.setVisibility(View.INVISIBLE);
                    } else if (visibilityLayout == mLockControlLl) {
                        mLockControlTv.setVisibility(View.INVISIBLE);
                    } else if (visibilityLayout == mPauseLl) {
                        mPauseTv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the layout and its label take their final state, so a layout being
                // shown gets its label only after the slide. The other layout is then set visible
                // or gone according to goneVisible.
                if (visible) {
                    if (visibilityLayout == mEndLl) {
                        mEndTv.setVisibility(View.VISIBLE);
                    } else if (visibilityLayout == mContinueLl) {
                        mContinueTv.setVisibility(View.VISIBLE);
                    } else if (visibilityLayout == mLockControlLl) {
                        mLockControlTv.setVisibility(View.VISIBLE);
                    } else if (visibilityLayout == mPauseLl) {
                        mPauseTv.setVisibility(View.VISIBLE);
                    }
                    visibilityLayout.setVisibility(View.VISIBLE);
                } else {
                    if (visibilityLayout == mEndLl) {
                        mEndTv.setVisibility(View.INVISIBLE);
                    } else if (visibilityLayout == mContinueLl) {
                        mContinueTv.setVisibility(View.INVISIBLE);
                    } else if (visibilityLayout == mLockControlLl) {
                        mLockControlTv.setVisibility(View.INVISIBLE);
                    } else if (visibilityLayout == mPauseLl) {
                        mPauseTv.setVisibility(View.INVISIBLE);
                    }
                    visibilityLayout.setVisibility(View.GONE);
                }
                if (goneVisible) {
                    gonetLayout.setVisibility(View.VISIBLE);
                } else {
                    gonetLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        //执行动画
        objectAnimator.start();
    }
}
