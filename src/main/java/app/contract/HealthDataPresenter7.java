/*
 * Declares the presenter side of a contract for account, device and health-record work:
 * verification codes, sign-up, password reset and several login routes, device binding and
 * firmware, and per-type update, upload, request and delete methods for sleep, step, sport, heart,
 * blood, oxygen, glucose and temperature records. Medals, weight and weight plans, QR codes, news,
 * courses and app config have methods of their own. Nearly every method is void and gives the
 * caller no result; only the three queryMedal overloads that take arguments return a MedalData
 * list directly. The interface fixes names and parameter types only, not any order of calls.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * Extends DataRequestPresenter, so an implementer must also provide that interface's methods.
 */
public interface HealthDataPresenter7 extends DataRequestPresenter {
    //更新用户信息
    void updateUserInfo();
    //寻找用户
    void findCurrentUser();
    //上传用户头像
    void uploadHeadImage(File headImage);
    //发送注册邮箱验证码
    void sendRegisterEmailVerifyCode(String email);
    //发送注册手机号验证码
    void sendRegisterPhoneVerifyCode(int phoneType,String areaCode, String phone);

    /**
     * Same parameter shape as sendRegisterPhoneVerifyCode, except the first int is named type
     * rather than phoneType.
     */
    void sendRegisterPhoneVerifyCodeV2(int type, String areaCode, String phone);
    //注册邮箱
    void registerEmail(String email, String code, String password);
    //注册手机号
    void registerPhone(String areaCode, String phone, String code, String password);
    //发送忘记密码验证邮箱
    void sendForgetEmailVerifyCode(String email);
    /**
     * Takes only the address; the check that also takes a code is checkEmailVerifyCode.
     */
    void checkForgetEmail(String email);

    //手机验证码检验
    void checkPhoneVerifyCode(int phoneType,String areaCode, String phone, String code);

    void checkRegisterEmail(String email);

    void checkEmailVerifyCode(String email,String code);

    //通过邮箱更新密码
    void updatePasswordByEmail(String email, String password, String code);
    //手机验证码更新密码
    void updatePasswordByPhone(String areaCode, String phone, String temppwd, String password);
    //微信登录
    void loginWeChat(String code);
    //Twitter登录
    void loginTwitter(String code);
    //QQ登录
    void loginQQ(String openId, String accessToken);
    //手机号登录
    void loginPhone(String areaCode, String phone);
    /**
     * Adds a code to loginPhone's area-code and phone pair, which loginPhone itself does not
     * carry.
     */
    void loginPhoneVerCode(String areaCode, String phone, String code);
    //邮箱登录
    void loginEmail(String email, String password);
    //邮箱验证码登录
    void loginEmailVerCode(String email, String code);
    //GOOGLE登录
    void loginGoogle(String idToken);
    //登录GoogleWithId
    void loginGoogleWithId(String id, String name, String idUrl);
    //Facebook登录
    void loginFacebook(String token);
    //游客登录
    void loginAnonymously(String type);

    //一步登陆
    void loginOneStep(String area, String phone);
    //查询轮播图
    void queryBanner(String device, String language, int width, int height);


    void updateFirmwareVersion(int code, int type);

    /**
     * Last string here is named versionCode; the next overload inserts a deviceType string and
     * names its last string versionName.
     */
    void bindDevice(int deviceId, int bind, String macAddress, String id, String versionCode);

    void bindDevice(int deviceId, int bind, String macAddress, String id, String deviceType, String versionName);

    /**
     * Takes no device id or MAC address, unlike both bindDevice overloads.
     */
    void unbindDevice();

    void cancelAccount();
    void clearDialData();
    void updateSleepData();
    //更新步数数据
    void updateStepData();
    //更新运动数据
    void updateSportData();
    //更新心率数据
    void updateHeartData();
    //更新血压数据
    void updateBloodData();
    //更新血氧数据
    void updateOxygenData();
    /**
     * Glucose member of the no-argument update set, in the same form as its neighbours.
     */
    void updateGlucoseData();
    //更新体温数据
    void updateTemperatureData();
    //更新二维码
    void updateQRCode();

    //上传睡眠数据
    void uploadSleepData();
    //上传运动数据
    void uploadSportData();
    /**
     * Raw List parameter, so the element type is not checked at compile time; the no-argument
     * overload above takes no list at all.
     */
    void uploadSportData(List dataList);
    void uploadSportImage();
    //上传步数数据
    void uploadStepData();
    //上传心率数据
    void uploadHeartData();
    //上传血压数据
    void uploadBloodData();
    //上传血氧数据
    void uploadOxygenData();
    void uploadGlucoseData();
    //上传体温数据
    void uploadTemperatureData();
    //请求二维码
    void requestQRCodeData(Integer limit);
    /**
     * Start time is a primitive int but limit is a boxed Integer, so limit can be passed as null;
     * the one-argument overload takes only the limit.
     */
    void requestQRCodeData(int startTime, Integer limit);
    //处理二维码
    void handleQRCode(String code);
    //清空二维码
    void clearQRCode(Integer nineDaysQrcodeIsClear);
    //请求睡眠数据
    void requestSleepData(String date);
    //请求运动数据
    void requestSportData(String date);
    /**
     * Two-date sport request; its second parameter is named date1 rather than endDate as in the
     * range requests below.
     */
    void requestSportData(String date, String date1);
    //请求步数数据
    void requestStepData(String date);
    //请求心率数据
    void requestHeartData(String date);
    //请求血压数据
    void requestBloodData(String date);
    //请求血氧数据
    void requestOxygenData(String date);
    void requestGlucoseData(String date);
    //请求更新体温
    void requestTemperatureData(String date);
    //删除睡眠数据
    void deleteSleepData(String date);
    //删除步数数据
    void deleteStepData(String date);
    //请求时间段睡眠情况
    void requestSleepData(String startDate, String endDate);
    //请求时间段步数情况
    void requestStepData(String startDate, String endDate);
    //请求时间段心率情况
    void requestHeartData(String startDate, String endDate);
    //请求时间段血压情况
    void requestBloodData(String startDate, String endDate);
    //请求时间段血氧情况
    void requestOxygenData(String startDate, String endDate);
    /**
     * Glucose member of the startDate/endDate range group, in the same two-string form as the
     * other five.
     */
    void requestGlucoseData(String startDate, String endDate);
    //获取一天中的睡眠情况
     void requestRecentSleep();
    //获取一天中的运动情况
     void requestRecentSport();
    //获取一天中的心率情况
     void requestRecentHeart(int range);
    //获取一天中的血压情况
     void requestRecentBlood(int range);
    //获取一天中的血氧情况
     void requestRecentOxygen();
     /**
      * Glucose has three recent-data overloads (none, a range int, or a GlucoseData plus range),
      * while heart and blood take only the range and oxygen takes nothing.
      */
     void requestRecentGlucose();
     void requestRecentGlucose(int range);
     void requestRecentGlucose(GlucoseData glucoseData, int range);
    //获取一天中的体温情况
     void requestRecentTempature();
    //查询最新运动数据
    void requestSportDataFromDaoLatest();

    //查询课程
    void queryCourse(String thumbnailType);
    //下载固件文件
    void downloadFirmwareFile(List addressList,String path, List nameList);
    void getAuthInfo(String authType,String code);
    void uploadSportNeedAnalysisData();

    void queryAllSport();
    /**
     * Parameters are named startDate and endTime, yet both are strings like the other date-range
     * requests.
     */
    void requestMenstrual(String startDate,String endTime);
    void getMensturalHistory();

    void saveMedal(MedalData pointData);

    void getRecentEcg();
    void downloadMedal();
    void uploadMedal(List medalResults);
    void saveWeight(Weight weight);
    void queryWeight();
    //批量刪除用戶體重
    void deleteAllWeight();

    //下载用户体重
    void downloadWeight(long startTime, long endTime);
    /**
     * Takes a history count, not the range int used by requestRecentHeart and requestRecentBlood.
     */
    void requestRecentBo(int historyCount);
    void findByDevicePlanAndNumber(int day);
    //下载体重计划
    void downloadWeightPlan();
    //保存体重计划
    void saveWeightPlan(WeightPlan plan);
    //删除体重计划
    void deleteWeightPlan();
    void findByUpdateTime();
    void pointComplete(int totalPoints, int type);
    void queryMedal();
    void getOfflineMap();
    /**
     * News id is an int here but a String in newsClick, so a caller holding one form must convert
     * it for the other.
     */
    void getmixnews(int length,int newsID);
    void newsClick(String newsID);
    /**
     * Unlike the no-argument queryMedal, these three overloads return their MedalData list to the
     * caller.
     */
    List<MedalData> queryMedal(int type);
    List<MedalData> queryMedal(boolean decrease, int id) ;
    List<MedalData> queryMedal(String id,int whichWay);
    void uploadQrCode(String urlHead,int bindId, int deviceID,int total,int type,String deviceMac);

    void getStravaOauthToken(String code);

    void requestAppConfig();
    @Deprecated void getHelpConfig();

    /**
     * Attach and detach hooks take no arguments and declare no checked exceptions.
     */
    void onAttach();

    void onDetach();
}
