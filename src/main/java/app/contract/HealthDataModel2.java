/*
 * Restates with @Override the repository contract inherited through WearDataRepository, grouped by
 * its section markers into steps, sleep, blood oxygen, temperature, heart rate, glucose, blood
 * pressure, sport, menstrual, weight scale, server, user account and QR code calls. Most metric
 * groups repeat one shape: local reads with no argument, one date string or a pair of strings, a
 * detail lookup from a summary record, a list save, a NoUpload query, an upload taking a MAC
 * string and a list, and an update taking a local id, a server id and a long time. Asynchronous
 * results come back through raw RxJava Flowables, synchronous ones as plain return values or void.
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

public interface HealthDataModel2 extends WearDataRepository {

    //============ 步数 ==============
    @Override
    Flowable getStepDataFromDao();

    /**
     * The step reads differ only by argument count: none, one date string, or a start and end
     * string; the string format is not fixed by these signatures.
     */
    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    /**
     * Synchronous: the calling thread waits until the StepData is returned, unlike the
     * Flowable-returning reads around it.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * Returns void, so the caller gets no completion or error signal other than an exception
     * thrown out of the call itself.
     */
    @Override
    void saveStepDataToDao(List<StepData> list);

    @Override
    void deleteStepData(String date);

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * Raw Flowable: the emitted element type is not declared, so a subscriber receives Object and
     * must cast to whatever the implementation emits.
     */
    @Override
    Flowable uploadStepData(String mac, List<StepData> list);

    /**
     * Takes a local step id, a server id and a long updateTime; the other metric groups repeat
     * this same three-argument update.
     */
    @Override
    Flowable updateStepData(String stepId, String serverId, long updateTime);

    /**
     * Returns a raw List directly, so callers cast each element themselves.
     */
    @Override
    List queryAllSport();


    //============ 睡眠 ==============
    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String date, String date2);

    /**
     * Chosen by argument type: getSleepDataFromDao(7) binds to this int form,
     * getSleepDataFromDao("7") to the one-String form, and a bare null also binds to the String
     * form because null cannot convert to int.
     */
    @Override
    Flowable getSleepDataFromDao(int num);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    void saveSleepDataToDao(List<SleepData> list);

    /**
     * Has the same parameter type as saveSleepDataToDao; only the method name tells the two apart,
     * so the caller must choose by name.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> serverSleepDataList);

    @Override
    void deleteSleep(String date);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable uploadSleepData(String mac, List<SleepData> list);

    @Override
    Flowable updateSleepData(String sleepId, String serverId, long updateTime);


    //============ 血氧 ==============
    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String date, String date2);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Shares its name with the one-argument oxygen detail lookup but returns a List instead of an
     * OxygenData, so adding the int changes the result type the caller must handle.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int message);

    @Override
    void saveOxygenDataToDao(List<OxygenData> list);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable uploadOxygenData(String mac, List<OxygenData> list);

    @Override
    Flowable updateOxygenData(String dataId, String serverId, long updateTime);


    //============ 体温 ==============
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String date);

    /**
     * Temperature has no two-date read; this int-typed lookup returns a raw List rather than a
     * TemperatureData.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int type);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> list);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable uploadTemperatureData(String mac, List<TemperatureData> list);

    @Override
    Flowable updateTemperatureData(String dataId, String serverId, long updateTime);


    //============ 心率 ==============
    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String date, String date2);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * Unlike the oxygen and glucose two-argument lookups, this int overload still returns a single
     * HeartData.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);

    @Override
    void saveHeartDataToDao(List<HeartData> list);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable uploadHeartData(String mac, List<HeartData> list);

    @Override
    Flowable updateHeartData(String dataId, String serverId, long updateTime);

    //============ 血糖 ==============
    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String date, String date2);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * Like the oxygen version, the int overload returns a raw List while the one-argument form
     * returns a GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int message);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> list);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable uploadGlucoseData(String mac, List<GlucoseData> list);

    @Override
    Flowable updateGlucoseData(String dataId, String serverId, long updateTime);

    //============ 血压 ==============
    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String date, String date2);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Mirrors the heart-rate pair: both blood detail overloads return a single BloodData.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int type);

    @Override
    void saveBloodDataToDao(List<BloodData> list);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable uploadBloodData(String mac, List<BloodData> list);

    @Override
    Flowable updateBloodData(String dataId, String serverId, long updateTime);


    //============ 运动 ==============

    @Override
    Flowable getSportDataFromDao(String date);

    /**
     * Sport has no argument-free getSportDataFromDao; getSportDataFromDaoLatest and
     * getSportDetailDataFromDao are the reads that take no argument.
     */
    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    void saveSportDataToDao(List<SportDetailData> list);

    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * Saves a single SportDetailData, while saveSportDataToDao takes a list of the same type.
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * Returns a raw List synchronously, while the other NoUpload queries in this group return
     * Flowables.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();


    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable uploadSportData(String mac, List<SportDetailData> list);

    @Override
    Flowable uploadSportNeedAnalysisData(String mac, List<SportDetailData> list);

    /**
     * Takes the image as a java.io.File together with the MAC and a data id string.
     */
    @Override
    Flowable uploadSportImage(String mac, File imageFile, String dataId);

    @Override
    Flowable updateSportData(String dataId, String serverId, long updateTime);

    @Override
    Flowable getRecentSport();


    @Override
    Flowable getRecentEcg();

    //============ 经期 ==============

    @Override
    Flowable getMenstrual(String startDate, String endDate);

    /**
     * Takes one date string, where getMenstrual takes a start and end pair.
     */
    @Override
    Flowable getMensturalHistory(String date);

    //============  体重体脂秤 ==============

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> list);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * Takes no arguments, unlike the single-record weight and plan saves above it.
     */
    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    /**
     * Range bounds are longs here, unlike the string dates used by the metric reads.
     */
    @Override
    Flowable downloadWeight(long startDate, long endDate);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable queryWeight();

    /**
     * Looks up by a device MAC string plus an int number; findByUpdateTime below takes the MAC
     * alone.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String deviceMac, int number);

    @Override
    Flowable findByUpdateTime(String deviceMac);

    //============  服务器 ==============

    @Override
    Flowable bindDevice(String deviceName, //设备名称
                        int type, //设备类型
                        int appId,
                        String mac,
                        String userId,
                        String token,
                        String sn,
                        String extra
    );

    @Override
    Flowable unbindDevice(String mac);

    /**
     * Version travels as an int, alongside the device name and int type.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceName, int type, int version);

    @Override
    Flowable requestAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void updateMedal(MedalData mallData);

    @Override
    void saveMedal(MedalData mallData);

    /**
     * Five synchronous queryMedal overloads are told apart by parameter types: (), (int), (int,
     * int), (String, int) and (String, int, int); for example queryMedal(mac, 2) binds to the
     * String-and-int form and queryMedal(1, 2) to the two-int form.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int activeType, int dataLong);

    @Override
    List queryMedal(String mac, int index);

    @Override
    List queryMedal(String mac, int index, int dataSize);

    /**
     * Returns a Flowable, while every queryMedal overload returns a List directly.
     */
    @Override
    Flowable uploadMedal(List<MedalData> allMedalList);

    @Override
    List queryMedal();

    @Override
    Flowable downloadMedal();

    /**
     * Synchronous AppConfigData read, next to the Flowable-returning requestAppConfig and the void
     * add and delete calls.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    @Override
    Flowable getHelpConfig();

    //============  用户 ==============

    //============ 邮箱 ver 登录 ==============
    @Override
    Flowable loginEmailVerCode(String email, String code);


    //============ anonymously ver 登录 ==============
    @Override
    Flowable loginAnonymously(String gaid);

    //============ email 登录 ==============
    @Override
    Flowable loginEmail(String email, String pwd);

    //============ phone verCode 登录 ==============
    @Override
    Flowable loginPhoneVerCode(String areaCode, String phone, String verCode);

    //============ 登录 ==============
    @Override
    Flowable loginPhone(String areaCode, String phone, String password);

    @Override
    Flowable loginOneStep(String account, String thirdName);

    //============ 注册 ==============
    @Override
    Flowable registerPhone(String areaCode, String phone, String password, String verCode);

    @Override
    Flowable registerEmail(String email, String password, String verCode);


    //============ 验证 ==============
    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone, String sig);

    /**
     * Same parameter list as sendRegisterPhoneVerifyCode; areaCode is an int in these calls and in
     * checkPhoneVerifyCode but a String in loginPhone, loginPhoneVerCode, registerPhone and
     * updatePasswordByPhone, so callers convert between the two forms.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String sig);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String phone, String code, String sig);


    //============ 修改 ==============
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);


    @Override
    Flowable updatePasswordByEmail(String email, String password, String code);

    @Override
    Flowable updatePasswordByPhone(String areaCode, String phone, String password, String code);

    /**
     * Takes the ServerUserInfo together with the icon as a File, where updateUserInfo takes the
     * ServerUserInfo alone.
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File headIconFile);

    /**
     * Takes only a reason string; no account or token argument is passed.
     */
    @Override
    Flowable cancelAccount(String reason);


    //============ 忘记密码-邮箱 ==============
    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    //============ 查找 ==============
    @Override
    Flowable findCurrentUser(String uid);

    @Override
    Flowable clearDialData();

    /**
     * Restated from the inherited contract: takes nothing and returns void, unlike the Flowable
     * calls around it.
     */
    @Override
    void onDestroy();


    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getAuthInfo(String platformType, String userId, String appId, String openId);

    @Override
    Flowable uploadQrCode(String mac,
                          String text,
                          int textId,
                          int style,
                          int position,
                          String pictureBase64String);

    /**
     * Synchronous: returns a QRCodeResp for a MAC directly, while the other QR calls return
     * Flowables or void.
     */
    @Override
    QRCodeResp handleQRCode(String mac);

    /**
     * 查询自定义二维码
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer deviceId);

    /**
     * deviceId is a boxed Integer, so null compiles; getQRCodeDataFromDao(5) resolves to the
     * one-argument form by boxing 5.
     */
    @Override
    Flowable getQRCodeDataFromDao(int textId, Integer deviceId);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * Takes primitive ints, unlike the Integer deviceId of the QR reads, so a null id cannot be
     * passed here.
     */
    @Override
    Flowable clearQRCodeData(int id, int deviceId);

    @Override
    Flowable clearQRCodeData(int id);

    @Override
    Flowable updateQRCode(String mac, Integer textId);

    @Override
    Flowable clearQRCode(String mac, Integer textId);

    /**
     * List counterpart of saveQRCodeDataToDao, returning void.
     */
    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> list);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable loginQQ(String access_token, String openId);

    /**
     * Takes an id token, email and nickname, where loginGoogle takes only an access token.
     */
    @Override
    Flowable loginGoogleWithId(String idToken, String email, String nickname);

    @Override
    Flowable loginGoogle(String accessToken);

    @Override
    Flowable loginFacebook(String accessToken);

    @Override
    Flowable loginTwitter(String authToken);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable pointComplete(int type, int taskScore);

    /**
     * Paging is by int page and pageSize, with position and lang as strings.
     */
    @Override
    Flowable queryBanner(String position, String lang, int page, int pageSize);

    @Override
    Flowable queryCourse(String categoryId);


}
