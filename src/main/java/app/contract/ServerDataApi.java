/*
 * Declares the data layer that presenters call. It covers remote requests for account registration
 * and login, third-party login, user profile, device binding, firmware, uploads and downloads of
 * health records, QR codes, medals and watch faces. It also covers local reads and writes for the
 * same records and the stored app config. Remote calls and most range or token queries return
 * io.reactivex Flowable, while some local lookups return a value or List directly and most saves
 * and deletes return void. Every @Override member must already exist in HealthDataModel. The two
 * createDialface overloads and queryDialfaceCustomData are the only members without that
 * annotation, and the only ones with a generic Flowable type.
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
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.dial.DialCustomUploadResp;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.WatchFaceCustomBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * 服务器接口抽象类
 */
public interface ServerDataApi extends HealthDataModel{
    //=============================================授权相关===================================
    /**
     * 手机注册发送验证码
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String md5Pwd);

    /**
     * 手机注册发送验证码 V2 版本
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String md5Pwd);

    /**
     * 校验手机验证码
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String verifyCode, String md5Pwd);

    /**
     * 注册手机账号
     */
    @Override
    Flowable registerPhone(String countryCode, String phone, String password, String verifyCode);

    /**
     * 匿名登录
     */
    @Override
    Flowable loginAnonymously(String unionId);

    /**
     * 手机账号登录
     */
    @Override
    Flowable loginPhone(String countryCode, String account, String password);

    /**
     * 一键登录
     */
    @Override
    Flowable loginOneStep(String md5Account, String oneStepToken);

    /**
     * 手机账号动态码登录
     */
    @Override
    Flowable loginPhoneVerCode(String countryCode, String account, String verifyCode);

    /**
     * 获取忘记密码的验证码
     */
    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * 修改邮箱密码
     */
    @Override
    Flowable updatePasswordByEmail(String account, String verifyCode, String passwordMd5);

    /**
     * 修改手机账号密码
     */
    @Override
    Flowable updatePasswordByPhone(String countryCode, String account, String verifyCode, String passwordMd5);

    /**
     * 发送注册邮件验证码
     */
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /**
     * 邮箱注册
     */
    @Override
    Flowable registerEmail(String email, String password, String verifyCode);

    /**
     * 邮箱验证码登录
     */
    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    /**
     * 邮箱密码登录
     */
    @Override
    Flowable loginEmail(String email, String password);

    /**
     * 校验注册邮件验证码
     */
    @Override
    Flowable checkRegisterEmail(String email);

    /**
     * 校验忘记密码的邮件验证码
     */
    @Override
    Flowable checkForgetEmail(String securityCode);

    /**
     * 校验邮件验证码
     */
    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    /**
     * Strava授权获取 Token
     */
    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * 更新数据
     */
    @Override
    Flowable updateBloodData(String token, String url, long time);
    /**
     * Uses the same (token, url, time) shape as updateBloodData, repeated for each record type
     * down to updateGlucoseData. Because token and url are both String, passing them in swapped
     * order still compiles.
     */
    @Override
    Flowable updateHeartData(String token, String url, long time);
    @Override
    Flowable updateStepData(String token, String url, long time);
    @Override
    Flowable updateSleepData(String token, String url, long time);
    @Override
    Flowable updateSportData(String token, String url, long time);
    @Override
    Flowable updateTemperatureData(String token, String url, long time);
    @Override
    Flowable updateOxygenData(String token, String url, long time);

    @Override
    Flowable updateGlucoseData(String token, String url, long time);

    //================================三方授权登陆相关==============================================
    /**
     * 登录三方信息
     */
    @Override
    Flowable loginWeChat(String code);
    /**
     * Each third-party login takes a single code string, except loginQQ, which also needs an id.
     */
    @Override
    Flowable loginFacebook(String code);
    @Override
    Flowable loginQQ(String code, String id);
    @Override
    Flowable loginTwitter(String code);
    @Override
    Flowable loginGoogle(String code);
    /**
     * Unlike loginGoogle, this overload takes an openId, a name and an email instead of an
     * authorization code.
     */
    @Override
    Flowable loginGoogleWithId(String openId,String name,String useEmail);


    //================================用户信息相关==============================================
    @Override
    Flowable findCurrentUser(String operation);
    /**
     * The device is selected by its mac string, and the range is given as an int number of days.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String mac, int days);
    @Override
    Flowable findByUpdateTime(String mac);
    /**
     * The profile object and the image file travel in one request.
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File imageFile);
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    //================================后台绑定相关==============================================
    @Override
    Flowable bindDevice(String device_id,
                        int product_id,
                        int device_type,
                        String device_name,
                        String firmware_revision,
                        String manufacturer_name,
                        String hardware_revision,
                        String appVersion);
    @Override
    Flowable getOfflineMap();

    /**
     * Firmware lookup is keyed by model string, device type and chip id, all passed by position.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String model, int device_type, int relChipid);

    @Override
    Flowable unbindDevice(String device_id);

    /**
     * Returns the stored config directly rather than through a Flowable, so the lookup happens
     * inside the call.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * No replace method is declared here, so swapping the stored config means calling delAppConfig
     * and then addAppConfig.
     */
    @Override
    void delAppConfig();

    @Override
    void addAppConfig(AppConfigData config);

    /**
     * Fetches the config remotely, and storing the result is a separate step through addAppConfig.
     */
    @Override
    Flowable requestAppConfig();

    /**
     * This is a lifecycle hook with no parameters, and the interface does not define which calls
     * remain valid afterwards.
     */
    @Override
    void onDestroy();

    //===================================积分相关==============================================
    @Override
    Flowable pointComplete(int pointType, int relatedId);

    //===================================心电相关==============================================
    @Override
    Flowable getRecentEcg();
    @Override
    Flowable getRecentSport();

    //===================================文件上传/下载相关======================================
    @Override
    Flowable uploadBloodData(String token, List<BloodData> bloodDataList);
    /**
     * Uploads take a token plus a typed List, unlike the raw List and Flowable results elsewhere
     * in this interface.
     */
    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> glucoseDataList);
    @Override
    Flowable uploadHeartData(String token, List<HeartData> heartDataList);
    @Override
    Flowable uploadStepData(String token, List<StepData> stepDataList);
    @Override
    Flowable uploadSleepData(String token, List<SleepData> sleepDataList);
    @Override
    Flowable uploadTemperatureData(String token, List<TemperatureData> temperatureDataList);
    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> oxygenDataList);

    /**
     * Has the same parameter types as uploadSportData below, so only the method name selects which
     * request is sent.
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> sportDataList);
    @Override
    Flowable uploadSportData(String token, List<SportDetailData> sportDataList);
    /**
     * Takes a single File despite the parameter name, together with the record id it belongs to.
     */
    @Override
    Flowable uploadSportImage(String token, File imagePathList,String recordId);

    @Override
    Flowable downloadWeightPlan();
    /**
     * Both bounds are long values, and their unit is not fixed by this signature.
     */
    @Override
    Flowable downloadWeight(long timeFrom, long timeTo);
    @Override
    Flowable queryWeight();

    /**
     * Six positional parameters, where isPublic, type and subType are all ints, so the compiler
     * cannot catch an order mistake among them.
     */
    @Override
    Flowable uploadQrCode(String pic, String name, int isPublic, int type, int subType, String extra);

    //===================================基本数据获取相关==============================================
    @Override
    Flowable getBloodDataFromDao();
    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getHeartDataFromDao();
    @Override
    Flowable getStepDataFromDao();
    @Override
    Flowable getSportDetailDataFromDao();
    @Override
    Flowable getSportDetailDataNoUploadFromDao();
    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();
    /**
     * Returns a raw List directly instead of a Flowable, so the query finishes before the call
     * returns.
     */
    @Override
    List queryAllSport();


    @Override
    Flowable getSleepDataFromDao();
    @Override
    Flowable getTemperatureDataFromDao();
    @Override
    Flowable getOxygenDataFromDao();
    /**
     * The single-String overloads take a token, and the two-String overloads further down take a
     * start and end time. Overload choice depends only on the argument count, so a one-string call
     * never reaches the range query.
     */
    @Override
    Flowable getBloodDataFromDao(String token);
    @Override
    Flowable getGlucoseDataFromDao(String token);
    @Override
    Flowable getHeartDataFromDao(String token);
    @Override
    Flowable getStepDataFromDao(String token);
    @Override
    Flowable getSportDataFromDao(String token);
    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);
    @Override
    Flowable getSportDataFromDaoLatest();
    @Override
    Flowable getSleepDataFromDao(String token);
    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);
    /**
     * The int sleepDay overload sits beside the String token overload, so a String argument and an
     * int argument reach different queries.
     */
    @Override
    Flowable getSleepDataFromDao(int sleepDay);
    @Override
    Flowable getTemperatureDataFromDao(String token);
    @Override
    Flowable getOxygenDataFromDao(String token);
    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);
    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);
    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);
    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);
    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);
    /**
     * The NoUpload queries take no arguments and return a Flowable, one for each record type.
     */
    @Override
    Flowable getBloodDataNoUploadFromDao();
    @Override
    Flowable getHeartDataNoUploadFromDao();
    @Override
    Flowable getGlucoseDataNoUploadFromDao();
    @Override
    Flowable getStepDataNoUploadFromDao();
    @Override
    Flowable getSleepDataNoUploadFromDao();
    @Override
    Flowable getTemperatureDataNoUploadFromDao();
    @Override
    Flowable getOxygenDataNoUploadFromDao();
    /**
     * The flag overload below returns the same BloodData type, so the int only changes how the
     * result is built.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int flag);
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int flag);
    /**
     * For glucose, the flag overload returns a raw List instead of a single GlucoseData. Callers
     * must therefore handle a different result type depending on which overload they call.
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int flag);
    /**
     * Returns a raw List chosen by category, in the same style as the oxygen category overload
     * below.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int category);
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int category);
    /**
     * Returns its List directly rather than through a Flowable.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * Both current and size are ints passed by position after the two strings.
     */
    @Override
    Flowable queryBanner(String language, String source, int current, int size);

    //===================================基本数据操作相关==============================================
    @Override
    void deleteSleep(String startTime);
    /**
     * Deletes are keyed by a start-time string and return void, so completion is not observable
     * through the return value.
     */
    @Override
    void deleteStepData(String startTime);
    /**
     * There are single-object and list overloads, and the parameter type selects which one runs.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);
    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);
    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);
    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);
    @Override
    void saveStepDataToDao(List<StepData> stepDataList);
    /**
     * Saves one sport record, while saveSportDataToDao below takes a list.
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);
    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);
    /**
     * Has the same parameter type as saveSleepDataToDao, so only the method name selects which
     * path is used.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sportDataList);
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);
    @Override
    void saveOxygenDataToDao(List<OxygenData> OxygenDataList);
    /**
     * The weight plan and weight entries are saved and deleted through separate void methods.
     */
    @Override
    void saveWeightPlan(WeightPlan weightPlan);
    @Override
    void deleteWeightPlan();
    @Override
    void saveWeight(Weight weight);
    @Override
    void deleteAllWeight();
    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);
    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);
    /**
     * deviceId is a boxed Integer, so the signature accepts null, while sourceType in the overload
     * below is a primitive and cannot be null.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer deviceId);
    @Override
    Flowable getQRCodeDataFromDao(int sourceType, Integer deviceId);
    /**
     * The clear overloads take a primitive int device id, unlike the Integer used by the QR code
     * queries.
     */
    @Override
    Flowable clearQRCodeData(int sourceType);
    @Override
    Flowable clearQRCodeData(int sourceType, int deviceId);
    @Override
    Flowable cancelAccount(String reason);
    /**
     * Returns a QRCodeResp directly from the scanned text rather than through a Flowable.
     */
    @Override
    QRCodeResp handleQRCode(String scanMessage);
    /**
     * These calls use a boxed Integer device, so null is accepted by the signature.
     */
    @Override
    Flowable updateQRCode(String qr, Integer device);
    @Override
    Flowable clearQRCode(String qr, Integer device);

    @Override
    Flowable getHelpConfig();
    /**
     * Both arguments are Strings passed by position.
     */
    @Override
    Flowable getMenstrual(String deviceType, String deviceVersion);
    @Override
    Flowable getMensturalHistory(String strapAddress);

    /**
     * Here days is a String, while findByDevicePlanAndNumber takes days as an int.
     */
    @Override
    Flowable queryCourse(String days);

    @Override
    Flowable downloadMedal();

    /**
     * saveMedal and updateMedal are separate methods, so choosing insert or update is up to the
     * caller.
     */
    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable uploadMedal(List<MedalData> medalDataList);

    @Override
    List queryMedal();

    /**
     * These overloads filter by type, by type and level, by account and type, or by account, type
     * and level. The leading String versus int argument keeps them distinct.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int level);

    @Override
    List queryMedal(String account, int type);

    @Override
    List queryMedal(String account, int type, int level);

    /**
     * 表盘安装成功上传
     */
    @Override
    Flowable dialInstallSucceedUpload(
            String watchId,
            int success,
            int category,
            long dialId,
            String dialName
    );

    /**
     * 表盘安装成功上传
     */
    @Override
    Flowable dialInstallSucceedUpload(
            String watchId,
            int success,
            int category,
            long dialId,
            String dialName,
            int duration,
            String versionCode
    );

    /**
     * 表盘安装成功上传
     */
    @Override
    Flowable dialInstallSucceedUpload(
            String watchId,
            int success,
            int category,
            long dialId,
            String dialName,
            int duration,
            String versionCode,
            String downloadUrl,
            String thumbJpg,
            String thumbWebp
    );

    /**
     * 删除表盘
     */
    @Override
    Flowable clearDialData();

    /**
     * Returns a Flowable, unlike the void save methods for health records.
     */
    @Override
    Flowable saveDial(WatchFaceData watchFaceData);

    /**
     * The dial id is a boxed Long, so null fits the signature, and the result is a typed
     * BaseEntity wrapping DialCustomUploadResp.
     */
    Flowable<BaseEntity<DialCustomUploadResp>> createDialface(
            String fileName
            , File thumbnail
            , Long dialId
            , int screenShape
            , int tabId
            , int deviceType
    );

    /**
     * Extends the overload above with the dial file, a list of preview files and an int version,
     * and returns the same typed result.
     */
    Flowable<BaseEntity<DialCustomUploadResp>> createDialface(String dialName,
                                                              File dialFile,
                                                              List<File> previewFiles,
                                                              Long dialId,
                                                              int screenShape,
                                                              int tabId,
                                                              int deviceType,
                                                              int version);

    /**
     * deviceType is a String here, while both createDialface overloads take it as an int.
     */
    Flowable<BaseEntity<List<WatchFaceCustomBean>>> queryDialfaceCustomData(
            String deviceType,
            int tabId,
            int version);

    /**
     * Four Strings passed by position. keepAccessToken and token come first, matching the first
     * two arguments of ResponseView.onAuthInfoCallBack.
     */
    @Override
    Flowable getAuthInfo(String keepAccessToken, String token, String bindLevel, String integralType);
}
