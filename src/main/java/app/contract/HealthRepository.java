/*
 * Declares a repository contract for wearable health records, user accounts and device setup by
 * re-declaring, each with @Override, methods inherited from WearDataRepository, so it adds no
 * method of its own and an implementation satisfies both types at once. Methods come in two
 * calling styles: void or plain-value methods finish before returning to the caller, while
 * Flowable methods deliver results only through RxJava subscription. Most measurement kinds repeat
 * one shape: save a list, upload a list for a user id, read back through overloads, read a
 * no-upload set, and update by user, device and time zone.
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
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.Tempature;

public interface HealthRepository extends WearDataRepository {

    /**
     * Of the eight arguments only deviceType and type are ints; flags such as isStrap arrive as
     * strings. The raw Flowable carries no element type, so subscribers receive plain Object
     * values.
     */
    @Override
    Flowable bindDevice(String deviceId, int deviceType, int type, String extra, String address, String firmwareVersion, String isStrap, String deviceToken);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * Overloads the single-item save; Java picks this form at compile time when a List is passed,
     * and a bare null argument is ambiguous between the two, so it must be cast to choose one.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveStepDataToDao(List<StepData> beans);

    @Override
    Flowable uploadStepData(String userId, List<StepData> stepData);

    @Override
    Flowable getStepDataFromDao();

    /**
     * The one-String overload takes a month and the two-String overload a user id and a date; both
     * are plain strings, so arguments in the wrong slot still compile.
     */
    @Override
    Flowable getStepDataFromDao(String month);

    @Override
    Flowable getStepDataFromDao(String userId, String date);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    void deleteStepData(String date);

    /**
     * Unlike the surrounding Flowable methods this returns a QRCodeResp directly, so the work runs
     * on the calling thread and the result is ready when the call returns.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    /**
     * The (userId, deviceId, timeZone) shape, with timeZone as a long, repeats in every
     * update*Data method; temperature and glucose name the second argument macAddress instead of
     * deviceId.
     */
    @Override
    Flowable updateStepData(String userId, String deviceId, long timeZone);

    @Override
    void saveHeartDataToDao(List<HeartData> beans);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> heartData);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String month);

    @Override
    Flowable getHeartDataFromDao(String userId, String date);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable updateHeartData(String userId, String deviceId, long timeZone);

    @Override
    void saveBloodDataToDao(List<BloodData> beans);

    @Override
    Flowable uploadBloodData(String userId, List<BloodData> bloodData);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String month);

    @Override
    Flowable getBloodDataFromDao(String userId, String date);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable updateBloodData(String userId, String deviceId, long timeZone);

    @Override
    void saveSleepDataToDao(List<SleepData> beans);

    /**
     * Sleep is the only kind with a second list-save beside saveSleepDataToDao; both take
     * List<SleepData>, so the method name, not the argument type, picks which one runs.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> serverSleepDataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> sleepData);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String month);

    @Override
    Flowable getSleepDataFromDao(String userId, String date);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable updateSleepData(String userId, String deviceId, long timeZone);

    /**
     * Keyed by a String named upTime, whereas deleteStepData is keyed by a date string.
     */
    @Override
    void deleteSleep(String upTime);

    @Override
    void saveOxygenDataToDao(List<OxygenData> beans);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> oxygenDataList);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String month);

    @Override
    Flowable getOxygenDataFromDao(String userId, String date);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable updateOxygenData(String userId, String deviceId, long timeZone);

    /**
     * Sport records are saved as a list of SportDetailData, the same type that
     * saveSportDetailDataToDao below takes one at a time.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> beans);

    /**
     * The list parameter is named stepCountList but is typed List<SportDetailData>.
     */
    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> stepCountList);

    @Override
    Flowable getSportDataFromDao(String month);

    @Override
    Flowable getSportDataFromDao(String userId, String date);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable updateSportData(String userId, String deviceId, long timeZone);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * Among the no-upload queries only this one and the next return a typed
     * Flowable<List<SportDetailData>>, so subscribers get the list without casting.
     */
    @Override
    Flowable<List<SportDetailData>> getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable<List<SportDetailData>> getSportDetailDataNoUploadFromDao();

    /**
     * Returns a raw List synchronously, unlike the neighbouring Flowable queries.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> sportNeedAnalysisDataList);

    /**
     * Takes the image as a File together with two string ids, one for the remote record and one
     * local.
     */
    @Override
    Flowable uploadSportImage(String id, File imageFile, String localImageId);

    @Override
    Flowable uploadMedal(List<MedalData> medalData);

    @Override
    Flowable downloadMedal();

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    /**
     * Both weight downloads are typed as Flowable<BaseEntity<List<...>>>; downloadWeight bounds
     * its range with two long times, startTime and endTime.
     */
    @Override
    Flowable<BaseEntity<List<WeightPlanInfo>>> downloadWeightPlan();

    @Override
    Flowable<BaseEntity<List<WeightInfo>>> downloadWeight(long startTime, long endTime);

    @Override
    Flowable queryWeight();

    @Override
    Flowable clearDialData();

    @Override
    void updateMedal(MedalData in);

    @Override
    void saveMedal(MedalData in);

    /**
     * The five queryMedal overloads differ by arity and type: (int) type, (String, int) user and
     * type, (int, int) type and step, (String, int, int) all three. The two ints are positional,
     * so swapping type and step still compiles.
     */
    @Override
    List<MedalData> queryMedal();

    @Override
    List<MedalData> queryMedal(int type);

    @Override
    List<MedalData> queryMedal(String userId, int type);

    @Override
    List<MedalData> queryMedal(int type, int step);

    @Override
    List<MedalData> queryMedal(String userId, int type, int step);

    @Override
    List<SportDetailData> queryAllSport();

    @Override
    Flowable getOfflineMap();

    @Override
    void delAppConfig();

    @Override
    void addAppConfig(AppConfigData appData);

    /**
     * Returns the stored AppConfigData directly, while requestAppConfig below returns a Flowable.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable<BaseEntity<List<DeviceAdapterData>>> findByUpdateTime(String updateTime);

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int number);

    @Override
    void onDestroy();

    @Override
    Flowable updateQRCode(String deviceId, Integer position);

    /**
     * position is a boxed Integer, so null can be passed; the two-argument overload puts a
     * primitive int actionType before it.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer position);

    @Override
    Flowable getQRCodeDataFromDao(int actionType, Integer position);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    Flowable clearQRCode(String deviceId, Integer qrType);

    @Override
    Flowable unbindDevice(String userId);

    @Override
    Flowable uploadQrCode(String userId, String deviceId, int type, int width, int height,String address);

    /**
     * qrType is a primitive int here but a boxed Integer in clearQRCode above.
     */
    @Override
    Flowable clearQRCodeData(int type, int qrType);

    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable<BaseEntity> checkRegisterEmail(String email);

    /**
     * Every login* method in this interface returns Flowable<BaseEntity<ServerUserInfo>>, as does
     * findCurrentUser, so a subscriber reads the signed-in user from the same wrapper type
     * whichever route is used.
     */
    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginOneStep(String userName, String token);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginEmail(String userName, String password);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    /**
     * The area code is an int in this check and in both send calls, but a String in loginPhone,
     * loginPhoneVerCode, registerPhone and updatePasswordByPhone, so callers convert between the
     * two forms.
     */
    @Override
    Flowable checkPhoneVerifyCode(int area, String phone, String code,String deviceId);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginEmailVerCode(String email, String code);

    @Override
    Flowable registerEmail(String email, String password, String ver);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(String userId);

    @Override
    Flowable getAuthInfo(String userId, String clientId, String code, String redirectUri);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginQQ(String userId, String token);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginAnonymously(String deviceId);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginWeChat(String wechatCode);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginFacebook(String accessToken);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginTwitter(String accessToken);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginGoogle(String code);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginGoogleWithId(String id, String userId, String photoUrl);

    @Override
    Flowable<BaseEntity> updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginPhone(String account, String verifyCode, String areaCode);

    @Override
    Flowable<BaseEntity<ServerUserInfo>> loginPhoneVerCode(String account, String verifyCode, String areaCode);

    /**
     * The V2 send takes a splicedId string where the plain form takes a deviceId; both keep the
     * int area code first.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String splicedId);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone,String deviceId);

    @Override
    Flowable registerPhone(String account, String verifyCode, String nickName, String areaCode);

    @Override
    Flowable updatePasswordByEmail(String email, String verifyCode, String password);

    @Override
    Flowable updatePasswordByPhone(String account, String verifyCode, String password, String areaCode);

    /**
     * Takes the user record and the image File together rather than an id alone.
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File mUpLoadBitmapFile);

    @Override
    Flowable getHelpConfig();

    /**
     * Both version and position are ints, beside a String deviceId.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceId, int version, int position);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    @Override
    Flowable uploadTemperatureData(String uid, List<TemperatureData> temperatureDataList);

    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * The one-String overload takes a userId here, as getGlucoseDataFromDao(String) does, whereas
     * step, heart, blood, sleep and oxygen use the same one-String shape for a month.
     */
    @Override
    Flowable getTemperatureDataFromDao(String userId);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable updateTemperatureData(String userId, String macAddress, long timeZone);

    @Override
    Flowable getMensturalHistory(String month);

    /**
     * Both year and month are passed as strings; getMensturalHistory takes the month alone.
     */
    @Override
    Flowable getMenstrual(String year,String month);

    @Override
    Flowable cancelAccount(String uid);

    /**
     * page and pageSize are ints used for paging; type and version are strings.
     */
    @Override
    Flowable queryBanner(String type,String version, int page,int pageSize);

    @Override
    Flowable queryCourse(String courseType);

    /**
     * Both arguments are strings, a user id and a nowDay value.
     */
    @Override
    Flowable getGlucoseDataFromDao(String userId, String nowDay);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> beans);

    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> glucoseDataList);

    @Override
    Flowable getGlucoseDataFromDao(String userId);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable updateGlucoseData(String userId, String macAddress, long timeZone);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * The index overloads differ in return type by kind: glucose gives List<GlucoseData>, blood
     * and heart a single record, oxygen List<BloodOxygen>, and getTemperature List<Tempature>;
     * sleep and step have only the one-argument form. All of them return synchronously.
     */
    @Override
    List<GlucoseData> getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int index);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int index);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int index);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List<BloodOxygen> getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int index);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    List<Tempature> getTemperature(TemperatureData temperatureData, int index);

    /**
     * Told apart from the one-String month overload by its int parameter alone, and typed as
     * Flowable<List<SleepData>>.
     */
    @Override
    Flowable<List<SleepData>> getSleepDataFromDao(int dayNumCount);

    /**
     * Takes two positional ints, pointType then type.
     */
    @Override
    Flowable pointComplete(int pointType, int type);
}
