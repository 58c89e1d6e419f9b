/*
 * Declares one data contract for health measurements that extends WearDataRepository. Most methods
 * are re-declared with @Override, and the interface adds its own methods: single-record saves that
 * return the stored entity, step saves for specific sources, weather, device authorisation and
 * game requests. Methods are grouped by measurement (heart rate, temperature, steps, blood
 * pressure, oxygen, glucose, sport, sleep, medals, QR codes, weight) and split into local DAO
 * queries and saves, server backup and upload calls, and account requests. Many asynchronous
 * results are raw RxJava Flowable, so the element type is not checked by the compiler and callers
 * must cast.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AlarmClockData;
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
import com.cylalia.lib_core.bean.dao.SportExtraData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.game.MySMGameInfo;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.AmzMacBean;
import com.cylalia.lib_core.http.bean.HeWeatherBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface HealthDataApi4 extends WearDataRepository {
    //============================本地数据库操作=======================================
    //===========心率
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * The int type overload returns a single HeartData, like the one-argument form. This signature
     * puts no limit on which type values are accepted.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);

    /**
     * This Flowable is raw, so each emitted element is typed as Object and must be cast by the
     * subscriber. A wrong cast fails only at run time.
     */
    @Override
    Flowable getHeartDataFromDao();

    /**
     * The groupBy string is the only filter this overload takes. Its format is not fixed by the
     * contract.
     */
    @Override
    Flowable getHeartDataFromDao(String groupBy);
    @Override
    Flowable getHeartDataNoUploadFromDao();
    /**
     * The start and end dates are plain strings, so the compiler cannot check their format or
     * order.
     */
    @Override
    Flowable getHeartDataFromDao(String startDate,String endDate);
    /**
     * Declared here and not inherited. The single-record save returns a HeartData, while the list
     * save below returns nothing.
     */
    HeartData saveHeartDataToDao(HeartData heartData);
    @Override
    void saveHeartDataToDao(List<HeartData> heartData);

    //============ 体温
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String groupBy);
    @Override
    Flowable getTemperatureDataNoUploadFromDao();
    /**
     * The single-record temperature save has a different name (saveTempDataToDao) from the
     * inherited list save, so the two are not overloads of each other.
     */
    TemperatureData saveTempDataToDao(TemperatureData temperatureData);
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);


    //=============计步
    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String groupBy);

    @Override
    Flowable getStepDataFromDao(String start, String end);

    @Override
    Flowable getStepDataNoUploadFromDao();
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);
    @Override
    void saveStepDataToDao(List<StepData> stepData);
    /**
     * This and the following step saves for specific sources all take and return a StepData with
     * the same shape. The compiler cannot catch a call to the wrong variant, so the caller must
     * choose by name.
     */
    StepData saveBleHistoryStepDataToDao(StepData realStepData);
    //MTK计步信息
    StepData saveMTKHistoryStepDataToDao(StepData realStepData);
    StepData saveTjdHistoryStepDataToDao(StepData realStepData);
    //合唐计步信息
    StepData saveHeTangTotalStepDataToDao(StepData realStepData);
    //合唐的一天计步信息的详情
    StepData saveHeTangStepDetailDataToDao(StepData realStepData);
    StepData saveRealStepDataToDao(StepData realStepData);
    /**
     * Takes the same kind of groupBy string as getStepDataFromDao(String groupBy).
     */
    @Override
    void deleteStepData(String groupBy);
    //==========血压
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int type);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String groupBy);
    @Override
    Flowable getBloodDataNoUploadFromDao();
    @Override
    Flowable getBloodDataFromDao(String startDate,String endDate);

    BloodData saveBloodDataToDao(BloodData bloodData);
    @Override
    void saveBloodDataToDao(List<BloodData> heartData);

    //==========血氧
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData glucoseData);
    /**
     * Unlike the heart and blood type overloads, which return one record, the oxygen type overload
     * returns a raw List of unchecked element type.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData glucoseData,int type);
    @Override
    Flowable getOxygenDataFromDao();
    @Override
    Flowable getOxygenDataFromDao(String groupBy);
    @Override
    Flowable getOxygenDataNoUploadFromDao();
    @Override
    Flowable getOxygenDataFromDao(String startDate,String endDate);
    OxygenData saveOxygenDataToDao(OxygenData heartData);
    @Override
    void saveOxygenDataToDao(List<OxygenData> heartData);

    //==========血糖
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);
    /**
     * Like the oxygen overload above, the glucose type overload returns a raw List and not a
     * single GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData,int type);
    @Override
    Flowable getGlucoseDataFromDao();
    @Override
    Flowable getGlucoseDataFromDao(String groupBy);

    @Override
    Flowable getGlucoseDataNoUploadFromDao();
    @Override
    Flowable getGlucoseDataFromDao(String startDate,String endDate);
    GlucoseData saveGlucoseDataToDao(GlucoseData glucoseData);
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseData);

    //=========运动
    @Override
    Flowable getSportDataFromDao(String startStr);
    @Override
    Flowable getSportDataFromDao(String start, String end);
    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    List queryAllSport();
    /**
     * Returns one SportDetailData for a long startTime, synchronously rather than through a
     * Flowable.
     */
    SportDetailData querySportId(long startTime);
    List<SportDetailData> queryHasSportId();
    /**
     * The boolean argument selects which records are returned. Both true and false are valid
     * inputs.
     */
    List<SportDetailData> queryIsUploadStrava(boolean isUpload);
    List<SportDetailData> queryIsUploadHealthConnect(boolean isUploadHealthConnect);
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);
    /**
     * Two saveSportDetailToDao overloads both return a List. Java picks one by the static argument
     * type, so a variable typed as List<SportDetailData> always reaches the list form.
     */
    List<SportDetailData> saveSportDetailToDao(SportDetailData sportDetailData);
    List<SportDetailData> saveSportDetailToDao(List<SportDetailData> sportDetailDataList);
    SportDetailData saveSportGpsDetailToDao(SportDetailData sportDetailData); // 更新运动距离速度海拔关联
    List<SportDetailData>  updateSportDetailToDao(List<SportDetailData> sportDetailDataList);//更新心率或配速
    @Override
    Flowable getSportDetailDataFromDao();
    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * The list save here returns void, while the saveSportDetailToDao list overload above returns
     * a List.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportData);

    /**
     * queryMedal has five overloads, and all return a raw List. The (int, int) and (String, int)
     * forms differ only in the type of the first argument, so a number passed as a String selects
     * a different overload.
     */
    @Override
    List queryMedal();
    @Override
    List queryMedal(int id);
    @Override
    List queryMedal(int pointId,int level);
    @Override
    List queryMedal(String type, int pointId);
    @Override
    List queryMedal(String type, int pointId, int level);
    @Override
    void saveMedal(MedalData medal);
    @Override
    void updateMedal(MedalData medal);

    //=========备份
    @Override
    Flowable updateHeartData(String address, String data, long time);
    /**
     * The backup calls share one shape: a String address, a String data payload and a long time.
     * Each returns a raw Flowable.
     */
    @Override
    Flowable updateBloodData(String address, String data, long time);
    @Override
    Flowable updateGlucoseData(String address, String data, long time);
    @Override
    Flowable updateSportData(String address, String data, long time);
    @Override
    Flowable updateTemperatureData(String address, String data, long time);
    @Override
    Flowable updateStepData(String address, String data, long time);
    @Override
    Flowable updateOxygenData(String address, String data, long time);

    @Override
    Flowable findCurrentUser(String userId);
    @Override
    void saveWeightPlan(WeightPlan weightPlan);
    /**
     * One of the few typed results, a Flowable of BaseEntity<DeviceAdapterData>, so callers need
     * no cast.
     */
    @Override
    Flowable<BaseEntity<DeviceAdapterData>> findByDevicePlanAndNumber(String devicePlan, int number);
    @Override
    void deleteWeightPlan();
    @Override
    void saveWeight(Weight weight);
    @Override
    void deleteAllWeight();
    @Override
    Flowable queryWeight();
    @Override
    Flowable findByUpdateTime(String updateTime);

    //====================================
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable loginEmailVerCode(String email, String code);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable registerEmail(String email, String password, String verifyCode);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable checkEmailVerifyCode(String email, String token);

    @Override
    Flowable updatePasswordByEmail(String email, String token, String password);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int code, String phone, String platform);

    /**
     * Takes the same parameters as sendRegisterPhoneVerifyCode. Only the method name distinguishes
     * the two requests.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int code, String phone, String platform);

    /**
     * Takes the numeric code, phone, verification code and a ticket string. loginPhoneVerCode also
     * takes a ticket.
     */
    @Override
    Flowable checkPhoneVerifyCode(int code, String phone, String verCode, String ticket);

    @Override
    Flowable registerPhone(String id, String phone, String password, String platform);

    @Override
    Flowable loginPhone(String id, String phone, String password);

    @Override
    Flowable loginAnonymously(String accountId);

    @Override
    Flowable updatePasswordByPhone(String id, String phone, String password, String platform);

    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File image);

    @Override
    Flowable uploadHeartData(String address, List<HeartData> heartData);

    /**
     * Declared only here. Takes the alarm list together with an int id and a time string.
     */
    void saveHeTangAlarmData(List<AlarmClockData> mAlarmClocks, int id, String time);

    void deleteHeTangTodayData();

    @Override
    Flowable uploadBloodData(String address, List<BloodData> bloodData);

    @Override
    Flowable uploadGlucoseData(String address, List<GlucoseData> bloodData);

    @Override
    Flowable uploadSportData(String address, List<SportDetailData> sportData);

    @Override
    Flowable uploadSportNeedAnalysisData(String deviceId, List<SportDetailData> sportData);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * Synchronous save that returns the EcgReportData, unlike the asynchronous getRecentEcg above.
     */
    EcgReportData saveEcgReportData(EcgReportData ecgReportData);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable loginFacebook(String access_token);

    @Override
    Flowable loginGoogle(String id_token);

    @Override
    Flowable loginGoogleWithId(String id, String id_token, String type);

    @Override
    Flowable loginTwitter(String authToken);

    @Override
    Flowable loginQQ(String openid, String token);

    @Override
    Flowable getAuthInfo(String key, String mac, String code, String platform);

    @Override
    Flowable uploadTemperatureData(String address, List<TemperatureData> temperatureData);

    @Override
    Flowable uploadStepData(String address, List<StepData> stepData);

    @Override
    Flowable uploadOxygenData(String address, List<OxygenData> oxygenData);

    /**
     * Reads the stored config synchronously. requestAppConfig below returns a Flowable instead,
     * and addAppConfig and delAppConfig change the stored copy.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    Flowable requestAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginOneStep(String email, String password);

    @Override
    Flowable loginPhoneVerCode(String phone, String code, String ticket);

    @Override
    Flowable bindDevice(String mac, int device_type, int model_type, String sn, String sw_version, String region, String school_id, String heartbeat_url);

    @Override
    Flowable unbindDevice(String mac);

    @Override
    Flowable updateFirmwareVersionFromServer(String version, int deviceType, int modelType);

    @Override
    Flowable queryBanner(String mBannerType, String mLanguage, int mSize, int mBannerId);

    List<SportExtraData> querySportExtraToDao(int page, String type, long startTime, long endTime);

    @Override
    Flowable queryCourse(String id);

    /**
     * The boxed Integer parameters here and in the two-argument overload allow null at compile
     * time, while the int parameters do not.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    @Override
    Flowable getQRCodeDataFromDao(int type, Integer len);

    @Override
    Flowable uploadQrCode(String address, String file, int type, int width, int height, String margin);

    @Override
    QRCodeResp handleQRCode(String s);

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCode);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeData);

    @Override
    Flowable updateQRCode(String address, Integer type);

    @Override
    Flowable clearQRCode(String address, Integer type);

    @Override
    Flowable clearQRCodeData(int type);

    /**
     * Adds an int length to the single-argument clearQRCodeData, in the same way that
     * getQRCodeDataFromDao has a length overload.
     */
    @Override
    Flowable clearQRCodeData(int type, int len);

    @Override
    Flowable cancelAccount(String account);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getSleepDataFromDao(String date);

    /**
     * Overloaded on an int index and on a String date. Passing a number as a String selects the
     * date form.
     */
    @Override
    Flowable getSleepDataFromDao(int index);

    @Override
    Flowable getSleepDataFromDao(String start, String end);

    SleepData saveSleepDataToDao(SleepData data);

    @Override
    void deleteSleep(String date);

    /**
     * Two list saves for sleep share a signature. Server-sourced lists go through
     * saveServerSleepDataToDao, and the other path is saveSleepDataToDao.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> resp);

    @Override
    void saveSleepDataToDao(List<SleepData> resp);

    @Override
    Flowable uploadSleepData(String address, List<SleepData> sleepData);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable clearDialData();

    /**
     * Returns DeviceAdapterData directly rather than through a Flowable, so the calling thread
     * waits for the result.
     */
    DeviceAdapterData requestDeviceAdapterInfo(int devType, int device_id);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> adapterData);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData adapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData adapterData);


    @Override
    Flowable getHelpConfig();

    /**
     * The result is typed as BaseEntity<String>. All six arguments are strings.
     */
    Flowable<BaseEntity<String>> requestDeviceAuth(String requestBody, String mac, String validCode, String sk, String platform, String deviceType);

    Flowable<BaseEntity<AmzMacBean>> verifyAmzMac(String mac,String alexaClientID);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * Unlike the BaseEntity-typed calls, this returns the raw HTTP response, so the caller reads
     * the status and body itself. An OkHttp ResponseBody has to be consumed or closed.
     */
    Flowable<Response<ResponseBody>> refreshStravaOauthToken(String refresh_token);

    /**
     * Single-record sport extra save that returns the entity. querySportExtraToDao reads these
     * records by page, type and a start/end time range.
     */
    SportExtraData saveSportExtraToDao(SportExtraData sportExtraData);
    /**
     * 保存某天安卓设置的闹钟信息
     *
     * @param day
     */
    void saveAlarmClockDataToDao(int day, String mac, List<AlarmClockData> mAlarmClocks);
    /**
     * Takes a user id and a device MAC, while getMensturalHistory takes only a day string.
     */
    @Override
    Flowable getMenstrual(String uid, String deviceMac);
    @Override
    Flowable getMensturalHistory(String day);

    @Override
    Flowable uploadSportImage(String sportId, File image, String fileName);

    /**
     * The int pointFromSign argument is passed along with the TemperatureData, and the result is a
     * raw List.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int pointFromSign);
    /**
     * The real-time request ends with refresh_minutes, while requestWeatherInfo below ends with
     * forecast_days. Both return BaseEntity<HeWeatherBean>.
     */
    Flowable<BaseEntity<HeWeatherBean>> requestRealWeatherInfo(String key, String city, String language, int unit, int refresh_minutes);
    Flowable<BaseEntity<HeWeatherBean>> requestWeatherInfo(String key, String city, String language, int unit, int forecast_days);

    /**
     * Returns BaseEntity without a type argument, so any payload must be cast.
     */
    Flowable<BaseEntity> snCheck(String key, int projectTypeCode, int companyCode, String lang);


    @Override
    Flowable pointComplete(int pointId,int  level);

    /**
     * One of the typed results, a BaseEntity<MySMGameInfo>, built from a game id, level, distance
     * end and sport type.
     */
    Flowable<BaseEntity<MySMGameInfo>> getGame(String gameId, int gameLevel, int distanceEnd, int sportType);
    @Override
    Flowable downloadWeight(long startTime, long endTime);
    @Override
    Flowable downloadMedal();
    @Override
    Flowable downloadWeightPlan();
    @Override
    Flowable uploadMedal(List<MedalData> data);

    /**
     * The only lifecycle method in the contract. It takes no arguments and returns nothing.
     */
    @Override
    void onDestroy();
}
