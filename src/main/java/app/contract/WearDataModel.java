/*
 * Declares the data-access contract behind the wear features, extending WearDataRepository,
 * redeclaring its members with @Override, and adding two typed upload methods at the end. Two
 * styles coexist: members returning void, an entity or a List give their result directly to the
 * caller, while most network and query members return an RxJava Flowable that the caller must
 * subscribe to. For most health metrics the contract pairs a save*ToDao method taking a List, a
 * get*NoUploadFromDao query and an upload* method taking a token String and a List, but nothing
 * here enforces calling them in that order. All Flowable returns are raw except the last two, so
 * subscribers cast the items they receive.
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
import com.cylalia.lib_core.bean.dial.DialXkyUploadResp;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface WearDataModel extends WearDataRepository {
    @Override
    void saveStepDataToDao(List<StepData> data);

    @Override
    void saveSportDetailDataToDao(SportDetailData data);

    @Override
    void saveSportDataToDao(List<SportDetailData> data);

    /**
     * The get*DetailDataFrom* methods take one record and return a value synchronously rather than
     * through a Flowable.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData data);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    /**
     * With recLen added, heart and blood still return their record type, while the matching oxygen
     * and glucose overloads return a raw List, so callers must not assume the same result shape
     * across metrics.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data, int recLen);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int recLen);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int recLen);

    /**
     * Upload methods take the token String first and the typed List second.
     */
    @Override
    Flowable uploadStepData(String token, List<StepData> list);

    @Override
    Flowable uploadSportImage(String token, File file, String qType);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int recLen);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> list);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable requestAppConfig();
    @Override
    void addAppConfig(AppConfigData appConfigData);
    @Override
    void delAppConfig();
    @Override
    AppConfigData getAppConfigFromDao();
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> saveList);

    @Override
    Flowable uploadTemperatureData(String token, List<TemperatureData> list);

    /**
     * Temperature has only this recLen form, which returns a raw List.
     */
    @Override
    List getTemperature(TemperatureData data, int recLen);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String code);

    /**
     * Both phone verify-code senders take prefixCode as an int, whereas loginPhoneVerCode,
     * loginPhone, registerPhone and updatePasswordByPhone take it as a String, so callers convert
     * between the two forms.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int prefixCode, String phoneContent, String languageCode);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int prefixCode, String phoneContent, String languageCode);

    @Override
    Flowable loginPhoneVerCode(String prefixCode, String phoneNumber, String verCode);

    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    @Override
    Flowable updatePasswordByPhone(String prefixCode, String phoneNumber, String password, String verCode);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable checkPhoneVerifyCode(int prefixCode, String phoneNumber, String verifyCode, String languageCode);

    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable downloadMedal();

    @Override
    void saveOxygenDataToDao(List<OxygenData> saveList);

    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> list);

    @Override
    Flowable loginAnonymously(String deviceCode);

    @Override
    void saveHeartDataToDao(List<HeartData> saveList);

    @Override
    Flowable uploadHeartData(String token, List<HeartData> list);

    @Override
    void saveBloodDataToDao(List<BloodData> saveList);

    @Override
    Flowable uploadBloodData(String token, List<BloodData> list);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginGoogle(String email);

    /**
     * The three Strings are positional, so passing them as id, token, name in any other order
     * still compiles.
     */
    @Override
    Flowable loginGoogleWithId(String id, String token, String name);

    @Override
    Flowable loginFacebook(String email);

    @Override
    Flowable loginTwitter(String email);

    @Override
    Flowable loginPhone(String prefixCode, String phoneNumber, String verCode);

    @Override
    Flowable registerEmail(String email, String name, String password);

    @Override
    Flowable registerPhone(String prefixCode, String phoneNumber, String name, String password);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable loginOneStep(String token, String verifyId);

    /**
     * Argument order here is openId then accessToken, the reverse of the token-first order used by
     * the upload methods.
     */
    @Override
    Flowable loginQQ(String openId, String accessToken);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    Flowable cancelAccount(String password);

    @Override
    void updateMedal(MedalData mdedalData);

    @Override
    Flowable uploadMedal(List<MedalData> medalData);

    /**
     * Five queryMedal overloads are resolved by argument count and type: none, an int type, type
     * with an int status, a String uid with type, and uid with type and status. Each returns a raw
     * List directly.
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
    Flowable getAuthInfo(String clientId, String clientSecret, String code, String acceptPolicy);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * Nine not-yet-uploaded queries follow, one per record kind, including separate plain and
     * analysis variants for sport detail; each returns a raw Flowable.
     */
    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Step, sport, glucose, blood, heart and oxygen each have overloads taking one date String or
     * a start and end String pair; several also have an argument-free form.
     */
    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getTemperatureDataFromDao(String date);

    /**
     * Sleep has four overloads: no argument, one date String, a start and end pair, and an int
     * days. Passing an int literal selects the days form at compile time.
     */
    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable queryCourse(String id);

    @Override
    Flowable getMensturalHistory(String date);

    @Override
    Flowable getMenstrual(String startDate, String endDate);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int days);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getOfflineMap();

    @Override
    void saveSleepDataToDao(List<SleepData> saveList);

    @Override
    void saveServerSleepDataToDao(List<SleepData> saveList);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable uploadSleepData(String token, List<SleepData> sleepListData);

    @Override
    Flowable uploadSportData(String token, List<SportDetailData> list);

    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> list);

    /**
     * Unlike the other NoUpload queries, this one returns a raw List directly rather than a
     * Flowable.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    @Override
    void deleteSleep(String date);

    @Override
    Flowable getHelpConfig();

    /**
     * Overloads the single-record saveDeviceAdapterData above; Java chooses between them from the
     * argument's static type.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    /**
     * Returns the QRCodeResp directly, so the caller receives the result without subscribing to
     * anything.
     */
    @Override
    QRCodeResp handleQRCode(String url);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    @Override
    Flowable queryBanner(String country, String ver, int type, int page);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    @Override
    void deleteStepData(String uuid);

    @Override
    Flowable clearDialData();

    @Override
    Flowable pointComplete(int trigger, int day);

    @Override
    List queryAllSport();

    @Override
    Flowable findByUpdateTime(String time);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);

    /**
     * The Integer id is boxed, so null is accepted at compile time, unlike the primitive int
     * parameters of clearQRCodeData.
     */
    @Override
    Flowable updateQRCode(String sex, Integer id);

    @Override
    Flowable getQRCodeDataFromDao(Integer synchStatus);

    @Override
    Flowable clearQRCode(String sex, Integer id);

    /**
     * This overload is picked over the one-argument Integer form only when two arguments are
     * passed.
     */
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer id);

    @Override
    Flowable clearQRCodeData(int id);

    /**
     * The two-int overload is chosen by argument count, so clearQRCodeData(a) and
     * clearQRCodeData(a, b) reach different members.
     */
    @Override
    Flowable clearQRCodeData(int menu, int menuId);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    @Override
    Flowable queryWeight();

    /**
     * Both bounds are plain longs in start-then-end order, and nothing in the signature stops a
     * caller from swapping them.
     */
    @Override
    Flowable downloadWeight(long startTimeUTC, long endTimeUTC);

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable unbindDevice(String deviceId);

    /**
     * The only member without a data argument or result; the contract itself imposes no order
     * between it and the other calls.
     */
    @Override
    void onDestroy();

    @Override
    Flowable findCurrentUser(String deviceCode);

    @Override
    Flowable findByDevicePlanAndNumber(String devicePlan, int number);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File headImage);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    /**
     * Eight update*Data methods share this status, synchId and lastTime signature, one per record
     * kind: sport, sleep, step, temperature, glucose, oxygen, heart and blood.
     */
    @Override
    Flowable updateSportData(String status, String synchId, long lastTime);
    @Override
    Flowable updateSleepData(String status, String synchId, long lastTime);

    @Override
    Flowable updateStepData(String status, String synchId, long lastTime);

    @Override
    Flowable updateTemperatureData(String status, String synchId, long lastTime);

    @Override
    Flowable updateGlucoseData(String status, String synchId, long lastTime);

    @Override
    Flowable updateOxygenData(String status, String synchId, long lastTime);

    @Override
    Flowable updateHeartData(String status, String synchId, long lastTime);

    @Override
    Flowable updateBloodData(String status, String synchId, long lastTime);

    /**
     * Width, height and length are consecutive ints, so their meaning depends entirely on argument
     * position.
     */
    @Override
    Flowable uploadQrCode(String type, String id, int width, int height, int length, String pre);

    /**
     * Eight positional parameters, six of them Strings, so a swapped argument compiles silently;
     * callers must follow this exact order.
     */
    @Override
    Flowable bindDevice(String topic, int appCode, int waCode, String macAddress, String amzMac, String firmwareVersion, String token, String platform);
    /**更新固件版本号*/
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceId, int version, int type);

    Flowable<BaseEntity<DialXkyUploadResp>> uploadImage(String pId, File file, Long lastTime);
    /**
     * Like uploadImage, this method is declared only here and returns a typed Flowable of
     * BaseEntity of String. It takes three positional Strings, a boxed Long lastTime and an int
     * size.
     */
    Flowable<BaseEntity<String>> upgradeWatchPanel(String pId, String panelId, String ver, Long lastTime, int size);
}
