/*
 * Presenter contract extending DataRequestPresenter that adds exactly one operation, checkUpdate;
 * every other member is an @Override redeclaration, which compiles only because the parent
 * declares the same signature. Nearly every operation returns void, so a caller starts work here
 * but cannot get data back from the call itself; the three queryMedal overloads near the end are
 * the exceptions and hand back a raw List. Removing or changing a signature in the parent turns
 * the matching @Override here into a compile error, so both interfaces have to change together.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface DataRequestPresenter2 extends DataRequestPresenter{
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getOfflineMap();

    @Override
    void findCurrentUser();

    @Override
    void queryBanner(String type, String key, int width, int h);

    void checkUpdate();

    @Override
    void requestAppConfig();

    @Override
    void getAuthInfo(String type, String token);

    @Override
    void requestRecentGlucose(int checkType);

    @Override
    void requestRecentBlood(int checkType);

    @Override
    void requestRecentBo(int checkType);

    @Override
    void requestRecentHeart(int checkType);

    @Override
    void requestRecentTempature();

    /**
     * The no-argument form of requestRecentGlucose; it sits beside the int form above and the
     * (GlucoseData, int) form near the end, and Java picks among them by argument count and types,
     * e.g. requestRecentGlucose(2) binds to the int form.
     */
    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void getRecentEcg();

    @Override
    void handleQRCode(String content);

    @Override
    void updateQRCode();

    @Override
    void loginOneStep(String key, String edtPwd);

    @Override
    void loginEmail(String email, String edtPwd);

    @Override
    void loginPhone(String phoneCode, String edtPhone);

    @Override
    void loginPhoneVerCode(String phoneCode, String phone, String code);

    @Override
    void loginGoogleWithId(String id, String googleToken, String googleEmail);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void checkForgetEmail(String email);

    /**
     * Takes the country code as an int, as do the two sendRegisterPhoneVerifyCode methods, while
     * loginPhone, loginPhoneVerCode, registerPhone and updatePasswordByPhone take it as a String,
     * so a caller holding one form must convert before calling the other group.
     */
    @Override
    void checkPhoneVerifyCode(int phoneCode, String phone, String code, String deviceId);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void clearDialData();

    /**
     * The boxed Integer parameter lets a caller pass null at compile time, unlike the int type
     * parameters elsewhere.
     */
    @Override
    void clearQRCode(Integer type);

    @Override
    void registerEmail(String email, String code, String pwd);

    @Override
    void registerPhone(String phoneCode, String phone, String code, String pwd);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int phoneCode, String phone, String deviceId);

    /**
     * Same signature as sendRegisterPhoneVerifyCode, so the two can be told apart only by name.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int phoneCode, String phone, String deviceId);

    @Override
    void updatePasswordByEmail(String email, String code, String pwd);

    @Override
    void updatePasswordByPhone(String phoneCode, String phone, String code, String pwd);

    /**
     * Raw List parameter, so the compiler checks no element type; the no-argument uploadSportData
     * further down is a separate overload.
     */
    @Override
    void uploadSportData(List sportDatas);

    @Override
    void uploadStepData();

    @Override
    void queryCourse(String uid);

    @Override
    void queryAllSport();

    @Override
    void uploadSleepData();

    @Override
    void deleteSleepData(String id);

    @Override
    void deleteStepData(String id);

    @Override
    void requestMenstrual(String ovulationStart, String ovulationEnd);

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadTemperatureData();

    @Override
    void uploadBloodData();

    /**
     * Date-range forms in this interface take the end date first and the start date second, so a
     * span from s to e is requested as requestGlucoseData(e, s); the one-string form near the end
     * takes a single upload date.
     */
    @Override
    void requestGlucoseData(String endDate,String startDate);

    @Override
    void requestOxygenData(String uploadDate);

    @Override
    void requestOxygenData(String endDate,String startDate);

    @Override
    void requestSleepData(String uploadDate);

    @Override
    void requestSleepData(String endDate,String startDate);

    @Override
    void requestSportData(String uploadDate);

    @Override
    void requestSportData(String endDate,String startDate);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestStepData(String uploadDate);

    @Override
    void requestStepData(String endDate,String startDate);

    @Override
    void requestTemperatureData(String uploadDate);

    @Override
    void saveWeight(Weight weight);

    @Override
    void queryWeight();

    /**
     * Unlike the String date-range methods, this one takes the start first; both are long, so
     * passing them in the end-first order used elsewhere still compiles.
     */
    @Override
    void downloadWeight(long start, long end);

    @Override
    void deleteAllWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void downloadWeightPlan();

    @Override
    void deleteWeightPlan();

    @Override
    void saveMedal(MedalData medal);

    /**
     * Returns void, while the queryMedal overloads near the end return a List; Java allows this
     * because overloads are told apart by parameters, not by return type.
     */
    @Override
    void queryMedal();

    @Override
    void requestQRCodeData(int type, Integer sort);

    /**
     * A single-argument call such as requestQRCodeData(3) binds to this Integer form by boxing,
     * while requestQRCodeData(3, null) binds to the (int, Integer) form above.
     */
    @Override
    void requestQRCodeData(Integer sort);

    @Override
    void getStravaOauthToken(String strava);

    @Override
    void pointComplete(int pointType, int right);

    @Override
    void requestBloodData(String uploadDate);

    @Override
    void requestBloodData(String endDate,String startDate);

    @Override
    void requestHeartData(String uploadDate);

    @Override
    void requestHeartData(String endDate,String startDate);

    @Override
    void updateFirmwareVersion(int deviceVersion, int firmwareType);

    @Override
    void bindDevice(int deviceID, int bindStatus, String deviceGUID, String deviceBrand, String version);

    /**
     * Adds a MAC address as a sixth argument to the five-argument bindDevice above; the other five
     * arguments keep the same order.
     */
    @Override
    void bindDevice(int deviceID, int bindStatus, String deviceGUID, String deviceBrand, String version, String macAddress);

    @Override
    void uploadQrCode(String qrUrls, int qrCount, int widthPx, int height, int currentQrSize, String versionGuid);

    @Override
    void updateUserInfo();

    @Override
    void uploadHeadImage(File file);

    /**
     * Download URLs and MD5 values arrive as two raw Lists side by side; the types enforce neither
     * element type nor matching lengths.
     */
    @Override
    void downloadFirmwareFile(List downloadUrls, String firmwareType, List md5List);

    @Override
    void loginAnonymously(String gsonClass);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginQQ(String token2, String expiresIn);

    @Override
    void loginTwitter(String token2);

    @Override
    void loginWeChat(String code);

    @Override
    void updateSportData();

    @Override
    void uploadSportData();

    @Override
    void unbindDevice();

    @Override
    void loginEmailVerCode(String email, String code);

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void cancelAccount();

    /**
     * These three overloads return a raw List directly, so the result comes back on the calling
     * thread and elements need a cast; they differ only in parameter types, e.g. queryMedal(true,
     * 1) binds to the (boolean, int) form and queryMedal(2) to the int form.
     */
    @Override
    List queryMedal(int type);

    @Override
    List queryMedal(boolean hasStatus,int status);

    @Override
    List queryMedal(String userId,int status);

    @Override
    void requestGlucoseData(String uploadDate);

    /**
     * Third overload of requestRecentGlucose, taking a GlucoseData alongside the same int argument
     * the single-int form takes.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int checkType);

    @Override
    void getMensturalHistory();

    /**
     * Each update…Data method here takes no arguments and returns void, so any user id or date it
     * needs must come from the implementation's own state.
     */
    @Override
    void updateHeartData();

    @Override
    void updateGlucoseData();

    @Override
    void updateTemperatureData();

    @Override
    void updateBloodData();

    @Override
    void updateOxygenData();

    @Override
    void updateSleepData();

    @Override
    void updateStepData();

    @Override
    void findByUpdateTime();

    /**
     * Raw List parameter, so the compiler does not check that the elements are medal objects.
     */
    @Override
    void uploadMedal(List healthList);

    @Override
    void downloadMedal();

    @Override
    void findByDevicePlanAndNumber(int action);
}
