/*
 * Declares, as a subtype of DataRequestPresenter, the calls for login and registration,
 * verification codes, device binding, per-day and date-range health-data requests, uploads and
 * updates, medals, weight plans, QR codes and firmware downloads. Every method here carries
 * @Override, so the compiler checks each one against that parent or its supertypes, and the
 * interface adds no abstract method of its own. WristbandDataCallback extends the same parent, so
 * one class implementing both satisfies each signature they share with a single body.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface CloudCallback extends DataRequestPresenter {


    @Override
    void bindDevice(int productId, int version, String type, String mac, String cfYDevCode);

    /**
     * Adds firmwareVersion after cfYDevCode. The String parameters before it share one type, so a
     * call that passes type and mac in swapped order still compiles.
     */
    @Override
    void bindDevice(int productId, int version, String type, String mac, String cfYDevCode, String firmwareVersion);

    /**
     * The raw List leaves element types unchecked at the call. A wrong element type shows up only
     * where an implementation casts it, as a ClassCastException.
     */
    @Override
    void uploadSportData(List list);



    @Override
    void deleteSleepData(String date);

    @Override
    void deleteStepData(String date);

    @Override
    void cancelAccount();

    @Override
    void checkEmailVerifyCode(String email, String verifyCode);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkPhoneVerifyCode(int type, String areaCode, String phone, String verifyCode);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void clearDialData();

    /**
     * The boxed Integer admits null, unlike the int type parameters elsewhere, and an int argument
     * autoboxes.
     */
    @Override
    void clearQRCode(Integer type);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    /**
     * firmwareList and fileList share the raw List type, so a call with the two swapped compiles.
     */
    @Override
    void downloadFirmwareFile(List firmwareList, String savePath, List fileList);

    @Override
    void downloadMedal();

    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int number);

    @Override
    void findByUpdateTime();

    @Override
    void findCurrentUser();

    @Override
    void getAuthInfo(String platform, String code);

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getMensturalHistory();

    @Override
    void getOfflineMap();

    @Override
    void getRecentEcg();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void handleQRCode(String content);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginEmailVerCode(String email, String verifyCode);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginGoogleWithId(String id, String name, String email);

    @Override
    void loginOneStep(String loginToken, String accessToken);

    @Override
    void loginPhone(String phone, String password);

    @Override
    void loginPhoneVerCode(String areaCode, String phone, String verifyCode);

    @Override
    void loginQQ(String openId, String accessToken);

    @Override
    void loginTwitter(String token);

    @Override
    void loginWeChat(String code);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void pointComplete(int pointId, int value);

    @Override
    void queryAllSport();

    @Override
    void queryBanner(String language, String position, int page, int size);

    @Override
    void queryCourse(String type);

    /**
     * There are four queryMedal overloads: three return a raw List, and the one with no arguments
     * returns nothing. queryMedal(3) resolves here, queryMedal(true, 3) goes to the boolean form,
     * and queryMedal(null, 3) goes to the String form, since null cannot be a boolean.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String date, int type);

    @Override
    List queryMedal(boolean achieved, int type);

    @Override
    void queryMedal();

    @Override
    void queryWeight();

    @Override
    void registerEmail(String email, String password, String verifyCode);

    @Override
    void registerPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    void requestAppConfig();

    @Override
    void requestBloodData(String date);

    /**
     * Each per-day request is paired with a startDate and endDate range form. Both bounds are
     * String, so reversed bounds compile.
     */
    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startDate, String endDate);

    @Override
    void requestQRCodeData(int deviceType, Integer type);

    /**
     * requestQRCodeData(2) lands here by autoboxing, since the other overload needs two arguments.
     * That overload puts deviceType before type, the reverse of saveQRCodeData in
     * WristbandDataCallback.
     */
    @Override
    void requestQRCodeData(Integer type);

    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentBo(int count);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int count);

    /**
     * This is the only recent-data request that takes a GlucoseData. requestRecentGlucose(null, 5)
     * still resolves here, because no other overload has two parameters.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int count);

    @Override
    void requestRecentHeart(int count);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentTempature();

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestTemperatureData(String date);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int type, String areaCode, String phone);

    /**
     * It has the same parameter list as sendRegisterPhoneVerifyCode, so only the name selects
     * between the two.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int type, String areaCode, String phone);

    @Override
    void unbindDevice();

    @Override
    void updateBloodData();

    @Override
    void updateFirmwareVersion(int productId, int version);

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updatePasswordByEmail(String email, String password, String verifyCode);

    @Override
    void updatePasswordByPhone(String areaCode, String phone, String password, String verifyCode);

    @Override
    void updateQRCode();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void updateUserInfo();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeadImage(File file);

    @Override
    void uploadHeartData();

    @Override
    void uploadMedal(List medals);

    @Override
    void uploadOxygenData();

    /**
     * type, x, y and size are four int parameters in a row, so a misordered call compiles.
     */
    @Override
    void uploadQrCode(String content, int type, int x, int y, int size, String path);

    @Override
    void uploadSleepData();

    /**
     * This is the no-argument counterpart of uploadSportData(List), and overload resolution picks
     * between them by argument count.
     */
    @Override
    void uploadSportData();

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadStepData();

    @Override
    void uploadTemperatureData();
}
