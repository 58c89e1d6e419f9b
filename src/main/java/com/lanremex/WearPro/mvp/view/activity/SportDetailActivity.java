/*
 * Shows one recorded workout, which arrives as a JSON string extra: summary figures, optional
 * pace, calorie and altitude charts, and the GPS track drawn on either an AMap or a Google map,
 * chosen by region at start-up. In history mode, a workout with a track but no icon gets a map
 * screenshot, cropped to a square and saved through the presenter as the icon. The screenshot also
 * feeds a chunked transfer of the image to the watch. The watch drives that transfer with sticky
 * EventBus messages that each carry an offset, and the reply to each is one packet taken from the
 * shared syncBuffer. The screenShotting and syncingGps flags gate that shared state across the
 * delayed tasks and the map callbacks.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataActivity;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.bean.ext.GpsSportImage;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.data.AppDataManager;
import com.lanremex.WearPro.data.MessageEvent;
import com.lanremex.WearPro.module.contract.BasePresenter;
import com.lanremex.WearPro.module.contract.SportDetailView;
import com.lanremex.WearPro.module.presenter.SportDetailPresenter;
import com.lanremex.WearPro.util.BitmapUtils;
import com.lanremex.WearPro.util.CoordinateConverter;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.RegionChecker;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.widgets.LChartView;
import com.lanremex.WearPro.widgets.MapContainerLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportDetailActivity extends BaseBluetoothDataActivity<BasePresenter> implements
        SportDetailView, AMap.OnMapScreenShotListener, OnMapReadyCallback, GoogleMap.SnapshotReadyCallback {

    private static final String TAG = SportDetailActivity.class.getName();
    private TextView timeText, distanceText, durationText, calorieText, paceText, speedText, cadenceText,
            strideText, stepText, distanceUnitText, speedUnitText;
    private View googleMapView;
    private AMap aMap;
    private MapContainerLayout mapContainer;
    private MapView aMapView;
    private GoogleMap googleMap;
    /**
     * Image settings from AppDataManager; its enable flag gates image sync, and its width and
     * height set both the scaled bitmap and the size sent with the sport info.
     */
    private GpsSportImage gpsImage;
    /**
     * historyMode is read from the intent only when the track has points and no icon yet.
     * screenShotting is true from the moment a map snapshot is requested until handleScreenShot or
     * dismissSyncDialog resets it, and it blocks back navigation and a second snapshot.
     */
    private boolean historyMode, screenShotting;
    /**
     * Set in initData from RegionChecker and changed only by setUseAMap; it decides which map
     * showSportData draws and which snapshot call the sync path uses.
     */
    private boolean useAMap = false;
    /**
     * True while the watch is pulling the image; it makes handleScreenShot build the sync buffer
     * and report a failed snapshot.
     */
    private boolean syncingGps;
    /**
     * Track points as {latitude, longitude} in the order parsed from the trajectory string; points
     * with a zero coordinate are left out.
     */
    private List<double[]> gpsPoints = new ArrayList<>();
    /**
     * Main-thread handler for the delayed snapshots and the sync timeout; onDestroy clears it so
     * none of these runs after the activity is gone.
     */
    private final Handler handler = new Handler();
    private TextView paceMaxText, paceAvgText, paceMinText, altitudeMaxText, altitudeAvgText, altitudeMinText;
    private LChartView paceChart, calorieChart, altitudeChart;
    private SportDetailData sportData;
    private LinearLayout paceChartLayout, calorieChartLayout, altitudeChartLayout;
    /**
     * Sync header followed by the byte-swapped pixels. A null or empty buffer means the next watch
     * request must take a new snapshot first; it is set to null again once a request's offset
     * reaches its length.
     */
    private byte[] syncBuffer;
    /**
     * Created lazily for a transfer and set back to null on dismissal, so each transfer gets a new
     * dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Draws the track on AMap; returns early with no points, so the map views stay as they were.
     */
    private void showAMap() {
        Logger.d(TAG, "changeToAMap " + useAMap);
        if (gpsPoints == null || gpsPoints.size() == 0) {
            Logger.d(TAG, "changeToAMap gps is empty");
            return;
        }

        // The AMap instance and its style are set up once and reused by later calls.
        if (aMap == null) {
            aMap = aMapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            MyLocationStyle myLocationStyle = new MyLocationStyle();// 设置定位蓝点的Style
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.showMyLocation(false);
            aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomGesturesEnabled(true);
            aMap.setMaxZoomLevel(16);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }

        // Map labels follow the app language, with Chinese only for a "zh" language code and
        // English otherwise.
        if ("zh".equals(MathUtils.getLanguage())) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }
        List<LatLng> list = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        double[] latLog = gpsPoints.get(0);
        // The first point alone decides conversion: if it is outside China,
        // CoordinateConverter.convert is applied to every point, otherwise none are converted.
        boolean isInChina = CoordinateConverter.isInChina(latLog[0], latLog[1]);
        for (int i = 0; i < gpsPoints.size(); i++) {
            latLog = gpsPoints.get(i);
            LatLng latLng = new LatLng(latLog[0], latLog[1]);
            if (!isInChina) {
                latLng = CoordinateConverter.convert(latLng);
            }
            list.add(latLng);
            builder.include(latLng);
        }
        // Start and end markers sit at the first and last converted points; with a single point
        // both share one position.
        aMap.addMarker(new MarkerOptions().position(list.get(0)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start)).anchor(0.5f, 0.5f));
        aMap.addMarker(new MarkerOptions().position(list.get(list.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end)).anchor(0.5f, 0.5f));
        // Fits the camera to the bounds of all points with 200 px padding; the max zoom of 16 set
        // above limits how close a short track is shown.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        PolylineOptions polyOptions = new PolylineOptions().zIndex(1000).width(10).color(Color.parseColor("#00BF7C")).addAll(list);
        aMap.addPolyline(polyOptions);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        setUseAMap(true);
    }

    /**
     * Switches the views to Google Maps first; drawing happens later in onMapReady once the
     * fragment delivers its map.
     */
    private void showGoogleMap() {
        Logger.d(TAG, "changeToGoogleMap " + useAMap);
        if (gpsPoints == null || gpsPoints.size() == 0) {
            Logger.d(TAG, "changeToGoogleMap gps is empty");
            return;
        }
        setUseAMap(false);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.googleMap);
        if (fragment != null) {
            ((SupportMapFragment) fragment).getMapAsync(this);
            googleMapView = fragment.getView();
        }
    }

    /**
     * Launch helper: dataStr is the JSON of a SportDetailData read back by initData, and
     * historyMode is read later in showSportData.
     */
    public static void start(Context context, String dataStr, boolean historyMode) {
        Intent intent = new Intent(context, SportDetailActivity.class);
        intent.putExtra("data", dataStr);
        intent.putExtra("isHistory", historyMode);
        context.startActivity(intent);
    }

    /**
     * Non-cancelable horizontal bar, so the user can't dismiss it mid-transfer; it is shown only
     * by updateSyncProgress.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(getString(R.string.is_syn_data));
        progressDialog.setCancelable(false);
    }

    /**
     * Runs on the UI thread because the sync timeout and event paths can call it; besides closing
     * the dialog it clears both sync flags and the keep-screen-on flag.
     */
    private void dismissSyncDialog() {
        runOnUiThread(() -> {
            screenShotting = false;
            syncingGps = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Fills the summary texts, parses the track, draws the chosen map and then decides between
     * uploading now and taking an icon snapshot first.
     */
    private void showSportData(SportDetailData data) {
        Logger.d(TAG, "onResponseSportData");
        super.onSportDataLoaded(data);
        sportData = data;
        timeText.setText(DateUtils.format(data.getSportTimes(), "yyyy-MM-dd HH:mm:ss"));
        boolean isMetric = (boolean) SpUtils.get(mContext, "metric", true);
        // Distance is divided by 1000 and, when the "metric" preference is false, also multiplied
        // by 0.62137, then rounded to 2 places; e.g. 5230 gives 5.23, or 3.25 when not metric.
        distanceText.setText(String.valueOf(MathUtils.round(isMetric ? data.getDistance() / 1000d : data.getDistance() / 1000d * 0.62137d, 2)));
        distanceUnitText.setText(getString(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        durationText.setText(DateUtils.formatDuration(data.getDuration()));
        calorieText.setText(String.valueOf(MathUtils.round(data.getCalorie(), 3)));
        paceText.setText(MathUtils.formatPace(data.getPace()));
        speedText.setText(String.valueOf(MathUtils.round((isMetric ? data.getSpeed() : data.getSpeed() * 0.62137), 2)));
        speedUnitText.setText(getString(isMetric ? R.string.string_sport_speed_unit : R.string.string_sport_speed_unit_metric));
        strideText.setText(String.valueOf(data.getStride()));
        cadenceText.setText(String.valueOf(data.getCadence()));
        stepText.setText(String.valueOf(data.getStepNumber()));
        // The trajectory is comma-separated records with pipe-separated fields, and fields 2 and 3
        // are latitude and longitude. For example "x|y|22.5|114.1" adds {22.5, 114.1}, while a
        // record with fewer than four fields, or with a zero coordinate, is skipped.
        if (!TextUtils.isEmpty(data.getSportTrajectoryDetails())) {
            String[] array = data.getSportTrajectoryDetails().split(",");
            if (array.length > 0) {
                for (String str : array) {
                    String[] item = str.split("\\|");
                    if (item.length >= 4) {
                        double lat = Double.parseDouble(item[2]);
                        double lng = Double.parseDouble(item[3]);
                        if (lat == 0.0d || lng == 0.0d) continue;
                        gpsPoints.add(new double[]{lat, lng});
                    }
                }
            }
        }
        if (useAMap) {
            showAMap();
        } else {
            showGoogleMap();
        }
        // Charts are built only for device type 1; for other types the chart layouts keep their
        // layout-defined visibility.
        if (data.getDeviceType() == 1) {
            showCharts();
        }
        // With no track, an unsaved workout is uploaded at once; with a track and no icon, the
        // upload waits for the snapshot path; with a track and an icon, an unsaved workout is
        // uploaded directly.
        if (gpsPoints.size() == 0) {
            if (!data.getUpload()) {
                mPresenter.uploadSportData();
            }
        } else if (sportData != null && TextUtils.isEmpty(sportData.getSportIcon())) {
            historyMode = getIntent().getBooleanExtra("isHistory", false);
            // Only the AMap snapshot is scheduled here, after 500 ms so the drawn track can
            // render; the Google Maps snapshot is scheduled in onMapReady.
            if (historyMode && useAMap && aMap != null && !screenShotting) {
                handler.postDelayed(() -> {
                    screenShotting = true;
                    aMap.getMapScreenShot(SportDetailActivity.this);
                }, 500);
            }
        } else if (sportData != null && !sportData.getUpload()) {
            mPresenter.uploadSportData();
        }
    }

    /**
     * Each chart is hidden when its detail string is empty or "0". One value becomes a single
     * record, and a comma list becomes a zero record at index 0 followed by the values at indexes
     * 1 to n.
     */
    private void showCharts() {
        int duration = sportData.getDuration();
        String paceDetail = sportData.getPaceDetails();
        String calorieDetail = sportData.getCalorieDetails();
        String altitudeDetail = sportData.getAltitudeDetails();
        if (TextUtils.isEmpty(paceDetail) || paceDetail.equals("0")) {
            paceChartLayout.setVisibility(View.GONE);
        } else {
            List<LChartView.ChartRecord> list = new ArrayList<>();
            float min, max, speed;
            // A single pace value is plotted at the total distance in thousands, e.g. 4500 gives
            // index 4.5, and it serves as min, max and average at once.
            if (!paceDetail.contains(",")) {
                LChartView.ChartRecord record = new LChartView.ChartRecord();
                record.setRecordValue(Float.parseFloat(paceDetail));
                record.setRecordIndex((float) sportData.getDistance() / 1000.0f);
                list.add(record);
                min = Float.parseFloat(paceDetail);
                max = Float.parseFloat(paceDetail);
                speed = Float.parseFloat(paceDetail);
            } else {
                List<String> array = Arrays.asList(paceDetail.split(","));
                if (array.size() > 0) {
                    min = 0;
                    max = 0;
                    speed = 0;
                    LChartView.ChartRecord dataItem = new LChartView.ChartRecord();
                    dataItem.setRecordValue(0);
                    dataItem.setRecordIndex(0);
                    list.add(dataItem);
                    // Tracks min, max and sum in one pass; e.g. "300,320,280" gives min 280, max
                    // 320 and average 300.
                    for (int i = 0; i < array.size(); i++) {
                        dataItem = new LChartView.ChartRecord();
                        float value = Float.parseFloat(array.get(i));
                        dataItem.setRecordValue(value);
                        dataItem.setRecordIndex(i + 1);
                        list.add(dataItem);
                        if (i == 0) {
                            min = value;
                            max = value;
                        } else {
                            if (min > value) {
                                min = value;
                            }
                            if (max < value) {
                                max = value;
                            }
                        }
                        speed += value;
                    }
                    speed = speed / array.size();
                } else {
                    min = 0;
                    max = 0;
                    speed = 0;
                }
            }
            // The "max" label is given the smallest pace value and the "min" label the largest,
            // each rounded and then formatted by formatPace.
            paceMaxText.setText(MathUtils.formatPace(Math.round(min)));
            paceAvgText.setText(MathUtils.formatPace(Math.round(speed)));
            paceMinText.setText(MathUtils.formatPace(Math.round(max)));
            // All-zero pace statistics hide the chart instead of drawing it.
            if (min == 0 && max == 0 && speed == 0) {
                paceChartLayout.setVisibility(View.GONE);
            } else if (list.size() > 0) {
                paceChart.setSpeed(list);
            }
        }
        if (TextUtils.isEmpty(calorieDetail) || calorieDetail.equals("0") || calorieDetail.equals("")) {
            calorieChartLayout.setVisibility(View.GONE);
        } else {
            List<LChartView.ChartRecord> list = new ArrayList<>();
            if (!calorieDetail.contains(",")) {
                LChartView.ChartRecord record = new LChartView.ChartRecord();
                record.setRecordValue(Float.parseFloat(calorieDetail));
                // A single calorie value is plotted at the duration divided by 60, e.g. 1800 gives
                // index 30.
                record.setRecordIndex((float) (duration * 1.0f / 60));
                list.add(record);
            } else {
                List<String> array = Arrays.asList(calorieDetail.split(","));
                if (array.size() > 0) {
                    LChartView.ChartRecord dataItem = new LChartView.ChartRecord();
                    dataItem.setRecordValue(0);
                    dataItem.setRecordIndex(0);
                    list.add(dataItem);
                    for (int i = 0; i < array.size(); i++) {
                        dataItem = new LChartView.ChartRecord();
                        float value = Float.parseFloat(array.get(i));
                        dataItem.setRecordValue(value);
                        dataItem.setRecordIndex(i + 1);
                        list.add(dataItem);
                    }
                }
            }
            if (list.size() > 0) {
                calorieChart.setCalorieValue(list);
            }
        }
        if (TextUtils.isEmpty(altitudeDetail) || altitudeDetail.equals("0") || altitudeDetail.equals("")) {
            altitudeChartLayout.setVisibility(View.GONE);
        } else {
            float max, min;
            List<LChartView.ChartRecord> list = new ArrayList<>();
            if (!altitudeDetail.contains(",")) {
                LChartView.ChartRecord record = new LChartView.ChartRecord();
                record.setRecordValue(Float.parseFloat(altitudeDetail));
                // A single altitude value is plotted the same way as a single calorie value and is
                // both max and min.
                record.setRecordIndex((float) (duration * 1.0f / 60));
                list.add(record);
                max = Float.parseFloat(altitudeDetail);
                min = Float.parseFloat(altitudeDetail);
            } else {
                List<String> array = Arrays.asList(altitudeDetail.split(","));
                if (array.size() > 0) {
                    LChartView.ChartRecord dataItem = new LChartView.ChartRecord();
                    dataItem.setRecordValue(0);
                    dataItem.setRecordIndex(0);
                    list.add(dataItem);
                    max = 0;
                    min = 0;
                    for (int i = 0; i < array.size(); i++) {
                        dataItem = new LChartView.ChartRecord();
                        float value = Float.parseFloat(array.get(i));
                        dataItem.setRecordValue(value);
                        dataItem.setRecordIndex(i + 1);
                        list.add(dataItem);
                        if (i == 0) {
                            min = value;
                            max = min;
                        } else {
                            if (max < value) {
                                max = value;
                            }
                            if (min > value) {
                                min = value;
                            }
                        }
                    }
                } else {
                    max = 0;
                    min = 0;
                }
            }
            altitudeMaxText.setText(String.valueOf(Math.round(max)));
            // The middle altitude label shows the spread |max - min|, not an average; e.g.
            // "10,25,5" shows 25, 20 and 5.
            altitudeAvgText.setText(String.valueOf(Math.abs(Math.round(max - min))));
            altitudeMinText.setText(String.valueOf(Math.round(min)));
            if (list.size() > 0) {
                altitudeChart.setClimbValue(list);
            }
        }
    }

    /**
     * Used when the JSON extra can't be parsed to a SportDetailData; the charts and map are left
     * untouched.
     */
    private void showEmptyData() {
        timeText.setText("--");
        distanceText.setText("--");
        durationText.setText("--");
        calorieText.setText("--");
        paceText.setText("--");
        speedText.setText("--");
        strideText.setText("--");
        cadenceText.setText("--");
        stepText.setText("--");
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SportDetailPresenter(this);
    }

    /**
     * Reads the image settings and the map choice before parsing, because showSportData uses both.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        gpsImage = AppDataManager.getInstance().getGpsSportImage();
        useAMap = RegionChecker.isChina(mContext);
        String[] array = getResources().getStringArray(R.array.sport_detail_type);
        Intent intent = getIntent();
        if (intent != null) {
            String dataStr = intent.getStringExtra("data");
            SportDetailData data = new Gson().fromJson(dataStr, SportDetailData.class);
            if (data != null) {
                int type = data.getSportType();
                // Titles come from the sport_detail_type array; a type of 0, a negative type or
                // one past the array's end falls back to entry 0.
                if (array.length > type && type >= 1) {
                    setTitleText(array[type]);
                } else {
                    setTitleText(array[0]);
                }
                showSportData(data);
            } else {
                showEmptyData();
            }
        }
        // The MapView lifecycle starts here and is matched by the onPause, onResume,
        // onSaveInstanceState and onDestroy forwards below.
        if (aMapView != null) {
            aMapView.onCreate(savedInstanceState);
        }
    }

    /**
     * Makes the map container visible and shows only the selected map view; the choice is also
     * stored under the "useAMap" preference.
     */
    private void setUseAMap(boolean aMap) {
        mapContainer.setVisibility(View.VISIBLE);
        if (googleMapView != null) googleMapView.setVisibility(aMap ? View.GONE : View.VISIBLE);
        if (aMapView != null) aMapView.setVisibility(aMap ? View.VISIBLE : View.GONE);
        this.useAMap = aMap;
        SpUtils.put(mContext, "useAMap", aMap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    protected void initViews() {
        timeText = findViewById(R.id.sport_detail_time);
        distanceText = findViewById(R.id.sport_detail_distance);
        durationText = findViewById(R.id.sport_detail_duration_tv);
        calorieText = findViewById(R.id.sport_detail_calorie_tv);
        paceText = findViewById(R.id.sport_detail_pace_tv);
        speedText = findViewById(R.id.sport_detail_speed_tv);
        cadenceText = findViewById(R.id.sport_detail_cadence_tv);
        strideText = findViewById(R.id.sport_detail_stride_tv);
        stepText = findViewById(R.id.sport_detail_step_tv);
        distanceUnitText = findViewById(R.id.sport_detail_distance_unit);
        speedUnitText = findViewById(R.id.sport_detail_speed_unit_tv);
        paceMaxText = findViewById(R.id.sport_detail_pace_chart_max);
        paceAvgText = findViewById(R.id.sport_detail_pace_chart_avg);
        paceMinText = findViewById(R.id.sport_detail_pace_chart_min);
        altitudeMaxText = findViewById(R.id.sport_detail_altitude_chart_max);
        altitudeAvgText = findViewById(R.id.sport_detail_altitude_chart_avg);
        altitudeMinText = findViewById(R.id.sport_detail_altitude_chart_min);
        paceChart = findViewById(R.id.sport_detail_pace_view);
        calorieChart = findViewById(R.id.sport_detail_calorie_view);
        altitudeChart = findViewById(R.id.sport_detail_altitude_view);
        paceChartLayout = findViewById(R.id.sport_detail_pace_chart);
        calorieChartLayout = findViewById(R.id.sport_detail_calorie_chart);
        altitudeChartLayout = findViewById(R.id.sport_detail_altitude_chart);
        mapContainer = findViewById(R.id.map_layout);
        aMapView = findViewById(R.id.amapView);

        // The map switch button is hidden, but a click handler stays attached, so onClickView
        // toggles maps only if something makes the button visible.
        findViewById(R.id.sport_detail_change_map).setVisibility(View.GONE);
        findViewById(R.id.sport_detail_change_map).setOnClickListener(this);
        // Captures the Google map's fragment view early so setUseAMap can hide it even before
        // showGoogleMap runs.
        Fragment googleMapFragment = getSupportFragmentManager().findFragmentById(R.id.googleMap);
        if (googleMapFragment != null) {
            googleMapView = googleMapFragment.getView();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving during a snapshot is refused, since handleScreenShot still has to save the icon
        // and reset the flag.
        if (screenShotting) {
            showToast(getString(R.string.please_wait));
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        if (view.getId() == R.id.sport_detail_change_map) {
            if (useAMap) {
                showGoogleMap();
            } else {
                showAMap();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the base class reports it registered, which avoids unregistering a
        // subscriber that was never registered.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // aMapView.onDestroy matches the onCreate made in initData.
        if (aMapView != null) aMapView.onDestroy();
        // Drops pending snapshot and timeout tasks so they can't touch the maps or the dialog
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        dismissSyncDialog();
    }

    /**
     * Google Maps counterpart of showAMap: same conversion rule from the first point, same
     * markers, line style, zoom cap and padding.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        if (gpsPoints == null || gpsPoints.size() == 0) {
            Logger.d(TAG, "onMapReady gps is empty");
            return;
        }
        googleMap = map;
        int gpsLen = gpsPoints.size();
        com.google.android.gms.maps.model.LatLng[] polylineArr = new com.google.android.gms.maps.model.LatLng[gpsLen];
        com.google.android.gms.maps.model.LatLngBounds.Builder builder = com.google.android.gms.maps.model.LatLngBounds.builder();
        double[] latLog = gpsPoints.get(0);
        boolean isInChina = CoordinateConverter.isInChina(latLog[0], latLog[1]);
        for (int i = 0; i < gpsPoints.size(); i++) {
            latLog = gpsPoints.get(i);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(latLog[0], latLog[1]);
            if (!isInChina) {
                LatLng converted = CoordinateConverter.convert(new LatLng(latLog[0], latLog[1]));
                latLng = new com.google.android.gms.maps.model.LatLng(converted.latitude, converted.longitude);
            }
            polylineArr[i] = latLng;
            builder.include(latLng);
        }
        googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(polylineArr[0])
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start)).anchor(0.5f, 0.5f));
        googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().position(polylineArr[gpsLen - 1])
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end)).anchor(0.5f, 0.5f));
        com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions()
                .zIndex(1000).width(10).color(Color.parseColor("#00BF7C")).add(polylineArr);
        googleMap.setMaxZoomPreference(16);
        googleMap.addPolyline(options);
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // newLatLngBounds with padding needs the map to have a size, so the camera is moved only
        // once the map reports it has loaded.
        googleMap.setOnMapLoadedCallback(() -> googleMap.moveCamera(
                com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 200)));
        // In history mode with Google Maps, the snapshot waits 2000 ms; the screenShotting check
        // stops a second pending snapshot.
        if (historyMode && !useAMap && googleMap != null && !screenShotting) {
            handler.postDelayed(() -> {
                screenShotting = true;
                googleMap.snapshot(SportDetailActivity.this);
            }, 2000);
        }
    }

    /**
     * No work is done here; the two-argument overload handles the AMap screenshot.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        Logger.d(TAG, "onMapScreenShot = " + i);
        handleScreenShot(bitmap);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            String msg = event.getMessage();
            Logger.d(TAG, "onMessageEvent = " + msg);
            if ("receive_gps_sport_image_sync_req".equals(msg)) { // 单包请求
                // Each request cancels the previous chunk's 3 s timeout, so the dialog closes only
                // when the watch goes quiet.
                handler.removeCallbacks(syncTimeoutTask);
                if (!canSyncGpsImage()) return;
                if (screenShotting) return;
                syncingGps = true;
                // The event data is the byte offset the watch wants next; with an empty buffer it
                // is not used, and the snapshot callback starts again from offset 0.
                int offset = (int) event.getData();
                if (syncBuffer == null || syncBuffer.length == 0) { // bitmap buffer 为空
                    Logger.d(TAG, "gps sport buffer is empty, startScreenShot");
                    // The snapshot's callback reaches handleScreenShot with syncingGps set, which
                    // builds syncBuffer and sends the first chunk.
                    if (useAMap && aMap != null) {
                        screenShotting = true;
                        aMap.getMapScreenShot(SportDetailActivity.this);
                    }
                    if (!useAMap && googleMap != null) {
                        screenShotting = true;
                        googleMap.snapshot(SportDetailActivity.this);
                    }
                } else { // bitmap buffer 不为空
                    Logger.d(TAG, "gps sport buffer is not empty");
                    sendSyncChunk(offset);
                }
            } else if ("receive_gps_sport_info_sync_req".equals(msg)) { // 同步运动数据
                Logger.d(TAG, "gps sport sync total info");
                dismissSyncDialog();
                if (canSyncGpsImage()) {
                    DeviceManager.getInstance().getCommandManager().sendGpsSportInfo(sportData, gpsImage.getWidth(), gpsImage.getHeight());
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (aMapView != null) aMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (aMapView != null) aMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (aMapView != null) aMapView.onSaveInstanceState(outState);
    }

    /**
     * Google Maps snapshot callback; it shares handleScreenShot with the AMap path, and the bitmap
     * may be null.
     */
    @Override
    public void onSnapshotReady(@Nullable Bitmap bitmap) {
        Logger.d(SportDetailActivity.class.getSimpleName(), "onSnapshotReady");
        handleScreenShot(bitmap);
    }

    /**
     * Image sync needs an enabled image setting, loaded sport data and one of the sport types 1, 2
     * or 11.
     */
    private boolean canSyncGpsImage() {
        if (gpsImage == null || !gpsImage.isEnable()) return false;
        if (sportData == null) {
            return false;
        }
        return sportData.getSportType() == 1 || sportData.getSportType() == 2 || sportData.getSportType() == 11;
    }

    /**
     * Sends one packet: 8 bytes holding the total buffer length and then the offset, each as
     * 32-bit little-endian, followed by up to mtu - 25 payload bytes.
     */
    private void sendSyncChunk(int offset) {
        int mtu = DeviceManager.getInstance().getMtu();
        if (syncBuffer != null && syncBuffer.length != 0) {
            // An offset at or past the end finishes the transfer: the buffer is dropped and the
            // dialog closed, so a later request takes a new snapshot.
            if (syncBuffer.length <= offset) {
                syncBuffer = null;
                dismissSyncDialog();
                return;
            }
            int bufferLen = syncBuffer.length;
            // E.g. mtu 247, a 1000-byte buffer and offset 888 give min(112, 222) = 112 payload
            // bytes, a 120-byte packet and 88 percent.
            int toSendLen = Math.min(syncBuffer.length - offset, mtu - 25);
            // With mtu 25 or less nothing is sent and no timeout is armed.
            if (toSendLen <= 0) {
                return;
            }
            byte[] useArray = new byte[8 + toSendLen];
            useArray[0] = (byte) (bufferLen & 0xFF);
            useArray[1] = (byte) ((bufferLen >> 8) & 0xFF);
            useArray[2] = (byte) ((bufferLen >> 16) & 0xFF);
            useArray[3] = (byte) ((bufferLen >> 24) & 0xFF);
            useArray[4] = (byte) (offset & 0xFF);
            useArray[5] = (byte) ((offset >> 8) & 0xFF);
            useArray[6] = (byte) ((offset >> 16) & 0xFF);
            useArray[7] = (byte) ((offset >> 24) & 0xFF);
            System.arraycopy(syncBuffer, offset, useArray, 8, toSendLen);
            int percent = offset * 100 / bufferLen;
            if (progressDialog == null) {
                initProgressDialog();
            }
            // Offset 0 only creates the dialog; it appears with the second chunk, so a
            // single-chunk transfer never shows it.
            if (offset > 0) {
                updateSyncProgress(percent);
            }
            Logger.d(TAG, "sync percent = " + percent + "%");
            // Armed per chunk and cancelled by the next request; with no request within 3000 ms
            // the dialog is dismissed.
            handler.postDelayed(syncTimeoutTask, 3000);
            DeviceManager.getInstance().getCommandManager().sendGpsImageData(useArray);
        }
    }

    /**
     * Wraps dismissSyncDialog in runOnUiThread, which runs at once when the handler fires on the
     * main thread.
     */
    private final Runnable syncTimeoutTask = () -> runOnUiThread(this::dismissSyncDialog);

    /**
     * Runs on the UI thread, shows the dialog on first use and keeps the screen on while it is
     * visible.
     */
    private void updateSyncProgress(int percent) {
        runOnUiThread(() -> {
            progressDialog.setProgress(percent);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Shared by both map snapshot callbacks: it feeds the watch sync when one is active, then
     * turns the bitmap into the saved square icon.
     */
    private void handleScreenShot(@Nullable Bitmap bitmap) {
        Logger.d(TAG, "handleScreenShot bitmap empty ? " + (bitmap == null) + ", mSyncGpsImage = " + syncingGps);
        if (bitmap == null) {
            if (syncingGps) {
                dismissSyncDialog();
                showToast(getString(R.string.syn_data_fail));
            }
            return;
        }
        // The sync buffer uses the full snapshot scaled to the image size, not the square crop
        // below.
        if (syncingGps) {
            prepareSyncBuffer(bitmap, gpsImage.getWidth(), gpsImage.getHeight(), 0);
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int size = Math.min(width, height);
        int yOffset, xOffset;
        // Crops the centered square of the shorter side; e.g. 1080x1920 gives a 1080 square
        // starting at y = 420.
        if (width > height) {
            yOffset = 0;
            xOffset = (width - height) / 2;
        } else {
            xOffset = 0;
            yOffset = (height - width) / 2;
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, xOffset, yOffset, size, size, null, false);
        if (newBitmap != null && mPresenter != null && sportData != null) {
            sportData.setSportIcon(BitmapUtils.bitmapToString(newBitmap));
            // A zero distance marks the workout as uploaded before it is saved.
            boolean isZero = Math.abs(sportData.getDistance() - 0) < 0.000001;
            Logger.d(TAG, sportData.getDistance() + ", isZero = " + isZero);
            if (isZero) sportData.setUpload(true);
            mPresenter.saveSportData(sportData);
        }
        // Bitmap.createBitmap can return the source itself when the crop covers it whole, so the
        // source is recycled only when a separate copy was made.
        if (!bitmap.equals(newBitmap) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        // Also reached on the sync path, so a later request or snapshot is no longer blocked.
        screenShotting = false;
    }

    /**
     * Scales to the watch's image size, copies the raw pixels after a 16-byte header and sends the
     * chunk at the given offset.
     */
    private void prepareSyncBuffer(Bitmap bitmap, int width, int height, int offset) {
        bitmap = BitmapUtils.scaleBitmap(bitmap, width, height);
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] dst = byteBuffer.array();
        byte[] header = buildSyncHeader(width, height, 0, dst.length);
        syncBuffer = new byte[dst.length + header.length];
        System.arraycopy(header, 0, syncBuffer, 0, header.length);
        // swap the two bytes of every pixel
        byte data;
        // Steps two bytes at a time, so it reads dst[i + 1] and expects the pixel byte count to be
        // even.
        for (int i = 0; i < dst.length; i += 2) {
            data = dst[i];
            syncBuffer[header.length + i + 1] = data;
            syncBuffer[header.length + i] = dst[i + 1];
        }
        sendSyncChunk(offset);
    }

    /**
     * Builds a 16-byte header: two fixed bytes, then offset, width and height as 16-bit
     * little-endian and the data length as 32-bit little-endian; the last four bytes stay zero.
     * E.g. width 240 is stored as 0xF0, 0x00.
     */
    private byte[] buildSyncHeader(int width, int height, int offset, int dataLen) {
        byte[] buffer = new byte[16];
        buffer[0] = (byte) 0xaa;
        buffer[1] = (byte) 0x55;
        buffer[2] = (byte) (offset & 0xff);
        buffer[3] = (byte) (offset >> 8 & 0xff);
        buffer[4] = (byte) (width & 0xff);
        buffer[5] = (byte) (width >> 8 & 0xff);
        buffer[6] = (byte) (height & 0xff);
        buffer[7] = (byte) (height >> 8 & 0xff);
        buffer[8] = (byte) (dataLen & 0xff);
        buffer[9] = (byte) (dataLen >> 8 & 0xff);
        buffer[10] = (byte) (dataLen >> 16 & 0xff);
        buffer[11] = (byte) (dataLen >> 24 & 0xff);
        return buffer;
    }
}
