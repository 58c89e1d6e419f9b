/*
 * Shows one recorded sport track in detail. The activity reads the track summary passed in its
 * intent, fills the text views, and asks the presenter to download the track file. That file's
 * trkpt points are parsed into gpsPoints and drawn either on an AMap MapView or on a Google
 * SupportMapFragment, as MapChoice selects. The first track point also serves as the destination
 * handed to external map apps for navigation. Sharing screenshots the active map, stacks the
 * shadow layout's drawing beneath it and hands the PNG to ShareImageAndFileActivity. Syncing
 * streams the downloaded file to a connected watch, then waits for a message_gpx event or a
 * ten-second timeout.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GPSMapSelectAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.http.bean.SportTracksRequest;
import com.cylalia.lib_core.mvp.presenter.SportTracksPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;

import app.contract.SportTracksView;
import app.contract.SportTracksView2;

import app.device.WearBleManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Implements the presenter's view callbacks for downloads, likes and track lists, plus the Google
 * map-ready callback. It is also the click listener for the like, back, share, navigation and sync
 * controls.
 */
public class SportTracksDetailActivity extends BaseActivity<SportTracksView> implements SportTracksView2, OnMapReadyCallback {

    private static final String TAG = "SportTracksDetailActivity";
    private AppCompatTextView tv_type, tv_sync, tv_address, tv_distance, tv_distance_unit;
    private AppCompatTextView tv_duration, tv_duration_unit, tv_address2, tv_time, tv_like_num;
    private AppCompatImageView iv_like, iv_back, iv_share, iv_shape_map, iv_positioning_icon;
    private MapView mapView;
    /**
     * Created by configureAMap on the first AMap draw. It stays null while Google Maps is in use,
     * and sharing checks for that.
     */
    private AMap aMap;
    /**
     * Index of the item in the caller's list. It is sent with like requests and echoed back in the
     * result intent.
     */
    private int position;

    private int shadowOffsetY;// 阴影的绝对Y位置（px）
    private View shadowLayout;
    /**
     * Raw points as double[]{lat, lon} in file order, filled by onDownloadFileSuccess. They are
     * kept unconverted so each map engine applies its own coordinate conversion.
     */
    private List gpsPoints = new ArrayList();
    /**
     * First track point, used as the navigation destination. Both values stay 0 until a route with
     * at least one point has loaded.
     */
    private double latitude, longitude;
    /**
     * True selects AMap and false selects Google Maps. It is set from MapChoice in initSavedState
     * and kept in step with the visible map by setMapVisible.
     */
    private boolean useAMap;

    /**
     * Track summary passed in the start intent. Its like fields are updated in place and returned
     * to the caller.
     */
    private SportTracksRequest.ListDTO sportData;
    private ProgressDialogBuilder transferDialog;
    /**
     * Root view of the Google map fragment, shown or hidden opposite mapView by setMapVisible.
     */
    private View googleMapView;
    /**
     * Set only in onMapReady, so it is null until the Google route has been drawn.
     */
    private GoogleMap googleMap; // GoogleMap 实例
    /**
     * Local path of the downloaded track file. Both sharing and sending to the watch require it,
     * so neither proceeds before the download succeeds.
     */
    private String filePath;
    private InstallDialog syncDialog;

    /**
     * Holds the sync timeout. Every pending callback is cleared when a message_gpx event arrives
     * or the activity is destroyed.
     */
    private Handler handler = new Handler();
    private GPSMapSelectAdapter mapAdapter = new GPSMapSelectAdapter();
    private CustomViewDialog mapSelectDialog;
    private boolean isMetric;
    /**
     * Like count at launch, compared in onLikesNum to decide whether a result must be returned.
     */
    private int initialLikes;

    /**
     * Builds the non-cancelable progress dialog on first use and reuses it afterwards, so later
     * progress callbacks only update the value. Exceptions from show() are printed and ignored, so
     * a progress update never breaks the transfer callback.
     */
    private void showTransferProgress(int progress) {
        if (transferDialog == null) {
            transferDialog = new ProgressDialogBuilder(this).build();
            transferDialog.setTitle(getString(R.string.app_watch_transmission));
            transferDialog.setDes(getString(R.string.string_transfer_image_hint));
            transferDialog.setCancelable(false);
        }
        transferDialog.setProgress(progress);
        try {
            transferDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for a result. The caller receives RESULT_OK with the updated data
     * and the same position only after the like count has changed.
     */
    public static void start(Activity context, SportTracksRequest.ListDTO data, int position, int requestCode) {
        Intent intent = new Intent(context, SportTracksDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);

    }


    /**
     * Binds the views and click listeners. The shadow layout's screen position is only known after
     * layout, so it is captured in a posted runnable. The Google fragment's view is kept so
     * setMapVisible can show or hide it before any map is drawn.
     */
    @Override
    protected void initData2() {
        tv_type = findViewById(R.id.tv_type);
        tv_address = findViewById(R.id.tv_address);
        tv_distance = findViewById(R.id.tv_distance);
        tv_distance_unit = findViewById(R.id.tv_distance_unit);
        tv_duration = findViewById(R.id.tv_duration);
        tv_duration_unit = findViewById(R.id.tv_duration_unit);
        tv_address2 = findViewById(R.id.tv_address2);
        tv_time = findViewById(R.id.tv_time);
        tv_sync = findViewById(R.id.tv_sync);
        tv_like_num = findViewById(R.id.tv_like_num);
        iv_like = findViewById(R.id.iv_like);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        iv_shape_map = findViewById(R.id.iv_shape_map);
        iv_positioning_icon = findViewById(R.id.iv_positioning_icon);
        mapView = findViewById(R.id.amapView);
        shadowLayout = findViewById(R.id.mShadowLayout);
        shadowLayout.post(this::captureShadowOffset);
        iv_like.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_shape_map.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_sync.setOnClickListener(this);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap);
        if (mapFragment != null) {
            googleMapView = mapFragment.getView();
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }


    /**
     * Builds the shareable image on a canvas as wide as the shadow layout and tall enough to reach
     * its bottom edge. The map screenshot is drawn at the top and the layout's drawing cache at
     * its screen Y offset. For example, with shadowOffsetY 900 and a 600 px tall layout the result
     * is 1500 px high, and the layout covers rows 900 to 1499 over whatever the map drew there.
     */
    public Bitmap captureShadowBitmap(Bitmap bitmap) {
        shadowLayout.buildDrawingCache();
        Bitmap shadowBitmap = shadowLayout.getDrawingCache();
        int totalHeight = shadowOffsetY + shadowBitmap.getHeight();

        // 创建合成用的空白Bitmap
        Bitmap combinedBitmap = Bitmap.createBitmap(
                shadowBitmap.getWidth(),
                totalHeight,
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(combinedBitmap);

        // 绘制地图背景（位置在顶部）
        canvas.drawBitmap(bitmap, 0, 0, null);

        // 绘制阴影层（从指定Y坐标开始）
        canvas.drawBitmap(shadowBitmap, 0, shadowOffsetY, null);


        // Frees the cached drawing once it has been copied onto the canvas.
        shadowLayout.destroyDrawingCache();
        return combinedBitmap;
    }

    @Override
    protected SportTracksView createPresenter() {
        return new SportTracksPresenter(this);
    }

    /**
     * Dispatches clicks from the controls registered in initData2.
     */
    @Override
    public void onClickView(View v) {
        int id = v.getId();
        if (id == R.id.iv_share) {
            // Sharing needs the downloaded track file, which is passed on to the share screen, and
            // the map object of the engine currently shown.
            if (TextUtils.isEmpty(filePath) || (useAMap ? aMap == null : googleMap == null)) {
                return;

            }
            if (useAMap) {
                // AMap delivers the screenshot through the one-argument callback; the status
                // variant is left empty.
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {

                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        saveAndShareBitmap(bitmap);
                    }
                });
            } else {
                // The Google snapshot arrives in a callback and goes through the same
                // save-and-share path as the AMap screenshot.
                googleMap.snapshot(bitmap -> {
                    shareCapturedBitmap(bitmap);
                });
            }

        } else if (id == R.id.iv_shape_map) {
            // Only map apps found on the device are offered. The labels added here are the same
            // strings openMapApp compares against, so the two must stay in step.
            boolean isaman = isAppInstalled("com.autonavi.minimap");
            boolean isGooMan = isAppInstalled("com.google.android.apps.maps");
            boolean isTenMan = isAppInstalled("com.tencent.map");
            boolean isBaiMan = isAppInstalled("com.baidu.BaiduMap");
            List mataData = new ArrayList();
            if (isaman) mataData.add(getString(R.string.string_amap));
            if (isGooMan) mataData.add(getString(R.string.app_google_map));
            if (isTenMan) mataData.add(getString(R.string.app_tencent_map));
            if (isBaiMan) mataData.add(getString(R.string.app_baidu_map));
            // With no map app installed, a toast is shown and no dialog opens.
            if (mataData.size() == 0) {
                AppUtils.showToast(getString(R.string.app_map_install_tip));
                return;
            }
            // Adapter data and listener are refreshed on every click, so the list reflects the
            // apps present now. The dialog itself is built once and keeps using this adapter.
            mapAdapter.setDatas(mataData);
            mapAdapter.setListener(this::openMapApp);

            if (mapSelectDialog == null) {
                mapSelectDialog = new CustomViewDialog(context);
                mapSelectDialog.inflateView(R.layout.view_select_map_dialog, new CustomViewDialog.OnViewListener() {
                    @Override
                    public void onView(View view2) {
                        // Both the cancel text and the background outside the list close the
                        // dialog.
                        RelativeLayout rl_bg = view2.findViewById(R.id.rl_bg);
                        RecyclerView rv_list = view2.findViewById(R.id.rv_list);
                        TextView tv_pos = view2.findViewById(R.id.tv_pos);
                        rv_list.setLayoutManager(new LinearLayoutManager(context));
                        rv_list.setAdapter(mapAdapter);
                        tv_pos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onCancelClick(v);
                            }
                        });
                        rl_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onOutsideClick(v);
                            }
                        });
                    }

                    private void onCancelClick(View v) {
                        mapSelectDialog.dismiss();
                    }

                    private void onOutsideClick(View v) {
                        mapSelectDialog.dismiss();
                    }
                });
            }
            // Prevents showing the same dialog twice on repeated taps.
            if (!mapSelectDialog.isShowing()) mapSelectDialog.show();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_sync) {
            // Syncing requires the watch connection state to equal 2; any other value shows a
            // connect prompt.
            if (WearBleManager.getInstance().getConnectState() != 2) {
                Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                return;
            }
            // The track file must exist locally, which only happens after a successful download.
            File compressedZipFile = filePath == null ? null : new File(filePath);
            if (compressedZipFile == null || !compressedZipFile.exists()) {
                Toast.makeText(context, getString(R.string.string_file_not_exsit), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the device type 10, subtype 2 combination is handled; for other devices the
            // click does nothing further.
            if (WearBleManager.getInstance().getDeviceType() == 10 &&
                    WearBleManager.getInstance().getDeviceSubType() == 2
            ) {
                // Disabled to block a second transfer until success or error re-enables it.
                tv_sync.setEnabled(false);
                // Sends the whole file, read into memory, with transfer type 8. Each callback
                // posts its UI work through runOnUiThread.
                FileTransferManager.getInstance().sendData(FileUtils.getFileBytes(filePath), 8, new FileTransferManager.TransferCallback() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onProgressChanged(int progress, int totalPackets, int totalSize, int currentSize) {
                        runOnUiThread(() -> updateProgress(progress));
                    }

                    @Override
                    public void onSuccess(String stepInfo) {

                        int totalTime = sportData.getTotalTime();
                        int totalMileage = sportData.getTotalMileage();
                        String title = sportData.getTitle();
                        // After the file, the watch is sent the totals, title and stepInfo. A
                        // 10000 ms timeout is armed first and is cancelled in onMessageEvent when
                        // the message_gpx reply arrives.
                        handler.postDelayed(() -> handleTimeout(), 10000);
                        WearBleManager.getInstance().getAlexaAckSender().sendNamedPayload(totalTime, totalMileage, title, stepInfo);
                        runOnUiThread(() -> {
                            enableSyncButton();

                        });
                    }

                    @Override
                    public void onError(int errorCode) {

                        runOnUiThread(() -> handleError(errorCode));
                    }

                });
            }
        } else if (id == R.id.iv_like) {
            // An already-liked track sends the unlike request; otherwise the like request is sent.
            // The outcome returns through onLikesNum.
            if (sportData != null) {
                if (sportData.isUserLikeStatus()) {
                    presenter.sportTracksNoLikes(sportData.getId(), position);
                } else
                    presenter.sportTracksLikes(sportData.getId(), position);
            }


        }

    }


    /**
     * Shows the transfer error through FileTransferManager and restores the button and dialog so
     * another sync can be tried.
     */
    private void handleError(int errorCode) {
        FileTransferManager.getInstance().showError(errorCode, "The error code is " + errorCode);
        enableSyncButton();
        dismissLoadingDialog();
    }

    private void updateProgress(int progress) {
        showTransferProgress(progress);
    }

    /**
     * Runs 10 seconds after a completed transfer unless a message_gpx event has cancelled it
     * first.
     */
    private void handleTimeout() {
        dismissLoadingDialog();
        showToast(getString(R.string.string_timeout));
    }

    private void enableSyncButton() {
        tv_sync.setEnabled(true);
    }


    /**
     * Stores the layout's Y position on screen, in pixels, for captureShadowBitmap. It runs after
     * layout because initData2 posts it.
     */
    private void captureShadowOffset() {
        int[] location = new int[2];
        shadowLayout.getLocationOnScreen(location);
        shadowOffsetY = location[1];
    }

    @Override
    protected void onDestroy() {
        // Drops a pending sync timeout so it cannot touch dialogs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // The AMap view needs its lifecycle forwarded, here and in onPause, onResume and
        // onSaveInstanceState.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDownloadFileFail() {

    }

    @Override
    public void onDownloadFileProgress(int pos) {

    }

    /**
     * Receives the downloaded track file and parses it as GPX: each trkpt element's lat and lon
     * attributes become one point in gpsPoints, in document order. Any exception, such as a
     * missing file, bad XML or a non-numeric attribute, is swallowed. In that case no route is
     * drawn, and points parsed before the failure stay in gpsPoints.
     */
    @Override
    public void onDownloadFileSuccess(String filePath) {
        // Stored before parsing, so syncing can still use the file even if parsing fails.
        this.filePath = filePath;
        FileInputStream source = null;
        try {

            File unzippedFile = new File(filePath);

            // 读取 GPX 数据
            source = new FileInputStream(unzippedFile);

            // 解析 XML 文件
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Entity references are left unexpanded while parsing.
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            InputSource is = new InputSource(source);
            // The byte stream is read with UTF-8 set as its encoding.
            is.setEncoding("UTF-8");

            Document doc = db.parse(is);
            NodeList nl = doc.getElementsByTagName("trkpt");


            for (int i = 0; i < nl.getLength(); i++) {
                Element el = (Element) nl.item(i);
                // A missing or non-numeric attribute makes parseDouble throw, which ends the loop
                // through the catch below.
                double lat = Double.parseDouble(el.getAttribute("lat"));
                double lng = Double.parseDouble(el.getAttribute("lon"));
                gpsPoints.add(new double[]{lat, lng});
            }

            // Drawing touches views and map objects, so it is posted to the UI thread.
            runOnUiThread(this::onRouteDataReady);
        } catch (Exception e) {

        } finally {
            // Close failures are ignored; the points are already in memory.
            if (source != null) {
                try {
                    source.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Updates the like icon and count from the server response and writes them into sportData.
     * When the count differs from the launch value, the updated item and its position are set as
     * the activity result.
     */
    @Override
    public void onLikesNum(int likesNum, int shareNum, int commentsNum, boolean userLikeStatus) {
        iv_like.setImageResource(userLikeStatus ? R.mipmap.map_thumbs_up_icon2 : R.mipmap.map_thumbs_up_icon1);
        tv_like_num.setText(String.valueOf(likesNum));
        sportData.setLikes(likesNum);
        sportData.setUserLikeStatus(userLikeStatus);
        if (sportData != null && initialLikes != sportData.getLikes()) {
            Intent intent = new Intent().putExtra("data", sportData).putExtra("position", position);
            setResult(RESULT_OK, intent);
        }
    }

    //高德地图轨迹绘制
    private void initAMap() {
        // Nothing is drawn for an empty track.
        if (gpsPoints == null || gpsPoints.size() == 0) {
            Logger.logTagged(TAG, "changeToAMap gps is empty");
            return;
        }
        // The map is configured once, on the first draw.
        if (aMap == null) {
            configureAMap();
        }

        // 地图模式可选类型：MAP_TYPE_NORMAL,MAP_TYPE_SATELLITE,MAP_TYPE_NIGHT
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);  //AMAP地图的模式
        aMap.setMyLocationType(AMap.MAP_TYPE_NORMAL);
        // 根据不同的语言切换相应的语言
        if ("zh".equals(LanguageUtils.getLanguage())) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }
        List<LatLng> lating = new ArrayList<>();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        double[] firstPoint = (double[]) gpsPoints.get(0);
        // The first point alone decides for the whole track. If it is inside China every point is
        // converted with toGcj02; otherwise the points are used as recorded.
        boolean outOfChina = CoordinateUtils.isOutOfChina(firstPoint[0], firstPoint[1]);
        for (int i = 0; i < gpsPoints.size(); i++) {
            double[] point = (double[]) gpsPoints.get(i);
            LatLng latLng = new LatLng(point[0], point[1]);
            if (!outOfChina) {
                latLng = CoordinateUtils.toGcj02(latLng);
            }
            lating.add(latLng);
            boundsBuilder.include(latLng);
        }

        // One colour per point, shading from ratio 0 at the start to 1 at the end. With 11 points
        // the ratios are 0, 0.1, 0.2 and so on up to 1.
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < lating.size(); i++) {
            float ratio = (float) i / (lating.size() - 1);
            int color = getGradientColor(ratio);
            colors.add(color);
        }
        // colorValues holds one entry per point in lating, in the same order.
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(16)
                .useGradient(true)  // 关键属性
                .colorValues(colors)  // 设置渐变颜色列表
                .addAll(lating);


        // Start and end markers are centred on the first and last converted points.
        aMap.addMarker(new MarkerOptions()
                .position(lating.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.starting_point_icon))
                .anchor(0.5f, 0.5f));

        aMap.addMarker(new MarkerOptions()
                .position(lating.get(lating.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.terminal_icon))
                .anchor(0.5f, 0.5f));
        // Fits the camera to every converted point with 200 px padding.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200));

        aMap.addPolyline(polylineOptions);
        aMap.getUiSettings().setAllGesturesEnabled(true);
        // Shows the AMap view, hides the Google one and records useAMap as true.
        setMapVisible(true);

    }

    /**
     * 初始化GoogleMap
     */
    private void initGoogleMap() {
        // Only switches views here. Points are converted and drawn in onMapReady once getMapAsync
        // delivers the map.
        Logger.logTagged(TAG, "changeToGoogleMap " + useAMap);
        if (gpsPoints == null || gpsPoints.size() == 0) {
            Logger.logTagged(TAG, "changeToGoogleMap gps is empty");
            return;
        }
        setMapVisible(false);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.googleMap);
        if (mapFragment != null) {
            // onMapReady runs later and reads gpsPoints itself; nothing is passed from this call.
            mapFragment.getMapAsync(this);
            googleMapView = mapFragment.getView();
        }
    }

    /**
     * 配置高德地图的显示信息
     */
    private void configureAMap() {
        // Hides the location dot and its circle (transparent stroke and fill) and the built-in
        // zoom and location buttons, keeping pinch zoom. Zoom is capped at level 18.
        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(android.graphics.Color.argb(0, 0, 0, 0)); // 设置圆形的填充颜色
        myLocationStyle.showMyLocation(false);  // 设置是否显示定位小蓝点，用于满足只想使用定位结果而不想使用定位图标的场景
        aMap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false); // 隐藏高德地图内置的定位按钮
        uiSettings.setZoomGesturesEnabled(true);
        aMap.setMaxZoomLevel(18);  // 设置地图最大缩放级别
    }

    /**
     * Looks the package up by name; NameNotFoundException means it is not installed.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException  e) {
            return false;
        }
    }


    private void shareCapturedBitmap(Bitmap bitmap) {
        // 这里执行绘制/分享逻辑
        saveAndShareBitmap(bitmap);
    }

    /**
     * 按名称打开对应的地图应用进行导航
     */
    private void openMapApp(String appName) {
        // Compares the picked label with the same string resources used to build the list; a label
        // matching none of them does nothing.
        if (appName.equals(getString(R.string.string_amap))) {
            openAMapRoute();
        } else if (appName.equals(getString(R.string.app_google_map))) {
            openGoogleMapRoute();
        } else if (appName.equals(getString(R.string.app_tencent_map))) {
            openTencentMapRoute();
        } else if (appName.equals(getString(R.string.app_baidu_map))) {
            openBaiduMapRoute();
        }
    }

    /**
     * 取第一个坐标点作为导航目的地,然后绘制轨迹
     */
    private void onRouteDataReady() {
        // The route's first point becomes the navigation destination. With no points, latitude and
        // longitude keep their previous values and both init methods return early.
        if (gpsPoints.size() > 0) {
            double[] firstPoint = (double[]) gpsPoints.get(0);
            latitude = firstPoint[0];
            longitude = firstPoint[1];
        }

        // Draws with whichever engine useAMap selects.
        if (useAMap)
            initAMap();
        else
            initGoogleMap();

    }


    /**
     * 获取轨迹颜色
     */
    private int getGradientColor(float progress) {
        // The track colour resource acts as a switch. When it resolves to the same value as the
        // transparent colour, a blue gradient is computed from progress; otherwise the resource
        // colour is returned unchanged. Example: progress 0.5 gives green (int)(253 × 0.5) = 126,
        // so argb(255, 0, 126, 255); progress 0 gives green 253 and progress 1 gives 0.
        int startColor = ContextCompat.getColor(this, R.color.color_sport_cloud_traces_line);

        // 轨迹颜色资源为透明时，按进度生成渐变色
        if (ContextCompat.getColor(this, R.color.transparent) == startColor) {
            int alpha = 255;
            int red = 0;
            int green = (int) (0xFD * (1 - progress));
            int blue = 0xFF;
            return Color.argb(alpha, red, green, blue);
        }

        return startColor;
    }

    /**
     * 移动地图摄像机到合适的视角
     */
    private void moveCameraToBounds(com.google.android.gms.maps.model.LatLngBounds.Builder builder) {
        // A dark map style is applied when AppConfig2.connected is set, matching the dark bars
        // chosen in initImmersionBar. A missing style resource is ignored and the default style
        // stays.
        if (AppConfig2.connected) {
            try {
                googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style_dark));
            } catch (Resources.NotFoundException e) {
            }
        }
        // Fits every track point with 200 px padding. It is called from the map-loaded callback,
        // after the map has a size.
        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }


    /**
     * 获取分段数,根据轨迹的长度,将轨迹分为若干段
     */
    private int getStep(int size) {

        // One segment per 50 points, plus one: 120 points give 120 / 50 + 1 = 3 segments, and 49
        // points give 1.
        return size / 50 + 1;
    }


    //高德地图打开路线
    private void openAMapRoute() {
        // Opens the route screen with the first track point, converted to GCJ-02, as destination.
        // If no activity handles the intent, a toast asks the user to install the app.
        try {
            // 第一步：获取 WGS84 坐标
            double dlat = latitude;
            double dlon = longitude;

            // 第二步：WGS84 -> 火星坐标
            double[] gps = CoordinateUtils.wgs84ToGcj02(dlat, dlon);
            dlat = gps[0];
            dlon = gps[1];

            // 第三步：构造 URI
            Uri uri = Uri.parse("androidamap://route?" +
                    "sourceApplication=appname" +
                    "&dlat=" + dlat +
                    "&dlon=" + dlon +
                    "&dev=0");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_amap), Toast.LENGTH_SHORT).show();
        }
    }

    // 百度地图打开路线
    private void openBaiduMapRoute() {
        // The point is converted to BD-09, and the URI declares that type in coord_type. If no
        // activity handles the intent, an install toast is shown.
        try {
            // 第一步：转换坐标
            double[] convert = CoordinateUtils.wgs84ToBd09(latitude, longitude);

            // 第二步：用转换后的坐标构造URI
            Uri uri = Uri.parse("baidumap://map/direction?" +
                    "coord_type= bd09ll" +
                    "&destination=latlng:" + convert[0] + "," + convert[1] +
                    "|name:目的地" +
                    "&mode=driving");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.baidu.BaiduMap");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_baidu_map), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开Google地图路线
     */
    private void openGoogleMapRoute() {
        // Passes the raw, unconverted point in a directions URL limited to the Google Maps
        // package. If that package cannot handle it, a toast is shown.
        try {
            Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1" +
                    "&destination=" + latitude + "," + longitude);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_google_map), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开腾讯地图路线
     */
    private void openTencentMapRoute() {
        // The destination is converted to GCJ-02 and the route starts from the current location.
        // This intent names no package, so any app registered for the scheme can open it.
        try {
            // 第一步：WGS84转火星坐标
            double[] mars = CoordinateUtils.wgs84ToGcj02(latitude, longitude);

            String uri =
                    "qqmap://map/routeplan?type=drive" +
                            "&fromcoord=CurrentLocation" +
                            "&to=目的地" +
                            "&tocoord=" + mars[0] + "," + mars[1] +
                            "&referer=myapp";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.app_please_install_tencent_map), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置地图显示目标
     */
    private void setMapVisible(boolean useAmap) {
        // Shows one of the two map views and hides the other. Either view may be null and is then
        // skipped, but the flag is still updated.
        if (googleMapView != null)
            googleMapView.setVisibility(useAmap ? View.GONE : View.VISIBLE);
        if (mapView != null)
            mapView.setVisibility(useAmap ? View.VISIBLE : View.GONE);
        this.useAMap = useAmap;
    }

    /**
     * 保存并分享Bitmap
     */
    private void saveAndShareBitmap(Bitmap bitmap) {
        // Combines the screenshot with the shadow layout and writes it as a full-quality PNG in
        // the app's Downloads share directory, named by the current time. It then opens the share
        // screen with the image path and the track file path.
        Bitmap finalBitmap = captureShadowBitmap(bitmap);
        if (finalBitmap != null) {
            // 存储到设备
            String filePath = FileUtils.getExternalDirPath(context, Environment.DIRECTORY_DOWNLOADS, "share") + "/" + System.currentTimeMillis() + ".png";
            File shareFile = new File(filePath);
            // A leftover file with the same millisecond name is replaced.
            if (shareFile.exists()) shareFile.delete();
            FileOutputStream fos = null;
            boolean compress = false;
            try {
                shareFile.createNewFile();
                fos = new FileOutputStream(shareFile.getPath());
                compress = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // compress stays false if creating, opening or writing the file failed; the user then
            // only sees a toast.
            if (compress) {
                ShareImageAndFileActivity.start(context, shareFile.getAbsolutePath(), this.filePath);
            } else showToast("Generation failed");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_tracks_detail;
    }

    /**
     * Reads the map choice, unit preference and the track passed by start, fills the summary views
     * and starts the download whose result arrives in onDownloadFileSuccess. It writes to views
     * bound in initData2 and reads sportData without a null check, so both must already be in
     * place.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        useAMap = MapChoice.shouldUseAMap(this.context);

        if (mapView != null) {
            // The AMap view gets onCreate with the saved state before any other lifecycle call.
            mapView.onCreate(savedInstanceState);
        }
        isMetric = (boolean) SPUtils.getUserPreference(context, "metric", true);
        sportData = (SportTracksRequest.ListDTO) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        int sportType = sportData.getSportType();

        // Sport types 1 to 7 map to their own labels; any other value shows the generic other
        // label.
        String type = sportType == 1 ? AppUtils.getString2(R.string.string_run) :
                sportType == 2 ? AppUtils.getString2(R.string.string_walk) :
                        sportType == 3 ? AppUtils.getString2(R.string.string_cycling) :
                                sportType == 4 ? AppUtils.getString2(R.string.string_climb) :
                                        sportType == 5 ? AppUtils.getString2(R.string.type193) :
                                                sportType == 6 ? AppUtils.getString2(R.string.app_skiing) :
                                                        sportType == 7 ? AppUtils.getString2(R.string.type18) : AppUtils.getString2(R.string.app_brand_other);
        tv_type.setText(type);

        tv_address.setText(sportData.getTitle());

        // Mileage is in metres. 5000 gives 5.0 km, or 5 × 0.62137 = 3.10685 in imperial units,
        // before LanguageUtils.roundTo with 2 is applied.
        String distance = String.valueOf(LanguageUtils.roundTo(isMetric ? sportData.getTotalMileage() / 1000f
                : (sportData.getTotalMileage() / 1000f) * 0.62137, 2));
        tv_distance.setText(distance);
        tv_distance_unit.setText(AppUtils.getString2(isMetric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));

        // A zero or negative duration hides both the value and its unit.
        if (sportData.getTotalTime() > 0) {
            tv_duration.setText(DateUtils.formatDuration(sportData.getTotalTime()));
        } else {
            tv_duration.setVisibility(View.GONE);
            tv_duration_unit.setVisibility(View.GONE);
        }
        // The location pin becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(sportData.getLocation())) {
            tv_address2.setText(sportData.getLocation());
            iv_positioning_icon.setVisibility(View.VISIBLE);
        } else {
            iv_positioning_icon.setVisibility(View.INVISIBLE);
        }

        tv_time.setText(DateUtils.formatTimestamp(sportData.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
        // Saved for onLikesNum to tell whether the count has changed.
        initialLikes = sportData.getLikes();
        tv_like_num.setText(String.valueOf(initialLikes));
        iv_like.setImageResource(sportData.isUserLikeStatus() ? R.mipmap.map_thumbs_up_icon2 : R.mipmap.map_thumbs_up_icon1);

        // Downloads the track file named in the summary.
        presenter.downloadFirmwareFile(sportData.getFilePath());

    }

    @Override
    protected void initImmersionBar() {
        // Bar colours follow AppConfig2.connected: light icons on a dark navigation bar when it is
        // set, dark icons on the light colour otherwise.
        immersionBar = ImmersionBar.with(this);
        if (AppConfig2.connected) {
            immersionBar.statusBarDarkFont(false).navigationBarColor(R.color.color_dark_navigationbar).navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarDarkFont(true).navigationBarColor(R.color.color_write).navigationBarDarkIcon(true);
        }
        immersionBar.init();
    }

    /**
     * Google counterpart of initAMap. It converts points to GCJ-02 when the first point is judged
     * inside China, adds start and end markers, and draws the track as getStep separate polylines,
     * one gradient colour each. Example with 120 points: step 3, stepLength 119 / 3 = 39, segments
     * cover indices 0–39, 39–78 and 78–119 with ratios 0, 0.5 and 1. Adjacent segments share their
     * end point, so the line is unbroken.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (gpsPoints == null || gpsPoints.size() == 0) {
            Logger.logTagged(TAG, "onMapReady gps is empty");
            return;
        }
        // Stored so sharing can take a snapshot.
        this.googleMap = googleMap;
        int size = gpsPoints.size();

        com.google.android.gms.maps.model.LatLng[] coordinates = new com.google.android.gms.maps.model.LatLng[size];
        com.google.android.gms.maps.model.LatLngBounds.Builder builder = com.google.android.gms.maps.model.LatLngBounds.builder();
        double[] firstPoint = (double[]) gpsPoints.get(0);
        boolean inChina = CoordinateUtils.isInChina(this, firstPoint[0], firstPoint[1]);
        // 将所有坐标点添加到 LatLngBounds.Builder 中
        for (int i = 0; i < gpsPoints.size(); i++) {
            double[] point = (double[]) gpsPoints.get(i);
            com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(point[0], point[1]);
            if (inChina) {
                LatLng converted = CoordinateUtils.toGcj02(new LatLng(point[0], point[1]));
                latLng = new com.google.android.gms.maps.model.LatLng(converted.latitude, converted.longitude);
            }

            coordinates[i] = latLng;
            builder.include(latLng);
        }
        googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(coordinates[0])
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.starting_point_icon))
                .anchor(0.5f, 0.5f)//这行代码的作用是设置图标的原点位置。可以将图标的正中心作为原点，这样无论图标的尺寸如何变化，它都始终位于正确的位置上
        );

        googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions()
                .position(coordinates[coordinates.length - 1])
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.terminal_icon))
                .anchor(0.5f, 0.5f)//这行代码的作用是设置图标的原点位置。可以将图标的正中心作为原点，这样无论图标的尺寸如何变化，它都始终位于正确的位置上
        );


        int step = getStep(coordinates.length);
        int stepLength = (coordinates.length - 1) / step; // 每段包含的坐标间隔数


        // 分段绘制不同颜色的 Polyline
        for (int i = 0; i < step; i++) {
            int startIndex = i * stepLength;
            // The last segment runs to the final point and takes up the remainder left by integer
            // division.
            int endIndex = (i == step - 1) ? coordinates.length - 1 : (i + 1) * stepLength;

            // Skips a segment that would hold fewer than two points.
            if (endIndex > startIndex) { // 确保有足够的点来绘制一条线
                // copyOfRange excludes its end index, hence endIndex + 1.
                List<com.google.android.gms.maps.model.LatLng> segmentCoordinates = Arrays.asList(Arrays.copyOfRange(coordinates, startIndex, endIndex + 1));
                float ratio = (float) i / (step - 1);
                int color = getGradientColor(ratio);
                googleMap.addPolyline(new com.google.android.gms.maps.model.PolylineOptions()
                        .addAll(segmentCoordinates)
                        .color(color)
                        .width(14)
                        .startCap(new RoundCap())
                        .endCap(new RoundCap()));
            }
        }
        // Zoom on this map is limited to 16.
        googleMap.setMaxZoomPreference(16.0f);

        googleMap.getUiSettings().setAllGesturesEnabled(true);
        // The bounds builder is captured here and used once the map has loaded.
        googleMap.setOnMapLoadedCallback(() -> moveCameraToBounds(builder));

    }

    @Override
    public void onResponseFindTracks(SportTracksRequest data) {

    }

    @Override
    public void onResponseFindTracksFail() {

    }

    /**
     * Handles the watch's reply to a sync: it cancels the timeout, closes the progress dialog, and
     * shows the success dialog for true or a failure toast for false.
     */
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        super.onMessageEvent(event);
        if ("message_gpx".equals(event.getType())) {
            // For message_gpx events the data must be a Boolean, or this cast throws.
            boolean data = (boolean) event.getData();
            handler.removeCallbacksAndMessages(null);
            dismissLoadingDialog();
            if (data) {
                showSyncSuccessDialog();
            } else showToast(getString(R.string.syn_data_fail));
        }
    }

    private void dismissLoadingDialog() {
        if (transferDialog!=null)
        transferDialog.dismiss();
    }

    /**
     * 显示同步成功的对话框
     */

    private void showSyncSuccessDialog() {
        // The dialog is created once and reused; its confirm button just closes it.
        if (syncDialog == null) {
            syncDialog = new InstallDialog(this);
            syncDialog.setTitleText(getString(R.string.app_sync_success));
            syncDialog.setContentText(getString(R.string.app_tracks_open_tip));
            syncDialog.setListener(new InstallDialog.ConfirmListener() {
                @Override
                public void confirm() {
                    syncDialog.dismiss();
                }
            });

        }
        syncDialog.show();
    }
}
