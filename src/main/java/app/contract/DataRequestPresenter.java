/*
 * Declares the presenter side of the data layer. It covers health readings fetched by day or by a
 * start and end time, and uploading, updating and deleting them. It also covers QR codes, accounts
 * and login, device binding and firmware, medals, weight and weight plans, and assorted lookups.
 * It extends Lifecycle2 and redeclares its attach and detach hooks. Nearly every method returns
 * void, so its outcome reaches the caller by some route other than a return value, such as a view
 * callback. Only the three queryMedal overloads that take arguments return a List directly.
 */
package app.contract;

import app.mvp.Lifecycle2;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * 数据请求
 */
public interface DataRequestPresenter extends Lifecycle2 {

    @Override
    void onAttach();

    @Override
    void onDetach();

    void requestAppConfig();

    /**
     * Each single-string request takes one dateTime. The overloads further down take a start and
     * an end string instead. Java picks between them by argument count alone, so both forms expect
     * strings in the same format the implementation parses.
     */
    void requestHeartData(String dateTime);

    void requestOxygenData(String dateTime);

    void requestBloodData(String dateTime);

    void requestGlucoseData(String dateTime);

    void requestTemperatureData(String dateTime);

    void requestStepData(String dateTime);

    void requestSportData(String dateTime);

    void requestSportData(String startTime, String endTime);

    void requestSleepData(String dateTime);

    /*--------------------UPLOAD DATA------------------------*/

    void uploadHeartData();

    void uploadOxygenData();

    void uploadBloodData();

    void uploadGlucoseData();

    void uploadTemperatureData();

    void uploadStepData();

    void uploadSportData();

    /**
     * Overload that takes the records to send, unlike the no-argument uploadSportData above. Its
     * element type is fixed as SportDetailData here.
     */
    void uploadSportData(List<SportDetailData> sportDetailData);

    void uploadSleepData();

    void deleteStepData(String fileName);

    void deleteSleepData(String fileName);

    void uploadSportNeedAnalysisData();

    void uploadSportImage();


    /*--------------------DELETE DATA------------------------*/
    void clearDialData();

    void updateHeartData();

    void updateSleepData();

    void updateBloodData();

    void updateGlucoseData();

    void updateOxygenData();

    void updateTemperatureData();

    void updateSportData();

    void updateStepData();

    void updateQRCode();

    /**
     * userId is a boxed Integer, so the type admits null. The two-argument requestQRCodeData below
     * also takes a plain int codeId, which cannot be null.
     */
    void clearQRCode(Integer userId);

    /**
     * The four int parameters sit side by side. Swapping reign, type, deviceType or deviceId still
     * compiles, so callers must keep this exact order.
     */
    void uploadQrCode(String qrcodeData, int reign, int type, int deviceType, int deviceId, String mac);

    void requestQRCodeData(Integer userId);

    void requestQRCodeData(int codeId, Integer userId);

    void handleQRCode(String qrCode);


    void findCurrentUser();

    void findByUpdateTime();

    void updateUserInfo();

    void uploadHeadImage(File headImage);

    /**
     * The six-argument overload below inserts deviceNumber between macAddress and deviceMac. Every
     * argument after the two ints is a String, so a misplaced argument compiles without complaint.
     */
    void bindDevice(int deviceId, int deviceTypeInt, String deviceCodeName, String macAddress, String deviceMac);

    void bindDevice(int deviceId, int deviceTypeInt, String deviceCodeName, String macAddress, String deviceNumber, String deviceMac);

    void unbindDevice();

    void updateFirmwareVersion(int deviceType, int childType);

    @Deprecated
    void getHelpConfig();

    void findByDevicePlanAndNumber(int deviceType);

    /**
     * files and typeList are two separate lists. Nothing in the signature ties their sizes to each
     * other.
     */
    void downloadFirmwareFile(List<String> files, String name, List<String> typeList);

    /**
     * start and end are longs, unlike the String times taken by the request methods, so callers
     * convert between the two forms.
     */
    void downloadWeight(long start, long end);

    void deleteAllWeight();

    /**
     * This no-argument form returns nothing. The three overloads below hand their matches back as
     * a List<MedalData>.
     */
    void queryMedal();

    /**
     * 查詢所有子類型的成就
     *
     * @param isAscending 是否升序
     * @param limit       從前幾項開始顯示
     * @return 查詢結果
     */
    List<MedalData> queryMedal(boolean isAscending, int limit);

    /**
     * 查詢所有子類型的成就
     *
     * @param range 區間(天數)
     * @param limit 從前幾項開始顯示
     * @return 查詢結果
     */
    List<MedalData> queryMedal(String range, int limit);

    /**
     * 查詢所有子類型的成就(某年的所有成就)
     *
     * @param year 年份
     * @return 查詢結果
     */
    List<MedalData> queryMedal(int year);

    void saveMedal(MedalData dayData);

    void uploadMedal(List<MedalData> allData);

    void downloadMedal();

    void queryWeight();

    void saveWeight(Weight weight);

    void saveWeightPlan(WeightPlan weightPlan);

    void downloadWeightPlan();

    void deleteWeightPlan();

    void checkForgetEmail(String email);

    void sendForgetEmailVerifyCode(String email);

    void checkEmailVerifyCode(String email, String verifyCode);

    /**
     * areaCode is an int here and in both send-register-phone methods, but a String in
     * registerPhone and updatePasswordByPhone, so callers must convert between the two.
     */
    void checkPhoneVerifyCode(int areaCode, String phone, String verifyCode, String userLabel);

    void sendRegisterEmailVerifyCode(String email);

    void checkRegisterEmail(String email);

    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String language);

    /**
     * Takes exactly the same parameters as sendRegisterPhoneVerifyCode. Only the method name
     * separates the two.
     */
    void sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String language);

    void registerEmail(String email, String passwd, String verifyCode);

    void registerPhone(String areaCode, String phone, String passwd, String verifyCode);

    void updatePasswordByPhone(String areaCode, String phone, String code, String passwd);

    void updatePasswordByEmail(String email, String code, String passwd);


    void getMensturalHistory();

    void loginGoogle(String code);

    void loginGoogleWithId(String id, String userLabel, String tokenId);

    void pointComplete(int taskType, int pointType);

    void loginPhone(String phoneNumber, String passwd);

    void loginPhoneVerCode(String phoneNumber, String timestamp, String verCode);

    void loginEmail(String email, String passwd);

    void loginEmailVerCode(String email, String verCode);

    void loginAnonymously(String uuid);

    void loginWeChat(String openId);

    void loginQQ(String openId, String unionId);

    void loginFacebook(String accessToken);

    void loginTwitter(String accessToken);

    void loginOneStep(String strParam, String sign);

    void queryBanner(String bannerPosNo, String osType, int appVer, int lang);

    void queryCourse(String userId);

    void getOfflineMap();

    void getAuthInfo(String mac, String tag);

    void getStravaOauthToken(String stravaCode);

    void requestSportDataFromDaoLatest();

    void requestRecentSport();

    void requestRecentSleep();

    void requestRecentTempature();

    void requestRecentBlood(int deviceType);
    
    void requestRecentHeart(int deviceType);

    void requestRecentBo(int deviceType);

    void requestMenstrual(String startTime, String endTime);
    
    void requestHeartData(String startTime, String endTime);

    void requestBloodData(String startTime, String endTime);

    void requestGlucoseData(String startTime, String endTime);

    void requestOxygenData(String startTime, String endTime);

    void requestSleepData(String startTime, String endTime);

    void requestStepData(String startTime, String endTime);

    void getRecentEcg();

    void cancelAccount();

    /**
     * One of three requestRecentGlucose overloads: no arguments, one int, or this GlucoseData plus
     * int. A null first argument still resolves here, because this is the only two-argument form.
     */
    void requestRecentGlucose(GlucoseData data, int blood_glucose);

    void requestRecentOxygen();

    void requestRecentGlucose(int deviceType);

    void queryAllSport();

    void requestRecentGlucose();
}
