package com.caltenex.ble.conn;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPContactInfo;
import com.caltenex.ble.conn.bean.CRPDailyGoalsInfo;
import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPElectronicCardInfo;
import com.caltenex.ble.conn.bean.CRPFutureWeatherInfo;
import com.caltenex.ble.conn.bean.CRPMessageInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPPhysiologcalPeriodInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.caltenex.ble.conn.bean.CRPTodayWeatherInfo;
import com.caltenex.ble.conn.bean.CRPUserInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceDetailsRequestInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceStoreRequestInfo;
import com.caltenex.ble.conn.callback.CRPAlarmCallback;
import com.caltenex.ble.conn.callback.CRPAvailableStorageCallback;
import com.caltenex.ble.conn.callback.CRPBtAddressCallback;
import com.caltenex.ble.conn.callback.CRPContactConfigCallback;
import com.caltenex.ble.conn.callback.CRPDailyGoalsCallback;
import com.caltenex.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDeviceLanguageCallback;
import com.caltenex.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.caltenex.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.caltenex.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSedentaryReminderPeriodCallback;
import com.caltenex.ble.conn.callback.CRPDeviceSupportWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPDeviceTimingMeasureHeartRateCallback;
import com.caltenex.ble.conn.callback.CRPElectronicCardCallback;
import com.caltenex.ble.conn.callback.CRPElectronicCardCountCallback;
import com.caltenex.ble.conn.callback.CRPJieliWatchFaceCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceDeleteCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceDetailsCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceStoreCallback;
import com.caltenex.ble.conn.callback.CRPWatchFaceStoreTagCallback;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;
import com.caltenex.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.caltenex.ble.conn.listener.CRPBloodPressureChangeListener;
import com.caltenex.ble.conn.listener.CRPCameraOperationListener;
import com.caltenex.ble.conn.listener.CRPDeviceBatteryListener;
import com.caltenex.ble.conn.listener.CRPDeviceDrinkWaterListener;
import com.caltenex.ble.conn.listener.CRPFindPhoneListener;
import com.caltenex.ble.conn.listener.CRPHeartRateChangeListener;
import com.caltenex.ble.conn.listener.CRPPhoneOperationListener;
import com.caltenex.ble.conn.listener.CRPSleepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepChangeListener;
import com.caltenex.ble.conn.listener.CRPStepsCategoryChangeListener;
import com.caltenex.ble.conn.listener.CRPTrainingChangeListener;
import com.caltenex.ble.conn.listener.CRPWatchFaceTransListener;
import com.caltenex.ble.conn.listener.CRPWeatherChangeListener;
import com.caltenex.ble.conn.type.CRPBloodOxygenTimeType;
import com.caltenex.ble.conn.type.CRPCategoryHistoryDay;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.caltenex.ble.util.BleLog;
import com.caltenex.command.DailyGoalsCommands;
import com.caltenex.command.DeviceCommand;
import com.caltenex.command.DeviceSettingCommand;
import com.caltenex.command.ElectronicCardCommand;
import com.caltenex.command.FindDeviceCommand;
import com.caltenex.command.HeartRateCommand;
import com.caltenex.command.HistoryCommands;
import com.caltenex.command.HistoryDayCommand;
import com.caltenex.command.MessageCommand;
import com.caltenex.command.PeriodTimeCommand;
import com.caltenex.command.SedentaryReminderCommand;
import com.caltenex.command.TimeCommands;
import com.caltenex.command.ValueCodec;
import com.caltenex.command.WatchFaceCommand;
import com.caltenex.command.WeatherCommands;
import com.caltenex.connection.ConnectionManager;
import com.caltenex.gatt.GattUuids;
import com.caltenex.parser.BloodOxygenParser;
import com.caltenex.parser.BloodPressureParser;
import com.caltenex.sender.BleSender;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

/**
 * The GATT link to one watch of the frame family (frames built by com.caltenex.command).
 * Commands are split into writes of the link's packet size and written one after the other to
 * the watch's write characteristic. Notifications are put together into whole frames
 * (FE EA, flags and length, command, payload, as FrameBuilder lays them out) and the payload is
 * handed to the reply handler the last query registered for that command byte, which runs the
 * in-tree parser and tells the caller's callback or listener.
 * <p>
 * The code names no UUID for this family's service, so the link takes the first service, other
 * than the Bluetooth SIG's standard ones, that offers both a notify characteristic and a write
 * characteristic. Battery level and firmware revision are read from the SIG's standard Battery
 * and Device Information services when the watch has them.
 * <p>
 * Requests for which the tree holds no command builder (alarms, contacts, camera, language,
 * user info, drink water, trainings, heart rate and sleep history, watch face files and the
 * watch face store) are logged and not sent; replies for which it holds no parser are not
 * decoded, so their callbacks stay unanswered.
 */
public class CRPBleConnection {

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;

    private static final int FRAME_HEADER_LENGTH = 5;
    private static final byte FRAME_HEAD_1 = (byte) 0xFE;
    private static final byte FRAME_HEAD_2 = (byte) 0xEA;
    /**
     * Standard services of the Bluetooth SIG are 16-bit UUIDs below 0x1900 on the base UUID.
     */
    private static final long SIG_BASE_LSB = 0x800000805F9B34FBL;
    private static final int SIG_SERVICE_LIMIT = 0x1900;

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Deque<Object> operations = new ArrayDeque<>();
    private final SparseArray<ReplyHandler> replyHandlers = new SparseArray<>();
    private final BloodPressureParser bloodPressureParser = new BloodPressureParser();
    private final BloodOxygenParser bloodOxygenParser = new BloodOxygenParser();

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private boolean operationRunning;
    private byte[] frameBuffer;
    private int state = STATE_DISCONNECTED;

    private CRPBleConnectionStateListener connectionStateListener;
    private CRPCameraOperationListener cameraOperationListener;
    private CRPDeviceBatteryListener deviceBatteryListener;
    private CRPWeatherChangeListener weatherChangeListener;
    private CRPPhoneOperationListener phoneOperationListener;
    private CRPFindPhoneListener findPhoneListener;
    private CRPTrainingChangeListener trainingChangeListener;
    private CRPDeviceDrinkWaterListener drinkWaterListener;
    private CRPSleepChangeListener sleepChangeListener;
    private CRPStepChangeListener stepChangeListener;
    private CRPStepsCategoryChangeListener stepsCategoryChangeListener;
    private CRPHeartRateChangeListener heartRateChangeListener;
    private CRPBloodOxygenChangeListener bloodOxygenChangeListener;
    private CRPBloodPressureChangeListener bloodPressureChangeListener;
    private CRPDeviceFirmwareVersionCallback firmwareVersionCallback;

    CRPBleConnection(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
    }

    /**
     * Opens the GATT link; the state listener hears the link come up once notifications are on.
     */
    void connect() {
        ConnectionManager.getInstance().reset();
        setState(STATE_CONNECTING);
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Starts tearing the link down; the state listener hears the disconnect when it is done.
     */
    void disconnect() {
        if (gatt == null) {
            return;
        }
        setState(STATE_DISCONNECTING);
        gatt.disconnect();
    }

    /**
     * Closes the link at once; the state listener hears the disconnect.
     */
    public void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        onLinkLost();
    }

    public void setConnectionStateListener(CRPBleConnectionStateListener listener) {
        this.connectionStateListener = listener;
    }

    /**
     * Writes a built frame to the watch; a null frame (the builder refused its input) is
     * dropped.
     */
    public void sendCommand(byte[] command) {
        if (command == null) {
            return;
        }
        if (writeCharacteristic == null) {
            BleLog.e("sendCommand: the watch is not connected");
            return;
        }
        BleLog.d("send: " + Arrays.toString(command));
        int packetSize = ConnectionManager.getInstance().getPacketSize();
        for (int offset = 0; offset < command.length; offset += packetSize) {
            operations.add(Arrays.copyOfRange(command, offset, Math.min(command.length, offset + packetSize)));
        }
        runNextOperation();
    }

    // ---- time, units, weather, messages ----

    public void syncTime() {
        sendCommand(TimeCommands.buildSetTimeCommand());
    }

    /**
     * 0 for the 12-hour clock, 1 for the 24-hour clock.
     */
    public void sendTimeSystem(byte timeSystem) {
        sendCommand(TimeCommands.buildTimeModeCommand(timeSystem));
    }

    public void sendMetricSystem(byte metricSystem) {
        noBuilder("sendMetricSystem");
    }

    public void sendTempUnit(byte tempUnit) {
        noBuilder("sendTempUnit");
    }

    /**
     * Sends the summary and the detail (with sunrise and sunset) of today's weather.
     */
    public void sendTodayWeather(CRPTodayWeatherInfo todayWeatherInfo) {
        sendCommand(WeatherCommands.buildTodayWeatherCommand(todayWeatherInfo));
        sendCommand(WeatherCommands.buildTodayWeatherDetailCommand(todayWeatherInfo));
    }

    public void sendFutureWeather(CRPFutureWeatherInfo futureWeatherInfo) {
        sendCommand(WeatherCommands.buildFutureWeatherCommand(futureWeatherInfo));
    }

    public void setWeatherChangeListener(CRPWeatherChangeListener listener) {
        this.weatherChangeListener = listener;
    }

    public void sendMessage(CRPMessageInfo messageInfo) {
        sendCommand(MessageCommand.sendMessage((byte) messageInfo.getType(), messageInfo.getMessage()));
    }

    // ---- user, goals, reminders ----

    public void sendUserInfo(CRPUserInfo userInfo) {
        noBuilder("sendUserInfo");
    }

    /**
     * The reply carries the goals in the layout DailyGoalsCommands writes them: a field id byte
     * followed by a 4-byte value for steps (1), calories (2) and training minutes (4).
     */
    public void queryDailyGoals(CRPDailyGoalsCallback callback) {
        expectReply(DailyGoalsCommands.buildReadDailyGoalsCommand(), payload -> {
            if (callback == null || payload.length < 17) {
                return;
            }
            callback.onDailyGoals(new CRPDailyGoalsInfo(readInt(payload, 3), readInt(payload, 8), readInt(payload, 13)));
        });
    }

    public void sendDailyGoals(CRPDailyGoalsInfo dailyGoalsInfo) {
        sendCommand(DailyGoalsCommands.buildWriteDailyGoalsPacket(dailyGoalsInfo));
    }

    public void sendGoalSteps(int goalSteps) {
        noBuilder("sendGoalSteps");
    }

    public void sendNewAlarm(CRPAlarmInfo alarmInfo) {
        noBuilder("sendNewAlarm");
    }

    public void deleteNewAlarm(int id) {
        noBuilder("deleteNewAlarm");
    }

    public void queryAllNewAlarm(CRPAlarmCallback callback) {
        noBuilder("queryAllNewAlarm");
    }

    public void sendSedentaryReminder(boolean enable) {
        noBuilder("sendSedentaryReminder");
    }

    public void querySedentaryReminder(CRPDeviceSedentaryReminderCallback callback) {
        noBuilder("querySedentaryReminder");
    }

    public void sendSedentaryReminderPeriod(CRPSedentaryReminderPeriodInfo periodInfo) {
        sendCommand(SedentaryReminderCommand.setSedentaryReminder(periodInfo));
    }

    /**
     * The reply carries the four bytes SedentaryReminderCommand writes: period, steps, start hour
     * and end hour.
     */
    public void querySedentaryReminderPeriod(CRPDeviceSedentaryReminderPeriodCallback callback) {
        expectReply(SedentaryReminderCommand.querySedentaryReminder(), payload -> {
            if (callback == null || payload.length < 4) {
                return;
            }
            callback.onSedentaryReminderPeriod(new CRPSedentaryReminderPeriodInfo(payload[0], payload[1], payload[2], payload[3]));
        });
    }

    public void sendDoNotDistrubTime(CRPPeriodTimeInfo periodTimeInfo) {
        sendCommand(PeriodTimeCommand.setPeriodTimeWindow(periodTimeInfo));
    }

    /**
     * The reply carries the four bytes PeriodTimeCommand writes: start hour and minute, end hour
     * and minute.
     */
    public void queryDoNotDistrubTime(CRPDevicePeriodTimeCallback callback) {
        expectReply(PeriodTimeCommand.queryPeriodTimeWindow(), payload -> {
            if (callback == null || payload.length < 4) {
                return;
            }
            callback.onPeriodTime(new CRPPeriodTimeInfo(payload[0], payload[1], payload[2], payload[3]));
        });
    }

    public void sendDrinkWaterReminder(CRPDrinkWaterPeriodInfo drinkWaterPeriodInfo) {
        noBuilder("sendDrinkWaterReminder");
    }

    public void setDrinkWaterListener(CRPDeviceDrinkWaterListener listener) {
        this.drinkWaterListener = listener;
    }

    public void queryDrinkWaterReminderPeriod() {
        noBuilder("queryDrinkWaterReminderPeriod");
    }

    public void sendPhysiologcalPeriod(CRPPhysiologcalPeriodInfo physiologcalPeriodInfo) {
        noBuilder("sendPhysiologcalPeriod");
    }

    public void sendQuickView(boolean enable) {
        noBuilder("sendQuickView");
    }

    public void queryQuickView(CRPDeviceQuickViewCallback callback) {
        noBuilder("queryQuickView");
    }

    // ---- phone side operations ----

    public void setCameraOperationListener(CRPCameraOperationListener listener) {
        this.cameraOperationListener = listener;
    }

    public void enterCameraView() {
        noBuilder("enterCameraView");
    }

    public void exitCameraView() {
        noBuilder("exitCameraView");
    }

    public void setPhoneOperationListener(CRPPhoneOperationListener listener) {
        this.phoneOperationListener = listener;
    }

    public void setFindPhoneListener(CRPFindPhoneListener listener) {
        this.findPhoneListener = listener;
    }

    public void findDevice() {
        sendCommand(FindDeviceCommand.setFindDevice(true));
    }

    public void setMusicPlayerState(byte state) {
        noBuilder("setMusicPlayerState");
    }

    public void sendContact(CRPContactInfo contactInfo) {
        noBuilder("sendContact");
    }

    public void clearContact() {
        noBuilder("clearContact");
    }

    public void checkSupportQuickContact(CRPContactConfigCallback callback) {
        noBuilder("checkSupportQuickContact");
    }

    // ---- device information ----

    public void setDeviceBatteryListener(CRPDeviceBatteryListener listener) {
        this.deviceBatteryListener = listener;
    }

    /**
     * Reads the Battery Level characteristic; the battery listener hears the percentage.
     */
    public void queryDeviceBattery() {
        readStandardCharacteristic(GattUuids.BATTERY_SERVICE, GattUuids.BATTERY_LEVEL);
    }

    /**
     * Reads the Firmware Revision String characteristic.
     */
    public void queryFrimwareVersion(CRPDeviceFirmwareVersionCallback callback) {
        this.firmwareVersionCallback = callback;
        readStandardCharacteristic(GattUuids.DEVICE_INFORMATION_SERVICE, GattUuids.FIRMWARE_REVISION);
    }

    /**
     * Whether a newer firmware exists is answered by the maker's update server, whose address the
     * code does not show; no check is made.
     */
    public void checkFirmwareVersion(CRPDeviceNewFirmwareVersionCallback callback, String deviceName, int type) {
        noBuilder("checkFirmwareVersion");
    }

    public void sendDeviceVersion(byte version) {
        noBuilder("sendDeviceVersion");
    }

    public void sendDeviceLanguage(byte language) {
        noBuilder("sendDeviceLanguage");
    }

    public void queryDeviceLanguage(CRPDeviceLanguageCallback callback) {
        noBuilder("queryDeviceLanguage");
    }

    public void queryBtAddress(CRPBtAddressCallback callback) {
        noBuilder("queryBtAddress");
    }

    // ---- health data ----

    public void setTrainingListener(CRPTrainingChangeListener listener) {
        this.trainingChangeListener = listener;
    }

    public void queryHistoryTraining() {
        noBuilder("queryHistoryTraining");
    }

    public void queryTraining(int id) {
        noBuilder("queryTraining");
    }

    public void setSleepChangeListener(CRPSleepChangeListener listener) {
        this.sleepChangeListener = listener;
    }

    public void syncSleep() {
        noBuilder("syncSleep");
    }

    public void queryHistorySleep(CRPHistoryDay historyDay) {
        noBuilder("queryHistorySleep");
    }

    public void setStepChangeListener(CRPStepChangeListener listener) {
        this.stepChangeListener = listener;
    }

    public void setStepsCategoryListener(CRPStepsCategoryChangeListener listener) {
        this.stepsCategoryChangeListener = listener;
    }

    /**
     * Asks for the steps of the day by time slot (HistoryCommands: 0 today, 2 yesterday).
     */
    public void queryStepsCategory(CRPCategoryHistoryDay historyDay) {
        sendCommand(HistoryCommands.buildCategoryDataRequestForDay(historyDay));
    }

    public void setHeartRateChangeListener(CRPHeartRateChangeListener listener) {
        this.heartRateChangeListener = listener;
    }

    /**
     * The reply carries the interval the way HeartRateCommand sets it: sub-type 1, then the
     * interval.
     */
    public void queryTimingMeasureHeartRate(CRPDeviceTimingMeasureHeartRateCallback callback) {
        expectReply(HeartRateCommand.queryHeartRate(), payload -> {
            if (callback == null || payload.length < 2) {
                return;
            }
            callback.onTimingMeasure(payload[1] & 0xFF);
        });
    }

    public void enableTimingMeasureHeartRate(int interval) {
        sendCommand(HeartRateCommand.setHeartRateInterval(interval));
    }

    public void disableTimingMeasureHeartRate() {
        sendCommand(HeartRateCommand.setHeartRateInterval(0));
    }

    public void queryTodayHeartRate(int type) {
        noBuilder("queryTodayHeartRate");
    }

    public void queryHistoryTimingHeartRate(CRPHistoryDay historyDay) {
        noBuilder("queryHistoryTimingHeartRate");
    }

    public void setBloodOxygenChangeListener(CRPBloodOxygenChangeListener listener) {
        this.bloodOxygenChangeListener = listener;
    }

    /**
     * Asks for today's blood oxygen segments (states 0 to 3), then yesterday's (4 to 7).
     * BloodOxygenParser asks for each next segment itself; each finished day goes to the
     * listener.
     */
    public void queryLast24HourBloodOxygen() {
        expectReply(DeviceCommand.setDeviceMode(CRPBloodOxygenTimeType.TODAY.getValue()), payload -> {
            CRPBloodOxygenInfo info = bloodOxygenParser.parseBloodOxygen(payload);
            if (info == null) {
                return;
            }
            if (info.getTimeType() == CRPBloodOxygenTimeType.TODAY) {
                sendCommand(DeviceCommand.setDeviceMode(CRPBloodOxygenTimeType.YESTERDAY.getValue()));
            }
            if (bloodOxygenChangeListener != null) {
                bloodOxygenChangeListener.onTimingMeasure(info);
            }
        });
    }

    public void queryHistoryBloodOxygen() {
        noBuilder("queryHistoryBloodOxygen");
    }

    public void setBloodPressureChangeListener(CRPBloodPressureChangeListener listener) {
        this.bloodPressureChangeListener = listener;
    }

    /**
     * Asks for the blood pressure segments 0 to 19; BloodPressureParser asks for each next one
     * itself. The whole list goes to the listener as today's and as yesterday's values, each
     * when the parser makes one of it.
     */
    public void queryLast24HourBloodPressure() {
        expectReply(DeviceSettingCommand.setDeviceSetting(0), payload -> {
            List<CRPBloodPressureInfo.BpBean> values = bloodPressureParser.parseBpSegment(payload);
            if (values == null || bloodPressureChangeListener == null) {
                return;
            }
            CRPBloodPressureInfo today = bloodPressureParser.createTodayInfo(values);
            if (today != null) {
                bloodPressureChangeListener.onTimingMeasure(today);
            }
            CRPBloodPressureInfo yesterday = bloodPressureParser.createYesterdayInfo(values);
            if (yesterday != null) {
                bloodPressureChangeListener.onTimingMeasure(yesterday);
            }
        });
    }

    public void queryHistoryBloodPressure() {
        noBuilder("queryHistoryBloodPressure");
    }

    // ---- electronic cards ----

    public void sendElectronicCard(CRPElectronicCardInfo electronicCardInfo) {
        sendCommand(ElectronicCardCommand.setCard(electronicCardInfo));
    }

    public void deleteElectronicCard(int id) {
        sendCommand(ElectronicCardCommand.deleteCard(id));
    }

    public void sendElectronicCardList(List<Integer> cardIdList) {
        sendCommand(ElectronicCardCommand.setCardOrder(cardIdList));
    }

    public void queryElectronicCard(int id, CRPElectronicCardCallback callback) {
        sendCommand(ElectronicCardCommand.selectCard(id));
    }

    public void queryElectronicCardCount(CRPElectronicCardCountCallback callback) {
        sendCommand(ElectronicCardCommand.queryCards());
    }

    // ---- watch faces ----

    /**
     * The reply carries the free storage as a value ValueCodec reads.
     */
    public void queryAvailableStorage(CRPAvailableStorageCallback callback) {
        expectReply(WatchFaceCommand.queryWatchFaceSize(), payload -> {
            if (callback != null) {
                callback.onAvailableSize(ValueCodec.bytesToInt(payload));
            }
        });
    }

    /**
     * Asks which watch faces the watch takes; a null callback only drops the earlier one.
     */
    public void querySupportWatchFace(CRPDeviceSupportWatchFaceCallback callback) {
        byte[] command = WatchFaceCommand.queryWatchFaceSupport();
        if (callback == null) {
            replyHandlers.remove(command[4] & 0xFF);
            return;
        }
        sendCommand(command);
    }

    public void sendJieliWatchFaceId(int id, boolean install) {
        sendCommand(WatchFaceCommand.setWatchFaceId(id));
    }

    public void sendWatchFace(CRPWatchFaceInfo watchFaceInfo, CRPWatchFaceTransListener listener, int timeout) {
        noBuilder("sendWatchFace");
    }

    public void deleteWatchFace(int id, CRPWatchFaceDeleteCallback callback) {
        noBuilder("deleteWatchFace");
    }

    public void queryJieliWatchFaceInfo(CRPJieliWatchFaceCallback callback) {
        noBuilder("queryJieliWatchFaceInfo");
    }

    /**
     * The watch face store is the maker's server, whose address the code does not show.
     */
    public void queryWatchFaceStoreTagList(CRPWatchFaceStoreRequestInfo requestInfo, CRPWatchFaceStoreTagCallback callback) {
        noBuilder("queryWatchFaceStoreTagList");
    }

    public void queryWatchFaceStoreList(CRPWatchFaceStoreRequestInfo requestInfo, int tagId, CRPWatchFaceStoreCallback callback) {
        noBuilder("queryWatchFaceStoreList");
    }

    public void queryWatchFaceDetail(CRPWatchFaceDetailsRequestInfo requestInfo, CRPWatchFaceDetailsCallback callback) {
        noBuilder("queryWatchFaceDetail");
    }

    // ---- link ----

    private void noBuilder(String request) {
        BleLog.i(request + ": no command for this request");
    }

    /**
     * Registers the reply handler under the command byte, then sends the command.
     */
    private void expectReply(byte[] command, ReplyHandler replyHandler) {
        if (command == null) {
            return;
        }
        replyHandlers.put(command[4] & 0xFF, replyHandler);
        sendCommand(command);
    }

    private static int readInt(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF) << 24 | (bytes[offset + 1] & 0xFF) << 16
                | (bytes[offset + 2] & 0xFF) << 8 | (bytes[offset + 3] & 0xFF);
    }

    private void readStandardCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        if (gatt == null) {
            return;
        }
        BluetoothGattService service = gatt.getService(serviceUuid);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            BleLog.i("the watch has no " + characteristicUuid);
            return;
        }
        operations.add(characteristic);
        runNextOperation();
    }

    private void runNextOperation() {
        if (operationRunning || gatt == null) {
            return;
        }
        Object operation = operations.poll();
        if (operation == null) {
            return;
        }
        operationRunning = true;
        boolean started;
        if (operation instanceof byte[]) {
            writeCharacteristic.setValue((byte[]) operation);
            started = gatt.writeCharacteristic(writeCharacteristic);
        } else {
            started = gatt.readCharacteristic((BluetoothGattCharacteristic) operation);
        }
        if (!started) {
            BleLog.e("GATT operation refused");
            operationRunning = false;
            runNextOperation();
        }
    }

    private void onOperationDone() {
        operationRunning = false;
        runNextOperation();
    }

    /**
     * Picks the watch's data characteristics, switches notifications on and reports the link
     * ready once the descriptor is written.
     */
    private void onServicesDiscovered() {
        for (BluetoothGattService service : gatt.getServices()) {
            if (isSigService(service.getUuid())) {
                continue;
            }
            BluetoothGattCharacteristic write = null;
            BluetoothGattCharacteristic notify = null;
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                int properties = characteristic.getProperties();
                if (write == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    write = characteristic;
                }
                if (notify == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    notify = characteristic;
                }
            }
            if (write != null && notify != null) {
                writeCharacteristic = write;
                notifyCharacteristic = notify;
                break;
            }
        }
        if (notifyCharacteristic == null) {
            BleLog.e("the watch offers no data service");
            close();
            return;
        }
        gatt.setCharacteristicNotification(notifyCharacteristic, true);
        BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR);
        if (descriptor == null) {
            onReady();
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            onReady();
        }
    }

    private static boolean isSigService(UUID uuid) {
        return uuid.getLeastSignificantBits() == SIG_BASE_LSB
                && (uuid.getMostSignificantBits() & 0xFFFFFFFFL) == 0x1000L
                && (uuid.getMostSignificantBits() >>> 32) < SIG_SERVICE_LIMIT;
    }

    private void onReady() {
        BleSender.getInstance().setConnection(this);
        setState(STATE_CONNECTED);
    }

    private void onLinkLost() {
        BleSender.getInstance().clearConnection(this);
        operations.clear();
        replyHandlers.clear();
        operationRunning = false;
        frameBuffer = null;
        writeCharacteristic = null;
        notifyCharacteristic = null;
        gatt = null;
        setState(STATE_DISCONNECTED);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (connectionStateListener != null) {
            connectionStateListener.onConnectionStateChange(newState);
        }
    }

    /**
     * Collects notified bytes until a whole frame is there, then hands it on.
     */
    private void onNotified(byte[] value) {
        if (value == null || value.length == 0) {
            return;
        }
        if (frameBuffer == null) {
            if (value.length < FRAME_HEADER_LENGTH || value[0] != FRAME_HEAD_1 || value[1] != FRAME_HEAD_2) {
                BleLog.e("not a frame: " + Arrays.toString(value));
                return;
            }
            frameBuffer = value;
        } else {
            byte[] joined = Arrays.copyOf(frameBuffer, frameBuffer.length + value.length);
            System.arraycopy(value, 0, joined, frameBuffer.length, value.length);
            frameBuffer = joined;
        }
        int frameLength = (frameBuffer[2] & 0x0F) << 8 | (frameBuffer[3] & 0xFF);
        if (frameBuffer.length < frameLength) {
            return;
        }
        byte[] frame = frameBuffer;
        frameBuffer = null;
        onFrame(frame[4] & 0xFF, Arrays.copyOfRange(frame, FRAME_HEADER_LENGTH, frameLength));
    }

    private void onFrame(int command, byte[] payload) {
        BleLog.d("receive " + command + ": " + Arrays.toString(payload));
        ReplyHandler replyHandler = replyHandlers.get(command);
        if (replyHandler == null) {
            BleLog.i("no handler for command " + command);
            return;
        }
        replyHandler.onReply(payload);
    }

    private void onCharacteristicRead(BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID uuid = characteristic.getUuid();
        if (GattUuids.BATTERY_LEVEL.equals(uuid) && value.length > 0 && deviceBatteryListener != null) {
            deviceBatteryListener.onDeviceBattery(value[0] & 0xFF);
        } else if (GattUuids.FIRMWARE_REVISION.equals(uuid) && firmwareVersionCallback != null) {
            firmwareVersionCallback.onDeviceFirmwareVersion(new String(value, StandardCharsets.UTF_8).trim());
        }
    }

    /**
     * Framework callbacks arrive on a binder thread and are handled on the main looper.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    bluetoothGatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    bluetoothGatt.close();
                    onLinkLost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && gatt != null) {
                    CRPBleConnection.this.onServicesDiscovered();
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> onReady());
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ConnectionManager.getInstance().setMtu(mtu);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> onOperationDone());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && value != null) {
                    CRPBleConnection.this.onCharacteristicRead(characteristic, value);
                }
                onOperationDone();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    CRPBleConnection.this.onCharacteristicRead(characteristic, value);
                }
                onOperationDone();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            byte[] copy = value == null ? null : value.clone();
            handler.post(() -> onNotified(copy));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] copy = value.clone();
            handler.post(() -> onNotified(copy));
        }
    };

    /**
     * What to do with the payload of a reply frame.
     */
    private interface ReplyHandler {
        void onReply(byte[] payload);
    }
}
