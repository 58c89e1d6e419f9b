/*
 * Presenter contract extending DataRequestPresenter: it restates that parent's login and
 * registration, device binding, health-record request, upload and update, medal, weight, QR code,
 * firmware and config methods, and declares without @Override training-plan, course, action and
 * sleep-music queries. All members except three queryMedal overloads return void, so results
 * cannot come back through the call itself. Several calls drop arguments that RemoteDataApi asks
 * for, such as the token in cancelAccount, unbindDevice and clearQRCode, so the caller does not
 * supply those values. onAttach and onDetach are restated lifecycle hooks.
 */
package app.contract;

import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.JoinPlanRequest;

import java.io.File;
import java.util.List;

public interface SyncCallbackApi extends DataRequestPresenter {

    @Override
    void findCurrentUser();

    @Override
    void findByUpdateTime();

    /**
     * 绑定设备
     */
    @Override
    void bindDevice(int id, int userId, String mac, String appVersion, String hardware);

    @Override
    void bindDevice(int id, int userId, String mac, String appVersion, String hardware, String nRFDfuVersion);

    /**
     * 解绑定
     */
    @Override
    void unbindDevice();

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendRegisterEmailVerifyCode(String email);

    @Override
    void registerEmail(String email, String password, String code);

    @Override
    void loginEmail(String email, String password);

    @Override
    void checkForgetEmail(String email);

    @Override
    void loginQQ(String userId, String accessToken);

    @Override
    void loginFacebook(String token);

    @Override
    void loginOneStep(String account, String phoneLoginToken);

    /**
     * Takes only phone and password, whereas RemoteDataApi.loginPhone also needs a phoneAreaCode.
     */
    @Override
    void loginPhone(String phone, String password);

    @Override
    void sendForgetEmailVerifyCode(String email);

    @Override
    void updateTemperatureData();

    /**
     * Parameter names do not line up with RemoteDataApi.queryBanner, where the last int is called
     * type; forward arguments by position, not by name.
     */
    @Override
    void queryBanner(String type, String language, int tabType, int filter);

    @Override
    void loginTwitter(String token);

    @Override
    void getStravaOauthToken(String code);

    /**
     * Two Strings here against four in RemoteDataApi.getAuthInfo (userId, code, addition,
     * nextStepCode), and userId is second here but first there.
     */
    @Override
    void getAuthInfo(String platform, String userId);

    @Override
    void updatePasswordByEmail(String email, String password, String code);

    @Override
    void cancelAccount();

    /**
     * Shape differs from RemoteDataApi.uploadQrCode: a single QR string plus calorie and
     * sportDistance, with no sportType or image URLs.
     */
    @Override
    void uploadQrCode(String androidQRCode, int sportMode, int sportTime, int calorie, int sportDistance, String traceName);

    @Override
    void clearQRCode(Integer id);

    @Override
    void updateQRCode();

    @Override
    void uploadSportImage();

    @Override
    void uploadSportNeedAnalysisData();
    @Override
    void requestOxygenData(String date);
    @Override
    void requestOxygenData(String startDate, String endDate);
    @Override
    void getOfflineMap();


    @Override
    void queryCourse(String id);

    void queryCourse(int category, int source, boolean showToast);
    @Override
    void getRecentEcg();
    void queryAction(int category, int source, boolean showToast);
    @Override
    void updateOxygenData();

    @Override
    void requestRecentOxygen();

    @Override
    void queryMedal();
    @Override
    void saveMedal(MedalData medal);
    /**
     * Raw List parameter, where RemoteDataApi.uploadMedal takes List<MedalData>, so a list of
     * another element type compiles here.
     */
    @Override
    void uploadMedal(List medalDatas);
    /**
     * These three overloads are the only members that return a value, a raw List; queryMedal()
     * above returns void and cannot be used to read medals directly.
     */
    @Override
    List queryMedal(int category);
    @Override
    List queryMedal(boolean isMy, int sortType);
    @Override
    List queryMedal(String category, int sortType);

    @Override
    void pointComplete(int today, int i);
    @Override
    void findByDevicePlanAndNumber(int type);
    @Override
    void requestSportDataFromDaoLatest();

    @Override
    void queryAllSport();

    /**
     * Two raw Lists around a String path; the compiler treats the lists as interchangeable, so the
     * first and third arguments must not be swapped.
     */
    @Override
    void downloadFirmwareFile(List url, String filePath, List main);

    @Override
    void requestQRCodeData(int source, Integer id);

    @Override
    void handleQRCode(String androidQRCode);

    @Override
    void requestQRCodeData(Integer id);

    @Override
    void downloadMedal();

    @Override
    void queryWeight();

    @Override
    void updateFirmwareVersion(int filetype, int id);

    @Override
    void deleteAllWeight();

    @Override
    void downloadWeight(long id, long startTime);

    @Override
    void downloadWeightPlan();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveWeight(Weight weight);

    @Override
    void deleteWeightPlan();

    @Override
    void getMensturalHistory();

    @Override
    void requestMenstrual(String start, String end);

    @Override
    void uploadHeadImage(File file);

    @Override
    void loginEmailVerCode(String email, String code);

    @Override
    void checkEmailVerifyCode(String email, String code);

    @Override
    void sendRegisterPhoneVerifyCode(int countryCode, String phone, String recipient);

    @Override
    void checkPhoneVerifyCode(int countryCode, String phone, String recipient, String code);

    @Override
    void loginPhoneVerCode(String phone, String code, String checkCode);

    @Override
    void registerPhone(String password, String phone, String phoneAreaCode, String phoneCheckCode);

    @Override
    void updatePasswordByPhone(String phone, String phoneAreaCode, String phoneCheckCode, String newPassword);

    void queryHistoryPlanInfo(int planId);

    void getExtras();

    @Override
    void updateUserInfo();

    @Override
    void uploadGlucoseData();
    @Override
    void requestGlucoseData(String date);
    @Override
    void requestGlucoseData(String start, String end);
    @Override
    void requestRecentGlucose();
    @Override
    void updateGlucoseData();

    @Override
    void uploadBloodData();
    @Override
    void requestBloodData(String date);
    @Override
    void requestBloodData(String start, String end);
    /**
     * Takes a count, unlike the zero-argument requestRecentOxygen and requestRecentSleep.
     */
    @Override
    void requestRecentBlood(int count);

    @Override
    void clearDialData();
    @Override
    void updateBloodData();

    @Override
    void requestRecentSport();

    @Override
    void sendRegisterPhoneVerifyCodeV2(int countryCode, String phone, String recipient);

    /**
     * requestRecentGlucose has three forms: no argument, (int currentTab) and (GlucoseData, int
     * currentTab).
     */
    @Override
    void requestRecentGlucose(int currentTab);

    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int currentTab);

    @Override
    void requestAppConfig();

    @Override
    void requestStepData(String date);

    @Override
    void requestStepData(String startDate, String endDate);

    @Override
    void requestRecentSleep();

    @Override
    void requestSleepData(String date);

    @Override
    void requestSleepData(String startDate, String endDate);

    @Override
    void requestRecentTempature();

    @Override
    void requestTemperatureData(String date);

    @Override
    void uploadTemperatureData();

    @Override
    void requestRecentHeart(int currentTab);

    @Override
    void requestHeartData(String date);

    @Override
    void requestHeartData(String startDate, String endDate);

    @Override
    void requestRecentBo(int currentTab);

    @Override
    void requestSportData(String date);

    @Override
    void requestSportData(String startDate, String endDate);

    @Override
    void updateSportData();

    @Override
    void uploadSportData();

    /**
     * Overloads the no-argument uploadSportData with a raw List of records supplied by the caller.
     */
    @Override
    void uploadSportData(List sportDetailDatas);

    void queryPlanHistory();

    void queryCurrentPlan();

    @Override
    void updateHeartData();

    @Override
    void updateSleepData();

    @Override
    void uploadSleepData();

    @Override
    void deleteSleepData(String date);

    @Override
    void uploadHeartData();

    @Override
    void uploadOxygenData();

    @Override
    void uploadStepData();

    @Override
    void updateStepData();

    @Override
    void deleteStepData(String date);

    /**
     * Plan methods take the plan id as a plain int; updatePlanTime adds a long, so an int literal
     * for the time widens silently.
     */
    void queryPlanInfo(int mTrainId);

    void updatePlanTime(int mTrainId, long currentTimeMillis);

    void endPlan(int mTrainId);

    /**
     * The only member that takes a JoinPlanRequest.
     */
    void joinPlan(JoinPlanRequest joinPlanRequest);

    @Override
    void loginGoogle(String idToken);

    @Override
    void loginGoogleWithId(String userId, String tokenId, String email);

    @Override
    void loginWeChat(String code);

    @Override
    void loginAnonymously(String uuid);

    void querySleepMusicInfo(int tag);

}
