/*
 * Declares, on top of DataRequestPresenter, the requests a caller can issue for account
 * registration and login, password recovery, profile, device binding and firmware, medals, QR
 * codes, menstrual history and each kind of health record. Only onRequestApps and the one-argument
 * downloadFirmwareFile are declared here without @Override. Most methods take fewer arguments than
 * the same-named HealthCloudApi methods; for example, the user id and record lists that
 * HealthCloudApi's upload methods take are not parameters here.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface HealthCloudView extends DataRequestPresenter {


    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void checkRegisterEmail(String email);
    @Override
    void registerEmail(String email,String password,String code);
    /**
     * The country code comes first here, whereas HealthCloudApi.registerPhone takes it last.
     */
    @Override
    void registerPhone(String countryCode,String phoneText,String password,String code);
    /**
     * The positions hold different values from HealthCloudApi.queryBanner: the second to fourth
     * arguments here are blankCode, pageIndex and pageSize, not userId, age and sex.
     */
    @Override
    void queryBanner(String code, String blankCode, int pageIndex, int pageSize);

    // 获取设备的固件，发送给服务器， 获取升级的app列表
    void onRequestApps();

    @Override
    void requestAppConfig();

    @Override
    void getAuthInfo(String appId,String device);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void checkEmailVerifyCode(String email,String verifyCOde);

    @Override
    void updatePasswordByEmail(String email,String password, String verifyCOde);

    @Override
    void checkPhoneVerifyCode(int countryId,String phoneNumber,String verifyCode,String codeType);

    @Override
    void sendRegisterPhoneVerifyCode(int countryID,String phoneNumber,String refreshType);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryID,String phoneNumber,String refreshType);

    @Override
    void updatePasswordByPhone(String email,String password, String verifyCOde,String countryCode);

    /**
     * This single-URL overload is new in this interface; the list-based overload below overrides
     * the parent declaration.
     */
    void downloadFirmwareFile(String url);

    @Override
    void loginOneStep(String mainWith, String token);

    @Override
    void loginEmail(String mainWith, String email);

    @Override
    void loginEmailVerCode(String mainWith, String code);

    @Override
    void loginPhone(String mainWith, String phone);

    /**
     * The country id comes first here, unlike HealthCloudApi.loginPhoneVerCode, which takes
     * countryCode last.
     */
    @Override
    void loginPhoneVerCode(String countryID, String mainWith, String code);

    @Override
    void loginAnonymously(String mainWith);

    @Override
    void loginGoogle(String mainWith);

    @Override
    void loginFacebook(String mainWith);

    @Override
    void loginWeChat(String mainWith);

    @Override
    void loginGoogleWithId(String mainWith,String code,String googleId);

    @Override
    void loginQQ(String access_token,String mainWith);

    /**
     * loginTwitter is the only login method here without a mainWith parameter.
     */
    @Override
    void loginTwitter(String token);

    /******************** 个人中心信息**********************/

    @Override
    void findByUpdateTime();

    @Override
    void updateUserInfo();

    @Override
    void uploadHeadImage(File file);

    @Override
    void findCurrentUser();

    @Override
    void findByDevicePlanAndNumber(int number);
    @Override
    void downloadFirmwareFile(List urlList,String bin,List targetFiles);

    @Override
    void bindDevice(int dataType,int deviceType,String browser,String os, String version);

    @Override
    void bindDevice(int dataType,int deviceType,String browser,String os, String version, String device);

    @Override
    void unbindDevice();

    @Override
    void updateFirmwareVersion(int versionCode, int deviceType);

    @Override
    void cancelAccount();


    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    @Deprecated
    void getHelpConfig();

    /**
     * Three queryMedal overloads return a List, and they are the only methods in this interface
     * that return a value; the no-argument overload returns void.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String achieveTime, int status);

    /**
     * The first argument here is a boolean, while HealthCloudApi's two-argument queryMedal takes
     * an int, so the two signatures do not match.
     */
    @Override
    List queryMedal(boolean type, int other);

    @Override
    void queryMedal();

    @Override
    void queryWeight();

    @Override
    void handleQRCode(String data);

    @Override
    void queryCourse(String code);

    @Override
    void pointComplete(int code, int type);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void uploadMedal(List medalDataList);

    @Override
    void requestTemperatureData(String yearMonthDay);

    @Override
    void updateTemperatureData();

    @Override
    void uploadTemperatureData();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    /**
     * No record id or time is passed, unlike HealthCloudApi.updateStepData(dataId,
     * recordTimeString, recordTimeLong). The same holds for the other no-argument update methods.
     */
    @Override
    void updateStepData();

    @Override
    void uploadStepData();

    @Override
    void deleteStepData(String id);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String yearMonthDay, String endDate);

    @Override
    void updateHeartData();

    @Override
    void uploadHeartData();

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void updateBloodData();

    @Override
    void uploadBloodData();
    @Override
    void requestSportData(String date);
    @Override
    void requestSportData(String beginData, String endData);
    @Override
    void queryAllSport();
    @Override
    void requestSportDataFromDaoLatest();
    @Override
    void updateSportData();

    @Override
    void uploadSportData();
    /**
     * This overload takes a raw List, so its element type is not checked at compile time; the
     * no-argument overload takes no records at all.
     */
    @Override
    void uploadSportData(List sportList);


    @Override
    void deleteSleepData(String id);
    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String beginData, String endDate);
    @Override
    void updateSleepData();
    @Override
    void uploadSleepData();
    @Override
    void uploadSportImage();

    @Override
    void requestRecentSport();
    @Override
    void requestRecentSleep();

    @Override
    void requestRecentHeart(int type);
    @Override
    void requestRecentTempature();
    @Override
    void requestRecentBlood(int type);
    @Override
    void requestRecentBo(int type);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);
    @Override
    void deleteWeightPlan();


    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void getRecentEcg();

    @Override
    void getOfflineMap();

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String beginData, String endDate);

    @Override
    void updateOxygenData();

    @Override
    void uploadOxygenData();

    @Override
    void downloadMedal();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentGlucose();

    /**
     * requestRecentGlucose has three overloads: no argument, a type, and a GlucoseData with a
     * type.
     */
    @Override
    void requestRecentGlucose(int type);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String beginData, String endDate);

    @Override
    void requestRecentGlucose(GlucoseData data, int type);

    @Override
    void uploadGlucoseData();

    @Override
    void updateGlucoseData();

    @Override
    void getMensturalHistory();

    @Override
    void requestMenstrual(String begindata, String endData);

    @Override
    void clearDialData();

    /**
     * The category is a boxed Integer, so null can be passed. HealthCloudApi.clearQRCode also
     * takes a userCode, which is not a parameter here.
     */
    @Override
    void clearQRCode(Integer category);

    @Override
    void requestQRCodeData(int status, Integer type);

    @Override
    void requestQRCodeData(Integer qrCodeId);

    /**
     * The order and types differ from HealthCloudApi.uploadQrCode. Here the error level is an int
     * in fourth place and a format string comes last; there, correctLevel is a String in last
     * place.
     */
    @Override
    void uploadQrCode(String content, int size, int height, int errorLevel, int margin, String format);

    @Override
    void updateQRCode();

    @Override
    void downloadWeightPlan();

    /**
     * The begin and end values are longs, matching the types of
     * HealthCloudApi.downloadWeight(started, endTime).
     */
    @Override
    void downloadWeight(long begin, long end);

}
