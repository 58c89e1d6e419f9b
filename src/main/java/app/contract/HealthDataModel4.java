/*
 * Repository contract extending WearDataRepository that adds three dial operations: a dial list
 * looked up by screen color and form, a paged dial list for a user wrapped in BaseEntity, and a
 * save keyed by the same color and form. Every other member is an @Override redeclaration of a
 * parent signature. Three result styles mix: most operations return an RxJava Flowable, whose
 * results reach a caller only through a subscription; some lookups and conversions return a value
 * or List straight to the calling thread; save and delete methods return void. Most Flowable and
 * List returns are raw, leaving element types unchecked, so callers must cast.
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
import com.cylalia.lib_core.bean.dial.DialXkyData;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface HealthDataModel4 extends WearDataRepository{
    /**
     * One of the few typed Flowable returns here; its two ints come in the same order, color then
     * form, as in saveClockDialToDao.
     */
    Flowable<List<DialXkyData>> getDialListFromDb(int screenColor, int screenForm);

    /**
     * The list is wrapped in a BaseEntity, so a subscriber unwraps the entity before reaching the
     * DialXkyData items; page and pageSize are passed through as given.
     */
    Flowable<BaseEntity<List<DialXkyData>>> getDialXkyList(String userId, int page, int pageSize);

    /**
     * Both keys are int, so swapping screenColar and screenForm still compiles; keep the order
     * used by getDialListFromDb.
     */
    void saveClockDialToDao(int screenColar, int screenForm, List<DialXkyData> dataList);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    Flowable uploadQrCode(String path, String version, int deviceId, int w, int h, String versionGuid);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String code, String token);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable clearDialData();

    @Override
    Flowable clearQRCode(String tag, Integer sort);

    /**
     * clearQRCodeData has an int-only form and an (int, int) form chosen by argument count;
     * clearQRCode above differs by taking a String tag and a boxed sort.
     */
    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable clearQRCodeData(int type, int deviceType);

    /**
     * The delete methods return void, so neither completion nor failure reaches the caller through
     * a return value.
     */
    @Override
    void deleteAllWeight();

    @Override
    void deleteSleep(String fromDevice);

    @Override
    void deleteStepData(String fromDevice);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadMedal();

    @Override
    Flowable downloadWeight(long start, long end);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable loginAnonymously(String deviceUid);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginGoogle(String token);

    /**
     * Three String parameters of one type, so the compiler cannot catch them passed in the wrong
     * order.
     */
    @Override
    Flowable loginGoogleWithId(String id, String idToken, String accessToken);

    @Override
    Flowable loginOneStep(String account, String token);

    /**
     * Country code is a String here, while checkPhoneVerifyCode and the
     * sendRegisterPhoneVerifyCode methods take an int.
     */
    @Override
    Flowable loginPhone(String countryCode, String phone, String pass);

    @Override
    Flowable loginPhoneVerCode(String countryCode, String phone, String code);

    @Override
    Flowable loginQQ(String token, String openId);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable pointComplete(int pointId, int type);

    /**
     * Returns a raw List directly, while the presenter's queryAllSport returns void, so only this
     * layer hands the sports back to the caller.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable queryBanner(String type, String key, int width, int h);

    @Override
    Flowable queryCourse(String uid);

    @Override
    Flowable queryWeight();

    @Override
    Flowable registerEmail(String email, String code, String password);

    @Override
    Flowable registerPhone(String countryCode, String phone, String verCode, String password);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String nationName);

    /**
     * Same signature as sendRegisterPhoneVerifyCode; the two are told apart only by name.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String nationName);

    @Override
    Flowable unbindDevice(String deviceID);

    @Override
    Flowable updatePasswordByEmail(String email, String verCode, String password);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String phone, String verCode, String password);

    @Override
    Flowable updateQRCode(String tag, Integer sort);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable uploadHeadImage(ServerUserInfo info, File head);

    /**
     * Four String parameters of one type, so a misordered call still compiles.
     */
    @Override
    Flowable getAuthInfo(String facebook, String instagram, String fitbit, String twitter);

    /**
     * Returns the config directly instead of through a Flowable as requestAppConfig does;
     * addAppConfig and delAppConfig below are the matching synchronous write and removal.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData config);

    @Override
    void delAppConfig();

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable getBloodDataFromDao();

    /**
     * Overloads are picked by argument count: one String is a user id, two Strings are a date
     * range with the end date first, e.g. getBloodDataFromDao(end, start).
     */
    @Override
    Flowable getBloodDataFromDao(String uid);

    @Override
    Flowable getBloodDataFromDao(String endDate,String startDate);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    /**
     * Both detail overloads for blood return one BloodData, as the heart pair does; the glucose
     * and oxygen baseline forms below return a raw List instead.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int baseLine);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String uid);

    @Override
    Flowable getGlucoseDataFromDao(String endDate,String startDate);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    /**
     * With a baseLine this returns a raw List, while the single-argument form above returns one
     * GlucoseData, so callers of the two must handle different result shapes.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData heartData, int baseLine);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String uid);

    @Override
    Flowable getHeartDataFromDao(String endDate,String startDate);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data, int baseLine);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getMenstrual(String endTime,String beginTime);

    @Override
    Flowable getMensturalHistory(String uid);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String uid);

    @Override
    Flowable getOxygenDataFromDao(String endDate,String startDate);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    /**
     * Same split as glucose: one OxygenData without a baseLine, a raw List with one.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int baseLine);

    @Override
    Flowable getQRCodeDataFromDao(int type, Integer deviceType);

    /**
     * getQRCodeDataFromDao(2) binds here by boxing, since this is the only one-argument form; the
     * (int, Integer) form above needs two arguments.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer deviceType);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getSleepDataFromDao();

    /**
     * An int argument binds here and a single String binds to the uid form below, so
     * getSleepDataFromDao(1) and getSleepDataFromDao("1") reach different overloads.
     */
    @Override
    Flowable getSleepDataFromDao(int timing);

    @Override
    Flowable getSleepDataFromDao(String uid);

    @Override
    Flowable getSleepDataFromDao(String endDate,String startDate);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData data);

    @Override
    Flowable getSportDataFromDao(String uid);

    @Override
    Flowable getSportDataFromDao(String endDate,String startDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * Returns a raw List straight away rather than a Flowable like the other sport-detail lookups.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String uid);

    /**
     * Named endTime and beginTime but ordered end first, like the other two-String date ranges
     * here.
     */
    @Override
    Flowable getStepDataFromDao(String endTime,String beginTime);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    StepData getStepDetailDataFromStepData(StepData data);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * Returns a raw List computed from one TemperatureData and an int type.
     */
    @Override
    List getTemperature(TemperatureData data, int type);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String uid);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Returns a QRCodeResp directly, while the presenter's handleQRCode returns void.
     */
    @Override
    QRCodeResp handleQRCode(String data);

    @Override
    void onDestroy();

    @Override
    void saveBloodDataToDao(List<BloodData> data);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> data);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> data);

    @Override
    void saveHeartDataToDao(List<HeartData> data);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void saveOxygenDataToDao(List<OxygenData> data);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrd);

    /**
     * saveServerSleepDataToDao and saveSleepDataToDao both take a List<SleepData>, so they can be
     * told apart only by name.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> data);

    @Override
    void saveSleepDataToDao(List<SleepData> data);

    @Override
    void saveSportDataToDao(List<SportDetailData> data);

    @Override
    void saveSportDetailDataToDao(SportDetailData data);

    @Override
    void saveStepDataToDao(List<StepData> data);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> data);

    @Override
    void saveWeight(Weight weightTmp);

    @Override
    void saveWeightPlan(WeightPlan weightPlanTmp);

    /**
     * Each update…Data method here shares the shape (uid, date string, long when) and returns a
     * raw Flowable.
     */
    @Override
    Flowable updateBloodData(String uid, String date, long when);

    /**
     * Takes type before version, while the presenter's updateFirmwareVersion takes version before
     * type; all are int, so a swap between the two layers compiles.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceId, int type, int version);

    @Override
    Flowable updateGlucoseData(String uid, String date, long when);

    @Override
    Flowable updateHeartData(String uid, String date, long when);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable updateOxygenData(String uid, String date, long when);

    @Override
    Flowable updateSleepData(String uid, String date, long when);

    @Override
    Flowable updateSportData(String uid, String date, long when);

    @Override
    Flowable updateStepData(String uid, String date, long when);

    @Override
    Flowable updateTemperatureData(String uid, String date, long when);

    @Override
    Flowable uploadBloodData(String uid, List<BloodData> data);

    @Override
    Flowable uploadGlucoseData(String uid, List<GlucoseData> data);

    @Override
    Flowable findByUpdateTime(String uid);

    /**
     * Ends with five String parameters in a row, so a misordered call compiles; the two ints sit
     * between bandId and the adapter name.
     */
    @Override
    Flowable bindDevice(String bandId, int bindType, int deviceAdapterId, String deviceAdapterName, String deviceAdapterVersion, String deviceAdapterGuid, String userGuid, String macAddress);

    @Override
    Flowable uploadHeartData(String uid, List<HeartData> data);

    /**
     * The only upload here that takes no user id; the other data uploads take (uid, typed List).
     */
    @Override
    Flowable uploadMedal(List<MedalData> medalData);

    @Override
    Flowable uploadOxygenData(String uid, List<OxygenData> data);

    @Override
    Flowable uploadSleepData(String uid, List<SleepData> sleepDataList);

    @Override
    Flowable uploadSportData(String uid, List<SportDetailData> data);

    @Override
    Flowable uploadSportImage(String key, File f, String name);

    @Override
    Flowable uploadSportNeedAnalysisData(String uid, List<SportDetailData> data);

    @Override
    Flowable uploadStepData(String uid, List<StepData> data);

    @Override
    Flowable uploadTemperatureData(String uid, List<TemperatureData> data);

    /**
     * Five raw-List overloads picked by parameter types: queryMedal(2, 1) binds to (int type, int
     * status) and queryMedal("u", 2) to (String uid, int type).
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int status);

    @Override
    List queryMedal(String uid, int type);

    @Override
    List queryMedal(String uid, int type, int status);

    @Override
    Flowable findByDevicePlanAndNumber(String uid, int flag);

    @Override
    Flowable findCurrentUser(String uid);

    /**
     * Takes a password, while the presenter's cancelAccount takes no arguments, so that layer must
     * supply it.
     */
    @Override
    Flowable cancelAccount(String pwd);
}
