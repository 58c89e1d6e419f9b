/*
 * Declares the wearable data repository contract by extending WearDataRepository and re-declaring
 * its methods, almost all with @Override so each signature stays tied to the parent. Members have
 * three return shapes: void for saves, updates and deletes; a domain object or raw List returned
 * directly; or an RxJava Flowable that a caller subscribes to for the result. Most Flowables are
 * raw, so subscribers receive Object and must cast it. getmixnews and newsClick are the only
 * members without @Override, and the only Flowables with a type argument.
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
import com.cylalia.lib_core.http.bean.RecreationNews;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface RxDataService2 extends WearDataRepository {

    /**
     * This step list is typed List<StepData>, unlike the raw List returns elsewhere, so the
     * compiler checks the element type.
     */
    @Override
    void saveStepDataToDao(List<StepData> stepList);

    /**
     * The result is a StepData returned directly, so it exists before the call returns, on the
     * calling thread, with no subscription needed.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    @Override
    Flowable queryWeight();

    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * The order is token, then content, then three consecutive ints and a name. The same-named
     * method in CallbackDataService2 also takes a type int that this one does not have.
     */
    @Override
    Flowable uploadQrCode(String token,
                          String content,
                          int size,
                          int mWidth,
                          int mHeight,
                          String name
    );

    /**
     * This method returns QRCodeResp synchronously rather than a Flowable, unlike most
     * network-style members here.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    /**
     * This is typed Flowable<RecreationNews>, so subscribers get RecreationNews items without
     * casting.
     */
    Flowable<RecreationNews> getmixnews(int spaceId, int type);

    Flowable<String> newsClick(String newsId);

    /**
     * Both overloads share a name, which is legal because their parameter lists differ. With the
     * int they return a raw List; without it they return a single OxygenData. The glucose pair
     * below follows the same pattern.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int i);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int i);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * clearQRCode takes a boxed Integer id, while clearQRCodeData takes primitive ints. Passing a
     * null Integer into an int parameter throws a NullPointerException when it is unboxed.
     */
    @Override
    Flowable clearQRCode(String token, Integer id);

    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String date);

    /**
     * Six of these eight parameters are Strings (token, appIcon, deviceName, firmeware, bastoken,
     * unit), so their order is enforced only by position.
     */
    @Override
    Flowable bindDevice(String token, int mtu, int deviceType, String appIcon, String deviceName, String firmeware, String bastoken, String unit);

    @Override
    Flowable unbindDevice(String unionId);

    @Override
    Flowable findCurrentUser(String unionId);

    @Override
    Flowable findByUpdateTime(String updateTime);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadMedal(List<MedalData> medals);

    @Override
    void saveMedal(MedalData medal);

    @Override
    void updateMedal(MedalData medal);

    @Override
    Flowable findByDevicePlanAndNumber(String token, int deviceId);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable getMensturalHistory(String token);

    @Override
    Flowable updateBloodData(String unionId, String deviceId, long updateNumber);

    @Override
    void deleteAllWeight();

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /**
     * Blood data can be read four ways: all records, one date, a start/end range, or the NoUpload
     * variant. Each returns a raw Flowable.
     */
    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao();

    @Override
    List queryMedal(String eventId, int status);

    @Override
    List queryMedal(int type);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String fToken);

    @Override
    List getTemperature(TemperatureData temperatureData, int item);

    /**
     * queryMedal(int) and queryMedal(int, int) differ only in argument count. A call with two ints
     * always resolves here.
     */
    @Override
    List queryMedal(int medalType, int level);

    @Override
    List queryMedal();

    /**
     * This adds a level int to the (String, int) overload above. Both return a raw List directly,
     * not a Flowable.
     */
    @Override
    List queryMedal(String eventId, int status, int level);

    @Override
    Flowable cancelAccount(String unionId);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getAuthInfo(String stravaClientId, String stravaClientSecret, String code, String redirectUri);

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable queryCourse(String menuId);

    /**
     * This overload takes a position int, while the one-argument overload below takes only the
     * BloodData. Both return BloodData.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int position);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable loginQQ(String openid, String accessToken);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String code);

    @Override
    Flowable loginGoogle(String authCode);

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable updateOxygenData(String token, String deviceId, long updateNumber);

    @Override
    Flowable queryBanner(String orgId, String typeId, int type, int status);

    @Override
    Flowable getSleepDataFromDao(String date);

    /**
     * An int argument selects this overload and a String selects getSleepDataFromDao(String). Java
     * applies no implicit conversion between the two, so the argument type alone decides.
     */
    @Override
    Flowable getSleepDataFromDao(int bloodSleepDate);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable loginGoogleWithId(String authCode, String email, String id);

    @Override
    Flowable clearQRCodeData(int type);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable registerEmail(String email, String password, String code);

    /**
     * A call with one int argument is boxed to Integer and resolves to
     * getQRCodeDataFromDao(Integer), not to this two-argument form.
     */
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer qrCodeId);

    @Override
    Flowable getQRCodeDataFromDao(Integer qrCodeId);

    @Override
    Flowable clearQRCodeData(int type, int qrCodeId);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String number, String fToken);

    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String number, String verificationCode, String fToken);

    @Override
    Flowable registerPhone(String unionId, String password, String code, String mobileZone);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable loginPhone(String deviceId, String password, String mobileZone);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable loginPhoneVerCode(String phone, String code, String mobileZone);

    @Override
    Flowable updatePasswordByPhone(String unionId, String password, String code, String mobileZone);

    @Override
    Flowable loginOneStep(String account, String verCode);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int item);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    Flowable loginAnonymously(String unionId);

    @Override
    void delAppConfig();

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    Flowable pointComplete(int pointType, int id);

    @Override
    Flowable loginFacebook(String authCode);

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    Flowable updateFirmwareVersionFromServer(String token, int deviceType, int version);

    @Override
    Flowable loginEmail(String password, String code);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable clearDialData();

    /**
     * Each update*Data method takes two Strings and a long updateNumber and returns a raw
     * Flowable. The first String is named unionId in some and token in others, but the type is the
     * same.
     */
    @Override
    Flowable updateStepData(String unionId, String deviceId, long updateNumber);

    @Override
    Flowable updateSportData(String token, String deviceId, long updateNumber);

    @Override
    Flowable updateHeartData(String unionId, String deviceId, long updateNumber);

    @Override
    Flowable loginTwitter(String authCode);

    @Override
    Flowable updateSleepData(String unionId, String deviceId, long updateNumber);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable updateTemperatureData(String unionId, String deviceId, long updateNumber);

    @Override
    Flowable updateGlucoseData(String token, String deviceId, long updateNumber);

    /**
     * updateUserInfo and uploadHeadImage both take a ServerUserInfo. uploadHeadImage also takes
     * the File to send.
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File file);

    /**
     * The upload methods take a String identifier and a typed list, so a wrong element type fails
     * at compile time.
     */
    @Override
    Flowable uploadStepData(String unionId, List<StepData> stepList);

    @Override
    Flowable uploadSportData(String unionId, List<SportDetailData> recordList);

    @Override
    Flowable uploadHeartData(String unionId, List<HeartData> heartList);

    @Override
    Flowable loginWeChat(String authCode);

    @Override
    Flowable uploadBloodData(String unionId, List<BloodData> bloodList);

    @Override
    Flowable uploadSleepData(String unionId, List<SleepData> sleepList);

    @Override
    Flowable uploadTemperatureData(String unionId, List<TemperatureData> sleepList);

    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> recordList);

    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> recordList);

    @Override
    Flowable uploadSportNeedAnalysisData(String unionId, List<SportDetailData> recordList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    Flowable getMenstrual(String startDate, String endDate);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * This returns a raw List synchronously, while its sibling sport-detail queries below return
     * Flowables.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable uploadSportImage(String documentNumber, File imageFile, String deviceId);

    /**
     * This returns a List directly, whereas the same-named queryAllSport in CallbackDataService2
     * returns void.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable updateQRCode(String s, Integer id);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * saveServerSleepDataToDao and saveSleepDataToDao have identical List<SleepData> signatures,
     * so only the name decides which one a call reaches.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodList);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepList);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportList);

    /**
     * This saves a single SportDetailData, while saveSportDataToDao above takes a list of them.
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * 体温
     */
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> list);

    /**
     * 血氧
     */
    @Override
    void saveOxygenDataToDao(List<OxygenData> list);

    /**
     * 血糖
     */
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> list);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * QR code data has single-object and list entry points. saveDeviceAdapterData below is
     * overloaded the same way.
     */
    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterList);

    @Override
    void onDestroy();

    /**
     * addAppConfig pairs with delAppConfig and getAppConfigFromDao. The getter returns
     * AppConfigData directly rather than through a Flowable.
     */
    @Override
    void addAppConfig(AppConfigData appConfigData);

}
