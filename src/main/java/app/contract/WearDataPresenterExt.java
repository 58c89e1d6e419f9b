/*
 * Re-declares methods of DataRequestPresenter; requestDayTempData is the only member without
 * @Override, so nothing checks it against a parent signature, while every other member fails to
 * build if the parent's version changes. After clearDialData the members run in alphabetical order
 * by name, so overloads of one name sit together. Only three queryMedal overloads return a value,
 * a raw List, and every other method returns void.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface WearDataPresenterExt extends DataRequestPresenter{


    void requestDayTempData(String startDate);

    @Override
    void clearDialData();

    /**
     * The six-argument overload below adds a trailing power String; the ints key and type lead
     * both forms.
     */
    @Override
    void bindDevice(int key, int type, String id, String color, String name);

    @Override
    void bindDevice(int key, int type, String id, String color, String name, String power);

    @Override
    void cancelAccount();

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void checkForgetEmail(String email);

    /**
     * Takes the int code first, unlike registerPhone and loginPhoneVerCode, which take a String
     * code last.
     */
    @Override
    void checkPhoneVerifyCode(int code, String phone, String ver, String area);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void clearQRCode(Integer num);

    @Override
    void deleteAllWeight();

    @Override
    void deleteSleepData(String ts);

    @Override
    void deleteStepData(String ts);

    @Override
    void deleteWeightPlan();

    /**
     * Both lists are raw types, so their element types are not checked at build time.
     */
    @Override
    void downloadFirmwareFile(List downloadUrls, String md5, List nameList);

    @Override
    void downloadMedal();

    /**
     * The range comes as two long values, not as Strings like the health-data request methods.
     */
    @Override
    void downloadWeight(long startingTime, long endingTime);

    @Override
    void downloadWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int isuploaded);

    @Override
    void findByUpdateTime();

    @Override
    void findCurrentUser();

    @Override
    void getAuthInfo(String deviceId, String userId);

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getMensturalHistory();

    @Override
    void getOfflineMap();

    @Override
    void getRecentEcg();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void handleQRCode(String str);

    @Override
    void loginAnonymously(String type);

    @Override
    void loginEmail(String email, String pwd);

    @Override
    void loginEmailVerCode(String email, String ver);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String token);

    @Override
    void loginGoogleWithId(String idToken, String userId, String pic);

    @Override
    void loginOneStep(String mLoginToken, String mobileNumber);

    @Override
    void loginPhone(String phone, String pwd);

    @Override
    void loginPhoneVerCode(String phone, String ver, String code);

    @Override
    void loginQQ(String token, String oppid);

    @Override
    void loginTwitter(String token);

    @Override
    void loginWeChat(String token);

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    void pointComplete(int taskCode, int num);

    @Override
    void queryAllSport();

    @Override
    void queryBanner(String dName, String userId, int isNew, int isUpLoad);

    @Override
    void queryCourse(String type);

    /**
     * Returns a raw List, so callers cast elements themselves; queryMedal(5) resolves to this
     * form, since no other overload takes a single int.
     */
    @Override
    List queryMedal(int mounth);

    @Override
    List queryMedal(String date, int isUpload);

    /**
     * A boolean first argument separates this from the String-first form, so queryMedal(true, 1)
     * and queryMedal("d", 1) reach different methods.
     */
    @Override
    List queryMedal(boolean isUpdata, int goal);

    @Override
    void queryMedal();

    @Override
    void queryWeight();

    @Override
    void registerEmail(String email, String psd, String ver);

    @Override
    void registerPhone(String phone, String psd, String ver, String code);

    @Override
    void requestAppConfig();

    @Override
    void requestBloodData(String date);

    @Override
    void requestBloodData(String startTime, String endTime);

    @Override
    void requestGlucoseData(String date);

    @Override
    void requestGlucoseData(String startTime, String endTime);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startTime, String endTime);

    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void requestOxygenData(String date);

    @Override
    void requestOxygenData(String startTime, String endTime);

    /**
     * Takes a primitive int id plus a boxed num; the one-argument overload below takes a boxed id,
     * so requestQRCodeData(4) selects that one.
     */
    @Override
    void requestQRCodeData(int id, Integer num);

    @Override
    void requestQRCodeData(Integer id);

    @Override
    void requestRecentBlood(int type);

    @Override
    void requestRecentBo(int type);

    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int type);

    /**
     * Third requestRecentGlucose overload; the no-argument and int-only forms above cover the
     * other call shapes.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int type);

    @Override
    void requestRecentHeart(int type);

    @Override
    void requestRecentOxygen();

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentSport();

    @Override
    void requestRecentTempature();

    @Override
    void requestSleepData(String ts);

    @Override
    void requestSleepData(String startTime, String endTime);

    @Override
    void requestSportData(String date);

    /**
     * Two-String range overload; a single String argument reaches the single-date requestSportData
     * above instead.
     */
    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String start, String end);

    @Override
    void requestTemperatureData(String startDate);

    @Override
    void saveMedal(MedalData medal);

    @Override
    void saveWeight(Weight weight);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    /**
     * Same parameters as the V2 method below, so the name alone decides which runs.
     */
    @Override
    void sendRegisterPhoneVerifyCode(int code, String phone, String area);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int code, String phone, String area);

    @Override
    void unbindDevice();

    @Override
    void updateBloodData();

    @Override
    void updateFirmwareVersion(int type, int len);

    @Override
    void updateGlucoseData();

    @Override
    void updateHeartData();

    @Override
    void updateOxygenData();

    @Override
    void updatePasswordByEmail(String email, String pwd, String ver);

    @Override
    void updatePasswordByPhone(String phone, String pwd, String verCode, String code);

    @Override
    void updateQRCode();

    @Override
    void updateSleepData();

    @Override
    void updateSportData();

    @Override
    void updateStepData();

    @Override
    void updateTemperatureData();

    @Override
    void updateUserInfo();

    @Override
    void uploadBloodData();

    @Override
    void uploadGlucoseData();

    @Override
    void uploadHeadImage(File file);

    @Override
    void uploadHeartData();

    @Override
    void uploadMedal(List medalList);

    @Override
    void uploadOxygenData();

    /**
     * Four int parameters in a row: swapping two of them still compiles, so keep the order id,
     * dId, isNew, isUpload.
     */
    @Override
    void uploadQrCode(String bigBmpPath, int id, int dId, int isNew, int isUpload, String num);

    @Override
    void uploadSleepData();

    @Override
    void uploadSportData();

    /**
     * Raw List parameter, so elements are unchecked; the no-argument uploadSportData above is a
     * separate overload.
     */
    @Override
    void uploadSportData(List dataList);

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadStepData();

    @Override
    void uploadTemperatureData();
}
