/*
 * Presenter-side contract for login, registration and account calls, device binding, QR codes,
 * health-record sync, weight, medals, courses and firmware downloads. Every method except three
 * queryMedal overloads returns void, so callers get results by some other path than the return
 * value. Most server-facing calls here take no login token, while their ServerApiFlowable
 * counterparts take one as an explicit argument. Several signatures also differ from those
 * counterparts in argument count or order, so an implementation has to supply or reorder values
 * when it calls through.
 */
package app.contract;

import com.cylalia.lib_core.bean.course.CourseFilter;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.AddCoursePlanRequest;

import java.io.File;
import java.util.List;

public interface ServerApiCallback extends DataRequestPresenter {

    @Override
    void onAttach();

    @Override
    void onDetach();

    @Override
    @Deprecated
    void getHelpConfig();

    @Override
    void requestAppConfig();

    @Override
    void loginOneStep(String account, String pwd);

    @Override
    void loginEmail(String email, String password);

    @Override
    void loginEmailVerCode(String email, String verCode);

    /**
     * The argument order here is phone, area, verCode, while sendRegisterPhoneVerifyCode and
     * checkPhoneVerifyCode put area before phone. All three are Strings, so a swap compiles
     * silently.
     */
    @Override
    void loginPhoneVerCode(String phone, String area, String verCode);

    /**
     * Takes no area, though ServerApiFlowable.loginPhone takes phone, area and pwd. An
     * implementation calling through must supply the area from another source.
     */
    @Override
    void loginPhone(String phone, String pwd);

    @Override
    void loginWeChat(String code);

    @Override
    void loginQQ(String openId, String token);

    @Override
    void loginFacebook(String token);

    @Override
    void loginGoogle(String googleIdToken);

    /**
     * Takes two arguments here against four in ServerApiFlowable.getAuthInfo, which adds type and
     * strava after code.
     */
    @Override
    void getAuthInfo(String platform, String code);

    @Override
    void findCurrentUser();

    @Override
    void sendRegisterEmailVerifyCode(String toEmail);

    @Override
    void sendRegisterPhoneVerifyCode(int type, String area, String phone);

    @Override
    void sendRegisterPhoneVerifyCodeV2(int codeType, String area, String phone);

    @Override
    void checkEmailVerifyCode(String email, String verifyCode);

    @Override
    void checkPhoneVerifyCode(int type, String area, String phone, String verifyCode);

    @Override
    void checkRegisterEmail(String email);

    @Override
    void sendForgetEmailVerifyCode(String toEmail);

    @Override
    void checkForgetEmail(String email);

    @Override
    void registerEmail(String email, String pwd, String verifyCode);

    @Override
    void updatePasswordByEmail(String email, String pwd, String verifyCode);

    @Override
    void updatePasswordByPhone(String area, String phone, String pwd, String verifyCode);

    @Override
    void registerPhone(String area, String phone, String pwd, String verifyCode);

    @Override
    void loginAnonymously(String uuid);

    @Override
    void loginTwitter(String authToken);

    @Override
    void loginGoogleWithId(String googleId, String name, String avatar);

    @Override
    void updateUserInfo();

    @Override
    void uploadHeadImage(File file);

    @Override
    void cancelAccount();

    /******* device  */
    @Override
    void handleQRCode(String qrCode);

    /**
     * Both overloads take deviceType before wayOfBind; the second only adds subVersion.
     * ServerApiFlowable.bindDevice instead starts with token, then bindType, then deviceType, so
     * the order must be mapped.
     */
    @Override
    void bindDevice(int deviceType, int wayOfBind, String deviceId, String deviceCode, String deviceName);

    @Override
    void bindDevice(int deviceType, int wayOfBind, String deviceId, String deviceCode, String deviceName,String subVersion);


    /**
     * Takes no arguments, while ServerApiFlowable.unbindDevice needs a token.
     */
    @Override
    void unbindDevice();

    /*********  Ad  */

    @Override
    void getOfflineMap();

    @Override
    void queryBanner(String type, String platform, int page, int pageSize);

    @Override
    void getStravaOauthToken(String stravaCode);

    /************ sport  */
    @Override
    void clearQRCode(Integer id);

    @Override
    void requestQRCodeData(Integer id);

    /**
     * Puts an uploadState filter in front of id; the one-argument overload above leaves that
     * filter out.
     */
    @Override
    void requestQRCodeData(int uploadState, Integer id);

    @Override
    void queryAllSport();

    @Override
    void updateQRCode();
    //database  to server
    @Override
    void uploadStepData();
    @Override
    void uploadSleepData();
    @Override
    void uploadHeartData();
    /**
     * This is the only upload that receives its records as an argument. The other uploads,
     * including the no-argument uploadSportData below, take no data, so the records they send are
     * chosen by the implementation.
     */
    @Override
    void uploadSportData(List<SportDetailData> sportDetailDataList);
    @Override
    void uploadOxygenData();
    @Override
    void uploadBloodData();
    @Override
    void uploadTemperatureData();
    @Override
    void uploadGlucoseData();
    @Override
    void uploadSportImage();
    @Override
    void uploadSportData();
    /**
     * Accepts an interval, but ServerApiFlowable.uploadQrCode has no interval parameter.
     */
    @Override
    void uploadQrCode(String path, int width, int height, int energy, int interval, String fileName);
    //server to database
    @Override
    void updateStepData();
    @Override
    void updateSleepData();
    @Override
    void updateHeartData();
    @Override
    void updateOxygenData();
    @Override
    void updateBloodData();
    @Override
    void updateTemperatureData();
    @Override
    void updateGlucoseData();
    /**
     * Like the other update methods here it takes nothing, while each ServerApiFlowable update
     * needs a token, an endDate and a lastId.
     */
    @Override
    void updateSportData();
    @Override
    void findByDevicePlanAndNumber(int number);
    @Override
    void findByUpdateTime();

    /*********    step */
    @Override
    void requestStepData(String endDate, String type);
    /**
     * The overload above takes endDate before type. Both are Strings, so swapping them still
     * compiles. The same endDate, type pairing is used for sleep, blood, oxygen, heart, glucose,
     * sport and requestMenstrual.
     */
    @Override
    void requestStepData(String type);
    /**
     * The ServerApiFlowable counterpart names this single String startDate, not type.
     */
    @Override
    void deleteStepData(String type);

    /*********  Sleep  */
    @Override
    void requestSleepData(String endDate, String type);
    @Override
    void requestSleepData(String type);
    @Override
    void deleteSleepData(String type);
    @Override
    void getRecentEcg();

    /*******    command  */
    @Override
    void updateFirmwareVersion(int type, int newFw);

    @Override
    void clearDialData();

    /****************** blood  */
    @Override
    void requestBloodData(String endDate, String type);
    @Override
    void requestBloodData(String type);

    /**************     oxygen */
    @Override
    void requestOxygenData(String endDate, String type);
    @Override
    void requestOxygenData(String type);

    /**************** heart  */

    @Override
    void requestHeartData(String endDate, String type);
    @Override
    void requestHeartData(String type);

    /**************** Temperature  */
    @Override
    void requestTemperatureData(String type);

    /****************  Glucose  */
    @Override
    void requestGlucoseData(String endDate, String type);
    @Override
    void requestGlucoseData(String type);


    /************** RecentSport  */
    @Override
    void requestSportDataFromDaoLatest();

    /*********** recent Temperature  */
    @Override
    void requestRecentTempature();

    /*********    recent Sport */
    @Override
    void requestRecentSport();

    /*********    Recent Sleep */
    @Override
    void requestRecentSleep();

    @Override
    void requestRecentBlood(int count);

    @Override
    void requestRecentBo(int count);

    @Override
    void requestRecentHeart(int count);
    @Override
    void requestRecentGlucose();
    @Override
    void requestRecentGlucose(int count);
    /**
     * This is the third glucose overload: none, a count, and a GlucoseData with a count.
     */
    @Override
    void requestRecentGlucose(GlucoseData glucoseData, int count);


    /********   Sport  */
    @Override
    void requestSportData(String endDate, String type);
    @Override
    void requestSportData(String type);



    @Override
    void requestRecentOxygen();


    /****************   weight */
    @Override
    void deleteWeightPlan();
    @Override
    void deleteAllWeight();
    @Override
    void queryWeight();
    @Override
    void saveWeightPlan(WeightPlan weightPlan);
    @Override
    void saveWeight(Weight weight);
    @Override
    void downloadWeightPlan();
    @Override
    void downloadWeight(long start_time , long end_time);



    @Override
    void pointComplete(int ruleType , int weight);

    @Override
    void saveMedal(MedalData medalData);

    @Override
    void downloadMedal();
    @Override
    void queryMedal();

    /**
     * These three overloads return List<MedalData> rather than void. The caller has the list as
     * soon as the call returns, on its own thread.
     */
    @Override
    List<MedalData> queryMedal(int typeProject);
    /**
     * Here isNew is a boolean, but ServerApiFlowable.queryMedal(int, int) takes it as an int, so a
     * conversion is needed when calling through.
     */
    @Override
    List<MedalData> queryMedal(boolean isNew , int type);

    @Override
    List<MedalData> queryMedal(String sportId, int isNew);

    @Override
    void uploadSportNeedAnalysisData();

    @Override
    void uploadMedal(List<MedalData> dataList);


    void queryCourseHome();
    void queryCoursePlanHistory();
    /**
     * Takes an int scheduleId, while queryCourse(String) takes a courseId. Which overload runs
     * depends only on the argument's static type.
     */
    void queryCourse(int scheduleId);
    @Override
    void queryCourse(String courseId);
    void queryPlanInfo(int planId);
    void reviseFreeTrain(CourseFilter courseFilter);
    void queryCourseByExample(CourseFilter courseFilter);
    /**
     * The time window is given as two longs, startTime and endTime, after the scheduleId.
     */
    void queryCourseExercise(int scheduleId,long startTime,long endTime);
    void addCoursePlan(AddCoursePlanRequest addCoursePlanRequest);
    void endPlan(int planId);
    void reviseCoursePlan(AddCoursePlanRequest addCoursePlanRequest);

    void queryAllCourse();
    void queryActionList(ActionRequest queryActionRequest);
    void queryAction(int actionId);


    @Override
    void requestMenstrual(String endDate, String type);

    @Override
    void getMensturalHistory();

    @Override
    void downloadFirmwareFile(List<String> files, String name, List<String> mac);


}
