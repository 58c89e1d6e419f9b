/*
 * Declares the data operations a caller can invoke: login and registration, health-record reads
 * and writes, uploads and updates, weight, medals, device binding, QR codes and assorted server
 * queries. Most methods restate a method of WearDataRepository under @Override, and four overloads
 * that take a long time are added without it. Methods returning Flowable deliver their results and
 * errors through a subscriber. Methods returning List or a record type hand back a value directly,
 * and void methods give the caller no completion signal. Each restated method has no body here, so
 * it is abstract in this interface even if WearDataRepository gives it a default, and an
 * implementer must define every one.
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

public interface DataApi extends WearDataRepository {

    //登录相关调用的接口
    @Override
    void onDestroy();

    /**
     * Returns a raw Flowable, so subscribers receive Object items and must cast them to the
     * concrete response type without compiler checking; the same holds for every raw Flowable and
     * raw List in this interface.
     */
    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    @Override
    Flowable loginPhone(String countryCode, String phone, String password);

    @Override
    Flowable loginPhoneVerCode(String countryCode, String phone, String verifyCode);

    @Override
    Flowable registerEmail(String email, String password, String verifyCode);

    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    @Override
    Flowable registerPhone(String countryCode, String phone, String password, String verifyCode);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginTwitter(String token);

    @Override
    Flowable loginGoogle(String token);

    /**
     * Differs from loginGoogle(String token) by also taking a user id and a name; both forms
     * return a raw Flowable.
     */
    @Override
    Flowable loginGoogleWithId(String userId, String token, String name);

    @Override
    Flowable loginQQ(String openId, String accessToken);

    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable loginAnonymously(String deviceId);

    @Override
    Flowable loginOneStep(String token, String channel);


    @Override
    void updateMedal(MedalData medal);

    //活动相关调用的接口
    @Override
    Flowable getOfflineMap();

    /**
     * Five queryMedal overloads filter by userId, type and state, and Java picks one by argument
     * count and types, so queryMedal(2) binds to the type-only form and queryMedal(2, 1) to
     * type-and-state, never to a userId form.
     */
    @Override
    List queryMedal(String userId, int type, int state);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal();

    @Override
    List queryMedal(int type, int state);

    @Override
    List queryAllSport();

    /**
     * The argument is a typed List<MedalData>, but the result is a raw Flowable whose items must
     * be cast.
     */
    @Override
    Flowable uploadMedal(List<MedalData> medals);

    @Override
    Flowable downloadMedal();

    /**
     * saveMedal and updateMedal both take one MedalData and return nothing, so the caller gets no
     * result from either call.
     */
    @Override
    void saveMedal(MedalData medal);

    //血氧相关调用的接口
    @Override
    Flowable getOxygenDataFromDao();

    Flowable<List<OxygenData>> getOxygenDataFromDao(long time);

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData data);

    /**
     * Adding a type argument changes the return from a single OxygenData to a raw List, which the
     * caller must cast element by element.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData data, int type);


    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    /**
     * Overloaded with the single-record form; passing a bare null is ambiguous and will not
     * compile, so cast null to the intended parameter type.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> dataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);

    //血压相关调用的接口
    @Override
    Flowable getBloodDataFromDao();

    Flowable<List<BloodData>> getBloodDataFromDao(long time);

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    void saveBloodDataToDao(List<BloodData> dataList);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    /**
     * Both blood detail overloads return a BloodData, whereas the oxygen and glucose type
     * overloads return a List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int type);

    @Override
    Flowable getBloodDataNoUploadFromDao();

    //血糖相关调用的接口
    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> dataList);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData data);

    /**
     * With a type argument the glucose detail call returns a raw List instead of one GlucoseData.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData data, int type);


    //心率相关调用的接口
    @Override
    Flowable getHeartDataFromDao();

    Flowable<List<HeartData>> getHeartDataFromDao(long time);

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData data, int type);


    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    //体温相关调用的接口
    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable getHeartDataNoUploadFromDao();


    //睡眠相关调用的接口
    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(int type);

    /**
     * Coexists with getSleepDataFromDao(int type), so an int argument such as 5 binds to the int
     * overload; to reach this typed Flowable<List<SleepData>> form, pass a long such as 5L or a
     * long variable.
     */
    Flowable<List<SleepData>> getSleepDataFromDao(long time);

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData data);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    //运动相关调用的接口
    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDataFromDaoLatest();

    /**
     * Returns a List directly on the calling thread, unlike the other sport queries, which return
     * a Flowable.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    //步数相关调用的接口
    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    StepData getStepDetailDataFromStepData(StepData data);

    @Override
    Flowable getStepDataNoUploadFromDao();

    //上传数据接口
    @Override
    Flowable uploadSportData(String userId, List<SportDetailData> dataList);

    @Override
    Flowable uploadSportNeedAnalysisData(String userId, List<SportDetailData> dataList);

    /**
     * Takes the image as a File together with a path string and a file-type string.
     */
    @Override
    Flowable uploadSportImage(String path, File file, String fileType);

    @Override
    Flowable uploadStepData(String userId, List<StepData> dataList);

    @Override
    Flowable uploadHeartData(String userId, List<HeartData> dataList);

    @Override
    Flowable uploadBloodData(String userId, List<BloodData> dataList);

    @Override
    Flowable uploadGlucoseData(String userId, List<GlucoseData> dataList);

    @Override
    Flowable uploadOxygenData(String userId, List<OxygenData> dataList);

    @Override
    Flowable uploadSleepData(String userId, List<SleepData> dataList);

    @Override
    Flowable uploadTemperatureData(String userId, List<TemperatureData> dataList);


    //更新数据接口
    @Override
    Flowable updateStepData(String userId, String date, long timestamp);

    /**
     * Every update method in this group takes the same userId, date string and long timestamp
     * triple and returns a raw Flowable.
     */
    @Override
    Flowable updateHeartData(String userId, String date, long timestamp);

    @Override
    Flowable updateBloodData(String userId, String date, long timestamp);

    @Override
    Flowable updateGlucoseData(String userId, String date, long timestamp);

    @Override
    Flowable updateOxygenData(String userId, String date, long timestamp);

    @Override
    Flowable updateSleepData(String userId, String date, long timestamp);

    @Override
    Flowable updateSportData(String userId, String date, long timestamp);

    @Override
    Flowable updateTemperatureData(String userId, String date, long timestamp);

    //保存本地数据接口
    @Override
    void saveStepDataToDao(List<StepData> dataList);

    /**
     * Deletes step records by a date string; deleteSleep does the same for sleep records.
     */
    @Override
    void deleteStepData(String date);

    @Override
    void saveHeartDataToDao(List<HeartData> dataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> dataList);

    @Override
    void saveSleepDataToDao(List<SleepData> dataList);

    @Override
    void deleteSleep(String date);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> dataList);

    @Override
    void saveSportDataToDao(List<SportDetailData> dataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData data);

    /**
     * A separate entry point from saveSleepDataToDao for sleep lists; both take List<SleepData>
     * and return nothing.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> dataList);

    //体重相关调用的接口
    @Override
    void saveWeight(Weight weight);

    /**
     * The weight range is given as two long times, while the health-record range queries above
     * take start and end date strings.
     */
    @Override
    Flowable downloadWeight(long startTime, long endTime);

    @Override
    Flowable queryWeight();

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan plan);

    @Override
    Flowable downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    //账号相关调用的接口
    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String verifyCode);

    /**
     * The int type parameter is shared with both sendRegisterPhoneVerifyCode variants.
     */
    @Override
    Flowable checkPhoneVerifyCode(int type, String countryCode, String phone, String verifyCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int type, String countryCode, String phone);

    /**
     * Has the same parameters as sendRegisterPhoneVerifyCode; the two differ only by name.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int type, String countryCode, String phone);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String phone, String password, String verifyCode);


    //绑定设备相关接口
    @Override
    Flowable bindDevice(String mac, int adapterNumber, int planNumber, String deviceName, String firmwareVersion, String hardwareVersion, String uuid, String extra);

    /**
     * Unbinding takes only the mac, while bindDevice also takes adapter and plan numbers, names,
     * versions, a uuid and an extra string.
     */
    @Override
    Flowable unbindDevice(String mac);

    @Override
    Flowable clearDialData();

    @Override
    void addAppConfig(AppConfigData config);

    @Override
    void delAppConfig();

    @Override
    Flowable updateFirmwareVersionFromServer(String mac, int adapterNumber, int planNumber);


    //用户信息相关的接口
    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable findByDevicePlanAndNumber(String plan, int number);

    @Override
    Flowable findByUpdateTime(String updateTime);

    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File image);

    @Override
    Flowable cancelAccount(String userId);

    //二维码相关的数据
    @Override
    Flowable uploadQrCode(String userId, String url, int type, int state, int index, String name);

    /**
     * The type is a boxed Integer, so the contract admits null where a primitive int would not
     * compile.
     */
    @Override
    Flowable updateQRCode(String content, Integer type);

    @Override
    Flowable clearQRCode(String userId, Integer type);

    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);

    /**
     * Overloaded with the count-only form; the two-int form adds a state filter.
     */
    @Override
    Flowable clearQRCodeData(int count, int state);

    @Override
    Flowable clearQRCodeData(int count);

    /**
     * ConnectedState is a boxed Integer, so null is a legal argument; the two-argument form adds
     * an int count ahead of it.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer ConnectedState);

    @Override
    Flowable getQRCodeDataFromDao(int count, Integer  ConnectedState);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * Returns a QRCodeResp directly rather than through a Flowable, so any work it does happens on
     * the calling thread.
     */
    @Override
    QRCodeResp handleQRCode(String content);


    /**
     * All four parameters, including time, are passed as strings.
     */
    @Override
    Flowable getAuthInfo(String type, String mac, String userId, String time);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getMenstrual(String startDate, String endDate);

    @Override
    Flowable getMensturalHistory(String userId);

    @Override
    AppConfigData getAppConfigFromDao();

    //获取积分
    @Override
    Flowable pointComplete(int type, int value);

    @Override
    Flowable queryBanner(String language, String position, int page, int size);

    //strava
    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable queryCourse(String type);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Returns a raw List synchronously for one TemperatureData and an int type.
     */
    @Override
    List getTemperature(TemperatureData mEventData, int type);

}
