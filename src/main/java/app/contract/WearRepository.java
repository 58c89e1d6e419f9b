/*
 * Declares the data layer for account, device, QR-code, medal, weight and health-metric data. Most
 * methods return an RxJava Flowable, raw in nearly all cases, so the compiler checks no element
 * type; the rest return a value or void and finish before returning. Nine members lack @Override
 * and are new here: location and weather lookups, VIP and notification queries, notification
 * records, a local device-adapter lookup and saving an ECG report. The metric methods repeat a
 * shape: save a list ToDao, read FromDao by no argument, one time or a range, read NoUpload
 * records, upload with a token and list, and update by token, MAC address and time.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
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
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.AppNotify;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.MapLocationEntry;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.VipTotal;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface WearRepository extends WearDataRepository{

    /**
     * Coordinates are doubles here, while requestWeatherInfo below takes location and lon as
     * Strings, so a caller chaining the two must turn the numbers into text.
     */
    Flowable<MapLocationEntry> requestLocationAddress(double longitude, double latitude);

    /**
     * One of the few typed Flowables: subscribers receive the BaseEntity envelope around
     * HeWeatherBean and must unwrap it themselves.
     */
    Flowable<BaseEntity<HeWeatherBean>> requestWeatherInfo(String key, String location, String lon, int offset, int type);

    @Override
    Flowable<BaseEntity<AppConfigData>> requestAppConfig();

    Flowable<BaseEntity<VipTotal>> queryVip(int offset, int page);

    Flowable<BaseEntity<List<AppNotify>>> queryNotify(Integer offset, Integer page);

    Flowable<BaseEntity<Integer>> queryReplay();

    /**
     * A synchronous store read keyed by a long time value; the calling thread waits for the query,
     * unlike the Flowable methods.
     */
    List<AppNotifyRecord> queryNotifyRecord(long currentTime);

    void addNotifyRecord(AppNotifyRecord record);

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    /**
     * Looks up one adapter entry by type and adapterId and returns it directly; the save and
     * delete methods below take whole DeviceAdapterData objects instead of these keys.
     */
    DeviceAdapterData requestLocalDeviceAdapterInfo(int type, int adapterId);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> data);


    /**
     * Takes a TemperatureData and a size and returns a raw List, so each element needs a cast.
     */
    @Override
    List getTemperature(TemperatureData testData, int size);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> data);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void saveHeartDataToDao(List<HeartData> data);

    @Override
    void saveOxygenDataToDao(List<OxygenData> data);

    /**
     * The server and plain sleep savers have identical parameter types, so the compiler cannot
     * catch a call to the wrong one.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> result);

    @Override
    void saveSleepDataToDao(List<SleepData> data);

    @Override
    void saveStepDataToDao(List<StepData> data);

    @Override
    void saveSportDataToDao(List<SportDetailData> data);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    List queryAllSport();

    EcgReportData saveEcgReportDataToDao(EcgReportData ecgReportData);


    /**
     * Overloads by arity: no argument, one time string, or a start and end time; the same
     * three-way split repeats for heart, blood, glucose and step reads.
     */
    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String time);

    @Override
    void saveBloodDataToDao(List<BloodData> data);

    /**
     * Both int overloads, size here and row for heart, return a single record, unlike the oxygen
     * and glucose count overloads that return a List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int size);
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData needUploadData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int count);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String time);

    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData needUploadData);
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData needUploadData,int row);

    @Override
    Flowable getBloodDataFromDao();
    @Override
    Flowable getBloodDataFromDao(String time);

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    /**
     * Each NoUpload read has an upload counterpart below that takes a token and a typed List of
     * the same record kind.
     */
    @Override
    Flowable getBloodDataNoUploadFromDao();
    @Override
    Flowable getHeartDataNoUploadFromDao();
    @Override
    Flowable getOxygenDataNoUploadFromDao();
    @Override
    Flowable getGlucoseDataFromDao();
    @Override
    Flowable getGlucoseDataFromDao(String time);

    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);
    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int count);

    @Override
    Flowable getSleepDataFromDao();
    /**
     * The int and String single-argument overloads differ only by argument type, so passing a
     * number rather than a string picks a different query.
     */
    @Override
    Flowable getSleepDataFromDao(int count);

    @Override
    Flowable getSportDataFromDao(String time);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * Returns a raw List directly rather than a Flowable, unlike the neighbouring NoUpload reads;
     * uploadSportImage below sends one name and File per call.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();
    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();
    @Override
    Flowable getSleepDataFromDao(String time);

    @Override
    Flowable getStepDataFromDao();
    @Override
    Flowable getStepDataFromDao(String time);
    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    @Override
    StepData getStepDetailDataFromStepData(StepData needUploadData);

    @Override
    void saveSportDetailDataToDao(SportDetailData item);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData needUploadData);
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String time);

    /**
     * Eight update methods share this signature of token, MAC address and long time, covering
     * step, temperature, heart, oxygen, blood, sleep, glucose and sport.
     */
    @Override
    Flowable updateStepData(String token, String macAddress, long time);

    @Override
    Flowable updateTemperatureData(String token, String macAddress, long time);

    @Override
    Flowable updateHeartData(String token, String macAddress, long time);

    @Override
    Flowable updateOxygenData(String token, String macAddress, long time);

    @Override
    Flowable updateBloodData(String token, String macAddress, long time);

    @Override
    Flowable updateSleepData(String token, String macAddress, long time);

    @Override
    Flowable updateGlucoseData(String token, String macAddress, long time);

    @Override
    Flowable updateSportData(String token, String macAddress, long time);

    @Override
    Flowable uploadStepData(String token, List<StepData> versionList);

    @Override
    Flowable uploadTemperatureData(String token, List<TemperatureData> versionList);
    /**
     * The order here is authId, phone, areaCode, code, while the send methods take authId,
     * areaCode, phone; both middle values are Strings, so a swap compiles unnoticed.
     */
    @Override
    Flowable checkPhoneVerifyCode(int authId, String phone, String areaCode, String verityCode);

    @Override
    Flowable checkEmailVerifyCode(String email, String verityCode);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable loginQQ(String openId, String appId);

    @Override
    Flowable loginWeChat(String token);

    @Override
    Flowable loginEmailVerCode(String email, String verityCode);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginPhoneVerCode(String phone, String areaCode, String verityCode);

    /**
     * areaCode comes before phone here but after it in loginPhoneVerCode above, and both are
     * Strings, so the compiler cannot catch a swap.
     */
    @Override
    Flowable loginPhone(String areaCode, String phone, String password);

    @Override
    Flowable uploadHeartData(String token, List<HeartData> versionList);

    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> versionList);

    @Override
    Flowable uploadBloodData(String token, List<BloodData> versionList);

    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> versionList);

    @Override
    Flowable uploadSportData(String token, List<SportDetailData> versionList);

    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> versionList);

    @Override
    Flowable uploadSportImage(String name, File file, String token);

    @Override
    Flowable uploadSleepData(String token, List<SleepData> versionList);

    @Override
    Flowable registerPhone(String areaCode, String phone, String verityCode, String password);

    @Override
    Flowable updatePasswordByPhone(String areaCode, String phone, String verityCode, String password);

    @Override
    Flowable updatePasswordByEmail(String email, String verityCode, String password);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int authId, String areaCode, String phone);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int authId, String areaCode, String phone);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /**
     * verityCode comes first here, before email and password, while the presenter's registerEmail
     * takes email first.
     */
    @Override
    Flowable registerEmail(String verityCode, String email, String password);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginGoogle(String token);

    @Override
    Flowable loginOneStep(String thirdUserId, String thirdPlatform);

    @Override
    Flowable loginAnonymously(String deviceNumber);

    @Override
    void onDestroy();

    @Override
    Flowable loginGoogleWithId(String serverAuthCode, String email, String name);

    @Override
    Flowable unbindDevice(String token);

    /**
     * Eight positional arguments, six of them Strings, in the order id, source, versionCode, name,
     * token, macAddress, serialNumber, deviceNumber; any swap among the Strings still compiles.
     */
    @Override
    Flowable bindDevice(String id, int source, int versionCode, String name, String token, String macAddress, String serialNumber, String deviceNumber);

    @Override
    Flowable getHelpConfig();

    /**
     * clearQRCodeData has two int overloads, versionCode with type or type alone, while
     * clearQRCode takes a token and a boxed type that may be null.
     */
    @Override
    Flowable clearQRCodeData(int versionCode, int type);

    @Override
    Flowable clearQRCode(String token, Integer type);

    @Override
    void deleteAllWeight();

    @Override
    Flowable queryWeight();

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteWeightPlan();

    @Override
    Flowable downloadWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan plan);

    @Override
    Flowable downloadWeight(long fromTime, long toTime);

    @Override
    Flowable clearDialData();

    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadHeadImage(ServerUserInfo user, File originFile);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable queryBanner(String useId, String type, int page, int position);

    @Override
    Flowable queryCourse(String id);

    @Override
    Flowable uploadQrCode(String sportTimestamp, String params, int i, int versionCode, int brand, String serialNumber);

    @Override
    Flowable updateQRCode(String useId, Integer brand);

    /**
     * Returns a QRCodeResp directly instead of a Flowable, so its work finishes before the call
     * returns.
     */
    @Override
    QRCodeResp handleQRCode(String qrCode);

    @Override
    Flowable pointComplete(int useId, int versionNumber);

    @Override
    Flowable findByUpdateTime(String deviceNumber);

    @Override
    Flowable findByDevicePlanAndNumber(String token, int useId);

    @Override
    Flowable getMensturalHistory(String token);

    @Override
    Flowable findCurrentUser(String token);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable getMenstrual(String token, String useId);

    @Override
    Flowable getAuthInfo(String clientId, String redirectUri,String grantType, String code);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable cancelAccount(String useId);

    @Override
    Flowable clearQRCodeData(int type);

    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String date);

    /**
     * number is a boxed Integer that may be null; the one-argument overload below drops type.
     */
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer number);

    @Override
    Flowable getQRCodeDataFromDao(Integer number);

    @Override
    List queryMedal();

    @Override
    List queryMedal(int typeId);

    @Override
    List queryMedal(int typeId, int count);

    @Override
    List queryMedal(String sportKey, int sportType);

    @Override
    List queryMedal(String sportKey, int sportType, int count);

    @Override
    void saveMedal(MedalData data);

    @Override
    void updateMedal(MedalData data);

    /**
     * Unlike the metric uploads, this takes no token, only a typed List of MedalData.
     */
    @Override
    Flowable uploadMedal(List<MedalData> data);

    @Override
    Flowable updateFirmwareVersionFromServer(String token, int idc, int type);
}
