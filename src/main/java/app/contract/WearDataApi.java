/*
 * Declares one interface over health records and account, device, weight, course-plan and QR code
 * requests. Most members restate methods inherited from WearDataRepository with @Override and give
 * their returns as raw Flowable or List. The course members that carry no @Override are new here
 * and return typed Flowable<BaseEntity<...>>. Each record kind (step, sleep, heart, blood,
 * glucose, oxygen, temperature, sport) repeats one shape: FromDao reads by range, by single time
 * or with no argument, a NoUpload read, a void list save, a list upload and an update by url, type
 * and id. Methods returning void, List or an entity hand back their result directly, while
 * Flowable ones deliver it only through subscription.
 */
package app.contract;

import com.cylalia.lib_core.bean.course.CourseData;
import com.cylalia.lib_core.bean.course.CourseFilter;
import com.cylalia.lib_core.bean.course.CourseResult;
import com.cylalia.lib_core.bean.course.CourseSearchResult;
import com.cylalia.lib_core.bean.course.PlanInfo;
import com.cylalia.lib_core.bean.course.WarmUpDetail;
import com.cylalia.lib_core.bean.dao.AppConfigData;
import com.cylalia.lib_core.bean.dao.BloodData;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.GlucoseData;
import com.cylalia.lib_core.bean.dao.HeartData;
import com.cylalia.lib_core.bean.dao.MedalData;
import com.cylalia.lib_core.bean.dao.OxygenData;
import com.cylalia.lib_core.bean.dao.QRCodeData;
import com.cylalia.lib_core.bean.dao.SleepData;
import com.cylalia.lib_core.bean.dao.SportDetailData;
import com.cylalia.lib_core.bean.dao.StepData;
import com.cylalia.lib_core.bean.dao.TemperatureData;
import com.cylalia.lib_core.bean.dao.Weight;
import com.cylalia.lib_core.bean.dao.WeightPlan;
import com.cylalia.lib_core.bean.qr.QRCodeResp;
import com.cylalia.lib_core.http.BaseEntity;
import com.cylalia.lib_core.http.bean.ActionList;
import com.cylalia.lib_core.http.bean.ActionRequest;
import com.cylalia.lib_core.http.bean.AddCoursePlanRequest;
import com.cylalia.lib_core.http.bean.CourseHistoryPlan;
import com.cylalia.lib_core.http.bean.PlanContent;
import com.cylalia.lib_core.http.bean.ServerUserInfo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;

/**
 * Because the restated return types are raw, code holding a WearDataApi reference gets Object
 * elements from these Flowables and Lists and needs unchecked casts.
 */
public interface WearDataApi extends WearDataRepository {
    @Override
    QRCodeResp handleQRCode(String s);

    @Override
    Flowable getOfflineMap();

    @Override
    Flowable queryCourse(String s);

    @Override
    Flowable queryBanner(String type, String os, int version, int width);

    @Override
    Flowable getSportDataFromDaoLatest();

    @Override
    Flowable getRecentSport();

    @Override
    Flowable getRecentEcg();

    @Override
    void saveMedal(MedalData medal);

    @Override
    void updateMedal(MedalData medal);

    /**
     * The five queryMedal overloads take day, type and level in shrinking combinations, and Java
     * binds them by argument types: queryMedal(3, 1) means type 3 and level 1, queryMedal("d", 3)
     * means day "d" and type 3, and queryMedal() takes nothing.
     */
    @Override
    List queryMedal(String day, int type, int level);

    @Override
    List queryMedal(String day, int type);

    @Override
    List queryMedal(int type, int level);

    @Override
    List queryMedal(int type);

    @Override
    List queryMedal();

    @Override
    Flowable downloadMedal();

    @Override
    Flowable uploadMedal(List<MedalData> medals);


    /**
     * Sport has two NoUpload Flowable reads, one for detail data and one for data needing
     * analysis, plus an image read that returns a raw List directly instead of a Flowable.
     */
    @Override
    Flowable getSportDetailDataFromDao();

    @Override
    Flowable getSportDetailDataNoUploadAnalysisFromDao();

    @Override
    List getSportDetailImageNoUploadFromDao();

    @Override
    Flowable getSportDetailDataNoUploadFromDao();

    /**
     * Range, single-time and no-argument overloads recur for each record kind below, and because
     * times are Strings, their format is fixed by the implementation rather than the type.
     */
    @Override
    Flowable getSportDataFromDao(String startTime, String endTime);

    @Override
    Flowable getSportDataFromDao(String time);

    /**
     * Saves return void and take a list, or a single SportDetailData in the next overload, so the
     * return value gives callers no completion signal.
     */
    @Override
    void saveSportDataToDao(List<SportDetailData> sportDataList);

    @Override
    void saveSportDetailDataToDao(SportDetailData sportDetailData);

    /**
     * Each record kind has an update method of this same shape, taking url and type Strings and a
     * long id and returning a raw Flowable.
     */
    @Override
    Flowable updateSportData(String url, String type, long id);

    @Override
    List queryAllSport();

    //==============================================================
    @Override
    Flowable getHeartDataFromDao(String startTime, String endTime);

    @Override
    Flowable getHeartDataFromDao(String time);


    @Override
    Flowable getHeartDataFromDao();

    @Override
    Flowable getHeartDataNoUploadFromDao();

    @Override
    Flowable getTemperatureDataFromDao(String time);

    @Override
    Flowable getTemperatureDataFromDao();

    @Override
    Flowable getTemperatureDataNoUploadFromDao();

    /**
     * Takes an int mode beside the record and returns a raw List, and nothing in the types limits
     * which mode values are accepted.
     */
    @Override
    List getTemperature(TemperatureData temperatureData, int mode);

    @Override
    Flowable getBloodDataFromDao(String startTime, String endTime);

    @Override
    Flowable getBloodDataFromDao(String time);

    @Override
    Flowable getBloodDataFromDao();

    @Override
    Flowable getBloodDataNoUploadFromDao();

    @Override
    Flowable getGlucoseDataFromDao(String startTime, String endTime);

    @Override
    Flowable getGlucoseDataFromDao(String time);

    @Override
    Flowable getGlucoseDataFromDao();

    @Override
    Flowable getGlucoseDataNoUploadFromDao();

    @Override
    Flowable getOxygenDataFromDao(String startTime, String endTime);

    @Override
    Flowable getOxygenDataFromDao(String time);

    @Override
    Flowable getOxygenDataFromDao();

    @Override
    Flowable getOxygenDataNoUploadFromDao();

    @Override
    Flowable getHelpConfig();

    @Override
    Flowable getMenstrual(String startTime, String endTime);

    @Override
    Flowable getMensturalHistory(String time);

    @Override
    void saveHeartDataToDao(List<HeartData> heartList);

    @Override
    Flowable updateHeartData(String url, String type, long id);

    @Override
    void saveTemperatureDataToDao(List<TemperatureData> temperatureList);

    @Override
    Flowable updateTemperatureData(String url, String type, long id);

    @Override
    void saveBloodDataToDao(List<BloodData> bloodList);

    @Override
    Flowable updateBloodData(String url, String type, long id);

    @Override
    void saveGlucoseDataToDao(List<GlucoseData> glucoseList);

    @Override
    Flowable updateGlucoseData(String url, String type, long id);

    /**
     * Detail extractors come in one-argument and (record, int type) forms whose returns differ by
     * kind: glucose and oxygen with a type return a raw List, while heart and blood with a type
     * return a single record.
     */
    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData);

    @Override
    GlucoseData getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData);

    @Override
    List getGlucoseDetailDataFromGlucoseData(GlucoseData glucoseData, int type);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData);

    @Override
    HeartData getHeartDetailDataFromHeartData(HeartData heartData, int type);

    @Override
    BloodData getBloodDetailDataFromBloodData(BloodData bloodData, int type);

    @Override
    void saveOxygenDataToDao(List<OxygenData> oxygenList);

    @Override
    Flowable updateOxygenData(String url, String type, long id);

    @Override
    OxygenData getOxygenDetailDataFromOxygenData(OxygenData oxygenData);

    @Override
    List getOxygenDetailDataFromOxygenData(OxygenData oxygenData, int type);
    //==============================================================

    /**
     * 当前模块计步相关
     */

    @Override
    StepData getStepDetailDataFromStepData(StepData stepData);

    /**
     * The device adapter save is overloaded for one record or a List, and Java picks the form from
     * the argument's static type.
     */
    @Override
    void saveDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void deleteDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    @Override
    void saveDeviceAdapterData(List<DeviceAdapterData> deviceAdapterDataList);

    @Override
    void deleteAllWeight();

    @Override
    void deleteWeightPlan();

    /**
     * Step and sleep deletes take a date or time String, weight and weight-plan deletes take
     * nothing, and all four return void.
     */
    @Override
    void deleteStepData(String date);

    @Override
    void deleteSleep(String time);

    @Override
    Flowable getStepDataFromDao(String startTime, String endTime);

    @Override
    Flowable getStepDataFromDao(String time);

    @Override
    Flowable getStepDataFromDao();

    @Override
    Flowable getStepDataNoUploadFromDao();

    @Override
    void saveStepDataToDao(List<StepData> stepList);

    @Override
    Flowable updateStepData(String url, String type, long id);

    @Override
    Flowable getSleepDataFromDao(String startTime, String endTime);

    /**
     * getSleepDataFromDao has both an int and a String single-argument overload, so
     * getSleepDataFromDao(7) binds the int day form while getSleepDataFromDao("7") binds the time
     * form.
     */
    @Override
    Flowable getSleepDataFromDao(int day);

    @Override
    Flowable getSleepDataFromDao(String time);

    @Override
    Flowable getSleepDataFromDao();

    @Override
    Flowable getSleepDataNoUploadFromDao();

    /**
     * Sleep has two void list saves, one named for server data and one without that name.
     */
    @Override
    void saveServerSleepDataToDao(List<SleepData> sleepList);

    @Override
    void saveSleepDataToDao(List<SleepData> sleepList);

    @Override
    Flowable updateSleepData(String url, String type, long id);

    @Override
    SleepData getSleepDetailDataFromSleepData(SleepData sleepData);


    /**
     * 当前模块修改用户信息相关
     */
    @Override
    Flowable updateUserInfo(ServerUserInfo serverUserInfo);

    //上传头像
    @Override
    Flowable uploadHeadImage(ServerUserInfo serverUserInfo, File mapImgFile);


    /**
     * 游客登陆-账号体系相关
     */
    @Override
    Flowable loginAnonymously(String uid);

    /**
     * Login methods all return a raw Flowable and differ only in the credentials they take, with
     * the phone forms taking countryCode as a String.
     */
    @Override
    Flowable loginWeChat(String code);

    @Override
    Flowable loginPhone(String countryCode, String phone, String verCode);

    @Override
    Flowable loginPhoneVerCode(String countryCode, String phone, String verCode);

    @Override
    Flowable loginEmail(String email, String password);

    @Override
    Flowable loginEmailVerCode(String email, String verCode);

    @Override
    Flowable loginGoogle(String authCode);

    @Override
    Flowable loginGoogleWithId(String googleId, String tokenId, String nickname);

    @Override
    Flowable loginTwitter(String authCode);

    @Override
    Flowable loginFacebook(String token);

    @Override
    Flowable loginQQ(String uid, String token);

    @Override
    Flowable loginOneStep(String code, String authCode);

    @Override
    Flowable getAuthInfo(String countryCode, String area, String mobile, String channel);

    /**
     * The verify-code checks and the register code sends take countryCode as an int, while
     * loginPhone, registerPhone and updatePasswordByPhone take it as a String, so moving a code
     * between them needs a conversion.
     */
    @Override
    Flowable checkPhoneVerifyCode(int countryCode, String mobile, String verifyCode, String processId);

    @Override
    Flowable sendRegisterPhoneVerifyCode(int countryCode, String mobile, String type);

    @Override
    Flowable sendRegisterPhoneVerifyCodeV2(int countryCode, String mobile, String type);

    @Override
    Flowable checkRegisterEmail(String email);

    @Override
    Flowable sendRegisterEmailVerifyCode(String email);

    @Override
    Flowable checkEmailVerifyCode(String email, String verifyCode);

    @Override
    Flowable registerPhone(String countryCode, String account, String password, String verifyCode);

    @Override
    Flowable registerEmail(String account, String password, String verifyCode);

    @Override
    Flowable checkForgetEmail(String email);

    @Override
    Flowable sendForgetEmailVerifyCode(String email);

    @Override
    Flowable updatePasswordByEmail(String email, String password, String verifyCode);

    @Override
    Flowable updatePasswordByPhone(String countryCode, String mobie, String password, String verifyCode);

    @Override
    Flowable cancelAccount(String userId);

    @Override
    Flowable findByUpdateTime(String user_id);

    @Override
    Flowable findCurrentUser(String userId);

    @Override
    Flowable findByDevicePlanAndNumber(String deviceId, int planNumber);

    /**
     * 运动相关
     */
    @Override
    Flowable uploadSportData(String s, List<SportDetailData> list);

    /**
     * Uploads share a leading String s followed by a typed list, but sport images instead take a
     * File and a type String.
     */
    @Override
    Flowable uploadSportNeedAnalysisData(String s, List<SportDetailData> list);

    @Override
    Flowable uploadSportImage(String s, File file, String type);

    /**
     * 同步相关
     */
    @Override
    Flowable uploadStepData(String s, List<StepData> list);

    @Override
    Flowable uploadSleepData(String s, List<SleepData> list);

    @Override
    Flowable uploadHeartData(String s, List<HeartData> list);

    @Override
    Flowable uploadBloodData(String s, List<BloodData> list);

    @Override
    Flowable uploadTemperatureData(String s, List<TemperatureData> list);

    @Override
    Flowable uploadOxygenData(String s, List<OxygenData> list);

    @Override
    Flowable uploadGlucoseData(String s, List<GlucoseData> list);


    @Override
    Flowable getStravaOauthToken(String code);


    @Override
    Flowable pointComplete(int EventType, int appId);


    @Override
    Flowable downloadWeightPlan();

    /**
     * downloadWeight takes its range as two longs, and their unit is set by the implementation.
     */
    @Override
    Flowable downloadWeight(long start, long endTime);

    /**
     * The three ints reportFlag, reportWay and pointState are positional, so passing them in the
     * wrong order still compiles.
     */
    @Override
    Flowable uploadQrCode(String deviceAddress, String pointType, int reportFlag, int reportWay, int pointState, String content);

    @Override
    Flowable queryWeight();

    @Override
    void saveWeightPlan(WeightPlan weightPlan);

    @Override
    void saveWeight(Weight weight);

    /**
     * Config has one Flowable server request and three direct store calls, where the read returns
     * AppConfigData and the delete and add return void.
     */
    @Override
    Flowable requestAppConfig();

    @Override
    AppConfigData getAppConfigFromDao();

    @Override
    void delAppConfig();

    @Override
    void addAppConfig(AppConfigData appConfigData);

    Flowable<BaseEntity<CourseSearchResult>> queryCourseByExample(CourseFilter courseFilter);

    Flowable<BaseEntity<CourseSearchResult>> queryAllCourse();

    Flowable<BaseEntity<CourseHistoryPlan>> queryCoursePlanHistory();
    /**
     * addCoursePlan and reviseCoursePlan take the same AddCoursePlanRequest and return a
     * BaseEntity with no type argument, so the payload type is not fixed.
     */
    Flowable<BaseEntity> addCoursePlan(AddCoursePlanRequest planRequest);
    Flowable<BaseEntity> reviseCoursePlan(AddCoursePlanRequest planRequest);
    Flowable<BaseEntity> endPlan(int planId);
    Flowable<BaseEntity<PlanInfo>> queryPlanInfo(int planId);
    Flowable<BaseEntity<WarmUpDetail>> queryAction(int id);

    Flowable<BaseEntity<CourseResult>> queryCourseHome();

    Flowable<BaseEntity<ActionList>> queryActionList(ActionRequest request);
    /**
     * Takes an id and a start and end as longs and yields a List of PlanContent wrapped in a
     * BaseEntity.
     */
    Flowable<BaseEntity<List<PlanContent>>> queryCourseExercise(int id, long start, long end);
    /**
     * This int overload sits beside the inherited queryCourse(String), so an Integer argument
     * unboxes to this typed form while a String goes to the raw one.
     */
    Flowable<BaseEntity<CourseData>> queryCourse(int id);

    Flowable<BaseEntity<CourseData>> reviseFreeTrain(CourseFilter freeTrainRequest);

    @Override
    Flowable unbindDevice(String address);

    /**
     * Of the eight positional arguments, six are Strings, so swapping any two of them (for example
     * name and address) still compiles.
     */
    @Override
    Flowable bindDevice(String user_id, int device_id, int mac_id, String name, String address, String firmware_version, String device_version, String lang);

    @Override
    Flowable updateFirmwareVersionFromServer(String address, int product_id, int product_driver_version);

    /**
     * 表盘相关
     */
    @Override
    Flowable clearDialData();


    @Override
    void onDestroy();

    /**
     * The one-int form passes its value as dataType, while the two-int form puts id first, so
     * clearQRCodeData(5) uses 5 as dataType and clearQRCodeData(5, 2) uses 5 as id.
     */
    @Override
    Flowable clearQRCodeData(int dataType);

    @Override
    Flowable clearQRCodeData(int id, int dataType);

    @Override
    void saveQRCodeDataToDao(QRCodeData data);

    @Override
    void saveQRCodeDataListToDao(List<QRCodeData> data);

    /**
     * state is a boxed Integer, so null is a legal argument, and a call such as
     * getQRCodeDataFromDao(3) with one int binds the single Integer state overload by boxing, not
     * dataType.
     */
    @Override
    Flowable getQRCodeDataFromDao(int dataType, Integer state);

    @Override
    Flowable getQRCodeDataFromDao(Integer state);

    /**
     * clearQRCode and updateQRCode take a userId String and a boxed Integer, so the types allow
     * null for either argument.
     */
    @Override
    Flowable clearQRCode(String userId, Integer state);

    @Override
    Flowable updateQRCode(String userId, Integer result);
}
