/*
 * Declares, as an interface only, the operations a health-data presenter offers: account sign-in,
 * verification and profile calls, uploads to a server, and local reads and writes for step, sleep,
 * heart, oxygen, glucose, blood, temperature, sport, weight, medal, contact and QR-code records.
 * Every method carries @Override except the three contact methods, so each restates a signature
 * inherited from WearDataRepository, and the compiler rejects any drift from it. Asynchronous
 * results come back as raw RxJava Flowable streams. The void save and delete methods return
 * nothing a caller can check. The interface holds no fields, so any shared state belongs to
 * implementing classes.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.ContactData;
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
 * Extending WearDataRepository means an implementation must also supply anything that interface
 * declares beyond the methods restated here.
 */
public interface HealthDataPresenter3 extends WearDataRepository {

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    /**
     * Flowable is used raw throughout, so each emitted item is typed Object and subscribers must
     * cast it; a wrong cast fails only at run time with a ClassCastException.
     */
    @Override
    Flowable requestAppConfig();

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void onDestroy();

    @Override
    Flowable uploadSportData(String userToken, List<SportDetailData> sportDataList);

    @Override
    Flowable uploadSportNeedAnalysisData(String userToken, List<SportDetailData> sportDataList);

    /**
     * The image goes in as a java.io.File with the sport's String id, and the user token is passed
     * on each call rather than held by the interface.
     */
    @Override
    Flowable uploadSportImage(String userToken, File file, String sportId);

    /**
     * This takes a whole list and the next method takes one SportDetailData; both are void, so a
     * caller that needs confirmation has to read the records back through the Flowable getters.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * This overloads the single-record saveDeviceAdapterData, and javac picks by the argument's
     * static type: a List<DeviceAdapterData> comes here, and a lone DeviceAdapterData goes to the
     * other form.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    Flowable clearQRCodeData(int userId);

    /**
     * This differs from the one-argument form only in arity, and deviceId comes first; since both
     * parameters are int, swapping deviceId and userId still compiles.
     */
    @Override
    Flowable clearQRCodeData(int deviceId, int userId);

    /**
     * Unlike the int-based clear methods, userId is a boxed Integer here, so a null compiles; if
     * an implementation unboxes it, that null throws a NullPointerException.
     */
    @Override
    Flowable clearQRCode(String content, Integer userId);

    @Override
    Flowable updateQRCode(String deSec, Integer userId);

    /**
     * Position, width and height are plain ints and timer is a String, and unlike the
     * health-record upload methods no user token is among the parameters.
     */
    @Override
    Flowable uploadQrCode(String secret, String content, int position, int width, int height, String timer);

    /**
     * This returns a QRCodeResp directly rather than a Flowable, so the calling thread waits for
     * the result.
     */
    @Override
    QRCodeResp handleQRCode(String content);

    @Override
    Flowable getQRCodeDataFromDao(Integer userId);

    /**
     * Boxing is mixed: deviceId is int and userId is Integer, so getQRCodeDataFromDao(3, 7) binds
     * 3 to deviceId and 7 to userId, while getQRCodeDataFromDao(7) autoboxes into the one-argument
     * form.
     */
    @Override
    Flowable getQRCodeDataFromDao(int deviceId, Integer userId);

    Flowable<List<ContactData>> getContactDataFromDao();

    /**
     * This returns the ContactData instead of void, unlike every other save method in this
     * interface.
     */
    ContactData saveContactDataToDao(ContactData contactData);

    List<ContactData> saveContactDataListToDao(List<ContactData> contactDataList);

    @Override
    Flowable clearDialData();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * The int type overload keeps HeartData as its return type, whereas the oxygen and glucose
     * overloads that take a type return a raw List.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);

    /**
     * This returns a raw List synchronously, so elements come out as Object and must be cast by
     * the caller.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int type);

    @Override
    Flowable uploadHeartData(String userToken, List<HeartData> heartDataList);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String mHeartDay);

    /**
     * The two-String form adds endDay after mHeartDay; heart, glucose, blood, step, sport and
     * oxygen all share this one-String and two-String getter pattern.
     */
    @Override
    Flowable getHeartDataFromDao(String mHeartDay, String endDay);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    /**
     * Update calls share one shape across record types: an id String, the data as a String, and a
     * long accessTime. Because the id and the data are both Strings, passing them in the wrong
     * order compiles without error.
     */
    @Override
    Flowable updateHeartData(String hrDataId, String hrData, long accessTime);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodList);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String mGlucoseDay);

    @Override
    Flowable getGlucoseDataFromDao(String mGlucoseDay, String endDay);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);


    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int type);

    @Override
    Flowable uploadGlucoseData(String userToken, List<GlucoseData> glucoseDataList);

    //BloodData
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Here the int type overload returns BloodData, unlike the glucose overload above, which
     * returns a raw List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int type);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String mBloodDay);

    @Override
    Flowable getBloodDataFromDao(String mBloodDay, String endDay);

    @Override
    Flowable uploadBloodData(String userToken, List<BloodData> bloodDataList);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDataFromDao(String mSportDay);

    @Override
    Flowable getSportDataFromDao(String mSportDay, String endDay);

    /**
     * This is a synchronous raw List, in contrast to the Flowable sport getters around it.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable uploadStepData(String userToken, List<StepData> stepDataList);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String mStepDay);

    @Override
    Flowable getStepDataFromDao(String mStepDay, String endDay);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void deleteStepData(String stepUuid);

    @Override
    Flowable updateStepData(String stepDataId, String stepData, long accessTime);

    @Override
    Flowable updateSportData(String sportDataId, String sportData, long accessTime);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable uploadSleepData(String userToken, List<SleepData> sleepDataList);

    /**
     * The int voConfig overload and the String mSleepDay overload sit side by side: an int
     * argument picks this form and a String picks the day form. getSleepDataFromDao(null) resolves
     * to the String form, since null cannot be an int.
     */
    @Override
    Flowable getSleepDataFromDao(int voConfig);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String mSleepDay);

    /**
     * The second String is named toVersion, not endDay as in the other record types' two-String
     * getters, so do not read it as the end of a day range without checking the implementation.
     */
    @Override
    Flowable getSleepDataFromDao(String mSleepDay, String toVersion);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void deleteSleep(String uuid);

    @Override
    Flowable updateSleepData(String sleepDataId, String sleepData, long accessTime);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable updatePasswordByEmail(String email, String verifyCode, String password);

    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String mobile, String language);

    /**
     * The V2 variant has exactly the same parameter list as sendRegisterPhoneVerifyCode, so which
     * one runs depends only on the method name called.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String mobile, String language);

    /**
     * Here countryCode is an int, while loginPhoneVerCode and updatePasswordByPhone take it as a
     * String, so callers moving between them must convert it themselves.
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String mobile, String verifyCode, String requestId);

    @Override
    Flowable loginPhoneVerCode(String countryCode, String mobile, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String mobile, String verifyCode, String password);

    @Override
    Flowable loginOneStep(String name, String password);

    @Override
    Flowable registerEmail(String username, String password, String verifyCode);

    @Override
    Flowable loginEmail(String username, String password);

    @Override
    Flowable registerPhone(String countryCode, String mobile, String password, String verifyCode);

    @Override
    Flowable loginPhone(String name, String mobile, String password);

    @Override
    Flowable loginFacebook(String accessToken);

    @Override
    Flowable loginTwitter(String accessToken);

    @Override
    Flowable loginGoogle(String accessToken);

    @Override
    Flowable loginGoogleWithId(String nickName, String accessToken, String account);

    @Override
    Flowable loginQQ(String avatar, String accessToken);

    @Override
    Flowable loginWeChat(String accessToken);

    @Override
    Flowable loginAnonymously(String accessToken);

    @Override
    Flowable cancelAccount(String appToken);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable unbindDevice(String token);

    /**
     * This takes eight parameters: the token, height and weight as ints, then five Strings. Since
     * the Strings are positional and of the same type, an out-of-order argument compiles silently.
     */
    @Override
    Flowable bindDevice(String appToken, int height, int weight, String birthday, String mac, String name, String sportGoal, String watchTime);

    @Override
    Flowable findCurrentUser(String watchTime);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File file);

    @Override
    Flowable findByUpdateTime(String updateTime);

    /**
     * The user id is a String here, while the QR-code methods take it as int or Integer.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String user_id, int device);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getAuthInfo(String code, String redirectUri, String redirectUriAfterBind, String timeZoneFull);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable queryBanner(String type, String language, int page, int pageSize);

    @Override
    Flowable queryCourse(String courseType);

    @Override
    Flowable getMenstrual(String mRqSource, String endTime);

    @Override
    Flowable getMensturalHistory(String startTime);

    /**
     * This returns a raw List synchronously for a TemperatureData and an int type, like the oxygen
     * and glucose detail overloads.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int type);

    @Override
    Flowable pointComplete(int rule, int amount);

    @Override
    Flowable updateTemperatureData(String temperatureDataId, String temperatureData, long accessTime);

    @Override
    Flowable uploadTemperatureData(String userToken, List<TemperatureData> temperatureDataList);

    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * Temperature has no two-String range overload, unlike heart, glucose, blood, step, sport and
     * oxygen, so a single String time is the only filter.
     */
    @Override
    Flowable getTemperatureDataFromDao(String time);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> insertTemperatureData);

    @Override
    void saveWeightPlan(WeightPlan data);

    @Override
    Flowable queryWeight();

    @Override
    void saveWeight(Weight weight);

    @Override
    Flowable downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    /**
     * The bounds are longs, unlike the String day parameters of the other getters.
     */
    @Override
    Flowable downloadWeight(long from, long to);

    @Override
    void deleteAllWeight();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable uploadMedal(List<MedalData> medalDataList);

    @Override
    Flowable downloadMedal();

    /**
     * Five synchronous queryMedal overloads are told apart by arity and first parameter type:
     * queryMedal(2, 1) binds to (int type, int level), while a String time plus an int binds to
     * (String time, int type).
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int level);

    @Override
    List queryMedal(String time, int type);

    @Override
    List queryMedal(String time, int type, int level);

    @Override
    List queryMedal();


    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String mOxygenDay);

    @Override
    Flowable getOxygenDataFromDao(String mOxygenDay, String endDay);

    @Override
    Flowable uploadOxygenData(String userToken, List<OxygenData> oxygenDataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    Flowable updateOxygenData(String oxygenDataId, String oxygenData, long accessTime);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable updateBloodData(String bloodDataId, String bloodData, long accessTime);

    @Override
    Flowable updateGlucoseData(String glucoseDataId, String glucoseData, long accessTime);

    /**
     * Both flags are ints rather than booleans, so any int value compiles; this signature sets no
     * range on them.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String token, int openDfu, int openNewEcg);
}
