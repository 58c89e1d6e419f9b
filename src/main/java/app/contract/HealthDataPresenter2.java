/*
 * Declares presenter operations for login, registration, verification codes, device binding, QR
 * codes, firmware, health-data requests and uploads, medals, weight and account actions. Every
 * member is marked @Override, so each must match a method of DataRequestPresenter. All members
 * return void except three queryMedal overloads that return a raw List. Many calls take fewer
 * arguments than their HealthDataApi2 namesakes. For example, uploadStepData() takes none where
 * the Api form takes a device id and a list, so the caller does not pass those values in.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface HealthDataPresenter2 extends DataRequestPresenter {
    /**
     * 主动匿名登录
     */
    @Override
    void loginAnonymously(String deviceId);

    /**
     * 微信登录
     *
     * @param code 微信授权的唯一码
     */
    @Override
    void loginWeChat(String code);

    /**
     * facebook登录
     */
    @Override
    void loginFacebook(String fidToken);


    /**
     * twitter登录
     */
    @Override
    void loginTwitter(String tidToken);


    @Override
    void loginQQ(String openId, String accessToken);

    @Override
    void loginGoogle(String account);


    @Override
    void loginGoogleWithId(String googleId, String guid, String account);


    /**
     * email登录
     */
    @Override
    void loginEmail(String username, String password);


    /**
     * Takes only the area code and phone, while the Api's loginPhone also takes a verification
     * code.
     */
    @Override
    void loginPhone(String areaCode, String phone);

    /**
     * The order here is account, code, areaCode, while HealthDataApi2.loginPhoneVerCode takes
     * account, areaCode, password. All are Strings, so a reordering compiles silently.
     */
    @Override
    void loginPhoneVerCode(String account, String code, String areaCode);


    /**
     * email登录
     */
    @Override
    void loginEmailVerCode(String username, String password);

    /**
     * 一键式登录
     */
    @Override
    void loginOneStep(String account, String password);

    /**
     * updatePasswordByPhone leads with areaCode, while updatePasswordByEmail has no area code and
     * leads with account.
     */
    @Override
    void updatePasswordByPhone(String areaCode, String account, String newPassword, String confirmCode);
    @Override
    void updatePasswordByEmail(String account, String newPassword, String confirmCode);

    @Override
    void registerEmail(String account, String newPassword, String confirmCode);

    @Override
    void sendRegisterEmailVerifyCode(String account);

    /**
     * scenes is a String here but an int in the two sendRegisterPhoneVerifyCode forms below.
     */
    @Override
    void registerPhone(String scenes, String areaCode, String newPassword, String confirmCode);


    @Override
    void sendRegisterPhoneVerifyCode(int scenes,String areaCode, String phone);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int scenes,String areaCode, String phone);

    @Override
    void sendForgetEmailVerifyCode(String account);

    /**
     * The int type comes first, followed by areaCode, account and confirmCode as Strings.
     */
    @Override
    void checkPhoneVerifyCode(int type,String areaCode, String account, String confirmCode);

    @Override
    void checkForgetEmail(String verifyCode);

    @Override
    void checkEmailVerifyCode(String checkType, String account);
    @Override
    void checkRegisterEmail(String scenes);

    /**
     * 上传头像
     */
    @Override
    void uploadHeadImage(File headUrl);


    /**
     * 注销
     */
    @Override
    void cancelAccount();


    @Override
    void queryAllSport();

    @Override
    void queryBanner(String bannerType, String device, int platform, int space);

    @Override
    void queryCourse(String từ);

    @Override
    void requestAppConfig();


    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    /**
     * Takes only an int, while the Api method of the same name takes a device id and a number.
     */
    @Override
    void findByDevicePlanAndNumber(int codeKey);


    @Override
    void handleQRCode(String code);

    /**
     * 更新二维码数据
     */
    @Override
    void updateQRCode();

    /**
     * Has the same two shapes as HealthDataApi2.getQRCodeDataFromDao: with a size, or with only
     * the nullable Integer type.
     */
    @Override
    void requestQRCodeData(int size, Integer qrCodeType);

    @Override
    void requestQRCodeData(Integer qrCodeType);

    /**
     * 绑定设备
     */
    @Override
    void bindDevice(int protocolType, int deviceType, String appInfo, String token, String deviceId);

    /**
     * Differs from the five-argument form only by the version String placed before deviceId, so
     * the argument count selects the overload.
     */
    @Override
    void bindDevice(int protocolType, int deviceType, String appInfo, String token, String version, String deviceId);

    /**
     * 解绑设备
     */
    @Override
    void unbindDevice();

    /**
     * 上传二维码数据
     */
    @Override
    void uploadQrCode(String userId, final int width, int height, int imageType, int clearCode, String from);


    /**
     * 清除二维码数据
     */
    @Override
    void clearQRCode(Integer imageType);

    @Override
    void clearDialData();

    /**
     * 更新固件版本
     */
    @Override
    void updateFirmwareVersion(int moduleType, int upgradeType);

    /**
     * Both lists are raw, so their element types are not checked at compile time.
     */
    @Override
    void downloadFirmwareFile(List fileList, String path, List fileLength);


    @Override
    void requestRecentSleep();

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestSleepData(String date);

    @Override
    void requestRecentSport();

    @Override
    void requestMenstrual(String startTime, String endTime);

    @Override
    void getMensturalHistory();

    /**
     * requestRecentBlood, requestRecentBo and requestRecentHeart each take an int codeQuality. The
     * oxygen and temperature forms below take none, and glucose has its own three overloads.
     */
    @Override
    void requestRecentBlood(int codeQuality);

    @Override
    void requestRecentBo(int codeQuality);

    @Override
    void requestRecentHeart(int codeQuality);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int composePullType);

    /**
     * This third glucose overload puts a GlucoseData ahead of the int, next to the no-argument and
     * int-only forms above.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int composePullType);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentTempature();

    @Override
    void getOfflineMap();

    @Override
    void getRecentEcg();

    @Override
    void requestOxygenData(String start, String end);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestBloodData(String start, String end);

    @Override
    void requestBloodData(String startDate);

    @Override
    void requestGlucoseData(String start, String end);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestHeartData(String start, String end);

    @Override
    void requestHeartData(String startDate);

    @Override
    void requestTemperatureData(String date);

    @Override
    void uploadSportData();


    @Override
    void uploadSportNeedAnalysisData();

    /**
     * Takes a raw List of records, while the no-argument form above leaves the data to the
     * implementation.
     */
    @Override
    void uploadSportData(List sportDetailDataList);

    @Override
    void uploadSportImage();

    @Override
    void requestStepData(String start, String end);

    @Override
    void requestStepData(String startDate);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startDate,String endDate);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void deleteSleepData(String date);

    @Override
    void updateSleepData();

    @Override
    void deleteStepData(String dateString);


    /**
     * 上传步数
     */
    @Override
    void uploadStepData();

    @Override
    void uploadSleepData();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void updateTemperatureData();

    @Override
    void uploadTemperatureData();

    @Override
    void updateStepData();

    @Override
    void updateOxygenData();

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateBloodData();

    @Override
    void updateSportData();


    /**
     * 更新用户资料
     */
    @Override
    void updateUserInfo();

    @Override
    void queryMedal();

    /**
     * Unlike the no-argument queryMedal, these three overloads return a raw List. The (int) and
     * (boolean, int) forms are told apart by argument count and type.
     */
    @Override
    List queryMedal(String behavior, int number);

    @Override
    List queryMedal(int number);

    @Override
    List queryMedal(boolean levelFilter, int level);

    /**
     * 添加新的勋章
     */
    @Override
    void saveMedal(MedalData medalData);

    /**
     * 上报勋章
     */
    @Override
    void uploadMedal(List medalData);

    @Override
    void downloadMedal();

    /**
     * 保存用户称重记录
     *
     * @param weight 称重记录
     */
    @Override
    void saveWeight(Weight weight);

    /**
     * 保存用户目标体重
     */
    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * 删除体重计划
     */
    @Override
    void deleteWeightPlan();

    /**
     * 清空用户所有称重记录
     */
    @Override
    void deleteAllWeight();

    /**
     * 从云端下载称重记录
     */
    @Override
    void downloadWeight(long startTime, long endTime);

    /**
     * 从云端下载称重计划
     */
    @Override
    void downloadWeightPlan();

    /**
     * 查询所有称重记录
     */
    @Override
    void queryWeight();

    @Override
    void pointComplete(int type, int planNumber);

    @Override
    @Deprecated
    void getHelpConfig();

    /**
     * Takes two Strings where the Api form takes four.
     */
    @Override
    void getAuthInfo(String from, String code);

    @Override
    void getStravaOauthToken(String code);


    @Override
    void onAttach();

    @Override
    void onDetach();
}
