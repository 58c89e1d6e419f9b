package com.cylalia.lib_core.mvp.presenter;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.bean.dao.AlarmClockData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SleepDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.common.BusEvent;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.NotificationAppListManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.ble.packet.AtkL1Packet;
import app.ble.queue.BleUuids;
import app.contract.HealthDataApi4;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import app.repository.HealthDataRepository;

import io.reactivex.Flowable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lc.c_2;

/**
 * 蓝牙数据处理类
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {

    /**
     * Casts of model to HealthDataApi4 below rely on createModel returning a HealthDataRepository.
     */
    private static final String TAG = HealthDataPresenter.class.getSimpleName();

    private boolean isWrongSleepMode;

    private long lastTimestamp;

    //日期格式
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    protected HealthDataApi4 createModel() {
        return new HealthDataRepository(context);
    }

    /**
     * Empty stored version counts as supported. The version is packed as major*1_000_000 +
     * minor*10_000 + patch, so "V1.31.48" becomes 1310048 and "1.32" becomes 1320000. Order is
     * kept only while minor < 100 and patch < 10_000.
     */
    public boolean isFirmwareSupported() {
        String versions = (String) SPUtils.getPreference(MyApp.getInstance(), "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String firmwareCode = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");

        if (TextUtils.isEmpty(versions))
            return true;

        // Both cases of the prefix are stripped so "V1.2.3" and "v1.2.3" parse alike.
        versions = versions.replace("V", "");
        versions = versions.replace("v", "");

        int currentVersion;
        String[] parts = versions.split("\\.");
        if (parts.length >= 3) {
            int part0 = Integer.parseInt(parts[0]);
            int part1 = Integer.parseInt(parts[1]);
            int part2 = Integer.parseInt(parts[2]);
            currentVersion = part0 * 1_000_000 + part1 * 10_000 + part2;
        } else {
            int part0 = Integer.parseInt(parts[0]);
            int part1 = Integer.parseInt(parts[1]);
            currentVersion = part0 * 1_000_000 + part1 * 10_000;
        }

        // 版本在 1.31.48（含）到 1.33.86（不含）之间时支持
        boolean supported83 = currentVersion >= 1310048 && currentVersion < 1330086;

        // 版本号为 1.24.81 并且 code 为 88019 时也支持
        boolean isSpecialVersion = currentVersion == 1240081 && "88019".equals(firmwareCode);

        return supported83 || isSpecialVersion;
    }

    @Override
    public void dealAlarmClockData(byte[] data) {
        // Each alarm takes 5 bytes: hour, minute, repeat bits, label, on/off. Trailing bytes short
        // of a full 5 are ignored; 25 bytes give 5 alarms.
        int num = data.length / 5;
        ArrayList<AlarmClockData> alarmClockDataList = new ArrayList<>();
        String macAddress = UserOperationManager.get().getMac();
        int mid = UserOperationManager.get().getUid();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int i = 0; i < num; i++) {
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  小时:" + data[5 * i + 0]);
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  分钟:" + data[5 * i + 1]);
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  重复:" + LanguageUtils
                    .byteToBinaryString(data[5 * i + 2]).substring(0, 7));
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  标签:" + data[5 * i + 3]);
            Logger.logWithSimpleName(getClass(), "闹钟" + (i + 1) + "  开关:" + data[5 * i + 4]);
            AlarmClockData alarmClockData = new AlarmClockData();

            byte hour = data[5 * i + 0];
            byte minute = data[5 * i + 1];

            // Out-of-range hour or minute falls back to 0, so the stored time is always a valid
            // "HH:mm".
            if (hour > 23 || hour < 0) {
                hour = 0;
            }
            if (minute > 59 || minute < 0) {
                minute = 0;
            }

            alarmClockData.setRemind("" + data[5 * i + 3]);
            alarmClockData.setTime(String.format(Locale.ENGLISH, "%02d", hour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", minute));
            // Only the first 7 characters of the binary string are kept, one per weekday.
            alarmClockData.setCycle(LanguageUtils.byteToBinaryString(data[5 * i + 2]).substring(0, 7));
            alarmClockData.setMac(macAddress);
            alarmClockData.setMid(mid);
            alarmClockData.setType("" + data[5 * i + 4]);
            // Alarm_time pairs today's date with the alarm time, not the date the alarm was set.
            alarmClockData.setAlarm_time(sdf.format(new Date()) + " "
                    + String.format(Locale.ENGLISH, "%02d", hour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", minute));
            alarmClockData.setUpload("0");
            alarmClockDataList.add(alarmClockData);
        }
        ((HealthDataApi4) model).saveAlarmClockDataToDao(mid, macAddress, alarmClockDataList);
        c_2.c().l(new BusEvent("receive_change_alarm_clock"));
    }

    @Override
    public void dealAppNotifyData(byte[] data) {
        Logger.logWithSimpleName(getClass(), "dealAppNotifyData:" + ByteHexUtils.bytesToHex(data));
        // Only the 4-byte all-0xFF payload triggers the app list scan. A 2-byte payload can never
        // match.
        if ("FFFFFFFF".equalsIgnoreCase(ByteHexUtils.bytesToHex(data))) {
            // Runs once per user. The flag is set only after a non-empty scan succeeds. Any
            // exception is swallowed and leaves the flag false, so the scan is retried on the next
            // matching payload.
            if (!(Boolean) SPUtils.getUserPreference(context, SPUtils.firstObtainNotifyKey, false)) {
                try {
                    PackageManager pckMan = context.getPackageManager();
                    List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);
                    if (packageInfo.size() > 0) {
                        List<String> getSystemAppList = NotificationAppListManager.getInstance().getAppList();
                        // The manager's list is cleared and refilled with non-system package names
                        // only. The stored JSON still holds every installed package.
                        getSystemAppList.clear();
                        for (PackageInfo pi : packageInfo) {
                            if (!isSystemApp(pi)) {
                                getSystemAppList.add(pi.packageName);
                            }
                        }
                        NotificationAppListManager.getInstance().setAppList(getSystemAppList);
                        SPUtils.putUserValue(context, SPUtils.firstObtainNotifyKey, true);
                        SPUtils.putUserValue(context, "notification_open_app", new Gson().toJson(packageInfo));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void dealAppNotifyData2(byte[] data) {
        Logger.logWithSimpleName(getClass(), "dealAppNotifyData2:" + ByteHexUtils.bytesToHex(data));
    }

    @Override
    public void dealBleConnectBind() {
        // "-1" defaults mean firmware info has not been stored yet. dealFRKFirmwareInfo writes the
        // code as String.valueOf(int), so the parse below accepts it.
        String softwareVersion = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "-1");
        int softwareCode = Integer.parseInt((String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "-1"));
        if (!"-1".equals(softwareVersion) && softwareCode != -1) {
            //校验设备绑定
            int mnDevType = WearBleManager.getInstance().getDeviceType();//获取手表型号
            boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
            Logger.logTagged(TAG, "requestApi dealFirmwareInfo isBind = " + isBind);
            if (isBind) {
                requestDeviceAdapterInfo(mnDevType, softwareCode);
            }
        }
    }

    @Override
    public void dealBraceletConfiguration(byte[] data) {
        // Layout after a 5-byte header: alarms 5-29, sedentary 30-37, user info 38-45, notify 46,
        // disturb 47-51, heart 52-57, system 58-61, water 62-69, app notify 70-71, goal 72-75,
        // gestures 76-78. The last byte used is 78, hence the 79 minimum.
        if (data.length >= 79) {
            byte[] tempAlarmClock = new byte[5 * 5];
            byte[] tempSedentary = new byte[8];
            byte[] tempUserInfo = new byte[8];
            byte[] tempNotify = new byte[1];
            byte[] tempDisturb = new byte[5];
            byte[] tempHeartDetection = new byte[6];
            byte[] tempSystem = new byte[4];
            byte[] tempWater = new byte[8];
            byte[] tempAppNotify = new byte[2];
            byte[] tempGoal = new byte[4];
            byte[] tempGestures = new byte[3];
            byte[] tempAppNotify2 = new byte[2];

            System.arraycopy(data, 0 + 5, tempAlarmClock, 0, 25);
            dealAlarmClockData(tempAlarmClock);
            System.arraycopy(data, 0 + 5 + 25, tempSedentary, 0, 8);
            dealSedentaryData(tempSedentary);
            System.arraycopy(data, 0 + 5 + 25 + 8, tempUserInfo, 0, 8);
            dealUserInfoData(tempUserInfo);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8, tempNotify, 0, 1);
            dealNotifyData(tempNotify);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1, tempDisturb, 0, 5);
            dealDisturbData(tempDisturb);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5, tempHeartDetection, 0, 6);
            dealHeartDetectionData(tempHeartDetection);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6, tempSystem, 0, 4);
            dealSystemData(tempSystem);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4, tempWater, 0, 8);
            dealWaterData(tempWater);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4 + 8, tempAppNotify, 0, 2);
            dealAppNotifyData(tempAppNotify);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4 + 8 + 2, tempGoal, 0, 4);
            dealGoalData(tempGoal);
            System.arraycopy(data, 0 + 5 + 25 + 8 + 8 + 1 + 5 + 6 + 4 + 8 + 2 + 4, tempGestures, 0, 3);
            dealGestureData(tempGestures);
            // Bytes 79-86 are skipped. The second app-notify block at 87-88 is read only when the
            // packet reaches 89 bytes.
            if (data.length >= 89) {
                System.arraycopy(data, 87, tempAppNotify2, 0, 2);
                dealAppNotifyData2(tempAppNotify2);
            }
        }
    }

    @Override
    public void dealDisConnect() {
    }

    @Override
    public void dealDisturbData(byte[] data) {
        // Byte 0 is the switch, then start hour, start minute, end hour, end minute.
        Logger.logWithSimpleName(getClass(), "免打扰开关:" + data[0]);
        Logger.logWithSimpleName(getClass(), "免打扰开始小时:" + data[1]);
        Logger.logWithSimpleName(getClass(), "免打扰开始分钟:" + data[2]);
        Logger.logWithSimpleName(getClass(), "免打扰结束小时:" + data[3]);
        Logger.logWithSimpleName(getClass(), "免打扰结束分钟:" + data[4]);

        byte tempStartHour = data[1];
        byte tempStartMin = data[2];
        byte tempEndHour = data[3];
        byte tempEndMin = data[4];

        if (tempStartHour > 23 || tempStartHour < 0) {
            tempStartHour = 0;
        }
        // Minutes are kept only when 0 or 30, anything else becomes 0. Hours outside 0-23 become
        // 0.
        if (tempStartMin != 0 && tempStartMin != 30) {
            tempStartMin = 0;
        }
        if (tempEndHour > 23 || tempEndHour < 0) {
            tempEndHour = 0;
        }
        if (tempEndMin != 0 && tempEndMin != 30) {
            tempEndMin = 0;
        }
        SPUtils.getUserEditor(context)
                .putInt("NO_START_TIME", tempStartHour)
                .putInt("NO_START_TIME_MIN", tempStartMin)
                .putInt("NO_STOP_TIME", tempEndHour)
                .putInt("NO_STOP_TIME_MIN", tempEndMin)
                .putBoolean("NO_SWITCH", (data[0]) == 0x01).apply();
        // apply() writes memory at once, so listeners of this event read the new values.
        c_2.c().l(new BusEvent("receive_change_disturb_mode"));
    }

    @Override
    public void dealFRKBraceletConfiguration(AtkL1Packet packet) {

        byte[] data = packet.getPayload();
        // This payload has no header, and the same blocks start at 0. App notify here is 4 bytes
        // (65-68), so the all-0xFF check in dealAppNotifyData can match. Gestures end at byte 75,
        // hence the 76 minimum.
        if (data == null || data.length < 76) {
            return;
        }

        byte[] tempAlarmClock = new byte[5 * 5];
        byte[] tempSedentary = new byte[8];
        byte[] tempUserInfo = new byte[8];
        byte[] tempNotify = new byte[1];
        byte[] tempDisturb = new byte[5];
        byte[] tempHeartDetection = new byte[6];
        byte[] tempSystem = new byte[4];
        byte[] tempWater = new byte[8];
        byte[] tempAppNotify = new byte[4];
        byte[] tempGoal = new byte[4];
        byte[] tempGestures = new byte[3];

        System.arraycopy(data, 0, tempAlarmClock, 0, 25);
        dealAlarmClockData(tempAlarmClock);
        System.arraycopy(data, 25, tempSedentary, 0, 8);
        dealSedentaryData(tempSedentary);
        System.arraycopy(data, 33, tempUserInfo, 0, 8);
        dealUserInfoData(tempUserInfo);
        System.arraycopy(data, 41, tempNotify, 0, 1);
        dealNotifyData(tempNotify);
        System.arraycopy(data, 42, tempDisturb, 0, 5);
        dealDisturbData(tempDisturb);
        System.arraycopy(data, 47, tempHeartDetection, 0, 6);
        dealHeartDetectionData(tempHeartDetection);
        System.arraycopy(data, 53, tempSystem, 0, 4);
        dealSystemData(tempSystem);
        System.arraycopy(data, 57, tempWater, 0, 8);
        dealWaterData(tempWater);
        System.arraycopy(data, 65, tempAppNotify, 0, 4);
        dealAppNotifyData(tempAppNotify);
        System.arraycopy(data, 69, tempGoal, 0, 4);
        dealGoalData(tempGoal);
        System.arraycopy(data, 73, tempGestures, 0, 3);
        dealGestureData(tempGestures);

    }

    @Override
    public void dealFRKCmdTimeout(AtkL1Packet packet) {
        int bType = packet.getCmd();
        int cType = packet.getKey();
        // On a timeout of command 0x8004, the sync manager is told the requested type arrived. Key
        // 0x00 is sleep, 0x02 step, 0x03 heart; other keys are ignored.
        if (bType == 0x8004) {
            switch (cType) {
                case 0x00:
                    HealthSyncManager.getInstance().onSleepDataReceived();
                    break;
                case 0x02:
                    HealthSyncManager.getInstance().onStepDataReceived();
                    break;
                case 0x03:
                    HealthSyncManager.getInstance().onHeartDataReceived();
                    break;
            }
        }
    }

    @Override
    public void dealFRKEcgData(AtkL1Packet packet) {
        byte[] data = packet.getPayload();

        if (data == null || data.length == 0) {
            return;
        }

        // & 0xff reads the byte as 0-255 rather than a signed value.
        int heartRate = data[6] & 0xff;

        c_2.c().l(new BusEvent("receive_frk_new_ecg_data", heartRate));
    }

    /**
     * 手环固件信息
     */
    @Override
    public void dealFRKFirmwareInfo(AtkL1Packet packet) {
        byte[] data = packet.getPayload();

        byte[] tempVer = new byte[4];
        System.arraycopy(data, 0, tempVer, 0, tempVer.length);
        // Only the first 3 of the 4 version bytes are used. Bytes 1, 31, 48 give "1.31.48", the
        // form isFirmwareSupported parses.
        String version = tempVer[0] + "." + tempVer[1] + "." + tempVer[2];
        Logger.logWithSimpleName(getClass(), "固件信息版本: " + version);

        byte[] deviceId = new byte[4];
        System.arraycopy(data, 4, deviceId, 0, deviceId.length);
        // Bytes 4-7 are the device code, stored as text under FIRMWARE_CODE.
        int code = LanguageUtils.bytesToInt(deviceId, 0);
        Logger.logWithSimpleName(getClass(), "手环序列号：" + code);

        //版本
        SPUtils.getEditor(context, "FIRMWARE_INFO").putString("FIRMWARE_VERSION", version)
                .putString("FIRMWARE_CODE", String.valueOf(code)).apply();
        c_2.c().l(new BusEvent("receive_device_version"));

        int mnDevType = WearBleManager.getInstance().getDeviceType();//获取手表型号
        String serviceUuid = BleUuids.bleUuid07.toString();

        boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        // Unbound devices go through the network bind path, bound ones only request adapter info.
        // updateFirmwareVersion runs in both cases.
        if (!isBind) {
            checkNetAndBindDevice(mnDevType, code, serviceUuid, version);
        } else {
            onBoundFirmwareInfo(mnDevType, code, serviceUuid, version);
        }
        updateFirmwareVersion(mnDevType, code);
    }

    @Override
    public void dealFRKHistoryHeartData(AtkL1Packet packet) {
        byte[] data = packet.getPayload();
        Logger.logInfo(TAG, "历史心率");

        if (data == null || data.length == 0) {
            return;
        }

        Logger.logInfo(TAG, ByteHexUtils.bytesToHex(data));
        // One record per 8 bytes. A payload under 8 bytes produces nothing.
        int num = data.length / 8;

        if (num > 0) {
            // Parsing runs on the io thread and the event is posted on the main thread. Parse
            // errors are dropped silently.
            addDisposable(Flowable.just(data).map(data0 -> parseHeartPacket(num, data, data0))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(heartData -> {
                        Logger.logTagged(TAG, "history heart = " + heartData.toString());
                        c_2.c().l(new BusEvent("receive_response_heart_data", heartData));
                    }, throwable -> {
                    }));
        }
    }

    @Override
    public void dealFRKHistorySleepData(AtkL1Packet packet) {
        byte[] data = packet.getPayload();

        if (data == null || data.length == 0) {
            return;
        }

        // No scheduler is applied here, so parsing and posting run on the calling thread. A null
        // result posts nothing.
        addDisposable(Flowable.just(data).map(data0 -> {
                    // 解析睡眠数据
                    SleepData sd = parseSleepPacket(data, data0);
                    return sd;
                }).subscribe(sd -> {
                    if (sd != null) {
                        c_2.c().l(new BusEvent("receive_response_sleep_data", sd));
                        Logger.logInfo(TAG, "sleepData = " + sd.toString());
                    }
                }, throwable -> {
                })
        );

    }

    private StepData saveHistoryStepData(StepData stepData) {
        return ((HealthDataApi4) model).saveTjdHistoryStepDataToDao(stepData);
    }

    private OxygenData saveOxygenData3(OxygenData oxygenData) {
        return ((HealthDataApi4) model).saveOxygenDataToDao(oxygenData);
    }

    /**
     * 已绑定固件信息回调
     */
    public void onBoundFirmwareInfo(int type, int code, String serviceUuid, String version) {
        requestDeviceAdapterInfo(type, code);
    }

    /**
     * Each entry is "start time|…|type" with at least 3 fields. A segment runs from its own start
     * to the next entry's start, so the last entry only supplies an end time. Example: 23:00:00
     * type 1 followed by 01:30:00 adds 2.5 hours of light sleep.
     */
    private SleepData buildSleepData(List<String> sleepList) {
        SleepData sleepData = new SleepData();
        List<SleepDetailData> sleepDetailsList = new ArrayList<>();
        int deepSleepCount = 0;
        int lightSleepCount = 0;
        String fallSleepTime = "";
        String awakeTime = "";
        String dateTimes = "";
        int awakeUpCount = 0;//醒来次数
        int awakeTotalCount = 0;//清醒时间
        long detailTimestamp = 0;//详情的日期
        long timestamp = 0;
        String key;
        String key2;
        for (int i = 0; i < sleepList.size(); i++) {
            if (i == sleepList.size() - 1) {
                break;
            }
            key = sleepList.get(i);
            String[] split = key.split("\\|");
            key2 = sleepList.get(i + 1);
            String[] split2 = key2.split("\\|");
            // A malformed entry stops the loop, but totals gathered so far are still saved.
            if (split.length < 3 || split2.length < 3) {//数据错误直接跳出
                break;
            }
            long beginTime = DateUtils.stringToTimestamp(split[0], "yyyy-MM-dd HH:mm:ss");
            String beginDateTimes = DateUtils.timestampToString(beginTime, "yyyy-MM-dd HH:mm:ss");
            long endTime = DateUtils.stringToTimestamp(split2[0], "yyyy-MM-dd HH:mm:ss");
            String endDateTimes = DateUtils.timestampToString(endTime, "yyyy-MM-dd HH:mm:ss");
            int sleepType = Integer.parseInt(split[2]);
            long durationDiff = endTime - beginTime;
            int sleepDuration = (int) durationDiff;
            // Segments of zero or negative length, or of 24*60*60 or more, are skipped. If the
            // first segment is skipped, fall-asleep time and detail date stay empty/0. If the last
            // is skipped, awake time stays empty.
            if (durationDiff <= 0 || durationDiff >= 24 * 60 * 60) {//去除异常睡眠数据
                Logger.logTagged(TAG, "invalid sleep data");
                continue;
            }
            // Record date and timestamp come from the end of the last valid segment.
            dateTimes = endDateTimes.split(" ")[0];
            timestamp = DateUtils.dateToTimestamp(dateTimes);
            // Type 2 is deep, 1 light, 0 awake; each awake segment also counts as one wake-up.
            // Other types are listed in details but not totalled.
            if (sleepType == 2) {
                deepSleepCount += sleepDuration;
            } else if (sleepType == 1) {
                lightSleepCount += sleepDuration;
            } else if (sleepType == 0) {
                awakeTotalCount += sleepDuration;
                awakeUpCount++;
            }
            if (i == 0) {
                detailTimestamp = DateUtils.dateToTimestamp(beginDateTimes.split(" ")[0]);
                fallSleepTime = beginDateTimes;
            }
            // 最后一段的结束时间即苏醒时间
            if (i + 1 == sleepList.size() - 1) {
                awakeTime = endDateTimes;
            }
            SleepDetailData sleepDetailData = new SleepDetailData();
            sleepDetailData.setSleepBeginMode(sleepType);
            sleepDetailData.setSleepDuration(sleepDuration);
            sleepDetailData.setEndTime(endTime);
            sleepDetailData.setBeginTime(beginTime);
            sleepDetailData.setBeginDateTimes(beginDateTimes);
            sleepDetailData.setEndDateTimes(endDateTimes);
            sleepDetailData.setSleepDetailTimestamp(detailTimestamp);
            sleepDetailsList.add(sleepDetailData);
        }

        sleepData.setMid(UserOperationManager.get().getUid());
        sleepData.setMacAddress(UserOperationManager.get().getMac());
        sleepData.setTimestamp(timestamp);
        sleepData.setDateTimes(dateTimes);
        sleepData.setFallSleepTime(fallSleepTime);// 入睡
        sleepData.setAwakeTime(awakeTime);// 苏醒
        sleepData.setDeepSleepDuration(deepSleepCount);
        sleepData.setLightSleepDuration(lightSleepCount);
        sleepData.setAwakeDuration(awakeTotalCount);//清醒时间
        sleepData.setAwakeCount(awakeUpCount);
        // Total sleep excludes awake time. An empty or single-entry list still saves a record with
        // zero durations.
        sleepData.setTotalSleepDuration(deepSleepCount + lightSleepCount);
        sleepData.setSleepDetailTimestamp(detailTimestamp);// 保存详情的日期
        sleepData.setUpload(false);
        sleepData.setSleepDetails(sleepDetailsList);
        return ((HealthDataApi4) model).saveSleepDataToDao(sleepData);
    }
}
