/*
 * Declares the requests that can be made of the user and server presenter. They cover login,
 * registration, password and verification-code flows, device binding, firmware and QR-code
 * handling, and the health records (sport, step, heart, blood, sleep, oxygen, glucose,
 * temperature, weight, medal) that are uploaded, requested by date or range, or refreshed. Every
 * member overrides DataRequestPresenter except the four get getters, so changing a signature here
 * means changing the parent too. All methods return void except the three parameterised queryMedal
 * overloads, so most results cannot come back through the call itself.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface UserServerPresenter extends DataRequestPresenter {
    /**
     * The lists are raw, so the signature places no type on their elements and element checks are
     * left to the implementation.
     */
    @Override
    void downloadFirmwareFile(List filePathLists, String parentPath, List fileNameList);

    @Override
    void updateFirmwareVersion(int deviceType, int searchDeviceType);

    @Override
    void findByUpdateTime();

    /**
     * Overloaded with the no-argument uploadSportData below: this one receives the records to
     * send, while the other takes none and must find its data some other way.
     */
    @Override
    void uploadSportData(List datas);

    @Override
    void uploadSportData();

    @Override
    void uploadStepData();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadSportImage();

    @Override
    void uploadHeartData();

    @Override
    void uploadBloodData();

    @Override
    void uploadSleepData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadTemperatureData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeadImage(File file);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int number);

    @Override
    void saveWeight(Weight model);

    @Override
    void saveWeightPlan(WeightPlan model);

    @Override
    void updateUserInfo();

    /**
     * Each request pair follows one pattern: a single-argument form for one day, and a
     * two-argument form for a start and end range.
     */
    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String start, String end);

    @Override
    void updateGlucoseData();

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String start, String end);

    @Override
    void updateOxygenData();

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String start, String end);

    @Override
    void updateSleepData();

    @Override
    void updateHeartData();

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String start, String end);

    @Override
    void updateBloodData();

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String start, String end);

    /**
     * These four getters, unlike the members around them, are declared here and not in the parent
     * interface.
     */
    void getBloodData();

    void getSleepData();

    void getOxygenData();

    void getHeartData();


    @Override
    void requestTemperatureData(String date);

    @Override
    void updateTemperatureData();

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String start, String end);

    @Override
    void updateSportData();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String start, String end);

    @Override
    void updateStepData();

    @Override
    void requestRecentSport();

    @Override
    void requestMenstrual(String start, String end);

    @Override
    void deleteStepData(String time);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void queryMedal();

    /**
     * Banner queries are paged: page selects which slice to fetch and onePageContentNumber sets
     * how many entries a slice holds.
     */
    @Override
    void queryBanner(String type, String language, int page, int onePageContentNumber);

    @Override
    void deleteSleepData(String time);

    @Override
    void pointComplete(int type, int point);

    @Override
    void uploadMedal(List data);

    @Override
    void downloadMedal();

    @Override
    void downloadWeightPlan();

    @Override
    void getMensturalHistory();

    @Override
    void queryWeight();

    @Override
    void downloadWeight(long start, long end);

    @Override
    void queryAllSport();


    /**
     * Unlike the void queryMedal() above, these overloads return a raw List directly, so the
     * caller gets medal records synchronously and must cast its elements.
     */
    @Override
    List queryMedal(int medalType);

    @Override
    List queryMedal(String dataType, int index);

    @Override
    List queryMedal(boolean isFinished, int medalType);

    @Override
    void getRecentEcg();

    @Override
    void getOfflineMap();

    @Override
    void updateQRCode();

    /**
     * deviceId is a boxed Integer, so null is accepted here where an int parameter would reject it
     * at compile time.
     */
    @Override
    void clearQRCode(Integer deviceId);

    @Override
    void requestQRCodeData(Integer deviceId);

    /**
     * Overload resolution picks by arity: requestQRCodeData(null) binds to the Integer-only form,
     * and requestQRCodeData(1, null) binds to this one.
     */
    @Override
    void requestQRCodeData(int type, Integer deviceId);

    /**
     * level is taken here, but the repository's uploadQrCode has no level parameter and takes a
     * token instead.
     */
    @Override
    void uploadQrCode(String content, int width, int height, int margin, int level, String logoPath);

    @Override
    void handleQRCode(String content);

    @Override
    void queryCourse(String name);

    @Override
    void getAuthInfo(String code, String redirectUri);

    @Override
    void getStravaOauthToken(String code);

    @Override
    void loginWeChat(String code);

    @Override
    void cancelAccount();

    @Override
    void loginAnonymously(String uuid);

    @Override
    void requestRecentGlucose();

    /**
     * requestRecentGlucose(24) binds to this int overload; the GlucoseData form below also
     * receives a record to work from.
     */
    @Override
    void requestRecentGlucose(int hour);

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int hour);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentBlood(int hour);

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentBo(int hour);

    @Override
    void requestRecentHeart(int hour);

    @Override
    void clearDialData();

    @Override
    void bindDevice(int deviceId, int deviceType, String serialNumber, String firmwareVersion, String deviceMac);

    /**
     * Same as the five-argument bindDevice, plus mobileType.
     */
    @Override
    void bindDevice(int deviceId, int deviceType, String serialNumber, String firmwareVersion, String deviceMac,
            String mobileType);

    @Override
    void unbindDevice();

    @Override
    void findCurrentUser();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void requestAppConfig();

    /**
     * onAttach and onDetach bracket the presenter's lifecycle and are expected to be called in
     * that order.
     */
    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String appKey);

    /**
     * The V2 variant carries a requestId, which checkPhoneVerifyCode also takes, where the first
     * variant takes an appKey.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int code, String phone, String requestId);

    @Override
    void checkPhoneVerifyCode(int areaCode, String phone, String code, String requestId);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void checkForgetEmail(String email);

    @Override
    void loginOneStep(String account, String pwd);

    @Override
    void loginPhone(String phone, String pwd);

    /**
     * The country prefix is a String named nationCode here, while the send-code methods take it as
     * an int.
     */
    @Override
    void loginPhoneVerCode(String nationCode, String phone, String verifyCode);

    @Override
    void loginEmail(String email, String pwd);

    @Override
    void loginEmailVerCode(String email, String verifyCode);

    @Override
    void loginFacebook(String fbToken);

    @Override
    void loginGoogle(String googleToken);

    @Override
    void loginGoogleWithId(String googleId, String email, String name);

    @Override
    void loginTwitter(String twtToken);

    @Override
    void loginQQ(String tmToken, String openId);

    @Override
    void registerEmail(String email, String regPwd, String code);

    @Override
    void registerPhone(String phone, String regPwd, String code, String verificationCode);

    /**
     * areaCode is a String here but an int in checkPhoneVerifyCode.
     */
    @Override
    void updatePasswordByPhone(String phone, String pwd, String code, String areaCode);

    @Override
    void updatePasswordByEmail(String email, String pwd, String v_code);

}
