/*
 * Declares the request side of a contract as commands: account and login actions, verification
 * codes, QR codes, firmware files, per-day and most-recent health readings, uploads and refreshes,
 * weight plans, medals and tickets. Nearly all of them return void, so their outcomes cannot come
 * back through a return value. Three queryMedal overloads are the exception and return a raw List.
 * Apart from queryTicket, each method is marked @Override, so it mirrors a declaration in
 * DataRequestPresenter and the two must change together. Several parameters use raw List or boxed
 * Integer types, which the compiler checks less strictly than typed or primitive ones.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface HealthDataPresenter5 extends DataRequestPresenter {

    // 请求appConfig数据
    @Override
    void requestAppConfig();

    /**
     * 注销账号
     */
    @Override
    void cancelAccount();

    /**
     * 根据邮箱注册登录
     */
    @Override
    void registerEmail(String username, String pwd, String pwd2);

    /**
     * 根据手机号注册登录
     */
    @Override
    void registerPhone(String country, String phoneNumber, String pwd, String pwd2);

    /**
     * 邮箱密码登录
     */
    @Override
    void loginEmail(String username, String pwd);

    /**
     * 匿名登录
     */
    @Override
    void loginAnonymously(String pwd);

    /**
     * 手机号密码登录
     */
    @Override
    void loginPhone(String username, String pwd);

    /**
     * 手机号验证码登录
     */
    @Override
    void loginPhoneVerCode(String username, String country, String code);

    /**
     * 发送手机注册验证码
     */
    @Override
    void sendRegisterPhoneVerifyCode(int codeType, String username, String country);

    /**
     * 发送手机注册验证码
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int codeType, String username, String country);

    /**
     * 邮箱验证码登录
     */
    @Override
    void loginEmailVerCode(String username, String code);


    /**
     * 微信登录
     */
    @Override
    void loginWeChat(String wxCode);

    /**
     * QQ 登陆
     */
    @Override
    void loginQQ(String qqToken, String openId);

    /**
     * 谷歌登录
     */
    @Override
    void loginGoogle(String accessToken);

    /**
     * Facebook 登录
     */
    @Override
    void loginFacebook(String accessToken);

    /**
     * 一键登录
     */
    @Override
    void loginOneStep(String token, String type);

    /**
     * Twitter 登录
     */
    @Override
    void loginTwitter(String accessToken);

    /**
     * 谷歌登录
     */
    @Override
    void loginGoogleWithId(String id, String email, String name);

    /**
     * 校验注册账号
     */
    @Override
    void checkRegisterEmail(String email);


    /**
     * Takes no arguments, so the caller supplies no time bound; whatever range it covers comes
     * from the implementer's own state.
     */
    @Override
    void findByUpdateTime();

    /*
     * 校验注册邮箱验证码
     */
    @Override
    void checkEmailVerifyCode(String email, String code);

    /*
     * 校验注册手机验证码
     */
    @Override
    void checkPhoneVerifyCode(int requestCode, String username, String phoneNumber, String country);

    /**
     * 发送注册验证码
     */
    @Override
    void sendRegisterEmailVerifyCode(String email);

    /**
     * 请求帮助配置
     */
    @Override
    @Deprecated
    void getHelpConfig();


    /**
     * 下载离线地图数据
     */
    @Override
    void getOfflineMap();

    /**
     * 校验Email忘记密码
     */
    @Override
    void checkForgetEmail(String email);


    /**
     * 发送忘记密码的验证码
     */
    @Override
    void sendForgetEmailVerifyCode(String email);

    /**
     * 更新密码
     * @param email
     * @param confirmPassword
     */
    @Override
    void updatePasswordByEmail(String email, String confirmPassword, String verification_code);

    /**
     * 更新密码
     * @param phoneNumber
     * @param confirmPassword
     */
    @Override
    void updatePasswordByPhone(String country, String phoneNumber, String confirmPassword, String verification_code);

    /**
     * 查询当前用户数据
     */
    @Override
    void findCurrentUser();

    /**
     * 查询固件信息
     */
    @Override
    void updateFirmwareVersion(int type, int checkType);

    /**
     * 下载文件
     *
     * @param folderPaths
     * @param remoteLocation
     * @param filenames
     */
    @Override
    void downloadFirmwareFile(List folderPaths, String remoteLocation, List filenames);

    /**
     * The scanned payload arrives as one String, and the type puts no constraint on null or empty
     * input; parsing and checking are up to the implementer.
     */
    @Override
    void handleQRCode(String data);

    @Override
    void updateQRCode();

    /**
     * page is a boxed Integer, so null compiles as an argument. An implementer that unboxes it
     * without a check would throw NullPointerException.
     */
    @Override
    void requestQRCodeData(Integer page);

    /**
     * Overload that puts a primitive deviceId before the nullable page. For example,
     * requestQRCodeData(3, 1) resolves here, while requestQRCodeData(1) resolves to the
     * one-argument form above.
     */
    @Override
    void requestQRCodeData(int deviceId, Integer page);

    /**
     * id is boxed, so null is a legal argument at compile time, and the implementer has to decide
     * how to treat it.
     */
    @Override
    void clearQRCode(Integer id);

    @Override
    void getRecentEcg();

    /**
     * Both arguments are Strings, so swapping type and requestUrl still compiles; keep the
     * declared order at every call site.
     */
    @Override
    void getAuthInfo(String type, String requestUrl);

    /**
     * 请求一整天的心率数据
     */
    @Override
    void requestHeartData(String time);

    /**
     * 请求一整天的血氧数据
     */
    @Override
    void requestOxygenData(String time);

    /**
     * Same shape as the heart and oxygen requests: one String time whose format the type system
     * does not check.
     */
    @Override
    void requestGlucoseData(String time);

    @Override
    void requestSleepData(String time);

    @Override
    void requestStepData(String time);

    /**
     * Temperature has no (model, time) overload in this interface, unlike heart, oxygen, glucose,
     * sleep, step, sport and blood, so only the single-String form exists for it.
     */
    @Override
    void requestTemperatureData(String time);

    /**
     * 请求一整天的心率数据
     */
    @Override
    void requestHeartData(String model, String time);

    /**
     * In the two-String overloads, model comes first and time second. Because both are String, the
     * compiler cannot catch the two being swapped.
     */
    @Override
    void requestOxygenData(String model, String time);

    @Override
    void requestGlucoseData(String model, String time);

    @Override
    void requestSleepData(String model, String time);

    @Override
    void requestStepData(String model, String time);

    /**
     * A call with two Strings resolves here, and a call with one String resolves to
     * requestSportData(String) further down.
     */
    @Override
    void requestSportData(String model, String time);

    /**
     * 请求一整天的血压数据
     */
    @Override
    void requestBloodData(String time);

    /**
     * 获取 Strava 授权 token
     */
    @Override
    void getStravaOauthToken(String code);

    /**
     * 请求一整天的运动数据
     */
    @Override
    void requestSportData(String time);

    @Override
    void requestSportDataFromDaoLatest();

    /**
     * Declared only with the (model, time) pair; there is no single-time form for menstrual data
     * here.
     */
    @Override
    void requestMenstrual(String model, String time);

    /**
     * 请求一整天的血压数据
     */
    @Override
    void requestBloodData(String model, String time);

    /**
     * 查询最近的一条心率数据
     */
    @Override
    void requestRecentHeart(int number);

    /**
     * 查询最近的一条血氧数据
     */
    @Override
    void requestRecentBo(int number);

    /**
     * 查询最近的一条血压数据
     */
    @Override
    void requestRecentBlood(int number);

    /**
     * 查询最近的一条血糖数据
     */
    @Override
    void requestRecentGlucose();

    /**
     * One of three requestRecentGlucose overloads: no argument, an int count, or a GlucoseData
     * plus a count. Which one runs is chosen by argument count and types.
     */
    @Override
    void requestRecentGlucose(int number);

    /**
     * A call such as requestRecentGlucose(null, 5) compiles and picks this overload, since it is
     * the only two-argument form. A null GlucoseData is therefore something an implementer may
     * receive.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int number);

    /**
     * 查询最近的一条血氧数据
     */
    @Override
    void requestRecentOxygen();

    /**
     * 查询最近的一条运动数据
     */
    @Override
    void requestRecentSport();

    /**
     * 查询最近的一条睡眠数据
     */
    @Override
    void requestRecentSleep();

    /**
     * 查询最近的一条体温数据
     */
    @Override
    void requestRecentTempature();

    /**
     * 删除步数数据
     */
    @Override
    void deleteStepData(String time);

    /**
     * 删除体重计划
     */
    @Override
    void deleteWeightPlan();

    /**
     * number is a primitive int, so there is no null case. Zero and negative values still pass the
     * type check and are left to the implementer.
     */
    @Override
    void findByDevicePlanAndNumber(int number);

    /**
     * 删除睡眠数据
     */
    @Override
    void deleteSleepData(String time);

    /**
     * 上传头像
     */
    @Override
    void uploadHeadImage(File file);

    /**
     * 更新用户信息
     */
    @Override
    void updateUserInfo();

    /**
     * 解绑设备
     */
    @Override
    void unbindDevice();

    /**
     * 上传二维码数据
     */
    @Override
    void uploadQrCode(String code, int page, int type, int index, int count, String extra);

    /**
     * 同步月经数据
     */
    @Override
    void getMensturalHistory();

    /**
     * 绑定设备
     */
    @Override
    void bindDevice(int userId, int deviceId, String imei, String classId, String version);

    /**
     * 绑定设备
     */
    @Override
    void bindDevice(int userId, int deviceId, String brandName, String modelName, String version, String extra);

    /**
     * Parameterless hook that pairs with onDetach. An interface cannot enforce calling them in
     * order, so callers must keep the attach/detach pairing themselves.
     */
    @Override
    void onAttach();

    @Override
    void onDetach();

    /**
     * 上传运动需要分析的数据
     */
    @Override
    void uploadSportNeedAnalysisData();

    /**
     * 上传运动图片
     */
    @Override
    void uploadSportImage();

    /**
     * 上传血压数据
     */
    @Override
    void uploadBloodData();

    /**
     * 上传步数数据
     */
    @Override
    void uploadStepData();

    /**
     * 上传运动数据
     */
    @Override
    void uploadSportData();

    /**
     * 上传运动数据(自定义上传)
     */
    @Override
    void uploadSportData(List sportList);

    /**
     * 上传血氧数据
     */
    @Override
    void uploadOxygenData();

    /**
     * 上传血糖数据
     */
    @Override
    void uploadGlucoseData();

    /**
     * 上传体温数据
     */
    @Override
    void uploadTemperatureData();

    // 上传睡眠数据
    @Override
    void uploadSleepData();

    /**
     * 上传心率数据
     */
    @Override
    void uploadHeartData();

    /**
     * The update* group takes no arguments, so each refresh works from the implementer's state.
     * Unlike uploadSportData, none of them has an overload that accepts an explicit list.
     */
    @Override
    void updateBloodData();

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void clearDialData();

    //  Banner search start
    @Override
    void queryBanner(String accessToken, String categories, int type, int position);

    // save weight plan
    @Override
    void saveWeightPlan(WeightPlan record);

    // delete all weight data
    @Override
    void deleteAllWeight();

    // save weight data
    @Override
    void saveWeight(Weight weight);

    //  Course search start
    @Override
    void queryCourse(String myToken);

    // download Weight data
    @Override
    void downloadWeight(long start, long end);

    // download Weight Plan data
    @Override
    void downloadWeightPlan();

    /**
     * Parameterless read. downloadWeight, by contrast, narrows by its long start and end; passing
     * those reversed still compiles, so their order is not checked by the types.
     */
    @Override
    void queryWeight();

    /**
     * 下载勋章列表
     */
    @Override
    void downloadMedal();

    /**
     * 保存勋章
     */
    @Override
    void saveMedal(MedalData record);

    /**
     * 上传勋章
     */
    @Override
    void uploadMedal(List achievement);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(String athlete_id, int type);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(boolean complexEnough, int rank_stage);

    /**
     * 查询勋章
     */
    @Override
    List queryMedal(int rank_stage);

    /**
     * 查询勋章
     */
    @Override
    void queryMedal();

    void queryTicket(int page, int pageSize, Integer type, Integer status);

    /**
     * 完成积分任务
     */
    @Override
    void pointComplete(int point, int number);

    /**
     * Like most methods here it returns void, so whatever it finds cannot reach the caller as a
     * return value.
     */
    @Override
    void queryAllSport();
}
