/*
 * Declares a second sub-interface of WearDataRepository. It restates, in its own order and with
 * its own parameter names, the kind of member list HealthDataRepository carries: raw Flowable
 * calls that deliver results to a subscriber, and direct-return calls for saves, deletes and some
 * reads. Neither interface extends the other, so a HealthDataService reference can't stand where a
 * HealthDataRepository is expected without a cast, though code typed to WearDataRepository accepts
 * either. Every member is marked @Override, so each must exist in the parent, and declaration
 * order here has no effect on behaviour.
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

public interface HealthDataService extends WearDataRepository {


    /**
     * All three sport uploads return a raw Flowable, so each emitted value reaches a subscriber
     * typed as Object and must be cast before use.
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String user_id, List<SportDetailData> dataList);

    @Override
    Flowable uploadSportImage(String sportTime, File file, String json);

    @Override
    Flowable uploadSportData(String user_id, List<SportDetailData> dataList);



    /**
     * The int slots are named qrcodeDecs, size and kind here but page, size and type in
     * HealthDataRepository; overriding matches on types alone, so only argument position ties a
     * value to a slot.
     */
    @Override
    Flowable uploadQrCode(String qrCode, String qrcodeDesc, int qrcodeDecs, int size, int kind, String address);


    /**
     * updateMedal and saveMedal take one MedalData and return void, while uploadMedal takes a list
     * and returns a Flowable, and downloadMedal takes nothing.
     */
    @Override
    void updateMedal(MedalData data);

    @Override
    void saveMedal(MedalData data);

    @Override
    Flowable unbindDevice(String macAddress);

    @Override
    Flowable updateFirmwareVersionFromServer(String mac, int deviceType, int firmwareVersion);

    @Override
    Flowable bindDevice(String mac, int deviceType, int bindType,
                        String callbackUrl, String adviceDeviceId, String deviceName,
                        String softwareVer, String hardwareVer);

    @Override
    Flowable loginAnonymously(String uuid);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable registerPhone(String countryCode, String phone, String pwd,
                           String code);

    @Override
    Flowable registerEmail(String email, String pwd, String verifyCode);

    @Override
    Flowable uploadHeadImage(ServerUserInfo sui, File file);

    @Override
    Flowable updateUserInfo(ServerUserInfo sui);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadMedal(List<MedalData> medalList);

    /**
     * Each login method takes only Strings, so the type checker can't catch credentials passed in
     * the wrong order, as with email and pwd here.
     */
    @Override
    Flowable loginEmail(String email, String pwd);

    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    @Override
    Flowable loginGoogle(String tokenId);

    @Override
    Flowable loginGoogleWithId(String tokenId, String googleId, String email);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginQQ(String openId, String accessToken);


    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginOneStep(String account, String pwd);

    @Override
    Flowable loginPhone(String countryCode, String account, String pwd);

    @Override
    Flowable loginWeChat(String authCode);

    /**
     * loginPhoneVerCode has the same three-String shape as loginPhone, so only the name separates
     * a call to one from a call to the other.
     */
    @Override
    Flowable loginPhoneVerCode(String countryCode, String account, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String account, String pwd, String verCode);

    @Override
    Flowable uploadStepData(String userId, List<StepData> data);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String day);

    @Override
    Flowable getStepDataFromDao(String from, String to);

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * getStepDetailDataFromStepData returns a StepData directly rather than a Flowable, so the
     * caller waits until the result is ready.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    void saveStepDataToDao(List<StepData> new_data);

    @Override
    void deleteStepData(String id);

    /**
     * Here the update parameters are serverId, content and localId, which HealthDataRepository
     * calls id, states and time; it is the same method either way.
     */
    @Override
    Flowable updateStepData(String serverId, String content, long localId);

    @Override
    Flowable getHelpConfig();

    @Override
    QRCodeResp handleQRCode(String qrcode);


    @Override
    Flowable queryWeight();

    @Override
    Flowable updateQRCode(String qrContent, Integer id);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);


    /**
     * Here the single-argument form names its Integer deviceType, and the two-argument form names
     * its pair cardStyle and mapStyle; HealthDataRepository names the same slots deviceId, type
     * and deviceId.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer deviceType);

    @Override
    Flowable getQRCodeDataFromDao(int cardStyle, Integer mapStyle);

    @Override
    Flowable uploadTemperatureData(String serverId, List<TemperatureData> temperatureDataList);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String queryDay);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable updateTemperatureData(String serverId, String content, long localId);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureData);



    @Override
    Flowable clearDialData();



    @Override
    Flowable queryCourse(String courseId);



    @Override
    Flowable checkEmailVerifyCode(String mail, String code);

    @Override
    Flowable checkForgetEmail(String mail);

    /**
     * Three Strings follow the int country code, so a phone, method and verification code given
     * out of order still compile.
     */
    @Override
    Flowable checkPhoneVerifyCode(int cCode, String phone,String method, String verCode);



    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String type);

    /**
     * This V2 method has exactly the same parameter list as sendRegisterPhoneVerifyCode, so
     * callers choose the version by name alone.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String type);


    @Override
    Flowable uploadHeartData(String userId, List<HeartData> heartDataList);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String queryDay);

    @Override
    Flowable getHeartDataFromDao(String from, String to);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int position);

    @Override
    Flowable updateHeartData(String serverId, String content, long localId);

    @Override
    void saveHeartDataToDao(List<HeartData> newData);



    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getRecentSport();


    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String queryDay);

    @Override
    Flowable getGlucoseDataFromDao(String from, String to);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * Of the two glucose detail overloads, only the position form returns a raw List; the
     * one-argument form returns a GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int position);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    Flowable updateGlucoseData(String serverId, String content, long localId);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> newData);


    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> glucoseDataList);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String queryDay);

    @Override
    Flowable getBloodDataFromDao(String from, String to);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int position);

    @Override
    Flowable updateBloodData(String serverId, String content, long localId);

    @Override
    void saveBloodDataToDao(List<BloodData> newData);


    @Override
    Flowable uploadBloodData(String userId, List<BloodData> bloodDataList);

    @Override
    Flowable cancelAccount(String account);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String queryDay);

    /**
     * getSleepDataFromDao has four overloads: none, an int, one String, and two Strings; the int
     * form and the single-String form each take one argument, so the argument type alone chooses
     * between them.
     */
    @Override
    Flowable getSleepDataFromDao(int length);

    @Override
    Flowable getSleepDataFromDao(String startCurrentDay,String startNextDay);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * deleteSleep returns void, like deleteStepData, so neither reports its outcome through a
     * stream.
     */
    @Override
    void deleteSleep(String id);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    void onDestroy();

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable findByUpdateTime(String updateTime);

    @Override
    Flowable findByDevicePlanAndNumber(String macAddress, int planNumber);


    @Override
    void saveSportDataToDao(List<SportDetailData> sportDatas);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    List queryAllSport();

    /**
     * Here the two overloads name their Strings startCurrentDay, startNextDay and day, while
     * HealthDataRepository uses startMonth, endMonth and startMonth; the names carry no weight in
     * resolving a call, only the count does.
     */
    @Override
    Flowable getSportDataFromDao(String startCurrentDay, String startNextDay);

    @Override
    Flowable getSportDataFromDao(String day);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable getMensturalHistory(String lastDay);

    @Override
    Flowable getMenstrual(String month, String lang);

    @Override
    Flowable getAuthInfo(String state, String code, String scope, String userType);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * The queryMedal counts are named page and pageNum here; all five forms return a raw List
     * directly rather than a Flowable.
     */
    @Override
    List queryMedal(int page, int pageNum);

    @Override
    List queryMedal(String dateTime, int page, int pageNum);

    @Override
    List queryMedal(int pagePosition);

    @Override
    List queryMedal(String dateTime, int pagePosition);

    @Override
    List queryMedal();


    /**
     * getTemperature's int is called type here and position in HealthDataRepository; either way it
     * is the same int slot.
     */
    @Override
    List getTemperature(TemperatureData data, int type);

    @Override
    Flowable pointComplete(int userId, int pointId);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> sleepDataList);

    @Override
    void saveWeight(Weight weight);

    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();


    @Override
    void saveServerSleepDataToDao(List<SleepData> serverSleepData);

    @Override
    void saveSleepDataToDao(List<SleepData> saveSleepData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * updateSportData and updateSleepData take sportId or sleepId, id and creatTime here, the same
     * String, String, long types that every update method uses.
     */
    @Override
    Flowable updateSportData(String sportId, String id, long creatTime);

    @Override
    Flowable updateSleepData(String sleepId, String id, long creatTime);

    @Override
    Flowable updatePasswordByEmail(String userId, String oldPwd, String newPassWord);

    @Override
    Flowable clearQRCode(String qrCode,Integer deviceId);

    /**
     * Both clearQRCodeData forms take only ints and return a Flowable, while clearQRCode takes a
     * String code and a boxed Integer.
     */
    @Override
    Flowable clearQRCodeData(int cardStyle, int mapStyle);

    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String queryDay);

    @Override
    Flowable getOxygenDataFromDao(String from, String to);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int position);

    @Override
    Flowable updateOxygenData(String serverId, String content, long localId);

    @Override
    void saveOxygenDataToDao(List<OxygenData> newData);


    @Override
    Flowable queryBanner(String appId, String shopId, int lang, int category);

    @Override
    void addAppConfig(AppConfigData appConfigData);

    /**
     * getAppConfigFromDao hands back its AppConfigData directly, so a caller gets the value
     * without subscribing.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();
}
