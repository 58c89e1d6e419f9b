/*
 * Declares the data layer behind the same account, device, QR code, medal, weight and
 * health-record operations that DataPresenter3 exposes, on top of WearDataRepository. A method
 * that returns a Flowable hands its result through that stream, which emits only to a subscriber,
 * and most of these Flowables are raw, so their items need a cast. Methods that return a value
 * directly, such as getAppConfigFromDao, handleQRCode or queryMedal, give it back on the calling
 * thread. Each of seven record kinds (step, sleep, heart, blood, oxygen, glucose, sport) has the
 * same set: save a list, read by date, read by date range, upload a list with an access token,
 * update with a start date and a long count, and query records not yet uploaded. Many calls take
 * an access token first, while login and registration take none.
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

public interface DataRepository3 extends WearDataRepository {
    //获取用户配置信息
    AppConfigData getAppConfigFromDao();

    void addAppConfig(AppConfigData configData);

    void delAppConfig();

    /**
     * This is declared without the deprecation that DataPresenter3 puts on its getHelpConfig.
     */
    Flowable getHelpConfig();

    Flowable getAuthInfo(String accessToken, String appId, String userId, String method);

    /**
     * getAppConfigFromDao hands back AppConfigData directly, while this call yields its data only
     * to a subscriber of the returned Flowable.
     */
    Flowable requestAppConfig();

    Flowable cancelAccount(String accessToken);

    Flowable updateFirmwareVersionFromServer(String accessToken, int verCode, int deviceType);

    Flowable findByDevicePlanAndNumber(String accessToken, int number);

    Flowable findByUpdateTime(String accessToken);

    void saveWeightPlan(WeightPlan cm69WeightPlan);

    void deleteWeightPlan();

    Flowable downloadWeightPlan();

    Flowable downloadWeight(long startTime, long endTime);

    void saveWeight(Weight weight);

    void deleteAllWeight();

    Flowable queryWeight();

    Flowable getQRCodeDataFromDao(Integer id);

    Flowable getQRCodeDataFromDao(int timesamp, Integer id);

    Flowable updateQRCode(String accessToken, Integer bindId);

    Flowable clearQRCode(String accessToken, Integer id);

    /**
     * Both clearQRCodeData overloads take primitive ints. Passing a null Integer, such as one that
     * clearQRCode or getQRCodeDataFromDao accept, throws NullPointerException on unboxing before
     * the call runs.
     */
    Flowable clearQRCodeData(int id);

    Flowable clearQRCodeData(int timesamp, int id);

    void saveQRCodeDataToDao(QRCodeData createFromJson);

    void saveQRCodeDataListToDao(List<QRCodeData> createFromJsonList);

    /**
     * Returns the QRCodeResp directly rather than through a Flowable.
     */
    QRCodeResp handleQRCode(String qrCode);

    /**
     * Has no color parameter, although DataPresenter3.uploadQrCode accepts one.
     */
    Flowable uploadQrCode(String accessToken, String content, int type, int width, int height, String name);

    void saveStepDataToDao(List<StepData> modelList);

    /**
     * The single-date and range reads are typed Flowable<List<StepData>>, while the no-argument
     * read below is a raw Flowable. The same split holds for oxygen, sleep, blood, heart and
     * glucose.
     */
    Flowable<List<StepData>> getStepDataFromDao(String curdate);

    Flowable<List<StepData>> getStepDataFromDao(String startDate, String endDate);

    Flowable getStepDataFromDao();

    Flowable uploadStepData(String accessToken, List<StepData> stepData);

    /**
     * Every update call shares this shape of access token, date string and long count;
     * updateSleepData names its date latestTime.
     */
    Flowable updateStepData(String accessToken,String startDate,long count);

    void deleteStepData(String date);

    Flowable getStepDataNoUploadFromDao();

    StepData getStepDetailDataFromStepData(StepData stepData);

    Flowable pointComplete(int sceneId, int taskType);

    void saveOxygenDataToDao(List<OxygenData> modelList);

    Flowable getOxygenDataFromDao();

    Flowable<List<OxygenData>> getOxygenDataFromDao(String curdate);

    Flowable<List<OxygenData>> getOxygenDataFromDao(String startDate, String endDate);

    Flowable uploadOxygenData(String accessToken, List<OxygenData> o2List);

    Flowable updateOxygenData(String accessToken, String startDate,long count);

    /**
     * Two overloads share this name but return different things: with an index it gives a raw
     * List, without one a single OxygenData. Glucose splits the same way, while the blood and
     * heart index overloads return a single record.
     */
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int index);

    Flowable getOxygenDataNoUploadFromDao();

    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    void saveTemperatureDataToDao(List<TemperatureData> modelList);

    Flowable getTemperatureDataFromDao();

    /**
     * Temperature has no start-and-end-date read, and this single-date read returns a raw Flowable
     * rather than a typed list.
     */
    Flowable getTemperatureDataFromDao(String curdate);

    Flowable uploadTemperatureData(String accessToken, List<TemperatureData> albTemperatures);

    Flowable updateTemperatureData(String accessToken, String startDate,long count);

    List getTemperature(TemperatureData temperatureData, int index);

    Flowable getTemperatureDataNoUploadFromDao();

    void saveSleepDataToDao(List<SleepData> modelList);

    /**
     * Sleep has two save entry points that take the same List<SleepData> type, so the caller picks
     * the path by method name, not by argument type.
     */
    void saveServerSleepDataToDao(List<SleepData> serverSleepDataList);

    Flowable uploadSleepData(String accessToken, List<SleepData> sleepData);

    void deleteSleep(String startDate);

    Flowable<List<SleepData>> getSleepDataFromDao(String curdate);

    Flowable<List<SleepData>> getSleepDataFromDao(String startDate, String endDate);

    Flowable getSleepDataFromDao();

    /**
     * Sleep is the only kind with a read limited by an int count.
     */
    Flowable getSleepDataFromDao(int count);

    Flowable updateSleepData(String accessToken, String latestTime, long i);

    Flowable getSleepDataNoUploadFromDao();

    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    void saveBloodDataToDao(List<BloodData> bloodDataList);

    Flowable uploadBloodData(String accessToken, List<BloodData> bloodDataList);

    Flowable getBloodDataFromDao();

    Flowable<List<BloodData>> getBloodDataFromDao(String curDate);

    Flowable<List<BloodData>> getBloodDataFromDao(String startDate, String endDate);

    Flowable updateBloodData(String accessToken, String startDate,long count);

    Flowable getBloodDataNoUploadFromDao();

    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    BloodData getBloodDetailDataFromBloodData(BloodData data, int index);

    void saveHeartDataToDao(List<HeartData> heartDataList);

    Flowable uploadHeartData(String accessToken, List<HeartData> heartDataList);

    Flowable getHeartDataFromDao();

    Flowable<List<HeartData>> getHeartDataFromDao(String curDate);

    Flowable<List<HeartData>> getHeartDataFromDao(String startDate, String endDate);

    Flowable updateHeartData(String accessToken, String startDate,long count);

    Flowable getHeartDataNoUploadFromDao();

    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    HeartData getHeartDetailDataFromHeartData(HeartData data, int index);

    void saveGlucoseDataToDao(List<GlucoseData> modelList);

    Flowable uploadGlucoseData(String accessToken, List<GlucoseData> o2List);

    Flowable getGlucoseDataFromDao();

    Flowable<List<GlucoseData>> getGlucoseDataFromDao(String curdate);

    Flowable<List<GlucoseData>> getGlucoseDataFromDao(String startDate, String endDate);

    Flowable updateGlucoseData(String accessToken, String startDate,long count);

    Flowable getGlucoseDataNoUploadFromDao();

    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int index);

    void saveSportDataToDao(List<SportDetailData> sportDataList);

    Flowable uploadSportData(String accessToken, List<SportDetailData> sportDataList);

    Flowable updateSportData(String accessToken, String startDate, long count);

    Flowable getSportDataFromDao(String curdate);

    Flowable getSportDataFromDao(String startDate, String endDate);

    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * Overloads for a whole list and for a single DeviceAdapterData.
     */
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    void deleteDeviceAdapterData(DeviceAdapterData data);
    Flowable getSportDetailDataFromDao();

    Flowable getSportDetailDataNoUploadFromDao();

    Flowable getSportDataFromDaoLatest();

    Flowable uploadSportNeedAnalysisData(String accessToken, List<SportDetailData> bodyList);

    /**
     * Sends one File per call together with a source string, with the access token first.
     */
    Flowable uploadSportImage(String accessToken, File sportUrlList, String srcData);

    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * Unlike the other not-yet-uploaded queries, which return a Flowable, this one returns a raw
     * List directly.
     */
    List getSportDetailImageNoUploadFromDao();

    Flowable findCurrentUser(String accessToken);

    void onDestroy();

    /**
     * This and uploadHeadImage identify the user through a ServerUserInfo rather than an access
     * token string.
     */
    Flowable updateUserInfo(ServerUserInfo userInfo);

    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File imageFile);

    Flowable loginEmail(String email, String password);

    Flowable loginEmailVerCode(String email, String code);

    Flowable loginOneStep(String email, String password);

    Flowable loginTwitter(String sub);

    Flowable loginFacebook(String sub);

    Flowable loginWeChat(String sub);

    Flowable loginGoogle(String sub);

    Flowable loginGoogleWithId(String gId, String gToken, String gEmail);

    /**
     * Takes a from value that DataPresenter3.loginPhone does not receive. loginPhoneVerCode below
     * takes a mobile code and account where the presenter takes a phone and password.
     */
    Flowable loginPhone(String phone, String pwd, String from);

    Flowable loginPhoneVerCode(String mobCode, String mobileAccount, String code);

    Flowable loginQQ(String qqOpenid, String qqToken);

    /**
     * The order is bindToken, bindId, bindType, romVersion, name, desc, appVersion, address.
     * Several neighbours share the String or int type, so swapping them still compiles, and
     * arguments must be placed exactly.
     */
    Flowable bindDevice(String bindToken, int bindId, int bindType, String romVersion, String name, String desc,String appVersion,String address);

    Flowable unbindDevice(String accessToken);

    Flowable clearDialData();

    Flowable registerEmail(String email, String code, String pwd);

    Flowable registerPhone(String mobCode, String mobileAccount, String code, String pwd);

    Flowable sendRegisterEmailVerifyCode(String email);

    Flowable checkRegisterEmail(String email);

    Flowable sendRegisterPhoneVerifyCode(int mobCode, String mobileAccount,String language);

    Flowable sendRegisterPhoneVerifyCodeV2(int mobCode, String mobileAccount,String language);

    Flowable checkPhoneVerifyCode(int mobCode, String mobileAccount,String code,String pwd);

    Flowable getRecentSport();

    void updateMedal(MedalData sceneId);

    void saveMedal(MedalData medalData);

    /**
     * Five queryMedal overloads return a raw List directly. queryMedal(int) and queryMedal(int,
     * int) differ only by the extra size, and queryMedal(String, int) and queryMedal(String, int,
     * int) only by the extra page, so the argument count picks the query.
     */
    List queryMedal(int sceneId);

    List queryMedal(String token, int size, int page);

    List queryMedal(String token, int size);

    List queryMedal(int sceneId, int size);

    List queryMedal();

    Flowable downloadMedal();

    /**
     * Takes a typed List<MedalData>, whereas DataPresenter3.uploadMedal accepts a raw List, so
     * passing that raw list here compiles only with an unchecked-conversion warning.
     */
    Flowable uploadMedal(List<MedalData> fileList);

    Flowable getRecentEcg();

    Flowable getStravaOauthToken(String code);


    Flowable queryBanner(String token, String id, int pageSize, int page);

    List queryAllSport();

    Flowable getMensturalHistory(String accessToken);

    /**
     * Takes a token and an id, while DataPresenter3.requestMenstrual takes a start and end date.
     */
    Flowable getMenstrual(String token, String id);

    Flowable queryCourse(String id);

    Flowable getOfflineMap();

    Flowable updatePasswordByEmail(String email, String code, String pwd);

    Flowable updatePasswordByPhone(String account, String code, String pwd, String region);

    Flowable sendForgetEmailVerifyCode(String email);

    Flowable checkForgetEmail(String email);

    Flowable checkEmailVerifyCode(String email, String code);

    /**
     * Takes a uuid string, where DataPresenter3.loginAnonymously calls its argument androidId.
     */
    Flowable loginAnonymously(String uuid);
}
