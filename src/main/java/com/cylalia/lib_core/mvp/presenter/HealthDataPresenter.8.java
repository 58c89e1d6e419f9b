package com.cylalia.lib_core.mvp.presenter;

import android.text.TextUtils;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.common.MessageEvent;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.RxSchedulers;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.tool.AppConfig2;

import app.contract.WristbandDataCallback;
import app.contract.MainView2;
import app.contract.HealthDataApi4;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lc.c_2;

import app.ble.packet.AtkL1Packet;

/**
 * Parses watch packets for history sport, real-time vitals, binding and sport detail. It stores
 * the results through the model and posts MessageEvents for the UI.
 */
public class HealthDataPresenter extends BluetoothDataPresenter implements WristbandDataCallback {

    private static final String TAG7 = "HealthDataPresenter";
    private boolean detailPending;
    private SportDetailData currentSportDetail;
    private long recordTime;
    private boolean bindFailed;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private int gpsNumber = 0; // 判断是否有 gps 运动模式的详情
    private int detailIndex = 0;
    private ArrayList cachedList = new ArrayList();

    private long lastSportId = -1;

    /**
     * [历史运动模式数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKHistorySportData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        int dataLen = atkL1Packet.getLength();
        Logger.logTagged(TAG7, "atk history sport len = " + dataLen);
        // The fixed fields run up to offset 41, with the 4-byte gpsNumber at 38. Anything shorter
        // than 42 bytes is ignored.
        if(dataLen < 42){
            return;
        }
        int sportMode = data[0] & 0xff;
        // On supported firmware, modes 15 and above shift down by one. For example, 15 becomes 14
        // and 20 becomes 19, while lower modes are unchanged.
        if(isFirmwareSupported()) {
            if (sportMode >= 15) {
                sportMode -= 1;
            }
        }
        // The byte holds the year within the century, so 24 becomes "2024" and then 2024.
        int year = Integer.parseInt(String.format(Locale.ENGLISH, "20%02d", data[1]));
        String mouth = String.format(Locale.ENGLISH, "%02d", data[2]);
        String day = String.format(Locale.ENGLISH, "%02d", data[3]);
        String hour = String.format(Locale.ENGLISH, "%02d", data[4]);
        String minute = String.format(Locale.ENGLISH, "%02d", data[5]);
        String sec = String.format(Locale.ENGLISH, "%02d", data[6]);
        int duration = LocaleUtils.bytesToInt(data, 7);
        int distance = LocaleUtils.bytesToInt(data, 11);
        int calorie = LocaleUtils.bytesToInt(data, 15);
        int totalStep = LocaleUtils.bytesToInt(data, 19);
        int maxHeart = data[23] & 0xff;
        int heartRate = data[24] & 0xff;
        int minHeart = data[25] & 0xff;
        int maxStep = LocaleUtils.bytesToShort(data, 26);
        int curStep = LocaleUtils.bytesToShort(data, 28);
        int minStep = LocaleUtils.bytesToShort(data, 30);
        int curPace = LocaleUtils.bytesToShort(data, 32);
        int averPace = LocaleUtils.bytesToShort(data, 34);
        int lastKm = LocaleUtils.bytesToShort(data, 36);
        // This must match the "yyyy-MM-dd HH:mm:ss" pattern used for the timestamp below. Change
        // both together.
        String dateTime = year + "-" + mouth + "-" + day + " " + hour + ":" + minute + ":" + sec;
        gpsNumber = LocaleUtils.bytesToInt(data, 38);
        int sportType = sportMode;
        // Bytes 42-43 are optional. When present and positive, they replace the (possibly shifted)
        // mode. A packet of 42 or 43 bytes, or a zero value, keeps sportMode.
        if(dataLen < 44) {
            sportType = sportMode;
        } else {
            int oldSportType = LocaleUtils.bytesToShort(data, 42);
            if(oldSportType > 0){
                sportType = oldSportType;
            }
        }
        Logger.logWarning(TAG7, "gpsNumber:" + gpsNumber);
        currentSportDetail = new SportDetailData();
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        currentSportDetail.setDuration(duration);
        currentSportDetail.setPace(averPace);
        // This is integer division guarded against zero steps. For example, 3000 / 2000 gives 1,
        // and the fraction is dropped.
        int stride = totalStep == 0 ? 0 : distance / totalStep;
        currentSportDetail.setStride(stride);
        currentSportDetail.setCadence(curStep);
        currentSportDetail.setDateTimes(dateTime);
        currentSportDetail.setSportTimes(DateUtils.toTimestamp(dateTime, "yyyy-MM-dd HH:mm:ss"));
        currentSportDetail.setStepFrequencyDetails(minStep + "," + curStep + "," + maxStep);
        currentSportDetail.setHeart(heartRate);
        currentSportDetail.setMaxHeart(maxHeart);
        currentSportDetail.setMinHeart(minHeart);
        currentSportDetail.setHeartDetails(minHeart + "," + heartRate + "," + maxHeart);
        // Seconds are shown as minutes'seconds''. For example, 330 gives "05'30''", and 6000 or
        // more gives three-digit minutes.
        String curPace_ = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", lastKm / 60, lastKm % 60);
        String averPace_ = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", averPace / 60, averPace % 60);
        String maxPace_ = String.format(Locale.ENGLISH, "%1$02d'%2$02d''", curPace / 60, curPace % 60);
        currentSportDetail.setPaceDetails(curPace_ + "," + averPace_ + "," + maxPace_);
        currentSportDetail.setDeviceType(0);
        currentSportDetail.setSportType(sportType);
        currentSportDetail.setDistance(distance);
        // The packet carries calories in thousandths, so 125500 is stored as 125.5.
        currentSportDetail.setCalorie(calorie / 1000.0);
        currentSportDetail.setSpeed(safeDivide(distance , duration));
        currentSportDetail.setSpeedDetails("");
        currentSportDetail.setStrideDetails("");
        currentSportDetail.setAltitudeDetails("");
        currentSportDetail.setStepNumber(totalStep);
        Logger.logWarning(TAG7, "SportDetailData:" + currentSportDetail.toString());
        // With no GPS detail, the record is saved at once with hasDetail 0, and the counters are
        // reset. Otherwise it is only held in currentSportDetail with detailPending set.
        if(gpsNumber <= 0) { // 没有gps 存储数据（无GPS详情时保存）
            currentSportDetail.setSportTrajectoryDetails("");
            currentSportDetail.setHasDetail(0);
            detailIndex = 0;
            gpsNumber = 0;
            detailPending = false;
            addDisposable(Flowable.just(currentSportDetail)
                    .map(this::saveSportDetail2)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(data1 -> {
                        // The refresh event is posted only when the save returned rows. Save
                        // errors are swallowed.
                        if(data1 != null && data1.size() > 0){
                            c_2.c().l(new MessageEvent("receive_response_sport_data"));
                        }
                    }, e -> {}));
        } else {
            detailPending = true;
        }
    }

    /**
     * msg switch 数据
     * @param atkL1Packet
     */
    @Override
    public void dealFRKMsgSwitchData(AtkL1Packet atkL1Packet) {

    }

    /**
     * 接收匹配校验
     * @param atkL1Packet
     */
    @Override
    public void dealFRKLockSnKey(AtkL1Packet atkL1Packet) {
        // Removes every queued callback and message on handler before the bind outcome is acted
        // on.
        handler.removeCallbacksAndMessages(null);
        DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
        // The branch depends on bindFailed, which this method only reads.
        if (!bindFailed) {
            if (view != null) {
                ((MainView2) view).onResponseBindDeviceSuccess(deviceAdapterData);
            }

            // The bind flag is stored before the events are posted, so listeners see it already
            // set.
            SPUtils.getUserEditor(context).putBoolean("bind_device", true).apply();
            c_2.c().l(new MessageEvent("change_device_adapter_info"));
            c_2.c().l(new MessageEvent("auto_syn_frk_data"));
            c_2.c().l(new MessageEvent("bind_success", null));
        } else {
            c_2.c().l(new MessageEvent("bind_fail", null));
            // This uses the adapter data captured above, because the shared copy is cleared just
            // after.
            if (deviceAdapterData != null) {
                ((HealthDataApi4) model).deleteDeviceAdapterData(deviceAdapterData);
            }

            UserOperationManager.get().setDeviceAdapterData(null);
            unbindDevice3();
            AppUtils.showToast(AppUtils.getString(R.string.app_sn_verify));
        }

    }

    /**
     * 存储历史实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKNewHistoryStepData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data != null && data.length != 0){
            // There is no scheduler change here, so parsing and the event run on the calling
            // thread.
            Disposable disposable = Flowable.just(data)
                    .map(this::parseBleStepHistory)
                    .subscribe(stepData -> {
                        c_2.c().l(new MessageEvent("receive_response_step_data", stepData));
                        Logger.logInfo(TAG7, "stepData11 = " + stepData.toString());
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealBloodData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data != null && data.length != 0) {
            Disposable disposable = Flowable.just(data)
                    .map(this::saveRealtimeBloodData)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(liveData -> {
                        if(liveData != null){
                            Logger.logTagged(TAG7, "real blood = " + liveData.toString());
                            c_2.c().l(new MessageEvent("receive_response_blood_data", liveData));
                        }
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealHeartData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data == null || data.length == 0) return;
        // The first byte is the number of heart entries. A count of 0 saves and posts nothing.
        int size = data[0] & 0xff;
        if(size > 0){
            Disposable disposable = Flowable.just(data)
                    .map(byte_ -> saveRealtimeHeartData(size, byte_))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(liveData -> {
                        Logger.logTagged(TAG7, "real heart = " + liveData.toString());
                        c_2.c().l(new MessageEvent("receive_response_heart_data", liveData));
                    }, throwable -> {
                    });
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealOxygenData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data != null && data.length != 0) {
            Disposable disposable = Flowable.just(data)
                    .map(atkL -> saveRealtimeOxygenData(data, atkL))
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(liveData -> {
                        if(liveData != null){
                            Logger.logTagged(TAG7, "real oxygen = " + liveData.toString());
                            c_2.c().l(new MessageEvent("receive_response_oxygen_data", liveData));
                        }
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 存储实时
     * @param atkL1Packet
     */
    @Override
    public void dealFRKRealStepData(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data != null && data.length != 0) {
            Disposable disposable = Flowable.just(data)
                    .map(this::saveRealtimeStepData)
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(stepData -> {
                        Logger.logTagged(TAG7, "stepData10 = " + stepData.toString());
                        c_2.c().l(new MessageEvent("receive_response_step_data", stepData));
                    }, throwable -> {});
            addDisposable(disposable);
        }
    }

    /**
     * 接收服务返回会话密钥
     * @param atkL1Packet
     */
    @Override
    public void dealFRKServerBindDeviceKey(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data == null || data.length == 0) return;
        Logger.logMessage("dealFRKServerBindDeviceKey");
        // Only a 16-byte payload is accepted. It is stored as 32 lowercase hex characters before
        // the connect and sync events fire. Any other non-empty length resets the bind state
        // instead.
        if (data.length == 16) {
            byte[] appToServerKey = new byte[16];
            System.arraycopy(data, 0, appToServerKey, 0, 16);
            String watchSeesionKey = ByteHexUtils.toLowerHex(appToServerKey);
            SPUtils.putUserValue(context, "bind_device_server_sessionkey", watchSeesionKey);
            c_2.c().l(new MessageEvent("response_connect_success"));
            c_2.c().l(new MessageEvent("receive_step_data_start"));
            c_2.c().l(new MessageEvent("auto_syn_frk_data"));
        } else {
            Logger.logWarning(TAG7, "watch sessionKey is null");
            Logger.logTagged("WearProPresenter", "handlerFRKBindFail4");
            resetBindState();
        }
    }

    /**
     * [运动模式GPS数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataGPS(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        // The header is a 4-byte sport id time followed by a 1-byte point count.
        if(data == null || data.length < 5) return; // gspTime 4字节， gpsNumber 1字节
        long gspTime = LocaleUtils.bytesToLong(data, 0);
        Logger.logWarning("zl", "gps 坐标数据sport_id:" + gspTime);
        // This local gpsNumber shadows the field, so the history-packet count is left untouched
        // here.
        int gpsNumber = data[4] & 0xff;
        // Each GPS point is 20 bytes after the 5-byte header. Three points need 3 * 20 + 5 = 65
        // bytes. A shorter packet is dropped whole, and extra trailing bytes are ignored.
        if(data.length < gpsNumber * 20 + 5) return; // gpsLen 20字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gspTime);
        // Only packets whose sport id matches a stored record with a non-zero sport type are
        // merged. Others are ignored without saving.
        if(sportDetailData == null || sportDetailData.getSportType() == 0) {
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gspTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        // This runs before the stored array is read, so new points are appended to whatever the
        // record holds after it.
        resetGpsOnNewSport(currentSportDetail);
        String oldGPS = currentSportDetail.getGpsCoordinateArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        // New points are appended to any stored string. Points are joined by commas and fields by
        // "|", as time|lat|lon|elevation|speed. The extra comma keeps the old and new batches
        // separate.
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < gpsNumber; i++) {
            int infoIndex = i * 20 + 5;
            long gps_time = LocaleUtils.bytesToLong(data, infoIndex);
            int latitude = LocaleUtils.bytesToInt(data, infoIndex + 4);
            int longitude = LocaleUtils.bytesToInt(data, infoIndex + 8);
            int elevation = LocaleUtils.bytesToInt(data, infoIndex + 12);
            int speed = LocaleUtils.bytesToInt(data, infoIndex + 16);
            valueBuilder.append(gps_time).append("|").append(latitude).append("|")
                    .append(longitude).append("|").append(elevation).append("|")
                    .append(speed);
            if(i != gpsNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }
        currentSportDetail.setGpsCoordinateArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetail)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式LAP数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataLap(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data == null || data.length < 5) return;
        long gpsTime = LocaleUtils.bytesToLong(data, 0);
        int lapNumber = data[4] & 0xff;
        Logger.logWarning("zl", "gps 圈数数据sport_id:" + gpsTime);
        // Each lap record is 28 bytes, so two laps need 2 * 28 + 5 = 61 bytes.
        if(data.length < lapNumber * 28 + 5) return; // lapLen 28字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gpsTime);
        if(sportDetailData == null || sportDetailData.getSportType() == 0){
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gpsTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        resetGpsOnNewSport(currentSportDetail);
        String oldGPS = currentSportDetail.getGpsRoundArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < lapNumber; i++) {
            int infoIndex = i * 28 + 5;
            long lap_time = LocaleUtils.bytesToLong(data, infoIndex);
            // Lap record layout is a 4-byte time, ten 2-byte fields at +4 to +22, and a 4-byte dlt
            // at +24. That is 4 + 20 + 4 = 28, which matches the length check.
            int asl = LocaleUtils.bytesToShort(data, infoIndex + 4);
            int ald = LocaleUtils.bytesToShort(data, infoIndex + 6);
            int msl = LocaleUtils.bytesToShort(data, infoIndex + 8);
            int mal = LocaleUtils.bytesToShort(data, infoIndex + 10);
            int mhs = LocaleUtils.bytesToShort(data, infoIndex + 12);
            int ahs = LocaleUtils.bytesToShort(data, infoIndex + 14);
            int his = LocaleUtils.bytesToShort(data, infoIndex + 16);
            int spd = LocaleUtils.bytesToShort(data, infoIndex + 18);
            int asd = LocaleUtils.bytesToShort(data, infoIndex + 20);
            int wgd = LocaleUtils.bytesToShort(data, infoIndex + 22);
            long dlt = LocaleUtils.bytesToLong(data, infoIndex + 24);
            valueBuilder.append(lap_time).append("|").append(asl).append("|")
                    .append(ald).append("|").append(msl).append("|")
                    .append(mal).append("|").append(mhs).append("|")
                    .append(ahs).append("|").append(his).append("|")
                    .append(spd).append("|").append(asd).append("|")
                    .append(wgd).append("|").append(dlt);
            if(i != lapNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }

        currentSportDetail.setGpsRoundArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetailRecord)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式分钟数据]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataMinute(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data == null || data.length < 5) return;
        long gpsTime = LocaleUtils.bytesToLong(data, 0);
        int minuteNumber = data[4] & 0xff;
        Logger.logWarning("zl", "gps 分钟数据1sport_id:" + gpsTime);
        // Each minute record is 16 bytes, so 10 records need 165 bytes.
        if(data.length < minuteNumber * 16 + 5) return; // minuteLen = 16字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gpsTime);
        if(sportDetailData == null || sportDetailData.getSportType() == 0){
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gpsTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        resetGpsOnNewSport(currentSportDetail);
        String oldGPS = currentSportDetail.getGpsMinuteArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < minuteNumber; i++) {
            int infoIndex = i * 16 + 5;
            long minute_time = LocaleUtils.bytesToLong(data, infoIndex);
            int hisTeps = LocaleUtils.bytesToShort(data, infoIndex + 4);
            int steps = LocaleUtils.bytesToShort(data, infoIndex + 6);
            int heart = LocaleUtils.bytesToShort(data, infoIndex + 8);
            // The short cast keeps the slope signed. If bytesToShort yields 65535, slope becomes
            // -1, and a negative value is stored in the string.
            short slope = (short) LocaleUtils.bytesToShort(data, infoIndex + 10);
            long dlt = LocaleUtils.bytesToLong(data, infoIndex + 12);

            valueBuilder.append(minute_time).append("|").append(hisTeps).append("|")
                    .append(steps).append("|").append(heart).append("|")
                    .append(slope).append("|").append(dlt);
            if(i != minuteNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }
        // This counts every comma-separated record in the array, including earlier batches.
        Logger.logWarning("zl", "gps 分钟数据1:" + valueBuilder.toString().split(",").length);
        currentSportDetail.setGpsMinuteArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetail2)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式分钟数据2]
     * @param atkL1Packet
     */
    @Override
    public void dealFRKSportDataMinute2(AtkL1Packet atkL1Packet) {
        byte[] data = atkL1Packet.getData();
        if(data == null || data.length < 5) return;
        long gpsTime = LocaleUtils.bytesToLong(data, 0);
        int minuteNumber = data[4] & 0xff;
        Logger.logWarning("zl", "gps 分钟数据21sport_id:" + gpsTime);
        // Each record is 18 bytes, so 10 records need 185 bytes.
        if(data.length < minuteNumber * 18 + 5) return; // minuteLen = 18字节数据
        SportDetailData sportDetailData = ((HealthDataApi4) model).querySportId(gpsTime);
        if(sportDetailData == null || sportDetailData.getSportType() == 0){
            return;
        }
        currentSportDetail = sportDetailData;
        currentSportDetail.setSport_id(gpsTime);
        currentSportDetail.setMac(UserOperationManager.get().getMac());
        currentSportDetail.setMid(UserOperationManager.get().getUid());
        resetGpsOnNewSport(currentSportDetail);
        // Minute2 appends to the same gpsMinuteArr as dealFRKSportDataMinute. Records of both
        // layouts can end up in one string, told apart only by field count (6 each).
        String oldGPS = currentSportDetail.getGpsMinuteArr();
        if(oldGPS == null){
            oldGPS = "";
        }
        StringBuilder valueBuilder = new StringBuilder(oldGPS);
        if(oldGPS.isEmpty() == false) {
            valueBuilder.append(",");
        }
        for (int i = 0; i < minuteNumber; i++) {
            int infoIndex = i * 18 + 5;
            // Minute2 record layout is 4 time + 2 + 2 + 2 + 4 speed + 4 dlt = 18 bytes.
            long minute_time = LocaleUtils.bytesToLong(data, infoIndex);
            int runStep = LocaleUtils.bytesToShort(data, infoIndex + 4);
            int jumpStep = LocaleUtils.bytesToShort(data, infoIndex + 6);
            int heart = LocaleUtils.bytesToShort(data, infoIndex + 8);
            int speed = LocaleUtils.bytesToInt(data, infoIndex + 10);
            long dlt = LocaleUtils.bytesToLong(data, infoIndex + 14);

            valueBuilder.append(minute_time).append("|").append(runStep).append("|")
                    .append(jumpStep).append("|").append(heart).append("|")
                    .append(speed).append("|").append(dlt);
            if(i != minuteNumber - 1){ // 最后一个元素不拼接逗号
                valueBuilder.append(",");
            }
        }
        Logger.logWarning("zl", "gps 分钟数据2:" + valueBuilder.toString().split(",").length);
        currentSportDetail.setGpsMinuteArr(valueBuilder.toString());
        Disposable disposable = Flowable.just(currentSportDetail)
                .map(this::saveSportGpsDetailRecord2)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(data1 -> {
                }, throwable -> {});
        addDisposable(disposable);
    }

    /**
     * [运动模式GPS开始同步]
     */
    @Override
    public void dealFRKSportGPSSyncStart() {
        // lastSportId is cleared at the start of a GPS sync, so no id carries over from a previous
        // sync.
        lastSportId = -1;
    }

    /**
     * [运动模式GPS同步结束]
     */
    @Override
    public void dealFRKSportGPSSyncEnd() {
        // It is cleared again at the end, so the next sync also starts from -1.
        lastSportId = -1;
        List<SportDetailData> list = ((HealthDataApi4) model).queryHasSportId();
        if(list != null && list.isEmpty() == false){
            SportDetailData detail = list.get(0);
            // A record with device type -1 suppresses only the refresh event. The uploads below
            // still run.
            if(detail.getDeviceType() != -1){
                c_2.c().l(new MessageEvent("receive_response_sport_data")); // 刷新当前运动数据
            }
            String appName = AppConfig2.appName;
            boolean User_IsAnonymous = UserOperationManager.get().isAnonymous();
            boolean Detail_IsUpLoadStrava = detail.isUpLoadStrava();
            // Uploads run only for a non-anonymous user with a non-empty user id, and only when at
            // least one record is found.
            if(!UserOperationManager.get().isAnonymous()
                    && !TextUtils.isEmpty(AppConfig2.userId)) {
                uploadStrava();
                uploadHealthConnect();
            }
        }
    }

}
