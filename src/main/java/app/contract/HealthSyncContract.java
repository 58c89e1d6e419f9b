/*
 * Declares the presenter contract that drives health data requests, resends and updates, plus
 * account, device binding, QR code, weight, medal and sport actions. Nearly every member is
 * redeclared from DataRequestPresenter. Most members are void, so results do not come back through
 * return values; the exceptions are the three queryMedal overloads that take arguments, which
 * return a raw List. Many calls take fewer arguments than their HealthRepositoryContract
 * counterparts, for example uploadStepData() versus uploadStepData(deviceCode, list), so the
 * implementation must obtain the device code and data itself.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * 健康同步的契约
 */
public interface HealthSyncContract extends DataRequestPresenter {

    @Override
    void onAttach();

    @Override
    void onDetach();

    //同步健康数据
    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestRecentSport();

    void requestSportDetailData(long sportId);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startTime, String endTime);

    /**
     * Temperature is requested only by date, with no start/end overload, matching the repository's
     * temperature reads.
     */
    @Override
    void requestTemperatureData(String date);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startTime, String endTime);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestRecentSleep();

    /**
     * requestRecentHeart, requestRecentBo and requestRecentBlood take an int index, while the
     * sleep, temperature and oxygen requests take none. Glucose has three forms: none, an index,
     * and a GlucoseData with an index.
     */
    @Override
    void requestRecentHeart(int index);

    @Override
    void requestRecentBo(int index);

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int index);

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int index);

    @Override
    void clearDialData();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentBlood(int index);

    //清除二维码数据
    @Override
    void clearQRCode(Integer type);

    //获取二维码数据
    @Override
    void requestQRCodeData(int status, Integer type);

    //获取二维码数据
    @Override
    void requestQRCodeData(Integer type);

    @Override
    void handleQRCode(String qrCode);

    //更新二维码列表
    @Override
    void updateQRCode();

    /**
     * Takes an extra int type that the repository's uploadQrCode lacks, and no device code.
     */
    @Override
    void uploadQrCode(String contents, int width, int height, int margin, int type, String format);

    /**
     * No-argument form; the repository's findByUpdateTime needs a utc string, which the
     * implementation must supply.
     */
    @Override
    void findByUpdateTime();

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterEmailVerifyCode(String username);

    @Override
    void checkEmailVerifyCode(String username, String verifyCode);

    @Override
    void registerEmail(String username, String password, String verifyCode);

    /**
     * 手机注册
     *
     * @param countryCode 国家码
     * @param username    用户名
     * @param password    密码
     * @param verifyCode  验证码
     */
    @Override
    void registerPhone(String countryCode, String username, String password, String verifyCode);

    @Override
    void loginEmail(String username, String password);

    /**
     * 登录
     *
     * @param username 手机号
     * @param password 密码
     */
    @Override
    void loginPhone(String username, String password);

    /**
     * loginPhone above drops the country code that the repository form requires, but the
     * verify-code login still takes it as a String.
     */
    @Override
    void loginEmailVerCode(String username, String verifyCode);

    @Override
    void loginPhoneVerCode(String username, String verifyCode, String countryCode);

    @Override
    void pointComplete(int state, int measurementPoint);

    /**
     * 重新上传未上传成功的计步数据
     */
    @Override
    void uploadStepData();

    /**
     * 重新上传未上传成功的睡眠数据
     */
    @Override
    void uploadSleepData();

    /**
     * 重新上传未上传成功的心率数据
     */
    @Override
    void uploadHeartData();

    /**
     * 重新上传未上传成功的血压数据
     */
    @Override
    void uploadBloodData();

    /**
     * 重新上传未上传成功的体温数据
     */
    @Override
    void uploadTemperatureData();

    /**
     * 重新上传未上传成功的血氧数据
     */
    @Override
    void uploadOxygenData();

    /**
     * 重新上传未上传成功的血糖数据
     */
    @Override
    void uploadGlucoseData();

    /**
     * 重新上传未上传成功的运动数据
     */
    @Override
    void uploadSportData();

    /**
     * Takes no arguments here, while the repository form needs a device code, a File and a path.
     */
    @Override
    void uploadSportImage();


    @Override
    void uploadSportNeedAnalysisData();

    /**
     * The update calls take no arguments, while each repository form needs a device code, a date
     * and a long updateTime.
     */
    @Override
    void updateStepData();

    @Override
    void updateSleepData();

    @Override
    void updateHeartData();

    @Override
    void updateBloodData();

    @Override
    void updateTemperatureData();

    @Override
    void updateOxygenData();

    @Override
    void updateGlucoseData();

    @Override
    void updateSportData();

    /**
     * The country code is an int here, as in the repository's phone verification calls.
     */
    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String verifyCode, String uuCode);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String uuCode);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String uuCode);


    @Override
    void updatePasswordByEmail(String email, String password, String verifyCode);


    /**
     * The last parameter is named code here and verifyCode in the repository form; the country
     * code stays a String in both.
     */
    @Override
    void updatePasswordByPhone(String countryCode, String phone, String password, String code);

    /**
     * 修改用户信息
     */
    @Override
    void updateUserInfo();

    /**
     * 上传头像
     *
     * @param logoFile
     */
    @Override
    void uploadHeadImage(File logoFile);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String username);

    @Override
    void deleteSleepData(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void saveWeight(Weight weight);

    @Override
    void queryWeight();

    @Override
    void deleteAllWeight();

    @Override
    void downloadWeight(long startData, long endTime);

    @Override
    void unbindDevice();

    /**
     * Both bindDevice overloads take fewer values than the repository's eight-argument bindDevice:
     * one takes a username and password, the other a device password. The remaining values come
     * from the implementation.
     */
    @Override
    void bindDevice(int deviceType, int deviceModel, String address, String name, String username, String password);

    @Override
    void bindDevice(int deviceType, int deviceModel, String address, String name, String devicePassword);

    /**
     * 请求配置
     */
    @Override
    void requestAppConfig();

    /**
     * 更新固件版本
     *
     * @param version
     */
    @Override
    void updateFirmwareVersion(int deviceType, int version);


    /**
     * 保存体重计划
     */
    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * 删除体重计划
     */
    @Override
    void deleteWeightPlan();

    /**
     * 下载体重计划
     */
    @Override
    void downloadWeightPlan();

    /**
     * Takes only the day count; the repository form also needs an appDeviceId.
     */
    @Override
    void findByDevicePlanAndNumber(int dayTime);

    /**
     * Takes raw Lists of file URLs and outputs plus a format string. The contract fixes neither
     * the element types nor how the two lists correspond.
     */
    @Override
    void downloadFirmwareFile(List fileUrl, String fileFormat, List outPuts);

    /**
     * 保存勋章
     *
     * @param medalData
     */
    @Override
    void saveMedal(MedalData medalData);


    /**
     * Raw List parameter, while the repository's uploadMedal takes a List<MedalData>.
     */
    @Override
    void uploadMedal(List medalDatas);


    /**
     * The no-argument queryMedal is void, while the three overloads below return a raw List
     * directly; one of them takes a boolean obtained flag with a type.
     */
    @Override
    void queryMedal();

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String medalId, int number);

    @Override
    List queryMedal(boolean obtained, int type);


    @Override
    void downloadMedal();

    /**
     * 获取当前用户
     */
    @Override
    void findCurrentUser();


    /**
     * 获取最近的心电数据
     */
    @Override
    void getRecentEcg();

    /**
     * Social logins here take a token, and loginQQ also takes an openId, while the repository
     * forms take an openId. Mapping one to the other is left to the implementation.
     */
    @Override
    void loginQQ(String token, String openId);

    @Override
    void loginGoogleWithId(String token, String googleId, String email);

    @Override
    void loginWeChat(String token);

    @Override
    void loginGoogle(String token);

    /**
     * Takes only platform and channel; the repository form also needs a token and a deviceId.
     */
    @Override
    void getAuthInfo(String platform, String channel);

    /**
     * 游客登录
     *
     * @param deviceId
     */
    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginOneStep(String username, String password);

    @Override
    void loginFacebook(String token);

    @Override
    void loginTwitter(String token);

    /**
     * 注销账号
     */
    @Override
    void cancelAccount();

    @Override
    void getOfflineMap();


    /**
     * 获取帮助文件
     */
    @Override
    @Deprecated
    void getHelpConfig();


    void saveSportData(SportDetailData sportDetailData);


    @Override
    void queryBanner(String osType, String language, int softMode, int httpOsType);


    @Override
    void queryCourse(String language);


    /**
     * Void here, while the repository's queryAllSport returns a raw List directly.
     */
    @Override
    void queryAllSport();


    /**
     * This overload of uploadSportData takes an explicit raw List, alongside the no-argument form
     * that resends records not yet uploaded.
     */
    @Override
    void uploadSportData(List sportDetailData);

    /**
     * 获取历史月经数据
     */
    @Override
    void getMensturalHistory();

    /**
     * 请求月经数据
     *
     * @param fromDate
     * @param toDate
     */
    @Override
    void requestMenstrual(String fromDate, String toDate);

    /** 获取 Strava 授权 token */
    @Override
    void getStravaOauthToken(String code);
}
