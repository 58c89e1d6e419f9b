/*
 * Records one workout as an Android foreground service: steps come from the step counter, the step
 * detector or an accelerometer-driven StepSensorListener, and positions come from AMap when
 * RegionChecker reports China or from the platform LocationManager otherwise. A one-second
 * TimeCountTask advances the duration, closes each minute through updateMinuteStats and, every
 * five counted seconds, stores a TemporarilyGpsBean snapshot as JSON, also setting a preference
 * flag. When that flag is set, a later onStartCommand passes the file to
 * presenter.readTemporaryFile, and restoreTemporaryData copies a snapshot back. handleLocation,
 * updateSportStats and the timer tick each hold the service monitor while they update the shared
 * distance, pace, speed, calorie and detail-string fields. Start, pause and stop arrive as
 * MessageEvents; stop builds a SportDetailData for the presenter, whose save callbacks tear down
 * sensors, timers, location and the snapshot before the service stops.
 */
package com.lanremex.WearPro.mvp.view.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseBluetoothDataService;
import com.lanremex.WearPro.bean.dao.SportDetailData;
import com.lanremex.WearPro.bean.sport.TemporarilyGpsBean;
import com.lanremex.WearPro.common.AppDataManager;
import com.lanremex.WearPro.common.MessageEvent;
import com.lanremex.WearPro.module.contract.SportPresenter2;
import com.lanremex.WearPro.module.contract.SportView2;
import com.lanremex.WearPro.module.presenter.SportPresenterImpl;
import com.lanremex.WearPro.util.CoordinateConverter;
import com.lanremex.WearPro.util.DateUtils;
import com.lanremex.WearPro.util.FileUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.RegionChecker;
import com.lanremex.WearPro.util.SpUtils;
import com.lanremex.WearPro.util.StepSensorListener;
import com.lanremex.WearPro.util.VoiceBroadcaster;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动数据相关
 */

public class SportService extends BaseBluetoothDataService<SportPresenter2> implements SensorEventListener, SportView2 {

    private final static String TAG = SportService.class.getSimpleName();

    private Context context;
    /**
     * Written into both the snapshot and the saved SportDetailData; only restoreTemporaryData
     * changes it from 1.
     */
    private int deviceType = 1;

    /**
     * Holds AMap fixes exactly as received and serves as the anchor list: the last entry is the
     * point the next distance is measured from, and an empty list means the starting fix has not
     * been taken yet. Filled only when useGoogleMap is false.
     */
    private final ArrayList<LatLng> amapPoints = new ArrayList<>();   // 定位获取的高德地图坐标
    /**
     * Counterpart of amapPoints for the LocationManager path, storing coordinates unchanged;
     * filled only when useGoogleMap is true.
     */
    private final ArrayList<com.google.android.gms.maps.model.LatLng> googlePoints = new ArrayList<>();   // 定位获取的谷歌地图坐标
    /**
     * Every startSport call resets this to the current time in seconds, including the call after a
     * restore, so the saved record carries the latest start.
     */
    private long startTime;     // 运动开始时间 时间戳
    /**
     * Only TimeCountTask advances it, and only while not paused, so it excludes paused time; it is
     * the time base for pace, speed, cadence and calories.
     */
    private long duration;  // 累计运动时长 整秒
    private long pauseDuration; // 累计暂停的时长 整秒
    /**
     * currentStride is the whole-session distance per step in centimetres; minStride and maxStride
     * come from per-minute strides in updateMinuteStats, while strideCount, sumStride and
     * avgStride are kept by recordCadenceAndStride.
     */
    private int currentStride;
    private int minStride;
    private int maxStride;
    private int strideCount;
    private int sumStride;
    private int avgStride;
    /**
     * Cadence in steps per minute: currentCadence over the whole session, and sum, count and
     * average over completed minutes.
     */
    private int currentCadence;
    private int avgCadence;
    private int sumCadence;
    private int cadenceCount;
    private int currentPace;  // 当前配速 秒/千米
    /**
     * recordKmPace keeps the smallest seconds-per-kilometre value (the fastest kilometre) in
     * maxPace and the largest in minPace.
     */
    private int minPace;    // 最小配速 秒/千米
    private int avgPace;    // 平均配速 秒/千米
    private int maxPace;    // 最大配速 秒/千米
    private int sumPace;    // 总配速 秒/千米
    private int kmPaceCount;   // 记录公里配速的循环次数
    private double mile;    // 运动里程 米
    private double calorie; // 总热量 千卡
    /**
     * After a kilometre is recorded, only the remainder past whole kilometres is kept; for
     * example, 1003.5 m becomes 3.5 m.
     */
    private double kmDistance; // 1公里内的总距离  超过一公里要在记录一次并重置
    /**
     * Counts up to 60 in TimeCountTask; updateMinuteStats acts when it reaches 60 and sets it back
     * to 0.
     */
    private int minuteSeconds = 0;     // 一分钟累计秒
    /**
     * Reset to 0 each time a kilometre split is recorded, so a split's pace covers only the
     * seconds since the previous split.
     */
    private int kmSeconds = 0;        // 公里累计时间
    private double speed;   // 速度 千米/小时
    private double altitude;    // 海拔
    private String paceDetails = "";  // 配速分布情况 秒/千米
    private String speedDetails = ""; // 速度分布 千米/小时
    private String cadenceDetails = "";   // 步频情况 每分钟的步数
    private String altitudeDetails = "";  // 海拔详情 （最低值/最高值）
    private String strideDetails = "";    // 每步长度分布 厘米
    private String calorieDetails = "";   // 热量消耗情况 千卡
    private String trajectoryDetails = "";    // 坐标 格式：时间戳|海拔|纬度|经度
    private String stepDetails = "";  // 每分钟步数情况 格式：时间戳|步数|里程（米）
    private int stepCount; // 累计步数
    /**
     * Top speed in km/h, with maxSpeedIndex as the minute (duration / 60) in which it occurred;
     * saveSportData uses both to patch that entry of speedDetails.
     */
    private double maxSpeed;
    private int maxSpeedIndex;
    private int pauseCount;
    /**
     * Internal type, set by mapping the intent's "type" extra in onStartCommand. Type 3 derives
     * distance from steps and starts no location updates; types 1, 4 and 11 select the walking,
     * climbing and cycling words in announceProgress.
     */
    private int sportType = 1;
    /**
     * Defaults to 1000 when the intent lacks the extra; goalType and goalValue are only stored in
     * preferences and the snapshot.
     */
    private int goalType;
    private String goalValue;
    private int notificationId = 2346;
    private Notification notification;
    private NotificationManager notificationManager;
    private String city;     // 城市信息
    private String province; // 定位返回的区域信息
    /**
     * Highest altitude reported by any fix, even while paused or before the start, with
     * maxAltitudeIndex as the minute it was seen; saveSportData writes it into altitudeDetails.
     */
    private double maxAltitude;
    private int maxAltitudeIndex;
    private Sensor detectorSensor;
    private Sensor accelSensor;
    private StepSensorListener stepSensorListener;
    /**
     * Has two roles in updateMinuteStats. It is first overwritten with the calories of the minute
     * just closed, which are appended to calorieDetails. It is then set to the running total so
     * the next minute can subtract it.
     */
    private double lastCalorie;
    /**
     * Distance at the previous updateSportStats call, so only the newly added metres go into
     * kmDistance.
     */
    private double lastMile;
    /**
     * Set by gpsStatusListener to the number of satellites with a non-zero signal-to-noise ratio.
     */
    private int satelliteCount;
    // 高德定位
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption;
    // 谷歌定位
    private boolean useGoogleMap;
    private LocationManager locationManager;
    private GeocoderLocationListener geocoderLocationListener;
    private SensorManager sensorManager;
    private Sensor countSensor;
    private Timer timeTimer;
    private TimeCountTask timeTask;
    private Timer pauseTimer;
    private PauseCountTask pauseTask;
    /**
     * Created on the first snapshot or supplied by restoreTemporaryData, then overwritten field by
     * field every five counted seconds.
     */
    private TemporarilyGpsBean temporarilyGpsBean; // 存在本地的临时对象，用于重启时的恢复数据
    private File saveFile;  // 临时运动本地保存路径

    /**
     * volatile because PauseCountTask reads it on its Timer thread without taking the service
     * lock.
     */
    private volatile boolean paused = false;
    /**
     * Gates onSensorChanged and handleLocation. startSport or a start event sets it, only
     * stopSportTracking clears it, and onStartCommand skips session setup while it is true.
     */
    private boolean started = false;
    /**
     * When true, the next fix is appended as a new anchor without adding distance, and the flag is
     * cleared.
     */
    private boolean forceAddPoint = false;
    /**
     * Only carried through the snapshot and restored.
     */
    private boolean firstPoint = false;
    /**
     * Step count and distance at the start of the current minute; updateMinuteStats subtracts them
     * to get that minute's figures.
     */
    private int minuteStartStep = 0;
    private double minuteStartMile = 0.0;
    /**
     * Last raw value from the step sensor; for the step counter it is the baseline each new
     * cumulative reading is measured against.
     */
    private int previousStep = 0; // 上一个传感器的数值
    /**
     * -1 before registration, 0 for the step counter, 1 for the step detector, 2 for the
     * accelerometer fallback; onSensorChanged counts steps only in modes 0 and 1.
     */
    private int sensorMode = -1;  // 传感器状态
    /**
     * After a start, the first reading only sets the baseline and counts no step;
     * stopSportTracking sets this back to true.
     */
    private boolean firstStep = true; // 首次启动的特殊状态
    /**
     * Incremented alongside stepCount by each counting path; here it is only saved and restored.
     */
    private int lastStep = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        EventBus.c().d(this);
        registerScreenReceiver();
        // The snapshot lives in a "sport" folder under the documents directory; creating the file
        // here lets the existence checks in onStartCommand and stopSportTracking find it.
        String localPath = FileUtils.getDirectoryPath(context, Environment.DIRECTORY_DOCUMENTS, "sport");
        FileUtils.createDirectory(localPath);
        saveFile = new File(localPath, "sportSave.txt");   // 临时运动本地保存路径
        if (!saveFile.exists()) {
            FileUtils.createFile(saveFile);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.c().f(this);
    }

    @Override
    protected SportPresenter2 createPresenter() {
        return new SportPresenterImpl(this);
    }

    /**
     * Runs on the main thread. A stop announces and saves; the session then ends in the save
     * callbacks, or at once when there is no presenter. Pause and resume leave both timers
     * ticking; TimeCountTask and PauseCountTask pick up the flag on their next second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String type = messageEvent.getMessage();
        if ("WearPro.stop_sport".equals(type)) {
            speakMessages("已结束");
            saveSportData();
        } else if ("WearPro.pause_sport".equals(type)) {
            paused = true;
            // Counted per pause event, including repeated pause events without a resume in
            // between.
            pauseCount++;
            speakMessages("已暂停");
        } else if ("WearPro.start_sport".equals(type)) {
            // A start event also sets started and counts as a resume; it does not call startSport,
            // so startTime and the timers are unchanged.
            started = true;
            paused = false;
            speakMessages("继续");
        }
    }

    /**
     * Forwards each AMap fix to handleLocation with isAmap and isChina set to true, the time
     * converted from milliseconds to seconds, and the district passed as the province value.
     */
    public class AMapLocationReceiver implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            Logger.verbose(TAG, "location = " + location.toString());
            handleLocation(true,
                    true,
                    location.getTime() / 1000,
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getAltitude(),
                    location.getSpeed(),
                    location.getCity(),
                    location.getDistrict(),
                    location.getAccuracy());
        }

    }

    /**
     * Handles platform LocationManager fixes: it reverse-geocodes the point to decide isChina,
     * then forwards the fix to handleLocation in the same form as the AMap path.
     */
    public class GeocoderLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            boolean isChina = false;
            // The lookup runs synchronously on the listener's thread. An IOException leaves isChina
            // false.
            Geocoder geocoder = new Geocoder(context);
            try {
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
                if (list.size() > 0) {
                    Address address = list.get(0);
                    Logger.debug(TAG, "address = " + address.toString());
                    if (address.getCountryCode().equals("CN") || address.getCountryName().equals("China")) {
                        isChina = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // City and province are passed as empty strings, so each fix on this path clears them.
            handleLocation(false,
                    isChina,
                    location.getTime() / 1000,
                    location.getLatitude(),
                    location.getLongitude(),
                    location.getAltitude(),
                    location.getSpeed(),
                    "",
                    "",
                    location.getAccuracy());
        }

        /**
         * Provider state changes are ignored; the listener stays registered until
         * stopSportTracking removes it.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    /**
     * Only step counter and step detector events change the counts. In fallback mode,
     * accelerometer events reach this listener but fail the type check, because steps from that
     * sensor come through the StepSensorListener callback. Nothing counts until started is true.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || !started) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER || event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            // Example with the step counter: a first reading of 1200 only becomes the baseline,
            // and a later reading of 1230 adds 30 steps.
            if (firstStep) {
                firstStep = false;
                previousStep = (int) event.values[0];
            } else if (!paused) {
                // For the step counter, a value at or below the baseline (for example the counter
                // reset) moves the baseline down and counts nothing.
                if (sensorMode == 0 && event.values[0] <= previousStep) {
                    previousStep = (int) event.values[0];
                    return;
                }
                switch (sensorMode) {
                    case 0:
                        int stepTemp = (int) event.values[0] - previousStep;
                        // A jump above 5000 is not counted, yet the baseline below still moves to
                        // the new reading, so those steps are dropped rather than added later; for
                        // example, baseline 1200 and reading 7300 give 6100, which is skipped.
                        if (stepTemp <= 5000) {
                            stepCount += stepTemp;
                            // lastStep counts counter events that added steps, not the steps
                            // themselves.
                            lastStep++;
                        }
                        break;
                    case 1:
                        stepCount++;
                        lastStep++;
                        break;
                }
            }
            // The baseline follows the sensor even while paused, so steps taken during a pause are
            // never credited. For example, paused at 2000 and resumed at 2150, the next reading of
            // 2160 adds only 10.
            previousStep = (int) event.values[0];
            // For type 3, every step event recomputes distance and the derived figures; other
            // types get distance from location fixes.
            if (sportType == 3) {   // 类型3根据步数计算里程
                updateSportStats();
            }
        }

    }


    /**
     * Runs for every start request, including a sticky restart with a null intent. The
     * notification is set up first because startAmapLocation needs it. With a null intent the
     * switch matches nothing, so sportType keeps its current value (1 in a fresh instance) and -1
     * is written as sport_save_type. Intent types 1, 2, 3, 4 and 5 map to sportType 3, 2, 1, 4 and
     * 11.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        useGoogleMap = !RegionChecker.isInChina(context);
        int infoSportType = -1;
        if (intent != null) {
            infoSportType = intent.getIntExtra("type", -1);
            goalType = intent.getIntExtra("goalType", 1000);
            goalValue = intent.getStringExtra("goalValue");
        }
        switch (infoSportType) {
            case 1:
                sportType = 3;
                break;
            case 2:
                sportType = 2;
                break;
            case 3:
                sportType = 1;
                break;
            case 4:
                sportType = 4;
                break;
            case 5:
                sportType = 11;
                break;
        }
        // The raw intent type, not the mapped sportType, goes into preferences alongside the goal;
        // stopSportTracking later overwrites these with defaults.
        SpUtils.edit(context)
                .putInt("sport_save_type", infoSportType)
                .putInt("sport_save_goal_type", goalType)
                .putString("sport_save_goal_value", goalValue)
                .apply();
        // Only the first start request sets up a session; later ones while started only rebuild
        // the notification and rewrite the preferences.
        if (!started) {
            boolean restoredSport = (boolean) SpUtils.get(context, "sport_save_temporarily", false);
            // With a snapshot flagged, presenter.readTemporaryFile(saveFile) is called and nothing
            // starts here; tracking begins when restoreTemporaryData or restartSport is invoked,
            // and both call startTracking and startSport. Without a presenter, the old file is
            // deleted and a fresh session starts.
            if (restoredSport) {    // 如果上次有运行的记录，先获取数据
                if (presenter != null) {
                    presenter.readTemporaryFile(saveFile);
                } else {
                    if (FileUtils.isFileExists(saveFile)) {    // 丢弃上次的临时记录
                        FileUtils.deleteFile(saveFile);
                    }
                    startTracking();
                    startSport();
                }
            } else {
                if (FileUtils.isFileExists(saveFile)) {    // 丢弃上次的临时记录
                    FileUtils.deleteFile(saveFile);
                }
                startTracking();
                startSport();
            }
        }
        // START_STICKY lets the system recreate the service after it is killed; such a restart
        // arrives with a null intent.
        return START_STICKY;
    }

    /**
     * 以前台服务运行并显示通知
     */
    private void startForegroundNotification() {
        // The notification is kept in a field because startAmapLocation passes the same id and
        // object to enableBackgroundLocation, so this must run before startTracking.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = buildNotification();
        startForeground(notificationId, notification);
    }

    /**
     * 创建前台服务的通知
     */
    private Notification buildNotification() {
        // On Android O and later, a silent channel with no vibration, lights or sound is created
        // and the platform builder is used. Older versions use NotificationCompat with the same
        // channel id, which those versions ignore, and turn off sound and vibration on the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("SportService_Channel",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setSound(null, null);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "SportService_Channel");
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setOngoing(false);
            return builder.build();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SportService_Channel");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        builder.setDefaults(8);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setAutoCancel(false)
                .setOngoing(false)
                .setVibrate(new long[]{0L})
                .setSound(null)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        return builder.build();
    }

    /**
     * 注册息屏亮屏广播
     */
    private void registerScreenReceiver() {
        // Screen on and off broadcasts go to screenReceiver; stopSportTracking unregisters it.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, screenFilter);
    }

    /**
     * 开始运动，包括恢复后的继续和首次开始
     */
    public void startSport() {
        // Used for both a fresh session and a restored one. Counters are not reset here, so after
        // restoreTemporaryData the duration and totals carry on from the saved values.
        Logger.debug(TAG, "startSport");
        started = true;
        paused = false;
        startTime = System.currentTimeMillis() / 1000;  // 获取当前时间戳
        // 开启计时器
        if (timeTimer == null) {
            timeTimer = new Timer();
        } else {
            timeTimer.cancel();
            timeTimer = new Timer();
        }
        // A cancelled Timer cannot schedule again and a TimerTask cannot be scheduled twice. Each
        // call therefore builds new objects and cancels any previous pair, so two tasks never tick
        // at the same time.
        if (timeTask == null) {
            timeTask = new TimeCountTask();
        } else {
            timeTask.cancel();
            timeTask = new TimeCountTask();
        }
        // The delay is 0, so the first tick follows at once and duration becomes 1 as soon as the
        // session starts.
        timeTimer.schedule(timeTask, 0, 1000);

        if (pauseTimer == null) {
            pauseTimer = new Timer();
        } else {
            pauseTimer.cancel();
            pauseTimer = new Timer();
        }
        if (pauseTask == null) {
            pauseTask = new PauseCountTask();
        } else {
            pauseTask.cancel();
            pauseTask = new PauseCountTask();
        }
        // A second timer counts paused seconds on its own; both timers run until cancelled and
        // only check paused.
        pauseTimer.schedule(pauseTask, 0, 1000);
    }

    /**
     * Each second while not paused, this task advances the split, minute and total counters,
     * closes a minute when due, and sends duration, steps and altitude in a "WearPro.time"
     * MessageEvent. It holds the service lock, so it never interleaves with handleLocation or
     * updateSportStats, which are synchronized on the same object.
     */
    class TimeCountTask extends TimerTask {

        @Override
        public void run() {
            synchronized (SportService.this) {
                if (!paused) {
                    kmSeconds++;
                    minuteSeconds++;
                    duration++;
                    updateMinuteStats();
                    Bundle bundle = new Bundle();
                    bundle.putLong("sportService_count", duration);
                    bundle.putInt("sportService_step", stepCount);
                    bundle.putDouble("sportService_altitude", altitude);
                    EventBus.c().b(new MessageEvent("WearPro.time", bundle));
                    // A snapshot is taken every fifth counted second, for example at durations 5,
                    // 10 and 15; paused seconds do not count, so no snapshot is written during a
                    // pause.
                    if (duration % 5 == 0) {    // 每隔5秒存数据
                        saveTemporaryData();
                    }
                }
            }
        }
    }

    /**
     * Runs without the lock; pauseDuration is written only here and is read by saveTemporaryData
     * and saveSportData.
     */
    class PauseCountTask extends TimerTask {

        @Override
        public void run() {
            if (paused) {
                pauseDuration++;
            }
        }
    }

    /**
     * 根据步数更新里程、速度、卡路里等数据
     */
    private synchronized void updateSportStats() {
        // Step-based update, called only for type 3. Distance is recomputed from the total steps
        // and the user's height, and pace, speed, calories, cadence and stride follow from it.
        // Nothing happens until the first step is counted.
        int userHeight = AppDataManager.getInstance().getHeight();
        if (stepCount > 0) {
            mile = MathUtils.stepsToDistance(stepCount, (float) userHeight);
            currentPace = MathUtils.calculatePace(duration, mile);
            speed = MathUtils.calculateSpeed(mile, (int) duration);
            calorie = calculateCalorie(speed, (int) duration);
            // Example: 1200 steps after 600 s give 1200 / 10 = 120 steps per minute.
            currentCadence = (int) (stepCount / (duration * 1.0 / 60.0));
            // Centimetres per step over the whole session: 780 m over 1000 steps gives round(78000
            // / 1000) = 78.
            currentStride = stepCount == 0 ? 0 : (int) Math.round(mile * 100 / stepCount);

            // maxSpeedIndex here is the current minute, duration / 60.
            if (speed > maxSpeed) {
                maxSpeed = speed;
                maxSpeedIndex = (int) (duration / 60);
            }
            // 检测配速是否达到1公里，用于距离分段的配速
            if (lastMile != mile) {
                // Only the newly added metres, rounded with MathUtils.round to 2 places, go into
                // the current split. Once the split total reaches 1000 m, its pace is computed
                // over the seconds since the last split and the overshoot carries into the next
                // split.
                kmDistance += MathUtils.round(mile - lastMile, 2);
                if (kmDistance >= 1000.0) {
                    int localPace = MathUtils.calculatePace(kmSeconds, kmDistance);
                    if (TextUtils.isEmpty(paceDetails)) {
                        paceDetails = paceDetails + localPace;
                    } else {
                        paceDetails = paceDetails + "," + localPace;
                    }
                    recordKmPace(localPace);
                    kmDistance %= 1000.0;
                    kmSeconds = 0;
                    announceProgress();
                }
                lastMile = mile;
            }
            // Sent on every step event once steps exist, using the same "WearPro.gps" keys as
            // handleLocation.
            Bundle bundle = new Bundle();
            bundle.putDouble("sportService_speed", speed);
            bundle.putDouble("sportService_mile", mile);
            bundle.putDouble("sportService_calorie", calorie);
            bundle.putString("sportService_pace", MathUtils.formatPace(currentPace));
            bundle.putInt("sportService_pace_seconds", currentPace);
            EventBus.c().b(new MessageEvent("WearPro.gps", bundle));
        }
    }

    /**
     * 更新每分钟数据（每分钟的步长，里程，平均速度，步频，卡路里）
     */
    private void updateMinuteStats() {
        // Called every counted second from TimeCountTask under the service lock. Only when 60
        // seconds have built up does it append one entry to each per-minute detail string, update
        // the stride extremes and averages, and reset the minute baselines.
        if (minuteSeconds < 60) {   // 时间小于一分钟就不往下走
            return;
        }
        // stepDetails entries look like "<seconds timestamp>|95|120.5", giving the steps and
        // metres gained since the last minute closed.
        long stepTime = System.currentTimeMillis() / 1000;
        int stepTemp = stepCount - minuteStartStep;
        double mileTemp = mile - minuteStartMile;
        String tag = "";
        Logger.verbose(TAG, "stepTemp = " + stepTemp + " ;mileTemp = " + mileTemp);
        tag = TextUtils.isEmpty(stepDetails) ? "" : ",";
        stepDetails = stepDetails + tag + stepTime + "|" + stepTemp + "|" + mileTemp;

        tag = TextUtils.isEmpty(cadenceDetails) ? "" : ",";
        cadenceDetails = cadenceDetails + tag + stepTemp;     // 记录步频，为每分钟相比上一分钟的步数

        // Metres per step this minute, set to 0 when no step was taken (120 m over 0 steps is
        // infinite, and 0 over 0 is NaN). Example: 120 m over 150 steps gives 0.8, stored as 80
        // cm.
        double strideTemp = !Double.isInfinite(mileTemp / stepTemp) && !Double.isNaN(mileTemp / stepTemp) ? mileTemp / stepTemp : 0;
        strideTemp *= 100;
        int strideTemp1 = (int) Math.round(strideTemp);

        // The first stride entry sets minStride even when it is 0; later entries can only lower
        // it.
        boolean firstStepTemp = TextUtils.isEmpty(strideDetails);
        tag = firstStepTemp ? "" : ",";
        strideDetails = strideDetails + tag + strideTemp1; // 记录步幅 厘米
        if (maxStride < strideTemp1) {
            maxStride = strideTemp1;
        }
        if (firstStepTemp) {
            minStride = strideTemp1;
        } else if (minStride > strideTemp1) {
            minStride = strideTemp1;
        }

        // The minute's step total also serves as its cadence, since it covers 60 counted seconds.
        recordCadenceAndStride(strideTemp1, stepTemp);

        // Type 3 derives the minute's calories from that minute's own average speed over
        // minuteSeconds. Other types use how much the running total grew since the last minute
        // closed; for example, a total of 25.4 against 21.1 at the previous close gives about 4.3.
        if (sportType == 3) {
            // 热量 每一分钟的热量只是等于每一分钟的平均速度到达的热量
            double speedTemp = MathUtils.calculateSpeed(mileTemp, minuteSeconds);
            double calorieTemp = calculateCalorie(speedTemp, minuteSeconds);
            lastCalorie = MathUtils.round(calorieTemp, 2);
        } else {
            lastCalorie = calorie - lastCalorie;    // 跟前一分钟比
        }
        tag = TextUtils.isEmpty(calorieDetails) ? "" : ",";
        calorieDetails = calorieDetails + tag + lastCalorie; // 记录卡路里
        tag = TextUtils.isEmpty(altitudeDetails) ? "" : ",";
        // Records the altitude of the latest fix, not a per-minute average.
        altitudeDetails = altitudeDetails + tag + altitude; // 记录海拔高度
        // maxSpeedIndex is the index of the entry appended below (duration/60 - 1) in
        // speedDetails.
        double curSpeed = MathUtils.calculateSpeed(mileTemp, minuteSeconds);

        if (curSpeed > maxSpeed) {
            maxSpeed = curSpeed;
            maxSpeedIndex = (int) duration / 60 - 1;
        }
        tag = TextUtils.isEmpty(speedDetails) ? "" : ",";
        speedDetails = speedDetails + tag + curSpeed;
        // These resets start the next minute; setting lastCalorie to the running total here is
        // what lets the subtraction above work next time.
        minuteStartStep = stepCount;
        minuteStartMile = mile;
        lastCalorie = calorie;
        minuteSeconds = 0;
    }

    /**
     * 保存运动记录到数据库
     */
    private void saveSportData() {
        // Triggered by the stop event. The max speed and max altitude are first written back into
        // their detail strings at the recorded minute. A SportDetailData is then filled from the
        // live fields and passed to the presenter.
        SportDetailData sportDetailData = new SportDetailData();
        sportDetailData.setMid(AppDataManager.getInstance().getMid());
        sportDetailData.setMac(AppDataManager.getInstance().getMac());
        sportDetailData.setSportTimes(startTime);
        String date = DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss");
        sportDetailData.setDateTimes(date);
        sportDetailData.setStepNumber(stepCount);
        sportDetailData.setCalorie(calorie);
        sportDetailData.setDistance(mile);


        // Example: "5.1,6.0,5.8" with maxSpeedIndex 1 and maxSpeed 7.2 becomes "5.1,7.2,5.8"; an
        // index pointing at the last entry or beyond leaves the string unchanged. A single entry
        // is replaced only when it is lower than maxSpeed, and one that does not parse stays as it
        // is.
        if (!TextUtils.isEmpty(speedDetails)) {
            if (speedDetails.contains(",")) {
                String[] temp = speedDetails.split(",");
                if (maxSpeedIndex < temp.length - 1) {
                    temp[maxSpeedIndex] = maxSpeed + "";
                }
                speedDetails = "";
                for (int i = 0; i < temp.length; i++) {
                    if (i == 0) {
                        speedDetails = speedDetails + temp[i];
                    } else {
                        speedDetails = speedDetails + "," + temp[i];
                    }
                }
            } else {
                try {
                    if (Double.parseDouble(speedDetails) < maxSpeed) {
                        speedDetails = maxSpeed + "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Same patching for altitude, using maxAltitudeIndex and maxAltitude.
        if (!TextUtils.isEmpty(altitudeDetails)) {
            if (altitudeDetails.contains(",")) {
                String[] temp = altitudeDetails.split(",");
                if (maxAltitudeIndex < temp.length - 1) {
                    temp[maxAltitudeIndex] = maxAltitude + "";
                }
                altitudeDetails = "";
                for (int i = 0; i < temp.length; i++) {
                    if (i == 0) {
                        altitudeDetails = altitudeDetails + temp[i];
                    } else {
                        altitudeDetails = altitudeDetails + "," + temp[i];
                    }
                }
            } else {
                try {
                    if (Double.parseDouble(altitudeDetails) < maxAltitude) {
                        altitudeDetails = maxAltitude + "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        sportDetailData.setSpeedDetails(speedDetails);
        sportDetailData.setSportTrajectoryDetails(trajectoryDetails);
        sportDetailData.setPaceDetails(paceDetails);
        sportDetailData.setPace(currentPace);
        sportDetailData.setSpeed(speed);
        sportDetailData.setSportType(sportType);
        sportDetailData.setDeviceType(deviceType);
        sportDetailData.setCalorieDetails(calorieDetails);
        sportDetailData.setStrideDetails(strideDetails);
        sportDetailData.setDuration((int) duration);

        sportDetailData.setAltitudeDetails(altitudeDetails);
        sportDetailData.setStepFrequencyDetails(cadenceDetails);
        sportDetailData.setStepDetail(stepDetails);
        sportDetailData.setCadence(currentCadence);
        sportDetailData.setStride(currentStride);
        sportDetailData.setAltitude((int) altitude);
        sportDetailData.setPauseNumber((int) pauseDuration);
        sportDetailData.setPauseNumber(pauseCount);
        sportDetailData.setHeart(0);
        sportDetailData.setMaxStride(maxStride);
        sportDetailData.setMinStride(minStride);
        sportDetailData.setSportIcon("");
        sportDetailData.setSportIconUrl("");

        // Without a presenter nothing is stored and no success or failure event is sent; the
        // service only tears down and stops.
        if (presenter != null) {
            presenter.saveSportDetail(sportDetailData);
        } else {    // 没有presenter时，停止一切服务
            stopSportTracking();
            stopSelf();
        }
    }

    /**
     * Teardown comes before the event, so the snapshot file and preference flag are already
     * cleared when the saved data goes out.
     */
    @Override
    public void onSaveSuccess(SportDetailData sportDetailData) {
        stopSportTracking();
        stopSelf();
        EventBus.c().b(new MessageEvent("WearPro.db_save_success", sportDetailData));
    }

    /**
     * A failed save ends the session the same way: the snapshot file is deleted and nothing
     * retries the save.
     */
    @Override
    public void onSaveFailed() {
        stopSportTracking();
        stopSelf();
        EventBus.c().b(new MessageEvent("WearPro.db_save_fail"));
    }

    /**
     * SportView2 callback that takes a read snapshot. Every tracked field is copied back so
     * counting continues from the saved totals, the map point list is rebuilt from the trajectory,
     * and tracking restarts. Fields the snapshot does not carry, such as startTime, start fresh in
     * startSport.
     */
    @Override
    public void restoreTemporaryData(TemporarilyGpsBean tempBean) {
        this.temporarilyGpsBean = tempBean;

        mile = tempBean.getmMile();
        calorie = temporarilyGpsBean.getCalorie();
        kmDistance = temporarilyGpsBean.getmKmMile();
        duration = temporarilyGpsBean.getSportTimeCount();
        pauseDuration = temporarilyGpsBean.getPauceTimeCount();
        currentPace = temporarilyGpsBean.getmCurrentPace();
        minPace = temporarilyGpsBean.getmMinPace();
        maxPace = temporarilyGpsBean.getmMaxPace();
        avgStride = temporarilyGpsBean.getmAvgStride();
        avgPace = temporarilyGpsBean.getmAvgPace();
        avgCadence = temporarilyGpsBean.getmAvgCadence();
        sumStride = temporarilyGpsBean.getmSumStride();
        sumCadence = temporarilyGpsBean.getmSumCadence();
        sumPace = temporarilyGpsBean.getmSumPace();
        cadenceCount = temporarilyGpsBean.getArrCadenceLength();
        strideCount = temporarilyGpsBean.getArrStrideLength();
        kmPaceCount = temporarilyGpsBean.getArrKmPaceLength();
        speed = temporarilyGpsBean.getmCurrentSpeed();
        paceDetails = temporarilyGpsBean.getArrKmPace();
        speedDetails = temporarilyGpsBean.getArrKmSpeed();
        cadenceDetails = temporarilyGpsBean.getArrcadence();
        altitudeDetails = temporarilyGpsBean.getArraltitude();
        strideDetails = temporarilyGpsBean.getArrstride();
        calorieDetails = temporarilyGpsBean.getArrMinCalorie();
        trajectoryDetails = temporarilyGpsBean.getArrSportLatLng();
        stepDetails = temporarilyGpsBean.getArrStep();
        sportType = temporarilyGpsBean.getSportMode();
        deviceType = temporarilyGpsBean.getDeviceType();
        kmSeconds = temporarilyGpsBean.getmKmCurrentCount();
        minuteSeconds = temporarilyGpsBean.getmMinuteCurrentCount();
        minuteStartStep = temporarilyGpsBean.getmMinuteStep();
        minuteStartMile = temporarilyGpsBean.getmMinuteMile();
        city = temporarilyGpsBean.getCity();
        province = temporarilyGpsBean.getProvince();
        // firstStep and previousStep come back as saved, so a step counter reading after the
        // restart is measured against the old baseline; the 5000-step cap in onSensorChanged
        // limits what a large gap can add.
        firstStep = temporarilyGpsBean.isFirstStep();
        previousStep = temporarilyGpsBean.getPreviousStep();
        stepCount = temporarilyGpsBean.getmAllStepCount();
        lastStep = temporarilyGpsBean.getmLastStep();
        maxAltitude = temporarilyGpsBean.getmMaxAltitude();
        maxAltitudeIndex = temporarilyGpsBean.getmMaxAltitudeIndex();
        maxSpeed = temporarilyGpsBean.getmMaxSpeed();
        maxSpeedIndex = temporarilyGpsBean.getmMaxSpeedIndex();
        firstPoint = temporarilyGpsBean.isFirstPoint();
        pauseCount = temporarilyGpsBean.getPauseNumber();
        currentStride = temporarilyGpsBean.getmCurrentStride();
        currentCadence = temporarilyGpsBean.getmCurrentCadence();
        maxStride = temporarilyGpsBean.getMaxStride();
        minStride = temporarilyGpsBean.getMinStride();
        goalValue = temporarilyGpsBean.getmGoalValue();
        goalType = temporarilyGpsBean.getmGoalType();

        // Trajectory entries are "time|altitude|lat|lng", separated by commas. Entries with fewer
        // than four parts, or with a zero latitude or longitude, are skipped. On the AMap path the
        // stored values are converted with CoordinateConverter.toGcj02 before joining amapPoints;
        // on the system path they are used unchanged.
        if (!TextUtils.isEmpty(trajectoryDetails)) {
            if (trajectoryDetails.contains(",")) {
                String[] temp = trajectoryDetails.split(",");
                if (temp.length > 0) {
                    for (String str : temp) {
                        if (str.contains("|")) {
                            String[] subs = str.split("\\|");
                            if (subs.length >= 4) {
                                double lat = Double.parseDouble(subs[2]);
                                double lng = Double.parseDouble(subs[3]);
                                if (lat != 0 && lng != 0) {
                                    if (!useGoogleMap) {
                                        amapPoints.add(CoordinateConverter.toGcj02(new LatLng(lat, lng)));
                                    } else {
                                        googlePoints.add(new com.google.android.gms.maps.model.LatLng(lat, lng));
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A trajectory with a single entry has no comma and is parsed directly.
                if (trajectoryDetails.contains("|")) {
                    String[] subs = trajectoryDetails.split("\\|");
                    if (subs.length >= 4) {
                        double lat = Double.parseDouble(subs[2]);
                        double lng = Double.parseDouble(subs[3]);
                        if (lat != 0 && lng != 0) {
                            if (!useGoogleMap) {
                                amapPoints.add(CoordinateConverter.toGcj02(new LatLng(lat, lng)));
                            } else {
                                googlePoints.add(new com.google.android.gms.maps.model.LatLng(lat, lng));
                            }
                        }
                    }
                }
            }
        }
        // The last rebuilt point becomes the anchor, so the first new fix is measured from where
        // the saved track ended; if no point was rebuilt, the next fix is treated as the first
        // one.
        startTracking();
        startSport();
    }

    /**
     * Step sensors need API 19 (KitKat); older devices go straight to the accelerometer. Location
     * is requested only for types other than 3. A failure while starting AMap is caught and
     * printed, leaving the session without location updates.
     */
    private void startTracking() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerStepSensor();
        } else {
            registerAccelerometer();
        }
        if (sportType != 3) {   // 类型3不使用定位
            initLocationManager();
            if (useGoogleMap) { // 国外
                startSystemLocation();
            } else {    // 高德定位，国内
                try {
                    startAmapLocation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Prefers the network provider, then GPS, then passive, and asks for a fix every 2000 ms with
     * no minimum distance. The same listener instance is reused across restarts, so removeUpdates
     * in stopSportTracking finds it.
     */
    private void startSystemLocation() {
        String provider;
        List<String> providers = locationManager.getAllProviders();
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            provider = LocationManager.PASSIVE_PROVIDER;
        }
        if (geocoderLocationListener == null) {
            geocoderLocationListener = new GeocoderLocationListener();
        }
        locationManager.requestLocationUpdates(provider, 2000, 0, geocoderLocationListener);
    }

    /**
     * Obtained in both map modes because stopSportTracking uses it to remove listeners.
     */
    private void initLocationManager() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * SportView2 callback that restarts tracking and the timers with whatever values the fields
     * currently hold.
     */
    @Override
    public void restartSport() {
        startTracking();
        startSport();
    }

    /**
     * Requires startForegroundNotification to have run first, because the last step reuses
     * notificationId and notification. Every call creates a new client.
     */
    private void startAmapLocation() throws Exception {
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        AMapLocationReceiver amapLocationReceiver = new AMapLocationReceiver();
        locationClient.setLocationListener(amapLocationReceiver);
        // 设置定位模式为高精度模式
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);
        // 设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        // 设置是否单次定位
        locationOption.setOnceLocation(false);
        // 关闭模拟设置
        locationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // 设置定位后台不被回收
        locationClient.enableBackgroundLocation(notificationId, notification);
    }

    /**
     * 对手机的加速传感器进行监听,自己计算步数
     */
    private void registerAccelerometer() {       // 没有计步器用加速器代替
        // Fallback for devices without step sensors. The service itself is also registered, but
        // its onSensorChanged ignores accelerometer events. Steps are counted in the
        // StepSensorListener callback, which skips the first detection after a start and any
        // detection while paused.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_UI);
            stepSensorListener = new StepSensorListener(this);
            sensorManager.registerListener(stepSensorListener, accelSensor, SensorManager.SENSOR_DELAY_UI);
            stepSensorListener.setOnSensorChangeListener(() -> {
                if (firstStep) {    // 特殊情况不记步
                    firstStep = false;
                } else if (!paused) {
                    stepCount++;
                    lastStep++;
                }
            });
        }
    }

    /**
     * 注册计步传感器
     */
    private void registerStepSensor() {
        // Picks the step counter first, then the step detector, then the accelerometer. sensorMode
        // records the choice and decides how onSensorChanged turns events into steps. If no
        // SensorManager is returned, nothing is registered and sensorMode stays -1.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (countSensor != null) {
                sensorMode = 0;
                Logger.warn(TAG, "countSensor 步数传感器");
                sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_UI);
            } else if (detectorSensor != null) {
                sensorMode = 1;
                Logger.warn(TAG, "detector 传感器");
                sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_UI);
            } else {
                sensorMode = 2;
                Logger.warn(TAG, "Count sensor not available! 没有可用的传感器，只能用加速传感器了");
                registerAccelerometer();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Runs on the timer thread under the service lock every five counted seconds. It copies every
     * restorable field into the bean, sets the preference flag that makes the next onStartCommand
     * attempt a restore, and passes saveFile and the bean's JSON to presenter.writeTemporaryFile.
     * Without a presenter the flag is still set but nothing is passed on.
     */
    private void saveTemporaryData() {
        if (temporarilyGpsBean == null) {
            temporarilyGpsBean = new TemporarilyGpsBean();
        }
        temporarilyGpsBean.setAltitude(altitude);
        temporarilyGpsBean.setmMile(mile);
        temporarilyGpsBean.setCalorie(calorie);
        temporarilyGpsBean.setmKmMile(kmDistance);
        temporarilyGpsBean.setSportTimeCount(duration);
        temporarilyGpsBean.setPauceTimeCount(pauseDuration);
        temporarilyGpsBean.setmCurrentPace(currentPace);

        temporarilyGpsBean.setmMinPace(minPace);
        temporarilyGpsBean.setmAvgPace(avgPace);
        temporarilyGpsBean.setmMaxPace(maxPace);
        temporarilyGpsBean.setmSumCadence(sumCadence);
        temporarilyGpsBean.setmSumPace(sumPace);
        temporarilyGpsBean.setmSumStride(sumStride);
        temporarilyGpsBean.setArrCadenceLength(cadenceCount);
        temporarilyGpsBean.setArrKmPaceLength(kmPaceCount);
        temporarilyGpsBean.setArrStrideLength(strideCount);
        temporarilyGpsBean.setmAvgCadence(avgCadence);
        temporarilyGpsBean.setmAvgStride(avgStride);
        temporarilyGpsBean.setmCurrentSpeed(speed);
        // 以下详情数据都是string字符形式
        temporarilyGpsBean.setArrKmPace(paceDetails);
        temporarilyGpsBean.setArrKmSpeed(speedDetails);
        temporarilyGpsBean.setArrcadence(cadenceDetails);
        temporarilyGpsBean.setArraltitude(altitudeDetails);
        temporarilyGpsBean.setArrstride(strideDetails);

        temporarilyGpsBean.setArrMinCalorie(calorieDetails);
        temporarilyGpsBean.setArrSportLatLng(trajectoryDetails);
        temporarilyGpsBean.setArrStep(stepDetails);
        temporarilyGpsBean.setSportMode(sportType);
        temporarilyGpsBean.setDeviceType(deviceType);
        // 用于计算公里处理数据
        temporarilyGpsBean.setmKmCurrentCount(kmSeconds);
        temporarilyGpsBean.setmMinuteCurrentCount(minuteSeconds);
        temporarilyGpsBean.setmMinuteMile(minuteStartMile);
        temporarilyGpsBean.setmMinuteStep(minuteStartStep);
        temporarilyGpsBean.setCity(city);
        temporarilyGpsBean.setProvince(province);
        // 步数存储的处理
        temporarilyGpsBean.setFirstStep(firstStep);
        temporarilyGpsBean.setPreviousStep(previousStep);
        temporarilyGpsBean.setmAllStepCount(stepCount);
        temporarilyGpsBean.setmLastStep(lastStep);
        temporarilyGpsBean.setmMaxAltitude(maxAltitude);
        temporarilyGpsBean.setmMaxAltitudeIndex(maxAltitudeIndex);
        temporarilyGpsBean.setmMaxSpeed(maxSpeed);
        temporarilyGpsBean.setmMaxSpeedIndex(maxSpeedIndex);
        temporarilyGpsBean.setFirstPoint(firstPoint);
        temporarilyGpsBean.setPauseNumber(pauseCount);
        temporarilyGpsBean.setmCurrentStride(currentStride);
        temporarilyGpsBean.setmCurrentCadence(currentCadence);
        temporarilyGpsBean.setMaxStride(maxStride);
        temporarilyGpsBean.setMinStride(minStride);

        temporarilyGpsBean.setmGoalType(goalType);
        temporarilyGpsBean.setmGoalValue(goalValue);
        SpUtils.put(context, "sport_save_temporarily", true);   // 标志位，便于退出后调用
        if (presenter != null) {
            presenter.writeTemporaryFile(saveFile, new Gson().toJson(temporarilyGpsBean));
        }
    }

    /**
     * Common handler for both location sources. Altitude, city, province and the altitude peak are
     * updated from every fix, even before the start or while paused; movement counts only in a
     * started, unpaused session. A fix adds distance only if the reported speed is positive and
     * the fix lies between 10 m and 100 km from the last accepted point. It then updates distance,
     * pace, speed, calories, cadence, stride, trajectory, top speed and kilometre splits, and
     * sends the new figures in a "WearPro.gps" MessageEvent.
     */
    private synchronized void handleLocation(boolean isAmap, boolean isChina,
                                long locationTime, double latitude, double longitude, double altitude, double speed, String city, String province, float accuracy) {
        this.altitude = altitude;
        this.city = city;
        this.province = province;
        if (altitude > maxAltitude) {
            maxAltitude = altitude;
            maxAltitudeIndex = (int) (duration / 60);
        }
        if (!started) {
            return;
        }
        if (paused) {
            return;
        }


        String tag = "";
        // A fix at exactly 0,0 is treated as having no position.
        if (latitude == 0.0 && longitude == 0.0) {
            return;
        }
        Logger.debug(TAG, "lat = " + latitude + " ; lng =" + longitude + " ; speed =" + speed + " ; locationTime =" + locationTime);
        Logger.debug(TAG, "mMile = " + mile + " ; calorie = " + calorie + " ; accuracy = " + accuracy);
        double distance = 0;
        if (isAmap) {
            LatLng las = new LatLng(latitude, longitude);
            // The point list keeps the AMap coordinates as received, while the trajectory string
            // stores the converted pair, which restoreTemporaryData converts back.
            double[] d = CoordinateConverter.toWgs84(latitude, longitude); // 转换坐标
            double lat = d[0];
            double lng = d[1];
            // The first fix only anchors the track and is announced with "WearPro.first_gps"; it
            // adds no distance.
            if (amapPoints.size() == 0) {    // 取第一个位置的坐标
                amapPoints.add(las);
                tag = TextUtils.isEmpty(trajectoryDetails) ? "" : ",";
                trajectoryDetails = trajectoryDetails + tag + locationTime + "|" + altitude + "|" + lat + "|" + lng;
                EventBus.c().b(new MessageEvent("WearPro.first_gps", las));
            } else if (forceAddPoint) {
                forceAddPoint = false;
                amapPoints.add(las);
            } else {
                // If the last point has a non-positive latitude or longitude, distance stays 0,
                // and the 10 m rule below then rejects the fix.
                if (amapPoints.get(amapPoints.size() - 1).latitude > 0
                        && amapPoints.get(amapPoints.size() - 1).longitude > 0) {
                    distance = AMapUtils.calculateLineDistance(amapPoints.get(amapPoints.size() - 1), las);
                }
                Logger.debug(TAG, "last lat = " + amapPoints.get(amapPoints.size() - 1).latitude
                        + " ; lng = " + amapPoints.get(amapPoints.size() - 1).longitude);
                Logger.debug(TAG, "latLng distance = " + distance);
                // Rejected fixes are not added to amapPoints, so short moves build up against the
                // same anchor until one reaches 10 m; for example, three 4 m steps along a line
                // are accepted at the third, about 12 m out.
                if (speed <= 0) {
                    return;
                }
                if (distance < 10) {
                    return;
                }
                if (distance > 100000) {
                    return;
                }
                amapPoints.add(las);

                // The total is rounded with MathUtils.round(…, 2) after each addition; pace and
                // speed below are whole-session averages of this total against duration.
                mile = distance + mile;
                mile = MathUtils.round(mile, 2);
                // 配速
                currentPace = MathUtils.calculatePace(duration, mile);
                // 速度
                this.speed = MathUtils.calculateSpeed(mile, (int) duration);
                calorie = calculateCalorie(this.speed, (int) duration);
                kmDistance = kmDistance + distance;
                kmDistance = MathUtils.round(kmDistance, 2);
                currentCadence = (int) (stepCount / (duration * 1.0 / 60.0));
                currentStride = stepCount == 0 ? 0 : (int) Math.round(mile * 100 / stepCount);

                // 轨迹
                tag = TextUtils.isEmpty(trajectoryDetails) ? "" : ",";
                trajectoryDetails = trajectoryDetails + tag + locationTime + "|" + altitude + "|" + lat + "|" + lng;

                // 取出最大值及索引
                if (3.6 * speed > maxSpeed) {
                    // The fix's own speed is in m/s, so 3.6 converts it to km/h (3.0 m/s becomes
                    // 10.8 km/h). The session average speed is also compared, and the larger value
                    // becomes maxSpeed, with the current minute as its index.
                    maxSpeed = 3.6 * speed;
                    maxSpeedIndex = (int) duration / 60;
                }
                if (this.speed > maxSpeed) {
                    maxSpeed = this.speed;
                    maxSpeedIndex = (int) duration / 60;
                }
                // If more than 2000 m are pending, one entry is added per whole kilometre, all
                // with the same pace computed from the full pending distance. For example, 2500 m
                // over 900 s adds two identical entries and 500 m carries over. Exactly 2000 m
                // adds a single entry and leaves 0.
                if (kmDistance >= 1000.0) {
                    // 一公里进行一次公里配速的处理
                    if (kmDistance > 2000.0) {
                        int count = (int) (kmDistance / 1000.0);
                        for (int i = 0; i < count; i++) {
                            int localPace = MathUtils.calculatePace(kmSeconds, kmDistance);
                            tag = TextUtils.isEmpty(paceDetails) ? "" : ",";
                            paceDetails = paceDetails + tag + localPace;
                            recordKmPace(localPace);
                        }
                    } else {
                        int localPace = MathUtils.calculatePace(kmSeconds, kmDistance);
                        tag = TextUtils.isEmpty(paceDetails) ? "" : ",";
                        paceDetails = paceDetails + tag + localPace;
                        recordKmPace(localPace);
                    }
                    kmDistance = kmDistance % 1000.0;
                    kmSeconds = 0;
                    announceProgress();
                }
            }
        } else {
            com.google.android.gms.maps.model.LatLng las = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
            // As in the AMap branch, the first fix anchors the track and is announced, but its
            // coordinates go into the trajectory unconverted.
            if (googlePoints.size() == 0) {    // 取第一个位置的坐标
                tag = TextUtils.isEmpty(trajectoryDetails) ? "" : ",";
                trajectoryDetails = trajectoryDetails + tag + locationTime + "|" + altitude + "|" + latitude + "|" + longitude;
                EventBus.c().b(new MessageEvent("WearPro.first_gps", las));
                googlePoints.add(las);
            } else if (forceAddPoint) {
                forceAddPoint = false;
                googlePoints.add(las);
            } else {
                // Same filtering and accounting as the AMap branch, except any non-zero last point
                // is used, coordinates are stored unconverted and the distance comes from
                // CoordinateConverter.
                if (googlePoints.get(googlePoints.size() - 1).latitude != 0
                        && googlePoints.get(googlePoints.size() - 1).longitude != 0) {
                    distance = CoordinateConverter.calculateDistance(googlePoints.get(googlePoints.size() - 1).latitude, googlePoints.get(googlePoints.size() - 1).longitude, las.latitude, las.longitude);
                }
                Logger.debug(TAG, "last lat = " + googlePoints.get(googlePoints.size() - 1).latitude
                        + " ; lng = " + googlePoints.get(googlePoints.size() - 1).longitude);
                Logger.debug(TAG, "latLng distance = " + distance);
                if (speed <= 0) {
                    return;
                }
                if (distance < 10) {
                    return;
                }
                if (distance > 100000) {
                    return;
                }
                googlePoints.add(las);

                mile = distance + mile;
                mile = MathUtils.round(mile, 2);
                // 配速
                currentPace = MathUtils.calculatePace(duration, mile);
                // 速度
                this.speed = MathUtils.calculateSpeed(mile, (int) duration);
                calorie = calculateCalorie(this.speed, (int) duration);
                kmDistance = kmDistance + distance;
                kmDistance = MathUtils.round(kmDistance, 2);
                currentCadence = (int) (stepCount / (duration * 1.0 / 60.0));
                currentStride = stepCount == 0 ? 0 : (int) Math.round(mile * 100 / stepCount);
                // 轨迹
                tag = TextUtils.isEmpty(trajectoryDetails) ? "" : ",";
                trajectoryDetails = trajectoryDetails + tag + locationTime + "|" + altitude + "|" + latitude + "|" + longitude;

                // 取出最大值及索引
                if (3.6 * speed > maxSpeed) {
                    maxSpeed = 3.6 * speed;
                    maxSpeedIndex = (int) duration / 60;
                }
                if (this.speed > maxSpeed) {
                    maxSpeed = this.speed;
                    maxSpeedIndex = (int) duration / 60;
                }
                if (kmDistance >= 1000.0) {
                    // 一公里进行一次公里配速的处理
                    if (kmDistance > 2000.0) {
                        int count = (int) (kmDistance / 1000.0);
                        for (int i = 0; i < count; i++) {
                            int localPace = MathUtils.calculatePace(kmSeconds, kmDistance);
                            tag = TextUtils.isEmpty(paceDetails) ? "" : ",";
                            paceDetails = paceDetails + tag + localPace;
                            recordKmPace(localPace);
                        }
                    } else {
                        int localPace = MathUtils.calculatePace(kmSeconds, kmDistance);
                        tag = TextUtils.isEmpty(paceDetails) ? "" : ",";
                        paceDetails = paceDetails + tag + localPace;
                        recordKmPace(localPace);
                    }
                    kmDistance = kmDistance % 1000.0;
                    kmSeconds = 0;
                    announceProgress();
                }
            }
        }
        // Reached for the first fix, a forced point and every accepted move, but not for rejected
        // fixes or the early returns above.
        Bundle bundle = new Bundle();
        bundle.putDouble("sportService_latitude_gps", latitude);
        bundle.putDouble("sportService_longitude_gps", longitude);
        bundle.putDouble("sportService_speed", this.speed);
        bundle.putDouble("sportService_mile", mile);
        bundle.putDouble("sportService_calorie", calorie);
        bundle.putString("sportService_pace", MathUtils.formatPace(currentPace));
        bundle.putInt("sportService_pace_seconds", currentPace);
        EventBus.c().b(new MessageEvent("WearPro.gps", bundle));
    }

    /**
     * Running pace figures over whole kilometres; the first split sets all three values. avgPace
     * uses integer division, so splits of 300 and 331 s average to 315.
     */
    private void recordKmPace(int localPace) {
        sumPace += localPace;
        kmPaceCount++;
        if (kmPaceCount == 1) {
            minPace = maxPace = avgPace = localPace;
        } else {
            if (maxPace > localPace) {
                maxPace = localPace;
            }
            if (minPace < localPace) {
                minPace = localPace;
            }
            avgPace = sumPace / kmPaceCount;
        }
    }

    /**
     * Called once per closed minute with that minute's stride in cm and step count; both averages
     * truncate, so cadences of 120 and 125 give 122.
     */
    private void recordCadenceAndStride(int strideTemp, int cadence) {
        sumCadence += cadence;
        sumStride += strideTemp;
        cadenceCount++;
        strideCount++;
        avgCadence = sumCadence / cadenceCount;
        avgStride = sumStride / strideCount;
    }

    /**
     * Speed in km/h is turned into metres per minute (÷3.6, ×60), scaled by 0.1 and offset by 3.5,
     * then divided by 3.5 and multiplied by 1.05, the user's weight and the duration in hours.
     * Example: 6 km/h is 100 m/min, which gives 13.5 and then 3.857; with 60 kg over 1800 s that
     * is 3.857 × 1.05 × 60 × 0.5 ≈ 121.5 kcal. An infinite result becomes 0.
     */
    private double calculateCalorie(double speed_kmh, int duration) {
        double userWeight = AppDataManager.getInstance().getWeight();
        double kg1Minute = speed_kmh / 3.6 * 60 * 0.1 + 3.5;
        double kcal = kg1Minute / 3.5 * 1.05 * userWeight * (duration / 3600.0);
        if (Double.isInfinite(kcal)) {
            kcal = 0;
        }
        return kcal;
    }

    /**
     * The fields are set to null so a later startSport takes its creation branch.
     */
    private void cancelTimeTimer() {
        if (timeTimer != null) {
            timeTimer.cancel();
            timeTimer = null;
        }
        if (timeTask != null) {
            timeTask.cancel();
            timeTask = null;
        }
    }

    private void cancelPauseTimer() {
        if (pauseTimer != null) {
            pauseTimer.cancel();
            pauseTimer = null;
        }
        if (pauseTask != null) {
            pauseTask.cancel();
            pauseTask = null;
        }
    }

    /**
     * Ends the session. It resets some counters, clears the snapshot flag and file, and writes
     * default preference values. It then stops the timers, sensors, location updates, screen
     * receiver and foreground notification. Other totals keep their values, and every caller
     * follows it with stopSelf.
     */
    private void stopSportTracking() {
        firstStep = true;
        kmSeconds = 0;
        kmDistance = 0;
        started = false;
        calorie = 0;
        mile = 0;
        duration = 0;
        cadenceDetails = "";
        altitudeDetails = "";
        amapPoints.clear();
        // The defaults written here (type 2, goal type 1000, empty goal) replace the values
        // onStartCommand stored.
        SpUtils.edit(context)
                .putBoolean("sport_save_temporarily", false)
                .putInt("sport_save_type", 2)
                .putInt("sport_save_goal_type", 1000)
                .putString("sport_save_goal_value", "")
                .apply();
        if (FileUtils.isFileExists(saveFile)) {    // 删除临时记录
            FileUtils.deleteFile(saveFile);
        }
        cancelPauseTimer();
        cancelTimeTimer();
        // One unregisterListener call removes this service from every sensor it was registered on,
        // including the accelerometer in fallback mode.
        if (countSensor != null || detectorSensor != null || accelSensor != null) {
            sensorManager.unregisterListener(this);
        }
        if (stepSensorListener != null) {
            sensorManager.unregisterListener(stepSensorListener);
        }
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // method can run only once after each onCreate.
        unregisterReceiver(screenReceiver);
        // Passing true also removes the notification.
        stopForeground(true);
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(gpsStatusListener);
            if (geocoderLocationListener != null) {
                locationManager.removeUpdates(geocoderLocationListener);
            }
            Logger.info(TAG, "locationManager.removeGpsStatusListener.");
        }
    }

    /**
     * Wraps the given phrases in a list for VoiceBroadcaster; with no arguments, nothing is
     * spoken.
     */
    private void speakMessages(String... str) {
        if (str != null && str.length > 0) {
            ArrayList<String> list = new ArrayList<>(Arrays.asList(str));
            VoiceBroadcaster.getInstance().speak(list);
        }
    }

    /**
     * Builds the spoken split announcement word by word: activity, distance in km to one decimal,
     * current pace and elapsed time, leaving out any part that is zero or out of range. Example:
     * 3240 m becomes "3.2" and is spoken as "3", "点", "2" before "公里", while 2000 m gives "2",
     * "点", "0".
     */
    private void announceProgress() {
        List<String> list = new ArrayList<>();
        list.add("已经");
        switch (sportType) {
            case 1:
                list.add("健走");
                break;
            case 4:
                list.add("爬山");
                break;
            case 11:
                list.add("骑行");
                break;
            default:
                list.add("跑步");
                break;
        }
        String distance = String.valueOf(MathUtils.round(mile / 1000.0, 1));
        String[] temp = distance.split("\\.");

        // Both conditions reduce to "either part is non-zero", so the integer part, "点" and the
        // decimal are all spoken unless the distance rounds to 0.0; 0.5 km is spoken as "0", "点",
        // "5".
        if (Integer.parseInt(temp[1]) > 0 ||
                (Integer.parseInt(temp[0]) <= 0 && Integer.parseInt(temp[1]) > 0) ||
                (Integer.parseInt(temp[0]) > 0)) {
            list.add(temp[0]);
        }
        if (Integer.parseInt(temp[1]) > 0 ||
                (Integer.parseInt(temp[0]) > 0 && Integer.parseInt(temp[1]) == 0)) {
            list.add("点");
            list.add(temp[1]);
        }
        list.add("公里");
        list.add("配速");
        // The apostrophe split means MathUtils.formatPace must put minutes before an apostrophe
        // and seconds after it. Minutes are spoken only between 1 and 60, and seconds only when
        // they are at most 60 and the minutes are positive.
        String pace = MathUtils.formatPace(currentPace);
        String[] temp1 = pace.split("'");
        if (Integer.parseInt(temp1[0]) <= 60 && Integer.parseInt(temp1[0]) > 0) {
            list.add(temp1[0]);
            list.add("分");
        }
        if (Integer.parseInt(temp1[1]) <= 60 && Integer.parseInt(temp1[0]) > 0) {
            list.add(temp1[1]);
            list.add("秒");
        }
        // Example: 3725 s gives 1 小时 2 分 5 秒; 3605 s still speaks "0", "分" between the hour and
        // the seconds, because hours are non-zero.
        int seconds = (int) (duration % 60);
        int minutes = (int) (duration / 60);
        int hours = (minutes) / 60;
        minutes = minutes % 60;
        if (hours != 0 || minutes != 0 || seconds != 0) {
            list.add("用时");
            if (hours != 0) {
                list.add(hours + "");
                list.add("小时");
            }
            if (minutes != 0) {
                list.add(minutes + "");
                list.add("分");
            } else {
                if (hours != 0) {
                    list.add(minutes + "");
                    list.add("分");
                }
            }
            if (seconds != 0) {
                list.add(seconds + "");
                list.add("秒");
            }
        }
        VoiceBroadcaster.getInstance().speak(list);
    }


    /**
     * 系统定位状态改变回调
     */
    private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        // On each satellite status event, counts satellites with a non-zero signal-to-noise ratio,
        // stopping at the reported maximum, and stores the result in satelliteCount. It returns
        // early without fine location permission; stopSportTracking removes it.
        @Override
        public void onGpsStatusChanged(int event) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            GpsStatus gpsStatus = locationManager.getGpsStatus(null); //取当前状态
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (gpsStatus != null) {
                        int maxSatellites = gpsStatus.getMaxSatellites();
                        Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                        int satelliteCount = 0;
                        while (iters.hasNext() && satelliteCount <= maxSatellites) {
                            GpsSatellite gpsSatellite = iters.next();
                            if (gpsSatellite.getSnr() != 0) {
                                satelliteCount++;
                            }
                        }
                        SportService.this.satelliteCount = satelliteCount;
                    }
                    break;
            }
        }
    };

    /**
     * 息屏亮屏调用接口
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        // When the screen turns on, the service registers itself on the step counter again at
        // normal rate; screen off changes nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                switch (action) {
                    case Intent.ACTION_SCREEN_ON:
                        if (sensorManager != null) {
                            countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                            sensorManager.registerListener(SportService.this, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
                        }
                        break;
                    case Intent.ACTION_SCREEN_OFF:
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
