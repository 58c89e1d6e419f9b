/*
 * Declares the contract that joins remote calls and local storage for wearable health data. It
 * extends WearDataRepository, re-declaring most of that interface's methods with @Override and
 * adding a few typed queries. Remote work comes back as RxJava Flowable streams, mostly raw, so a
 * subscriber must cast each emitted item. Local reads and writes such as saveMedal or
 * getAppConfigFromDao return a plain value or void directly rather than through a stream. Being an
 * interface, it holds no instance state and fixes no call order; implementations decide both.
 */
package app.contract;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.UploadCourse;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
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
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.MusicRecord;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.http.bean.SleepMusicInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface WearServiceApi extends WearDataRepository {

    @Override
    void onDestroy();

    Flowable<BaseEntity<WarmUpDetail>> queryAction(int id);

    /**
     * Two queryCourse overloads exist: this int form is typed as BaseEntity<CourseData>, while the
     * String form overrides the parent and returns a raw Flowable. For example, queryCourse(5)
     * binds here and queryCourse("5") binds to the raw one, whose items need a cast.
     */
    Flowable<BaseEntity<CourseData>> queryCourse(int id);

    /**
     * Code holding only a WearDataRepository reaches this raw overload, not the typed int one,
     * since the int form is declared only on this interface.
     */
    @Override
    Flowable queryCourse(String id);

    Flowable<BaseEntity<SleepMusicInfo>> querySleepMusicInfo(int id);

    /**
     * BaseEntity has no type argument here, so the payload inside the wrapper is untyped; callers
     * read only what BaseEntity itself exposes or cast.
     */
    Flowable<BaseEntity> uploadMusicRecord(MusicRecord record);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    /**
     * 上传课程
     */
    Flowable<BaseEntity> uploadCourse(String token,  UploadCourse course);

    /**
     * 绑定设备
     */
    @Override
    Flowable bindDevice(String macAddress, int deviceType, int productId, String deviceId, String hardVer, String softVer, String deviceName, String serialNumber);

    /**
     * 解绑设备
     */
    @Override
    Flowable unbindDevice(String deviceId);

    /**
     * 更新固件版本号
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String macAddress, int firmwareUpdateState, int targetVersion);

    /**
     * 更新二维码
     */
    @Override
    Flowable updateQRCode(String macAddress, Integer type);

    /**
     * 清空二维码
     */
    @Override
    Flowable clearQRCode(String macAddress, Integer type);

    /**
     * 清空表盘
     */
    @Override
    Flowable clearDialData();

    /**
     * 登录
     */
    @Override
    Flowable loginOneStep(String phoneOrEmail, String password);

    /**
     * 上传头像
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File imageFile);

    /**
     * 上传运动图片
     */
    @Override
    Flowable uploadSportImage(String token,  File imageFile, String methodId);
    /**
     * 上传心率
     */
    @Override
    Flowable uploadHeartData(String token, List<HeartData> heartRateData);

    /**
     * 上传血氧
     */
    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> oxygenData);

    /**
     * 上传步数
     */
    @Override
    Flowable uploadStepData(String token, List<StepData> stepData);

    /**
     * 上传运动记录详细
     */
    @Override
    Flowable uploadSportData(String token, List<SportDetailData> sportData);

    /**
     * 上传待分析的运动记录
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> sportData);

    /**
     * 上传睡眠
     */
    @Override
    Flowable uploadSleepData(String token, List<SleepData> sleepData);

    /**
     * 上传血压
     */
    @Override
    Flowable uploadBloodData(String token, List<BloodData> bloodData);

    /**
     * 上传温度
     */
    @Override
    Flowable uploadTemperatureData(String token, List<TemperatureData> temperatureData);

    /**
     * 上传二维码
     */
    @Override
    Flowable uploadQrCode(String qrCodeUrl, String qrCodeType, int dialStyle, int direction, int showStyle, String macAddress);

    /**
     * 下载体重数据
     */
    @Override
    Flowable downloadWeight(long start, long end);

    /**
     * 下载体重计划
     */
    @Override
    Flowable downloadWeightPlan();

    /**
     * 更新心率
     */
    @Override
    Flowable updateHeartData(String macAddress, String token, long timeStamp);

    /**
     * 更新运动数据
     */
    @Override
    Flowable updateSportData(String macAddress, String token, long timeStamp);

    /**
     * 更新温度数据
     */
    @Override
    Flowable updateTemperatureData(String macAddress, String token, long timeStamp);

    /**
     * 更新血液数据
     */
    @Override
    Flowable updateBloodData(String macAddress, String token, long timeStamp);

    /**
     * 更新血氧数据
     */
    @Override
    Flowable updateOxygenData(String macAddress, String token, long timeStamp);

    /**
     * 更新血糖数据
     */
    @Override
    Flowable updateGlucoseData(String macAddress, String token, long timeStamp);

    /**
     * 更新睡眠
     */
    @Override
    Flowable updateSleepData(String macAddress, String token, long timeStamp);

    /**
     * 更新步数
     */
    @Override
    Flowable updateStepData(String macAddress, String token, long timeStamp);

    /**
     * 下载勋章数据
     */
    @Override
    Flowable downloadMedal();

    /**
     * 保存勋章
     */
    @Override
    void saveMedal(MedalData medalData);

    /**
     * 更新勋章
     */
    @Override
    void updateMedal(MedalData medalData);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal();

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(int medalType);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(int medalType, int startTime);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(String userId, int medalType);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(String userId, int medalType, int startTime);

    /**
     * 上传勋章
     */
    @Override
    Flowable uploadMedal(List<MedalData> medalData);

    @Override
    Flowable pointComplete(int medalId, int count);

    /**
     * 查询当前用户
     */
    @Override
    Flowable findCurrentUser(String device_id);

    /**
     * page and pageNum are both ints passed side by side, so swapping them still compiles;
     * bannerType and position are free strings with no compile-time limit on their values.
     */
    @Override
    Flowable queryBanner(String bannerType, String position, int page,int pageNum);

    @Override
    Flowable getOfflineMap();

    /**
     * requestAppConfig returns a stream, while addAppConfig, getAppConfigFromDao and delAppConfig
     * return directly. A remotely fetched config reaches local storage only if a caller or
     * implementation passes it to addAppConfig.
     */
    @Override
    Flowable requestAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    List queryAllSport();

    @Override
    Flowable queryWeight();

    @Override
    Flowable getAuthInfo(String userId, String dayType,String sportType, String sportId);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * The stored config comes back as a direct value, not a stream; nothing in the signature rules
     * out null when nothing has been stored.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    /**
     * Overloaded for one record and for a list. A bare saveDeviceAdapterData(null) does not
     * compile, because both overloads apply and neither is more specific; the argument must be
     * cast.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable findByDevicePlanAndNumber(String mac, int currPlanNum);

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    @Override
    Flowable findByUpdateTime(String userId);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * This single-record save returns void, whereas saveSportDataToDao(SportDetailData) below
     * emits the record through a stream.
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    Flowable<SportDetailData> saveSportDataToDao(SportDetailData sportDetailData);

    @Override
    void saveSportDataToDao(List<SportDetailData> sportDetailDataList);

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    /**
     * The one-argument form takes a single period string and the two-argument form a start and an
     * end. This interface does not fix the string format; the same pattern repeats for step,
     * heart, oxygen, glucose, sleep and blood reads.
     */
    @Override
    Flowable getSportDataFromDao(String period);

    @Override
    Flowable getSportDataFromDao(String startPeriod, String endPeriod);

    @Override
    Flowable getHeartDataNoUploadFromDao();
    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    void saveStepDataToDao(List<StepData> list);

    @Override
    Flowable getStepDataFromDao();
    /**
     * Unlike the neighbouring NoUpload reads, which return Flowable, this one returns a raw List
     * directly.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getStepDataFromDao(String period);

    @Override
    Flowable getStepDataFromDao(String startPeriod, String endPeriod);

    @Override
    Flowable getStepDataNoUploadFromDao();


    /**
     * Each get...DetailDataFrom... method takes a record and derives a detail form from it.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);


    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * The resolution overloads differ by data type: heart and blood keep a single-record return,
     * while oxygen and glucose return a raw List, so callers cannot switch between them without
     * changing the receiving type.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int resolution);

    @Override
    void deleteStepData(String date);
    @Override
    void saveHeartDataToDao(List<HeartData> list);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String period);

    @Override
    Flowable getHeartDataFromDao(String startPeriod, String endPeriod);

    @Override
    void saveOxygenDataToDao(List<OxygenData> list);

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String period);

    @Override
    Flowable getOxygenDataFromDao(String startPeriod, String endPeriod);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    /**
     * Raw List result: elements need a cast, unlike the OxygenData returned by the overload
     * without resolution.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int resolution);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> list);


    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String period);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * Same shape as the oxygen resolution overload: a raw List instead of the GlucoseData returned
     * by the overload above.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int resolution);

    @Override
    Flowable getGlucoseDataFromDao(String startPeriod, String endPeriod);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    /**
     * Shares its parameter type with saveSleepDataToDao, so only the method name selects which
     * save path runs.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    Flowable getSleepDataFromDao();

    /**
     * getSleepDataFromDao(7) binds to this int overload, while getSleepDataFromDao("7") binds to
     * the String period overload.
     */
    @Override
    Flowable getSleepDataFromDao(int day);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getSleepDataFromDao(String period);

    @Override
    Flowable getSleepDataFromDao(String startPeriod, String endPeriod);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    void deleteSleep(String period);

    @Override
    Flowable getTemperatureDataNoUploadFromDao();
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> list);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String period);

    /**
     * Returns a raw List directly rather than a stream; size is an int passed with the source
     * record.
     */
    @Override
    List getTemperature(TemperatureData data, int size);

    @Override
    void saveBloodDataToDao(List<BloodData> list);


    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getBloodDataFromDao(String period);

    @Override
    Flowable getBloodDataFromDao(String startPeriod, String endPeriod);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData data, int resolution);

    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    /**
     * wearMsg is a boxed Integer here and in the two-argument overload, so the signature accepts
     * null; clearQRCodeData, by contrast, takes a primitive int.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer wearMsg);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> dataList);


    @Override
    Flowable getQRCodeDataFromDao(int dialStyle, Integer wearMsg);

    /**
     * Clearing returns a Flowable, unlike the void deleteStepData and deleteSleep, so the caller
     * must subscribe to the result.
     */
    @Override
    Flowable clearQRCodeData(int dialStyle);

    @Override
    Flowable clearQRCodeData(int dialStyle, int wearMsg);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable loginGoogle(String openid);

    @Override
    Flowable loginQQ(String openid,String unionid);

    @Override
    Flowable loginWeChat(String openid);

    @Override
    Flowable loginAnonymously(String deviceID);

    @Override
    Flowable loginFacebook(String openid);

    @Override
    Flowable loginGoogleWithId(String openid, String idToken,String serverAuthCode);

    @Override
    Flowable loginTwitter(String openid);

    @Override
    Flowable loginEmail(String username, String password);

    @Override
    Flowable sendRegisterEmailVerifyCode(String username);

    @Override
    Flowable registerEmail(String username, String password, String code);

    @Override
    Flowable loginEmailVerCode(String username, String code);

    @Override
    Flowable checkForgetEmail(String username);
    /**
     * The country code is an int here and in checkPhoneVerifyCode and
     * sendRegisterPhoneVerifyCodeV2. registerPhone, loginPhone, loginPhoneVerCode and
     * updatePasswordByPhone take it as a String, so callers pass the same value in two forms.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int code,String phone,String st);

    @Override
    Flowable checkPhoneVerifyCode(int code,String phone, String verifyCode,String st);

    @Override
    Flowable registerPhone(String code,String phone,String password,String verifyCode);

    @Override
    Flowable loginPhone(String code,String phone,String password);

    @Override
    Flowable loginPhoneVerCode(String code,String phone,String verifyCode);

    @Override
    Flowable sendForgetEmailVerifyCode(String username);

    @Override
    Flowable updatePasswordByEmail(String username,String verifyCode,String newpwd);

    @Override
    Flowable updatePasswordByPhone(String code,String phone,String verifyCode,String newpwd);

    @Override
    Flowable cancelAccount(String pwd);

    @Override
    Flowable checkEmailVerifyCode(String username, String verifyCode);

    /**
     * Has exactly the same parameter list as sendRegisterPhoneVerifyCode; only the name
     * distinguishes the two.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int code,String phone,String st);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * Follows the upload pattern of a token plus a list of one record type, returning a raw
     * Flowable.
     */
    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> glucoseData);

    @Override
    Flowable getMensturalHistory(String token);

    /**
     * Adds a startTime string to the token-only getMensturalHistory call above.
     */
    @Override
    Flowable getMenstrual(String token, String startTime);

    /**
     * Returns a QRCodeResp directly, not a stream, and takes the type as a free string.
     */
    @Override
    QRCodeResp handleQRCode(String type);
}
