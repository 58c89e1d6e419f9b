/*
 * Covers the same kind of request surface as DataRequestPresenter: login and registration by
 * phone, email and third-party tokens, QR codes, health metric update, request and upload, medals,
 * weight, firmware and device binding. Every member but the last three carries @Override and so is
 * already declared by DataRequestPresenter; upgradeWatchPanel, uploadImage and the single-URL
 * downloadFirmwareFile are added here. Apart from the three queryMedal overloads that return a raw
 * List, every method returns void.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface SyncView2 extends DataRequestPresenter {
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void registerPhone(String name, String password,String code,String areaId);

    @Override
    void loginPhone(String name, String password);

    @Override
    void loginPhoneVerCode(String phone, String areaCode, String code);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode,String phone, String code);

    /**
     * The third parameter is named token here; parameter names are not part of the signature, so
     * this still overrides the inherited V2 method.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode,String phone, String token);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String code,String verifyId);

    /**
     * Declaring Qcode final has no effect on implementing classes.
     */
    @Override
    void handleQRCode(final String Qcode);

    @Override
    void registerEmail(String name, String password,String code);

    @Override
    void loginEmail(String name, String password);

    @Override
    void loginEmailVerCode(String api, String code);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void updatePasswordByEmail(String email, String code, String password);

    @Override
    void updatePasswordByPhone(String phone, String areaCode, String code, String password);

    @Override
    void updateQRCode();

    /**
     * A boxed Integer deviceId admits null; the two-argument overload adds a primitive userId,
     * which cannot be null.
     */
    @Override
    void requestQRCodeData(Integer deviceId);

    @Override
    void requestQRCodeData(int userId, Integer deviceId);

    @Override
    void clearQRCode(Integer startTimestamp);

    @Override
    void updateStepData();

    @Override
    void updateSleepData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateBloodData();

    @Override
    void updateGlucoseData();

    @Override
    void updateTemperatureData();

    @Override
    void updateSportData();

    /**
     * Timestamps are Strings; temperature has only a single-timestamp request, while step, sleep,
     * heart, oxygen, blood, glucose and sport also have a start and end overload.
     */
    @Override
    void requestTemperatureData(String timeStamp);

    @Override
    void requestRecentTempature();

    @Override
    void requestStepData(String timeStamp);

    @Override
    void requestStepData(String startTimeStamp, String endTimeStamp);

    @Override
    void requestRecentSleep();

    @Override
    void requestSleepData(String timeStamp);

    @Override
    void requestSleepData(String startTimeStamp, String endTimeStamp);

    @Override
    void requestHeartData(String timeStamp);

    @Override
    void requestHeartData(String startTimeStamp, String endTimeStamp);

    @Override
    void requestRecentHeart(int deviceTypeId);

    @Override
    void requestOxygenData(String timeStamp);

    @Override
    void requestOxygenData(String startTimeStamp, String endTimeStamp);

    @Override
    void requestRecentOxygen();

    @Override
    void requestBloodData(String timeStamp);

    @Override
    void requestBloodData(String startTimeStamp, String endTimeStamp);


    /**
     * Bo and Blood share the same parameter list, a single deviceTypeId, so they are told apart
     * only by name.
     */
    @Override
    void requestRecentBo(int deviceTypeId);

    @Override
    void requestRecentBlood(int deviceTypeId);

    @Override
    void requestGlucoseData(String timeStamp);

    @Override
    void requestGlucoseData(String startTimeStamp, String endTimeStamp);

    @Override
    void requestRecentGlucose(int deviceTypeId);

    @Override
    void requestRecentGlucose();

    /**
     * The three glucose overloads are resolved by arguments: none, a deviceTypeId, or a
     * GlucoseData with a deviceTypeId.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int deviceTypeId);

    @Override
    void requestSportData(String timeStamp);

    @Override
    void requestSportData(String startTimeStamp, String endTimeStamp);
    @Override
    void requestMenstrual(String path, String timeStamp);
    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestRecentSport();

    @Override
    void uploadMedal(List medalDataList);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void downloadMedal();

    /**
     * The void queryMedal gives back nothing, whereas the overloads below return a raw List, so
     * callers must cast its elements.
     */
    @Override
    void queryMedal();
    @Override
    List queryMedal(boolean isSend,int deviceTypeId);
    @Override
    List queryMedal(String time,int deviceTypeId);
    @Override
    List queryMedal(int deviceTypeId);

    @Override
    void uploadHeadImage(File headImage);

    @Override
    void updateUserInfo();

    @Override
    void findCurrentUser();

    /**
     * The weight range uses long values, unlike the String timestamps of the metric requests.
     */
    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void uploadSportData();

    @Override
    void uploadSportData(List sportDetailDataList);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadStepData();

    @Override
    void uploadSportImage();

    @Override
    void uploadSleepData();

    @Override
    void uploadTemperatureData();

    @Override
    void clearDialData();

    @Override
    void queryWeight();

    @Override
    void requestAppConfig();
    @Override
    void saveWeight(Weight weightObj);
    @Override
    void uploadQrCode(String filePath, int codeType, int minCodeSize, int codeWidth, int codeHeight, String deviceName);


    @Override
    void findByDevicePlanAndNumber(int startTimeStamp);

    @Override
    void saveWeightPlan(WeightPlan weightPlanObj);

    @Override
    void queryAllSport();

    @Override
    void downloadWeightPlan();

    @Override
    void getOfflineMap();

    @Override
    void getMensturalHistory();

    @Override
    void deleteWeightPlan();

    @Override
    void deleteAllWeight();

    /**
     * Differs in arity from the single-URL downloadFirmwareFile at the end, so each call resolves
     * to one of them at compile time.
     */
    @Override
    void downloadFirmwareFile(List url, String path, List fileName);

    @Override
    void updateFirmwareVersion(int deviceNumber, int updateDateTime);


    @Override
    void deleteStepData(String timeStamp);

    @Override
    void deleteSleepData(String timeStamp);

    @Override
    void findByUpdateTime();

    @Override
    void getRecentEcg();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void queryBanner(String type, String terminal, int businessId, int accountType);

    @Override
    void queryCourse(String type);

    @Override
    void pointComplete(int pointBehavior, int refId);

    @Override
    void bindDevice(int deviceTypeId, int deviceNumber, String mac, String deviceName, String deviceVersion);

    /**
     * The overload with pinCode adds one String before deviceVersion; the six-argument form is
     * chosen whenever that extra value is passed.
     */
    @Override
    void bindDevice(int deviceTypeId, int deviceNumber, String mac, String deviceName, String pinCode, String deviceVersion);

    @Override
    void unbindDevice();

    @Override
    void cancelAccount();


    @Override
    void getAuthInfo(String plat, String code);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void loginAnonymously(String uuid);

    @Override
    void loginOneStep(String token,String uuid);
    @Override
    void loginWeChat(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginFacebook(String token);

    @Override
    void loginTwitter(String token);

    @Override
    void loginQQ(String uid, String token);

    @Override
    void loginGoogleWithId(String id, String token,

                                  String photoUri);

    /**
     * The imageId is a boxed Long, so null is accepted, as is the timeStamp of uploadImage below.
     */
    void upgradeWatchPanel(String deviceId, String version, Long imageId);

    void uploadImage(File file, Long timeStamp);

    void downloadFirmwareFile(String url);
}
