/*
 * Replays a fixed list of coordinates as a moving route on one of two map engines, either AMap or
 * Google Maps, chosen once from MapChoice. Every 2 seconds a pool-thread loop appends the next
 * point to the active point list and adds its great-circle distance to a running total. It then
 * asks the main thread to show that total, reverse-geocode the newest point into the two address
 * labels, and redraw gradient segments and markers. The navigation button lists the installed map
 * apps and sends the newest point to the one picked. Setup runs in this order: initData2 picks the
 * engine and binds views, initSavedState starts that engine, and initAmap or onGoogleMapReady
 * posts the replay.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GPSMapSelectAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.Pair;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.widgets.CustomViewDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

/**
 * All behaviour splits on useGoogleMap, and only the branch for the chosen engine touches its own
 * map, markers and point list.
 */
public class GPSPathActivity extends BaseActivity {

    /**
     * Set once in initData2 as the inverse of MapChoice.shouldUseAMap; every later branch reads
     * it, so the engine cannot change while the screen is open.
     */
    private boolean useGoogleMap;
    private MapView googleMapView;
    private com.amap.api.maps.MapView amapView;
    /**
     * Assigned in initAmap. googleMap is assigned only in onGoogleMapReady, so only the field for
     * the chosen engine is ever non-null.
     */
    private AMap aMap;
    private GoogleMap googleMap;

    private TextView primaryAddressView; // 一级地址
    private TextView secondaryAddressView; // 二级地址
    /**
     * Despite its name, this shows totalDistance in kilometres with at most one decimal.
     */
    private TextView averageValueView; // 平均值

    //高德
    private Marker amapStartMarker;
    /**
     * Each marker is created on its first update and only moved afterwards, so each engine shows
     * at most one start marker and one location marker.
     */
    private Marker amapLocationMarker;
    //谷歌
    private com.google.android.gms.maps.model.Marker googleStartMarker;
    private com.google.android.gms.maps.model.Marker googleLocationMarker;

    /**
     * Created only in initAmap, so the Google branch never uses it and reverse-geocodes over HTTP
     * instead.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * These defaults are overwritten by onMapAppSelected before any open* method runs, because
     * that method returns early when no point exists yet.
     */
    private double destLatitude = 22.571138;
    private double destLongitude = 113.951343;

    /**
     * Two lists are needed because the two SDKs use different LatLng classes. The list is appended
     * on a pool thread and read on the main thread.
     */
    private final ArrayList<LatLng> amapPoints = new ArrayList<>();
    private final ArrayList<com.google.android.gms.maps.model.LatLng> googlePoints = new ArrayList<>();

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    private Handler handler15 = new Handler();

    /**
     * Replayed in list order, one entry per 2 seconds. The last two entries are equal, so the
     * final step adds 0 km to the total.
     */
    private List<Pair<Double, Double>> presetPoints = new ArrayList<Pair<Double, Double>>() {{
        add(new Pair<>(22.619457, 114.055781));
        add(new Pair<>(22.618025, 114.055981));
        add(new Pair<>(22.616570, 114.055981));
        add(new Pair<>(22.614699, 114.056081));
        add(new Pair<>(22.612735, 114.056156));
        add(new Pair<>(22.611465, 114.056131));
        add(new Pair<>(22.610010, 114.056031));
        add(new Pair<>(22.610333, 114.057807));
        add(new Pair<>(22.610449, 114.059984));
        add(new Pair<>(22.610472, 114.060535));
        add(new Pair<>(22.609455, 114.060260));
        add(new Pair<>(22.608092, 114.059959));
        add(new Pair<>(22.607376, 114.059834));
        add(new Pair<>(22.606568, 114.059609));
        add(new Pair<>(22.605944, 114.059459));
        add(new Pair<>(22.605505, 114.059384));
        add(new Pair<>(22.605505, 114.060135));
        add(new Pair<>(22.605482, 114.061060));
        add(new Pair<>(22.605505, 114.062637));
        add(new Pair<>(22.605505, 114.064238));
        add(new Pair<>(22.606337, 114.065264));
        add(new Pair<>(22.607515, 114.065339));
        add(new Pair<>(22.608647, 114.065289));
        add(new Pair<>(22.610056, 114.065289));
        add(new Pair<>(22.610818, 114.065239));
        add(new Pair<>(22.610703, 114.063988));
        add(new Pair<>(22.610564, 114.062161));
        add(new Pair<>(22.610472, 114.061711));
        add(new Pair<>(22.609963, 114.061736));
        add(new Pair<>(22.609363, 114.061811));
        add(new Pair<>(22.609363, 114.061811));
    }};

    /**
     * Kilometres, because distanceBetween returns kilometres. It only grows and is never reset.
     */
    private double totalDistance = 0.00;


    /**
     * Posted to the main looper, this immediately hands the whole replay to the pool so that the
     * 2-second sleeps never block the UI. Each run appends every preset point again, so posting it
     * twice would double the route and the distance.
     */
    Runnable pathSimulator = new Runnable() {
        @Override
        public void run() {
            AppUtils.threadPool.execute(() -> {
                try {
                    for (Pair<Double, Double> point : presetPoints) {
                        if (!useGoogleMap) {
                            // The first point has no predecessor, so it adds no distance and only
                            // starts the list.
                            if (amapPoints.size() > 0) {
                                LatLng lastLatLng = amapPoints.get(amapPoints.size() - 1);
                                totalDistance = totalDistance + distanceBetween(lastLatLng.latitude, lastLatLng.longitude, point.getFirst(), point.getSecond());
                            }
                            amapPoints.add(new LatLng(point.getFirst(), point.getSecond()));
                        } else {
                            if (googlePoints.size() > 0) {
                                com.google.android.gms.maps.model.LatLng lastLatLng = googlePoints.get(googlePoints.size() - 1);
                                totalDistance = totalDistance + distanceBetween(lastLatLng.latitude, lastLatLng.longitude, point.getFirst(), point.getSecond());
                            }
                            googlePoints.add(new com.google.android.gms.maps.model.LatLng(point.getFirst(), point.getSecond()));
                        }

                        // View and map calls must run on the main thread. The lambda reads
                        // totalDistance and the list when it runs, which may be after the loop has
                        // moved on.
                        runOnUiThread(() -> {
                            NumberFormat nf = new DecimalFormat("#.#");
                            averageValueView.setText(nf.format(totalDistance) + "");

                            lookupCurrentAddress();

                            // 调用 高德地图/谷歌地图的 接口 在地图上 绘制连接点连线
                            redrawPath();
                        });

                        // 31 points at 2 seconds each make the replay last about a minute.
                        Thread.sleep(2000);

                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    };

    /**
     * Called by getMapAsync once the Google map exists. The replay starts only here, so redrawPath
     * never sees a null googleMap.
     */
    private void onGoogleMapReady(GoogleMap map) {

        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setMyLocationEnabled(false);
        com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false); // 禁用 缩放按钮 （+ / -）
        uiSettings.setMyLocationButtonEnabled(false); // 禁用 定位按钮

        // The 500 ms delay matches the AMap path in initAmap, which is the only other place that
        // starts the replay.
        handler15.postDelayed(pathSimulator, 500);

    }

    /**
     * Recentres the active map on the newest point at zoom 18. Before the first point arrives, the
     * click does nothing.
     */
    private void onLocationClick(View view) {

        if (useGoogleMap) {
            if (googlePoints.size() > 0) {
                com.google.android.gms.maps.model.LatLng last = googlePoints.get(googlePoints.size() - 1);
                googleMap.animateCamera(
                        com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(last, 18)
                );
            }
        } else {
            if (amapPoints.size() > 0) {
                LatLng last = amapPoints.get(amapPoints.size() - 1);
                aMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(last, 18)
                );
            }
        }
    }

    /**
     * Haversine distance on a sphere of radius 6371 km. For example, two points 0.001° of latitude
     * apart give latDist ≈ 1.745e-5 rad, a ≈ 7.6e-11 and c ≈ 1.745e-5, which returns about 0.111
     * km.
     */
    public double distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        final int R = 6371; // 地球半径（千米）
        double latDist = Math.toRadians(lat2 - lat1);
        double lngDist = Math.toRadians(lng2 - lng1);

        double a = Math.sin(latDist / 2) * Math.sin(latDist / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(lngDist / 2) * Math.sin(lngDist / 2);

        // c is the central angle in radians. Multiplying it by the radius turns it into arc
        // length.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        return R * c; // 返回 千米 距离
    }

    /**
     * Lists only the map apps whose package is installed, in a fixed order, and shows them in a
     * dialog. Picking one goes to onMapAppSelected.
     */
    private void onNavigationClick(View view) {
        GPSMapSelectAdapter adapter = new GPSMapSelectAdapter();
        boolean autoNavi = isAppInstalled("com.autonavi.minimap");
        boolean google = isAppInstalled("com.google.android.apps.maps");
        boolean tencent = isAppInstalled("com.tencent.map");
        boolean baidu = isAppInstalled("com.baidu.BaiduMap");

        List<String> map_select = new ArrayList<>();
        if (autoNavi) {
            map_select.add("高德地图");
        }
        if (google) {
            map_select.add("谷歌地图");
        }
        if (tencent) {
            map_select.add("腾讯地图");
        }
        if (baidu) {
            map_select.add("百度地图");
        }
        // With no supported app installed, only a toast is shown and no dialog opens.
        if (map_select.size() == 0) {
            AppUtils.showToast("请先安装地图app");
            return;
        }
        adapter.setDatas(map_select);
        // The adapter passes back the label it was given, so these labels must match the switch
        // cases in onMapAppSelected character for character.
        adapter.setListener(this::onMapAppSelected);
        CustomViewDialog customViewDialog = new CustomViewDialog(context);
        customViewDialog.inflateView(R.layout.view_select_map_dialog, new CustomViewDialog.OnViewListener() {
            @Override
            public void onView(View view) {
                // Tapping either the background view or tv_pos closes the dialog without choosing.
                RelativeLayout rlBg = view.findViewById(R.id.rl_bg);
                RecyclerView rvList = view.findViewById(R.id.rv_list);
                TextView tvPos = view.findViewById(R.id.tv_pos);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                rvList.setLayoutManager(layoutManager);
                rvList.setAdapter(adapter);
                tvPos.setOnClickListener(v -> {
                    customViewDialog.dismiss();
                });
                rlBg.setOnClickListener(v -> {
                    customViewDialog.dismiss();
                });
            }
        }).show();
    }

    /**
     * Takes the destination from the newest replayed point, then opens the chosen app. With no
     * points yet, it returns before opening anything.
     */
    private void onMapAppSelected(String mapName) {
        if (!useGoogleMap) {
            if (amapPoints.size() <= 0)
                return;
            LatLng last = amapPoints.get(amapPoints.size() - 1);
            destLatitude = last.latitude;
            destLongitude = last.longitude;

        } else {
            if (googlePoints.size() <= 0)
                return;
            com.google.android.gms.maps.model.LatLng last = googlePoints.get(googlePoints.size() - 1);
            destLatitude = last.latitude;
            destLongitude = last.longitude;
        }
        // A label that matches no case falls to default and opens nothing.
        switch (mapName) {
            case "高德地图":
                openAmapNavigation();
                break;

            case "谷歌地图":
                openGoogleMaps();
                break;

            case "腾讯地图":
                openTencentMaps();
                break;

            case "百度地图":
                openBaiduMaps();
                break;

            default:
                break;
        }
    }

    /**
     * Each call adds a two-point polyline for every consecutive pair from the start of the list,
     * so a list of n points produces n-1 new segments per call. Segment colours run from the start
     * colour to the end colour along the route.
     */
    private void redrawPath() {

        int startColor = Color.parseColor("#6C8DA6"); // 晨雾蓝
        int endColor = Color.parseColor("#88F0C1");   // 薄荷绿

        if (!useGoogleMap) {
            // With exactly one point, no line can be drawn, so only the camera and the location
            // marker are set.
            if (amapPoints.size() == 1) {
                LatLng latestPoint = amapPoints.get(amapPoints.size() - 1);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latestPoint, 18));
                updateAmapLocationMarker(latestPoint);
                return;
            } else if (amapPoints.size() > 1) {
                for (int i = 0; i < amapPoints.size() - 1; i++) {
                    // The ratio is i/(size-2). With 5 points, segments 0 to 3 get ratios 0, 1/3,
                    // 2/3 and 1, so the first segment takes the start colour and the last takes
                    // the end colour.
                    PolylineOptions options = new PolylineOptions()
                            .add(amapPoints.get(i), amapPoints.get(i + 1))
                            .width(15)
                            .color(blendColor(startColor, endColor, (float) i / (amapPoints.size() - 2)))
                            .geodesic(true);
                    aMap.addPolyline(options);
                }
                LatLng latestPoint = amapPoints.get(amapPoints.size() - 1);
                LatLng firstPoint = amapPoints.get(0);
                // The start marker is placed before the location marker. On first creation it also
                // animates the camera, and the following animateCamera then moves to the newest
                // point.
                updateAmapStartMarker(firstPoint);
                updateAmapLocationMarker(latestPoint);
                // 移动相机到最新点
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latestPoint, 18));
            }
        } else {
            if (googlePoints.size() == 1) {
                com.google.android.gms.maps.model.LatLng latestPoint = googlePoints.get(googlePoints.size() - 1);
                googleMap.animateCamera(
                        com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latestPoint, 18)
                );
                updateGoogleLocationMarker(latestPoint);
                return;
            } else if (googlePoints.size() > 1) {
                // The Google branch places the start marker before drawing the segments, unlike
                // the AMap branch, which places it after.
                com.google.android.gms.maps.model.LatLng firstPoint = googlePoints.get(0);
                updateGoogleStartMarker(firstPoint);
                for (int i = 0; i < googlePoints.size() - 1; i++) {
                    com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions()
                            .add(
                                    googlePoints.get(i),
                                    googlePoints.get(i + 1)
                            )
                            .width(15)
                            .color(
                                    blendColor(
                                            startColor,
                                            endColor,
                                            (float) i / (googlePoints.size() - 2)
                                    )
                            );
                    googleMap.addPolyline(options);
                }
                com.google.android.gms.maps.model.LatLng latestPoint = googlePoints.get(googlePoints.size() - 1);
                googleMap.animateCamera(
                        com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latestPoint, 18)
                );
                updateGoogleLocationMarker(latestPoint);
            }
        }
    }

    /**
     * The icon is decoded and scaled only when the marker is first created. A 48×48 bitmap becomes
     * (int)52.8 = 52 pixels per side, and unfiltered scaling is used because the last argument is
     * false.
     */
    private void updateAmapLocationMarker(LatLng latLng) {
        if (amapLocationMarker == null) {
            Bitmap originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.mipmap.gps_phonelocator_x_icon
            );
            float scaleFactor = 1.1f;
            int newWidth = (int) (originalBitmap.getWidth() * scaleFactor);
            int newHeight = (int) (originalBitmap.getHeight() * scaleFactor);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    newWidth,
                    newHeight,
                    false
            );
            BitmapDescriptor markerIcon = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(scaledBitmap);
            amapLocationMarker = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                    .position(latLng)
                    .icon(markerIcon)
                    .anchor(0.5f, 0.5f));  // 锚点中心对齐
        } else {
            amapLocationMarker.setPosition(latLng);
        }
    }


    /**
     * Same lazy creation and 1.1 scaling as the location marker, but with the start-point icon.
     */
    private void updateAmapStartMarker(LatLng latLng) {
        if (amapStartMarker == null) {
            Bitmap originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.mipmap.gps_startingpoint
            );
            float scaleFactor = 1.1f;
            int newWidth = (int) (originalBitmap.getWidth() * scaleFactor);
            int newHeight = (int) (originalBitmap.getHeight() * scaleFactor);
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    newWidth,
                    newHeight,
                    false
            );
            BitmapDescriptor markerIcon = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(scaledBitmap);
            amapStartMarker = aMap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                    .position(latLng)
                    .icon(markerIcon)
                    .anchor(0.5f, 0.5f));  // 锚点中心对齐

            // The camera jumps to the start only when the marker is first created, not on later
            // moves.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));

        } else {
            amapStartMarker.setPosition(latLng);
        }
    }

    /**
     * Google markers use the resource icon at its own size, without the 1.1 scaling used for AMap.
     */
    private void updateGoogleLocationMarker(com.google.android.gms.maps.model.LatLng latLng) {
        if (googleLocationMarker == null) {
            googleLocationMarker = googleMap.addMarker(
                    new com.google.android.gms.maps.model.MarkerOptions()
                            .position(latLng)
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.gps_phonelocator_x_icon))
                            .anchor(0.5f, 0.5f)
            );
        } else {
            googleLocationMarker.setPosition(latLng);
        }
    }

    private void updateGoogleStartMarker(com.google.android.gms.maps.model.LatLng latLng) {
        if (googleStartMarker == null) {
            googleStartMarker = googleMap.addMarker(
                    new com.google.android.gms.maps.model.MarkerOptions()
                            .position(latLng)
                            .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.gps_startingpoint))
                            .anchor(0.5f, 0.5f)
            );
            googleMap.animateCamera(
                    com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18)
            );
        } else {
            googleStartMarker.setPosition(latLng);
        }
    }

    /**
     * Linear blend per RGB channel, with alpha forced opaque by Color.rgb. With the colours in
     * redrawPath, (108,141,166) and (136,240,193), a ratio of 0.5 gives (122,190,179), because
     * casting to int truncates 190.5 and 179.5.
     */
    private int blendColor(int startColor, int endColor, float ratio) {
        float inverseRatio = 1 - ratio;
        int red = (int) (Color.red(startColor) * inverseRatio + Color.red(endColor) * ratio);
        int green = (int) (Color.green(startColor) * inverseRatio + Color.green(endColor) * ratio);
        int blue = (int) (Color.blue(startColor) * inverseRatio + Color.blue(endColor) * ratio);
        return Color.rgb(red, green, blue);
    }

    /**
     * Reverse-geocodes the newest point. AMap replies through the listener set in initAmap, and
     * Google goes through fetchGoogleAddress on a pool thread. With no points, nothing happens.
     */
    private void lookupCurrentAddress() {
        if (!useGoogleMap) {
            if (amapPoints.size() > 0) {
                LatLng current = amapPoints.get(amapPoints.size() - 1);
                LatLonPoint latLonPoint = new LatLonPoint(current.latitude, current.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);//第二个参数表示范围多少米
                // Asynchronous: the labels change only when onRegeocodeSearched is called.
                geocodeSearch.getFromLocationAsyn(query);
            }
        } else {
            if (googlePoints.size() == 0)
                return;
            com.google.android.gms.maps.model.LatLng last = googlePoints.get(googlePoints.size() - 1);
            // last is captured here on the main thread, so the request keeps this point even if
            // the list grows meanwhile.
            AppUtils.threadPool.execute(
                    () -> {
                        fetchGoogleAddress(last);
                    }
            );

        }
    }

    /**
     * The map arrives asynchronously in onGoogleMapReady, which also starts the replay.
     */
    private void initGoogleMap() {

        googleMapView.getMapAsync(this::onGoogleMapReady);
    }

    /**
     * Must run after amapView.onCreate. It configures the map once, sets the map language, builds
     * the reverse-geocoder and then starts the replay.
     */
    private void initAmap() {
        if (aMap == null) {
            aMap = amapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // A transparent stroke and fill, plus showMyLocation(false), keep the SDK's own
            // location dot out of view while location stays enabled.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.showMyLocation(false);
            myLocationStyle.describeContents();
            aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
            aMap.setMyLocationEnabled(true);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false); // 关闭缩放按钮
            uiSettings.setMyLocationButtonEnabled(false);  // 禁用默认定位按钮
        }


        // Only "zh" selects Chinese; every other language falls back to English labels.
        if ("zh".equals(LanguageUtils.getLanguage())) {
            aMap.setMapLanguage(AMap.CHINESE);//不设置默认显示系统语言
        } else {
            aMap.setMapLanguage(AMap.ENGLISH);//不设置默认显示系统语言
        }

        try {
            geocodeSearch = new GeocodeSearch(this); // 高德
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // Any result code other than success, or a null address, leaves both labels
                    // unchanged.
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {//解析result获取地址描述信息
                        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                            String formattedAddress = regeocodeAddress.getFormatAddress();
                            String township = regeocodeAddress.getTownship();
                            if (!TextUtils.isEmpty(township) && formattedAddress.contains(township)) {
                                // Splits the formatted address at the township. Text before it
                                // goes to the first label, and the township onward goes to the
                                // second. For "ABCtownXYZ" with township "town", this gives "ABC"
                                // and "townXYZ". An address without the township goes whole to the first.
                                int index = formattedAddress.indexOf(township);
                                String path2 = formattedAddress.substring(index);

                                //以下为XML上显示的地址信息
                                primaryAddressView.setText(formattedAddress.substring(0, index));
                                secondaryAddressView.setText(formattedAddress.substring(index));
                            } else {
                                // Without a township match, the whole address goes to the first
                                // label and the second label is cleared so that older text does
                                // not remain.
                                primaryAddressView.setText(formattedAddress);
                                secondaryAddressView.setText("");

                            }

                        }

                    }
                }
                @Override
                public void onGeocodeSearched(GeocodeResult result, int i) {

                }
            });
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }

        // Posted only after geocodeSearch exists, so the first lookupCurrentAddress call in the
        // replay finds it set.
        handler15.postDelayed(pathSimulator, 500);

    }

    /**
     * Blocking HTTP request, so it must stay off the main thread, as lookupCurrentAddress ensures.
     * Only the first result is shown, and only when status is "OK". Other statuses leave the
     * labels unchanged, and so does a failed request, which is only logged.
     */
    private void fetchGoogleAddress(com.google.android.gms.maps.model.LatLng latLng) {

        String API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";
        // The coordinates are joined as decimal text, and the language parameter follows
        // LanguageUtils, so the address language matches the app setting.
        String apiUrl = "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                + latLng.latitude + "," + latLng.longitude
                + "&key=" + API_KEY
                +"&language="+LanguageUtils.getLanguage();

        try {
            URL url = new URL(apiUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");

            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream())
            );
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();

            // 解析JSON响应
            JsonObject jsonResponse = JsonParser.parseString(response.toString()).getAsJsonObject();
            String status = jsonResponse.get("status").getAsString();

            if (status.equals("OK")) {
                JsonArray results = jsonResponse.getAsJsonArray("results");
                JsonObject firstResult = results.get(0).getAsJsonObject();
                String formattedAddress = firstResult.get("formatted_address").getAsString();
                // fetchGoogleAddress runs on a pool thread, so the labels are set back on the main
                // thread.
                runOnUiThread(() -> {
                    showAddress(formattedAddress);
                });
            } else {
                jsonResponse.toString();
            }
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        } catch (ProtocolException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            // Offline or a failed request leaves the labels unchanged, as a status other than "OK"
            // does; this runs on a pool thread, where a rethrow would end the app.
            e.printStackTrace();
        }
    }

    /**
     * The Google path shows the whole address in the first label and clears the second, because it
     * does no township split.
     */
    private void showAddress(String address) {
        primaryAddressView.setText(address);
        secondaryAddressView.setText("");
    }

    /**
     * Opens Google Maps directions to destLatitude/destLongitude, converted with
     * CoordinateUtils.toWgs84. The app is pinned by package, so if it is missing, the toast is
     * shown instead.
     */
    private void openGoogleMaps() {
        try {
            double[] wgs84 = CoordinateUtils.toWgs84(destLatitude, destLongitude);

            String uri = "https://www.google.com/maps/dir/?api=1"
                    + "&destination=" + wgs84[0] + "," + wgs84[1];

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("com.google.android.apps.maps"); // 指定包名
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装谷歌地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAmapNavigation() {
        try {
            // Passes destLatitude and destLongitude unchanged, unlike the Google and Baidu paths,
            // which convert them first.
            String uri = "androidamap://route?sourceApplication=appname"
                    + "&dlat=" + destLatitude
                    + "&dlon=" + destLongitude
                    + "&dev=0";

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void openTencentMaps() {
        try {
            // No package is set, so any app that handles the qqmap scheme may open. If none does,
            // the toast is shown.
            String uri = "qqmap://map/routeplan"
                    + "?type=drive"
                    + "&fromcoord=CurrentLocation"
                    + "&to=目的地"
                    + "&tocoord=" + destLatitude + "," + destLongitude
                    + "&referer=myapp";

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装腾讯地图", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception is the only signal for false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openBaiduMaps() {
        try {
            // The destination goes through CoordinateUtils.toBd09 before it is placed in the URI.
            // The intent is pinned to the package, so a missing app triggers the toast.
            double[] bd09 = CoordinateUtils.toBd09(destLatitude, destLongitude);
            String uri = "baidumap://map/direction?coord_type= bd09ll" +
                    "&destination=latlng:" + bd09[0] + "," + bd09[1] +
                    "|name:目的地" +
                    "&mode=driving";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage("com.baidu.BaiduMap"); // 指定百度地图包名
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps_path;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        // The screen has no presenter, so nothing here may rely on one.
        return null;
    }

    @Override
    protected void initImmersionBar() {
        // Transparent status and navigation bars with dark icons, laid over the map behind them.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    /**
     * Relies on useGoogleMap and both map views, which are set in initData2. Only the chosen view
     * is shown and given onCreate; the other stays hidden and never starts.
     */
    @Override
    protected void initSavedState(Bundle savedInstanceState) {

        if (!useGoogleMap) {
            amapView.setVisibility(View.VISIBLE);
            googleMapView.setVisibility(View.GONE);
            // The MapView must receive onCreate before initAmap calls getMap.
            amapView.onCreate(savedInstanceState);
            initAmap();
        } else {
            amapView.setVisibility(View.GONE);
            googleMapView.setVisibility(View.VISIBLE);
            googleMapView.onCreate(savedInstanceState);
            initGoogleMap();
        }
    }

    @Override
    protected void initData2() {
        // Chooses the engine and binds every view that later code reads without null checks, apart
        // from the map views, which the lifecycle methods check.
        useGoogleMap = !MapChoice.shouldUseAMap(context);
        googleMapView =
                findViewById(R.id.mv_google);
        amapView =
                findViewById(R.id.mv_amap);

        primaryAddressView =
                findViewById(R.id.tv_path);

        secondaryAddressView =
                findViewById(R.id.tv_path2);

        averageValueView =
                findViewById(R.id.tv_avg_value);

        ImageView ivNavigation =
                findViewById(R.id.iv_navigation);

        ImageView ivLocation =
                findViewById(R.id.iv_location);

        ivLocation.setOnClickListener(this::onLocationClick);
        ivNavigation.setOnClickListener(this::onNavigationClick);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle call is forwarded only to the active map view, which is the one that
        // received onCreate in initSavedState.
        if (!useGoogleMap) {
            if (amapView!=null)
                amapView.onDestroy();
        } else {
            if (googleMapView!=null)
                googleMapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!useGoogleMap) {
            if (amapView!=null)
                amapView.onPause();
        } else {
            if (googleMapView!=null)
                googleMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!useGoogleMap) {
            if (amapView!=null)
                amapView.onResume();
        } else {
            if (googleMapView!=null)
                googleMapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!useGoogleMap) {
            // Map state is saved into the same bundle that initSavedState later passes back to the
            // view's onCreate.
            if (amapView!=null)
                amapView.onSaveInstanceState(outState);
        } else {
            if (googleMapView!=null)
                googleMapView.onSaveInstanceState(outState);
        }
    }
}
