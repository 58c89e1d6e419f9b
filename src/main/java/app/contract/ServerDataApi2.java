/*
 * Declares the data contract for health, account, device, medal, weight and QR-code records. Some
 * methods return raw RxJava Flowables, some return an entity or raw List directly, and void
 * methods store or delete records. Every method is re-declared from WearDataRepository with
 * @Override, so each signature must still match a supertype method. Because the Flowables carry no
 * type argument, subscribers receive Object items and must cast them. Many queries come as
 * overload families that differ only in argument count or type, and Java picks the form from the
 * arguments at compile time.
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

public interface ServerDataApi2 extends WearDataRepository {
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable findByUpdateTime(String time);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    @Override
    Flowable findCurrentUser(String ids);

    /**
     * Each upload takes an id string followed by the records as a typed List, so the element type
     * is checked at compile time even though the result stream is raw.
     */
    @Override
    Flowable uploadTemperatureData(String ids, List<TemperatureData> temperatureDataList);

    @Override
    Flowable uploadStepData(String deviceId, List<StepData> stepDataList);

    @Override
    Flowable uploadBloodData(String deviceId, List<BloodData> bloodDataList);

    @Override
    Flowable uploadSleepData(String deviceId, List<SleepData> sleepDataList);

    @Override
    Flowable uploadOxygenData(String deviceId, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadHeartData(String deviceId, List<HeartData> heartDataList);

    @Override
    Flowable uploadSportData(String deviceId, List<SportDetailData> sportData);

    @Override
    Flowable uploadSportImage(String userId, File sportFile, String imageId);

    /**
     * The two int arguments sit side by side, so swapping firmwareType and oldVersion still
     * compiles; keep the declared order.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceId, int firmwareType, int oldVersion);

    @Override
    Flowable getTemperatureDataFromDao(String date);

    /**
     * Overloads are resolved by argument count: getStepDataFromDao("d") picks this single-date
     * form, getStepDataFromDao("a", "b") the start/end form further down, and getStepDataFromDao()
     * the no-argument form.
     */
    @Override
    Flowable getStepDataFromDao(String date);

    /**
     * Returns a StepData directly instead of a Flowable, so the value exists when the call returns
     * and the work runs before the caller continues.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * The position overloads for blood and heart return a single entity, while those for oxygen,
     * glucose and temperature return a raw List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int position);

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Same name as the line above but a different return type; Java allows this only because the
     * parameter lists differ, and a caller reading the List gets Object elements.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int position);

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int position);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int position);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable findByDevicePlanAndNumber(String deviceId, int bindType);

    /**
     * Four String parameters in a row, so swapping authCode, userName, password or qrCode compiles
     * without warning; only the caller keeps the order right.
     */
    @Override
    Flowable getAuthInfo(String authCode, String userName, String password, String qrCode);

    @Override
    Flowable loginOneStep(String account, String password);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable registerEmail(String id, String email, String password);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String id);

    @Override
    Flowable loginWeChat(String id);

    @Override
    Flowable unbindDevice(String deviceId);

    @Override
    Flowable cancelAccount(String id);

    /**
     * Returns nothing, so the caller gets no completion or error signal through the return value,
     * unlike the Flowable methods around it.
     */
    @Override
    void onDestroy();

    @Override
    Flowable clearDialData();

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * Eight positional parameters, six String and two int; mixing up any two Strings, such as
     * deviceSn and publicKey, is not caught by the compiler.
     */
    @Override
    Flowable bindDevice(String userInfo, int deviceId, int deviceName, String deviceVersion, String deviceType, String deviceSn, String style, String publicKey);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable loginPhoneVerCode(String email, String code, String id);

    @Override
    Flowable loginTwitter(String code);

    @Override
    Flowable loginFacebook(String accessToken);

    @Override
    Flowable loginGoogle(String phone);

    @Override
    Flowable loginGoogleWithId(String token, String id, String name);

    @Override
    Flowable loginQQ(String account, String password);

    @Override
    Flowable loginAnonymously(String accessToken);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable queryBanner(String code, String password, int id, int email1);

    @Override
    Flowable updatePasswordByPhone(String name, String id, String password, String email);

    /**
     * The NoUpload queries take no arguments and each return a raw Flowable, so no date range
     * narrows them at the call site.
     */
    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String phone, String password, String code);

    @Override
    Flowable loginPhone(String phone, String email, String password);

    @Override
    Flowable sendRegisterEmailVerifyCode(String phone);

    @Override
    Flowable registerPhone(String email, String phone, String password, String areacode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone, String checkForgetPhone);

    /**
     * Same parameter list as sendRegisterPhoneVerifyCode above, so the two cannot be overloads and
     * differ only by name; the caller picks the variant explicitly.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String checkForgetPhone);

    /**
     * The delete methods here are void and take a String, so they report no result to the caller
     * through the return value.
     */
    @Override
    void deleteStepData(String data);

    @Override
    void deleteSleep(String id);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * An int argument selects this overload and a String selects the date form:
     * getSleepDataFromDao(5) lands here, getSleepDataFromDao("5") does not.
     */
    @Override
    Flowable getSleepDataFromDao(int key);

    @Override
    Flowable queryCourse(String mac);

    @Override
    Flowable uploadSportNeedAnalysisData(String id, List<SportDetailData> list);

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    List getTemperature(TemperatureData temperatureData, int position);

    /**
     * No-argument forms of the per-type queries, standing beside the single-date and start/end
     * forms; sleep also has an int-keyed form, giving it four overloads.
     */
    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    Flowable queryWeight();

    @Override
    Flowable requestAppConfig();

    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    /**
     * Returns the stored config directly, whereas requestAppConfig returns a Flowable;
     * addAppConfig and delAppConfig complete the synchronous side and return nothing.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    Flowable downloadMedal();

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    void delAppConfig();

    /**
     * The update methods share one shape: a record id, a device id, then startTime as a long, so
     * an int value widens into it without a cast.
     */
    @Override
    Flowable updateSportData(String sportId, String deviceId, long startTime);

    @Override
    Flowable updateStepData(String stepId, String deviceId, long startTime);

    @Override
    Flowable updateSleepData(String sleepId, String deviceId, long startTime);

    @Override
    Flowable updateTemperatureData(String sleepId, String deviceId, long startTime);

    @Override
    Flowable updateBloodData(String sleepId, String deviceId, long startTime);

    @Override
    Flowable updateOxygenData(String sleepId, String deviceId, long startTime);

    @Override
    Flowable updateHeartData(String sleepId, String deviceId, long startTime);

    @Override
    Flowable updateGlucoseData(String sleepId, String deviceId, long startTime);

    @Override
    Flowable uploadGlucoseData(String sleepId, List<GlucoseData> glucoseDataList);

    @Override
    Flowable uploadMedal(List<MedalData> serverMedalList);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    /**
     * Both bounds are long values of the same type, so passing them in reverse order still
     * compiles.
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    Flowable getMensturalHistory(String id);

    @Override
    Flowable getMenstrual(String startTime, String endTime);

    @Override
    Flowable getHelpConfig();

    @Override
    void saveMedal(MedalData medalData);

    /**
     * The id is a boxed Integer, so null is accepted at compile time here and in updateQRCode,
     * unlike the int ids of clearQRCodeData.
     */
    @Override
    Flowable clearQRCode(String code, Integer id);

    @Override
    Flowable clearQRCodeData(int id);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    /**
     * The first parameter is a primitive int: passing an Integer variable that holds null unboxes
     * it and throws NullPointerException before the call, while the second Integer may be null.
     */
    @Override
    Flowable getQRCodeDataFromDao(int id, Integer id2);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    @Override
    Flowable clearQRCodeData(int id, int id2);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    /**
     * Five queryMedal overloads are told apart by the first argument's type, so queryMedal(3, 1)
     * takes the type/level form while queryMedal("u", 1) takes the user form.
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
    List queryAllSport();

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    Flowable updateQRCode(String code, Integer id);

    /**
     * Six positional parameters mixing String and int; the three ints in the middle can be
     * reordered without a compile error.
     */
    @Override
    Flowable uploadQrCode(String code, String id, int id2, int email1, int code1, String password);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    Flowable getQRCodeDataFromDao(Integer id);

    /**
     * Maps a String to a QRCodeResp and returns it directly, not through a Flowable, so the result
     * is ready when the call returns.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    Flowable downloadWeightPlan();

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    Flowable getStravaOauthToken(String id);

    /**
     * Two adjacent int parameters, so integralType and type can be swapped without a compile
     * error.
     */
    @Override
    Flowable pointComplete(int integralType, int type);
}
