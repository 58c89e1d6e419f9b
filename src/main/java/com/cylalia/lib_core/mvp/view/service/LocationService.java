/*
 * Foreground service that streams the phone's location to the wearable. onCreate picks one
 * provider through MapChoice.shouldUseAMap: either the AMap client or Google's fused location
 * client. Both request high-accuracy fixes about every 800 ms, and each fix's latitude, longitude
 * and coordinate type go to the helper held by MyApp. onStartCommand, which Android calls after
 * onCreate, posts the ongoing notification and moves the service to the foreground. onDestroy
 * stops whichever client was started.
 */
package com.cylalia.lib_core.mvp.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;

public class LocationService extends Service {
    /**
     * Only the AMap pair or the fused pair is ever set, depending on the provider chosen in
     * onCreate. onDestroy checks each for null to know which one to stop.
     */
    private AMapLocationClient amapClient;
    private AMapLocationClientOption amapOption;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (MapChoice.shouldUseAMap(this)) {
            startAmapLocation();
        } else {
            startFusedLocation();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 启动前台服务
        startForegroundNotification();
        // After the system kills the service, START_STICKY brings it back and calls onStartCommand
        // again. The intent is unused here, so a null intent on restart is harmless.
        return START_STICKY; // 确保服务被系统杀死后能重新启动
    }

    // 定位逻辑实现
    private void startAmapLocation() {
        // The AMap constructor throws a checked exception. Wrapping it makes a failure end
        // onCreate with an unchecked exception.
        try {
            amapClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        amapOption = new AMapLocationClientOption();
        amapOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        amapOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        amapOption.setNeedAddress(false);
        // Mock locations are accepted. Continuous mode with an 800 ms interval keeps fixes coming
        // instead of returning a single one.
        amapOption.setMockEnable(true);
        amapOption.setOnceLocationLatest(false);
        amapOption.setInterval(800L);
        amapClient.setLocationOption(amapOption);
        amapClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A nonzero error code marks a failed fix, which is dropped without being logged
                // or sent.
                if (aMapLocation.getErrorCode() != 0) {
                    // 定位失败
                    return;
                }
                // The message text goes in the logger's first argument and the coordinate type in
                // its second.
                Logger.logWarning("获取到定位信息 latitude " + aMapLocation.getLatitude() + " longitude " + aMapLocation.getLongitude(), aMapLocation.getCoordType());
                ((MyApp) LocationService.this.getApplication()).helper.sendLocationToDevice(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getCoordType());
            }
        });
        Logger.logTagged("TAG", "registerListen: 开启高德地图定位=====");
        amapClient.startLocation();
    }

    private void startFusedLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    // One result can batch several fixes. Each non-null fix is sent on its own, so
                    // three fixes mean three sends.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            // 发送数据到设备
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // The fused provider reports WGS84 coordinates, so the type is fixed
                            // rather than read from each fix.
                            String coordType = "WGS84"; // FusedLocationProviderClient默认使用WGS84坐标系
                            Logger.logMessage("获取到定位信息 latitude " + latitude + " longitude " + longitude + ", CoordType: " + coordType);
                            ((MyApp) LocationService.this.getApplication()).helper.sendLocationToDevice(latitude, longitude, coordType);
                        }
                    }
                }
            }
        };
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Fixes are requested every 800 ms but are accepted as often as every 400 ms when they are
        // available.
        locationRequest.setInterval(800L);
        locationRequest.setFastestInterval(400L);
        Logger.logTagged("TAG", "registerListen: 开启Google地图定位=====");
        // With a null Looper, callbacks arrive on the calling thread's Looper, which here is the
        // main thread running onCreate.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    private void startForegroundNotification() {
        // Creating a channel whose ID already exists does not add a duplicate, so running this on
        // every start is harmless.
        String CHANNEL_ID = "location_service_channel";
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Location Service",
                    NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }

            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("Location Service Running")
                    .setContentText("Tracking your location in the background")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        } else {
            // 对于Android 8.0以下版本，不需要创建NotificationChannel
            notification = new Notification.Builder(this)
                    .setContentTitle("Location Service Running")
                    .setContentText("Tracking your location in the background")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        }

        // A foreground notification ID must be nonzero. Reusing 1 on every start replaces the same
        // notification instead of adding one.
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理资源，比如取消定位监听
        if (amapClient != null) {
            amapClient.stopLocation();
            amapClient.onDestroy();
        }
        if (fusedLocationClient != null) {
            // Removal needs the same callback instance that was registered.
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
    }
}
