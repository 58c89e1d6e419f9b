/*
 * Declares the presenter contract by extending DataPresenter and redeclaring its methods. Every
 * method returns void except three queryMedal overloads that return a raw List, so most calls hand
 * back nothing to the caller. Many names match WatchModel methods but take fewer, reordered or
 * differently typed parameters, for example bindDevice, registerPhone, uploadQrCode and
 * updatePasswordByPhone, so forwarding calls must map arguments by meaning rather than position.
 * The watch-face queries and queryMyWatchFaces carry no @Override.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface WatchPresenter extends DataPresenter {

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    @Override
    void requestAppConfig();

    @Override
    void deleteStepData(String unit);

    @Override
    void updateTemperatureData();

    @Override
    void uploadSportData();

    @Override
    void uploadStepData();

    @Override
    void uploadSleepData();

    @Override
    void uploadTemperatureData();

    @Override
    void deleteSleepData(String day);

    /**
     * Blood, glucose, oxygen, heart, sport, sleep and step requests each pair a one-String form
     * with a start/end form; overload selection depends only on the argument count.
     */
    @Override
    void requestBloodData(String day);

    @Override
    void requestBloodData(String start, String end);

    //step
    @Override
    void requestStepData(String day);

    @Override
    void requestHeartData(String day);

    /**
     * The four *2 watch-face queries take an int start and an int c, while the same four names
     * without the suffix below take no arguments.
     */
    void queryDialfaceNew2(int start, int c);

    void queryDialfaceHot2(int start, int c);

    void queryDialfacePay2(int start, int c);

    void queryDialfaceDynamic2(int start, int c);

    void queryDialfaceNew();

    void queryDialfaceHot();

    void queryDialfacePay();

    void queryDialfaceDynamic();

    void queryThemeDialface(int themeId);

    void payMyWatchFaces();

    void queryDownloadRecord();

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String start, String end);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String start, String end);

    @Override
    void requestTemperatureData(String date);

    @Override
    void updateGlucoseData();

    @Override
    void updateOxygenData();

    @Override
    void saveDial(WatchFaceData item);

    @Override
    void clearDialData();

    /**
     * The overload with source and type adds an int and a String after the same long id and device
     * string.
     */
    @Override
    void dialInstallSucceedUpload(long dialId, String mac);

    @Override
    void dialInstallSucceedUpload(long dialId, String mac, int source, String type);

    @Override
    void uploadHeadImage(File file);

    @Override
    void updateUserInfo();

    @Override
    void downloadMedal();

    @Override
    void saveMedal(MedalData data);

    /**
     * Returns a raw List, so callers must cast elements; the no-argument queryMedal further down
     * returns void instead.
     */
    @Override
    List queryMedal(int sportType);

    @Override
    List queryMedal(String mac, int sportType);

    /**
     * Accepts a raw List while the model's uploadMedal takes List<MedalData>, so element types are
     * not checked on this side.
     */
    @Override
    void uploadMedal(List data);

    /**
     * The other downloadFirmwareFile overload takes a raw List in the same-named first parameter,
     * so passing a String or a List decides which version runs.
     */
    @Override
    void downloadFirmwareFile(String mac);

    @Override
    void loginEmailVerCode(String email, String ver);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void unbindDevice();

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String code, String type);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void requestHeartData(String st, String en);

    @Override
    void requestSportData(String datea);

    @Override
    void requestSportData(String st, String en);

    @Override
    void sendRegisterEmailVerifyCode(String mEdEmail);

    @Override
    void checkRegisterEmail(String mEdEmail);

    @Override
    void registerEmail(String email, String password, String code);

    @Override
    void loginEmail(String email, String password);

    /**
     * The device string is the third argument here, while the model's bindDevice takes it first;
     * the six-argument overload below adds a trailing String order.
     */
    @Override
    void bindDevice(int type, int deviceType, String mac, String name, String code);

    @Override
    void updatePasswordByEmail(String email, String code, String et1);

    @Override
    void loginAnonymously(String id);

    @Override
    void loginWeChat(String code);

    @Override
    void loginPhoneVerCode(String code, String phone, String et1);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String token);

    /**
     * The id and email come first here but second and third in the model's loginGoogleWithId, so
     * forwarding must shift them.
     */
    @Override
    void loginGoogleWithId(String id, String email, String personName);

    @Override
    void loginTwitter(String token);

    @Override
    void loginQQ(String openId, String at);

    @Override
    void findByDevicePlanAndNumber(int planNumber);

    @Override
    void queryWeight();

    @Override
    void downloadWeight(long st, long en);

    @Override
    void downloadWeightPlan();

    /**
     * Takes two Strings, while the model's loginPhone takes three.
     */
    @Override
    void loginPhone(String phone, String password);

    /**
     * Returns void, unlike the model's handleQRCode, which returns a QRCodeResp.
     */
    @Override
    void handleQRCode(String content);

    /**
     * The Integer parameter is boxed, so null compiles here and in both requestQRCodeData
     * overloads.
     */
    @Override
    void clearQRCode(Integer no);

    @Override
    void requestQRCodeData(Integer no);

    @Override
    void requestQRCodeData(int page, Integer no);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentTempature();

    /**
     * Some recent-data requests take an int days value and others take none; requestRecentGlucose
     * has three overloads: none, days, or a GlucoseData plus days.
     */
    @Override
    void requestRecentBlood(int days);

    @Override
    void requestRecentHeart(int days);

    @Override
    void requestRecentSport();

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int days);

    @Override
    void requestRecentGlucose(GlucoseData glucose, int days);

    @Override
    void requestRecentBo(int days);

    @Override
    void updateBloodData();

    @Override
    void uploadBloodData();

    @Override
    void uploadHeartData();

    @Override
    void queryAllSport();

    @Override
    void queryMedal();

    /**
     * The third argument is named type here but code in the model's matching methods; both are
     * Strings, so the compiler cannot catch a mix-up.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String type);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String type);

    @Override
    void saveWeightPlan(WeightPlan data);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadSportImage();

    @Override
    void loginOneStep(String account, String token);

    @Override
    void uploadOxygenData();

    @Override
    void uploadGlucoseData();

    @Override
    void saveWeight(Weight data);

    @Override
    void deleteWeightPlan();

    /**
     * Puts countryCode before phone, the reverse of the model, and all four are Strings.
     */
    @Override
    void updatePasswordByPhone(String countryCode, String phone, String countryCode1, String et1);

    /**
     * The boolean first argument separates this overload from queryMedal(int) and
     * queryMedal(String, int).
     */
    @Override
    List queryMedal(boolean flag, int page);

    @Override
    void deleteAllWeight();

    @Override
    void registerPhone(String phone, String password, String code, String countryCode);

    @Override
    void updateFirmwareVersion(int version, int sleepVersion);

    @Override
    void downloadFirmwareFile(List mac, String version, List sportType);

    /**
     * Takes no argument, while the model's cancelAccount needs a String.
     */
    @Override
    void cancelAccount();

    @Override
    void requestSleepData(String st);

    @Override
    void updateQRCode();

    @Override
    void requestSleepData(String st, String en);

    void queryMyWatchFaces(boolean pull);

    @Override
    void bindDevice(int type, int deviceType, String mac, String name, String code, String order);

    @Override
    void updateSleepData();

    @Override
    void updateHeartData();

    @Override
    void updateSportData();

    @Override
    void queryBanner(String mac, String title, int sign, int state);

    @Override
    void queryCourse(String regex);

    @Override
    void pointComplete(int test, int i);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void getMensturalHistory();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getOfflineMap();

    @Override
    void getRecentEcg();

    @Override
    void requestMenstrual(String start, String end);

    @Override
    void requestStepData(String start, String end);

    @Override
    void updateStepData();

    @Override
    void getStravaOauthToken(String code);

    /**
     * This overload takes a raw List, while the no-argument uploadSportData takes none; element
     * types are not checked at compile time.
     */
    @Override
    void uploadSportData(List list);

    /**
     * Takes content, four ints and a color String; the model's uploadQrCode also needs a device
     * string and a target name.
     */
    @Override
    void uploadQrCode(String content, int type, int width, int height, int level, String color);

    /**
     * Takes two Strings, while the model's getAuthInfo takes four.
     */
    @Override
    void getAuthInfo(String mac, String s1);

}
