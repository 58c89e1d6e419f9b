/*
 * Extends WearDataRepository into one contract for the app side. It covers account login and
 * registration, QR code records, device binding, stored health records and their server sync,
 * medals, weight, and app config. Apart from onRequestApps, every method carries @Override, so its
 * signature is fixed by WearDataRepository and callers holding this type reach the same
 * operations. Most calls return a raw Flowable that the caller subscribes to and casts. Save,
 * delete and config writes are void, and a few detail lookups return values directly. No shared
 * state or call order is declared here.
 */
package app.contract;

import com.cylalia.lib_core.bean.appstore.AppMarket;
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

public interface AppServerApi extends WearDataRepository {

    Flowable<BaseEntity<List<AppMarket>>>
    onRequestApps(String language, String lang, int current, int pageSize);

    @Override
    Flowable loginPhoneVerCode(String ccode, String phone, String verCode);

    /**
     * countryCode is an int here and in the other verify-code calls, but loginPhone and
     * updatePasswordByPhone take it as a String, so callers need both forms of the same value.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String codeType);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String template);

    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone, String verifyCode, String codeType);

    @Override
    Flowable queryWeight();

    /**
     * Being void, this gives the caller no stream to observe, so neither completion nor failure of
     * the save is reported through this call.
     */
    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    /**
     * Both arguments are long and adjacent, so a swapped pair compiles silently. Pass the start
     * time in milliseconds first and the last weight id second.
     */
    @Override
    Flowable downloadWeight(long currentMaxStartTimeInMills, long currentMaxLastWeightId);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable downloadWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void delAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void deleteSleep(String date);

    @Override
    Flowable clearDialData();

    @Override
    Flowable getStravaOauthToken(String remoteKey);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable loginEmail(String emailAccount, String password);

    @Override
    Flowable loginEmailVerCode(String emailAccount, String verificationCode);

    @Override
    Flowable loginOneStep(String token, String oneStepNumber);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String verificationCode);

    /**
     * size, errorCorrectionLevel and type are three ints in a row, and uuid, content and
     * pictureUrl are Strings, so argument order is the only guard against a mix-up.
     */
    @Override
    Flowable uploadQrCode(String uuid, String content, int size, int errorCorrectionLevel, int type, String pictureUrl);

    @Override
    Flowable registerEmail(String email, String password, String code);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable cancelAccount(String type);

    @Override
    Flowable loginFacebook(String accessToken);

    @Override
    Flowable loginGoogle(String tokenId);

    @Override
    Flowable loginGoogleWithId(String googleId, String idToken, String email);

    @Override
    Flowable loginTwitter(String accessToken);

    @Override
    Flowable loginQQ(String openId, String accessToken);

    @Override
    Flowable loginWeChat(String accessToken);

    @Override
    Flowable loginAnonymously(String accessToken);

    /**
     * Four String parameters appear in a row, with the new password before the old one and the
     * country code last. The compiler cannot flag a misordered call.
     */
    @Override
    Flowable updatePasswordByPhone(String phone, String newPassword, String oldPassword, String countryCode);

    @Override
    Flowable registerPhone(String mobile, String password, String verificationCode, String objectId);

    @Override
    Flowable loginPhone(String phone, String countryCode, String password);

    @Override
    Flowable updateFirmwareVersionFromServer(String versionName, int versionCode, int state);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    /**
     * This single-argument overload takes a boxed Integer. getQRCodeDataFromDao(5) boxes 5 as the
     * type, and a lone null argument also binds here.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    /**
     * The second argument is a boxed Integer, so getQRCodeDataFromDao(1, 20) boxes 20 as count.
     * Because the arity differs, this call never competes with the one-argument type lookup.
     */
    @Override
    Flowable getQRCodeDataFromDao(int pageIndex, Integer count);

    /**
     * clearQRCodeData(2) resolves to this overload. Adding a second int, as in clearQRCodeData(2,
     * 10), selects the page-and-count form below.
     */
    @Override
    Flowable clearQRCodeData(int page);

    @Override
    Flowable clearQRCodeData(int page, int count);

    /**
     * imageUrl is declared as a boxed Integer, not a String, so null compiles as an argument. The
     * same shape is used by clearQRCode below.
     */
    @Override
    Flowable updateQRCode(String content, Integer imageUrl);

    @Override
    Flowable clearQRCode(String content, Integer imageUrl);

    /**
     * This returns QRCodeResp directly instead of a Flowable, so the caller waits on its own
     * thread for whatever work the implementation does with the json.
     */
    @Override
    QRCodeResp handleQRCode(String json);

    @Override
    Flowable pointComplete(int eventType, int voucherId);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File headImageFile);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable unbindDevice(String sportType);

    /**
     * sportId and uuid are adjacent ints, and model and model1 are adjacent Strings at the end. A
     * swap in either pair compiles without complaint.
     */
    @Override
    Flowable bindDevice(String mac, int sportId, int uuid, String intro, String picUrl, String finishUrl, String model, String model1);

    @Override
    void onDestroy();

    @Override
    Flowable queryBanner(String device, String pictureUrl, int pictureType, int type);

    @Override
    Flowable queryCourse(String homeBean);

    /**
     * This and saveSleepDataToDao both accept List<SleepData>, so picking the wrong one compiles.
     * Only the method name separates records that came from the server.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataFromServer);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportData);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteStepData(String byPosition);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> adapterDatas);

    /**
     * The sleep reads overload on arity and type. getSleepDataFromDao(7) binds to the int limit
     * form, while getSleepDataFromDao(null) binds to the String ymd form, because null cannot
     * convert to int.
     */
    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int limit);

    @Override
    Flowable getSleepDataFromDao(String ymd);

    /**
     * This returns a SleepData synchronously from a SleepData argument, so it is callable inside a
     * subscriber without nesting another stream.
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * This returns a raw List synchronously, unlike the NoUpload readers around it, which return
     * Flowable. Callers must cast each element.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String ymd);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String ymd);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String ymd);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String ymd);

    @Override
    Flowable getSportDataFromDao(String ymd);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * With dataFrom this still returns BloodData, the same type as the one-argument overload
     * above, so switching overloads needs no change in how the result is used.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int dataFrom);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int dataFrom);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Without dataFrom this lookup returns one OxygenData, but with dataFrom it returns a raw
     * List. Switching overloads changes how the caller must consume the result.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int dataFrom);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    /**
     * This follows the same split as oxygen: the dataFrom overload returns a raw List, and the
     * one-argument overload below returns a single GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int dataFrom);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getTemperature(TemperatureData temperatureData, int dataFrom);

    /**
     * A call with two String arguments resolves here rather than to the single ymd form. startDate
     * and endDate share a type, so reversed bounds compile.
     */
    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String ymd);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String ymd);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    /**
     * currentTime and json are both Strings, so swapping them compiles. The same holds for every
     * update method below.
     */
    @Override
    Flowable updateSleepData(String currentTime, String json, long id);

    @Override
    Flowable updateHeartData(String currentTime, String json, long currentMaxLastWeightId);

    @Override
    Flowable updateTemperatureData(String currentTime, String json, long currentMaxLastWeightId);

    @Override
    Flowable updateOxygenData(String currentTime, String json, long currentMaxLastWeightId);

    @Override
    Flowable updateBloodData(String currentTime, String json, long currentMaxLastWeightId);

    @Override
    Flowable updateSportData(String currentTime, String json, long currentMaxLastWeightId);

    @Override
    Flowable updateGlucoseData(String currentTime, String json, long currentMaxLastWeightId);

    @Override
    Flowable updateStepData(String currentTime, String json, long currentMaxLastWeightId);

    /**
     * Unlike the other upload methods, whose first String is currentTime, this one takes json
     * first. Both are Strings, so a caller copying another upload call will still compile.
     */
    @Override
    Flowable uploadSleepData(String json, List<SleepData> sleepDataList);

    @Override
    Flowable uploadGlucoseData(String currentTime, List<GlucoseData> glucoseDataList);

    @Override
    Flowable uploadBloodData(String currentTime, List<BloodData> bloodDataList);

    @Override
    Flowable uploadSportData(String currentTime, List<SportDetailData> sportDataList);

    @Override
    Flowable uploadOxygenData(String currentTime, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadStepData(String currentTime, List<StepData> stepDataList);

    @Override
    Flowable uploadTemperatureData(String currentTime, List<TemperatureData> temperatureDataList);

    @Override
    Flowable uploadHeartData(String currentTime, List<HeartData> heartDataList);

    @Override
    Flowable uploadSportNeedAnalysisData(String currentTime, List<SportDetailData> dataList);

    /**
     * describe and photoTitle are Strings separated by the File, so exchanging them is not caught
     * by the compiler.
     */
    @Override
    Flowable uploadSportImage(String describe, File file, String photoTitle);

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int stepId);

    /**
     * This takes four Strings in a row, and only their order distinguishes them.
     */
    @Override
    Flowable getAuthInfo(String authProductId, String appName, String authConnectName, String authData);

    /**
     * This returns AppConfigData synchronously, while addAppConfig and delAppConfig are void.
     * Reading config back goes through this call, not through a stream.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    Flowable findByUpdateTime(String query);

    @Override
    Flowable findCurrentUser(String currentTime);

    @Override
    List queryAllSport();

    /**
     * The medal queries overload by arity and leading type. queryMedal(1) treats 1 as type,
     * queryMedal(1, 2) reads 1 as type and 2 as level, and a String first argument selects the
     * userId forms.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(int type, int level);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(String userId, int type, int level);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    /**
     * The argument is a typed List<MedalData> even though it is named jsonObjects. Passing any
     * other element type fails to compile.
     */
    @Override
    Flowable uploadMedal(List<MedalData> jsonObjects);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getRecentSport();

    /**
     * startDate and endDate are both Strings, so reversed bounds compile.
     */
    @Override
    Flowable getMenstrual(String startDate, String endDate);

    @Override
    Flowable getMensturalHistory(String city);
}
