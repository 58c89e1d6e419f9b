/*
 * Supplies one-off device locations and runs the location-permission flow that ends in starting or
 * stopping LocationService. getLocation picks the AMap client or Google's fused client per
 * MapChoice, runs the request on a fresh HandlerThread and blocks the caller on a CountDownLatch
 * for up to eight seconds, handing the callback objects the latch and the result object to fill.
 * Permission handling is a chain: checkBackgroundPermission posts to AppExecutor, then
 * showRequestLocationPermissionDialog, requestLocationPermissions via RxPermissions, possibly
 * showBackgroundLocationDialog, and finally startLocationServiceIfPermitted. Permission checks and
 * strings use mContext, while dialogs are shown on the top activity from ActivityStack.
 */
package com.cylalia.lib_core.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.tallaren.mas.common.TallarenLocationProvider;
import com.tallaren.mas.common.GxLogger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.mvp.ActivityStack;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.mgmobi.AppExecutor;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.fragment.SportAllDataFragment;
import com.cylalia.lib_core.mvp.view.service.LocationService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MapLocationProvider extends TallarenLocationProvider {
    /**
     * Used for every permission check, string lookup and service Intent here; it is stored as
     * given.
     */
    public final Context mContext;

    public MapLocationProvider(Context context) {
        this.mContext = context;
    }

    @Override
    public GxLocation getLocation() {
        // The same instance is passed to the callback, and whatever it holds after the wait is
        // returned; with no permission it is returned untouched.
        GxLocation location = new GxLocation(LocationCode.UNKNOWN_ERROR, "Can't get lcoation");
        // The check fails only when both fine and coarse are denied, so either one is enough to
        // proceed.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Starts the asynchronous permission flow and returns the error result at once; the
            // caller does not wait for the user's answer.
            checkBackgroundPermission();
            return location;
        }
        boolean useAmap = MapChoice.useAmap(mContext);

        // A new thread per call gives the location client a Looper to deliver callbacks on,
        // because the calling thread sits blocked on the latch.
        HandlerThread handlerLocalThread = new HandlerThread("LocationThread");
        handlerLocalThread.start();
        Looper mApiLooper = handlerLocalThread.getLooper();
        Handler mApiHandler = new Handler(mApiLooper);
        CountDownLatch latch = new CountDownLatch(1);
        if (!useAmap) {
            try {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(mContext);
                mApiHandler.post(() -> {
                    requestFusedLocation(client, latch, location);
                });
                // await with a timeout returns false after 8 seconds instead of throwing; the
                // return value is ignored, so a timeout just returns the current state of
                // location.
                latch.await(8, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                final AMapLocationClient mLocationClient = new AMapLocationClient(mContext);
                final AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mApiHandler.post(() -> {
                    startAmapLocation(mLocationOption, mLocationClient, latch, location);
                });
                latch.await(8, TimeUnit.SECONDS);
                // Runs after the wait whether or not a fix arrived.
                mLocationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // quitSafely stops the loop after messages already due have run; callbacks arriving later
        // on this thread are not delivered.
        handlerLocalThread.quitSafely();
        return location;
    }


    /**
     * May return null when no activity is on the stack; the dialog and permission paths check for
     * this before using it.
     */
    public Activity getActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    public final void requestFusedLocation(FusedLocationProviderClient client, CountDownLatch latch, TallarenLocationProvider.GxLocation location) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Asks for a single high-accuracy update, so the request ends after the first fix; the
        // 3000 ms interval only sets the desired update rate.
        locationRequest.setNumUpdates(1).setInterval(3000);
        // A null Looper makes Play services deliver on the calling thread's Looper, which here is
        // the HandlerThread, since this runs from mApiHandler.
        client.requestLocationUpdates(locationRequest, new FusedLocationCallback(this, latch, location, client), null);
    }

    public final void startAmapLocation(AMapLocationClientOption mLocationOption, AMapLocationClient mLocationClient, CountDownLatch latch, TallarenLocationProvider.GxLocation location) {
        // Configures one latest high-accuracy fix for sport use, with no reverse-geocoded address
        // and mock locations allowed.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mLocationOption.setNeedAddress(false);
        mLocationOption.setMockEnable(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位监听
        mLocationClient.setLocationListener(new AmapLocationCallback(this, latch, mLocationClient, location));
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * 检查后台定位权限，未授予时弹窗提示
     */
    public final void showRequestLocationPermissionDialog() {
        // If background access is already granted, the explanatory dialog is skipped and
        // fine/coarse are requested directly; otherwise the user must confirm the dialog first.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationPermissions();
        } else {
            Activity activity = getActivity();
            // With no foreground activity nothing is shown and no permission is requested.
            if (activity == null) {
                return;
            }
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(mContext.getString(R.string.string_tip))
                    .setMessage(String.format(mContext.getString(R.string.string_permission_background_location_tips), mContext.getString(R.string.app_name)))
                    .setPositiveButton(R.string.sure, (dialog, which) -> requestLocationPermissions())
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    public final void startLocationService() {
        Intent intent = new Intent(mContext, LocationService.class);
        // From API 26 a service started this way must be started as a foreground service, and the
        // service then has to call startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    public final void stopLocationService() {
        Intent intent = new Intent(mContext, LocationService.class);
        mContext.stopService(intent);
        // The log line is written every time, whether or not the service was running.
        GxLogger.getInstance().info("TAG", "registerListen: 关闭高德地图定位=====");
    }

    @Override
    public LocationCode registerListen() {
        checkBackgroundPermission();
        return LocationCode.SUCCESS;
    }

    /**
     * 检查后台定位权限
     */
    public final void checkBackgroundPermission() {
        // Hands the dialog flow to AppExecutor, so the caller returns before any dialog appears.
        AppExecutor.post(() -> {
            showRequestLocationPermissionDialog();
        });
    }

    /**
     * 校验定位权限
     */
    public final void requestLocationPermissions() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The permission request is bound to whatever activity is on top at this moment.
        RxPermissions rxPermissions = new RxPermissions(activity);
        String[] array = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        // onNext only logs each result; the decision is made in onComplete, after every requested
        // permission has been reported. onError is empty, so an error ends the chain without
        // starting the service.
        Observer<Permission> observer = new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Permission permission) {
                Logger.log(SportAllDataFragment.class.getSimpleName(),
                        "permission.name = " + permission.name + ", " + permission.granted + ", " + permission.shouldShowRequestPermissionRationale);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // From Android 10 background location is a separate permission, so it is checked
                // after fine/coarse have been handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Android 10 及以上版本
                    // 检查是否授予后台定位权限
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // 已授予后台定位权限
                        startLocationServiceIfPermitted();

                    } else {
                        // The user is offered a second request that includes background access.
                        showBackgroundLocationDialog();
                    }
                } else {
                    // Android 10 以下版本
                    startLocationServiceIfPermitted();
                }
            }
        };
        // requestEach emits one Permission per array entry, two here, and then completes, which
        // triggers onComplete.
        rxPermissions.requestEach(array).subscribe(observer);
    }

    public final void showBackgroundLocationDialog() {
        new MaterialAlertDialogBuilder(this.getActivity())
                .setTitle(mContext.getString(R.string.string_tip))
                .setMessage(String.format(mContext.getString(R.string.string_permission_background_location_tips2), mContext.getString(R.string.app_name)))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Requests all three permissions together; the service starts from this
                        // path only through onSuccess.
                        PermissionManager.getInstance().requestPermissions(getActivity(), new PermissionManager.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                startLocationServiceIfPermitted();
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        );
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling still starts the service, relying on foreground permission
                        // alone.
                        startLocationServiceIfPermitted();
                    }
                })
                .create().show();
    }

    @Override
    public LocationCode unregisterListen() {
        // With both fine and coarse denied, the permission flow is restarted and NOT_PERMISSION
        // returned; otherwise the service is stopped and SUCCESS returned.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            checkBackgroundPermission();
            return LocationCode.NOT_PERMISSION;
        } else {
            HandlerThread handlerLocalThread = new HandlerThread("LocationThread");
            handlerLocalThread.start();
            Looper mApiLooper = handlerLocalThread.getLooper();
            Handler mApiHandler = new Handler(mApiLooper);

            try {
                mApiHandler.post(() -> {
                    stopLocationService();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The stop message was posted before this call, so it is already due and quitSafely
            // still lets it run before the loop ends.
            handlerLocalThread.quitSafely();
        }
        return LocationCode.SUCCESS;
    }

    /**
     * 判断定位权限并启动Service
     */
    public final void startLocationServiceIfPermitted() {
        // Falls back to the permission flow when both are denied, which can loop back here once
        // the user grants access.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            checkBackgroundPermission();
        } else {
            HandlerThread handlerLocalThread = new HandlerThread("LocationThread");
            handlerLocalThread.start();
            Looper mApiLooper = handlerLocalThread.getLooper();
            Handler mApiHandler = new Handler(mApiLooper);
            try {
                mApiHandler.post(() -> {
                    startLocationService();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // As in unregisterListen, the posted start message is already queued and runs before
            // the thread quits.
            handlerLocalThread.quitSafely();
        }
    }
}
