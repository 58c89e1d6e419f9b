/*
 * Shows one recorded workout that arrives as a JSON string in the launching intent. The JSON is
 * parsed into SportDetailData, and the code fills the summary numbers, the cadence, heart-rate,
 * calorie and altitude charts and the pace list, then draws the GPS track on either an AMap or a
 * Google map, which the user can swap with a button. Sharing swaps the live map for a static
 * snapshot, renders the whole scroll content plus header into a PNG and opens the system share
 * chooser. EventBus requests from the watch make the code screenshot the map, save a square crop
 * as the sport icon, and stream scaled pixel bytes back in MTU-sized chunks. Each request carries
 * the next offset, and a 3-second timeout closes the progress dialog if no request follows.
 * trajectoryPoints, syncBuffer and the two sync flags are shared between these paths.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.PaceAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.ext.GpsSportImage;
import com.cylalia.lib_core.bean.sport.SportPace;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.PointMissionTypeEnum;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.common.SportTypeMapper;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.LChartView;
import com.cylalia.lib_core.widgets.MapContainerLayout;
import com.cylalia.lib_core.widgets.SportChartView;
import com.cylalia.lib_core.widgets.SportChartView2;

import app.contract.HealthSyncContract;
import app.contract.MainView;
import app.device.WearBleManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own AMap screenshot listener and Google snapshot callback for the watch image sync
 * path, and as the OnMapReadyCallback that draws the track once the Google map fragment is ready.
 */
public class SportDetailActivity extends BaseBluetoothDataActivity<HealthSyncContract> implements MainView, AMap.OnMapScreenShotListener, OnMapReadyCallback, GoogleMap.SnapshotReadyCallback {
    private static final String TAG = "SportDetailActivity";

    /**
     * The string is forwarded unchanged to AppRouter; initSavedState later reads the "data" extra
     * and parses it as SportDetailData JSON.
     */
    public static void startSportDetail(Context context, String data, boolean isAMap) {
        AppRouter.getInstance().startSportDetailActivity(context, data, isAMap);
    }

    /**
     * Set by bindSportData and null before it runs; drawDetailCharts, handleScreenShot,
     * isGpsImageSupported and the sync summary all read this same instance, and handleScreenShot
     * writes the icon and upload flag back into it before saving.
     */
    private SportDetailData sportData;
    /**
     * 爬坡
     */
    private TextView altitudeMaxView;
    private TextView altitudeAvgView;
    private TextView altitudeMinView;
    /**
     * 配速
     */
    private RecyclerView paceRecycler;
    private LChartView calorieChartView;
    private LChartView altitudeChartView;
    private LinearLayout paceChartLayout;
    private LinearLayout calorieChartLayout;
    private LinearLayout altitudeChartLayout;

    private TextView sportTimeView;
    private TextView distanceView;
    private TextView durationView;
    private TextView calorieView;
    private TextView paceView;
    private TextView speedView;
    private TextView cadenceView;
    private TextView strideView;
    private TextView stepView;
    private TextView heartRateView;
    private TextView heartRateRangeView;
    private TextView distanceUnitView;
    private TextView speedUnitView;
    private TextView strideUnitView;
    private ConstraintLayout calorieItemLayout;
    private ConstraintLayout paceItemLayout;
    private ConstraintLayout speedItemLayout;
    private ConstraintLayout cadenceItemLayout;
    private ConstraintLayout strideItemLayout;
    private ConstraintLayout stepItemLayout;
    private ConstraintLayout heartRateItemLayout;
    private ConstraintLayout heartRateRangeItemLayout;

    /**
     * 图表
     */
    private NestedScrollView scrollView;
    private AppCompatImageView mapSnapshotView;
    private RelativeLayout topLayout;
    private ConstraintLayout shareLayout;//分享布局
    private ConstraintLayout heartRateChartLayout;//心率图布局
    private SportChartView heartRateChart;//心率图
    private ConstraintLayout speedLayout;//速度布局
    private ConstraintLayout stepScopeLayout;//步频范围布局
    private SportChartView stepScopeChart;//步频范围图
    private ConstraintLayout kcalLayout;//卡路里布局
    private SportChartView2 kcalChart;//卡路里图
    private AppCompatTextView heartRateAvgView;//平均心率
    private AppCompatTextView heartRateMaxView;//最大心率
    private AppCompatTextView heartRateMinView;//最小心率
    private PieChart heartRatePieChart;//心率饼图
    private TextView zone1View, zone2View, zone3View, zone4View, zone5View;//5个心率区间
    private AppCompatTextView stepScopeAvgView;//平均步频
    private AppCompatTextView stepScopeMaxView;//峰值步频
    private AppCompatTextView stepScopeMinView;//最小步频
    private AppCompatTextView kcalTotalView;//总卡路里
    private AppCompatTextView kcalAvgView;//平均卡路里
    private ImageView changeMapButton;
    private LinearLayout scrollContentLayout;
    private TextView shareHintView;

    private AMap aMap;//高德地图对象
    private boolean isAMapMode = true;

    private View placeholderView;
    private GoogleMap googleMap;
    private MapContainerLayout mapContainer;

    /**
     * Raw list of SportPace items handed to PaceAdapter; it is built only for device type 1
     * records that carry pace details.
     */
    private List paceList;
    private PaceAdapter paceAdapter;
    private View mapFragmentView;


    /**
     * Read once in initSavedState; its enable flag gates the watch image sync, and its width and
     * height set the size the map image is scaled to before sending.
     */
    private GpsSportImage gpsSportImage;
    private ProgressDialog syncProgressDialog;
    private MapView amapView;

    //用于记录每次开始运动时的gps坐标,进行运动地图绘制
    private List trajectoryPoints = new ArrayList<>();//轨迹列表
    /**
     * True while a map screenshot requested for the watch sync is pending; it makes onBackPressed
     * refuse to leave and makes further image requests return early, and handleScreenShot or
     * dismissSyncDialog clear it.
     */
    private boolean isScreenShotting = false;
    /**
     * Created with the thread that builds the activity, so syncTimeoutTask runs there; onDestroy
     * removes everything posted to it.
     */
    private final Handler syncHandler = new Handler();
    /**
     * Sync header followed by the byte-swapped pixel data; null or empty means the next image
     * request must take a new screenshot, and it is set back to null once a request asks for an
     * offset at or past its end.
     */
    private byte[] syncBuffer;
    /**
     * Set when the watch asks for the image, so handleScreenShot knows to send the bitmap and to
     * show a failure toast on a null screenshot.
     */
    private boolean isSyncingGpsImage = false;


    /**
     * Posted 3000 ms after each chunk is sent and removed when the next image request arrives, so
     * it fires only when the watch stops asking.
     */
    private final Runnable syncTimeoutTask = this::onSyncTimeout;

    /**
     * runOnUiThread runs the dismissal at once on the UI thread and posts it otherwise, so
     * transfer callbacks, the timeout and lifecycle code can all call this.
     */
    private void hideSyncProgress() {
        runOnUiThread(this::dismissSyncDialog);
    }

    @Override
    protected void initImmersionBar() {
        // The same AppConfig2.connected flag picks the bar and toolbar colour here and the dark
        // Google map style in moveGoogleCameraToBounds.
        if (AppConfig2.connected) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_sport_detail_bg)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .navigationBarColor(R.color.color_sport_detail_bg)
                    .navigationBarDarkIcon(true)
                    .init();
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_sport_detail_bg));
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_ECF0F6)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .navigationBarColor(R.color.color_ECF0F6)
                    .navigationBarDarkIcon(true)
                    .init();
            toolbar.setBackgroundColor(getResources().getColor(R.color.color_ECF0F6));
        }
    }

    @Override
    protected void initData2() {
        // Looks up every view once; bindSportData, the share flow and the map switch all rely on
        // these fields being set, so this must run before initSavedState binds data.
        toolbarShare.setImageResource(R.mipmap.top_share);

        sportTimeView = findViewById(R.id.sport_detail_time);
        distanceView = findViewById(R.id.sport_detail_distance);
        durationView = findViewById(R.id.sport_detail_duration_tv);
        calorieView = findViewById(R.id.sport_detail_calorie_tv);
        paceView = findViewById(R.id.sport_detail_pace_tv);
        speedView = findViewById(R.id.sport_detail_speed_tv);
        cadenceView = findViewById(R.id.sport_detail_cadence_tv);
        strideView = findViewById(R.id.sport_detail_stride_tv);
        stepView = findViewById(R.id.sport_detail_step_tv);
        heartRateView = findViewById(R.id.sport_detail_hreat_tv);
        heartRateRangeView = findViewById(R.id.sport_detail_hreat_rang_tv);
        distanceUnitView = findViewById(R.id.sport_detail_distance_unit);
        speedUnitView = findViewById(R.id.sport_detail_speed_unit_tv);
        strideUnitView = findViewById(R.id.sport_detail_stride_unit_tv);
        calorieItemLayout = findViewById(R.id.sport_detail_calorie_layout);
        paceItemLayout = findViewById(R.id.sport_detail_pace_layout);
        speedItemLayout = findViewById(R.id.sport_detail_speed_layout);
        cadenceItemLayout = findViewById(R.id.sport_detail_cadence_layout);
        strideItemLayout = findViewById(R.id.sport_detail_stride_layout);
        stepItemLayout = findViewById(R.id.sport_detail_step_layout);
        heartRateItemLayout = findViewById(R.id.sport_detail_hreat_layout);
        heartRateRangeItemLayout = findViewById(R.id.sport_detail_hreat_rang_layout);
        // Heart-rate items start hidden and bindSportData shows them only when the heart detail
        // string holds at least one positive sample.
        heartRateItemLayout.setVisibility(View.GONE);
        heartRateRangeItemLayout.setVisibility(View.GONE);

        paceRecycler = findViewById(R.id.rcy_pace);
        altitudeMaxView = findViewById(R.id.sport_detail_altitude_chart_max);
        altitudeAvgView = findViewById(R.id.sport_detail_altitude_chart_avg);
        altitudeMinView = findViewById(R.id.sport_detail_altitude_chart_min);
        calorieChartView = findViewById(R.id.sport_detail_calorie_view);
        altitudeChartView = findViewById(R.id.sport_detail_altitude_view);
        paceChartLayout = findViewById(R.id.sport_detail_pace_chart);
        calorieChartLayout = findViewById(R.id.sport_detail_calorie_chart);
        altitudeChartLayout = findViewById(R.id.sport_detail_altitude_chart);
        scrollContentLayout = findViewById(R.id.llt_sv_layout);
        scrollView = findViewById(R.id.sv_layout);
        mapSnapshotView = findViewById(R.id.iv_map);
        topLayout = findViewById(R.id.rl_top);
        shareLayout = findViewById(R.id.cl_share_layout);

        heartRateChartLayout = findViewById(R.id.layout_hreat);
        heartRateChart = findViewById(R.id.v_hreat_chart);

        speedLayout = findViewById(R.id.layout_speed);

        stepScopeLayout = findViewById(R.id.layout_step_scope);
        stepScopeChart = findViewById(R.id.v_step_scope_chart);

        kcalLayout = findViewById(R.id.layout_kcal);
        kcalChart = findViewById(R.id.v_kcal_chart);

        heartRateAvgView = findViewById(R.id.tv_hreat_avg_value);
        heartRateMaxView = findViewById(R.id.tv_hreat_max_value);
        heartRateMinView = findViewById(R.id.tv_hreat_min_value);
        heartRatePieChart = findViewById(R.id.pc_hr);
        zone1View = findViewById(R.id.tv_hr_value1);
        zone2View = findViewById(R.id.tv_hr_value2);
        zone3View = findViewById(R.id.tv_hr_value3);
        zone4View = findViewById(R.id.tv_hr_value4);
        zone5View = findViewById(R.id.tv_hr_value5);

        stepScopeAvgView = findViewById(R.id.tv_avg_step_scope_value);
        stepScopeMaxView = findViewById(R.id.tv_max_step_scope_value);
        stepScopeMinView = findViewById(R.id.tv_min_step_scope_value);

        kcalTotalView = findViewById(R.id.tv_total_kcal_value);
        kcalAvgView = findViewById(R.id.tv_avg_kcal_value);
        changeMapButton = findViewById(R.id.sport_detail_change_map);
        shareHintView = findViewById(R.id.tv_share_hint);
        placeholderView = findViewById(R.id.view);
        mapContainer = findViewById(R.id.map_layout);

        amapView = findViewById(R.id.amapView);

        // The click is dispatched to onClickView, which swaps between the two map engines.
        findViewById(R.id.sport_detail_change_map).setOnClickListener(this);

        // The fragment's root view is cached so setMapMode can hide or show the Google map; it
        // stays null if the fragment is missing, and setMapMode then skips it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap);

        if (mapFragment != null) {
            mapFragmentView = mapFragment.getView();
        }
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // gpsSportImage and isAMapMode must be set before bindSportData runs, because
        // bindSportData draws the map according to isAMapMode and later sync checks read
        // gpsSportImage.
        gpsSportImage = UserOperationManager.get().getGpsSportImage();

        isAMapMode = MapChoice.shouldUseAMap(context);

        this.shareHintView.setText(getString(R.string.app_share_qr_title, getString(R.string.app_name)) + "\n" + getString(R.string.app_share_qr_des));

        // The MapView receives onCreate before bindSportData can call showAMap, which fetches the
        // map from it.
        if (amapView != null) {
            amapView.onCreate(savedInstanceState);
        }

        Intent intent = getIntent();
        if (intent != null) {
            String dataJson = intent.getStringExtra("data");
            // Gson returns null for a missing or empty extra, and that case falls through to
            // showEmptyData with "--" placeholders.
            SportDetailData data = new Gson().fromJson(dataJson, SportDetailData.class);
            if (data != null) {
                Logger.logInfo(TAG, data.toString());
                int sportType = data.getSportType();
                // The toolbar title is the display name looked up for the numeric sport type code.
                setToolbarTitle(SportTypeManager.getInstance().lookupTypeName(sportType));
                bindSportData(data);
            } else {
                showEmptyData();
            }
        }

    }

    @Override
    protected HealthSyncContract createPresenter() {
        return new SportDataPresenter(this);
    }

    @Override
    public boolean isShareVisible() {
        // Always true, so the toolbar share button is shown for every record.
        return true;
    }

    @Override
    protected void onShareClick() {
        // The share panel is made visible first; the layout pass that follows is what triggers the
        // global layout listener registered below.
        shareLayout.setVisibility(View.VISIBLE);
        // With a track, the live map is replaced by a snapshot image before capture, and the
        // listener waits until that image is visible before it draws the page.
        if (trajectoryPoints != null && trajectoryPoints.size() > 0) {
            shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // This check stops the capture from running on layout passes that happen
                    // before the snapshot callback has shown the image.
                    if (mapSnapshotView.getVisibility() == View.VISIBLE) {
                        shareSportImage();

                        // After capture, the share panel is hidden again and the live map is
                        // restored in place of the static image.
                        shareLayout.setVisibility(View.GONE);

                        mapSnapshotView.setVisibility(View.GONE);
                        mapContainer.setVisibility(View.VISIBLE);

                        placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            if (isAMapMode) {
                // The single-argument callback is the one that fills the image view here; the
                // two-argument overload is left empty in this listener.
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {

                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {

                        mapSnapshotView.setImageBitmap(bitmap);

                        mapSnapshotView.setVisibility(View.VISIBLE);
                        mapContainer.setVisibility(View.GONE);
                    }
                });
            } else {
                // On the Google map the snapshot is taken by takeGoogleMapSnapshot, which swaps
                // the same views once the bitmap is ready.
                runOnUiThread(this::takeGoogleMapSnapshot);
            }
        } else {
            // Without a track there is no map to swap, so capture happens on the first layout pass
            // in which the share panel is visible.
            shareLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (shareLayout.getVisibility() == View.VISIBLE) {

                        shareSportImage();

                        shareLayout.setVisibility(View.GONE);

                        placeholderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code shareSportImage uses for the chooser; the result code is not
        // checked, so the share mission is reported whether or not the user completed the share.
        if (requestCode == 123) {//分享页面返回
            presenter.pointComplete(PointMissionTypeEnum.SHARE_SPORT_REPORT.getValue(),1);
        }
    }

    @Override
    public void onBackPressed() {
        // While a map screenshot for the watch is pending, leaving is blocked with a toast so the
        // callback does not arrive after the screen is gone.
        if (isScreenShotting) {
            showToast(getString(R.string.please_wait));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        final int viewId = view.getId();
        if (viewId == R.id.sport_detail_change_map) {
            // Both show methods return early when there is no track, and in that case the mode and
            // the saved preference stay unchanged.
            if (isAMapMode) {
                showGoogleMap();
            } else {
                showAMap();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    /**
     * 绑定运动详情数据到界面
     *
     * @param data
     */
    private void bindSportData(SportDetailData data) {
        Logger.logTagged(TAG, "onResponseSportData");
        // The base class receives the record first; the field is set right after, and the rest of
        // the method reads the local data argument.
        super.onResponseSportData(data);
        this.sportData = data;
        int sportType = data.getSportType();
        // Sport types in the extra list get the distance-based layout (pace, speed, cadence,
        // stride, steps); all other types show only calories in the distance slot.
        List<Integer> supportList = Arrays.asList(SportTypeManager.getInstance().getExtraTypes());
        boolean isExtra = supportList.contains(sportType);

        // For device type 8, codes 11, 20, 50 and 51 are forced onto the calorie-only layout even
        // when they appear in the extra list.
        if (WearBleManager.getInstance().getDeviceType() == 8) {
            supportList = Arrays.asList(11, 20, 50, 51);
            boolean isSupport = supportList.contains(sportType);
            if (isSupport) {
                isExtra = false;
            }
        }
        if (isExtra) {
            calorieItemLayout.setVisibility(View.VISIBLE);
            paceItemLayout.setVisibility(View.VISIBLE);
            speedItemLayout.setVisibility(View.VISIBLE);
            cadenceItemLayout.setVisibility(View.VISIBLE);
            strideItemLayout.setVisibility(View.VISIBLE);
            stepItemLayout.setVisibility(View.VISIBLE);
            // Distance is treated as metres; the "metric" preference defaults to true, and
            // imperial output multiplies km by 0.62137, e.g. 5230 m gives 5.23 km or 3.25 mi.
            boolean isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
            distanceView.setText(String.valueOf(LocaleUtils.roundTo(isMetric ? (data.getDistance() / 1000.0) : (data.getDistance() / 1000.0 * 0.62137), 2)));
            distanceUnitView.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
            calorieView.setText(String.valueOf(LocaleUtils.roundTo(data.getCalorie(), 2)));

            // Distance is rescaled for imperial users so the pace and speed below come out per
            // mile; e.g. 5000 m becomes 3106.85, and dividing by 1000 gives about 3.107 miles.
            double distance = data.getDistance();
            if (!isMetric) {
                distance = distance * 0.62137;
            }
            int pace = data.getPace();
            // A stored pace of 0 is derived as seconds per unit: 1800 s over 5000 m metric gives
            // 1800 / 5.0 = 360, shown as a 6-minute pace.
            if (distance != 0 && pace == 0) {
                long duration = data.getDuration();
                pace = (int) (duration / (distance / 1000));
            }
            String pace1 = LocaleUtils.formatPace(pace);
            paceView.setText(pace1);
            // Duration is in seconds and converted to hours, so speed is units per hour: 5 km in
            // 1800 s gives 5 / 0.5 = 10.0.
            float duration = data.getDuration() / 3600f;
            // distance 已按单位换算，无需再次换算
            double speed = ((distance / 1000) / duration);
            speedView.setText(String.valueOf(LocaleUtils.roundTo(speed, 2)));
            speedUnitView.setText(getString(isMetric ? R.string.string_sport_speed_unit : R.string.string_sport_speed_unit_metric));
            strideUnitView.setText(getString(isMetric ? R.string.string_sport_stride_unit : R.string.app_inch_unit));
            // Stride in centimetres comes from the metre distance divided by steps, e.g. 5000 m
            // over 6000 steps gives 83 cm; imperial multiplies by 0.394, giving 32.70 in. Without
            // steps the stored stride is used instead.
            if (data.getStepNumber() > 0) {
                int stepStride = (int) (data.getDistance() * 100 / data.getStepNumber());
                strideView.setText(isMetric ? String.valueOf(stepStride) : AppUtils.formatDoubleTwoDecimals(stepStride * 0.394));
            } else {
                int cms = data.getStride();
                strideView.setText(isMetric ? String.valueOf(cms) : AppUtils.formatDoubleTwoDecimals(cms * 0.394));
            }

            // A missing cadence shows "--" for now; the step-frequency average below can replace
            // it.
            int cadence = data.getCadence();
            if (cadence > 0) {
                cadenceView.setText(String.valueOf(cadence));
            } else {
                cadenceView.setText("--");
            }

            stepView.setText(String.valueOf(data.getStepNumber()));


            Logger.logWarning("dbg", "心率数组:" + data.getHeartDetails());
            Logger.logWarning("dbg", "卡路里数组:" + data.getCalorieDetails());
            Logger.logWarning("dbg", "步数数组:" + data.getStepFrequencyDetails());
            String sportStepDetails = data.getStepFrequencyDetails();
            String sportPaceDetails = data.getPaceDetails();
            Logger.logWarning("dbg", "配速数组:" + sportPaceDetails);

            // The step-frequency string is comma separated and needs at least two samples; a
            // single value without a comma leaves the range chart hidden.
            if (!TextUtils.isEmpty(sportStepDetails) && sportStepDetails.contains(",")) {
                String[] sportStepArray = sportStepDetails.split(",");
                if (sportStepArray.length >= 2) {
                    int index = 1;
                    //首位补0
                    int[] values = new int[sportStepArray.length + 1];
                    String firstValue = sportStepArray[0];
                    // max and min are seeded from the raw first value, and negative samples are
                    // clamped to 0 before entering the array and the sums.
                    int max = (int) Float.parseFloat(firstValue);
                    int min = (int) Float.parseFloat(firstValue);
                    int avg = 0;
                    for (String s : sportStepArray) {
                        float value = Float.parseFloat(s);
                        int temp;
                        if (value < 0) {
                            temp = 0;
                        } else {
                            temp = (int) value;
                        }
                        values[index++] = temp;
                        if (min > temp) {
                            min = temp;
                        }
                        if (max < temp) {
                            max = temp;
                        }
                        // Worked example: "80,92,88" gives values [0,80,92,88], max 92, min 80,
                        // and the integer average 260 / 3 = 86.
                        avg += temp;
                    }


                    int duration1 = data.getDuration();
                    // Rounds the peak up to the next multiple of ten for the y axis: 92 becomes
                    // 100, while 90 stays 90.
                    int ceil = max / 10 + (max % 10 > 0 ? 1 : 0);
                    int yMax = ceil * 10;
                    stepScopeChart.setData(values, yMax, 0, duration1);
                    String avgStr = String.valueOf(avg / sportStepArray.length);

                    stepScopeAvgView.setText(avgStr);
                    stepScopeMaxView.setText(String.valueOf(max));
                    stepScopeMinView.setText(String.valueOf(min));

                    // The average from the detail samples stands in for cadence only when the
                    // record's own cadence is not positive.
                    if (cadence <= 0) {
                        cadenceView.setText(avgStr);
                    }
                    stepScopeLayout.setVisibility(View.VISIBLE);
                }
            }

            // Sport categories 3, 6 and 7 from SportTypeMapper hide every step-related view, even
            // if the detail block above just made the range chart visible.
            int t = SportTypeMapper.getType(sportType);
            if (t == 3 || t == 6 || t == 7) {
                stepScopeLayout.setVisibility(View.GONE);      // 步频范围
                cadenceItemLayout.setVisibility(View.GONE);    // 步频

                strideItemLayout.setVisibility(View.GONE);     // 步幅
                stepItemLayout.setVisibility(View.GONE);       // 步数
            }

            // Per-split pace is used only for device type 1 records; a value without commas
            // becomes a one-element list, and each entry must parse as an int.
            if (data.getDeviceType() == 1 && !TextUtils.isEmpty(sportPaceDetails)) {
                List sport_pace_details;
                if (!sportPaceDetails.contains(",")) {
                    sport_pace_details = new ArrayList();
                    sport_pace_details.add(sportPaceDetails);
                } else {
                    sport_pace_details = Arrays.asList(sportPaceDetails.split(","));
                }
                if (sport_pace_details.size() > 0) {

                    paceList = new ArrayList();
                    float max = 0;
                    float min = 0;
                    for (int i = 0; i < sport_pace_details.size(); i++) {
                        String v = (String) sport_pace_details.get(i);
                        int temp = Integer.parseInt(v);
                        // min is overwritten whenever it is 0 and then narrowed by Math.min, so
                        // the first sample seeds it.
                        if (min == 0) {
                            min = temp;
                        }
                        max = Math.max(max, temp);
                        min = Math.min(min, temp);
                        SportPace sportPace = new SportPace();
                        sportPace.setPace(temp);
                        paceList.add(sportPace);
                    }

                    // Dividing by 0.8 widens the scale so the slowest split fills 80% of it; a
                    // peak of 400 becomes 500.
                    max = max / 0.8f;
                    Logger.logInfo(TAG, "max = " + max + "min = " + min);
                    boolean isFullDistance = false;
                    // Compares distance against 1000 per entry to tell the adapter whether the
                    // last split covers a full 1000 m; e.g. 3 entries and 2800 m gives false.
                    if (data.getDistance() >= paceList.size() * 1000) {
                        isFullDistance = true;
                    }
                    paceAdapter = new PaceAdapter(this.context, paceList, max, min, isFullDistance);
                    paceRecycler.setLayoutManager(new LinearLayoutManager(this.context));
                    paceRecycler.setAdapter(paceAdapter);
                    paceChartLayout.setVisibility(View.VISIBLE);

                }
            }
        } else {
            // Calorie-only layout: the large distance text shows calories with the calorie unit,
            // and every distance-derived item is hidden.
            distanceView.setText(String.valueOf(LocaleUtils.roundTo(data.getCalorie(), 2)));
            distanceUnitView.setText(this.context.getString(R.string.string_calorie_unit));
            calorieItemLayout.setVisibility(View.GONE);
            paceItemLayout.setVisibility(View.GONE);
            speedItemLayout.setVisibility(View.GONE);
            cadenceItemLayout.setVisibility(View.GONE);
            strideItemLayout.setVisibility(View.GONE);
            stepItemLayout.setVisibility(View.GONE);
        }
        String sportHeartDetails = data.getHeartDetails();
        // Heart samples are comma separated, and an entry of the form "x|y" keeps only the part
        // after the first bar; at least one comma is required.
        if (!TextUtils.isEmpty(sportHeartDetails) && sportHeartDetails.contains(",")) {
            String[] sportHeartArray = sportHeartDetails.split(",");
            int[] values = new int[sportHeartArray.length];
            int min = 0;
            int max = 0;
            int zone5Count = 0;//低强度心率<60%
            int zone4Count = 0;//中低强度心率60%~69%
            int zone3Count = 0;//强度心率70%~79%
            int zone2Count = 0;//次高强度心率80%~89%
            int zone1Count = 0;//最高强度>=90%
            int avg = 0;
            int avgCount = 0;
            long currentTime = System.currentTimeMillis() / 1000;
            int currentYear = DateUtils.getYear(currentTime);
            // Age comes from the year part of a "year-..." birth string; a birth year not before
            // the current year leaves age 0, which gives a heart-rate ceiling of 206.
            int year = Integer.parseInt(UserOperationManager.get().getBirth().split("-")[0]);
            int age = 0;
            if (currentYear > year) {
                age = currentYear - year;
            }
            // Maximum heart rate is 206.9 minus 0.67 per year of age and then truncated; at age 30
            // this gives 186.8, so 186.
            double result = 206.9 - (age * 0.67);
            int hrMax = (int) result;
            for (int i = 0; i < sportHeartArray.length; i++) {
                String s = sportHeartArray[i];
                if (s != null && s.contains("|")) {
                    s = s.split("\\|")[1];
                }
                double v = Double.parseDouble(s);
                int temp = (int) v;
                values[i] = temp;
                // Samples of 0 or less are left out of min, max and the average, but they still
                // fall into the lowest zone because they are below every threshold.
                if (temp > 0) {
                    max = Math.max(max, temp);
                    if (min == 0) {
                        min = temp;
                    } else {
                        min = Math.min(min, temp);
                    }
                }

                // 各个心率区间总数
                if (temp >= hrMax * 0.9) {          // >= 90%
                    zone1Count++;
                } else if (temp >= hrMax * 0.8) {   // >= 80%
                    zone2Count++;
                } else if (temp >= hrMax * 0.7) {   // >= 70%
                    zone3Count++;
                } else if (temp >= hrMax * 0.6) {   // >= 60%
                    zone4Count++;
                } else {                            // < 60%
                    zone5Count++;
                }

                if (temp > 0) {
                    avgCount++;
                    avg += temp;
                }
            }
            // Heart views appear only when at least one positive sample exists, so an all-zero
            // string leaves them hidden.
            if (max > 0) {
                heartRateItemLayout.setVisibility(View.VISIBLE);
                heartRateRangeItemLayout.setVisibility(View.VISIBLE);
                if (avgCount > 0) {
                    String hrAvg;
                    // The stored average wins; the detail average is used only when the record's
                    // heart value is 0.
                    if (data.getHeart() == 0) { // 无平均心率时按明细计算
                        hrAvg = String.valueOf(avg / avgCount);
                    } else {
                        hrAvg = String.valueOf(data.getHeart());
                    }
                    heartRateView.setText(hrAvg);
                    heartRateAvgView.setText(hrAvg);
                }
                heartRateRangeView.setText(min + "-" + max);
                // The line chart and the pie need at least two split entries; a string such as
                // "80," splits into one entry and skips them.
                if (sportHeartArray.length >= 2) {
                    int duration1 = data.getDuration();
                    int ceil = max / 10 + (max % 10 > 0 ? 1 : 0);
                    int yMax = ceil * 10;
                    heartRateChart.setData(values, yMax, 0, duration1);
                    heartRateMaxView.setText(String.valueOf(max));
                    heartRateMinView.setText(String.valueOf(min));

                    List<PieEntry> hrList = new ArrayList<>();
                    // Entries go in zone 1 to zone 5 order, matching the five colours set just
                    // below by position.
                    hrList.add(new PieEntry(zone1Count, ""));
                    hrList.add(new PieEntry(zone2Count, ""));
                    hrList.add(new PieEntry(zone3Count, ""));
                    hrList.add(new PieEntry(zone4Count, ""));
                    hrList.add(new PieEntry(zone5Count, ""));

                    PieDataSet hrSet = new PieDataSet(hrList, "");
                    int colorZone1 = getResources().getColor(R.color.cl_sport_hr_type1);
                    int colorZone2 = getResources().getColor(R.color.cl_sport_hr_type2);
                    int colorZone3 = getResources().getColor(R.color.cl_sport_hr_type3);
                    int colorZone4 = getResources().getColor(R.color.cl_sport_hr_type4);
                    int colorZone5 = getResources().getColor(R.color.cl_sport_hr_type5);
                    hrSet.setColors(colorZone1, colorZone2, colorZone3, colorZone4, colorZone5);
                    hrSet.setValueTextColor(Color.WHITE);
                    // A text size of 0 hides the slice values, so the counts appear only in the
                    // five zone text views.
                    hrSet.setValueTextSize(0f);

                    PieData hrData = new PieData(hrSet);
                    hrData.setValueFormatter(new PercentFormatter());
                    heartRatePieChart.setData(hrData);
                    heartRatePieChart.setHoleRadius(70f);
                    heartRatePieChart.setTransparentCircleRadius(70f);
                    heartRatePieChart.getDescription().setEnabled(false);

                    Legend l = heartRatePieChart.getLegend();
                    l.setEnabled(false); // 隐藏图例
                    heartRatePieChart.setDrawEntryLabels(false);
                    heartRatePieChart.invalidate();

                    zone1View.setText(zone1Count + "");
                    zone2View.setText(zone2Count + "");
                    zone3View.setText(zone3Count + "");
                    zone4View.setText(zone4Count + "");
                    zone5View.setText(zone5Count + "");
                    heartRateChartLayout.setVisibility(View.VISIBLE);
                }
            }

        }
        String sportCalorieDetails = data.getCalorieDetails();
        if (!TextUtils.isEmpty(sportCalorieDetails) && sportCalorieDetails.contains(",")) {
            String[] sportCalorieArray = sportCalorieDetails.split(",");
            // Same layout as the step chart: an extra leading 0 slot, negatives clamped to 0, and
            // at least two comma-separated samples.
            if (sportCalorieArray.length >= 2) {
                int index = 1;
                Arrays.toString(sportCalorieArray);
                String firstValue = sportCalorieArray[0];
                float max = Float.parseFloat(firstValue);
                float min = Float.parseFloat(firstValue);
                float avg = 0;
                float[] values = new float[sportCalorieArray.length + 1];
                for (String data1 : sportCalorieArray) {
                    float temp1 = Float.parseFloat(data1);
                    float temp;
                    if (temp1 < 0) {
                        temp = 0;
                    } else {
                        temp = temp1;
                    }
                    if (min > temp) {
                        min = temp;
                    }

                    if (max < temp) {
                        max = temp;
                    }

                    values[index++] = temp;
                    avg += temp;
                }

                // The y ceiling is the truncated peak plus 2; "3.2,4.8,4.0" gives values
                // [0,3.2,4.8,4.0], a ceiling of 6, and an average text of "4.00" followed by the
                // /min markup.
                kcalChart.setData(values, ((int) max) + 2, 0, data.getDuration());
                kcalTotalView.setText(String.valueOf(LocaleUtils.roundTo(data.getCalorie(), 2)));
                kcalAvgView.setText(AppUtils.parseMarkupText(String.format("%.2f", (avg / sportCalorieArray.length)) + AppUtils.sizedColorMarkup("/min", 12f, "#858484")));
                kcalLayout.setVisibility(View.VISIBLE);
            }
        }


        sportTimeView.setText(DateUtils.formatTimestamp(data.getSportTimes(), getString(R.string.app_time_format3)));
        durationView.setText(DateUtils.formatDuration(data.getDuration()));

        // Track entries are comma separated with bar-separated fields; fields 2 and 3 are latitude
        // and longitude, e.g. "a|b|22.5|113.9" adds {22.5, 113.9}, and points with either value 0
        // are dropped.
        if (!TextUtils.isEmpty(data.getSportTrajectoryDetails())) {
            String sportTrajectoryDetails = data.getSportTrajectoryDetails();
            String[] gpsInfos = sportTrajectoryDetails.split(",");
            if (gpsInfos.length > 0) {
                for (String info : gpsInfos) {
                    String[] gpsInfo = info.split("\\|");
                    if (gpsInfo.length >= 4) {
                        double lat = Double.parseDouble(gpsInfo[2]);
                        double lon = Double.parseDouble(gpsInfo[3]);
                        if (lat != 0 && lon != 0) {
                            double[] gpsData = new double[2];
                            gpsData[0] = lat;
                            gpsData[1] = lon;
                            trajectoryPoints.add(gpsData);
                        }
                    }
                }
            }
        }

        // Both show methods return at once when no point was collected, so records without GPS
        // keep the placeholder view.
        if (isAMapMode) {
            showAMap();
        } else {
            showGoogleMap();
        }

        // The LChartView charts for calorie and altitude are drawn only for device type 1 records.
        if (data.getDeviceType() == 1) {
            drawDetailCharts();
        }

        // Without a track, a record not yet uploaded is uploaded now. With a track but no stored
        // icon the method returns, and handleScreenShot is where an icon is set and the record
        // saved.
        if (trajectoryPoints.size() == 0) {
            if (!data.getUpload()) {
                presenter.uploadSportData();
            }
        } else {
            if (sportData != null && TextUtils.isEmpty(sportData.getSportIcon())) {
                return;
            }
            if (sportData != null && !sportData.getUpload()) {
                presenter.uploadSportData();
            }
        }

    }

    /**
     * 绘制运动详情图表
     */
    private void drawDetailCharts() {
        // Duration is in seconds; it is divided by 60 below so a single-value series is placed at
        // the total minutes on the x axis.
        long duration = sportData.getDuration();
        String paceStr = sportData.getPaceDetails();
        String calorieStr = sportData.getCalorieDetails();
        String climbStr = sportData.getAltitudeDetails();
        float paceMax = 0;
        float paceMin = 0;
        float paceAvg = 0;
        List<LChartView.MetricValue> paceList = new ArrayList<>();
        // A pace string without commas becomes one point, with the pace as the value and the
        // distance in km as the x position.
        if (!TextUtils.isEmpty(paceStr) && !paceStr.equals("0")) {
            if (!paceStr.contains(",")) {
                LChartView.MetricValue point = new LChartView.MetricValue();
                point.setCalorie(Float.parseFloat(paceStr));
                point.setClimb((((float) sportData.getDistance()) / 1000));
                paceList.add(point);
                paceMin = Float.parseFloat(paceStr);
                paceMax = Float.parseFloat(paceStr);
                paceAvg = Float.parseFloat(paceStr);

            }
            if (paceMax != 0 || paceAvg != 0 || paceMin != 0) {
                paceList.size();
            }
        }

        if (!TextUtils.isEmpty(calorieStr) && !calorieStr.equals("0") && !calorieStr.equals("")) {
            List<LChartView.MetricValue> calorieList = new ArrayList<>();
            // For the charts, setCalorie carries the y value and setClimb carries the x position.
            // A single value sits at the duration in minutes; a list starts with a (0,0) origin
            // followed by points at x = 1, 2, 3, so "2,3" gives (0,0), (1,2), (2,3).
            if (!calorieStr.contains(",")) {
                LChartView.MetricValue chart = new LChartView.MetricValue();
                chart.setCalorie(Float.parseFloat(calorieStr));
                chart.setClimb(duration * 1.0f / 60f);
                calorieList.add(chart);
            } else {
                List calorie = Arrays.asList(calorieStr.split(","));
                if (calorie.size() > 0) {
                    LChartView.MetricValue chart = new LChartView.MetricValue();
                    chart.setCalorie(0f);
                    chart.setClimb(0f);
                    calorieList.add(chart);
                    for (int i = 0; i < calorie.size(); i++) {
                        LChartView.MetricValue chart1 = new LChartView.MetricValue();
                        float result = Float.parseFloat((String) calorie.get(i));
                        chart1.setCalorie(result);
                        chart1.setClimb((float) i + 1);
                        calorieList.add(chart1);
                    }
                }
            }
            if (calorieList.size() > 0) {
                calorieChartView.setCalorieValue(calorieList);
            }
        }

        float climbMax = 0f;
        float climbLowest = 0f;

        // Altitude uses the same point layout as calories and also tracks the highest and lowest
        // samples.
        if (!TextUtils.isEmpty(climbStr) && !climbStr.equals("0") && !climbStr.equals("")) {
            List<LChartView.MetricValue> climbList = new ArrayList<>();
            if (!climbStr.contains(",")) {
                LChartView.MetricValue chart = new LChartView.MetricValue();
                chart.setCalorie(Float.parseFloat(climbStr));
                chart.setClimb(duration * 1.0f / 60f);
                climbList.add(chart);
                climbMax = Float.parseFloat(climbStr);
                climbLowest = Float.parseFloat(climbStr);

            } else {
                List calorie = Arrays.asList(climbStr.split(","));
                if (calorie.size() > 0) {
                    LChartView.MetricValue chart = new LChartView.MetricValue();
                    chart.setCalorie(0f);
                    chart.setClimb(0f);
                    climbList.add(chart);
                    for (int i = 0; i < calorie.size(); i++) {
                        LChartView.MetricValue chart1 = new LChartView.MetricValue();
                        float result = Float.parseFloat((String) calorie.get(i));
                        chart1.setCalorie(result);
                        chart1.setClimb((float) i + 1);
                        climbList.add(chart1);
                        if (i == 0) {
                            climbMax = result;
                            climbLowest = result;
                        } else {
                            if (climbMax < result) {
                                climbMax = result;
                            }
                            if (climbLowest > result) {
                                climbLowest = result;
                            }
                        }

                    }
                }
            }
            altitudeMaxView.setText(String.valueOf(Math.round(climbMax)));
            // The middle view shows the spread between the highest and lowest altitude, not a
            // mean; "10,25,18" gives 25, 15 and 10 in the three views.
            altitudeAvgView.setText(String.valueOf(Math.abs(Math.round(climbMax - climbLowest))));
            altitudeMinView.setText(String.valueOf(Math.round(climbLowest)));

            if (climbList.size() > 0) {
                altitudeChartView.setClimbValue(climbList);
            }
        }
    }


    /**
     * Shown when the intent JSON parsed to null; charts and heart items keep the visibility they
     * were given in initData2.
     */
    private void showEmptyData() {
        sportTimeView.setText("--");
        distanceView.setText("--");
        durationView.setText("--");
        calorieView.setText("--");
        paceView.setText("--");
        speedView.setText("--");
        strideView.setText("--");
        cadenceView.setText("--");
        stepView.setText("--");
    }

    /**
     * 判断当前运动类型是否支持gps图片传输
     */
    private boolean isGpsImageSupported() {
        // Image sync needs the feature enabled and a bound record; device type 10 accepts a longer
        // list of sport type codes than the other devices.
        if (gpsSportImage != null && gpsSportImage.isEnable() && sportData != null) {
            int type = sportData.getSportType();

            if (WearBleManager.getInstance().getDeviceType() == 10) {
                return type == 1 || type == 2 || type == 11 || type == 4 || type == 58 || type == 59 || type == 5 || type == 7 || type == 203 || type == 65 || type == 12 || type == 164 || type == 18;
            } else {
                return type == 1 || type == 2 || type == 11 || type == 4 || type == 58;
            }
        } else {
            return false;
        }
    }

    private void dismissSyncDialog() {
        // Both sync flags are reset even when no dialog exists, so a failed or timed-out sync
        // unblocks the back button and later requests.
        isScreenShotting = false;
        isSyncingGpsImage = false;
        if (syncProgressDialog != null) {
            syncProgressDialog.dismiss();
            syncProgressDialog = null;
            // The keep-screen-on flag is cleared only while the window is still alive, because the
            // dialog may be dismissed during onDestroy.
            if (!isFinishing() && !isDestroyed()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }


    /**
     * Runs on syncHandler's thread when no chunk request arrived within 3000 ms; it only closes
     * the dialog, and syncBuffer is kept.
     */
    private void onSyncTimeout() {
        runOnUiThread(this::hideSyncProgress);
    }

    /**
     * Empty; the watch sync path passes this activity to getMapScreenShot and is handled through
     * the two-argument overload.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    private void handleScreenShot(Bitmap bitmap) {
        Logger.logTagged(TAG, "handleScreenShot bitmap empty ? " + (bitmap == null) + ", mSyncGpsImage = " + isSyncingGpsImage);
        // A null screenshot ends the sync with a failure toast when the watch is waiting, and in
        // every case skips saving the icon.
        if (bitmap == null) {
            if (isSyncingGpsImage) {
                hideSyncProgress();
                showToast(getString(R.string.syn_data_fail));
            }
            return;
        }
        // The full uncropped bitmap is sent to the watch first, scaled to the configured size; the
        // square crop below is only for the stored icon.
        if (isSyncingGpsImage) {
            sendGpsImage(bitmap, gpsSportImage.getWidth(), gpsSportImage.getHeight(), 0);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int minSize = Math.min(width, height);
        // Centre-crops to a square: a 1080x720 shot gives left 180, top 0 and side 720, and a
        // portrait shot trims the top and bottom instead.
        int left = width > height ? (width - height) / 2 : 0;
        int top = width > height ? 0 : (height - width) / 2;
        Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, left, top, minSize, minSize, null, false);
        if (croppedBitmap != null && presenter != null && sportData != null) {
            sportData.setSportIcon(BitmapUtils.encodeBitmap(croppedBitmap));
            // A distance within 1e-6 of zero marks the record as uploaded, so it is saved locally
            // without a later upload call.
            boolean isZero = Math.abs(sportData.getDistance() - 0.0) < 1e-6;
            Logger.logTagged(TAG, sportData.getDistance() + ", isZero = " + isZero);
            if (isZero) {
                sportData.setUpload(true);
            }
            presenter.saveSportData(sportData);
        }
        // Bitmap.createBitmap can return the source itself when the square covers the whole image,
        // so the original is recycled only when it is a different object.
        if (!bitmap.equals(croppedBitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        isScreenShotting = false;

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        Logger.logTagged(TAG, "onMapScreenShot = " + i);
        handleScreenShot(bitmap);

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (amapView != null) {
            amapView.onPause();
        }

        // Removes the markers and polyline that onMapReady added to the Google map.
        if (googleMap != null) {
            googleMap.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (amapView != null) {
            amapView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // EventBus is unregistered only when the base class reports it enabled; the subscription
        // delivers the watch sync requests to onMessageEvent.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // The map view created in initSavedState is destroyed here. Its onDestroy runs on the
        // shared thread pool, not the UI thread.
        if (amapView != null) {
            AppUtils.threadPool.execute(this::destroyMapView);
        }
        // Clearing the handler stops a pending timeout from running after destruction, and
        // hideSyncProgress closes any open dialog.
        syncHandler.removeCallbacksAndMessages(null);
        hideSyncProgress();
    }

    private void destroyMapView() {
        amapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView needs its own saved state forwarded, matching the Bundle it received in
        // initSavedState.
        if (amapView != null) {
            amapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 截取分享图
     */
    private void shareSportImage() {
        // The header is captured through its drawing cache and painted over the top of the page
        // image, so the toolbar area appears in the share picture.
        this.topLayout.buildDrawingCache();

        Bitmap headerBitmap = this.topLayout.getDrawingCache();

        // The bitmap is as tall as the scroll content rather than the visible viewport, so
        // scrollView.draw renders the whole page, including parts scrolled out of view.
        int height = scrollContentLayout.getHeight();

        Bitmap screenBitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(screenBitmap);
        // The page background is painted first so transparent areas do not come out empty in the
        // PNG.
        canvas.drawColor(getResources().getColor(R.color.color_ECF0F6));
        scrollView.draw(canvas);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        canvas.drawBitmap(headerBitmap, 0, 0, paint);

        this.topLayout.destroyDrawingCache();

        if (screenBitmap != null) {
            String dirPath = FileUtils.getDownloadSubDir(this.context, Environment.DIRECTORY_DOWNLOADS, "share");
            // A millisecond timestamp names each file, so earlier shares are not overwritten; an
            // existing file of the same name is deleted first.
            String filePath = dirPath + "/" + System.currentTimeMillis() + ".png";

            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

            boolean saveResult = false;
            FileOutputStream out = null;

            try {
                file.createNewFile();
                out = new FileOutputStream(file.getPath());
                // PNG ignores the quality value; saveResult stays false if file creation, the
                // stream or compression throws.
                saveResult = screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (saveResult) {
                Intent intent = new Intent();

                // The authority is the package name plus ".fileProvider", and the read grant lets
                // the chosen app open the content URI.
                Uri imageUri = FileProvider.getUriForFile(this, AppConfig2.appPackageName+".fileProvider", file);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setAction(Intent.ACTION_SEND);

                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");

                // Request code 123 is what onActivityResult matches to report the share mission.
                startActivityForResult(Intent.createChooser(intent, getString(R.string.app_share_to)),123);

            } else {
                showToast(getString(R.string.app_share_fail));
            }
            // The static image is hidden and the live map is shown again only when a track exists,
            // which mirrors how onShareClick swapped them.
            this.mapSnapshotView.setVisibility(View.GONE);
            if (this.trajectoryPoints != null && this.trajectoryPoints.size() > 0) {
                this.mapContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // Google snapshot for the watch sync, registered through setupMapLoadedSnapshot; it
        // follows the same save-and-send path as the AMap screenshot.
        Logger.logTagged(getClass().getSimpleName(), "onSnapshotReady");
        handleScreenShot(bitmap);

    }

    @Override
    public void onMapReady(GoogleMap map) {
        // googleMap is assigned only past this check, so without a track it stays null and the
        // sync path skips the Google screenshot.
        if (trajectoryPoints == null || trajectoryPoints.size() == 0) {
            Logger.logTagged(TAG, "onMapReady gps is empty");
            return;
        }

        googleMap = map;

        com.google.android.gms.maps.model.LatLng[] locations = new com.google.android.gms.maps.model.LatLng[trajectoryPoints.size()];

        LatLngBounds.Builder builder = LatLngBounds.builder();
        double[] firstPoint = (double[]) trajectoryPoints.get(0);
        // Whether to convert is decided from the first point alone and then applied to every
        // point; points go through CoordinateUtils.convertCoordinate only when the first point is
        // outside the China check.
        boolean isInChina = CoordinateUtils.isInChina(firstPoint[0], firstPoint[1]);
        for (int i = 0; i < trajectoryPoints.size(); i++) {
            double[] data = (double[]) trajectoryPoints.get(i);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(data[0], data[1]);
            if (!isInChina) {
                LatLng google = CoordinateUtils.convertCoordinate(new LatLng(data[0], data[1]));
                latLng = new com.google.android.gms.maps.model.LatLng(google.latitude, google.longitude);
            }
            locations[i] = latLng;

            builder.include(latLng);
        }

        com.google.android.gms.maps.model.MarkerOptions start = new com.google.android.gms.maps.model.MarkerOptions()
                .position(locations[0])
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start))
                .anchor(0.5f, 0.5f);

        googleMap.addMarker(start);

        com.google.android.gms.maps.model.MarkerOptions end = new com.google.android.gms.maps.model.MarkerOptions()
                .position(locations[locations.length - 1])
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end))
                .anchor(0.5f, 0.5f);

        googleMap.addMarker(end);

        com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .zIndex(1000f)
                .width(10.0f)
                .color(Color.parseColor("#00BF7C"))
                .add(locations);

        // Zoom is capped at 16, so a very short track is not zoomed in further than that when the
        // camera fits its bounds.
        googleMap.setMaxZoomPreference(16f);
        googleMap.addPolyline(polylineOptions);
        googleMap.getUiSettings().setAllGesturesEnabled(true);

        // The camera is fitted only after the map has loaded, because newLatLngBounds without a
        // view size needs the map to have been laid out.
        googleMap.setOnMapLoadedCallback(() -> moveGoogleCameraToBounds(builder));

    }

    /**
     * Sticky delivery on the main thread means the most recent request posted before registration
     * is also handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        if (event != null) {
            String type = event.getType();
            Logger.logTagged(TAG, "onMessageEvent = " + type);
            if ("receive_gps_sport_image_sync_req".equals(type)) {//收到同步请求
                // Each incoming request cancels the pending timeout, whether or not it leads to
                // another chunk.
                syncHandler.removeCallbacks(syncTimeoutTask);
                if (!isGpsImageSupported() || isScreenShotting) {
                    return;
                }
                isSyncingGpsImage = true;
                // The event payload is the byte offset the watch wants next and is unboxed to int.
                int offset = (int) event.getData();
                // With no buffer yet, a screenshot is taken, and handleScreenShot then builds the
                // buffer and sends the first chunk from offset 0; otherwise the requested chunk is
                // sent directly.
                if (syncBuffer == null || syncBuffer.length == 0) {
                    Logger.logTagged(TAG, "gps sport buffer is empty, startScreenShot");
                    if (isAMapMode && aMap != null) {
                        isScreenShotting = true;
                        aMap.getMapScreenShot(this);
                    }
                    // The Google snapshot waits for the map-loaded callback; googleMap is non-null
                    // only after onMapReady ran with track points.
                    if (!isAMapMode && googleMap != null) {
                        isScreenShotting = true;
                        runOnUiThread(this::setupMapLoadedSnapshot);
                    }
                } else {
                    Logger.logTagged(TAG, "gps sport buffer is not empty");
                    sendNextSyncChunk(offset);
                }
            } else if ("receive_gps_sport_info_sync_req".equals(type)) {//收到运动信息同步请求
                Logger.logTagged(TAG, "gps sport sync total info");
                // The summary request closes any progress dialog, then sends the record with the
                // image size through one sender for device types 9 and 10 and another for the
                // rest.
                hideSyncProgress();
                if (isGpsImageSupported()) {
                    if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                        WearBleManager.getInstance().getAlexaAckSender().sendSportSummary(sportData, gpsSportImage.getWidth(), gpsSportImage.getHeight());
                    } else {
                        WearBleManager.getInstance().getSendCommand().sendSportRecord(sportData, gpsSportImage.getWidth(), gpsSportImage.getHeight());
                    }
                }
            }
        }
    }

    private void takeGoogleMapSnapshot() {
        // Used by the share flow: showing the snapshot image triggers the layout listener in
        // onShareClick, which then captures the page.
        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                mapSnapshotView.setImageBitmap(bitmap);
                mapSnapshotView.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
            }
        });
    }

    private void setupMapLoadedSnapshot() {
        // Setting this callback replaces the one onMapReady installed, so the sync snapshot is
        // taken once the map reports it has loaded.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                googleMap.snapshot(SportDetailActivity.this);
            }
        });
    }

    private void moveGoogleCameraToBounds(LatLngBounds.Builder builder) {
        if (AppConfig2.connected) {
            try {
                // The dark style is applied only when connected; a missing raw resource is ignored
                // and the default style stays.
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style_dark));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // A padding of 200 px keeps the start and end markers away from the map edges.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }

    private void updateSyncProgress(int progress) {
        // Callers create the dialog before posting progress; this guard avoids showing it on a
        // closing activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        syncProgressDialog.setProgress(progress);
        // The dialog is shown on the first progress update, and the screen is kept on from then
        // until dismissSyncDialog clears the flag.
        if (!syncProgressDialog.isShowing()) {
            syncProgressDialog.show();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void sendGpsImage(Bitmap bitmap, int w, int h, int offset) {
        Bitmap scaledImg = BitmapUtils.scaleBitmap(bitmap, w, h);
        // The buffer holds the raw pixels of the scaled bitmap, so its size is width times height
        // times the bytes per pixel of that bitmap's config.
        ByteBuffer buffer = ByteBuffer.allocate(scaledImg.getByteCount());
        scaledImg.copyPixelsToBuffer(buffer);
        byte[] imgBytes = buffer.array();
        // Device type 10 sends the pixels through FileTransferManager as a single frame of type
        // 14; the other devices use the chunked buffer protocol below.
        if (WearBleManager.getInstance().getDeviceType() == 10) {
            Object[] params1 = new Object[]{
                    w, h, imgBytes
            };
            byte[] frame = FileTransferManager.getInstance().buildFrame(params1, false);
            FileTransferManager.getInstance().sendData(frame, 14, new FileTransferManager.TransferCallback() {
                @Override
                public void onProgressChanged(int progress, int currentPacket, int totalPackets, int code) {
                    // The dialog is created lazily on the first progress callback, and progress 0
                    // is not shown.
                    if (syncProgressDialog == null) {
                        initProgressDialog();
                    }
                    if (progress > 0) {
                        postSyncProgress(progress);
                    }
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onSuccess(String md5Loc) {
                    // Success and error both close the dialog and cancel the transfer, so the next
                    // image request starts from a fresh state.
                    hideSyncProgress();
                    FileTransferManager.getInstance().cancel();
                }

                @Override
                public void onError(int code) {
                    hideSyncProgress();
                    FileTransferManager.getInstance().cancel();
                }
            });
        } else {
            // The header's size field counts only the pixel bytes; the buffer is header plus
            // pixels.
            byte[] header = buildSyncHeader(w, h, 0, imgBytes.length);
            syncBuffer = new byte[imgBytes.length + header.length];
            System.arraycopy(header, 0, syncBuffer, 0, header.length);
            // Each pair of bytes is swapped, so pixels [a,b,c,d] are stored as [b,a,d,c] after the
            // 16-byte header.
            for (int i = 0; i < imgBytes.length; i += 2) {
                syncBuffer[i + header.length + 1] = imgBytes[i];
                syncBuffer[i + header.length] = imgBytes[i + 1];
            }
            // The offset here is 0 when called from handleScreenShot, so the first chunk starts at
            // the header.
            sendNextSyncChunk(offset);
        }
    }

    private byte[] buildSyncHeader(int w, int h, int offset, int totalSize) {
        // Multi-byte fields are little-endian: two fixed marker bytes, a 16-bit offset, 16-bit
        // width and height, then a 32-bit total size; bytes 12 to 15 stay 0. A width of 240 gives
        // byte 4 = 0xF0 and byte 5 = 0x00.
        byte[] header = new byte[16];//头部固定16个字节
        header[0] = (byte) 0xAA;
        header[1] = 0x55;
        header[2] = (byte) (offset & 0xff);
        header[3] = (byte) (offset >> 8 & 0xff);
        header[4] = (byte) (w & 0xff);
        header[5] = (byte) (w >> 8 & 0xff);
        header[6] = (byte) (h & 0xff);
        header[7] = (byte) (h >> 8 & 0xff);
        header[8] = (byte) (totalSize & 0xff);
        header[9] = (byte) (totalSize >> 8 & 0xff);
        header[10] = (byte) (totalSize >> 16 & 0xff);
        header[11] = (byte) (totalSize >> 24 & 0xff);
        return header;
    }

    private void sendNextSyncChunk(int offset) {
        int mtuLength = WearBleManager.getInstance().getMtuSize();
        if (syncBuffer == null || syncBuffer.length == 0) {
            return;
        }
        int totalSize = syncBuffer.length;
        // A request at or past the end means the watch has every byte, so the buffer is dropped
        // and the dialog closed.
        if (totalSize <= offset) {
            syncBuffer = null;
            hideSyncProgress();
            return;
        }

        int remainSize = totalSize - offset;
        int fixHeader = 8;
        // Payload per chunk is the MTU minus 25 (17 bytes of overhead plus this 8-byte header); an
        // MTU of 247 allows 222 bytes, and an MTU of 25 or less sends nothing.
        int payloadSize = mtuLength - (17 + fixHeader);
        int realSize = Math.min(remainSize, payloadSize);
        if (realSize > 0) {
            byte[] bytes = new byte[realSize + fixHeader];
            // The chunk header is little-endian: 32-bit total buffer size, then 32-bit offset, so
            // the watch can place each payload.
            bytes[0] = (byte) (totalSize & 0xff);
            bytes[1] = (byte) (totalSize >> 8 & 0xff);
            bytes[2] = (byte) (totalSize >> 16 & 0xff);
            bytes[3] = (byte) (totalSize >> 24 & 0xff);

            bytes[4] = (byte) (offset & 0xff);
            bytes[5] = (byte) (offset >> 8 & 0xff);
            bytes[6] = (byte) (offset >> 16 & 0xff);
            bytes[7] = (byte) (offset >> 24 & 0xff);

            System.arraycopy(syncBuffer, offset, bytes, fixHeader, realSize);
            // Progress is integer percent of the buffer already sent: offset 4440 of 20000 gives
            // 22.
            int progress = (offset * 100 / totalSize);

            if (syncProgressDialog == null) {
                initProgressDialog();
            }
            // The dialog appears only from the second chunk on, since progress at offset 0 is not
            // posted.
            if (offset > 0) {
                postSyncProgress(progress);
            }
            Logger.logTagged(TAG, "sync percent = " + progress + "%,offset:" + offset + ",bufferSize:" + totalSize + ",sendSize:" + realSize);

            // The timeout is armed before sending, and the watch's next request removes it.
            syncHandler.postDelayed(syncTimeoutTask, 3000);
            if (WearBleManager.getInstance().getDeviceType() == 9 || WearBleManager.getInstance().getDeviceType() == 10) {
                WearBleManager.getInstance().getAlexaAckSender().sendBinary(bytes);
            } else {
                WearBleManager.getInstance().getSendCommand().sendRawPayload(bytes);
            }
        }

    }

    private void postSyncProgress(int progress) {
        // Progress can arrive from transfer callbacks, so the dialog update is always routed to
        // the UI thread.
        runOnUiThread(() -> updateSyncProgress(progress));
    }

    private void initProgressDialog() {
        if (syncProgressDialog == null) {
            syncProgressDialog = new ProgressDialog(this.context);
        }
        // Horizontal style with the default maximum of 100 matches the integer percentages passed
        // in, and the dialog cannot be cancelled by the user.
        syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        syncProgressDialog.setTitle(getString(R.string.is_syn_data));
        syncProgressDialog.setCancelable(false);
    }

    private void showAMap() {
        Logger.logTagged(TAG, "changeToAMap " + isAMapMode);
        if (trajectoryPoints == null || trajectoryPoints.size() == 0) {
            Logger.logTagged(TAG, "changeToAMap gps is empty");
            return;
        }

        // The map object is fetched and configured only once; the location layer is made fully
        // transparent and hidden, so only the track is drawn.
        if (aMap == null) {
            aMap = amapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);

            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            aMap.setMaxZoomLevel(18);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }

        // Map labels are Chinese only when the app language is "zh"; every other language gets
        // English labels.
        String lang = LocaleUtils.getLanguage();
        if ("zh".equals(lang)) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }

        List<LatLng> latLngList = new ArrayList<>();
        com.amap.api.maps.model.LatLngBounds.Builder builder = new com.amap.api.maps.model.LatLngBounds.Builder();
        double[] baseLocation = (double[]) trajectoryPoints.get(0);
        // As in onMapReady, the first point decides for all points whether they go through
        // CoordinateUtils.convertCoordinate.
        boolean isInChina = CoordinateUtils.isInChina(baseLocation[0], baseLocation[1]);
        for (int i = 0; i < trajectoryPoints.size(); i++) {
            double[] data = (double[]) trajectoryPoints.get(i);
            LatLng latLng1 = new LatLng(data[0], data[1]);
            if (!isInChina)
                latLng1 = CoordinateUtils.convertCoordinate(latLng1);
            latLngList.add(latLng1);

            builder.include(latLng1);
        }

        aMap.addMarker(new MarkerOptions()
                .position(latLngList.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start))
                .anchor(0.5f, 0.5f));

        aMap.addMarker(new MarkerOptions()
                .position(latLngList.get(latLngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end))
                .anchor(0.5f, 0.5f));

        // The camera animates to fit all track points with 200 px padding, and the maximum zoom
        // level is 18.
        aMap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 200));

        PolylineOptions polylineOptions = new PolylineOptions()
                .zIndex(1000f)
                .width(10.0f)
                .color(Color.parseColor("#00BF7C"))
                .addAll(latLngList);
        aMap.addPolyline(polylineOptions);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        // Shows the AMap view, hides the Google fragment, and stores the choice.
        setMapMode(true);
    }

    private void showGoogleMap() {
        Logger.logTagged(TAG, "changeToGoogleMap " + isAMapMode);
        if (trajectoryPoints == null || trajectoryPoints.size() == 0) {
            Logger.logTagged(TAG, "changeToGoogleMap gps is empty");
            return;
        }

        // The view swap happens at once; the markers and track are drawn later in onMapReady when
        // getMapAsync delivers the map.
        setMapMode(false);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap);

        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
            mapFragmentView = mapFragment.getView();
        }
    }

    /**
     * 切换地图模式时的视图更新，并保存用户偏好
     */
    private void setMapMode(boolean isAMap) {
        // The placeholder is hidden only here, so it stays visible for records without a track,
        // where neither show method reaches this call.
        placeholderView.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);

        if (mapFragmentView != null) {
            mapFragmentView.setVisibility(isAMap ? View.GONE : View.VISIBLE);
        }
        if (amapView != null) {
            amapView.setVisibility(isAMap ? View.VISIBLE : View.GONE);
        }

        isAMapMode = isAMap;
        // The choice is stored under "mapType", and isAMapMode is updated so share and sync use
        // the map now on screen.
        SPUtils.putUserValue(context, "mapType", isAMap);
    }

}
