/*
 * Declares the data layer for a wearable health app as one interface. Remote operations return
 * RxJava Flowable streams: account checks, verification codes, logins by email, phone or social
 * accounts, device binding, banner, firmware and map queries, and the upload of each record type.
 * Local database work on step, sleep, heart, temperature, oxygen, glucose, blood, sport, weight,
 * medal, QR code and device records is mostly declared as void saves and deletes or as direct
 * returns. Most record types share one signature shape: a list save, queries by date, by date
 * range or by not-yet-uploaded state, an update taking date, data and id, and an upload taking a
 * UUID string plus the list.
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
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

public interface HealthDataModel extends WearDataRepository {

    /**
     * 判断当前用户邮箱是否已注册
     */
    @Override
    Flowable checkRegisterEmail(String email);

    /**
     * 发送注册邮箱验证码
     */
    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    /**
     * 发送注册手机验证码
     */
    @Override
    Flowable sendRegisterPhoneVerifyCode(int areaCode, String phone, String value);

    /**
     * 检查找回密码的邮箱
     */
    @Override
    Flowable checkForgetEmail(String email);

    /**
     * 发送找回密码邮箱验证码
     */
    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    /**
     * 校验邮箱验证码
     */
    @Override
    Flowable checkEmailVerifyCode(String email, String verCode);

    /**
     * 校验手机验证码
     */
    @Override
    Flowable checkPhoneVerifyCode(int areaCode, String phone, String verCode, String value);

    /**
     * 更新密码[邮箱]
     */
    @Override
    Flowable updatePasswordByEmail(String email, String verCode, String password);

    /**
     * 更新密码[手机]
     */
    @Override
    Flowable updatePasswordByPhone(String phone, String verCode, String password, String value);

    /**
     * 上传运动图片
     */
    @Override
    Flowable uploadSportImage(String sportId, File imageFile, String mediaType);

    /**
     * 请求用户基本信息
     */
    @Override
    Flowable findCurrentUser(String token);

    /**
     * 更新用户基本信息
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo userInfo);

    /**
     * 上传头像
     */
    @Override
    Flowable uploadHeadImage(ServerUserInfo userInfo, File avatarFile);

    /**
     * 获取服务器app配置
     */
    @Override
    Flowable requestAppConfig();

    /**
     * 保存app配置到数据库
     */
    @Override
    void addAppConfig(AppConfigData appConfigData);

    /**
     * 删除app配置
     */
    @Override
    void delAppConfig();

    /**
     * 从数据库获取app配置
     */
    @Override
    AppConfigData getAppConfigFromDao();

    /**
     * 邮箱注册
     */
    @Override
    Flowable registerEmail(String email, String password, String verCode);

    /**
     * 邮箱密码登录
     */
    @Override
    Flowable loginEmail(String email, String password);

    /**
     * 邮箱验证码登录
     */
    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    /**
     * 手机注册
     */
    @Override
    Flowable registerPhone(String phoneArea, String phone, String password, String verCode);

    /**
     * 手机密码登录
     */
    @Override
    Flowable loginPhone(String phoneArea, String phone, String password);

    /**
     * 手机验证码登录
     */
    @Override
    Flowable loginPhoneVerCode(String phoneArea, String phone, String verCode);

    /**
     * Google登录
     */
    @Override
    Flowable loginGoogle(String idToken);

    /**
     * Google登录
     */
    @Override
    Flowable loginGoogleWithId(String googleId, String account, String idToken);

    /**
     * Facebook登录
     */
    @Override
    Flowable loginFacebook(String accessToken);

    /**
     * Twitter登录
     */
    @Override
    Flowable loginTwitter(String accessToken);

    /**
     * 微信登录
     */
    @Override
    Flowable loginWeChat(String code);

    /**
     * QQ登录
     */
    @Override
    Flowable loginQQ(String accessToken, String openId);

    /**
     * 一键登录
     */
    @Override
    Flowable loginOneStep(String accessToken, String mark);

    /**
     * 匿名登录
     */
    @Override
    Flowable loginAnonymously(String deviceCode);

    /**
     * 获取授权信息
     */
    @Override
    Flowable getAuthInfo(String token, String openId, String language, String openIdToken);

    /**
     * 绑定设备
     */
    @Override
    Flowable bindDevice(String deviceCode, int deviceType, int bindType, String hardwareModel, String deviceName,
                        String firmwareVersion, String hardwareVersion, String bleName);

    /**
     * 解绑设备
     */
    @Override
    Flowable unbindDevice(String randNum);

    /**
     * 获取轮播图
     */
    @Override
    Flowable queryBanner(String language, String market, int deviceType, int sportLevel);

    /**
     * 查询课程
     */
    @Override
    Flowable queryCourse(String courseId);

    /**
     * 查询所有运动
     */
    @Override
    List queryAllSport();

    /**
     * 获取奖牌信息
     */
    @Override
    List queryMedal();

    /**
     * 根据奖牌类型获取奖牌信息
     */
    @Override
    List queryMedal(int medalType);

    /**
     * 根据奖牌类型和状态获取奖牌信息
     */
    @Override
    List queryMedal(int medalType, int status);

    /**
     * 根据用户和奖牌类型获取奖牌信息
     */
    @Override
    List queryMedal(String userCode, int medalType);

    /**
     * 根据用户、奖牌类型和状态获取奖牌信息
     */
    @Override
    List queryMedal(String userCode, int medalType, int status);

    /**
     * 保存奖牌信息
     */
    @Override
    void saveMedal(MedalData medal);

    /**
     * 更新奖牌信息
     */
    @Override
    void updateMedal(MedalData medal);

    /**
     * get medal from server
     */
    @Override
    Flowable downloadMedal();

    /**
     * upload medal to server
     */
    @Override
    Flowable uploadMedal(List<MedalData> needUpload);

    /**
     * 下载体重历史数据(指定时间范围)
     */
    @Override
    Flowable downloadWeight(long start, long end);

    /**
     * 下载体重计划
     */
    @Override
    Flowable downloadWeightPlan();

    /**
     * 查询体重数据
     */
    @Override
    Flowable queryWeight();

    /**
     * 删除所有体重数据
     */
    @Override
    void deleteAllWeight();

    /**
     * 保存体重数据
     */
    @Override
    void saveWeight(Weight weight);

    /**
     * 保存体重计划
     */
    @Override
    void saveWeightPlan(WeightPlan watchPlan);

    /**
     * 删除体重计划
     */
    @Override
    void deleteWeightPlan();

    /**
     * 任务完成上报
     */
    @Override
    Flowable pointComplete(int userId, int stepNumber);

    /**
     * Strava获取oauth
     */
    @Override
    Flowable getStravaOauthToken(String authCode);

    /**
     * 获取离线地图信息
     */
    @Override
    Flowable getOfflineMap();

    /**
     * 从服务器获取固件版本信息
     */
    @Override
    Flowable updateFirmwareVersionFromServer(String deviceCode, int hardwareVersion, int wearNumber);

    /**
     * 上传二维码数据
     */
    @Override
    Flowable uploadQrCode(String mobileName, String deviceName, int size, int deviceMac, int format,
                          String content);

    /**
     * 清除二维码
     */
    @Override
    Flowable clearQRCode(String mobileName, Integer size);

    /**
     * 清除二维码数据
     */
    @Override
    Flowable clearQRCodeData(int size);

    /**
     * 清除二维码数据
     */
    @Override
    Flowable clearQRCodeData(int height, int size);

    /**
     * 处理二维码扫描结果
     */
    @Override
    QRCodeResp handleQRCode(String content);

    /**
     * 更新二维码
     */
    @Override
    Flowable updateQRCode(String mobileName, Integer size);

    /**
     * 添加二维码到数据库
     */
    @Override
    void saveQRCodeDataToDao(QRCodeData qrCodeData);

    /**
     * 批量添加二维码到数据库
     */
    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> qrCodeDataList);

    /**
     * 从数据库获取二维码通知信息
     */
    @Override
    Flowable getQRCodeDataFromDao(Integer mobileName);

    /**
     * 从数据库获取二维码通知信息
     */
    @Override
    Flowable getQRCodeDataFromDao(int height, Integer size);

    /**
     * 根据设备方案和编号查询
     */
    @Override
    Flowable findByDevicePlanAndNumber(String emailOrId, int type);

    /**
     * 发送手机验证码
     */
    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int from, String phoneArea, String number);

    /**
     * 根据更新时间查询
     */
    @Override
    Flowable findByUpdateTime(String fileName);

    /**
     * 获取经期历史
     */
    @Override
    Flowable getMensturalHistory(String fileName);

    /**
     * 获取经期数据
     */
    @Override
    Flowable getMenstrual(String start, String end);

    /**
     * 获取最近的心电数据
     */
    @Override
    Flowable getRecentEcg();

    /**
     * 获得最近的运动
     */
    @Override
    Flowable getRecentSport();

    /**
     * 保存步数数据
     */
    @Override
    void saveStepDataToDao(List<StepData> stepData);

    /**
     * 查询所有步数记录
     */
    @Override
    Flowable getStepDataFromDao();

    /**
     * 查询步数记录（根据日期）
     */
    @Override
    Flowable getStepDataFromDao(String date);

    /**
     * 查询所有步数记录（根据时间范围）
     */
    @Override
    Flowable getStepDataFromDao(String startDate, String endDate);

    /**
     * 查询未上传的步数数据
     */
    @Override
    Flowable getStepDataNoUploadFromDao();

    /**
     * 查询步数详情
     */
    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * 修改步数数据条目信息
     */
    @Override
    Flowable updateStepData(String date, String data, long id);

    /**
     * 上传步数数据
     */
    @Override
    Flowable uploadStepData(String dataUUid, List<StepData> stepData);

    /**
     * 获取帮助和反馈配置
     */
    @Override
    Flowable getHelpConfig();

    /**
     * 删除步数数据
     */
    @Override
    void deleteStepData(String stepDataUUid);

    /**
     * 删除睡眠数据
     */
    @Override
    void deleteSleep(String sleepDataUUid);

    /**
     * 保存睡眠数据
     */
    @Override
    void saveSleepDataToDao(List<SleepData> sleepData);

    /**
     * 保存服务器返回的睡眠数据
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepData);

    /**
     * 查询睡眠数据
     */
    @Override
    Flowable getSleepDataFromDao();

    /**
     * 查询睡眠数据
     */
    @Override
    Flowable getSleepDataFromDao(int index);

    /**
     * 查询睡眠数据（根据日期）
     */
    @Override
    Flowable getSleepDataFromDao(String date);


    /**
     * 查询睡眠数据（根据时间范围）
     */
    @Override
    Flowable getSleepDataFromDao(String startDate, String endDate);


    /**
     * 查询未上传的睡眠数据
     */
    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * 查询睡眠详情
     */
    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData regionSleepData);

    /**
     * 修改睡眠数据条目信息
     */
    @Override
    Flowable updateSleepData(String date, String data, long id);

    /**
     * 上传睡眠数据
     */
    @Override
    Flowable uploadSleepData(String dataUUid, List<SleepData> sleepData);

    /**
     * 查询最新的运动数据
     */
    @Override
    Flowable getSportDataFromDaoLatest();

    /**
     * 查询运动数据
     */
    @Override
    Flowable getSportDataFromDao(String type);

    /**
     * 根据时间范围查询运动数据
     */
    @Override
    Flowable getSportDataFromDao(String startDate, String endDate);

    /**
     * 查询运动详情数据
     */
    @Override
    Flowable getSportDetailDataFromDao();

    /**
     * 保存运动列表数据
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportData);

    /**
     * 保存运动详情数据
     */
    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * 查询没有分析过的运动数据
     */
    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    /**
     * 查询没有上传的运动详情数据
     */
    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * 查询未上传的运动图片
     */
    @Override
    List getSportDetailImageNoUploadFromDao();

    /**
     * 修改运动数据条目信息
     */
    @Override
    Flowable updateSportData(String date, String data, long id);

    /**
     * 上传运动数据
     */
    @Override
    Flowable uploadSportData(String dataUUid, List<SportDetailData> sportData);

    /**
     * 保存用户的个人设备信息
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * 保存用户的个人设备信息
     */
    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> adapterData);

    /**
     * 删除用户的个人设备信息
     */
    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    /**
     * 查询心跳详情
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData bodyData, int key);

    /**
     * 保存心跳到数据库
     */
    @Override
    void saveHeartDataToDao(List<HeartData> heartData);

    /**
     * 查询心跳数据
     */
    @Override
    Flowable getHeartDataFromDao();


    /**
     * 查询心跳数据（根据日期）
     */
    @Override
    Flowable getHeartDataFromDao(String date);

    /**
     * 查询所有心跳数据（根据时间范围）
     */
    @Override
    Flowable getHeartDataFromDao(String startDate, String endDate);

    /**
     * 修改心跳数据条目信息
     */
    @Override
    Flowable updateHeartData(String date, String data, long id);


    /**
     * 查询未上传的心跳数据
     */
    @Override
    Flowable getHeartDataNoUploadFromDao();

    /**
     * 查询心跳详情
     */
    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData regionHeartData);

    /**
     * 上传心跳数据
     */
    @Override
    Flowable uploadHeartData(String dataUUid, List<HeartData> heartData);

    /**
     * 录入体温
     */
    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureData);

    /**
     * 查询所有体温数据
     */
    @Override
    Flowable getTemperatureDataFromDao();

    /**
     * 查询体温数据
     */
    @Override
    Flowable getTemperatureDataFromDao(String key);


    /**
     * 查询未上传的体温数据
     */
    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * 查询体温详情
     */
    @Override
    List getTemperature(TemperatureData currentHeartData, int key);

    /**
     * 修改体温数据条目信息
     */
    @Override
    Flowable updateTemperatureData(String date, String data, long id);

    /**
     * 上传体温数据
     */
    @Override
    Flowable uploadTemperatureData(String dataUUid, List<TemperatureData> temperatureData);

    /**
     * 录入血氧
     */
    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenData);

    /**
     * 查询血氧数据
     */
    @Override
    Flowable getOxygenDataFromDao(String key);

    /**
     * 查询所有血氧数据
     */
    @Override
    Flowable getOxygenDataFromDao();

    /**
     * 查询所有血氧数据（根据时间范围）
     */
    @Override
    Flowable getOxygenDataFromDao(String startDate, String endDate);

    /**
     * 修改血氧数据条目信息
     */
    @Override
    Flowable updateOxygenData(String body, String data, long key);


    /**
     * 查询未上传的血氧数据
     */
    @Override
    Flowable getOxygenDataNoUploadFromDao();

    /**
     * 单条查询血氧详情
     */
    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData regionOxygenData);

    /**
     * 查询血氧详情
     */
    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData currentOxygenData, int key);

    /**
     * 上传血氧数据
     */
    @Override
    Flowable uploadOxygenData(String dataUUid, List<OxygenData> oxygenData);

    /**
     * 录入血糖
     */
    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseData);

    /**
     * 查询血糖数据
     */
    @Override
    Flowable getGlucoseDataFromDao(String key);

    /**
     * 查询所有血糖数据
     */
    @Override
    Flowable getGlucoseDataFromDao();

    /**
     * 查询所有血糖数据（根据时间范围）
     */
    @Override
    Flowable getGlucoseDataFromDao(String key, String code);

    /**
     * 修改血糖数据条目信息
     */
    @Override
    Flowable updateGlucoseData(String glucose, String data, long id);

    /**
     * 查询未上传的血糖数据
     */
    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    /**
     * 单条查询血糖详情
     */
    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData regionGlucoseData);

    /**
     * 查询血糖详情
     */
    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData currentGlucoseData, int key);

    /**
     * 上传血糖数据
     */
    @Override
    Flowable uploadGlucoseData(String dataUUid, List<GlucoseData> glucoseData);

    /**
     * 录入血压数据
     */
    @Override
    void saveBloodDataToDao(List<BloodData> bloodData);

    /**
     * 查询血压数据
     */
    @Override
    Flowable getBloodDataFromDao(String key);

    /**
     * 查询所有血压数据
     */
    @Override
    Flowable getBloodDataFromDao();

    /**
     * 查询所有血压数据（根据时间范围）
     */
    @Override
    Flowable getBloodDataFromDao(String key, String code);

    /**
     * 修改血压数据条目信息
     */
    @Override
    Flowable updateBloodData(String data, String bodyData, long key);

    /**
     * 查询未上传的血压数据
     */
    @Override
    Flowable getBloodDataNoUploadFromDao();

    /**
     * 单条查询血压详情
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData currentBloodData);

    /**
     * 查询血压详情
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData regionBloodData, int key);

    /**
     * 上传血压数据
     */
    @Override
    Flowable uploadBloodData(String dataUUid, List<BloodData> bloodData);

    /**
     * 上传需要分析的运动数据
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String dataUUid, List<SportDetailData> sportData);

    /**
     * 保存表盘
     */
    Flowable<Boolean> saveDial(WatchFaceData model);

    /**
     * 清除表盘数据
     */
    @Override
    Flowable clearDialData();

    /**
     * 注销账号
     */
    @Override
    Flowable cancelAccount(String id);

    /**
     * 安装成功后上传信息
     */
    Flowable<BaseEntity> dialInstallSucceedUpload(String deviceCode, int dialId, int dialType, long operTypeL, String dialVersion, int dialKey, String dialMd5, String dialStatus, String dialURL, String dialExtra);

    /**
     * 安装成功后上传信息
     */
    Flowable<BaseEntity> dialInstallSucceedUpload(String deviceCode, int dialId, int dialType, long installStatus, String dialName, int dialVersion, String iconUrl);

    /**
     * 安装成功后上传信息
     */
    Flowable<BaseEntity> dialInstallSucceedUpload(String deviceCode, int dialId, int dialType, long installTime, String dialName);

    /**
     * 释放资源
     */
    @Override
    void onDestroy();
}
