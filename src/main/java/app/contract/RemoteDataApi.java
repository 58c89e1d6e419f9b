/*
 * Restates the data-access contract of WearDataRepository in one place: account login and
 * registration, server sync and local storage of step, sleep, heart, oxygen, blood, glucose,
 * temperature and sport records, plus medals, weight plans, QR codes, device binding and app
 * config. Remote-style calls return a Flowable that callers subscribe to, while local reads and
 * writes return void, a List or an entity directly. By their names the health types share one
 * cycle: save…ToDao stores records, get…NoUploadFromDao picks pending ones, upload… sends a list
 * with a code, and update… fetches one date with a versionDao.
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

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface RemoteDataApi extends WearDataRepository {
    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable queryBanner(String appCode, String language, int tabType, int type);

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable registerEmail(String email, String password, String code);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable loginQQ(String userId, String accessToken);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginOneStep(String account, String phoneLoginToken);

    @Override
    Flowable loginPhone(String phone, String password, String phoneAreaCode);

    @Override
    Flowable cancelAccount(String token);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getAuthInfo(String userId, String code, String addition, String nextStepCode);

    /**
     * Three adjacent ints, sportMode, sportType and sportTime, share one type, so passing them in
     * the wrong order still compiles; only position tells them apart.
     */
    @Override
    Flowable uploadQrCode(String patternImageURL, String previewImageUrl, int sportMode, int sportType, int sportTime, String traceName);

    /**
     * The id is a boxed Integer, so the compiler accepts null here and in updateQRCode, unlike the
     * primitive int id of clearQRCodeData(int, int).
     */
    @Override
    Flowable clearQRCode(String token, Integer id);

    @Override
    Flowable updateQRCode(String token, Integer id);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getRecentEcg();

    /**
     * Shares the (code, date, versionDao) shape used by every update…Data method for blood,
     * glucose, temperature, heart, step, sleep and sport; versionDao is a long, so an int value
     * widens without a cast.
     */
    @Override
    Flowable updateOxygenData(String code, String date, long versionDao);

    @Override
    Flowable findByUpdateTime(String userId);

    @Override
    Flowable downloadWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void saveWeight(Weight weight);

    @Override
    Flowable registerPhone(String password, String phone, String countryCode, String checkCode);

    @Override
    Flowable loginGoogle(String idToken);

    @Override
    Flowable loginGoogleWithId(String userId, String tokenId, String email);

    @Override
    Flowable loginAnonymously(String uuid);

    @Override
    Flowable updatePasswordByPhone(String phone, String phoneAreaCode, String phoneCheckCode, String newPassword);

    @Override
    Flowable clearDialData();

    @Override
    Flowable clearQRCodeData(int source);

    @Override
    Flowable clearQRCodeData(int source, int id);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    /**
     * Overloaded as (int, Integer) and (Integer); a one-argument call such as
     * getQRCodeDataFromDao(5) boxes the literal and binds to the Integer-only form, since the
     * two-argument form cannot match.
     */
    @Override
    Flowable getQRCodeDataFromDao(int source, Integer id);

    @Override
    Flowable getQRCodeDataFromDao(Integer id);

    /**
     * Returns QRCodeResp directly instead of a Flowable, so the caller waits on its own thread
     * until handling finishes.
     */
    @Override
    QRCodeResp handleQRCode(String androidQRCode);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable downloadWeight(long id, long startTime);

    @Override
    Flowable uploadSportImage(String patternImageURL, File file, String width);

    @Override
    Flowable uploadSportNeedAnalysisData(String patternImageURL, List<SportDetailData> sportDetailHubList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * Raw List return: elements come back as Object and need a cast, the same as queryAllSport and
     * the queryMedal overloads.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable uploadOxygenData(String code, List<OxygenData> oxygenList);

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDailyData);

    /**
     * Overloaded with a type-taking form that returns a raw List rather than an OxygenData;
     * glucose and temperature type variants also return a List, while the blood and heart type
     * variants return a single entity.
     */
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData originOxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData originOxygenData, int type);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable queryCourse(String id);

    @Override
    Flowable uploadSleepData(String patternImageURL, List<SleepData> sportDetailHubList);

    /**
     * sendRegisterPhoneVerifyCode and sendRegisterPhoneVerifyCodeV2 take identical parameters, so
     * the compiler cannot catch a call to the wrong version.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String recipient);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String recipient);

    @Override
    Flowable loginPhoneVerCode(String phone, String code, String checkCode);

    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String recipient, String code);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File file);

    @Override
    List queryAllSport();

    @Override
    Flowable downloadMedal();

    @Override
    void deleteAllWeight();

    @Override
    void updateMedal(MedalData medal);

    @Override
    void saveMedal(MedalData medal);

    /**
     * Five queryMedal overloads, chosen by argument types: queryMedal(1, 2) binds to (int
     * category, int sortType), while queryMedal("a", 2) binds to (String code, int source), so the
     * second int means sortType in one and source in the other.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int category);

    @Override
    List queryMedal(int category, int sortType);

    @Override
    List queryMedal(String code, int source);

    @Override
    List queryMedal(String code, int source, int sortType);

    @Override
    Flowable pointComplete(int today, int source);

    @Override
    Flowable findByDevicePlanAndNumber(String code, int source);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * getSleepDataFromDao has four forms: none, (String), (String, String) and (int type);
     * getSleepDataFromDao(null) binds to the String form, since the int form cannot take null.
     */
    @Override
    Flowable getSleepDataFromDao(String code);

    @Override
    Flowable getSleepDataFromDao(String code, String end);

    @Override
    void saveSleepDataToDao(List<SleepData> pieces);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData originBloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData originBloodData, int type);

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDedailDatas);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData originGlucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData originGlucoseData, int type);

    @Override
    Flowable uploadBloodData(String code, List<BloodData> bloodList);

    @Override
    Flowable updateBloodData(String code, String date, long versionDao);

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    Flowable uploadGlucoseData(String code, List<GlucoseData> glucoseList);

    @Override
    Flowable updateGlucoseData(String code, String date, long versionDao);

    /**
     * Five consecutive String parameters, mac through key, can be swapped without a compile error;
     * only their position distinguishes them.
     */
    @Override
    Flowable bindDevice(String token, int bindType, int deviceId, String mac, String appVersion, String hardware, String nRFDfuVersion, String key);

    @Override
    Flowable unbindDevice(String token);

    @Override
    Flowable updateFirmwareVersionFromServer(String token, int filetype, int id);

    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable updateTemperatureData(String code, String date, long versionDao);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable uploadTemperatureData(String code, List<TemperatureData> temperatureList);

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable updateHeartData(String code, String date, long versionDao);

    @Override
    Flowable uploadHeartData(String code, List<HeartData> heartList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData originHeartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData originHeartData, int type);

    @Override
    StepData getStepDetailDataFromStepData(StepData originStepData);

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable updateStepData(String code, String date, long versionDao);

    @Override
    Flowable uploadStepData(String code, List<StepData> stepList);

    /**
     * Deletes by a token argument and returns void, so no stream reports completion or failure to
     * the caller; deleteSleep has the same shape.
     */
    @Override
    void deleteStepData(String token);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData originSleepData);

    @Override
    void deleteSleep(String token);

    @Override
    Flowable updateSleepData(String code, String date, long versionDao);

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable updateSportData(String code, String date, long versionDao);

    @Override
    Flowable uploadSportData(String code, List<SportDetailData> sportList);

    /**
     * getSportDataFromDao has five overloads: (String), (String, String), (int), (int[]) and
     * (String, String, int). A bare getSportDataFromDao(null) is ambiguous between the String and
     * int[] forms and does not compile without a cast.
     */
    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String start, String end);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDetailDataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable queryWeight();

    @Override
    Flowable uploadMedal(List<MedalData> achievementRequests);

    @Override
    Flowable updatePasswordByEmail(String password, String newPassword, String checkCode);

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * No-argument getters for each record type; they take no date, unlike the (String) and
     * (String, String) overloads, so the range they cover is set by the implementation.
     */
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getBloodDataFromDao();
    @Override
    Flowable getGlucoseDataFromDao();
    @Override
    Flowable getHeartDataFromDao();
    @Override
    Flowable getOxygenDataFromDao();
    @Override
    Flowable getSleepDataFromDao();
    @Override
    Flowable getStepDataFromDao();
    @Override
    Flowable getSportDetailDataFromDao();
    @Override
    Flowable getSportDetailDataNoUploadFromDao();
    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepServerDatas);

    @Override
    Flowable getMensturalHistory(String mac);

    @Override
    Flowable getMenstrual(String start, String end);

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    /**
     * One of the few typed results: subscribers receive BaseEntity<AppConfigData> without casting.
     */
    @Override
    Flowable<BaseEntity<AppConfigData>> requestAppConfig();

    Flowable<List<SportDetailData>> getSportDataFromDao(int limitType);

    /**
     * Takes several limit types at once as an int array, where the overload above takes one.
     */
    Flowable<List<SportDetailData>> getSportDataFromDao(int[] limitTypes);

    Flowable<List<SportDetailData>> getAllSportDataFromDao();

    Flowable<List<SportDetailData>> getSportDataFromDao(String startTime, String endTime, int limitType);

    @Override
    Flowable getSleepDataFromDao(int type);

    @Override
    List getTemperature(TemperatureData originTemperatureData, int type);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> dataList);

    /**
     * The range forms for blood, glucose, step, heart and oxygen all take (String, String) for
     * start and end, so swapped arguments still compile.
     */
    @Override
    Flowable getBloodDataFromDao(String date,String end);

    @Override
    Flowable getGlucoseDataFromDao(String date,String end);

    @Override
    Flowable getStepDataFromDao(String date,String end);

    @Override
    Flowable getHeartDataFromDao(String date,String end);

    @Override
    Flowable getOxygenDataFromDao(String date,String end);

    @Override
    void onDestroy();
}
