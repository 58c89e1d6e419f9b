/*
 * Restates the data-access contract inherited through WearDataRepository and adds two typed
 * QR-code queries of its own. Members follow two styles: network calls and most stored-data reads
 * return an RxJava Flowable, which delivers items only to a subscriber, while save and delete
 * methods return void and the detail and medal queries return a value directly. Most Flowable and
 * List results are raw types, so items arrive as Object and need a cast that the compiler does not
 * check. Each @Override method must match a signature reachable through WearDataRepository, so
 * changes here need matching changes there.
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

/**
 * Apart from the two requestQRCode overloads, every member re-declares an inherited one, so an
 * implementer owes the inherited methods plus those two.
 */
public interface HealthRxService extends WearDataRepository {
    @Override
    void delAppConfig();

    @Override
    void addAppConfig(AppConfigData data);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable updateQRCode(String userId, Integer deviceVersion);

    @Override
    Flowable getMenstrual(String userId, String date);

    @Override
    Flowable queryCourse(String userId);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable queryBanner(String userId, String steps, int distance, int lifeTime);

    @Override
    Flowable getMensturalHistory(String id);

    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> dataList);

    @Override
    Flowable uploadBloodData(String userId, List<BloodData> dataList);

    /**
     * The update methods for sleep, sport, temperature, heart, glucose, blood and oxygen data
     * share the shape (String, String, long), and updateStepData has it too; because the two
     * Strings sit side by side, swapping userId and deviceMac compiles without complaint.
     */
    @Override
    Flowable updateSleepData(String userId, String deviceMac, long lastUpdateDate);

    @Override
    Flowable updateSportData(String userId, String deviceMac, long lastUpdateDate);

    @Override
    Flowable loginWeChat(String weixincode);

    @Override
    void saveMedal(MedalData data);

    @Override
    void saveQRCodeDataToDao(QRCodeData codeData);

    /**
     * Three temperature reads differ by argument: none, a userId String, or the not-yet-uploaded
     * variant below.
     */
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String userId);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable updateFirmwareVersionFromServer(String mainType, int partId, int type);

    @Override
    void updateMedal(MedalData data);

    @Override
    void deleteSleep(String userId);

    @Override
    Flowable updateTemperatureData(String userId, String deviceMac, long lastUpdateDate);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> adapterDataList);

    @Override
    void saveWeight(Weight item);

    @Override
    void saveWeightPlan(WeightPlan item);

    @Override
    Flowable findByDevicePlanAndNumber(String userId, int deviceVersion);

    @Override
    Flowable uploadQrCode(String userId, String jsonArray, int index, int list, int num, String extra);

    @Override
    Flowable registerPhone(String phoneNumber, String account, String pwd, String description);

    @Override
    Flowable loginOneStep(String account, String password);

    @Override
    Flowable updatePasswordByPhone(String accountEmail, String account, String description, String password);

    @Override
    Flowable updatePasswordByEmail(String email, String verifyCode, String newPassword);

    @Override
    Flowable findByUpdateTime(String userId);

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable downloadWeightPlan();

    /**
     * Two ints select this paged form; a single int selects the qrPlanType form declared further
     * down.
     */
    @Override
    Flowable clearQRCodeData(int pageNum, int pageSize);

    @Override
    Flowable clearQRCode(String userId, Integer qrCodeId);

    @Override
    Flowable loginGoogleWithId(String token, String accessToken, String uid);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File srcFile);

    @Override
    Flowable clearQRCodeData(int qrPlanType);

    @Override
    Flowable loginPhone(String code, String account, String password);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> dataList);

    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> dataList);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> dataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> dataList);

    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> dataList);

    @Override
    Flowable uploadTemperatureData(String userId, List<TemperatureData> dataList);

    @Override
    Flowable uploadSportImage(String userId, File file, String tag);

    @Override
    Flowable uploadMedal(List<MedalData> medals);

    @Override
    Flowable updateStepData(String userId, String accessToken, long lastUpdateTime);

    @Override
    Flowable updateHeartData(String userId, String deviceMac, long lastUpdateDate);

    @Override
    Flowable updateGlucoseData(String userId, String deviceMac, long lastUpdateDate);

    /**
     * Returns a StepData rather than a Flowable, so the result exists when the call returns and
     * the work runs on the calling thread, unlike the Flowable methods whose work can be scheduled
     * elsewhere.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable getRecentEcg();

    /**
     * The raw List result holds untyped items; the int argument is passed through as num.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int num);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData adapterData);

    @Override
    Flowable updateBloodData(String userId, String deviceMac, long cacheTime);

    @Override
    Flowable loginPhoneVerCode(String phone, String account, String countryCode);

    @Override
    Flowable loginEmail(String email, String password);

    /**
     * Both parameters are long, so passing a time where the userId belongs still compiles.
     */
    @Override
    Flowable downloadWeight(long userId, long time);

    @Override
    void saveOxygenDataToDao(List<OxygenData> dataList);

    @Override
    Flowable loginAnonymously(String deviceMac);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> codeDataList);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int token, String account, String secretCode);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phoneNumber, String verCode);

    /**
     * Declared only here and typed Flowable<List<QRCodeData>>, so subscribers get QRCodeData lists
     * without casts. Its int parameter is primitive: a null Integer id, which
     * getQRCodeDataFromDao(Integer) accepts, throws NullPointerException when unboxed for this
     * call.
     */
    Flowable<List<QRCodeData>> requestQRCode(int qrCodeId);

    @Override
    void saveServerSleepDataToDao(List<SleepData> serverSportInfo);

    /**
     * requestQRCode(5) selects the one-argument form above, and requestQRCode(5, 20) selects this
     * one with 20 as pageSize.
     */
    Flowable<List<QRCodeData>> requestQRCode(int qrCodeId,int pageSize);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * Three String parameters follow the int, so their order is checked only by position, not by
     * type.
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String email, String code);

    @Override
    void saveSportDetailDataToDao(SportDetailData detailData);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    @Override
    Flowable updateOxygenData(String userId, String deviceMac, long oldDates);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData itemDeviceAdapterData);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable clearDialData();

    @Override
    Flowable registerEmail(String email, String mail, String code);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData item);

    /**
     * Eight positional parameters, six of them Strings, so misordered mac, partId or version
     * values compile without error.
     */
    @Override
    Flowable bindDevice(String userId, int mainType, int subType, String mac, String partId, String fileVersion, String oldVersion, String fileUrl);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * This one-argument form returns a GlucoseData, whereas the overload taking an extra int type
     * returns a raw List, so switching between them changes the result type; the oxygen pair
     * follows the same split while the blood and heart pairs both return their own type.
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    @Override
    Flowable uploadStepData(String userId, List<StepData> dataList);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    void deleteStepData(String userId);

    @Override
    void deleteAllWeight();

    @Override
    Flowable getBloodDataFromDao(String userId);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable checkEmailVerifyCode(String email, String mail);

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    void deleteWeightPlan();

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDataFromDao(String userId);

    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable requestAppConfig();

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String userId);

    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataFromDao(String userId);

    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int type);

    @Override
    Flowable queryWeight();

    /**
     * Five queryMedal overloads return raw Lists: queryMedal(2, 1) picks the int-level form,
     * queryMedal("2", 1) the String-level form, and queryMedal("2", 1, 10) the form with 10 as
     * limit.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int level);

    @Override
    List queryMedal(int level, int type);

    @Override
    List queryMedal(String level, int type);

    @Override
    List queryMedal(String level, int type, int limit);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);

    @Override
    void saveHeartDataToDao(List<HeartData> queryResult);

    @Override
    Flowable getAuthInfo(String userId, String nation, String email, String password);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    /**
     * getSleepDataFromDao(7) selects the int limit form, getSleepDataFromDao("7") the userId form,
     * and getSleepDataFromDao(null) also resolves to the userId form, since an int parameter
     * cannot take null.
     */
    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int limit);

    @Override
    Flowable getSleepDataFromDao(String userId);

    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getQRCodeDataFromDao(Integer qrCodeId);

    @Override
    Flowable getQRCodeDataFromDao(int type, Integer qrCodeId);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    Flowable loginGoogle(String token);

    @Override
    Flowable loginQQ(String mainType, String authCode);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable getHelpConfig();

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int type);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData item, int type);

    /**
     * One String selects this form; none selects the earlier no-argument read, and two select the
     * start/end-time range form that follows.
     */
    @Override
    Flowable getStepDataFromDao(String res);

    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    @Override
    Flowable cancelAccount(String oldPassword);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * Returns a QRCodeResp directly, so decoding the string finishes before the call returns
     * rather than through a subscriber.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    @Override
    Flowable pointComplete(int orderType, int pointType);

    @Override
    List queryAllSport();

    @Override
    void onDestroy();

    @Override
    Flowable unbindDevice(String userId);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> data);

    /**
     * One String selects this userId form; getHeartDataFromDao("a", "b") selects the
     * start/end-time form, and no arguments select the plain read.
     */
    @Override
    Flowable getHeartDataFromDao(String userId);

}
