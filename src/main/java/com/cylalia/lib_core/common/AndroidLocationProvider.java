/*
 * Gets one-shot locations and starts or stops a background location service for the Tallaren
 * layer, using AMap or Google fused location as MapChoice decides. getLocation blocks its caller
 * on a CountDownLatch while a HandlerThread requests a fix. The callback classes fill the shared
 * GxLocation and count the latch down. When neither fine nor coarse permission is held, calls
 * divert into a UI-thread permission flow. That flow shows a background-location tip, then makes
 * an RxPermissions request for coarse and fine location, then prompts again for background
 * location on Android 10 and up. It ends in startLocationIfPermitted, which starts
 * LocationService.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.tallaren.mas.common.TallarenLocationProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.mvp.view.fragment.SportAllDataFragment;
import com.cylalia.lib_core.mvp.view.service.LocationService;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.mvp.ActivityStack;

/**
 * Location source for the Tallaren layer, using either AMap or Google fused location as MapChoice
 * decides.
 */
public class AndroidLocationProvider extends TallarenLocationProvider {

    /**
     * Used for permission checks, string resources and starting or stopping LocationService;
     * dialogs use the top activity instead, since they need an activity.
     */
    private final Context context;

    public AndroidLocationProvider(Context context){
        this.context = context;
    }

    /**
     * 获取一次定位，最多等待 8 秒
     */
    @Override
    public GxLocation getLocation(String userID, String timeStamp, Integer interval) {
        // Default result, returned unchanged when no permission is held, when the wait times out
        // or when a callback reports failure; the callbacks overwrite its fields only on success.
        GxLocation location = new GxLocation(LocationCode.UNKNOWN_ERROR, "Can't get lcoation");
        // A fix is only attempted when at least one of fine or coarse permission is granted;
        // otherwise the permission flow starts on the UI thread and the caller gets the default
        // result at once.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestBackgroundPermissionAsync();
            return location;
        }
        // Checked once per call; the fused branch returns before any AMap object is created.
        boolean useAMap = MapChoice.shouldUseAMap(context);
        // requestFusedLocation runs on this thread and passes a null Looper, so the fused
        // callbacks are delivered on this thread's looper rather than the blocked caller's.
        HandlerThread handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // A count of one: the first callback to count down, success or failure, ends the wait.
        CountDownLatch latch = new CountDownLatch(1);
        if (!useAMap) {
            try {
                FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
                handler.post(() -> requestFusedLocation(fusedLocationProviderClient, latch, location));
                // This blocks the caller for up to 8 seconds. On timeout the thread is kept so the
                // callback can still remove its updates there; both cases fall through to the return.
                if (latch.await(8, TimeUnit.SECONDS)) {
                    // quitSafely still lets any messages already queued on the looper run before
                    // it stops.
                    handlerThread.quitSafely();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The fused path always returns here, so none of the AMap code below runs for it.
            return location;
        }
        try {
            // The client is created on the calling thread, while its option and listener are set
            // and it is started on the handler thread.
            AMapLocationClient locationClient = new  AMapLocationClient(context);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            handler.post(() -> requestAmapLocation(mLocationOption, locationClient, latch, location));
            // The await result is ignored: after a fix or after 8 seconds the client is destroyed
            // and the thread quit, so the caller waits at most 8 seconds before the cleanup.
            latch.await(8, TimeUnit.SECONDS);
            locationClient.onDestroy();
            handlerThread.quitSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * 请求定位权限，授权后启动定位服务
     */
    @Override
    public LocationCode registerListen(String userID, String timeStamp) {
        // Always reports SUCCESS because the permission flow and the service start run later on
        // the UI thread; the return says nothing about whether permission was granted or the
        // service started.
        requestBackgroundPermissionAsync();
        return LocationCode.SUCCESS;
    }

    @Override
    public LocationCode unregisterListen() {
        // Without location permission the permission flow is started instead and NOT_PERMISSION is
        // returned, and no stop is sent to LocationService.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestBackgroundPermissionAsync();
            return LocationCode.NOT_PERMISSION;
        }
        HandlerThread handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        try {
            // quitSafely right after posting still lets the queued stop run before the looper
            // ends, so the call returns without waiting for the stop.
            handler.post(this::stopLocationService);
            handlerThread.quitSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LocationCode.SUCCESS;
    }

    public Activity getCurrentActivity() {
        // May return null when no activity is on the stack, in which case
        // checkBackgroundPermission and requestLocationPermissions return early.
        return ActivityStack.getInstance().getTopActivity();
    }


    private void requestFusedLocation(FusedLocationProviderClient fusedLocationProviderClient,
                                      CountDownLatch latch, GxLocation location) {
        // High accuracy at a 3 second interval with up to 1000 updates; FusedLocationCallback
        // removes the updates after its first non-null location.
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        //设置希望更新的次数
        request.setNumUpdates(1000).setInterval(3000);
        //设置请求位置变更的监听
        fusedLocationProviderClient.requestLocationUpdates(request, new FusedLocationCallback(this, latch, location, fusedLocationProviderClient), null /* Looper */);
    }

    private void requestAmapLocation(AMapLocationClientOption option,
                                     AMapLocationClient aMapLocationClient, CountDownLatch latch, GxLocation location) {
        //若为高德地图
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks AMap for a single, latest fix; the callback also stops the client, so one result
        // ends the request.
        option.setOnceLocationLatest(true);
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        // Address lookup is off because only coordinates and coordinate type are copied into the
        // result.
        option.setNeedAddress(false);
        option.setMockEnable(true);
        aMapLocationClient.setLocationOption(option);
        aMapLocationClient.setLocationListener(new AmapLocationCallback(this, latch, aMapLocationClient, location));
        // The listener is installed before startLocation, so the first result has somewhere to go.
        aMapLocationClient.startLocation();
    }

    /**
     * 在主线程检查后台定位权限
     */
    private void requestBackgroundPermissionAsync() {
        // Dialogs and permission requests need the UI thread, while getLocation and the register
        // calls may run on any thread.
        AppUtils.runOnUiThread(() -> checkBackgroundPermission());
    }

    /**
     * 后台获取位置提示框
     */
    private void checkBackgroundPermission() {
        // Without background permission a tip dialog comes first, and confirming it leads to the
        // foreground permission request; with background permission already held, that request
        // runs straight away.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Activity activity = getCurrentActivity();
            // With no activity to host the dialog, the flow stops without any message.
            if (activity == null) return;
            new MaterialAlertDialogBuilder(activity)
                    .setTitle(context.getString(R.string.string_tip))
                    .setMessage(String.format(context.getString(R.string.string_permission_background_location_tips), context.getString(R.string.app_name)))
                    .setPositiveButton(R.string.sure, (dialogInterface, i) -> {
                        onBackgroundTipConfirmed(dialogInterface, i);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, i) -> {
                        // Cancel only closes the dialog; no permission is requested and no service
                        // is started.
                        dialog.dismiss();
                    })
                    .create().show();

            return;
        }
        requestLocationPermissions();
    }

    private void onBackgroundTipConfirmed(DialogInterface dialogInterface, int i) {
        requestLocationPermissions();
    }

    private void startLocationService() {
        Intent serviceIntent = new Intent(context, LocationService.class);
        // From Android 8 a service started this way must call startForeground shortly after
        // starting, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 (O) 及以上
            context.startForegroundService(serviceIntent);
        } else {
            // Android 8 以下
            context.startService(serviceIntent);
        }
    }

    private void stopLocationService() {
        Intent serviceIntent = new Intent(context, LocationService.class);
        context.stopService(serviceIntent);
        Logger.logTagged("TAG", "registerListen: 关闭高德地图定位=====");
    }

    private void requestLocationPermissions() {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // RxPermissions needs a host activity, so the request is skipped when none is on top.
        RxPermissions rxPermissions = new RxPermissions(activity);
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // requestEach emits one Permission per requested name, and each is only logged; the
        // decision is made in onComplete after both have been handled.
        rxPermissions.requestEach(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {
                        Logger.logInfo(SportAllDataFragment.class.getSimpleName(), "permission.name = " + permission.name
                                + ", " + permission.granted + ", " + permission.shouldShowRequestPermissionRationale);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // onComplete runs whatever the user chose; startLocationIfPermitted checks
                        // again and restarts the flow when neither permission was granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 (Q) 及以上版本
                            // From Android 10 background location is a separate permission, so a
                            // second prompt is shown while it is missing.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                startLocationIfPermitted();
                            } else {
                                showBackgroundLocationTip();
                            }
                        } else { // Android 10 以下版本直接启动服务
                            startLocationIfPermitted();
                        }
                    }
                });
    }

    private void showBackgroundLocationTip() {
        // Confirming requests all three location permissions together and starts the service only
        // on the callback's success; cancelling starts it with whatever foreground permission is
        // already held.
        new MaterialAlertDialogBuilder(getCurrentActivity())
                .setTitle(context.getString(R.string.string_tip))
                .setMessage(String.format(context.getString(R.string.string_permission_background_location_tips2), context.getString(R.string.app_name)))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        PermissionManager.getInstance().requestPermissions(getCurrentActivity(), new PermissionManager.PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                startLocationIfPermitted();
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startLocationIfPermitted();
                    }
                })
                .create().show();
    }

    private void startLocationIfPermitted() {
        // Checked again because the user may have denied both in the preceding prompt; in that
        // case the whole flow begins again from the background tip.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestBackgroundPermissionAsync();
            return;
        }

        // The service is started from a fresh thread, and quitSafely right after posting still
        // lets that start run.
        HandlerThread handlerThread = new HandlerThread("LocationThread");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        try {
            // 子线程
            handler.post(this::startLocationService);
            handlerThread.quitSafely();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
