/*
 * Model-side contract behind the presenter calls. It declares server requests as RxJava Flowable
 * streams, plus local-store reads and writes for app config, device adapters, QR codes, health
 * records, dials, weight and medals. Most upload and update calls, and bind, unbind and
 * cancelAccount, take a token String first. Most local reads named ...FromDao return Flowables,
 * while saves and deletes return void and detail lookups return values directly. Every @Override
 * Flowable here is raw, so subscribers receive Object and must cast. The dial-face queries at the
 * end, which carry no @Override, have typed Flowables.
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
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerThemeHomeBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import com.cylalia.lib_core.bean.health.Tempature;

public interface ServerApiFlowable extends HealthDataModel {

    /**
     * This is the server fetch. The three AppConfigData methods below read, add and delete in the
     * local store without a Flowable.
     */
    @Override
    Flowable requestAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    /**
     * Returns the stored value directly instead of a stream, so it runs on the calling thread.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable loginOneStep(String account, String pwd);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    @Override
    Flowable loginPhoneVerCode(String phone, String area, String verCode);

    /**
     * The order is phone, area, pwd, with area in the middle. registerPhone and
     * updatePasswordByPhone instead start with area.
     */
    @Override
    Flowable loginPhone(String phone, String area, String pwd);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable loginQQ(String openId, String token);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginGoogle(String googleIdToken);

    /**
     * Takes four Strings in a row, so an order mistake compiles. The presenter-side getAuthInfo
     * has only platform and code.
     */
    @Override
    Flowable getAuthInfo(String platform, String code, String type, String strava);

    @Override
    Flowable findCurrentUser(String token);

    @Override
    Flowable sendRegisterEmailVerifyCode(String toEmail);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int type, String area, String phone);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int codeType, String area, String phone);


    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    @Override
    Flowable checkPhoneVerifyCode(int type, String area, String phone, String verifyCode);


    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String toEmail);

    /************ check  */

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable registerEmail(String email, String pwd, String verifyCode);

    @Override
    Flowable updatePasswordByEmail(String email, String pwd, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String area, String phone, String pwd, String verifyCode);

    @Override
    Flowable registerPhone(String area, String phone, String pwd, String verifyCode);

    @Override
    Flowable loginAnonymously(String uuid);

    @Override
    Flowable loginTwitter(String authToken);

    @Override
    Flowable loginGoogleWithId(String googleId, String name, String avatar);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File file);

    @Override
    Flowable cancelAccount(String token);

    @Override
    void onDestroy();

    /******* device  */

    @Override
    QRCodeResp handleQRCode(String qrCode);

    /**
     * After the token and two ints come five consecutive Strings: deviceName, deviceCode,
     * deviceMac, scanUuid and version. Reordering them compiles without warning.
     */
    @Override
    Flowable bindDevice(String token, int bindType, int deviceType, String deviceName, String deviceCode, String deviceMac, String scanUuid, String version);

    @Override
    Flowable unbindDevice(String token);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * This list overload sits beside the single-item save above. Overload choice follows the
     * argument's static type.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /*********  Ad  */

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable queryBanner(String type, String platform, int page, int pageSize);

    @Override
    Flowable getStravaOauthToken(String code);

    /************ sport  */
    @Override
    Flowable clearQRCode(String source, Integer uploadState);

    @Override
    Flowable clearQRCodeData(int uploadState);

    @Override
    Flowable clearQRCodeData(int id, int uploadState);

    /**
     * The state argument is an Integer in both overloads, so null can be passed. The two-argument
     * form adds an int uploadState first.
     */
    @Override
    Flowable getQRCodeDataFromDao(int uploadState, Integer state);

    @Override
    Flowable getQRCodeDataFromDao(Integer state);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * Returns a raw List directly, so elements come back as Object and must be cast.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable updateQRCode(String source, Integer state);

    //database  to server
    @Override
    Flowable uploadStepData(String token, List<StepData> stepDataList);

    /**
     * Like uploadStepData above, each upload takes the token and the list to send. The caller
     * supplies the records rather than this call reading them.
     */
    @Override
    Flowable uploadSleepData(String token, List<SleepData> sleepDataList);

    @Override
    Flowable uploadHeartData(String token, List<HeartData> heartDataList);

    @Override
    Flowable uploadSportData(String token, List<SportDetailData> sportDetailDataList);

    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadBloodData(String token, List<BloodData> bloodDataList);

    @Override
    Flowable uploadTemperatureData(String token, List<TemperatureData> temperatureDataList);

    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> glucoseDataList);

    /**
     * The two uploads here take a source String in place of a token. uploadQrCode has no interval
     * argument, unlike the presenter-side version.
     */
    @Override
    Flowable uploadSportImage(String source, File file, String name);

    @Override
    Flowable uploadQrCode(String source, String path, int width, int height, int energy, String fileName);
    //server to database

    @Override
    Flowable findByDevicePlanAndNumber(String token, int number);

    @Override
    Flowable findByUpdateTime(String token);

    /**
     * All eight update methods share the signature token, endDate, lastId. endDate is a String, so
     * its format is set by the implementation, not the type.
     */
    @Override
    Flowable updateStepData(String token, String endDate, long lastId);

    @Override
    Flowable updateSleepData(String token, String endDate, long lastId);

    @Override
    Flowable updateHeartData(String token, String endDate, long lastId);

    @Override
    Flowable updateOxygenData(String token, String endDate, long lastId);

    @Override
    Flowable updateBloodData(String token, String endDate, long lastId);

    @Override
    Flowable updateTemperatureData(String token, String endDate, long lastId);

    @Override
    Flowable updateGlucoseData(String token, String endDate, long lastId);

    @Override
    Flowable updateSportData(String token, String endDate, long lastId);
    /************* query local data  */

    /*********    step */
    @Override
    Flowable getStepDataFromDao(String startDate);

    /**
     * Step reads come in four forms: from a start date, all, a start-to-end range, and
     * not-yet-uploaded records. Sleep, blood, heart, oxygen and glucose follow the same four
     * forms.
     */
    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    void deleteStepData(String startDate);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    /**
     * Returns a StepData directly, built from the given one, rather than a stream.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /***********Sleep  */
    @Override
    Flowable getSleepDataFromDao(String startDate);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    void deleteSleep(String startDate);

    @Override
    void saveSleepDataToDao(List<SleepData> records);

    /**
     * Sleep has two save paths, saveSleepDataToDao and saveServerSleepDataToDao. The other record
     * types declare only the first kind.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    /**
     * This int overload sits beside getSleepDataFromDao(String). A numeric argument selects this
     * one and a String selects the date form.
     */
    @Override
    Flowable getSleepDataFromDao(int limit);

    /*********  getRecentEcg  */

    @Override
    Flowable getRecentEcg();

    /*******    command  */
    @Override
    Flowable updateFirmwareVersionFromServer(String token, int productId, int firmwareVersion);

    @Override
    Flowable clearDialData();

    /**
     * Three overloads each extend the previous one. The second adds version and mac, and the third
     * adds model, firmware and language.
     */
    @Override
    Flowable dialInstallSucceedUpload(String token, int dialId, int dialType, long size, String name);

    @Override
    Flowable dialInstallSucceedUpload(String token, int dialId, int dialType, long size, String name, int version, String mac);

    @Override
    Flowable dialInstallSucceedUpload(String token, int dialId, int dialType, long size, String name, int version, String mac,
                                      String model, String firmware, String language);

    //temperature
    @Override
    Flowable getTemperatureDataFromDao(String userId);

    /**
     * Temperature reads differ from the rest: the String overload above takes a userId, not a
     * date. Besides all records, only a not-yet-uploaded form is declared.
     */
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    /**
     * Returns a List<Tempature> directly, chosen by the int doTag argument.
     */
    @Override
    List<Tempature> getTemperature(TemperatureData temper, int doTag);

    //blood
    @Override
    Flowable getBloodDataFromDao(String startTime);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    void saveBloodDataToDao(List<BloodData> records);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * The second blood overload adds an int serverEnd and still returns one BloodData. The heart
     * pair has the same shape.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int serverEnd);
//heart

    @Override
    Flowable getHeartDataFromDao(String startDate);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    void saveHeartDataToDao(List<HeartData> records);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int serverEnd);


    //oxygen

    @Override
    Flowable getOxygenDataFromDao(String startTime);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Unlike the single-argument form, this overload returns a raw List, not one OxygenData.
     * getGlucoseDetailDataFromGlucoseData with serverEnd does the same.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int startTime);

    //Glucose

    @Override
    Flowable getGlucoseDataFromDao(String startTime);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> records);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int serverEnd);

    //sport detail

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * Returns a List directly, while the other not-yet-uploaded sport queries above return
     * Flowables.
     */
    @Override
    List<SportDetailData> getSportDetailImageNoUploadFromDao();

    @Override
    void saveSportDataToDao(List<SportDetailData> records);

    /**
     * Saves a single SportDetailData, while saveSportDataToDao above takes a list.
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getRecentSport();

    /**
     * This save returns a Flowable, unlike the void saves elsewhere in this interface.
     */
    @Override
    Flowable saveDial(WatchFaceData watchFaceData);

    /****************   weight */
    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveWeight(Weight weight);


    @Override
    Flowable downloadWeightPlan();

    /**
     * The time window is given as two longs, start_time then end_time.
     */
    @Override
    Flowable downloadWeight(long start_time, long end_time);

    @Override
    Flowable queryWeight();

    @Override
    Flowable pointComplete(int ruleType, int weight);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable uploadMedal(List<MedalData> dataList);

    @Override
    List<MedalData> queryMedal();

    @Override
    List<MedalData> queryMedal(int typeProject);

    @Override
    List<MedalData> queryMedal(String sportId, int isNew);

    @Override
    List<MedalData> queryMedal(int isNew, int type);

    /**
     * There are five queryMedal overloads in all. isNew is an int in queryMedal(int, int) but a
     * String here. queryMedal(int) and queryMedal(String, int) take different first arguments, so
     * the static type picks the overload.
     */
    @Override
    List<MedalData> queryMedal(String isNew, int type, int newPiont);

    @Override
    Flowable downloadMedal();


    @Override
    Flowable queryCourse(String courseId);

    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> sportDetailDataList);

    /**
     * The menstrual data goes to the server as a single String, not a List.
     */
    @Override
    Flowable getMenstrual(String token, String menstrualList);

    @Override
    Flowable getMensturalHistory(String token);


    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceNew(String sortindex, int rangeStart, int rangeEnd);

    /**
     * Each ...2 variant adds pageSize and pageNum to the range arguments and returns one DialBean
     * instead of a list.
     */
    Flowable<BaseEntity<DialBean>> queryDialfaceNew2(String sortIndex, int rangeStart, int rangeEnd, int pageSize, int pageNum);

    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfacePay(String sortindex, int rangeStart, int rangeEnd);

    Flowable<BaseEntity<DialBean>> queryDialfacePay2(String sortIndex, int rangeStart, int rangeEnd, int pageSize, int pageNum);

    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceHot(String sortindex, int rangeStart, int rangeEnd);

    Flowable<BaseEntity<DialBean>> queryDialfaceHot2(String sortIndex, int rangeStart, int rangeEnd, int pageSize, int pageNum);

    Flowable<BaseEntity<List<WatchFaceData>>> queryDialfaceDynamic(String sortIndex, int rangeStart, int rangeEnd);

    Flowable<BaseEntity<DialBean>> queryDialfaceDynamic2(String sortindex, int rangeStart, int rangeEnd, int pageSize, int pageNum);

    Flowable<BaseEntity<ServerThemeHomeBean>> queryThemeDialface(int tagId, String sortChoice, int rangeStart, int rangeEnd);

    /**
     * Adds an avoidRepeat flag to the sort choice and range arguments.
     */
    Flowable<BaseEntity<List<WatchFaceData>>> queryMyDialface(String sortChoice, int rangeStart, int rangeEnd, boolean avoidRepeat);

    /**
     * Takes a language String between the sort choice and the range arguments.
     */
    Flowable<BaseEntity<List<WatchFaceData>>> payMyWatchFaces(String sortChoice, String language, int rangeStart, int rangeEnd);

    /**
     * Returns the list without a BaseEntity wrapper and takes a page plus beginNum and endNum.
     */
    Flowable<List<WatchFaceData>> queryDownloadRecord(int page, int beginNum, int endNum);

}
