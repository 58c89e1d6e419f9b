package com.lanremex.WearPro.mvp.view.service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import b.d.a.b_2;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.WearProApp;
import com.lanremex.WearPro.base.ActivityStack;
import com.lanremex.WearPro.base.BaseBluetoothDataService;
import com.lanremex.WearPro.bean.dao.DeviceAdapterData;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.device.DeviceManager;
import com.lanremex.WearPro.device.atk.AtkCommand;
import com.lanremex.WearPro.device.listener.DeviceDataListener;
import com.lanremex.WearPro.device.type.DevicePlatform;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.AtkSyncManager;
import com.lanremex.WearPro.manager.AudioBluetoothManager;
import com.lanremex.WearPro.manager.BluetoothHelper;
import com.lanremex.WearPro.manager.CommandSender;
import com.lanremex.WearPro.manager.ContactSyncManager;
import com.lanremex.WearPro.manager.DataSyncManager;
import com.lanremex.WearPro.manager.LocalStateManager;
import com.lanremex.WearPro.manager.MessageEvent;
import com.lanremex.WearPro.manager.MusicController;
import com.lanremex.WearPro.manager.QRCodeSyncManager;
import com.lanremex.WearPro.manager.SettingsController;
import com.lanremex.WearPro.manager.SportGpsManager;
import com.lanremex.WearPro.manager.WearableDataController;
import com.lanremex.WearPro.module.contract.WearProServicePresenter;
import com.lanremex.WearPro.module.contract.WearProServiceView;
import com.lanremex.WearPro.module.presenter.WearProServicePresenterImpl;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.HexUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.NetworkUtil;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.lanremex.WearPro.mvp.view.activity.CameraActivity;
import com.lanremex.WearPro.mvp.view.activity.OnePixelActivity;
import com.lanremex.WearPro.notification.CallAndSmsReceive;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.i.d_2;
import com.htsmart.wristband2.bean.i.e_2;
import com.htsmart.wristband2.bean.i.g_2;
import com.htsmart.wristband2.bean.i.i_2;
import com.htsmart.wristband2.bean.i.k;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A started, sticky service that takes device callbacks and sends each device family's data to the
 * presenter and EventBus. Types 1, 3 and 7 use getBleDevice(), type 9 getFrkDevice(), type 2
 * CommandSender, and type 6 SettingsController.
 */
public class WearProService extends BaseBluetoothDataService<WearProServicePresenter>
    implements WearProServiceView, DeviceDataListener, SportGpsManager.OnSportGpsListener {

    private static final String TAG = WearProService.class.getSimpleName();
    private Context context;
    private CallAndSmsReceive callReceiver;
    private SystemEventReceiver systemEventReceiver;
    private AlertDialog findDeviceDialog;
    /**
     * Prevents a second bindTimeoutTask loop from being queued. It is reset on
     * response_connect_fail.
     */
    private boolean bindTimeoutScheduled = false;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only one handled. It re-queues bindTimeoutTask 15 s out, and that
            // is how the task repeats.
            if (msg.what == 1) {
                handler.postDelayed(bindTimeoutTask, 15000);
            }
        }
    };

    /**
     * These hold partial MTK multi-part replies until the last part arrives. They are cleared only
     * when a transfer completes.
     */
    private final StringBuffer sleepBuffer = new StringBuffer();
    private final StringBuffer stepBuffer = new StringBuffer();
    private final StringBuffer sportDataBuffer = new StringBuffer();
    /**
     * The queue of sport history ids. The head is the item whose detail was requested last.
     */
    private final ArrayList<String> sportHistoryItems = new ArrayList<>();
    private boolean cameraOpened = false;
    /**
     * True only while a silent type 4 repeat pass is running.
     */
    private boolean receivingData = false;
    private boolean bluetoothEnabled = false;

    /**
     * This runs 60 s after receive_step_data_start unless receive_data_success or
     * response_connect_fail removes it first. It resets the sync state before disconnecting, so
     * the next connection starts clean.
     */
    private final Runnable receiveTimeoutTask = () -> {
        DataSyncManager.getInstance().resetSync();
        DataSyncManager.getInstance().setSyncing(false);
        DeviceManager.getInstance().disconnect();
        EventBus.getDefault().post(new MessageEvent("receive_data_time_out"));
    };

    // 连接期间每15秒重复执行一次
    private final Runnable bindTimeoutTask = () -> {
        // The loop continues only while the type is 6 and the state is 2. Once either changes,
        // message 1 is not sent and the loop ends. The sedentary reminder is skipped while a data
        // sync is running.
        if (DeviceManager.getInstance().getDeviceType() == 6 && DeviceManager.getInstance().getConnectState()
            == 2) {
            if (!DataSyncManager.getInstance().isSyncing()) {
                SettingsController.getInstance().syncSedentaryReminder();
            }
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * This is the repeat pass for type 4. It sets receivingData to true, so the progress observer
     * in initMapAndDataListeners skips its start, progress and success events. When that pass ends
     * (127) or fails, the observer clears the flag and queues this task again 20 s later. The
     * result is a silent resync every 20 s while connected and b_2.d().f() is false.
     */
    private final Runnable healthSyncRetryTask = () -> {
        if (DeviceManager.getInstance().getDeviceType() == 4 && DeviceManager.getInstance().getConnectState()
            == 2 &&
            !b_2.d().f()) {
            receivingData = true;
            syncHealthData();
        }
    };

    private void openCameraIfPermitted() {
        // If the camera is already marked open, this call only clears that mark, so a repeated
        // request toggles instead of reopening.
        if (!AppDataManager.getInstance().isCameraOpen()) {
            int typeCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int typeFile = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both camera and storage permission are required. If either is missing, the UI is
            // told instead.
            if (typeCamera != PackageManager.PERMISSION_GRANTED || typeFile != PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new MessageEvent("open_camera_no_permission"));
            } else {
                // In the foreground the UI opens the camera through EventBus. In the background
                // the service starts CameraActivity itself.
                if (ActivityStack.getInstance().isForeground()) {
                    EventBus.getDefault().post(new MessageEvent("open_camera"));
                } else {
                    CameraActivity.start(context);
                }
            }
        } else {
            AppDataManager.getInstance().setCameraOpen(false);
        }
    }

    private void showFindDeviceDialog() {
        // This is posted to the main looper so the dialog is built and shown on the main thread,
        // whatever thread calls it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any earlier dialog is closed first, so at most one is ever shown.
                if (findDeviceDialog != null) {
                    findDeviceDialog.dismiss();
                    findDeviceDialog = null;
                }

                // A find request that arrives while already ringing stops the ring instead, so
                // repeated requests toggle. The ring starts even when no overlay permission lets
                // the dialog appear.
                if (!LocalStateManager.getInstance().isRinging()) {
                    if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(WearProService.this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.cancel_the_bell_ring);
                        builder.setPositiveButton(R.string.cancel,
                            (dialog, which) -> {
                                // A connected device is told to stop its find-phone state: types
                                // 1, 3 and 7 through getBleDevice(), type 9 through
                                // getFrkDevice(). The local ring stops in every case.
                                if (DeviceManager.getInstance().getConnectState() == 2 && (DeviceManager.getInstance().getDeviceType()
                                    == 1 || DeviceManager.getInstance().getDeviceType() == 3 || DeviceManager.getInstance().getDeviceType() == 7)) {
                                    DeviceManager.getInstance().getBleDevice().stopFindPhone();
                                } else if (DeviceManager.getInstance().getConnectState() == 2 && DeviceManager.getInstance().getDeviceType()
                                    == 9) {
                                    DeviceManager.getInstance().getFrkDevice().stopFindPhone();
                                }
                                LocalStateManager.getInstance().stopRing();
                            });
                        builder.setCancelable(false);
                        findDeviceDialog = builder.create();
                        // A Service has no activity window, so the dialog needs an overlay window
                        // type: TYPE_APPLICATION_OVERLAY from API 26, TYPE_SYSTEM_ALERT before
                        // that.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Objects.requireNonNull(findDeviceDialog.getWindow())
                                .setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            Objects.requireNonNull(findDeviceDialog.getWindow())
                                .setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }
                        findDeviceDialog.setCanceledOnTouchOutside(false);
                        findDeviceDialog.setCancelable(false);
                        findDeviceDialog.show();
                    }
                    LocalStateManager.getInstance().startRing();
                } else {
                    LocalStateManager.getInstance().stopRing();
                }

            }
        });
    }

    private void registerCallAndSmsReceiver() {
        // The previous receiver is unregistered first. This method runs again on open_notification
        // and would otherwise register a second receiver.
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
        callReceiver = new CallAndSmsReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(callReceiver, filter);
    }

    private void syncHealthData() {
        // delayError is true, so queued responses are handled before an error is delivered. The
        // case label from resp.b() picks the parser. Lists are saved only when non-empty, and
        // unknown codes are skipped.
        b_2.d()
            .j().observeOn(Schedulers.io(), true)
            .flatMapCompletable(resp -> {
                switch (resp.b()) {
                    case -1:
                        com.htsmart.wristband2.bean.i.l totalData =
                            b.d.a.g.b_2.h(resp.c());
                        Logger.info(TAG,
                            "todayTotalData = " + totalData.e() + " ; step = " + totalData.d() + " ; " +
                                "heart = " + totalData.c());
                        presenter.saveHtTodayTotalData(totalData);
                        break;
                    case 1:
                        List<k> stepDataList =
                            b.d.a.g.b_2.c(resp.c(), resp.a());
                        if (stepDataList != null && stepDataList.size() > 0) {
                            presenter.saveHtStepData(stepDataList);
                            for (k data1 : stepDataList) {
                                Logger.info(TAG, "stepData time = " + data1.a() + " ; " +
                                    "step = " + data1.d() + " ; calorie = " + data1.b() + " ; distance = " + data1.c());
                            }
                        }
                        break;
                    case 2:
                        List<g_2> sleepDataList =
                            b.d.a.g.b_2.a(resp.c(), resp.a());
                        if (sleepDataList != null && sleepDataList.size() > 0) {
                            presenter.saveHtSleepData(sleepDataList);
                            for (g_2 sleepData : sleepDataList) {
                                Logger.info(TAG, "sleepData = " + sleepData.a());
                                List<com.htsmart.wristband2.bean.i.h_2> sleepItemDataList =
                                    sleepData.b();
                                if (sleepItemDataList != null && sleepItemDataList.size() > 0) {
                                    for (com.htsmart.wristband2.bean.i.h_2
                                            sleepItemData : sleepItemDataList) {
                                        Logger.info(TAG, "sleepItemData startTime = " + sleepItemData.b() + " ; endTime = " + sleepItemData.a());
                                    }
                                }
                            }
                        }
                        break;
                    case 16:
                        List<i_2> sportDataList =
                            b.d.a.g.b_2.b(resp.c(), resp.a());
                        if (sportDataList != null && sportDataList.size() > 0) {
                            presenter.saveHtSportData(sportDataList);
                            for (com.htsmart.wristband2.bean.i.a_2 sportData : sportDataList) {
                                Logger.info(TAG, "sportData = " + sportData.a());
                            }
                        }
                        break;
                    case 3:
                        List<d_2> heartRateDataList =
                            b.d.a.g.b_2.e(resp.c());
                        if (heartRateDataList != null && heartRateDataList.size() > 0) {
                            presenter.saveHtHeartRateData(heartRateDataList);
                            for (d_2 heartRateData : heartRateDataList) {
                                Logger.info(TAG, "heartRateData = " + heartRateData.b()
                                    + " ; time = " + heartRateData.a());
                            }
                        }
                        break;
                    case 4:
                        List<e_2> oxygenDataList =
                            b.d.a.g.b_2.f(resp.c());
                        if (oxygenDataList != null && oxygenDataList.size() > 0) {
                            presenter.saveHtOxygenData(oxygenDataList);
                            for (e_2 oxygenData : oxygenDataList) {
                                Logger.info(TAG, "oxygenData = " + oxygenData.b()
                                    + " ; time = " + oxygenData.a());
                            }
                        }
                        break;
                    case 5:
                        List<com.htsmart.wristband2.bean.i.b_2> bloodPressureDataList =
                            b.d.a.g.b_2.c(resp.c());
                        if (bloodPressureDataList != null && bloodPressureDataList.size() > 0) {
                            presenter.saveHtBloodPressureData(bloodPressureDataList);
                            for (com.htsmart.wristband2.bean.i.b_2 bloodPressureData : bloodPressureDataList) {
                                Logger.info(TAG, "bloodPressureData dbp = " + bloodPressureData.b()
                                    + " ; sbp = " + bloodPressureData.c() + " ; time = " + bloodPressureData.a());
                            }
                        }
                        break;
                    case 6:
                        b.d.a.g.b_2.g(resp.c());
                        break;
                    case 7:
                        com.htsmart.wristband2.bean.i.c_2
                            deepRestData =
                            b.d.a.g.b_2.d(resp.c());
                        presenter.saveHtDeepRestData(deepRestData);
                        break;
                    default:
                        break;
                }
                return Completable.complete();
            })
            .doOnComplete(() -> {
            })
            .subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
    }

    private void syncTimeFormat() {
        String timeFormat = Settings.System.getString(
            context.getContentResolver(), Settings.System.TIME_12_24);
        // An unset or empty TIME_12_24 counts as 24-hour. For example, "12" makes is24 false, so
        // true is passed.
        boolean is24 = "24".equals(timeFormat) || TextUtils.isEmpty(timeFormat);
        com.htsmart.wristband2.bean.h.c_2 cfg = new com.htsmart.wristband2.bean.h.c_2();
        cfg.b(2, !is24);
        b_2.d()
            .a(cfg)
            .subscribe(new CompletableObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
    }


    static String getTag() {
        return TAG;
    }

    private void dismissFindDeviceDialog() {
        LocalStateManager.getInstance().stopRing();
        if (findDeviceDialog != null) {
            findDeviceDialog.dismiss();
            findDeviceDialog = null;
        }
    }

    private void endPhoneCall() {
        // From API 28 the call is ended through TelecomManager, and only when ANSWER_PHONE_CALLS
        // is granted. Without it nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                try {
                    if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                        Logger.info(TAG, "endCall");
                        telecomManager.endCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below API 28, TelephonyManager's hidden getITelephony is reached through reflection.
            // Any exception, including a missing method, is printed and ignored.
            try {
                TelephonyManager tm =
                    (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                Object iTelephony = getITelephony.invoke(tm);
                Method endCall = iTelephony.getClass().getMethod("endCall");
                endCall.setAccessible(true);
                endCall.invoke(iTelephony);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initMapAndDataListeners() {
        DeviceManager.getInstance().addListener(WearProService.this);
        // Every a(...) call here has a matching b(...) in onDestroy with the same argument; keep
        // the two lists in step.
        com.mediatek.wearable.u wearableController = com.mediatek.wearable.u.o();
        wearableController.a(com.mediatek.camera.service.b_2.f());
        wearableController.a(b.f.b.c.b_2.a(this));
        try {
            boolean isReceiveSms = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean isReadContact = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            // Whether this argument goes to a(...) or b(...) depends on both RECEIVE_SMS and
            // READ_CONTACTS. An exception is logged, and the remaining setup continues.
            if (isReceiveSms && isReadContact) {
                wearableController.a(b.f.b.a.a_2.a(this));
            } else {
                wearableController.b(b.f.b.a.a_2.a(this));
            }
        } catch (Exception e) {
            Logger.info(TAG, "mapController init error");
        }
        wearableController.a(b.f.b.e.a_2.a(this));
        wearableController.a(b.f.b.b.a_2.a(this));
        wearableController.a(WearableDataController.getInstance());
        wearableController.a(b.f.b.d.c_2.f());
        BluetoothHelper.getInstance().startAutoConnect();
        SportGpsManager.getInstance().setOnSportGpsListener(this);
        b_2.d()
            .k().subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Integer value) {
                    // 0 is the start and 127 the end. Any other non-negative value is forwarded as
                    // progress; for example, 40 posts receive_progress_data_success carrying 40. A
                    // null or negative value posts receive_data_time_out, even during a silent
                    // pass.
                    if (value != null && value >= 0) {
                        if (value == 0) {
                            // receivingData is true only during the silent repeat pass, when these
                            // UI events are skipped.
                            if (!receivingData) {
                                EventBus.getDefault().
                                    post(new MessageEvent("receive_step_data_start"));
                            }
                            Logger.warn(getTag(),
                                "和唐SDK数据开始同步");
                        } else if (value == 127) {
                            if (!receivingData) {
                                EventBus.getDefault().post(new MessageEvent("receive_data_success"));
                            }
                            Logger.warn(getTag(),
                                "和唐SDK数据同步成功");
                            receivingData = false;
                            // This rearms the silent repeat pass 20 s out. It is removed only on
                            // response_connect_fail and in onDestroy.
                            handler.postDelayed(healthSyncRetryTask, 20000);
                        } else {
                            if (!receivingData) {
                                EventBus.getDefault().post(new MessageEvent("receive_progress_data_success", value));
                            }
                            Logger.warn(getTag(),
                                "和唐SDK数据同步中" + value + "%");
                        }
                    } else {
                        EventBus.getDefault().post(new MessageEvent("receive_data_time_out"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.warn(getTag(),
                        "和唐SDK数据同步错误" + e.getMessage());
                    EventBus.getDefault().
                        post(new MessageEvent("receive_data_time_out"));
                    receivingData = false;
                    handler.postDelayed(healthSyncRetryTask, 20000);
                }

                @Override
                public void onComplete() {
                }
            });
        b_2.d()
            .c().observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Integer key) {
                    // Keys from this stream: 1 is find phone, 2 end call, 3 to 5 camera, and 11 to
                    // 15 music. Any other key is ignored.
                    switch (key) {
                        case 1:
                            showFindDeviceDialog();
                            break;
                        case 2:
                            endPhoneCall();
                            break;
                        case 3:
                            EventBus.getDefault().post(new MessageEvent("take_photo"));
                            break;
                        case 4:
                            openCameraIfPermitted();
                            break;
                        case 5:
                            EventBus.getDefault().post(new MessageEvent("exit_camera"));
                            break;
                        case 11:
                            // Only key 11 updates cameraOpened. It starts false, so the first
                            // press plays. Play and pause from other paths leave it unchanged.
                            if (cameraOpened) {
                                MusicController.getInstance().pause();
                                cameraOpened = false;
                            } else {
                                MusicController.getInstance().play();
                                cameraOpened = true;
                            }
                            break;
                        case 12:
                            MusicController.getInstance().previous();
                            break;
                        case 13:
                            MusicController.getInstance().next();
                            break;
                        case 14:
                            MusicController.getInstance().volumeUp();
                            break;
                        case 15:
                            MusicController.getInstance().volumeDown();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
    }


    private void registerBluetoothReceiver() {
        systemEventReceiver = new SystemEventReceiver();
        IntentFilter filter = new IntentFilter();
        // TIME_SET and LOCALE_CHANGED are given as plain action strings. All five actions are
        // handled in SystemEventReceiver.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(systemEventReceiver, filter);
    }

    private void startForegroundNotification() {
        NotificationManager mNotificationManager = (NotificationManager)
            getSystemService(Context.NOTIFICATION_SERVICE);
        // The service goes to the foreground only from API 26; below that it runs as a plain
        // started service. onDestroy stops foreground under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && mNotificationManager != null) {
            NotificationChannel serviceChannel = new NotificationChannel(
                "WearProService_Channel",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            );
            mNotificationManager.createNotificationChannel(serviceChannel);
            Notification notification = new Notification.Builder(getApplicationContext(),
                "WearProService_Channel")
                .build();
            startForeground(2323, notification);
        }
    }

    @Override
    public void onBindDeviceFailed() {
        super.onBindDeviceFailed();
        EventBus.getDefault().post(new MessageEvent("bind_device_fail"));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind");
        // The service cannot be bound, only started. START_STICKY in onStartCommand asks the
        // system to recreate it after it is killed.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set before the receivers and listeners below, which read it.
        context = this;
        Logger.debug(TAG, "onCreate");
        EventBus.getDefault().register(this);
        registerBluetoothReceiver();
        startForegroundNotification();
        initMapAndDataListeners();
        registerCallAndSmsReceiver();
    }


    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        DeviceManager.getInstance().removeListener(WearProService.this);
        com.mediatek.wearable.u wearableController = com.mediatek.wearable.u.o();
        wearableController.b(com.mediatek.camera.service.b_2.f());
        wearableController.b(b.f.b.c.b_2.a(this));
        try {
            wearableController.b(b.f.b.a.a_2.a(this));
        } catch (Exception e) {
            Logger.debugMessage("remove mapController error");
        }
        wearableController.b(b.f.b.e.a_2.a(this));
        wearableController.b(b.f.b.b.a_2.a(this));
        wearableController.b(WearableDataController.getInstance());
        wearableController.b(b.f.b.d.c_2.f());
        EventBus.getDefault().unregister(this);
        BluetoothHelper.getInstance().release();
        // This drops every pending task on the handler: the receive timeout, the 15 s and 20 s
        // loops, the Bluetooth reconnect poll and the delayed auto-connect.
        handler.removeCallbacksAndMessages(null);
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
        if (systemEventReceiver != null) {
            unregisterReceiver(systemEventReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event == null || TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        switch (event.getMessage()) {
            case "connected": {
                // bind_device is set to true on every connect. login_token_fail, and login_success
                // without a device, set it back to false.
                SpUtils.put(this, "bind_device", true);
                BluetoothDevice mDevice = DeviceManager.getInstance().getDevice();
                if (mDevice != null) {
                    String mac = AppDataManager.getInstance().getSyncMac();
                    // For type 3, a MAC equal to the saved sync MAC posts receive_amazon_mac. Any
                    // other MAC goes to presenter.syncMacAddress.
                    if (3 == DeviceManager.getInstance().getDeviceType()) {
                        if (mac != null && mac.equals(mDevice.getAddress())) {
                            EventBus.getDefault().post(new MessageEvent("receive_amazon_mac"));
                        } else {
                            presenter.syncMacAddress(mDevice.getAddress());
                        }
                    }
                    SpUtils.put(this, "mac", mDevice.getAddress());
                    String deviceName = mDevice.getName();
                    // Only uppercase T is removed, so "Smart WatchT" is stored as "Smart Watch".
                    // Any other name is stored unchanged. A null name is not stored.
                    if ("Smart WatchT".equals(deviceName)) {
                        deviceName = deviceName.replace("T", "");
                    }
                    if (deviceName != null) {
                        SpUtils.put(this, "deviceName", deviceName);
                    }
                    if (DeviceManager.getInstance().getDeviceType() == 9) {
                        long timestamp = DateUtils.getCurrentTime() / 1000;
                        long random = new SecureRandom().nextLong();
                        byte[] timestampBytes = MathUtils.longToBytes(timestamp);
                        byte[] randomBytes = MathUtils.longToBytes(random);
                        String ecSessionKey = (String) SpUtils.get(context, "bind_device_server_sessionkey", "");
                        // If a session key is saved (login_success stores the server's key), the
                        // device is authorized directly. Otherwise authorization is requested, and
                        // the same timestamp and random bytes are kept as hex in preferences.
                        if (!TextUtils.isEmpty(ecSessionKey)) {
                            DeviceManager.getInstance().getFrkDevice().authorize(timestampBytes, randomBytes, ecSessionKey);
                        } else {
                            DeviceManager.getInstance().getFrkDevice().requestAuthorization(timestampBytes, randomBytes);
                            SpUtils.edit(context)
                                .putString("bind_device_timestamp", HexUtils.toHexString(timestampBytes))
                                .putString("bind_device_randomnumber", HexUtils.toHexString(randomBytes))
                                .apply();
                        }
                        // Type 9 leaves the handler here. It never posts receive_step_data_start
                        // or response_connect_success from this branch, so no 60 s receive timeout
                        // is armed for it.
                        return;
                    }
                }
                // This is reached when no device is known or the type is not 9. The start event
                // arms the 60 s receive timeout before the per-type sync event is posted.
                EventBus.getDefault().post(new MessageEvent("receive_step_data_start"));
                if (DeviceManager.getInstance().getDeviceType() == 1 || DeviceManager.getInstance().getDeviceType() == 3 || DeviceManager.getInstance().getDeviceType() == 7) {
                    EventBus.getDefault().post(new MessageEvent("auto_syn_ble_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 2) {
                    EventBus.getDefault().post(new MessageEvent("auto_syn_mtk_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 6) {
                    EventBus.getDefault().post(new MessageEvent("auto_syn_tjd_data"));
                } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                    EventBus.getDefault().post(new MessageEvent("auto_syn_he_tang_data"));
                }

                EventBus.getDefault().post(new MessageEvent("response_connect_success"));
                break;
            }
            case "receive_step_data":
                DataSyncManager.getInstance().onStepDataReceived();
                break;
            case "receive_sleep_data":
                DataSyncManager.getInstance().onSleepDataReceived();
                break;
            case "receive_heart_data":
                DataSyncManager.getInstance().onHeartDataReceived();
                break;
            case "open_notification":
                registerCallAndSmsReceiver();
                break;
            case "auto_syn_ble_data":
                DataSyncManager.getInstance().resetSync();
                DeviceManager.getInstance().getBleDevice().syncDeviceInfo();
                DeviceManager.getInstance().getBleDevice().syncTime(this);
                DeviceManager.getInstance().getBleDevice().syncUserInfo(this);
                DeviceManager.getInstance().getBleDevice().syncTimeFormat(this);
                DeviceManager.getInstance().getBleDevice().syncAlarms(this);
                DeviceManager.getInstance().getBleDevice().syncBattery();
                DeviceManager.getInstance().getBleDevice().syncSettings();
                DeviceManager.getInstance().getBleDevice().syncSedentaryReminder(this);
                DeviceManager.getInstance().getBleDevice().syncDoNotDisturb(this);
                DeviceManager.getInstance().getBleDevice().syncStepData();
                DeviceManager.getInstance().getBleDevice().syncHistoryData();
                // These checks are paired with the receive_step_data, receive_sleep_data and
                // receive_heart_data events that onRawDataReceived and onAtkCommandReceived post.
                DataSyncManager.getInstance().startStepCheck();
                DataSyncManager.getInstance().startSleepCheck();
                DataSyncManager.getInstance().startHeartCheck();
                break;
            case "auto_syn_mtk_data":
                DataSyncManager.getInstance().resetSync();
                CommandSender.getInstance().requestDeviceInfo();
                CommandSender.getInstance().requestSettings();
                CommandSender.getInstance().requestTodayData();
                CommandSender.getInstance().requestSportHistory();
                // This adds one pending count for the batch. In handleMtkData, later history
                // requests add one each, and replies call onMtkDataReceived.
                DataSyncManager.getInstance().addMtkPending();
                break;
            case "auto_syn_tjd_data":
                // Runs 1 s after the sync event. The step goal defaults to 10000 and metric to
                // true when they are unset.
                handler.postDelayed(() -> {
                    SettingsController.getInstance().syncSettings();
                    SettingsController.getInstance().syncWorldClock();
                    SettingsController.getInstance().syncLanguage(context);
                    SettingsController.getInstance().syncDisabledPeriods();
                    SettingsController.getInstance().syncUserInfo((int) SpUtils.get(context, "step_goal", 10000),
                        AppDataManager.getInstance().getUserHeight(),
                        AppDataManager.getInstance().getUserWeight());
                    SettingsController.getInstance().syncUnit((boolean) SpUtils.get(context, "metric", true));
                    SettingsController.getInstance().syncAlarms(context);
                    SettingsController.getInstance().syncSedentaryReminder();
                    SettingsController.getInstance().syncWeather();
                    SettingsController.getInstance().syncWeatherForecast();
                    SettingsController.getInstance().syncSportGoal();
                    SettingsController.getInstance().syncWristSensitivity();
                    SettingsController.getInstance().syncUv();
                    SettingsController.getInstance().syncNightMode();

                }, 1000);
                break;
            case "auto_syn_he_tang_data": {
                // The flag is cleared so this first pass posts its progress events. When f() is
                // true, the health and time-format sync are skipped, but alarms are still read.
                receivingData = false;
                b.d.a.c_2 wristbandManager = b_2.d();
                com.htsmart.wristband2.bean.d_2 wristbandConfig = wristbandManager.h();
                presenter.saveWristbandConfig(wristbandConfig);
                if (!wristbandManager.f()) {
                    syncHealthData();
                    syncTimeFormat();
                }
                wristbandManager.d()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<WristbandAlarm>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(List<WristbandAlarm> result) {
                            ((WearProServicePresenter) presenter).saveHtAlarms(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
                break;
            }
            case "auto_syn_frk_data":
                DataSyncManager.getInstance().resetSync();
                DeviceManager.getInstance().getFrkDevice().syncDeviceInfo();
                DeviceManager.getInstance().getFrkDevice().syncTime(this);
                DeviceManager.getInstance().getFrkDevice().syncUserInfo(this);
                DeviceManager.getInstance().getFrkDevice().syncTimeFormat(this);
                DeviceManager.getInstance().getFrkDevice().syncAlarms(this);
                DeviceManager.getInstance().getFrkDevice().syncSettings();
                DeviceManager.getInstance().getFrkDevice().syncBattery();
                DeviceManager.getInstance().getFrkDevice().syncSedentaryReminder(this);
                DeviceManager.getInstance().getFrkDevice().syncDoNotDisturb(this);
                DeviceManager.getInstance().getFrkDevice().syncStepData();
                DeviceManager.getInstance().getFrkDevice().syncHistoryData();
                DeviceManager.getInstance().getFrkDevice().syncSportData();
                DataSyncManager.getInstance().startStepCheck();
                DataSyncManager.getInstance().startSleepCheck();
                DataSyncManager.getInstance().startHeartCheck();
                break;
            case "receive_mtk_data": {
                String[] values = (String[]) event.getData();
                handleMtkData(values);
                break;
            }
            case "receive_step_data_start":
                DataSyncManager.getInstance().setSyncing(true);
                // Each start queues another timeout. removeCallbacks in the receive_data_success
                // branch drops all queued copies at once.
                handler.postDelayed(receiveTimeoutTask, 60 * 1000);
                break;
            case "response_bind":
                // Types 1, 7 and 9 pass the device as event data and bond it as audio on API 28 or
                // higher. Type 4 binds through the presenter when one exists.
                if (DeviceManager.getInstance().getDeviceType() == 1 || DeviceManager.getInstance().getDeviceType() == 7 || DeviceManager.getInstance().getDeviceType() == 9) {
                    BluetoothDevice bindDevice = (BluetoothDevice) event.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        AudioBluetoothManager.getInstance().bondDevice(bindDevice);
                    }
                } else if (DeviceManager.getInstance().getDeviceType() == 4) {
                    if (presenter != null) {
                        presenter.bindHtDevice();
                    }
                }
                break;
            case "receive_atk_cmd_timeout": {
                AtkCommand error = (AtkCommand) event.getData();
                presenter.onAtkCommandTimeout(error);
                break;
            }
            case "response_connect_fail":
                // The flag is reset before falling into receive_data_success, so the
                // !bindTimeoutScheduled test there passes and only one new check gets queued.
                bindTimeoutScheduled = false;
                handler.removeCallbacks(bindTimeoutTask);
                receivingData = false;
                handler.removeCallbacks(healthSyncRetryTask);
                SportGpsManager.getInstance().reset();
                // 继续执行下一分支
            case "receive_data_success":
                DataSyncManager.getInstance().setSyncing(false);
                handler.removeCallbacks(receiveTimeoutTask);
                // On the fall-through from response_connect_fail, the flag was just reset, so for
                // type 6 one fresh bindTimeoutTask is queued 15 s out and the flag goes back to
                // true. That task only keeps looping if the connection state is 2 when it runs.
                if (DeviceManager.getInstance().getDeviceType() == 6 && !bindTimeoutScheduled) {
                    handler.postDelayed(bindTimeoutTask, 15000);
                    bindTimeoutScheduled = true;
                }
                if (presenter != null && !AppDataManager.getInstance().isGuest()) {
                    presenter.syncWeatherAndLanguage();
                    presenter.syncUserInfo();
                    presenter.syncAllSettings();
                    presenter.syncHeartRateSettings();
                    presenter.syncOtherConfig();
                    presenter.syncRecentContacts();
                }
                break;
            case "login_success": {
                ServerUserInfo userInfo = AppDataManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    ServerUserInfo.ServerUserDevice device = userInfo.getDevice();
                    // No device, a guest user or an empty MAC clears the binding. Otherwise the
                    // server's MAC and session key replace the stored ones.
                    if (device == null || AppDataManager.getInstance().isGuest() || TextUtils.isEmpty(device.getMac())) {
                        SpUtils.edit(context)
                            .putBoolean("bind_device", false)
                            .putString("mac", "")
                            .apply();
                    } else {
                        SpUtils.edit(context)
                            .putBoolean("bind_device", true)
                            .putString("mac", device.getMac())
                            .putString("bind_device_server_sessionkey", device.getSessionKey())
                            .apply();
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // getRemoteDevice throws IllegalArgumentException for a MAC that is not
                        // six colon-separated uppercase hex pairs. Nothing here catches it.
                        BluetoothDevice mDevice = bluetoothAdapter.getRemoteDevice(device.getMac());
                        DeviceManager.getInstance().setDeviceType(device.getDevicePlan());
                        if (mDevice != null && mDevice.getName() != null && !TextUtils.isEmpty(mDevice.getName())) {
                            String deviceName = mDevice.getName();
                            if ("Smart WatchT".equals(deviceName)) {
                                deviceName = deviceName.replace("T", "");
                            }
                            SpUtils.put(context, "deviceName", deviceName);
                        }
                        presenter.requestDeviceAdapter(device.getDevicePlan(), device.getNumber());
                    }
                }

                if (presenter != null && !AppDataManager.getInstance().isGuest()) {
                    presenter.syncDeviceCategories();
                    presenter.syncAppCategories();
                    presenter.syncGuideInfo();
                    presenter.syncKeywords();
                    presenter.syncSecurityInfo();
                    presenter.syncKoalaInfo();
                }
                // 继续执行下一分支
            }
            case "login_fail":
                // This runs after both login_success, by fall-through, and login_fail, so
                // auto-connect starts whatever the login result.
                BluetoothHelper.getInstance().startAutoConnect();

                break;
            case "login_token_fail":
                SpUtils.edit(context)
                    .putBoolean("bind_device", false)
                    .putString("mac", "")
                    .putString("user_info", "")
                    .apply();
                AppDataManager.getInstance().clearUser();
                DeviceManager.getInstance().unbind();

                break;
            case "change_device_adapter_info": {
                if (AppDataManager.getInstance().isAudioBleEnabled()) {
                    // The audio link is opened only when it is enabled and not already recorded as
                    // connected: type 3 through getBleDevice(), type 9 through getFrkDevice().
                    if (!(Boolean) SpUtils.get(WearProApp.getInstance(), "audio_ble_connect", false)) {
                        if (DeviceManager.getInstance().getDeviceType() == 3) {
                            DeviceManager.getInstance().getBleDevice().openAudioBluetooth();
                        } else if (DeviceManager.getInstance().getDeviceType() == 9) {
                            DeviceManager.getInstance().getFrkDevice().openAudioBluetooth();
                        }
                    }
                }
                int[] supports = AppDataManager.getInstance().getSupportFunctions();
                // Support function 8 on API 28 or higher reconnects the saved audio device.
                if (supports != null && MathUtils.contains(supports, 8) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    AudioBluetoothManager.getInstance().connectSavedAudio();
                }
                break;
            }
            case "receive_firmware_upgrade_success":
            default:
                break;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");

        return Service.START_STICKY;   //重启service
    }


    @Override
    protected WearProServicePresenter createPresenter() {
        return new WearProServicePresenterImpl(this);
    }

    @Override
    public void onConnecting(BluetoothDevice device) {
        if (device != null) {
            Logger.warn(WearProService.class.getSimpleName(),
                    "onConnecting = " + device.getName() + " : " + device.getAddress());
        }
        BluetoothHelper.getInstance().stopScan();
        BluetoothHelper.getInstance().startConnectTimer();
        EventBus.getDefault().post(new MessageEvent("connecting"));
    }

    @Override
    public void onSportDetailsSynced(List<SportDetailData> sportDetailDataList) {
        // The list must not be null. An empty list is not saved.
        if (sportDetailDataList.size() > 0) {
            if (presenter != null) {
                presenter.saveSportDetails(sportDetailDataList);
            }
        }
    }

    @Override
    public void onDisConnect(BluetoothDevice device) {
        if (device != null) {
            Logger.warn(WearProService.class.getSimpleName(),
                    "onDisConnect = " + device.getName() + " : " + device.getAddress());
        }
        BluetoothHelper.getInstance().stopScan();
        BluetoothHelper.getInstance().stopReconnect();
        // Auto-connect resumes 2 s later. The response_connect_fail event below clears the sync,
        // timeout and loop state.
        handler.postDelayed(() -> BluetoothHelper.getInstance().startAutoConnect(), 2000);

        EventBus.getDefault().post(new MessageEvent("response_connect_fail"));
        if (presenter != null) {
            presenter.onDeviceDisconnected();
        }
    }

    @Override
    public void onRawDataReceived(byte[] packet) {
        // 去掉8字节包头
        if (packet == null || packet.length < 11) {
            return;
        }
        int dataLength = packet.length - 8;
        byte[] values = new byte[dataLength];
        System.arraycopy(packet, 8, values, 0, dataLength);
        byte command1 = values[0];
        byte command2 = values[2];
        int dataCrc = 0;
        if (dataLength >= 5) {
            // This is a big-endian 16-bit value from values[3] and values[4]; for example, 0x01
            // and 0x2C give 300. It stays 0 for 11- or 12-byte packets, where those bytes are
            // absent.
            dataCrc = ((values[3] << 8) & 0xFF00) | (values[4] & 0xFF);
        }
        // Java bytes are signed, so every constant is cast. (byte) 0xA3 is -93, and a plain 0xA3
        // (163) would never match.
        if (command1 == (byte) 0x1) {
            if (command2 == (byte) 0x13) {
                if (presenter != null) {
                    presenter.handleBleSettings(values);
                }
            }
        } else if (command1 == (byte) 0x2) {
            if (command2 == (byte) 0x2F) {
                if (presenter != null) {
                    presenter.handleBleDeviceInfo(values);
                }
            }
        } else if (command1 == (byte) 0x03) {

        } else if (command1 == (byte) 0x04) {
            if (command2 == (byte) 0x41 && values.length >= 7) {
                int battery = values[5] & 0xFF;
                Logger.warn(TAG, "设备电量： " + battery);
                int batteryState = values[6] & 0xFF;
                Logger.warn(TAG, "设备电量状态: " + batteryState);
            } else if (command2 == (byte) 0x46) {
                openCameraIfPermitted();
            } else if (command2 == (byte) 0x48) {
                EventBus.getDefault().post(new MessageEvent("exit_camera"));
            } else if (command2 == (byte) 0x47) {
                EventBus.getDefault().post(new MessageEvent("take_photo"));
            }
        } else if (command1 == (byte) 0x05) {
            if (command2 == (byte) 0x51) {
                showFindDeviceDialog();
            } else if (command2 == (byte) 0x50) {
                EventBus.getDefault().post(new MessageEvent("receive_find_device_response"));
            }
        } else if (command1 == (byte) 0x06) {

        } else if (command1 == (byte) 0x07) {

        } else if (command1 == (byte) 0x0a) {
            if (command2 == (byte) 0xA3) {
                EventBus.getDefault().post(new MessageEvent("receive_step_data"));
            } else if (command2 == (byte) 0xA2) {
                EventBus.getDefault().post(new MessageEvent("receive_sleep_data"));
            } else if (command2 == (byte) 0xA4) {
                EventBus.getDefault().post(new MessageEvent("receive_heart_data"));
            }

            // The received event above is posted first. After that, a zero in values[3..4] ends
            // handling for every sub-command except 0xA5, whose zero case is handled further down.
            if (dataCrc == 0 && command2 != (byte) 0xA5) {
                return;
            }
            if (command2 == (byte) 0xA3) {
                if (presenter != null) {
                    presenter.handleBleStepData(values);
                }
            } else if (command2 == (byte) 0xA2) {
                if (presenter != null) {
                    presenter.handleBleSleepData(values);
                }
            } else if (command2 == (byte) 0xA4) {
                if (presenter != null) {
                    presenter.handleBleHeartData(values);
                }
            } else if (command2 == (byte) 0xA5) {
                // A non-zero value in values[3..4] needs values[5] to pick the mode. A zero value
                // sends the packet to both SportGpsManager (with true) and the presenter.
                if (dataCrc > 0) {
                    if (values.length < 6) {
                        return;
                    }
                    int dataMode = values[5] & 0xFF;
                    if (DeviceManager.getInstance().getDeviceType() == 3 || DeviceManager.getInstance().getDeviceType() == 9) {
                        if (presenter != null) {
                            presenter.handleBleSportData(values);
                        }
                        return;
                    }
                    // For types other than 3 and 9, these four modes go only to SportGpsManager.
                    // Every other mode goes only to the presenter.
                    if (dataMode == 0xAA || dataMode == 0xB0
                        || dataMode == 0xB2 || dataMode == 0xB3) {
                        SportGpsManager.getInstance().handleSportData(false, values);
                    } else {
                        if (presenter != null) {
                            presenter.handleBleSportData(values);
                        }
                    }
                } else {
                    SportGpsManager.getInstance().handleSportData(true, values);
                    if (presenter != null) {
                        presenter.handleBleSportData(values);
                    }

                }
            } else if (command2 == (byte) 0xAB) {
                if (presenter != null) {
                    presenter.handleBleOxygenData(values);
                }
            } else if (command2 == (byte) 0xAC) {
                if (presenter != null) {
                    presenter.handleBleBloodPressureData(values);
                }
            } else if (command2 == (byte) 0xB1) {
                if (presenter != null) {
                    presenter.handleBleTemperatureData(values);
                }
            } else if (command2 == (byte) 0xB2) {
                if (presenter != null) {
                    presenter.handleBleHrvData(values);
                }
            } else if (command2 == (byte) 0xBA) {
                if (presenter != null) {
                    presenter.handleBleEcgData(values);
                }
            }
        } else if (command1 == (byte) 0x0C) {

        } else if (command1 == (byte) 0x12) {
            if (command2 == (byte) 0x05) {
                if (presenter != null) {
                    presenter.handleBleBindResult(values);
                }
            } else if (command2 == (byte) 0x03) {
                if (presenter != null) {
                    presenter.handleBleBindState(values);
                }
            }
        } else if (command1 == (byte) 0x16) {
            if (command2 == (byte) 0x06) {
                EventBus.getDefault().post(new MessageEvent("receive_dial_upgrade_start_response"));
            }
        } else if (command1 == (byte) 0x14) {
            if (command2 == (byte) 0x04) {
                EventBus.getDefault().post(new MessageEvent("receive_dial_send_data_response"));
            }
        } else if (command1 == (byte) 0x11) {
            // Byte 11 holds the heart value. Zero is not posted.
            if (command2 == (byte) 0x07 && values.length >= 12) {
                int heartData = values[11] & 0xFF;
                if (heartData > 0) {
                    EventBus.getDefault().post(new MessageEvent("receive_ecg_data", heartData));
                }
            } else if (command2 == (byte) 0x06) {
                EventBus.getDefault().post(new MessageEvent("receive_ecg_start"));
            } else if (command2 == (byte) 0x08) {
                EventBus.getDefault().post(new MessageEvent("receive_ecg_end"));
            }
        } else if (command1 == (byte) 0x0D) {
            switch (command2) {
                case 0x02:
                    endPhoneCall();
                    break;
                case 0x03:
                    // From API 28, acceptRingingCall runs only with ANSWER_PHONE_CALLS granted.
                    // The break skips the reflection path, which therefore runs only below API 28.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                        if (telecomManager != null) {
                            try {
                                if (checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                                    Logger.info(TAG, "acceptCall");
                                    telecomManager.acceptRingingCall();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    }
                    try {
                        TelephonyManager tm =
                            (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                        getITelephony.setAccessible(true);
                        Object iTelephony = getITelephony.invoke(tm);
                        Method answerCall = iTelephony.getClass().getMethod("answerRingingCall");
                        answerCall.setAccessible(true);
                        answerCall.invoke(iTelephony);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 0x04:
                    MusicController.getInstance().play();
                    break;
                case 0x05:
                    MusicController.getInstance().pause();
                    break;
                case 0x06:
                    MusicController.getInstance().next();
                    break;
                case 0x07:
                    MusicController.getInstance().previous();
                    break;
                default:
                    break;
            }
        } else if (command1 == (byte) 0x70) {
            if (command2 == (byte) 0x71) {
                ContactSyncManager.getInstance().syncContacts();
            } else if (command2 == (byte) 0x72 && values.length >= 6) {
                // 1 means start, 2 end, 3 and 4 error, 5 busy, and anything else not supported.
                // The whole payload goes with the event.
                int measurement = values[5] & 0xFF;
                String type;
                if (measurement == 0x01) {
                    type = "receive_measurement_start";
                } else if (measurement == 0x02) {
                    type = "receive_measurement_end";
                } else if (measurement == 0x03 || measurement == 0x04) {
                    type = "receive_measurement_error";
                } else if (measurement == 0x05) {
                    type = "receive_measurement_device_busy";
                } else {
                    type = "receive_measurement_not_supported";
                }
                EventBus.getDefault().post(new MessageEvent(type, values));
            } else if (command2 == (byte) 0x74) {
                QRCodeSyncManager.getInstance().handleRequest();
            } else if (command2 == (byte) 0x7B) {
                EventBus.getDefault().post(new MessageEvent("receive_gps_sport_sync_state_req"));
            } else if (command2 == (byte) 0x7C && values.length >= 13) {
                // Both fields are little-endian 32-bit values at values[5..8] and values[9..12].
                // For example, 0x02 0x01 0x00 0x00 gives 258. A set high bit in the last byte
                // makes the int negative.
                int subCmd = (values[5] & 0xFF) | ((values[6] << 8) & 0xFF00) | ((values[7] << 16) & 0xFF0000) | ((values[8] << 24) & 0xFF000000);
                int sportId = (values[9] & 0xFF) | ((values[10] << 8) & 0xFF00) | ((values[11] << 16) & 0xFF0000) | ((values[12] << 24) & 0xFF000000);
                Logger.debug(TAG, "gps sport = " + subCmd + ", " + sportId);
                // postSticky keeps the last event, so a subscriber that registers later still
                // receives it. Only subCmd travels with it; sportId is only logged.
                EventBus.getDefault().postSticky(new MessageEvent("receive_gps_sport_image_sync_req", subCmd));
            } else if (command2 == (byte) 0x7D) {
                Logger.debug(TAG, "gps sport sync info");
                EventBus.getDefault().postSticky(new MessageEvent("receive_gps_sport_info_sync_req"));
            }
        } else if (command1 == (byte) 0x7E) {
            if (command2 == (byte) 0x7E && values.length >= 6) {
                // Only state 0 asks for the audio link. Other states are ignored.
                int connectState = values[5] & 0xFF;
                if (connectState == 0) {
                    EventBus.getDefault().post(new MessageEvent("open_audio_ble"));
                }
            }
        } else if (command1 == (byte) 0x7F) {
            if (command2 == (byte) 0x7F && values.length >= 11) {
                // Type byte 6 at values[4] means bytes 5 to 10 hold an audio MAC in wire order;
                // for example, 0x11 to 0x66 give "11:22:33:44:55:66". It is saved as audio_mac
                // before connecting.
                int dataType = values[4] & 0xFF;
                if (dataType == 6) {
                    String audioMac = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                            values[5] & 0xFF,
                            values[6] & 0xFF,
                            values[7] & 0xFF,
                            values[8] & 0xFF,
                            values[9] & 0xFF,
                            values[10] & 0xFF);
                    SpUtils.put(context, "audio_mac", audioMac);
                    AudioBluetoothManager.getInstance().connectAudio(audioMac);
                }
            }
        }
    }

    @Override
    public void onAtkCommandReceived(AtkCommand command) {
        if (command == null) {
            return;
        }
        // The instruction selects the group and the operation the action. Unlisted pairs are
        // ignored.
        int instruction = command.getInstruction();
        int operation = command.getOperation();
        switch (instruction) {
            case 0x8000:
                switch (operation) {
                    case 0x00:
                        presenter.handleAtkDeviceInfo(command);
                        break;
                    case 0x01:
                        presenter.handleAtkBattery(command);
                        break;
                    case 0x02:
                        presenter.handleAtkVersion(command);
                        break;
                    case 0x03:
                        presenter.handleAtkSettings(command);
                        break;
                }
                break;
            case 0x8002:
                switch (operation) {
                    case 0x00:
                        presenter.handleAtkBindResult(command);
                        break;
                    case 0x02:
                        presenter.handleAtkUnbind(command);
                        break;
                }
                break;
            case 0x8003:
                switch (operation) {
                    case 0x00:
                        EventBus.getDefault().post(new MessageEvent("receive_find_device_response"));
                        break;
                    case 0x01:
                        showFindDeviceDialog();
                        break;
                    case 0x03:
                        openCameraIfPermitted();
                        break;
                    case 0x04:
                        EventBus.getDefault().post(new MessageEvent("exit_camera"));
                        break;
                    case 0x05:
                        EventBus.getDefault().post(new MessageEvent("take_photo"));
                        break;
                    case 0x06: {
                        byte[] data = command.getData();
                        // data[0] is read with no length check, so operation 0x06 needs at least
                        // one data byte.
                        int musicType = data[0] & 0xFF;
                        Logger.info(TAG, "音乐控制>>>" + musicType);
                        switch (musicType) {
                            case 0x07:
                                MusicController.getInstance().next();
                                break;
                            case 0x06:
                                MusicController.getInstance().previous();
                                break;
                            // 0x04 and 0x05 both toggle playback. Any other music type is logged
                            // and ignored.
                            case 0x05:
                            case 0x04:
                                MusicController.getInstance().playOrPause();
                                break;
                        }
                        break;
                    }
                }
                break;
            case 0x8004:
                switch (operation) {
                    case 0x00:
                        EventBus.getDefault().post(new MessageEvent("receive_sleep_data"));
                        presenter.handleAtkSleepData(command);
                        break;
                    case 0x01:
                        presenter.handleAtkTotalData(command);
                        break;
                    case 0x02:
                        EventBus.getDefault().post(new MessageEvent("receive_step_data"));
                        presenter.handleAtkStepData(command);
                        break;
                    case 0x03:
                        EventBus.getDefault().post(new MessageEvent("receive_heart_data"));
                        presenter.handleAtkHeartData(command);
                        break;
                    case 0x0A:
                        presenter.handleAtkOxygenData(command);
                        break;
                    case 0x0B:
                        presenter.handleAtkBloodPressureData(command);
                        break;
                    case 0x0C:
                        presenter.handleAtkTemperatureData(command);
                        break;
                    case 0x0D:
                        presenter.handleAtkStressData(command);
                        break;
                    case 0x0F:
                        EventBus.getDefault().post(new MessageEvent("receive_frk_new_ecg_start"));
                        break;
                    case 0x10:
                        EventBus.getDefault().post(new MessageEvent("receive_frk_new_ecg_end"));
                        break;
                    case 0x11:
                        presenter.handleAtkEcgData(command);
                        break;
                }
                break;
            case 0x8005:
                if (operation == 0x01) {
                    ContactSyncManager.getInstance().syncContacts();
                }
                break;
            case 0x800A:
            case 0x800B:
                AtkSyncManager.getInstance().handleCommand(command);
                break;
            case 0x800D:
                switch (operation) {
                    case 0x00: {
                        byte[] data = command.getData();
                        int count = data[0] & 0xFF;
                        StringBuffer buffer = new StringBuffer();
                        // Each byte becomes 8 binary digits. For example, 0x05 gives "101", which
                        // is read back as the decimal 101 and padded by %08d to "00000101". data
                        // must hold count + 1 bytes.
                        for (int i = 1; i <= count; i++) {
                            buffer.append(String.format(Locale.US, "%08d",
                                    Integer.parseInt(Integer.toBinaryString(data[i] & 0xFF))));
                        }
                        // Reversing the whole string puts bit 0 of the first byte first. For
                        // example, data {1, 0x05} gives "10100000", which is then stored and
                        // posted.
                        String installState = buffer.reverse().toString();
                        Logger.info(TAG, "app install state:" + installState);
                        SpUtils.putInFile(context, "appstroe", "app_install_state", installState);
                        EventBus.getDefault().post(new MessageEvent("receive_atk_app_install_state_query", installState));
                        break;
                    }
                    case 0x01: {
                        byte[] result = command.getData();
                        // Install and uninstall results need at least two data bytes. Both are
                        // sent on as an unsigned Pair.
                        Logger.info(TAG, "install result:" + (result[0] & 0xFF) + "," + (result[1] & 0xFF));
                        EventBus.getDefault().post(new MessageEvent("receive_atk_app_install",
                                new Pair<>(result[0] & 0xFF, result[1] & 0xFF)));
                        break;
                    }
                    case 0x02: {
                        byte[] result = command.getData();
                        Logger.info(TAG, "uninstall result:" + (result[0] & 0xFF) + "," + (result[1] & 0xFF));
                        EventBus.getDefault().post(new MessageEvent("receive_atk_app_uninstall",
                                new Pair<>(result[0] & 0xFF, result[1] & 0xFF)));
                        break;
                    }
                }
                break;
            case 0x8007:
                // For 0x8007, operation 0x01 ends the call and then also runs the 0x800C case
                // 0x01, which reads the same data as an audio MAC. Other 0x8007 operations reach
                // only the 0x800C switch.
                if (operation == 0x01) {
                    endPhoneCall();
                }
                // 继续执行下一分支
            case 0x800C:
                switch (operation) {
                    case 0x00: {
                        byte[] values = command.getData();
                        if (values != null && values.length > 1) {
                            // A status of at least two bytes whose first byte is not 0x02 asks for
                            // the audio link to be opened.
                            if (values[0] != 0x02) {
                                EventBus.getDefault().post(new MessageEvent("open_audio_ble"));
                            }
                            Logger.debugMessage("Audio Bluetooth connection status :" + HexUtils.toHexString(values));
                        }
                        break;
                    }
                    case 0x01: {
                        byte[] data = command.getData();
                        // A null payload returns from the whole method. A payload shorter than 7
                        // bytes is ignored.
                        if (data == null) {
                            Logger.infoMessage("Turning on audio Bluetooth returns a blank MAC");
                            return;
                        }

                        if (data.length >= 7) {
                            // Here the address bytes arrive reversed. data[1..6] = 11 22 33 44 55
                            // 66 gives "66:55:44:33:22:11", and data[0] is not part of the
                            // address.
                            String address = String.format(
                                    "%02X:%02X:%02X:%02X:%02X:%02X",
                                    data[6] & 0xFF,
                                    data[5] & 0xFF,
                                    data[4] & 0xFF,
                                    data[3] & 0xFF,
                                    data[2] & 0xFF,
                                    data[1] & 0xFF);
                            Logger.debugMessage("Audio Bluetooth for MAC is " + address);
                            SpUtils.put(context, "audio_mac", address);
                            AudioBluetoothManager.getInstance().connectAudio(address);
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTjdDataWrite(String uuid, String data) {
        Logger.info(TAG, "onTJDDataWrite cmd = " + uuid + " ; value = " + data);
        try {
            String[] values = data.split(",");
            // values[1] is the command, values[2] the sub-command, and values[3] onward the
            // payload. A missing index or a bad number throws, and the catch at the end drops the
            // message.
            switch (values[1]) {
                case "XGET":
                    switch (values[2]) {
                        case "0": {
                            int firmwareCode = Integer.parseInt(values[4]);
                            SpUtils.putInFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "" + firmwareCode);
                            boolean isBind = (boolean) SpUtils.get(context, "bind_device2", false);
                            Logger.debug(TAG, "requestApi dealFirmwareInfo tjd isBind = " + isBind);
                            // The firmware code is stored first. If the device is not yet bound
                            // and the phone is online, the adapter is requested and bound as type
                            // 6. Otherwise, including when offline, only the adapter is requested.
                            if (!isBind && NetworkUtil.isConnected(context)) {
                                presenter.requestDeviceAdapterAndBind(6, firmwareCode,
                                        DevicePlatform.TJD.toString(), AppDataManager.getInstance().getSyncMac(), null);
                                break;
                            }
                            presenter.requestDeviceAdapter(6, firmwareCode);
                            break;
                        }
                        case "1": {
                            List<String> healthList = new ArrayList<>();
                            List<String> oxygenList = new ArrayList<>();
                            for (int i = 3; i < values.length; i++) {
                                String item = values[i];
                                // Each item starts with a type before '|'. Type "0" goes to the
                                // health list and "2" to the oxygen list; anything else is
                                // dropped.
                                String itemType = item.split("\\|")[0];
                                if ("0".equals(itemType)) {
                                    healthList.add(item);
                                } else if ("2".equals(itemType)) {
                                    oxygenList.add(item);
                                }
                            }
                            if (healthList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdHealthList(healthList);
                            }
                            if (oxygenList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdOxygenList(oxygenList);
                            }
                            break;
                        }
                        case "2": {
                            // subList(3, length) throws when fewer than three fields arrived.
                            // Exactly three gives an empty list, which is not saved.
                            List<String> sleepDataList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (sleepDataList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdSleepList(sleepDataList);
                            }
                            break;
                        }
                        case "3": {
                            List<String> stepDataList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (stepDataList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdStepList(stepDataList);
                            }
                            break;
                        }
                        case "4": {
                            List<String> oxyDataList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (oxyDataList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdOxygenList(oxyDataList);
                            }
                            break;
                        }
                        case "8": {
                            List<String> bloodList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (bloodList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdBloodPressureList(bloodList);
                            }
                            break;
                        }
                        case "9": {
                            List<String> temperatureList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (temperatureList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdTemperatureList(temperatureList);
                            }
                            break;
                        }
                        case "HrDat":
                            presenter.saveTjdHeartRate(values[3]);
                            break;
                        case "SPORTS": {
                            List<String> sportList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (sportList.size() > 0) {
                                ((WearProServicePresenter) presenter).saveTjdSportList(sportList);
                            }
                            // This is posted even when the list is empty. The SPORTS reply ends a
                            // TJD sync and leads to the receive_data_success handling.
                            EventBus.getDefault().post(new MessageEvent("receive_data_success"));
                            break;
                        }
                    }
                    break;
                case "PRSEND":
                    switch (values[2]) {
                        case "FindApp":
                            // "1" shows the find dialog, and "0" closes it and stops the ring.
                            // Other values are ignored.
                            String onOff = values[3];
                            if ("1".equals(onOff)) {
                                showFindDeviceDialog();
                            } else if ("0".equals(onOff)) {
                                dismissFindDeviceDialog();
                            }
                            break;
                    }
                    break;
                case "SEND":
                    switch (values[2]) {
                        case "BOxyDat":
                            presenter.saveTjdOxygen(values[3]);
                            break;
                        case "BTmpDat":
                            List<String> temperatureDataList = new ArrayList<>();
                            temperatureDataList.add(values[3]);
                            ((WearProServicePresenter) presenter).saveTjdTemperatureList(temperatureDataList);
                            break;
                    }
                    break;
                case "GET":
                    switch (values[2]) {
                        case "BldPrDat":
                            presenter.saveTjdBloodPressure(values[3], values[4]);
                            break;
                    }
                    break;
                case "SET":
                    switch (values[2]) {
                        case "EcgPrOpen":
                            if ("1".equals(values[3])) {
                                EventBus.getDefault().post(new MessageEvent("receive_tjd_new_ecg_start"));
                            } else {
                                EventBus.getDefault().post(new MessageEvent("receive_tjd_new_ecg_end"));
                            }
                            break;
                        case "C14":
                            String callBackValue = values[3];
                            boolean cameraNotify =
                                (boolean) SpUtils.get(context,
                                    "tb_camera_notify", false);
                            // This acts only when tb_camera_notify is on: "1" opens the camera,
                            // "2" takes a photo, and "0" exits.
                            if (cameraNotify) {
                                if ("1".equals(callBackValue)) {
                                    openCameraIfPermitted();
                                } else if ("2".equals(callBackValue)) {
                                    EventBus.getDefault().post(new MessageEvent("take_photo"));
                                } else if ("0".equals(callBackValue)) {
                                    EventBus.getDefault().post(new MessageEvent("exit_camera"));
                                }
                            }
                            break;
                    }
                    break;
                case "RET":
                    // The ECG value is field 5. Shorter replies are ignored, and a non-number is
                    // caught below.
                    if ("EcgPrDat".equals(values[2]) && values.length >= 6) {
                        int ecgValue = Integer.parseInt(values[5]);
                        EventBus.getDefault().post(new MessageEvent("receive_tjd_new_ecg_data", ecgValue));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses one MTK text message that arrives as the data of a receive_mtk_data event.
     */
    public void handleMtkData(String[] values) {
        // values[0..3] are dropped. From index 4 on, the fields are joined with spaces and split
        // again on commas. For example, {a, b, c, d, "SEND,10,5", "7"} becomes "SEND,10,5 7" and
        // then [SEND, 10, "5 7"].
        if (values.length < 5) {
            Logger.info(TAG, "异常数据");
            return;
        }
        StringBuilder dataBuilder = new StringBuilder();
        int data_ = 4;
        while (data_ < values.length) {
            if (data_ == values.length - 1) {
                dataBuilder.append(values[data_]);
            } else {
                dataBuilder.append(values[data_]);
                dataBuilder.append(" ");
            }
            data_++;
        }
        String bleData = dataBuilder.toString();
        String[] mtkValues = bleData.split(",");
        // Any index or number-format error below is caught here. The message is dropped partway,
        // after whatever steps had already run.
        try {
            switch (mtkValues[0]) {
                case "SEND":
                    if (mtkValues.length < 3) {
                        Logger.info(TAG, "实时数据异常");
                        return;
                    }
                    switch (mtkValues[1]) {
                        case "10":
                            if (presenter != null) {
                                presenter.handleMtkRealtimeData(mtkValues);
                            }
                            break;
                        case "12":
                            if (presenter != null) {
                                presenter.handleMtkRealtimeHeart(mtkValues);
                            }
                            break;
                        case "51":
                            if (presenter != null) {
                                presenter.handleMtkRealtimeBloodPressure(mtkValues);
                            }
                            break;
                        case "52":
                            if (presenter != null) {
                                presenter.handleMtkRealtimeOxygen(mtkValues);
                            }
                            break;
                        case "13":
                            EventBus.getDefault().post(new MessageEvent("receive_mtk_ecg_data", mtkValues[2]));
                            break;
                        case "100":
                            EventBus.getDefault().post(new MessageEvent("receive_mtk_new_ecg_start"));
                            break;
                        case "101":
                            if (mtkValues.length >= 4) {
                                String ecg_value = mtkValues[3];
                                if (!TextUtils.isEmpty(ecg_value)) {
                                    int ecgValue = Integer.parseInt(ecg_value);
                                    if (ecgValue > 0) {
                                        EventBus.getDefault().post(new MessageEvent("receive_mtk_new_ecg_data", ecgValue));
                                    }
                                }
                            }
                            break;
                        case "102":
                            EventBus.getDefault().post(new MessageEvent("receive_mtk_new_ecg_end"));
                            break;
                    }
                    break;
                case "SET":
                    switch (mtkValues[1]) {
                        case "10": {
                            String[] userValues = mtkValues[2].split("\\|");
                            String step_goal = userValues[0];
                            String sex = userValues[1];
                            String height = userValues[2];
                            String weight = userValues[3];
                            ServerUserInfo userInfo = AppDataManager.getInstance().getUserInfo();
                            if (userInfo != null) {
                                // "1" maps to gender 1 and any other value to 0. The step goal
                                // below is stored even when no user is loaded.
                                userInfo.setGender(sex.equals("1") ? 1 : 0);
                                userInfo.setHeight(Integer.parseInt(height));
                                userInfo.setWeight(Integer.parseInt(weight));
                            }
                            SpUtils.put(this, "step_goal", Integer.parseInt(step_goal));
                            EventBus.getDefault().post(new MessageEvent("receive_change_step_goal"));
                            EventBus.getDefault().post(new MessageEvent("receive_change_user_info"));
                            break;
                        }
                        case "14": {
                            boolean cameraNotify =
                                (Boolean) SpUtils.get(context,
                                    "tb_camera_notify", false);
                            // With tb_camera_notify off the camera is left alone, but replyCamera
                            // is still sent. With it on, "1" opens, "0" exits, and any other value
                            // takes a photo.
                            if (cameraNotify) {
                                String onOff = mtkValues[2];
                                if (onOff.equals("1")) {
                                    openCameraIfPermitted();
                                } else if (onOff.equals("0")) {
                                    EventBus.getDefault().post(new MessageEvent("exit_camera"));
                                } else {
                                    EventBus.getDefault().post(new MessageEvent("take_photo"));
                                }
                            }
                            CommandSender.getInstance().replyCamera();
                            break;
                        }
                        case "18":
                            if (mtkValues.length >= 3) {
                                EventBus.getDefault().post(new MessageEvent("receive_mtk_ecg_start_or_end", mtkValues[2]));
                            }
                            break;
                        case "35":
                            if (mtkValues.length >= 3) {
                                String isAudioKg = mtkValues[2];
                                // Only "0" and "1" change a stored flag. Other values leave both
                                // flags as they were, yet the change event and reply are still
                                // sent.
                                if (isAudioKg.equals("0")) {
                                    SpUtils.put(context, "metric", true);
                                } else if (isAudioKg.equals("1")) {
                                    SpUtils.put(context, "metric", false);
                                }
                            }
                            if (mtkValues.length >= 4) {
                                String isTemperatureKg = mtkValues[3];
                                if (isTemperatureKg.equals("0")) {
                                    SpUtils.put(context, "temperature", true);
                                } else if (isTemperatureKg.equals("1")) {
                                    SpUtils.put(context, "temperature", false);
                                }
                            }

                            EventBus.getDefault().post(new MessageEvent("receive_change_metric"));
                            CommandSender.getInstance().replyMetric();
                            break;
                        case "40":
                            // Code 40 falls into 43 with the same value. "1" both shows the find
                            // dialog and sends replyControl, and "3" to "8" also drive the music
                            // player.
                            if (mtkValues[2].equals("1")) {
                                showFindDeviceDialog();
                            } else if (mtkValues[2].equals("0")) {
                                dismissFindDeviceDialog();
                            }
                            // 继续执行下一分支
                        case "43":
                            switch (mtkValues[2]) {
                                case "1":
                                    CommandSender.getInstance().replyControl();
                                    break;
                                case "3":
                                    MusicController.getInstance().play();
                                    break;
                                case "4":
                                    MusicController.getInstance().pause();
                                    break;
                                case "5":
                                    MusicController.getInstance().volumeUp();
                                    break;
                                case "6":
                                    MusicController.getInstance().volumeDown();
                                    break;
                                case "7":
                                    MusicController.getInstance().next();
                                    break;
                                case "8":
                                    MusicController.getInstance().previous();
                                    break;
                                default:
                                    break;
                            }
                            break;
                    }
                    break;
                case "GET":
                    switch (mtkValues[1]) {
                        case "0": {
                            // At least 13 fields are needed, since indexes 5, 6, 7, 9 and 12 are
                            // always read, and fields 5 and 6 must contain '|'. A shorter reply
                            // throws, and the catch below drops the rest of the message.
                            String mtkVersion = mtkValues[5].split("\\|")[1];
                            String watchModelId = mtkValues[6].split("\\|")[1];
                            String platform = mtkValues[7];
                            String userSettings = mtkValues[9];
                            Integer.parseInt(mtkValues[12]);
                            // Fields 15 to 17 are optional and default to "0". A "0" skips the
                            // matching request below.
                            String ecg_oldVersion = mtkValues.length >= 16 ? mtkValues[15] : "0";
                            String ecg_btMac = mtkValues.length >= 17 ? mtkValues[16] : "0";
                            String platformCode;
                            if (mtkValues.length >= 18) {
                                platformCode = mtkValues[17];
                            } else {
                                platformCode = "0";
                            }

                            // Only these first three history requests call addMtkPending. The two
                            // requests after them add nothing to the pending count.
                            if (!mtkVersion.equals("0")) {
                                CommandSender.getInstance().requestHeartHistory();
                                DataSyncManager.getInstance().addMtkPending();
                            }
                            if (!watchModelId.equals("0")) {
                                CommandSender.getInstance().requestOxygenHistory();
                                DataSyncManager.getInstance().addMtkPending();
                            }
                            if (!platform.equals("0")) {
                                CommandSender.getInstance().requestBloodPressureHistory();
                                DataSyncManager.getInstance().addMtkPending();
                            }
                            if (!ecg_oldVersion.equals("0")) {
                                CommandSender.getInstance().requestEcgHistory();
                            }
                            if (!ecg_btMac.equals("0")) {
                                CommandSender.getInstance().requestTemperatureHistory();
                            }
                            Logger.info(TAG, "platformCode = " + platformCode);
                            // The fallback "0" is not empty, so with a network the adapter request
                            // goes out with code 0. -1 is sent only for an empty field or when
                            // offline. A non-numeric code throws in parseInt after it has been
                            // stored.
                            if (!TextUtils.isEmpty(platformCode) && NetworkUtil.isConnected(context)) {
                                SpUtils.putInFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", platformCode);
                                int fireCode = Integer.parseInt(platformCode);
                                boolean isBind = (boolean) SpUtils.get(context, "bind_device2", false);
                                Logger.debug(TAG, "requestApi dealFirmwareInfo MTK isBind = " + isBind);
                                // If bind_device2 is not set, the adapter is requested and bound
                                // with type 2, platform MTK and the sync MAC. Otherwise only the
                                // adapter is requested.
                                if (!isBind) {
                                    presenter.requestDeviceAdapterAndBind(2, Integer.parseInt(platformCode),
                                            DevicePlatform.MTK.toString(), AppDataManager.getInstance().getSyncMac(), null);
                                } else {
                                    presenter.requestDeviceAdapter(2, fireCode);
                                }
                            } else {
                                presenter.requestDeviceAdapter(2, -1);
                            }
                            DataSyncManager.getInstance().onMtkDataReceived();
                            // The expected form is "goal|sex|height|weight". Fewer than four parts
                            // still throws and is caught, after the firmware and history steps
                            // above have run.
                            if (!userSettings.equals("") && userSettings.contains("|")) {
                                String[] userValues = userSettings.split("\\|");
                                String step_goal = userValues[0];
                                String sex = userValues[1];
                                String height = userValues[2];
                                String weight = userValues[3];

                                SpUtils.put(this, "step_goal", Integer.parseInt(step_goal));

                                ServerUserInfo userInfo = AppDataManager.getInstance().getUserInfo();
                                if (userInfo != null) {
                                    userInfo.setGender(sex.equals("1") ? 1 : 0);
                                    userInfo.setHeight(Integer.parseInt(height));
                                    userInfo.setWeight(Integer.parseInt(weight));
                                }

                                EventBus.getDefault().post(new MessageEvent("receive_change_step_goal"));
                                EventBus.getDefault().post(new MessageEvent("receive_change_user_info"));
                            }
                            break;
                        }
                        case "10":
                            if (presenter != null) {
                                presenter.handleMtkDeviceInfo(mtkValues);
                            }
                            DataSyncManager.getInstance().onMtkDataReceived();
                            break;
                        case "11": {
                            if (mtkValues.length < 4) {
                                Logger.info(TAG, "step is null");
                                return;
                            }
                            String currentStep = mtkValues[2];
                            String totalStep = mtkValues[3];
                            // The first four fields are stripped and the rest is appended; for
                            // example, "GET,11,1,3,a,b" adds "a,b". Chunks are joined with nothing
                            // between them. The buffer is handed over and cleared only when the
                            // current index equals the total.
                            stepBuffer.append(bleData.replace(mtkValues[0] + ","
                                    + mtkValues[1] + "," + mtkValues[2] + "," + mtkValues[3] + ",", ""));
                            if (currentStep.equals(totalStep)) {
                                String[] values1 = stepBuffer.toString().split(",");
                                if (presenter != null) {
                                    presenter.handleMtkStepData(values1);
                                }
                                stepBuffer.delete(0, stepBuffer.length());
                                DataSyncManager.getInstance().onMtkDataReceived();
                            }
                            // The progress reply is sent after every chunk, the last one included.
                            CommandSender.getInstance().replyStepProgress(currentStep, totalStep);
                            break;
                        }
                        case "13": {
                            if (mtkValues.length < 4) {
                                Logger.debugClass(getClass(), "sleep is null");
                                return;
                            }
                            String currentSleep = mtkValues[2];
                            String totalSleep = mtkValues[3];
                            // Sleep uses the same chunk scheme as steps. The body after the first
                            // four fields is appended, then handed over and cleared when current
                            // equals total.
                            sleepBuffer.append(bleData.replace(mtkValues[0] + "," + mtkValues[1] + ","
                                    + mtkValues[2] + "," + mtkValues[3] + ",", ""));
                            if (currentSleep.equals(totalSleep)) {
                                String[] values2 = sleepBuffer.toString().split(",");
                                if (presenter != null) {
                                    presenter.handleMtkSleepData(values2);
                                }
                                sleepBuffer.delete(0, sleepBuffer.length());
                                DataSyncManager.getInstance().onMtkDataReceived();
                            }
                            CommandSender.getInstance().replySleepProgress(currentSleep, totalSleep);
                            break;
                        }
                        case "14":
                            if (presenter != null) {
                                presenter.handleMtkHeartData(mtkValues);
                            }
                            DataSyncManager.getInstance().onMtkDataReceived();
                            CommandSender.getInstance().replyHeartData();
                            break;
                        case "51":
                            if (presenter != null) {
                                presenter.handleMtkBloodPressureData(mtkValues);
                            }
                            DataSyncManager.getInstance().onMtkDataReceived();
                            CommandSender.getInstance().replyBloodPressureData();
                            break;
                        case "52":
                            if (presenter != null) {
                                presenter.handleMtkOxygenData(mtkValues);
                            }
                            DataSyncManager.getInstance().onMtkDataReceived();
                            CommandSender.getInstance().replyOxygenData();
                            break;
                        case "17":
                            Logger.debug(TAG, "手表端返回运动历史数据条目");
                            if (mtkValues.length >= 3) {
                                // All item ids from index 2 are queued, and the first one is
                                // requested now. Ids from a later list are appended behind any
                                // that are still queued.
                                sportHistoryItems.addAll(Arrays.asList(mtkValues).subList(2, mtkValues.length));
                                CommandSender.getInstance().requestSportDetail("," + mtkValues[2]);
                            } else {
                                Logger.debug(TAG, "手表无运动历史数据条目");
                            }
                            break;
                        case "18": {
                            if (mtkValues.length < 6) {
                                Logger.info(TAG, "运动数据为空");
                                break;
                            }
                            String sportType = mtkValues[3];
                            String sportId = mtkValues[4];
                            String lastValue = mtkValues[mtkValues.length - 1];
                            // Fields from index 5 on are appended, separated by commas. A transfer
                            // may span several replies and is handed over only when its last field
                            // is "end".
                            for (int i = 5; i < mtkValues.length; i++) {
                                if (i == mtkValues.length - 1) {
                                    sportDataBuffer.append(mtkValues[i]);
                                } else {
                                    sportDataBuffer.append(mtkValues[i]).append(",");
                                }
                            }

                            if ("end".equals(lastValue)) {
                                String sportData = sportDataBuffer.toString();
                                if (presenter != null) {
                                    presenter.handleMtkSportData(sportData.split(","));
                                }
                                sportDataBuffer.delete(0, sportDataBuffer.length());
                            }

                            // The head of sportHistoryItems is the item just answered. Removing it
                            // and requesting the new head walks the queue one reply at a time.
                            if (sportHistoryItems.size() > 0) {
                                sportHistoryItems.remove(0);
                                if (sportHistoryItems.size() > 0) {
                                    CommandSender.getInstance().requestSportDetail("," + sportHistoryItems.get(0));
                                }
                            }
                            // This acknowledges every detail reply, whether or not it ended the
                            // transfer.
                            CommandSender.getInstance().replySportDetail("," + mtkValues[2] + "," + sportType + "," + sportId);
                            break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        if (device != null) {
            Logger.warn(WearProService.class.getSimpleName(),
                    "onDeviceReady = " + device.getName() + " : " + device.getAddress()+",type:"+DeviceManager.getInstance().getDeviceType());
        }
        BluetoothHelper.getInstance().onConnected();
        EventBus.getDefault().post(new MessageEvent("connected"));
        if (9 == DeviceManager.getInstance().getDeviceType()) {
            AtkSyncManager.getInstance().startSync();
        }
        if(DeviceManager.getInstance().getDeviceType() == 1 || DeviceManager.getInstance().getDeviceType() == 3 || DeviceManager.getInstance().getDeviceType() == 7){
            presenter.initBleBinding();
        }

    }


    @Override
    public void onDeviceAdapterData(DeviceAdapterData dData) {
        super.onDeviceAdapterData(dData);
        presenter.requestDeviceAdapter(dData.getDevicePlan(), dData.getNumber());

    }

    @Override
    public void onDeviceBound(BluetoothDevice device) {
    }

    @Override
    public void onDeviceUnbound(BluetoothDevice device) {
    }

    /**
     * Handles the Bluetooth state, time, locale and screen broadcasts registered in
     * registerBluetoothReceiver. It runs on the main thread, so it shares the handler's ordering.
     */
    private class SystemEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra counts as STATE_OFF.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
                    case BluetoothAdapter.STATE_OFF:
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                BluetoothHelper.getInstance().stopScan();
                                BluetoothHelper.getInstance().stopReconnect();
                            }
                        });
                        break;
                    // TURNING_ON only records the flag. The reconnect poll starts on the STATE_ON
                    // that follows.
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bluetoothEnabled = true;
                        return;
                    case BluetoothAdapter.STATE_ON:
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // TURNING_OFF clears the flag, so the STATE_OFF that follows skips the
                        // reconnect poll.
                        bluetoothEnabled = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DeviceManager.getInstance().disconnect();
                                DeviceManager.getInstance().unbind();
                            }
                        });
                        return;
                    default:
                        return;
                }
                if (bluetoothEnabled) {
                    Runnable task = new Runnable() {
                        @Override
                        public void run() {
                            // The task re-posts itself before checking and removes itself once the
                            // state is 2. Until then it calls startAutoConnect every second. Each
                            // STATE_ON starts a separate poll.
                            handler.postDelayed(this, 1000);
                            if (DeviceManager.getInstance().getConnectState() != 2) {
                                BluetoothHelper.getInstance().startAutoConnect();
                            } else {
                                handler.removeCallbacks(this);
                            }
                        }
                    };
                    handler.postDelayed(task, 50);
                }

            } else if ("android.intent.action.TIME_SET".equals(action)) {
                if (DeviceManager.getInstance().getConnectState() == 2) {
                    if (DeviceManager.getInstance().getDeviceType() == 6) {
                        SettingsController.getInstance().syncWorldClock();
                        SettingsController.getInstance().syncLanguage(WearProService.this.context);
                    } else {
                        // Every connected type other than 6 and 4 is resynced through
                        // getBleDevice().
                        if (DeviceManager.getInstance().getDeviceType() != 4) {
                            DeviceManager.getInstance().getBleDevice().syncTime(WearProService.this.context);
                            DeviceManager.getInstance().getBleDevice().syncTimeFormat(WearProService.this.context);
                        }else {
                            syncTimeFormat();
                        }
                    }
                }
            } else if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
                EventBus.getDefault().post(new MessageEvent("receive_locale_changed"));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // On screen off, the one-pixel activity is opened, through the UI when the app is
                // in the foreground. Screen on closes it again.
                if (ActivityStack.getInstance().isForeground()) {
                    EventBus.getDefault().post(new MessageEvent("open_onePixel"));
                } else {
                    OnePixelActivity.start(WearProService.this.context);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new MessageEvent("close_onePixel"));
            }
        }
    }
}
