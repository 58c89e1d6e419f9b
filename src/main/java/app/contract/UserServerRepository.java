/*
 * Declares the data layer for the user and server features. It has remote calls and local DAO
 * reads that return RxJava Flowables, synchronous DAO saves and deletes, and helpers that turn a
 * stored record into its detail form. Every member except the four music methods overrides
 * WearDataRepository, so their signatures are bound to that parent. Many calls take a user token,
 * a start time and a last sync time as arguments, where the presenter counterparts take none or
 * fewer, so that context must be gathered before calling in. Nothing reaches a Flowable's result
 * until it is subscribed to.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.MusicData;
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
import com.cylalia.lib_core.http.bean.MusicRequest;
import com.cylalia.lib_core.http.bean.MusicResponse;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface UserServerRepository extends WearDataRepository {
    @Override
    void addAppConfig(AppConfigData configData);

    @Override
    void delAppConfig();

    /**
     * Returns a Flowable, while getAppConfigFromDao below answers synchronously from local
     * storage. addAppConfig and delAppConfig write that local copy.
     */
    @Override
    Flowable requestAppConfig();

    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * Each updateXData method takes the same three arguments: a token, a start or date string, and
     * a long last sync time.
     */
    @Override
    Flowable updateSportData(String sportToken, String start, long lastSyncTime);

    @Override
    void deleteSleep(String userToken);

    @Override
    Flowable updateStepData(String userToken, String time, long lastDataTime);

    @Override
    Flowable updateSleepData(String sportToken, String start, long lastSyncTime);

    @Override
    Flowable updateTemperatureData(String sportToken, String start, long lastSyncTime);

    @Override
    Flowable updateGlucoseData(String token, String time, long lastSyncTime);

    @Override
    Flowable updateOxygenData(String token, String time, long lastSyncTime);

    @Override
    Flowable getGlucoseDataFromDao();

    /**
     * Beside the plain getXDataFromDao reads, each metric has a getXDataNoUploadFromDao read that
     * the upload paths can draw from.
     */
    @Override
    Flowable getGlucoseDataNoUploadFromDao();


    @Override
    Flowable updateHeartData(String token, String time, long lastSyncTime);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String token);

    @Override
    Flowable getHeartDataFromDao(String start, String end);


    @Override
    Flowable updateBloodData(String token, String time, long lastSyncTime);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String start, String end);

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String start, String end);

    /**
     * These detail helpers return their result synchronously and with the same type as their
     * input. The two-argument form adds an int type selector.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData model, int type);

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData model);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData model, int type);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int dayType);

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String start, String end);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String token);

    @Override
    Flowable getOxygenDataFromDao(String start, String end);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData model);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData model);

    /**
     * Unlike the one-argument form, this overload returns a raw List and not a single OxygenData.
     * getGlucoseDetailDataFromGlucoseData and getTemperature follow the same pattern.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData model, int type);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData model);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData model, int type);

    @Override
    Flowable getTemperatureDataFromDao(String token);

    @Override
    List getTemperature(TemperatureData model, int type);

    @Override
    Flowable getSportDataFromDao(String time);

    @Override
    Flowable getSportDataFromDao(String start, String end);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getRecentSport();

    @Override
    void saveSportDetailDataToDao(SportDetailData datas);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    /**
     * The single-record and list overloads of saveDeviceAdapterData both return void, so write
     * failures cannot come back through the return value.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> data);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String time);

    @Override
    Flowable getStepDataFromDao(String start, String end);

    /**
     * Upload methods take typed lists, such as List<SportDetailData>, where the presenter's
     * uploadSportData(List) is raw.
     */
    @Override
    Flowable uploadSportData(String token, List<SportDetailData> list);

    @Override
    Flowable uploadHeartData(String token, List<HeartData> list);

    @Override
    Flowable uploadBloodData(String token, List<BloodData> list);

    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> list);

    @Override
    Flowable uploadStepData(String token, List<StepData> list);

    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> list);

    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * Returns a plain List synchronously, unlike the other NoUpload reads, which return Flowables.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * limit is passed as a String and not as a number.
     */
    @Override
    Flowable uploadSportImage(String userToken, File imageFile, String limit);

    @Override
    StepData getStepDetailDataFromStepData(StepData model);

    @Override
    Flowable uploadSleepData(String userToken, List<SleepData> sleepDataList);

    @Override
    Flowable uploadTemperatureData(String userToken, List<TemperatureData> temperatureDataList);

    @Override
    Flowable uploadGlucoseData(String userToken, List<GlucoseData> glucoseDataList);

    @Override
    Flowable uploadHeadImage(ServerUserInfo ServerUserInfo, File file);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable loginGoogleWithId(String googleId, String email, String name);

    @Override
    void deleteStepData(String date);

    @Override
    void saveStepDataToDao(List<StepData> datas);

    @Override
    void saveSportDataToDao(List<SportDetailData> datas);

    @Override
    void saveHeartDataToDao(List<HeartData> datas);

    @Override
    void saveBloodDataToDao(List<BloodData> datas);

    @Override
    void saveOxygenDataToDao(List<OxygenData> datas);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> datas);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> datas);

    @Override
    void saveSleepDataToDao(List<SleepData> datas);

    /**
     * Server-sourced sleep records have their own save method, separate from saveSleepDataToDao.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> datas);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    /**
     * Unlike most methods here, the return type is fully parameterised, so subscribers get a
     * BaseEntity<MusicResponse> without casting.
     */
    Flowable<BaseEntity<MusicResponse>> queryMusic(String token, MusicRequest request);

    /**
     * These three music methods work on local MusicData records synchronously and are not part of
     * WearDataRepository.
     */
    void add(MusicData musicData);

    List<MusicData> queryDownloadMusic();

    void delete(MusicData musicData);

    @Override
    void saveWeight(Weight model);

    @Override
    void saveWeightPlan(WeightPlan model);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable queryBanner(String type, String language, int page, int onePageContentNumber);

    @Override
    Flowable uploadMedal(List<MedalData> datas);

    @Override
    Flowable updatePasswordByPhone(String phone, String pwd, String code, String areaCode);

    @Override
    Flowable updatePasswordByEmail(String email, String pwd, String v_code);

    @Override
    Flowable findByUpdateTime(String token);


    /**
     * The queryMedal overloads return raw Lists synchronously. The forms with runing add an int
     * filter beside the medal type or the data type and index.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(int medalType, int runing);

    @Override
    List queryMedal(String dataType, int index);

    @Override
    List queryMedal(String dataType, int index, int runing);

    @Override
    Flowable queryWeight();

    @Override
    List queryAllSport();

    @Override
    Flowable pointComplete(int type, int point);

    @Override
    Flowable getMenstrual(String start, String end);

    @Override
    Flowable getMensturalHistory(String token);


    @Override
    Flowable sendRegisterEmailVerifyCode(String email);
    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String phone, String appKey);
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int code, String phone, String requestId);

    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String phone, String code, String requestId);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable checkEmailVerifyCode(String email, String code);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable loginOneStep(String account, String pwd);

    /**
     * Takes a third code argument, while the presenter's loginPhone takes only phone and password.
     */
    @Override
    Flowable loginPhone(String phone, String pwd, String code);

    @Override
    Flowable loginPhoneVerCode(String nationCode, String phone, String verifyCode);

    @Override
    Flowable loginEmail(String email, String pwd);

    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    @Override
    Flowable registerEmail(String email, String regPwd, String code);

    @Override
    Flowable loginFacebook(String fbToken);

    @Override
    Flowable loginGoogle(String googleToken);

    @Override
    Flowable loginTwitter(String twtToken);

    @Override
    Flowable loginQQ(String tmToken, String openId);


    @Override
    Flowable registerPhone(String phone, String regPwd, String code, String verificationCode);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable downloadWeight(long start, long end);



    @Override
    Flowable findCurrentUser(String token);

    @Override
    Flowable getHelpConfig();

    /**
     * The device is passed as a boxed Integer named mac, so null is accepted.
     */
    @Override
    Flowable updateQRCode(String token, Integer mac);

    @Override
    Flowable clearQRCode(String token, Integer deviceId);

    /**
     * Has no level parameter, unlike the presenter's uploadQrCode, and requires the token.
     */
    @Override
    Flowable uploadQrCode(String token, String content, int width, int height, int margin, String logoPath);


    /**
     * Overloaded below with a screenNumber argument.
     */
    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable updateFirmwareVersionFromServer(String token, int serverDeviceType, int searchDeviceType);

    /**
     * Parses content synchronously into a QRCodeResp, with no Flowable wrapper.
     */
    @Override
    QRCodeResp handleQRCode(String content);


    @Override
    Flowable getQRCodeDataFromDao(Integer deviceId);

    @Override
    Flowable getQRCodeDataFromDao(int type, Integer deviceId);

    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);

    @Override
    Flowable clearQRCodeData(int type, int screenNumber);

    @Override
    Flowable queryCourse(String user_id);

    @Override
    Flowable downloadWeightPlan();

    /**
     * The repository form takes passWrod, while the presenter's cancelAccount takes no arguments.
     */
    @Override
    Flowable cancelAccount(String passWrod);

    @Override
    Flowable loginAnonymously(String uuid);

    /**
     * Takes the user token, the mobile type and a device name, which the presenter's bindDevice
     * overloads do not pass.
     */
    @Override
    Flowable bindDevice(String userToken, int deviceId, int deviceType, String serialNumber, String firmwareVersion
            , String deviceMac, String mobileType, String deviceName);

    @Override
    Flowable unbindDevice(String userToken);

    @Override
    Flowable findByDevicePlanAndNumber(String userToken, int number);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getOfflineMap();

    /**
     * Needs secretKey and appId besides the code and redirect URI the presenter receives.
     */
    @Override
    Flowable getAuthInfo(String code, String secretKey, String appId, String redirectUri);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable clearDialData();

    /**
     * onDestroy is the last call in the repository's life cycle.
     */
    @Override
    void onDestroy();
}
