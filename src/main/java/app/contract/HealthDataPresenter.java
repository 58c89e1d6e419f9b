/*
 * Declares the presenter contract for health and account data: requests for sport, step, heart,
 * sleep, temperature, oxygen, blood, glucose, ECG, weight, medal and menstrual records, plus
 * login, registration, verification-code, device-binding, QR-code and file operations. Nearly
 * every method carries @Override, so the compiler checks it against a method of
 * DataRequestPresenter. The two requestEcgReportData overloads and saveEcgReportData lack the
 * annotation and get no such check. All methods return void except the three parameterised
 * queryMedal overloads, which return a List.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.EcgReportData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface HealthDataPresenter extends DataRequestPresenter {
    @Override
    void onAttach();

    @Override
    void onDetach();

    // 上传心率数据
    @Override
    void uploadHeartData();

    // 更新心率数据
    @Override
    void updateHeartData();

    // 请求心率数据
    @Override
    void requestHeartData(String date);

    /**
     * Range overload of requestHeartData; both bounds are plain Strings, so their date format is
     * not enforced by the signature.
     */
    @Override
    void requestHeartData(String startDate, String endDate);

    // 获取ECG详情数据
    void requestEcgReportData(String id, String asId);
    /**
     * Overload on a numeric id: an int argument such as 42 widens to long and selects this
     * version, while a String such as "42" selects the one above.
     */
    void requestEcgReportData(long id, String asId);

    // 获取最近一次ECG数据
    @Override
    void getRecentEcg();

    // 获取Banner数据
    @Override
    void queryBanner(String language, String position, int length, int bannerType);

    // 通过账号登录
    @Override
    void loginEmail(String email, String password);

    // 推特登录
    @Override
    void loginTwitter(String token);

    // facebook登录
    @Override
    void loginFacebook(String token);

    // 谷歌登录google
    @Override
    void loginGoogle(String token);

    /**
     * Unlike loginGoogle, this takes the name and email alongside the token.
     */
    @Override
    void loginGoogleWithId(String name, String email, String token);

    // 验证码登录
    @Override
    void loginEmailVerCode(String email, String code);

    // 手机登录
    @Override
    void loginPhone(String tele, String pwd);

    // 手机验证码登录
    @Override
    void loginPhoneVerCode(String code, String tele, String country);

    // QQ
    @Override
    void loginQQ(String openID, String token);

    // 一键登录
    @Override
    void loginOneStep(String hryAndToken, String code);

    // 微信登录
    @Override
    void loginWeChat(String code);

    // 匿名登录
    @Override
    void loginAnonymously(String id);

    // 判断Email是否可以注册
    @Override
    void checkRegisterEmail(String email);

    // 判断Email是否可以重置密码
    @Override
    void checkForgetEmail(String email);

    // 获取验证码:邮箱注册
    @Override
    void sendRegisterEmailVerifyCode(String email);

    // 获取验证码:忘记密码
    @Override
    void sendForgetEmailVerifyCode(String email);

    // 判断密码重置是是否发送验证码成功
    @Override
    void checkEmailVerifyCode(String email, String verification);

    // 注册手机号
    @Override
    void registerPhone(String tele, String countryCode, String verCode, String pwd);

    // 注册邮箱
    @Override
    void registerEmail(String email, String pwd, String verCode);

    // 获取手机验证码
    @Override
    void sendRegisterPhoneVerifyCode(int type, String email, String tel);

    // 获取手机验证码
    @Override
    void sendRegisterPhoneVerifyCodeV2(int type, String email, String tel);

    @Override
    @Deprecated
    void getHelpConfig();

    // 查询所有的运动类型
    @Override
    void queryAllSport();

    // 查询课程
    @Override
    void queryCourse(String deviceMac);

    // 获取授权信息
    @Override
    void getAuthInfo(String authType, String authToken);


    // 更新二维码
    @Override
    void updateQRCode();

    /**
     * isActive is an int, not a boolean, so the signature does not fix which values are accepted.
     */
    @Override
    void findByDevicePlanAndNumber(int isActive);

    // 写入并上传运动数据
    @Override
    void uploadSportData();

    // 上传即时运动数据
    @Override
    void uploadSportData(List mCacheSportList);

    // 更新运动数据
    @Override
    void updateSportData();

    // 请求运动数据
    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startDate, String endDate);

    // 上传记步数据
    @Override
    void uploadStepData();

    // 更新记步数据
    @Override
    void updateStepData();

    // 请求记步数据
    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    // 上传体温数据
    @Override
    void uploadTemperatureData();

    // 更新体温数据
    @Override
    void updateTemperatureData();

    // 请求体温数据
    @Override
    void requestTemperatureData(String date);

    // 上传睡眠数据
    @Override
    void uploadSleepData();

    // 更新睡眠数据
    @Override
    void updateSleepData();

    // 请求睡眠数据
    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    // 上传血氧数据
    @Override
    void uploadOxygenData();

    // 上传血压数据
    @Override
    void uploadBloodData();

    // 上传血糖数据
    @Override
    void uploadGlucoseData();

    // 更新血氧数据
    @Override
    void updateOxygenData();

    // 请求血氧数据
    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startDate, String endDate);

    // 更新血压数据
    @Override
    void updateBloodData();

    // 请求血压数据
    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startDate, String endDate);

    // 更新血糖数据
    @Override
    void updateGlucoseData();

    // 请求血糖数据
    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    /**
     * Of the recent-data requests, requestRecentHeart, requestRecentBlood, requestRecentBo and one
     * requestRecentGlucose overload take an hours count, while the sleep, sport, oxygen and
     * temperature ones take no argument.
     */
    @Override
    void requestRecentHeart(int hours);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestRecentOxygen();


    /**
     * requestRecentGlucose has three overloads: no argument, an hours count, and an hours count
     * together with a GlucoseData record passed as startTime.
     */
    @Override
    void requestRecentGlucose();
    @Override
    void requestRecentGlucose(int hours);
    @Override
    void requestRecentGlucose(GlucoseData startTime, int hours);

    @Override
    void requestRecentBlood(int hours);

    @Override
    void requestRecentBo(int hours);

    @Override
    void requestRecentTempature();

    @Override
    void uploadSportNeedAnalysisData();

    // 绑定设备
    @Override
    void bindDevice(int deviceType, int deviceVersion, String deviceName, String mac, String firmwareVersion);

    /**
     * Takes the five bindDevice arguments plus a trailing extra String.
     */
    @Override
    void bindDevice(int deviceType, int deviceVersion, String deviceName, String mac, String firmwareVersion, String extra);

    @Override
    void unbindDevice();

    // 更新固件版本
    @Override
    void updateFirmwareVersion(int deviceId, int version);

    // 查询当前用户信息
    @Override
    void findCurrentUser();


    // 更新用户信息
    @Override
    void updateUserInfo();

    // 忘记密码 通过手机
    @Override
    void updatePasswordByPhone(String tele, String pwd, String code, String type);


    // 忘记密码 通过邮箱
    @Override
    void updatePasswordByEmail(String email, String pwd, String code);


    // 校验手机验证码
    @Override
    void checkPhoneVerifyCode(int type, String name, String verificationCode, String transaction_id);


    @Override
    void deleteSleepData(String token);

    @Override
    void deleteStepData(String id);
    /**
     * position is a boxed Integer, so a null argument compiles here, which a primitive int would
     * reject.
     */
    @Override
    void clearQRCode(Integer position);


    // 上传头像
    @Override
    void uploadHeadImage(File mFile);

    @Override
    void findByUpdateTime();

    // 下载固件文件
    @Override
    void downloadFirmwareFile(List onlineFilePath, String fileName, List localFilePath);
    @Override
    void handleQRCode(String content);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void downloadMedal();


    /**
     * Takes a raw List, so the element type is not fixed by the signature.
     */
    @Override
    void uploadMedal(List mDataList);

    /**
     * queryMedal has four overloads: this one returns nothing, while the three taking a type
     * (boolean, String or int) return a raw List directly; a call such as queryMedal(true, 0)
     * selects the boolean version.
     */
    @Override
    void queryMedal();
    @Override
    List queryMedal(boolean type, int page);
    @Override
    List queryMedal(String type, int page);
    @Override
    List queryMedal(int type);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void pointComplete(int point, int section);
    @Override
    void clearDialData();

    @Override
    void getMensturalHistory();
    @Override
    void saveWeight(Weight weight);
    @Override
    void queryWeight();
    @Override
    void deleteAllWeight();

    @Override
    void uploadSportImage();

    @Override
    void downloadWeightPlan();
    /**
     * Bounds here are long values, while the other range requests, such as requestMenstrual, take
     * String dates.
     */
    @Override
    void downloadWeight(long startDate, long endDate);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);
    @Override
    void deleteWeightPlan();
    @Override
    void cancelAccount();
    @Override
    void getOfflineMap();
    @Override
    void requestAppConfig();
    @Override
    void uploadQrCode(String account, int width, int height, int margin, int scanCode, String mac);
    void saveEcgReportData(EcgReportData data);
    /**
     * The requestQRCodeData overloads differ by arity: a single Integer deviceId, or an int width
     * with a boxed Integer height. A one-argument call always selects this version.
     */
    @Override
    void requestQRCodeData(Integer deviceId);
    @Override
    void requestQRCodeData(int width, Integer height);
    @Override
    void requestMenstrual(String startDate, String endDate);
}
