/*
 * Declares the data-access contract for health records, accounts, QR codes, medals and weight as a
 * narrowing of WearDataRepository. Every member carries @Override, so the compiler guarantees each
 * one already exists in that parent, and this interface adds none. Methods come in three shapes:
 * void calls such as the save and delete methods, which return nothing to observe; synchronous
 * calls returning a model or a raw List; and calls returning a raw Flowable that the caller must
 * subscribe to and cast. For most record types the same cycle repeats: save, query by day or
 * range, list not-uploaded, update between members, upload.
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

/**
 * Every Flowable here is raw, so the element type is not checked at compile time. A subscriber
 * that casts to the wrong type fails only when an item arrives, with a ClassCastException.
 */
public interface HealthDataApi extends WearDataRepository {

    @Override
    void onDestroy();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    /**
     * Returns the config directly on the calling thread, unlike requestAppConfig below, whose
     * result arrives only through a subscription.
     */
    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    @Override
    Flowable requestAppConfig();

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable clearDialData();

    @Override
    Flowable getMenstrual(String startDate, String endDate);

    @Override
    Flowable getMensturalHistory(String date);

    @Override
    Flowable queryCourse(String courseId);

    /**
     * deviceType and version are both ints, so passing them in reverse order still compiles.
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceName, int deviceType, int version);

    @Override
    void saveOxygenDataToDao(List<OxygenData> listData);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData originalData);

    /**
     * The one-argument form returns an OxygenData, while this screenWidth form returns a raw List.
     * Heart and blood return their own type from both forms, so code moving between overloads or
     * record types must change how it reads the result.
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData originalData, int screenWidth);

    /**
     * Flowable<List<OxygenData>>
     * @return
     */
    @Override
    Flowable getOxygenDataFromDao();

    /**
     * Flowable<List<OxygenData>>
     * @param date
     * @return
     */
    @Override
    Flowable getOxygenDataFromDao(String date);

    /**
     * The three getOxygenDataFromDao overloads differ only by String count: none, one date, or a
     * start and end date. Because the range form takes two Strings, swapping them compiles
     * unnoticed.
     */
    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);
    /**
     * Flowable<List<OxygenData>>
     * @return
     */
    @Override
    Flowable getOxygenDataNoUploadFromDao();

    /**
     * memberFrom and memberTo are both Strings, so reversing them compiles. The same shape repeats
     * for heart, blood, glucose, temperature, sleep, step and sport.
     */
    @Override
    Flowable updateOxygenData(String memberFrom, String memberTo, long datetime);

    /**
     * The records list is typed, but the returned Flowable is raw, like every upload method here.
     */
    @Override
    Flowable uploadOxygenData(String key, List<OxygenData> records);


    /*======================== health data=============================*/
    @Override
    void deleteSleep(String date);
    /**
     * Both deletes take a single date String and return void, so no count or error value comes
     * back through the return.
     */
    @Override
    void deleteStepData(String date);

    /**
     * 保存从手环调节出来的步数数据
     * @param listData
     */
    @Override
    void saveStepDataToDao(List<StepData> listData);

    /**
     * 保存心率数据到本地
     * @param listData
     */
    @Override
    void saveHeartDataToDao(List<HeartData> listData);

    /**
     * 将详细心率数据p转换为用于绘制的数据
     * @param originalData
     * @return
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData originalData);

    /**
     * Unlike oxygen and glucose, both heart overloads return HeartData, with or without
     * screenWidth.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData originalData, int screenWidth);

    /**
     * Flowable<List<HeartData>>
     * @return
     */
    @Override
    Flowable getHeartDataFromDao();

    /**
     * Flowable<List<HeartData>>
     * @param date
     * @return
     */
    @Override
    Flowable getHeartDataFromDao(String date);

    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);
    /**
     * Flowable<List<HeartData>>
     * @return
     */
    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable updateHeartData(String memberFrom, String memberTo, long datetime);
    /**
     * Flowable<ResultBean<String>>
     * @param key
     * @param records
     * @return
     */
    @Override
    Flowable uploadHeartData(String key, List<HeartData> records);

    /**
     * 保存血压数据到本地
     * @param listData
     */
    @Override
    void saveBloodDataToDao(List<BloodData> listData);

    /**
     * 将详细血压数据p转换为用于绘制的数据
     * @param originalData
     * @return
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData originalData);

    /**
     * Both blood overloads return BloodData, matching heart rather than oxygen.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData originalData, int screenWidth);

    /**
     * Flowable<List<BloodData>>
     * @return
     */
    @Override
    Flowable getBloodDataFromDao();

    /**
     * Flowable<List<BloodData>>
     * @param date
     * @return
     */
    @Override
    Flowable getBloodDataFromDao(String date);

    @Override
    Flowable getBloodDataFromDao(String startDate, String endDate);

    /**
     * Flowable<List<BloodData>>
     * @return
     */
    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable updateBloodData(String memberFrom, String memberTo, long datetime);
    /**
     * Flowable<ResultBean<String>>
     * @param key
     * @param records
     * @return
     */
    @Override
    Flowable uploadBloodData(String key, List<BloodData> records);

    /**
     * 保存血糖数据到本地
     * @param listData
     */
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> listData);

    /**
     * 将详细血糖数据p转换为用于绘制的数据
     * @param originalData
     * @return
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData originalData);

    /**
     * Glucose's screenWidth overload returns a raw List, matching oxygen rather than heart and
     * blood.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData originalData, int screenWidth);

    /**
     * Flowable<List<GlucoseData>>
     * @return
     */
    @Override
    Flowable getGlucoseDataFromDao();

    /**
     * Flowable<List<GlucoseData>>
     * @param date
     * @return
     */
    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);
    /**
     * Flowable<List<GlucoseData>>
     * @return
     */
    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable updateGlucoseData(String memberFrom, String memberTo, long datetime);

    @Override
    Flowable uploadGlucoseData(String key, List<GlucoseData> records);
    /**
     * getTemperatureData
     * @return
     */
    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * Temperature offers only the no-argument and single-date query forms. There is no start/end
     * overload here, unlike oxygen, heart, blood, glucose, step and sport.
     */
    @Override
    Flowable getTemperatureDataFromDao(String date);

    @Override
    Flowable updateTemperatureData(String memberFrom, String memberTo, long datetime);
    /**
     * getTemperatureData
     * @return
     */
    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> listData);
    /**
     * Flowable<ResultBean<String>>
     * @param listData
     */
    @Override
    Flowable uploadTemperatureData(String key, List<TemperatureData> listData);
    /**
     * Built synchronously from one TemperatureData and an int count, this returns a raw List
     * rather than a Flowable.
     */
    @Override
    List getTemperature(TemperatureData dayData, int count);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataFromDao(String date);

    /**
     * Overload choice follows the argument type: getSleepDataFromDao(7) reaches this int days
     * form, while getSleepDataFromDao("7") reaches the single-date form.
     */
    @Override
    Flowable getSleepDataFromDao(int days);

    @Override
    Flowable getSleepDataFromDao(String dateS, String dateE);

    @Override
    Flowable updateSleepData(String memberFrom, String memberTo, long datetime);

    /**
     * This and saveSleepDataToDao both take List<SleepData>, so the compiler cannot tell a mix-up
     * apart. Only the method name decides which path the records take.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> listData);

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable uploadSleepData(String key, List<SleepData> listData);
    /**
     * Takes and returns SleepData synchronously. Unlike heart, blood, oxygen and glucose, there is
     * no screenWidth overload.
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData data);

    @Override
    void saveSleepDataToDao(List<SleepData> listData);
    /**
     * A list overload and a single-item overload exist for saving, but deletion takes only one
     * DeviceAdapterData.
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> listData);

    @Override
    void saveDeviceAdapterData(DeviceAdapterData data);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData data);
    /**
     * 获取Step data
     * @return
     */

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String date);

    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);
    /**
     * 获取未上传的Step data
     * @return
     */
    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable updateStepData(String memberFrom, String memberTo, long datetime);

    @Override
    Flowable uploadStepData(String key, List<StepData> listData);
    @Override
    StepData getStepDetailDataFromStepData(StepData originalData);

    @Override
    Flowable getRecentEcg();
    @Override
    Flowable getRecentSport();

    @Override
    Flowable findByUpdateTime(String time);
    /**
     * Save takes one WeightPlan and delete takes no argument, while downloadWeightPlan is the only
     * one that returns a Flowable.
     */
    @Override
    void saveWeightPlan(WeightPlan data);

    @Override
    Flowable downloadWeightPlan();
    @Override
    void deleteWeightPlan();


    @Override
    Flowable getQRCodeDataFromDao(Integer position);

    /**
     * position is a boxed Integer here and in the single-argument form, so null can be passed. A
     * call like getQRCodeDataFromDao(3) autoboxes into the one-argument overload.
     */
    @Override
    Flowable getQRCodeDataFromDao(int type, Integer position);

    @Override
    Flowable updateQRCode(String qrCode, Integer position);

    @Override
    Flowable clearQRCode(String mode, Integer position);

    @Override
    Flowable clearQRCodeData(int type);

    /**
     * Both clearQRCodeData overloads use primitive ints, so, unlike the lookups above, a null
     * position cannot be passed.
     */
    @Override
    Flowable clearQRCodeData(int type, int position);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> list);


    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    /**
     * Takes a String named json and returns a QRCodeResp synchronously, not through a Flowable.
     */
    @Override
    QRCodeResp handleQRCode(String json);

    /**
     * token, qrCode and name are Strings while type, position and source are ints, so a mix-up
     * within either group compiles.
     */
    @Override
    Flowable uploadQrCode(String token, String qrCode, int type, int position, int source, String name);


    @Override
    void saveSportDataToDao(List<SportDetailData> listData);

    @Override
    void saveSportDetailDataToDao(SportDetailData data);

    @Override
    Flowable getSportDataFromDao(String date);

    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * Returns a raw List synchronously, while its two neighbouring not-uploaded queries return
     * Flowables.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable updateSportData(String memberFrom, String memberTo, long datetime);

    /**
     * 上传需分析的运动详情数据
     * @param source
     * @param list
     * @return
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String source, List<SportDetailData> list);

    /**
     * Shares its (String, List<SportDetailData>) shape with uploadSportNeedAnalysisData, so only
     * the name separates the two uploads.
     */
    @Override
    Flowable uploadSportData(String dataSource, List<SportDetailData> dataList);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * 绑定设备
     * @param clientId 客户端标识（固件MAC/串口号/串口名/IMEI/...）
     */
    @Override
    Flowable bindDevice(String clientId, int agent, int clientType, String clientCategory, String deviceV, String hardwareV, String kernelV, String uiV);

    /**
     * 解绑定设备
     * @param clientId 客户端标识（固件MAC/串口号/串口名/IMEI/...）
     */
    @Override
    Flowable unbindDevice(String clientId);

    /**
     * 头像上传
     * @param userInfo 用户信息对象
     * @param file 上传头像文件对象
     * @return
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File file);

    /**
     * 更新个人信息
     * @param userInfo 用户信息对象
     * @return
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    /**
     * 获取Strava授权信息
     * @param provider  授权提供商：STRAVA
     * @param code 用户从strava获取到的授权code
     * @param scope
     * @param clientId
     * @return
     */
    @Override
    Flowable getAuthInfo(String provider, String code, String scope, String clientId);

    @Override
    Flowable cancelAccount(String idenNo);

    @Override
    Flowable updatePasswordByEmail(String email, String emailVerifyCode, String newPassword);
    /**
     * The phone variant takes a fourth String, multiErr, that the email variant does not.
     */
    @Override
    Flowable updatePasswordByPhone(String phone, String phoneVerifyCode, String newPassword, String multiErr);


    @Override
    Flowable loginOneStep(String code, String token);
    @Override
    Flowable sendForgetEmailVerifyCode(String email);
    /**
     * 发送邮箱验证码
     * @param email 邮件地址
     * @return
     */
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);
    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String tel, String lang);
    /**
     * V1 and V2 have identical parameters (int areaCode, String tel, String lang), so the method
     * name alone selects one.
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String tel, String lang);
    /**
     * 注册类接口
     * 校验账户信息是否已注册
     * @return
     */
    @Override
    Flowable checkRegisterEmail(String email);
    /**
     * 检查邮箱是否存在，忘记密码
     * @return
     */
    @Override
    Flowable checkForgetEmail(String email);
    @Override
    Flowable registerPhone(String emailVerifyCode, String authCode, String phone, String phoneVerifyCode);
    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String tel, String phoneVerifyCode, String authCode);
    @Override
    Flowable checkEmailVerifyCode(String email, String emailVerifyCode);
    /**
     * 注册邮箱账号
     * @param email
     * @param emailVerifyCode
     * @param password
     * @return
     */
    @Override
    Flowable registerEmail(String email, String emailVerifyCode, String password);
    @Override
    Flowable findCurrentUser(String sportTypes);
    /**
     * 登录类接口
     * 邮箱登录
     * @return
     */
    @Override
    Flowable loginEmail( String email, String password);
    @Override
    Flowable loginEmailVerCode(String email, String emailVerifyCode);
    /**
     * 手机号登录
     * @param phone
     * @param verifyCode
     * @return
     */
    @Override
    Flowable loginPhone(String phone, String verifyCode, String newPassword);
    /**
     * areaCode is a String here but an int in sendRegisterPhoneVerifyCode and
     * checkPhoneVerifyCode, so a caller holding one form must convert it.
     */
    @Override
    Flowable loginPhoneVerCode(String phone, String phoneVerifyCode, String areaCode);
    /**
     * 第三方登录
     * @param accessToken
     * @return
     */
    @Override
    Flowable loginFacebook(String accessToken);
    @Override
    Flowable loginWeChat(String accessToken);
    @Override
    Flowable loginGoogle(String accessToken);
    /**
     * QQ is the only third-party login taking two values, openID first and accessToken second. The
     * others take a single token.
     */
    @Override
    Flowable loginQQ(String openID, String accessToken);
    /**
     * twitter登录
     * @param accessToken
     * @return
     */
    @Override
    Flowable loginTwitter(String accessToken);
    /**
     * 游客登录
     * @param code
     * @return
     */
    @Override
    Flowable loginAnonymously(String code);
    /**
     * Google登录
     * @param accessToken
     * @return
     */
    @Override
    Flowable loginGoogleWithId(String accessToken, String email, String name);
    @Override
    void saveMedal(MedalData data);

    /**
     * Five queryMedal overloads exist. queryMedal(null, 0) resolves to this (String, int) form
     * because null cannot be an int, while queryMedal(1) and queryMedal(1, 2) reach the int-only
     * forms.
     */
    @Override
    List queryMedal(String sportMode, int defaultFilter);

    @Override
    List queryMedal(String sportMode, int defaultV, int secondMode);
    @Override
    List  queryMedal();

    @Override
    List queryMedal(int defaultV, int secondMode);

    @Override
    List queryMedal(int defaultFilter);

    @Override
    List queryAllSport();

    @Override
    void updateMedal(MedalData medalData);

    @Override
    Flowable uploadMedal(List<MedalData> list);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable queryWeight();
    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    /**
     * The parameter order is endTimestamp then startTimestamp, both long. A call written as
     * (start, end) compiles and silently reverses the range.
     */
    @Override
    Flowable downloadWeight(long endTimestamp, long startTimestamp);

    @Override
    Flowable queryBanner(String cUid, String token, int bannerAct, int bannerModule);

    @Override
    Flowable uploadSportImage(String path, File file, String token);

    @Override
    Flowable pointComplete(int receiveType, int day);

    /**
     * planId is a String and effectiveUsers an int, so their order is checked by the compiler.
     */
    @Override
    Flowable findByDevicePlanAndNumber(String planId, int effectiveUsers);
}
