/*
 * Declares the data-access contract for the health features, restating the methods of
 * WearDataRepository and adding menstrual-record calls. Its members come in two kinds. Most return
 * a raw RxJava Flowable, which hands results only to subscribers and emits untyped items that the
 * subscriber must cast. The rest return a value or void directly, so they finish on the calling
 * thread. Record kinds such as blood, glucose, heart, oxygen, sleep, step and temperature repeat
 * one naming pattern: ...FromDao queries, ...NoUploadFromDao queries, save...ToDao writes,
 * upload... calls taking typed lists, and ...Detail... expanders.
 */
package app.contract;

import com.haibin.calendarview.Calendar;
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
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface HealthModel extends WearDataRepository {

    /**
     * Returns void, so a caller gets no handle to wait on or observe whatever work an
     * implementation does here.
     */
    @Override
    void onDestroy();

    /**
     * The account methods take every credential as a plain String and return a raw Flowable. The
     * item type is not fixed here, so subscribers must cast what they receive.
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable loginGoogle(String idToken);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginQQ(String openId, String accessToken);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable loginGoogleWithId(String id, String token, String account);

    @Override
    Flowable loginOneStep(String countryCode, String account);

    @Override
    Flowable loginAnonymously(String deviceId);

    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginPhoneVerCode(String account, String countryCode, String verCode);

    @Override
    Flowable loginPhone(String account, String countryCode, String password);

    @Override
    Flowable registerPhone(String account, String countryCode, String password, String verCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int type, String validateReport, String accountType);

    /**
     * Has exactly the same parameter types as sendRegisterPhoneVerifyCode, so only the method name
     * picks between the two.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int type, String validateReport, String accountType);

    @Override
    Flowable registerEmail(String email, String password, String verCode);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable checkPhoneVerifyCode(int type, String verifyCode, String validateReport, String accountType);

    @Override
    Flowable updatePasswordByPhone(String newPwd, String account, String countryCode, String verCode);

    @Override
    Flowable updatePasswordByEmail(String newPwd, String email, String verCode);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkEmailVerifyCode(String verCode, String email);

    /**
     * The update*Data methods take their payload already serialized as a String plus a long
     * syncTime. The upload*Data methods further down take typed lists instead, so the caller does
     * the serializing here.
     */
    @Override
    Flowable updateSportData(String userId, String sportData, long syncTime);

    @Override
    Flowable updateHeartData(String userId, String heartData, long syncTime);

    @Override
    Flowable updateStepData(String userId, String stepData, long syncTime);

    @Override
    Flowable updateTemperatureData(String userId, String temperatureData, long syncTime);

    @Override
    Flowable updateBloodData(String userId, String bloodData, long syncTime);

    @Override
    Flowable updateGlucoseData(String userId, String glucoseData, long syncTime);

    @Override
    Flowable updateSleepData(String userId, String sleepData, long syncTime);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File headImageFile);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable unbindDevice(String key);

    @Override
    Flowable updateOxygenData(String userId, String bloodOxygenData, long syncTime);

    @Override
    Flowable getMensturalHistory(String date);

    Flowable<BaseEntity> updateMensturalHistory(String date, MensturalHistory2 mensturalHistory);

    @Override
    Flowable clearDialData();

    /**
     * Takes eight positional parameters, six of them Strings. Swapping two String arguments still
     * compiles, so argument order must be checked by hand.
     */
    @Override
    Flowable bindDevice(String clientId, int deviceType, int deviceId, String bluetoothName, String deviceVersion, String sysVersion, String hardwareVersion, String pairNumber);

    @Override
    Flowable findByDevicePlanAndNumber(String telephoneId, int plan);

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable cancelAccount(String account);

    @Override
    Flowable uploadBloodData(String userId, List<BloodData> bloodDataList);

    @Override
    Flowable uploadStepData(String userId, List<StepData> stepDataList);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> heartDataList);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> sportDataList);

    /**
     * Same parameter types as uploadSportData, so only the name selects between them.
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> sportDataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> sleepDataList);

    @Override
    Flowable uploadTemperatureData(String userId, List<TemperatureData> temperatureDataList);

    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> glucoseDataList);

    @Override
    Flowable pointComplete(int pointType, int value);

    @Override
    Flowable queryBanner(String bannerType, String language, int offset, int customerType);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getAuthInfo(String from, String clientId, String clientSecret, String code);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable downloadMedal();

    /**
     * Returns a raw List directly rather than a Flowable. The query runs on the caller's thread
     * and each element needs a cast.
     */
    @Override
    List queryMedal(String bluetoothName, int deviceType);

    @Override
    Flowable uploadMedal(List<MedalData> medalLevelList);

    @Override
    Flowable queryCourse(String type);

    @Override
    Flowable getRecentSport();

    /**
     * qrCodeType is a boxed Integer, so null is allowed here. An implementation that unboxes it to
     * int throws NullPointerException on null. isPrivate in the next overload is a primitive int
     * and cannot be null.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer qrCodeType);

    @Override
    Flowable getQRCodeDataFromDao(int isPrivate, Integer qrCodeType);

    /**
     * isPrivate, isDefault and contentType are plain ints. The interface enforces no range on
     * them, so any int value compiles.
     */
    @Override
    Flowable uploadQrCode(String qrCode, String pageUrl, int isPrivate, int isDefault, int contentType, String source);

    @Override
    Flowable updateQRCode(String type, Integer qrCodeType);

    /**
     * Overloaded with clearQRCodeData(int, int) further down, which adds isDefault. A call with
     * one int argument resolves to this version.
     */
    @Override
    Flowable clearQRCodeData(int isPrivate);

    @Override
    Flowable clearQRCode(String type, Integer qrCodeType);

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Unlike its neighbours, returns a raw List synchronously, so it blocks the calling thread
     * until the list is built.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable uploadSportImage(String userId, File sportImageFile, String sportId);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable clearQRCodeData(int isPrivate, int isDefault);

    @Override
    Flowable findByUpdateTime(String type);

    /**
     * The range bounds here are long timestamps. getMenstrual below takes its bounds as Strings,
     * so the two ranges are not interchangeable without converting.
     */
    @Override
    Flowable downloadWeight(long startTimestamp, long endTimestamp);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable queryWeight();

    @Override
    Flowable getMenstrual(String startTimestamp, String endTimestamp);

    /**
     * The void add, delete and save methods report nothing back. Apart from an exception, a caller
     * cannot tell from the call whether anything changed.
     */
    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    @Override
    void deleteAllWeight();

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void deleteWeightPlan();

    /**
     * Returns the config object synchronously, not through a Flowable.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * Each per-record query family overloads by arity: no argument, one date String, or a start
     * and end date String. The types do not fix the date format, so caller and implementation must
     * agree on it.
     */
    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * The detail overloads differ in result shape. Blood and heart return a single object even
     * when given an interval, while glucose and oxygen return a List with an interval and a single
     * object without one.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int interval);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int interval);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int interval);

    Map<String, Calendar> getMenstrualData(String startDate, String endDate);

    Map<String, Calendar> getMenstrualData2(String startDate, String endDate);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int interval);

    @Override
    Flowable getSleepDataFromDao();

    /**
     * The int overload sits beside the String overloads. A call with an int argument, such as
     * getSleepDataFromDao(7), resolves here rather than to a date lookup.
     */
    @Override
    Flowable getSleepDataFromDao(int count);

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * Like the glucose and oxygen interval variants, returns a raw List rather than a single
     * TemperatureData.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int interval);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String date);

    /**
     * Returns a QRCodeResp synchronously, unlike the Flowable-based QR methods above.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    @Override
    List queryAllSport();

    /**
     * queryMedal has five overloads: (), (int), (int, int), (String, int) and (String, int, int).
     * Java picks one by argument count and static types. For example, queryMedal(2) resolves to
     * the medalType version.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(int medalType, int level);

    @Override
    List queryMedal(String bluetoothName, int deviceType, int medalType);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * saveDeviceAdapterData accepts either one item or a list, and the static type of the argument
     * picks the overload.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    /**
     * Same parameter type as saveServerSleepDataToDao, so only the name selects between them.
     */
    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * Takes the same MedalData type as saveMedal, so the compiler cannot catch a call to the wrong
     * one.
     */
    @Override
    void updateMedal(MedalData medalData);
}
