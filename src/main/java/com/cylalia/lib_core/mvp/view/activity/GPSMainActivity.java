/*
 * Shows one fixed point on either a Google or an AMap map, chosen once through MapChoice, with the
 * point's street address as the title, and hands the point to an installed map app for navigation.
 * initData2 finds the views and sets useGoogleMap. initSavedState then shows only the chosen map
 * view, forwards onCreate to it and starts its setup, which drops a marker, zooms to 18 and
 * reverse-geocodes the point. The lifecycle overrides forward each event only to that same map
 * view. The navigation button lists the installed map apps in a dialog, and the chosen label is
 * routed to one navigate method.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.GPSMapSelectAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.widgets.CustomViewDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.mvp.Lifecycle2;

public class GPSMainActivity extends BaseActivity {
    /**
     * Set once in initData2 and read by every lifecycle forward, so pause, resume, save and
     * destroy reach only the map view that initSavedState created.
     */
    private boolean useGoogleMap;
    private TextView titleView;
    private com.google.android.gms.maps.MapView googleMapView;
    private com.amap.api.maps.MapView amapView;
    private GoogleMap googleMap;
    private AMap amap;
    /**
     * The point that is shown, geocoded and sent to navigation. Nothing in this class reassigns
     * latitude or longitude, and both the reverse geocode and navigateBaidu treat them as WGS-84.
     */
    private double latitude = 22.571138;
    private double longitude = 113.951343;
    /**
     * amapMarker and googleMarker stay null until the first show call for their map; after that
     * the same marker is moved instead of a new one being added.
     */
    private Marker amapMarker;
    private com.google.android.gms.maps.model.Marker googleMarker;
    private void initGoogleMap() {
        // The map arrives later in onGoogleMapReady, so googleMap is null until that callback
        // runs.
        googleMapView.getMapAsync(this::onGoogleMapReady);
    }

    private void showGoogleMarker(LatLng latLng) {
        // The first call adds the marker and zooms to 18. Later calls only move it and leave the
        // user's camera where it is.
        if (googleMarker == null) {
            googleMarker = googleMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_watch_gps))
                    .anchor(0.5f, 0.5f));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
        } else {
            googleMarker.setPosition(latLng);
        }
    }

    private void showAmapMarker(com.amap.api.maps.model.LatLng latLng) {
        if (amapMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_watch_gps);
            // Enlarges the icon by 10% with truncation, so a 41 x 41 px icon becomes 45 x 45 px;
            // filter false scales without bilinear smoothing.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 1.1f), (int) (bitmap.getHeight() * 1.1f), false);
            BitmapDescriptor bitmapDescriptor = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(scaledBitmap);
            // Anchor 0.5, 0.5 puts the centre of the icon on the point instead of its bottom edge.
            amapMarker = amap.addMarker(new com.amap.api.maps.model.MarkerOptions()
                    .position(latLng)
                    .icon(bitmapDescriptor)
                    .anchor(0.5f, 0.5f));
            amap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18f));
        } else {
            amapMarker.setPosition(latLng);
        }
    }

    private void initAmap() {
        // Guards the setup so it runs once; a second call leaves the existing map, marker and
        // listener as they are.
        if (amap == null) {
            amap = amapView.getMap();
            amap.setMapType(AMap.MAP_TYPE_NORMAL);

            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            // The location layer is enabled below, but its circle colours are fully transparent
            // and the dot is turned off, so only the fixed marker marks a position.
            myLocationStyle.showMyLocation(false);
            myLocationStyle.describeContents();
            amap.setMyLocationStyle(myLocationStyle);// 设置定位蓝点的Style
            amap.setMyLocationEnabled(true);

            UiSettings uiSettings = amap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);


            // Only a language of exactly "zh" gets Chinese map labels; any other value, including
            // null, falls back to English.
            if ("zh".equals(LocaleUtils.getLanguage())) {
                amap.setMapLanguage("zh_cn");
            } else {
                amap.setMapLanguage("en");
            }

            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            showAmapMarker(latLng);
            amap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18f));
            try {
                // The query is asynchronous, so the listener sets the title later, after initAmap
                // has returned.
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                    }

                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

                        // rCode是返回结果码，1000为成功
                        if (rCode == 1000) {
                            // A success code with no result or no address leaves the title
                            // unchanged.
                            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                                String formattedAddress = regeocodeAddress.getFormatAddress();
                                String township = regeocodeAddress.getTownship(); // 获取乡镇/街道信息
                                // Trims everything before the township, e.g. "Province City
                                // District Township Road 1" becomes "Township Road 1". An
                                // address that does not hold the township is shown whole.
                                if (!TextUtils.isEmpty(township) && formattedAddress.contains(township)) {
                                    String shortAddress = formattedAddress.substring(formattedAddress.indexOf(township));
                                    titleView.setText(shortAddress);
                                } else {
                                    titleView.setText(formattedAddress);
                                }

                            }
                        }
                    }
                });
                // Searches within 200 m and reads the point as GPS (WGS-84) coordinates.
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.GPS));
            } catch (AMapException e) {
                // A construction failure is rethrown unchecked, so setup fails outright instead of
                // showing a map that never gets an address.
                throw new RuntimeException(e);
            }

        }
    }

    /**
     * Asks the package manager for the package with flags 0, which requests no extra info; only
     * the not-found exception maps to false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void setAddress(String address) {
        titleView.setText(address);
    }

    /**
     * Sends a reverse-geocode request for the point, in the app language, to the Google Geocoding
     * web service, reads the whole body and shows the first result's formatted_address. It blocks
     * on the network, so onGoogleMapReady runs it on AppUtils.threadPool.
     */
    private void fetchGoogleAddress()  {
        String urlStr = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&key=YOUR_GOOGLE_MAPS_API_KEY&language=" + LocaleUtils.getLanguage();
        URL url = null;
        try {
            url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            StringBuilder response = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            reader.close();
            // Lines are joined without separators; this is harmless, because the line breaks only
            // sit between JSON tokens.
            JsonObject jsonObject = JsonParser.parseString(response.toString()).getAsJsonObject();
            String status = jsonObject.get("status").getAsString();
            if (status.equals("OK")) {
                JsonArray resultsArray = jsonObject.getAsJsonArray("results");
                JsonObject firstResult = resultsArray.get(0).getAsJsonObject();
                String formattedAddress = firstResult.get("formatted_address").getAsString();
                // Views may only be touched on the main thread, so the address is posted there
                // from the pool thread.
                runOnUiThread(() -> {
                    setAddress(formattedAddress);
                });
            } else {
                jsonObject.toString();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // Offline or a failed request leaves the title unchanged, as a status other than "OK"
            // does; this runs on a pool thread, where a rethrow would end the app.
            e.printStackTrace();
        }
    }

    private void onGoogleMapReady(GoogleMap googleMap) {
        // Stored before showGoogleMarker, which reads the field and not this parameter.
        this.googleMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Google's own location layer stays off, matching the AMap setup where only the fixed
        // marker is visible.
        googleMap.setMyLocationEnabled(false);
        com.google.android.gms.maps.UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        LatLng latLng = new LatLng(latitude, longitude);
        showGoogleMarker(latLng);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));

        AppUtils.threadPool.execute(()->{
            fetchGoogleAddress();
        });

    }

    private void onHelpClick(View v) {
        startActivity(new Intent(context, GPSHelpActivity.class));
    }

    private void onFootprintClick(View v) {
        startActivity(new Intent(context, GPSPathActivity.class));
    }

    /**
     * Recentres on the fixed coordinates at zoom 18 on whichever map is active. On the Google
     * path, a tap before onGoogleMapReady does nothing, as that callback centres the map itself.
     */
    private void onLocationClick(View v) {
        if (useGoogleMap) {
            if (googleMap == null) {
                return;
            }
            LatLng latLng = new LatLng(latitude, longitude);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f));
        } else {
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(latitude, longitude);
            amap.animateCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLng, 18f));
        }
    }

    /**
     * Labels must match the strings added in onNavigationClick exactly; any other label does
     * nothing.
     */
    private void onMapSelected(String mapName) {
        switch (mapName) {
            case "高德地图":
                navigateAmap();
                break;
            case "谷歌地图":
                navigateGoogle();
                break;
            case "腾讯地图":
                navigateTencent();
                break;
            case "百度地图":
                navigateBaidu();
                break;
        }

    }

    /**
     * Checks four map apps in a fixed order, so the dialog lists only the installed ones, in that
     * order. When none is found, it shows a toast and opens no dialog.
     */
    private void onNavigationClick(View view) {
        GPSMapSelectAdapter adapter = new GPSMapSelectAdapter();

        boolean hasAmap = isAppInstalled("com.autonavi.minimap");
        boolean hasGoogle = isAppInstalled("com.google.android.apps.maps");
        boolean hasTencent = isAppInstalled("com.tencent.map");
        boolean hasBaidu = isAppInstalled("com.baidu.BaiduMap");

        List<String> mapHint = new ArrayList<>();

        if (hasAmap) {
            mapHint.add("高德地图");
        }

        if (hasGoogle) {
            mapHint.add("谷歌地图");
        }

        if (hasTencent) {
            mapHint.add("腾讯地图");
        }

        if (hasBaidu) {
            mapHint.add("百度地图");
        }

        if (mapHint.size() == 0) {
            AppUtils.showToast("请先安装地图app");
            return;
        }

        adapter.setDatas(mapHint);
        // A tap on a row passes that row's label to onMapSelected. MapSelectDialogBinder wires the
        // list and the dismiss taps once the layout is inflated.
        adapter.setListener(this::onMapSelected);

        CustomViewDialog customViewDialog = new CustomViewDialog(context);
        customViewDialog.inflateView(R.layout.view_select_map_dialog, new MapSelectDialogBinder(this, adapter, customViewDialog)).show();

    }

    private void navigateAmap() {
        try {
            // Passes the coordinates unconverted. setPackage limits the intent to that one app; if
            // the app is absent, startActivity throws ActivityNotFoundException, which is caught
            // below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=appname&dlat=" + latitude + "&dlon=" + longitude + "&dev=0"));
            intent.setPackage("com.autonavi.minimap");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装高德地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateBaidu() {
        try {
            // Converts the point to BD-09 first; elements 0 and 1 of the result follow latlng: in
            // that order.
            double[] bd09Cord = CoordinateUtils.wgs84ToBd09(latitude, longitude);
            Intent baiduIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?" +
                    "coord_type= bd09ll&destination=latlng:" +
                    bd09Cord[0] + "," +
                    bd09Cord[1] +
                    "|name:目的地&mode=driving"));
            baiduIntent.setPackage("com.baidu.BaiduMap");
            startActivity(baiduIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装百度地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateGoogle() {
        try {
            double[] gcj02Cord = CoordinateUtils.wgs84ToGcj02(latitude, longitude);
            // The https directions URL carries the unconverted latitude and longitude; setPackage
            // sends it to the Google Maps app rather than a browser.
            Intent googleIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude));
            googleIntent.setPackage("com.google.android.apps.maps");
            startActivity(googleIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装谷歌地图", Toast.LENGTH_SHORT).show();
        }
    }

    private void navigateTencent() {
        try {
            // With no setPackage call, the system resolves the qqmap scheme to whichever app
            // handles it; if none does, the toast below is shown.
            Intent tencentIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "qqmap://map/routeplan?" +
                            "type=drive&" +
                            "fromcoord=CurrentLocation&" +
                            "to=目的地&" +
                            "tocoord=" + latitude + "," + longitude + "&" +
                            "referer=myapp"
            ));
            startActivity(tencentIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "请先安装腾讯地图", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initData2() {
        // Decided once here; every later branch on useGoogleMap follows this value for the life of
        // the activity.
        useGoogleMap = !MapChoice.shouldUseAMap(context);
        googleMapView = findViewById(R.id.mv_google);
        amapView = findViewById(R.id.mv_amap);
        ImageView iv_help = findViewById(R.id.iv_help);
        ImageView iv_footprint = findViewById(R.id.iv_footprint);
        ImageView iv_navigation = findViewById(R.id.iv_navigation);
        ImageView iv_location = findViewById(R.id.iv_location);
        titleView = findViewById(R.id.tv_title);

        iv_help.setOnClickListener(this::onHelpClick);
        iv_footprint.setOnClickListener(this::onFootprintClick);
        iv_location.setOnClickListener(this::onLocationClick);
        iv_navigation.setOnClickListener(this::onNavigationClick);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Forwards only to the map view that initSavedState created, since the other one never
        // received onCreate; onPause, onResume and onSaveInstanceState follow the same rule.
        if (!useGoogleMap) {
            if (amapView != null) {
                amapView.onDestroy();
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onDestroy();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!useGoogleMap) {
            if (amapView != null) {
                amapView.onPause();
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!useGoogleMap) {
            if (amapView != null) {
                amapView.onResume();
            }
        } else {

            if (googleMapView != null) {
                googleMapView.onResume();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the active map view add its own state to outState.
        if (!useGoogleMap) {
            if (amapView != null) {
                amapView.onSaveInstanceState(outState);
            }
        } else {
            if (googleMapView != null) {
                googleMapView.onSaveInstanceState(outState);
            }
        }
    }


    @Override
    protected Lifecycle2 createPresenter() {
        // Returns null, so no presenter is created for this screen.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps_main;
    }

    @Override
    protected void initSavedState(Bundle saveInstanceState) {
        // Needs initData2 to have set useGoogleMap and found both map views, because it
        // dereferences them here. The unused view is set to GONE and never gets onCreate or setup.
        if (!useGoogleMap) {

            amapView.setVisibility(View.VISIBLE);
            googleMapView.setVisibility(View.GONE);
            amapView.onCreate(saveInstanceState);
            initAmap();
        } else {

            amapView.setVisibility(View.GONE);
            googleMapView.setVisibility(View.VISIBLE);
            googleMapView.onCreate(saveInstanceState);
            initGoogleMap();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Makes the status and navigation bars transparent with dark icons, and passes toolbar as
        // the title bar.
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
    }

}
