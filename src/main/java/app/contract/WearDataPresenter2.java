/*
 * Declares the request side of a presenter contract covering account login and registration, the
 * user profile, device binding, medals, QR codes, firmware and the upload, update, download and
 * query of sport, step, sleep, heart, oxygen, blood, glucose, temperature and weight records. Most
 * methods repeat a declaration from DataRequestPresenter under @Override, so the compiler checks
 * that each still matches the parent. The three queryMedal variants taking arguments return a
 * List; every other method returns void, so those results must reach the caller some other way
 * than a return value. No shared state or call order is expressed here; implementers define both.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.health.HealthReportData;

import java.io.File;
import java.util.List;

/**
 * Extends DataRequestPresenter, so any class implementing this interface must also provide every
 * method the parent declares.
 */
public interface WearDataPresenter2 extends DataRequestPresenter {
    @Override
    void loginGoogleWithId(String id, String name, String email);

    @Override
    void loginFacebook(String token);

    @Override
    void checkPhoneVerifyCode(int phoneNationCode, String phone, String code, String pwd);

    @Override
    void checkEmailVerifyCode(String email, String code);

    void query(int page, int pageSize);

    /**
     * Takes the same page and pageSize pair as query; rules such as the first page number are left
     * to the implementer.
     */
    void loadMore(int page, int pageSize);

    void upload(HealthReportData healthReportData);

    void getData();

    @Override
    void loginWeChat(String code);

    @Override
    void loginQQ(String token, String id);

    @Override
    void loginTwitter(String token);

    @Override
    void loginGoogle(String idToken);

    @Override
    void loginAnonymously(String macId);

    /**
     * Takes the nation code as a String, while checkPhoneVerifyCode and both
     * sendRegisterPhoneVerifyCode variants take it as an int, so callers must convert between the
     * two forms.
     */
    @Override
    void registerPhone(String phoneNationCode, String phone, String password, String verCode);

    @Override
    void registerEmail(String email, String password, String verCode);

    @Override
    void loginPhone(String phone, String password);

    @Override
    void loginPhoneVerCode(String verCode, String phone, String pwd);

    @Override
    void loginOneStep(String token, String pwd);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginEmailVerCode(String verCode, String email);

    @Override
    void sendRegisterPhoneVerifyCode(int phoneNationCode, String phone, String pwd);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int phoneNationCode, String phone, String pwd);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    @Override
    void updateUserInfo();

    /**
     * Takes a java.io.File handle; the type alone does not guarantee the file exists or is
     * readable.
     */
    @Override
    void uploadHeadImage(File file);
    @Override
    void handleQRCode(String qrCodeContent);
    @Override
    void getAuthInfo(String type, String code);

    @Override
    void updatePasswordByPhone(String phone, String countryCode, String newPwd, String code);

    @Override
    void unbindDevice();

    @Override
    void updatePasswordByEmail(String email, String newPwd, String code);

    @Override
    void cancelAccount();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void getOfflineMap();

    @Override
    void getRecentEcg();

    /**
     * The range bounds are plain Strings, so nothing here fixes their format.
     */
    @Override
    void requestMenstrual(String startTime, String endTime);
    /**
     * Takes a raw List, so the compiler cannot check element types and callers get unchecked
     * warnings.
     */
    @Override
    void uploadMedal(List list);

    /**
     * Java picks among these overloads by argument types: queryMedal(1) selects the int form,
     * queryMedal("t", 1) the String form, and queryMedal(true, 1) the boolean form, while the
     * no-argument form returns nothing.
     */
    @Override
    List queryMedal(int orderByType);
    @Override
    List queryMedal(String obtainTime, int orderByType);
    @Override
    List queryMedal(boolean notObtain, int orderByType);
    @Override
    void queryMedal();

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void checkForgetEmail(String result);

    @Override
    void queryAllSport();

    @Override
    void requestSportDataFromDaoLatest();
    @Override
    void pointComplete(int type, int duration);

    @Override
    @Deprecated
    void getHelpConfig();
    @Override
    void getMensturalHistory();

    @Override
    void onAttach();
    @Override
    void onDetach();

    @Override
    void queryBanner(String type, String language, int width, int height);

    @Override
    void requestAppConfig();

    @Override
    void downloadMedal();

    @Override
    void uploadSportImage();

    /**
     * Each of the sport, step, sleep, heart, oxygen, glucose and blood requests comes as a
     * one-argument start-time form and a two-argument start and end form; temperature has only the
     * one-argument form.
     */
    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestSportData(String startTime);

    @Override
    void requestStepData(String startTime, String endTime);
    @Override
    void requestSleepData(String startTime);
    @Override
    void requestSleepData(String startTime, String endTime);
    @Override
    void requestHeartData(String startTime);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestStepData(String startTime);

    @Override
    void uploadSleepData();

    @Override
    void deleteSleepData(String startTime);

    @Override
    void uploadHeartData();

    @Override
    void uploadStepData();

    @Override
    void updateSleepData();

    @Override
    void updateStepData();

    @Override
    void deleteStepData(String date);

    @Override
    void saveWeight(Weight weight);

    @Override
    void queryWeight();

    @Override
    void uploadGlucoseData();

    @Override
    void updateGlucoseData();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void updateSportData();

    @Override
    void uploadSportData(List dataList);

    @Override
    void uploadSportData();

    @Override
    void updateHeartData();

    /**
     * type is an Integer, so it can be null where the int id cannot; an implementation that
     * unboxes a null type throws NullPointerException.
     */
    @Override
    void requestQRCodeData(int id, Integer type);

    @Override
    void requestQRCodeData(Integer type);

    @Override
    void uploadTemperatureData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadBloodData();

    @Override
    void updateTemperatureData();

    @Override
    void updateOxygenData();

    @Override
    void updateBloodData();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentSleep();

    @Override
    void clearDialData();

    @Override
    void requestTemperatureData(String startTime);

    @Override
    void requestOxygenData(String startTime);
    @Override
    void requestOxygenData(String startTime, String endTime);

    /**
     * final on an interface parameter does not bind implementations, which may declare the
     * parameter without it.
     */
    @Override
    void requestGlucoseData(final String startTime, final String endTime);
    @Override
    void requestGlucoseData(final String startTime);

    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestBloodData(String startTime);

    @Override
    void requestRecentBo(int count);

    @Override
    void requestRecentHeart(int count);

    /**
     * The int here is a message type, not the count that requestRecentBo and requestRecentHeart
     * take.
     */
    @Override
    void requestRecentBlood(int messageType);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int messageType);

    /**
     * Along with the overloads above, this gives three forms: no argument, a message type, or a
     * GlucoseData plus a message type.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int messageType);

    @Override
    void requestRecentTempature();

    @Override
    void queryCourse(String studentId);

    @Override
    void findByDevicePlanAndNumber(int deviceType);

    /**
     * The two overloads differ only by the extra img String before mac; with several String
     * parameters in a row, swapping deviceId and nick still compiles.
     */
    @Override
    void bindDevice(int bindMode, int deviceType, String deviceId, String nick, String mac);

    @Override
    void bindDevice(int bindMode, int deviceType, String deviceId, String nick, String img, String mac);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void updateQRCode();

    @Override
    void clearQRCode(Integer type);

    /**
     * Width, height and margin are positional ints, so their order must match the declaration
     * exactly.
     */
    @Override
    void uploadQrCode(String content, int codeType, int width, int height, int margin, String imagePath);

    @Override
    void deleteAllWeight();

    /**
     * Takes the range as long values, unlike the String times used by the other download and
     * request methods.
     */
    @Override
    void downloadWeight(long startTime, long endTime);

    @Override
    void downloadWeightPlan();

    /**
     * Both Lists are raw, so their element types are not checked by the compiler.
     */
    @Override
    void downloadFirmwareFile(List gswUrls, String keyId, List folderNames);

    /**
     * The major and minor parts of the current version are passed as separate ints.
     */
    @Override
    void updateFirmwareVersion(int currentMajorVersion, int currentMinorVersion);

}
