/*
 * Declares the request-side contract for fetching, updating, uploading and deleting health data,
 * for login and registration, for device binding, QR codes, medals, weight, notifications and
 * downloads, plus attach/detach lifecycle hooks. Most members re-declare DataRequestPresenter
 * methods with @Override. A few are new here, such as queryVip, queryReplay, saveEcgReportData,
 * the notification and weather/location methods, and queryLocalDeviceAdapterData. Most methods
 * return void, so results have to be delivered by other means. The queryMedal variants,
 * queryNotifyRecord and queryLocalDeviceAdapterData return values directly to the caller. Several
 * data kinds have a two-string overload for a start and end date and a one-string overload for a
 * single start value; the comments give the date format as yyyy-MM-dd.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.AppNotifyRecord;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface DataSyncView extends DataRequestPresenter {
    // 请求APP配置信息
    @Override
    void requestAppConfig();

    // 请求步数数据
    @Override
    void requestStepData(String startTime, String endTime);

    // 请求步数数据
    @Override
    void requestStepData(String startTime);

    // 请求Sport数据
    @Override
    void requestSportData(String startTime, String endTime);

    // 请求Sport数据
    @Override
    void requestSportData(String startTime);

    // 请求血压数据(参数格式：yyyy-MM-dd)
    @Override
    void requestBloodData(String startDate, String endDate);

    // 请求血压数据(参数格式：yyyy-MM-dd)
    @Override
    void requestBloodData(String startTime);

    // 请求血氧数据(参数格式：yyyy-MM-dd)
    @Override
    void requestOxygenData(String startDate, String endDate);

    // 请求血氧数据(参数格式：yyyy-MM-dd)
    @Override
    void requestOxygenData(String startTime);

    // 请求心率数据(参数格式：yyyy-MM-dd)
    @Override
    void requestHeartData(String startDate, String endDate);

    // 请求心率数据(参数格式：yyyy-MM-dd)
    @Override
    void requestHeartData(String startTime);

    // 请求睡眠数据(参数格式：yyyy-MM-dd)
    @Override
    void requestSleepData(String startDate, String endDate);

    // 请求睡眠数据(参数格式：yyyy-MM-dd)
    @Override
    void requestSleepData(String startTime);

    // 请求温度数据(参数格式：yyyy-MM-dd)
    @Override
    void requestTemperatureData(String startDate);

    // 请求血糖数据(参数格式：yyyy-MM-dd)
    @Override
    void requestGlucoseData(String startDate, String endDate);

    // 请求血糖数据(参数格式：yyyy-MM-dd)
    @Override
    void requestGlucoseData(String startTime);

    //请求经期数据
    @Override
    void requestMenstrual(String startDate, String endDate);

    //查询会员
    void queryVip();

    //查询回放
    void queryReplay();

    // 请求 QR 数据
    @Override
    void requestQRCodeData(int code, Integer customType);

    // 请求 QR 数据
    @Override
    void requestQRCodeData(Integer customType);

    // 更新步数数据
    @Override
    void updateStepData();

    // 更新运动数据
    @Override
    void updateSportData();

    // 更新血氧数据
    @Override
    void updateOxygenData();

    // 更新血糖数据
    @Override
    void updateGlucoseData();

    // 更新心率数据
    @Override
    void updateHeartData();

    // 更新血压数据
    @Override
    void updateBloodData();

    // 更新睡眠数据
    @Override
    void updateSleepData();

    // 更新温度数据
    @Override
    void updateTemperatureData();

    // 查询最新运动数据
    @Override
    void requestRecentSport();

    // 查询最新血氧数据
    @Override
    void requestRecentOxygen();

    // 查询最新心率数据
    @Override
    void requestRecentHeart(int type);

    // 查询最新体温数据
    @Override
    void requestRecentTempature();

    // 查询最新睡眠数据
    @Override
    void requestRecentSleep();

    /**
     * 请求最新血糖数据信息
     */
    @Override
    void requestRecentGlucose();

    /**
     * 请求最新血糖数据信息
     *
     * @param type 数据类型
     */
    @Override
    void requestRecentGlucose(int type);



    /**
     * 请求最新血糖数据信息
     *
     * @param type 数据类型
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int type);

    /** 请求最新血压数据信息 */
    @Override
    void requestRecentBlood(int type);

    // 查询课程
    @Override
    void queryCourse(String type);

    /**
     * 上传步数数据
     */
    @Override
    void uploadStepData();

    // 上传血氧数据
    @Override
    void uploadOxygenData();

    // 上传血压数据
    @Override
    void uploadBloodData();

    // 上传血糖数据
    @Override
    void uploadGlucoseData();

    // 上传心率数据
    @Override
    void uploadHeartData();

    // 上传睡眠数据
    @Override
    void uploadSleepData();

    // 上传温度数据
    @Override
    void uploadTemperatureData();

    // 上传运动数据
    @Override
    void uploadSportData();

    //上传运动列表数据
    @Override
    void uploadSportData(List sportDatas);

    /**
     * Takes no arguments, unlike the list overload of uploadSportData just above, so what it sends
     * has to come from the implementer's own state.
     */
    @Override
    void uploadSportNeedAnalysisData();

    //上传运动分享
    @Override
    void uploadSportImage();

    /**
     * 获取用户信息
     */
    @Override
    void findCurrentUser();

    // 从本地数据库请求最新运动数据
    @Override
    void requestSportDataFromDaoLatest();

    // 更新信息
    @Override
    void updateUserInfo();

    // 使用邮箱登录
    @Override
    void loginEmail(String email, String password);

    // 使用邮箱验证码登录
    @Override
    void loginEmailVerCode(String email, String emailVerifyCode);

    // 使用手机号登录
    @Override
    void loginPhone(String phone, String codeVerifyCode);

    // 使用手机号验证码登录
    @Override
    void loginPhoneVerCode(String phone, String codeVerifyCode, String callingCode);

    // 使用qq登录
    @Override
    void loginQQ(String qqOpenId, String tencentToken);

    // 使用微信登录
    @Override
    void loginWeChat(String wechatToken);

    // FaceBook 登录
    @Override
    void loginFacebook(String fbToken);

    // OneStep 登录
    @Override
    void loginOneStep(String username, String fbToken);

    // Google 登录
    @Override
    void loginGoogle(String idToken);

    // Twitter 登录
    @Override
    void loginTwitter(String token);

    // 游客登录
    @Override
    void loginAnonymously(String deviceId);

    // 使用Google ID登录
    @Override
    void loginGoogleWithId(String googleToken, String accessToken, String googleNo);

    // 发送注册邮箱验证码
    @Override
    void sendRegisterEmailVerifyCode(String email);

    // 发送注册手机验证码
    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String password);

    //发送注册手机验证码 v2
    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String password);

    // 校验邮箱验证码
    @Override
    void checkEmailVerifyCode(String email, String emailVerifyCode);

    // 校验手机验证码
    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String codeVerifyCode, String password);

    // 注册邮箱
    @Override
    void registerEmail(String email, String code, String password);

    // 注册手机
    @Override
    void registerPhone(String phoneNumber, String code, String password, String callingCode);

    // 上传头像
    @Override
    void uploadHeadImage(File imageFile);

    // 发送忘记密码邮箱验证码
    @Override
    void sendForgetEmailVerifyCode(String email);

    // 校验注册邮箱
    @Override
    void checkRegisterEmail(String email);

    // 校验忘记密码邮箱
    @Override
    void checkForgetEmail(String email);

    // 使用邮箱设置新密码
    @Override
    void updatePasswordByEmail(String email, String code, String password);

    // 使用手机号码设置新密码
    @Override
    void updatePasswordByPhone(
            String phoneNumber, String code, String password, String callingCode);

    // 更新QR
    @Override
    void updateQRCode();

    // 清除QR
    @Override
    void clearQRCode(Integer customType);

    //ecg
    @Override
    void getRecentEcg();

    void saveEcgReportData(EcgReportData data);

    // 获取勋章
    @Override
    List queryMedal(int Type);

    /**
     * Overload that adds a String key to the type filter; it returns a raw List synchronously, so
     * the caller casts the elements.
     */
    @Override
    List queryMedal(String key, int type);

    /**
     * Overload selected by a boolean flag plus type, also returning a raw List directly.
     */
    @Override
    List queryMedal(boolean flag, int type);

    /**
     * The no-argument queryMedal returns void, unlike the three overloads above that return lists,
     * so its result cannot be read from the call.
     */
    @Override
    void queryMedal();

    // 保存勋章
    @Override
    void saveMedal(MedalData medalData);

    // 上传勋章
    @Override
    void uploadMedal(List medalsNet);

    // 绑定设备
    @Override
    void bindDevice(
            int protocolType,
            int deviceType,
            String deviceName,
            String deviceAddress,
            String sportPlanJson);

    /**
     * Six-argument overload of bindDevice that adds an amac string; the five-argument form above
     * is a separate method chosen by argument count.
     */
    @Override
    void bindDevice(
            int protocolType,
            int deviceType,
            String deviceName,
            String deviceAddress,
            String sportPlanJson,
            String amac);

    // 解绑设备
    @Override
    void unbindDevice();

    // 清除表盘
    @Override
    void clearDialData();

    // 查询表盘以及步数目标
    @Override
    void findByDevicePlanAndNumber(int number);

    // 清除步数数据
    @Override
    void deleteStepData(String date);

    // 清除睡眠数据
    @Override
    void deleteSleepData(String date);

    // 查询体重数据
    @Override
    void queryWeight();

    // 保存体重数据
    @Override
    void saveWeight(Weight weight);

    // 删除全部体重数据
    @Override
    void deleteAllWeight();

    // 保存体重计划数据
    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    // 清除体重计划
    @Override
    void deleteWeightPlan();

    // 查询有修改的数据，上传服务器
    @Override
    void findByUpdateTime();

    // 查询Banner
    @Override
    void queryBanner(String url, String date, int orderBy, int version);

    // 积分任务完成
    @Override
    void pointComplete(int recordType, int id);

    // 上传二维码数据
    @Override
    void uploadQrCode(String url, int code, int pageType, int customType, int version, String id);

    // 获取授权信息
    @Override
    void getAuthInfo(String shareTo, String code);

    // 获取离线地图数据
    @Override
    void getOfflineMap();

    // 更新版本
    @Override
    void updateFirmwareVersion(int deviceCode, int version);

    // 下载勋章
    @Override
    void downloadMedal();

    //下载体重数据
    @Override
    void downloadWeight(long start, long end);

    //下载体重计划数据
    @Override
    void downloadWeightPlan();

    //获取经期信息
    @Override
    void getMensturalHistory();

    // 获取Strava OAuth令牌
    @Override
    void getStravaOauthToken(String code);

    // 处理二维码信息
    @Override
    void handleQRCode(String code);

    // 注销账号
    @Override
    void cancelAccount();

    /**
     * Deprecated, so calls through this type warn at compile time, yet every implementer must
     * still define it.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    //查询所有运动
    @Override
    void queryAllSport();

    //批量下载
    @Override
    void downloadFirmwareFile(List globalFileUrlKey, String fileDir, List localFileNameKey);

    //查询通知记录
    List<AppNotifyRecord> queryNotifyRecord(long maxTimeStamp);

    // 查询通知
    void queryNotify(Integer type ,Integer startNumber);

    // 保存通知记录
    void addNotifyRecord(AppNotifyRecord record);

    // 请求天气信息
    void requestWeatherInfo(double myLat, double myLng);

    // 请求定位地址信息
    void requestLocationAddress(double lat, double lng);

    // 查询设备支持的功能
    DeviceAdapterData queryLocalDeviceAdapterData();

    /**
     * Takes a single int, like requestRecentHeart and requestRecentBlood, and returns nothing.
     */
    @Override
    void requestRecentBo(int fourth);

    // 生命周期函数
    @Override
    void onAttach();

    // 生命周期函数
    @Override
    void onDetach();
}
