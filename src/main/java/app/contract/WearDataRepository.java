/*
 * Defines the data layer behind the wearable features: local database reads and writes for each
 * health metric, server calls for accounts, devices and sync, and lookups on stored config, medals
 * and weights. Asynchronous results come back as RxJava Flowables, which deliver values only after
 * a subscriber attaches. Methods with plain return types or void do their work within the call.
 * Server calls wrap the payload in BaseEntity and use the raw form where no payload type is given.
 * onDestroy comes from Destroyable and is restated at the end.
 */
package app.contract;

import com.cylalia.lib_core.bean.banner.BannerItem;
import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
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
import com.cylalia.lib_core.bean.health.BloodOxygen;
import com.cylalia.lib_core.bean.health.MenstrualCycle;
import com.cylalia.lib_core.bean.health.Tempature;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.FirmwareUpdateBean;
import com.cylalia.lib_core.http.bean.GpsFileInfo;
import com.cylalia.lib_core.http.bean.HelpConfig;
import com.cylalia.lib_core.http.bean.IntegralReceiveResponse;
import com.cylalia.lib_core.http.bean.MensturalHistory2;
import com.cylalia.lib_core.http.bean.MyQRCodeResp;
import com.cylalia.lib_core.http.bean.ServerBloodBean;
import com.cylalia.lib_core.http.bean.ServerGlucoseBean;
import com.cylalia.lib_core.http.bean.ServerHeartBean;
import com.cylalia.lib_core.http.bean.ServerOxygenBean;
import com.cylalia.lib_core.http.bean.ServerSleepBean;
import com.cylalia.lib_core.http.bean.ServerSportBean;
import com.cylalia.lib_core.http.bean.ServerStepBean;
import com.cylalia.lib_core.http.bean.ServerTempBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.UploadImgEntry;
import com.cylalia.lib_core.http.bean.WeightInfo;
import com.cylalia.lib_core.http.bean.WeightPlanInfo;

import app.mvp.Destroyable;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface WearDataRepository extends Destroyable {
    //sleep
    Flowable<List<SleepData>> getSleepDataFromDao();
    /**
     * Sleep and the metrics that follow each have a no-argument read, a single-date read and a
     * start-to-end read, and nothing is emitted until the returned Flowable is subscribed.
     */
    Flowable<List<SleepData>> getSleepDataFromDao(String date);
    Flowable<List<SleepData>> getSleepDataFromDao(String start, String end);
    Flowable<List<StepData>> getStepDataFromDao();
    Flowable<List<StepData>> getStepDataFromDao(String date);
    Flowable<List<StepData>> getStepDataFromDao(String start, String end);
    Flowable<List<HeartData>> getHeartDataFromDao();
    Flowable<List<HeartData>> getHeartDataFromDao(String date);
    Flowable<List<HeartData>> getHeartDataFromDao(String start, String end);
    Flowable<List<OxygenData>> getOxygenDataFromDao();
    Flowable<List<OxygenData>> getOxygenDataFromDao(String date);
    Flowable<List<OxygenData>> getOxygenDataFromDao(String start, String end);
    Flowable<List<TemperatureData>> getTemperatureDataFromDao();
    /**
     * Temperature stops at the single-date read and has no start-and-end overload.
     */
    Flowable<List<TemperatureData>> getTemperatureDataFromDao(String date);

    /**
     * 获取尚未上传服务器的数据
     */
    Flowable<List<BloodData>> getBloodDataNoUploadFromDao();
    /**
     * Each of these emits a list through a Flowable, except the sport-image query on the next
     * line.
     */
    Flowable<List<GlucoseData>> getGlucoseDataNoUploadFromDao();
    Flowable<List<HeartData>> getHeartDataNoUploadFromDao();
    Flowable<List<OxygenData>> getOxygenDataNoUploadFromDao();
    Flowable<List<SleepData>> getSleepDataNoUploadFromDao();
    Flowable<List<TemperatureData>> getTemperatureDataNoUploadFromDao();
    Flowable<List<SportDetailData>> getSportDetailDataNoUploadFromDao();
    /**
     * This is the only no-upload query that returns a plain List, so the caller receives the
     * records within the call.
     */
    List<SportDetailData> getSportDetailImageNoUploadFromDao();

    Flowable<List<SportDetailData>> getSportDetailDataNoUploadAnalysisFromDao();

    Flowable<List<StepData>> getStepDataNoUploadFromDao();

    /**
     * These detail lookups take a stored summary record and return the expanded data directly
     * rather than through a Flowable.
     */
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    StepData getStepDetailDataFromStepData(StepData stepData);

    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * The int-taking overloads do not share a result shape. Heart and blood return a single
     * record, glucose returns a List of GlucoseData, and temperature returns a List of Tempature.
     */
    HeartData getHeartDetailDataFromHeartData(HeartData heartData,int size);


    List<Tempature> getTemperature(TemperatureData oxygenData, int size);
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData,int size);
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);
    List<GlucoseData> getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData,int size);
    Flowable<List<BloodData>> getBloodDataFromDao();
    Flowable<List<BloodData>> getBloodDataFromDao(String date);
    Flowable<List<BloodData>> getBloodDataFromDao(String start, String end);
    Flowable<List<GlucoseData>> getGlucoseDataFromDao();
    Flowable<List<GlucoseData>> getGlucoseDataFromDao(String date);
    Flowable<List<GlucoseData>> getGlucoseDataFromDao(String start, String end);
    /**
     * This method emits one SportDetailData rather than a list, unlike the neighbouring sport
     * reads.
     */
    Flowable<SportDetailData> getSportDataFromDaoLatest();
    Flowable<List<SportDetailData>> getSportDataFromDao(String date);
    Flowable<List<SportDetailData>> getSportDataFromDao(String start, String end);
    Flowable<List<SportDetailData>> getSportDetailDataFromDao();
    /**
     * The call returns all sport records in a plain List.
     */
    List<SportDetailData> queryAllSport();
    /**
     * The clear operations report through a Boolean Flowable. The clearQRCodeData overloads differ
     * by whether an id is also given.
     */
    Flowable<Boolean> clearDialData();
    Flowable<Boolean> clearQRCodeData(int type);
    Flowable<Boolean> clearQRCodeData(int type,int id);
    Flowable<List<EcgReportData>> getRecentEcg();
    Flowable<List<SportDetailData>> getRecentSport();
    /**
     * The int parameter distinguishes this from the String date overload, so a numeric argument
     * always selects this form.
     */
    Flowable<List<SleepData>> getSleepDataFromDao(int days);
    Flowable<List<QRCodeData>> getQRCodeDataFromDao(int id, Integer type);
    Flowable<List<QRCodeData>> getQRCodeDataFromDao(Integer type);

    /**
     * Two separate sleep save paths exist, and both take a list of SleepData.
     */
    void saveServerSleepDataToDao(List<SleepData> beanList);

    void saveSleepDataToDao(List<SleepData> sleepData);
    void saveSportDetailDataToDao(SportDetailData sportDetailData);
    void saveSportDataToDao(List<SportDetailData> sportDetailData);

    /**
     * This method, delAppConfig and getAppConfigFromDao manage the stored AppConfigData
     * synchronously. The server copy comes from requestAppConfig further down.
     */
    void addAppConfig(AppConfigData appConfigData);

    void delAppConfig();

    void saveHeartDataToDao(List<HeartData> heartDataList);

    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);

    void saveStepDataToDao(List<StepData> stepDataList);

    void saveBloodDataToDao(List<BloodData> bloodDataList);
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);

    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    /**
     * From here the server calls begin. Each returns a Flowable of BaseEntity, where the type
     * argument names the payload the caller can read from it.
     */
    Flowable<BaseEntity<String>> getAuthInfo(String kay, String code, String baseType, String deviceX);
    /**
     * Every login* method, registerEmail, registerPhone and findCurrentUser return a BaseEntity
     * carrying ServerUserInfo.
     */
    Flowable<BaseEntity<ServerUserInfo>> loginAnonymously(String deviceId);
    Flowable<BaseEntity<ServerUserInfo>> loginPhone(String phone, String account, String deviceId);
    Flowable<BaseEntity<ServerUserInfo>> loginEmail(String email, String account);
    /**
     * unbindDevice and cancelAccount are keyed by a uuid string and return a BaseEntity with no
     * declared payload type.
     */
    Flowable<BaseEntity> unbindDevice(String uuid);
    Flowable<BaseEntity> cancelAccount(String uuid);
    Flowable<BaseEntity> updateUserInfo(ServerUserInfo serverUserInfo);
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * This list overload stores several adapter records in one call. Its single-record counterpart
     * is above, and deleteDeviceAdapterData removes one record.
     */
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDatas);

    /**
     * QR content is resolved synchronously into a QRCodeResp, with no Flowable involved.
     */
    QRCodeResp handleQRCode(String content);

    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    void deleteAllWeight();

    void saveQRCodeDataListToDao(List<QRCodeData> list);

    Flowable<BaseEntity> clearQRCode(String clearQRCode, Integer deviceSerialNum);

    Flowable<BaseEntity> sendRegisterEmailVerifyCode(String email);

    AppConfigData getAppConfigFromDao();

    Flowable<BaseEntity> sendRegisterPhoneVerifyCode(int alphaCode, String phone, String language);

    /**
     * 新的验证码
     *
     */
    Flowable<BaseEntity> sendRegisterPhoneVerifyCodeV2(int alphaCode, String phone, String language);

    Flowable<BaseEntity> checkRegisterEmail(String email);

    /**
     * This call takes eight arguments, including imei and deviceInfo. It returns the bound device
     * as DeviceAdapterData inside the BaseEntity.
     */
    Flowable<BaseEntity<DeviceAdapterData>> bindDevice(String uuid, int deviceType, int serialNumber, String hexAddress,
                                                       String bleName, String deviceVersion, String imei, String deviceInfo);

    Flowable<BaseEntity<ServerUserInfo>> registerEmail(String email, String password, String verificationCode);

    Flowable<BaseEntity> updatePasswordByEmail(String email, String verificationCode, String newPassword);

    Flowable<BaseEntity> sendForgetEmailVerifyCode(String email);

    Flowable<BaseEntity> checkForgetEmail(String email);

    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    Flowable<BaseEntity> checkEmailVerifyCode(String email, String verificationCode);
    Flowable<BaseEntity> checkPhoneVerifyCode(int alphaCode, String phone, String verificationCode, String language);

    Flowable<BaseEntity> updatePasswordByPhone(String phone, String verificationCode, String newPassword, String deviceX);

    Flowable<BaseEntity<ServerUserInfo>> registerPhone(String phone, String password, String verificationCode, String deviceX);

    Flowable<BaseEntity<ServerUserInfo>> loginPhoneVerCode(String phone, String account, String deviceId);

    /**
     * The upload* calls take a device id plus a list of local records and return a BaseEntity
     * without a payload type.
     */
    Flowable<BaseEntity> uploadSportData(String deviceId, List<SportDetailData> uploadSportList);

    Flowable<BaseEntity> uploadHeartData(String deviceId, List<HeartData> uploadHeartList);

    Flowable<BaseEntity> uploadTemperatureData(String deviceId, List<TemperatureData> uploadTemperatureDataList);

    Flowable<BaseEntity> uploadStepData(String deviceId, List<StepData> uploadStepDataList);


    Flowable<BaseEntity<ServerUserInfo>> loginEmailVerCode(String email, String verCode);

    Flowable<BaseEntity<DeviceAdapterData>> findByDevicePlanAndNumber(String deviceId, int pageSize);

    /**
     * Oxygen, temperature and sleep take a local time zone as their second argument. Heart, sport,
     * blood, glucose and step take a device id there instead. All of them end with the long
     * timestamp.
     */
    Flowable<BaseEntity<List<ServerOxygenBean>>> updateOxygenData(String timeZone, String localTimeZone,  long noUploadTime);

    Flowable<BaseEntity<List<ServerTempBean>>> updateTemperatureData(String timeZone,  String localTimeZone, long noUploadTime);

    /**
     * The sport image is sent as a File with a timestamp string, and the response payload is a
     * String.
     */
    Flowable<BaseEntity<String>> uploadSportImage(String timeZone, File file, String timeStamp);

    Flowable<BaseEntity> uploadSportNeedAnalysisData(String deviceId, List<SportDetailData> needAnalysisList);

    Flowable<BaseEntity<List<ServerHeartBean>>> updateHeartData(String timeZone, String deviceId, long noUploadTime);

    /**
     * The call returns an IntegralReceiveResponse payload for the given task id and device id.
     */
    Flowable<BaseEntity<IntegralReceiveResponse>> pointComplete(int taskId,int deviceId);

    Flowable<BaseEntity<List<ServerSleepBean>>> updateSleepData( String timeZone,String localTimeZone, long noUploadTime);

    Flowable<BaseEntity> uploadGlucoseData(String deviceId, List<GlucoseData> uploadGlucoseDataList);

    Flowable<BaseEntity<List<ServerSportBean>>> updateSportData(String timeZone, String deviceId, long noUploadTime);

    Flowable<BaseEntity<List<ServerBloodBean>>> updateBloodData(String timeZone, String deviceId, long noUploadTime);

    Flowable<BaseEntity<List<ServerGlucoseBean>>> updateGlucoseData(String timeZone, String deviceId, long noUploadTime);

    Flowable<BaseEntity<List<ServerStepBean>>> updateStepData(String timeZone, String deviceId, long noUploadTime);


    Flowable<BaseEntity<List<DeviceAdapterData>>> findByUpdateTime(String updateTime);

    Flowable<BaseEntity<ServerUserInfo>> findCurrentUser(String uuid);

    Flowable<BaseEntity> uploadBloodData(String deviceId, List<BloodData> uploadBloodDataList);

    Flowable<BaseEntity<ServerUserInfo>> loginOneStep(String visitorId, String deviceId);

    Flowable<BaseEntity<ServerUserInfo>> loginWeChat(String code);

    Flowable<BaseEntity<ServerUserInfo>> loginQQ(String openId, String token);

    Flowable<BaseEntity<HelpConfig>> getHelpConfig();

    Flowable<BaseEntity<MensturalHistory2>> getMensturalHistory(String timeZone);

    Flowable<BaseEntity<ServerUserInfo>> loginTwitter(String userId);

    Flowable<BaseEntity<ServerUserInfo>> loginFacebook(String access_token);

    Flowable<BaseEntity<ServerUserInfo>> loginGoogleWithId(String id, String name, String imageUrl);

    Flowable<BaseEntity<ServerUserInfo>> loginGoogle(String token);

    Flowable<BaseEntity<UploadImgEntry>> uploadHeadImage(ServerUserInfo serverUserInfo, File imgFile);

    Flowable<BaseEntity<AppConfigData>> requestAppConfig();

    List<BloodOxygen> getOxygenDetailDataFromOxygenData(OxygenData data, int index);

    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    /**
     * This method emits MenstrualCycle values directly, without the BaseEntity wrapper the server
     * calls use.
     */
    Flowable<List<MenstrualCycle>> getMenstrual(String start,String end);

    Flowable<BaseEntity> uploadOxygenData(String deviceId, List<OxygenData> uploadBloodOxygenList);

    Flowable<BaseEntity<List<BannerItem>>> queryBanner(String type, String locale, int clientType, int height);

    Flowable<BaseEntity<List<CourseData>>> queryCourse(String type);

    Flowable<BaseEntity> uploadSleepData(String deviceId, List<SleepData> uploadSleepDataList);

    /**
     * Sleep and step records are deleted by uuid, and these void calls return nothing to observe.
     */
    void deleteSleep(String uuid);

    void deleteStepData(String uuid);

    /**
     * The medal save, update and query methods act synchronously. Only uploadMedal and
     * downloadMedal go through a Flowable.
     */
    void saveMedal(MedalData medal);

    void updateMedal(MedalData medal);

    List<MedalData> queryMedal();

    Flowable<BaseEntity> uploadMedal(List<MedalData> data);

    Flowable<BaseEntity<List<MedalData>>> downloadMedal();

    /**
     * The queryMedal overloads are told apart by parameter types: (int, int), (int), (String, int,
     * int) and (String, int).
     */
    List<MedalData> queryMedal(int type, int status);

    List<MedalData> queryMedal(int status);

    List<MedalData> queryMedal(String path, int type, int status);
    List<MedalData> queryMedal(String medalIds, int status);

    /**
     * Weight plans and weights follow the same split. Downloads return BaseEntity lists, saves and
     * deletes return void, and queryWeight emits stored Weight records through a Flowable.
     */
    Flowable<BaseEntity<List<WeightPlanInfo>>> downloadWeightPlan();

    void deleteWeightPlan();

    void saveWeightPlan(WeightPlan plan);

    Flowable<BaseEntity<List<WeightInfo>>> downloadWeight(long start, long end);

    void saveWeight(Weight weight);

    Flowable<List<Weight>> queryWeight();

    Flowable<BaseEntity<MyQRCodeResp>> uploadQrCode(String timeZone, String fileName, int width, int height, int margin, String base64);

    /**
     * The boxed Integer id here can be null, unlike a primitive int.
     */
    Flowable<BaseEntity<List<MyQRCodeResp>>> updateQRCode(String timeZone, Integer Id);

    Flowable<BaseEntity<List<GpsFileInfo>>> getOfflineMap();

    Flowable<BaseEntity<FirmwareUpdateBean>> updateFirmwareVersionFromServer(String timeZone, int deviceType, int serialNumber);

    /**
     * This method returns the raw Retrofit Response with an OkHttp ResponseBody, so the caller
     * reads the status and body itself and must close the body.
     */
    Flowable<Response<ResponseBody>> getStravaOauthToken(String json);

    @Override
    void onDestroy();
}
