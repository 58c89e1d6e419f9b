/*
 * Declares the requests that a presenter must accept. It extends DataRequestPresenter, restates
 * that parent's operations under @Override, and adds two methods of its own at the end. Because of
 * @Override, the compiler rejects any restated method that no longer matches a parent method.
 * Almost every method returns void, so its outcome does not come back to the caller directly; the
 * three List-returning queryMedal overloads are the only exceptions. The view interfaces DataView4
 * and MainView2 declare callbacks whose names pair with many of these requests, such as
 * downloadWeight and onResponseDownloadWeight.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface AppPresenter2 extends DataRequestPresenter {
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void handleQRCode(String content);

    @Override
    void updateUserInfo();

    @Override
    void getAuthInfo(String openId, String type);

    @Override
    void loginEmail(String mail, String password);

    @Override
    void loginPhone(String phone, String password);

    @Override
    void loginOneStep(String username, String password);

    @Override
    void loginPhoneVerCode(String phone, String code, String country);

    @Override
    void loginEmailVerCode(String mail, String code);

    @Override
    void loginWeChat(String code);

    @Override
    void loginTwitter(String token);

    @Override
    void getStravaOauthToken(String token);

    @Override
    void loginFacebook(String accessToken);

    @Override
    void loginGoogle(String idToken);

    @Override
    void loginGoogleWithId(String accountName, String accountId, String idToken);

    @Override
    void loginQQ(String openId, String accessToken);

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    @Override
    void registerEmail(String mail, String password, String code);

    @Override
    void registerPhone(String phone, String password, String code, String country);

    @Override
    void updatePasswordByEmail(String mail, String password, String code);

    @Override
    void updatePasswordByPhone(String phone, String password, String code, String country);

    @Override
    void checkEmailVerifyCode(String mail, String code);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String code, String country);

    @Override
    void sendRegisterEmailVerifyCode(String mail);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String code);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String code);

    @Override
    void checkRegisterEmail(String mail);

    @Override
    void sendForgetEmailVerifyCode(String mail);

    @Override
    void checkForgetEmail(String mail);

    @Override
    void uploadHeadImage(File file);

    /**
     * This five-argument bindDevice leaves out the trailing hard string that the six-argument
     * overload below takes, and Java chooses between the two by argument count alone.
     */
    @Override
    void bindDevice(int deviceId, int positionId, String name, String address, String soft);

    @Override
    void bindDevice(int deviceId, int positionId, String deviceName, String address, String soft, String hard);

    @Override
    void unbindDevice();

    @Override
    void clearDialData();

    @Override
    void queryAllSport();

    /**
     * Heart, step, sleep, oxygen, blood, glucose and sport requests share one overload pattern: a
     * single date string, or a startTime and endTime pair. Which form runs depends only on how
     * many strings the caller passes.
     */
    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void updateHeartData();

    @Override
    void uploadHeartData();

    @Override
    void requestRecentHeart(int number);

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startTime, String endTime);

    @Override
    void updateStepData();

    @Override
    void uploadStepData();

    @Override
    void deleteStepData(String date);

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void updateSleepData();

    @Override
    void uploadSleepData();

    @Override
    void deleteSleepData(String date);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startTime, String endTime);

    @Override
    void updateOxygenData();

    @Override
    void uploadOxygenData();

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void updateBloodData();

    @Override
    void uploadBloodData();

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void updateGlucoseData();

    @Override
    void uploadGlucoseData();

    /**
     * Temperature differs from the other data kinds here: only the single-date form is declared,
     * with no startTime and endTime overload.
     */
    @Override
    void requestTemperatureData(String date);

    @Override
    void updateTemperatureData();

    @Override
    void uploadTemperatureData();

    /**
     * The final on date is not part of the method signature, so implementers may leave it off and
     * callers are unaffected.
     */
    @Override
    void requestSportData(final String date);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void updateSportData();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void uploadSportData();

    /**
     * This overload takes a raw List, so the compiler does not check the element type that callers
     * pass. The no-argument uploadSportData above is a separate method.
     */
    @Override
    void uploadSportData(List list);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void queryBanner(String deviceName, String deviceId, int p, int n);

    @Override
    void uploadSportImage();

    @Override
    void queryCourse(String deviceId);

    @Override
    void getMensturalHistory();

    @Override
    void getRecentEcg();

    @Override
    void cancelAccount();

    @Override
    void requestAppConfig();

    /**
     * The two requestQRCodeData overloads differ in arity. Their Integer parameters are boxed and
     * so can receive null at compile time, whereas the primitive p cannot; clearQRCode's id below
     * is boxed the same way.
     */
    @Override
    void requestQRCodeData(Integer type);

    @Override
    void requestQRCodeData(int p, Integer limit);

    @Override
    void clearQRCode(Integer id);

    @Override
    void updateQRCode();

    @Override
    void uploadQrCode(String data, int harReqState, int qrCodeWidth, int bCode, int bProductTestType, String bNotifyName);

    @Override
    void pointComplete(int type, int count);

    @Override
    void requestRecentSport();

    @Override
    void requestRecentBlood(int number);

    /**
     * Three requestRecentGlucose overloads take no arguments, a count, or a starting GlucoseData
     * plus a count. The compiler fixes which one runs from the argument list.
     */
    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int number);

    @Override
    void requestRecentGlucose(GlucoseData cur, int number);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentBo(int number);

    @Override
    void requestMenstrual(String liteString, String date);

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getOfflineMap();

    @Override
    void downloadFirmwareFile(List<String> urlList, String timeS, List<String> nameList);

    @Override
    void updateFirmwareVersion(final int deviceId, int versionCode);

    @Override
    void findByDevicePlanAndNumber(int planCount);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void queryWeight();

    @Override
    void downloadWeight(long sTime, long eTime);

    @Override
    void deleteWeightPlan();

    /**
     * queryMedal appears four times: this void form and three forms that return List<MedalData>
     * directly. Overloads can differ in return type here only because their parameter lists also
     * differ.
     */
    @Override
    void queryMedal();

    @Override
    void saveMedal(MedalData medal);

    @Override
    void downloadMedal();

    @Override
    void uploadMedal(List<MedalData> medals);

    @Override
    List<MedalData> queryMedal(int type);

    /**
     * The three list-returning forms share the trailing int type, and the first parameter, a
     * String or a boolean, selects the overload.
     */
    @Override
    List<MedalData> queryMedal(String deleted, int type);

    @Override
    List<MedalData> queryMedal(boolean time, int type);

    @Override
    void deleteAllWeight();

    @Override
    void downloadWeightPlan();

    void downloadFirmwareFile(String downloadUrl);

    void getDialXkyList(int page, int pageSize);
}
