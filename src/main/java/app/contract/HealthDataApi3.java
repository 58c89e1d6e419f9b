/*
 * Declares the data-layer contract behind the health screens. It covers account calls (login,
 * registration, password reset and profile), upload, download and update calls for each health
 * metric, and local saves and queries. It also covers device binding, QR codes, medals, menstrual
 * data, firmware, courses and banners. Calls that reach outside return a raw Flowable, so results
 * arrive asynchronously as untyped items that the caller must cast; local writes return void, and
 * a few lookups return values directly. The save, query and upload methods share the same record
 * types (HeartData, SleepData, StepData and others), and each upload is keyed by a device mac
 * string.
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
 * Extends WearDataRepository, so implementers also supply its methods, and declares no checked
 * exceptions anywhere, so failures can only surface as unchecked exceptions or through the
 * Flowables.
 */
@SuppressWarnings("ALL")
public interface HealthDataApi3 extends WearDataRepository {

    //增加配置数据
    void addAppConfig(AppConfigData appConfigData);
    //查询配置数据
    AppConfigData getAppConfigFromDao();
    //删除配置数据
    void delAppConfig();

    /**
     * The only teardown hook declared here; it takes nothing and returns nothing, so the contract
     * fixes no order relative to Flowables still in flight.
     */
    void onDestroy();

    //请求配置数据
    Flowable requestAppConfig();

    //登陆
    Flowable loginPhone(String phone, String code, String account );
    /**
     * Same phone and code pair as loginPhone, but the third argument is a verification code
     * instead of an account string.
     */
    Flowable loginPhoneVerCode(String phone, String code, String verCode);
    Flowable loginEmail(String email, String password);
    Flowable loginEmailVerCode(String email, String verCode);
    Flowable loginAnonymously(String code);
    Flowable loginOneStep(String token, String code);
    Flowable loginQQ(String openid, String accessToken);
    Flowable loginWeChat(String code);
    Flowable loginGoogle(String token);
    /**
     * Extends the token-only loginGoogle with a user id and an open id.
     */
    Flowable loginGoogleWithId(String userId, String token, String openId);

    Flowable loginFacebook(String token);

    Flowable loginTwitter(String token);


    //注册
    Flowable registerPhone(String phone, String code, String account, String verCode);
    /**
     * Same parameters as sendRegisterPhoneVerifyCode below; only the name tells the two requests
     * apart, so swapping them still compiles.
     */
    Flowable sendRegisterPhoneVerifyCodeV2(int veriType, String phone, String code);
    Flowable sendRegisterPhoneVerifyCode(int veriType, String phone, String code);
    Flowable sendRegisterEmailVerifyCode(String email);
    /**
     * Checking the address is a separate call from sending the code, so a caller can validate
     * before calling sendRegisterEmailVerifyCode.
     */
    Flowable checkRegisterEmail(String email);
    Flowable registerEmail(String email, String code, String verCode);
    Flowable getHelpConfig();

    //忘记密码
    Flowable checkPhoneVerifyCode(int veriType, String phone, String code, String account);
    Flowable sendForgetEmailVerifyCode(String email);
    /**
     * Mirrors the registration pair: sendForgetEmailVerifyCode and checkForgetEmail take only the
     * email, and checkEmailVerifyCode adds the code.
     */
    Flowable checkForgetEmail(String email);
    Flowable checkEmailVerifyCode(String email, String code);
    /**
     * Same argument shape as registerPhone, with verCode last.
     */
    Flowable updatePasswordByPhone(String phone, String code, String account, String verCode);
    Flowable updatePasswordByEmail(String email, String code, String verCode);

    //更新个人资料
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);
    /**
     * Takes the profile together with the image file, whereas updateUserInfo takes the profile
     * alone.
     */
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo,File imgFile);
    //获取用户信息
    Flowable findCurrentUser(String userId);
    /**
     * The update time is a String here, whereas the update*Data methods take it as a long.
     */
    Flowable findByUpdateTime(String updateTime);
    Flowable findByDevicePlanAndNumber(String deviceName, int number);

    //保存设备
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);
    /**
     * List overload of the single-record save above; overload resolution picks it only for a
     * List<DeviceAdapterData> argument.
     */
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);


    //更新数据
    Flowable updateHeartData(String dataId,String mac,long updateTime);
    /**
     * Like updateHeartData, each update method sends only an id, a mac and a long timestamp, with
     * no record payload.
     */
    Flowable updateSportData(String dataId,String mac,long updateTime);
    Flowable updateSleepData(String dataId,String mac,long updateTime);
    Flowable updateOxygenData(String dataId,String mac,long updateTime);
    Flowable updateBloodData(String dataId,String mac,long updateTime);
    Flowable updateGlucoseData(String dataId,String mac,long updateTime);
    Flowable updateTemperatureData(String dataId,String mac,long updateTime);
    Flowable updateStepData(String dataId,String mac,long updateTime);

    //删除sleep数据
    void deleteSleep(String date);
    //删除step
    void deleteStepData(String date);

    //下载数据
    Flowable downloadWeight(long month,long page);
    /**
     * Unlike downloadWeight, which takes month and page as longs, the plan download takes no
     * paging arguments.
     */
    Flowable downloadWeightPlan();

    Flowable downloadMedal();

    /**
     * Returns a Flowable, whereas the medal queries further down return their List directly.
     */
    Flowable queryWeight();

    /**
     * The weight writes return void, so a caller gets no result to check.
     */
    void saveWeight(Weight weight);

    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * Takes no filter argument, unlike the date-based deleteSleep and deleteStepData.
     */
    void deleteAllWeight();
    void deleteWeightPlan();

    //上传数据
    Flowable uploadHeartData(String mac, List<HeartData> data);
    /**
     * Each upload takes the device mac and a List of one record type; generics make the compiler
     * reject a list of the wrong record type.
     */
    Flowable uploadBloodData(String mac, List<BloodData> data);
    Flowable uploadGlucoseData(String mac, List<GlucoseData> data);
    Flowable uploadOxygenData(String mac, List<OxygenData> data);
    Flowable uploadSleepData(String mac, List<SleepData> data);
    /**
     * Sport uploads use SportDetailData, the same list type that uploadSportNeedAnalysisData takes
     * with its deviceMac.
     */
    Flowable uploadSportData(String mac, List<SportDetailData> data);
    Flowable uploadTemperatureData(String mac, List<TemperatureData> data);
    Flowable uploadStepData(String mac, List<StepData> data);

    /**
     * type is an int here but a boxed Integer in the QR query methods; width and height travel
     * with the code string.
     */
    Flowable uploadQrCode(String deviceName,String model,int type,int width,int height,String code);
    Flowable clearQRCodeData(int id);
    /**
     * Overload of clearQRCodeData(int) that also passes a type.
     */
    Flowable clearQRCodeData(int id, int type);

    //数据库操作
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);
    StepData getStepDetailDataFromStepData(StepData stepData);
    /**
     * For heart and blood, the int type overload returns the same record type; for oxygen and
     * glucose, it returns a raw List instead of a single record.
     */
    HeartData getHeartDetailDataFromHeartData(HeartData heartData,int type);
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData,int type);
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData,int type);
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData,int type);
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);
    /**
     * Temperature has only the typed form, and it returns a raw List.
     */
    List getTemperature(TemperatureData temperatureData,int type);

    //存储运动数据。
    void saveSportDataToDao(List<SportDetailData> sportDataList);
    //存储运动详情数据
    void saveSportDetailDataToDao(SportDetailData sportDetailData);
    //查询未上传的运动图片
    List getSportDetailImageNoUploadFromDao();
    //查询运动详情数据
    Flowable getSportDataFromDao(String date);
    /**
     * Date-range overload; dates are Strings, and the signature fixes no format for them.
     */
    Flowable getSportDataFromDao(String startDate,String endDate);
    //查询最新运动数据
    Flowable getSportDataFromDaoLatest();
    //只查询运动详情不带分析的，继续分析
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    Flowable getRecentSport();
    Flowable getRecentEcg();
    //存储睡眠详情数据
    void saveSleepDataToDao(List<SleepData> sleepDataList);
    //存储服务器睡眠详情数据
    void saveServerSleepDataToDao(List<SleepData> sleepDataList);
    //存储步数详情数据
    void saveStepDataToDao(List<StepData> stepDataList);

    //保存静息心率数据
    void saveHeartDataToDao(List<HeartData> heartDataList);
    //存储血压详情数据
    void saveBloodDataToDao(List<BloodData> bloodDataList);
    //存储血氧详情数据
    void saveOxygenDataToDao(List<OxygenData> oxygenDataList);
    //存储血糖详情数据
    void saveGlucoseDataToDao(List<GlucoseData> glucoseDataList);
    //存储体温详情数据
    void saveTemperatureDataToDao(List<TemperatureData> temperatureDataList);

    Flowable getSportDetailDataNoUploadFromDao();
    /**
     * Each metric's query family offers some of these forms: no argument, one date, a start and
     * end date, and a NoUpload variant. Temperature has no range form, and sleep alone adds an int
     * isUploaded filter.
     */
    Flowable getSleepDataFromDao();
    Flowable getSleepDataFromDao(String date);
    Flowable getSleepDataFromDao(String startDate,String endDate);
    /**
     * Takes the upload state as an int, while getSleepDataNoUploadFromDao takes no argument.
     */
    Flowable getSleepDataFromDao(int isUploaded);
    Flowable getHeartDataFromDao();
    Flowable getHeartDataFromDao(String date);
    Flowable getHeartDataFromDao(String startDate,String endDate);
    Flowable getBloodDataFromDao(String date);
    Flowable getBloodDataFromDao(String startDate,String endDate);
    Flowable getOxygenDataFromDao(String date);
    Flowable getOxygenDataFromDao(String startDate,String endDate);
    Flowable getSleepDataNoUploadFromDao();
    Flowable getStepDataNoUploadFromDao();
    Flowable getHeartDataNoUploadFromDao();
    Flowable getBloodDataFromDao();
    Flowable getBloodDataNoUploadFromDao();
    Flowable getOxygenDataFromDao();
    Flowable getOxygenDataNoUploadFromDao();
    Flowable getGlucoseDataFromDao(String date);
    Flowable getGlucoseDataFromDao(String startDate,String endDate);
    Flowable getGlucoseDataFromDao();
    Flowable getGlucoseDataNoUploadFromDao();
    Flowable getTemperatureDataFromDao(String date);
    Flowable getTemperatureDataFromDao();
    Flowable getTemperatureDataNoUploadFromDao();
     Flowable getStepDataFromDao();
    Flowable getStepDataFromDao(String date);
    Flowable getStepDataFromDao(String startDate,String endDate);
    Flowable getSportDetailDataFromDao();
    //查询离线地图
    Flowable getOfflineMap();

    //查询二维码
    Flowable getQRCodeDataFromDao(int isUploaded, Integer type);
    /**
     * type is a boxed Integer, so null compiles here; the signature does not say what a null type
     * selects.
     */
    Flowable getQRCodeDataFromDao(Integer type);
    void saveQRCodeDataToDao(QRCodeData qrCodeData);
    //存储服务器二维码
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);
    /**
     * Returns the QRCodeResp directly rather than through a Flowable.
     */
    QRCodeResp handleQRCode(String ewm);

    //绑定解绑设备
    Flowable bindDevice(String mac,int type,int aType,String name,String versionName,String version,String bluetooth,String guid);
    /**
     * Unbinding needs only the mac, while bindDevice sends the mac plus type, aType, name, two
     * version fields, bluetooth and guid.
     */
    Flowable unbindDevice(String mac);

    /**
     * These identify a QR code by url and boxed Integer type, unlike clearQRCodeData, which uses
     * an int id.
     */
    Flowable updateQRCode(String url,Integer type);
    Flowable clearQRCode(String url,Integer type);

    Flowable uploadSportImage(String id, File file,String add);
    //上传运动数据
    Flowable uploadSportNeedAnalysisData(String deviceMac, List<SportDetailData> sportDataList);


    Flowable cancelAccount(String reason);

    Flowable clearDialData();

    /**
     * Save and update take the same MedalData; the caller decides which one applies.
     */
    void saveMedal(MedalData medalData);//保存勋章数据（首页）

    void updateMedal(MedalData medalData);//更新勋章数据（首页）

    List<SportDetailData> queryAllSport();//查询所有运动数据

    /**
     * The overloads differ only by parameter types: (int), (int, int) for medal type and morning,
     * (String, int) for date and medal type, and (String, int, int). A call with two int arguments
     * binds to the medal-type form, not the date form.
     */
    List<MedalData> queryMedal();//查询勋章数据

    List<MedalData> queryMedal(int sportType);//查询勋章数据

    List<MedalData> queryMedal(int medalType, int morning);//查询勋章数据

    List<MedalData> queryMedal(String date, int medalType);//查询勋章数据

    List<MedalData> queryMedal(String date, int medalType, int morning);//查询勋章数据

    /**
     * Takes whole MedalData records, under the parameter name taskIds.
     */
    Flowable uploadMedal(List<MedalData> taskIds);

    Flowable pointComplete(int taskId, int unitId);//积分/经验领取

    /**
     * type and endTime are both Strings; getMensturalHistory takes only the type.
     */
    Flowable getMenstrual(String type, String endTime);
    Flowable getMensturalHistory(String type);

    Flowable getStravaOauthToken(String type);//获取strava授权token
    /**
     * The hardware version id is a String, while the software version and the language are ints.
     */
    Flowable updateFirmwareVersionFromServer(String hardwareVersionId,int softwareVersion,int lanuage);//请求升级文件接口

    //查询课程
    Flowable queryCourse(String deviceMac);

    /**
     * Takes a zone twice: as the String bannerZone and as the int zone.
     */
    Flowable queryBanner(String bannerZone, String deviceName, int serveType, int zone);//查询banner

    /**
     * Takes the uuId and idToken that the view's onAuthInfoCallBack also carries, alongside a
     * device id and aType.
     */
    Flowable getAuthInfo(String deviceId, String aType, String uuId, String idToken);
}
