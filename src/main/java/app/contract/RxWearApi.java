/*
 * Declares reactive access to account, login, device binding, health records, medals, weight and
 * barcode data by restating the WearDataRepository methods and adding ECG report storage and
 * queries. Network-style operations return a raw Flowable, so subscribers get untyped items and
 * must cast them. Local-store helpers either return entities or lists directly or return nothing.
 * The interface adds no logic of its own, and its signatures fix the argument order and types that
 * implementations and callers must agree on.
 */
package app.contract;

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
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface RxWearApi extends WearDataRepository {

    /**注册邮箱验证码*/
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /**注册手机验证码*/
    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone, String type);

    /**注册手机验证码*/
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String type);

    /**注册邮箱*/
    @Override
    Flowable registerEmail(String email, String pwd, String emailCode);

    /**注册手机*/
    @Override
    Flowable registerPhone(String area, String phone,String pwd,String smsCode);

    /**用户名密码登录*/
    @Override
    Flowable loginEmail(String userName, String pwd);

    /**手机号密码登录*/
    @Override
    Flowable loginPhone(String areaCode, String phone, String pwd);

    /**邮箱验证码登录*/
    @Override
    Flowable loginEmailVerCode(String email, String verifyCode);

    /**手机验证码登录*/
    @Override
    Flowable loginPhoneVerCode(String area, String phone, String verifyCode);


    /**查询用户信息*/
    @Override
    Flowable findCurrentUser(String token);

    /**忘记密码验证邮箱容错*/
    @Override
    Flowable checkForgetEmail(String targetEmail);

    /**
     * Takes the full ServerUserInfo together with the image, while WearCallbackApi.uploadHeadImage
     * takes only the file.
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo,File imageFile);

    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    @Override
    Flowable loginOneStep(String token, String phone);

    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String phone,String code,String type);

    @Override
    Flowable checkEmailVerifyCode(String email,String code);
    

    /**注册邮箱验证码效验*/
    @Override
    Flowable checkRegisterEmail(String email);


    /**忘记密码邮箱验证码*/
    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable updatePasswordByEmail(String email,String code,String password);


    @Override
    Flowable updatePasswordByPhone(String countryCode, String phone,String code,String password);

    /**
     * 第三方方式授权登录
     */
    @Override
    Flowable loginGoogle(String token);
    
    /**
     * Both trailing arguments are plain Strings, so swapping userId and userName still compiles.
     * Keep this order: token, id, name.
     */
    @Override
    Flowable loginGoogleWithId(String token,String userId,String userName);
    
    @Override
    Flowable loginFacebook(String accessToken);

    @Override
    Flowable loginQQ(String accessToken,String openId);

    @Override
    Flowable loginTwitter(String accessToken);

    @Override
    Flowable loginWeChat(String openId);

    /**
     * Four String arguments in a fixed order: appId, type, token, openId.
     * WearCallbackApi.getAuthInfo takes only two.
     */
    @Override
    Flowable getAuthInfo(String appId, String type, String token, String openId);

    @Override
    Flowable loginAnonymously(String deviceId);

    @Override
    Flowable getStravaOauthToken(String code);

    /**
     * Needs the password, while WearCallbackApi.cancelAccount takes no arguments.
     */
    @Override
    Flowable cancelAccount(String password);

    /**
     * 请求后台app配置信息
     */
    @Override
    Flowable requestAppConfig();

    @Override
    Flowable updateFirmwareVersionFromServer(String token, int fwType, int fwVersion);

    /**
     * Eight positional arguments, five of them Strings and three ints. Reordering mac, version,
     * deviceCode, clientId, token or deviceName still compiles, so keep call sites in this exact
     * order.
     */
    @Override
    Flowable bindDevice(String mac, int bindType, int devicePlan, String version, String deviceCode, String clientId, String token, String deviceName);

    @Override
    Flowable unbindDevice(String token);
    
    /**
     * Has the same List<SleepData> parameter as saveSleepDataToDao, but it is a separate method,
     * so choose by name rather than by type.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> serverSleepDataList);

    /**
     * Declared only on this interface, not inherited, and returns an EcgReportData instead of
     * void, unlike the other save methods.
     */
    EcgReportData saveEcgReportDataToDao(EcgReportData ecgReportData);

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    @Override
    void delAppConfig();

    /**
     * Unlike most methods here, it is typed as Flowable<List<EcgReportData>>, so no cast is
     * needed. An int or long first argument selects this overload and a String selects the
     * two-date one, for example getEcgReportDataFromDao(5, d) resolves here.
     */
    Flowable<List<EcgReportData>> getEcgReportDataFromDao(long userId, String startDate);

    Flowable<List<EcgReportData>> getEcgReportDataFromDao(String startDate, String endDate);

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable queryCourse(String courseId);

    @Override
    Flowable getRecentEcg();

    @Override
    Flowable queryBanner(String company, String language, int user, int appEditon);

    /**
     * The update methods from here through updateTemperatureData share one shape (token,
     * deviceType, startTime) and differ only in which record type they cover.
     */
    @Override
    Flowable updateSportData(String token, String deviceType, long startTime);

    @Override
    Flowable updateStepData(String token, String deviceType, long startTime);

    @Override
    Flowable updateHeartData(String token, String deviceType, long startTime);

    @Override
    Flowable updateSleepData(String token, String deviceType, long startTime);

    @Override
    Flowable updateBloodData(String token, String deviceType, long startTime);

    @Override
    Flowable updateGlucoseData(String token, String deviceType, long startTime);

    @Override
    Flowable updateOxygenData(String token, String deviceType, long startTime);

    @Override
    Flowable updateTemperatureData(String token, String deviceType, long startTime);

    @Override
    Flowable uploadQrCode(String barcode, String token, int methods, int index, int type, String value);

    @Override
    Flowable uploadMedal(List<MedalData> medalDataList);

    /**
     * type is a boxed Integer, so null compiles here. clearQRCodeData below takes primitive ints.
     */
    @Override
    Flowable clearQRCode(String token, Integer type);

    @Override
    Flowable updateQRCode(String token, Integer type);

    /**
     * Synchronous: takes a JSON string and returns a QRCodeResp directly instead of a Flowable.
     */
    @Override
    QRCodeResp handleQRCode(String json);

    @Override
    Flowable clearDialData();

    /**
     * The two clearQRCodeData overloads differ only in arity: one int argument or two.
     */
    @Override
    Flowable clearQRCodeData(int qrcode_clear_all);

    @Override
    Flowable clearQRCodeData(int qrcode_item, int barcodeId);

    @Override
    Flowable uploadSportData(String token, List<SportDetailData> sportDetailData);

    @Override
    Flowable uploadSportImage(String token, File file, String mimeType);

    @Override
    Flowable uploadStepData(String token, List<StepData> stepDataList);

    @Override
    Flowable uploadSportNeedAnalysisData(String token, List<SportDetailData> dataList);

    @Override
    Flowable uploadHeartData(String token, List<HeartData> heartDataList);

    @Override
    Flowable uploadSleepData(String token, List<SleepData> sleepDataList);

    @Override
    Flowable uploadBloodData(String token, List<BloodData> bloodDataList);

    @Override
    Flowable uploadGlucoseData(String token, List<GlucoseData> glucoseData);

    @Override
    Flowable uploadOxygenData(String token, List<OxygenData> oxygenDataList);

    @Override
    Flowable uploadTemperatureData(String token, List<TemperatureData> temperatureDataList);

    @Override
    Flowable findByDevicePlanAndNumber(String token, int devicePlan);

    @Override
    Flowable findByUpdateTime(String token);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveWeight(Weight weight);

    /**
     * Parameters are updateTime then createTime. WearCallbackApi.downloadWeight calls its two
     * longs startTime and endTime, so the mapping between them is positional only.
     */
    @Override
    Flowable downloadWeight(long updateTime, long createTime);

    @Override
    Flowable downloadMedal();

    @Override
    Flowable downloadWeightPlan();

    @Override
    Flowable queryWeight();

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable getRecentSport();

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    /**
     * The NoUpload getters from here through getTemperatureDataNoUploadFromDao return Flowable.
     * The image variant below returns a List synchronously.
     */
    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Returns a raw List immediately rather than a Flowable, so the caller blocks on the store
     * read.
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable pointComplete(int queryType, int activity_id);

    /**
     * Synchronous raw List, like the queryMedal overloads below.
     */
    @Override
    List queryAllSport();

    @Override
    Flowable getMensturalHistory(String token);

    @Override
    Flowable getMenstrual(String startTime, String endTime);
    
    /**
     * Overloads are chosen by parameter types: (), (int), (String, int), (int, int) and (String,
     * int, int). For example, queryMedal(3, 1) resolves to the sportMode/sportType variant, not
     * medalType.
     */
    @Override
    List queryMedal();

    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(String date, int sportType);

    @Override
    List queryMedal(int sportMode, int sportType);

    @Override
    List queryMedal(String date, int sportMode, int i);
    
    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    void saveMedal(MedalData medal);

    @Override
    void updateMedal(MedalData medal);

    @Override
    void deleteSleep(String date);

    @Override
    void deleteStepData(String date);

    /**
     * getSportDataFromDao is overloaded by one date String versus a start/end pair.
     * getSportDetailDataFromDao takes no filter.
     */
    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDataFromDao(String time);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    /**
     * Returns a StepData synchronously from a StepData the caller already loaded from the store.
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepDataFromDao);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataFromDao(String dateTime);

    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataFromDao(String dateTime);

    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    /**
     * The extra int selects the two-argument variant. Both variants return a HeartData directly.
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int id);

    @Override
    Flowable getSleepDataFromDao();

    /**
     * An int argument selects this overload and a String selects the date one. For example,
     * getSleepDataFromDao(480) resolves here.
     */
    @Override
    Flowable getSleepDataFromDao(int sleepDuration);

    @Override
    Flowable getSleepDataFromDao(String dateTime);

    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataFromDao(String dateTime);

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    /**
     * Adds a position index to the single-argument variant above. Both return BloodData directly.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int position);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String date);

    @Override
    Flowable getGlucoseDataFromDao(String startDate, String endDate);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    /**
     * Unlike the one-argument form, which returns one GlucoseData, adding position changes the
     * return type to a raw List. The oxygen pair below follows the same pattern.
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int position);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataFromDao(String date);

    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int position);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String date);

    /**
     * Takes a record and a position and returns a raw List. No two-date temperature range query is
     * declared here.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int position);

    /**
     * The save methods from here through saveTemperatureDataToDao each take a typed List and
     * return nothing, so a write failure cannot reach the caller through the return value.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDetailDataList);

    @Override
    void saveStepDataToDao(List<StepData> stepDataList);

    @Override
    void saveHeartDataToDao(List<HeartData> heartDataList);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepDataList);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodDataList);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> serverGlucoseDataList);

    @Override
    void saveOxygenDataToDao(List<OxygenData> serverOxygenDataList);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> serverTemperatureDataList);

    /**
     * A single-entity overload of saveDeviceAdapterData. The list form is declared earlier, and
     * which one runs depends on the argument type.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * 条形码部分
     */
    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveQRCodeDataToDao(QRCodeData createWifiQRCodeData);

    /**
     * The one-argument form takes a boxed Integer and the two-argument form takes a primitive int
     * type plus a boxed Integer index.
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer qrCodeType);

    @Override
    Flowable getQRCodeDataFromDao(int qrCodeType, Integer index);

    @Override
    void onDestroy();

}
