/*
 * Records one workout as a foreground service. Steps come from the step counter, the step detector
 * or the accelerometer, and location comes from AMap or the fused location provider. A one-second
 * TickTask advances the duration and rolls up per-minute statistics. Outdoors, each accepted fix
 * flows from onLocationUpdate into updateDistance; in sportMode 3, updateIndoorStats derives
 * distance from steps instead. Both paths close per-kilometre pace splits, announce progress by
 * voice and post live values on EventBus. Every fifth second the state is written to saveFile so
 * that onStartCommand can resume it later, and EventBus stop, pause, resume and exit events end or
 * steer the session.
 */
package com.cylalia.lib_core.mvp.view.service;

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
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseBluetoothDataService;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.sport.TemporarilyGpsBean;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.SportTypeManager;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;
import com.cylalia.lib_core.mvp.presenter.SportDataPresenter2;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.MapChoice;
import com.cylalia.lib_core.tool.CoordinateUtils;
import com.cylalia.lib_core.tool.StepSensorListener;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.VoiceAnnouncer;

import app.contract.HealthDataView2;
import app.contract.WearCallbackApi;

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
 * The presenter inherited from BaseBluetoothDataService is built by createPresenter, and its save
 * and temp-file callbacks come back through the HealthDataView2 methods below.
 */
public class SportService extends BaseBluetoothDataService<WearCallbackApi> implements HealthDataView2, SensorEventListener {
	private static final String logTag = SportService.class.getSimpleName();
	/**
	 * Holds raw AMap fixes, used only to measure the distance to the next fix. trajectoryDetails
	 * stores the converted coordinates instead, which is why a resume maps them back with
	 * restoreCoordinate.
	 */
	private final ArrayList<LatLng> amapTrack = new ArrayList<>();
	/**
	 * Holds fused-provider fixes unchanged; the same coordinates go into trajectoryDetails.
	 */
	private final ArrayList<com.google.android.gms.maps.model.LatLng> gmsTrack = new ArrayList<>();
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Written on the main thread by EventBus events and read by both timer threads and the sensor
	 * callbacks.
	 */
	private volatile boolean paused = false;
	private boolean started = false;
	/**
	 * When true, the next fix is appended to the track without measuring or adding distance, and
	 * the flag clears itself.
	 */
	private boolean skipNextPoint = false;
	private boolean firstPoint = false;
	/**
	 * Total distance in metres, rounded to two decimals after each update.
	 */
	private double mileage ;
	/**
	 * Metres inside the current kilometre split. It keeps the remainder after a split closes, so
	 * 1030 m leaves 30 m for the next one.
	 */
	private double kmDistance ;
	private double calorie ;
	/**
	 * Between minutes, holds the calorie total at the last minute boundary. Inside
	 * recordMinuteStats it briefly holds that minute's calories instead.
	 */
	private double lastCalorie ;
	/**
	 * Start time in epoch seconds. It is reset by every startSport call, including a resume.
	 */
	private long startTime;
	/**
	 * Active seconds, counted by TickTask only while not paused.
	 */
	private long sportDuration;
	/**
	 * Paused seconds, counted by PauseTask only while paused.
	 */
	private long pauseTime;
	private int pauseCount;
	/**
	 * Number of closed kilometre splits, used as the divisor for avgPace.
	 */
	private int kmPaceCount; // arrKmPaceLength
	/**
	 * Stride and cadence entry counts, used as the divisors in updateAverages.
	 */
	private int strideCount; // ArrStrideLength
	private int cadenceCount; // ArrCadenceLength
	/**
	 * Mode 3 runs without location and derives distance from steps. Modes 1, 2, 4 and 11 get a
	 * spoken mode word in announceProgress.
	 */
	private int sportMode = 1;
	private int deviceType = 1;
	private Timer tickTimer;
	private TickTask tickTask;
	private Timer pauseTimer;
	private PauseTask pauseTask;
	private Context context;
	private SensorManager sensorManager;
	private Sensor detectorSensor;
	private Sensor accelSensor;
	private Sensor stepSensor;
	private StepSensorListener stepSensorListener;
	/**
	 * Chosen in initStepSensor: 0 is the step counter, 1 the step detector, 2 the accelerometer,
	 * and -1 means no choice has been made yet.
	 */
	private int sensorMode = -1;
	/**
	 * While true, the next step reading only sets the baseline and counts nothing.
	 */
	private boolean firstStep = true;
	/**
	 * Last raw step-counter value, used as the baseline for the next increment.
	 */
	private int previousStep = 0;
	/**
	 * Steps counted in this session; lastStep is bumped once per counted event.
	 */
	private int stepCount = 0;
	private int lastStep = 0;
	/**
	 * stride is centimetres per step and cadence is steps per minute. The pace fields hold
	 * whatever LanguageUtils.calculatePace returns.
	 */
	private int goalType, maxPace, minPace, avgPace, avgCadence, avgStride, sumCadence, stride, sumStride, sumPace, pace,
			cadence, satelliteCount, maxStride, minStride;
	private double maxAltitude, maxSpeed, altitude, currentSpeed, lastMile;
	/**
	 * Each list is a comma-separated string with one entry per minute or per kilometre.
	 * trajectoryDetails entries are time|altitude|lat|lng and stepDetails entries are
	 * time|steps|metres.
	 */
	private String city, province,kmPaceList = "", kmSpeedList = "", cadenceList = "", altitudeList = "", strideList = "",
				calorieList = "",  trajectoryDetails = "", stepDetails = "",goalValue;
	/**
	 * Minute slots in kmSpeedList and altitudeList where saveSportData2 writes the session
	 * maximum.
	 */
	private int maxAltitudeIndex,maxSpeedIndex;
	private int kmStepCount = 0; // 本公里已计的秒数
	private int minuteCount = 0;  // 本分钟已计的秒数
	private int minuteStep = 0;  // 上一分钟结束时的总步数
	private double minuteMile = 0;  // 上一分钟结束时的总距离
	private LocationManager locationManager;
	private FusedLocationProviderClient fusedLocationClient;
	private NotificationManager notificationManager;
	/**
	 * The same id and notification are used for startForeground and for AMap background location.
	 */
	private int notificationId = 25008;
	private Notification notification;
	private boolean useGmsLocation;
	private File saveFile;
	private TemporarilyGpsBean tempGpsBean;
	/**
	 * Counts satellites with a non-zero signal-to-noise ratio into satelliteCount. It acts only
	 * when fine location permission is held and the event is a satellite status update.
	 */
	private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
		@Override
		public void onGpsStatusChanged(int event) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED) {
				GpsStatus gpsStatus = locationManager.getGpsStatus(null);
				if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
					if (null != gpsStatus) {
						// 2.获取信号最大数
						int maxSatellites = gpsStatus.getMaxSatellites();
						// 3.获取搜索到的卫星
						Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
						int count = 0;
						// Counting stops once the count passes the reported maximum, so at most
						// maxSatellites + 1 are counted.
						while (iters.hasNext() && count <= maxSatellites) {
							GpsSatellite gpsSatellite = iters.next();
							// 4.根据信噪比算出搜到的在用的卫星数
							if (gpsSatellite.getSnr() != 0) {
								count++;
							}
						}
						satelliteCount = count;
					}
				}
			}
		}
	};
	/**
	 * On screen-on, the step counter listener is registered again; screen-off is received but does
	 * nothing. The receiver is registered in onCreate and unregistered in resetSport.
	 */
	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (!TextUtils.isEmpty(action)) {
					if (action.equals(Intent.ACTION_SCREEN_ON)) {
						if (sensorManager != null) {
							stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
							sensorManager.registerListener(SportService.this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);
						}
					} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
					}
				}
			}
		}
	};




	/**
	 * Fallback when neither step sensor exists. The service and a StepSensorListener both listen
	 * to the accelerometer, and the listener's step callback drives onStepTick. onSensorChanged
	 * ignores accelerometer events, so in this mode steps arrive only through onStepTick.
	 */
	private void registerAccelSensor() {
		accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensorManager.registerListener(this, accelSensor, SensorManager.SENSOR_DELAY_UI);
			StepSensorListener listener = new StepSensorListener(this);
			stepSensorListener = listener;
			sensorManager.registerListener(listener, accelSensor, SensorManager.SENSOR_DELAY_UI);
			listener.setOnSensorChangeListener(this::onStepTick);
		}
	}

	/**
	 * Picks the first sensor that exists, in order: step counter, step detector, then
	 * accelerometer. It records the choice in sensorMode because onSensorChanged counts the two
	 * step sensors differently.
	 */
	private void initStepSensor() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			stepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
			detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
			// 获取到计步传感器就使用计步传感器没有就使用加速度传感器
			if (stepSensor != null) {
				sensorMode = 0;
				Logger.logDebug(logTag, "countSensor 步数传感器");
				sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_UI);
			} else if (detectorSensor != null) {
				sensorMode = 1;
				Logger.logDebug(logTag, "detector 传感器");
				sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_UI);
			} else {
				sensorMode = 2;
				Logger.logDebug(logTag, "Count sensor not available! 没有可用的传感器，只能用加速传感器了");
				// 注册加速度传感器
				registerAccelSensor();
			}
		}
	}

	/**
	 * On Android O and later, it first creates a silent channel with no vibration, lights or
	 * sound, and then builds against it. Older versions use the compat builder with maximum
	 * priority and no sound.
	 */
	private Notification createNotification() {
		Notification builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel =
					new NotificationChannel("SportService_Channel",
							getString(R.string.app_name),
							NotificationManager.IMPORTANCE_DEFAULT);
			notificationChannel.enableVibration(false);
			notificationChannel.enableLights(false);
			notificationChannel.setSound(null, null);
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (null != notificationManager) {
				notificationManager.createNotificationChannel(notificationChannel);
			}
			Notification.Builder builders = new Notification.Builder(getApplicationContext(), "SportService_Channel");
			builder = builders.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.app_name))
					.setContentText(getString(R.string.string_sport))
					.setAutoCancel(false).setOngoing(false)
					.build();
		} else {
			NotificationCompat.Builder builders = new NotificationCompat.Builder(context, "SportService_Channel");
			builders.setVisibility(Notification.VISIBILITY_PUBLIC);
			builders.setDefaults(8);
			builder = builders.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getString(R.string.app_name))
					.setContentText(getString(R.string.string_sport))
					.setAutoCancel(false).setOngoing(false)
					.setVibrate(new long[]{0L}).setSound(null)
					.setPriority(NotificationCompat.PRIORITY_MAX).build();
		}
		return builder;
	}

	/**
	 * Integer running averages that truncate. For example, cadences of 118 and 121 give sumCadence
	 * 239 over 2 entries, so avgCadence is 119.
	 */
	private void updateAverages(int strideValue, int cadenceValue) {
		sumCadence = sumCadence + cadenceValue;
		sumStride = sumStride + strideValue;
		cadenceCount += 1;
		strideCount += 1;
		avgCadence = sumCadence / cadenceCount;  // 平均频率
		avgStride = sumStride / strideCount; // 平均步幅
	}

	/**
	 * Called every tick. When 60 active seconds have passed, it appends one entry to every
	 * per-minute list and moves the minute baselines forward. Example: stepCount 1300, minuteStep
	 * 1180, mileage 900 and minuteMile 810 give 120 steps and 90 m, so the stride is 0.75 m,
	 * stored as 75.
	 */
	private void recordMinuteStats() {
		if (minuteCount >= 60) {  // 每分钟统计一次
			long currentTime = System.currentTimeMillis() / 1000;
			int stepTemp = stepCount - minuteStep;  // 这一分钟增加的步数
			double mileTemp = mileage - minuteMile;  // 这一分钟移动的距离
			Logger.logTagged(logTag, "stepTemp = " + stepTemp + " ;mileTemp = " + mileTemp);
			if (TextUtils.isEmpty(stepDetails)) {
				stepDetails += currentTime + "|" + stepTemp + "|" + mileTemp;
			} else {
				stepDetails += "," + currentTime + "|" + stepTemp + "|" + mileTemp;
			}
			if (TextUtils.isEmpty(cadenceList)) {  // 每分钟运动的步数
				cadenceList += stepTemp;
			} else {
				cadenceList += "," + stepTemp;
			}
			double dStrideCurrent = mileTemp / stepTemp;//步幅
			// No steps in the minute gives 0/0 (NaN) or x/0 (infinity), and both are stored as a
			// stride of 0.
			if (Double.isInfinite(dStrideCurrent) || Double.isNaN(dStrideCurrent)) dStrideCurrent = 0;
			int pace = (int) Math.round(dStrideCurrent * 100);
			// The first stride entry seeds minStride, which starts at 0 and could otherwise never
			// be replaced by a real value.
			boolean isNew = false;
			if (TextUtils.isEmpty(strideList)) {  // 步幅，每分钟走的长度百分比
				strideList += pace;
				isNew = true;
			} else {
				strideList += "," + pace;
			}
			if (maxStride < pace) {
				maxStride = pace;
			}
			if (isNew) {
				minStride = pace;
			} else if (minStride > pace) {
				minStride = pace;
			}
			updateAverages(pace, stepTemp);
			// Indoors, the minute's calories come from that minute's own speed. Otherwise they are
			// the running total minus the total saved at the last boundary.
			if (sportMode == 3) {//卡路里数组
				double minuteSpeed = LanguageUtils.calculateSpeed(mileTemp, minuteCount);
				lastCalorie = calculateCalorie(minuteSpeed, minuteCount);
				lastCalorie = LanguageUtils.round(lastCalorie, 2);
			} else {
				lastCalorie = calorie - lastCalorie;
			}
			if (TextUtils.isEmpty(calorieList)) {
				calorieList += lastCalorie;
			} else {
				calorieList += "," + lastCalorie;
			}
			if (TextUtils.isEmpty(altitudeList)) {
				altitudeList += altitude;
			} else {
				altitudeList += "," + altitude;
			}
			// This local value is the speed over the last minute only, and it shadows the
			// session-average field.
			double currentSpeed = LanguageUtils.calculateSpeed(mileTemp, minuteCount);//速度数组
			if (currentSpeed > maxSpeed) {
				maxSpeed = currentSpeed;
				// The index is that of the entry appended below; saveSportData2 uses it to write
				// maxSpeed into that slot of kmSpeedList.
				maxSpeedIndex = (int) (sportDuration / 60) - 1;
			}
			if (TextUtils.isEmpty(kmSpeedList)) {
				kmSpeedList += currentSpeed;
			} else {
				kmSpeedList += "," + currentSpeed;
			}
			// These baselines make the next minute's step, distance and calorie figures
			// differences from now.
			minuteStep = stepCount;
			minuteMile = mileage;
			lastCalorie = calorie;
			minuteCount = 0;
		}
	}

	/**
	 * The first split seeds max, min and average. After that, maxPace keeps the smallest value
	 * seen and minPace the largest, and avgPace is a truncating integer mean.
	 */
	private void updateKmPace(int pace ) {
		sumPace += pace;
		kmPaceCount ++;
		if (kmPaceCount == 1){
			maxPace = pace;
			minPace = pace;
			avgPace = pace;
		} else {
			if (maxPace > pace) maxPace = pace;
			if (minPace < pace) minPace = pace;
			avgPace = sumPace / kmPaceCount;
		}
	}

	/**
	 * Altitude, city and maximum altitude update on every fix, even while paused. Distance changes
	 * only while started and not paused, and only for a non-zero fix. The first fix just starts
	 * the track. Later fixes are kept only if the device reports speed above 0 and the jump is 10
	 * m to 100 km; otherwise the method returns without posting.
	 */
	private synchronized void onLocationUpdate(boolean isAMap, boolean isChina, long locationTime, double lat, double lng,
								  double altitude, double speed, String city, String district, float accuracy) {
		this.altitude = altitude;
		this.city = city;
		this.province = district;
		if (this.altitude > maxAltitude) {
			maxAltitude = this.altitude;
			// Whole minutes elapsed, so 125 s gives slot 1.
			maxAltitudeIndex = (int) (sportDuration / 60);
		}
		if (started && !paused) {
			if (lat != 0 || lng != 0) {
				Logger.logWarning(logTag, "lat = " + lat + " ; lng =" + lng + " ; speed =" + speed + " ; locationTime =" + locationTime);
				Logger.logWarning(logTag, "mMile = " + mileage + " ; calorie = " + calorie + " ; accuracy = " + accuracy);
				if (isAMap) {
					LatLng currentPoint = new LatLng(lat, lng);
					double newLat, newLon;
					// The converted pair goes into trajectoryDetails, while the raw point stays in
					// amapTrack for distance measurement.
					double doubles[] = CoordinateUtils.convertCoordinate(lat, lng);
					newLat = doubles[0];
					newLon = doubles[1];
					if (amapTrack.size() == 0) {
						//第一个记录坐标点计算距离用
						amapTrack.add(currentPoint);
						if (TextUtils.isEmpty(trajectoryDetails)) {
							trajectoryDetails += locationTime + "|" + this.altitude + "|" + newLat + "|" + newLon;
						} else {
							trajectoryDetails += "," + locationTime + "|" + this.altitude + "|" + newLat + "|" + newLon;
						}
						EventBus.getDefault().post(new ReceivedDataEvent("WearPro.first_gps", currentPoint));
					} else {
						if (skipNextPoint) {
							skipNextPoint = false;
							amapTrack.add(currentPoint);
						} else {
							double twoPointDistance = 0;
							// If the last point has a latitude or longitude of exactly 0, the
							// distance stays 0. The new fix then fails the 10 m check below and is
							// dropped.
							if (amapTrack.get(amapTrack.size() - 1).latitude != 0 && amapTrack.get(amapTrack.size() - 1).longitude != 0) {
								twoPointDistance = AMapUtils.calculateLineDistance(amapTrack.get(amapTrack.size() - 1), currentPoint);
							}
							Logger.logWarning(logTag, "last lat = " + amapTrack.get(amapTrack.size() - 1).latitude +
									" ; lng = " + amapTrack.get(amapTrack.size() - 1).longitude);
							Logger.logWarning(logTag, "latLng distance = " + twoPointDistance);
							if (speed > 0) {
								// A fix 8 m away is dropped and not appended, so the next fix is
								// measured from the older point. Short moves therefore add up
								// until one gap reaches 10 m.
								if (twoPointDistance >= 10 && twoPointDistance <= 100000) {
									amapTrack.add(currentPoint);
									updateDistance(twoPointDistance, locationTime, newLat, newLon, speed);
								} else {
									return;
								}
							} else {
								return;
							}
						}
					}
				} else {
					com.google.android.gms.maps.model.LatLng currentPoint = new com.google.android.gms.maps.model.LatLng(lat, lng);
					if (gmsTrack.size() == 0) {
						if (TextUtils.isEmpty(trajectoryDetails)) {
							trajectoryDetails += locationTime + "|" + this.altitude + "|" + lat + "|" + lng;
						} else {
							trajectoryDetails += "," + locationTime + "|" + this.altitude + "|" + lat + "|" + lng;
						}
						EventBus.getDefault().post(new ReceivedDataEvent("WearPro.first_gps", currentPoint));
						gmsTrack.add(currentPoint);
					} else {
						if (skipNextPoint) {
							skipNextPoint = false;
							gmsTrack.add(currentPoint);
						} else {
							double twoPointDistance = 0;
							if (gmsTrack.get(gmsTrack.size() - 1).latitude != 0 && gmsTrack.get(gmsTrack.size() - 1).longitude != 0) {
								twoPointDistance = CoordinateUtils.calculateDistance(currentPoint, gmsTrack.get(gmsTrack.size() - 1));
							}
							Logger.logWarning(logTag, "last lat = " + gmsTrack.get(gmsTrack.size() - 1).latitude +
									" ; lng = " + gmsTrack.get(gmsTrack.size() - 1).longitude);
							Logger.logWarning(logTag, "latLng distance = " + twoPointDistance);
							if (speed > 0) {
								if (twoPointDistance >= 10 && twoPointDistance <= 100000) {
									gmsTrack.add(currentPoint);
									updateDistance(twoPointDistance, locationTime, lat, lng, speed);
								} else {
									return;
								}
							} else {
								return;
							}
						}
					}
				}
				// Reached only for the first fix or an accepted fix; it posts the live position
				// and totals to the UI.
				Bundle parameters = new Bundle();
				parameters.putDouble("sportService_latitude_gps", lat);
				parameters.putDouble("sportService_longitude_gps", lng);
				parameters.putDouble("sportService_speed", currentSpeed);
				parameters.putDouble("sportService_mile", mileage);
				Logger.logInfo(logTag, "outdoor  send mile = " + mileage);
				parameters.putDouble("sportService_calorie", calorie);
				parameters.putString("sportService_pace", LanguageUtils.formatPace(pace));
				parameters.putInt("sportService_pace_seconds", pace);
				EventBus.getDefault().post(new ReceivedDataEvent("WearPro.gps", parameters));
			}
		}
	}

	/**
	 * Adds one accepted segment, then recomputes pace, average speed and calories over the whole
	 * active duration. Cadence is steps per active minute: 1200 steps in 600 s gives 120. Stride
	 * is centimetres per step: 1500 m over 2000 steps gives 75.
	 */
	private void updateDistance(double twoPointDistance, long locationTime, double lat, double lng, double speed) {
		mileage += twoPointDistance;
		mileage = LanguageUtils.round(mileage, 2);//总距离
		pace = LanguageUtils.calculatePace(sportDuration, mileage);//配速
		currentSpeed = LanguageUtils.calculateSpeed(mileage, (int) sportDuration);//平均速度
		calorie = calculateCalorie(currentSpeed, (int) sportDuration);//卡路里
		kmDistance += twoPointDistance;
		kmDistance = LanguageUtils.round(kmDistance, 2);
		//频率
		cadence = (int) (stepCount / (sportDuration * 1.0 / 60));
		//步幅
		stride = stepCount == 0 ? 0 : (int) Math.round(((mileage * 100) / stepCount));
		// The fix speed is in metres per second, and multiplying by 3.6 gives km/h to match the
		// other speed values.
		if (speed * 3.6 > maxSpeed) {
			maxSpeed = speed * 3.6;
			maxSpeedIndex = (int) (sportDuration / 60);
		}
		if (currentSpeed > maxSpeed) {
			maxSpeed = currentSpeed;
			maxSpeedIndex = (int) (sportDuration / 60);
		}
		if (TextUtils.isEmpty(trajectoryDetails)) {
			trajectoryDetails += locationTime + "|" + altitude + "|" + lat + "|" + lng;
		} else {
			trajectoryDetails += "," + locationTime + "|" + altitude + "|" + lat + "|" + lng;
		}
		// Once the split holds a full kilometre, its pace is recorded, the remainder is carried
		// over and progress is announced.
		if (kmDistance >= 1000) {
			//达到1公里重置数据并添加到数据集内
			if (kmDistance > 2000) {
				int count = (int) (kmDistance / 1000);
				// A jump past 2 km closes floor(kmDistance/1000) splits, each at the pace of the
				// whole jump. Example: 2500 m after 600 s gives 2 entries of pace(600 s, 2500 m),
				// and 500 m carries over.
				for (int i = 0; i < count; i++) {
					int pace = LanguageUtils.calculatePace(kmStepCount, kmDistance);
					if (TextUtils.isEmpty(kmPaceList)) {
						kmPaceList += pace;
					} else {
						kmPaceList += "," + pace;
					}
					updateKmPace(pace);
				}
			} else {
				int pace = LanguageUtils.calculatePace(kmStepCount, kmDistance);
				if (TextUtils.isEmpty(kmPaceList)) {
					kmPaceList += pace;
				} else {
					kmPaceList += "," + pace;
				}
				updateKmPace(pace);
			}
			//将剩余的数据放入下轮继续计算
			kmDistance %= 1000;
			kmStepCount = 0;
			announceProgress();
		}
	}

	/**
	 * Indoor counterpart of updateDistance. It runs after each step event in sportMode 3, converts
	 * total steps to metres using the user's height and feeds the change in distance into the
	 * kilometre split. Only one split closes per call. Nothing happens until the first step has
	 * been counted.
	 */
	private synchronized void updateIndoorStats() {
		int mHeight = UserOperationManager.get().getHeight();
		if (stepCount > 0) {
			mileage = LanguageUtils.stepsToDistance(stepCount, mHeight);
			pace = LanguageUtils.calculatePace(sportDuration, mileage);
			currentSpeed = LanguageUtils.calculateSpeed(mileage, (int) sportDuration);
			calorie = calculateCalorie(currentSpeed, (int) sportDuration);
			cadence = (int) (stepCount / (sportDuration * 1.0 / 60));
			stride = stepCount == 0 ? 0 : (int) Math.round(((mileage * 100) / stepCount));
			if (currentSpeed > maxSpeed) {
				maxSpeed = currentSpeed;
				maxSpeedIndex = (int) (sportDuration / 60);
			}
			if (lastMile != mileage) {
				// lastMile keeps the distance from the previous call, so only the new metres are
				// added to the split.
				kmDistance += LanguageUtils.round(mileage - lastMile, 2);
				if (kmDistance >= 1000) {
					int pace = LanguageUtils.calculatePace(kmStepCount, kmDistance);
					if (TextUtils.isEmpty(kmPaceList)) {
						kmPaceList += pace;
					} else {
						kmPaceList += "," + pace;
					}
					updateKmPace(pace);

					kmDistance %= 1000;
					kmStepCount = 0;
					announceProgress();
				}
				lastMile = mileage;
			}


			Bundle parameters = new Bundle();
			parameters.putDouble("sportService_speed", currentSpeed);
			parameters.putDouble("sportService_mile", mileage);
			Logger.logInfo(logTag, "send indoor mile = " + mileage);
			parameters.putDouble("sportService_calorie", calorie);
			parameters.putString("sportService_pace", LanguageUtils.formatPace(pace));
			parameters.putInt("sportService_pace_seconds", pace);
			EventBus.getDefault().post(new ReceivedDataEvent("WearPro.gps", parameters));
		}
	}

	/**
	 * Converts speed in km/h to metres per minute, scales it by 0.1 and adds 3.5, then multiplies
	 * by weight in whole kilograms and by hours. Example: 9 km/h is 150 m/min, which gives 18.5 /
	 * 3.5 × 1.05 = 5.55. For 60 kg over 1800 s that is 166.5.
	 */
	private double calculateCalorie(double currentSpeed, int sportAllTime) {
		double distance = ((currentSpeed / 3.6) * 60 * 0.1) + 3.5;
		double wn = distance / 3.5 * 1.05;
		double kg = UserOperationManager.get().getWeight();
		double calorie = wn * (int) kg * (sportAllTime / 3600.0);
		// Infinity is returned as 0, but NaN is returned unchanged.
		if (Double.isInfinite(calorie)) return 0;
		return calorie;
	}

	private void registerScreenReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenReceiver, filter);
	}

	/**
	 * Sensors start in every mode. Location starts only outside sportMode 3, with the provider
	 * chosen by useGmsLocation, which onStartCommand sets first. If AMap fails to start, the error
	 * is printed and the session runs on without location.
	 */
	private void startLocationTracking() {
		initStepSensor();
		if (sportMode != 3) {
			initLocationManager();
			if (!useGmsLocation) {
				try {
					startAmapLocation();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				startGmsLocation();
			}
		}
	}

	/**
	 * Requests continuous high-accuracy fixes every 2 s, GPS first, with address data so
	 * onLocationUpdate gets city and district. AMapLocationListener delivers them. The
	 * background-location call reuses the foreground notification, so startForegroundNotification
	 * must have run before this.
	 */
	private void startAmapLocation() throws Exception {
		//初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		//设置定位回调监听
		AmapLocationListener listener = new AmapLocationListener();
		locationClient.setLocationListener(listener);
		locationOption = new AMapLocationClientOption();
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		locationOption.setInterval(2000);
		locationOption.setGpsFirst(true);
		locationOption.setNeedAddress(true);
		//该方法默认为false，是否只定位一次,
		locationOption.setOnceLocation(false);
		//是否允许模拟位置,默认为false，不允许模拟位置
		locationOption.setMockEnable(false);
		//给定位客户端对象设置定位参数
		locationClient.setLocationOption(locationOption);
		//启动定位
		locationClient.startLocation();
		locationClient.enableBackgroundLocation(notificationId, notification);
	}

	/**
	 * If neither fine nor coarse location permission is held, it returns without requesting
	 * anything. Otherwise it requests high-accuracy fixes every 3 s, delivered to locationCallback
	 * on the main looper.
	 */
	private void startGmsLocation() {
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

		if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED)) {
			// 权限检查，但是不执行实际操作，请按需处理
			return;
		}
		LocationRequest locationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
				.setInterval(3000);
		fusedLocationClient.requestLocationUpdates(locationRequest,
				locationCallback,
				Looper.getMainLooper());
	}

	/**
	 * Supplies the LocationManager that gpsStatusListener reads satellite status from.
	 */
	private void initLocationManager() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/**
	 * Runs at the start of every onStartCommand, so the service is in the foreground before
	 * tracking begins.
	 */
	private void startForegroundNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = createNotification();
		startForeground(notificationId, notification);
	}

	/**
	 * Step callback used in accelerometer mode. The first callback is swallowed, then each one
	 * adds a step unless paused.
	 */
	private void onStepTick() {
		if (firstStep) {
			firstStep = false;
			return;
		}
		if (!paused) {
			stepCount ++;
			lastStep ++;
		}
	}

	/**
	 * Builds the final record. It first writes the maximum speed and maximum altitude into their
	 * minute slots, then closes the unfinished kilometre as a last pace split. The presenter saves
	 * the record and its callbacks reset and stop the service. Without a presenter, the service
	 * resets and stops at once and the record is not stored.
	 */
	private synchronized void saveSportData2() {
		SportDetailData data = new SportDetailData();
		data.setMid(UserOperationManager.get().getUid());
		data.setMac(UserOperationManager.get().getMac());
		data.setSportTimes(startTime);
		data.setDateTimes(DateUtils.formatTime(startTime, "yyyy-MM-dd HH:mm:ss"));
		data.setStepNumber(stepCount);
		data.setCalorie(calorie);
		data.setDistance(mileage);
		//移动速度
		if (!TextUtils.isEmpty(kmSpeedList)) {
			if (kmSpeedList.contains(",")) {
				String str[] = kmSpeedList.split(",");
				// Only an index below length - 1 is replaced, so the last entry is never
				// overwritten. For "5.1,6.0,5.8", index 1 becomes maxSpeed but index 2 leaves the
				// list unchanged.
				if (maxSpeedIndex < str.length - 1) {
					str[maxSpeedIndex] = maxSpeed + "";
				}
				kmSpeedList = "";
				for (int i = 0; i < str.length; i++) {
					if (i == 0) {
						kmSpeedList += str[i];
					} else {
						kmSpeedList += ("," + str[i]);
					}
				}
			} else {
				// A single entry is replaced only if it is below maxSpeed; if it cannot be parsed,
				// the list is kept as it is.
				try {
					double d = Double.parseDouble(kmSpeedList);
					if (d < maxSpeed) {
						kmSpeedList = maxSpeed + "";
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		if (!TextUtils.isEmpty(altitudeList)) {
			if (altitudeList.contains(",")) {
				String str[] = altitudeList.split(",");
				if (maxAltitudeIndex < str.length - 1) {
					str[maxAltitudeIndex] = maxAltitude + "";
				}
				altitudeList = "";
				for (int i = 0; i < str.length; i++) {
					if (i == 0) {
						altitudeList += str[i];
					} else {
						altitudeList += ("," + str[i]);
					}
				}
			} else {
				try {
					double d = Double.parseDouble(altitudeList);
					if (d < maxAltitude) {
						altitudeList = maxAltitude + "";
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		data.setSpeedDetails(kmSpeedList);// 移动速度详情数组
		data.setSportTrajectoryDetails(trajectoryDetails);// 运动轨迹详情数组
		// A leftover part-kilometre, for example 350 m in 120 s, becomes a final split with its
		// own pace.
		if (kmDistance > 0) {
			int pace = LanguageUtils.calculatePace(kmStepCount, kmDistance);
			if (TextUtils.isEmpty(kmPaceList)) {
				kmPaceList += pace;
			} else {
				kmPaceList += "," + pace;
			}
			Logger.logInfo(logTag, "add last pace");
			updateKmPace(pace);
		}
		data.setPaceDetails(kmPaceList);
		data.setPace(pace);
		data.setSpeed(currentSpeed);
		data.setSportType(sportMode);
		data.setDeviceType(deviceType);
		data.setCalorieDetails(calorieList);
		data.setStrideDetails(strideList);// 步幅每分钟详情列表
		data.setDuration((int) sportDuration);
		data.setAltitudeDetails(altitudeList);
		data.setStepFrequencyDetails(cadenceList);
		data.setStepDetail(stepDetails);
		data.setCadence(cadence);
		data.setStride(stride);
		data.setAltitude((int) altitude);
		data.setPauseNumber((int) pauseTime);
		data.setPauseNumber(pauseCount);
		data.setHeart(0);//心率
		data.setMaxStride(maxStride);
		data.setMinStride(minStride);
		data.setSportIcon("");
		data.setSportIconUrl("");
		if (presenter != null) {
			presenter.saveSportData(data);
		} else {
			Logger.logInfo("hq", "exit 4");
			if (notificationManager != null) notificationManager.cancel(notificationId);
			resetSport();
			stopSelf();
		}
	}

	/**
	 * Copies nearly every session field into a TemporarilyGpsBean, sets the preference flag that
	 * onStartCommand checks, and has the presenter write the bean as JSON to saveFile.
	 * onResponseSaveTempGpsDataSuccess restores these fields one by one, so any new state field
	 * must be added in both places.
	 */
	private void saveTempState() {
		if (tempGpsBean == null) tempGpsBean = new TemporarilyGpsBean();
		tempGpsBean.setAltitude(altitude);
		tempGpsBean.setmMile(mileage);
		tempGpsBean.setCalorie(calorie);
		tempGpsBean.setmKmMile(kmDistance);
		tempGpsBean.setSportTimeCount(sportDuration);
		tempGpsBean.setPauceTimeCount(pauseTime);
		tempGpsBean.setmCurrentPace(pace);
		tempGpsBean.setmMinPace(minPace);
		tempGpsBean.setmAvgPace(avgPace);
		tempGpsBean.setmMaxPace(maxPace);
		tempGpsBean.setmSumCadence(sumCadence);
		tempGpsBean.setmSumPace(sumPace);
		tempGpsBean.setmSumStride(sumStride);
		tempGpsBean.setArrCadenceLength(cadenceCount);
		tempGpsBean.setArrKmPaceLength(kmPaceCount);
		tempGpsBean.setArrStrideLength(strideCount);
		tempGpsBean.setmAvgCadence(avgCadence);
		tempGpsBean.setmAvgStride(avgStride);
		tempGpsBean.setmCurrentSpeed(currentSpeed);
		tempGpsBean.setArrKmPace(kmPaceList);
		tempGpsBean.setArrKmSpeed(kmSpeedList);
		tempGpsBean.setArrcadence(cadenceList);
		tempGpsBean.setArraltitude(altitudeList);
		tempGpsBean.setArrstride(strideList);
		tempGpsBean.setArrMinCalorie(calorieList);
		tempGpsBean.setArrSportLatLng(trajectoryDetails);
		tempGpsBean.setArrStep(stepDetails);
		tempGpsBean.setSportMode(sportMode);
		tempGpsBean.setDeviceType(deviceType);
		tempGpsBean.setmKmCurrentCount(kmStepCount);
		tempGpsBean.setmMinuteCurrentCount(minuteCount);
		tempGpsBean.setmMinuteMile(minuteMile);
		tempGpsBean.setmMinuteStep(minuteStep);
		tempGpsBean.setCity(city);
		tempGpsBean.setProvince(province);
		tempGpsBean.setFirstStep(firstStep);
		tempGpsBean.setPreviousStep(previousStep);
		tempGpsBean.setmAllStepCount(stepCount);
		tempGpsBean.setmLastStep(lastStep);
		tempGpsBean.setmMaxAltitude(maxAltitude);
		tempGpsBean.setmMaxAltitudeIndex(maxAltitudeIndex);
		tempGpsBean.setmMaxSpeed(maxSpeed);
		tempGpsBean.setmMaxSpeedIndex(maxSpeedIndex);
		tempGpsBean.setFirstPoint(firstPoint);
		tempGpsBean.setPauseNumber(pauseCount);
		tempGpsBean.setmCurrentStride(stride);
		tempGpsBean.setmCurrentCadence(cadence);
		tempGpsBean.setMaxStride(maxStride);
		tempGpsBean.setMinStride(minStride);
		tempGpsBean.setmGoalType(goalType);
		tempGpsBean.setmGoalValue(goalValue);
		SPUtils.putUserValue(context, "sport_save_temporarily", Boolean.TRUE);
		if (presenter != null) presenter.saveTempGpsData(saveFile, new Gson().toJson(tempGpsBean));
	}

	/**
	 * Builds a spoken phrase from tokens and passes it to VoiceAnnouncer. The phrase has a prefix,
	 * a mode word (modes 1, 2, 4 and 11 only), distance in km to one decimal, pace in minutes and
	 * seconds, and the active time.
	 */
	private void announceProgress() {
		List<String> strings = new ArrayList<>();
		strings.add("已经");
		switch (sportMode) {
			case 1://健走
				strings.add("健走");
				break;
			case 2://跑步
				strings.add("跑步");
				break;
			case 4:
				strings.add("爬山");
				break;
			case 11:
				strings.add("骑行");
				break;
		}
		// The rounded km value is turned into text and split at the dot into a whole part and
		// tenths. For example, 2000 m gives "2" and "0", which are spoken as 2 point 0, and 500 m
		// gives "0" and "5".
		double km = mileage / 1000.0;
		String str = String.valueOf(LanguageUtils.round(km, 1));
		String[] str1 = str.split("\\.");
		if (Integer.parseInt(str1[1]) > 0) {
			strings.add(str1[0]);
		} else if (Integer.parseInt(str1[0]) > 0 && Integer.parseInt(str1[1]) == 0) {
			strings.add(str1[0]);
		} else if (Integer.parseInt(str1[1]) > 0) {
			strings.add(str1[0]);
		}

		if (Integer.parseInt(str1[1]) > 0) {
			strings.add("点");
			strings.add(str1[1]);
		} else if (Integer.parseInt(str1[0]) > 0 && Integer.parseInt(str1[1]) == 0) {
			strings.add("点");
			strings.add(str1[1]);
		}
		strings.add("公里");
		strings.add("配速");
		// 配速
		String[] strings1 = LanguageUtils.formatPace(pace).split("'");
		if (Integer.parseInt(strings1[0]) <= 60 && Integer.parseInt(strings1[0]) > 0) {
			strings.add(strings1[0]);
			strings.add("分");
		}
		if (Integer.parseInt(strings1[1]) <= 60 && Integer.parseInt(strings1[0]) > 0) {
			strings.add(strings1[1]);
			strings.add("秒");
		}

		// 用时
		int seconds = (int) sportDuration;
		int min = seconds / 60;
		int sec = seconds % 60;
		int hour = min / 60;
		min = min % 60;
		if (hour != 0 || min != 0 || sec != 0) {
			strings.add("用时");
			if (hour != 0) {
				strings.add(hour + "");
				strings.add("小时");
			}
			if (min != 0) {
				strings.add(min + "");
				strings.add("分");
			} else if (hour != 0) {
				strings.add(min + "");
				strings.add("分");
			}
			if (sec != 0) {
				strings.add(sec + "");
				strings.add("秒");
			}
		}
		VoiceAnnouncer.getInstance().announce(strings);
	}

	/**
	 * Wraps the given words in a list for VoiceAnnouncer; a null or empty call does nothing.
	 */
	private void speak(String... msg) {
		if (msg != null && msg.length > 0) {
			ArrayList<String> strings = new ArrayList<>(Arrays.asList(msg));
			VoiceAnnouncer.getInstance().announce(strings);
		}
	}

	/**
	 * Both references are cleared because a cancelled Timer cannot be scheduled again, and
	 * startSport creates new ones.
	 */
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
	 * Ends a session. It clears the start flag, step baseline and distance and duration totals,
	 * clears the resume flag and the stored type and goal preferences, and deletes saveFile. It
	 * then stops both timers, all sensor listeners, location updates and the screen receiver, and
	 * leaves the foreground.
	 */
	private synchronized void resetSport() {
		firstStep = true;
		kmStepCount = 0;
		kmDistance = 0;
		started = false;
		calorie = 0;
		mileage = 0;
		sportDuration = 0;
		cadenceList = "";
		altitudeList = "";
		amapTrack.clear();
		SPUtils.getEditor(context)
				.putBoolean("sport_save_temporarily", false)
				.putInt("sport_save_type", 2)
				.putInt("sport_save_goal_type", 1000)
				.putString("sport_save_goal_value", "")
				.apply();
		if (FileUtils.isFileExists(saveFile)) FileUtils.deleteFile(saveFile);
		cancelPauseTimer();
		cancelTickTimer();
		// Unregistering this listener removes it from every sensor it was registered on in one
		// call.
		if (stepSensor != null || detectorSensor != null || accelSensor != null) {
			sensorManager.unregisterListener(this);
		}
		if (stepSensorListener != null) {
			sensorManager.unregisterListener(stepSensorListener);
			stepSensorListener = null;
		}
		if (locationClient != null) {
			//停止定位后，本地定位服务并不会被销毁
			locationClient.stopLocation();
		}
		unregisterReceiver(screenReceiver);

		stopForeground(true);
		if (locationManager != null) {
			Logger.logInfo(logTag, "locationManager.removeGpsStatusListener.");
		}
		if (fusedLocationClient != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback);
		}
	}

	private void cancelTickTimer() {
		if (tickTimer != null) {
			tickTimer.cancel();
			tickTimer = null;
		}
		if (tickTask != null) {
			tickTask.cancel();
			tickTask = null;
		}
	}

	@Override
	protected WearCallbackApi createPresenter() {
		return new SportDataPresenter2(this);
	}

	/**
	 * Starts or restarts counting. Any existing timers are cancelled and replaced, then both tasks
	 * run immediately and then every second. TickTask counts only while not paused and PauseTask
	 * only while paused, so each second adds to exactly one of the two counters.
	 */
	public void startSport() {
		Logger.logWarning(logTag, "startSport");
		started = true;
		paused = false;
		startTime = System.currentTimeMillis() / 1000;
		Timer ttimer;
		TimerTask ttask;
		ttimer = tickTimer;
		ttask = tickTask;
		if (ttimer == null) {
			tickTimer = new Timer();
		} else {
			ttimer.cancel();
			tickTimer = new Timer();
		}
		if (ttask == null) {
			tickTask = new TickTask();
		} else {
			ttask.cancel();
			tickTask = new TickTask();
		}
		tickTimer.schedule(tickTask, 0, 1000);
		Timer pTimer;
		TimerTask pTask;
		pTimer = pauseTimer;
		pTask = pauseTask;
		if (pTimer == null) {
			pauseTimer = new Timer();
		} else {
			pTimer.cancel();
			pauseTimer = new Timer();
		}
		if (pTask == null) {
			pauseTask = new PauseTask();
		} else {
			pTask.cancel();
			pauseTask = new PauseTask();
		}
		pauseTimer.schedule(pauseTask, 0, 1000);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Sets up the parts that live as long as the service: EventBus, the screen receiver, and
	 * saveFile, which is created empty in a sport folder under the documents directory if it is
	 * missing.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		EventBus.getDefault().register(this);
		registerScreenReceiver();
		String path = FileUtils.getDirPath(context, Environment.DIRECTORY_DOCUMENTS, "sport");
		FileUtils.createDir(path);
		saveFile = new File(path,"sportSave.txt");
		if (!saveFile.exists()) FileUtils.createFile(saveFile);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread. Stop announces the end and saves, with the outcome arriving through
	 * onResponseSave*. Pause freezes the counters, start resumes them, and exit discards the
	 * session without saving.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ReceivedDataEvent event) {
		if (event == null) return;
		String type = event.getType();
		if ("WearPro.stop_sport".equals(type)) {
			speak("已结束");
			saveSportData2();
		} else if ("WearPro.pause_sport".equals(type)) {
			// Ticks, step events and location distance all check this flag, so every counter
			// freezes together.
			paused = true;
			pauseCount++;
			speak("已暂停");
		} else if ("WearPro.start_sport".equals(type)) {
			started = true;
			paused = false;
			speak("继续");
		} else if ("WearPro.exit_sport".equals(type)) {
			Logger.logInfo("hq", "exit 1");
			if (notificationManager != null) {
				Logger.logInfo("hq", "cancel 1");
				notificationManager.cancel(notificationId);
			}
			resetSport();
			stopSelf();
		}
	}

	@Override
	public void onResponseActionData(WarmUpDetail data) {

	}

	@Override
	public void onResponseActionFail() {

	}

	@Override
	public void onResponseCourseData(CourseData courseData) {

	}

	@Override
	public void onResponseCourseFail() {

	}

	@Override
	public void onResponseMusicInfoData(SleepMusicInfo musicInfoData) {

	}

	@Override
	public void onResponseMusicInfoFail() {

	}

	@Override
	public void onResponseMusicRecordFail() {

	}

	@Override
	public void onResponseMusicRecordSuccess() {

	}

	/**
	 * A failed save still ends the session, and only afterwards notifies listeners of the failure.
	 */
	@Override
	public void onResponseSaveFail() {

		Logger.logInfo("hq", "exit 3");
		if (notificationManager != null) notificationManager.cancel(notificationId);
		resetSport();
		stopSelf();
		EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_fail"));
	}

	/**
	 * The saved record is passed on in the success event after the service has reset.
	 */
	@Override
	public void onResponseSaveSuccess(SportDetailData sportDetailData) {
		Logger.logInfo("hq", "exit 2");
		if (notificationManager != null) notificationManager.cancel(notificationId);
		resetSport();
		stopSelf();
		EventBus.getDefault().post(new ReceivedDataEvent("WearPro.db_save_success", sportDetailData));
	}

	/**
	 * If the snapshot cannot be read, a fresh session starts.
	 */
	@Override
	public void onResponseSaveTempGpsDataFail() {
		startLocationTracking();
		startSport();
	}

	/**
	 * Restores every snapshot field, then rebuilds the distance track from trajectoryDetails so
	 * the next fix is measured from the last stored point. Stored AMap entries are mapped back
	 * with restoreCoordinate, and entries with a zero latitude or longitude are skipped. The track
	 * list is chosen by the current useGmsLocation, not the one that wrote the snapshot.
	 */
	@Override
	public void onResponseSaveTempGpsDataSuccess(TemporarilyGpsBean bean) {
		tempGpsBean = bean;
		mileage = tempGpsBean.getmMile();
		calorie = tempGpsBean.getCalorie();
		kmDistance = tempGpsBean.getmKmMile();
		sportDuration = tempGpsBean.getSportTimeCount();
		pauseTime = tempGpsBean.getPauceTimeCount();
		pace = tempGpsBean.getmCurrentPace();
		minPace = tempGpsBean.getmMinPace();
		maxPace = tempGpsBean.getmMaxPace();
		avgStride = tempGpsBean.getmAvgStride();
		avgPace = tempGpsBean.getmAvgPace();
		avgCadence = tempGpsBean.getmAvgCadence();
		sumStride = tempGpsBean.getmSumStride();
		sumCadence = tempGpsBean.getmSumCadence();
		sumPace = tempGpsBean.getmSumPace();
		cadenceCount = tempGpsBean.getArrCadenceLength();
		strideCount = tempGpsBean.getArrStrideLength();
		kmPaceCount = tempGpsBean.getArrKmPaceLength();
		currentSpeed = tempGpsBean.getmCurrentSpeed();
		kmPaceList = tempGpsBean.getArrKmPace();
		kmSpeedList = tempGpsBean.getArrKmSpeed();
		cadenceList = tempGpsBean.getArrcadence();
		altitudeList = tempGpsBean.getArraltitude();
		strideList = tempGpsBean.getArrstride();
		calorieList = tempGpsBean.getArrMinCalorie();
		trajectoryDetails = tempGpsBean.getArrSportLatLng();
		stepDetails = tempGpsBean.getArrStep();
		sportMode = tempGpsBean.getSportMode();
		deviceType = tempGpsBean.getDeviceType();
		kmStepCount = tempGpsBean.getmKmCurrentCount();
		minuteCount = tempGpsBean.getmMinuteCurrentCount();
		minuteStep = tempGpsBean.getmMinuteStep();
		minuteMile = tempGpsBean.getmMinuteMile();
		city = tempGpsBean.getCity();
		province = tempGpsBean.getProvince();
		firstStep = tempGpsBean.isFirstStep();
		previousStep = tempGpsBean.getPreviousStep();
		stepCount = tempGpsBean.getmAllStepCount();
		lastStep = tempGpsBean.getmLastStep();
		maxAltitude = tempGpsBean.getmMaxAltitude();
		maxAltitudeIndex = tempGpsBean.getmMaxAltitudeIndex();
		maxSpeed = tempGpsBean.getmMaxSpeed();
		maxSpeedIndex = tempGpsBean.getmMaxSpeedIndex();
		firstPoint = tempGpsBean.isFirstPoint();
		pauseCount = tempGpsBean.getPauseNumber();
		stride = tempGpsBean.getmCurrentStride();
		cadence = tempGpsBean.getmCurrentCadence();
		maxStride = tempGpsBean.getMaxStride();
		minStride = tempGpsBean.getMinStride();
		goalValue = tempGpsBean.getmGoalValue();
		goalType = tempGpsBean.getmGoalType();
		// A single stored point has no comma, so it is handled by the separate branch below.
		if (!TextUtils.isEmpty(trajectoryDetails)) {
			if (trajectoryDetails.contains(",")) {
				String str[] = trajectoryDetails.split(",");
				if (str.length > 0) {
					for (String s : str) {
						if (s.contains("|")) {
							String str1[] = s.split("\\|");
							if (str1.length >= 4) {
								double lat = Double.parseDouble(str1[2]);
								double lng = Double.parseDouble(str1[3]);
								if (lat != 0 && lng != 0) {
									if (!useGmsLocation) {
										amapTrack.add(CoordinateUtils.restoreCoordinate(new LatLng(lat,lng)));
									} else {
										gmsTrack.add(new com.google.android.gms.maps.model.LatLng(lat, lng));
									}
								}
							}
						}
					}
				}
			} else if (trajectoryDetails.contains("|")) {
				String str1[] = trajectoryDetails.split("\\|");
				if (str1.length >= 4) {
					double lat = Double.parseDouble(str1[2]);
					double lng = Double.parseDouble(str1[3]);
					if (lat != 0 && lng != 0) {
						if (!useGmsLocation) {
							amapTrack.add(CoordinateUtils.restoreCoordinate(new LatLng(lat,lng)));
						} else {
							gmsTrack.add(new com.google.android.gms.maps.model.LatLng(lat, lng));
						}
					}
				}
			}
		}

		startLocationTracking();
		startSport();
	}

	/**
	 * Ignored until a session has started; accelerometer events fall to the default case. The step
	 * counter reports a total since boot: a baseline of 10200 followed by 10230 adds 30. The
	 * detector reports each step and adds 1.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor != null && started) {
			switch (event.sensor.getType()) {
				case Sensor.TYPE_STEP_COUNTER: // 计步传感器
				case Sensor.TYPE_STEP_DETECTOR: // 监测是否有一步
					if (firstStep) {
						firstStep = false;
						previousStep = (int) event.values[0];
					} else if (!paused) {
						// For the step counter, a value that does not rise, e.g. after the
						// counter resets, only moves the baseline.
						if (sensorMode == 0 && event.values[0] <= previousStep) {
							previousStep = (int) event.values[0];
							return;
						}
						if (sensorMode == 0) {
							int increment = (int) event.values[0] - previousStep;
							// A jump over 5000 is not counted, but the baseline below still moves
							// to the new value.
							if (increment <= 5000) { // 避免计步器重置异常累加
								stepCount += increment;
								lastStep ++;
							}
						} else if (sensorMode == 1) {
							stepCount ++;
							lastStep ++;
						}
					}
					// The baseline moves even while paused, so steps taken during a pause are not
					// counted after resuming.
					previousStep = (int) event.values[0];
					if (sportMode == 3) updateIndoorStats();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Every call stores the sport type and goal in preferences. A new session resumes from
	 * saveFile when the resume flag is set and a presenter exists; otherwise the file is deleted
	 * and a fresh session starts. START_STICKY lets the system recreate the service with a null
	 * intent, which leaves typeA at -1.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		startForegroundNotification();
		useGmsLocation = !MapChoice.shouldUseAMap(context);
		int typeA = -1;
		if (intent != null){
			typeA = intent.getIntExtra("type", -1);
			goalType = intent.getIntExtra("goalType", 1000);
			goalValue = intent.getStringExtra("goalValue");
		}
		// The first related type becomes sportMode, which decides indoor or outdoor tracking.
		sportMode = SportTypeManager.getInstance().getRelatedTypes(typeA)[0];
		SPUtils.getEditor(context)
				.putInt("sport_save_type", typeA)
				.putInt("sport_save_goal_type", goalType)
				.putString("sport_save_goal_value", goalValue).apply();
		// A session already running ignores the restart and only updates the preferences above.
		if (!started) {
			boolean boo = (Boolean) SPUtils.getUserPreference(context, "sport_save_temporarily", Boolean.FALSE);
			if (boo) {
				if (presenter != null) {
					presenter.getTempGpsData(saveFile);
				} else {
					if (FileUtils.isFileExists(saveFile)) FileUtils.deleteFile(saveFile);
					startLocationTracking();
					startSport();
				}
			} else {
				if (FileUtils.isFileExists(saveFile)) FileUtils.deleteFile(saveFile);
				startLocationTracking();
				startSport();
			}
		}
		return START_STICKY;
	}

	@Override
	public void onUploadCourseFail() {

	}

	@Override
	public void onUploadCourseSuccess(int courseId) {

	}

	/**
	 * Forwards each AMap fix to onLocationUpdate, with the time in seconds and the district passed
	 * in as the province.
	 */
	public class AmapLocationListener implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation location) {
			Logger.logTagged(logTag, "location = " + location.toString());
			onLocationUpdate(true, true, location.getTime() / 1000, location.getLatitude(), location.getLongitude(),
					location.getAltitude(), location.getSpeed(), location.getCity(), location.getDistrict(), location.getAccuracy());
		}
	}

	/**
	 * Reverse-geocodes the fix to set isChina from the first address, asking for up to 10 results.
	 * City and district are passed as empty strings, so the city and province fields become empty
	 * on this path.
	 */
	LocationCallback locationCallback = new LocationCallback() {
		@Override
		public void onLocationResult(LocationResult locationResult) {
			if (locationResult != null) {
				List<Location> locations = locationResult.getLocations();
				if (locations.size() > 0) {
					// Only the first location of a batch is used. An IOException from the geocoder
					// leaves isChina false.
					Location location = locations.get(0);
					Geocoder geocoder = new Geocoder(context);
					boolean isChina = false;
					try {
						List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10); // 解析经纬度
						if (list != null && list.size() > 0) {
							Address address = list.get(0);
							Logger.logWarning(logTag, "address = " + address.toString());
							String countryCode = address.getCountryCode();
							String countryName = address.getCountryName();
							if (countryCode != null && countryCode.equals("CN")) isChina = true;
							if (countryName != null && countryName.equals("China")) isChina = true;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					onLocationUpdate(false, isChina, location.getTime() / 1000, location.getLatitude(), location.getLongitude(),
							location.getAltitude(), location.getSpeed(), "", "", location.getAccuracy());
				}
			}
		}
	};

	/**
	 * Runs on the Timer thread and locks the service, so it never interleaves with location,
	 * indoor, save or reset updates. Each active second advances the split, minute and session
	 * clocks, posts time, steps and altitude, and saves a snapshot at 5, 10, 15 s and so on.
	 */
	class TickTask extends TimerTask {

		@Override
		public void run() {
			synchronized (SportService.this) {
				if (!paused) {
					kmStepCount ++;  // 本公里计时秒数
					minuteCount ++;
					sportDuration ++;
					recordMinuteStats();
					Bundle parameters = new Bundle();
					parameters.putLong("sportService_count", sportDuration);
					parameters.putInt("sportService_step", stepCount);
					parameters.putDouble("sportService_altitude", altitude);
					EventBus.getDefault().post(new ReceivedDataEvent("WearPro.time", parameters));
					// A restart can lose up to four seconds of state, because only every fifth
					// second is written.
					if (sportDuration % 5 == 0) saveTempState();
				}
			}
		}
	}

	/**
	 * Counts paused seconds without locking; it reads only the volatile paused flag.
	 */
	class PauseTask extends TimerTask {

		@Override
		public void run() {
			if (paused) {
				pauseTime ++;
			}
		}
	}
}
