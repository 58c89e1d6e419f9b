/*
 * Re-declares, with @Override on every member, methods inherited from DataRequestPresenter, so it
 * adds no new operations and any signature here that stops matching the parent fails to build. The
 * methods cover several groups: health-data fetch, update and upload calls; medal, weight and
 * QR-code storage; account sign-up and login; device binding; and app or firmware configuration.
 * Every member returns void except three queryMedal overloads, which return a raw List, so most
 * calls hand nothing back to the caller. Many names are overloaded, and Java picks among them by
 * argument count and static types.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;

import java.io.File;
import java.util.List;

public interface WearDataPresenter extends DataRequestPresenter{

    /**
     * Two-argument overload of requestOxygenData; a call with one String argument selects the
     * single-date form below instead.
     */
    @Override
    void requestOxygenData(final String startTime, final String endTime);

    @Override
    void requestOxygenData(final String date);

    @Override
    void updateOxygenData();

    @Override
    void uploadOxygenData();

    @Override
    void updateTemperatureData();

    @Override
    void uploadTemperatureData();

    @Override
    void requestGlucoseData(final String date);

    @Override
    void updateGlucoseData();

    @Override
    void uploadGlucoseData();

    /**
     * Three overloads of requestRecentGlucose exist here: no argument, an int type, and a
     * GlucoseData plus an int type; requestRecentGlucose(2) resolves to the int form.
     */
    @Override
    void requestRecentGlucose();

    @Override
    void requestRecentGlucose(int type);

    @Override
    void requestRecentTempature();

    @Override
    void requestRecentOxygen();


    @Override
    void requestMenstrual(String startDate, String endDate);

    @Override
    void requestHeartData(final String date);

    @Override
    void updateHeartData();

    @Override
    void uploadHeartData();

    @Override
    void requestBloodData(final String date);

    @Override
    void requestBloodData(final String startTime, final String endTime);

    @Override
    void updateBloodData();

    @Override
    void uploadBloodData();

    @Override
    void requestRecentHeart(int type);

    @Override
    void requestRecentBo(int type);

    @Override
    void requestRecentSleep();

    @Override
    void requestRecentBlood(int type);

    @Override
    void requestSleepData(final String startTime, final String endTime);


    @Override
    void requestGlucoseData(final String startTime, final String endTime);

    @Override
    void requestHeartData(final String startTime, final String endTime);

    @Override
    void requestSportData(String startTime, String endTime);

    @Override
    void requestSportData(final String date);

    @Override
    void updateSportData();

    /**
     * Takes a raw List, so any element type is accepted without a cast; calling uploadSportData()
     * with no argument reaches the overload after it.
     */
    @Override
    void uploadSportData(List dataList);
    @Override
    void uploadSportData();
    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int type);

    @Override
    void requestRecentSport();

    @Override
    void requestTemperatureData(String startDate);

    @Override
    void clearDialData();

    @Override
    void findCurrentUser();

    @Override
    void updateUserInfo();

    /**
     * Returns a raw List, so callers cast each element themselves; three of the four queryMedal
     * overloads return a List, while the no-argument one returns nothing.
     */
    @Override
    List queryMedal(String date, int isUpload);

    @Override
    List queryMedal(boolean isUpdata, int goal);

    @Override
    List queryMedal(int mounth);

    @Override
    void queryMedal();

    @Override
    void downloadMedal();

    @Override
    void saveMedal(MedalData medal);

    @Override
    void uploadMedal( List medalList);

    @Override
    void checkForgetEmail(String email);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    /**
     * The int code comes first here, while registerPhone and loginPhoneVerCode take their String
     * code last, so argument order differs between these related calls.
     */
    @Override
    void checkPhoneVerifyCode(int code, String phone, String ver, String area);

    @Override
    void sendRegisterPhoneVerifyCode(int code, String phone, String area);

    /**
     * Has the same parameter list as sendRegisterPhoneVerifyCode, so only the method name decides
     * which one a caller reaches.
     */
    @Override
    void sendRegisterPhoneVerifyCodeV2(int code, String phone, String area);

    @Override
    void registerEmail(String email, String psd, String ver);

    @Override
    void registerPhone(String phone, String psd, String ver, String code);

    @Override
    void loginEmail(String email, String pwd);

    @Override
    void loginEmailVerCode(String email, String ver);

    @Override
    void loginPhone(String phone, String pwd);

    @Override
    void loginPhoneVerCode(String phone, String ver, String code);

    @Override
    void loginGoogle(String token);

    @Override
    void loginGoogleWithId(String idToken, String userId, String pic);

    @Override
    void loginFacebook(String token);

    @Override
    void loginTwitter(String token);

    @Override
    void loginWeChat(String token);

    @Override
    void loginQQ(String token, String oppid);

    @Override
    void updatePasswordByEmail(String email, String pwd, String ver);

    @Override
    void updatePasswordByPhone(String phone, String pwd, String verCode, String code);

    /**
     * bindDevice has a five-argument form and a six-argument form that adds a trailing power
     * String; both take key and type as ints.
     */
    @Override
    void bindDevice(int key, int type, String id, String color, String name);

    @Override
    void bindDevice(int key, int type, String id, String color, String name, String power);

    @Override
    void unbindDevice();

    @Override
    void loginOneStep(String mLoginToken, String mobileNumber);

    @Override
    void uploadHeadImage(File file);

    @Override
    void deleteStepData(String ts);

    @Override
    void deleteSleepData(String ts);

    @Override
    void updateStepData();

    @Override
    void uploadStepData();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String start, String end);

    @Override
    void requestSleepData(String ts);

    @Override
    void updateSleepData();

    @Override
    void uploadSleepData();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void getStravaOauthToken(String code);

    @Override
    void getAuthInfo(String deviceId, String userId);

    @Override
    void loginAnonymously(String type);

    @Override
    void queryWeight();

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteAllWeight();

    @Override
    void downloadWeight(long startingTime, long endingTime);

    @Override
    void queryBanner(String dName, String userId, int isNew, int isUpLoad);

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void deleteWeightPlan();

    @Override
    void findByDevicePlanAndNumber(int isuploaded);

    @Override
    void downloadWeightPlan();

    @Override
    void findByUpdateTime();

    @Override
    void queryCourse(String type);

    @Override
    void onDetach();

    @Override
    void onAttach();

    /**
     * This overload takes a boxed id that may be null, while the other takes a primitive int id
     * plus a boxed num; requestQRCodeData(7) boxes 7 and resolves here.
     */
    @Override
    void requestQRCodeData(Integer id);

    @Override
    void updateQRCode();

    @Override
    void requestQRCodeData(int id, Integer num);

    /**
     * num is a boxed Integer, so a null argument compiles.
     */
    @Override
    void clearQRCode(Integer num);

    /**
     * id, dId, isNew and isUpload are all int, so swapping two of them still compiles; keep the
     * positional order when calling.
     */
    @Override
    void uploadQrCode(String bigBmpPath, int id, int dId, int isNew,int isUpload, String num);

    @Override
    void getRecentEcg();

    @Override
    void queryAllSport();

    @Override
    void getOfflineMap();

    @Override
    void uploadSportImage();

    @Override
    void updateFirmwareVersion(int type, int len);

    /**
     * Both lists are raw types, so nothing ties their element types at build time.
     */
    @Override
    void downloadFirmwareFile(List downloadUrls, String md5, List nameList);

    @Override
    void requestAppConfig();

    @Override
    void pointComplete(int taskCode, int num);

    @Override
    void handleQRCode(String str);

    @Override
    void getMensturalHistory();

    @Override
    void cancelAccount();
}
