/*
 * Declares a data-access contract for wearable health records, accounts, QR codes, weight, medals,
 * menstrual data and feedback, going by its parameter and return types. It extends
 * WearDataRepository and marks most methods @Override, so the compiler confirms each of those also
 * exists there. Most methods return a raw RxJava Flowable that the caller subscribes to; save and
 * delete methods return void, and a few lookups return their value directly. For most metrics the
 * same chain recurs: save a List, read it back with no date, one date or a start and end, read
 * records not yet uploaded, upload them under a device address, and update one record's isDeleted
 * and updateTime by id.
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
import com.cylalia.lib_core.bean.help.FeedBackItem;
import com.cylalia.lib_core.bean.help.FeedbackRecord;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.FeedBack;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * Every method is implicitly public and abstract; an implementation must also cover the
 * WearDataRepository methods not repeated here.
 */
public interface WearApi extends WearDataRepository {

    /**
     * AppConfig配置
     **/
    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    /**
     * Returns an AppConfigData directly, while requestAppConfig below delivers through a Flowable;
     * code that switches between them must move from a plain return to a subscription.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * 保存配对适配的设备信息
     **/
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * 用户信息API
     **/
    @Override
    void onDestroy();

    /**
     * Like every other raw Flowable here, the emitted item type is unchecked, so subscribers cast
     * it, and a wrong cast fails only at run time with ClassCastException.
     */
    @Override
    Flowable findCurrentUser(String id);

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable loginAnonymously(String deviceId);

    /**
     * Six of the eight parameters are Strings and two are ints, so swapping arguments of the same
     * type still compiles; callers must keep the declared order from deviceName through pin.
     */
    @Override
    Flowable bindDevice(String deviceName, int deviceType, int deviceSubType, String deviceAddress, String deviceToken, String sn, String secretKey, String pin);

    @Override
    Flowable unbindDevice(String deviceAddress);

    @Override
    Flowable findByDevicePlanAndNumber(String deviceAddress, int deviceDataPlan);

    @Override
    Flowable findByUpdateTime(String deviceAddress);

    /**
     * firmwareVersion and deviceType are both ints, so passing them in the wrong order compiles
     * without complaint.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceAddress, int firmwareVersion, int deviceType);

    @Override
    Flowable cancelAccount(String id);

    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File headImage);

    /**
     * 设备数据API
     **/
    @Override
    void saveStepDataToDao(List<StepData> dataList);

    @Override
    void deleteStepData(String date);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String date);

    /**
     * The overload is chosen by argument count: no argument, one date String, or a start and an
     * end String; the same three forms recur for blood, oxygen, heart, sleep and glucose.
     */
    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * isDeleted is a String, not a boolean, and updateTime is a long; every update*Data method in
     * this interface shares this id, isDeleted, updateTime shape.
     */
    @Override
    Flowable updateStepData(String id, String isDeleted, long updateTime);

    @Override
    void saveSportDataToDao(List<SportDetailData> dataList);

    /**
     * Saves a single SportDetailData beside the List form above; sport reads offer one date or a
     * range, but no no-argument form.
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable updateSportData(String id, String isDeleted, long updateTime);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);

    @Override
    Flowable getQRCodeDataFromDao(Integer type);

    /**
     * The one-argument form takes a boxed Integer, so getQRCodeDataFromDao(3) autoboxes 3; in this
     * two-argument form only subType is boxed and can be null, while type must be a number.
     */
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer subType);

    @Override
    Flowable clearQRCodeData(int type);

    @Override
    Flowable clearQRCodeData(int type, int subType);

    @Override
    QRCodeResp handleQRCode(String content);

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    void saveBloodDataToDao(List<BloodData> dataList);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Both blood detail overloads return a single BloodData, whereas the two-argument oxygen and
     * glucose detail methods return a raw List.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int type);

    @Override
    Flowable updateBloodData(String id, String isDeleted, long updateTime);

    @Override
    void saveOxygenDataToDao(List<OxygenData> dataList);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int type);

    @Override
    Flowable updateOxygenData(String id, String isDeleted, long updateTime);

    @Override
    void saveHeartDataToDao(List<HeartData> dataList);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);

    @Override
    Flowable updateHeartData(String id, String isDeleted, long updateTime);

    @Override
    void saveSleepDataToDao(List<SleepData> dataList);

    @Override
    void saveServerSleepDataToDao(List<SleepData> dataList);

    @Override
    void deleteSleep(String date);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String date);

    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);

    /**
     * Overload resolution picks by argument type: getSleepDataFromDao(7) runs this int form, a
     * String runs the date form, and a bare null also runs the date form because an int cannot
     * hold null.
     */
    @Override
    Flowable getSleepDataFromDao(int day);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable updateSleepData(String id, String isDeleted, long updateTime);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> dataList);

    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * This interface gives temperature reads no start and end overload, unlike step, sport, blood,
     * oxygen, heart, sleep and glucose.
     */
    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable updateTemperatureData(String id, String isDeleted, long updateTime);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> dataList);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int type);

    @Override
    Flowable updateGlucoseData(String id, String isDeleted, long updateTime);

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    List getTemperature(TemperatureData temperatureData, int temperature);

    @Override
    Flowable uploadBloodData(String deviceAddress, List<BloodData> bloodData);

    @Override
    Flowable uploadOxygenData(String deviceAddress, List<OxygenData> dataList);

    @Override
    Flowable uploadSportData(String deviceAddress, List<SportDetailData> dataList);

    @Override
    Flowable uploadSportNeedAnalysisData(String deviceAddress, List<SportDetailData> dataList);

    @Override
    Flowable uploadHeartData(String deviceAddress, List<HeartData> dataList);

    @Override
    Flowable uploadSleepData(String deviceAddress, List<SleepData> dataList);

    @Override
    Flowable uploadStepData(String deviceAddress, List<StepData> dataList);

    @Override
    Flowable uploadTemperatureData(String deviceAddress, List<TemperatureData> dataList);

    @Override
    Flowable uploadGlucoseData(String deviceAddress, List<GlucoseData> dataList);

    /**
     * deviceAddress and deviceSportDetailId are both Strings, placed around the File, so swapping
     * those two still compiles.
     */
    @Override
    Flowable uploadSportImage(String deviceAddress, File file, String deviceSportDetailId);

    @Override
    Flowable clearQRCode(String data, Integer 运动类型);

    @Override
    Flowable updateQRCode(String data, Integer 运动类型);

    @Override
    Flowable pointComplete(int missionId, int reachStartTime);

    @Override
    Flowable clearDialData();

    @Override
    Flowable loginEmail(String email, String pwd);

    @Override
    Flowable registerEmail(String email, String pwd, String code);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable updatePasswordByEmail(String email, String pwd, String code);

    /**
     * 手机登录
     **/
    @Override
    Flowable loginPhone(String phone, String pwd, String code);

    /**
     * Has the same three-String signature as loginPhone, and sendRegisterPhoneVerifyCodeV2 below
     * matches its non-V2 twin the same way, so the method name alone selects which one runs.
     */
    @Override
    Flowable loginPhoneVerCode(String phone, String pwd, String code);

    @Override
    Flowable loginEmailVerCode(String phone, String pwd);

    @Override
    Flowable loginOneStep(String token, String code);

    @Override
    Flowable registerPhone(String phone, String pwd, String code, String subCode);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int type, String phone, String subCode);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int type, String phone, String subCode);

    /**
     * 三方登录
     **/
    @Override
    Flowable loginWeChat(String type);

    @Override
    Flowable loginFacebook(String pwd);

    @Override
    Flowable loginGoogle(String email);

    @Override
    Flowable loginGoogleWithId(String phone, String pwd, String code);

    @Override
    Flowable loginTwitter(String email);

    @Override
    Flowable loginQQ(String email, String phone);

    /**
     * 三方app授权
     **/
    @Override
    Flowable getAuthInfo(String platformName, String strUrl, String cancelCallbackUrl, String callbackUrl);

    @Override
    Flowable getStravaOauthToken(String code);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable uploadQrCode(String type, String data, int udid, int screenWight, int screenHeight, String displayName);

    @Override
    Flowable checkPhoneVerifyCode(int type, String phone, String number, String code);

    @Override
    List queryAllSport();

    @Override
    Flowable checkRegisterEmail(String phone);

    @Override
    Flowable checkForgetEmail(String s);

    @Override
    Flowable checkEmailVerifyCode(String subCode, String email);

    /**
     * All four parameters are Strings, including two named code and code2, so the compiler cannot
     * catch arguments passed in the wrong order.
     */
    @Override
    Flowable updatePasswordByPhone(String phone, String code, String number, String code2);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable queryBanner(String position, String key, int width, int height);

    /**
     * 体重
     */
    @Override
    Flowable queryWeight();

    /**
     * Takes its range as two longs, unlike the String dates of the other readers.
     */
    @Override
    Flowable downloadWeight(long startDate, long endDate);

    @Override
    Flowable downloadWeightPlan();

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    /**
     * 勋章
     */
    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadMedal(List<MedalData> medals);

    @Override
    Flowable queryCourse(String utcData);

    @Override
    Flowable getMenstrual(String year, String month);

    @Override
    Flowable getMensturalHistory(String date);

    public Flowable<BaseEntity<List<FeedBackItem>>> queryFeedBackInfo(int feedbackType);

    /**
     * Emits a BaseEntity with no type argument, unlike its typed neighbours.
     */
    Flowable<BaseEntity> addFeedBack(FeedBack feedBack);

    Flowable<BaseEntity<String>> uploadImage(File image);

    public Flowable<BaseEntity<FeedbackRecord>> queryFeedBack();

    /**
     * Takes a File like uploadImage and emits the same BaseEntity<String> type, so the two differ
     * only by name.
     */
    Flowable<BaseEntity<String>> uploadLogFile(File image);

    @Override
    Flowable getHelpConfig();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(int type, int isUpdate);

    /**
     * The five queryMedal overloads are told apart by argument count and types: queryMedal(1, 0)
     * picks the (int, int) form, queryMedal("u", 1) picks the (String, int) form, and a String
     * followed by two ints picks this one.
     */
    @Override
    List queryMedal(String userId, int type, int isUpdate);

    @Override
    List queryMedal();

    @Override
    void saveMedal(MedalData medal);

    /**
     * saveMedal and updateMedal take the same MedalData and return void, so choosing between them
     * rests on the name alone.
     */
    @Override
    void updateMedal(MedalData medal);

}
