package com.cylalia.lib_core.mvp.presenter;

import app.ble.queue.BleUuids;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.FormatUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.SPUtils;

import app.contract.HealthDataApi4;
import app.contract.WristbandDataCallback;
import app.device.WearBleManager;
import io.reactivex.Flowable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lc.c_2;

import app.ble.packet.AtkL1Packet;

public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {

    private final static String TAG7;
    private boolean deny_detail = false;
    private ArrayList gps_list = new ArrayList<>();
    /**
     * Holds the record from the most recent sport summary packet. It is replaced on every call.
     */
    private SportDetailData sportDetail;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    @Override
    public void dealFRKSportSyncDes(AtkL1Packet data) {
        byte[] payload = data.getPayload();
        // The furthest byte read in either branch is 103 (the triathlon calorie), so a 128-byte
        // minimum keeps every offset in range. Shorter or null payloads are logged and dropped.
        if (payload == null || payload.length < 128) {
            Logger.logWarning(TAG7, "error: dealFRKSportSyncDes data length < 128");
            return;
        }
        int i = 0;
        long sportId = LocaleUtils.bytesToUnsignedInt(payload, 0);
        Logger.logWarning("zl", "gps 概要sport_id:" + sportId);
        // Each read advances i by the size of the field before it, so sportType sits at 4,
        // indoorStatus at 6 and subType at 8. Inserting or resizing a field shifts every later
        // offset.
        int sportType = LocaleUtils.bytesToUnsignedShort(payload, i += 4);
        int indoorStatus = LocaleUtils.bytesToUnsignedShort(payload, i += 2);
        int subType = payload[i += 2] & 0xFF;
        int heartBeatType = payload[++i];
        // Stored as years after 1900 in one unsigned byte, e.g. 124 gives 2024.
        int year = 1900 + ((int) payload[++i] & 0xFF);
        Locale locale = Locale.ENGLISH;
        String month = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String day = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String hour = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String minute = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String second = String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        int time_status = payload[++i];
        // These five bytes (17 to 21) are formatted and discarded. The calls only move i forward
        // so that timezoneZero lands at 22 and utc at 23.
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        String.format(locale, "%02d", Byte.valueOf(payload[++i]));
        int timezoneZero = payload[++i];
        int utc = payload[++i];
        // Steps past utc so laps_num is read at 24 and sportDuration at 28. Both branches below
        // then start with i += 4, landing at 32.
        i += 1;
        int laps_num = LocaleUtils.bytesToInt(payload, i); //圈数
        i += 4;
        int sportDuration = LocaleUtils.bytesToInt(payload, i); //运动时长

        {
            // An existing record with this sport id is updated in place. Fields this packet does
            // not write keep their stored values.
            SportDetailData tmpSportGpsEntry = ((HealthDataApi4) model).querySportId(sportId);
            sportDetail = tmpSportGpsEntry;
            if (null == sportDetail) {
                sportDetail = new SportDetailData();
            }
            sportDetail.setSport_id(sportId);
            sportDetail.setMac(UserOperationManager.get().getMac());
            sportDetail.setMid(UserOperationManager.get().getUid());
            sportDetail.setDuration(sportDuration);      //运动时长
            sportDetail.setRoundDistance(laps_num);      //运动圈数
            // Built as "yyyy-MM-dd HH:mm:ss", e.g. "2024-03-07 09:05:00", to match the pattern
            // parsed on the next line.
            String dateTimes = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
            sportDetail.setDateTimes(dateTimes);
            sportDetail.setSportTimes(DateUtils.parseTime(dateTimes, "yyyy-MM-dd HH:mm:ss"));

            // Sport types 215, 217 and 219 get device type -1. Every other type gets 2.
            if (sportType == 215 || sportType == 217 || sportType == 219) {
                sportDetail.setDeviceType(-1);
            } else {
                sportDetail.setDeviceType(2);
            }
            sportDetail.setSportType(sportType);
        }
        // Type 193 carries separate swim, ride and run totals, laid out from offset 32 to 103.
        if (sportType == 193) {
            int swim_distance = LocaleUtils.bytesToInt(payload, i += 4); //游泳距离
            int swim_duration = LocaleUtils.bytesToInt(payload, i += 4); //游泳时长
            int ride_distance = LocaleUtils.bytesToInt(payload, i += 4);
            int ride_duration = LocaleUtils.bytesToInt(payload, i += 4);
            int run_distance = LocaleUtils.bytesToInt(payload, i += 4);
            int run_duration = LocaleUtils.bytesToInt(payload, i += 4);
            int tran_01_duration = LocaleUtils.bytesToUnsignedShort(payload, i += 4); //换项T1
            int tran_02_duration = LocaleUtils.bytesToUnsignedShort(payload, i += 2); //换项T2
            long swim_sport_id = LocaleUtils.bytesToUnsignedInt(payload, i += 2);   //游泳单元号
            long ride_sport_id = LocaleUtils.bytesToUnsignedInt(payload, i += 4);
            long run_sport_id = LocaleUtils.bytesToUnsignedInt(payload, i += 4);

            int avg_hr_zone_01 = LocaleUtils.bytesToInt(payload, i += 4); //心率区间
            int avg_hr_zone_02 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_zone_03 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_zone_04 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_zone_05 = LocaleUtils.bytesToInt(payload, i += 4);
            int avg_hr_bpm = payload[i += 4] & 0xFF;
            int max_hr_bpm = payload[++i] & 0xFF;//最大心率
            int aerobic_effect = payload[++i] & 0xFF; //有氧效果
            int anaerobic_effect = payload[++i] & 0xFF;
            int energy = payload[++i];
            int hr_recovery = payload[++i] & 0xFF;
            int recovery_time = payload[++i] & 0xFF; //疲劳恢复时长
            int efficiency = payload[++i];
            int calorie = LocaleUtils.bytesToInt(payload, ++i);
            //路程总数 = 游泳距离+骑行距离+跑步距离
            sportDetail.setDistance((swim_distance + ride_distance + run_distance) / 100f);
            sportDetail.setHeartRateZoneArr(avg_hr_zone_01 + "," + avg_hr_zone_02 + "," + avg_hr_zone_03 + "," + avg_hr_zone_04 + "," + avg_hr_zone_05);
            //cal = 千卡(除法)
            sportDetail.setCalorie(calorie / 1000f);
            //平均心率
            sportDetail.setHeart(avg_hr_bpm);
            sportDetail.setMaxHeart(max_hr_bpm);
            sportDetail.setAerobicEffect(aerobic_effect);
            sportDetail.setAnaerobicEffect(anaerobic_effect);
            sportDetail.setHrRecovery(hr_recovery);

            sportDetail.setSwimDistance(swim_distance);
            sportDetail.setSwimDuration(swim_duration);
            sportDetail.setCycleDistance(ride_distance);
            sportDetail.setCycleDuration(ride_duration);
            sportDetail.setRunDistance(run_distance);
            sportDetail.setRunDuration(run_duration);
            sportDetail.setFirstTranDuration(tran_01_duration);
            sportDetail.setSecondTranDuration(tran_02_duration);
            sportDetail.setSwimSportId(swim_sport_id);
            sportDetail.setCycleSportId(ride_sport_id);
            sportDetail.setRunSportId(run_sport_id);

            sportDetail.setRecoveryTime(recovery_time);
        } else {

            int step_nums = LocaleUtils.bytesToInt(payload, i += 4);              //步数
            int run_distance = LocaleUtils.bytesToInt(payload, i += 4);           //单次运动距离
            int calorie = LocaleUtils.bytesToInt(payload, i += 4);                //卡路里
            int avg_hr_zone_01 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_1_1（用时）
            int avg_hr_zone_02 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_2_2（用时）
            int avg_hr_zone_03 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_3_3（用时）
            int avg_hr_zone_04 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_4_4（用时）
            int avg_hr_zone_05 = LocaleUtils.bytesToInt(payload, i += 4);         //平均_心率_区域_5_5（用时）
            int up_distance = LocaleUtils.bytesToInt(payload, i += 4);            //上升的距离
            int resv = LocaleUtils.bytesToUnsignedShort(payload, i += 4);                   //预留
            int discard_charge = LocaleUtils.bytesToUnsignedShort(payload, i += 2);         //燃脂
            int avg_spd = LocaleUtils.bytesToUnsignedShort(payload, i += 2);                //平均_spd(速度)
            int max_spd = LocaleUtils.bytesToUnsignedShort(payload, i += 2);                //最大_spd(最大速度)
            int rise_height = LocaleUtils.bytesToUnsignedShort(payload, i += 2);            //增加高度
            int drop_height = LocaleUtils.bytesToUnsignedShort(payload, i += 2);            //下降高度
            int cadence = LocaleUtils.bytesToUnsignedShort(payload, i += 2);             //节奏
            int max_cadence = LocaleUtils.bytesToUnsignedShort(payload, i += 2);         //最大节奏
            int recovery_time = LocaleUtils.bytesToUnsignedShort(payload, i += 2);          //疲劳恢复时长
            // Cast to short so the value is signed, e.g. raw 0xFFF6 becomes -10. min_altitude
            // stays unsigned 0 to 65535.
            short max_altitude = ((short) LocaleUtils.bytesToUnsignedShort(payload, i += 2)); //最大海拔
            int min_altitude = LocaleUtils.bytesToUnsignedShort(payload, i += 2);           //最低海拔
            int ver_speed = LocaleUtils.bytesToUnsignedShort(payload, i += 2);              //垂直速度
            int avg_hr_bpm = payload[i += 2] & 0xFF;                //平均_心率
            int max_hr_bpm = payload[++i] & 0xFF;            //最大心率
            int aerobic_effect = payload[++i] & 0xFF;        //有氧
            int anaerobic_effect = payload[++i] & 0xFF;      //厌氧
            int energy = payload[++i];                //能源
            int hr_recovery = payload[++i] & 0xFF;           //心率恢复
            int stride = payload[++i] & 0xFF;                       //步幅
            int max_stride = payload[++i] & 0xFF;                   //最大步幅
            int avg_hor_spd = 0;                                    //平均水平速度
            int laps = 0;                                           //圈数
            int swolf = 0;                                          //SWOLF
            int fore_hand_laps = 0;                                 //平均划水数
            int swimStyle = 0;                                      //游泳风格
            int poolLength = 0;                                     //泳池长度
            if (subType == 168) {
                //平均水平速度取自最低海拔字段
                avg_hor_spd = min_altitude;
                up_distance = 0;
                min_altitude = 0;
                ver_speed = 0;
            } else if (subType == 164 || subType == 170 || subType == 178) {
                //游泳类运动复用爬升、下降、节奏及步幅字段
                laps = rise_height;
                swolf = drop_height;
                fore_hand_laps = cadence;
                swimStyle = stride;
                poolLength = max_stride;
                up_distance = 0;
                min_altitude = 0;
                ver_speed = 0;
            } else if (subType != 169 && subType != 172 && subType != 177) {
                up_distance = 0;
                min_altitude = 0;
                ver_speed = 0;
            }

            //运动类型详情扩展
            sportDetail.setStride(stride);
            sportDetail.setMaxStride(max_stride);

            //心率
            sportDetail.setHeart(avg_hr_bpm);
            sportDetail.setMaxHeart(max_hr_bpm);
            //步频
            sportDetail.setCadence(cadence);
            sportDetail.setMaxCadence(max_cadence);
            //路程总数
            sportDetail.setDistance(run_distance / 100f);
            //卡路里
            sportDetail.setCalorie(calorie / 1000f);
            //速度
            sportDetail.setSpeed(avg_spd);
            sportDetail.setMaxSpeed(max_spd);
            sportDetail.setStepNumber(step_nums);
            sportDetail.setHeartRateZoneArr(avg_hr_zone_01 + "," + avg_hr_zone_02 + "," + avg_hr_zone_03 + "," + avg_hr_zone_04 + "," + avg_hr_zone_05);
            //燃脂
            sportDetail.setFatloss(discard_charge);
            sportDetail.setRiseHeight(rise_height);
            sportDetail.setDropHeight(drop_height);
            sportDetail.setUpDistance(up_distance);
            sportDetail.setMaxAltitude(max_altitude);
            sportDetail.setMinAltitude(min_altitude);
            sportDetail.setAerobicEffect(aerobic_effect);
            sportDetail.setAnaerobicEffect(anaerobic_effect);
            sportDetail.setRecoveryTime(recovery_time);
            sportDetail.setHrRecovery(hr_recovery);
            sportDetail.setVerSpeed(ver_speed);

            //平均水平速度
            sportDetail.setAvgHorSpeed(avg_hor_spd);
            //圈数
            sportDetail.setLaps(laps);
            //SWOLF
            sportDetail.setSwolf(swolf);
            //平均划水数
            sportDetail.setAvgStrokes(fore_hand_laps);
            //游泳方式
            sportDetail.setSwimStyle(swimStyle);
            //泳池的长度
            sportDetail.setPoolLength(poolLength);
        }
        // just() captures the object assigned above. A later packet reassigning the field does not
        // change what this call saves. The save runs on the io scheduler, and both its result and
        // any error are discarded.
        addDisposable(Flowable.just(sportDetail).map((sportDetail) -> {
                    return saveSportGpsDetailEntry(sportDetail);
                }).compose(RxSchedulers.ioToMainThread()).subscribe((r) -> {
                }
                , (err) -> {
                }));
    }

    /**
     * 处理 实时温度
     */
    @Override
    public void dealFRKTemperatureData(AtkL1Packet data) {
        byte[] playload = data.getPayload();
        // Payloads shorter than 2 bytes are ignored.
        if (playload.length < 2) {
            return;
        }
        addDisposable(Flowable.just(playload)
                .map((tmp) -> {
                    return parseRealTemperature(playload, tmp);
                }).compose(RxSchedulers.ioToMainThread())
                .subscribe((t) -> {
                    // Only non-null parse results are logged and posted.
                    if (t != null) {
                        Logger.logTagged(TAG7, "real temperature t = " + t.toString());
                        c_2.c().l(new ReceivedDataEvent("receive_response_temp_data", t));
                    }
                }, th -> {
                }));
    }

    /**
     * dealFRKUnbindDevice: 对下发解除绑定作出响应
     */
    @Override
    public void dealFRKUnbindDevice(AtkL1Packet data) {
        boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        // The unbind request is ignored unless the bind flag is stored as true.
        if (!isBind) {
            return;
        }
        c_2.c().l(new ReceivedDataEvent("receive_atk_unbind_device"));
    }

    /**
     * 检验设备的key是否正确（大组件密钥信息）
     */
    @Override
    public void dealFRKVerifyDeviceKey(AtkL1Packet data) {
        byte[] payload = data.getPayload();
        // The payload must be exactly 28 bytes. Any other length resets the bind state instead of
        // requesting auth.
        if (payload == null || payload.length != 28) {
            Logger.logInfo(TAG7, "playload length short " + payload.length);
            Logger.logTagged("WearProPresenter", "handlerFRKBindFail3");
            resetBindState();
            return;
        }
        Logger.logInfo(TAG7, "playload length not short");
        byte[] macBytes = new byte[6];
        // Layout: bytes 0 to 15 key, 16 to 19 uid, 22 to 27 mac. Bytes 20 and 21 are not read.
        System.arraycopy(payload, 22, macBytes, 0, 6);
        String mac = FormatUtils.toMacAddress(ByteHexUtils.toLowerHex(macBytes));
        byte[] timestampBytes = new byte[4];
        System.arraycopy(payload, 16, timestampBytes, 0, 4);
        String uid = String.valueOf(LocaleUtils.bytesToInt(timestampBytes, 0));
        byte[] keyBytes = new byte[16];
        System.arraycopy(payload, 0, keyBytes, 0, 16);
        String secret = ByteHexUtils.toLowerHex(keyBytes);
        // Both values default to "" if not stored, and are passed through as is.
        String time = (String) SPUtils.getUserPreference(context, "bind_device_timestamp", "");
        String rand = (String) SPUtils.getUserPreference(context, "bind_device_randomnumber", "");
        /**
         * 发送唯一Id校验和信息同步请求
         */
        requestDeviceAuth(mac, rand, uid, secret, time);
    }

    /**
     * @param data sessionKey
     */
    @Override
    public void dealFRKVerifySessionKey(AtkL1Packet data) {

        byte[] playload = data.getPayload();
        // An empty payload means the session key was accepted. Any payload is treated as failure,
        // with a two-byte result code at offset 0.
        if (playload == null || playload.length == 0) {
            Logger.logTagged(TAG7, "session verify success");
            c_2.c().l(new ReceivedDataEvent("response_connect_success"));
            // While upgrading, only the connect-success event is posted. Step and auto data sync
            // are not started.
            if (DeviceConnectManager.getInstance().isUpgrading()) {
                return;
            }
            c_2.c().l(new ReceivedDataEvent("receive_step_data_start"));
            c_2.c().l(new ReceivedDataEvent("auto_syn_frk_data"));
            return;
        }
        byte[] resultBytes = new byte[2];
        System.arraycopy(playload, 0, resultBytes, 0, 2);
        int result = LocaleUtils.bytesToUnsignedShort(resultBytes, 0);
        Logger.logWarning(TAG7, "sessionKey result  = " + result);
        Logger.logTagged("WearProPresenter", "handlerFRKBindFail5");
        resetBindState();
    }

    /**
     * 校验设备合法性
     */
    @Override
    public void dealFRKVerifySnKey(AtkL1Packet data) {
        // Clears every pending callback and message on handler before the check starts.
        handler.removeCallbacksAndMessages(null);
        byte[] payload = data.getPayload();
        String sn = "";
        if (payload != null && payload.length > 0) {
            sn = new String(payload, StandardCharsets.UTF_8);
        }
        String token = UserOperationManager.get().getToken();
        // Defaults to "0" until firmware info has been stored. dealFirmwareInfo saves the code as
        // a decimal string so parseInt here can read it.
        String code = (String) SPUtils.getPreference(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "0");
        int deviceType = WearBleManager.getInstance().getDeviceType();
        addDisposable(
                ((HealthDataApi4) model).snCheck(token, Integer.parseInt(code), deviceType, sn)
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(baseEntity -> handleBindResponse(baseEntity),
                                throwable -> onBindNetworkError(throwable)));
    }

    /**
     * 固件信息
     * <p>
     * byte5~byte7：固件信息版本
     * byte8：固件升级平台
     * byte9~byte11：手环序列号
     */
    @Override
    public void dealFirmwareInfo(byte[] data) {
        if (data == null || data.length < 12) {
            return;
        }
        // Bytes are signed, so values above 127 print as negative.
        String version = data[5] + "." + data[6] + "." + data[7];//固件信息版本
        Logger.logWithSimpleName(getClass(), "固件信息版本: " + version);
        int platform = data[8];//升级平台
        Logger.logWithSimpleName(getClass(), "升级平台: " + platform);
        // 24-bit big-endian value from bytes 9 to 11, e.g. 0x01 0x02 0x03 gives 66051. The masks
        // drop sign extension from each byte.
        int code = ((data[9] << 16) & 0x00ff0000) | ((data[10] << 8) & 0x0000ff00) | (data[11] & 0x000000ff);

        // Written before the event below is posted, so listeners can read the new values.
        SPUtils.getEditor(context, "FIRMWARE_INFO")
                .putString("FIRMWARE_VERSION", version)
                .putInt("FIRMWARE_TYPE", platform)
                .putString("FIRMWARE_CODE", code + "")
                .apply();

        Logger.logWithSimpleName(getClass(), "手环序列号：" + code);
        //发布广播 更新固件信息版本
        c_2.c().l(new ReceivedDataEvent("receive_device_version"));
        int type = WearBleManager.getInstance().getDeviceType();
        // Device type 1 uses bleUuid01, every other type uses bleUuid04.
        String uuid = (type == 1) ? BleUuids.bleUuid01.toString() : BleUuids.bleUuid04.toString();
        boolean isBind = (boolean) SPUtils.getUserPreference(context, "bind_device", false);
        if (!isBind) {
            checkNetAndBindDevice(type, code, uuid, version);
        } else {
            onBoundFirmwareInfo(type, code, uuid, version);
        }
        // Runs whether or not the device is bound.
        updateFirmwareVersion(type, code);
    }

    @Override
    public void dealGestureData(byte[] data) {
        if (data == null || data.length < 3) {
            return;
        }
        Logger.logWithSimpleName(getClass(), "手势智控--左右手----" + data[0]);
        Logger.logWithSimpleName(getClass(), "手势智控--抬手亮屏----:" + data[1]);
        Logger.logWithSimpleName(getClass(), "手势智控--翻腕亮屏----:" + data[2]);
        // Only a byte value of exactly 1 is stored as true. Any other value is stored as false.
        SPUtils.getUserEditor(context)
                .putBoolean("TB_GESTURE_HAND", data[0] == 1)
                .putBoolean("RAISE_BRIGHT", data[1] == 1)
                .putBoolean("FANWAN_BRIGHT", data[2] == 1)
                .apply();
        c_2.c().l(new ReceivedDataEvent("receive_change_raise_hand"));
    }

    @Override
    public void dealGoalData(byte[] data) {

        // Only device type 10 reports a goal here. Packets from other types are ignored.
        if (WearBleManager.getInstance().getDeviceType() != 10) {
            return;
        }
        if (data == null || data.length < 4) {
            return;
        }
        int goal = LocaleUtils.bytesToInt(data, 0);
        // Kept only at 5000 or above and in whole thousands, e.g. 8000 is stored while 7500 and
        // 3000 are ignored.
        if (goal >= 5000 && goal % 1000 == 0) {
            SPUtils.putUserValue(context, "step_goal", goal);
        }
    }

    @Override
    public void dealHeTangAlarmData(List list) {
        // Saved on the io scheduler. The result and any error are discarded.
        addDisposable(Flowable.just(list).map((alarmList) -> {
            return saveAlarmClocks(alarmList);
        }).compose(RxSchedulers.ioToMainThread())
                .subscribe((r) -> {
                }, th -> {
                }));
    }
}
