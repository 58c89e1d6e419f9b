/*
 * Declares void request, upload and update commands for the same health records, medals, weight,
 * QR codes, accounts and configuration that SyncRepository covers, plus onAttach and onDetach.
 * Nearly all members restate methods of DataRequestPresenter with @Override. Because most return
 * void, any result must reach the caller by some means other than the return value. The
 * health-record commands take no mac or record list, unlike their SyncRepository counterparts.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * Only the int-taking queryMedal overloads return a value, a raw List. The other members are void.
 */
public interface SyncRequester extends DataRequestPresenter {

    /**
     * onAttach and onDetach take no arguments.
     */
    @Override void onAttach();

    @Override void onDetach();

    /*-----------------------------건강 데이터 관련---------------------- start-----------------------------------*/
    //Blood
    @Override void requestBloodData(String date);
    @Override void requestBloodData(String startDate, String endDate);
    /**
     * The int resultType overload is shared by blood, heart, glucose and oxygen (as
     * requestRecentBo).
     */
    @Override void requestRecentBlood(int resultType);
    /**
     * Takes no arguments, while SyncRepository.uploadBloodData requires a mac and a
     * List<BloodData>.
     */
    @Override void uploadBloodData();
    @Override void updateBloodData();

    //Heart
    @Override void requestHeartData(String date);
    @Override void requestHeartData(String startDate, String endDate);
    @Override void requestRecentHeart(int resultType);
    @Override void uploadHeartData();
    @Override void updateHeartData();

    //Glucose
    @Override void requestGlucoseData(String date);
    @Override void requestGlucoseData(String startDate, String endDate);
    @Override void requestRecentGlucose();
    @Override void requestRecentGlucose(GlucoseData glucoseData, int resultType);
    /**
     * requestRecentGlucose has three overloads: none, a GlucoseData with resultType, and
     * resultType alone.
     */
    @Override void requestRecentGlucose(int resultType);
    @Override void uploadGlucoseData();
    @Override void updateGlucoseData();

    //Oxygen
    @Override void requestOxygenData(String date);
    @Override void requestOxygenData(String startDate, String endDate);
    @Override void requestRecentOxygen();
    /**
     * requestRecentOxygen takes no argument, and requestRecentBo is the oxygen-group method that
     * takes resultType.
     */
    @Override void requestRecentBo(int resultType);
    @Override void uploadOxygenData();
    @Override void updateOxygenData();

    //Temperature
    @Override void requestTemperatureData(String date);
    @Override void requestRecentTempature();
    @Override void uploadTemperatureData();
    @Override void updateTemperatureData();

    //sleep
    @Override void updateSleepData();
    @Override void requestSleepData(String date);
    @Override void requestSleepData(String startDate, String endDate);
    @Override void requestRecentSleep();
    @Override void uploadSleepData();
    @Override void deleteSleepData(String date);

    //Step
    @Override void requestStepData(String date);
    @Override void requestStepData(String startDate, String endDate);
    @Override void deleteStepData(String date);
    @Override void uploadStepData();
    @Override void updateStepData();

    //Sport
    @Override void requestSportData(String date);
    @Override void requestSportData(String startDate, String endDate);
    @Override void requestSportDataFromDaoLatest();
    @Override void updateSportData();
    @Override void uploadSportData();
    /**
     * Accepts a raw List, so element types are not checked at compile time. The no-argument
     * overload above takes no list.
     */
    @Override void uploadSportData(List sportDetailDataList);
    @Override void uploadSportImage();
    @Override void uploadSportNeedAnalysisData();
    @Override void requestRecentSport();

    //Medal
    @Override void queryMedal();
    @Override void downloadMedal();
    @Override void uploadMedal(List medalDataList);
    @Override void saveMedal(MedalData medalData);
    @Override List queryMedal(int type);
    @Override List queryMedal(String uuid, int type);
    @Override List queryMedal(boolean isTarget, int type);

    @Override void clearDialData();

    /*-----------------------------Weight s-----------------------------------*/
    @Override void queryWeight();
    @Override void deleteAllWeight();
    @Override void saveWeight(Weight weight);
    @Override void downloadWeight(long startUtc, long endUtc);
    /*-----------------------------Weight e-----------------------------------*/


    /*-----------------------------WeightPlan s-----------------------------------*/
    @Override void downloadWeightPlan();
    @Override void saveWeightPlan(WeightPlan weightPlan);
    @Override void deleteWeightPlan();
    /*-----------------------------WeightPlan e-----------------------------------*/

    /*-----------------------------QrCode s-----------------------------------*/
    @Override void uploadQrCode(String content, int qrCodeType, int gatewayId, int platformId, int hardwareId, String imageFormat);
    @Override void clearQRCode(Integer deviceId);
    @Override void updateQRCode();
    /**
     * Takes an int and an Integer in the same positions as
     * SyncRepository.getQRCodeDataFromDao(int, Integer).
     */
    @Override void requestQRCodeData(int startTime, Integer deviceId);
    @Override void requestQRCodeData(Integer deviceId);
    //处理二维码
    @Override void handleQRCode(String uuid);
    @Override void updateFirmwareVersion(int deviceId, int firmwareSize);
    @Override void downloadFirmwareFile(List fileSizeList, String deviceName, List serverFileUrlList);

    /*-----------------------------Account s-----------------------------------*/
    @Override void loginAnonymously(String androidId);
    @Override void unbindDevice();
    @Override void findCurrentUser();
    @Override void getRecentEcg();
    @Override void pointComplete(int pointId, int eventType);
    /**
     * The mac comes after gatewayId and deviceId here, while in SyncRepository.bindDevice it comes
     * first. The second overload adds an authKey String at the end.
     */
    @Override void bindDevice(int gatewayId, int deviceId, String deviceMac, String deviceName, String versionName);
    @Override void bindDevice(int gatewayId, int deviceId, String deviceMac, String deviceName, String versionName, String authKey);
    @Override void uploadHeadImage(File image);
    @Override void updateUserInfo();
    @Override void findByUpdateTime();
    @Override void findByDevicePlanAndNumber(int number);

    @Override void loginPhone(String strPhone, String strPassword);
    @Override void registerPhone(String strPhone, String strPassword, String strVerificationCode, String imageCode);
    /**
     * The first parameter is an int areaCode, in the same position as the int in SyncRepository's
     * version.
     */
    @Override void sendRegisterPhoneVerifyCode(int areaCode, String strPhone, String token);
    @Override void sendRegisterPhoneVerifyCodeV2(int areaCode, String strPhone, String token);
    @Override void checkPhoneVerifyCode(int areaCode, String strPhone, String strVerificationCode, String token);
    @Override void updatePasswordByPhone(String strPhone, String strVerificationCode, String strPassword, String token);

    @Override void loginEmail(String strEmail, String strPassword);
    @Override void registerEmail(String strEmail, String strPassword, String strVerificationCode);
    @Override void sendRegisterEmailVerifyCode(String strEmail);
    @Override void checkEmailVerifyCode(String strEmail, String strVerificationCode);

    @Override void loginFacebook(String account_token);
    @Override void loginGoogle(String account_token);
    @Override void loginQQ(String account_uid, String qq_token);
    @Override void loginTwitter(String twitter_token);
    @Override void loginWeChat(String weChat_uid);
    @Override void loginGoogleWithId(String loginType, String account_uid, String account_token);
    @Override void loginEmailVerCode(String strEmail, String strVerificationCode);
    @Override void loginPhoneVerCode(String phoneNumber, String smsVerifyCode, String areaCode);
    @Override void loginOneStep(String phoneNumber, String smsVerifyCode);
    @Override void requestMenstrual(String startDate, String endDate);
    @Override void getMensturalHistory();
    @Override void checkRegisterEmail(String strEmail);
    @Override void checkForgetEmail(String strEmail);
    @Override void sendForgetEmailVerifyCode(String strEmail);
    @Override void updatePasswordByEmail(String strEmail, String strVerificationCode, String strPassword);
    /**
     * Takes two Strings, while the repository version takes four.
     */
    @Override void getAuthInfo(String platform, String authCode);
    @Override void cancelAccount();

    /*-----------------------------Account e-----------------------------------*/
    @Override void requestAppConfig();
    @Override void getOfflineMap();
    @Override void queryAllSport();
    void queryAdapterDialface();

    /**
     * Callers of getHelpConfig through this interface get a deprecation warning. SyncRepository's
     * getHelpConfig is not marked deprecated.
     */
    @Deprecated
    @Override void getHelpConfig();//获取帮助列表

    @Override void queryBanner(String sleepID, String requestUrl, int ver, int platform);

    @Override void getStravaOauthToken(String code); //获取Strava授权码
    /*-----------------------------Course s-----------------------------------*/
    @Override void queryCourse(String weekDay);
    /*-----------------------------Course e-----------------------------------*/
}
