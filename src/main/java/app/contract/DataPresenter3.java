/*
 * Declares what a caller can ask for on top of DataPresenter3's parent DataRequestPresenter:
 * login, registration and verification codes, device binding and firmware, weight plans, medals,
 * QR codes, and the reading, uploading and refreshing of step, sleep, heart, blood, oxygen,
 * temperature, glucose and sport records. Every method except the three queryMedal overloads
 * returns void, so the outcome of the others cannot reach the caller through a return value. Many
 * record requests come in pairs, one taking a single date string and one taking a start and end
 * date. Most methods take no access token, while many matching DataRepository3 calls take one as
 * their first parameter.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface DataPresenter3 extends DataRequestPresenter {
    void onAttach();

    void onDetach();

    /**
     * The DataRepository3 counterpart also takes an access token and a method string, and callers
     * of this method supply neither.
     */
    void getAuthInfo(String appId, String userId);

    @Deprecated
    void getHelpConfig();

    /**
     * Both lists are raw, so the compiler does not check their element types, and a wrong element
     * only shows up where an implementation casts it.
     */
    void downloadFirmwareFile(List fileUrlList, String deviceSoftVer, List firmwareVerList);

    void requestAppConfig();

    void cancelAccount();

    void updateFirmwareVersion(int verCode, int deviceType);

    void findByDevicePlanAndNumber(int number);

    void findByUpdateTime();

    //批量上传他们数据
    void uploadStepData();
    void uploadSleepData();
    void uploadHeartData();
    void uploadBloodData();
    void uploadTemperatureData();
    void uploadOxygenData();
    void uploadGlucoseData();
    void uploadSportData();

    /**
     * Unlike the no-argument uploadSportData above, this overload gets the records to send from
     * the caller, as a raw List.
     */
    void uploadSportData(List sportDataList);

    void uploadSportImage();

    void uploadSportNeedAnalysisData();

    void updateStepData();
    void updateSleepData();
    void updateHeartData();
    void updateBloodData();

    void updateTemperatureData();
    void updateOxygenData();
    void updateGlucoseData();
    void updateSportData();

    void clearDialData();

    void updateUserInfo();

    void uploadHeadImage(File imageFile);

    void loginEmail(String email, String password);
    void loginEmailVerCode(String email, String vercode);
    void loginOneStep(String email, String password);
    void registerEmail(String email, String vercode, String pwd);
    void loginPhone(String phone, String password);
    void loginPhoneVerCode(String phone, String vercode, String pwd);
    /**
     * The parameters differ from DataRepository3.registerPhone, which takes a mobile country code,
     * account, code and password but no from value.
     */
    void registerPhone(String phone, String vercode, String pwd, String from);
    void loginQQ(String token, String email);
    void loginTwitter(String account);
    void loginFacebook(String account);
    void loginWeChat(String account);
    void loginGoogle(String account);
    void loginGoogleWithId(String token, String account, String pwd);
    void downloadWeightPlan();
    void saveWeightPlan(WeightPlan cm69WeightPlan);
    void deleteWeightPlan();
    void downloadWeight(long startTime, long endTime);
    void saveWeight(Weight weight);
    void deleteAllWeight();
    void queryWeight();

    void sendRegisterEmailVerifyCode(String email);

    void checkRegisterEmail(String email);

    void sendForgetEmailVerifyCode(String email);

    void checkForgetEmail(String email);

    void checkEmailVerifyCode(String email, String code);

    void sendRegisterPhoneVerifyCode(int mobCode, String mobileAccount, String language);

    void updateQRCode();
    void requestRecentBlood(int size);

    void requestGlucoseData(String date);

    void requestGlucoseData(String startDate, String endDate);

    void requestTemperatureData(String date);

    void requestOxygenData(String date);

    void requestOxygenData(String startDate, String endDate);

    void requestRecentOxygen();

    /**
     * This takes a boxed Integer, so null compiles here, whereas DataRepository3.clearQRCodeData
     * takes a primitive int, and unboxing a null into it throws NullPointerException.
     */
    void clearQRCode(Integer id);

    void requestQRCodeData(Integer id);

    /**
     * The timestamp is a primitive int and cannot be null, while the id can.
     */
    void requestQRCodeData(int timesamp, Integer id);

    void handleQRCode(String jsonData);

    void uploadQrCode(String content, int type, int width, int height, int color, String name);

    void requestRecentTempature();

    void requestStepData(String startDate, String endDate);

    void deleteStepData(String startDate);

    void requestStepData(String date);

    void requestSleepData(String date);

    void requestSleepData(String startDate, String endDate);

    void requestHeartData(String date);

    void requestHeartData(String startDate, String endDate);

    void requestBloodData(String date);

    void requestBloodData(String startDate, String endDate);

    void requestSportData(String date);

    void requestSportData(String startDate, String endDate);

    void queryAllSport();

    void findCurrentUser();

    void unbindDevice();

    /**
     * Both bindDevice overloads put deviceType before deviceId. DataRepository3.bindDevice orders
     * bindId before bindType and also needs a ROM version and a description, which neither
     * overload accepts.
     */
    void bindDevice(int deviceType, int deviceId, String name, String address, String userToken);

    void bindDevice(int deviceType, int deviceId, String name, String address, String userToken, String appVersion);

    void downloadMedal();

    void saveMedal(MedalData medalData);

    void queryMedal();

    void uploadMedal(List fileList);

    void getRecentEcg();

    void getStravaOauthToken(String code);

    void requestRecentSport();

    void requestRecentHeart(int size);

    void updatePasswordByEmail(String email, String code, String pwd);

    void queryBanner(String token, String id, int pageSize, int page);

    void requestSportDataFromDaoLatest();

    void getMensturalHistory();

    void requestMenstrual(String startDate,String endDate);

    void pointComplete(int sceneId,int taskType);

    /**
     * The three queryMedal overloads are the only methods here that return a value, a raw List
     * whose elements the caller must cast.
     */
    List queryMedal(boolean isSpot, int size);

    List queryMedal(int size);

    List queryMedal(String token, int uiSize);

    void requestRecentBo(int size);

    void requestRecentSleep();

    void requestRecentGlucose(int size);

    /**
     * Of the three requestRecentGlucose overloads, this one takes a GlucoseData as the request
     * time plus a count; the others take only a size or nothing.
     */
    void requestRecentGlucose(GlucoseData requestTime, int reqCount);

    void deleteSleepData(String token);

    void queryCourse(String id);

    void getOfflineMap();

    void sendRegisterPhoneVerifyCodeV2(int mobCode, String mobileAccount,String pwd);

    void updatePasswordByPhone(String account, String code, String pwd, String region);

    void checkPhoneVerifyCode(int mobCode, String account,String code,String pwd);

    void requestRecentGlucose();


    void loginAnonymously(String androidId);
}
