/*
 * Declares handlers for wristband data and the device and account requests that go with them, as a
 * subtype of DataRequestPresenter. The deal handlers come in families by name prefix, and each
 * family sets its payload shape: raw byte arrays, String arrays, lists of strings, plain ints,
 * vendor info beans, AtkL1Packet frames or HeTang record lists. Device-side requests for weather,
 * authentication, QR codes and Strava follow them. The rest redeclares parent methods with
 * @Override, much as CloudCallback does, so those signatures are checked against the parent by the
 * compiler, while the handlers above get no such check.
 */
package app.contract;

import com.caltenex.ble.conn.bean.CRPAlarmInfo;
import com.caltenex.ble.conn.bean.CRPBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPHeartRateInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.caltenex.ble.conn.bean.CRPHistoryBloodPressureInfo;
import com.caltenex.ble.conn.bean.CRPSleepInfo;
import com.caltenex.ble.conn.bean.CRPStepInfo;
import com.caltenex.ble.conn.bean.CRPStepsCategoryInfo;
import com.caltenex.ble.conn.bean.CRPTrainingInfo;
import com.caltenex.ble.conn.type.CRPHistoryDay;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import app.ble.packet.AtkL1Packet;
import config.HeTangBandConfig;
import app.bean.BloodSample;
import ecg.EcgRecord;
import app.bean.HeTangHeartRecord;
import app.bean.HeTangOxygenRecord;
import app.bean.HeTangSleepDay;
import sdk.HeTangSportRecord;
import app.bean.HeTangStepRecord;
import sdk.HeTangTodayTotal;

import java.io.File;
import java.util.List;

public interface WristbandDataCallback extends DataRequestPresenter {

    /**
     * dealBleConnectBind and dealDisConnect carry no arguments, so whatever device they refer to
     * must already be known to the implementation.
     */
    void dealBleConnectBind();

    void dealDisConnect();

    /**
     * The final modifier on an abstract method's parameter binds no implementation, and an
     * overriding method may declare the parameter final or not.
     */
    void dealRealStepData(final byte[] data);

    /**
     * The byte[] handlers get the whole payload with no offset or length, so each implementation
     * decodes the layout itself. Reading past the end throws ArrayIndexOutOfBoundsException, so a
     * short array needs a length check first.
     */
    void dealRealHeartData(byte[] data);

    void dealRealBloodData(byte[] data);

    void dealRealOxygenData(byte[] data);

    void dealTemperatureData(byte[] data);

    void dealTemperatureLData(byte[] data);

    void dealRealGlucoseData(byte[] data);

    /**
     * Unlike the byte-array history handlers around it, sport history arrives as a List<String>.
     */
    void dealSportHistoryData(List<String> data);

    void dealHistoryHeartData(byte[] data);

    void dealHistorySleepData(byte[] data);

    void dealHistorySportData(byte[] data);

    /**
     * dealNewHistorySportData and dealNewHistoryStepData sit beside the older history handlers,
     * and all of them take byte arrays. The method chosen, not the array type, tells the
     * implementation which layout to parse.
     */
    void dealNewHistorySportData(byte[] data);

    void dealNewHistoryStepData(byte[] data);

    void dealLotusHistorySportData(byte[] data);

    void dealNotifyData(byte[] data);

    void dealDisturbData(byte[] data);

    void dealSedentaryData(byte[] data);

    void dealGoalData(byte[] data);

    void dealUserInfoData(byte[] data);

    void dealBraceletConfiguration(byte[] data);

    void dealFirmwareInfo(byte[] data);

    void dealSystemData(byte[] data);

    void dealAlarmClockData(byte[] data);

    void dealAppNotifyData(byte[] data);

    void dealAppNotifyData2(byte[] data);

    void dealGestureData(byte[] data);

    void dealWaterData(byte[] data);

    void dealHeartDetectionData(byte[] data);

    void dearRealSport(byte[] data);

    /**
     * The Mtk handlers take String arrays, so numbers arrive as text. Integer.parseInt on a blank
     * or non-numeric element throws NumberFormatException.
     */
    void dealMtkRealHeartData(String[] data);

    void dealMtkRealBloodData(String[] data);

    void dealMtkRealOxygenData(String[] data);

    void dealMtkRealStepData(String[] data);

    void dealMtkHistoryHeartData(String[] data);

    void dealMtkHistoryBloodData(String[] data);

    void dealMtkHistoryOxygenData(String[] data);

    void dealMtkHistoryStepData(String[] data);

    void dealMtkSportData(String[] data);

    void dealMtkSegmentationStepData(String[] data);

    void dealMtkSegmentationSleepData(String[] data);


    /**
     * The Tjd history and segmentation handlers take List<String>, while the Tjd real-time
     * handlers below take single Strings.
     */
    void dealTjdStepData(List<String> data);

    void dealTjdHeartData(List<String> data);

    void dealTjdOxygenData(List<String> data);

    void dealTjdTmpData(List<String> data);

    void dealTjdRealHeartData(String data);

    /**
     * Pressure comes as two Strings, sbpData then dbpData. Because both have the same type, a
     * swapped call compiles, whereas dealMYRealBloodData takes the pair as ints, high then low.
     */
    void dealTjdRealBloodData(String sbpData, String dbpData);

    void dealTjdRealOxygenData(String data);

    void dealTjdSegmentationStepData(List<String> data);

    void dealTjdSegmentationSleepData(List<String> data);

    /**
     * The MY real-time handlers take numeric ints, so no parsing is left to the implementation.
     */
    void dealMYRealHeartData(int data);

    void dealMYRealBloodData(int high, int low);

    void dealMYRealOxygenData(int data);

    void dealMY24HourBloodData(CRPBloodPressureInfo data);

    void dealMY24HourOxygenData(CRPBloodOxygenInfo data);

    void dealMYHistorySleepData(CRPHistoryDay day, CRPSleepInfo data);//分段睡眠

    void dealMYHistoryHeartData(CRPHeartRateInfo data);//24小时心率

    /**
     * Takes three arguments in this order: the history day, a category info and the step info. The
     * sleep handler above takes only the day and the info.
     */
    void dealMYHistoryStepData(CRPHistoryDay day, CRPStepsCategoryInfo info, CRPStepInfo data);//分段计步

    /**
     * Blood and oxygen history come as lists of history beans, while the dealMY24Hour handlers
     * above each take a single info bean.
     */
    void dealMYHistoryBloodData(List<CRPHistoryBloodPressureInfo> data);//24小时血压

    void dealMYHistoryOxygenData(List<CRPHistoryBloodOxygenInfo> data);//24小时血氧

    void dealMYAlarmClockData(List<CRPAlarmInfo> data);//闹钟

    void dealMYSportHistoryData(CRPTrainingInfo data);//当前运动

    /**
     * Both versions are Strings with firmware first, so swapped arguments compile.
     */
    void dealMYBandConfig(String firmwareVersion, String hardwareVersion);  //固件信息

    /**
     * Every dealFRK* method except the GPS start and end markers receives one
     * AtkL1Packet.
     */
    void dealFRKTemperatureData(AtkL1Packet data);//风扬霸 当前体温

    void dealFRKRealOxygenData(AtkL1Packet data);//风扬霸血氧

    void dealFRKRealBloodData(AtkL1Packet data);//风扬霸血压

    void dealFRKRealHeartData(AtkL1Packet data);//风扬霸心率

    void dealFRKRealStepData(AtkL1Packet data);//风扬霸步数

    void dealFRKVerifyDeviceKey(AtkL1Packet data);//风扬霸验证设备key


    void dealFRKMsgSwitchData(AtkL1Packet data);//风扬霸推送功能通知

    void dealFRKBraceletConfiguration(AtkL1Packet data);//风扬霸配置类通知

    void dealFRKCmdTimeout(AtkL1Packet data);//风扬霸命令执行超时

    void dealFRKFirmwareInfo(AtkL1Packet data);//风扬霸固件信息

    void dealFRKLockSnKey(AtkL1Packet data);//风扬霸锁定设备SN key

    void dealFRKVerifySnKey(AtkL1Packet data);//风扬霸验证SN key

    void dealFRKHistorySleepData(AtkL1Packet data);//风扬霸历史睡眠数据

    void dealFRKHistorySportData(AtkL1Packet data);//风扬霸历史运动数据

    void dealFRKVerifySessionKey(AtkL1Packet data);//风扬霸验证SessionKey

    void dealFRKUnbindDevice(AtkL1Packet data);//风扬霸解绑设备

    void dealFRKSportSyncDes(AtkL1Packet data);// 同步运动数据描述

    /**
     * With no payload, anything these markers must relate to is state that the implementation
     * keeps itself.
     */
    void dealFRKSportGPSSyncStart();//开始同步GPS

    void dealFRKSportGPSSyncEnd();//结束同步GPS

    void dealFRKSportDataMinute(AtkL1Packet data);// 同步运动分钟数据1

    void dealFRKSportDataMinute2(AtkL1Packet data);// 同步运动分钟数据2

    void dealFRKSportDataGPS(AtkL1Packet data);// 同步GPS数据

    void dealFRKSportDataLap(AtkL1Packet data);// 同步Lap

    /**
     * On this path ECG comes as an AtkL1Packet, whereas dealHeTangEcgData below takes a whole
     * EcgRecord.
     */
    void dealFRKEcgData(AtkL1Packet data);//心电

    void dealFRKNewHistoryStepData(AtkL1Packet data);//新版历史步数

    void dealFRKHistoryHeartData(AtkL1Packet data);//历史心率

    void dealFRKServerBindDeviceKey(AtkL1Packet data);//服务器绑定设备key

    /**
     * Here the New prefix comes before FRK, unlike dealFRKNewHistoryStepData, so a search on the
     * dealFRK prefix misses this handler.
     */
    void dealNewFRKHistorySportData(AtkL1Packet data); // 新版历史运动数据

    /* ==============================HeTang 数据=============================*/
    void dealHeTangHeartData(List<HeTangHeartRecord> heartRecords);//HR心率

    void dealHeTangOxygenData(List<HeTangOxygenRecord> oxygenRecords);//BO血氧

    void dealHeTangStepData(List<HeTangStepRecord> stepRecords);//STEP计步

    void dealHeTangSportData(List<HeTangSportRecord> sportRecords);//SPORT运动

    void dealHeTangBloodData(List<BloodSample> bloodSamples);//BP血压

    /**
     * ECG arrives as one EcgRecord, while the other HeTang handlers take record lists or a single
     * total or config object.
     */
    void dealHeTangEcgData(EcgRecord ecgRecord); //ECG心电

    void dealHeTangSleepData(List<HeTangSleepDay> sleepDays);//SLEEP睡眠

    void dealHeTangTodayTotalData(HeTangTodayTotal todayTotal);//TODAY_TOTAL今日数据

    void dealHeTangBandConfig(HeTangBandConfig heTangBandConfig);//手环配置信息

    /**
     * The alarms here are htsmart WristbandAlarm objects, a different type from the CRPAlarmInfo
     * list given to dealMYAlarmClockData, so the two need separate conversion.
     */
    void dealHeTangAlarmData(List<WristbandAlarm> alarms);//闹钟信息

    //删除手环当前日期的数据
    void deleteHeTangTodayData();

    @Override
    void getOfflineMap();//获取离线地图

    void getGame(int type);

    void refreshStravaOauthToken(String refreshToken);

    /**
     * Takes the same productId and version int pair that bindDevice and updateFirmwareVersion
     * begin with.
     */
    void requestDeviceAdapterInfo(int productId, int version);

    /**
     * The five String parameters run in a row, so the compiler cannot catch a misordered call.
     * deviceName, mac, model, firmwareVersion and sign must be passed in this order.
     */
    void requestDeviceAuth(String deviceName, String mac, String model, String firmwareVersion, String sign);

    /**
     * Latitude comes before longitude here and in requestWeatherInfo. Both are double, so a
     * swapped call compiles.
     */
    void requestRealWeatherInfo(double latitude, double longitude);

    void requestWeatherInfo(double latitude, double longitude);

    /**
     * Here type comes before deviceType, the reverse of requestQRCodeData(int, Integer). Both are
     * int here, so exchanging them compiles.
     */
    void saveQRCodeData(String content, int type, int deviceType, String path);

    /**
     * Unlike the raw lists elsewhere in this interface, this list is typed, so element types are
     * checked at compile time.
     */
    void saveSportGspData(List<SportDetailData> sportDetails);

    void uploadHealthConnect();

    void uploadStrava();

    void verifyAmzMac(String mac);

    @Override
    void bindDevice(int productId, int version, String type, String mac, String cfYDevCode);

    @Override
    void bindDevice(int productId, int version, String type, String mac, String cfYDevCode, String firmwareVersion);

    @Override
    void cancelAccount();

    @Override
    void checkEmailVerifyCode(String email, String verifyCode);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkPhoneVerifyCode(int type, String areaCode, String phone, String verifyCode);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void clearDialData();

    @Override
    void clearQRCode(Integer type);

    @Override
    void deleteAllWeight();

    @Override
    void deleteSleepData(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteWeightPlan();

    @Override
    void downloadFirmwareFile(List firmwareList, String savePath, List fileList);

    @Override
    void downloadMedal();

    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int number);

    @Override
    void findByUpdateTime();

    @Override
    void findCurrentUser();

    @Override
    void getAuthInfo(String platform, String code);

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getMensturalHistory();

    @Override
    void getRecentEcg();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void handleQRCode(String content);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginEmailVerCode(String email, String verifyCode);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginGoogleWithId(String id, String name, String email);

    @Override
    void loginOneStep(String loginToken, String accessToken);

    @Override
    void loginPhone(String phone, String password);

    @Override
    void loginPhoneVerCode(String areaCode, String phone, String verifyCode);

    @Override
    void loginQQ(String openId, String accessToken);

    @Override
    void loginTwitter(String token);

    @Override
    void loginWeChat(String code);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void pointComplete(int pointId, int value);

    @Override
    void queryAllSport();

    @Override
    void queryBanner(String language, String position, int page, int size);

    @Override
    void queryCourse(String type);

    /**
     * The medal overloads return a raw List, so assigning the result to a typed list raises an
     * unchecked-conversion warning.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String date, int type);

    @Override
    List queryMedal(boolean achieved, int type);

    @Override
    void queryMedal();

    @Override
    void queryWeight();

    @Override
    void registerEmail(String email, String password, String verifyCode);

    @Override
    void registerPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    void requestAppConfig();

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startDate, String endDate);

    /**
     * The two-argument form takes a primitive deviceType and a boxed type, so only type can be
     * null.
     */
    @Override
    void requestQRCodeData(int deviceType, Integer type);

    @Override
    void requestQRCodeData(Integer type);

    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentBo(int count);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int count);

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int count);

    @Override
    void requestRecentHeart(int count);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentTempature();

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestTemperatureData(String date);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int type, String areaCode, String phone);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int type, String areaCode, String phone);

    @Override
    void unbindDevice();

    @Override
    void updateBloodData();

    @Override
    void updateFirmwareVersion(int productId, int version);

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updatePasswordByEmail(String email, String password, String verifyCode);

    @Override
    void updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    void updateQRCode();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void updateUserInfo();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeadImage(File file);

    @Override
    void uploadHeartData();

    @Override
    void uploadMedal(List medals);

    @Override
    void uploadOxygenData();

    /**
     * Four consecutive ints follow content, with path last, and only their positions tell them
     * apart.
     */
    @Override
    void uploadQrCode(String content, int type, int x, int y, int size, String path);

    @Override
    void uploadSleepData();

    @Override
    void uploadSportData();

    /**
     * It sits apart from uploadSportData() but overloads it, and the order of declaration has no
     * effect on which one a call resolves to.
     */
    @Override
    void uploadSportData(List list);

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadStepData();

    @Override
    void uploadTemperatureData();
}
