/*
 * Declares, as HealthDataView10 over DataRequestPresenter, the requests callers make for login and
 * registration, device binding, medals, QR codes, weight, firmware and the fetch, upload and
 * refresh of each health metric. Almost every member returns void, so results cannot come back
 * through the return value; three queryMedal overloads are the exceptions and return a raw List.
 * Every member except uploadMacClicks carries @Override, so the rest must match
 * DataRequestPresenter exactly. Many signatures drop the token or uuid that the HealthDataModel3
 * counterparts take.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 *
 * Describe: 健康数据View
 *
 * Business: 相关业务的View
 */
public interface HealthDataView10  extends DataRequestPresenter {
    @Override
    void onAttach();

    @Override
    void onDetach();

    /**
     * 查询最近的心电
     */
    @Override
    void getRecentEcg();

    /**
     * 认证登录
     * @param authorization
     */
    @Override
    void getAuthInfo(String authorization,String redirectUri);

    /**
     * login Facebook
     * @param openid
     */
    @Override
    void loginFacebook(String openid);

    /**
     * login twitter
     * @param openid
     */
    @Override
    void loginTwitter(String openid);

    /**
     * login google
     * @param openid
     */
    @Override
    void loginGoogle(String openid);

    /**
     * login wechat
     * @param openid
     */
    @Override
    void loginWeChat(String openid);

    /**
     * login qq
     * @param openid
     */
    @Override
    void loginQQ(String openid,String unionid);

    /**
     * loginGoogleWithId calls its first parameter displayName where HealthDataModel3 says name;
     * all three are Strings, so the order displayName, email, openid must be kept by hand.
     */
    @Override
    void loginGoogleWithId(String displayName,String email,String openid);

    /**
     * updateFirmwareVersion takes only the two device-type ints, while
     * HealthDataModel3.updateFirmwareVersionFromServer takes a token before them.
     */
    @Override
    void updateFirmwareVersion(int deviceType,int newDeviceType);

    /**
     * login guest
     */
    @Override
    void loginAnonymously(String nikeName);

    /**
     * loginOneStep names its first String token, while the HealthDataModel3 method with the same
     * name calls that position nikeName; both are Strings, so the compiler cannot catch a wrong
     * value.
     */
    @Override
    void loginOneStep(String token,String openid);

    /**
     * 绑定设备
     * @param mac
     * @param type
     * @param typeNumber
     * @param pid
     * @param vid
     */
    @Override
    void bindDevice(int type,int typeNumber,String mac,String pid,String vid);
    /**
     * The two bindDevice overloads differ only by the trailing bleName, and neither carries the
     * uuid or token taken by HealthDataModel3.bindDevice.
     */
    @Override
    void bindDevice(int type,int typeNumber,String mac,String pid,String vid,String bleName);
    /**
     * unbindDevice takes no uuid, unlike HealthDataModel3.unbindDevice(String uuid).
     */
    @Override
    void unbindDevice();

    /**
     * 根据邮箱密码登录
     * @param email
     * @param password
     */
    @Override
    void loginEmail(String email,String password);

    /**
     * 根据手机号密码登录
     * @param phone
     * @param password
     */
    @Override
    void loginPhone(String phone,String password);

    /**
     * 根据邮箱验证码登录
     * @param email
     * @param checkCode
     */
    @Override
    void loginEmailVerCode(String email,String checkCode);

    /**
     * 根据手机号验证码登录
     * @param areaCode
     * @param phone
     * @param code
     */
    @Override
    void loginPhoneVerCode(String areaCode,String phone,String code);

    /**
     * 请求邮箱  验证码 密码强度
     * @param account
     * @param password
     * @param code
     */
    @Override
    void  registerEmail(String account,String password,String code);

    /**
     * 请求手机号验证码
     * @param areaCode
     * @param phone
     * @param isResend
     */
    @Override
    void sendRegisterPhoneVerifyCode(int areaCode,String phone,String isResend);

    /**
     * sendRegisterPhoneVerifyCodeV2 has exactly the parameters of sendRegisterPhoneVerifyCode, so
     * the method name is the only switch between the two.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int areaCode,String phone,String isResend);

    /**
     * 手机号注册
     * @param phone
     * @param password
     */
    @Override
    void registerPhone(String areacode,String phoneCode,String phone,String password);

    /**
     * findCurrentUser takes no token here, while HealthDataModel3.findCurrentUser requires one.
     */
    @Override
    void findCurrentUser();

    /**
     * 更新用户信息
     */
    @Override
    void updateUserInfo();

    @Override
    void uploadHeadImage(File file);


    /**
     * 上传完成点
     * @param number
     * @param type
     */
    @Override
    void pointComplete(int number,int type);
    @Override
    void deleteAllWeight();


    /**
     * 获取注册邮箱验证码
     * @param email
     */
    @Override
    void sendRegisterEmailVerifyCode(String email);

    /**
     * 获取忘记密码邮箱验证码
     * @param email
     */
    @Override
    void sendForgetEmailVerifyCode(String email);

    /**
     * 检查邮箱是否已注册
     * @param email
     */
    @Override
    void checkRegisterEmail(String email);

    /**
     * 检查邮箱是否没注册
     * @param email
     */
    @Override
    void checkForgetEmail(String email);

    /**
     * 验证邮箱验证码是否正确
     * @param email
     * @param checkCode
     */
    @Override
    void checkEmailVerifyCode(String email,String checkCode);

    /**
     * 验证手机号验证码是否正确
     * @param areaCode
     * @param phone
     * @param password
     * @param code
     */
    @Override
    void checkPhoneVerifyCode(int areaCode,String phone,String password,String code);

    /**
     * 根据邮箱修改密码
     * @param email
     * @param password
     * @param checkCode
     */
    @Override
    void updatePasswordByEmail(String email,String password,String checkCode);

    /**
     * 根据手机修改密码
     * @param areaCode
     * @param phone
     * @param password
     * @param checkCode
     */
    @Override
    void updatePasswordByPhone(String areaCode,String phone,String password,String checkCode);

    /**
     * 注销账号
     */
    @Override
    void cancelAccount();

    @Override
    void saveMedal(MedalData medalData);


    /**
     * Of the four queryMedal overloads, the no-argument one returns void and the other three
     * return a raw List, so only those three hand back results directly.
     */
    @Override
    void queryMedal();


    @Override
    List queryMedal(int type);
    @Override
    List queryMedal(String bleAddress,int type);
    /**
     * queryMedal(boolean, int) has no boolean-taking counterpart among HealthDataModel3's
     * queryMedal overloads, which use int flags instead.
     */
    @Override
    List queryMedal(boolean value,int isFirst);



    /**
     * 上传勋章
     */
    @Override
    void uploadMedal(List list);


    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void requestAppConfig();

    @Override
    void clearDialData();

    @Override
    void downloadMedal();

    /**
     * getStravaOauthToken takes a code here, whereas the HealthDataModel3 method names its String
     * token.
     */
    @Override
    void getStravaOauthToken(String code);

    /**
     * requestRecentGlucose has three forms: none, a type int, and a GlucoseData plus type. Of the
     * other requestRecent calls, Heart, Blood and Bo take a type, while Oxygen, Sleep, Sport and
     * Tempature take nothing.
     */
    @Override
    void requestRecentGlucose();
    @Override
    void requestRecentGlucose(int type);
    @Override
    void requestRecentGlucose(GlucoseData glucoseData,int type);

    @Override
    void requestRecentHeart(int type);
    @Override
    void requestRecentBlood(int type);
    @Override
    void requestRecentBo(int type);
    @Override
    void requestRecentOxygen();
    @Override
    void requestRecentSleep();
    @Override
    void requestRecentSport();
    @Override
    void requestRecentTempature();

    /**
     * Each requestXxxData call comes as a single dayVersion String and as a startTime/endTime
     * pair, except requestTemperatureData, which has only the dayVersion form; both forms use
     * Strings, so argument count alone picks the overload.
     */
    @Override
    void requestStepData(String dayVersion);
    @Override
    void requestStepData(String startTime,String endTime);
    @Override
    void requestSportData(String dayVersion);
    @Override
    void requestSportData(String startTime,String endTime);
    @Override
    void requestSportDataFromDaoLatest();
    @Override
    void requestSleepData(String dayVersion);
    @Override
    void requestSleepData(String startTime,String endTime);
    @Override
    void requestHeartData(String dayVersion);
    @Override
    void requestHeartData(String startTime,String endTime);
    @Override
    void requestBloodData(String dayVersion);
    @Override
    void requestBloodData(String startTime,String endTime);
    @Override
    void requestOxygenData(String dayVersion);
    @Override
    void requestOxygenData(String startTime,String endTime);
    @Override
    void requestGlucoseData(String dayVersion);
    @Override
    void requestGlucoseData(String startTime,String endTime);
    @Override
    void requestTemperatureData(String dayVersion);

    @Override
    void getOfflineMap();

    @Override
    void getMensturalHistory();
    /**
     * requestMenstrual takes a startTime/endTime range, while getMensturalHistory takes nothing.
     */
    @Override
    void requestMenstrual(String startTime,String endTime);

    /**
     * deleteSleepData and deleteStepData take a startTime, whereas HealthDataModel3.deleteSleep
     * and deleteStepData take a String named token.
     */
    @Override
    void deleteSleepData(String startTime);
    @Override
    void deleteStepData(String startTime);
    @Override
    void queryAllSport();

    /**
     * requestQRCodeData keeps boxed Integer flags like HealthDataModel3.getQRCodeDataFromDao, so
     * null can be passed for isSync and for flag.
     */
    @Override
    void requestQRCodeData(Integer flag);
    @Override
    void requestQRCodeData(int typeFlag,Integer isSync);
    @Override
    void updateQRCode();
    /**
     * uploadQrCode places workoutType, minutes and strength as ints between qrCodeType and
     * qrCodeGif and takes no token.
     */
    @Override
    void uploadQrCode(String qrCodeUuid, int qrCodeType, int workoutType, int minutes, int strength, String qrCodeGif);
    /**
     * The upload and update calls from here take no arguments, apart from the uploadSportData
     * overload with a raw List, so the records they act on are not supplied by the caller.
     */
    @Override
    void uploadStepData();
    @Override
    void uploadSportData();
    @Override
    void uploadSportData(List sportDetailList);
    @Override
    void uploadSportImage();
    @Override
    void uploadSportNeedAnalysisData();
    @Override
    void uploadHeartData();

    @Override
    void uploadBloodData();
    @Override
    void uploadOxygenData();
    @Override
    void uploadTemperatureData();
    @Override
    void uploadSleepData();
    @Override
    void uploadGlucoseData();

    @Override
    void updateStepData();
    @Override
    void updateSportData();
    @Override
    void updateSleepData();
    @Override
    void updateHeartData();
    @Override
    void updateBloodData();
    @Override
    void updateOxygenData();
    @Override
    void updateGlucoseData();
    @Override
    void updateTemperatureData();

    /**
     * downloadWeight keeps the same (long start, long end) parameters as
     * HealthDataModel3.downloadWeight.
     */
    @Override
    void downloadWeight(long start, long end);
    @Override
    void deleteWeightPlan();

    @Override
    void findByUpdateTime();

    /**
     * findByDevicePlanAndNumber takes only an int type here, while HealthDataModel3's version
     * takes a plan String and a number.
     */
    @Override
    void findByDevicePlanAndNumber(int type);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void downloadWeightPlan();

    /**
     * queryBanner drops the token of HealthDataModel3.queryBanner and names its first String
     * titileId.
     */
    @Override
    void queryBanner(String titileId, String hideId, int screen, int type);

    // 上传 mac 点击事件
    void uploadMacClicks();

    /**
     * downloadFirmwareFile takes two raw Lists and a String path, so the element types of list and
     * versionLists are not checked by the compiler.
     */
    @Override
    void downloadFirmwareFile(List list, String localFile, List versionLists);

    /**
     * clearQRCode takes one boxed Integer, while HealthDataModel3.clearQRCode also needs a uuid
     * String.
     */
    @Override
    void clearQRCode(Integer typeFromQRCode);

    /**
     * handleQRCode returns void here, while HealthDataModel3.handleQRCode returns a QRCodeResp.
     */
    @Override
    void handleQRCode(String decodeNuforceQR);

    @Override
    void queryCourse(String id);

    @Override
    void queryWeight();
}
