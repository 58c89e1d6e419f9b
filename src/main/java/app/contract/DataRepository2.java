/*
 * Extends WearDataRepository, re-declaring inherited methods with @Override and adding queryTicket
 * as its only unannotated member. Asynchronous results come as a raw io.reactivex Flowable whose
 * items subscribers receive as Object and must cast; only queryTicket declares its element type.
 * For most metrics the local store offers an unfiltered read, a single-date read, a date-range
 * read and a read of records not yet uploaded. These sit beside void save*ToDao methods taking
 * typed lists and Flowable update*Data and upload*Data methods keyed by user id. Some calls, such
 * as handleQRCode, getAppConfigFromDao and the medal queries, return values directly.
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
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.TicketResult;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface DataRepository2 extends WearDataRepository {

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * All three parameters are Strings, and the code comes last here but before the password in
     * registerEmail, so a swapped argument still compiles.
     */
    @Override
    Flowable updatePasswordByEmail(String email, String password, String code);

    @Override
    Flowable updatePasswordByPhone(String areaCode, String phone, String password, String code);

    /**
     * Area code is an int here and in both send-code methods, but a String in
     * updatePasswordByPhone, loginPhoneVerCode, loginPhone and registerPhone.
     */
    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String phone, String code, String token);

    /** 邮箱验证码登录 **/
    @Override
    Flowable loginEmailVerCode(String email, String code);
    /** 邮箱密码登录 **/
    @Override
    Flowable loginEmail(String email, String password);
    /** 手机验证码登录 **/
    @Override
    Flowable loginPhoneVerCode(String areaCode, String phone, String code);
    @Override
    Flowable loginOneStep(String phone, String password);
    /** 手机密码登录 **/
    @Override
    Flowable loginPhone(String areaCode, String phone, String password);

    /** 第三方登录 WeChat **/
    @Override
    Flowable loginWeChat(String code);
    /** 第三方登录 Facebook **/
    @Override
    Flowable loginFacebook(String token);
    /** 第三方登录 QQ **/
    @Override
    Flowable loginQQ(String openId, String token);
    /** 第三方登录 Twitter **/
    @Override
    Flowable loginTwitter(String token);
    /** 第三方登录 Google **/
    @Override
    Flowable loginGoogle(String token);

    /** 注册邮箱 **/
    @Override
    Flowable registerEmail(String email, String verCode, String password);
    /** 注册邮箱验证码 **/
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /** 注册手机 **/
    @Override
    Flowable registerPhone(String areaCode, String phone, String verCode, String password);
    /** 注册手机验证码 **/
    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone, String token);

    /** 新注册手机验证码接口 **/
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String token);

    @Override
    Flowable queryWeight();

    @Override
    Flowable queryBanner(String type, String language, int page, int size);

    /**
     * Takes the user record along with the image file, while updateUserInfo takes only the user.
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo user, File cacheFile);

    /**
     * thirdToken precedes thirdId here but follows it in loginGoogleWithId; since all are Strings,
     * the compiler cannot catch a mix-up.
     */
    @Override
    Flowable getAuthInfo(String thirdMethod, String thirdToken, String thirdId, String os);

    @Override
    Flowable loginGoogleWithId(String thirdMethod, String thirdId, String thirdToken);

    @Override
    Flowable cancelAccount(String password);

    @Override
    Flowable loginAnonymously(String deviceId);

    Flowable<BaseEntity<TicketResult>> queryTicket(int page, int size, Integer orderId, Integer orderItemId);
    /** 处理二维码 **/
    @Override
    QRCodeResp handleQRCode(String qrCode);
    /** 上传常用二维码 **/
    @Override
    Flowable uploadQrCode(String qrCode, String logoUrl, int logoWidth, int logoHeight, int qrCodeSize, String tag);
    /** 查询常用二维码 **/
    @Override
    Flowable getQRCodeDataFromDao(Integer position);
    /** 查询常用二维码 **/
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer position);
    /** 更新常用二维码 **/
    @Override
    Flowable updateQRCode(String qrCode, Integer position);
    /** 清除常用二维码 **/
    @Override
    Flowable clearQRCode(String qrCode, Integer position);

    /** 离线地图 **/
    @Override
    Flowable getOfflineMap();

    @Override
    Flowable queryCourse(String date);

    @Override
    Flowable getHelpConfig();

    /**
     * language and countryId are adjacent ints, so the compiler does not check their order.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceId, int language, int countryId);

    /** 获取strava第三方授权Token **/
    @Override
    Flowable getStravaOauthToken(String data);

    @Override
    Flowable getMensturalHistory(String mac);

    @Override
    Flowable getMenstrual(String mac, String day);

    /**
     * App config is handled synchronously through addAppConfig, delAppConfig and
     * getAppConfigFromDao. requestAppConfig is the only one of the four returning a Flowable.
     */
    @Override
    void addAppConfig(AppConfigData appConfig);

    /**
     * Eight parameters, six of them Strings; userId comes first and extraInfo last, and a
     * misordered String argument still compiles.
     */
    @Override
    Flowable bindDevice(String userId, int deviceType, int deviceVersionId, String deviceId, String address, String sn, String pushToken, String extraInfo);

    @Override
    Flowable clearDialData();

    /**
     * Two overloads by arity: a type alone, or a type with an int position. Unlike clearQRCode,
     * position here is primitive and cannot be null.
     */
    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable clearQRCodeData(int type, int position);

    @Override
    void delAppConfig();

    /**
     * These delete calls return void, so the caller gets no completion signal and learns of
     * failure only through a thrown exception.
     */
    @Override
    void deleteAllWeight();

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);

    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadMedal();

    @Override
    Flowable downloadWeight(long uploadTime, long startTime);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int planNumber);

    @Override
    Flowable findByUpdateTime(String userId);

    @Override
    Flowable findCurrentUser(String userId);

    /**
     * Returns the config directly, so the value is available as soon as the call returns, with no
     * subscription.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * Blood reads come in four forms: no filter, one date, a start and end date, and
     * not-yet-uploaded records. The glucose, heart, oxygen, step and sleep reads below offer the
     * same set.
     */
    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    /**
     * Both blood detail overloads return a single BloodData; the glucose and oxygen position
     * overloads return a List instead.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int position);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    /**
     * With a position this overload returns a raw List, while the one-argument form returns a
     * single GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int position);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data, int position);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    /**
     * As with glucose, the position overload returns a raw List rather than an OxygenData.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int position);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getSleepDataFromDao();

    /**
     * Overloads are picked by argument type: getSleepDataFromDao(7) takes the day-count form, and
     * a String the single-date form.
     */
    @Override
    Flowable getSleepDataFromDao(int days);

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData data);

    /**
     * Sport reads have no unfiltered form; getSportDataFromDaoLatest and the detail readers cover
     * the rest.
     */
    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * Unlike the other not-yet-uploaded readers, this returns a raw List directly rather than a
     * Flowable.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    StepData getStepDetailDataFromStepData(StepData data);

    /**
     * Temperature's detail reader returns a raw List and, unlike the other metrics, is named
     * getTemperature; there is no date-range read for temperature.
     */
    @Override
    List getTemperature(TemperatureData data, int position);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    void onDestroy();

    @Override
    Flowable pointComplete(int activityId, int uploadPoint);

    @Override
    List queryAllSport();

    /**
     * Five queryMedal overloads resolve by argument types, and all return a raw List. For example,
     * queryMedal(1, 0) picks the (int, int) form and queryMedal(calendarType, 0, 1) the
     * three-argument String form.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int status);

    @Override
    List queryMedal(String calendarType, int status);

    @Override
    List queryMedal(String calendarType, int status, int achievedStatus);

    @Override
    Flowable requestAppConfig();

    /**
     * Save methods return void and take typed lists, so element types are checked at compile time,
     * unlike the raw List results above.
     */
    @Override
    void saveBloodDataToDao(List<BloodData> dataList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> dataList);

    @Override
    void saveHeartDataToDao(List<HeartData> dataList);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void saveOxygenDataToDao(List<OxygenData> dataList);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);

    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    /**
     * saveServerSleepDataToDao and saveSleepDataToDao share the same List<SleepData> parameter, so
     * the caller selects the path by name, not by type.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> dataList);

    @Override
    void saveSleepDataToDao(List<SleepData> dataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> dataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData data);

    @Override
    void saveStepDataToDao(List<StepData> dataList);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> dataList);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    Flowable unbindDevice(String deviceId);

    /**
     * Each update*Data call takes a user id, a date String and a long update time in that order,
     * and only the metric differs between them. updateMedal instead takes a MedalData and returns
     * void.
     */
    @Override
    Flowable updateBloodData(String userId, String date, long updateTime);

    @Override
    Flowable updateGlucoseData(String userId, String date, long updateTime);

    @Override
    Flowable updateHeartData(String userId, String date, long updateTime);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable updateOxygenData(String userId, String date, long updateTime);

    @Override
    Flowable updateSleepData(String userId, String date, long updateTime);

    @Override
    Flowable updateSportData(String userId, String date, long updateTime);

    @Override
    Flowable updateStepData(String userId, String date, long updateTime);

    @Override
    Flowable updateTemperatureData(String userId, String date, long updateTime);

    @Override
    Flowable updateUserInfo(ServerUserInfo user);

    /**
     * upload*Data calls pair a user id with a typed list; uploadMedal takes no user id, and
     * uploadSportImage sends a File with a name.
     */
    @Override
    Flowable uploadBloodData(String userId, List<BloodData> dataList);

    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> dataList);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> dataList);

    @Override
    Flowable uploadMedal(List<MedalData> medals);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> dataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> dataList);

    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> dataList);

    @Override
    Flowable uploadSportImage(String userId, File imageFile, String name);

    /**
     * Takes the same List<SportDetailData> as uploadSportData; the two are told apart only by
     * name.
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> dataList);

    @Override
    Flowable uploadStepData(String userId, List<StepData> dataList);

    @Override
    Flowable uploadTemperatureData(String userId, List<TemperatureData> dataList);

}
