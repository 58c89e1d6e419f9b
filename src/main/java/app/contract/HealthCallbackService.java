/*
 * Restates, with @Override on each, methods already declared through DataRequestPresenter,
 * covering login and registration, device binding, health-metric requests and uploads, sync,
 * medals, weight, QR codes and firmware. Because every method carries @Override, each signature
 * must match one inherited through DataRequestPresenter or the file does not compile, so changing
 * a signature here means changing the parent as well. Almost every method returns void, so
 * outcomes cannot come back as return values; only three queryMedal overloads hand back a raw List
 * directly.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

/**
 * Adds no members of its own, so an implementer owes exactly the methods inherited from
 * DataRequestPresenter; re-declaring them leaves what must be implemented unchanged.
 */
public interface HealthCallbackService extends DataRequestPresenter {

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void unbindDevice();

    /**
     * The two bindDevice overloads are told apart by argument count: five arguments select this
     * one, and six, with the trailing tagYn String, select the next.
     */
    @Override
    void bindDevice(int address1, int address2, String address3, String mainDeviceKey, String subDeviceKey);

    @Override
    void bindDevice(int hardwarePlatform, int panlev, String id, String mainDeviceKey, String subDeviceKey, String tagYn);

    @Override
    void getAuthInfo(String mainType, String authCode);

    /**
     * The parameter is a raw List, so the compiler checks no element type and a list of the wrong
     * elements is accepted at the call.
     */
    @Override
    void uploadSportData(List sportDataList);

    @Override
    void uploadSportData();

    /**
     * The request methods for heart, sport, sleep, step, oxygen, blood and glucose data each pair
     * a one-String tag form with a two-String start/end-time form; requestHeartData("a") picks the
     * tag form, requestHeartData("a", "b") the range form, and the two Strings are positional, so
     * swapping start and end is not caught by the compiler.
     */
    @Override
    void requestHeartData(String startTime,String endTime);

    @Override
    void uploadHeadImage(File file);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void getMensturalHistory();

    @Override
    void requestSportData(String tag);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void clearDialData();

    @Override
    void updateSportData();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void cancelAccount();

    @Override
    void handleQRCode(String qrCode);

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int type);

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void updateFirmwareVersion(int updateFlag, int  versionCode);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void findCurrentUser();

    /**
     * Three requestRecentGlucose overloads exist: no arguments, an int page number, or a
     * GlucoseData plus page number.
     */
    @Override
    void requestRecentGlucose(int pageNum);

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int pageNum);

    @Override
    void deleteAllWeight();

    /**
     * The boxed Integer accepts null here, unlike the primitive int parameters elsewhere.
     */
    @Override
    void clearQRCode(Integer qrcodeId);

    @Override
    void uploadStepData();

    @Override
    void requestTemperatureData(String tag);

    @Override
    void loginEmail(String email, String password);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void uploadTemperatureData();

    @Override
    void requestMenstrual(String requestTime, String res);

    @Override
    void requestOxygenData(String startTime,String endTime);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phoneNumber, String verCode, String phone);

    @Override
    void deleteSleepData(String tag);

    @Override
    void loginAnonymously(String deviceMac);

    @Override
    void updatePasswordByEmail(String email, String verifyCode, String newPassword);

    @Override
    void updatePasswordByPhone(String phone, String verifyCode, String newPassword, String nation);

    /**
     * Both lists are raw, so neither urls nor names gets an element-type check at compile time.
     */
    @Override
    void downloadFirmwareFile(List urls,String savePath,List names);

    @Override
    void queryAllSport();

    @Override
    void updateQRCode();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateGlucoseData();

    @Override
    void checkRegisterEmail(String email);

    @Override
    void requestRecentOxygen();

    @Override
    void updateTemperatureData();

    @Override
    void uploadQrCode(String content, int width, int height, int margin, int logoResId, String logoUrl);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestSleepData(String tag);

    @Override
    void requestRecentSleep();

    @Override
    void queryCourse(String courseId);

    @Override
    void queryBanner(String bannerType, String language, int pageNum, int pageSize);

    @Override
    void uploadBloodData();

    @Override
    void requestRecentHeart(int pageNum);

    @Override
    void requestRecentBlood(int pageNum);

    @Override
    void getOfflineMap();

    @Override
    void updateSleepData();

    @Override
    void uploadSleepData();

    @Override
    void deleteStepData(String tag);

    @Override
    void registerPhone(String phone, String password, String code, String nation);

    @Override
    void queryWeight();

    @Override
    void loginGoogleWithId(String token, String accessToken, String uid);

    /**
     * Unlike the void methods around it, this queryMedal overload returns a raw List whose items
     * arrive as Object; queryMedal(3) selects this int form, queryMedal(true, 3) the boolean form,
     * queryMedal("3", 1) the String-level form, and the no-argument overload returns nothing.
     */
    @Override
    List queryMedal(int level);

    @Override
    void queryMedal();

    @Override
    void updateStepData();

    @Override
    void updateBloodData();

    @Override
    List queryMedal(boolean hasIcon, int level);

    @Override
    void requestRecentTempature();

    @Override
    void pointComplete(int orderType, int pointType);

    @Override
    void loginWeChat(String code);

    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadMedal();

    @Override
    List queryMedal(String level, int type);

    @Override
    void loginPhoneVerCode(String phone, String verCode, String nation);

    @Override
    void loginGoogle(String code);

    @Override
    void uploadGlucoseData();

    @Override
    void deleteWeightPlan();

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phoneNumber, String verCode);

    @Override
    void loginFacebook(String code);

    @Override
    void uploadMedal(List medalDataList);

    @Override
    void requestRecentSport();

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void requestRecentGlucose();

    @Override
    void getRecentEcg();

    @Override
    void registerEmail(String email, String verifyCode, String pwd);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkEmailVerifyCode(String email, String number);

    @Override
    void requestStepData(String tag);

    @Override
    void loginQQ(String mainType, String authCode);

    @Override
    void loginTwitter(String mainType);

    @Override
    void requestAppConfig();

    @Override
    void requestRecentBo(int pageNum);

    @Override
    void saveWeight(Weight item);

    @Override
    void requestBloodData(String startTime,String endTime);

    @Override
    void updateUserInfo();

    @Override
    void loginPhone(String phone, String password);

    @Override
    void downloadWeightPlan();

    @Override
    void requestOxygenData(String tag);

    @Override
    void uploadOxygenData();

    @Override
    void requestHeartData(String tag);

    @Override
    void loginOneStep(String mainType, String authCode);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void requestBloodData(String tag);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phoneNumber, String verCode);

    @Override
    void saveWeightPlan(WeightPlan item);

    @Override
    void loginEmailVerCode(String phone, String password);

    @Override
    void uploadSportImage();

    @Override
    void requestGlucoseData(String tag);

    @Override
    void uploadHeartData();

    /**
     * An int and an Integer select this form, one Integer selects the next; the first parameter is
     * primitive, so passing a null Integer there throws NullPointerException during unboxing at
     * the call.
     */
    @Override
    void requestQRCodeData(int type, Integer qrCodeId);

    @Override
    void requestQRCodeData(Integer qrCodeId);
}
