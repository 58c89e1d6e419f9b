/*
 * Declares the request side of a wearable-app contract. It covers account login, registration and
 * password reset, device binding and firmware, QR codes, medals, weight, and health data for
 * heart, sleep, step, sport, blood, glucose, oxygen and temperature. Nearly every method returns
 * void, so an implementation has to report outcomes by another route, and the callbacks in
 * WearView2 carry matching names for many of these requests. Only the three queryMedal overloads
 * that take arguments return a value directly.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface WearPresenter3 extends DataRequestPresenter {

    void onAttach();

    void onDetach();

    void getMensturalHistory();

    void pointComplete(int type, int point);

    void queryBanner(String language, String position, int page, int size);

    void queryCourse(String language);

    /**
     * Marked deprecated, so the compiler warns at each call site. Its counterpart
     * onResponseHelpConfig in WearView2 carries the same mark.
     */
    @Deprecated
    void getHelpConfig();

    /**
     * The version arrives as separate major and minor ints, unlike the single String version
     * argument of bindDevice.
     */
    void updateFirmwareVersion(int major, int minor);
    void findCurrentUser();

    void updateUserInfo();
    void deleteAllWeight();


    void queryAllSport();

    /**
     * Each login variant takes only the credentials its provider needs and returns nothing.
     * WearView2 declares onResponseLoginSuccess and onResponseLoginFail(String) as the named
     * counterparts.
     */
    void loginQQ(String openId, String accessToken);

    void loginWeChat(String code);

    void loginFacebook(String token);

    void loginTwitter(String token);

    void loginGoogle(String token);


    void loginPhone(String phone, String password);

    void loginEmail(String email, String password);

    void loginPhoneVerCode(String areaCode, String phone, String verifyCode);

    void loginEmailVerCode(String email, String verifyCode);

    void loginOneStep(String token, String accessCode);

    void loginAnonymously(String deviceId);

    void cancelAccount();

    void queryMedal();

    void registerEmail(String email, String password, String verifyCode);

    void registerPhone(String areaCode, String phone, String password, String verifyCode);

    void checkPhoneVerifyCode(int type, String areaCode, String phone, String verifyCode);

    void checkEmailVerifyCode(String email, String verifyCode);

    void checkRegisterEmail(String email);

    void sendRegisterPhoneVerifyCode(int type, String areaCode, String phone);

    /**
     * Has the same parameters as sendRegisterPhoneVerifyCode, so callers choose between the two by
     * name alone.
     */
    void sendRegisterPhoneVerifyCodeV2(int type, String areaCode, String phone);
    void loginGoogleWithId(String idToken,String email,String name);
    void sendRegisterEmailVerifyCode(String email);

    void updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    void updatePasswordByEmail(String email, String password, String verifyCode);

    void checkForgetEmail(String email);

    void sendForgetEmailVerifyCode(String email);

    void downloadMedal();

    /**
     * Unlike the no-argument queryMedal, this overload and the next two return a raw List. The
     * element type is therefore not checked at compile time, and callers must cast each item.
     */
    List queryMedal(int type);

    List queryMedal(boolean uploaded, int type);

    /**
     * The date travels as a String here and in the request methods below, and the interface does
     * not fix its format.
     */
    List queryMedal(String date, int type);

    void uploadMedal(List medals);


    void saveMedal(MedalData medalData);

    void uploadHeadImage(File file);

    void getRecentEcg();

    void saveWeight(Weight weight);

    void queryWeight();

    void saveWeightPlan(WeightPlan weightPlan);

    /**
     * Unlike the String dates elsewhere, this range uses two long values, and the interface leaves
     * the unit to the implementation.
     */
    void downloadWeight(long startTime, long endTime);

    void downloadWeightPlan();

    void deleteWeightPlan();

    void deleteSleepData(String date);

    void deleteStepData(String date);

    void findByUpdateTime();


    void requestAllSportData();

    void requestMenstrual(String startDate, String endDate);

    void unbindDevice();

    void bindDevice(int deviceType, int deviceId, String mac, String name, String version);

    /**
     * Adds one extra String after the same five parameters as the overload above, in the same
     * order.
     */
    void bindDevice(int deviceType, int deviceId, String mac, String name, String version, String extra);

    void uploadQrCode(String content, int type, int width, int height, int index, String name);

    void handleQRCode(String content);

    void updateQRCode();

    /**
     * Takes a boxed Integer, so null is a legal argument here and in both requestQRCodeData
     * overloads, unlike the int type parameters elsewhere.
     */
    void clearQRCode(Integer type);

    void requestQRCodeData(Integer type);

    void requestQRCodeData(int page, Integer type);

    void getOfflineMap();

    void clearDialData();

    void uploadHeartData();

    void uploadBloodData();

    void uploadGlucoseData();

    void uploadSleepData();

    void uploadStepData();

    void uploadTemperatureData();

    void uploadOxygenData();

    void uploadSportData();

    /**
     * Overloads the no-argument uploadSportData with an explicit raw List of records.
     */
    void uploadSportData(List sportData);

    void uploadSportNeedAnalysisData();

    void uploadSportImage();

    void updateBloodData();

    void updateGlucoseData();

    void updateTemperatureData();

    void updateOxygenData();

    void updateSportData();

    /**
     * requestSportData has five overloads: an int type, an int[] of types, one date String, a date
     * range, and a range plus a type. Java picks among them by argument types, so
     * requestSportData(3) binds to this int form and not to the array form.
     */
    void requestSportData(int sportType);
    
    void requestSportDataFromDaoLatest();

    void updateHeartData();

    void updateSleepData();

    void updateStepData();

    void requestHeartData(String date);

    void requestHeartData(String startDate, String endDate);

    void requestSportData(String date);

    void requestSportData(String startDate, String endDate);

    void requestSportData(String startDate, String endDate, int sportType);

    void requestSportData(int[] sportTypes);

    void requestOxygenData(String date);

    void requestOxygenData(String startDate, String endDate);

    void requestBloodData(String date);

    void requestBloodData(String startDate, String endDate);

    void requestStepData(String date);

    void requestStepData(String startDate, String endDate);

    void requestGlucoseData(String date);

    void requestGlucoseData(String startDate, String endDate);

    void requestSleepData(String date);

    void requestSleepData(String startDate, String endDate);

    /**
     * Temperature has only a single-date form, while heart, sport, oxygen, blood, step, glucose
     * and sleep also take a start and end date.
     */
    void requestTemperatureData(String date);

    void requestAppConfig();

    void requestRecentHeart(int count);

    void requestRecentOxygen();

    void requestRecentSport();

    void requestRecentGlucose();

    void requestRecentGlucose(int count);

    /**
     * Adds a GlucoseData argument to the count-only form above.
     */
    void requestRecentGlucose(GlucoseData glucoseData, int count);

    void requestRecentTempature();
    void requestRecentSleep();
    void requestRecentBlood(int count);

    void requestRecentBo(int count);

    /**
     * Takes URLs and file names as two separate raw Lists plus one directory path, and the
     * signature does not tie their lengths together.
     */
    void downloadFirmwareFile(List urls, String dirPath, List fileNames);


    void findByDevicePlanAndNumber(int plan);

    void getStravaOauthToken(String code);
    /**
     * WearView2.onAuthInfoCallBack hands back the same platform String together with a token and a
     * user id.
     */
    void getAuthInfo(String platform,String code);
}
