/*
 * Declares the requests a caller can start for login and registration, device binding, health-data
 * sync, QR codes, medals and weight plans. All of them return void except the three queryMedal
 * overloads. A void method hands nothing back, so its outcome has to reach callers by some route
 * other than a return value. Every member marked @Override must also exist in
 * DataRequestPresenter, so most of this interface restates that contract. Many names match
 * WearDataRepository methods, whose signatures show the data each request involves.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface WearApiService extends DataRequestPresenter {

    /**
     * Both lists are raw types, so the compiler does not check their element types. The method
     * returns void, so download progress or failure cannot come back through this call.
     */
    @Override
    void downloadFirmwareFile(List fileList, String appDir, List types);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String token);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void checkRegisterEmail(String email);


    @Override
    void queryCourse(String type);

    @Override
    void queryBanner(String location, String lang, int clientType, int version);

    @Override
    void updateUserInfo();

    /**
     * This overload differs from the next one only by the missing imei argument. The repository's
     * bindDevice also takes a uuid and a deviceInfo string, which neither overload receives.
     */
    @Override
    void bindDevice(int deviceType, int device_serial_number, String hexAddress, String bleName, String
            deviceVersion);

    @Override
    void bindDevice(int deviceType, int device_serial_number, String hexAddress, String bleName, String
            deviceVersion, String imei);

    @Override
    void unbindDevice();

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int perPages);

    @Override
    void findCurrentUser();

    @Override
    void requestAppConfig();

    @Override
    void deleteAllWeight();

    @Override
    void loginGoogle(String id_token);

    @Override
    void loginGoogleWithId(String id, String name, String imageUrl);

    @Override
    void loginFacebook(String token);

    @Override
    void loginTwitter(String idStr);

    @Override
    void loginPhoneVerCode(String phone, String code, String countryCode);

    @Override
    void loginEmailVerCode(String email, String password);

    @Override
    void loginOneStep(String account, String password);

    @Override
    void loginWeChat(String code);

    @Override
    void loginQQ(String openId, String accessToken);

    @Override
    void getAuthInfo(String appId, String code);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void loginPhone(String phone, String account);

    @Override
    void loginEmail(String email, String account);


    /**
     * Each request*Data pair takes either one date string or a start and end string, matching the
     * date and range overloads of the repository's get*DataFromDao methods.
     */
    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String start, String end);

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String start, String end);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String start, String end);

    @Override
    void updateFirmwareVersion(int deviceType, int device_serial_number);

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String start, String end);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String start, String end);

    /**
     * Temperature has only the single-date form, and the repository likewise offers no
     * start-and-end temperature query.
     */
    @Override
    void requestTemperatureData(String date);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String smsCode, String accessToken);

    @Override
    void checkEmailVerifyCode(String email, String smsCode);

    @Override
    void updatePasswordByEmail(String email, String code, String password);

    @Override
    void updatePasswordByPhone(String phone, String code, String password, String countryCode);

    @Override
    void sendForgetEmailVerifyCode(String email);

    /**
     * This method has the same parameter list as sendRegisterPhoneVerifyCode, so the caller picks
     * the path by name alone. The repository versions take a language string where these take a
     * token.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String token);

    @Override
    void registerPhone(String phone, String password, String smsCode, String countryCode);


    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String start, String end);


    @Override
    void registerEmail(String account, String password, String smsCode);

    @Override
    void onAttach();

    @Override
    void onDetach();

    /**
     * The repository methods named update* take a time zone and a timestamp and return lists of
     * server beans. The upload* methods further down share names with repository calls that send
     * local record lists with a device id.
     */
    @Override
    void updateBloodData();

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    /**
     * The repository version also needs a ServerUserInfo alongside the file, which this signature
     * does not carry.
     */
    @Override
    void uploadHeadImage(File head_file);

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void uploadSportData(List detailList);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadSportData();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadTemperatureData();

    @Override
    void uploadSleepData();


    @Override
    void uploadStepData();

    @Override
    void handleQRCode(String content);

    /**
     * The boxed Integer parameters here and below accept null. Passing null where an int is
     * declared would throw a NullPointerException on unboxing.
     */
    @Override
    void requestQRCodeData(int deviceSerialNum, Integer type);

    @Override
    void requestQRCodeData(Integer deviceSerialNum);

    @Override
    void clearQRCode(Integer requestDeviceSerialNumber);

    @Override
    void updateQRCode();

    /**
     * This method carries a type argument that the repository's uploadQrCode lacks, while that
     * version adds a time zone.
     */
    @Override
    void uploadQrCode(String fileName, int width, int height, int margin, int type, String base64);

    @Override
    void queryWeight();

    @Override
    void cancelAccount();

    @Override
    void requestSportData(String start, String end);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestMenstrual(String start, String end);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentHeart(int mqttType);

    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentBo(int count);

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int count);

    @Override
    void requestRecentGlucose(GlucoseData glucose, int count);


    @Override
    void requestRecentOxygen();

    @Override
    void getRecentEcg();

    @Override
    void clearDialData();

    @Override
    void getOfflineMap();

    @Override
    void downloadWeight(long start, long end);

    @Override
    void downloadMedal();

    @Override
    void uploadMedal(List medals);

    @Override
    void saveMedal(MedalData medal);

    @Override
    void queryMedal();

    /**
     * These three queryMedal overloads are the only members that return a value, a raw List handed
     * back directly. Java chooses among them by argument types, so (int), (String, int) and
     * (boolean, int) never collide.
     */
    @Override
    List queryMedal(int status);

    @Override
    List queryMedal(String medalIds, int status);

    @Override
    List queryMedal(boolean flag, int status);

    @Override
    void queryAllSport();

    /**
     * Calls to this method compile with a deprecation warning. The repository still offers a
     * getHelpConfig that returns a HelpConfig.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getMensturalHistory();

    @Override
    void uploadSportImage();

    @Override
    void getStravaOauthToken(String authorizationCode);

    @Override
    void deleteSleepData(String uuid);

    @Override
    void deleteStepData(String uuid);

    void queryWeightPlan();

    void deleteWeight(Weight weight);

    @Override
    void saveWeight(Weight weight);

    @Override
    void downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    void uploadWeightPlan(WeightPlan weightPlan);

    @Override
    void pointComplete(int id, int claimRate);

    void updateWeightPlan(WeightPlan weightPlan);

    void uploadWeight(Weight weight);

    void endWeightPlan(WeightPlan weightPlan);
}
