/*
 * Extends DataRequestPresenter, re-declaring inherited methods with @Override and adding two
 * unannotated ones, queryDialfaceNew and queryLocalDeviceAdapterData. The calls cover
 * registration, login and password reset by email, phone or third-party token. They also cover
 * device binding, per-metric reads by recent window, date or date range, metric upload and update,
 * and QR code, medal, weight and attach/detach calls. All but four methods return void, so their
 * outcome cannot come back through the call. The four that return values are
 * queryLocalDeviceAdapterData and three queryMedal overloads.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface ActivityTracker extends DataRequestPresenter {

    /**
     * Call sites compile with a deprecation warning, yet this abstract re-declaration still
     * obliges every implementing class to provide a body.
     */
    @Override
    @Deprecated
    void getHelpConfig();

    /**
     * Both lists are raw, so the compiler accepts any element type for urls and file_name_list,
     * and nothing in the signature ties their lengths together.
     */
    @Override
    void downloadFirmwareFile(List urls, String model, List file_name_list);

    @Override
    void checkEmailVerifyCode(String email, String verCode);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void registerEmail(String email, String verCode, String password);

    @Override
    void checkForgetEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void updatePasswordByEmail(String email, String password, String code);

    @Override
    void updatePasswordByPhone(String areaCode, String phone, String password, String code);

    /**
     * Area code is an int here and in both send-code methods, but a String in
     * updatePasswordByPhone, registerPhone, loginPhoneVerCode and loginPhone, so callers must
     * convert between the two forms.
     */
    @Override
    void checkPhoneVerifyCode(int areaCode, String phone, String verCode, String captchaMsg);

    @Override
    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String captchaMsg);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String captchaMsg);

    @Override
    void registerPhone(String areaCode, String phone, String verCode, String password);

    @Override
    void loginEmailVerCode(String email, String verCode);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginPhoneVerCode(String areaCode, String phone, String verCode);

    @Override
    void loginOneStep(String phone, String password);

    @Override
    void loginPhone(String areaCode, String phone);

    @Override
    void loginWeChat(String code);

    @Override
    void loginQQ(String openId, String token);

    @Override
    void loginFacebook(String token);

    @Override
    void loginTwitter(String token);

    @Override
    void loginGoogle(String token);

    /**
     * Five arguments resolve to this overload and six to the one below, which adds pushToken; both
     * must be implemented.
     */
    @Override
    void bindDevice(int deviceType, int deviceVersionId, String deviceId, String address, String sn);

    @Override
    void bindDevice(int deviceType, int deviceVersionId, String deviceId, String address, String sn, String pushToken);

    @Override
    void unbindDevice();

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentSleep();

    /**
     * Heart, blood and Bo take a day count, while temperature, sport, sleep and oxygen take none,
     * and glucose offers both forms.
     */
    @Override
    void requestRecentHeart(int days);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentBlood(int days);

    @Override
    void requestRecentBo(int days);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int days);

    /**
     * Overload resolution picks by argument types: no arguments selects the plain glucose request,
     * a single int the day-count form, and a GlucoseData with an int this one.
     */
    @Override
    void requestRecentGlucose(GlucoseData data, int position);

    void queryDialfaceNew();

    /**
     * Single-date requests take one String, and the range overloads below take start and end
     * Strings; temperature has only this single-date form.
     */
    @Override
    void requestTemperatureData(String date);

    @Override
    void requestSportData(String date);

    @Override
    void requestSleepData(String date);

    @Override
    void requestHeartData(String date);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestBloodData(String date);

    @Override
    void requestStepData(String date);

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestOxygenData(String startDate, String endDate);

    @Override
    void requestGlucoseData(String startDate, String endDate);

    @Override
    void requestBloodData(String startDate, String endDate);

    @Override
    void requestStepData(String startDate, String endDate);

    /**
     * The metric upload and update methods here and below take no arguments except
     * uploadSportData(List), so the records they send are not supplied by the caller.
     */
    @Override
    void uploadTemperatureData();

    @Override
    void uploadSportData();

    /**
     * Raw List parameter: any element type compiles, so the compiler gives no check on what the
     * list holds.
     */
    @Override
    void uploadSportData(List datum);

    @Override
    void uploadSleepData();

    @Override
    void updateSportData();

    @Override
    void updateSleepData();

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadBloodData();

    @Override
    void uploadStepData();

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updateGlucoseData();

    @Override
    void updateBloodData();

    @Override
    void uploadQrCode(String qrCode, int imageStatus, int imageResId, int imageWidth, int imageHeight, String characterSet);

    @Override
    void updateQRCode();

    @Override
    void clearQRCode(Integer position);

    DeviceAdapterData queryLocalDeviceAdapterData();

    /**
     * The four queryMedal overloads resolve by argument types. queryMedal(3) resolves here,
     * queryMedal(calendarType, 1) goes to the String form and queryMedal(true, 3) to the boolean
     * form. Only the no-argument one returns void.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(String calendarType, int status);

    @Override
    void queryMedal();

    @Override
    List queryMedal(boolean contained, int imageId);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void uploadMedal(List datum);

    @Override
    void downloadMedal();

    @Override
    void getOfflineMap();

    @Override
    void updateFirmwareVersion(int deviceVersionId, int localVersionId);

    @Override
    void queryCourse(String start);

    @Override
    void queryBanner(String type, String language, int page, int size);

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void getAuthInfo(String os, String version);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void loginGoogleWithId(String token, String refreshToken, String thirdId);

    @Override
    void cancelAccount();

    @Override
    void queryAllSport();

    @Override
    void loginAnonymously(String deviceId);

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void queryWeight();

    @Override
    void findByUpdateTime();

    @Override
    void findByDevicePlanAndNumber(int planNumber);

    @Override
    void clearDialData();

    @Override
    void deleteSleepData(String calendarType);

    @Override
    void deleteWeightPlan();

    @Override
    void findCurrentUser();

    @Override
    void updateUserInfo();

    @Override
    void downloadWeight(long uploadTime, long startTime);

    @Override
    void saveWeightPlan(WeightPlan weightPlanData);

    @Override
    void downloadWeightPlan();

    @Override
    void uploadHeadImage(File headImageFile);

    @Override
    void requestAppConfig();

    @Override
    void getMensturalHistory();

    @Override
    void getRecentEcg();

    @Override
    void deleteStepData(String calendarType);

    @Override
    void requestMenstrual(String mac, String day);

    @Override
    void pointComplete(int activityId, int uploadPoint);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void handleQRCode(String qrCode);

    /**
     * The boxed Integer position lets callers pass null, as does clearQRCode. With a leading int
     * type this overload is chosen, and with the position alone the one below.
     */
    @Override
    void requestQRCodeData(int type, Integer position);

    @Override
    void requestQRCodeData(Integer position);

    @Override
    void onAttach();

    @Override
    void onDetach();

}
