/*
 * Declares the presenter contract for storing, querying, uploading and downloading wearable health
 * and account data, layered on WearDataRepository. Only two members are new here: a sport-detail
 * save that returns a Flowable of Boolean, and a typed sport-detail query by day and key. Every
 * other method re-declares an inherited one under @Override, so javac rejects this interface if a
 * parent signature changes. Most remote calls and queries return raw Flowable streams, so callers
 * must subscribe and cast each emission. Many local saves and deletes return void, and several
 * lookups return their value directly.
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

public interface DataSyncPresenter extends WearDataRepository {

    @Override
    void onDestroy();

    /**
     * Unlike the void saveSportDetailDataToDao, this returns a Flowable of Boolean, so a caller
     * can observe a result emitted for the save.
     */
    Flowable<Boolean> saveSportDatToDao(SportDetailData sportDetailData);

    /**
     * Unlike the inherited sport-detail queries, this Flowable is typed, so subscribers receive
     * List<SportDetailData> without a cast. Its day filter is a long, while most inherited date
     * filters take Strings.
     */
    Flowable<List<SportDetailData>> requestSportDetailDataFromDao(long day, String typeKey);


    @Override
    Flowable pointComplete(int pointType, int pointValue);


    @Override
    Flowable downloadMedal();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable uploadMedal(List<MedalData> medalDatas);

    /**
     * Each login variant takes a different set of credentials, but all share the raw Flowable
     * return, so this interface does not fix what a successful login emits.
     */
    @Override
    Flowable loginOneStep(String accessToken, String phone);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginPhone(String areaCode, String phone, String password);

    @Override
    Flowable loginAnonymously(String deviceId);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginGoogle(String token);

    /**
     * Unlike loginGoogle, this takes the ID token plus an email and a name. All three are Strings,
     * so passing them in another order still compiles.
     */
    @Override
    Flowable loginGoogleWithId(String idToken, String email, String name);

    @Override
    Flowable loginTwitter(String token);

    /**
     * openId comes before accessToken, and both are Strings, so the compiler cannot catch a
     * swapped pair.
     */
    @Override
    Flowable loginQQ(String openId, String accessToken);

    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    @Override
    Flowable loginPhoneVerCode(String areaCode, String phone, String verifyCode);

    @Override
    Flowable registerEmail(String email, String password, String verifyCode);

    /**
     * The four Strings are positional: areaCode, phone, password, verifyCode.
     * updatePasswordByPhone uses the same order, and a swap in either compiles silently.
     */
    @Override
    Flowable registerPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * Has the same parameter list as sendRegisterPhoneVerifyCodeV2, so the signatures alone do not
     * tell the two apart.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int type, String areaCode, String phone);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int type, String areaCode, String phone);

    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    @Override
    Flowable checkPhoneVerifyCode(int type, String areaCode, String phone, String verifyCode);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    Flowable cancelAccount(String userId);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File imageFile);

    @Override
    Flowable getAuthInfo(String app_id, String app_key, String code, String state);


    @Override
    Flowable requestAppConfig();

    /**
     * startTime and endTime are both long, so reversing them compiles without complaint.
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);

    /**
     * saveWeight, saveWeightPlan, deleteWeightPlan and deleteAllWeight return void, so the call
     * itself gives no result or completion signal, unlike downloadWeight, downloadWeightPlan and
     * queryWeight.
     */
    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    Flowable queryWeight();

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getOfflineMap();

    /**
     * Returns QRCodeResp directly rather than through a Flowable, so the result is ready when the
     * call returns on the caller's thread.
     */
    @Override
    QRCodeResp handleQRCode(String qr);

    /**
     * Takes eight positional parameters: macAddress, then two ints, then five Strings. javac
     * catches an int and a String being swapped, but not two of the Strings being swapped.
     */
    @Override
    Flowable bindDevice(String macAddress, int firmwareType, int screenType,
                        String deviceType, String deviceName, String versionSn, String hardwareRevision
            , String bindKey);

    /**
     * firmwareType and newVersion are both ints, so swapping them compiles.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String macAddress, int firmwareType, int newVersion);

    @Override
    Flowable unbindDevice(String macAddress);

    @Override
    Flowable clearDialData();

    /**
     * qrType is a boxed Integer here, so null is a legal argument, unlike the int qrType of the
     * two-argument clearQRCodeData.
     */
    @Override
    Flowable clearQRCode(String qr, Integer qrType);

    @Override
    Flowable updateQRCode(String oldQR, Integer qrType);

    @Override
    Flowable findCurrentUser(String userId);

    /**
     * Overloaded with the List version below. A bare null matches both and fails to compile as
     * ambiguous, so cast null to the intended type.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterData);


    @Override
    void addAppConfig(AppConfigData appConfigData);

    /**
     * Returns the config directly, not through a Flowable.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * saveServerSleepDataToDao and saveSleepDataToDao both take List<SleepData>, so the signature
     * alone does not distinguish them.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDatas);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDatas);


    @Override
    void saveSleepDataToDao(List<SleepData> sleepDatas);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDatas);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDatas);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDatas);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDatas);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDatas);

    @Override
    void saveStepDataToDao(List<StepData> stepDatas);


    /**
     * The date is a plain String, so its type enforces no format.
     */
    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String date);

    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> sportDatas);

    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> sportDatas);

    @Override
    Flowable uploadSportImage(String userId, File imageFile, String imgName);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * Returns a raw List synchronously, unlike the neighbouring not-uploaded queries that return a
     * Flowable. Its elements come out as Object and need a cast.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * Each upload takes a userId and a typed list but returns a raw Flowable, so the type of the
     * server reply is not fixed here.
     */
    @Override
    Flowable uploadTemperatureData(String userId, List<TemperatureData> temperatureDatas);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> oxygenDatas);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> heartDatas);

    @Override
    Flowable uploadBloodData(String userId, List<BloodData> bloodDatas);

    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> glucoseDatas);

    @Override
    Flowable uploadStepData(String userId, List<StepData> stepDatas);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> sleepDatas);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    /**
     * Blood queries have three overloads chosen by argument count: none, one date String, or a
     * start and end String. Heart, oxygen, glucose, step and sleep follow the same pattern.
     */
    @Override
    Flowable getBloodDataFromDao(String data);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    /**
     * Temperature has only the no-argument and single-date forms, with no start and end overload.
     */
    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    /**
     * Each update method takes userId, deviceId and a long date, unlike the String dates of the
     * DAO queries. userId and deviceId are both Strings, so swapping them compiles.
     */
    @Override
    Flowable updateOxygenData(String userId, String deviceId, long date);

    @Override
    Flowable updateHeartData(String userId, String deviceId, long date);

    @Override
    Flowable updateBloodData(String userId, String deviceId, long date);

    @Override
    Flowable updateGlucoseData(String userId, String deviceId, long date);

    @Override
    Flowable updateStepData(String userId, String deviceId, long date);

    @Override
    Flowable updateSportData(String userId, String deviceId, long date);

    @Override
    Flowable updateSleepData(String userId, String deviceId, long date);

    @Override
    Flowable updateTemperatureData(String userId, String deviceId, long date);

    @Override
    Flowable getSleepDataFromDao();

    /**
     * Overloads getSleepDataFromDao(String). An int literal such as 7 selects this version, while
     * a null argument can select only the String version, because an int cannot be null.
     */
    @Override
    Flowable getSleepDataFromDao(int day);

    /**
     * The detail extractors return their result directly rather than through a Flowable.
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * The int type argument keeps the BloodData return type, and heart follows the same pattern.
     * For glucose and oxygen, the form with a type returns a raw List instead.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int type);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int type);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);


    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);


    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int type);

    @Override
    List getTemperature(TemperatureData oxygenData, int type);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);


    /**
     * Sport queries come as latest, by one String, or by a start and end String.
     */
    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDataFromDao(String localData);

    @Override
    Flowable getSportDataFromDao(String start, String end);






    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * The two overloads differ in arity. In the two-argument form qrType is a primitive int and
     * qrId a boxed Integer, so only qrId may be null.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer qrType);

    @Override
    Flowable getQRCodeDataFromDao(int qrType, Integer qrId);

    /**
     * Both clearQRCodeData overloads take primitive ints, so no argument can be null.
     */
    @Override
    Flowable clearQRCodeData(int qrId);

    @Override
    Flowable clearQRCodeData(int qrType, int qrId);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDatas);


    /**
     * start and limit are both ints, so passing them in reverse order compiles.
     */
    @Override
    Flowable queryBanner(String server_area, String type, int start, int limit);

    @Override
    Flowable queryCourse(String type);

    @Override
    Flowable findByUpdateTime(String update_time);

    @Override
    Flowable getMenstrual(String startDate, String endDate);

    @Override
    Flowable getMensturalHistory(String userId);

    /**
     * Takes six positional parameters of mixed types. screenWidth and screenType are adjacent
     * ints, so swapping them compiles.
     */
    @Override
    Flowable uploadQrCode(String qrUrl, String qrModel, int qrType, int screenWidth, int screenType, String deviceName);

    /**
     * queryMedal has five overloads chosen by argument list: none, one int, two ints, a String and
     * an int, or a String and two ints. Each returns a raw List synchronously.
     */
    @Override
    List queryMedal(int type, int level);

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(String userId, int type, int level);

    @Override
    List queryMedal();

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int number);

    @Override
    Flowable getHelpConfig();

    /**
     * Returns a raw List directly, not through a Flowable.
     */
    @Override
    List queryAllSport();

}
