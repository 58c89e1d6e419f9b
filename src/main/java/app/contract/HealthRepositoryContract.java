/*
 * Declares the repository contract for wearable health records (steps, sleep, heart, blood,
 * oxygen, temperature, glucose, sport) and the account, device, QR code, weight, medal and payment
 * calls around them. Most queries and server calls return RxJava Flowable streams, which do no
 * work until subscribed. Detail extraction, the config read, the sport and medal queries, and the
 * saves and deletes return directly. Most members redeclare WearDataRepository methods with
 * @Override and use raw Flowable or List, so callers must cast the elements. The members added
 * here return typed Flowable<BaseEntity<...>> results, except requestLocalDeviceAdapterInfo, which
 * returns a DeviceAdapterData directly.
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
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.SMGameOrder;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.PayClass;
import com.cylalia.lib_core.http.bean.PayClassOrderRequest;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.TicketResult;
import com.cylalia.lib_core.http.bean.VipConfig;
import com.cylalia.lib_core.http.bean.VipOrderRequest;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipTotal;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * 数据仓库
 */
public interface HealthRepositoryContract extends WearDataRepository {

    @Override
    void onDestroy();

    //统计步数当前时间与开始时间间的所有步数
    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    //统计步数当天的所有步数
    @Override
    Flowable getStepDataFromDao(String date);

    /**
     * Step reads come in three overloads: a start/end pair, a single date, and this unfiltered
     * form. Dates are passed as plain strings, so their format is left to the implementation.
     */
    @Override
    Flowable getStepDataFromDao();

    /**
     * Pairs with uploadStepData, which takes a device code and a List<StepData>. Every data type
     * here has the same NoUpload read and upload pair.
     */
    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * Returns a StepData directly rather than a Flowable, so the result is produced synchronously
     * on the caller's thread; the same holds for the other ...DetailDataFrom... methods.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    //统计睡眠当前时间与开始时间间的所有睡眠数据
    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    //统计睡眠当天的所有睡眠数据
    @Override
    Flowable getSleepDataFromDao(String date);

    /**
     * The only read keyed by a count instead of date strings; the contract sets no range for size,
     * so zero or negative values are handled by the implementation.
     */
    @Override
    Flowable getSleepDataFromDao(int size);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * Sleep and step detail have only this single-record form, while heart, blood, oxygen and
     * glucose also have an overload that takes a size.
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    /**
     * With a size, the heart and blood detail overloads return their record type, whereas the
     * oxygen and glucose ones return a raw List.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int size);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int size);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    /**
     * Raw List result: its elements come back as Object and the caller must cast them.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int size);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Temperature has no start/end overload, unlike the other vitals; only a single date or no
     * filter is offered.
     */
    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Temperature's size-taking helper is named differently from the other detail methods but has
     * the same shape: a record and a size in, a raw List out.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int size);

    /**
     * Returns AppConfigData directly; requestAppConfig further down is the Flowable-based config
     * call.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    //保存称重
    @Override
    void saveWeight(Weight weight);

    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int size);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * By name this read feeds uploadSportNeedAnalysisData, which takes a device code and a
     * List<SportDetailData>. This raw Flowable does not fix its element type.
     */
    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * Filters by an int status plus a boxed Integer type. The other overload filters by type
     * alone. The boxed type admits null, and what null means is left to the implementation.
     */
    @Override
    Flowable getQRCodeDataFromDao(int status, Integer type);

    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    /**
     * Unlike the other QR code members, this returns a QRCodeResp directly, so its work runs
     * synchronously on the calling thread.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    @Override
    Flowable updateQRCode(String appDeviceId, Integer type);

    @Override
    Flowable findByUpdateTime(String utc);

    /**
     * Email sign-up is split across sendRegisterEmailVerifyCode, checkEmailVerifyCode and
     * registerEmail, the last taking the verify code as well as the password. Each returns its own
     * Flowable, so chaining them is the caller's job.
     */
    @Override
    Flowable sendRegisterEmailVerifyCode(String username);

    @Override
    Flowable checkEmailVerifyCode(String username, String verifyCode);

    @Override
    Flowable registerEmail(String username, String password, String verifyCode);

    @Override
    Flowable loginEmail(String username, String password);

    /**
     * 登录
     *
     * @param username 手机号
     * @param password 密码
     */
    @Override
    Flowable loginPhone(String countryCode, String username, String password);

    @Override
    Flowable loginEmailVerCode(String username, String verifyCode);

    /**
     * 手机验证码登录
     *
     * @param username
     * @param verifyCode
     * @param countryCode
     * @return
     */
    @Override
    Flowable loginPhoneVerCode(String username, String verifyCode, String countryCode);

    /**
     * 手机注册
     *
     * @param countryCode 国家码
     * @param username    用户名
     * @param password    密码
     * @param verifyCode  验证码
     */
    @Override
    Flowable registerPhone(String countryCode, String username, String password, String verifyCode);


    /**
     * Phone verification takes the country code as an int plus an extra uuCode, while loginPhone,
     * registerPhone and updatePasswordByPhone take it as a String. A caller holding one form must
     * convert it for the other.
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String verifyCode, String uuCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String uuCode);

    /**
     * Same parameters as sendRegisterPhoneVerifyCode; the contract distinguishes the two only by
     * name.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String uuCode);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String phone, String password, String verifyCode);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String username);


    /**
     * Takes the user record together with the file, whereas updateUserInfo sends the record alone.
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable findCurrentUser(String token);

    @Override
    Flowable checkRegisterEmail(String email);

    DeviceAdapterData requestLocalDeviceAdapterInfo(int deviceType, int version);

    /**
     * 可以是更新和保存
     *
     * @param deviceAdapterData
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * List overload of saveDeviceAdapterData. Both forms are void, so a failed save is not
     * reported through the return value.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);


    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);


    /**
     * 上传温度数据
     *
     * @param temperatureDataList
     */
    @Override
    Flowable uploadTemperatureData(String deviceCode, List<TemperatureData> temperatureDataList);

    /**
     * Every data upload takes a device code plus a typed list and returns a raw Flowable;
     * uploadSportImage instead takes a single File and a path string.
     */
    @Override
    Flowable uploadBloodData(String deviceCode, List<BloodData> bloodDataList);

    @Override
    Flowable uploadHeartData(String deviceCode, List<HeartData> heartDataList);

    @Override
    Flowable uploadOxygenData(String deviceCode, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadGlucoseData(String deviceCode, List<GlucoseData> glucoseDataList);

    @Override
    Flowable uploadStepData(String deviceCode, List<StepData> stepDataList);

    @Override
    Flowable uploadSleepData(String deviceCode, List<SleepData> sleepDataList);

    @Override
    Flowable uploadSportData(String deviceCode, List<SportDetailData> sportDetailDataList);

    @Override
    Flowable uploadSportImage(String deviceCode, File file, String path);

    @Override
    Flowable uploadSportNeedAnalysisData(String deviceCode, List<SportDetailData> sportNeedAnalysisDataList);

    /**
     * Takes the QR contents with width, height, margin and format but no type, while
     * HealthSyncContract's uploadQrCode also takes an int type.
     */
    @Override
    Flowable uploadQrCode(String deviceCode, String contents, int width, int height, int margin, String format);

    /**
     * The update calls share one shape: a device code, a date string and a long updateTime. They
     * differ only in the data type they target.
     */
    @Override
    Flowable updateTemperatureData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateBloodData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateHeartData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateOxygenData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateGlucoseData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateStepData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateSleepData(String deviceCode, String date, long updateTime);

    @Override
    Flowable updateSportData(String deviceCode, String date, long updateTime);

    /**
     * Saves mirror the uploads as void methods taking typed lists. Sleep also has
     * saveServerSleepDataToDao. Sport and QR codes each have both a single-record and a list save.
     */
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDetailDataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> list);


    /**
     * Returns the sport records as a raw List directly, not as a Flowable.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable findByDevicePlanAndNumber(String appDeviceId, int dayTime);

    /**
     * Weight members mix forms: the plan lookup, the downloads and queryWeight return Flowables,
     * while saveWeight, saveWeightPlan and the two deletes are void.
     */
    @Override
    Flowable downloadWeightPlan();

    /**
     * Takes start and end as long values, unlike the string ranges used by the health reads.
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    Flowable queryWeight();

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    Flowable getHelpConfig();


    @Override
    Flowable unbindDevice(String appDeviceId);

    /**
     * Binding passes MAC, type, model, device code, rd, appDeviceId, device password and name in
     * one call, while unbindDevice needs only the appDeviceId.
     */
    @Override
    Flowable bindDevice(String mac, int deviceType, int deviceModel, String deviceCode, String rd, String appDeviceId, String devicePassword, String name);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable updateFirmwareVersionFromServer(String deviceCode, int deviceModel, int version);


    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleep(String date);

    /**
     * Medal writes are split into updateMedal and saveMedal, both void; uploadMedal and
     * downloadMedal return Flowables.
     */
    @Override
    void updateMedal(MedalData medalData);

    /**
     * 保存勋章
     *
     * @param medalData
     */
    @Override
    void saveMedal(MedalData medalData);


    @Override
    Flowable uploadMedal(List<MedalData> medalDatas);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable pointComplete(int state, int measurementPoint);

    @Override
    Flowable queryBanner(String osType, String language, int softMode, int httpOsType);

    @Override
    Flowable queryCourse(String language);


    @Override
    Flowable clearQRCode(String appDeviceId, Integer type);


    @Override
    Flowable getStravaOauthToken(String code);


    @Override
    Flowable getAuthInfo(String token, String platform, String channel, String deviceId);

    /**
     * Third-party logins take an openId, with loginQQ also taking a nickname. loginOneStep takes a
     * name and user id, and loginGoogleWithId adds a deviceId to those.
     */
    @Override
    Flowable loginQQ(String openId, String nickName);

    @Override
    Flowable loginWeChat(String openId);

    @Override
    Flowable loginGoogle(String openId);

    @Override
    Flowable loginFacebook(String openId);

    @Override
    Flowable loginTwitter(String openId);

    @Override
    Flowable loginOneStep(String name, String userId);

    @Override
    Flowable loginAnonymously(String deviceId);

    @Override
    Flowable loginGoogleWithId(String name, String userId, String deviceId);

    @Override
    Flowable cancelAccount(String passward);

    @Override
    Flowable getOfflineMap();

    /**
     * Added here rather than redeclared; it returns a typed Flowable<BaseEntity<VipTotal>> and
     * takes an int count and page.
     */
    Flowable<BaseEntity<VipTotal>> queryVip(int count, int page);

    /**
     * queryMedal has five overloads in this contract: no arguments, a type, a type and number, a
     * medal id and number, and a medal id, number and type. All return a raw List synchronously.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int number);


    @Override
    List queryMedal(String medalId, int number);

    /**
     * addOrder and syncPlayState are added here and return typed BaseEntity wrappers: addOrder
     * yields a PayClass, and syncPlayState yields a PayState for a gateway pay id.
     */
    Flowable<BaseEntity<PayClass>> addOrder(PayClassOrderRequest payClassOrder);

    Flowable<BaseEntity<PayState>> syncPlayState(String gateWayPayId);


    /**
     * Three VIP order variants take the same VipOrderRequest and return the same VipOrderResult
     * type; which one to call is the caller's choice.
     */
    Flowable<BaseEntity<VipOrderResult>> addVipOrder(VipOrderRequest vipOrderRequest);


    Flowable<BaseEntity<VipOrderResult>> addVipOrderWx(VipOrderRequest vipOrderRequest);

    Flowable<BaseEntity<VipOrderResult>> addVipOrderPP(VipOrderRequest vipOrderRequest);

    Flowable<BaseEntity<List<VipConfig>>> queryVipConfig(int language);

    Flowable<BaseEntity<DialBean>> queryDialfacePay2(String codeId, int page, int num, int language, int osType);

    /**
     * Mixes int and boxed Integer parameters: num and osType may be null here, while page and
     * toPage cannot.
     */
    Flowable<BaseEntity<TicketResult>> queryTicket(int page, int toPage, Integer num, Integer osType);

    /**
     * clearQRCodeData is overloaded by device model alone or by model and type, while clearQRCode
     * keys on an appDeviceId and a nullable type.
     */
    @Override
    Flowable clearQRCodeData(int deviceModel);

    Flowable<BaseEntity<SMGameOrder>> queryGameOrder(String codeId, Integer page, Integer num, int language, int osType);

    @Override
    Flowable clearDialData();

    @Override
    Flowable clearQRCodeData(int deviceModel, int type);

    /**
     * Keyed on an order number and an int status, whereas syncPlayState takes a gateway pay id.
     */
    Flowable<BaseEntity<PayState>> syncPlayStateNew(String orderNo, int status);

    @Override
    List queryMedal(String medalId, int number, int type);

    /**
     * Returns its result as a raw List directly, unlike the other NoUpload reads, which return
     * Flowables.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * Takes an address string, while getMenstrual below takes a start and end time; both return
     * raw Flowables.
     */
    @Override
    Flowable getMensturalHistory(String address);

    @Override
    Flowable getMenstrual(String startTime, String endTime);
}
