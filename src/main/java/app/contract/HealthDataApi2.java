/*
 * Declares one contract covering health readings (temperature, glucose, blood, heart, oxygen,
 * steps, sleep, sport, weight), medals, QR codes, device adapters, app config, device binding,
 * account login, registration and verification codes. Every member is marked @Override, so each
 * must match a method of WearDataRepository, and the compiler rejects any that does not. Reads and
 * remote calls return a raw Flowable, so the emitted item type is not fixed here and receivers
 * cast what they get. Save and delete calls return void, so their outcome is not reported through
 * a return value.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * 在本地app中与server交互的类
 */
public interface HealthDataApi2 extends WearDataRepository {

    /**
     * Takes a whole list, so callers store a batch of readings in one call.
     */
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    /**
     * The one-argument form returns a single GlucoseData, while the overload below with an int
     * interval returns a raw List, so the two differ in result type as well as arity.
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int timeInterval);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    /**
     * Takes no arguments and returns a raw Flowable, so nothing in this signature fixes what item
     * type is emitted.
     */
    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * Glucose reads come in three forms chosen by argument count: a start and end string pair, a
     * single date string, or no arguments. The signature does not fix the string format.
     */
    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * Both blood detail overloads return a BloodData, unlike the glucose and oxygen ones, so
     * passing an interval still yields one record rather than a List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int timeInterval);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao();

    /**
     * 获取体温数据
     */
    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Takes a TemperatureData and an int interval and returns a raw List. Temperature has no
     * interval-free detail overload in this interface.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int timeInterval);

    /**
     * 获取心率详细数据
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * 获取心率详细数据
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int timeInterval);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    /**
     * 获取心率数据
     */
    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao();

    /**
     * Follows the glucose pair: without an interval a single OxygenData comes back, and with one a
     * raw List.
     */
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int timeInterval);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    /**
     * 获取血氧数据
     */
    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao();


    /**
     * 获取步数数据
     */
    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao();

    /**
     * 获取步数详细数据
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * 获取步数数据  按区间
     */
    @Override
    Flowable getStepDataFromDao(String start, String end);


    /**
     * 获取离线地图数据
     */
    @Override
    Flowable getOfflineMap();

    /**
     * These no-argument Flowable methods take no date or id, so what they fetch is left entirely
     * to the implementation.
     */
    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * 获取在线帮助信息
     */
    @Override
    Flowable getHelpConfig();

    @Override
    Flowable requestAppConfig();

    /**
     * Returns AppConfigData directly, not wrapped in a Flowable as requestAppConfig is, so the
     * value is in hand when the call returns.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    /**
     * 更新设备版本信息
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceName, int version, int versionId);

    /**
     * 保存用户称重记录
     *
     * @param weight 称重记录
     */
    @Override
    void saveWeight(Weight weight);

    /**
     * 清空用户所有称重记录
     */
    @Override
    void deleteAllWeight();

    /**
     * 保存用户目标体重
     */
    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * 删除体重计划
     */
    @Override
    void deleteWeightPlan();

    /**
     * 从云端下载称重记录
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);

    /**
     * 从云端下载称重计划
     */
    @Override
    Flowable downloadWeightPlan();

    /**
     * 查询所有称重记录
     */
    @Override
    Flowable queryWeight();

    /**
     * 查询运动详细数据
     */
    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * 保存运动数据(详细)
     *
     * @param sportDetailData 运动数据
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * 获取离线详细运动数据
     */
    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * 获取离线详细运动数据
     */
    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * Stores a list of SportDetailData, while saveSportDetailDataToDao above stores a single one
     * of the same type.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    /**
     * 获取最新一条运动数据
     */
    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    /**
     * Returns a SleepData directly and has no interval overload, unlike the glucose, blood, heart
     * and oxygen detail methods.
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * 根据时间段获取数据
     */
    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    /**
     * 获取某一日的睡眠数据
     */
    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * Java picks among the getSleepDataFromDao overloads at compile time by static argument type:
     * an int count selects this one, one String the date form, two Strings the range form.
     */
    @Override
    Flowable getSleepDataFromDao(int number);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    /**
     * Has the same parameter type as saveSleepDataToDao, so only the name tells the two apart, and
     * calling the wrong one still compiles.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDetailDataList);


    /**
     * deleteSleep and deleteStepData each take one String and return void, so the caller gets no
     * result back from a delete.
     */
    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String startTime);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    /**
     * Each upload method pairs a device id with a list of records and returns a raw Flowable, so
     * the outcome arrives through subscription, not as a return value.
     */
    @Override
    Flowable uploadSleepData(String deviceId, List<SleepData> sleepDataDay);


    @Override
    Flowable uploadStepData(String deviceId, List<StepData> stepDataDay);

    @Override
    Flowable uploadTemperatureData(String deviceId, List<TemperatureData> stepDataDay);

    @Override
    Flowable uploadBloodData(String deviceId, List<BloodData> stepDataDay);

    @Override
    Flowable uploadGlucoseData(String deviceId, List<GlucoseData> glucoseDataDay);

    @Override
    Flowable uploadHeartData(String deviceId, List<HeartData> stepDataDay);

    @Override
    Flowable uploadOxygenData(String deviceId, List<OxygenData> stepDataDay);

    /**
     * Each update method takes a device id, a date string and a long timestamp as separate values,
     * so callers supply both the date and the timestamp.
     */
    @Override
    Flowable updateSleepData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateStepData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateTemperatureData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateBloodData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateGlucoseData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateHeartData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateOxygenData(String deviceId, String date, long timestamp);

    @Override
    Flowable updateSportData(String deviceId, String date, long timestamp);

    /**
     * Six of the eight parameters are Strings, so swapping any two of them still compiles.
     * Arguments must follow the declared order exactly.
     */
    @Override
    Flowable bindDevice(String deviceId, int protocolType, int deviceType, String version, String channel, String appInfo, String token, String bindInfo);

    @Override
    Flowable uploadQrCode(String qrCodeInfo, String qrCodeType, int width, int height, int imageType, String marginType);

    /**
     * imageType is a boxed Integer here and in clearQRCode, so null can be passed, whereas
     * uploadQrCode takes a primitive int.
     */
    @Override
    Flowable updateQRCode(String qrCodeInfo, Integer imageType);

    @Override
    Flowable clearQRCode(String qrCodeInfo, Integer imageType);

    @Override
    Flowable unbindDevice(String version);

    @Override
    Flowable clearDialData();

    /**
     * There are two overloads: one with an int size first, and one with only the nullable Integer
     * type.
     */
    @Override
    Flowable getQRCodeDataFromDao(int size, Integer qrCodeType);

    @Override
    Flowable getQRCodeDataFromDao(Integer qrCodeType);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    /**
     * The overload is chosen by arity: two ints give a from/to pair, and one int gives a clear
     * type.
     */
    @Override
    Flowable clearQRCodeData(int from, int to);

    @Override
    Flowable clearQRCodeData(int clearType);

    /**
     * Returns QRCodeResp directly, not a Flowable, so the result is available when the call
     * returns.
     */
    @Override
    QRCodeResp handleQRCode(String openId);

    /**
     * 匿名登录
     */
    @Override
    Flowable loginAnonymously(String deviceId);

    /**
     * 微信登录
     */
    @Override
    Flowable loginWeChat(String code);

    /**
     * facebook登录
     */
    @Override
    Flowable loginFacebook(String fidToken);

    /**
     * twitter登录
     */
    @Override
    Flowable loginTwitter(String tidToken);


    /**
     * Needs both an open id and an access token, where most other social logins here take a single
     * token.
     */
    @Override
    Flowable loginQQ(String openId, String accessToken);

    /**
     * email登录
     */
    @Override
    Flowable loginEmail(String email, String password);

    /**
     * google登录
     */
    @Override
    Flowable loginGoogle(String gIdToken);


    /**
     * Takes three Strings in the order googleId, guid, guaccount, as an alternative to the
     * single-token loginGoogle.
     */
    @Override
    Flowable loginGoogleWithId(String googleId, String guid, String guaccount);
    /**
     * phone登录
     */
    @Override
    Flowable loginPhone(String areaCode, String phoneNumber, String verCode);

    /**
     * 一键式登录
     */
    @Override
    Flowable loginOneStep(String socialToken, String phoneNumber);

    /**
     * Here the order is areaCode, phone, password, verifyCode, but registerPhone uses areaCode,
     * newPassword, phone, verifyCode. All are Strings, so a mixed-up order compiles silently.
     */
    @Override
    Flowable updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    /**
     * updatePasswordByEmail and registerEmail share the order newPassword, email, verifyCode.
     */
    @Override
    Flowable updatePasswordByEmail(String newPassword, String email, String verifyCode);

    @Override
    Flowable registerEmail(String newPassword, String email, String verifyCode);

    @Override
    Flowable registerPhone(String areaCode, String newPassword, String phone, String verifyCode);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /**
     * The area code is an int here, in sendRegisterPhoneVerifyCodeV2 and in checkPhoneVerifyCode,
     * but a String in loginPhone, registerPhone and updatePasswordByPhone.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int mobileAreaCode, String phone, String language);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int mobileAreaCode, String phone, String language);

    @Override
    Flowable sendForgetEmailVerifyCode(String newPassword);

    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String phone, String verifyCode, String protocolCheck);

    @Override
    Flowable checkForgetEmail(String verifyCode);

    @Override
    Flowable checkRegisterEmail(String email);


    /**
     * Takes both the email and the code, while checkForgetEmail takes only a code and
     * checkRegisterEmail only an email.
     */
    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);
    /**
     * 上传头像
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File headFile);

    /**
     * Returns a raw List directly, so element types are unchecked and a wrong cast fails only when
     * an element is read.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable queryBanner(String language, String labelKey, int limitBeg, int limitEnd);

    @Override
    Flowable queryCourse(String labelKey);

    /**
     * 保存勋章数据
     *
     * @param medalData 勋章数据
     */
    @Override
    void saveMedal(MedalData medalData);

    /**
     * 更新勋章数据
     *
     * @param medalData 勋章数据
     */
    @Override
    void updateMedal(MedalData medalData);


    /**
     * Five queryMedal overloads are resolved at compile time: (String, int), (int), (int, int),
     * (String, int, int) and no arguments. For example, one int literal picks the single-int form
     * and two ints pick the level form.
     */
    @Override
    List queryMedal(String behavior, int number);

    @Override
    List queryMedal(int number);

    @Override
    List queryMedal(int level, int number);

    @Override
    List queryMedal(String behavior, int level, int number);

    @Override
    List queryMedal();

    /**
     * 上传用户勋章
     *
     * @param medals 勋章列表
     */
    @Override
    Flowable uploadMedal(List<MedalData> medals);

    /**
     * 下载用户勋章
     */
    @Override
    Flowable downloadMedal();

    /**
     * Returns a raw List directly, where the other NoUpload reads in this interface return a
     * Flowable.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * uploadSportData and uploadSportNeedAnalysisData take a token and the same list type, and
     * differ only in name.
     */
    @Override
    Flowable uploadSportData(String token, List<SportDetailData> sportRawDataList);


    @Override
    Flowable uploadSportImage(String sportCode, File file, String token);

    @Override
    Flowable uploadSportNeedAnalysisData(String userToken, List<SportDetailData> sportRawDataList);

    @Override
    Flowable loginPhoneVerCode(String account, String areaCode, String password);

    @Override
    Flowable loginEmailVerCode(String account, String password);

    @Override
    Flowable getMensturalHistory(String behavior);

    @Override
    Flowable getMenstrual(String startTime, String endTime);

    @Override
    Flowable findCurrentUser(String token);

    @Override
    Flowable findByUpdateTime(String id);

    @Override
    Flowable findByDevicePlanAndNumber(String deviceId, int number);

    @Override
    Flowable cancelAccount(String password);

    @Override
    Flowable getAuthInfo(String from, String code, String redirectUrl, String paramy);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * 积分上报
     */
    @Override
    Flowable pointComplete(int point, int pointDeviceType24);

    /**
     * Overloaded for a single record or a list, while deleteDeviceAdapterData takes a single
     * record only.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void onDestroy();
}
