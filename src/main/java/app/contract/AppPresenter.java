/*
 * Declares the presenter half of a contract as one interface. It covers lifecycle, auth and login,
 * device binding and firmware, fetching the latest or date-bounded health records for each metric,
 * uploading and updating those records, and account actions, as well as medals, weight, QR code
 * and dial data. Almost every method returns void, so a caller gets no result from the call
 * itself. Only three queryMedal overloads hand back a raw List. Nearly all members restate
 * DataRequestPresenter methods under @Override, which keeps this interface in step with that
 * parent at compile time.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface AppPresenter extends DataRequestPresenter {
    @Override
    void onAttach();
    @Override
    void onDetach();
    @Override
    void getAuthInfo(String code, String authToken);
    @Override
    void requestAppConfig();

    /** 获取月经史接口 */
    @Override
    void getMensturalHistory();

    /** 获取路书接口 */
    @Override
    void getOfflineMap();

    /** 获取最近一次心电图 */
    @Override
    void getRecentEcg();

    /** 获取课程数据 */
    @Override
    void queryCourse(String deviceType);

    /** 获取最近一条数据 */
    @Override
    void requestRecentSport();
    @Override
    void requestRecentSleep();
    @Override
    void requestRecentTempature();
    @Override
    void requestRecentHeart(int deviceType);
    @Override
    void requestRecentOxygen();
    @Override
    void requestRecentBo(int deviceType);
    @Override
    void requestRecentBlood(int deviceType);
    @Override
    void requestRecentGlucose(int deviceType);
    /**
     * There are three requestRecentGlucose overloads, and the compiler picks one by argument
     * count. requestRecentGlucose() takes the no-argument form and requestRecentGlucose(3) takes
     * the int form. Only the two-argument form lets the caller hand over an existing GlucoseData
     * record.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int deviceType);
    @Override
    void requestRecentGlucose();

    /** 按日期请求数据 */
    @Override
    void requestSportData(String date);
    /**
     * Most metrics have both a one-day form and a start/end form, all taking plain strings. The
     * signatures fix no date format, so a wrong pattern still compiles. Temperature offers only
     * the one-day form, and menstrual data only the range form.
     */
    @Override
    void requestSportData(String startDate, String endDate);
    @Override
    void requestStepData(String date);
    @Override
    void requestStepData(String startDate, String endDate);
    @Override
    void requestSleepData(String date);
    @Override
    void requestSleepData(String startDate, String endDate);
    @Override
    void requestTemperatureData(String date);
    @Override
    void requestHeartData(String date);
    @Override
    void requestHeartData(String startDate, String endDate);
    @Override
    void requestBloodData(String date);
    @Override
    void requestBloodData(String startDate, String endDate);
    @Override
    void requestOxygenData(String date);
    @Override
    void requestOxygenData(String startDate, String endDate);
    @Override
    void requestGlucoseData(String date);
    @Override
    void requestGlucoseData(String startDate, String endDate);
    @Override
    void requestMenstrual(String startDate, String endDate);

    /** 清空表盘数据 */
    @Override
    void clearDialData();

    /** 从本地数据库请求最新运动数据 */
    @Override
    void requestSportDataFromDaoLatest();

    /** 上传所有运动数据 */
    @Override
    void uploadSportData();

    /** 更新所有运动数据 */
    @Override
    void updateSportData();

    /** 上传所有步数数据 */
    @Override
    void uploadStepData();
    @Override
    void updateStepData();
    /**
     * The raw List parameter means any list compiles here with its element type unchecked. It
     * overloads the no-argument uploadSportData, and any one-argument call selects this one.
     */
    @Override
    void uploadSportData(List list);
    @Override
    void uploadSportNeedAnalysisData();
    @Override
    void uploadSportImage();
    @Override
    void bindDevice(int bindType, int deviceType, String address, String deviceId, String deviceName, String extraName);
    @Override
    void bindDevice(int bindType, int deviceType, String address, String deviceId, String deviceName);
    @Override
    void unbindDevice();
    @Override
    void updateFirmwareVersion(int deviceType, int version);
    @Override
    void queryBanner(String country, String language, int male, int type);
    @Override
    void findByUpdateTime();
    @Override
    void pointComplete(int type, int value);

    /** 上传所有睡眠数据 */
    @Override
    void uploadSleepData();
    @Override
    void updateSleepData();

    /** 上传所有体温数据 */
    @Override
    void uploadTemperatureData();
    @Override
    void updateTemperatureData();

    /** 上传所有心率数据 */
    @Override
    void uploadHeartData();
    @Override
    void updateHeartData();

    /** 上传所有血压数据 */
    @Override
    void uploadBloodData();
    @Override
    void updateBloodData();

    /** 上传所有血氧数据 */
    @Override
    void uploadOxygenData();
    @Override
    void updateOxygenData();

    /** 上传所有血糖数据 */
    @Override
    void uploadGlucoseData();
    @Override
    void updateGlucoseData();

    /** 更新二维码数据 */
    @Override
    void updateQRCode();

    /** 更新用户信息 */
    @Override
    void updateUserInfo();

    /* region 勋章接口*/
    @Override
    void downloadMedal();
    @Override
    void uploadMedal(List list);
    /**
     * Three of the four queryMedal overloads return a raw List, so callers must cast the elements
     * themselves, and the no-argument form returns nothing. With a literal null first argument,
     * queryMedal(null, 2) resolves to the String userId form, because null cannot convert to the
     * primitive boolean of the next overload.
     */
    @Override
    List queryMedal(int medalType);
    @Override
    List queryMedal(String userId, int medalType);
    @Override
    List queryMedal(boolean createTime, int medalType);
    @Override
    void saveMedal(MedalData medalData);
    @Override
    void queryMedal();
    /* endregion 勋章接口*/

    /* region 体重接口*/
    @Override
    void deleteAllWeight();
    @Override
    void deleteWeightPlan();
    @Override
    void queryWeight();
    @Override
    void downloadWeight(long date1, long date2);
    @Override
    void saveWeight(Weight weight);
    @Override
    void saveWeightPlan(WeightPlan weightPlan);
    @Override
    void downloadWeightPlan();
    /**
     * Record IDs arrive as one String, not a collection, for both step and sleep deletion, and the
     * signature fixes no separator.
     */
    @Override
    void deleteStepData(String dataIDs);
    @Override
    void deleteSleepData(String dataIDs);
    @Override
    void findByDevicePlanAndNumber(int planNumber_device);
    @Override
    void findCurrentUser();
    /**
     * All four parameters are String, so the compiler cannot catch arguments passed in the wrong
     * order. The email variant takes three, with no parameter matching VerCode.
     */
    @Override
    void updatePasswordByPhone(String inputCode, String phone, String VerCode, String password);
    @Override
    void updatePasswordByEmail(String inputCode, String email, String password);
    @Override
    void uploadHeadImage(File file);
    /* endregion 体重接口*/

    /* region 二维码接口*/
    @Override
    void handleQRCode(String text);
    @Override
    void requestQRCodeData(int type, Integer isSupportType);
    /**
     * isSupportType is a boxed Integer and may be null. A one-argument call such as
     * requestQRCodeData(5) resolves to this overload by boxing, while requestQRCodeData(1, null)
     * goes to the two-argument form.
     */
    @Override
    void requestQRCodeData(Integer isSupportType);
    @Override
    void uploadQrCode(String url, int customDialId, int dialType, int frameNumber, int len, String bytes);
    @Override
    void clearQRCode(Integer isSupportType);
    /* endregion 二维码接口*/

    /* region 固件更新*/
    @Override
    void downloadFirmwareFile(List filePath, String fileName, List params);
    void downloadFirmwareFile(String url, String urlWithFileName);
    /* endregion 固件更新*/

    /* region 登录注册*/
    @Override
    void loginEmail(String email, String password);
    @Override
    void loginEmailVerCode(String email, String password);
    @Override
    void loginPhone(String email, String password);
    @Override
    void loginPhoneVerCode(String email, String countryCode, String password);
    @Override
    void loginFacebook(String facebookToken);
    @Override
    void loginGoogle(String googleToken);
    @Override
    void loginGoogleWithId(String googleToken, String serverCode, String googleId);
    @Override
    void loginTwitter(String twitterToken);
    @Override
    void loginQQ(String qqUnionid, String openId);
    @Override
    void loginWeChat(String weChatOpenId);
    @Override
    void loginAnonymously(String adsId);
    @Override
    void checkEmailVerifyCode(String email, String authToken);
    @Override
    void checkPhoneVerifyCode(int authToken, String phone, String countryName, String country);
    @Override
    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String imai);
    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String idNumber, String phone);
    @Override
    void sendRegisterEmailVerifyCode(String email);
    @Override
    void checkRegisterEmail(String email);
    @Override
    void sendForgetEmailVerifyCode(String email);
    @Override
    void checkForgetEmail(String email);
    @Override
    void registerEmail(String email, String vcode, String password);
    @Override
    void registerPhone(String phone, String vCode, String password, String invitationCode);
    @Override
    void loginOneStep(String adsId, String telmataId);
    /* endregion 登录注册*/

    @Override
    @Deprecated
    void getHelpConfig();
    @Override
    void cancelAccount();
    @Override
    void queryAllSport();

    @Override
    void getStravaOauthToken(String authToken);
}
