/*
 * Declares the request side of a health-data presenter, covering QR codes, medals, weight, step,
 * sport, sleep, heart, blood, glucose, oxygen and temperature records, menstrual history, login
 * and registration, and firmware download. Every member except six QR-code methods, the
 * saveQRCodeData, clearQRCodeData and requestQRCode overloads, re-declares a DataRequestPresenter
 * method under @Override, which pins its signature to that parent. The three queryMedal overloads
 * that take arguments return a raw List. All other methods are void, so a caller gets no result
 * from the call itself.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface HealthDataPresenter6 extends DataRequestPresenter {
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void handleQRCode(String result);

    /**
     * 保存二维码-json
     */
    void saveQRCodeData(String deviceName, int androiddeviceId, int iosDeviceId, String jsonStr);

    /**
     * 保存二维码-网址
     */
    void saveQRCodeData(String url, int androidDeviceId, int iosDeviceId);

    void clearQRCodeData(int deviceId);

    void clearQRCodeData(int androidDeviceId, int iOSDeviceId);

    /**
     * The second id is a boxed Integer, so a caller can pass null for it, while the Android id is
     * a primitive int and cannot be null.
     */
    @Override
    void requestQRCodeData(int androidDeviceId, Integer iOSDeviceId);

    /**
     * A call such as requestQRCodeData(5) matches only this one-argument overload and boxes 5 into
     * an Integer.
     */
    @Override
    void requestQRCodeData(Integer androidDeviceId);

    @Override
    void clearQRCode(Integer clearDeviceID);

    void requestQRCode(int codeType);

    void requestQRCode(int androidCodeType, int iOSCodeType);

    @Override
    void updateQRCode();

    /**
     * All five identifying values travel together in one call: two platform device ids, two
     * platform code types and a device name.
     */
    @Override
    void uploadQrCode(String qrCode, int androidDeviceId, int iosDeviceId, int androidCodeType, int iosCodeType, String deviceName);

    @Override
    void saveMedal(MedalData medalData);

    /**
     * medalDataList is a raw List, so the compiler cannot check element types and callers passing
     * a typed list get an unchecked warning.
     */
    @Override
    void uploadMedal(List medalDataList);

    @Override
    void downloadMedal();

    @Override
    void queryMedal();

    /**
     * Of the four queryMedal forms, only the no-argument one is void. queryMedal(0) selects this
     * int overload, queryMedal(true, 0) the boolean one and queryMedal("x", 0) the String one.
     */
    @Override
    List queryMedal(int startIndex);

    @Override
    List queryMedal(boolean isUpLoad, int startIndex);

    @Override
    List queryMedal(String dataType, int startIndex);

    @Override
    void pointComplete(int adType, int adPage);

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void uploadHeadImage(File file);

    @Override
    void queryWeight();

    @Override
    void queryBanner(String type, String language, int pageIndex, int pageSize);

    @Override
    void queryCourse(String type);

    @Override
    void findCurrentUser();

    @Override
    void updateUserInfo();

    @Override
    void bindDevice(int deviceType, int deviceId, String deviceName, String macAddress, String version);

    /**
     * This overload differs from the five-argument bindDevice only by the trailing extra String,
     * so argument count alone selects it.
     */
    @Override
    void bindDevice(int deviceType, int deviceId, String deviceName, String macAddress, String version, String extra);

    @Override
    void unbindDevice();

    @Override
    void uploadSportData(List sportDataList);

    @Override
    void uploadSportData();

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void updateSportData();

    /**
     * The data-request families for sport, step, heart, blood, glucose, sleep and oxygen each pair
     * a start/end date range with a single-date overload, both as String values; the argument
     * count picks the range or the one-day form.
     */
    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestSportData(String date);

    @Override
    void uploadStepData();

    @Override
    void updateStepData();

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestStepData(String date);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleepData(String date);

    @Override
    void uploadHeartData();

    @Override
    void updateHeartData();

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestHeartData(String date);

    @Override
    void uploadBloodData();

    @Override
    void updateBloodData();

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestBloodData(String date);

    @Override
    void uploadGlucoseData();

    @Override
    void updateGlucoseData();

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestSleepData(String date);

    @Override
    void requestTemperatureData(String date);

    @Override
    void requestRecentTempature();

    @Override
    void uploadTemperatureData();

    @Override
    void updateTemperatureData();

    @Override
    void uploadSleepData();

    @Override
    void queryAllSport();

    @Override
    void updateSleepData();

    @Override
    void uploadOxygenData();

    @Override
    void updateOxygenData();

    @Override
    void requestOxygenData(String startDate, String endDate);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentHeart(int heartId);

    @Override
    void requestRecentBo(int boId);

    @Override
    void requestRecentBlood(int bloodId);

    /**
     * requestRecentGlucose has three forms: none, an int id, or a GlucoseData plus int id. A call
     * requestRecentGlucose(null, 1) can only bind to the GlucoseData form.
     */
    @Override
    void requestRecentGlucose(int glucoseId);

    @Override
    void requestRecentGlucose(GlucoseData glucose, int id);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void findByUpdateTime();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * Unlike the String dates used by the other download and request methods, the weight range
     * takes long start and end times.
     */
    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int planNumber);

    @Override
    void getOfflineMap();

    @Override
    void clearDialData();

    @Override
    void cancelAccount();

    @Override
    void requestAppConfig();

    /**
     * The area code is a String here but an int in the two sendRegisterPhoneVerifyCode methods
     * below, and codeType is an int here but a String there, so callers must convert between the
     * forms.
     */
    @Override
    void checkPhoneVerifyCode(int codeType, String verifyCode, String account, String mobileAreaCode);

    @Override
    void sendRegisterPhoneVerifyCode(int mobileAreaCode, String account, String codeType);

    @Override
    public void sendRegisterPhoneVerifyCodeV2(int mobileAreaCode, String account, String codeType);

    @Override
    void checkRegisterEmail(String account);

    @Override
    void sendRegisterEmailVerifyCode(String account);

    @Override
    void checkEmailVerifyCode(String codeType, String verifyCode);

    @Override
    void checkForgetEmail(String account);

    @Override
    void sendForgetEmailVerifyCode(String account);

    @Override
    void registerPhone(String account, String pwd, String verifyCode, String mobileAreaCode);

    @Override
    void updatePasswordByPhone(String account, String pwd, String verifyCode, String mobileAreaCode);

    @Override
    void registerEmail(String account, String pwd, String verifyCode);

    @Override
    void updatePasswordByEmail(String account, String pwd, String verifyCode);

    @Override
    void loginPhone(String phone, String verifyCode);

    @Override
    void getAuthInfo(String token, String platform);

    @Override
    void loginEmail(String phone, String verifyCode);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void loginPhoneVerCode(String phone, String verifyCode, String mobileAreaCode);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginEmailVerCode(String phone, String verifyCode);

    @Override
    void loginGoogle(String idToken);

    @Override
    void loginGoogleWithId(String serverAuthCode, String idToken, String userId);

    @Override
    void loginQQ(String idToken, String userId);

    @Override
    void loginFacebook(String idToken);

    @Override
    void loginTwitter(String idToken);

    @Override
    void loginWeChat(String idToken);

    @Override
    void loginOneStep(String verifyCode, String token);

    /**
     * Callers of this method, and implementers of it, get a deprecation warning from the compiler.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getRecentEcg();

    @Override
    void getMensturalHistory();

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void updateFirmwareVersion(int deviceType, int version);

    /**
     * urlList and fileNameList are raw Lists passed side by side with one destination directory
     * path; nothing in the signature enforces that they have equal length.
     */
    @Override
    void downloadFirmwareFile(List urlList, String destPath, List fileNameList);

}
