/*
 * Declares the request-side operations for device binding, health-data sync, medals, weight,
 * sign-in and QR codes, each re-declared with @Override from a supertype. Every method returns
 * void except the three List-returning queryMedal overloads, so the outcome of most calls is not
 * handed back through these signatures. Many methods take fewer arguments than their RxDataService
 * counterparts, such as unbindDevice() against unbindDevice(String deviceId) or updateSportData()
 * against updateSportData(deviceId, userId, version). An implementation that forwards to those
 * methods must supply the missing values itself. Because of @Override, each signature here must
 * match the supertype exactly or compilation fails.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface CallbackDataService extends DataRequestPresenter {

    @Override
    void onAttach();

    @Override
    void onDetach();

    /**
     * 获取离线地图包
     */
    @Override
    void getOfflineMap();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void handleQRCode(String qrCode);

    @Override
    void unbindDevice();

    /**
     * The order differs from RxDataService.bindDevice, which takes a String deviceId and puts
     * macAddress before deviceName. Both of those are Strings, so a positional mix-up still
     * compiles and passes the wrong value.
     */
    @Override
    void bindDevice(int deviceId, int mode, String deviceName, String macAddress, String account, String skus);

    @Override
    void bindDevice(int deviceId, int mode, String deviceName, String macAddress, String account);

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    @Override
    void getAuthInfo(String type, String serialNo);

    @Override
    void updateUserInfo();

    @Override
    void updateFirmwareVersion(int subDeviceType, int upgradeType);

    /**
     * Both lists are raw types, so the compiler checks no element type, and a wrong element only
     * fails when it is later cast.
     */
    @Override
    void downloadFirmwareFile(List firmwareList, String version, List filePaths);

    @Override
    void requestRecentSport();

    @Override
    void requestTemperatureData(String userId);

    @Override
    void updateTemperatureData();

    @Override
    void updateSportData();

    @Override
    void uploadSportData();

    /**
     * Takes a raw List while RxDataService.uploadMedal expects List<MedalData>. Passing one to the
     * other is an unchecked conversion, so a wrong element type is not caught at compile time.
     */
    @Override
    void uploadMedal(List medals);

    @Override
    void uploadSportImage();

    @Override
    void downloadMedal();

    @Override
    void getRecentEcg();

    /**
     * The List overloads are picked by static argument types. queryMedal(3) selects (int type),
     * queryMedal("u1", 3) selects (String, int) and queryMedal(true, 3) selects (boolean, int),
     * while the no-argument queryMedal() returns nothing.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String userId, int type);

    @Override
    List queryMedal(boolean achieved, int type);

    @Override
    void queryMedal();

    @Override
    void queryAllSport();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadSportData(List sportDataList);

    @Override
    void uploadTemperatureData();

    @Override
    void requestRecentTempature();

    @Override
    void requestGlucoseData(String userId);

    @Override
    void requestGlucoseData(String userId, String date);

    @Override
    void updateGlucoseData();

    @Override
    void uploadGlucoseData();

    @Override
    void requestRecentGlucose();

    /**
     * The overloads are told apart by their arguments: none, a GlucoseData with an int index, or a
     * single int count. For example, requestRecentGlucose(7) resolves to the count form.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int index);

    @Override
    void requestRecentGlucose(int count);

    @Override
    void requestBloodData(String userId);

    @Override
    void requestBloodData(String userId, String date);

    @Override
    void updateBloodData();

    @Override
    void uploadBloodData();

    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentBo(int count);

    @Override
    void updateOxygenData();

    @Override
    void uploadOxygenData();

    @Override
    void updateHeartData();

    @Override
    void uploadHeartData();

    @Override
    void requestOxygenData(String userId);

    @Override
    void requestOxygenData(String userId, String date);

    @Override
    void requestRecentOxygen();

    @Override
    void requestHeartData(String userId);

    @Override
    void requestHeartData(String userId, String date);

    @Override
    void requestRecentHeart(int count);

    @Override
    void requestSleepData(String userId);

    @Override
    void updateSleepData();

    @Override
    void requestSleepData(String userId, String date);

    /**
     * The argument is named userDate here, while RxDataService.deleteSleep calls its String
     * startTime. Neither signature fixes a format.
     */
    @Override
    void deleteSleepData(String userDate);

    @Override
    void uploadSleepData();

    @Override
    void requestRecentSleep();

    @Override
    void requestAppConfig();

    @Override
    void saveWeight(Weight weight);

    @Override
    void queryWeight();

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void deleteWeightPlan();

    @Override
    void downloadWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int sportType);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestSportData(String userId);

    @Override
    void requestSportData(String userId, String date);

    @Override
    void requestStepData(String userId);

    @Override
    void requestStepData(String userId, String date);

    @Override
    void deleteStepData(String startTime);

    @Override
    void updateStepData();

    @Override
    void uploadStepData();

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginEmail(String email, String password);

    /**
     * Takes email, password and verCode, while RxDataService.registerEmail takes userId, nickName
     * and password, so the arguments cannot be forwarded position for position.
     */
    @Override
    void registerEmail(String email, String password, String verCode);

    @Override
    void loginEmailVerCode(String email, String verCode);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void checkEmailVerifyCode(String email, String verCode);

    @Override
    void loginOneStep(String account, String password);

    @Override
    void updatePasswordByEmail(String email, String password, String verCode);

    @Override
    void updatePasswordByPhone(String phone, String password, String verCode, String verCodeToken);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginWeChat(String token);

    @Override
    void loginQQ(String token, String openId);

    @Override
    void loginTwitter(String token);

    @Override
    void loginGoogleWithId(String token, String id, String any);

    @Override
    void loginPhone(String phone, String password);

    /**
     * The phone is an int here and in the V2 variant, but registerPhone and loginPhone take it as
     * a String.
     */
    @Override
    void sendRegisterPhoneVerifyCode(int phone, String internationalPrefix, String enCode);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int phone, String internationalPrefix, String enCode);

    @Override
    void checkPhoneVerifyCode(int phone, String internationalPrefix, String verCode, String enCode);

    @Override
    void loginPhoneVerCode(String verCode, String password, String enCode);

    @Override
    void registerPhone(String phone, String internationalPrefix, String password, String verCode);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void checkForgetEmail(String email);

    @Override
    void queryBanner(String position, String locale, int size, int retries);

    @Override
    void uploadHeadImage(File file);

    @Override
    void pointComplete(int userId, int userLevel);

    @Override
    void clearDialData();

    /**
     * Takes no arguments, whereas RxDataService.cancelAccount requires an enCode String.
     */
    @Override
    void cancelAccount();

    /**
     * The RxDataService method with the same (userId, date) parameters is named getMenstrual.
     */
    @Override
    void requestMenstrual(String userId, String date);

    @Override
    void getMensturalHistory();

    @Override
    void queryCourse(String courseTypeActivity);

    /**
     * Overloaded with and without qrSource. Both forms take id as a boxed Integer, so null passes
     * the compiler.
     */
    @Override
    void requestQRCodeData(int qrSource, Integer id);

    @Override
    void requestQRCodeData(Integer id);

    /**
     * Here version comes first and deviceType is an int. RxDataService.uploadQrCode instead takes
     * a String deviceType first and version second.
     */
    @Override
    void uploadQrCode(String version, int deviceType, int model, int sceneId, int sceneType, String verCode);

    @Override
    void clearQRCode(Integer id);

    @Override
    void updateQRCode();

    @Override
    void saveMedal(MedalData medal);

}
