/*
 * Declares the requests for a wearable-health app: login and registration, device binding, user
 * info, health data per metric (steps, sleep, oxygen, temperature, glucose, blood pressure, heart
 * rate, sport, weight, menstrual), QR codes, medals, firmware files and content queries. All but
 * three methods return void, so a call hands back no result and any outcome has to arrive some
 * other way. The sibling WearView interface declares callbacks named after many of these
 * operations. The three queryMedal overloads that take arguments are the only ones that return
 * data directly.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.DiscoverRequest;

import java.io.File;
import java.util.List;

/**
 * Extends DataRequestPresenter, so implementers must also provide whatever that interface
 * declares. Overloads here differ only by parameter list, so a new overload with the same erased
 * parameter types would not compile.
 */
public interface WearPresenter extends DataRequestPresenter {

    /**
     * Paired lifecycle calls. Nothing in this interface stops onDetach from running before
     * onAttach, so callers must keep the order themselves.
     */
    void onAttach();
    void onDetach();

    void queryTabInfo(int tabId, int page);
    void loginOneStep(String account, String password);

    void getStravaOauthToken(String code);
    void getAuthInfo(String account, String token);

    void cancelAccount();
    void handleQRCode(String result);

    //登录
    void loginEmail(String email, String password);
    void loginPhone(String phone, String password);
    /**
     * Phone flows pass countryCode as a String. The verify-code methods below also take a numeric
     * areaCode, so callers must supply both forms.
     */
    void loginPhoneVerCode(String phone, String verCode, String countryCode);
    void registerEmail(String email, String verCode, String password);
    void registerPhone(String phone, String verCode, String password, String countryCode);
    void checkRegisterEmail(String email);
    void checkPhoneVerifyCode(int areaCode, String phone, String verCode, String countryCode);
    void sendRegisterEmailVerifyCode(String email);
    void sendRegisterPhoneVerifyCode(int areaCode, String phone, String countryCode);
    void updatePasswordByPhone(String phone, String verCode, String password, String countryCode);

    //设备
    void bindDevice(int type, int deviceId, String mac, String name, String version);
    /**
     * Same as the five-argument form plus one extra string. Which overload runs is chosen by
     * argument count alone.
     */
    void bindDevice(int type, int deviceId, String mac, String name, String version, String extra);
    void unbindDevice();

    //信息
    void findCurrentUser();
    void updateUserInfo();
    void uploadHeadImage(File headImage);

    /**
     * Deprecated, like the matching onResponseHelpConfig in WearView, so the compiler warns on new
     * calls.
     */
    @Deprecated
    void getHelpConfig();

    //bo
    void requestRecentBo(int cntNeed);

    //步数
    void requestStepData(String date);
    /**
     * Single-date and range overloads share one name. Dates are plain Strings, so their format is
     * not checked by the compiler.
     */
    void requestStepData(String startDate, String endDate);
    void requestRecentSport();
    void updateStepData();
    void uploadStepData();
    /**
     * The start timestamp is a String rather than a number, so the caller chooses the text form it
     * passes.
     */
    void deleteStepData(String startTimeSamp);

    //睡眠
    void requestRecentSleep();
    void requestSleepData(String date);
    void requestSleepData(String startDate, String endDate);
    void updateSleepData();
    void uploadSleepData();
    void deleteSleepData(String startTimeSamp);

    //血氧
    void requestOxygenData(String date);
    void requestOxygenData(String startDate, String endDate);
    void requestRecentOxygen();
    void updateOxygenData();
    void uploadOxygenData();

    //经期
    void requestMenstrual(String startDate, String endDate);
    void uploadSportImage();

    //体温
    void requestTemperatureData(String date);
    void requestRecentTempature();
    void updateTemperatureData();
    void uploadTemperatureData();
    /**
     * Takes a boxed Integer, so null is a legal argument at compile time.
     */
    void clearQRCode(Integer type);

    //血糖
    void requestGlucoseData(String date);
    void requestRecentGlucose();
    void requestGlucoseData(String startDate, String endDate);
    void updateGlucoseData();
    void uploadGlucoseData();
    /**
     * requestRecentGlucose has four overloads spread over two sections: no arguments, a count, and
     * a GlucoseData plus a count.
     */
    void requestRecentGlucose(GlucoseData data, int count);

    //血压
    void requestBloodData(String date);
    void requestRecentBlood(int count);
    void requestBloodData(String startDate, String endDate);
    void updateBloodData();
    void uploadBloodData();

    //心率
    void requestHeartData(String date);
    void requestRecentHeart(int count);
    void requestHeartData(String startDate, String endDate);
    void updateHeartData();
    void uploadHeartData();

    //运动
    void requestSportData(String startDate, String endDate);
    void requestSportData(String date);
    void updateSportData();
    void uploadSportData();
    /**
     * Raw List parameter, so the compiler accepts elements of any type.
     */
    void uploadSportData(List sportDataList);
    void uploadSportNeedAnalysisData();
    void requestSportDataFromDaoLatest();
    void queryAllSport();

    //二维码
    void requestQRCodeData(Integer type);
    /**
     * A single int literal resolves to the one-argument Integer overload through boxing. This form
     * also carries a previous type as a primitive int.
     */
    void requestQRCodeData(int typeOld, Integer type);
    void updateQRCode();
    void uploadQrCode(String name, int type, int diameter, int width, int height, String filePath);

    //体重
    void queryWeight();
    void saveWeight(Weight weight);
    void findByUpdateTime();
    /**
     * Range bounds here are longs, unlike the String dates the other metrics use.
     */
    void downloadWeight(long dateStart, long dateEnd);
    void deleteAllWeight();
    void requestRecentGlucose(int count);
    void getMensturalHistory();

    void findByDevicePlanAndNumber(int devicePlanId);

    void requestAppConfig();

    //勋章
    void queryMedal();
    /**
     * These overloads return a raw List at once instead of void, so callers get results directly
     * and must cast the elements.
     */
    List queryMedal(int type);
    List queryMedal(String name, int type);
    List queryMedal(boolean obtained, int type);
    void downloadMedal();
    void updateFirmwareVersion(int type, int version);

    void clearDialData();

    void queryCourse(String type);
    void getOfflineMap();

    void downloadWeightPlan();
    void deleteWeightPlan();
    void saveWeightPlan(WeightPlan weightPlan);
    void uploadMedal(List<MedalData> medalDataList);
    void saveMedal(MedalData medalData);

    void checkEmailVerifyCode(String account, String verCode);
    void updatePasswordByEmail(String account, String verCode, String password);

    void loginEmailVerCode(String account, String verCode);
    void loginGoogleWithId(String account, String idToken, String serverToken);

    void pointComplete(int point, int type);

    void loginAnonymously(String mac);

    void loginGoogle(String mac);
    void loginQQ(String openId, String avatarUrl);

    void queryBanner(String type, String position, int page, int size);

    void loginFacebook(String openId);
    void loginTwitter(String idToken);

    void getRecentEcg();

    /**
     * Has the same parameters as sendRegisterPhoneVerifyCode. The two differ only by name.
     */
    void sendRegisterPhoneVerifyCodeV2(int areaCode, String phone, String countryCode);


    void loginWeChat(String result);
    /**
     * URLs and names arrive as two separate lists with one target directory, and nothing in the
     * signature ties the two list lengths together.
     */
    void downloadFirmwareFile(List<String> fileUrls, String fileDir, List<String> fileNames);

    void sendForgetEmailVerifyCode(String email);

    void checkForgetEmail(String email);

    void querySleepMusicInfo(int id);

    //专用接口
    void queryAction(int id);
    void queryPlanInfo(int id);
    void queryCourseInfo(int id);
    void queryActionList(ActionRequest actionRequest);
    void queryHealthIntroduceInfo(int type);
    void queryDiscover(DiscoverRequest discoverRequest);

    void queryDiscoverIndex();

    void queryBreath(int page);
    void queryDiscoverIndex2();
    void queryTab();

}
