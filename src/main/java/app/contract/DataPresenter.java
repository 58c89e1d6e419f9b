/*
 * Extends DataRequestPresenter and restates almost all of its methods, covering attach and detach,
 * many date-keyed and recent-value requests, local update and upload calls, QR code, firmware,
 * dial, weight and medal operations, and account login and registration. Every method returns void
 * except the three parameterised queryMedal overloads, which return a raw List, so other results
 * must reach the caller some way other than a return value. Four methods carry no @Override, so
 * the compiler does not check them against a supertype: downloadFirmwareFile(String), both
 * dialInstallSucceedUpload overloads and saveDial.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;
import com.cylalia.lib_core.bean.dao.SportDetailData;

public interface DataPresenter extends DataRequestPresenter {
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentHeart(int time);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentBlood(int time);

    /**
     * requestRecentGlucose has three overloads: an int time, no argument, and a GlucoseData plus a
     * time. Java picks one from the argument list at compile time, so a single int argument
     * selects this one.
     */
    @Override
    void requestRecentGlucose(int time);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(GlucoseData dataGlucose, int time);

    @Override
    void requestRecentBo(int time);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentTempature();

    @Override
    void updateStepData();

    @Override
    void updateHeartData();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    @Override
    void updateBloodData();

    @Override
    void updateGlucoseData();

    @Override
    void updateOxygenData();

    @Override
    void updateTemperatureData();

    /**
     * Range form of the step request. The single-date overload further down takes only startDate.
     * Dates are plain Strings, so this interface checks neither their format nor that startDate
     * precedes endDate.
     */
    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestStepData(String startDate);

    @Override
    void requestSleepData(String startDate);

    @Override
    void requestHeartData(String startDate);

    @Override
    void requestSportData(String startDate);


    @Override
    void requestBloodData(String startDate);


    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String startDate);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestOxygenData(String startDate);

    @Override
    void requestOxygenData(String startDate, String endDate);

    /**
     * Takes language and type strings plus two int bounds. Nothing here requires start to be at
     * most end.
     */
    @Override
    void queryBanner(String language, String type, int start, int end);

    @Override
    void findCurrentUser();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestAppConfig();

    /**
     * qrId is a boxed Integer, so a caller may pass null here and in clearQRCode. uploadQrCode
     * takes the id as a primitive int and cannot receive null.
     */
    @Override
    void requestQRCodeData(Integer qrId);

    @Override
    void clearQRCode(Integer qrId);

    @Override
    void uploadQrCode(String url, int type, int qrId, int imgHeight, int imgDensity, String imgPath);

    @Override
    void handleQRCode(String value);

    @Override
    void getAuthInfo(String code, String type);

    @Override
    void updateUserInfo();

    @Override
    void updateQRCode();

    @Override
    void findByDevicePlanAndNumber(int number);

    @Override
    @Deprecated
    void getHelpConfig();

    /**
     * Two-argument form of requestQRCodeData. A call like requestQRCodeData(5) still resolves to
     * the Integer overload above by boxing, because that is the only one with a single parameter.
     */
    @Override
    void requestQRCodeData(int type, Integer qrCodeId);

    void downloadFirmwareFile(String token);

    /**
     * Takes two separate String lists and one directory. Any pairing between fileList and urlList
     * entries is left to the implementation.
     */
    @Override
    void downloadFirmwareFile(List<String> fileList, String fileDir, List<String> urlList);

    @Override
    void clearDialData();

    @Override
    void downloadWeight(long creationTime, long updateTime);

    @Override
    void downloadWeightPlan();

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void saveWeight(Weight weightData);

    @Override
    void getOfflineMap();

    @Override
    void pointComplete(int platform, int points);

    @Override
    void findByUpdateTime();

    @Override
    void loginWeChat(String code);

    @Override
    void loginFacebook(String code);

    @Override
    void loginTwitter(String code);

    @Override
    void loginQQ(String token, String openId);

    @Override
    void loginGoogle(String code);

    /**
     * Variant of loginGoogle that passes an idToken and an email along with the code.
     */
    @Override
    void loginGoogleWithId(String code, String idToken, String email);

    @Override
    void loginPhone(String account, String password);

    @Override
    void loginEmail(String account, String password);

    @Override
    void loginOneStep(String account, String password);

    @Override
    void loginEmailVerCode(String account, String password);

    /**
     * captchaVerifyParam appears on loginPhoneVerCode, registerPhone, both
     * sendRegisterPhoneVerifyCode variants, checkPhoneVerifyCode and updatePasswordByPhone, and on
     * none of the email methods.
     */
    @Override
    void loginPhoneVerCode(String account, String password, String captchaVerifyParam);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void registerPhone(String account, String password, String code, String captchaVerifyParam);

    @Override
    void registerEmail(String account, String password, String code);

    /**
     * countryCode is an int while phone is a String, so leading zeros can survive in the number
     * but not in the country code.
     */
    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String captchaVerifyParam);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String captchaVerifyParam);

    @Override
    void sendRegisterEmailVerifyCode(String account);

    @Override
    void sendForgetEmailVerifyCode(String account);

    @Override
    void checkRegisterEmail(String account);

    @Override
    void checkForgetEmail(String account);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String verifyCode, String captchaVerifyParam);

    @Override
    void checkEmailVerifyCode(String account, String verifyCode);

    @Override
    void updatePasswordByPhone(String account, String newPassword, String verifyCode, String captchaVerifyParam);

    @Override
    void updatePasswordByEmail(String account, String newPassword, String verifyCode);

    @Override
    void deleteSleepData(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void cancelAccount();

    @Override
    void queryMedal();

    @Override
    void downloadMedal();

    @Override
    void uploadMedal(List<MedalData> upLoadList);

    @Override
    void saveMedal(MedalData sourceMedal);

    /**
     * These three overloads return a raw List, so callers get Object elements and must cast. They
     * differ from the void queryMedal() above only by their parameters, since Java overloads
     * cannot differ by return type alone.
     */
    @Override
    List queryMedal(boolean isUploaded, int needSave);

    @Override
    List queryMedal(int needSave);

    @Override
    List queryMedal(String mac, int needSave);

    @Override
    void queryWeight();

    /**
     * Takes no argument, unlike bindDevice, which takes a mac, so the device it acts on is not
     * chosen by this call.
     */
    @Override
    void unbindDevice();

    @Override
    void requestTemperatureData(String date);

    @Override
    void requestMenstrual(String startTime, String endTime);

    @Override
    void getMensturalHistory();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void updateFirmwareVersion(int target, int cmd);

    @Override
    void uploadHeadImage(File file);

    @Override
    void queryAllSport();

    @Override
    void queryCourse(String liveType);

    /**
     * bindDevice comes in a five-argument form and a six-argument form that adds sn. The other
     * parameters are identical, so a caller with no sn value can use this shorter one.
     */
    @Override
    void bindDevice(int shose, int qualityType, String mac, String version, String deviceName);

    @Override
    void bindDevice(int shose, int qualityType, String mac, String version, String deviceName, String sn);

    void dialInstallSucceedUpload(long dialId, String dialVersion);

    void dialInstallSucceedUpload(long dialId, String dialVersion, int progress, String dialType);

    @Override
    void uploadSportData();

    @Override
    void uploadStepData();

    @Override
    void uploadSleepData();

    @Override
    void uploadHeartData();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadTemperatureData();

    // ECG 电子心电接口
    @Override
    void getRecentEcg();

    @Override
    void uploadSportNeedAnalysisData();

    /**
     * Overloads the no-argument uploadSportData with an explicit list of SportDetailData records.
     */
    @Override
    void uploadSportData(List<SportDetailData> list);

    @Override
    void uploadSportImage();

    void saveDial(WatchFaceData watchFaceData);
}
