package com.cylalia.lib_core.mvp.view.service;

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
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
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

import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo;
import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepsCategoryChangeListener;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataService;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.map.WatchMap;
import com.cylalia.lib_core.bean.music.Song;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.common.AlarmPlayer;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.AtkIotController;
import com.cylalia.lib_core.common.BluetoothAudioConnector;
import com.cylalia.lib_core.common.ContactSyncManager;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.ExcdController;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.MediaSessionController;
import com.cylalia.lib_core.common.PedometerCommands;
import com.cylalia.lib_core.common.QrCodeSyncManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.WatchCommands;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter;
import com.cylalia.lib_core.mvp.view.activity.CameraActivity;
import com.cylalia.lib_core.mvp.view.activity.OnePixelActivity;
import com.cylalia.lib_core.notification.CallAndSmsReceive;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.IotManager;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;

import app.ble.packet.AtkL1Packet;
import app.contract.MainView2;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import app.settings.window.FlagSettings;
import ble.callback.BleConnectionListener;
import wristband.WristbandApplication;

import cn.wandersnail.bluetooth.BTManager;
import cn.wandersnail.bluetooth.ConnectCallback;
import cn.wandersnail.bluetooth.Connection;
import cn.wandersnail.bluetooth.EventObserver;
import cn.wandersnail.bluetooth.UUIDWrapper;
import com.tallaren.mas.Tallaren;
import com.tallaren.mas.callback.TallarenResolver;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A started, sticky foreground service that takes the watch link's callbacks and sends each device
 * family's data to the presenter and EventBus. It handles the auto_syn_* events: types 1, 3 and 7
 * use WearBleManager's command sender, types 9 and 10 the ack sender, type 2 PedometerCommands,
 * type 6 WatchCommands, type 4 the wristband helper and type 8 the CRP connection.
 */
public class DataService extends BaseBluetoothDataService<WristbandDataCallback>
    implements MainView2, BleConnectionListener {

    private static final String TAG = DataService.class.getSimpleName();
    /** The serial port service the network-sharing link opens on the watch. */
    private static final UUID NETWORK_SHARING_SERVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Network-sharing link state, set once the Tallaren link has taken it (openNetworkSharing). The
     * device screen resets it when sharing is switched off or its sync fails.
     */
    public static boolean initialized;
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
    private boolean bluetoothEnabled = false;
    /**
     * The last step totals from a type 8 watch. They are saved together with the next half-hour
     * step categories.
     */
    private CRPStepInfo myStepInfo;

    /**
     * This runs 60 s after receive_step_data_start unless receive_data_success or
     * response_connect_fail removes it first. It resets the sync state before disconnecting, so
     * the next connection starts clean.
     */
    private final Runnable receiveTimeoutTask = () -> {
        HealthSyncManager.getInstance().resetCounters();
        HealthSyncManager.getInstance().setSynced(false);
        WearBleManager.getInstance().disconnectDevice();
        EventBus.getDefault().post(new ReceivedDataEvent("receive_data_time_out"));
    };

    // 连接期间每15秒重复执行一次
    private final Runnable bindTimeoutTask = () -> {
        // The loop continues only while the type is 6 and the state is 2. Once either changes,
        // message 1 is not sent and the loop ends.
        if (WearBleManager.getInstance().getDeviceType() == 6 && WearBleManager.getInstance().getConnectState()
            == 2) {
            handler.sendEmptyMessage(1);
        }
    };

    private void openCameraIfPermitted() {
        // If the camera is already marked open, this call only clears that mark, so a repeated
        // request toggles instead of reopening.
        if (!UserOperationManager.get().isUserEnterCamera()) {
            int typeCamera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            int typeFile = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both camera and storage permission are required. If either is missing, the UI is
            // told instead.
            if (typeCamera != PackageManager.PERMISSION_GRANTED || typeFile != PackageManager.PERMISSION_GRANTED) {
                EventBus.getDefault().post(new ReceivedDataEvent("open_camera_no_permission"));
            } else {
                // In the foreground the UI opens the camera through EventBus. In the background
                // the service starts CameraActivity itself.
                if (MyApp.getInstance().isAppInForeground()) {
                    EventBus.getDefault().post(new ReceivedDataEvent("open_camera"));
                } else {
                    CameraActivity.start(context);
                }
            }
        } else {
            UserOperationManager.get().setUserEnterCamera(false);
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
                if (!AlarmPlayer.getInstance().isPlaying()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(DataService.this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.cancel_the_bell_ring);
                        builder.setPositiveButton(R.string.cancel,
                            (dialog, which) -> {
                                AlarmPlayer.getInstance().stopAlarm();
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
                    AlarmPlayer.getInstance().startAlarm();
                } else {
                    AlarmPlayer.getInstance().stopAlarm();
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

    private void syncTimeFormat() {
        String timeFormat = Settings.System.getString(
            context.getContentResolver(), Settings.System.TIME_12_24);
        // An unset or empty TIME_12_24 counts as 24-hour. For example, "12" makes is24 false, so
        // true is passed.
        boolean is24 = "24".equals(timeFormat) || TextUtils.isEmpty(timeFormat);
        FlagSettings cfg = new FlagSettings();
        cfg.setFlag(2, !is24);
        WristbandApplication.getBleHelper()
            .setFunctionConfig(cfg)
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


    private void dismissFindDeviceDialog() {
        AlarmPlayer.getInstance().stopAlarm();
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

    /**
     * The transport controls of the media session the notification listener saw last, or null
     * while no player is active.
     */
    private MediaController.TransportControls musicControls() {
        MediaController controller = MediaSessionController.getInstance().getController();
        return controller != null ? controller.getTransportControls() : null;
    }

    private void musicPlay() {
        if (musicControls() != null) {
            musicControls().play();
        }
    }

    private void musicPause() {
        if (musicControls() != null) {
            musicControls().pause();
        }
    }

    private void musicNext() {
        if (musicControls() != null) {
            musicControls().skipToNext();
        }
    }

    private void musicPrevious() {
        if (musicControls() != null) {
            musicControls().skipToPrevious();
        }
    }

    private void musicPlayOrPause() {
        MediaController controller = MediaSessionController.getInstance().getController();
        if (controller != null && controller.getPlaybackState() != null
            && controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
            musicPause();
        } else {
            musicPlay();
        }
    }

    private void musicVolume(int direction) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    private void initMapAndDataListeners() {
        WearBleManager.getInstance().registerListener(DataService.this);
        // The MediaTek controllers receive the type 2 watch's messages.
        com.mediatek.wearable.WearableManager wearableManager = com.mediatek.wearable.WearableManager.getInstance();
        wearableManager.addController(com.mediatek.camera.service.RemoteCameraController.getInstance());
        wearableManager.addController(com.mediatek.ctrl.notification.NotificationController.getInstance(this));
        try {
            boolean isReceiveSms = ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED;
            boolean isReadContact = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
            // The message controller is added only with both RECEIVE_SMS and READ_CONTACTS. An
            // exception is logged, and the remaining setup continues.
            if (isReceiveSms && isReadContact) {
                wearableManager.addController(com.mediatek.ctrl.map.MapController.getInstance(this));
            }
        } catch (Exception e) {
            Logger.info(TAG, "mapController init error");
        }
        wearableManager.addController(ExcdController.getInstance());
        DeviceConnectManager.getInstance().connect();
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
        // started service. onDestroy stops foreground under the same check. The starters use
        // startForegroundService from API 26, so this must run in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && mNotificationManager != null) {
            NotificationChannel serviceChannel = new NotificationChannel(
                "DataService_Channel",
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            );
            mNotificationManager.createNotificationChannel(serviceChannel);
            Notification notification = new Notification.Builder(getApplicationContext(),
                "DataService_Channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();
            startForeground(2323, notification);
        }
    }

    @Override
    public void onResponseBindDeviceFail() {
        super.onResponseBindDeviceFail();
        EventBus.getDefault().post(new ReceivedDataEvent("bind_device_fail"));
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
        // The wristband helper and the watch link are set up before the presenter is created, as
        // the presenter and the listeners below use them.
        WristbandApplication.init(getApplication());
        WearBleManager.getInstance().init();
        WearBleManager.getInstance().initConnectionManager();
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
        WearBleManager.getInstance().unregisterListener(DataService.this);
        EventBus.getDefault().unregister(this);
        DeviceConnectManager.getInstance().removeAllCallbacks();
        // This drops every pending task on the handler: the receive timeout, the 15 s loop, the
        // Bluetooth reconnect poll and the delayed auto-connect.
        handler.removeCallbacksAndMessages(null);
        if (callReceiver != null) {
            unregisterReceiver(callReceiver);
        }
        if (systemEventReceiver != null) {
            unregisterReceiver(systemEventReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(ReceivedDataEvent event) {
        if (event == null || TextUtils.isEmpty(event.getType())) {
            return;
        }
        switch (event.getType()) {
            case "connected": {
                // bind_device stays as it is: a new watch is bound once its firmware info arrives
                // (onBindDeviceResult sets it), a watch already bound only reconnects.
                BluetoothDevice mDevice = WearBleManager.getInstance().getConnectDevice();
                if (mDevice != null) {
                    String mac = UserOperationManager.get().getMac();
                    // For type 3, a MAC equal to the saved sync MAC posts receive_amazon_mac. Any
                    // other MAC goes to presenter.verifyAmzMac.
                    if (3 == WearBleManager.getInstance().getDeviceType()) {
                        if (mac != null && mac.equals(mDevice.getAddress())) {
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_amazon_mac"));
                        } else {
                            presenter.verifyAmzMac(mDevice.getAddress());
                        }
                    }
                    SPUtils.putUserValue(this, "mac", mDevice.getAddress());
                    String deviceName = mDevice.getName();
                    // Only uppercase T is removed, so "Smart WatchT" is stored as "Smart Watch".
                    // Any other name is stored unchanged. A null name is not stored.
                    if ("Smart WatchT".equals(deviceName)) {
                        deviceName = deviceName.replace("T", "");
                    }
                    if (deviceName != null) {
                        SPUtils.putUserValue(this, "deviceName", deviceName);
                    }
                    if (WearBleManager.getInstance().getDeviceType() == 9) {
                        long timestamp = System.currentTimeMillis() / 1000;
                        long random = new SecureRandom().nextLong();
                        byte[] timestampBytes = ByteBuffer.allocate(8).putLong(timestamp).array();
                        byte[] randomBytes = ByteBuffer.allocate(8).putLong(random).array();
                        String ecSessionKey = (String) SPUtils.getUserPreference(context, "bind_device_server_sessionkey", "");
                        // If a session key is saved (login_success stores the server's key), the
                        // device is authorized directly. Otherwise authorization is requested, and
                        // the same timestamp and random bytes are kept as hex in preferences.
                        if (!TextUtils.isEmpty(ecSessionKey)) {
                            WearBleManager.getInstance().getAlexaAckSender().sendEncryptedWithKey(timestampBytes, randomBytes, ecSessionKey);
                        } else {
                            WearBleManager.getInstance().getAlexaAckSender().sendEncryptedPair(timestampBytes, randomBytes);
                            SPUtils.getUserEditor(context)
                                .putString("bind_device_timestamp", ByteHexUtils.toLowerHex(timestampBytes))
                                .putString("bind_device_randomnumber", ByteHexUtils.toLowerHex(randomBytes))
                                .apply();
                        }
                        // Type 9 leaves the handler here. It never posts receive_step_data_start
                        // or response_connect_success from this branch, so no 60 s receive timeout
                        // is armed for it; the presenter posts them once the session key is
                        // verified.
                        return;
                    }
                }
                // This is reached when no device is known or the type is not 9. The start event
                // arms the 60 s receive timeout before the per-type sync event is posted.
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data_start"));
                if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_ble_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 2) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_mtk_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 6) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_tjd_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 4) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_he_tang_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 8) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_my_data"));
                } else if (WearBleManager.getInstance().getDeviceType() == 10) {
                    EventBus.getDefault().post(new ReceivedDataEvent("auto_syn_frk_data"));
                }

                EventBus.getDefault().post(new ReceivedDataEvent("response_connect_success"));
                break;
            }
            case "receive_step_data":
                HealthSyncManager.getInstance().onStepDataReceived();
                break;
            case "receive_sleep_data":
                HealthSyncManager.getInstance().onSleepDataReceived();
                break;
            case "receive_heart_data":
                HealthSyncManager.getInstance().onHeartDataReceived();
                break;
            case "open_notification":
                registerCallAndSmsReceiver();
                break;
            case "auto_syn_ble_data":
                HealthSyncManager.getInstance().resetCounters();
                WearBleManager.getInstance().getSendCommand().sendQueryDeviceInfo();
                WearBleManager.getInstance().getSendCommand().sendCurrentDateTime();
                WearBleManager.getInstance().getSendCommand().sendUserProfile(this);
                WearBleManager.getInstance().getSendCommand().sendTimeFormat(this);
                WearBleManager.getInstance().getSendCommand().sendQueryFlag();
                WearBleManager.getInstance().getSendCommand().sendQueryAlarm();
                // These requests are paired with the receive_step_data, receive_sleep_data and
                // receive_heart_data events that onDataWrite and onFRKDataWrite post.
                HealthSyncManager.getInstance().syncStepData();
                HealthSyncManager.getInstance().syncSleepData();
                HealthSyncManager.getInstance().syncHeartData();
                break;
            case "auto_syn_mtk_data":
                HealthSyncManager.getInstance().resetCounters();
                PedometerCommands.getInstance().getSetting0();
                PedometerCommands.getInstance().getSetting10();
                PedometerCommands.getInstance().getSetting11();
                PedometerCommands.getInstance().getSetting13();
                PedometerCommands.getInstance().getSetting17();
                break;
            case "auto_syn_tjd_data":
                // Runs 1 s after the sync event. The XGET queries come last; the SPORTS reply ends
                // the sync.
                handler.postDelayed(() -> {
                    WatchCommands.getInstance().setDateTime();
                    WatchCommands.getInstance().setLanguage();
                    WatchCommands.getInstance().setTimeFormat(context);
                    WatchCommands.getInstance().setUnits(!(boolean) SPUtils.getUserPreference(context, "metric", true));
                    WatchCommands.getInstance().sendWeatherForecast(context);
                    WatchCommands.getInstance().queryStatus0();
                    WatchCommands.getInstance().queryStatus1();
                    WatchCommands.getInstance().queryStatus2();
                    WatchCommands.getInstance().queryStatus3();
                    WatchCommands.getInstance().queryStatus4();
                    WatchCommands.getInstance().queryStatus8();
                    WatchCommands.getInstance().queryStatus11();
                    WatchCommands.getInstance().querySports();

                }, 1000);
                break;
            case "auto_syn_he_tang_data": {
                presenter.dealHeTangBandConfig(WristbandApplication.getBleHelper().getWristbandConfig());
                syncTimeFormat();
                break;
            }
            case "auto_syn_frk_data":
                HealthSyncManager.getInstance().resetCounters();
                WearBleManager.getInstance().getAlexaAckSender().sendTimeInfo(this);
                WearBleManager.getInstance().getAlexaAckSender().sendUserProfile(this);
                WearBleManager.getInstance().getAlexaAckSender().sendQuery8000Sub3();
                HealthSyncManager.getInstance().syncStepData();
                HealthSyncManager.getInstance().syncSleepData();
                HealthSyncManager.getInstance().syncHeartData();
                break;
            case "auto_syn_my_data":
                syncMyData();
                break;
            case "receive_mtk_data": {
                String[] values = (String[]) event.getData();
                handleMtkData(values);
                break;
            }
            case "receive_step_data_start":
                HealthSyncManager.getInstance().setSynced(true);
                // Each start queues another timeout. removeCallbacks in the receive_data_success
                // branch drops all queued copies at once.
                handler.postDelayed(receiveTimeoutTask, 60 * 1000);
                break;
            case "response_bind":
                // Types 1, 7 and 9 pass the device as event data and bond it as audio on API 28 or
                // higher.
                if (WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 7 || WearBleManager.getInstance().getDeviceType() == 9) {
                    BluetoothDevice bindDevice = (BluetoothDevice) event.getData();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && bindDevice != null) {
                        BluetoothAudioConnector.getInstance().init(this, bindDevice);
                    }
                }
                break;
            case "receive_atk_cmd_timeout": {
                AtkL1Packet error = (AtkL1Packet) event.getData();
                presenter.dealFRKCmdTimeout(error);
                break;
            }
            case "response_connect_fail":
                // The flag is reset before falling into receive_data_success, so the
                // !bindTimeoutScheduled test there passes and only one new check gets queued.
                bindTimeoutScheduled = false;
                handler.removeCallbacks(bindTimeoutTask);
                // 继续执行下一分支
            case "receive_data_success":
                HealthSyncManager.getInstance().setSynced(false);
                handler.removeCallbacks(receiveTimeoutTask);
                // On the fall-through from response_connect_fail, the flag was just reset, so for
                // type 6 one fresh bindTimeoutTask is queued 15 s out and the flag goes back to
                // true. That task only keeps looping if the connection state is 2 when it runs.
                if (WearBleManager.getInstance().getDeviceType() == 6 && !bindTimeoutScheduled) {
                    handler.postDelayed(bindTimeoutTask, 15000);
                    bindTimeoutScheduled = true;
                }
                // The days the sync stored and the server does not hold yet go up.
                presenter.uploadStepData();
                presenter.uploadSleepData();
                presenter.uploadHeartData();
                presenter.uploadBloodData();
                presenter.uploadOxygenData();
                presenter.uploadTemperatureData();
                presenter.uploadGlucoseData();
                presenter.uploadSportData();
                break;
            case "login_success": {
                ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                if (userInfo != null) {
                    ServerUserInfo.ServerUserDevice device = userInfo.getDevice();
                    // No device, a guest user or an empty MAC clears the binding. Otherwise the
                    // server's MAC and session key replace the stored ones.
                    if (device == null || UserOperationManager.get().isAnonymous() || TextUtils.isEmpty(device.getMac())) {
                        SPUtils.getUserEditor(context)
                            .putBoolean("bind_device", false)
                            .putString("mac", "")
                            .apply();
                    } else {
                        SPUtils.getUserEditor(context)
                            .putBoolean("bind_device", true)
                            .putString("mac", device.getMac())
                            .putString("bind_device_server_sessionkey", device.getSessionKey())
                            .apply();
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        // getRemoteDevice throws IllegalArgumentException for a MAC that is not
                        // six colon-separated uppercase hex pairs. Nothing here catches it.
                        BluetoothDevice mDevice = bluetoothAdapter.getRemoteDevice(device.getMac());
                        WearBleManager.getInstance().setDeviceType(device.getDevicePlan());
                        if (mDevice != null && mDevice.getName() != null && !TextUtils.isEmpty(mDevice.getName())) {
                            String deviceName = mDevice.getName();
                            if ("Smart WatchT".equals(deviceName)) {
                                deviceName = deviceName.replace("T", "");
                            }
                            SPUtils.putUserValue(context, "deviceName", deviceName);
                        }
                        presenter.requestDeviceAdapterInfo(device.getDevicePlan(), device.getNumber());
                    }
                }
                // The days the server holds come into the database.
                presenter.updateStepData();
                presenter.updateSleepData();
                presenter.updateHeartData();
                presenter.updateBloodData();
                presenter.updateOxygenData();
                presenter.updateTemperatureData();
                presenter.updateGlucoseData();
                // 继续执行下一分支
            }
            case "login_fail":
                // This runs after both login_success, by fall-through, and login_fail, so
                // auto-connect starts whatever the login result.
                DeviceConnectManager.getInstance().connect();

                break;
            case "login_token_fail":
                SPUtils.getUserEditor(context)
                    .putBoolean("bind_device", false)
                    .putString("mac", "")
                    .putString(SPUtils.userInfoKey, "")
                    .apply();
                UserOperationManager.get().resetUserInfo();
                WearBleManager.getInstance().disconnectDevice();

                break;
            case "change_device_adapter_info": {
                if (UserOperationManager.get().isSupportAudioBleConnect()) {
                    // The audio link is opened only when it is enabled and not already recorded as
                    // connected: type 3 through the command sender, type 9 through the ack sender.
                    if (!(Boolean) SPUtils.getUserPreference(MyApp.getInstance(), "audio_ble_connect", false)) {
                        if (WearBleManager.getInstance().getDeviceType() == 3) {
                            WearBleManager.getInstance().getSendCommand().sendPowerMode(true);
                        } else if (WearBleManager.getInstance().getDeviceType() == 9) {
                            WearBleManager.getInstance().getAlexaAckSender().sendSwitchState(true);
                        }
                    }
                }
                break;
            }
            case "receive_atk_iot_init":
                // The IoT service's answers go back to the watch; then the watch is asked for its
                // IoT identity, with which IotManager connects.
                IotManager.getInstance().init(new IotManager.IotCallback() {
                    @Override
                    public void onInitialized() {
                    }

                    @Override
                    public void onInitFail() {
                    }

                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onDisconnected() {
                    }

                    @Override
                    public void onIotRawArrived(byte[] raw) {
                        AtkIotController.getInstance().sendData(AtkIotController.IotType.IOT, raw);
                    }

                    @Override
                    public void onBusCodeRawArrived(byte[] raw) {
                        AtkIotController.getInstance().sendData(AtkIotController.IotType.BUS_CODE, raw);
                    }
                });
                AtkIotController.getInstance().sendAuthRequest(context);
                break;
            case "cmd_network_sharing":
                openNetworkSharing((String) event.getData());
                break;
            case "receive_firmware_upgrade_success":
            default:
                break;
        }
    }

    /**
     * Network sharing on, for the watch at mac: its classic link is opened (the MAC is kept under
     * networkSharingMacKey, where switching off and unbinding look for it) and carries the Tallaren
     * link's writes. The screens hear cmd_network_sharing_connect_* for the link, then
     * cmd_network_sharing_sync_* once Tallaren, when the manifest carries its meta-data, has taken
     * the change.
     */
    private void openNetworkSharing(String mac) {
        SPUtils.putUserValue(context, SPUtils.networkSharingMacKey, mac);
        Connection connection = BTManager.getInstance().createConnection(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
            UUIDWrapper.useCustom(NETWORK_SHARING_SERVICE), new EventObserver() {
            });
        connection.connect(new ConnectCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ReceivedDataEvent("cmd_network_sharing_connect_success"));
                Tallaren.setWriteCallback(data -> connection.write("", data, null));
                TallarenResolver resolver = new TallarenResolver() {
                    @Override
                    public Integer onSuccess(JSONObject args) {
                        initialized = true;
                        EventBus.getDefault().post(new ReceivedDataEvent("cmd_network_sharing_sync_success"));
                        return 0;
                    }

                    @Override
                    public Integer onFailed(JSONObject args) {
                        EventBus.getDefault().post(new ReceivedDataEvent("cmd_network_sharing_sync_fail"));
                        return 0;
                    }
                };
                // As switching off, Tallaren is told only when the manifest carries its meta-data.
                if (!TextUtils.isEmpty(AppUtils.getManifestMetaData(context, "tallaren"))) {
                    Tallaren.linkStatusChange(true, resolver);
                }
            }

            @Override
            public void onFail(String errMsg, Throwable e) {
                EventBus.getDefault().post(new ReceivedDataEvent("cmd_network_sharing_connect_fail"));
            }
        });
    }

    /**
     * The type 8 sync: time, units, user and language settings go to the watch, then each history
     * stream is asked for, and every reply goes to the matching dealMY* method of the presenter.
     */
    private void syncMyData() {
        WearBleManager.getInstance().getCrpConnectionHolder().syncTimeFormat();
        WearBleManager.getInstance().getCrpConnectionHolder().syncUnitSystem();
        WearBleManager.getInstance().getCrpConnectionHolder().syncUserInfo();
        WearBleManager.getInstance().getCrpConnectionHolder().syncDeviceLanguage();
        WearBleManager.getInstance().getCrpConnectionHolder().startStepMonitoring(new CRPStepChangeListener() {
            @Override
            public void onStepChange(CRPStepInfo stepInfo) {
                myStepInfo = stepInfo;
            }
        }, new CRPStepsCategoryChangeListener() {
            @Override
            public void onStepsCategoryChange(CRPStepsCategoryInfo stepsCategoryInfo) {
                // The half-hour categories are saved with the last step totals; the category
                // carries its own day.
                if (myStepInfo != null) {
                    presenter.dealMYHistoryStepData(null, stepsCategoryInfo, myStepInfo);
                }
            }
        });
        WearBleManager.getInstance().getCrpConnectionHolder().startSleepMonitoring(new CRPSleepChangeListener() {
            @Override
            public void onHistorySleepChange(CRPHistoryDay historyDay, CRPSleepInfo sleepInfo) {
                presenter.dealMYHistorySleepData(historyDay, sleepInfo);
            }
        });
        WearBleManager.getInstance().getCrpConnectionHolder().startHeartRateMonitoring(heartRateInfo ->
            presenter.dealMYHistoryHeartData(heartRateInfo), interval -> {
        });
        WearBleManager.getInstance().getCrpConnectionHolder().startBloodOxygenMonitoring(new CRPBloodOxygenChangeListener() {
            @Override
            public void onTimingMeasure(CRPBloodOxygenInfo bloodOxygenInfo) {
                presenter.dealMY24HourOxygenData(bloodOxygenInfo);
            }

            @Override
            public void onHistoryBloodOxygen(List<CRPHistoryBloodOxygenInfo> historyList) {
                presenter.dealMYHistoryOxygenData(historyList);
            }
        });
        WearBleManager.getInstance().getCrpConnectionHolder().startBloodPressureMonitoring(new CRPBloodPressureChangeListener() {
            @Override
            public void onBloodPressureChange(int sbp, int dbp) {
                presenter.dealMYRealBloodData(sbp, dbp);
            }

            @Override
            public void onTimingMeasure(CRPBloodPressureInfo bloodPressureInfo) {
                presenter.dealMY24HourBloodData(bloodPressureInfo);
            }

            @Override
            public void onHistoryBloodPressure(List<CRPHistoryBloodPressureInfo> historyList) {
                presenter.dealMYHistoryBloodData(historyList);
            }
        });
        WearBleManager.getInstance().getCrpConnectionHolder().listenTraining(trainingList -> {
            for (CRPTrainingInfo trainingInfo : trainingList) {
                presenter.dealMYSportHistoryData(trainingInfo);
            }
        });
        WearBleManager.getInstance().getCrpConnectionHolder().queryAllNewAlarm(alarmList ->
            presenter.dealMYAlarmClockData(alarmList));
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");

        return Service.START_STICKY;   //重启service
    }


    @Override
    protected WristbandDataCallback createPresenter() {
        return new HealthDataPresenter(this);
    }

    @Override
    public void onConnecting(BluetoothDevice device) {
        if (device != null) {
            Logger.logWarning(DataService.class.getSimpleName(),
                    "onConnecting = " + device.getName() + " : " + device.getAddress());
        }
        WearBleManager.getInstance().stopScanDevice();
        DeviceConnectManager.getInstance().startConnectTimeout();
        EventBus.getDefault().post(new ReceivedDataEvent("connecting"));
    }

    @Override
    public void onDisConnect(BluetoothDevice device) {
        if (device != null) {
            Logger.logWarning(DataService.class.getSimpleName(),
                    "onDisConnect = " + device.getName() + " : " + device.getAddress());
        }
        WearBleManager.getInstance().stopScanDevice();
        DeviceConnectManager.getInstance().cancelConnecting();
        // Auto-connect resumes 2 s later. The response_connect_fail event below clears the sync,
        // timeout and loop state.
        handler.postDelayed(() -> DeviceConnectManager.getInstance().connect(), 2000);

        EventBus.getDefault().post(new ReceivedDataEvent("response_connect_fail"));
        if (presenter != null) {
            presenter.dealDisConnect();
        }
    }

    @Override
    public void onDataWrite(byte[] packet) {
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
                    presenter.dealBraceletConfiguration(values);
                }
            }
        } else if (command1 == (byte) 0x2) {
            if (command2 == (byte) 0x2F) {
                if (presenter != null) {
                    presenter.dealFirmwareInfo(values);
                }
            }
        } else if (command1 == (byte) 0x03) {

        } else if (command1 == (byte) 0x04) {
            if (command2 == (byte) 0x41 && values.length >= 7) {
                int battery = values[5] & 0xFF;
                Logger.logWarning(TAG, "设备电量： " + battery);
                int batteryState = values[6] & 0xFF;
                Logger.logWarning(TAG, "设备电量状态: " + batteryState);
            } else if (command2 == (byte) 0x46) {
                openCameraIfPermitted();
            } else if (command2 == (byte) 0x48) {
                EventBus.getDefault().post(new ReceivedDataEvent("exit_camera"));
            } else if (command2 == (byte) 0x47) {
                EventBus.getDefault().post(new ReceivedDataEvent("take_photo"));
            }
        } else if (command1 == (byte) 0x05) {
            if (command2 == (byte) 0x51) {
                showFindDeviceDialog();
            } else if (command2 == (byte) 0x50) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_find_device_response"));
            }
        } else if (command1 == (byte) 0x06) {

        } else if (command1 == (byte) 0x07) {

        } else if (command1 == (byte) 0x0a) {
            if (command2 == (byte) 0xA3) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data"));
            } else if (command2 == (byte) 0xA2) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_sleep_data"));
            } else if (command2 == (byte) 0xA4) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_heart_data"));
            }

            // The received event above is posted first. After that, a zero in values[3..4] ends
            // handling for every sub-command except 0xA5, whose zero case is handled further down.
            if (dataCrc == 0 && command2 != (byte) 0xA5) {
                return;
            }
            if (command2 == (byte) 0xA3) {
                if (presenter != null) {
                    presenter.dealNewHistoryStepData(values);
                }
            } else if (command2 == (byte) 0xA2) {
                if (presenter != null) {
                    presenter.dealHistorySleepData(values);
                }
            } else if (command2 == (byte) 0xA4) {
                if (presenter != null) {
                    presenter.dealHistoryHeartData(values);
                }
            } else if (command2 == (byte) 0xA5) {
                // A non-zero value in values[3..4] needs values[5] to pick the mode. A zero value
                // still goes to the presenter.
                if (dataCrc > 0) {
                    if (values.length < 6) {
                        return;
                    }
                    int dataMode = values[5] & 0xFF;
                    if (WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 9) {
                        if (presenter != null) {
                            presenter.dealHistorySportData(values);
                        }
                        return;
                    }
                    // For types other than 3 and 9, these four modes are the watch's GPS sport
                    // packets. Every other mode goes to the presenter.
                    if (dataMode == 0xAA || dataMode == 0xB0
                        || dataMode == 0xB2 || dataMode == 0xB3) {
                        Logger.debug(TAG, "gps sport mode = " + dataMode);
                    } else {
                        if (presenter != null) {
                            presenter.dealHistorySportData(values);
                        }
                    }
                } else {
                    if (presenter != null) {
                        presenter.dealHistorySportData(values);
                    }

                }
            } else if (command2 == (byte) 0xAA) {
                if (presenter != null) {
                    presenter.dealRealHeartData(values);
                }
            } else if (command2 == (byte) 0xAB) {
                if (presenter != null) {
                    presenter.dealRealOxygenData(values);
                }
            } else if (command2 == (byte) 0xAC) {
                if (presenter != null) {
                    presenter.dealRealBloodData(values);
                }
            } else if (command2 == (byte) 0xB1) {
                if (presenter != null) {
                    presenter.dealTemperatureData(values);
                }
            }
        } else if (command1 == (byte) 0x0C) {

        } else if (command1 == (byte) 0x16) {
            if (command2 == (byte) 0x06) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_dial_upgrade_start_response"));
            }
        } else if (command1 == (byte) 0x14) {
            if (command2 == (byte) 0x04) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_dial_send_data_response"));
            }
        } else if (command1 == (byte) 0x11) {
            // Byte 11 holds the heart value. Zero is not posted.
            if (command2 == (byte) 0x07 && values.length >= 12) {
                int heartData = values[11] & 0xFF;
                if (heartData > 0) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_ecg_data", heartData));
                }
            } else if (command2 == (byte) 0x06) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_ecg_start"));
            } else if (command2 == (byte) 0x08) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_ecg_end"));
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
                    musicPlay();
                    break;
                case 0x05:
                    musicPause();
                    break;
                case 0x06:
                    musicNext();
                    break;
                case 0x07:
                    musicPrevious();
                    break;
                default:
                    break;
            }
        } else if (command1 == (byte) 0x70) {
            if (command2 == (byte) 0x71) {
                ContactSyncManager.getInstance().onContactDataReceived();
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
                EventBus.getDefault().post(new ReceivedDataEvent(type, values));
            } else if (command2 == (byte) 0x74) {
                QrCodeSyncManager.getInstance().onQrCodeReceived();
            } else if (command2 == (byte) 0x7B) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_gps_sport_sync_state_req"));
            } else if (command2 == (byte) 0x7C && values.length >= 13) {
                // Both fields are little-endian 32-bit values at values[5..8] and values[9..12].
                // For example, 0x02 0x01 0x00 0x00 gives 258. A set high bit in the last byte
                // makes the int negative.
                int subCmd = (values[5] & 0xFF) | ((values[6] << 8) & 0xFF00) | ((values[7] << 16) & 0xFF0000) | ((values[8] << 24) & 0xFF000000);
                int sportId = (values[9] & 0xFF) | ((values[10] << 8) & 0xFF00) | ((values[11] << 16) & 0xFF0000) | ((values[12] << 24) & 0xFF000000);
                Logger.debug(TAG, "gps sport = " + subCmd + ", " + sportId);
                // postSticky keeps the last event, so a subscriber that registers later still
                // receives it. Only subCmd travels with it; sportId is only logged.
                EventBus.getDefault().postSticky(new ReceivedDataEvent("receive_gps_sport_image_sync_req", subCmd));
            } else if (command2 == (byte) 0x7D) {
                Logger.debug(TAG, "gps sport sync info");
                EventBus.getDefault().postSticky(new ReceivedDataEvent("receive_gps_sport_info_sync_req"));
            }
        } else if (command1 == (byte) 0x7E) {
            if (command2 == (byte) 0x7E && values.length >= 6) {
                // Only state 0 asks for the audio link. Other states are ignored.
                int connectState = values[5] & 0xFF;
                if (connectState == 0) {
                    EventBus.getDefault().post(new ReceivedDataEvent("open_audio_ble"));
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
                    SPUtils.putUserValue(context, "audio_mac", audioMac);
                    BluetoothAudioConnector.getInstance().init(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(audioMac));
                }
            }
        }
    }

    @Override
    public void onFRKDataWrite(AtkL1Packet command) {
        if (command == null) {
            return;
        }
        // The command selects the group and the key the action. Unlisted pairs are ignored.
        int instruction = command.getCmd();
        int operation = command.getKey();
        switch (instruction) {
            case 0x8000:
                switch (operation) {
                    case 0x00:
                        presenter.dealFRKVerifyDeviceKey(command);
                        break;
                    case 0x01:
                        presenter.dealFRKVerifySessionKey(command);
                        break;
                    case 0x02:
                        presenter.dealFRKFirmwareInfo(command);
                        break;
                    case 0x03:
                        presenter.dealFRKBraceletConfiguration(command);
                        break;
                }
                break;
            case 0x8002:
                switch (operation) {
                    case 0x00:
                        presenter.dealFRKLockSnKey(command);
                        break;
                    case 0x02:
                        presenter.dealFRKUnbindDevice(command);
                        break;
                }
                break;
            case 0x8003:
                switch (operation) {
                    case 0x00:
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_find_device_response"));
                        break;
                    case 0x01:
                        showFindDeviceDialog();
                        break;
                    case 0x03:
                        openCameraIfPermitted();
                        break;
                    case 0x04:
                        EventBus.getDefault().post(new ReceivedDataEvent("exit_camera"));
                        break;
                    case 0x05:
                        EventBus.getDefault().post(new ReceivedDataEvent("take_photo"));
                        break;
                    case 0x06: {
                        byte[] data = command.getPayload();
                        // data[0] is read with no length check, so key 0x06 needs at least one
                        // payload byte.
                        int musicType = data[0] & 0xFF;
                        Logger.info(TAG, "音乐控制>>>" + musicType);
                        switch (musicType) {
                            case 0x07:
                                musicNext();
                                break;
                            case 0x06:
                                musicPrevious();
                                break;
                            // 0x04 and 0x05 both toggle playback. Any other music type is logged
                            // and ignored.
                            case 0x05:
                            case 0x04:
                                musicPlayOrPause();
                                break;
                        }
                        break;
                    }
                }
                break;
            case 0x8004:
                switch (operation) {
                    case 0x00:
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_sleep_data"));
                        presenter.dealFRKHistorySleepData(command);
                        break;
                    case 0x01:
                        presenter.dealFRKRealStepData(command);
                        break;
                    case 0x02:
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_step_data"));
                        presenter.dealFRKNewHistoryStepData(command);
                        break;
                    case 0x03:
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_heart_data"));
                        presenter.dealFRKHistoryHeartData(command);
                        break;
                    case 0x0A:
                        presenter.dealFRKRealOxygenData(command);
                        break;
                    case 0x0B:
                        presenter.dealFRKRealBloodData(command);
                        break;
                    case 0x0C:
                        presenter.dealFRKTemperatureData(command);
                        break;
                    case 0x0F:
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_frk_new_ecg_start"));
                        break;
                    case 0x10:
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_frk_new_ecg_end"));
                        break;
                    case 0x11:
                        presenter.dealFRKEcgData(command);
                        break;
                }
                break;
            case 0x8005:
                if (operation == 0x01) {
                    ContactSyncManager.getInstance().onContactDataReceived();
                }
                break;
            case 0x8006:
                // The watch took a wallet or contact-find code (sendNameWithCode).
                if (operation == 0x03) {
                    EventBus.getDefault().post(new ReceivedDataEvent("receive_jx_qr_code"));
                }
                break;
            case 0x800D:
                switch (operation) {
                    case 0x00: {
                        byte[] data = command.getPayload();
                        int count = data[0] & 0xFF;
                        StringBuffer buffer = new StringBuffer();
                        // Each byte becomes 8 binary digits. For example, 0x05 gives "101", which
                        // is read back as the decimal 101 and padded by %08d to "00000101". data
                        // must hold count + 1 bytes.
                        for (int i = 1; i <= count; i++) {
                            buffer.append(new StringBuilder(String.format(Locale.US, "%08d",
                                    Integer.parseInt(Integer.toBinaryString(data[i] & 0xFF)))).reverse());
                        }
                        // Each byte's digits are reversed in place, so bit 0 of the first byte
                        // comes first. For example, data {1, 0x05} gives "10100000", which is
                        // then stored and posted.
                        String installState = buffer.toString();
                        Logger.info(TAG, "app install state:" + installState);
                        SPUtils.putValue(context, "appstroe", "app_install_state", installState);
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_app_install_state_query", installState));
                        break;
                    }
                    case 0x01: {
                        byte[] result = command.getPayload();
                        // Install and uninstall results need at least two payload bytes. Both are
                        // sent on as an unsigned Pair.
                        Logger.info(TAG, "install result:" + (result[0] & 0xFF) + "," + (result[1] & 0xFF));
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_app_install",
                                new Pair<>(result[0] & 0xFF, result[1] & 0xFF)));
                        break;
                    }
                    case 0x02: {
                        byte[] result = command.getPayload();
                        Logger.info(TAG, "uninstall result:" + (result[0] & 0xFF) + "," + (result[1] & 0xFF));
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_atk_app_uninstall",
                                new Pair<>(result[0] & 0xFF, result[1] & 0xFF)));
                        break;
                    }
                }
                break;
            case 0x8007:
                // For 0x8007, key 0x01 ends the call and then also runs the 0x800C case 0x01,
                // which reads the same payload as an audio MAC. Other 0x8007 keys reach only the
                // 0x800C switch.
                if (operation == 0x01) {
                    endPhoneCall();
                }
                // 继续执行下一分支
            case 0x800C:
                switch (operation) {
                    case 0x00: {
                        byte[] values = command.getPayload();
                        if (values != null && values.length > 1) {
                            // A status of at least two bytes whose first byte is not 0x02 asks for
                            // the audio link to be opened.
                            if (values[0] != 0x02) {
                                EventBus.getDefault().post(new ReceivedDataEvent("open_audio_ble"));
                            }
                            Logger.logMessage("Audio Bluetooth connection status :" + ByteHexUtils.toLowerHex(values));
                        }
                        break;
                    }
                    case 0x01: {
                        byte[] data = command.getPayload();
                        // A null payload returns from the whole method. A payload shorter than 7
                        // bytes is ignored.
                        if (data == null) {
                            Logger.logMessage("Turning on audio Bluetooth returns a blank MAC");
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
                            Logger.logMessage("Audio Bluetooth for MAC is " + address);
                            SPUtils.putUserValue(context, "audio_mac", address);
                            BluetoothAudioConnector.getInstance().init(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                        }
                        break;
                    }
                }
                break;
            // A route's file named (key 0x02): status 0 is success for the screen that waits on
            // "message_gpx".
            case 0x801A:
                if (operation == 0x02) {
                    EventBus.getDefault().post(new ReceivedDataEvent("message_gpx", command.getPayload()[0] == 0));
                }
                break;
            // File transfers: FileTransferManager reads the watch's answers by their key.
            case 0x801B:
                FileTransferManager.getInstance().onDeleteAck(command);
                break;
            case 0x8020:
                FileTransferManager.getInstance().onHandshake(command);
                break;
            case 0x8023:
                FileTransferManager.getInstance().onEndAck(command);
                break;
            // Music: a song's file named (0x00, read by onListAck), a song deleted (0x01, its status)
            // and the songs the watch holds (0x02), each {length, name}, posted one by one.
            case 0x802A:
                switch (operation) {
                    case 0x00:
                        FileTransferManager.getInstance().onListAck(command);
                        break;
                    case 0x01:
                        EventBus.getDefault().post(new ReceivedDataEvent("receiver_watch_music_del", command.getPayload()[0]));
                        break;
                    case 0x02: {
                        // A watch holding no songs answers with no payload.
                        byte[] data = command.getPayload();
                        for (int i = 0; data != null && i < data.length; i += 1 + (data[i] & 0xFF)) {
                            Song song = new Song();
                            song.setNameBytes(Arrays.copyOfRange(data, i + 1, i + 1 + (data[i] & 0xFF)));
                            song.setName(new String(song.getNameBytes()));
                            EventBus.getDefault().post(new ReceivedDataEvent("receiver_watch_music", song));
                        }
                        break;
                    }
                }
                break;
            // Offline maps: a map deleted (0x01, its status) and the maps the watch holds (0x02), each
            // {index, type, size, path length, name length, path, name}, posted one by one.
            case 0x8028:
                switch (operation) {
                    case 0x01:
                        EventBus.getDefault().post(new ReceivedDataEvent("receiver_watch_map_del", command.getPayload()[0]));
                        break;
                    case 0x02: {
                        // A watch holding no maps answers with no payload.
                        byte[] data = command.getPayload();
                        for (int i = 0; data != null && i < data.length; i += 8 + (data[i + 6] & 0xFF) + (data[i + 7] & 0xFF)) {
                            EventBus.getDefault().post(new ReceivedDataEvent("receiver_watch_map", WatchMap.pack(Arrays.copyOfRange(data, i, data.length))));
                        }
                        break;
                    }
                }
                break;
            // AtkDfuController's transfers: its commands' answers by key, and the dial install steps.
            case 0x800A:
            case 0x800B:
                AtkDfuController.getInstance().onCommandResponse(command);
                break;
            case 0x800F:
                AtkDfuController.getInstance().onStatusNotify(command);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTJDDataWrite(String uuid, String data) {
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
                            SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "" + firmwareCode);
                            boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device2", false);
                            Logger.debug(TAG, "requestApi dealFirmwareInfo tjd isBind = " + isBind);
                            // The firmware code is stored first. If the device is not yet bound
                            // and the phone is online, the device is bound as type 6. Otherwise,
                            // including when offline, only the adapter is requested.
                            if (!isBind && NetworkUtils.isNetworkAvailable(context)) {
                                presenter.bindDevice(6, firmwareCode,
                                        "TJD", UserOperationManager.get().getMac(), null);
                                break;
                            }
                            presenter.requestDeviceAdapterInfo(6, firmwareCode);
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
                                presenter.dealTjdHeartData(healthList);
                            }
                            if (oxygenList.size() > 0) {
                                presenter.dealTjdOxygenData(oxygenList);
                            }
                            break;
                        }
                        case "2": {
                            // subList(3, length) throws when fewer than three fields arrived.
                            // Exactly three gives an empty list, which is not saved.
                            List<String> sleepDataList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (sleepDataList.size() > 0) {
                                presenter.dealTjdSegmentationSleepData(sleepDataList);
                            }
                            break;
                        }
                        case "3": {
                            List<String> stepDataList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (stepDataList.size() > 0) {
                                presenter.dealTjdStepData(stepDataList);
                            }
                            break;
                        }
                        case "4": {
                            List<String> oxyDataList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (oxyDataList.size() > 0) {
                                presenter.dealTjdOxygenData(oxyDataList);
                            }
                            break;
                        }
                        case "9": {
                            List<String> temperatureList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (temperatureList.size() > 0) {
                                presenter.dealTjdTmpData(temperatureList);
                            }
                            break;
                        }
                        case "HrDat":
                            presenter.dealTjdRealHeartData(values[3]);
                            break;
                        case "SPORTS": {
                            List<String> sportList = new ArrayList<>(
                                    Arrays.asList(values).subList(3, values.length));
                            if (sportList.size() > 0) {
                                presenter.dealSportHistoryData(sportList);
                            }
                            // This is posted even when the list is empty. The SPORTS reply ends a
                            // TJD sync and leads to the receive_data_success handling.
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_data_success"));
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
                            presenter.dealTjdRealOxygenData(values[3]);
                            break;
                        case "BTmpDat":
                            List<String> temperatureDataList = new ArrayList<>();
                            temperatureDataList.add(values[3]);
                            presenter.dealTjdTmpData(temperatureDataList);
                            break;
                    }
                    break;
                case "GET":
                    switch (values[2]) {
                        case "BldPrDat":
                            presenter.dealTjdRealBloodData(values[3], values[4]);
                            break;
                    }
                    break;
                case "SET":
                    switch (values[2]) {
                        case "EcgPrOpen":
                            if ("1".equals(values[3])) {
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_tjd_new_ecg_start"));
                            } else {
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_tjd_new_ecg_end"));
                            }
                            break;
                        case "C14":
                            String callBackValue = values[3];
                            boolean cameraNotify =
                                (boolean) SPUtils.getUserPreference(context,
                                    "tb_camera_notify", false);
                            // This acts only when tb_camera_notify is on: "1" opens the camera,
                            // "2" takes a photo, and "0" exits.
                            if (cameraNotify) {
                                if ("1".equals(callBackValue)) {
                                    openCameraIfPermitted();
                                } else if ("2".equals(callBackValue)) {
                                    EventBus.getDefault().post(new ReceivedDataEvent("take_photo"));
                                } else if ("0".equals(callBackValue)) {
                                    EventBus.getDefault().post(new ReceivedDataEvent("exit_camera"));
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
                        EventBus.getDefault().post(new ReceivedDataEvent("receive_tjd_new_ecg_data", ecgValue));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The MTK text message from MainView2; it is handled like receive_mtk_data.
     */
    @Override
    public void onCommand_MTK(String[] commands) {
        handleMtkData(commands);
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
                                presenter.dealMtkRealStepData(mtkValues);
                            }
                            break;
                        case "12":
                            if (presenter != null) {
                                presenter.dealMtkRealHeartData(mtkValues);
                            }
                            break;
                        case "51":
                            if (presenter != null) {
                                presenter.dealMtkRealBloodData(mtkValues);
                            }
                            break;
                        case "52":
                            if (presenter != null) {
                                presenter.dealMtkRealOxygenData(mtkValues);
                            }
                            break;
                        case "13":
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_mtk_ecg_data", mtkValues[2]));
                            break;
                        case "100":
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_mtk_new_ecg_start"));
                            break;
                        case "101":
                            if (mtkValues.length >= 4) {
                                String ecg_value = mtkValues[3];
                                if (!TextUtils.isEmpty(ecg_value)) {
                                    int ecgValue = Integer.parseInt(ecg_value);
                                    if (ecgValue > 0) {
                                        EventBus.getDefault().post(new ReceivedDataEvent("receive_mtk_new_ecg_data", ecgValue));
                                    }
                                }
                            }
                            break;
                        case "102":
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_mtk_new_ecg_end"));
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
                            ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                            if (userInfo != null) {
                                // "1" maps to gender 1 and any other value to 0. The step goal
                                // below is stored even when no user is loaded.
                                userInfo.setGender(sex.equals("1") ? 1 : 0);
                                userInfo.setHeight(Integer.parseInt(height));
                                userInfo.setWeight(Integer.parseInt(weight));
                            }
                            SPUtils.putUserValue(this, "step_goal", Integer.parseInt(step_goal));
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_step_goal"));
                            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_user_info"));
                            break;
                        }
                        case "14": {
                            boolean cameraNotify =
                                (Boolean) SPUtils.getUserPreference(context,
                                    "tb_camera_notify", false);
                            // With tb_camera_notify off the camera is left alone, but the reply is
                            // still sent. With it on, "1" opens, "0" exits, and any other value
                            // takes a photo.
                            if (cameraNotify) {
                                String onOff = mtkValues[2];
                                if (onOff.equals("1")) {
                                    openCameraIfPermitted();
                                } else if (onOff.equals("0")) {
                                    EventBus.getDefault().post(new ReceivedDataEvent("exit_camera"));
                                } else {
                                    EventBus.getDefault().post(new ReceivedDataEvent("take_photo"));
                                }
                            }
                            PedometerCommands.getInstance().setSetting14On();
                            break;
                        }
                        case "18":
                            if (mtkValues.length >= 3) {
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_mtk_ecg_start_or_end", mtkValues[2]));
                            }
                            break;
                        case "35":
                            if (mtkValues.length >= 3) {
                                String isAudioKg = mtkValues[2];
                                // Only "0" and "1" change a stored flag. Other values leave both
                                // flags as they were, yet the change event and reply are still
                                // sent.
                                if (isAudioKg.equals("0")) {
                                    SPUtils.putUserValue(context, "metric", true);
                                } else if (isAudioKg.equals("1")) {
                                    SPUtils.putUserValue(context, "metric", false);
                                }
                            }
                            if (mtkValues.length >= 4) {
                                String isTemperatureKg = mtkValues[3];
                                if (isTemperatureKg.equals("0")) {
                                    SPUtils.putUserValue(context, "temperature", true);
                                } else if (isTemperatureKg.equals("1")) {
                                    SPUtils.putUserValue(context, "temperature", false);
                                }
                            }

                            EventBus.getDefault().post(new ReceivedDataEvent("receive_change_metric"));
                            PedometerCommands.getInstance().setSetting35On();
                            break;
                        case "40":
                            // Code 40 falls into 43 with the same value. "1" both shows the find
                            // dialog and sends the reply, and "3" to "8" also drive the music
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
                                    PedometerCommands.getInstance().setSetting43On();
                                    break;
                                case "3":
                                    musicPlay();
                                    break;
                                case "4":
                                    musicPause();
                                    break;
                                case "5":
                                    musicVolume(AudioManager.ADJUST_RAISE);
                                    break;
                                case "6":
                                    musicVolume(AudioManager.ADJUST_LOWER);
                                    break;
                                case "7":
                                    musicNext();
                                    break;
                                case "8":
                                    musicPrevious();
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
                            String platformCode;
                            if (mtkValues.length >= 18) {
                                platformCode = mtkValues[17];
                            } else {
                                platformCode = "0";
                            }

                            if (!mtkVersion.equals("0")) {
                                PedometerCommands.getInstance().getSetting14();
                            }
                            if (!watchModelId.equals("0")) {
                                PedometerCommands.getInstance().getSetting52();
                            }
                            if (!platform.equals("0")) {
                                PedometerCommands.getInstance().getSetting51();
                            }
                            Logger.info(TAG, "platformCode = " + platformCode);
                            // The fallback "0" is not empty, so with a network the adapter request
                            // goes out with code 0. -1 is sent only for an empty field or when
                            // offline. A non-numeric code throws in parseInt after it has been
                            // stored.
                            if (!TextUtils.isEmpty(platformCode) && NetworkUtils.isNetworkAvailable(context)) {
                                SPUtils.putValue(context, "FIRMWARE_INFO", "FIRMWARE_CODE", platformCode);
                                int fireCode = Integer.parseInt(platformCode);
                                boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device2", false);
                                Logger.debug(TAG, "requestApi dealFirmwareInfo MTK isBind = " + isBind);
                                // If bind_device2 is not set, the device is bound with type 2,
                                // platform MTK and the sync MAC. Otherwise only the adapter is
                                // requested.
                                if (!isBind) {
                                    presenter.bindDevice(2, Integer.parseInt(platformCode),
                                            "MTK", UserOperationManager.get().getMac(), null);
                                } else {
                                    presenter.requestDeviceAdapterInfo(2, fireCode);
                                }
                            } else {
                                presenter.requestDeviceAdapterInfo(2, -1);
                            }
                            // The expected form is "goal|sex|height|weight". Fewer than four parts
                            // still throws and is caught, after the firmware and history steps
                            // above have run.
                            if (!userSettings.equals("") && userSettings.contains("|")) {
                                String[] userValues = userSettings.split("\\|");
                                String step_goal = userValues[0];
                                String sex = userValues[1];
                                String height = userValues[2];
                                String weight = userValues[3];

                                SPUtils.putUserValue(this, "step_goal", Integer.parseInt(step_goal));

                                ServerUserInfo userInfo = UserOperationManager.get().getServerUserInfo();
                                if (userInfo != null) {
                                    userInfo.setGender(sex.equals("1") ? 1 : 0);
                                    userInfo.setHeight(Integer.parseInt(height));
                                    userInfo.setWeight(Integer.parseInt(weight));
                                }

                                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_step_goal"));
                                EventBus.getDefault().post(new ReceivedDataEvent("receive_change_user_info"));
                            }
                            break;
                        }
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
                                    presenter.dealMtkSegmentationStepData(values1);
                                }
                                stepBuffer.delete(0, stepBuffer.length());
                            }
                            // The progress reply is sent after every chunk, the last one included.
                            PedometerCommands.getInstance().replyGetSetting11(currentStep, totalStep);
                            break;
                        }
                        case "13": {
                            if (mtkValues.length < 4) {
                                Logger.logForClass(getClass(), "sleep is null");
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
                                    presenter.dealMtkSegmentationSleepData(values2);
                                }
                                sleepBuffer.delete(0, sleepBuffer.length());
                            }
                            PedometerCommands.getInstance().replyGetSetting13(currentSleep, totalSleep);
                            break;
                        }
                        case "14":
                            if (presenter != null) {
                                presenter.dealMtkHistoryHeartData(mtkValues);
                            }
                            PedometerCommands.getInstance().replyGetSetting14();
                            break;
                        case "51":
                            if (presenter != null) {
                                presenter.dealMtkHistoryBloodData(mtkValues);
                            }
                            PedometerCommands.getInstance().replyGetSetting51();
                            break;
                        case "52":
                            if (presenter != null) {
                                presenter.dealMtkHistoryOxygenData(mtkValues);
                            }
                            PedometerCommands.getInstance().replyGetSetting52();
                            break;
                        case "17":
                            Logger.debug(TAG, "手表端返回运动历史数据条目");
                            if (mtkValues.length >= 3) {
                                // All item ids from index 2 are queued, and the first one is
                                // requested now. Ids from a later list are appended behind any
                                // that are still queued.
                                sportHistoryItems.addAll(Arrays.asList(mtkValues).subList(2, mtkValues.length));
                                PedometerCommands.getInstance().getSetting18("," + mtkValues[2]);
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
                                    presenter.dealMtkSportData(sportData.split(","));
                                }
                                sportDataBuffer.delete(0, sportDataBuffer.length());
                            }

                            // The head of sportHistoryItems is the item just answered. Removing it
                            // and requesting the new head walks the queue one finished transfer at
                            // a time.
                            if ("end".equals(lastValue) && sportHistoryItems.size() > 0) {
                                sportHistoryItems.remove(0);
                                if (sportHistoryItems.size() > 0) {
                                    PedometerCommands.getInstance().getSetting18("," + sportHistoryItems.get(0));
                                }
                            }
                            // This acknowledges every detail reply, whether or not it ended the
                            // transfer.
                            PedometerCommands.getInstance().replyGetSetting18("," + mtkValues[2] + "," + sportType + "," + sportId);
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
            Logger.logWarning(DataService.class.getSimpleName(),
                    "onDeviceReady = " + device.getName() + " : " + device.getAddress()+",type:"+WearBleManager.getInstance().getDeviceType());
        }
        DeviceConnectManager.getInstance().cancelConnectTimeout();
        EventBus.getDefault().post(new ReceivedDataEvent("connected"));
        if(WearBleManager.getInstance().getDeviceType() == 1 || WearBleManager.getInstance().getDeviceType() == 3 || WearBleManager.getInstance().getDeviceType() == 7){
            presenter.dealBleConnectBind();
        }

    }

    @Override
    public void onScanDevice(BluetoothDevice device) {
    }

    /**
     * A type-10 watch reports its device information, which binds it, before it is ready: its MAC
     * is stored here, so the binding carries it; the "connected" case stores it for the others.
     */
    @Override
    public void onConnectSuccess(BluetoothDevice device) {
        if (device != null && WearBleManager.getInstance().getDeviceType() == 10) {
            SPUtils.putUserValue(this, "mac", device.getAddress());
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device) {
    }

    @Override
    public void onDisConnecting(BluetoothDevice device) {
    }

    @Override
    public void onConnectFail(BluetoothDevice device) {
    }

    @Override
    public void onDeviceNoSupport(BluetoothDevice device) {
    }

    @Override
    public void onAlexaDataWrite(AtkL1Packet packet) {
    }

    @Override
    public void onResponseWeatherInfoSuccess(HeWeatherBean heWeatherBean) {
    }

    @Override
    public void onResponseWeatherInfoFail() {
    }

    @Override
    public void onResponseRealWeatherInfoSuccess(HeWeatherBean heWeatherBean) {
    }

    @Override
    public void onResponseRealWeatherInfoFail() {
    }

    @Override
    public void onResponseGameInfoSuccess(MySMGameInfo mySMGameInfo) {
    }

    @Override
    public void onResponseGameInfoFail() {
    }

    @Override
    public void onResponseQRSuccess(QRCodeResp qrCodeResp) {
    }

    @Override
    public void onResponseQRFail() {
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
                                WearBleManager.getInstance().stopScanDevice();
                                DeviceConnectManager.getInstance().cancelConnecting();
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
                                WearBleManager.getInstance().disconnectDevice();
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
                            // state is 2. Until then it calls connect every second. Each STATE_ON
                            // starts a separate poll.
                            handler.postDelayed(this, 1000);
                            if (WearBleManager.getInstance().getConnectState() != 2) {
                                DeviceConnectManager.getInstance().connect();
                            } else {
                                handler.removeCallbacks(this);
                            }
                        }
                    };
                    handler.postDelayed(task, 50);
                }

            } else if ("android.intent.action.TIME_SET".equals(action)) {
                if (WearBleManager.getInstance().getConnectState() == 2) {
                    if (WearBleManager.getInstance().getDeviceType() == 6) {
                        WatchCommands.getInstance().setDateTime();
                        WatchCommands.getInstance().setLanguage();
                    } else {
                        // Every connected type other than 6 and 4 is resynced through the
                        // command sender.
                        if (WearBleManager.getInstance().getDeviceType() != 4) {
                            WearBleManager.getInstance().getSendCommand().sendCurrentDateTime();
                            WearBleManager.getInstance().getSendCommand().sendTimeFormat(DataService.this.context);
                        }else {
                            syncTimeFormat();
                        }
                    }
                }
            } else if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
                EventBus.getDefault().post(new ReceivedDataEvent("receive_locale_changed"));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // On screen off, the one-pixel activity is opened, through the UI when the app is
                // in the foreground. Screen on closes it again.
                if (MyApp.getInstance().isAppInForeground()) {
                    EventBus.getDefault().post(new ReceivedDataEvent("open_onePixel"));
                } else {
                    startActivity(new Intent(DataService.this.context, OnePixelActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new ReceivedDataEvent("close_onePixel"));
            }
        }
    }

    static Context getContext(DataService service) {
        return service.context;
    }
}
